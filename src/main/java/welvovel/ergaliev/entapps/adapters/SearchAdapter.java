/*
 * Shows search results as rows holding one name each, inflated from the given layout or reused,
 * with the name rendered from HTML.
 */
package welvovel.ergaliev.entapps.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.searchItem;

/**
 * Search results; each name is HTML, with the matched text marked by font tags.
 */
public class SearchAdapter extends ArrayAdapter<searchItem> {

    /**
     * Row layout id; it must contain a searchName TextView.
     */
    int layout;

    public SearchAdapter(Context context, int layout, ArrayList<searchItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.searchName);
        // Html.fromHtml applies the font tags as styling, so the matched text appears styled
        // rather than as raw markup.
        name.setText(Html.fromHtml(getItem(position).name));
        return convertView;
    }
}
