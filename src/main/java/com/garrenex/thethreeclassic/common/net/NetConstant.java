package com.garrenex.thethreeclassic.common.net;

import android.content.Context;

public class NetConstant {
    // Set by Utils.init at application start.
    public static Context applicationContext;
}
