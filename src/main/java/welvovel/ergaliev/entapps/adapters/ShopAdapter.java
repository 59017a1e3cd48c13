/*
 * Binds store items to rows from the given layout, inflating a row only when no recycled one is
 * offered, then setting the item's title and loading its image through PicassoClient.
 */
package welvovel.ergaliev.entapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;
import welvovel.ergaliev.entapps.utilities.shopItem;

/**
 * Store items: title and image.
 */
public class ShopAdapter extends ArrayAdapter<shopItem> {

    /**
     * Row layout id; it must contain shopTitle and shopImage.
     */
    int layout;

    public ShopAdapter(Context context, int layout, ArrayList<shopItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        shopItem item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.shopTitle);
        ImageView image = (ImageView) convertView.findViewById(R.id.shopImage);
        // Both views are written on every bind, so a recycled row shows nothing of its former
        // item.
        title.setText(item.title);
        PicassoClient.downloadImage(getContext(), item.image, image);
        return convertView;
    }
}
