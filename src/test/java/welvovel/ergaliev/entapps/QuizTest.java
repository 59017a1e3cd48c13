/*
 * Exercises the quiz in BaseActivity. With a subject in Var.VbrSerPred, it fetches one question at
 * a time from the stub server and shows its text in bv and its answers in ba to be. Right answers
 * are shown in green and wrong ones in black, and an optional image appears in img. Three vote
 * buttons (plus, minus, noll) each send a vote and load the next question. Var.Kz chooses between
 * the two sets of button labels. setUp gives each test a fresh data.ID. The second test adds a
 * question through AddBaseActivity and sees it served after a pause and resume.
 */
package welvovel.ergaliev.entapps;

import android.graphics.Color;
import android.widget.EditText;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import welvovel.ergaliev.entapps.activities.AddBaseActivity;
import welvovel.ergaliev.entapps.activities.PhotoActivity;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
        Var.Kz = true;
        // nanoTime makes the value differ from test to test within a run.
        data.ID = "quiz-" + System.nanoTime();
    }

    private static void await(BaseActivity quiz, String text) {
        // The question is set asynchronously; matching the exact text proves the expected question
        // has arrived.
        Robo.idleUntil(() -> quiz.bv.getText().toString().equals(text));
    }

    /**
     * All three vote buttons must share the same enabled state.
     */
    private static void votesOn(BaseActivity quiz, boolean on) {
        for (int id : new int[] {R.id.buttonPlus, R.id.buttonMinus, R.id.buttonNull}) {
            assertEquals(on, quiz.findViewById(id).isEnabled());
        }
    }

    @Test
    public void votesAreCountedAndTheNextQuestionLoads() throws Exception {
        Var.VbrSerPred = "2";
        BaseActivity quiz = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // With Var.Kz true these are the labels; the second test sets it false and expects
        // Правильно.
        assertEquals("Дұрыс Қате Білмеймін", quiz.plus.getText() + " " + quiz.minus.getText() + " " + quiz.noll.getText());

        await(quiz, "Найдите значение выражения 2^5 − 3·4");
        votesOn(quiz, true);
        assertEquals("A)20", quiz.ba.getText().toString());
        // A is the right answer, so it is green; D is wrong and black.
        assertEquals(Color.GREEN, quiz.ba.getCurrentTextColor());
        assertEquals("D)44", quiz.bd.getText().toString());
        assertEquals(Color.BLACK, quiz.bd.getCurrentTextColor());
        // The fifth slot stays empty for a four-answer question.
        assertEquals("", quiz.be.getText().toString());
        // No image for this question, so img is hidden.
        assertFalse(quiz.img.isShown());

        // A vote loads the next question.
        quiz.plus.performClick();
        await(quiz, "Найдите площадь треугольника на рисунке (клетка 1×1)");
        assertEquals(Color.GREEN, quiz.ba.getCurrentTextColor());
        assertEquals(Color.BLACK, quiz.bb.getCurrentTextColor());
        assertTrue(quiz.img.isShown());
        quiz.img.performClick();
        // Tapping the image opens PhotoActivity with the image's URL.
        assertEquals("http://img.example/quiz-triangle-320x240.png",
                Robo.next(quiz, PhotoActivity.class).getIntent().getStringExtra("url"));

        quiz.minus.performClick();
        await(quiz, "Корни уравнения x² − 5x + 6 = 0");
        // img is hidden again for a question without an image.
        assertFalse(quiz.img.isShown());
        assertEquals(Color.BLACK, quiz.ba.getCurrentTextColor());
        assertEquals(Color.GREEN, quiz.bb.getCurrentTextColor());
        // With two right answers, both B and C turn green.
        assertEquals(Color.GREEN, quiz.bc.getCurrentTextColor());
        quiz.noll.performClick();
        // After three votes, the quiz comes back to the first question.
        await(quiz, "Найдите значение выражения 2^5 − 3·4");

        // the server's counts (plus minus null), each with one more "don't know" from here
        String[] counts = {"1 0 1", "0 1 1", "0 0 2"};
        // Ids 5, 6 and 7 are the three questions voted plus, minus and don't know, so question 7
        // reads "0 0 2".
        for (int id = 5; id <= 7; id++) {
            // Jsoup connects through the http.proxyHost and http.proxyPort that startServer set,
            // so quiz.example reaches the stub server.
            assertEquals(counts[id - 5], Jsoup.connect("http://quiz.example/golos.php?uid=t&id=" + id + "&g=2")
                    .get().select("plus, minus, null").text());
        }
    }

    @Test
    public void anAddedQuestionIsServedToTheQuiz() {
        Var.Kz = false;
        Var.VbrSerPred = "10";
        // Starting at -1 lets the wait below see the activity set the counter to 0 once subject
        // 10's load ends with nothing to show.
        Var.count_test = -1;
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity quiz = controller.get();
        Robo.idleUntil(() -> Var.count_test == 0);
        // With no question loaded, voting is disabled.
        votesOn(quiz, false);
        assertEquals("", quiz.bv.getText().toString());
        assertEquals("Правильно", quiz.plus.getText().toString());

        // The action_add menu item opens the form for adding a question.
        quiz.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        AddBaseActivity add = Robo.next(quiz, AddBaseActivity.class);
        // addOtv gets "2", the number of the right answer; answer 2 (герц) is the one shown in
        // green later.
        int[] fields = {R.id.addQuestion, R.id.addAnswer1, R.id.addOtv, R.id.addAnswer2, R.id.addAnswer3};
        String[] values = {"Единица измерения частоты", "ом", "2", "герц", "вольт"};
        // sent first with one answer, which the server refuses: the form stays open, nothing is stored
        for (int k = 0; k < fields.length; k++) {
            ((EditText) add.findViewById(fields[k])).setText(values[k]);
            // The first send happens once the question, the first answer and the right answer's
            // number are filled in.
            if (k == 2) add.findViewById(R.id.buttonAddBase).performClick();
        }
        add.findViewById(R.id.buttonAddBase).performClick();
        // The second send, with all fields filled, closes the form.
        Robo.idleUntil(add::isFinishing);
        // Only one toast was shown, so the refused first send produced none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Вопрос отправлен", ShadowToast.getTextOfLatestToast());

        // Pause and resume make the quiz load again, and the added question is now served.
        controller.pause().resume();
        await(quiz, "Единица измерения частоты");
        votesOn(quiz, true);
        // Answers keep their order: ом is A, герц is B and right, вольт is C, and D stays empty.
        assertEquals("B)герц", quiz.bb.getText().toString());
        assertEquals(Color.GREEN, quiz.bb.getCurrentTextColor());
        assertEquals(Color.BLACK, quiz.ba.getCurrentTextColor());
        assertEquals("C)вольт", quiz.bc.getText().toString());
        assertEquals("", quiz.bd.getText().toString());
    }
}
