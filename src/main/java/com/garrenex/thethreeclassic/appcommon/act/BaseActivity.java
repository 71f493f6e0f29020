/*
 * Base for screens whose content view is a data-binding layout. Subclasses supply the layout id
 * and two init hooks, and inherit a typed binding, a string-keyed map and a WebView setup helper.
 * Extending RxAppCompatActivity lets subclass Rx streams be bound to this activity's lifecycle.
 */
package com.garrenex.thethreeclassic.appcommon.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * onCreate runs getContentViewId, binds that layout into mBinding, then firstInitView and secondInitData.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends RxAppCompatActivity {
    /**
     * getClass() returns the runtime subclass, so each screen gets its own tag name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Null until onCreate sets it, so subclasses may use it from firstInitView onward but not
     * before super.onCreate returns.
     */
    protected B mBinding;
    protected Map<String, Object> map = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getContentViewId();
        mBinding = DataBindingUtil.setContentView(this, layoutId);
        firstInitView();
        secondInitData();
    }

    protected abstract int getContentViewId();

    protected abstract void firstInitView();

    protected abstract void secondInitData();

    public Context getContext() {
        return this;
    }

    /**
     * Call this before loadUrl so the first page already runs with JavaScript and DOM storage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
