/*
 * Splash screen that checks network connectivity and closes at once with a toast when offline.
 * Otherwise it opens the entry screen after a fixed delay, through a handler that onDestroy
 * clears.
 */
package com.brasato.whatsappstickers2020;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Splash delay in milliseconds: the entry screen opens three seconds after creation.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The device counts as offline unless Wi-Fi is connected or connecting, or both the active
        // network and the mobile network are; for example, with Wi-Fi off and mobile data up as
        // the active network, the check passes.
        if ((activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() || mobileNetworkInfo == null || !mobileNetworkInfo.isConnectedOrConnecting()) && (wifiNetworkInfo == null || !wifiNetworkInfo.isConnectedOrConnecting())) {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                MainActivity.this.startActivity(intent);
                // Finishing the splash keeps Back on the entry screen from returning to it.
                MainActivity.this.finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void onDestroy() {
        // Leaving the splash (Back) drops the pending entry screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
