package com.garrenex.thethreeclassic.common.Listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a repeat tap within MIN_INTERVAL ms of the last accepted one.
 */
public abstract class OnAntiDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 800;
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) return;
        lastClickTime = now;
        onAntiDoubleClick(v);
    }

    public abstract void onAntiDoubleClick(View v);
}
