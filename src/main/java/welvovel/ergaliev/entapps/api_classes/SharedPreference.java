/*
 * Keeps the app's user, device, location, price, payment and notification settings as key/value
 * pairs in the app's default SharedPreferences, using static getter/setter pairs that each take a
 * Context. Every accessor looks up the preferences through getSharedPreferences, so callers hold
 * no instance and need no setup or call order. Each setter opens an editor, puts one value and
 * commits before returning, so a later getter for the same key sees it. String getters fall back
 * to "" for a missing key, and the long and boolean getters fall back to 0 and false.
 */
package welvovel.ergaliev.entapps.api_classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.api_classes
 * Package Info: The class save data in SharedPreference
 */

public class SharedPreference {

    /**
     * These strings are the names stored on disk. Renaming one makes earlier values unreachable,
     * because reads with the new key find nothing and return the default.
     */
    private static final String IS_REGISTRY = "is_registry";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String AREA_ID = "area";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME_VALUE = "city_value";
    /**
     * Uses the app-wide default preferences file rather than a named one, so any other code
     * reading default preferences sees these same keys. The Context is only used to find that
     * file.
     */
    private static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static String getFirstLaunch(Context cox) {
        // A missing key gives "", so an unset value and a value stored as an empty string read the
        // same.
        return getSharedPreferences(cox).getString(FIRST_LAUNCH, "");
    }

    public static void setFirstLaunch(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(FIRST_LAUNCH, value);
        // commit writes to storage before returning and blocks the calling thread meanwhile, so a
        // read right after this call sees the new value.
        editor.commit();
    }

    public static String getIsRegistry(Context cox) {
        // Stored as a String rather than a boolean, so callers compare against whatever text they
        // saved with setIsRegistry.
        return getSharedPreferences(cox).getString(IS_REGISTRY, "");
    }

    public static void setIsRegistry(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(IS_REGISTRY, value);
        editor.commit();
    }

    private static final String FIREBASE_TOKEN = "firebase_token";
    public static String getFirebaseToken(Context cox) {
        return getSharedPreferences(cox).getString(FIREBASE_TOKEN, "");
    }

    /**
     * Writes the same FIREBASE_TOKEN key that getFirebaseToken reads.
     */
    public static void setFirebaseTokent(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(FIREBASE_TOKEN, value);
        editor.commit();
    }

