/*
 * Checks whether a package is installed, and reads the device's ANDROID_ID.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Installed packages and the device id.
 */
public class SystemUtil {

    public static boolean isInstallThisApp(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which produces the false result.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getDeviceUniqueIndicationCode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
