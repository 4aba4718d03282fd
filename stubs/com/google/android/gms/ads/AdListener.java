// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): no ad server exists here.
package com.google.android.gms.ads;

/** Hears how an ad load ended. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
