// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): no ad server exists here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A full-screen ad: its load always succeeds, heard on the main thread after loadAd; it counts as
 * loaded until shown, and showing it is a toast.
 */
public final class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The ID is ignored here, while the SDK keeps it and needs it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
    }
}
