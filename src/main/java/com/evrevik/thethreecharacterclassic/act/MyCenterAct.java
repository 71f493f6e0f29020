/*
 * Shows the personal-center web page in a WebView and links it to native screens. When the page
 * finishes loading, getData calls the page's initPageData with the client token, device id,
 * avatar, name and app version. The page in turn calls the methods of ClickTransferData,
 * registered as "android", to open records, the profile editor, feedback, privacy or an update
 * check. An UpdateName subscription, dropped again in onDestroy, passes a nickname saved in
 * ModifyInfoAct to the page's updateName, and values placed into script text go through escapeJs
 * first.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.entity.VersionResultBean;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.presenter.CheckUpDateAppPresent;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.common.tool.utils.AppUtils;
import com.garrenex.thethreeclassic.common.tool.utils.SystemUtil;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActMyCenterBinding;
import com.evrevik.thethreecharacterclassic.event.UpdateName;

import java.util.Map;

/**
 * 个人中心
 */
public class MyCenterAct extends BaseActivity<ActMyCenterBinding> {

    LoadingRemindDialog loadingRemindDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.act_my_center;
    }

    @Override
    protected void firstInitView() {
        setWeb();

        mBinding.tvTitle.setText("个人中心");
        mBinding.ivBack.setOnClickListener(view -> finish());
        // Uses the same key==value form as getData, e.g. a name N gives updateName("name==N"); a
        // null event or null name sends nothing.
        EventBus.getInstance().subscribe(this, UpdateName.class, name -> {
            if (name != null && name.name != null) {
                String userName = "name==" + name.name;
                String script = "javascript: updateName(\"" + escapeJs(userName) + "\")";
                mBinding.webView.loadUrl(script);
            }
        });

    }

    /**
     * 转义后放入 JS 字符串字面量
     */
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; e.g. a"b becomes a\"b and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void setWeb() {

        loadingRemindDialog = new LoadingRemindDialog(this);
        // Touching outside hides the loading dialog early; otherwise it is dismissed when the page
        // finishes.
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        loadingRemindDialog.showLoading("页面加载中...");

        setWebView(mBinding.webView);
        mBinding.webView.loadUrl("https://m.classic-app.example/ttszj/my");

        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page data is sent only once the page has finished loading, so initPageData
                // is called here rather than right after loadUrl.
                getData();
                loadingRemindDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        // Page script reaches the ClickTransferData methods as android.methodName. WebView runs
        // them off the UI thread, which is why showTitle posts its change and gotoAboutUs goes
        // through mHandler.
        mBinding.webView.addJavascriptInterface(new ClickTransferData(), "android");
    }

    private void showModifyDialog() {
        startActivity(new Intent(getContext(), ModifyInfoAct.class));
    }

    @Override
    protected void secondInitData() {

    }

    class ClickTransferData {

        @JavascriptInterface
        public void gotoRecord(String info) {
            Log.e("appdebug", "gotoRecord :" + info);
            if (info != null && !info.equals("")) {
                // info is a JSON object whose album_token and course_token are passed on as extras
                // to ReviewRecordAct; a null or empty info opens nothing.
                Map map = JSONObject.parseObject(info, Map.class);
                startActivity(new Intent(getContext(), ReviewRecordAct.class)
                        .putExtra("album_token", map.get("album_token").toString())
                        .putExtra("course_token", map.get("course_token").toString()));
            }
        }

        @JavascriptInterface
        public void gotoAvatar() {
            Log.e("appdebug", "gotoAvatar :");
            showModifyDialog();
        }

        @JavascriptInterface
        public void gotoFeedback() {
            Log.e("appdebug", "gotoFeedback :");
            startActivity(new Intent(getContext(), AdvancedWebAct.class)
                    .putExtra("url", "https://help.classic-app.example/chatlink.html").putExtra("title", "在线客服"));
        }

        @JavascriptInterface
        public void goPrivacy() {
            Log.e("appdebug", "goPrivacy :");
            startActivity(new Intent(getContext(), PrivacyAct.class));
        }

        @JavascriptInterface
        public void gotoAboutUs() {
            // Sends message 0 so that the title is hidden on the thread that owns mHandler.
            mHandler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void gotoCheckUpdate() {
            Log.e("appdebug", "gotoCheckUpdate :");
            CheckUpDateAppPresent.checkUpDateApp(true, MyCenterAct.this);
        }

        @JavascriptInterface
        public void showTitle() {
            // Posting to the web view runs the visibility change on the UI thread.
            mBinding.webView.post(new Runnable() {
                @Override
                public void run() {
                    mBinding.tvTitle.setVisibility(View.VISIBLE);
                }
            });
            Log.e("appdebug", "showTitle :");
        }

    }

    /**
     * Built along with the activity, so it handles messages on that thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mBinding.tvTitle.setVisibility(View.GONE);
                Log.e("appdebug", "gotoAboutUs :");
            }
        }
    };

    void getData() {
        // These values are read again from the device, local storage, the launching intent and the
        // package on every page load.
        String deviceId = SystemUtil.getDeviceUniqueIndicationCode(this);
        String token = AppDbHelper.init().getString("client_token");
        String version = AppUtils.init().getAppVersionName(getContext()) + "";

        String img = getIntent().getStringExtra("avatar");
        if (!img.startsWith("https")) {
            img = img.replace("http", "https");
        }

        // Pairs are written as key==value and joined with &&, giving
        // client_token==T&&client_deviceid==D&&avatar==A&&name==N&&version==V. The whole string is
        // escaped before it goes into the script.
        String params = "client_token==" + token + "&&" +
                "client_deviceid==" + deviceId + "&&" +
                "avatar==" + img + "&&" +
                "name==" + getIntent().getStringExtra("name") + "&&" +
                "version==" + version;
        String script = "javascript: initPageData(\"" + escapeJs(params) + "\")";
        mBinding.webView.loadUrl(script);
    }

    void compareVersion() {
        // The shared map is cleared so that keys left from other requests are not sent along with
        // platform and app_type.
        map.clear();
        map.put("platform", 1);
        map.put("app_type", 2);
        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit()
                                .create(Api.class)
                                .compareVersion(map),
                        new HttpResultSubscriber<JsonObject>() {
                            @Override
                            public void onFailure(int resultCode, Throwable e) {
                                ToastUtils.getInstance().showToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(JsonObject jsonObject) {
                                VersionResultBean versionBean = GsonUtils.init().fromJsonObject(jsonObject.toString(), VersionResultBean.class);
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) mHandler = null;
        // Unsubscribing stops UpdateName events from reaching this activity's web view after it is
        // destroyed.
        EventBus.getInstance().unsubscribe(this);
    }

}
