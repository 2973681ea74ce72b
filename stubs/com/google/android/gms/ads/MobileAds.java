/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves and which has no ad network
 * here: only the members that AdsManager and the keyboard service call. Every load is answered at
 * once with a plain placeholder ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
        // no ad network to connect to
    }
}
