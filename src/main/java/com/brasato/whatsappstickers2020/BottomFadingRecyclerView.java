/*
 * A RecyclerView that reports zero top fading-edge strength, so only the bottom edge can fade when
 * fading edges are enabled.
 */
package com.brasato.whatsappstickers2020;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {

    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Zero strength means no top fade is drawn, however far the list has scrolled.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0f;
    }
}
