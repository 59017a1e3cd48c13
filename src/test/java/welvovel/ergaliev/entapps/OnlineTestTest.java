/*
 * Drives the online test flow under Robolectric against the stub server that Robo starts, with
 * Var.Kz set to false. The flow runs from picking a subject in ChooseTest, through LoadingActivity
 * handing over to EntActivity, to answering four questions with checkbox options. It ends by
 * reading the HTML that ResultEntActivity loads into its WebView. Static fields in Var carry the
 * subject and the checked letters from screen to screen, so setUp resets Var.Kz before each test.
 * The second test points the HTTP proxy at a closed port and expects an empty test with an empty
 * result page.
 */
package welvovel.ergaliev.entapps;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import welvovel.ergaliev.entapps.activities.ChooseTest;
import welvovel.ergaliev.entapps.activities.EntActivity;
import welvovel.ergaliev.entapps.activities.LoadingActivity;
import welvovel.ergaliev.entapps.activities.ResultEntActivity;
import welvovel.ergaliev.entapps.activities.TestActivity;

import welvovel.ergaliev.entapps.utilities.Var;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineTestTest {
    /**
     * Index k stands for option letter "abcdefgh".charAt(k), so 0 is caEnt and 7 is chEnt; shown
     * and check both rely on this order.
     */
    private static final int[] OPTIONS = {R.id.caEnt, R.id.cbEnt, R.id.ccEnt, R.id.cdEnt,
            R.id.ceEnt, R.id.cfEnt, R.id.cgEnt, R.id.chEnt};

    @Before
    public void setUp() throws Exception {
        // Only the first call in the JVM launches the server; later calls return at once, so
        // calling it in each setUp is harmless.
        Robo.startServer();
        Var.Kz = false;
    }

    /** The letters of the options shown. */
    private static String shown(EntActivity ent) {
        StringBuilder s = new StringBuilder();
        for (int k = 0; k < OPTIONS.length; k++) {
            // isShown is true only when the view and all its ancestors are visible, so the string
            // lists what the current question displays, for example "abcd" for four options.
            if (ent.findViewById(OPTIONS[k]).isShown()) s.append("abcdefgh".charAt(k));
        }
        return s.toString();
    }

    private static void check(EntActivity ent, int... options) {
        // Each index performs a click, which toggles the checkbox; naming the same index twice
        // leaves it unchecked.
        for (int k : options) ent.findViewById(OPTIONS[k]).performClick();
    }

    private static String text(EntActivity ent, int id) {
        return ((TextView) ent.findViewById(id)).getText().toString();
    }

    private static EntActivity load() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        CircleProgress ring = loading.findViewById(R.id.circle_progress);
        // Waits for both the ring to move and the next activity to be queued; Robo.next then
        // builds EntActivity from that very intent.
        Robo.idleUntil(() -> ring.getProgress() > 0 && shadowOf(loading).peekNextStartedActivity() != null);
        return Robo.next(loading, EntActivity.class);
    }

    private static String result(EntActivity ent) {
        ent.findViewById(R.id.finishEnt).performClick();
        ResultEntActivity result = Robo.next(ent, ResultEntActivity.class);
        // The page is taken from Robolectric's record of the last loadDataWithBaseURL call on the
        // WebView.
        return shadowOf((WebView) result.findViewById(R.id.webent)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theChosenSubjectsTestIsAnsweredAndMarked() {
        ChooseTest choose = Robolectric.buildActivity(ChooseTest.class).setup().get();
        ((ListView) choose.findViewById(R.id.listChooseTest)).performItemClick(null, 2, 2);
        assertEquals("2", Var.VbrSerPred);
        assertEquals("Математика", Var.predmetVbr);
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        // The memory extra travels as the string "false", not as a boolean.
        assertEquals("false", started.getStringExtra("memory"));

        EntActivity ent = load();
        assertEquals("1 / 4", text(ent, R.id.numberEnt));
        assertEquals("Вычислите: 15% от 240", text(ent, R.id.questionEnt));
        assertEquals("abcd", shown(ent));
        // Назад stays disabled on the first question.
        assertFalse(ent.findViewById(R.id.prevEnt).isEnabled());
        check(ent, 0);
        View next = ent.findViewById(R.id.nextEnt);
        next.performClick();
        assertEquals("abcdef", shown(ent));
        check(ent, 0, 2);
        next.performClick();
        // The third question shows an image; no option is checked on it.
        assertTrue(ent.findViewById(R.id.imageEnt).isShown());
        next.performClick();
        assertEquals("4 / 4", text(ent, R.id.numberEnt));
        assertEquals("abcdefgh", shown(ent));
        // Далее is disabled on the last question, 4 / 4.
        assertFalse(next.isEnabled());
        check(ent, 1, 2);
        ent.findViewById(R.id.prevEnt).performClick();
        ent.findViewById(R.id.prevEnt).performClick();
        // Two steps back land on question 2, whose boxes a and c still show as checked.
        assertTrue(((CheckBox) ent.findViewById(R.id.ccEnt)).isChecked());
        assertFalse(((CheckBox) ent.findViewById(R.id.cbEnt)).isChecked());
        // Traced from the clicks above: question 1 gave "a", question 2 "ac", question 3 nothing
        // and question 4 "bc"; slot 0 stays empty.
        assertArrayEquals(new String[] {"", "a", "ac", "", "bc"}, Var.check);

        String html = result(ent);
        // The green fragments fall on options checked above (A of question 1, A and C of 2, C of
        // 4). The red ones fall on options left unchecked (E of 2, A of 3, D, G and H of 4). B of
        // question 4 was checked but appears in a plain span.
        for (String part : new String[] {"1) Вычислите: 15% от 240", "green;' >A)36",
                "green;' >A)2<", "<span  >B)</span>9", "green;' >C)13", "red;' >E)29",
                "red;' >A)14", "src='http://img.example/test-rect-320x240.png'",
                "<span  >B)</span>2<", "green;' >C)3<", "red;' >D)5", "red;' >G)4", "red;' >H)2.5"}) {
            assertTrue(part, html.contains(part));
        }
    }

    @Test
    public void withTheServerStoppedTheTestIsEmpty() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 yields a free port; once the socket closes, nothing listens there, so
        // proxied requests fail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // load skips ChooseTest, so the subject is set here by hand.
            Var.VbrSerPred = "2";
            EntActivity ent = load();
            assertEquals("0 / 0", text(ent, R.id.numberEnt));
            assertEquals("", shown(ent));
            assertFalse(ent.findViewById(R.id.nextEnt).isEnabled());
            // With no questions, the result page holds only the charset tag.
            assertEquals("<meta charset=\"utf-8\">", result(ent));
        } finally {
            // Restores the stub server's port so later tests in the same JVM reach it again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
