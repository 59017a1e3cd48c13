/*
 * Checks screens with little logic of their own. Each listed activity is built, and its content
 * root is compared with a fresh inflation of the layout it should show, by root class, number of
 * direct children and visible texts. WebViewActivity is checked to use its intent extras as the
 * title and as the URL it loads.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welvovel.ergaliev.entapps.activities.NoInternetActivity;
import welvovel.ergaliev.entapps.activities.SettingActivity;
import welvovel.ergaliev.entapps.activities.SlideActivity;
import welvovel.ergaliev.entapps.activities.TestOnline;
import welvovel.ergaliev.entapps.activities.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void plainScreensShowTheirLayouts() {
        // Each entry pairs an activity class with the layout it is expected to set as its content.
        Object[][] screens = {{SettingActivity.class, R.layout.activity_setting},
                {TestOnline.class, R.layout.activity_test_online}, {SlideActivity.class, R.layout.activity_slide},
                {StatisActivity.class, R.layout.activity_statis},
                {NoInternetActivity.class, R.layout.activity_no_internet}};
        for (Object[] screen : screens) {
            // The array holds plain Objects, so the class needs an unchecked cast.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            // android.R.id.content is the frame that setContentView fills; child 0 is the layout's
            // root.
            View shown = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
            // Inflated without a parent, so the root's XML layout params are dropped; none of the
            // compared values use them.
            View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate((int) screen[1], null);
            assertEquals(layout.getClass(), shown.getClass());
            assertEquals(((ViewGroup) layout).getChildCount(), ((ViewGroup) shown).getChildCount());
            // Robo.texts skips views that are not visible, so a screen that hides or changes text
            // at startup would fail here.
            assertEquals(Robo.texts(layout), Robo.texts(shown));
        }
    }

    @Test
    public void webViewLoadsItsUrlUnderItsName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://banners.example/go/1").putExtra("name", "Грант");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The name extra becomes the window title.
        assertEquals("Грант", web.getTitle().toString());
        // getLastLoadedUrl records the URL passed to loadUrl.
        assertEquals("http://banners.example/go/1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
