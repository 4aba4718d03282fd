/*
 * Robolectric tests for MainActivity, the splash screen. When online, it opens EntryActivity three
 * seconds after onCreate and finishes. Back during the wait opens nothing. With no usable network
 * it shows a toast and closes at once. The network state is faked through the shadow
 * ConnectivityManager, and each loop case changes it in place, so case order within a test
 * matters.
 */
package com.brasato.whatsappstickers2020;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // Robolectric's default: the active network is mobile data, connected; Wi-Fi is off.
    private final ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));

    private static NetworkInfo info(int type, boolean connected) {
        // Builds a NetworkInfo whose state matches its connected flag, and marks it available in
        // both cases.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
    }

    @Test
    public void onlineSplashOpensTheLoadingScreenAfterThreeSeconds() {
        for (boolean wifiOnly : new boolean[]{false, true}) {
            if (wifiOnly) {
                network.setActiveNetworkInfo(null);
                // No active network but a connected Wi-Fi, so the splash must also count Wi-Fi as
                // online.
                network.setNetworkInfo(TYPE_WIFI, info(TYPE_WIFI, true));
            }
            // Taken before setup, so the deadline below is measured from onCreate.
            long created = SystemClock.uptimeMillis();
            MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Starting the screen runs the clock on a little; the delay counts from onCreate.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
            // Nothing has started 2999 ms after creation. One more second crosses the three-second
            // mark.
            assertNull(Screens.nextIntent());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(EntryActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        // Back followed by full teardown must cancel the pending start: three idle seconds later
        // there is still no intent.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(Screens.nextIntent());
    }

    @Test
    public void offlineSplashToastsAndCloses() {
        // No active network, then an active one without mobile data.
        for (NetworkInfo active : new NetworkInfo[]{null, info(ConnectivityManager.TYPE_ETHERNET, true)}) {
            network.setActiveNetworkInfo(active);
            // Mobile is reported connected only in the null case. The first case is therefore
            // offline with no active network, even though mobile claims a connection. The second
            // case is an active Ethernet link with mobile data down, which also counts as offline.
            network.setNetworkInfo(TYPE_MOBILE, info(TYPE_MOBILE, active == null));
            MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals("You are not connected to Internet", ShadowToast.getTextOfLatestToast());
            assertTrue(splash.isFinishing());
            // Even after the three seconds pass, no screen starts once the splash has closed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(Screens.nextIntent());
        }
    }
}
