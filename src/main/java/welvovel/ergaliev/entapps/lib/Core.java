/*
 * Creates the shared Volley queue and immediately requests the feed's category index. On success
 * it collects each category's id and title, stores the ids in GlobalVar.CategorId and passes the
 * titles, led by the all-posts title, to MainActivity.setTitleCategory. A parse error or a network
 * error leaves both unchanged.
 */
package welvovel.ergaliev.entapps.lib;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.activities.MainActivity;
import welvovel.ergaliev.entapps.utilities.Var;

/**
 * Sets up the Volley queue and loads the news feed's categories: their ids go to
 * GlobalVar.CategorId, their titles (after the all-posts title) become MainActivity's tabs.
 */
public class Core {

    private static final String CATEGORY_URL = "http://newsfeed.example/?json=get_category_index";

    public Core(Context context) {
        GlobalVar.queue = Volley.newRequestQueue(context);
        // Recomputed here because Config's field is set once when that class loads; this picks up
        // Var.Kz as it is now.
        Config.FirstItemTitle = Var.Kz ? "Барлық" : "Все";
        loadCategories();
    }

    private void loadCategories() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                CATEGORY_URL,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ArrayList<String> ids = new ArrayList<>();
                        ArrayList<String> titles = new ArrayList<>();
                        // The all-posts title comes first, so titles is one longer than ids:
                        // categories [{"id":"5","title":"A"}] give ids ["5"] and titles
                        // [FirstItemTitle, "A"], and tab 1 maps to ids index 0.
                        titles.add(Config.FirstItemTitle);
                        try {
                            JSONArray categories = jsonObject.getJSONArray("categories");
                            for (int i = 0; i < categories.length(); i++) {
                                ids.add(categories.getJSONObject(i).getString("id"));
                                titles.add(categories.getJSONObject(i).getString("title"));
                            }
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                            // Returning here discards a partly read list, so CategorId and the
                            // tabs are never updated with only some of the categories.
                            return;
                        }
                        GlobalVar.CategorId = ids;
                        MainActivity.setTitleCategory(titles);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Only logged under the tag "wp_api"; no state is changed.
                        Log.d("wp_api", "categories: " + volleyError);
                    }
                }
        );
        GlobalVar.queue.add(request);
    }
}
