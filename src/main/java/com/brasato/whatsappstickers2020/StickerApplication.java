/*
 * Initializes the Fresco image library once per process, before any activity can use it.
 */
package com.brasato.whatsappstickers2020;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class StickerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
