/*
 * Typed binding for cs_person_introduce_view, exposing one ImageView and two TextViews as final
 * fields. Its static factories either inflate a new tree of that layout or wrap an existing root,
 * and cast the data-binding library's result to this type. The overloads without a
 * DataBindingComponent use the default one.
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

public abstract class CsPersonIntroduceViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView userDesTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userPhotoIv;

  /**
   * Parameters come in the order userDesTv, userNameTv, userPhotoIv, while the ids sit in slots 3,
   * 2 and 1, so the subclass passes bindings[3], bindings[2], bindings[1].
   */
  protected CsPersonIntroduceViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView userDesTv, TextView userNameTv, ImageView userPhotoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userDesTv = userDesTv;
    this.userNameTv = userNameTv;
    this.userPhotoIv = userPhotoIv;
  }

  /**
   * root may be null; with attachToRoot true, the tree is added to it.
   */
  @NonNull
  public static CsPersonIntroduceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CsPersonIntroduceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (CsPersonIntroduceViewBinding) DataBindingUtil.inflate(inflater, R.layout.cs_person_introduce_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CsPersonIntroduceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static CsPersonIntroduceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (CsPersonIntroduceViewBinding) DataBindingUtil.inflate(inflater, R.layout.cs_person_introduce_view, null, false, bindingComponent);
  }

  public static CsPersonIntroduceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing root view of this layout instead of inflating one.
   */
  public static CsPersonIntroduceViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (CsPersonIntroduceViewBinding)bind(bindingComponent, view, R.layout.cs_person_introduce_view);
  }
}
