/*
 * Lets the user find blank entries by number and open one as a photo. The search button runs
 * LoadSearch, which filters data.photoBlank into blankItem for the adapter and into photo, whose
 * positions match the list rows. Tapping a row passes that row's photo entry as "url" to
 * PhotoActivity. The plus button starts AddBlankActivity and also opens a CSV file picker, and the
 * title and button label follow Var.Kz.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.adapters.SearchBlankAdapter;
import welvovel.ergaliev.entapps.utilities.BlankItem;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.data;

public class SearchBlankActivity extends AppCompatActivity implements View.OnClickListener {
    ArrayList<BlankItem> blankItem;
    Toolbar toolbar;
    ListView lvMain;
    EditText ed;
    TextView statuBlank;
    ImageButton mPlus;
    TextView title;

    /**
     * Parallel to blankItem: photo[i] is the entry shown in list row i. It stays null until the
     * first LoadSearch.
     */
    String[] photo;

    public SearchBlankActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_blank);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        title = (TextView)findViewById(R.id.title);
        title.setText((Var.Kz) ? "Бланк i\u0437\u0434\u0435\u0443" : "Поиск бланков");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lvMain = (ListView) findViewById(R.id.listView2);
        ed = (EditText) findViewById(R.id.numberSearch);
        mPlus = (ImageButton) findViewById(R.id.plus);

        blankItem = new ArrayList<>();

        // Clicks go to this activity's onClick, which dispatches on the view id.
        Button btn = (Button) findViewById(R.id.buttonSearchBlank);
        btn.setText((Var.Kz) ? "I\u0437\u0434\u0435\u0443" : "Поиск");
        btn.setOnClickListener(this);

        statuBlank = (TextView) findViewById(R.id.statusBlank);

        // Launches AddBlankActivity and then the picker, one after the other, from a single tap.
        mPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoAddBlank();
                openFolder();
            }
        });

        // position indexes photo, which LoadSearch filled in the same order as the adapter rows.
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                Intent intent = new Intent(SearchBlankActivity.this, PhotoActivity.class);
                intent.putExtra("url", photo[position]);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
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

    public void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        // Starts from the external storage path, and the MIME type limits the picker to text/csv.
        // The chosen file comes back to onActivityResult with request code 0.
        Uri startDir = Uri.parse(Environment.getExternalStorageDirectory().getPath());
        intent.setDataAndType(startDir, "text/csv");

        // createChooser wraps the intent so the system shows an app chooser titled "Open folder".
        startActivityForResult(Intent.createChooser(intent, "Open folder"), 0);
    }

    @Override
    public void onClick(View v) {
        // Only the search button is handled; any other view reaching this listener does nothing.
        switch (v.getId()) {
            case R.id.buttonSearchBlank:
                LoadSearch();
                break;
        }
    }

    public void GoAddBlank() {
        startActivity(new Intent(this, AddBlankActivity.class));
    }

    /**
     * Lists the blanks of data.photoBlank whose number (the part after the last "#") holds the
     * typed number; photo keeps the same entries in list order.
     */
    public void LoadSearch() {
        blankItem.clear();
        ArrayList<String> found = new ArrayList<>();
        for (String entry : data.photoBlank) {
            // Example: entry "a/b#1234" with "23" typed matches, because only "1234" is tested. An
            // empty field matches every entry, since any string contains "". An entry without "#"
            // is tested whole, because lastIndexOf returns -1 and substring starts at 0.
            if (entry.substring(entry.lastIndexOf('#') + 1).contains(ed.getText().toString())) {
                blankItem.add(new BlankItem(entry));
                found.add(entry);
            }
        }
        // Rebuilt on each search, so row positions and photo indexes stay aligned after every
        // filter.
        photo = found.toArray(new String[0]);
        loadList();
    }

    public void loadList() {
        // A new adapter is built each time, so the list shows the blankItem just filled by
        // LoadSearch.
        SearchBlankAdapter sba = new SearchBlankAdapter(this, R.layout.search_blank,
                blankItem);
        lvMain.setAdapter(sba);
    }


    /**
     * Picks the Kazakh or Russian clip by Var.Kz and plays it once; create() returns it prepared,
     * and it is released when it ends.
     */
    public void Voice0() {
        MediaPlayer mp;
        if (Var.Kz) {
            mp = MediaPlayer.create(this, R.raw.blank0);
        } else {
            mp = MediaPlayer.create(this, R.raw.blank0r);
        }
        mp.setLooping(false);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so the views this activity inflates pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
