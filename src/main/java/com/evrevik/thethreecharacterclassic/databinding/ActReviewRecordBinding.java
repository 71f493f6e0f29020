/*
 * Exposes the eight views of act_review_record as final fields and provides inflate and bind
 * factories over DataBindingUtil using the default component. inflate creates a new tree and bind
 * wraps an existing one, while DataBindingUtil supplies the concrete subclass for the layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_review_record.
 */
public abstract class ActReviewRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed as plain View, so callers that need a specific widget type must cast it
   * themselves.
   */
  @NonNull
  public final View rippleView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvGoMain;

  @NonNull
  public final TextView tvPages;

  @NonNull
  public final TextView tvTitle;

  /**
   * Order matches the casts of slots 1 to 8 in ActReviewRecordBindingImpl. Four TextViews sit in a
   * row, so a swap among them would compile silently.
   */
  protected ActReviewRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivTest, RecyclerView recyclerView, View rippleView, TextView tvExplain, TextView tvGoMain, TextView tvPages, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivTest = ivTest;
    this.recyclerView = recyclerView;
    this.rippleView = rippleView;
    this.tvExplain = tvExplain;
    this.tvGoMain = tvGoMain;
    this.tvPages = tvPages;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActReviewRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.act_review_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActReviewRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null for the parent and false for attaching, so the caller must place the returned
    // root view.
    return DataBindingUtil.inflate(inflater, R.layout.act_review_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActReviewRecordBinding bind(@NonNull View view) {
    // The view has to be the root of an act_review_record tree for the cast to hold.
    return (ActReviewRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_review_record);
  }
}
