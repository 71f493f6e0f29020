/*
 * onCreate and onNewIntent each hand their intent to an IWXAPI, which calls back onReq or onResp
 * here. onResp finishes the activity on every response, so it stays open for only one result.
 */
package com.evrevik.thethreecharacterclassic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrenex.thethreeclassic.common.support.EventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this activity with the pay result; a paid result posts "userRechargeSuccess" (BuyCourseAct waits for it).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, failed and non-pay responses post nothing and only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getInstance().post("userRechargeSuccess");
        }
        finish();
    }
}