    private static final String ACCESS_TOKEN = "access_token";
    public static String getAccessToken(Context cox) {
        return getSharedPreferences(cox).getString(ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(ACCESS_TOKEN, value);
        editor.commit();
    }

    private static final String DEVICE_TOKEN = "device_token";
    public static String getDeviceToken(Context cox) {
        return getSharedPreferences(cox).getString(DEVICE_TOKEN, "");
    }

    public static void setDeviceToken(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(DEVICE_TOKEN, value);
        editor.commit();
    }

    private static final String DEVICE_ID = "device_id";
    public static String getDeviceId(Context cox) {
        return getSharedPreferences(cox).getString(DEVICE_ID, "");
    }

    public static void setDeviceId(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(DEVICE_ID, value);
        editor.commit();
    }

    private static final String USER_CITY_REGISTR = "user_city_registr";
    /**
     * The matching setter is setUserCityRegistr further down; both use USER_CITY_REGISTR.
     */
    public static String getUserCityRegistr(Context cox) {
        return getSharedPreferences(cox).getString(USER_CITY_REGISTR, "");
    }

    private static final String MAX_PRICE = "max_price";
    /**
     * Prices are kept as text, so a caller that needs a number must parse the string and handle ""
     * for an unset value.
     */
    public static void setMaxPrice(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(MAX_PRICE, value);
        editor.commit();
    }

    public static String getMaxPrice(Context cox) {
        return getSharedPreferences(cox).getString(MAX_PRICE, "");
    }

    private static final String MIN_PRICE = "min_price";
    /**
     * MIN_PRICE and MAX_PRICE are stored independently under separate keys; writing one does not
     * touch the other.
     */
    public static void setMinPrice(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(MIN_PRICE, value);
        editor.commit();
    }

    public static String getMinPrice(Context cox) {
        return getSharedPreferences(cox).getString(MIN_PRICE, "");
    }

    public static void setUserCityRegistr(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(USER_CITY_REGISTR, value);
        editor.commit();
    }

    private static final String USER_RESULT = "user_result";
    public static String getUserResult(Context cox) {
        return getSharedPreferences(cox).getString(USER_RESULT, "");
    }
    public static void setUserResult(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(USER_RESULT, value);
        editor.commit();
    }

    private static final String USER_NAME = "user_name";
    public static String getUserName(Context cox) {
        return getSharedPreferences(cox).getString(USER_NAME, "");
    }
    public static void setUserName(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(USER_NAME, value);
        editor.commit();
    }

    private static final String USER_EMAIL = "user_email";
    public static String getUserEmail(Context cox) {
        return getSharedPreferences(cox).getString(USER_EMAIL, "");
    }
    public static void setUserEmail(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(USER_EMAIL, value);
        editor.commit();
    }

    private static final String USER_PASSWORD = "user_pass";
    public static String getUserPassword(Context cox) {
        return getSharedPreferences(cox).getString(USER_PASSWORD, "");
    }
    public static void setUserPassword(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(USER_PASSWORD, value);
        editor.commit();
    }

    /**
     * AREA_ID, CITY_ID and CITY_NAME_VALUE are declared at the top of the class, while the other
     * keys sit next to their accessors.
     */
    public static void setAreaId(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(AREA_ID, value);
        editor.commit();
    }
    public static String getAreaId(Context cox) {
        return getSharedPreferences(cox).getString(AREA_ID, "");
    }

    public static String getCityNameValue(Context cox) {
        return getSharedPreferences(cox).getString(CITY_NAME_VALUE, "");
    }
    public static void setCityNameValue(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(CITY_NAME_VALUE, value);
        editor.commit();
    }

    public static void setCityId(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(CITY_ID, value);
        editor.commit();
    }
    public static String getCityId(Context cox) {
        return getSharedPreferences(cox).getString(CITY_ID, "");
    }

    private static final String MAIN_POINTS = "main_points";
    public static String getMainPoints(Context cox) {
        return getSharedPreferences(cox).getString(MAIN_POINTS, "");
    }
    public static void setMainPoints(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(MAIN_POINTS, value);
        editor.commit();
    }

    private static final String PAY_DATE = "pay_date";
    /**
     * Returns a boxed Long; an unset key gives 0, not null. Reading a key stored with another type
     * makes SharedPreferences throw ClassCastException.
     */
    public static Long getPayDate(Context cox) {
        return getSharedPreferences(cox).getLong(PAY_DATE,0);
    }
    /**
     * putLong unboxes the Long parameter, so passing null throws NullPointerException before
     * anything is written.
     */
    public static void setPayDate(Context cox, Long value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putLong(PAY_DATE,value);
        editor.commit();
    }

    private static final String PAY_STATUS = "pay_status";
    /**
     * Gives false when nothing has been stored yet.
     */
    public static Boolean getPayStatus(Context cox) {
        return getSharedPreferences(cox).getBoolean(PAY_STATUS,false);
    }
    /**
     * Takes a primitive boolean, while getPayStatus returns a boxed Boolean.
     */
    public static void setPayStatus(Context cox, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putBoolean(PAY_STATUS,value);
        editor.commit();
    }

    private static final String PAY_ID = "pay_id";
    public static String getPayId(Context cox) {
        return getSharedPreferences(cox).getString(PAY_ID, "");
    }
    public static void setPayId(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(PAY_ID, value);
        editor.commit();
    }

    private static final String ROLE = "role";
    public static String getRole(Context cox) {
        return getSharedPreferences(cox).getString(ROLE, "");
    }
    public static void setRole(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(ROLE, value);
        editor.commit();
    }

    private static final String TYPE_NOTIFICATION = "type_notification";
    public static String getTypeNotification(Context cox) {
        return getSharedPreferences(cox).getString(TYPE_NOTIFICATION, "");
    }
    public static void setTypeNotification(Context cox, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putString(TYPE_NOTIFICATION, value);
        editor.commit();
    }

    private static final String TIME = "time";
    /**
     * Unlike getPayDate, this uses a primitive long in both directions, so null cannot be passed
     * in; an unset value reads as 0.
     */
    public static long getTime(Context cox) {
        return getSharedPreferences(cox).getLong(TIME, 0);
    }
    public static void setTime(Context cox, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(cox).edit();
        editor.putLong(TIME, value);
        editor.commit();
    }
}
