/*
 * Checks two outputs that reach the user outside the app's screens. The first is the countdown
 * text of every EntWidget instance; the second is the notification posted when
 * MyFirebaseMessagingService gets a push. Both tests read through Robolectric's shadow managers of
 * the shared application.
 */
package welvovel.ergaliev.entapps;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import layout.EntWidget;
import welvovel.ergaliev.entapps.activities.WebViewActivity;
import welvovel.ergaliev.entapps.firebase.FirebaseConstants;
import welvovel.ergaliev.entapps.utilities.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetAndPushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyWidgetCountsTheDaysToTheExam() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating two widget ids lets the loop show that each instance gets the text, not just
        // the first.
        int[] ids = widgets.createWidgets(EntWidget.class, R.layout.ent_widget, 2);
        // Whole days from the day the test runs to the fixed exam date, so the expected text
        // changes daily: thirty days before the date it reads 30, and after the date the count
        // turns negative.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2018, 6, 1));
        for (int id : ids) {
            assertEquals("ҰБТ-ға дейін " + days + " күн",
                    ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_text)).getText().toString());
        }
    }

    @Test
    public void aPushMessageIsNotifiedAndOpensTheWebPage() {
        // The message is handed straight to onMessageReceived of a service built by setupService,
        // since no push is delivered here.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("Жаңалық", "Тіркеу басталды"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(FirebaseConstants.CHANNEL_ID, n.getChannelId());
        // The title must be the app name rather than the message's own title, while the text must
        // be the message body.
        assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Тіркеу басталды", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the Intent wrapped in the PendingIntent, so this checks that
        // tapping the notification opens WebViewActivity.
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
