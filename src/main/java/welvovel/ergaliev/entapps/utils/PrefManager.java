/*
 * Keeps a single first-launch flag in a private preferences file, so callers can check it at
 * startup and clear it once the welcome flow has been shown.
 */
package welvovel.ergaliev.entapps.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    // Shared Preferences
    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Context
    private Context _context;

    // Sharedpref file name
    private static final String PREF_NAME = "user-welcome";

    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    // Constructor
    public PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is created here and reused by every later write, so all writes go through
        // this instance.
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit writes synchronously, so the flag is stored before the call returns.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true when the key has never been written, so a fresh install counts as a
        // first launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
}
