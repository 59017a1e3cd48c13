/*
 * Checks MemoryActivity, opened from home for geography. Each of the first 25 questions is shown
 * with its answer until the start panel appears and the text wraps back to the first question.
 * Starting the test then launches TestActivity with the memory extra and leaves the shared
 * question array Var.Vbr as it was.
 */
package welvovel.ergaliev.entapps;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import welvovel.ergaliev.entapps.activities.MemoryActivity;
import welvovel.ergaliev.entapps.activities.TestActivity;
import welvovel.ergaliev.entapps.utilities.Var;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static welvovel.ergaliev.entapps.ChooseTestFlowTest.fromHome;
import static welvovel.ergaliev.entapps.ChooseTestFlowTest.right;

@RunWith(RobolectricTestRunner.class)
public class MemoryActivityTest {

    @Test
    public void questionsShowTheirAnswerAndAfter25TheStartPanelTestsThem() throws Exception {
        Var.predmetVbr = "География";
        MemoryActivity m = fromHome(false, 1, MemoryActivity.class);
        TextView text = m.findViewById(R.id.memory_text), otv = m.findViewById(R.id.otvText);
        View panel = m.findViewById(R.id.panelTestStart), next = m.findViewById(R.id.buttonNext);
        for (int q = 0; q < 25; q++) {
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(Var.Vbr[0][q], text.getText().toString());
            // The expected answer comes from right, looked up in the GeoRusTest table by the
            // question's text.
            assertEquals("Ответ: " + right("GeoRusTest", Var.Vbr[0][q]), otv.getText().toString());
            next.performClick();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        // After 25 clicks the panel shows and the text is back at Vbr[0][0].
        assertEquals(Var.Vbr[0][0], text.getText().toString());

        // Keeping the array reference and a copy of its first row lets assertSame prove Var.Vbr
        // was not replaced, and lets assertArrayEquals prove its question order did not change.
        String[][] vbr = Var.Vbr;
        String[] questions = vbr[0].clone();
        m.findViewById(R.id.buttonStartTest).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("true", shadowOf(m).peekNextStartedActivity().getStringExtra("memory"));
        TestActivity test = Robo.next(m, TestActivity.class);
        assertSame(vbr, Var.Vbr);
        assertArrayEquals(questions, Var.Vbr[0]);
        // The test screen numbers the first question "1) " and pads it, hence trim.
        assertEquals("1) " + questions[0],
                ((TextView) test.findViewById(R.id.VaprosTest)).getText().toString().trim());
    }
}
