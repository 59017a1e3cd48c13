/*
 * Displays one full image: the layout's ImageView is filled through PicassoClient from the url
 * that the starting Intent carries.
 */
package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;

/**
 * Shows the image at the "url" extra.
 */
public class PhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ImageView photo = (ImageView) findViewById(R.id.photo);
        // A missing extra passes null as the url to downloadImage.
        PicassoClient.downloadImage(this, getIntent().getStringExtra("url"), photo);
    }
}
