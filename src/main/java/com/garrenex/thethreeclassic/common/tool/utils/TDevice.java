/*
 * Reads the orientation and screen width from the context's current resources, so the values
 * follow configuration changes.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device orientation and screen width.
 */
public class TDevice {

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
