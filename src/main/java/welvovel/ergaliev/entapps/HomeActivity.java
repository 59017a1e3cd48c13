/*
 * Runs the app's home screen: a navigation drawer, a banner slider and a grid of feature tiles,
 * each of which opens another screen. onCreate sets things up in a fixed order: a notification
 * channel on Android O and later, the drawer listener and toggle, an asynchronous banner request
 * whose results become slider pages, then the grid adapter, the database helper, the version check
 * and the language setting. The language choice lives in the static flag Var.Kz and is saved in
 * this activity's private preferences under "Lang". The flag button, loadSetting and onResume
 * rebuild the grid adapter from it. The stored "ver" preference is compared with VersionBase, so
 * the bundled database is copied again only when the stored number is lower.
 */
package welvovel.ergaliev.entapps;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import com.crashlytics.android.Crashlytics;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvovel.ergaliev.entapps.Banner.BannerDwnd;
import welvovel.ergaliev.entapps.activities.Afisha;
import welvovel.ergaliev.entapps.activities.ChooseTest;
import welvovel.ergaliev.entapps.activities.College;
import welvovel.ergaliev.entapps.activities.Educational;
import welvovel.ergaliev.entapps.activities.FastActivity;
import welvovel.ergaliev.entapps.activities.Favorites;
import welvovel.ergaliev.entapps.activities.LoadingActivity;
import welvovel.ergaliev.entapps.activities.LoginActivity;
import welvovel.ergaliev.entapps.activities.MainActivity;
import welvovel.ergaliev.entapps.activities.MemoryActivity;
import welvovel.ergaliev.entapps.activities.NewsActivity;
import welvovel.ergaliev.entapps.activities.ProfileActivity;
import welvovel.ergaliev.entapps.activities.RegisterActivity;
import welvovel.ergaliev.entapps.activities.Repetitor;
import welvovel.ergaliev.entapps.activities.SearchActivity;
import welvovel.ergaliev.entapps.activities.SearchBlankActivity;
import welvovel.ergaliev.entapps.activities.ShopActivity;
import welvovel.ergaliev.entapps.activities.VuzTabs;
import welvovel.ergaliev.entapps.activities.WebViewActivity;
import welvovel.ergaliev.entapps.adapters.HomeViewAdapter;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.firebase.FirebaseConstants;
import welvovel.ergaliev.entapps.grants.Grants;
import welvovel.ergaliev.entapps.interfaces.Webpage;
import welvovel.ergaliev.entapps.lib.Config;
import welvovel.ergaliev.entapps.test.TestList;
import welvovel.ergaliev.entapps.utilities.ActivItem;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utils.api.BaseApiService;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;
import welvovel.ergaliev.entapps.utils.api.retrofit_models.Banner;

/**
 * Implements Webpage so that banner clicks open WebViewActivity through openWebPage. It is its own
 * OnClickListener for the home, flag and reg views. Of the page-change callbacks, only
 * onPageSelected does anything, and it only logs.
 */
