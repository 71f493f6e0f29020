/*
 * Opens the system app details screen for this package so the user can change its permissions.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's system settings page, for permissions the user denied for good.
 */
public class PermissionsUtils {
    private static PermissionsUtils permissionsUtils;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void startAppInfoSettings(Activity activity, int requestCode) {
        // The package URI scheme selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The result comes back through the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
