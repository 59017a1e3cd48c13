/*
 * Shows a splash screen for four seconds, then routes the user. If the launch intent carries a
 * "type_" extra naming one of four sections, it records that type through SharedPreference and
 * opens the matching activity. Otherwise PrefManager's first-launch flag chooses the login screen
 * on first run and the home screen afterwards. A NullPointerException raised during routing falls
 * back to the home screen, and finish() removes the splash from the back stack once a screen
 * opens.
 */
package welvovel.ergaliev.entapps.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.Arrays;

import welvovel.ergaliev.entapps.HomeActivity;
import welvovel.ergaliev.entapps.api_classes.SharedPreference;
import welvovel.ergaliev.entapps.utils.PrefManager;

public class Splash extends Activity {

    /**
     * Created lazily, only on the launch path without a recognised notification type.
     */
    private PrefManager prefManager;

    /**
     * Delay in milliseconds before routing starts, so 4000 gives four seconds of splash.
     */
    private final int SPLASH_DISPLAY_LENGTH = 4000;
    /**
     * Log tag for the notification extras read below.
     */
    public static final String TAG = "PUSH_INTENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the main thread's looper, since onCreate runs there, so
        // run() can start activities directly.
        new Handler().postDelayed(new Runnable(){

            public void run() {
                try {
                    Bundle bundle = getIntent().getExtras();

                    // Extras without one of the four known "type_" values launch as usual.
                    if (bundle != null && Arrays.asList("vuz", "kolledge", "center", "repetitor").contains(bundle.getString("type_"))) {
                        // Launched from a push notification: "type_" names the section to open
                        for (String key : bundle.keySet()) {
                            try {
                                // Reads the "type_" extra whatever the current key is; one pass
                                // is enough, so the section opens once however many keys come.
                                String value = bundle.getString("type_");
                                Log.d(TAG, "Key: " + key + " Value: " + value);

                                // value is one of the four known types, so exactly one of the
                                // checks below opens its section.
                                if (value.equals("vuz")) {

                                    // Saves the section type under the application context before
                                    // the target activity starts.
                                    SharedPreference.setTypeNotification(getApplication(), "vuz");

                                    Intent intent = new Intent(getApplicationContext(), VuzTabs.class);
                                    startActivity(intent);
                                    finish();
                                }

                                if (value.equals("kolledge")) {

                                    SharedPreference.setTypeNotification(getApplication(), "kolledge");

                                    Intent intent = new Intent(getApplicationContext(), College.class);
                                    startActivity(intent);
                                    finish();
                                }

                                if (value.equals("center")) {

                                    SharedPreference.setTypeNotification(getApplication(), "center");

                                    Intent intent = new Intent(getApplicationContext(), Educational.class);
                                    startActivity(intent);
                                    finish();
                                }

                                if (value.equals("repetitor")) {

                                    SharedPreference.setTypeNotification(getApplication(), "repetitor");

                                    Intent intent = new Intent(getApplicationContext(), Repetitor.class);
                                    startActivity(intent);
                                    finish();
                                }
                                break;

                            } catch (ClassCastException e) {
                                // The exception is swallowed and the loop moves to the next key,
                                // repeating the same read.
                                Log.d(TAG, "Cannot parse extras, ClassCastException");
                            }
                        }

                    } else {
                        prefManager = new PrefManager(getApplicationContext());
                        // After the first launch the flag is false, so later launches go straight
                        // to the home screen.
                        if (!prefManager.isFirstTimeLaunch()) {
                            Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            // Clears the flag before navigating, so the next launch skips login
                            // even if this one is abandoned.
                            prefManager.setFirstTimeLaunch(false);

                            Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                } catch (NullPointerException e) {
                    // Any null along the way, for example from the intent or preferences, still
                    // lands the user on the home screen.
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
