/*
 * Privacy policy screen with a banner ad, an interstitial ad shown as soon as it loads, and a
 * button that opens the policy page through a VIEW intent. The interstitial is requested once on
 * open and again after Back. Each new instance replaces the last in the field its listener reads.
 */
package com.brasato.whatsappstickers2020;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class PrivacyPolicyActivity extends AppCompatActivity {
    Button privacyButton;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Back finishes the activity first; the new interstitial is only shown later, from onAdLoaded,
     * if loading succeeds.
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
                if (PrivacyPolicyActivity.this.interstitialAd.isLoaded()) {
                    PrivacyPolicyActivity.this.interstitialAd.show();
                } else {
                    Log.d("TAG9", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERRORI9", "The Interestial Ad Wasn't Loaded Yet" + errorCode);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        privacyButton = findViewById(R.id.btnprivacy);
        // The Mobile Ads SDK is initialized with the app id before the banner and interstitial
        // requests are made.
        MobileAds.initialize(this, getString(R.string.admob_id));
        bannerAd = findViewById(R.id.adprivacy);
        bannerAd.loadAd(new AdRequest.Builder().build());
        // Only failures are logged, with the error code; the empty onAdLoaded means a loaded
        // banner needs nothing more.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERROR7", "The Banner Ad Wasn't Loaded Yet" + errorCode);
            }

            @Override
            public final void onAdLoaded() {
            }
        });
        // This interstitial displays itself the moment it finishes loading, so opening the screen
        // may bring up a full-screen ad.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                // The field is read when the callback fires, so the check applies to whichever
                // interstitial it holds at that time.
                if (PrivacyPolicyActivity.this.interstitialAd.isLoaded()) {
                    PrivacyPolicyActivity.this.interstitialAd.show();
                } else {
                    Log.d("TAG8", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERRORI8", "The Interestial Ad Wasn't Loaded Yet" + errorCode);
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // BROWSABLE limits the match to activities that accept links opened from a
                // browser, so the policy page opens in a browser or link handler.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse("https://sites.google.com/view/example-privacy-policy/home"));
                PrivacyPolicyActivity.this.startActivity(intent);
            }
        });
    }
}
