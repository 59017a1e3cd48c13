/*
 * Turns each incoming Firebase push message into a system notification. The notification body
 * becomes the content text and the app name the title. Tapping it opens WebViewActivity and
 * dismisses the notification. Every notification uses id 0, so a new message replaces the previous
 * one rather than stacking.
 */
package welvovel.ergaliev.entapps.utilities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.activities.WebViewActivity;
import welvovel.ergaliev.entapps.firebase.FirebaseConstants;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the notification payload's body is used; data fields of the message are not read.
        sendNotification(remoteMessage.getNotification().getBody());
    }

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // If WebViewActivity is already in the task, activities above it are closed and that
        // instance is reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel comes from FirebaseConstants.CHANNEL_ID, and the same drawable serves as
        // both small and large icon, decoded to a bitmap for the large one.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, FirebaseConstants.CHANNEL_ID).setSmallIcon(R.drawable.ic_firebase).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_firebase)).setContentTitle(getString(R.string.app_name)).setContentText(messageBody).setAutoCancel(true).setSound(defaultSoundUri)
                .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 0 replaces any earlier notification posted by this service.
        notificationManager.notify(0 , notificationBuilder.build());
    }


}
