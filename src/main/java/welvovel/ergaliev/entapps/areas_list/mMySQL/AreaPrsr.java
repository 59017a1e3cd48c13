/*
 * Parses the area list off the UI thread: doInBackground turns the JSON text into Area objects,
 * and onPostExecute, back on the UI thread, either attaches an AreaAdapter with them to the
 * RecyclerView or shows a toast when parsing failed.
 */
package welvovel.ergaliev.entapps.areas_list.mMySQL;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import welvovel.ergaliev.entapps.areas_list.mDataObject.Area;
import welvovel.ergaliev.entapps.areas_list.mRecycler.AreaAdapter;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.areas_list.mMySQL
 * Package Info: The class parses the downloaded area list
 */

public class AreaPrsr extends AsyncTask<Void, Void, Boolean> {

    /**
     * data is a JSON array of objects {"id": int, "name": string}.
     */
    Context context;
    RecyclerView recyclerView;
    String data;
    /**
     * Filled on the worker thread and read only in onPostExecute, which runs after doInBackground
     * finishes.
     */
    ArrayList<Area> areas = new ArrayList<>();

    public AreaPrsr(Context context, RecyclerView recyclerView, String data) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.data = data;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return parseData();
    }

    @Override
    protected void onPostExecute(Boolean parsed) {
        super.onPostExecute(parsed);

        if (parsed) {
            recyclerView.setAdapter(new AreaAdapter(context, areas));
        } else {
            Toast.makeText(context, "Unable to Parse", Toast.LENGTH_SHORT).show();
        }
    }

    private Boolean parseData() {
        try {
            JSONArray ja = new JSONArray(data);
            // Cleared first so each run starts empty; "[]" parses to true and yields an adapter
            // with no rows.
            areas.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo = ja.getJSONObject(i);
                areas.add(new Area(jo.getInt("id"), jo.getString("name")));
            }
            return true;
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;
    }
}
