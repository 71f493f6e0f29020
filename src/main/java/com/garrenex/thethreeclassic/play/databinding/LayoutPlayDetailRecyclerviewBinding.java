/*
 * Typed binding for layout_play_detail_recyclerview, exposing its one RecyclerView as rvContainer.
 * Every inflate and bind overload ends in DataBindingUtil with this layout id, and the default
 * DataBindingComponent is filled in when none is passed. The data binding runtime builds the Impl
 * subclass and returns it, so each result is cast to this type.
 */
package com.garrenex.thethreeclassic.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.play.R;

public abstract class LayoutPlayDetailRecyclerviewBinding extends ViewDataBinding {
  /**
   * Final, non-null reference to the layout's RecyclerView, assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView rvContainer;

  protected LayoutPlayDetailRecyclerviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContainer = rvContainer;
  }

  @NonNull
  public static LayoutPlayDetailRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlayDetailRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot decides whether the new view is added to root. The cast holds because this
    // layout id is generated to produce this binding type.
    return (LayoutPlayDetailRecyclerviewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_play_detail_recyclerview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutPlayDetailRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlayDetailRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and never attaches the view, so the caller must add getRoot() to a
    // container itself.
    return (LayoutPlayDetailRecyclerviewBinding) DataBindingUtil.inflate(inflater, R.layout.layout_play_detail_recyclerview, null, false, bindingComponent);
  }

  /**
   * Wraps a view that has already been inflated, using the default component.
   */
  public static LayoutPlayDetailRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPlayDetailRecyclerviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of this layout, because the binding is chosen by the layout id.
    return (LayoutPlayDetailRecyclerviewBinding)bind(bindingComponent, view, R.layout.layout_play_detail_recyclerview);
  }
}
