/*
 * Reads the width or height in pixels from the default display metrics of an activity's window
 * manager.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size of an activity's display, in pixels.
 */
public class MeasureUtils {
    private static MeasureUtils measureUtils;

    public static MeasureUtils init() {
        if (measureUtils == null) {
            measureUtils = new MeasureUtils();
        }
        return measureUtils;
    }

    private DisplayMetrics metrics(Activity activity) {
        // A fresh DisplayMetrics on each call keeps every answer current, for example after a
        // rotation.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public int getPhoneScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public int getPhoneScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }
}
