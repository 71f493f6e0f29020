package com.garrenex.thethreeclassic.appcommon.constant;

import com.garrenex.thethreeclassic.appcommon.MyApplication;

public class AppConstant {
    // The app's own folder for downloads, recordings and crash logs; read after MyApplication.onCreate.
    public static final String LOCAL_PATH = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/thethreeclassic/";
}
