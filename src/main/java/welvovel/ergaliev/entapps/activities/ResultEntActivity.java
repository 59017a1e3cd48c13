/*
 * Builds a read-only review of a finished test as one HTML page and shows it in a WebView.
 * onCreate walks every question held in the shared Var lists, where index i in question, i, o and
 * a through h all describe the same question. It marks each option as plain, green or red from the
 * option numbers in Var.o and the letters stored in Var.check. The page is built in one
 * StringBuilder and loaded once at the end. The other methods handle the toolbar's up button and
 * wrap the context for ViewPump.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import welvovel.ergaliev.entapps.HomeActivity;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;

/**
 * Holds no test data of its own: every question, option and selection is read from static fields
 * of Var, which must already be filled when onCreate runs.
 */
public class ResultEntActivity extends AppCompatActivity {
    WebView wresult;
    Toolbar toolbar;
    TextView title;
    /**
     * Incremented once per question in onCreate, so after the loop it equals Var.question.size();
     * each new activity instance starts it at 0.
     */
    int PSumma = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_ent);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        title = findViewById(R.id.title);
        // Var.Kz picks which of the two fixed title strings is shown; the toolbar's own title is
        // hidden below, so only this TextView shows a title.
        title.setText(Var.Kz ? "Нәтиже" : "Результат");
        Log.v("ENTAPP", "start");
        // These calls rely on setSupportActionBar having run above; without it getSupportActionBar
        // returns null.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        StringBuilder sbuilder = new StringBuilder();
        AdView mAdView = findViewById(R.id.adViewRe);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        wresult = findViewById(R.id.webent);
        // Var.question sets the count. Every other Var list read by index i must have at least as
        // many entries, and Var.check at least one more because it is read at i + 1, or the
        // lookups throw.
        for (int i = 0; i < Var.question.size(); i++) {
            if (i == Var.question.size()) break;
            PSumma += 1;
            // option state: 0 = plain, 1 = green (checked), 2 = red (not checked)
            int ra = 0;
            int rb = 0;
            int rc = 0;
            int rd = 0;
            int re = 0;
            int rf = 0;
            int rg = 0;
            int rh = 0;
            //select offers number list
            String[] offerNum = Var.o.get(i).split(",");
            // Each question becomes one shadowed block: a numbered heading, an optional image, a
            // black rule, then its option lines, closed again after the last option.
            sbuilder.append("<div width=\"100%\" style=\"box-shadow: 0 0 10px rgba(0,0,0,0.5); padding: 10px; \">");
            sbuilder.append("<h3>").append(i + 1).append(") ").append(Var.question.get(i)).append("</h3>");
            // An empty image string means no picture; otherwise the string is placed as-is into
            // the img src attribute.
            if (Var.i.get(i).length() > 0) {
                sbuilder.append("<br><img width=\"100%\" src='").append(Var.i.get(i)).append("' />");
            }
            sbuilder.append("<p width=\"100%\"  ></p><div width=\"100%\"   style=\"background: #000;height:3px;\"></div>");
            Log.d("ENTAPP", String.valueOf(offerNum.length));
            // Each entry names one option by number, 1 for a up to 8 for h. Integer.valueOf throws
            // NumberFormatException for any entry that is not a plain integer, such as one with a
            // space after the comma, or the single empty entry that split returns for an empty
            // Var.o string. Numbers outside 1 to 8 hit default and change nothing. A listed option
            // turns green when its lowercase letter appears anywhere in Var.check[i + 1]. Example:
            // o = "1,3" and check[i + 1] = "ab" gives A green, C red, and B plain because 2 is not
            // listed.
            for (String anOfferNum : offerNum) {
                switch (Integer.valueOf(anOfferNum)) {
                    case 1:
                        ra = Var.check[(i + 1)].contains("a") ? 1 : 2;
                        break;
                    case 2:
                        rb = Var.check[(i + 1)].contains("b") ? 1 : 2;
                        break;
                    case 3:
                        rc = Var.check[(i + 1)].contains("c") ? 1 : 2;
                        break;
                    case 4:
                        rd = Var.check[(i + 1)].contains("d") ? 1 : 2;
                        break;
                    case 5:
                        re = Var.check[(i + 1)].contains("e") ? 1 : 2;
                        break;
                    case 6:
                        rf = Var.check[(i + 1)].contains("f") ? 1 : 2;
                        break;
                    case 7:
                        rg = Var.check[(i + 1)].contains("g") ? 1 : 2;
                        break;
                    case 8:
                        rh = Var.check[(i + 1)].contains("h") ? 1 : 2;
                        break;
                    default:
                        break;
                }
            }
            // Each option line is written only when its text is non-empty, so a question with
            // fewer options simply has fewer lines. In the plain state only the letter sits in the
            // span; in the coloured states the span covers both letter and text, so the whole line
            // takes the colour.
            if (Var.a.get(i).length() > 0) {
                if (ra == 0) {
                    sbuilder.append("<h5> <span  >A)</span>").append(Var.a.get(i)).append("</h5>");
                }
                if (ra == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >A)").append(Var.a.get(i)).append("</span></h5>");
                }
                if (ra == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >A)").append(Var.a.get(i)).append("</span></h5>");
                }
            }
            if (Var.b.get(i).length() > 0) {
                if (rb == 0) {
                    sbuilder.append("<h5> <span  >B)</span>").append(Var.b.get(i)).append("</h5>");
                }
                if (rb == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >B)").append(Var.b.get(i)).append("</span></h5>");
                }
                if (rb == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >B)").append(Var.b.get(i)).append("</span></h5>");
                }
            }
            if (Var.c.get(i).length() > 0) {
                if (rc == 0) {
                    sbuilder.append("<h5> <span  >C)</span>").append(Var.c.get(i)).append("</h5>");
                }
                if (rc == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >C)").append(Var.c.get(i)).append("</span></h5>");
                }
                if (rc == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >C)").append(Var.c.get(i)).append("</span></h5>");
                }
            }
            if (Var.d.get(i).length() > 0) {
                if (rd == 0) {
                    sbuilder.append("<h5> <span >D)</span>").append(Var.d.get(i)).append("</h5>");
                }
                if (rd == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >D)").append(Var.d.get(i)).append("</span></h5>");
                }
                if (rd == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >D)").append(Var.d.get(i)).append("</span></h5>");
                }
            }
            if (Var.e.get(i).length() > 0) {
                if (re == 0) {
                    sbuilder.append("<h5> <span  >E)</span>").append(Var.e.get(i)).append("</h5>");
                }
                if (re == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >E)").append(Var.e.get(i)).append("</span></h5>");
                }
                if (re == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >E)").append(Var.e.get(i)).append("</span></h5>");
                }
            }
            if (Var.f.get(i).length() > 0) {
                if (rf == 0) {
                    sbuilder.append("<h5> <span  >F)</span>").append(Var.f.get(i)).append("</h5>");
                }
                if (rf == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >F)").append(Var.f.get(i)).append("</span></h5>");
                }
                if (rf == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >F)").append(Var.f.get(i)).append("</span></h5>");
                }
            }
            if (Var.g.get(i).length() > 0) {
                if (rg == 0) {
                    sbuilder.append("<h5> <span  >G)</span>").append(Var.g.get(i)).append("</h5>");
                }
                if (rg == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >G)").append(Var.g.get(i)).append("</span></h5>");
                }
                if (rg == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >G)").append(Var.g.get(i)).append("</span></h5>");
                }
            }
            if (Var.h.get(i).length() > 0) {
                if (rh == 0) {
                    sbuilder.append("<h5> <span  >H)</span>").append(Var.h.get(i)).append("</h5>");
                }
                if (rh == 1) {
                    sbuilder.append("<h5> <span style='color:green;' >H)").append(Var.h.get(i)).append("</span></h5>");
                }
                if (rh == 2) {
                    sbuilder.append("<h5> <span style='color:red;' >H)").append(Var.h.get(i)).append("</span></h5>");
                }
            }
            sbuilder.append("</div><br>");
        }

        // The meta tag declares UTF-8 inside the page as well, matching the encoding argument, so
        // non-ASCII text in questions and options renders correctly.
        String pish = "";
        pish += "<meta charset=\"utf-8\">";
        // The whole page is built before this single call, so nothing appears until every question
        // has been processed; the base URL and history URL are both passed as null.
        wresult.loadDataWithBaseURL(null, pish + sbuilder, "text/html", "utf-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Up navigation starts HomeActivity explicitly and then finishes this screen, rather
            // than only returning to whichever activity launched it.
            case android.R.id.home:
                startActivity(new Intent(ResultEntActivity.this, HomeActivity.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ViewPump must wrap the context here, because attachBaseContext runs before onCreate inflates
     * the layout, so its interceptors apply to every view this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
