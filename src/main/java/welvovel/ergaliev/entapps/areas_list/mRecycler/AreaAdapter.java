/*
 * Shows a list of Area objects as rows of a RecyclerView, one model_test_list row per area, and
 * opens CitiesList for the area that is tapped. AreaHolder supplies the row's nameTxt. The adapter
 * reads the list it was given directly, so changes to that list show up once the adapter is
 * notified.
 */
package welvovel.ergaliev.entapps.areas_list.mRecycler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.activities.CitiesList;
import welvovel.ergaliev.entapps.areas_list.mDataObject.Area;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.areas_list.mRecycler
 * Package Info: Class for recyclerview
 */

public class AreaAdapter extends RecyclerView.Adapter<AreaHolder> {

    Context context;
    ArrayList<Area> areas;

    public AreaAdapter(Context context, ArrayList<Area> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_test_list, parent, false);
        return new AreaHolder(view);
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, final int position) {
        holder.nameTxt.setText(areas.get(position).getName());

        // A new listener is set on every bind. It replaces the one from the row's previous
        // position when views are recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CitiesList.class);
                // CitiesList receives the tapped area in the extras "name" and "id".
                intent.putExtra("name", areas.get(position).getName());
                intent.putExtra("id", areas.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }


}
