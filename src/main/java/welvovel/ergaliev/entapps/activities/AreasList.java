package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.areas_list.mMySQL.AreaDownloader;
import welvovel.ergaliev.entapps.utils.Constants;

/**
 * Lists the areas from the mobile API; a tap on an area opens CitiesList (AreaAdapter).
 */
public class AreasList extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areas_list);

        recyclerView = (RecyclerView) findViewById(R.id.areas_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        String url = System.getProperty("entapps.mobile.url", Constants.MOBILE_URL);
        new AreaDownloader(this, url, recyclerView).execute();
    }
}
