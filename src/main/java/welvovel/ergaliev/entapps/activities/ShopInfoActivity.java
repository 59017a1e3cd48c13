/*
 * Shows the title of one store item, fetched by the id that ShopActivity passes as the "id" extra.
 * onCreate starts a LoadTask that downloads the item's page with Jsoup off the main thread and
 * writes each "cont" element's title into InfoTitle. onPause and onStop cancel the task, and
 * onResume reloads if the cancelled task left the title empty.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;

public class ShopInfoActivity extends AppCompatActivity {

    String ID;

    LoadTask lt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);

        getSupportActionBar().setTitle((Var.Kz) ? "Сипаттама" : "Описание");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once here and appended to the request URL by every LoadTask.
        ID = getIntent().getStringExtra("id");
        lt = new LoadTask();
        lt.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class LoadTask extends AsyncTask<Void, Void, Document> {
        @Override
        protected Document doInBackground(Void... params) {
            Document doc = null;
            try {
                // On IOException the stack trace is printed and null is returned, which
                // onPostExecute treats as nothing to show.
                doc = Jsoup.connect("http://store.example/get.php?method=info&id="+ID).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            super.onPostExecute(doc);

            ImageView InfoImg = (ImageView)findViewById(R.id.InfoImg);
            TextView InfoTitle = (TextView)findViewById(R.id.InfoTitle);

            if (doc == null) {
                return;
            }
            // Each element overwrites the title, so with several elements the last title is the
            // one shown.
            for (Element links : doc.select("cont")) {
                InfoTitle.setText(links.select("title").text());
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        cancelTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelTask();
    }

    /**
     * A load that onPause or onStop cancelled before it filled the screen starts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty InfoTitle means no result has been shown yet; a title already shown is not
        // fetched again.
        if (lt.isCancelled() && ((TextView) findViewById(R.id.InfoTitle)).length() == 0) {
            lt = new LoadTask();
            lt.execute();
        }
    }

    private void cancelTask() {
        if (lt == null) {
            return;
        }
        // cancel(false) lets the download finish but keeps onPostExecute from running, so the
        // title stays empty until onResume reloads it.
        lt.cancel(false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so the views this activity inflates pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
