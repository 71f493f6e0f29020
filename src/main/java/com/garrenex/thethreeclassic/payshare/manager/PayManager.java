/*
 * Keeps one WeChat API handle, built on the application context at the first init call, and turns
 * the server's pay data JSON into a PayReq sent to WeChat. goToWeChatPay first checks for missing
 * data and then whether WeChat is installed; either failure ends with a toast and nothing is sent.
 */
package com.garrenex.thethreeclassic.payshare.manager;

import android.content.Context;

import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Hands the server's pay_data to WeChat as a PayReq. WeChat answers in the app's
 * wxapi.WXPayEntryActivity, which posts "userRechargeSuccess" on success.
 */
public class PayManager {
    private static PayManager payManager;
    private final IWXAPI api;

    private PayManager(Context context) {
        // Built on the application context so the singleton does not hold the caller's Activity;
        // the app id stays null until a request registers one.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static PayManager init(Context context) {
        if (payManager == null) {
            payManager = new PayManager(context);
        }
        return payManager;
    }

    public void goToWeChatPay(Context context, JSONObject payData) {
        if (payData == null) {
            ToastUtils.getInstance().showToast("支付信息错误");
            return;
        }
        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().showToast("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        // optString gives an empty string for a missing key instead of throwing, so a partial
        // payload still reaches sendReq.
        req.appId = payData.optString("appid");
        req.partnerId = payData.optString("partnerid");
        req.prepayId = payData.optString("prepayid");
        req.packageValue = payData.optString("package");
        req.nonceStr = payData.optString("noncestr");
        req.timeStamp = payData.optString("timestamp");
        req.sign = payData.optString("sign");
        // Registers the appid from this payload before sending, since the API was created without
        // one.
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
