/*
 * Shows the list of tests fetched from the server and handles buying a monthly subscription
 * through the payment SDK. onCreate sets up the toolbar and RecyclerView, starts the test-list and
 * pay requests, configures the SDK builder and registers this activity as its listener. The pay
 * menu item opens a confirmation dialog that builds the SDK and starts a payment, and the SDK
 * answers through the PBListener callbacks at the end. Paid state is kept in SharedPreference as a
 * status, a payment id and an expiry one month ahead, and is copied into the isPaid field on
 * create, on resume and on error.
 */
package welvovel.ergaliev.entapps.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import money.paybox.payboxsdk.Interfaces.PBListener;
import money.paybox.payboxsdk.Model.Capture;
import money.paybox.payboxsdk.Model.Card;
import money.paybox.payboxsdk.Model.PStatus;
import money.paybox.payboxsdk.Model.RecurringPaid;
import money.paybox.payboxsdk.PBHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.activities.BaseActivity;
import welvovel.ergaliev.entapps.api_classes.MyApplication;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.test.mRecycler.TestLstAdapter;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Pay;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Test.TestLs;

public class TestList extends BaseActivity implements PBListener {
    Toolbar toolbar;
    BaseApiService mApiService;
    @BindView(R.id.rv)
    RecyclerView rv;
    TestLstAdapter adapter;
    ArrayList<TestLs> models;
    TextView title;
    /**
     * Order id handed to initNewPayment when the user confirms the payment in showDialog.
     */
    String orderId;
    /**
     * Copy of the stored pay status, reloaded in onCreate and onResume and set false in onError.
     */
    boolean isPaid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        ButterKnife.bind(this);
        mApiService = UtilsApi.getAPIService();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        title = findViewById(R.id.title);
        // The title language follows the Var.Kz flag; the toolbar's own title is hidden just
        // below, so this TextView is the only title shown.
        title.setText(Var.Kz ? "Тестер тізімі" : "Список тестов");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Runs asynchronously, and the adapter is attached only on a successful response, so after
        // an HTTP error or a network failure the list stays empty and only the failure is logged.
        mApiService.testListRequest().enqueue(new Callback<List<TestLs>>() {
            @Override
            public void onResponse(Call<List<TestLs>> call, Response<List<TestLs>> response) {
                if (response.isSuccessful()){
                    List<TestLs> result = response.body();
                    adapter = new TestLstAdapter(TestList.this, result);
                    rv.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<List<TestLs>> call, Throwable t) {
                Crashlytics.logException(t);
            }
        });
        // The secret key and merchant id come from resources; registering this activity as the
        // listener routes the SDK's payment callbacks below to this screen.
        MyApplication.instance.initBuilder(getResources().getString(R.string.secretKey),
                getResources().getInteger(R.integer.merchantId), true);
        MyApplication.instance.builder.setPBListener(this);
        String accessToken = SharedPreference.getAccessToken(getApplication());
        String deviceId = SharedPreference.getDeviceId(getApplication());
        // The pay request is sent with the stored access token and device id; a failure is only
        // logged.
        mApiService.getPay(accessToken, deviceId).enqueue(new Callback<Pay>() {
            @Override
            public void onResponse(Call<Pay> call, Response<Pay> response) {
                if (response.isSuccessful()){
                    Pay tmp = response.body();
                    tmp.getResult();
                }
            }

            @Override
            public void onFailure(Call<Pay> call, Throwable t) {
                Crashlytics.logException(t);
            }
        });
        String payId = SharedPreference.getPayId(getApplicationContext());
        if (payId != null) {
            payId.isEmpty();
        }

        isPaid = SharedPreference.getPayStatus(getApplicationContext());
        if (isPaid==false){
            rv.setVisibility(View.VISIBLE);

        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the user to confirm a monthly subscription; because the dialog is not cancelable, back
     * or an outside touch can't close it, only its two buttons.
     */
    private void showDialog(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("Оплата платных тестов")
                .setMessage("Для прохождения платного тестирования нужно оплатить месячную подписку")
                .setCancelable(false)
                .setPositiveButton("Оплатить",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The builder is configured and built before PBHelper.getSdk() so
                                // the payment starts with these settings; any exception from
                                // starting the payment is logged rather than escaping the click
                                // handler.
                                MyApplication.instance.builder.enabledTestMode(true);
                                MyApplication.instance.builder.setPaymentLifeTime(300);
                                MyApplication.instance.builder.build();
                                try {
                                    PBHelper.getSdk().initNewPayment(orderId, 0, 300, "Оплата подписки на месяц");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Crashlytics.logException(e);
                                }
                            }
                        })
                .setNegativeButton("Отмена",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Returns true once the current time is past the stored pay date, which onPaymentPaid and
     * onCardPaid set to one month after payment, so true means that month has run out.
     */
    private boolean checkDate(){
        Long tmpD = SharedPreference.getPayDate(getApplicationContext());
        Date d = new Date(tmpD);
        return Calendar.getInstance().getTime().after(d);
    }

    /**
     * Builds the SDK and asks for the status of payId, and nothing is returned here. The id must
     * be a decimal integer string, otherwise parseInt throws NumberFormatException, which it also
     * does for null.
     */
    private void checkPayment(String payId){
        MyApplication.instance.builder.build();
        PBHelper.getSdk().getPaymentStatus(Integer.parseInt(payId));
    }
    /**
     * Reloads the stored pay status every time the screen returns to the foreground, so changes
     * made while it was paused are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Long d = SharedPreference.getPayDate(getApplicationContext());
        String dd = d.toString();
        isPaid = SharedPreference.getPayStatus(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.check_pay, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen; both checks fall through to the superclass handler, so
        // it still sees every item.
        if (id == android.R.id.home){
            finish();
        }
        if (id == R.id.action_pay) {
            showDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated in this activity pass through its
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onPaymentCaptured(Capture capture) {

    }

    @Override
    public void onPaymentCanceled(money.paybox.payboxsdk.Model.Response response) {

    }

    @Override
    public void onRecurringPaid(RecurringPaid recurringPaid) {

    }

    @Override
    public void onPaymentRevoked(money.paybox.payboxsdk.Model.Response response) {
        // Shows the SDK's status text for the revoked payment in a snackbar tied to the focused
        // view.
        showSnackMessage(response.getStatus(), getCurrentFocus());
    }

    @Override
    public void onPaymentPaid(money.paybox.payboxsdk.Model.Response response) {
        // Records the purchase: an expiry one month from now in epoch milliseconds, then the
        // payment id, then status true. Calendar.add clamps the day, so paying on the 31st when
        // the next month has 30 days gives an expiry on the 30th. An exception in any step is
        // logged and skips the success message.
        try {
            Date date = Calendar.getInstance().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, 1);
            Date futureDate = calendar.getTime();
            SharedPreference.setPayDate(getApplicationContext(), futureDate.getTime());
            SharedPreference.setPayId(getApplicationContext(), response.getPaymentId());
            SharedPreference.setPayStatus(getApplicationContext(), true);
            showSnackMessage("Платеж прошел успешно.", getCurrentFocus());
            Log.d("PAYMENT", "Платеж прошел успешно.");
        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onCardAdded(money.paybox.payboxsdk.Model.Response response) {

    }

    @Override
    public void onCardRemoved(Card card) {

    }

    @Override
    public void onCardListed(ArrayList<Card> arrayList) {

    }

    /**
     * Marks the subscription paid only when the transaction status contains "ok" and the creation
     * date plus one month is still ahead: a payment created 20 days ago passes, one created 40
     * days ago does not. A failed check never clears the stored status, and the local isPaid
     * shadows the field, so the field keeps its value.
     */
    @Override
    public void onPaymentStatus(PStatus pStatus) {
        Date date = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(pStatus.getCreateDate());
        calendar.add(Calendar.MONTH, 1);
        Date futureDate = calendar.getTime();
        boolean isPaid = false;
        if (pStatus.getTransactionStatus().contains("ok") && futureDate.after(date)){
            isPaid = true;
        } else {
            isPaid = false;
        }
        if (isPaid){
            SharedPreference.setPayStatus(getApplicationContext(), true);
        }

    }

    @Override
    public void onCardPayInited(money.paybox.payboxsdk.Model.Response response) {

    }

    /**
     * Same bookkeeping as onPaymentPaid, but without the try/catch and without the success
     * message.
     */
    @Override
    public void onCardPaid(money.paybox.payboxsdk.Model.Response response) {
        Date date = Calendar.getInstance().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        Date futureDate = calendar.getTime();
        SharedPreference.setPayDate(getApplicationContext(), futureDate.getTime());
        SharedPreference.setPayId(getApplicationContext(), response.getPaymentId());
        SharedPreference.setPayStatus(getApplicationContext(), true);
    }

    @Override
    public void onError(money.paybox.payboxsdk.Model.Error error) {
        // Any SDK error resets the paid state both in memory and in SharedPreference, after
        // showing a retry message, and the description is also sent to Crashlytics.
        Log.d("PAYBOX", error.getErrorDesription());
        showSnackMessage("Произошла ошибка. Попробуйте снова.", getCurrentFocus());
        isPaid = false;
        SharedPreference.setPayStatus(getApplicationContext(), isPaid);
        Crashlytics.log(error.getErrorDesription());
    }
}
