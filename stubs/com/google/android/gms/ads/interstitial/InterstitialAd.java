/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves and which has no ad network
 * here: only the members that AdsManager and the keyboard service call. Every load is answered at
 * once with a plain placeholder ad.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }
}
