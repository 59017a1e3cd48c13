/*
 * Exercises the home screen's navigation drawer and banner slider against the server that
 * Robo.startServer starts before each test. Drawer items are fired through the NavigationView
 * menu. Each resulting screen is checked either by class name through AccountTest.started or by
 * building it with Robo.next. The account test follows login state: with no token the profile item
 * opens login, a token from a real login request opens the profile, and exit clears the token and
 * the first-launch flag. Other tests cover the quiz, online test, feed, paid tests and shop, the
 * subject on a first run, and the six banner slides opening their links.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import welvovel.ergaliev.entapps.activities.ChooseTest;
import welvovel.ergaliev.entapps.activities.EntActivity;
import welvovel.ergaliev.entapps.activities.LoadingActivity;
import welvovel.ergaliev.entapps.activities.MainActivity;
import welvovel.ergaliev.entapps.activities.ProfileActivity;
import welvovel.ergaliev.entapps.activities.ShopActivity;
import welvovel.ergaliev.entapps.activities.WebViewActivity;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.test.TestList;
import welvovel.ergaliev.entapps.utilities.Var;
import welvovel.ergaliev.entapps.utils.api.UtilsApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {
    /**
     * The application context, which is where SharedPreference reads and writes the token and
     * flags.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
    }

    private static String text(Activity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerOpensLoginOrProfileFavouritesAndExitClearsTheToken() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_drawer)).getMenu();
        // An empty token counts as logged out, so the profile item starts LoginActivity.
        SharedPreference.setAccessToken(app, "");
        menu.performIdentifierAction(R.id.nav_profile, 0);
        assertEquals(".activities.LoginActivity", AccountTest.started(home));

        // The login request runs synchronously through the API service against the test server,
        // and its access token is stored as if the user had logged in.
        SharedPreference.setAccessToken(app, UtilsApi.getAPIService()
                .loginRequest("daniyar.omarov@mail.kz", "daniyar_ent", "0", "").execute().body().getAccess_token());
        menu.performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = Robo.next(home, ProfileActivity.class);
        // The profile fields fill only after a request completes, so the test waits for a
        // non-empty name before reading them.
        Robo.idleUntil(() -> text(profile, R.id.profile_fio).length() > 0);
        assertEquals("Омаров Данияр Ерланович", text(profile, R.id.profile_fio));
        assertEquals("daniyar.omarov@mail.kz", text(profile, R.id.profile_email));
        assertEquals("+77759876543", text(profile, R.id.profile_phone));

        menu.performIdentifierAction(R.id.liked, 0);
        assertEquals(".activities.Favorites", AccountTest.started(home));

        // Storing "1" first makes it visible that exit empties the first-launch flag.
        SharedPreference.setFirstLaunch(app, "1");
        menu.performIdentifierAction(R.id.nav_exit, 0);
        // Exit starts an intent in the home category, leaving the app for the launcher.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(home).getNextStartedActivity().getCategories().iterator().next());
        assertEquals("", SharedPreference.getAccessToken(app));
        assertEquals("", SharedPreference.getFirstLaunch(app));
        // With the token cleared by exit, the profile item goes back to login.
        menu.performIdentifierAction(R.id.nav_profile, 0);
        assertEquals(".activities.LoginActivity", AccountTest.started(home));
    }

    @Test
    public void drawerOpensQuizOnlineTestNewsFeedPaidTestsAndShop() {
        Var.Kz = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((GridView) home.findViewById(R.id.HomeView)).performItemClick(null, 0, 0);
        ChooseTest choose = Robo.next(home, ChooseTest.class);
        ((ListView) choose.findViewById(R.id.listChooseTest)).performItemClick(null, 2, 2);
        shadowOf(choose).getNextStartedActivity();  // the subject's TestActivity, not needed here
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_drawer)).getMenu();

        menu.performIdentifierAction(R.id.nav_quiz, 0);
        BaseActivity quiz = Robo.next(home, BaseActivity.class);
        // A non-empty bv text shows the quiz has loaded a question.
        Robo.idleUntil(() -> quiz.bv.getText().length() > 0);

        menu.performIdentifierAction(R.id.nav_ent_online, 0);
        LoadingActivity loading = Robo.next(home, LoadingActivity.class);
        Robo.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        // Once loading has started its next screen, Var.question holds the 4 loaded questions.
        assertEquals(4, Var.question.size());

        menu.performIdentifierAction(R.id.nav_feed, 0);
        ViewPager pager = Robo.next(home, MainActivity.class).findViewById(R.id.pager);
        // The feed's pager is ready when its adapter reports 4 tabs.
        Robo.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);

        menu.performIdentifierAction(R.id.nav_paid_tests, 0);
        TestList tests = Robo.next(home, TestList.class);
        assertEquals(3, EducationListTest.texts(tests, R.id.rv, R.id.nameTxt).size());

        menu.performIdentifierAction(R.id.nav_shop, 0);
        ListView shop = Robo.next(home, ShopActivity.class).findViewById(R.id.list);
        Robo.idleUntil(() -> shop.getAdapter() != null && shop.getAdapter().getCount() == 3);
    }

    @Test
    public void onAFirstRunTheDrawersQuizAndOnlineTestAskForBiology() throws Exception {
        // the subject as a fresh start leaves it, before other tests in this JVM chose theirs
        try (URLClassLoader fresh = new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()}, null)) {
            // A loader whose parent is null loads Var again from target/classes instead of sharing
            // the test's copy. Its VbrSerPred therefore holds the value set when the class is
            // first initialised, and copying it into the shared Var undoes any earlier choice.
            Var.VbrSerPred = (String) fresh.loadClass(Var.class.getName()).getField("VbrSerPred").get(null);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_drawer)).getMenu();

        menu.performIdentifierAction(R.id.nav_quiz, 0);
        BaseActivity quiz = Robo.next(home, BaseActivity.class);
        Robo.idleUntil(() -> quiz.bv.getText().length() > 0);
        // With the first-run subject, the quiz's first question is the expected biology question.
        assertEquals("Органоид, отмеченный на рисунке цифрой 1", quiz.bv.getText().toString());

        menu.performIdentifierAction(R.id.nav_ent_online, 0);
        LoadingActivity loading = Robo.next(home, LoadingActivity.class);
        Robo.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        EntActivity ent = Robo.next(loading, EntActivity.class);
        // The online test shows question 1 of 3 first.
        assertEquals("1 / 3", text(ent, R.id.numberEnt));
        assertEquals("Функции печени", text(ent, R.id.questionEnt));
    }

    @Test
    public void bothBannerLoadsFillTheSliderAndASlideOpensItsLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SliderLayout slider = home.findViewById(R.id.slider);
        InfinitePagerAdapter pages = (InfinitePagerAdapter) ((ViewPagerEx) slider
                .findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager)).getAdapter();
        // The slider counts 6 real slides; the sorted links below, each appearing twice, show two
        // loads of three banners.
        Robo.idleUntil(() -> pages.getRealCount() == 6);
        List<String> links = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            pages.getRealAdapter().getSliderView(i).getView().performClick();
            Intent web = shadowOf(home).getNextStartedActivity();
            // Slides pass an empty page name, and the url extra is what the web view loads.
            assertEquals("", web.getStringExtra("name"));
            links.add(web.getStringExtra("url"));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            // WebViewActivity, built with the slide's own intent, loads exactly that url.
            assertEquals(links.get(i), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        // The slide order is not fixed, so the links are sorted before being compared as a whole.
        Collections.sort(links);
        assertEquals("[http://banners.example/go/1, http://banners.example/go/1, http://banners.example/go/2, "
                + "http://banners.example/go/2, http://banners.example/go/3, http://banners.example/go/3]", links.toString());
    }
}
