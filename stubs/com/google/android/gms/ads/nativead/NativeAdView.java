/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves and which has no ad network
 * here: only the members that AdsManager and the keyboard service call. Every load is answered at
 * once with a plain placeholder ad.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    /**
     * Shows the placeholder native ad: a solid block.
     */
    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        TextView view = new TextView(getContext());
        view.setText("Native ad");
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#AED581"));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(80 * getResources().getDisplayMetrics().density)));
    }
}
