/*
 * Exposes the four views of act_learn_sing, among them an AudioPlayControlView held as audioApcv
 * and the LinearLayout lnLearn, and builds the binding from a layout. Inflation goes through
 * DataBindingUtil.inflate with R.layout.act_learn_sing and the default component, with or without
 * a parent. bind attaches the binding to a tree that was already inflated.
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

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.play.view.AudioPlayControlView;

/**
 * Binding for act_learn_sing.
 */
public abstract class ActLearnSingBinding extends ViewDataBinding {
  @NonNull
  public final AudioPlayControlView audioApcv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout lnLearn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the views the subclass found. The arguments follow field order from audioApcv to
   * tvTitle, which here matches slot order 1 to 4.
   */
  protected ActLearnSingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AudioPlayControlView audioApcv, ImageView ivBack, LinearLayout lnLearn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioApcv = audioApcv;
    this.ivBack = ivBack;
    this.lnLearn = lnLearn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActLearnSingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.act_learn_sing, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLearnSingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached, and attaching it is up to the caller.
    return DataBindingUtil.inflate(inflater, R.layout.act_learn_sing, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActLearnSingBinding bind(@NonNull View view) {
    return (ActLearnSingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_learn_sing);
  }
}
