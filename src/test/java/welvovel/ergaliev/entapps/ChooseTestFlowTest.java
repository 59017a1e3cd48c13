/*
 * Robolectric tests of the subject test: choosing a subject from home, answering, changing an
 * answer, jumping between questions and reading the scored result. The helpers fromHome, right and
 * options are shared with other tests. The checks read the shared Var.Vbr arrays. Row 0 holds the
 * 25 questions, rows 1 to 5 the options, and row 6 the 1-based number of the right option, which
 * is compared with column a of the bundled table.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import welvovel.ergaliev.entapps.activities.ChooseTest;
import welvovel.ergaliev.entapps.activities.College;
import welvovel.ergaliev.entapps.activities.Educational;
import welvovel.ergaliev.entapps.activities.Repetitor;
import welvovel.ergaliev.entapps.activities.ResultTestActivity;
import welvovel.ergaliev.entapps.activities.TestActivity;
import welvovel.ergaliev.entapps.activities.VuzTabs;
import welvovel.ergaliev.entapps.grants.Grants;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.language;
import welvovel.ergaliev.entapps.utils.api.adapters.PayResultAdapter;
import welvovel.ergaliev.entapps.utils.api.adapters.holders.PayResHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseTestFlowTest {

    /** Starts home (which copies the database) in a stored language and taps a grid item. */
    static <T extends Activity> T fromHome(boolean kz, int item, Class<T> cls) throws Exception {
        // Starts the stub server and sets both Var.Kz and the stored Lang, so home and the screen
        // it opens agree on the language.
        Robo.startServer();
        Var.Kz = kz;
        RuntimeEnvironment.getApplication().getSharedPreferences("HomeActivity", 0).edit()
                .putString("Lang", kz ? "kz" : "ru").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.HomeView)).performItemClick(null, item, item);
        return Robo.next(home, cls);
    }

    /** Column a of the table's row with question v, null when the table has no such question. */
    static String right(String table, String v) {
        // Opens the copied database for one lookup and closes it in finally, so repeated calls
        // leave no handle open.
        SQLiteDatabase db = new DBCopy(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT a FROM " + table + " WHERE v = ?", new String[]{v})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    static RadioButton[] options(Activity a, int... ids) {
        RadioButton[] o = new RadioButton[ids.length];
        for (int i = 0; i < ids.length; i++) o[i] = a.findViewById(ids[i]);
        return o;
    }

    private static String shown(TestActivity t) {
        return ((TextView) t.findViewById(R.id.VaprosTest)).getText().toString().trim();
    }

    /**
     * The 1-based number of question q's right option, read from row 6.
     */
    private static int pos(int q) {
        return Integer.parseInt(Var.Vbr[6][q]);
    }

    @Test
    public void subjectTestIsAnsweredJumpedAndScored() throws Exception {
        ChooseTest choose = fromHome(false, 0, ChooseTest.class);
        assertEquals(Arrays.asList(language.VPredmetyRus), Robo.texts(choose.findViewById(R.id.listChooseTest)));

        choose = fromHome(true, 0, ChooseTest.class);
        ListView list = choose.findViewById(R.id.listChooseTest);
        assertEquals(Arrays.asList(language.VPredmetyKaz), Robo.texts(list));
        list.performItemClick(null, 4, 4);
        assertEquals("Биология", Var.predmetVbr);
        // The next intent is peeked, not popped, so Robo.next can still take it.
        assertEquals("false", shadowOf(choose).peekNextStartedActivity().getStringExtra("memory"));
        TestActivity test = Robo.next(choose, TestActivity.class);
        // 25 distinct questions were drawn.
        assertEquals(25, new HashSet<>(Arrays.asList(Var.Vbr[0])).size());
        assertEquals("Биология", ((TextView) test.findViewById(R.id.title)).getText().toString());
        for (int q = 0; q < 25; q++) assertEquals(right("BioKazTest", Var.Vbr[0][q]), Var.Vbr[pos(q)][q]);

        RadioButton[] o = options(test, R.id.raTest, R.id.rbTest, R.id.rcTest, R.id.rdTest, R.id.reTest);
        View bt1 = test.findViewById(R.id.bt1Test), bt2 = test.findViewById(R.id.bt2Test);
        // Choosing the right option of question 1 marks its strip button with mybuttonred, while
        // the question stays shown until a delay passes.
        o[pos(0) - 1].performClick();
        assertEquals(R.drawable.mybuttonred, shadowOf(bt1.getBackground()).getCreatedFromResId());
        assertTrue(shown(test).startsWith("1)"));
        Robo.idleUntil(() -> shown(test).startsWith("2)"));
        // Picks a different option, 0-based: if the right one is 3, index 3 is option 4; if it is
        // 5, index 0 is option 1.
        int wrong = pos(1) % 5;
        // changed within the second: the last answer counts and the test moves on once
        o[pos(1) - 1].performClick();
        o[wrong].performClick();
        assertEquals(R.drawable.mybuttonred, shadowOf(bt2.getBackground()).getCreatedFromResId());
        Robo.idleUntil(() -> shown(test).startsWith("3)"));
        // Waiting past the second and idling again shows that the double click moved the test on
        // only once.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(test).startsWith("3)"));
        // Jumping to 25 and back to 1 restores question 1 with its answer still checked.
        test.findViewById(R.id.bt25Test).performClick();
        bt1.performClick();
        assertEquals("1) " + Var.Vbr[0][0], shown(test));
        for (int i = 0; i < 5; i++) assertEquals(i == pos(0) - 1, o[i].isChecked());
        // the strip scrolls back to 1 and stays, the scroll towards 25 stopped
        HorizontalScrollView strip = test.findViewById(R.id.horizontalScrollViewTest);
        Robo.idleUntil(() -> strip.getScrollX() == 0);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, strip.getScrollX());
        test.findViewById(R.id.bt25Test).performClick();
        assertTrue(shown(test).startsWith("25)"));
        // Question 25 is unanswered, so no option is checked until the right one is chosen.
        for (RadioButton r : o) assertFalse(r.isChecked());
        o[pos(24) - 1].performClick();

        // The action_example menu item ends the test, opens the result screen and shows a dialog,
        // which is dismissed before the score is read.
        test.onOptionsItemSelected(new RoboMenuItem(R.id.action_example));
        ResultTestActivity result = Robo.next(test, ResultTestActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // Score 2: questions 1 and 25 are right, question 2 is wrong and the rest are unanswered.
        assertEquals("2", ((TextView) result.findViewById(R.id.result)).getText().toString());
        RecyclerView rv = result.findViewById(R.id.list);
        PayResultAdapter adapter = (PayResultAdapter) rv.getAdapter();
        assertEquals(25, adapter.getItemCount());
        PayResHolder h = adapter.createViewHolder(rv, 0);
        // Answers recorded for questions 1 to 3: the right option, the wrong option's text, and
        // "-" for unanswered.
        String[] mine = {Var.Vbr[pos(0)][0], Var.Vbr[wrong + 1][1], "-"};
        for (int q = 0; q < 3; q++) {
            adapter.bindViewHolder(h, q);
            assertEquals((q + 1) + ". " + Var.Vbr[0][q], h.quest.getText().toString());
            assertEquals("Мой ответ: " + mine[q], h.answer.getText().toString());
            assertEquals("Правильный ответ: " + Var.Vbr[pos(q)][q], h.rightAnswer.getText().toString());
        }

        // Each result row paired by index with the screen it opens.
        int[] rows = {R.id.mentors, R.id.university, R.id.colledgeLayout, R.id.repetitors, R.id.grants, R.id.finish};
        Class<?>[] opens = {Educational.class, VuzTabs.class, College.class, Repetitor.class, Grants.class,
                HomeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            result.findViewById(rows[i]).performClick();
            // Robo.next takes each started screen in turn, so each click is checked against its
            // paired class.
            Robo.next(result, opens[i].asSubclass(Activity.class));
        }
    }
}
