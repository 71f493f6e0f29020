/*
 * Gives typed access to the follow-read screen's nine id'd views, together with static factories.
 * These include the back, lock, mode and test images, a RecyclerView, a plain ripple View and the
 * explain, pages and title texts. Every inflate overload reaches DataBindingUtil.inflate with
 * act_follow_read, and every bind overload reaches ViewDataBinding.bind with that layout. The
 * mapper then builds the concrete class. Overloads without a component use DataBindingUtil's
 * default one.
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
 * Binding for act_follow_read.
 */
public abstract class ActFollowReadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so any view class placed at ripple_view will fit.
   */
  @NonNull
  public final View rippleView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvPages;

  @NonNull
  public final TextView tvTitle;

  /**
   * The Impl subclass calls this with its nine mapped views. The parameters are in name order, not
   * in the layout's slot order.
   */
  protected ActFollowReadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLock, ImageView ivMode, ImageView ivTest, RecyclerView recyclerView, View rippleView, TextView tvExplain, TextView tvPages, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLock = ivLock;
    this.ivMode = ivMode;
    this.ivTest = ivTest;
    this.recyclerView = recyclerView;
    this.rippleView = rippleView;
    this.tvExplain = tvExplain;
    this.tvPages = tvPages;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id decides the class. The cast holds only while act_follow_read maps to a
    // subclass of this type.
    return (ActFollowReadBinding) DataBindingUtil.inflate(inflater, R.layout.act_follow_read, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and nothing attached, the caller must add the returned root to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActFollowReadBinding bind(@NonNull View view) {
    // Adds the default component. The view must have been inflated from act_follow_read.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActFollowReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Binds a tree that already exists, with the layout id telling the mapper which class to
    // build.
    return (ActFollowReadBinding) bind(bindingComponent, view, R.layout.act_follow_read);
  }
}
