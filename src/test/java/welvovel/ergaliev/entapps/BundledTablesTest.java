/*
 * Robolectric test that every subject, in Kazakh and in Russian, reads its own table of the
 * bundled database. For each subject it opens the test, memory and fast screens. After each one,
 * rightAt6 checks that the shared Var.Vbr arrays mark the right answer. It then searches for the
 * table's first question and expects a non-zero hit count.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welvovel.ergaliev.entapps.activities.FastActivity;
import welvovel.ergaliev.entapps.activities.MemoryActivity;
import welvovel.ergaliev.entapps.activities.SearchActivity;
import welvovel.ergaliev.entapps.activities.TestActivity;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static welvovel.ergaliev.entapps.ChooseTestFlowTest.right;

@RunWith(RobolectricTestRunner.class)
public class BundledTablesTest {

    /**
     * The table for each subject index of language.VPredmetyKaz and VPredmetyRus; the first two
     * tables are the same in both languages.
     */
    private static final String[] KZ = {"KazTest", "RusTest", "MatchKazTest", "IstKazTest", "BioKazTest",
            "GeoKazTest", "VIstKazTest", "LitKazTest", "EngKazTest", "FizKazTest", "HimKazTest"};
    private static final String[] RU = {"KazTest", "RusTest", "MatchRusTest", "IstRusTest", "BioRusTest",
            "GeoRusTest", "VIstRusTest", "LitRusTest", "EngRusTest", "FizRusTest", "HimRusTest"};

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("memory", "false")).setup().get();
    }

    /** Row 6 must point at column a of the question's own row in the table. */
    private static void rightAt6(String table, int q) {
        // Var.Vbr[0][q] holds the question and Var.Vbr[6][q] the row of Var.Vbr with its right
        // answer; e.g. "3" means Var.Vbr[3][q] must equal column a for that question.
        assertEquals(table, right(table, Var.Vbr[0][q]), Var.Vbr[Integer.parseInt(Var.Vbr[6][q])][q]);
    }

    @Test
    public void eachSubjectInBothLanguagesReadsItsTableAndRow6KeepsTheRightAnswer() throws Exception {
        // Copies the bundled database first, since the screens and the queries below read it.
        new DBCopy(RuntimeEnvironment.getApplication()).createDataBase();
        // A fresh 6×26 answer array, so no earlier test's choices carry over.
        Var.checkedIndex = new int[6][26];
        for (boolean kz : new boolean[]{true, false}) {
            Var.Kz = kz;
            String[] subjects = kz ? language.VPredmetyKaz : language.VPredmetyRus;
            for (int i = 0; i < subjects.length; i++) {
                Var.predmetVbr = subjects[i];
                String table = (kz ? KZ : RU)[i];
                start(TestActivity.class);
                for (int q = 0; q < 25; q++) rightAt6(table, q);
                start(MemoryActivity.class);
                rightAt6(table, 0);
                start(FastActivity.class);
                rightAt6(table, 0);

                SQLiteDatabase db = new DBCopy(RuntimeEnvironment.getApplication()).getReadableDatabase();
                // The question of row 1 is typed into the search field, and the result text, in
                // the form label: count, is read straight after.
                Cursor c = db.rawQuery("SELECT v FROM " + table + " WHERE _id = 1", null);
                c.moveToFirst();
                SearchActivity s = start(SearchActivity.class);
                ((TextView) s.findViewById(R.id.searchEdit)).setText(c.getString(0));
                c.close();
                db.close();
                String found = ((TextView) s.findViewById(R.id.findResult)).getText().toString();
                assertEquals(table, kz ? "Табылды" : "Найдено", found.split(": ")[0]);
                assertNotEquals(table, "0", found.split(": ")[1]);
            }
        }
    }
}
