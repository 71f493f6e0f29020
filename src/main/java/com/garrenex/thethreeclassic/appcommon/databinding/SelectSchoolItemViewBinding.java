/*
 * Typed handle for the select_school_item_view layout, exposing its two text views, remindTv and
 * resultTv, as final fields a subclass sets once. The static factories either inflate the layout
 * or build a binding on an existing root. Overloads without a component pass DataBindingUtil's
 * default one and delegate, so every path ends in a single library call whose result is cast to
 * this type.
 */
package com.garrenex.thethreeclassic.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.R;

public abstract class SelectSchoolItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView remindTv;

  @NonNull
  public final TextView resultTv;

  /**
   * remindTv and resultTv share a type, so a subclass that swaps them still compiles. Only this
   * parameter order fixes which view each field names.
   */
  protected SelectSchoolItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView remindTv, TextView resultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remindTv = remindTv;
    this.resultTv = resultTv;
  }

  @NonNull
  public static SelectSchoolItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectSchoolItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the tree is added to root, but the returned binding is still for
    // the layout's own root view.
    return (SelectSchoolItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.select_school_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectSchoolItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectSchoolItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (SelectSchoolItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.select_school_item_view, null, false, bindingComponent);
  }

  public static SelectSchoolItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectSchoolItemViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (SelectSchoolItemViewBinding)bind(bindingComponent, view, R.layout.select_school_item_view);
  }
}
