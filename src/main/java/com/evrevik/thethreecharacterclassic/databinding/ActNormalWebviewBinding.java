/*
 * Keeps direct references to the back ImageView, the title TextView and the WebView of the
 * web-view layout. The subclass locates these views and passes them to the constructor, which
 * stores each one once so callers reach them as final fields.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for act_normal_webview (NormalWebViewActivity).
 */
public abstract class ActNormalWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView commonH5Webview;

  protected ActNormalWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvTitle,
      WebView commonH5Webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.commonH5Webview = commonH5Webview;
  }
}
