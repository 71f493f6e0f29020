/*
 * Typed binding for act_common_webview that hands out the layout's back icon, title text and
 * WebView as final fields, which CommonWebViewActivity uses directly. The static factories either
 * inflate a new act_common_webview tree or wrap an existing one, then cast the data-binding
 * library's result to this type.
 */
package com.garrenex.thethreeclassic.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.R;

public abstract class ActCommonWebviewBinding extends ViewDataBinding {
  /**
   * Bound from id iv_back by the subclass; CommonWebViewActivity makes a click on it call
   * onBackPressed.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from id tv_title; it shows the title extra.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from id web_view; CommonWebViewActivity loads it, navigates it back and destroys it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Views arrive in the order ivBack, tvTitle, webView, which the subclass fills from binding
   * slots 1, 2 and 3.
   */
  protected ActCommonWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * root may be null; attachToRoot decides whether the tree is added to it.
   */
  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActCommonWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.act_common_webview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCommonWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActCommonWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.act_common_webview, null, false, bindingComponent);
  }

  public static ActCommonWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActCommonWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActCommonWebviewBinding)bind(bindingComponent, view, R.layout.act_common_webview);
  }
}
