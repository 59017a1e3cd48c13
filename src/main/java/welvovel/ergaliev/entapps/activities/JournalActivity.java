/*
 * Renders a review of a question set as HTML in a WebView. onCreate walks the shared Var lists by
 * index and builds one boxed card per question with its number, its text and five options A to E.
 * Each option is coloured green or red from the Var.of and Var.chf entries at that index. The page
 * is a UTF-8 meta tag followed by the cards, every inserted text passes through htmlText, and the
 * home button closes the screen.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.utilities.Var;

public class JournalActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView title;

    String html,htmlBall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        title= findViewById(R.id.title);
        title.setText(Var.Kz?"Журнал": "Журнал");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both strings start empty; htmlBall only ever receives the charset meta tag, which is put
        // in front of the cards at load time.
        htmlBall="";
        html="";

        WebView view = (WebView) findViewById(R.id.webJournal);
        int i=0;
        // Covers every answered question (one Var.chf entry each); the question still waiting for
        // an answer has no entry yet. The second test is always true whenever the first holds.
        while(i<Var.chf.size() && i!=Var.qf.size()){
           html+="<div width=\"100%\" style=\"box-shadow: 0 0 10px rgba(0,0,0,0.5); padding: 10px; \">";
           // Var.qf, Var.of and the five option lists must have an entry at every index the loop
           // reaches; a shorter list makes get throw IndexOutOfBoundsException.
           html+="<h3>"+ (i+1) +") " +htmlText(Var.qf.get(i))+"</h3>";

           html+= "<p width=\"100%\"  ></p>"+"<div width=\"100%\"   style=\"background: #000;height:3px;\"></div>";

           // For each letter the Var.of entry is checked before the Var.chf entry, so green wins
           // when both equal that option. For example, of "3" and chf "1" give A red, C green and
           // B, D, E plain. Integer.valueOf throws NumberFormatException on a non-numeric entry.
           if (Integer.valueOf(Var.of.get(i)) == 1) {
               html += "<h5> <span style='color:green;'  >A)" + htmlText(Var.af.get(i)) + "</span></h5>";

           } else if (1 == Integer.valueOf(Var.chf.get(i))) {
               html += "<h5> <span style='color:red;'  >A)" + htmlText(Var.af.get(i)) + "</span></h5>";
           } else {
               html += "<h5> <span  >A)</span>" + htmlText(Var.af.get(i)) + "</h5>";
           }
           if (Integer.valueOf(Var.of.get(i)) == 2) {
               html += "<h5> <span style='color:green;'  >B)" + htmlText(Var.bf.get(i)) + "</span></h5>";
           } else if (2 == Integer.valueOf(Var.chf.get(i))) {
               html += "<h5> <span style='color:red;'  >B)" + htmlText(Var.bf.get(i)) + "</span></h5>";
           } else {
               html += "<h5> <span  >B)</span>" + htmlText(Var.bf.get(i)) + "</h5>";
           }
           if (Integer.valueOf(Var.of.get(i)) == 3) {
               html += "<h5> <span style='color:green;'  >C)" + htmlText(Var.cf.get(i)) + "</span></h5>";
           } else if (3 == Integer.valueOf(Var.chf.get(i))) {
               html += "<h5> <span style='color:red;'  >C)" + htmlText(Var.cf.get(i)) + "</span></h5>";
           } else {
               html += "<h5> <span  >C)</span>" + htmlText(Var.cf.get(i)) + "</h5>";
           }
           if (Integer.valueOf(Var.of.get(i)) == 4) {
               html += "<h5> <span style='color:green;'  >D)" + htmlText(Var.df.get(i)) + "</span></h5>";
           } else if (4 == Integer.valueOf(Var.chf.get(i))) {
               html += "<h5> <span style='color:red;'  >D)" + htmlText(Var.df.get(i)) + "</span></h5>";
           } else {
               html += "<h5> <span  >D)</span>" + htmlText(Var.df.get(i)) + "</h5>";
           }
           if (Integer.valueOf(Var.of.get(i)) == 5) {
               html += "<h5> <span style='color:green;'  >E)" + htmlText(Var.ef.get(i)) + "</span></h5>";
           } else if (5 == Integer.valueOf(Var.chf.get(i))) {
               html += "<h5> <span style='color:red;'  >E)" + htmlText(Var.ef.get(i)) + "</span></h5>";
           } else {
               html += "<h5> <span  >E)</span>" + htmlText(Var.ef.get(i)) + "</h5>";
           }
           html+="</div>" +
                   "<br>";
           i++;
        }
        htmlBall+="<meta charset=\"utf-8\">";
        // A null base URL loads the page with about:blank as its base. With no entries in Var.chf
        // the loop adds nothing, and the page holds only the meta tag.
        view.loadDataWithBaseURL(null,htmlBall+html,"text/html", "utf-8",null);
    }

    /**
     * htmlEncode escapes characters such as <, > and & so that question and option text shows
     * literally instead of becoming markup; String.valueOf turns a null entry into the text
     * "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:

                finish();
                // Returning true marks the home press as handled, so the base class is not
                // consulted for it.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
