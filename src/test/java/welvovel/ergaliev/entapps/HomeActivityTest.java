/*
 * Tests HomeActivity's grid language and its copy of the bundled database on first start. The
 * language test makes the static Var.Kz and the stored "Lang" entry disagree. It shows that the
 * stored entry picks the grid menu, and that each click on the flag button swaps the menu and
 * writes the new code back. The second test opens the copied ent.db read-only and checks that one
 * of its tables has rows.
 */
package welvovel.ergaliev.entapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.language;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The same "HomeActivity" preference file the activity uses, fetched in setUp so tests can
     * write it before building the activity and read it after clicks.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("HomeActivity", Context.MODE_PRIVATE);
    }

    /**
     * Copies each adapter item, in adapter order, into a String array so that assertArrayEquals
     * can compare it with the language menu arrays.
     */
    private static String[] items(HomeActivity home) {
        ListAdapter adapter = ((GridView) home.findViewById(R.id.HomeView)).getAdapter();
        String[] items = new String[adapter.getCount()];
        for (int i = 0; i < items.length; i++) items[i] = (String) adapter.getItem(i);
        return items;
    }

    @Test
    public void gridFollowsTheStoredLanguageAndTheFlagSwitchesAndStoresIt() {
        // Var.Kz says Russian while the stored code says Kazakh; the Kazakh grid that follows
        // shows the stored value wins.
        Var.Kz = false;
        prefs.edit().putString("Lang", "kz").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertArrayEquals(language.HomeViewMenuKaz, items(home));
        assertEquals(12, items(home).length);

        Button flag = home.findViewById(R.id.flag);
        flag.performClick();
        assertArrayEquals(language.HomeViewMenuRus, items(home));
        // Each flag click writes the code of the language now shown, "ru" here, and "kz" after the
        // next click.
        assertEquals("ru", prefs.getString("Lang", ""));
        flag.performClick();
        assertArrayEquals(language.HomeViewMenuKaz, items(home));
        assertEquals("kz", prefs.getString("Lang", ""));

        // The reverse disagreement: the stored "ru" wins over Var.Kz, and while Russian is shown
        // the flag reads "KZ".
        Var.Kz = true;
        prefs.edit().putString("Lang", "ru").commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertArrayEquals(language.HomeViewMenuRus, items(home));
        flag = home.findViewById(R.id.flag);
        assertEquals("KZ", flag.getText().toString());
        flag.performClick();
        assertArrayEquals(language.HomeViewMenuKaz, items(home));
    }

    @Test
    public void firstStartCopiesTheBundledDatabaseAndStoresItsVersion() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first build stores the database version "5" under "ver".
        assertEquals("5", prefs.getString("ver", ""));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("ent.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // A positive row count shows the file holds the bundled data and is not a newly created
        // empty database.
        Cursor c = db.rawQuery("SELECT count(*) FROM BioKazTest", null);
        assertTrue(c.moveToFirst() && c.getInt(0) > 0);
        c.close();
        db.close();
    }
}
