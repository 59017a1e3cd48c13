/*
 * Drives PayTestActivity, which loads a paid test by test_id from the stub server and shows one
 * question at a time with a RadioGroup of answers. A row of numbered buttons jumps between
 * questions, and Назад and Далее step through them. The action_example menu item passes the
 * answers given so far to PayResultActivity as a map from question index to answer index. Field a
 * holds the activity under test, so question, pick and result work on whichever activity open or
 * the test itself put there. Test 3 has no questions on the server, and the activity says so and
 * finishes.
 */
package welvovel.ergaliev.entapps;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import welvovel.ergaliev.entapps.utilities.Var;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTestActivityTest {
    /**
     * Set by open, or directly by a test, before any helper that reads it.
     */
    PayTestActivity a;

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
        Var.Kz = false;
    }

    PayTestActivity open(int id) {
        a = Robolectric.buildActivity(PayTestActivity.class,
                new Intent().putExtra("test_id", id).putExtra("name", "x")).setup().get();
        // Stops waiting once the first question is shown, or once the activity is finishing, which
        // is what the empty test does.
        Robo.idleUntil(() -> question().length() > 0 || a.isFinishing());
        return a;
    }

    String question() {
        return ((TextView) a.findViewById(R.id.VaprosTest)).getText().toString();
    }

    /**
     * Clicks the answer at that child index, 0 being the first; a pick also moves on to the next
     * question.
     */
    void pick(int answer) {
        ((RadioGroup) a.findViewById(R.id.rgTest)).getChildAt(answer).performClick();
    }

    Map<?, ?> result() {
        // Robo.next asserts that PayResultActivity was the next activity started.
        Intent i = Robo.next(a, PayResultActivity.class).getIntent();
        // Only test 1 is opened before a result is read, so the id extra must be 1.
        assertEquals(1, i.getIntExtra("id", 0));
        return (Map<?, ?>) i.getSerializableExtra("answers");
    }

    @Test
    public void answersMarkTheButtonMoveOnAndLeadToTheResult() {
        open(1);
        LinearLayout buttons = a.findViewById(R.id.hor_view);
        // Texts in layout order: title, Закончить, the six question buttons, Назад, Далее, the
        // question and its four answers.
        assertEquals(Arrays.asList("Пробное ЕНТ: Математика", "Закончить", "1", "2", "3", "4", "5", "6",
                "Назад", "Далее", "1. Чему равно 7·8?", "54", "56", "64", "48"), Robo.texts(a.findViewById(R.id.parentView)));
        pick(1);
        // The first pick answered question 1 and turned its button's text white.
        assertEquals(Color.WHITE, ((Button) buttons.getChildAt(0)).getCurrentTextColor());
        // This pick answers question 2, so the screen moves on to question 3.
        pick(1);
        assertTrue(question().startsWith("3. "));
        a.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop pass
        assertTrue(question().startsWith("4. "));
        a.findViewById(R.id.prev).performClick();
        assertTrue(question().startsWith("3. "));
        buttons.getChildAt(0).performClick();
        assertEquals("1. Чему равно 7·8?", question());
        // Going back to an answered question shows a toast with "56", the text of answer 1 picked
        // for it above.
        assertEquals("56", ShadowToast.getTextOfLatestToast());

        // Only questions 1 and 2 were answered, both with answer 1, so the map holds just those
        // two entries.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_example));
        Map<Integer, Integer> two = new HashMap<>();
        two.put(0, 1);
        two.put(1, 1);
        assertEquals(two, result());

        // Jumps to question 3 (button index 2); the picks below answer questions 3 to 6 with
        // answer 0.
        buttons.getChildAt(2).performClick();
        for (int n = 2; n < 6; n++) pick(0);
        // No menu item is used before this read, and all six questions now have answers.
        assertEquals(6, result().size());
    }

    @Test
    public void nextWhileLoadingAndPrevPastTheLastQuestionKeepTheTest() {
        // Only create runs here, so the next click below lands before the questions have loaded.
        ActivityController<PayTestActivity> c = Robolectric.buildActivity(PayTestActivity.class,
                new Intent().putExtra("test_id", 1).putExtra("name", "x")).create();
        a = c.get();
        a.findViewById(R.id.next).performClick();
        // The activity is brought the rest of the way up only after that early click.
        c.start().resume().visible();
        Robo.idleUntil(() -> question().length() > 0);
        // Six Далее clicks from question 1, then one Назад; the assertion below expects question
        // 6.
        for (int n = 0; n < 7; n++) {
            a.findViewById(n < 6 ? R.id.next : R.id.prev).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(question().startsWith("6. "));
    }

    @Test
    public void anEmptyTestSaysSoAndCloses() {
        // open returns here as soon as the activity is finishing, since no question ever arrives.
        open(3);
        // The message is looked for among all visible texts of the window.
        assertTrue(Robo.texts(a.getWindow().getDecorView()).contains(
                "Данный тест пока не заполнен вопросами. Приносим свои извинения. Попробуйте позже"));
        // The activity finishes after showing the message.
        Robo.idleUntil(() -> a.isFinishing());
    }
}
