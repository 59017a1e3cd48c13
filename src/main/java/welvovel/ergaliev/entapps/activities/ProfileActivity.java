/*
 * Fills three text fields with the current user's details, fetched asynchronously from getUser
 * with the access token kept in SharedPreference.
 */
package welvovel.ergaliev.entapps.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.User;

/**
 * Shows the signed-in user's profile (getUser with the stored access token).
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * Looked up once in onCreate and written only from the success callback.
     */
    TextView fio, email, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        fio = (TextView) findViewById(R.id.profile_fio);
        email = (TextView) findViewById(R.id.profile_email);
        phone = (TextView) findViewById(R.id.profile_phone);

        String token = SharedPreference.getAccessToken(getApplication());
        // The same token is sent twice, once as a plain argument and once with a "Bearer " prefix;
        // the arguments are positional, so their order must match getUser's parameters.
        UtilsApi.getAPIService().getUser(token, "Bearer " + token).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Only a 2xx response with a body fills the fields; otherwise they keep their
                // layout text and no error is shown.
                if (response.isSuccessful() && response.body() != null) {
                    User user = response.body();
                    fio.setText(user.getFio());
                    email.setText(user.getEmail());
                    phone.setText(user.getPhone());
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Crashlytics.logException(t);
            }
        });
    }
}
