/*
 * Shows a filter screen where the user picks a city and asks for results that match the stored
 * role. onCreate reads id, city and role from the launching intent and saves a non-empty role to
 * preferences. The city label opens AreasList. The results button either opens VuzTabs or sends a
 * filter request and hands the returned list to the activity for that role. A range seekbar only
 * mirrors its two values into labels, and the action-bar home button closes the screen.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.activities.mDataObject.Education_model;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;

public class Filter extends AppCompatActivity {
    TextView cityChoose;
    Button showResults;
    Toolbar toolbar;
    /**
     * These fields are written in onCreate and read later by the click listeners; role is also
     * overwritten on each results click, before the response callback's switch reads it.
     */
    String id, cityName, cityId, role;
    BaseApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cityChoose = findViewById(R.id.city_choose);
        showResults = findViewById(R.id.show_results);


        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // above with the layout's toolbar; these calls hide the title and show the up arrow that
        // onOptionsItemSelected handles.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mApiService = UtilsApi.getAPIService();

        // When the activity starts without extras, getExtras() returns null and the NPE lands in
        // the catch. Then id becomes empty, cityId "0" (all cities), the label shows a
        // placeholder, and role stays unset.
        try {
            id = getIntent().getExtras().getString("id");
            // The default applies when the key is missing or maps to null, so cityId reaches
            // parseInt as "0" unless a value was passed, and Integer.parseInt("0") sends 0 in the
            // request.
            cityName = getIntent().getExtras().getString("city_name", "Город не выбран");
            cityId = getIntent().getExtras().getString("city_id", "0");
            role = getIntent().getExtras().getString("role");
            // Only a non-empty role is saved, so a launch without one keeps whatever role
            // preferences already hold, and the results button reads that stored value.
            if (role != null && !role.isEmpty()) {
                SharedPreference.setRole(getApplicationContext(), role);
            }
        } catch (NullPointerException e) {
            Crashlytics.logException(e);
            id = "";
            cityName = "Город не выбран";
            cityId = "0";
        }

        cityChoose.setText(cityName);

        cityChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Filter.this, AreasList.class);
                SharedPreference.setIsRegistry(Filter.this.getApplicationContext(), "0");
                startActivity(intent);
            }
        });

        showResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Role is read from preferences on every click rather than taken from the extra,
                // so a role stored in onCreate, or changed by another screen since then, decides
                // the route; the new value also replaces the field that the response switch reads.
                role = SharedPreference.getRole(getApplicationContext());
                if ("vuz".equals(role)) {
                    Intent intent = new Intent(Filter.this, VuzTabs.class);
                    startActivity(intent);
                } else {
                    // cityId must be a decimal integer string here, because parseInt throws
                    // NumberFormatException on anything else; "0" (no city chosen) means all cities.
                    mApiService.filterRequest(role, Integer.parseInt(cityId), 0)
                            .enqueue(new Callback<List<Education_model>>() {
                                @Override
                                public void onResponse(Call<List<Education_model>> call,
                                                       Response<List<Education_model>> response) {
                                    // Only a successful HTTP status moves on; on an error status,
                                    // as in onFailure, no screen is opened and the user stays
                                    // here.
                                    if (response.isSuccessful()) {
                                        final List<Education_model> list = response.body();
                                        // The role chooses the target screen, and each screen
                                        // receives the body as a parcelable list under "list"; a
                                        // role other than these three opens nothing. The cast
                                        // needs the body to be an ArrayList of Parcelable items at
                                        // runtime.
                                        switch (role) {
                                            case "kollege": {
                                                Intent intent = new Intent(Filter.this, College.class);
                                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                                                startActivity(intent);
                                                break;
                                            }
                                            case "center": {
                                                Intent intent = new Intent(Filter.this, Educational.class);
                                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                                                startActivity(intent);
                                                break;
                                            }
                                            case "repetitor": {
                                                Intent intent = new Intent(Filter.this, Repetitor.class);
                                                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                                                startActivity(intent);
                                                break;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<List<Education_model>> call, Throwable t) {
                                    Crashlytics.logException(t);
                                }
                            });
                }
            }
        });

        // The listener only copies the current minimum and maximum into the two labels as text,
        // through String.valueOf.
        final CrystalRangeSeekbar rangeSeekbar1 = findViewById(R.id.rangeSeekbar1);

        // get TextViews
        final TextView tvMin = findViewById(R.id.textMin1);
        final TextView tvMax = findViewById(R.id.textMax1);

        // set listener
        rangeSeekbar1.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                tvMin.setText(String.valueOf(minValue));
                tvMax.setText(String.valueOf(maxValue));
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The home case closes the screen but then breaks to the super call instead of
            // returning, so the method returns whatever the base class reports.
            case android.R.id.home:

                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes all view inflation of this activity
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
