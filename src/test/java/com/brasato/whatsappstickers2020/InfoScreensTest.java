/*
 * Robolectric tests for the info screens opened from the pack list's menu. Each test loads the
 * list through EntryActivity, clicks a menu item, and starts the screen that BaseActivity asked
 * for. It checks that an interstitial was shown, which these tests see as a toast. It then checks
 * where the screen's buttons lead, and that Back finishes the screen and shows a second
 * interstitial. Toast counts accumulate through a test, so the expected numbers depend on this
 * order.
 */
package com.brasato.whatsappstickers2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /** Opens the screen from the pack list's menu; its interstitial is shown once loaded. */
    private static Activity open(int menuItem, Class<?> screenType) throws Exception {
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
        // Screens.next waits for the loading screen to start the list screen, whose menu is then
        // clicked.
        shadowOf(Screens.next()).clickMenuItem(menuItem);
        Activity screen = Screens.start(Screens.nextIntent());
        assertTrue(screenType.isInstance(screen));
        // The toast is the only sign of an interstitial these tests use. Exactly one has appeared
        // by this point.
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        return screen;
    }

    /** Back closes the screen, then builds and loads a new interstitial, shown once loaded. */
    private static void assertBackShowsANewInterstitial(Activity screen) {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Idling the main looper lets the new ad's load callback run, so the toast count rises
        // from 1 to 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static void assertOpens(Activity screen, int button, String url, boolean browsable) {
        screen.findViewById(button).performClick();
        Intent intent = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // getCategories returns null when no category was added, so a link without BROWSABLE is
        // compared with null rather than with an empty set.
        assertEquals(browsable ? Collections.singleton(Intent.CATEGORY_BROWSABLE) : null, intent.getCategories());
    }

    @Test
    public void howToUse() throws Exception {
        assertBackShowsANewInterstitial(open(R.id.how_to_use, HowToUseAppActivity.class));
    }

    @Test
    public void privacyPolicy() throws Exception {
        Activity screen = open(R.id.privacy_policy, PrivacyPolicyActivity.class);
        assertOpens(screen, R.id.btnprivacy, "https://sites.google.com/view/example-privacy-policy/home", true);
        assertBackShowsANewInterstitial(screen);
    }

    @Test
    public void contact() throws Exception {
        Activity screen = open(R.id.contact_us, ContactActivity.class);
        assertOpens(screen, R.id.btnwhatsapp, "https://api.whatsapp.com/send?phone=+910000000000", false);
        assertOpens(screen, R.id.btninstagram, "http://www.instagram.com/example_account/", true);
        assertOpens(screen, R.id.btnfacebook, "http://m.facebook.com/ExamplePage", true);
        assertBackShowsANewInterstitial(screen);
    }
}
