/*
 * Holds typed handles to the screen's three id'd views: a back image, a title and an
 * AdvancedWebView. They are fixed once at construction.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.View;
import im.delight.android.webview.AdvancedWebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for act_advanced_webview (AdvancedWebAct); the web view sits in a RelativeLayout.
 */
public abstract class ActAdvancedWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AdvancedWebView webView;

  /**
   * The Impl subclass calls this with views it has already looked up. The count is passed to
   * ViewDataBinding for tracking observable fields.
   */
  protected ActAdvancedWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvTitle,
      AdvancedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }
}
