/*
 * Shows a web page whose address and title come from intent extras, keeps a loading dialog up
 * until a page finishes, and lets page script open a share sheet. firstInitView reads the extras,
 * resizes the WebView for one title, configures and starts the load through setWeb, and then
 * creates the dialog. secondInitData separately fetches share info and appends the course token
 * and user identifier to its link. The script bridge reads shareBean, which stays null until that
 * request succeeds, and reuses one ShareDialog across taps.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.net.http.SslError;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.payshare.ShareBean;
import com.garrenex.thethreeclassic.payshare.ShareDialog;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActCompleteFollowReadBinding;

public class MyWebViewAct extends BaseActivity<ActCompleteFollowReadBinding> {

    String url;
    String title;
    String token;

    @Override
    protected void firstInitView() {

        mBinding.ivBack.setOnClickListener(view -> finish());

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // Only when the title equals this one literal does the WebView get full-size params with
        // 20dp side margins and an 80dp top margin, converted to px by dp2px; any other title
        // keeps the layout's own params.
        if(title.equals("使用协议和隐私策略")){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int left = TextViewUtils.dp2px(getContext(), 20);
            int top = TextViewUtils.dp2px(getContext(), 80);
            layoutParams.setMargins(left, top, left, 0);
            mBinding.webView.setLayoutParams(layoutParams);
        }

        Log.e("fancy", "" + title+"---通用网页--------------------"+url);

        // This token is appended to the share link as course_token once the share request
        // succeeds.
        token = getIntent().getStringExtra("token");
        mBinding.tvTitle.setText(title);

        // setWeb starts loading before the dialog below exists. WebViewClient callbacks arrive on
        // the main thread after firstInitView returns, so onPageFinished finds the dialog already
        // assigned.
        setWeb();
        loadingRemindDialog = new LoadingRemindDialog(this);
        // Touching outside also dismisses the dialog, so the user can clear it before the page
        // finishes.
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        loadingRemindDialog.showLoading("页面加载中...");
    }

    LoadingRemindDialog loadingRemindDialog;

    private void setWeb() {
        setWebView(mBinding.webView);

        mBinding.webView.loadUrl(url);
        mBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs for every finished page, so later navigations inside the WebView also reach
                // this dismiss.
                loadingRemindDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() aborts any page with a certificate error instead of proceeding, so such
                // a page does not load.
                handler.cancel();
            }
        });

        // Page script reaches ClickTransferData as window.android, and only methods marked
        // @JavascriptInterface are callable.
        mBinding.webView.addJavascriptInterface(new ClickTransferData(), "android");
    }

    @Override
    protected void secondInitData() {
        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class)
                        .getShareInfo("1"), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        ToastUtils.getInstance().showToast(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        shareBean = GsonUtils.init().fromJsonObject(jsonObject.toString(), ShareBean.class);


                        // Example: url "u", token "t" and identifier "i" give
                        // "u?course_token=t&user_token=i".
                        shareBean.url = shareBean.url + "?course_token=" + token + "&user_token=" + UserHelper.init().getUniqueIndication();
                        Log.i("fancy", "分享的链接为：" + shareBean.url);
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_complete_follow_read;
    }

    ShareBean shareBean;
    ShareDialog shareDialog;

    /**
     * Methods here are called by page script on a WebView background thread, not on the main
     * thread, so their view work is posted to the UI thread.
     */
    class ClickTransferData {

        /**
         * 去分享
         */
        @JavascriptInterface
        public void gotoShare() {
            Log.e("fancy", "gotoShare :");
            runOnUiThread(() -> {
                // Created on the first tap and reused after that.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getContext());
                }

                // Passes whatever shareBean holds at tap time, which is null until
                // secondInitData's request has succeeded.
                shareDialog.setShareData(shareBean);
                // Repeated taps while the dialog is open do not show it a second time.
                if (!shareDialog.isShowing()) {
                    shareDialog.showAnimY(BaseDialog.TYPE_BOTTOM_Y);
                }
            });
        }
    }
}
