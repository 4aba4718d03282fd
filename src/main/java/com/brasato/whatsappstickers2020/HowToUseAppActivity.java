/*
 * Help screen that shows two banner ads and an interstitial ad that is displayed as soon as it
 * loads. The interstitial is requested both when the screen opens and again after Back is pressed.
 * Each ad listener only logs load failures with their error code.
 */
package com.brasato.whatsappstickers2020;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class HowToUseAppActivity extends AppCompatActivity {
    private AdView firstBannerAd;
    private AdView secondBannerAd;
    private InterstitialAd interstitialAd;

    /**
     * The default Back handling runs first and finishes the screen; the replacement interstitial
     * is then requested and shown from its onAdLoaded callback if it is ready.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                if (HowToUseAppActivity.this.interstitialAd.isLoaded()) {
                    HowToUseAppActivity.this.interstitialAd.show();
                } else {
                    Log.d("TAG5", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERRORI5", "The Interestial Ad Wasn't Loaded Yet" + errorCode);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_how_to_use_app);
        // The SDK is initialized before either banner or the interstitial sends its first request.
        MobileAds.initialize(this, getString(R.string.admob_id));
        firstBannerAd = findViewById(R.id.adViewuse);
        firstBannerAd.loadAd(new AdRequest.Builder().build());
        firstBannerAd.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERROR4", "The Banner1 Ad Wasn't Loaded Yet" + errorCode);
            }

            @Override
            public final void onAdLoaded() {
            }
        });
        // The second banner is independent of the first; each sends its own request and logs its
        // own failure tag, so one failing does not affect the other.
        secondBannerAd = findViewById(R.id.adViewuse2);
        secondBannerAd.loadAd(new AdRequest.Builder().build());
        secondBannerAd.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERROR5", "The Banner2 Ad Wasn't Loaded Yet" + errorCode);
            }

            @Override
            public final void onAdLoaded() {
            }
        });
        // Opening the screen requests an interstitial that shows itself the moment it loads,
        // without waiting for user action.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                // The field is read at callback time, so this checks the interstitial currently
                // stored, which the Back handler may have replaced.
                if (HowToUseAppActivity.this.interstitialAd.isLoaded()) {
                    HowToUseAppActivity.this.interstitialAd.show();
                } else {
                    Log.d("TAG4", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERRORI4", "The Interestial Ad Wasn't Loaded Yet" + errorCode);
            }
        });
    }
}
