// Stand-in for the AdMob ad service (not rebuilt here): only the members that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
