package welvovel.ergaliev.entapps.activities.mMySQL;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.activities.mMySQL
 * Package Info: Opens the connection to the web service
 */

public class Connector {

    /**
     * A GET connection with 20 s connect and read timeouts, not yet connected; null when the url
     * is malformed or the connection cannot be opened.
     */
    public static HttpURLConnection connect(String urlAddress) {
        try {
            URL url = new URL(urlAddress);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(20000);
            con.setReadTimeout(20000);
            con.setDoInput(true);
            return con;
        } catch (IOException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return null;
        }
    }
}
