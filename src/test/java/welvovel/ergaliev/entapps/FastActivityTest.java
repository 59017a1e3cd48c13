/*
 * Robolectric test of the fast test, which colours options as they are answered, counts right and
 * wrong answers in the score shown in the WebView, and lists answered questions on the journal
 * screen. It reads each page through the WebView shadow's last loadDataWithBaseURL. Var.Vbr row 0,
 * column 0 holds the current question and is refreshed when the next one loads.
 */
package welvovel.ergaliev.entapps;

import android.graphics.Color;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import welvovel.ergaliev.entapps.activities.FastActivity;
import welvovel.ergaliev.entapps.activities.JournalActivity;
import welvovel.ergaliev.entapps.utilities.Var;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welvovel.ergaliev.entapps.ChooseTestFlowTest.fromHome;
import static welvovel.ergaliev.entapps.ChooseTestFlowTest.options;

@RunWith(RobolectricTestRunner.class)
public class FastActivityTest {

    private static String page(WebView w) {
        return shadowOf(w).getLastLoadDataWithBaseURL().data;
    }

    /** "right:wrong" as the score table shows them. */
    private static String score(WebView w) {
        // Takes the first two numbers that close a table cell; e.g. "<td> 1</td><td>0</td>"
        // becomes "1:0".
        return page(w).replaceAll("(?s).*?> ?(\\d+)</td>.*?>(\\d+)</td>.*", "$1:$2");
    }

    @Test
    public void rightTurnsGreenWrongRedBothCountAndTheJournalListsThem() throws Exception {
        // Set before home opens grid item 3, so the fast screen uses Химия.
        Var.predmetVbr = "Химия";
        FastActivity f = fromHome(true, 3, FastActivity.class);
        assertEquals("Жылдам тест", ((TextView) f.findViewById(R.id.title)).getText().toString());
        RadioButton[] o = options(f, R.id.raFast, R.id.rbFast, R.id.rcFast, R.id.rdFast, R.id.reFast);
        WebView wv = f.findViewById(R.id.webVaprosFast);
        assertEquals("0:0", score(wv));

        String q1 = Var.Vbr[0][0];
        // Row 6 is 1-based, so subtracting 1 gives the option index.
        int r1 = Integer.parseInt(Var.Vbr[6][0]) - 1;
        o[r1].performClick();
        assertEquals(Color.GREEN, o[r1].getCurrentTextColor());
        // All options stay locked until the next question loads; their re-enabling below is the
        // signal that it has.
        for (RadioButton r : o) assertFalse(r.isEnabled());
        // opened within the second, the journal already lists the answered question
        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_fast));
        String first = page(Robo.next(f, JournalActivity.class).findViewById(R.id.webJournal));
        assertTrue(first.contains("<h3>1) " + TextUtils.htmlEncode(q1)));
        Robo.idleUntil(() -> o[0].isEnabled());
        assertEquals("1:0", score(wv));
        // The page ends with the new question's heading.
        assertTrue(page(wv).endsWith("<h3>" + Var.Vbr[0][0] + "</h3>"));

        String q2 = Var.Vbr[0][0];
        // w2 is the option after the right one, wrapping round: r2 = 4 gives w2 = 0.
        int r2 = Integer.parseInt(Var.Vbr[6][0]) - 1, w2 = (r2 + 1) % 5;
        o[w2].performClick();
        assertEquals(Color.RED, o[w2].getCurrentTextColor());
        // A wrong answer shows red on the chosen option and green on the right one.
        assertEquals(Color.GREEN, o[r2].getCurrentTextColor());
        Robo.idleUntil(() -> o[0].isEnabled());
        assertEquals("1:1", score(wv));

        f.onOptionsItemSelected(new RoboMenuItem(R.id.action_fast));
        String journal = page(Robo.next(f, JournalActivity.class).findViewById(R.id.webJournal));
        assertTrue(journal.contains("1) " + TextUtils.htmlEncode(q1)));
        assertTrue(journal.contains("2) " + TextUtils.htmlEncode(q2)));
        assertFalse(journal.contains("<h3>3) "));
        // Two greens and one red: each question's right answer is in green, and the wrong pick for
        // question 2 is in red.
        assertEquals(2, journal.split("color:green").length - 1);
        assertEquals(1, journal.split("color:red").length - 1);
        // The red entry is the letter of the wrong option, e.g. w2 = 0 gives "A)".
        assertTrue(journal.contains("color:red;'  >" + "ABCDE".charAt(w2) + ")"));
    }
}
