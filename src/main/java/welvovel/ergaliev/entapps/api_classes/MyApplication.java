package welvovel.ergaliev.entapps.api_classes;

import android.app.Application;

import money.paybox.payboxsdk.PBHelper;

/**
 * Project: ENT-Apps
 * Package: welvovel.ergaliev.entapps.api_classes
 * Package Info: The application; holds the PayBox builder the payment screens share
 */

public class MyApplication extends Application {

    public static MyApplication instance;
    public PBHelper.Builder builder;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void initBuilder(String secretKey, int merchantId, boolean testMode) {
        builder = new PBHelper.Builder(this, secretKey, merchantId)
                .enabledTestMode(testMode);
    }
}
