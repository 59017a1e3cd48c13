/*
 * Shows the score and a per-question breakdown for a fixed 25-question test, and offers shortcuts
 * to other sections of the app. onCreate first opens a dialog and wires the click listeners. It
 * then reads the shared Var.Vbr table and Var.checkedIndex to build one ResModel per question,
 * counting matches in PSumma. The list goes to a PayResultAdapter in a RecyclerView and the count
 * into the result TextView. The toolbar's up button only closes this screen.
 */
package welvovel.ergaliev.entapps.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import welvovel.ergaliev.entapps.HomeActivity;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.ResModel;
import welvovel.ergaliev.entapps.grants.Grants;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utils.api.adapters.PayResultAdapter;

public class ResultTestActivity extends AppCompatActivity {
    TextView result, answers, title;
    Toolbar toolbar;
    RecyclerView lsView;
    WebView wresult;
    /**
     * Reassigned to a fresh ResModel on each loop pass, so after onCreate the field only refers to
     * the last one built.
     */
    ResModel resModel;
    PayResultAdapter adapter;
    Button finish;
    RelativeLayout mentors, university, colledgeLayout, grants, repetitors;
    /**
     * Number of questions whose chosen index equals the right index; starts at 0 and ends up in
     * the result TextView.
     */
    int PSumma = 0;
    List<ResModel> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_test);
        // The dialog opens before any view lookups and appears every time onCreate runs, including
        // after a configuration change recreates the activity.
        showDialog();
        university = (RelativeLayout) findViewById(R.id.university);
        mentors = (RelativeLayout) findViewById(R.id.mentors);
        colledgeLayout = (RelativeLayout) findViewById(R.id.colledgeLayout);
        repetitors = (RelativeLayout) findViewById(R.id.repetitors);
        grants = (RelativeLayout) findViewById(R.id.grants);
        finish = (Button) findViewById(R.id.finish);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        lsView = (RecyclerView) findViewById(R.id.list);
        questions = new ArrayList<>();

        // Переменно меняем шрифт
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");
        Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.otf");
        Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Thin.otf");
        Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.otf");


        // Each tile only starts its target activity; this screen stays on the back stack beneath
        // it.
        mentors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultTestActivity.this, Educational.class);
                startActivity(intent);
            }
        });

        university.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultTestActivity.this, VuzTabs.class);
                startActivity(intent);
            }
        });

        colledgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultTestActivity.this, College.class);
                startActivity(intent);
            }
        });

        repetitors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultTestActivity.this, Repetitor.class);
                startActivity(intent);
            }
        });

        grants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultTestActivity.this, Grants.class);
                startActivity(intent);
            }
        });

        // Starts HomeActivity without finishing this activity, unlike the toolbar's up button,
        // which only finishes.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultTestActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });


        setSupportActionBar(toolbar);
        result = findViewById(R.id.result);
        result.setTypeface(tf1);
        answers = findViewById(R.id.answers);
        answers.setTypeface(tf1);
        title = findViewById(R.id.title);
        title.setText(Var.Kz ? "Нәтиже" : "Результат");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // The loop is fixed at 25 questions, whatever the table size. Var.Vbr needs at least 25
        // columns in rows 0 and 6 and in every option row an index can point to. checkedIndex[5]
        // needs at least 26 entries because it is read at i + 1.
        for (int i = 0; i < 25; i++) {
            if (i == 25) break;

            resModel = new ResModel();

            if (questions != null) {


                // the chosen option matches the right one
                if (Integer.valueOf(Var.Vbr[6][i]) == Var.checkedIndex[5][i + 1]) {
                    // Vbr row 0 holds the question text, row 6 the right option's number as a
                    // string, and the rows named by those numbers hold the option texts. Example:
                    // Vbr[6][i] = "3" and checkedIndex[5][i + 1] = 3 counts the question and sets
                    // both answer and right answer to Vbr[3][i].
                    PSumma += 1;
                    resModel.setQuestion(Var.Vbr[0][i]);
                    resModel.setAnswer(Var.Vbr[Var.checkedIndex[5][i + 1]][i]);
                    resModel.setRightAnswer(Var.Vbr[Integer.valueOf(Var.Vbr[6][i])][i]);
                } else {
                    // A chosen index of 0 means unanswered: the answer is left empty, as
                    // PayResultActivity does, so the row shows "-".
                    if (Var.checkedIndex[5][i + 1] != 0)
                        resModel.setAnswer(Var.Vbr[Var.checkedIndex[5][i + 1]][i]);
                    else resModel.setAnswer("");
                    resModel.setQuestion(Var.Vbr[0][i]);
                    // The right-answer text is looked up the same way in both branches;
                    // Integer.valueOf throws if row 6 holds anything but an integer.
                    resModel.setRightAnswer(Var.Vbr[Integer.valueOf(Var.Vbr[6][i])][i]);

                }
                questions.add(resModel);
            }
        }


        // The adapter receives the list only after the loop, so all 25 rows exist when the
        // RecyclerView first lays out.
        adapter = new PayResultAdapter(ResultTestActivity.this, questions);
        lsView.setLayoutManager(new LinearLayoutManager(ResultTestActivity.this));
        lsView.setAdapter(adapter);


        // The count is turned into a String first, because passing an int to setText would be read
        // as a string resource id.
        result.setText(String.valueOf(PSumma));//for correct answers

        AdView mAdView = findViewById(R.id.adViewRT);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The dialog is built from R.layout.dialog. Tapping its image fills the phone dialer with a
     * preset number through ACTION_DIAL, which places no call, and then closes the dialog. The
     * dialog variable is final so the click listener can cancel it.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Добавление отзыва");
        dialog.setContentView(R.layout.dialog);

        ImageView img = (ImageView) dialog.findViewById(R.id.img);
        dialog.show();

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String dial = "tel:80000000000";
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(dial));
                startActivity(intent);
                dialog.cancel();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Up navigation only finishes, returning to whichever activity lies below on the back
            // stack.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps the context before views are inflated so ViewPump can intercept inflation for this
     * screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
