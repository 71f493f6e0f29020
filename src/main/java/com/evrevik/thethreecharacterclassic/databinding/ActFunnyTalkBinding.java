/*
 * Exposes the four views of act_funny_talk, including a PlayFunnyPlayControlView held as
 * audioApcv, and the static factories that produce the binding. The three-argument and
 * one-argument inflate calls fill in defaults and forward to the four-argument form. That form
 * inflates R.layout.act_funny_talk through DataBindingUtil and casts the result. bind wraps an
 * already inflated view the same way, keyed by the same layout id.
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
import com.garrenex.thethreeclassic.play.view.PlayFunnyPlayControlView;

/**
 * Binding for act_funny_talk.
 */
public abstract class ActFunnyTalkBinding extends ViewDataBinding {
  @NonNull
  public final PlayFunnyPlayControlView audioApcv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEssay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in field order: audioApcv, ivBack, tvEssay, tvTitle. The subclass reads these
   * from slots 4, 1, 3 and 2, so each argument must be matched by type and name, not by position.
   */
  protected ActFunnyTalkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      PlayFunnyPlayControlView audioApcv, ImageView ivBack, TextView tvEssay, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioApcv = audioApcv;
    this.ivBack = ivBack;
    this.tvEssay = tvEssay;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActFunnyTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFunnyTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActFunnyTalkBinding) DataBindingUtil.inflate(inflater, R.layout.act_funny_talk, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActFunnyTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root comes back detached. Its layout_
    // attributes are not turned into parent params, since there is no parent to generate them.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActFunnyTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActFunnyTalkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActFunnyTalkBinding) bind(bindingComponent, view, R.layout.act_funny_talk);
  }
}
