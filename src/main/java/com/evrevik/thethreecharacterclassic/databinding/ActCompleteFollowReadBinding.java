/*
 * Gives typed access to the follow-read completion screen's back image, title and WebView,
 * together with static factories. Every inflate path reaches DataBindingUtil.inflate with
 * act_complete_follow_read, and every bind path reaches ViewDataBinding.bind with that layout. The
 * mapper decides the concrete class, and the result is cast to this type. Overloads without a
 * component use DataBindingUtil's default.
 */
package com.evrevik.thethreecharacterclassic.databinding;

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

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_complete_follow_read.
 */
public abstract class ActCompleteFollowReadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * The Impl subclass calls this with its mapped views, in the order back image, title, WebView.
   */
  protected ActCompleteFollowReadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActCompleteFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCompleteFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the mapper returning a subclass of this type for
    // act_complete_follow_read.
    return (ActCompleteFollowReadBinding) DataBindingUtil.inflate(inflater, R.layout.act_complete_follow_read, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActCompleteFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is not attached to any parent, so the caller is responsible for adding the root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component. The view must be inflated from act_complete_follow_read.
   */
  public static ActCompleteFollowReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActCompleteFollowReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing tree instead of inflating a new one. The layout id picks the class.
    return (ActCompleteFollowReadBinding) bind(bindingComponent, view, R.layout.act_complete_follow_read);
  }
}
