package bramevia.smart_vehicle_location_tracker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One preloaded native ad slot: empty until its load callback hands it the ad.
 */
public class NativeAds {

    UnifiedNativeAd unifiedNativeAppAd;
    boolean unifiedNativeAppAdLoaded;

    public void setUnifiedNativeAppAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAppAd = unifiedNativeAd;
    }

    public void setUnifiedNativeAppAdLoaded() {
        this.unifiedNativeAppAdLoaded = true;
    }
}
