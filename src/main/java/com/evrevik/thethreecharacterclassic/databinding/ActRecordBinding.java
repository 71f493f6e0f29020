/*
 * Exposes the eleven views of act_record as final fields and supplies static factories for the
 * binding. The inflate methods build a new view tree through DataBindingUtil, while bind wraps a
 * tree that already exists. All three use the default DataBindingComponent, and DataBindingUtil
 * picks the concrete subclass from the layout id, which is why each result can be returned as this
 * abstract type.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_record.
 */
public abstract class ActRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnFollowRead;

  @NonNull
  public final TextView btnRelease;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordAnim;

  @NonNull
  public final ImageView ivTrumpet;

  @NonNull
  public final LinearLayout lnTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPages;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in the order that ActRecordBindingImpl casts slots 1 to 11. Inserting a view in
   * the middle shifts every later slot and argument.
   */
  protected ActRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout btnFollowRead, TextView btnRelease, TextView btnSure, ImageView ivBack, ImageView ivRecord, ImageView ivRecordAnim, ImageView ivTrumpet, LinearLayout lnTips, RecyclerView recyclerView, TextView tvPages, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollowRead = btnFollowRead;
    this.btnRelease = btnRelease;
    this.btnSure = btnSure;
    this.ivBack = ivBack;
    this.ivRecord = ivRecord;
    this.ivRecordAnim = ivRecordAnim;
    this.ivTrumpet = ivTrumpet;
    this.lnTips = lnTips;
    this.recyclerView = recyclerView;
    this.tvPages = tvPages;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.act_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attachment, so the caller must place binding.getRoot() on screen
    // itself.
    return DataBindingUtil.inflate(inflater, R.layout.act_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActRecordBinding bind(@NonNull View view) {
    // view must be the root of an act_record tree for the cast to ActRecordBinding to hold.
    return (ActRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_record);
  }
}
