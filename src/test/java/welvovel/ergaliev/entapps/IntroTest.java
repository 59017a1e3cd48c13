/*
 * Walks the intro flow. It checks the fonts on IntroActivity's labels and that the login button
 * opens LoginActivity, then follows next to SliderActivity, pages through its three slides with
 * the next and back buttons and a swipe, and ends with skip opening login as a new task. Because
 * the robolectric main looper draws no frames, the helpers drain it: click so the click debouncer
 * re-enables clicks, and page so the pager's scroll finishes before its position is read.
 */
package welvovel.ergaliev.entapps;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import welvovel.ergaliev.entapps.activities.IntroActivity;
import welvovel.ergaliev.entapps.activities.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    private static String font(IntroActivity intro, int id) {
        // Robolectric's typeface shadow records the family name the font was made from, which here
        // is the font's asset path.
        return shadowOf(((TextView) intro.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    /** Clicks and lets the click debouncer enable clicks again. */
    private static void click(View v) {
        v.performClick();
        // Running the main looper's queued tasks lets the debouncer re-enable clicks before the
        // next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a slider button and, as the frames drawn meanwhile would, scrolls the pager to its end. */
    private static void page(SliderActivity slider, int button) {
        click(slider.findViewById(button));
        // Advancing the clock by a second lets the scroller finish, and computeScroll then applies
        // the final position, because no frame would otherwise apply it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slider.findViewById(R.id.container).computeScroll();
    }

    /** Visibility of back and next: "bn", "-n", "b-". */
    private static String buttons(SliderActivity slider) {
        return (slider.findViewById(R.id.back).isShown() ? "b" : "-") + (slider.findViewById(R.id.next).isShown() ? "n" : "-");
    }

    @Test
    public void introLeadsThroughTheSlidesToLogin() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals("fonts/Montserrat-SemiBold.otf", font(intro, R.id.welcome));
        assertEquals("fonts/Montserrat-Light.otf", font(intro, R.id.best));
        assertEquals("fonts/Montserrat-Thin.otf", font(intro, R.id.ent));
        assertEquals("fonts/Montserrat-Regular.otf", font(intro, R.id.reg));
        assertEquals("fonts/Montserrat-SemiBold.otf", font(intro, R.id.login));
        click(intro.findViewById(R.id.login));
        Robo.next(intro, LoginActivity.class);

        click(intro.findViewById(R.id.next));
        SliderActivity slider = Robo.next(intro, SliderActivity.class);
        ViewPager pager = slider.findViewById(R.id.container);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // The pager holds exactly three slides.
        assertEquals(3, pages.getCount());
        assertTrue(shows(slider, R.string.screens_slide_first));
        // On the first slide only next shows; on the last one only back does.
        assertEquals("-n", buttons(slider));
        page(slider, R.id.next);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shows(slider, R.string.screens_slide_second));
        assertEquals("bn", buttons(slider));
        page(slider, R.id.next);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shows(slider, R.string.screens_slide_third));
        assertEquals("b-", buttons(slider));
        page(slider, R.id.back);
        assertEquals("bn", buttons(slider));
        // A finger's swipe to the last page, then back, shows the middle page.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Event 0 is ACTION_DOWN (0), events 1 to 9 are ACTION_MOVE (2), and event 10 is
            // ACTION_UP (1), 20 ms apart. x moves from 90% to 30% of the width, a leftward drag of
            // 60% that pages forward from slide 1 to slide 2.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i == 0 ? 0 : i < 10 ? 2 : 1, pager.getWidth() * (0.9f - 0.06f * i), 100, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        assertEquals(2, pager.getCurrentItem());
        page(slider, R.id.back);
        assertEquals(1, pager.getCurrentItem());

        click(slider.findViewById(R.id.skip));
        // Masking keeps other flags out of the comparison; both NEW_TASK and CLEAR_TASK must be
        // set.
        int flags = Robo.next(slider, LoginActivity.class).getIntent().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private static boolean shows(SliderActivity slider, int text) {
        // Looks for the slide's string among all texts under the window's decor view.
        return Robo.texts(slider.getWindow().getDecorView()).contains(slider.getString(text));
    }
}
