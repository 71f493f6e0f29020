/*
 * Reads the active network from ConnectivityManager and reduces it to 0, 1 or 2. The two boolean
 * checks are built on that number.
 */
package com.garrenex.thethreeclassic.common.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks. Network types: 0 none, 1 Wi-Fi, 2 mobile.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, and callers treat that the same
        // as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected network that is not Wi-Fi, mobile or otherwise, is reported as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isFlowNet(Context context) {
        return getNetWorkType(context) == 2;
    }

    public static boolean isNoNet(Context context) {
        return getNetWorkType(context) == 0;
    }
}
