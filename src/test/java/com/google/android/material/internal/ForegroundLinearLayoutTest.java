/*
 * Checks where ForegroundLinearLayout places its foreground drawable for a given gravity and
 * foregroundInsidePadding value. Each call to bounds builds a fresh layout, runs measure, layout
 * and draw in that order, and then returns the drawable's bounds for the test to compare with
 * expected rectangles.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLinearLayoutTest {
    /** The bounds of a 16 x 8 foreground in a 200 x 100 layout with padding 10, 20, 30, 40. */
    private static Rect bounds(int gravity, boolean insidePadding) {
        ForegroundLinearLayout layout = new ForegroundLinearLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        layout.setPadding(10, 20, 30, 40);
        GradientDrawable foreground = new GradientDrawable();
        foreground.setSize(16, 8);
        layout.setForeground(foreground);
        layout.setForegroundGravity(gravity);
        layout.foregroundInsidePadding = insidePadding;
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 100);
        layout.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        return foreground.getBounds();
    }

    @Test
    public void foregroundIsPlacedByGravityInsideOrOutsideThePadding() {
        assertEquals(new Rect(0, 0, 200, 100), bounds(Gravity.FILL, true));
        // With the flag false the fill box is the layout less its padding: left 10, top 20, right
        // 200 - 30 = 170, bottom 100 - 40 = 60.
        assertEquals(new Rect(10, 20, 170, 60), bounds(Gravity.FILL, false));
        // Bottom-right in the full box puts the 16 x 8 drawable at left 200 - 16 = 184 and top 100
        // - 8 = 92.
        assertEquals(new Rect(184, 92, 200, 100), bounds(Gravity.BOTTOM | Gravity.RIGHT, true));
        // A gravity without a horizontal part starts at the left; one without a vertical part, at the top.
        assertEquals(new Rect(0, 92, 16, 100), bounds(Gravity.BOTTOM, true));
        // Right gravity in the padded box: right edge 170, left 170 - 16 = 154, top 20, bottom 20
        // + 8 = 28.
        assertEquals(new Rect(154, 20, 170, 28), bounds(Gravity.RIGHT, false));
    }
}
