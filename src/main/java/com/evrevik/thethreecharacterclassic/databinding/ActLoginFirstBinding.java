/*
 * Exposes the six views of act_login_first (two ImageViews and four TextViews) and the static
 * factories that produce the binding. The default-component overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to overloads that take a DataBindingComponent.
 * Those inflate R.layout.act_login_first with DataBindingUtil and cast; the parentless forms pass
 * a null parent and no attachment. bind hands an existing tree to ViewDataBinding.bind under the
 * same layout id.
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

import com.evrevik.thethreecharacterclassic.R;

/**
 * Binding for act_login_first: close, register, login, WeChat, the agreement box and its text.
 */
public abstract class ActLoginFirstBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView wxLogin;

  /**
   * Stores the views in alphabetical parameter order, btnLogin to wxLogin. The subclass must pick
   * each one from its own slot, for example ivPro from slot 5 and wxLogin from slot 4.
   */
  protected ActLoginFirstBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView btnLogin, TextView btnRegister, ImageView ivClose, ImageView ivPro, TextView tvNotice, TextView wxLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.ivClose = ivClose;
    this.ivPro = ivPro;
    this.tvNotice = tvNotice;
    this.wxLogin = wxLogin;
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActLoginFirstBinding) DataBindingUtil.inflate(inflater, R.layout.act_login_first, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLoginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns the root detached, and the caller adds it to a
    // window or container.
    return (ActLoginFirstBinding) DataBindingUtil.inflate(inflater, R.layout.act_login_first, null, false, bindingComponent);
  }

  public static ActLoginFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLoginFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which concrete binding class the library builds for the view.
    return (ActLoginFirstBinding)bind(bindingComponent, view, R.layout.act_login_first);
  }
}
