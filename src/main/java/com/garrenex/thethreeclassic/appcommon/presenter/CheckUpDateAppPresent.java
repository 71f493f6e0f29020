/*
 * Asks the server whether a newer app build exists, and then either shows an update dialog or
 * tells the user the app is current. The installed version name is sent with the request. The
 * "version" field of the reply is parsed, and its build number is compared with the installed
 * version code.
 */
package com.garrenex.thethreeclassic.appcommon.presenter;

import android.content.Context;

import com.garrenex.thethreeclassic.appcommon.CommonApi;
import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.dialog.function.VersionDialog;
import com.garrenex.thethreeclassic.appcommon.entity.VersionBean;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.tool.utils.AppUtils;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpDateAppPresent {

    /**
     * isToast gates only the "already latest" and failure toasts; the update dialog is shown
     * whenever a newer build is found.
     */
    public static void checkUpDateApp(boolean isToast, Context mContext) {
        String version = AppUtils.init().getAppVersionName(mContext);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(CommonApi.class).checkVersion(version, "1"), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                try {
                    JSONObject jo = new JSONObject(jsonObject.toString());
                    VersionBean bean = GsonUtils.init().fromJsonObject(jo.optString("version"), VersionBean.class);
                    // An update is offered only for a strictly higher build, e.g. server build 12
                    // against installed 11; equal builds and a null bean both take the else
                    // branch.
                    if (bean != null && bean.getVersion_build() > AppUtils.init().getAppVersionCode(MyApplication.getInstance())) {
                        new VersionDialog(mContext, bean).show();
                    } else {
                        if (isToast) {
                            ToastUtils.getInstance().showToast("已经是最新版本");
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the user gets no message even when
                    // isToast is true.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, Throwable e) {
                if (isToast) {
                    ToastUtils.getInstance().showToast(e.getMessage());
                }

            }


        });
    }
}
