/*
 * Linear layout that draws a foreground drawable over its children, placed by a foreground gravity
 * inside either the whole view or the area inside its padding. Attributes set the drawable, the
 * gravity and the padding mode at construction. A dirty flag, set on layout and size changes,
 * makes draw recompute the drawable's bounds lazily. The state, hotspot and callback overrides
 * keep the drawable's state and invalidation tied to this view.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Both rectangles are reused on every bounds recompute, so draw allocates nothing.
     */
    private final Rect overlayBounds = new Rect();
    private final Rect selfBounds = new Rect();
    private int gravity = Gravity.FILL;
    private Drawable foreground;
    /**
     * When true, bounds span the whole view including padding; when false, they are inset by the
     * padding.
     */
    protected boolean foregroundInsidePadding = true;

    /**
     * Dirty flag: set by onLayout and onSizeChanged, and cleared by draw once the foreground
     * bounds have been recomputed.
     */
    boolean boundsChanged = false;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Load attributes
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        // Falls back to the current value, Gravity.FILL, when the attribute is absent.
        gravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, gravity);

        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }

        foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // The typed array must be recycled after the last read, since it is returned to a shared
        // pool.
        a.recycle();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable foreground = this.foreground;
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the foreground here lets its invalidations and animations redraw this view.
        return super.verifyDrawable(who) || who == foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable foreground = this.foreground;
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first by super.draw, so the foreground paints on top of them.
        super.draw(canvas);
        Drawable foreground = this.foreground;
        if (foreground != null) {
            if (boundsChanged) {
                boundsChanged = false;
                Rect selfBounds = this.selfBounds;
                Rect overlayBounds = this.overlayBounds;
                int w = getRight() - getLeft();
                int h = getBottom() - getTop();
                // For a 200 by 100 view with 10 padding on every side, true gives bounds
                // 0,0,200,100 and false gives 10,10,190,90.
                if (foregroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
                }

                // Places the drawable's intrinsic size within selfBounds; with FILL it takes the
                // whole rectangle, and with CENTER a 20 by 10 drawable in 0,0,200,100 gets
                // 90,45,110,55.
                Gravity.apply(gravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }
            foreground.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // ORing keeps a recompute pending if draw has not run since an earlier change.
        boundsChanged = changed | boundsChanged;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foreground != drawable) {
            if (foreground != null) {
                // The old drawable is detached and its scheduled callbacks dropped, so it no
                // longer invalidates this view.
                foreground.setCallback(null);
                unscheduleDrawable(foreground);
            }

            foreground = drawable;
            if (drawable != null) {
                // Views marked not to draw skip draw(), so drawing is enabled while a foreground
                // exists and disabled again when it is cleared.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (gravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }

            requestLayout();
            invalidate();
        }
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (gravity != foregroundGravity) {
            // A gravity missing a horizontal or vertical part defaults to START or TOP; for
            // example, CENTER_VERTICAL alone becomes CENTER_VERTICAL | START.
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & foregroundGravity) == 0) {
                foregroundGravity |= Gravity.START;
            }

            if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.TOP;
            }

            this.gravity = foregroundGravity;
            if (gravity == Gravity.FILL && foreground != null) {
                Rect rect = new Rect();
                foreground.getPadding(rect);
            }

            requestLayout();
        }
    }

    @Override
    public int getForegroundGravity() {
        return gravity;
    }
}
