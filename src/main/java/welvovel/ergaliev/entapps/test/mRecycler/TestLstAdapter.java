/*
 * Binds the fetched tests to rows that show each test's name, and opens PayTestActivity for the
 * tapped test. The list given to the constructor is kept as is and read on every bind and count.
 */
package welvovel.ergaliev.entapps.test.mRecycler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import welvovel.ergaliev.entapps.PayTestActivity;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.TestLs;

public class TestLstAdapter extends RecyclerView.Adapter<TestLstHolder> {
    Context context;
    List<TestLs> test_models;

    public TestLstAdapter(Context context, List<TestLs> test_models) {
        this.context = context;
        this.test_models = test_models;
    }

    @Override
    public TestLstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model_test_list, parent, false);
        return new TestLstHolder(view);
    }

    /**
     * The click handler reads the list at the position captured at bind time and always passes
     * is_paid as true, along with the test's name and id.
     */
    @Override
    public void onBindViewHolder(TestLstHolder holder, final int position) {
        holder.nameTxt.setText(test_models.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PayTestActivity.class);
                i.putExtra("name", test_models.get(position).getName());
                i.putExtra("test_id", test_models.get(position).getId());
                i.putExtra("is_paid", true);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return test_models.size();
    }
}
