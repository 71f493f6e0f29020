/*
 * Typed binding for dialog_app_common_loading, giving callers its ImageView loadingIv and TextView
 * tvTip as final fields. The static factories either inflate a new tree of that layout or wrap an
 * existing root, then cast the data-binding library's result. The overloads without a
 * DataBindingComponent fall back to DataBindingUtil's default.
 */
package com.garrenex.thethreeclassic.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.R;

public abstract class DialogAppCommonLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView tvTip;

  /**
   * loadingIv and tvTip are passed in that order, which the subclass fills from binding slots 1
   * and 2.
   */
  protected DialogAppCommonLoadingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView loadingIv, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIv = loadingIv;
    this.tvTip = tvTip;
  }

  /**
   * root may be null; attachToRoot decides whether the new tree joins it.
   */
  @NonNull
  public static DialogAppCommonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAppCommonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (DialogAppCommonLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_app_common_loading, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogAppCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static DialogAppCommonLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (DialogAppCommonLoadingBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_app_common_loading, null, false, bindingComponent);
  }

  public static DialogAppCommonLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an already inflated dialog_app_common_loading layout.
   */
  public static DialogAppCommonLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (DialogAppCommonLoadingBinding)bind(bindingComponent, view, R.layout.dialog_app_common_loading);
  }
}
