// Stand-in for the StartApp SDK's StartAppAd: there is no ad network here, so no ad ever shows.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
