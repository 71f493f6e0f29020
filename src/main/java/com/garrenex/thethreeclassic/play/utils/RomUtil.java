/*
 * Detects MIUI by reading a system property through reflection on the SystemProperties class.
 */
package com.garrenex.thethreeclassic.play.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * ROM detection: MIUI sets the system property ro.miui.ui.version.name.
 */
public class RomUtil {

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    private static String getProp(String name) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            // Any reflection failure gives null, which isMiui treats as not MIUI, as it does an
            // empty value.
            return null;
        }
    }
}
