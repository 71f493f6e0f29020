/*
 * Typed binding for the act_ask layout, which exposes no child views. Every factory passes
 * R.layout.act_ask to the data-binding library and casts the result; the overloads without a
 * DataBindingComponent use DataBindingUtil's default one.
 */
package com.garrenex.thethreeclassic.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.R;

public abstract class ActAskBinding extends ViewDataBinding {
  protected ActAskBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, the new tree is added to root; root may be null.
   */
  @NonNull
  public static ActAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActAskBinding) DataBindingUtil.inflate(inflater, R.layout.act_ask, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds getRoot() to a view tree.
   */
  @NonNull
  public static ActAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActAskBinding) DataBindingUtil.inflate(inflater, R.layout.act_ask, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from act_ask instead of inflating a new one.
   */
  public static ActAskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActAskBinding)bind(bindingComponent, view, R.layout.act_ask);
  }
}
