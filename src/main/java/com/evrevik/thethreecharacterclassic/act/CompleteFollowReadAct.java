/*
 * Shows the follow-read completion web page and bridges it to native screens. After the page
 * loads, the course's unlock flag is pushed into the page's JavaScript, and the page calls back
 * through the "android" interface to open the explanation, share or recording screens. On start
 * the activity posts an UpdateCourseLock for the passed index, uploads a study record and fetches
 * share data. A "needUnlockFunnyTalk" bus message, posted after a purchase, makes it reload the
 * course detail and send the new unlock state to the page.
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
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.payshare.ShareBean;
import com.garrenex.thethreeclassic.payshare.ShareDialog;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActCompleteFollowReadBinding;
import com.evrevik.thethreecharacterclassic.event.UpdateCourseLock;

/**
 * 内容描述：完成跟读（webview页面）
 */
public class CompleteFollowReadAct extends BaseActivity<ActCompleteFollowReadBinding> {
    /**
     * Index from the intent extra, used only to build the UpdateCourseLock event.
     */
    String index;
    SinglePlayInfo dataInfo;
    ShareDialog shareDialog;
    ShareBean shareBean;
    /**
     * Copy of dataInfo.telling.unlock, set by getData. It stays false until the page has finished
     * loading, so a tap before that opens the purchase screen.
     */
    boolean unLock;
    LoadingRemindDialog loadingRemindDialog;

    @Override
    protected void firstInitView() {
        loadingRemindDialog = new LoadingRemindDialog(this);
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        loadingRemindDialog.showLoading("页面加载中...");
        Log.e("fancy", "完成跟读--------------------");
        //载入webview页面
        setWeb();
        // dataInfo is read after the page load starts. Its first use from the page is in
        // onPageFinished, which runs later.
        dataInfo = (SinglePlayInfo) getIntent().getSerializableExtra("data");
        mBinding.tvTitle.setText(dataInfo.course_title + " 朗读");
        index = getIntent().getStringExtra("index");
        mBinding.ivBack.setOnClickListener(v -> {
            finish();
        });

        // Posted once on open so that other subscribers can update the lock state for this index.
        EventBus.getInstance().post(new UpdateCourseLock(index));
        EventBus.getInstance().subscribe(this, String.class, s -> {
            Log.e("fancy", "ComPleteFollow接受到bus消息");
            if (s.equals("needUnlockFunnyTalk")) {
                Log.e("fancy", "进行解锁。。。。");
                loadingRemindDialog.showLoading("请稍后...");
                getTalkData();
            }
        });

    }

    private void setWeb() {
        setWebView(mBinding.webView);
        mBinding.webView.loadUrl("https://m.classics.example/ttszj/readcomplated");
        mBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's script functions exist only once the page has loaded, so the initial
                // unlock state is pushed from here. The loading dialog shown in firstInitView is
                // closed at the same point.
                getData(true);
                loadingRemindDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }
        });

        mBinding.webView.addJavascriptInterface(new ClickTransferData(), "android");
    }


    /**
     * Methods the page calls by name through the "android" object. WebView runs them on a
     * background thread, not the UI thread.
     */
    class ClickTransferData {

        @JavascriptInterface
        public void gotoExplain() {
            Log.e("fancy", "gotoExplain :");
            // unLock picks the target: an unlocked course goes to FunnyTalkAct, and a locked one
            // goes to BuyCourseAct with the course token and detail.
            if (unLock) {
                startActivity(new Intent(getContext(), FunnyTalkAct.class).putExtra("data", dataInfo));
            } else {
                startActivity(new Intent(getContext(), BuyCourseAct.class).putExtra("token", dataInfo.course_token).putExtra("data", dataInfo));
            }

        }

        @JavascriptInterface
        public void gotoShare() {
            Log.e("fancy", "gotoShare :");
            // The page calls this on a WebView thread, so the dialog work runs on the UI thread.
            // The dialog is created once and reused. shareBean is still null if getShareInfo has
            // not returned.
            runOnUiThread(() -> {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getContext());
                }
                shareDialog.setShareData(shareBean);
                if (!shareDialog.isShowing()) {
                    shareDialog.showAnimY(BaseDialog.TYPE_BOTTOM_Y);
                }
            });
        }

        @JavascriptInterface
        public void gotoRecored() {
            Log.e("fancy", "gotoRecored :");
            startActivity(new Intent(CompleteFollowReadAct.this, RecordAct.class)
                    .putExtra("token", dataInfo.course_token)
                    .putExtra("title", dataInfo.course_title));
            // Finishing replaces this page with the recording screen instead of leaving it
            // underneath.
            finish();
        }
    }

    @Override
    protected void secondInitData() {
        // Uses the shared map field. getTalkData later puts the same key again with the same
        // token.
        map.put("course_token", dataInfo.course_token);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).postStudyRecord(map),new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject recordBean) {
                Log.i("fancy", "完成朗读数据上传");
            }
        });

        getShareInfo();

    }

    private void getShareInfo() {
        // Requests share type "2". The result is kept in shareBean for gotoShare.
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getShareInfo("2"),new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject o) {

                // A null or empty response leaves shareBean unchanged.
                if (o == null || o.toString().equals("")) return;
                shareBean = GsonUtils.init().fromJsonObject(o.toString(), ShareBean.class);
                Log.i("fancy", "分享的链接为：" + shareBean.url);
            }
        });
    }

    /**
     * Builds a javascript: URL that calls a page function with the text "unlock==" plus the flag.
     * For example, with unlock true and isInit true it loads javascript:
     * initPageData("unlock==true"), and with isInit false it calls updateUnlockStatus with the
     * same text.
     */
    void getData(boolean isInit) {
        unLock = dataInfo.telling.unlock;
        String _s = "unlock==" + unLock;
        final String sInit = "javascript: initPageData(\"" + _s + "\")";
        final String sUpdate = "javascript: updateUnlockStatus(\"" + _s + "\")";
        mBinding.webView.loadUrl(isInit ? sInit : sUpdate);
    }

    /**
     * 重新拉详情，更新页面解锁状态
     */
    private void getTalkData() {
        map.put("course_token", dataInfo.course_token);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getOneReadDetail(map),new HttpResultSubscriber<JsonObject>() {

            @Override
            public void onFailure(int code, Throwable e) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast(e.getMessage());

            }

            @Override
            public void onSuccess(JsonObject _dataInfo) {
                loadingRemindDialog.dismiss();
                if (_dataInfo == null || _dataInfo.toString().equals("")) {
                    ToastUtils.getInstance().showShortToast("啊哦，请重试一下吧...");
                    return;
                }
                SinglePlayInfo dataInfo = GsonUtils.init().fromJsonObject(_dataInfo.toString(), SinglePlayInfo.class);
                // The field is replaced with the new detail so later gotoExplain and gotoRecored
                // calls use it. The page is then told the new state.
                CompleteFollowReadAct.this.dataInfo = dataInfo;
                getData(false);
            }

        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops unlock messages from reaching a destroyed screen.
        EventBus.getInstance().unsubscribe(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_complete_follow_read;
    }
}
