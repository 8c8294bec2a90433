// Stand-in for the AdMob ad service (not rebuilt here): only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The stand-in has no service to set up. */
    public static void initialize(Context context, String applicationCode) {
    }
}
