/*
 * Holds the back image, title and WebView of act_my_center as final fields. A subclass supplies
 * them through the protected constructor, which also passes _localFieldCount on to
 * ViewDataBinding.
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
 * Binding for act_my_center (MyCenterAct).
 */
public abstract class ActMyCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are taken in field order: ivBack, tvTitle, webView.
   */
  protected ActMyCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }
}
