/*
 * Renders one post from three Intent extras: the title as plain text, the image loaded by
 * PicassoClient, and the HTML body inside a WebView.
 */
package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.PicassoClient;

/**
 * One news-feed post: the "title", "image" and "html" extras that newsFragment passes.
 */
public class PostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        TextView title = (TextView) findViewById(R.id.postTitle);
        ImageView image = (ImageView) findViewById(R.id.postImage);
        WebView web = (WebView) findViewById(R.id.postWeb);

        title.setText(getIntent().getStringExtra("title"));
        PicassoClient.downloadImage(this, getIntent().getStringExtra("image"), image);
        // With a null base URL the HTML is loaded as data, so relative links and image paths
        // inside it have no page address to resolve against.
        web.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }
}
