/*
 * Loads the page from the "url" extra into a WebView and sends back presses through the WebView's
 * history before leaving the screen. The load is deferred: firstInitView queues message 1001 with
 * a 500 ms delay, and the handler calls loadUrl when that message arrives. onDestroy removes the
 * message, so closing within the delay means nothing loads. Pausing reloads and pauses the page,
 * and destroying clears cache and form data before destroying the WebView.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActNormalWebviewBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalWebViewActivity extends BaseActivity<ActNormalWebviewBinding> {
    private String url;

    @SuppressLint({"JavascriptInterface"})
    protected void firstInitView() {
        // The bridge is registered before any page loads and is exposed to script as
        // window.android.
        mBinding.commonH5Webview.addJavascriptInterface(new NormalWebViewActivity.JsObject(), "android");

        String title = this.getIntent().getStringExtra("title");
        mBinding.tvTitle.setText(title);
        this.url = this.getIntent().getStringExtra("url");
        this.initListener();
        this.setWebView(mBinding.commonH5Webview);
        // The handler below matches this 1001, so both values must change together.
        this.handler.sendEmptyMessageDelayed(1001, 500L);
    }

    private void initListener() {
        // The back arrow mirrors onBackPressed: it steps back in the WebView history and finishes
        // only when no history is left.
        this.mBinding.ivBack.setOnClickListener((view) -> {
            if (mBinding.commonH5Webview.canGoBack()) {
                mBinding.commonH5Webview.goBack();
            } else {
                NormalWebViewActivity.this.finish();
            }

        });
    }

    Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 1001) {
                mBinding.commonH5Webview.loadUrl(NormalWebViewActivity.this.url);
            }

            // Returning false lets Handler's own handleMessage run too.
            return false;
        }
    });

    public void onBackPressed() {
        if (mBinding.commonH5Webview.canGoBack()) {
            mBinding.commonH5Webview.goBack();
        } else {
            super.onBackPressed();
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void finish() {
        super.finish();
        // Enter animation 0 means the returning screen has no animation, while this screen leaves
        // with activity_exit.
        this.overridePendingTransition(0, R.anim.activity_exit);
    }

    protected void onPause() {
        super.onPause();
        // Reload is issued before onPause, so the page restarts each time the activity leaves the
        // foreground.
        mBinding.commonH5Webview.reload();
        mBinding.commonH5Webview.onPause();
    }

    protected void onDestroy() {
        this.handler.removeMessages(1001);
        this.handler = null;
        mBinding.commonH5Webview.clearCache(true);
        mBinding.commonH5Webview.clearFormData();
        // destroy comes last because the WebView cannot be used after it.
        mBinding.commonH5Webview.destroy();
        super.onDestroy();
    }

    protected int getContentViewId() {
        return R.layout.act_normal_webview;
    }

    protected void secondInitData() {
    }

    class JsObject {
        JsObject() {
        }

        @JavascriptInterface
        public void pageJump(String jsondata) {
            try {
                new JSONObject(jsondata);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
