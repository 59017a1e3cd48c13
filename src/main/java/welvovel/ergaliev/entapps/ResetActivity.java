/*
 * Sends the email address typed by the user to the reset endpoint when the send button is tapped.
 * A message is shown once the server answers with a success code. onCreate binds the views and
 * creates the API service, and it must run before onReset can be used.
 */
package welvovel.ergaliev.entapps;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.activities.BaseActivity;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Reset;

/**
 * Asks the server to send a recovery code to the email typed into mReset.
 */
public class ResetActivity extends BaseActivity {

    @BindView(R.id.reset)
    EditText mReset;
    @BindView(R.id.sendButton)
    Button mSend;

    BaseApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        ButterKnife.bind(this);
        // onReset calls this service directly, so it is set here before any click can arrive.
        mApiService = UtilsApi.getAPIService();
    }

    @OnClick(R.id.sendButton)
    void onReset(){
        // Spaces around the address are trimmed before sending. The call is queued asynchronously,
        // and the callbacks below run when it completes.
        mApiService.resetRequest(mReset.getText().toString().trim()).enqueue(new Callback<Reset>() {
            @Override
            public void onResponse(Call<Reset> call, Response<Reset> response) {
                // Only a successful HTTP response shows the message. Other responses and onFailure
                // show nothing to the user.
                if (response.isSuccessful()) {
                    String code = response.body().getCode();
                    // The view that currently has focus is passed to showSnackMessage along with
                    // the text.
                    showSnackMessage("Код восстановления был отослан на ваш е-майл", getCurrentFocus()).show();
                }
            }

            @Override
            public void onFailure(Call<Reset> call, Throwable t) {

            }
        });
    }

}
