package welvovel.ergaliev.entapps.api_classes;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import welvovel.ergaliev.entapps.R;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.api_classes
 * Package Info: The class for working with images using the Picasso class
 */

public abstract class PicassoClient {
    /**
     * A null or empty url makes no Picasso request at all, so the view keeps its current image and
     * gets neither the placeholder nor the error drawable.
     */
    public static void downloadImage(Context c ,String url, ImageView img) {
        if (url != null && url.length() > 0) {
            Picasso.with(c).load(url).fit().placeholder(R.drawable.loading_min)
                    .error(R.drawable.no_image_white).fit().into(img);
        }
    }
}
