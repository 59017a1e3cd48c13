/*
 * Shows each answered question of a test result as a numbered row with the user's answer, the
 * correct answer, and a green tick or red cross. Each row is colored by comparing the model's
 * answer with its right answer.
 */
package welvovel.ergaliev.entapps.utils.api.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.ResModel;
import welvovel.ergaliev.entapps.utils.api.adapters.holders.PayResHolder;

public class PayResultAdapter extends RecyclerView.Adapter<PayResHolder> {
    /**
     * Rows are read straight from this list, and its size is the item count.
     */
    List<ResModel> models;
    Context cnt;

    public PayResultAdapter(Context c, List<ResModel> models) {
        this.cnt = c;
        this.models = models;
    }

    @Override
    public PayResHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pay_res_item, parent, false);

        PayResHolder payResHolder = new PayResHolder(view);

        return payResHolder;
    }

    @Override
    public void onBindViewHolder(PayResHolder holder, int position) {

        // Numbering is one-based: position 0 shows as "1. " followed by the question.
        holder.quest.setText(String.valueOf(position + 1) + ". " + models.get(position).getQuestion());
        holder.answer.setText("Мой ответ: " + models.get(position).getAnswer());
        // A match needs a non-null answer equal to the right answer; a null answer skips this
        // branch and ends in the last one.
        if (models.get(position).getAnswer() != null && models.get(position).getAnswer().equals(models.get(position).getRightAnswer())) {
            holder.rightAnswer.setText("Правильный ответ: " + models.get(position).getRightAnswer());
            holder.answer.setTextColor(cnt.getResources().getColor(R.color.material_light_green_600));
            holder.icon.setImageResource(R.drawable.ic_right);
        } else if ("".equals(models.get(position).getAnswer())){
            holder.answer.setText("Мой ответ: -");
            holder.rightAnswer.setText("Правильный ответ: " + models.get(position).getRightAnswer());
            holder.answer.setTextColor(cnt.getResources().getColor(R.color.material_red_500));
            holder.icon.setImageResource(R.drawable.ic_wrong);
        } else {
            // Any other answer, including null, is marked wrong in red, with the correct answer
            // shown.
            holder.rightAnswer.setText("Правильный ответ: " + models.get(position).getRightAnswer());
            holder.answer.setTextColor(cnt.getResources().getColor(R.color.material_red_500));
            holder.icon.setImageResource(R.drawable.ic_wrong);

        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
