// Stand-in for the Facebook Audience Network SDK, which no package registry serves: only what the
// app calls. It is an ad service, so it is not rebuilt; the interstitial never has an ad loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /** Always false: no ad is ever loaded, so callers go straight on. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Loads nothing. */
    public void loadAd(LoadAdConfig loadAdConfig) {
    }

    /** Shows nothing, since no ad is loaded. */
    public boolean show() {
        return false;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /** Both the builder and the built load settings; the stand-in keeps none of them. */
    public static class LoadAdConfig {
        public LoadAdConfig withCacheFlags(CacheFlag cacheFlag) {
            return this;
        }

        /**
         * The listener is dropped, so none of its callbacks ever run, unlike the SDK, which
         * reports load results to it.
         */
        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
