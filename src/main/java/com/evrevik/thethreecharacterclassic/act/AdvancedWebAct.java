/*
 * Shows a web page in an AdvancedWebView, taking the address and the header text from the "url"
 * and "title" intent extras. The activity registers itself as the view's listener and forwards its
 * lifecycle, back and activity-result events to the view. The header back arrow steps back through
 * page history before closing the screen. For the usage-agreement-and-privacy title, the web view
 * is given side and top margins.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActAdvancedWebviewBinding;

import im.delight.android.webview.AdvancedWebView;

/**
 * 内容描述：通用webAct
 */
public class AdvancedWebAct extends BaseActivity<ActAdvancedWebviewBinding> implements AdvancedWebView.Listener {

    @Override
    protected void firstInitView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Only this exact title gets the margin layout, with 20 dp at the sides and 80 dp at the
        // top converted through dp2px. Every other title keeps the layout from
        // act_advanced_webview.
        if (title.equals("使用协议和隐私策略")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int padding = TextViewUtils.dp2px(getContext(), 20);
            int paddingTop = TextViewUtils.dp2px(getContext(), 80);
            layoutParams.setMargins(padding, paddingTop, padding, 0);
            mBinding.webView.setLayoutParams(layoutParams);
        }
        Log.e("fancy", title + "---通用网页--------------------" + url);
        mBinding.tvTitle.setText(title);
        mBinding.webView.setListener(this, this);
        // Mixed content is disallowed, so an HTTPS page does not load HTTP sub-resources.
        mBinding.webView.setMixedContentAllowed(false);
        mBinding.webView.loadUrl(url);

        initListener();
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(v -> {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
            } else {
                finish();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        mBinding.webView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The web view is paused before the activity, and in onResume it is resumed after it, so
        // it runs only while the activity is active.
        mBinding.webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mBinding.webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The library returns false when it consumed the press itself, for example by going back
        // in its history. Only a true result lets the activity handle back and close.
        if (!mBinding.webView.onBackPressed()) { return; }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the web view receives results of activities it launched, such as a file
        // chooser.
        mBinding.webView.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * These listener callbacks are required by AdvancedWebView.Listener and do nothing here.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_advanced_webview;
    }

    @Override
    protected void secondInitData() {

    }
}
