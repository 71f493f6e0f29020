/*
 * Holds the eight views of the modify-info layout as final fields: an EditText, five ImageViews
 * and two TextViews. The constructor sets each one once from views the subclass has found.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for dialog_modify_info, the screen of ModifyInfoAct.
 */
public abstract class DialogModifyInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Argument order must match the casts of slots 1 to 8 in DialogModifyInfoBindingImpl. ivBoy and
   * ivGirl share a type, so swapping them would compile yet cross the two fields.
   */
  protected DialogModifyInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      ImageView ivHead,
      EditText etName,
      ImageView ivClear,
      ImageView ivBoy,
      ImageView ivGirl,
      TextView tvGrade,
      TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.etName = etName;
    this.ivClear = ivClear;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.tvGrade = tvGrade;
    this.btnConfirm = btnConfirm;
  }
}
