/*
 * Gives typed access to the five views of act_login (an ImageView, two EditText fields and two
 * TextViews) and provides the factories that make the binding. Every inflate path ends in
 * DataBindingUtil.inflate with R.layout.act_login. The default-component overloads forward to the
 * ones that take a DataBindingComponent, and the parentless pair pass null and false. bind does
 * the same for a view that was already inflated.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_login: phone and code fields, the code button and the go button.
 */
public abstract class ActLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCode;

  /**
   * Stores the views as final fields. Parameters are in alphabetical order, so btnGo comes first
   * even though it holds the last slot, 5, in the subclass's map.
   */
  protected ActLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView btnGo, EditText etCode, EditText etPhone, ImageView ivClose, TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.tvCode = tvCode;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActLoginBinding) DataBindingUtil.inflate(inflater, R.layout.act_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same null-parent, no-attach inflation as the two-argument overload, with the
    // default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActLoginBinding) DataBindingUtil.inflate(inflater, R.layout.act_login, null, false, bindingComponent);
  }

  public static ActLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActLoginBinding)bind(bindingComponent, view, R.layout.act_login);
  }
}
