/*
 * Stores the six views of the privacy layout as final fields: a back ImageView, two TextViews and
 * three RelativeLayout rows. The subclass finds them all, and the constructor sets each one once.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for act_privacy (PrivacyAct).
 */
public abstract class ActPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlChildren;

  @NonNull
  public final RelativeLayout rlProtocol;

  @NonNull
  public final TextView tvDestroy;

  /**
   * Argument order must follow the slot casts in ActPrivacyBindingImpl. The three RelativeLayouts
   * share a type, so swapping two of them would still compile but bind the wrong rows.
   */
  protected ActPrivacyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      TextView tvTitle,
      RelativeLayout rlPrivacy,
      RelativeLayout rlChildren,
      RelativeLayout rlProtocol,
      TextView tvDestroy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.rlPrivacy = rlPrivacy;
    this.rlChildren = rlChildren;
    this.rlProtocol = rlProtocol;
    this.tvDestroy = tvDestroy;
  }
}