public class HomeActivity extends AppCompatActivity implements Webpage,
        View.OnClickListener, BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    DrawerLayout myDrawerLayout;
    NavigationView myNavigationView;
    FragmentManager myFragmentManager;
    ImageButton home;
    Button flag;



    public static final String TAG = "PUSH_INTENT";
    ArrayList<ActivItem> activList;

    /**
     * Passed only to BannerDwnd in onCreate. The slider pages come from mApiService.bannerRequest
     * instead.
     */
    private static final String bannerUrl = "http://banners.example/api/v1/banner";
    BaseApiService mApiService;


    /**
     * Opened writable in onCreate and closed in onDestroy. CopyBase uses its own separate DBCopy
     * instance, not this one.
     */
    DBCopy myDbHelper;
    GridView HomeView;
    SQLiteDatabase db;
    /**
     * Preference key whose value is either "kz" or "ru", as written by saveSetting.
     */
    final String Lang = "Lang";
    String lang;
    SharedPreferences sPref;

    final String VersinoTag = "ver";
    /**
     * Version of the bundled database. loadVersion copies the database when the stored "ver" is
     * lower, so raising this number forces a fresh copy on the next launch.
     */
    int VersionBase = 5;
    String ver;
    SharedPreferences sPrefVersion;

    Toolbar toolbar;




    /**
     * Opens url in WebViewActivity, passing it and name as the "url" and "name" extras. Banner
     * clicks pass an empty name.
     */
    @Override
    public void openWebPage(String name, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    private SliderLayout mDemoSlider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = findViewById(R.id.toolbar);
        // Runs BannerDwnd with this activity and bannerUrl. This is separate from the Retrofit
        // banner request further down, which fills the slider.
        new BannerDwnd(this, bannerUrl).execute();
        mApiService = UtilsApi.getAPIService();
        // Notification channels exist only from API 26. Calling createNotificationChannel again
        // with the same CHANNEL_ID on a later onCreate does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            NotificationChannel notificationChannel = new NotificationChannel(FirebaseConstants.CHANNEL_ID, FirebaseConstants.CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setDescription(FirebaseConstants.CHANNEL_DESCRIPTION);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The first value is the delay before vibration starts; the values after it alternate
            // between on and off durations in milliseconds.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        myDrawerLayout = findViewById(R.id.drawerLayout);
        myNavigationView = findViewById(R.id.nav_drawer);
        myNavigationView.getHeaderView(0);
        home = findViewById(R.id.home);
        flag = findViewById(R.id.flag);
        mDemoSlider = findViewById(R.id.slider);

        myFragmentManager = getSupportFragmentManager();

        // Every selection first closes the drawer. The home item shows the grid and the slider.
        // Any other item hides both, whether or not it then launches a screen, and onResume shows
        // them again when the user returns.
        myNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                myDrawerLayout.closeDrawers();
                if (item.getItemId() == R.id.nav_item_home) {
                    HomeView.setVisibility(View.VISIBLE);
                    mDemoSlider.setVisibility(View.VISIBLE);
                } else {
                    HomeView.setVisibility(View.GONE);
                    mDemoSlider.setVisibility(View.GONE);
                }

                if (item.getItemId() == R.id.nav_profile) {
                    // An empty stored access token means the user is not logged in, so the login
                    // screen opens instead of the profile.
                    if (SharedPreference.getAccessToken(getApplication()).equals("")) {
                        Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeActivity.this, ProfileActivity.class);
                        startActivity(intent);
                    }
                }

                // Logout: clears the access token and the first-launch value, then sends the user
                // to the launcher's home screen. This activity is not finished here.
                if (item.getItemId() == R.id.nav_exit) {
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    SharedPreference.setAccessToken(getApplication(), "");
                    SharedPreference.setFirstLaunch(getApplication(), "");
                    startActivity(startMain);
                }

                if (item.getItemId() == R.id.liked) {
                    Intent intent = new Intent(HomeActivity.this, Favorites.class);
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.nav_quiz) {
                    Intent intent = new Intent(HomeActivity.this, BaseActivity.class);
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.nav_ent_online) {
                    Intent intent = new Intent(HomeActivity.this, LoadingActivity.class);
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.nav_feed) {
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.nav_paid_tests) {
                    Intent intent = new Intent(HomeActivity.this, TestList.class);
                    startActivity(intent);
                }

                if (item.getItemId() == R.id.nav_shop) {
                    Intent intent = new Intent(HomeActivity.this, ShopActivity.class);
                    startActivity(intent);
                }

                // Returning false leaves the chosen item unhighlighted in the drawer.
                return false;
            }
        });

        // Links the drawer to the toolbar's navigation icon. syncState, called after the listener
        // is registered, makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle =
                new ActionBarDrawerToggle(this, myDrawerLayout, toolbar, R.string.app_name, R.string.app_name);

        myDrawerLayout.setDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.syncState();


        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so the slider can be changed directly. Each banner becomes one
        // DefaultSliderView that uses its image as both caption and picture. A response that is
        // not successful, or a failure, adds no pages.
        mApiService.bannerRequest().enqueue(new Callback<List<Banner>>() {
            @Override
            public void onResponse(Call<List<Banner>> call, Response<List<Banner>> response) {
                if(response.isSuccessful()){
                    final List<Banner> banners = response.body();
                    for (int i = 0; i < banners.size(); i++){
                        // A final copy of i is needed because the anonymous listener can capture
                        // only effectively final locals. It gives each page its own index into
                        // banners.
                        final int finalI = i;
                        DefaultSliderView sliderView = new DefaultSliderView(HomeActivity.this);
                        sliderView.description(banners.get(i).getImage())
                                .image(banners.get(i).getImage())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                        openWebPage("", banners.get(finalI).getLink());
                                    }
                                });
                        mDemoSlider.addSlider(sliderView);
                    }

                }
            }

            @Override
            public void onFailure(Call<List<Banner>> call, Throwable t) {

            }
        });


        activList = new ArrayList<ActivItem>();

        HomeView = findViewById(R.id.HomeView);
        // Replaced moments later by loadSetting, which builds the adapter with the stored
        // language.
        HomeView.setAdapter(new HomeViewAdapter(this, true, 4));
        HomeView.setOnItemClickListener(HomeViewOnItemClickListener);

        myDbHelper = new DBCopy(this);
        // The writable database stays open until onDestroy closes the helper.
        db = myDbHelper.getWritableDatabase();

        // Fresh all-zero 6 by 26 array; onResume resets it the same way each time the screen comes
        // back.
        Var.checkedIndex = new int[6][26];
        // When Var.keySave is set, the in-memory language is written first, so the loadSetting
        // call below reads it back instead of an older stored value.
        if (Var.keySave) saveSetting();
        // Runs before loadSetting. It may replace the database file through CopyBase and then
        // record VersionBase.
        loadVersion();
        loadSetting();
        flag.setOnClickListener(this);
        home.setOnClickListener(this);
        findViewById(R.id.reg).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        HomeView.setVisibility(View.VISIBLE);
        mDemoSlider.setVisibility(View.VISIBLE);
        mDemoSlider.startAutoCycle();
        // Restores the adapter for the current language, because onPause and onStop leave an
        // adapter built with false.
        HomeView.setAdapter(new HomeViewAdapter(getBaseContext(), Var.Kz, 3));
        Var.checkedIndex = new int[6][26];
    }

    /**
     * Stores "kz" when Var.Kz is true and "ru" otherwise. commit writes synchronously before
     * returning.
     */
    public void saveSetting() {
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = sPref.edit();
        editor.putString(Lang, Var.Kz ? "kz" : "ru");
        editor.commit();
    }

    /**
     * An empty or unrecognised stored value leaves Var.Kz unchanged. The flag button shows the
     * language the user can switch to: "RU" while Kazakh is active. Saving straight afterwards
     * means the preference always holds "kz" or "ru" from then on.
     */
    public void loadSetting() {
        sPref = getPreferences(MODE_PRIVATE);
        lang = sPref.getString(Lang, "");
        if (lang.equals("kz")) Var.Kz = true;
        if (lang.equals("ru")) Var.Kz = false;
        flag.setText(Var.Kz ? "RU" : "KZ");
        saveSetting();
        HomeView.setAdapter(new HomeViewAdapter(this, Var.Kz, 4));
    }

    public void saveVersion() {
        sPrefVersion = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = sPrefVersion.edit();
        editor.putString(VersinoTag, String.valueOf(VersionBase));
        editor.commit();
    }

    /**
     * A missing key reads as "0". For example, on first launch 0 < 5, so CopyBase runs and
     * saveVersion stores "5"; on the next launch 5 < 5 is false and no copy is made.
     * Integer.valueOf relies on the value being numeric, and saveVersion only ever writes numbers.
     */
    public void loadVersion() {
        sPref = getPreferences(MODE_PRIVATE);
        ver = sPref.getString(VersinoTag, "0");
        Log.d("base version", "" + Integer.valueOf(ver));
        // Copy the bundled database again when the stored version is older
        if (Integer.valueOf(ver) < VersionBase) {
            CopyBase();
            saveVersion();
        }
    }

    /**
     * An IOException from createDataBase is logged to Crashlytics and rethrown as an Error, which
     * ends the app. An SQLException from openDataBase is logged and rethrown. The helper is closed
     * only when both steps succeed.
     */
    public void CopyBase() {
        DBCopy myDbHelper = new DBCopy(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            Crashlytics.logException(ioe);
            throw new Error("Unable to create database");
        }

        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            Crashlytics.logException(sqle);
            throw sqle;
        }
        myDbHelper.close();
    }


    /**
     * Starts the given activity class with an explicit intent from this screen.
     */
    public void GoActivity(Class name) {
        Intent intent = new Intent(HomeActivity.this, name);
        startActivity(intent);
    }

    /**
     * Maps grid position p to a screen and sets Var.indexClickMenu to p + 1. Positions 8 to 11
     * also clear the stored notification type. Any position above 11 does nothing.
     * overridePendingTransition, called right after startActivity, applies the slide animations to
     * that launch.
     */
    private AdapterView.OnItemClickListener HomeViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0: {
                    Var.indexClickMenu = 1;
                    GoActivity(ChooseTest.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    break;
                }
                case 1: {
                    Var.indexClickMenu = 2;
                    GoActivity(MemoryActivity.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    break;
                }
                case 2: {
                    Var.indexClickMenu = 3;
                    GoActivity(SearchActivity.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    break;
                }
                case 3: {
                    Var.indexClickMenu = 4;
                    GoActivity(FastActivity.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    break;
                }
                case 4: {
                    Var.indexClickMenu = 5;
                    GoActivity(SearchBlankActivity.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    break;
                }
                case 5: {
                    // Setting indexClickMenu after GoActivity still happens before the new
                    // screen's onCreate, because startActivity only queues the launch.
                    GoActivity(Grants.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    Var.indexClickMenu = 6;
                    break;
                }
                case 6: {
                    GoActivity(NewsActivity.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    Var.indexClickMenu = 7;
                    break;
                }
                case 7: {
                    GoActivity(Afisha.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    Var.indexClickMenu = 8;
                    break;
                }
                case 8: {
                    GoActivity(Repetitor.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    SharedPreference.setTypeNotification(getApplication(), "");
                    Var.indexClickMenu = 9;
                    break;
                }
                case 9: {
                    GoActivity(VuzTabs.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    SharedPreference.setTypeNotification(getApplication(), "");
                    Var.indexClickMenu = 10;
                    break;
                }
                case 10: {
                    GoActivity(College.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    SharedPreference.setTypeNotification(getApplication(), "");
                    Var.indexClickMenu = 11;
                    break;
                }
                case 11: {
                    GoActivity(Educational.class);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    SharedPreference.setTypeNotification(getApplication(), "");
                    Var.indexClickMenu = 12;
                    break;
                }
            }
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Handles three views: home toggles the left drawer, flag switches the language, and reg opens
     * registration.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            if (myDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                myDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                myDrawerLayout.openDrawer(Gravity.LEFT);
            }
        }

        if (v.getId() == R.id.flag) {
            // "RU" means Kazakh is active, so this branch switches to Russian: Var.Kz becomes
            // false, the button then offers "KZ", and the setting is saved. Config.FirstItemTitle
            // is set to the title for the newly chosen language.
            if (flag.getText().equals("RU")) {
                flag.setText("KZ");
                HomeView.setAdapter(new HomeViewAdapter(getBaseContext(), false, 3));
                Var.Kz = false;
                saveSetting();
                Config.FirstItemTitle = Var.Kz ? "Барлық" : "Все";
            } else {
                // Mirror branch: switches to Kazakh, sets Var.Kz to true, makes the button offer
                // "RU", and saves the setting.
                flag.setText("RU");
                HomeView.setAdapter(new HomeViewAdapter(getBaseContext(), true, 3));
                Var.Kz = true;
                Config.FirstItemTitle = Var.Kz ? "Барлық" : "Все";
                saveSetting();
            }
        }

        if (v.getId() == R.id.reg) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        // Builds the adapter with false whatever Var.Kz holds; onResume rebuilds it with the
        // current language.
        HomeView.setAdapter(new HomeViewAdapter(getBaseContext(), false, 3));
        super.onPause();
    }

    @Override
    protected void onStop() {
        HomeView.setAdapter(new HomeViewAdapter(getBaseContext(), false, 3));
        // Stops the auto-cycling that onResume starts.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the helper whose database was opened in onCreate.
        myDbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the index of the newly selected slider page.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that ViewPump's interceptors apply to views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
