/*
 * Hosts a web page shown after a recording finishes, wiring it to native share and review screens.
 * Each finished page load runs the page's initPageData with the course token and closes the
 * loading dialog. Separately, secondInitData fetches share info and appends the course and user
 * tokens to its link. The page's scripts call the android interface either to open a bottom share
 * dialog with that data or to open ReviewRecordAct with both tokens.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.payshare.ShareBean;
import com.garrenex.thethreeclassic.payshare.ShareDialog;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActCompleteRecordBinding;

public class CompleteRecordAct extends BaseActivity<ActCompleteRecordBinding> {

    ShareDialog shareDialog;
    ShareBean shareBean;
    /**
     * Both come from the launching intent; courseToken feeds the page script, the share link and
     * ReviewRecordAct, while albumToken only goes to ReviewRecordAct.
     */
    String courseToken, albumToken;
    LoadingRemindDialog loadingRemindDialog;

    @Override
    protected void firstInitView() {
        // Stays up until the first page-finish callback dismisses it, though a touch outside can
        // cancel it sooner.
        loadingRemindDialog = new LoadingRemindDialog(this);
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        loadingRemindDialog.showLoading("页面加载中...");
        mBinding.ivBack.setOnClickListener(view -> finish());
        setWeb();
        mBinding.tvTitle.setText("恭喜完成录制");
        // Read after setWeb has started loading, which works because the page-finish callback is
        // delivered later on the UI thread, after this method returns.
        courseToken = getIntent().getStringExtra("course_token");
        albumToken = getIntent().getStringExtra("album_token");
    }

    private void setWeb() {
        setWebView(mBinding.webView);
        mBinding.webView.loadUrl("https://m.classics-app.example/ttszj/record");
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The page must have finished loading before its initPageData function can be
                // called, so the token is pushed here rather than in firstInitView.
                getData();
                loadingRemindDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses to continue the load when the certificate check fails.
                sslErrorHandler.cancel();
            }
        });
        // exposes gotoShare / gotoMyRecord to the page's scripts
        mBinding.webView.addJavascriptInterface(new ClickTransferData(), "android");
    }

    void getData() {
        // The token is inserted without escaping; for a token abc this yields javascript:
        // initPageData("abc"), and a missing extra yields the literal text null.
        String url = "javascript: initPageData(\"" + courseToken + "\")";
        mBinding.webView.loadUrl(url);
    }

    @Override
    protected void secondInitData() {
        getShareInfo();
    }

    private void getShareInfo() {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).
                getShareInfo("1"), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Skips building the share data when the response is absent or serialises to an
                // empty string.
                if (jsonObject != null && !jsonObject.toString().equals("")) {
                    shareBean = GsonUtils.init().fromJsonObject(jsonObject.toString(), ShareBean.class);
                    // For a returned url u and token abc this becomes
                    // u?course_token=abc&user_token= followed by the helper's unique indication
                    // value.
                    shareBean.url = shareBean.url + "?course_token=" + courseToken + "&user_token=" + UserHelper.init().getUniqueIndication();
                    Log.i("fancy", "分享的链接为：" + shareBean.url);
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_complete_record;
    }

    class ClickTransferData {
        @JavascriptInterface
        public void gotoShare() {
            Log.e("fancy", "gotoShare :");
            // The page calls this on a WebView thread, so the dialog work runs on the UI thread.
            // The dialog is built once and reused; each click refreshes its data before showing.
            runOnUiThread(() -> {
                if (shareDialog == null)
                    shareDialog = new ShareDialog(getContext());
                shareDialog.setShareData(shareBean);
                if (!shareDialog.isShowing())
                    shareDialog.showAnimY(BaseDialog.TYPE_BOTTOM_Y);
            });
        }

        @JavascriptInterface
        public void gotoMyRecord() {
            Log.e("fancy", "gotoMyRecord :");
            // Called from the page's script, it opens the review screen with both tokens passed
            // through unchanged.
            startActivity(new Intent(getContext(), ReviewRecordAct.class).putExtra("album_token", albumToken).putExtra("course_token", courseToken));
        }
    }
}
