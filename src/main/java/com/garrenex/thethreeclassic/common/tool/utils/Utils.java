package com.garrenex.thethreeclassic.common.tool.utils;

import android.content.Context;

import com.garrenex.thethreeclassic.common.net.NetConstant;

/**
 * Holds the application context for the common package; init runs once at start.
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
        NetConstant.applicationContext = Utils.context;
    }
}
