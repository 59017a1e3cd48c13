/*
 * Holds one test row and looks up its name TextView once, so binding only has to set its text.
 */
package welvovel.ergaliev.entapps.test.mRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import welvovel.ergaliev.entapps.R;

public class TestLstHolder extends RecyclerView.ViewHolder {
    TextView nameTxt;
    public TestLstHolder(View itemView) {
        super(itemView);
        nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
    }
}
