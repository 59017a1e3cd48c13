/*
 * Drives the Filter screen from the list activities. It opens the filter from a list, picks a city
 * through AreasList and then CitiesList, and presses show results to land on a list screen whose
 * names are compared with data(...). setUp clears the stored city id before each test, so no city
 * starts out chosen. The static helpers each take the activity reached by the previous step and
 * return the next one, so they chain. A second test touches the range bar and reads its min and
 * max labels.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import welvovel.ergaliev.entapps.activities.*;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static welvovel.ergaliev.entapps.EducationListTest.data;
import static welvovel.ergaliev.entapps.EducationListTest.rows;
import static welvovel.ergaliev.entapps.EducationListTest.texts;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
        SharedPreference.setCityId(RuntimeEnvironment.getApplication(), "");
    }

    /**
     * Builds the given list activity, clicks its filter button, and returns the Filter screen it
     * starts.
     */
    static Filter open(Class<? extends Activity> list) {
        Activity a = Robolectric.buildActivity(list).setup().get();
        a.findViewById(R.id.education_filter).performClick();
        return Robo.next(a, Filter.class);
    }

    /**
     * Reads the chosen-city label, which shows a placeholder until a city is picked.
     */
    static String city(Activity filter) {
        return ((TextView) filter.findViewById(R.id.city_choose)).getText().toString();
    }

    /** Picks the city at position city of the area at position area; returns the Filter it brings back. */
    static Filter choose(Filter filter, int area, int city) {
        filter.findViewById(R.id.city_choose).performClick();
        AreasList areas = Robo.next(filter, AreasList.class);
        rows(areas.findViewById(R.id.areas_rv)).get(area).performClick();
        CitiesList cities = Robo.next(areas, CitiesList.class);
        ListView list = cities.findViewById(R.id.cities_list);
        // The cities list gets its adapter only later, so the item click waits for it; clicking
        // earlier would find no item at that position.
        Robo.idleUntil(() -> list.getAdapter() != null);
        // Position and id are both set to city, and no row view is passed.
        list.performItemClick(null, city, city);
        return Robo.next(cities, Filter.class);
    }

    /**
     * The show-results click does not start the next screen at once, so this waits until a started
     * activity is pending before building it as cls.
     */
    static <T extends Activity> T results(Activity filter, Class<T> cls) {
        filter.findViewById(R.id.show_results).performClick();
        Robo.idleUntil(() -> shadowOf(filter).peekNextStartedActivity() != null);
        return Robo.next(filter, cls);
    }

    @Test
    public void cityIsChosenThroughAreaAndCityAndResultsOpenTheRoleScreen() throws Exception {
        Filter filter = open(College.class);
        assertEquals("Город не выбран", city(filter));
        filter.findViewById(R.id.city_choose).performClick();
        // Clicking city choose stores "0" as the is-registry flag in shared preferences.
        assertEquals("0", SharedPreference.getIsRegistry(filter));
        AreasList areas = Robo.next(filter, AreasList.class);
        assertEquals(Arrays.asList("Алматинская область", "Акмолинская область", "Карагандинская область"),
                texts(areas, R.id.areas_rv, R.id.nameTxt));
        rows(areas.findViewById(R.id.areas_rv)).get(1).performClick();
        CitiesList cities = Robo.next(areas, CitiesList.class);
        ListView list = cities.findViewById(R.id.cities_list);
        Robo.idleUntil(() -> list.getAdapter() != null);
        // The screen's texts begin with the area's title, followed by its cities, yet item 0 picks
        // the first city, so the title is not a list item.
        assertEquals(Arrays.asList("Акмолинская область", "Нур-Султан", "Кокшетау"), Robo.texts(cities.findViewById(android.R.id.content)));
        list.performItemClick(null, 0, 0);
        filter = Robo.next(cities, Filter.class);
        assertEquals("Нур-Султан", city(filter));
        College college = results(filter, College.class);
        assertEquals(data("kollege", "4"), texts(college, R.id.education_rv, R.id.education_name));

        // The universities open at once, in the city their filter chose; no city chosen means all cities.
        filter = choose(open(VuzTabs.class), 2, 0);
        assertEquals("Караганда", city(filter));
        assertEquals(data("vuz", "6"), texts(results(filter, VuzTabs.class), R.id.education_rv, R.id.education_name));
        // setUp left the city empty, so the repetitor results cover all cities.
        Repetitor all = results(open(Repetitor.class), Repetitor.class);
        assertEquals(data("repetitor", ""), texts(all, R.id.education_rv, R.id.education_name));
        // Opened without extras, the filter shows the stored role's list in all cities.
        all = results(Robolectric.buildActivity(Filter.class).setup().get(), Repetitor.class);
        assertEquals(data("repetitor", ""), texts(all, R.id.education_rv, R.id.education_name));
    }

    @Test
    public void rangeBarShowsItsMinAndMax() {
        Filter filter = open(Educational.class);
        View bar = filter.findViewById(R.id.rangeSeekbar1);
        TextView min = filter.findViewById(R.id.textMin1), max = filter.findViewById(R.id.textMax1);
        // Before any touch, the labels show the range ends, 0 and 100.
        assertEquals("0 100", min.getText() + " " + max.getText());
        long t = SystemClock.uptimeMillis();
        // Two down events at 30% and 80% of the bar's width set the labels to 30 and 80, so the
        // value follows the touch position linearly over 0 to 100.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.3f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, 1, 0));
        assertEquals("30 80", min.getText() + " " + max.getText());
    }
}
