// Stand-in for the Facebook Audience Network SDK, which no package registry serves: only what the
// app calls. It is an ad service, so it is not rebuilt; the interstitial never has an ad loaded.
package com.facebook.ads;

/**
 * Declares nothing, unlike the SDK's Ad, which declares destroy and getPlacementId.
 */
public interface Ad {
}
