/*
 * Checks the favourites screen before and after universities are saved. With nothing saved it
 * shows only the no-records text and hides the list. After the save button on every row of the
 * university list is clicked, the favourites screen, reached again through the drawer, lists those
 * universities' names. fromDrawer builds a new home screen on each call, so each check reads the
 * favourites as stored at that moment.
 */
package welvovel.ergaliev.entapps;

import android.support.design.widget.NavigationView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welvovel.ergaliev.entapps.activities.Favorites;
import welvovel.ergaliev.entapps.activities.VuzTabs;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;

import static org.junit.Assert.assertEquals;
import static welvovel.ergaliev.entapps.EducationListTest.data;
import static welvovel.ergaliev.entapps.EducationListTest.rows;
import static welvovel.ergaliev.entapps.EducationListTest.texts;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Sets up a new HomeActivity, fires the drawer's liked item on its menu, and returns the
     * Favorites screen that Robo.next yields from it.
     */
    static Favorites fromDrawer() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_drawer)).getMenu().performIdentifierAction(R.id.liked, 0);
        return Robo.next(home, Favorites.class);
    }

    @Test
    public void savedUniversitiesAreListedOrNoRecordsShown() throws Exception {
        Robo.startServer();
        Favorites none = fromDrawer();
        assertEquals(View.VISIBLE, none.findViewById(R.id.noRecordsTxt).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.rv).getVisibility());

        // The city id is stored before VuzTabs is built, so the university list and the expected
        // data("vuz", "1") name the same city.
        SharedPreference.setCityId(RuntimeEnvironment.getApplication(), "1");
        VuzTabs vuz = Robolectric.buildActivity(VuzTabs.class).setup().get();
        // Clicking save on each row that the list shows stores every listed university, so the
        // second Favorites should list exactly those names.
        for (View row : rows(vuz.findViewById(R.id.education_rv))) row.findViewById(R.id.education_save).performClick();

        Favorites two = fromDrawer();
        assertEquals(View.GONE, two.findViewById(R.id.noRecordsTxt).getVisibility());
        assertEquals(data("vuz", "1"), texts(two, R.id.rv, R.id.university_name));
    }
}
