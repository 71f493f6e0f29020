/*
 * Shows toasts through the application context from any thread. On the main thread the toast shows
 * at once; on any other thread it is posted to a handler on the main looper.
 */
package com.garrenex.thethreeclassic.appcommon.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garrenex.thethreeclassic.appcommon.MyApplication;

/**
 * Toasts from any thread; the toast is shown on the main thread.
 */
public class ToastUtils {
    private static ToastUtils toastUtils;
    /**
     * The handler is bound to the main looper when it is built, so posting works from whichever
     * thread calls show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils();
                }
            }
        }
        return toastUtils;
    }

    private void show(String msg, int duration) {
        Runnable toast = () -> Toast.makeText(MyApplication.getInstance(), msg, duration).show();
        // Running directly when already on the main thread shows the toast right away instead of
        // queuing it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            handler.post(toast);
        }
    }

    public void showToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }
}
