/*
 * Feeds saved University rows to a RecyclerView: onCreateViewHolder inflates a row whose
 * ViewHolder caches its two text views, onBindViewHolder fills them by position, and getItemCount
 * is the list's size.
 */
package welvovel.ergaliev.entapps.favorites;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.room.University;

/**
 * Rows of the saved universities: name and address.
 */
public class UniversityAdapter extends RecyclerView.Adapter<UniversityAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference; changes to this list show only after the caller notifies the adapter.
     */
    List<University> universities;

    public UniversityAdapter(Context context, List<University> universities) {
        this.context = context;
        this.universities = universities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.university_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(universities.get(position).getName());
        holder.address.setText(universities.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return universities.size();
    }

    /**
     * Caches the findViewById lookups once per inflated row, so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.university_name);
            address = (TextView) itemView.findViewById(R.id.university_address);
        }
    }
}
