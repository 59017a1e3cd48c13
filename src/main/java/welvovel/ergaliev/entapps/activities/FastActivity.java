/*
 * Runs an endless quick quiz. Each round draws one random question from the SQLite table picked by
 * the subject in Var.predmetVbr and the language flag Var.Kz. It stores the question, its five
 * reordered options and the 1-based position of the right one in the shared Var.Vbr array, then
 * shows them with the running right and wrong counts. Tapping an option scores it against that
 * position, colours and locks the options, and starts a one-second SleepTask whose completion
 * calls GoButton(1) to load the next round. Every shown question and every pick is appended to Var
 * lists, and an interstitial ad appears after a growing number of loads.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import welvovel.ergaliev.entapps.DBCopy;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;

public class FastActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Opened in onCreate through myDbHelper and used by every sostVbr call; onDestroy releases it
     * through the helper.
     */
    SQLiteDatabase db;
    DBCopy myDbHelper;

    /**
     * wv shows the score table and the question text; the other five are hidden in onCreate, and
     * the options are shown as radio button text instead.
     */
    WebView wa,wb,wc,wd,we, wv;
    RadioButton ra, rb, rc, rd, re;
    TextView title;
    Toolbar toolbar;
    InterstitialAd mInterstitialAd;

    private static final String TAG = "Logs";
    /**
     * Static, so it is shared by every instance of this screen; it is the 1-based column of
     * Var.Vbr that GoButton displays.
     */
    static int numVapros = 1;
    /**
     * potv and notv count right and wrong picks for the score table; countClick counts sostVbr
     * calls, and showAd is the count at which the next ad is shown.
     */
    int potv = 0, notv = 0, countClick = 0, showAd = 20;
    /**
     * The pending load of the next question, cancelled when the screen is destroyed.
     */
    SleepTask sleepTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        title = (TextView) findViewById(R.id.title);
        title.setText((Var.Kz) ? "Жылдам тест" : "Экспресс тест");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myDbHelper = new DBCopy(this);
        db = myDbHelper.getWritableDatabase();

        // Fresh lists on every creation, so they hold only this session's questions (qf, af to ef,
        // of) and picks (chf).
        Var.af = new ArrayList<String>();
        Var.bf = new ArrayList<String>();
        Var.cf = new ArrayList<String>();
        Var.df = new ArrayList<String>();
        Var.ef = new ArrayList<String>();
        Var.qf = new ArrayList<String>();
        Var.of = new ArrayList<String>();
        Var.chf = new ArrayList<String>();

        this.wv = (WebView) findViewById(R.id.webVaprosFast);
        this.wa = (WebView) findViewById(R.id.waFast);
        this.wb = (WebView) findViewById(R.id.wbFast);
        this.wc = (WebView) findViewById(R.id.wcFast);
        this.wd = (WebView) findViewById(R.id.wdFast);
        this.we = (WebView) findViewById(R.id.weFast);

        wa.setVisibility(View.GONE);
        wb.setVisibility(View.GONE);
        wc.setVisibility(View.GONE);
        wd.setVisibility(View.GONE);
        we.setVisibility(View.GONE);

        ra = (RadioButton) findViewById(R.id.raFast);
        rb = (RadioButton) findViewById(R.id.rbFast);
        rc = (RadioButton) findViewById(R.id.rcFast);
        rd = (RadioButton) findViewById(R.id.rdFast);
        re = (RadioButton) findViewById(R.id.reFast);
        ra.setOnClickListener(this);
        rb.setOnClickListener(this);
        rc.setOnClickListener(this);
        rd.setOnClickListener(this);
        re.setOnClickListener(this);

        // mInterstitialAd is still null at this point, but the ad branch in sostVbr is not reached
        // on this first call because countClick is 0 and showAd is 20.
        sostVbr();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();

        // Loads a new question again, replacing the one loaded above, and fills the views, score
        // and journal lists with it.
        GoButton(1);

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_fast:
                startActivity(new Intent(FastActivity.this, JournalActivity.class));
                return true;
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fastmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Loads one random question into a new Var.Vbr, after first deciding whether an ad is due. The
     * subject name is mapped to an index, and the index plus Var.Kz is mapped to a table name. The
     * table is counted, one row is fetched by a random _id, and the right answer is moved to a
     * random option slot.
     */
    public void sostVbr() {
        // Example: the call that finds countClick at 20 shows the ad, raises showAd to 30 and
        // leaves countClick at 2, so the next ad needs the count to climb from 2 to 30.
        if (countClick == showAd) {
            showAd+=10; // интервал между показами рекламы растёт на 10
            countClick = 1;
            mInterstitialAd.show();
            requestNewInterstitial();
        }
        countClick++;

        Log.d(TAG, "sost");

        // Row 0 is the question, rows 1 to 5 are options A to E, and row 6 is the right position;
        // only column 0 is ever filled.
        Var.Vbr = new String[7][25];
        int i = 0, subjectIndex;
        String predmet = null;
        // A value from 0 to 4, the zero-based slot that the right answer is moved to below.
        int rOtv = (int) (Math.random() * 5);
        // A name not listed here gives -1, which leaves predmet null in the next switch.
        switch (Var.predmetVbr) {
            case "Қазақ әдебиеті":
                subjectIndex = 7;
                break;
            case "Русский язык":
                subjectIndex = 12;
                break;
            case "Литература":
                subjectIndex = 6;
                break;
            case "Қазақ тілі":
                subjectIndex = 13;
                break;
            case "Казахский язык":
                subjectIndex = 14;
                break;
            case "Математика":
                subjectIndex = 10;
                break;
            case "Физика":
                subjectIndex = 2;
                break;
            case "Химия":
                subjectIndex = 3;
                break;
            case "Биология":
                subjectIndex = 0;
                break;
            case "Дүние жүзі тарихы":
                subjectIndex = 4;
                break;
            case "Всемирная история":
                subjectIndex = 5;
                break;
            case "История Казахстана":
                subjectIndex = 16;
                break;
            case "Қазақстан тарихы":
                subjectIndex = 15;
                break;
            case "Английский язык":
                subjectIndex = 8;
                break;
            case "Ағылшын тілі":
                subjectIndex = 9;
                break;
            case "География":
                subjectIndex = 1;
                break;
            case "Орыс тілі":
                subjectIndex = 11;
                break;
            default:
                subjectIndex = -1;
                break;
        }

        // Only biology, geography, physics, chemistry and mathematics use Var.Kz to choose between
        // the Kazakh and Russian tables; the other names each map to one fixed table, and 11/12
        // and 13/14 share a table.
        switch (subjectIndex) {

            case 0:
                predmet = (Var.Kz) ? "BioKazTest" : "BioRusTest";
                break;

            case 1:
                predmet = (Var.Kz) ? "GeoKazTest" : "GeoRusTest";
                break;

            case 2:
                predmet = (Var.Kz) ? "FizKazTest" : "FizRusTest";
                break;

            case 3:
                predmet = (Var.Kz) ? "HimKazTest" : "HimRusTest";
                break;

            case 4:
                predmet = "VIstKazTest";
                break;

            case 5:
                predmet = "VIstRusTest";
                break;

            case 6:
                predmet = "LitRusTest";
                break;

            case 7:
                predmet = "LitKazTest";
                break;

            case 8:
                predmet = "EngRusTest";
                break;

            case 9:
                predmet = "EngKazTest";
                break;

            case 10:
                predmet = (Var.Kz) ? "MatchKazTest" : "MatchRusTest";
                break;

            case 11:
                predmet = "RusTest";
                break;

            case 12:
                predmet = "RusTest";
                break;

            case 13:
                predmet = "KazTest";
                break;

            case 14:
                predmet = "KazTest";
                break;

            case 15:
                predmet = "IstKazTest";
                break;

            case 16:
                predmet = "IstRusTest";
                break;


            default:
                break;
        }

        // This full-table query is used only for its row count.
        Cursor cur = db.query(predmet, null, null, null, null, null, null);
        // rowCount sets the upper limit for the random id.
        int rowCount = cur.getCount();

        // случайный вопрос, варианты перемешиваются сдвигом правильного ответа
        int rnd = (int) (Math.random() * rowCount) + 1;
        // Picks an _id from 1 to rowCount. This only finds a row if ids run from 1 to the row count
        // without gaps; otherwise the cursor is empty and Var.Vbr stays all null.
        cur.close();
        cur = db.query(predmet, null, "_id = " + String.valueOf(rnd), null, null, null, null);
        if (cur.moveToFirst()) {
            // i is never incremented, so if more than one row matched, each would overwrite column
            // 0 and the last one would remain.
            do {
                Var.Vbr[0][i] = cur.getString(cur.getColumnIndex("v"));
                int h = 0;
                // Column "a" is treated as the right answer. It moves to position rOtv+1 and the
                // others keep their order. For example, rOtv = 2 gives b, c, a, d, e with row 6 =
                // "3".
                switch (rOtv) {
                    case 0:
                        h = 0;
                        Var.Vbr[1][i] = cur.getString(cur.getColumnIndex("a"));
                        Var.Vbr[2][i] = cur.getString(cur.getColumnIndex("b"));
                        Var.Vbr[3][i] = cur.getString(cur.getColumnIndex("c"));
                        Var.Vbr[4][i] = cur.getString(cur.getColumnIndex("d"));
                        Var.Vbr[5][i] = cur.getString(cur.getColumnIndex("e"));
                        break;
                    case 1:
                        h = 1;
                        Var.Vbr[1][i] = cur.getString(cur.getColumnIndex("b"));
                        Var.Vbr[2][i] = cur.getString(cur.getColumnIndex("a"));
                        Var.Vbr[3][i] = cur.getString(cur.getColumnIndex("c"));
                        Var.Vbr[4][i] = cur.getString(cur.getColumnIndex("d"));
                        Var.Vbr[5][i] = cur.getString(cur.getColumnIndex("e"));
                        break;
                    case 2:
                        h = 2;
                        Var.Vbr[1][i] = cur.getString(cur.getColumnIndex("b"));
                        Var.Vbr[2][i] = cur.getString(cur.getColumnIndex("c"));
                        Var.Vbr[3][i] = cur.getString(cur.getColumnIndex("a"));
                        Var.Vbr[4][i] = cur.getString(cur.getColumnIndex("d"));
                        Var.Vbr[5][i] = cur.getString(cur.getColumnIndex("e"));
                        break;
                    case 3:
                        h = 3;
                        Var.Vbr[1][i] = cur.getString(cur.getColumnIndex("b"));
                        Var.Vbr[2][i] = cur.getString(cur.getColumnIndex("c"));
                        Var.Vbr[3][i] = cur.getString(cur.getColumnIndex("d"));
                        Var.Vbr[4][i] = cur.getString(cur.getColumnIndex("a"));
                        Var.Vbr[5][i] = cur.getString(cur.getColumnIndex("e"));
                        break;
                    case 4:
                        h = 4;
                        Var.Vbr[1][i] = cur.getString(cur.getColumnIndex("b"));
                        Var.Vbr[2][i] = cur.getString(cur.getColumnIndex("c"));
                        Var.Vbr[3][i] = cur.getString(cur.getColumnIndex("d"));
                        Var.Vbr[4][i] = cur.getString(cur.getColumnIndex("e"));
                        Var.Vbr[5][i] = cur.getString(cur.getColumnIndex("a"));
                        break;
                    default:

                        break;
                }
                // Stored as a string from "1" to "5", matching A to E; proverka and ColorProvel
                // parse it back to an int.
                Var.Vbr[6][i] = String.valueOf(h + 1);
            } while (cur.moveToNext());

        }
        cur.close();
    }

    /**
     * Handles a pick of option index 1 to 5. It records the pick, shows only that radio button as
     * checked, scores it through proverka, colours the result and then disables all options.
     */
    public void checkedRButton(int index) {
        // This must be written before proverka runs, because proverka compares Var.Vbr row 6
        // against this slot.
        Var.checkedIndex[5][1] = index;
        Var.chf.add(String.valueOf(index));
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong pick vibrates for 500 ms and turns the chosen option red; proverka has already
        // turned the right option green through ColorProvel, and the two options always differ in
        // that case.
        switch (index) {

            case 1:
                ra.setChecked(true);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(false);
                if (proverka()) {
                    ra.setTextColor(Color.GREEN);
                    this.potv++;
                } else {
                    vibrator.vibrate(500);
                    ra.setTextColor(Color.RED);
                    this.notv++;
                }
                break;

            case 2:
                ra.setChecked(false);
                rb.setChecked(true);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(false);
                if (proverka()) {
                    rb.setTextColor(Color.GREEN);
                    this.potv++;
                } else {
                    vibrator.vibrate(500);
                    rb.setTextColor(Color.RED);
                    this.notv++;
                }
                break;

            case 3:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(true);
                rd.setChecked(false);
                re.setChecked(false);
                if (proverka()) {
                    rc.setTextColor(Color.GREEN);
                    this.potv++;
                } else {
                    vibrator.vibrate(500);
                    rc.setTextColor(Color.RED);
                    this.notv++;
                }
                break;

            case 4:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(true);
                re.setChecked(false);
                if (proverka()) {
                    rd.setTextColor(Color.GREEN);
                    this.potv++;
                } else {
                    vibrator.vibrate(500);
                    rd.setTextColor(Color.RED);
                    this.notv++;
                }
                break;

            case 5:
                ra.setChecked(false);
                rb.setChecked(false);
                rc.setChecked(false);
                rd.setChecked(false);
                re.setChecked(true);
                if (proverka()) {
                    re.setTextColor(Color.GREEN);
                    this.potv++;
                } else {
                    vibrator.vibrate(500);
                    re.setTextColor(Color.RED);
                    this.notv++;
                }
                break;

            default:
                break;
        }
        // The options stay locked until the next GoButton call, so each question takes one pick
        // and starts one SleepTask.
        ra.setEnabled(false);
        rb.setEnabled(false);
        rc.setEnabled(false);
        rd.setEnabled(false);
        re.setEnabled(false);
    }

    /**
     * Loads a fresh question through sostVbr and resets all five options to unchecked and black.
     * It then renders the score and question, sets the option texts, appends the question to the
     * journal lists and re-enables the options. Every call in this class passes 1.
     */
    public void GoButton(int i) {
        sostVbr();
        numVapros = i;
        Log.d(TAG, "GetButton ");
        ra.setChecked(false);
        rb.setChecked(false);
        rc.setChecked(false);
        rd.setChecked(false);
        re.setChecked(false);
        ra.setTextColor(Color.BLACK);
        rb.setTextColor(Color.BLACK);
        rc.setTextColor(Color.BLACK);
        rd.setTextColor(Color.BLACK);
        re.setTextColor(Color.BLACK);
        // The teal cell holds the right count and the red cell the wrong count; the question text
        // is inserted as raw HTML, so any markup stored in the database renders.
        String d2 = "<meta charset=\"utf-8\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"12\" border=\"1\">\n" +
                "<tr>\n" +
                "<td align=\"center\"  bgcolor=\"#009688\"  > " + this.potv + "</td>\n" +
                "<td align=\"center\"  bgcolor=\"#CD5C5C\" >" + this.notv + "</td>\n" +
                "</tr>\n" +
                "</table>" + "<h3>" + Var.Vbr[0][numVapros - 1] + "</h3>";
        // With a null base URL, relative links in the HTML have no base to resolve against.
        this.wv.loadDataWithBaseURL(null, d2, "text/html", "utf-8", null);

        // Option texts are also parsed as HTML, so stored markup shows as formatting rather than
        // as tags.
        String t1 = "A) " + Var.Vbr[1][numVapros - 1];
        this.ra.setText(Html.fromHtml(t1));
        t1 = "B) " + Var.Vbr[2][numVapros - 1];
        this.rb.setText(Html.fromHtml(t1));
        t1 = "C) " + Var.Vbr[3][numVapros - 1];
        this.rc.setText(Html.fromHtml(t1));
        t1 = "D) " + Var.Vbr[4][numVapros - 1];
        this.rd.setText(Html.fromHtml(t1));
        t1 = "E) " + Var.Vbr[5][numVapros - 1];
        this.re.setText(Html.fromHtml(t1));
        // These lists always read column 0 while the display uses numVapros - 1; with i = 1 both
        // are the same question.
        Var.qf.add(Var.Vbr[0][0]);
        Var.af.add(Var.Vbr[1][0]);
        Var.bf.add(Var.Vbr[2][0]);
        Var.cf.add(Var.Vbr[3][0]);
        Var.df.add(Var.Vbr[4][0]);
        Var.ef.add(Var.Vbr[5][0]);
        Var.of.add(Var.Vbr[6][0]);
        // Unlocks the options that checkedRButton disabled after the previous pick.
        ra.setEnabled(true);
        rb.setEnabled(true);
        rc.setEnabled(true);
        rd.setEnabled(true);
        re.setEnabled(true);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.raFast:
                this.checkedRButton(1);
                break;

            case R.id.rbFast:
                this.checkedRButton(2);
                break;

            case R.id.rcFast:
                this.checkedRButton(3);
                break;

            case R.id.rdFast:
                this.checkedRButton(4);
                break;

            case R.id.reFast:
                this.checkedRButton(5);
                break;
            default:
                break;
        }
    }

    /**
     * The timer starts before the comparison, so the next question loads one second later whether
     * the pick is right or wrong. Example: if row 6 is "3", a pick of 3 returns true; a pick of 1
     * turns option C green and returns false.
     */
    public boolean proverka() {
        sleepTask = new SleepTask();
        sleepTask.execute();
        // If no row was found for the random id, Var.Vbr[6][0] is null and Integer.valueOf throws
        // NumberFormatException here.
        if (Integer.valueOf(Var.Vbr[6][0]) == Var.checkedIndex[5][1]) {

            return true;
        } else {
            ColorProvel();
            return false;
        }

    }

    /**
     * Turns the right option green, as given by Var.Vbr row 6; a value outside 1 to 5 changes
     * nothing.
     */
    public void ColorProvel() {
        switch (Integer.valueOf(Var.Vbr[6][0])) {

            case 1:
                ra.setTextColor(Color.GREEN);
                break;

            case 2:
                rb.setTextColor(Color.GREEN);
                break;

            case 3:
                rc.setTextColor(Color.GREEN);
                break;

            case 4:
                rd.setTextColor(Color.GREEN);
                break;

            case 5:
                re.setTextColor(Color.GREEN);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending load would query the database closed here.
        if (sleepTask != null) sleepTask.cancel(true);
        // The pending task is cancelled first, so no further question load reaches the database
        // after it is released.
        myDbHelper.close();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that ViewPump interceptors apply to the views this screen
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Waits one second off the UI thread, then loads the next question on the UI thread. It is
     * started once per pick by proverka.
     */
    class SleepTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



        @Override
        protected Void doInBackground(Void... params) {
            try {
                // cancel(true) from onDestroy interrupts this sleep; the exception is only
                // printed, and the task returns normally.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // AsyncTask skips onPostExecute for a cancelled task, so a destroyed screen does not
            // load another question.
            GoButton(1);
        }
    }

}
