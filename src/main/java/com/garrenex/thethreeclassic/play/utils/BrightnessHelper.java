/*
 * Reads the system screen brightness setting through the given context, falling back to 255 when
 * the setting is not found.
 */
package com.garrenex.thethreeclassic.play.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness (0..255).
 */
public class BrightnessHelper {
    private final Context context;

    public BrightnessHelper(Context context) {
        this.context = context;
    }

    public int getBrightness() {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
