/*
 * Gives typed access to the three views of the act_funny_essay layout and offers the static ways
 * to create the binding. Each inflate overload funnels into the four-argument form, which has
 * DataBindingUtil inflate R.layout.act_funny_essay and casts the result. The bind overloads wrap a
 * view tree that is already inflated. A caller that passes no DataBindingComponent gets
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for act_funny_essay.
 */
public abstract class ActFunnyEssayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in the views they located. The fields are final, so those views stay fixed for
   * the binding's life, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActFunnyEssayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActFunnyEssayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFunnyEssayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActFunnyEssayBinding) DataBindingUtil.inflate(inflater, R.layout.act_funny_essay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActFunnyEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActFunnyEssayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActFunnyEssayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id lets the library pick the concrete binding class that matches this view.
    return (ActFunnyEssayBinding) bind(bindingComponent, view, R.layout.act_funny_essay);
  }
}
