/*
 * Holds the nameTxt TextView of one list row, so AreaAdapter can set the area name on each bind
 * without looking the view up again.
 */
package welvovel.ergaliev.entapps.areas_list.mRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import welvovel.ergaliev.entapps.R;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.areas_list.mRecycler
 * Package Info: Class for recyclerview
 */

public class AreaHolder extends RecyclerView.ViewHolder {

TextView nameTxt;
    public AreaHolder(View itemView) {
        super(itemView);

        nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
    }
}
