package com.studio.nextgenapp.urdukeyboard_nextgenapps.adsmanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The app's one place for ads: it starts the ad SDK, loads the interstitial and the native ad,
 * and puts a banner or the loaded native ad into a container.
 */
public class AdsManager {

    // the ad SDK's published test units
    private static final String BANNER_UNIT = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712";
    private static final String NATIVE_UNIT = "ca-app-pub-3940256099942544/2247696110";

    private static AdsManager instance;

    /**
     * The loaded native ad; null until one has loaded.
     */
    public NativeAd mAdmobNative;
    private InterstitialAd mInterstitialAd;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void initializationOfSdkForAdmobFacebook(Context context) {
        MobileAds.initialize(context);
    }

    public void loadAdmobInterstitial(Context context) {
        InterstitialAd.load(context, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });
    }

    public void loadAdmobNative(Context context) {
        new AdLoader.Builder(context, NATIVE_UNIT)
                .forNativeAd(nativeAd -> mAdmobNative = nativeAd)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void showAdmobBanner(Context context, FrameLayout container) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_UNIT);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded native ad in the container; with none loaded the container stays as it is.
     */
    public void showAdmobNative(Context context, FrameLayout container) {
        if (mAdmobNative == null) {
            return;
        }
        NativeAdView adView = new NativeAdView(context);
        adView.setNativeAd(mAdmobNative);
        container.removeAllViews();
        container.addView(adView);
    }
}
