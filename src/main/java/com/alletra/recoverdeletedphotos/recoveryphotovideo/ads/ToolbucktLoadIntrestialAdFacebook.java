/*
 * Keeps one interstitial ad and one builder in static fields, shared across every caller. build
 * stores the resource id and creates the builder once; that builder creates the ad once and starts
 * loading it. showAds either shows a loaded ad and calls the caller's onAdClose on dismissal, or
 * starts a load and calls onAdClose at once. Either way, onAdClose is where the caller continues.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public abstract class ToolbucktLoadIntrestialAdFacebook {
    private static InterstitialAd interstitialAd;

    private static int ad_id;
    private static Builder builder;
    // The caller of the last showAds that showed an ad; told when that ad is dismissed.
    private static ToolbucktLoadIntrestialAdFacebook adClose;

    public static class Builder {

        private Builder(Context context) {
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(context, context.getResources().getString(ad_id));
            }
            loadAds();
        }


        /**
         * The id is stored on every call but read only when the ad is first created, so later ids
         * and contexts do not change the existing ad.
         */
        public static Builder build(int a_id, Context mContext) {
            ad_id = a_id;
            if (builder == null) builder = new Builder(mContext);
            return builder;
        }

        private void loadAds() {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).withCacheFlags(CacheFlag.ALL).build());
            }
        }

        /**
         * A null caller is allowed: it is skipped when no ad is loaded, and it clears adClose when
         * one is shown, so no callback follows the dismissal.
         */
        public void showAds(ToolbucktLoadIntrestialAdFacebook loadIntrestialAd) {
            if (interstitialAd.isAdLoaded()) {
                adClose = loadIntrestialAd;
                interstitialAd.show();
            } else {
                loadAds();
                if(loadIntrestialAd!=null) {
                    loadIntrestialAd.onAdClose();
                }
            }


        }

        /**
         * Given with every load, so the dismissal of the shown ad reaches the caller of showAds.
         */
        private final InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (adClose != null) {
                    adClose.onAdClose();
                }
                // Reloads after each dismissal, so a later showAds can find an ad that is ready.
                loadAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    public abstract void onAdClose();
}
