package com.garrenex.thethreeclassic.common.tool.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garrenex.thethreeclassic.common.net.NetConstant;

/**
 * Holds the application context for the common package; init runs once at start.
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
        NetConstant.applicationContext = Utils.context;
    }

    /**
     * Toasts why a phone number is not accepted.
     */
    public static boolean checkUserPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!VerificationUtils.getInstance().isPhoneNum(phone)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
