/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves and which has no ad network
 * here: only the members that AdsManager and the keyboard service call. Every load is answered at
 * once with a plain placeholder ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        // every unit gets the same placeholder
    }

    /**
     * Shows the placeholder ad at once: a solid bar of the ad size's height.
     */
    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView view = new TextView(getContext());
        view.setText("Ad");
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#FFD54F"));
        addView(view,
                new LayoutParams(LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext())));
    }
}
