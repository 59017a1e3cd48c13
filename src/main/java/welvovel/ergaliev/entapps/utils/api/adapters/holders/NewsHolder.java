/*
 * Caches the views of one news row so binding does not repeat findViewById; NewsAdapter fills them
 * and hides cover_loader when Glide finishes.
 */
package welvovel.ergaliev.entapps.utils.api.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import welvovel.ergaliev.entapps.R;

public class NewsHolder extends RecyclerView.ViewHolder {
    public ImageView img;
    public TextView name, intro, date;
    public ProgressBar cover_loader;

    public NewsHolder(View itemView) {
        super(itemView);
        img = (ImageView) itemView.findViewById(R.id.img);
        name = (TextView) itemView.findViewById(R.id.nameTxt);
        intro = (TextView) itemView.findViewById(R.id.introTxt);
        date = (TextView) itemView.findViewById(R.id.dateTxt);
        // A progress bar over the cover image that NewsAdapter hides when the load succeeds or
        // fails.
        cover_loader = (ProgressBar) itemView.findViewById(R.id.product_cover_loader);

    }
}
