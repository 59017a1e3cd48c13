/*
 * Downloads a store catalogue page and lists its items, opening a detail screen for the tapped
 * one. onCreate starts a LoadTask, which fetches the page off the main thread with Jsoup. Back on
 * the main thread, it turns each "cont" element into a shopItem and stores that element's id at
 * the same index in IdList. A tap passes that id to ShopInfoActivity. onPause and onStop cancel
 * the task, and onResume starts a fresh one if the cancelled task never filled the list.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.adapters.ShopAdapter;
import welvovel.ergaliev.entapps.utilities.shopItem;

public class ShopActivity extends AppCompatActivity {

    private ArrayList<shopItem> shopList;
    /**
     * Parallel to shopList: IdList entry i is the id of the item in row i, which the click
     * listener relies on.
     */
    private ArrayList<String> IdList;
    LoadTask lt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        shopList = new ArrayList<>();
        IdList = new ArrayList<>();
        lt = new LoadTask();
        lt.execute();
        ((ListView) findViewById(R.id.list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoInfo(IdList.get(position));
            }
        });
    }

    public void GoInfo(String ID) {
        Intent intent = new Intent(this, ShopInfoActivity.class);
        intent.putExtra("id", ID);
        startActivity(intent);
    }

    public class LoadTask extends AsyncTask<Void, Void, Document> {
        @Override
        protected Document doInBackground(Void... params) {
            Document doc = null;
            try {
                doc = Jsoup.connect("http://store.example/get.php?method=start").get();
            } catch (IOException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return doc;
        }

        @Override
        protected void onPostExecute(Document doc) {
            super.onPostExecute(doc);
            // A failed fetch leaves the list empty; the error was already logged in
            // doInBackground.
            if (doc == null) {
                return;
            }
            for (Element links : doc.select("cont")) {
                // Only title and images are read from the element; the other two shopItem
                // arguments are passed empty.
                shopList.add(new shopItem(links.select("title").text(),"",
                        links.select("images").text(),""));
                IdList.add(links.select("id").text());
            }
            ((ListView) findViewById(R.id.list)).setAdapter(
                    new ShopAdapter(ShopActivity.this, R.layout.list_shop, shopList));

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
        // The empty check also keeps a list that already arrived from being fetched again and
        // appended a second time, since shopList is never cleared.
        if (lt.isCancelled() && shopList.isEmpty()) {
            lt = new LoadTask();
            lt.execute();
        }
    }

    private void cancelTask() {
        if (lt == null) {
            return;
        }
        // cancel(false) lets a running download finish, but AsyncTask then delivers the result to
        // onCancelled instead of onPostExecute, so the list is not filled.
        lt.cancel(false);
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
}
