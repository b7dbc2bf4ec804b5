// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (no ad network here): only what the app calls.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
