// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): no ad server exists here.
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's start; the stand-in has nothing to set up. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
