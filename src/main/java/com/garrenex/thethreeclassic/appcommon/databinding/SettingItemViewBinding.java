/*
 * Typed handle for the setting_item_view row layout: an icon, a description text, a value text, a
 * right arrow and a bottom line, each a final field a subclass sets once. The static inflate and
 * bind factories fill in DataBindingUtil's default component when none is given. Each path
 * delegates to one library call and casts the result to this type.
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

public abstract class SettingItemViewBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the layout may use any widget for the line without changing this
   * field.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView itemDesTv;

  @NonNull
  public final TextView itemValueTv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView rightArrowIv;

  /**
   * The two TextViews share a type, as do the two ImageViews, so the subclass must keep this
   * parameter order. A swap compiles but points the fields at the wrong views.
   */
  protected SettingItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View bottomLine, TextView itemDesTv, TextView itemValueTv, ImageView ivIcon, ImageView rightArrowIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.itemDesTv = itemDesTv;
    this.itemValueTv = itemValueTv;
    this.ivIcon = ivIcon;
    this.rightArrowIv = rightArrowIv;
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (SettingItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.setting_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to its
    // container.
    return (SettingItemViewBinding) DataBindingUtil.inflate(inflater, R.layout.setting_item_view, null, false, bindingComponent);
  }

  public static SettingItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingItemViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (SettingItemViewBinding)bind(bindingComponent, view, R.layout.setting_item_view);
  }
}
