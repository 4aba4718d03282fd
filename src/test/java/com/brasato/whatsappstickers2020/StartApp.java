/*
 * A walk-through that prints instead of asserting. Each print call dumps one activity's visible
 * view tree and returns the activity, so steps can chain. After idling past the splash, each
 * Screens.next waits for the screen the app starts and starts it in turn. Menu items are clicked
 * on the list screen, which stays alive underneath each info screen.
 */
package com.brasato.whatsappstickers2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start, with Robolectric as the device: launches the app as a launcher does, follows it
 * to the screens it opens, opens a pack and each info screen, and prints what each screen shows
 * and where its buttons lead. Not a test, so the test run leaves it out: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        print(Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
        // Three seconds lets the splash's delayed start fire, so next finds the loading screen's
        // intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print(Screens.next());
        // The second screen started after the splash is the pack list.
        Activity list = print(Screens.next());
        ((RecyclerView) list.findViewById(R.id.sticker_pack_list)).getChildAt(0).performClick();
        print(Screens.next());
        for (int item : new int[]{R.id.how_to_use, R.id.privacy_policy, R.id.contact_us}) {
            shadowOf(list).clickMenuItem(item);
            print(Screens.next());
            // The toast count accumulates over the whole walk.
            System.out.println("  ads so far: " + ShadowToast.shownToastCount() + " interstitial(s) shown");
        }
    }

    private static Activity print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // Invisible views and their children are skipped, so only what a user could see is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            // Clicking records the intent the button starts. nextIntent then consumes it, so it is
            // not taken later as a screen to follow, and its data is the target printed.
            view.performClick();
            System.out.println("  button " + ((Button) view).getText() + " -> " + Screens.nextIntent().getData());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof SimpleDraweeView) {
            System.out.println("  image");
        } else if (view instanceof ViewGroup) {
            // Only view groups are descended into. A Button or a non-empty TextView ends that
            // branch.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
