/*
 * Typed handle for the dialog_title_desc_two_button layout, with six view fields that a subclass
 * constructor sets once. Its static factories either inflate the layout or build a binding on a
 * root that is already inflated. Each short overload fills in the default DataBindingComponent and
 * delegates. So every inflate path ends in DataBindingUtil.inflate, every bind path ends in
 * ViewDataBinding.bind, and each result is cast to this type.
 */
package com.garrenex.thethreeclassic.appcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.R;

public abstract class DialogTitleDescTwoButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView knowTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout twoBtnLl;

  /**
   * Reached only through a subclass, which passes views it has already found; _localFieldCount is
   * the number of observable fields that subclass watches.
   */
  protected DialogTitleDescTwoButtonBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView cancelTv, TextView confirmTv, TextView desTv, TextView knowTv, TextView titleTv, LinearLayout twoBtnLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.desTv = desTv;
    this.knowTv = knowTv;
    this.titleTv = titleTv;
    this.twoBtnLl = twoBtnLl;
  }

  @NonNull
  public static DialogTitleDescTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one last given to DataBindingUtil.setDefaultComponent, or null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTitleDescTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (DialogTitleDescTwoButtonBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_title_desc_two_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogTitleDescTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTitleDescTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the root comes back unattached, and its own
    // layout_ attributes have no parent to turn them into LayoutParams.
    return (DialogTitleDescTwoButtonBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_title_desc_two_button, null, false, bindingComponent);
  }

  public static DialogTitleDescTwoButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTitleDescTwoButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Takes a root that already exists instead of inflating one; the layout id tells the library
    // which binding to build around the view.
    return (DialogTitleDescTwoButtonBinding)bind(bindingComponent, view, R.layout.dialog_title_desc_two_button);
  }
}
