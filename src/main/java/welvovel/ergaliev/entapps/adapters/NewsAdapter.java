/*
 * Binds news posts into list rows: each row is inflated from the layout id given at construction
 * or reused, then filled with the post's title, its excerpt rendered from HTML, and its image
 * loaded through PicassoClient.
 */
package welvovel.ergaliev.entapps.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;
import welvovel.ergaliev.entapps.utilities.newsItem;

/**
 * Posts of the news feed: title, excerpt (HTML) and image. The list is kept by reference, so
 * notifyDataSetChanged shows posts added to it later.
 */
public class NewsAdapter extends ArrayAdapter<newsItem> {

    /**
     * The row layout passed to the constructor; getView inflates it and expects newsTitle,
     * newsExcerpt and newsImage inside it.
     */
    int layout;

    public NewsAdapter(Context context, int layout, ArrayList<newsItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        newsItem item = getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.newsTitle);
        TextView excerpt = (TextView) convertView.findViewById(R.id.newsExcerpt);
        ImageView image = (ImageView) convertView.findViewById(R.id.newsImage);
        title.setText(item.title);
        // Html.fromHtml turns markup into styled text, so tags do not show literally; all three
        // views are overwritten on each bind, so a recycled row keeps nothing of its former post.
        excerpt.setText(Html.fromHtml(item.excerpt));
        PicassoClient.downloadImage(getContext(), item.image, image);
        return convertView;
    }
}
