/*
 * Supplies the home grid's tile labels from one of two fixed string arrays in language, chosen
 * once in the constructor, and inflates or reuses a tile view for each.
 */
package welvovel.ergaliev.entapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.language;

/**
 * The 12 tiles of the home grid, labelled in Kazakh or Russian. lines is the most text lines a
 * tile label may take.
 */
public class HomeViewAdapter extends BaseAdapter {

    Context context;
    String[] items;
    int lines;

    public HomeViewAdapter(Context context, boolean kz, int lines) {
        this.context = context;
        // kz picks the Kazakh array, otherwise the Russian one; the choice holds for this
        // adapter's whole life.
        this.items = kz ? language.HomeViewMenuKaz : language.HomeViewMenuRus;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; only its text and line limit are replaced below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_view_item, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.homeItemText);
        text.setText(items[position]);
        // Set on every bind, since a recycled view may come from any tile.
        text.setMaxLines(lines);
        return convertView;
    }
}
