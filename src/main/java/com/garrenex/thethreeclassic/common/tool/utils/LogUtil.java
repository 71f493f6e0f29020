/*
 * Writes error-level messages to Logcat under the tag LogUtil.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
