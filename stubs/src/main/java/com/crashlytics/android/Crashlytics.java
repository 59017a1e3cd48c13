// Stand-in for Crashlytics, which can't be had here: reports go to the device log instead.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Logged exception", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
