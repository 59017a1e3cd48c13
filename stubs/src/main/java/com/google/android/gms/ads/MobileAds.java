// Stand-in for the Google Mobile Ads SDK, which can't be had here: shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
