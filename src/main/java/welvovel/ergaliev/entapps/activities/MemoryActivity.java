/*
 * Shows random questions from the selected subject's SQLite table with their answers, for
 * memorising. Each question is also stored, with shuffled options, in the shared `Var.Vbr` grid
 * for a later test. `onCreate` opens the database, localises labels by `Var.Kz` and shows the
 * first question. Each "next" click shows another. Every few dozen questions an interstitial ad is
 * shown and reloaded. The start-test button opens `TestActivity` with a `"memory"` extra.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import welvovel.ergaliev.entapps.DBCopy;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;

public class MemoryActivity extends AppCompatActivity implements View.OnClickListener {

	TextView text;
	TextView otv;
	TextView title;
	Button next;
	LinearLayout panel;
	/**
	 * The helper owns the database; it is closed in `onDestroy`, which ends use of `db` as well.
	 */
	DBCopy myDbHelper;
	SQLiteDatabase db;
	Toolbar toolbar;
	private static final String TAG = "Logs";
	/**
	 * `countClick` counts calls to `sostVbr`, and an ad shows when it reaches `showAd`, which then
	 * grows by ten. The first ad comes on the 21st call, the next 29 calls later, then 39.
	 */
	int countClick = 0;
	int showAd = 20;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memory);



		myDbHelper = new DBCopy(this);
		db = myDbHelper.getWritableDatabase();
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		title = (TextView) findViewById(R.id.title);
		title.setText((Var.Kz) ? "Жаттап алу" : "Запомнить");
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		panel = findViewById(R.id.panelTestStart);
		// A fresh grid on each creation: row 0 holds the question, rows 1 to 5 the options, row 6
		// the 1-based row of the correct option. Each of the 25 columns is one question.
		Var.Vbr = new String[7][25];
		text = (TextView) findViewById(R.id.memory_text);
		otv = (TextView) findViewById(R.id.otvText);
		next = (Button) findViewById(R.id.buttonNext);
		Button btn = (Button) findViewById(R.id.buttonStartTest);
		btn.setOnClickListener(this);
		btn.setText(Var.Kz ? "Cынақ" : "Тест");
		next.setOnClickListener(this);
		next.setText((Var.Kz) ? "Ары қарай >>" : "Далее >>");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Loads an ad ahead of time so `show` in `sostVbr` has one ready. It is reloaded right
		// after each show.
		requestNewInterstitial();


		sostVbr();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonNext) {
			sostVbr();

		}
		if (v.getId() == R.id.buttonStartTest) {
			// Hides the prompt before leaving, and the flag tells the next screen it was started
			// from memorising mode.
			panel.setVisibility(View.GONE);
			Intent intent = new Intent(MemoryActivity.this, TestActivity.class);
			intent.putExtra("memory", "true");
			startActivity(intent);

		}
	}

	/**
	 * Next free column in `Var.Vbr`. After 25 stored questions it wraps to 0 on the following one
	 * and shows the test prompt.
	 */
	int rowIndex = 0;

	public void sostVbr() {
		if (countClick == showAd) {
			showAd = showAd + 10;
			countClick = 1;
			mInterstitialAd.show();
			requestNewInterstitial();
		}
		countClick++;
		Log.d(TAG, "sost");
		// table name of the selected subject
		String Vbl = null;
		switch (Var.predmetVbr) {
			case "Математика":
				Vbl = Var.Kz ? "MatchKazTest" : "MatchRusTest";
				break;
			case "Биология":
				Vbl = Var.Kz ? "BioKazTest" : "BioRusTest";
				break;
			case "Физика":
				Vbl = Var.Kz ? "FizKazTest" : "FizRusTest";
				break;
			case "Химия":
				Vbl = Var.Kz ? "HimKazTest" : "HimRusTest";
				break;
			case "Дүние жүзі тарихы":
				Vbl = "VIstKazTest";
				break;
			case "Всемирная история":
				Vbl = "VIstRusTest";
				break;
			case "Литература":
				Vbl = "LitRusTest";
				break;
			case "География":
				Vbl = Var.Kz ? "GeoKazTest" : "GeoRusTest";
				break;
			case "Қазақ тілі":
				Vbl = "KazTest";
				break;
			case "Орыс тілі":
				Vbl = "RusTest";
				break;
			case "Русский язык":
				Vbl = "RusTest";
				break;
			case "Қазақстан тарихы":
				Vbl = "IstKazTest";
				break;
			case "Қазақ әдебиеті":
				Vbl = "LitKazTest";
				break;
			case "Казахский язык":
				Vbl = "KazTest";
				break;
			case "История Казахстана":
				Vbl = "IstRusTest";
				break;
			case "Английский язык":
				Vbl = "EngRusTest";
				break;
			case "Ағылшын тілі":
				Vbl = "EngKazTest";
				break;
		}


		Cursor query = db.query(Vbl, null, null, null, null, null, null);

		// Picks `_id` from 1 to the row count: with 100 rows and `Math.random()` 0.537, x becomes
		// 53, then 54, giving `"_id = 54"`.
		int x = query.getCount();
		// Slot 0 to 4 where the correct answer `a` will be placed among the options.
		int rand = 0 + (int) (Math.random() * 5);
		x = 0 + (int) (Math.random() * x);
		x += 1;
		String wl = "_id = " + String.valueOf(x);
		query.close();
		// Re-queries for only the chosen row; if no row has that `_id`, nothing is shown or
		// stored.
		query = db.query(Vbl, null, wl, null, null, null, null);

		if (query.moveToFirst()) {
			if (rowIndex == 25) {
				rowIndex = 0;
				panel.setVisibility(View.VISIBLE);
			}

			do {
				// Column `a` is read as the correct answer, shown here and placed by `rand` below.
				text.setText(Html.fromHtml(query.getString(query.getColumnIndex("v"))));
				otv.setText(Html.fromHtml((Var.Kz ? "Жауап" : "Ответ") + ": " + query.getString(query.getColumnIndex("a"))));
				Var.Vbr[0][rowIndex] = query.getString(query.getColumnIndex("v"));

				// Column `a` moves to row `rand + 1` and the others keep their order. For example,
				// `rand` 2 stores b, c, a, d, e, and row 6 gets `"3"`.
				switch (rand) {
					case 0:
						Var.Vbr[1][rowIndex] = query.getString(query.getColumnIndex("a"));
						Var.Vbr[2][rowIndex] = query.getString(query.getColumnIndex("b"));
						Var.Vbr[3][rowIndex] = query.getString(query.getColumnIndex("c"));
						Var.Vbr[4][rowIndex] = query.getString(query.getColumnIndex("d"));
						Var.Vbr[5][rowIndex] = query.getString(query.getColumnIndex("e"));
						break;
					case 1:
						Var.Vbr[1][rowIndex] = query.getString(query.getColumnIndex("b"));
						Var.Vbr[2][rowIndex] = query.getString(query.getColumnIndex("a"));
						Var.Vbr[3][rowIndex] = query.getString(query.getColumnIndex("c"));
						Var.Vbr[4][rowIndex] = query.getString(query.getColumnIndex("d"));
						Var.Vbr[5][rowIndex] = query.getString(query.getColumnIndex("e"));
						break;
					case 2:
						Var.Vbr[1][rowIndex] = query.getString(query.getColumnIndex("b"));
						Var.Vbr[2][rowIndex] = query.getString(query.getColumnIndex("c"));
						Var.Vbr[3][rowIndex] = query.getString(query.getColumnIndex("a"));
						Var.Vbr[4][rowIndex] = query.getString(query.getColumnIndex("d"));
						Var.Vbr[5][rowIndex] = query.getString(query.getColumnIndex("e"));
						break;
					case 3:
						Var.Vbr[1][rowIndex] = query.getString(query.getColumnIndex("b"));
						Var.Vbr[2][rowIndex] = query.getString(query.getColumnIndex("c"));
						Var.Vbr[3][rowIndex] = query.getString(query.getColumnIndex("d"));
						Var.Vbr[4][rowIndex] = query.getString(query.getColumnIndex("a"));
						Var.Vbr[5][rowIndex] = query.getString(query.getColumnIndex("e"));
						break;
					case 4:
						Var.Vbr[1][rowIndex] = query.getString(query.getColumnIndex("b"));
						Var.Vbr[2][rowIndex] = query.getString(query.getColumnIndex("c"));
						Var.Vbr[3][rowIndex] = query.getString(query.getColumnIndex("d"));
						Var.Vbr[4][rowIndex] = query.getString(query.getColumnIndex("e"));
						Var.Vbr[5][rowIndex] = query.getString(query.getColumnIndex("a"));
						break;
				}
				Var.Vbr[6][rowIndex] = String.valueOf(rand + 1);
				}
				while (query.moveToNext());
				// Advances once per displayed question, after the row has been written.
				rowIndex++;
		}
		query.close();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Finishes and returns true so the up arrow does not go on to default handling.
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onDestroy() {
		myDbHelper.close();
		super.onDestroy();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

}
