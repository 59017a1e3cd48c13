/*
 * Searches the test database as the user types and lists matching rows with each typed word
 * highlighted in red. onCreate opens the database and attaches a text watcher to the search field.
 * Once the field holds three or more characters, every change calls searchM. searchM picks a
 * question table and a search table from the chosen subject and language, builds one LIKE clause
 * per table, reads both cursors into sItem and hands that list to a new SearchAdapter. It also
 * counts its calls and shows an interstitial ad at growing intervals, requesting a new ad after
 * each show.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.DBCopy;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.adapters.SearchAdapter;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.searchItem;

public class SearchActivity extends AppCompatActivity {

    /**
     * Obtained from myDbHelper in onCreate and queried by every searchM call; onDestroy closes the
     * helper that supplied it.
     */
    SQLiteDatabase db;
    DBCopy myDbHelper;
    EditText edS;
    TextView fText;
    ArrayList<searchItem> sItem;
    InterstitialAd mInterstitialAd;

    final String TAG = "Search";

    ListView lw;

    /**
     * countClick counts searchM calls since the last ad, and showAd is the count at which the next
     * ad shows; searchM shows how the gap grows.
     */
    int countClick = 0;
    int showAd = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        fText = (TextView) findViewById(R.id.findResult);

        myDbHelper = new DBCopy(this);
        db = myDbHelper.getWritableDatabase();

        edS = (EditText) findViewById(R.id.searchEdit);

        String s = (Var.Kz) ? "I\u0437\u0434\u0435\u0443" : "Поиск";
        edS.setHint(s);
        edS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fewer than three characters runs no search and leaves the previous results on
                // screen. Every edit above that length, deletions included, runs a full search and
                // counts toward the ad interval.
                if (s.length() > 2) {
                    searchM(edS.getText().toString());
                }
            }
        });

        lw = (ListView) findViewById(R.id.listSearch);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loads the first ad; searchM shows it and then requests the next one.
        requestNewInterstitial();

        // Reused by every search: searchM clears it before adding rows.
        sItem = new ArrayList<>();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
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


    /**
     * Runs one search for phrase. Every space-separated word must occur in a row, either as typed
     * or with its first letter capitalized, and rows from the question table and the search table
     * are listed together.
     */
    public void searchM(String phrase) {
        // countClick starts at 0 and showAd at 50, so calls 1 to 50 raise countClick to 50. Call
        // 51 shows the ad, sets showAd to 130 and leaves countClick at 2. The next ad shows on
        // call 179 and the one after on call 387, so each gap is 80 calls longer than the one
        // before.
        if (countClick==showAd){
            showAd = showAd + 80;
            countClick = 1;
            mInterstitialAd.show();
            requestNewInterstitial();
        }
        countClick++;
        sItem.clear();

        String tableName = null;
        String Search = null;

        Log.d(TAG, "searchM");
        // Maps the subject in Var.predmetVbr to a question table and a search table. Subjects
        // offered in both languages pick by Var.Kz, while a subject name given in one language
        // fixes the table. Any other value leaves both names null.
        switch (Var.predmetVbr) {
            case "Қазақ тілі":
                tableName = "KazTest";
                Search = "KazSearch";
                break;
            case "Казахский язык":
                tableName = "KazTest";
                Search = "KazSearch";
                break;
            case "Орыс тілі":
                tableName = "RusTest";
                Search = "RusSearch";
                break;
            case "Русский язык":
                tableName = "RusTest";
                Search = "RusSearch";
                break;
            case "Биология":
                tableName = (Var.Kz) ? "BioKazTest" : "BioRusTest";
                Search = (Var.Kz) ? "BioKazSearch" : "BioRusSearch";
                break;
            case "Химия":
                tableName = (Var.Kz) ? "HimKazTest" : "HimRusTest";
                Search = (Var.Kz) ? "HimKazSearch" : "HimRusSearch";
                break;
            case "География":
                tableName = (Var.Kz) ? "GeoKazTest" : "GeoRusTest";
                Search = (Var.Kz) ? "GeoKazSearch" : "GeoRusSearch";
                break;
            case "Литература":
                tableName = "LitRusTest";
                Search = "LitRusSearch";
                break;
            case "Қазақ әдебиеті":
                tableName = "LitKazTest";
                Search = "LitKazSearch";
                break;
            case "Математика":
                tableName = (Var.Kz) ? "MatchKazTest" : "MatchRusTest";
                Search = (Var.Kz) ? "MatchKazSearch" : "MatchRusSearch";
                break;
            case "Английский язык":
                tableName = "EngRusTest";
                Search = "EngRusSearch";
                break;
            case "Ағылшын тілі":
                tableName = "EngKazTest";
                Search = "EngKazSearch";
                break;
            case "Қазақстан тарихы":
                tableName = "IstKazTest";
                Search = "IstKazSearch";
                break;
            case "История Казахстана":
                tableName = "IstRusTest";
                Search = "IstRusSearch";
                break;
            case "Физика":
                tableName = (Var.Kz) ? "FizKazTest" : "FizRusTest";
                Search = (Var.Kz) ? "FizKazSearch" : "FizRusSearch";
                break;
            case "Дүние жүзі тарихы":
                tableName = "VIstKazTest";
                Search = "VIstKazSearch";
                break;
            case "Всемирная история":
                tableName = "VIstRusTest";
                Search = "VIstRusSearch";
                break;
        }

        // Example: phrase "cell wall" gives ((v like '%cell%')or(v like '%Cell%'))and ((v like
        // '%wall%')or(v like '%Wall%')), and the same shape on column data for the search table.
        // Two adjacent spaces yield an empty word, whose '%%' pattern matches any non-null value.
        String[] wordsV = phrase.split(" ");
        StringBuilder questionWhere = new StringBuilder();
        StringBuilder searchWhere = new StringBuilder();
        // Holds each word lower-cased and without quote doubling, because it is matched against
        // the returned text, not used in SQL.
        String[] lower = new String[wordsV.length];
        for (int i = 0; i < wordsV.length; i++) {
            // quotes are doubled so the word stays inside the SQL string literal
            String word = wordsV[i].replace("'", "''");
            if (i == 0) {
                questionWhere.append("((v like '%");
                questionWhere.append(word);
                questionWhere.append("%')or(v like '%");
                questionWhere.append(firstUpperCase(word));
                questionWhere.append("%'))");

                searchWhere.append("((data like '%");
                searchWhere.append(word);
                searchWhere.append("%')or(data like '%");
                searchWhere.append(firstUpperCase(word));
                searchWhere.append("%'))");
            } else {
                questionWhere.append("and ((v like '%");
                questionWhere.append(word);
                questionWhere.append("%')or(v like '%");
                questionWhere.append(firstUpperCase(word));
                questionWhere.append("%'))");

                searchWhere.append("and ((data like '%");
                searchWhere.append(word);
                searchWhere.append("%')or(data like '%");
                searchWhere.append(firstUpperCase(word));
                searchWhere.append("%'))");
            }
            lower[i] = wordsV[i].toLowerCase();
        }

        // Both cursors are read fully into sItem below and closed at the end of the method.
        Cursor query = db.query(tableName, null, questionWhere.toString(), null, null, null, null);
        Cursor query1 = db.query(Search, null, searchWhere.toString(), null, null, null, null);

        int count = 0;
        String questionText;
        String searchText;

        // c is only logged. The label shows count, which ends equal to c because every row of both
        // cursors is added.
        int c = query.getCount() + query1.getCount();

        Log.d(TAG, "count search" + String.valueOf(c));

        // Question rows are shown as column v, a colon, then column a.
        if (query.moveToFirst()) {
            do {
                questionText = query.getString(query.getColumnIndex("v")) + " : "
                        + query.getString(query.getColumnIndex("a"));
                // For each word, the first occurrence of its lower-case form is wrapped; if that
                // form is absent, the capitalized form is tried instead. Words are applied in
                // order, each to the text already marked up by the earlier ones.
                for (String aLower : lower) {
                    if (questionText.indexOf(aLower) != -1) {
                        questionText = SearchHtml(questionText, aLower);
                    } else questionText = SearchHtml(questionText, firstUpperCase(aLower));
                }
                sItem.add(new searchItem(questionText));
                count++;
            } while (query.moveToNext());
        }
        if (query1.moveToFirst()) {
            do {
                searchText = query1.getString(query1.getColumnIndex("data"));
                for (String aLower : lower) {
                    if (searchText.indexOf(aLower) != -1) {
                        searchText = SearchHtml(searchText, aLower);
                    } else searchText = SearchHtml(searchText, firstUpperCase(aLower));
                }
                sItem.add(new searchItem(searchText));
                count++;
            } while (query1.moveToNext());
        }

        // The number shown covers rows from both tables together.
        String foundLabel = (Var.Kz) ? "Табылды: " : "Найдено: ";
        fText.setText(foundLabel + count);
        // A new adapter is set on every search, so the list always reflects the current sItem.
        SearchAdapter adapter = new SearchAdapter(getApplicationContext(), R.layout.searchlist,
                sItem);
        lw.setAdapter(adapter);
        query1.close();
        query.close();
    }

    /**
     * Upper-cases only the first character and keeps the rest as given, so "dog" becomes "Dog".
     * Null or empty input returns an empty string, which SearchHtml then finds at index 0.
     */
    public String firstUpperCase(String word) {
        if (word == null || word.isEmpty()) return "";
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    /**
     * Wraps the first occurrence of B in S with a red font tag: S "the cell" and B "cell" give
     * "the <font  color = 'red'>cell</font>". When B is absent, indexOf returns -1 and substring
     * throws StringIndexOutOfBoundsException. The exception is logged to Crashlytics and S comes
     * back unchanged. This happens when a row matched in SQL through a spelling that shares
     * neither the lower-case nor the capitalized form of the word.
     */
    public String SearchHtml(String S, String B) {
        try {
            return S.substring(0, S.indexOf(B)) + "<font  color = 'red'>" + B +
                    "</font>" + S.substring(S.indexOf(B) + B.length());
        } catch (StringIndexOutOfBoundsException ex) {
            Crashlytics.logException(ex);
            return S;
        }
    }

    @Override
    protected void onDestroy() {
        myDbHelper.close();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so the views this activity inflates pass through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
