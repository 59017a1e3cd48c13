/*
 * Robolectric tests that the six list screens show the institutions for the stored city, and that
 * a tapped push notification opens the screen of its type. The expected names come from
 * stubs/data.json, filtered by role and city. Rows are built by binding fresh holders rather than
 * by reading laid-out children, so every adapter item is checked, not only the visible ones.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import welvovel.ergaliev.entapps.activities.*;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.grants.Grants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EducationListTest {

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
    }

    /** The rows of rv's adapter, each bound to a fresh holder, once the adapter is set. */
    static List<View> rows(RecyclerView rv) {
        // Waits until the screen has set its adapter; before that there is nothing to count.
        Robo.idleUntil(() -> rv.getAdapter() != null);
        RecyclerView.Adapter ad = rv.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            // Uses view type 0 for every row, and each item gets its own holder, so earlier rows
            // are not rebound.
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
            ad.bindViewHolder(h, i);
            rows.add(h.itemView);
        }
        return rows;
    }

    /** The text of the view textId in each row of the list listId of a. */
    static List<String> texts(Activity a, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(a.findViewById(listId))) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Names of the items of role in stubs/data.json, in city (all cities for ""). */
    static List<String> data(String role, String city) throws Exception {
        // The path is relative to the working directory the tests run in.
        JSONArray all = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8"))
                .getJSONArray("institutions");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            // An empty city matches every city_id; e.g. city "3" keeps only items whose city_id is
            // "3".
            if (o.getString("role").equals(role) && (city.isEmpty() || city.equals(o.getString("city_id")))) {
                names.add(o.getString("name"));
            }
        }
        return names;
    }

    @Test
    public void eachListShowsItsRoleInTheStoredCityOrInAllCities() throws Exception {
        // screens and roles are paired by index.
        Class<?>[] screens = {Grants.class, Afisha.class, Repetitor.class, VuzTabs.class, College.class, Educational.class};
        String[] roles = {"grants", "afisha", "repetitor", "vuz", "kollege", "center"};
        // City "1", then no city (all cities), then "3".
        for (String city : new String[] {"1", "", "3"}) {
            SharedPreference.setCityId(RuntimeEnvironment.getApplication(), city);
            for (int i = 0; i < screens.length; i++) {
                Activity a = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
                assertEquals(roles[i] + city, data(roles[i], city), texts(a, R.id.education_rv, R.id.education_name));
                // Only the screens from index 2 on, Repetitor to Educational, show the filter.
                assertEquals(i > 1, a.findViewById(R.id.education_filter).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void pushTypeIsStoredAndOpensItsList() {
        // Push types are paired by index with the screens they open, and the type strings are used
        // as they stand.
        String[] types = {"vuz", "kolledge", "center", "repetitor"};
        Class<?>[] screens = {VuzTabs.class, College.class, Educational.class, Repetitor.class};
        for (int i = 0; i < types.length; i++) {
            // A tapped push brings the message's data and the FCM keys with it.
            Intent push = new Intent().putExtra("type_", types[i]).putExtra("from", "1234").putExtra("collapse_key", "x");
            Activity splash = Robolectric.buildActivity(Splash.class, push).setup().get();
            // Idles four seconds of clock so that the splash's delayed step runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(types[i], SharedPreference.getTypeNotification(splash));
            Robo.next(splash, screens[i].asSubclass(Activity.class));
            // Exactly one screen is started, and the splash finishes.
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertTrue(splash.isFinishing());
        }
    }
}
