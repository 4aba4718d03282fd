/*
 * Contact screen that shows a banner ad, loads an interstitial ad that is shown as soon as it
 * finishes loading, and wires three buttons to open WhatsApp, Instagram and Facebook links through
 * VIEW intents. The interstitial is created twice: once in onCreate, and again as a fresh instance
 * when Back is pressed. Each new instance replaces the previous one in the shared field that its
 * listener reads.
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

public class ContactActivity extends AppCompatActivity {
    Button whatsappButton;
    Button instagramButton;
    Button facebookButton;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /**
     * Back first runs the default handling, which finishes the activity, and only then starts
     * loading a new interstitial; the ad appears later, when its listener receives onAdLoaded.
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
                // The listener reads the field rather than a captured local, so it checks
                // whichever interstitial the field holds when the callback arrives.
                if (ContactActivity.this.interstitialAd.isLoaded()) {
                    ContactActivity.this.interstitialAd.show();
                } else {
                    Log.d("TAG7", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERRORI7", "The Interestial Ad Wasn't Loaded Yet" + errorCode);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact);
        whatsappButton = findViewById(R.id.btnwhatsapp);
        instagramButton = findViewById(R.id.btninstagram);
        facebookButton = findViewById(R.id.btnfacebook);
        // The Mobile Ads SDK is initialized with the app id before any ad request on this screen
        // is made.
        MobileAds.initialize(this, getString(R.string.admob_id));
        bannerAd = findViewById(R.id.adViewcontact);
        bannerAd.loadAd(new AdRequest.Builder().build());
        // Only load failures are logged, with the error code appended; a successful banner load
        // needs no extra handling.
        bannerAd.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERROR6", "The Banner1 Ad Wasn't Loaded Yet" + errorCode);
            }

            @Override
            public final void onAdLoaded() {
            }
        });
        // This interstitial shows itself as soon as it loads, so opening the screen can bring up a
        // full-screen ad with no user action.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                if (ContactActivity.this.interstitialAd.isLoaded()) {
                    ContactActivity.this.interstitialAd.show();
                } else {
                    Log.d("TAG6", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                Log.d("ERRORI6", "The Interestial Ad Wasn't Loaded Yet" + errorCode);
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Builds a WhatsApp click-to-chat link whose phone query parameter is a fixed
                // number, then opens it with a generic VIEW intent so whatever app handles the
                // link resolves it.
                String url = "https://api.whatsapp.com/send?phone=" + "+910000000000";
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                ContactActivity.this.startActivity(intent);
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The BROWSABLE category restricts the match to activities that accept links
                // opened from a browser.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse("http://www.instagram.com/example_account/"));
                ContactActivity.this.startActivity(intent);
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setData(Uri.parse("http://m.facebook.com/ExamplePage"));
                ContactActivity.this.startActivity(intent);
            }
        });
    }
}
