/*
 * Drives Splash under Robolectric three times in one test, all on the shared main looper. Each
 * launch must open the next screen only after its delay: LoginActivity on the first launch, and
 * HomeActivity on the later launches, including one that carries a push type naming no section.
 */
package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import welvovel.ergaliev.entapps.activities.LoginActivity;
import welvovel.ergaliev.entapps.activities.Splash;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Activity launch() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void firstLaunchOpensLoginAndLaterLaunchesHomeAfterTheDelay() {
        Activity first = launch();
        // Idling 3900 ms and then 100 ms pins the delay: nothing may start before 3900 ms, and the
        // login screen must have been started by 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Robo.next(first, LoginActivity.class);

        // This is the same call as the first launch, yet it expects HomeActivity, so it depends on
        // what the first launch left behind; keep these steps in this order inside one test.
        Activity second = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Robo.next(second, HomeActivity.class);

        // A push whose type names no section launches as usual.
        Activity push = Robolectric.buildActivity(Splash.class, new Intent().putExtra("type_", "news")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Robo.next(push, HomeActivity.class);
    }
}
