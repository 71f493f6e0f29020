/*
 * Gives typed access to the purchase screen's five id'd views and provides static factories for
 * creating them. Every inflate overload ends in DataBindingUtil.inflate with act_buy_course, and
 * every bind overload ends in ViewDataBinding.bind with the same layout. DataBindingUtil's mapper
 * then picks the concrete class, which is cast back to this type. Overloads called without a
 * component use DataBindingUtil's default one.
 */
package com.evrevik.thethreecharacterclassic.databinding;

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

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_buy_course.
 */
public abstract class ActBuyCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPurchase;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the Impl subclass calls this, with views already found by id. The parameter order is
   * fixed and does not follow the layout's slot numbers.
   */
  protected ActBuyCourseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView btnPurchase, ImageView ivBack, ImageView ivCover, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPurchase = btnPurchase;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActBuyCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBuyCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding class the mapper builds. This cast holds only while
    // act_buy_course maps to ActBuyCourseBindingImpl.
    return (ActBuyCourseBinding) DataBindingUtil.inflate(inflater, R.layout.act_buy_course, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActBuyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must already be inflated from act_buy_course. This overload adds the default
   * component.
   */
  public static ActBuyCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBuyCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view tree through ViewDataBinding's static bind, with the layout id
    // telling the mapper which class to build.
    return (ActBuyCourseBinding) bind(bindingComponent, view, R.layout.act_buy_course);
  }
}
