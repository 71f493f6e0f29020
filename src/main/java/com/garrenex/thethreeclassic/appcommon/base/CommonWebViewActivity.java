/*
 * Both extras are read once in firstInitView, so the launching Intent must carry them; the back
 * icon and the system back key share onBackPressed.
 */
package com.garrenex.thethreeclassic.appcommon.base;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.databinding.ActCommonWebviewBinding;

/**
 * A web page with a title bar: "url" is loaded, "title" shown; back walks the page history first.
 */
public class CommonWebViewActivity extends BaseActivity<ActCommonWebviewBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.act_common_webview;
    }

    @Override
    protected void firstInitView() {
        mBinding.tvTitle.setText(getIntent().getStringExtra("title"));
        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
        // Settings go on before loadUrl so the first page already runs with JavaScript and DOM
        // storage.
        setWebView(mBinding.webView);
        mBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void secondInitData() {
    }

    @Override
    public void onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the binding's WebView must not be
        // used after this.
        mBinding.webView.destroy();
        super.onDestroy();
    }
}
