package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.City;

/**
 * Lists the cities of the area AreaAdapter passed (extras "name", "id"). A chosen city is stored
 * (city id and name, which the lists of EducationList read) and goes to Filter (extras city_name,
 * city_id) when the choice is for a filter (is_registry "0"), otherwise it is also stored as the
 * registration city and RegisterActivity is brought back.
 */
public class CitiesList extends AppCompatActivity {
    ListView listView;
    final List<City> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities_list);

        TextView title = (TextView) findViewById(R.id.cities_title);
        listView = (ListView) findViewById(R.id.cities_list);

        Bundle extras = getIntent().getExtras();
        title.setText(extras.getString("name"));
        final String areaId = String.valueOf(extras.get("id"));

        UtilsApi.getAPIService().cityRequest().enqueue(new Callback<List<City>>() {
            @Override
            public void onResponse(Call<List<City>> call, Response<List<City>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<String> names = new ArrayList<>();
                    for (City city : response.body()) {
                        if (areaId.equals(String.valueOf(city.getAreaId()))) {
                            cities.add(city);
                            names.add(city.getName());
                        }
                    }
                    listView.setAdapter(new ArrayAdapter<>(CitiesList.this,
                            android.R.layout.simple_list_item_1, names));
                }
            }

            @Override
            public void onFailure(Call<List<City>> call, Throwable t) {
                Crashlytics.logException(t);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = cities.get(position);
                String cityId = String.valueOf(city.getId());
                SharedPreference.setCityId(getApplicationContext(), cityId);
                SharedPreference.setCityNameValue(getApplicationContext(), city.getName());
                if ("0".equals(SharedPreference.getIsRegistry(getApplicationContext()))) {
                    // CLEAR_TOP recreates the Filter below with the chosen city.
                    Intent intent = new Intent(CitiesList.this, Filter.class);
                    intent.putExtra("city_name", city.getName());
                    intent.putExtra("city_id", cityId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    SharedPreference.setUserCityRegistr(getApplicationContext(), city.getName());
                    Intent intent = new Intent(CitiesList.this, RegisterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
