/*
 * Fetches a text response from urlAddress on a background thread. On success it passes the text,
 * together with the Context and RecyclerView, to AreaPrsr; on failure it shows a toast.
 * downloadData does the blocking read, doInBackground runs it, and onPostExecute picks the outcome
 * by whether the result is null.
 */
package welvovel.ergaliev.entapps.areas_list.mMySQL;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import welvovel.ergaliev.entapps.activities.mMySQL.Connector;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.areas_list.mMySQL
 * Package Info: The class requests data on the web service
 */

public class AreaDownloader extends AsyncTask<Void, Void, String> {

    /**
     * Used for the toast and passed on to AreaPrsr along with recyclerView; neither field is
     * touched in the background step.
     */
    Context context;
    String urlAddress;
    RecyclerView recyclerView;

    public AreaDownloader(Context context, String urlAddress, RecyclerView recyclerView) {
        this.context = context;
        this.urlAddress = urlAddress;
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        return downloadData();
    }

    @Override
    protected void onPostExecute(String data) {
        super.onPostExecute(data);

        // null covers both a failed connection and any IOException while reading, since
        // downloadData returns null in either case.
        if (data == null) {
            Toast.makeText(context, "Unsuccessful,null Returned", Toast.LENGTH_SHORT).show();
        } else {
            // parse the downloaded data into the list
            new AreaPrsr(context, recyclerView, data).execute();
        }

    }

    private String downloadData() {
        HttpURLConnection con = Connector.connect(urlAddress);
        // A null connection ends the download at once with a null result.
        if (con == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = new BufferedInputStream(con.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops line terminators, so "\n" is added back after each line. A body
                // of "a\r\nb" becomes "a\nb\n", which always ends in a newline.
                sb.append(line + "\n");
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Also closes the stream when reading failed part way.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


}
