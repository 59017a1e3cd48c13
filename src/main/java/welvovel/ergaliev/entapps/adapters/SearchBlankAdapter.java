/*
 * Lists found blanks as image-only rows: each row comes from the given layout, inflated or reused,
 * and its blankImage view is filled by PicassoClient from the item's image url.
 */
package welvovel.ergaliev.entapps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;
import welvovel.ergaliev.entapps.utilities.BlankItem;

/**
 * Found blanks, each row showing the blank's image.
 */
public class SearchBlankAdapter extends ArrayAdapter<BlankItem> {

    int layout;

    public SearchBlankAdapter(Context context, int layout, ArrayList<BlankItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.blankImage);
        // The image is requested on every bind, so a recycled row is refilled with the image of
        // its new position.
        PicassoClient.downloadImage(getContext(), getItem(position).image, image);
        return convertView;
    }
}
