/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves and which has no ad network
 * here: only the members that AdsManager and the keyboard service call. Every load is answered at
 * once with a plain placeholder ad.
 */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
