/*
 * Checks SearchActivity, opened for Биология through the fromHome helper. It runs the search as
 * text is typed into its MyEditText. Two letters give no search at all. For longer input every
 * word must be found, each match is wrapped in a red font tag, and the count appears in
 * findResult.
 */
package welvovel.ergaliev.entapps;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import welvovel.ergaliev.entapps.activities.SearchActivity;
import welvovel.ergaliev.entapps.utilities.MyEditText;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utilities.searchItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static welvovel.ergaliev.entapps.ChooseTestFlowTest.fromHome;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void everyTypedWordMustMatchAndIsMarked() throws Exception {
        // The subject must be set before the activity opens.
        Var.predmetVbr = "Биология";
        SearchActivity s = fromHome(false, 2, SearchActivity.class);
        EditText ed = s.findViewById(R.id.searchEdit);
        assertTrue(ed instanceof MyEditText);
        TextView found = s.findViewById(R.id.findResult);
        ListView list = s.findViewById(R.id.listSearch);

        // A two-letter input shows no count and sets no adapter.
        ed.setText("кл");
        assertEquals("", found.getText().toString());
        assertNull(list.getAdapter());

        // two question rows and one row of the search table hold both words
        ed.setText("клетк крови");
        // The label shows the count of matched items.
        assertEquals("Найдено: 3", found.getText().toString());
        ListAdapter items = list.getAdapter();
        assertEquals(3, items.getCount());
        for (int i = 0; i < 3; i++) {
            // Lowercased so the check doesn't depend on the case of the markup or the text.
            String name = ((searchItem) items.getItem(i)).name.toLowerCase();
            assertTrue(name, name.contains("'red'>клетк</font>") && name.contains("'red'>крови</font>"));
        }
        assertTrue(((searchItem) items.getItem(0)).name.endsWith(" : эритроциты"));

        ed.setText("жираф");
        // A word found nowhere still sets the label, to zero.
        assertEquals("Найдено: 0", found.getText().toString());
        ed.setText("клетк'и");
        // A quote in the input gives zero results rather than an error, and the list gets an empty
        // adapter.
        assertEquals("Найдено: 0", found.getText().toString());
        assertEquals(0, list.getAdapter().getCount());
    }
}
