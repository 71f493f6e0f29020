/*
 * Binds the act_learn_sing2 layout, which exposes no views and no variables, so the class is only
 * the typed result of its factories. The inflate overloads pass R.layout.act_learn_sing2 and the
 * default component to DataBindingUtil; the one-argument form uses no parent. bind wraps an
 * existing tree under the same id.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_learn_sing2.
 */
public abstract class ActLearnSing2Binding extends ViewDataBinding {
  /**
   * There are no view fields, so the constructor just forwards its arguments to ViewDataBinding.
   */
  protected ActLearnSing2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActLearnSing2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.act_learn_sing2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLearnSing2Binding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.act_learn_sing2, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActLearnSing2Binding bind(@NonNull View view) {
    return (ActLearnSing2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_learn_sing2);
  }
}
