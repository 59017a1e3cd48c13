package welvovel.ergaliev.entapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import welvovel.ergaliev.entapps.activities.Splash;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not part of the test run: the README's start command (mvn -B -q test -Dtest=StartApp). Starts
 * the app from its launcher twice, as a new user would, and prints each screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Robo.startServer();
        for (String launch : new String[] {"first", "second"}) {
            Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent intent = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== " + launch + " start: Splash opened " + screen.getClass().getSimpleName());
            for (String text : Robo.texts(screen.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
    }
}
