/*
 * Collects sign-up data and posts it with signupRequest. Tapping the city field sets the
 * registration flag in SharedPreference and opens AreasList; on return, onResume reads the chosen
 * city name from SharedPreference, and signup later reads the city id, device id and Firebase
 * token from there too. A successful response closes the screen; any failure leaves it open with
 * an error toast.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.User;

/**
 * Sign-up form. The city is picked through AreasList / CitiesList (is_registry "1"), which store
 * it; the form shows the stored registration city whenever it comes back to the front.
 */
public class RegisterActivity extends AppCompatActivity {
    /**
     * Fetched once in onCreate and reused by every signup call.
     */
    BaseApiService mApiService;
    EditText fio, email, password, phone;
    TextView city;
    Button send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mApiService = UtilsApi.getAPIService();

        fio = (EditText) findViewById(R.id.reg_fio);
        email = (EditText) findViewById(R.id.reg_email);
        password = (EditText) findViewById(R.id.reg_password);
        phone = (EditText) findViewById(R.id.reg_phone);
        city = (TextView) findViewById(R.id.reg_city);
        send = (Button) findViewById(R.id.reg_send);

        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before AreasList starts, so the flag is already in place for the whole
                // picker flow.
                SharedPreference.setIsRegistry(getApplicationContext(), "1");
                startActivity(new Intent(RegisterActivity.this, AreasList.class));
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signup();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs both on first display and after returning from the picker, so the field
        // picks up a city chosen there without any result callback.
        String cityName = SharedPreference.getUserCityRegistr(getApplicationContext());
        // An empty stored name leaves the field's layout text untouched, as on a first visit
        // before any city was picked.
        if (!cityName.isEmpty()) {
            city.setText(cityName);
        }
    }

    private void signup() {
        String deviceId = SharedPreference.getDeviceId(getApplicationContext());
        String firebaseToken = SharedPreference.getFirebaseToken(getApplication());
        mApiService.signupRequest(email.getText().toString().trim(),
                password.getText().toString().trim(),
                fio.getText().toString().trim(),
                SharedPreference.getCityId(getApplicationContext()),
                phone.getText().toString().trim(),
                deviceId,
                firebaseToken).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Any 2xx status counts as success and the body is not read; finish returns to the
                // previous screen.
                if (response.isSuccessful()) {
                    Toast.makeText(RegisterActivity.this, "Вы успешно зарегистрировались", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, "Ошибка регистрации", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Crashlytics.logException(t);
                Toast.makeText(RegisterActivity.this, "Ошибка регистрации", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
