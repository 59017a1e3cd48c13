/*
 * Caches the four child views of one test-result row so PayResultAdapter can set the question,
 * answers and icon directly.
 */
package welvovel.ergaliev.entapps.utils.api.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import welvovel.ergaliev.entapps.R;

public class PayResHolder extends RecyclerView.ViewHolder {

    /**
     * Keeps a reference to the whole row view, apart from RecyclerView's own itemView.
     */
    public View view;
    public TextView quest;
    public TextView answer;
    public TextView rightAnswer;
    public ImageView icon;

    public PayResHolder(View v) {
        super(v);
        view = v;

        quest = (TextView) v.findViewById(R.id.question);
        answer = (TextView) v.findViewById(R.id.answer);
        rightAnswer = (TextView) v.findViewById(R.id.rightAnswer);
        icon = (ImageView) v.findViewById(R.id.icon);
    }
}
