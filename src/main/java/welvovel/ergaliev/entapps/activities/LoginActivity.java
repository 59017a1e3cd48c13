/*
 * Signs a user in against the remote API and routes them to the home, registration or
 * password-reset screens. `onCreate` inflates the layout, binds the views and obtains the API
 * service. The `login` method then reads the form, sends the credentials with the stored Firebase
 * token and handles the reply on a Retrofit callback. A successful reply saves the access token
 * and credentials in `SharedPreference` and opens `HomeActivity`. Any other reply offers
 * registration instead.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.HomeActivity;
import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.ResetActivity;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Token;

public class LoginActivity extends BaseActivity {
    /**
     * Retrofit service obtained once in `onCreate`; `login` needs it, so a click before `onCreate`
     * finishes would find it null.
     */
    BaseApiService mApiService;
    @BindView(R.id.loginedit)             EditText mLogin;
    @BindView(R.id.passedit)              EditText mPass;
    @BindView(R.id.log)                   Button mLogButton;
    @BindView(R.id.reg)                   TextView mRegButton;
    @BindView(R.id.forget)                TextView mForget;
    @BindView(R.id.skip)                  TextView mSkip;
    /**
     * Looked up by hand with `findViewById` rather than through the binder, so it is set even
     * before `ButterKnife.bind` runs.
     */
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        progressBar = findViewById(R.id.progressBar);
        // Binding must follow `setContentView`, because the binder searches the inflated layout
        // for each annotated id.
        ButterKnife.bind(this);

        mApiService = UtilsApi.getAPIService(); // ini Retrofit
    }


    @OnClick(R.id.reg)
    void onReg(){
        Intent intent = new Intent(this, RegisterActivity.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.skip)
    void onSkip(){
        Intent intent = new Intent(this, HomeActivity.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.log)
    void onLog(){
        login();
    }

    private void login(){
        // The spinner is shown here and hidden again in every callback branch below, including the
        // network-failure one.
        progressBar.setVisibility(View.VISIBLE);
        // The stored Firebase token is sent with every login request so the server can associate
        // the session with this device's token.
        String firebaseToken = SharedPreference.getFirebaseToken(getApplication());
        String userEmail = mLogin.getText().toString().trim();
        String userPassword = mPass.getText().toString().trim();

        // `enqueue` runs the request off the main thread and delivers `onResponse` or `onFailure`
        // back later, so this method returns immediately.
        mApiService.loginRequest(userEmail, userPassword,"0", firebaseToken ).enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                // Both checks are needed: an HTTP 2xx reply whose body carries no access token is
                // handled as a rejected login.
                if(response.isSuccessful() && response.body().getAccess_token() != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Token tokenResponse = response.body();
                    showSnackMessage("Вы успешно авторизовались", getCurrentFocus()).show();
                    SharedPreference.setAccessToken(getApplication(), tokenResponse.getAccess_token());
                    // These save the raw field text, so surrounding spaces removed from the values
                    // sent to the server are kept in storage.
                    SharedPreference.setUserEmail(getApplication(), mLogin.getText().toString());
                    SharedPreference.setUserPassword(getApplication(), mPass.getText().toString());
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
                else {
                    // Any non-2xx reply or missing token lands here, and the message carries an
                    // action that opens `RegisterActivity`.
                    progressBar.setVisibility(View.INVISIBLE);
                   showSnackMessage("Нет такого пользователя. Зарегистрируйтесь или проверьте введенные данные", getCurrentFocus())
                            .setAction("Регистрация", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                                }
                            }).show();
                }
            }
            @Override
            public void onFailure(Call<Token> call, Throwable t) {
                // Reached when the request could not complete at all, for example without a
                // network.
                progressBar.setVisibility(View.INVISIBLE);
                showSnackMessage("Произошла ошибка. Попробуйте снова.", getCurrentFocus());
            }
        });
}

    @OnClick(R.id.forget)
    void onForget(){
        Intent intent = new Intent(this, ResetActivity.class);
        this.startActivity(intent);
    }

}
