/*
 * Tests the news screens against the server from Robo.startServer. NewsActivity lists the API news
 * and a tap opens DetailNews. MainActivity's feed has four tabs, each a fragment with a list that
 * loads more items as it is scrolled, reloads on a pull, opens posts, and shows a toast when a
 * refresh fails. A third test makes the network look disconnected so MainActivity redirects to
 * NoInternetActivity. The helpers tab, pull and html reach the pager fragments, simulate the pull
 * gesture, and read what a WebView was given.
 */
package welvovel.ergaliev.entapps;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import welvovel.ergaliev.entapps.activities.DetailNews;
import welvovel.ergaliev.entapps.activities.MainActivity;
import welvovel.ergaliev.entapps.activities.NewsActivity;
import welvovel.ergaliev.entapps.activities.NoInternetActivity;
import welvovel.ergaliev.entapps.activities.PostActivity;
import welvovel.ergaliev.entapps.utilities.Var;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() throws Exception {
        Robo.startServer();
    }

    private static String html(WebView web) {
        // Returns the HTML string last passed to loadDataWithBaseURL, as recorded by the WebView
        // shadow.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void newsListsTheApiNewsNewestFirstAndATapShowsTheItem() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.newsList);
        // Rows appear only after the response arrives, so the test waits for the first child.
        Robo.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Открыта запись на пробное тестирование", Robo.texts(list.getChildAt(0)).get(0));
        list.getChildAt(1).performClick();
        DetailNews detail = Robo.next(news, DetailNews.class);
        TextView title = detail.findViewById(R.id.newsTitle);
        // DetailNews fills its title after its own request, so the test waits for it.
        Robo.idleUntil(() -> title.length() > 0);
        assertEquals("Новый формат заданий по истории", title.getText().toString());
        assertEquals("2019-03-18 14:30:00", ((TextView) detail.findViewById(R.id.newsDate)).getText().toString());
        assertTrue(html(detail.findViewById(R.id.newsBody)).contains("контекстом и несколькими"));
    }

    private static ListView tab(MainActivity main, int n) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(n, false);
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id and
        // the position. Waiting on that tag makes sure the fragment exists before its ListNews
        // list is read.
        String tag = "android:switcher:" + R.id.pager + ":" + n;
        Robo.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.ListNews);
    }

    /** Drags down, lets go, and ends the spinner's animation as a drawn frame would (Robolectric draws none). */
    private static void pull(ViewGroup swipe) throws Exception {
        long t = SystemClock.uptimeMillis();
        for (int y = 10; y < 800; y += 40) {
            // y runs from 10 to 770 in steps of 40, giving 20 events. The first is ACTION_DOWN
            // (0), the one at 770 is ACTION_UP (1), and the rest are ACTION_MOVE (2), a 760-pixel
            // downward drag at x 100.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 10 ? 0 : y < 770 ? 2 : 1, 100, y, 0));
        }
        // onAnimationEnd is protected in View, so it is called through reflection on child 1, the
        // spinner view.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(1));
    }

    @Test
    public void mainShowsFeedTabsPagesRefreshesAndOpensPosts() throws Exception {
        Var.Kz = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        Robo.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Барлық", pager.getAdapter().getPageTitle(0));
        assertEquals("Поступление", pager.getAdapter().getPageTitle(2));

        ListView all = tab(main, 0);
        // The first page holds 10 items. Moving the selection through them triggers loading of the
        // next page, and the loop stops as soon as the count changes. The list then grows to 18,
        // so the second page adds 8.
        Robo.idleUntil(() -> all.getCount() == 10);
        for (int i = 0; i < 10 && all.getCount() == 10; i++) {
            all.setSelection(i);
            Robo.idleUntil(() -> true);
        }
        Robo.idleUntil(() -> all.getCount() == 18);

        all.setSelection(0);
        Robo.idleUntil(() -> true);
        // The list's parent is the SwipeRefreshLayout, and a refresh drops the list back to its
        // first 10 items.
        pull((ViewGroup) all.getParent());
        Robo.idleUntil(() -> all.getCount() == 10);

        ListView ent = tab(main, 1);
        Robo.idleUntil(() -> ent.getCount() == 10);
        ent.performItemClick(null, 6, 6);
        // The post intent carries the clicked item's image address as the image extra.
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals("http://img.example/post-106.png", post.getStringExtra("image"));
        ent.performItemClick(null, 7, 7);
        assertEquals("http://nash-yaroslavl.ru/designe/no.jpg", shadowOf(main).getNextStartedActivity().getStringExtra("image"));
        ent.performItemClick(null, 0, 0);
        PostActivity p = Robo.next(main, PostActivity.class);
        assertEquals("Видеонаблюдение в аудиториях", ((TextView) p.findViewById(R.id.postTitle)).getText().toString());
        assertTrue(html(p.findViewById(R.id.postWeb)).contains("Записи хранятся"));

        // With the server out of reach a refresh stops its spinner and says why.
        String port = System.getProperty("http.proxyPort");
        // Pointing the HTTP proxy at port 1 makes requests fail. The finally block restores the
        // saved port so later tests reach the server again.
        System.setProperty("http.proxyPort", "1");
        try {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) ent.getParent();
            pull(swipe);
            // The failed refresh must stop the spinner before the toast is checked.
            Robo.idleUntil(() -> !swipe.isRefreshing());
            assertEquals("Не удалось загрузить новости", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void mainWithoutConnectionOpensNoInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a disconnected mobile network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.next(main, NoInternetActivity.class);
        // After starting NoInternetActivity, MainActivity finishes itself.
        assertTrue(main.isFinishing());
    }
}
