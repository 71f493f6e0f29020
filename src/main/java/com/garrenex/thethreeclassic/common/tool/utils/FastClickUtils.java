/*
 * Rejects clicks that come too soon after the last accepted one. It uses one shared timer for the
 * whole app, so a click through any caller counts against every other caller.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.os.SystemClock;

/**
 * isClickFast is true when called again within the minimum interval of the last accepted click.
 */
public class FastClickUtils {
    private static FastClickUtils fastClickUtils;
    private long minTimeLimit = 500;
    private long lastClickTime;

    public static FastClickUtils init() {
        if (fastClickUtils == null) {
            fastClickUtils = new FastClickUtils();
        }
        return fastClickUtils;
    }

    public void setMinTimeLimit(long minTimeLimit) {
        this.minTimeLimit = minTimeLimit;
    }

    public boolean isClickFast() {
        long now = SystemClock.elapsedRealtime();
        // 0 means no click has been recorded yet. With the 500 ms default: a click at 1000 is
        // accepted, one at 1300 is too fast and not recorded, and one at 1600 is accepted because
        // 600 ≥ 500.
        if (lastClickTime != 0 && now - lastClickTime < minTimeLimit) return true;
        lastClickTime = now;
        return false;
    }
}
