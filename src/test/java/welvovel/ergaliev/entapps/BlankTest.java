/*
 * Robolectric test of adding blank forms and searching them by number. It empties the shared
 * data.photoBlank array and checks the search screen's Russian and then Kazakh labels. It then
 * adds two blanks through the add screen and runs several searches. Each search types a number,
 * clicks the button and counts the rows of the result list.
 */
package welvovel.ergaliev.entapps;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welvovel.ergaliev.entapps.activities.AddBlankActivity;
import welvovel.ergaliev.entapps.activities.PhotoActivity;
import welvovel.ergaliev.entapps.activities.SearchBlankActivity;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlankTest {

    private static String label(SearchBlankActivity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /**
     * Types the number, clicks search and returns how many rows the result list then holds.
     */
    private static int search(SearchBlankActivity s, String number) {
        ((EditText) s.findViewById(R.id.numberSearch)).setText(number);
        s.findViewById(R.id.buttonSearchBlank).performClick();
        return ((ListView) s.findViewById(R.id.listView2)).getCount();
    }

    @Test
    public void addedBlanksAreFoundByNumberAndOpen() throws Exception {
        Robo.startServer();
        data.photoBlank = new String[0];
        // Var.Kz set to false gives Russian labels; the stored Lang "kz" then makes home open the
        // search screen in Kazakh.
        Var.Kz = false;
        SearchBlankActivity search = Robolectric.buildActivity(SearchBlankActivity.class).setup().get();
        assertEquals("Поиск бланков", label(search, R.id.title));
        assertEquals("Поиск", label(search, R.id.buttonSearchBlank));
        RuntimeEnvironment.getApplication().getSharedPreferences("HomeActivity", Context.MODE_PRIVATE)
                .edit().putString("Lang", "kz").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.HomeView)).performItemClick(null, 4, 4);
        search = Robo.next(home, SearchBlankActivity.class);
        assertEquals("Бланк iздеу", label(search, R.id.title));
        assertEquals("Iздеу", label(search, R.id.buttonSearchBlank));

        for (String number : new String[] {"4711", "5820"}) {
            search.findViewById(R.id.plus).performClick();
            // The started intents come off the shadow's queue in order: a request for a result,
            // then a chooser wrapping a text/csv intent, then the add screen.
            assertTrue(shadowOf(search).getNextStartedActivityForResult().requestCode >= 0); // the file comes back
            Intent chooser = shadowOf(search).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent csv = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/csv", csv.getType());
            // The address is built from the number's first digit, e.g. 4711 gives blank-4.png.
            AddBlankActivity add = Robo.next(search, AddBlankActivity.class);
            ((EditText) add.findViewById(R.id.blankNumber)).setText(number);
            ((EditText) add.findViewById(R.id.blankAddress)).setText("http://img.example/2019/blank-" + number.charAt(0) + ".png");
            add.findViewById(R.id.buttonAddBlank).performClick();
            assertTrue(add.isFinishing());
        }
        // Each blank is stored as address#number, in the order it was added.
        assertArrayEquals(new String[] {"http://img.example/2019/blank-4.png#4711",
                "http://img.example/2019/blank-5.png#5820"}, data.photoBlank);

        assertEquals(1, search(search, "5820"));
        ListView list = search.findViewById(R.id.listView2);
        // Tapping the single hit opens PhotoActivity with the stored address#number string as its
        // url extra.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("http://img.example/2019/blank-5.png#5820",
                Robo.next(search, PhotoActivity.class).getIntent().getStringExtra("url"));
        assertEquals(1, search(search, "4711"));
        // 2019 occurs in every stored address yet finds nothing, so only the number part is
        // expected to be searched; 9999 matches no blank at all.
        assertEquals(0, search(search, "2019"));
        assertEquals(0, search(search, "9999"));
    }
}
