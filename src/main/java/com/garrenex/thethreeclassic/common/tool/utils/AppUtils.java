/*
 * Reads this package's version name and code from PackageManager, and shows or hides the soft
 * keyboard through InputMethodManager.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * App version and soft keyboard helpers.
 */
public class AppUtils {
    private static AppUtils appUtils;

    public static AppUtils init() {
        if (appUtils == null) {
            appUtils = new AppUtils();
        }
        return appUtils;
    }

    private PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The package is looked up by its own name; this branch handles the checked exception,
            // and callers then get "" or 0.
            return null;
        }
    }

    public String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public void showSoftInputMethod(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
        // decline it.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeInputMethod(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard needs a window token, which any attached view of the activity's
        // window can supply.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void closeInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When no view has focus, the decor view supplies the window token instead, so the call
        // still reaches this window.
        closeInputMethod(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }
}
