/*
 * Holds the three views of act_video as final fields: an AliVideoPlayControlView, a replay
 * TextView and a back ImageView. Its static inflate and bind factories go through DataBindingUtil
 * and the default component, so the concrete subclass matches the layout id.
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
import com.garrenex.thethreeclassic.play.view.AliVideoPlayControlView;

/**
 * Binding for act_video.
 */
public abstract class ActVideoBinding extends ViewDataBinding {
  @NonNull
  public final AliVideoPlayControlView aliVideoAvpcv;

  @NonNull
  public final TextView btnReplay;

  @NonNull
  public final ImageView ivBack;

  /**
   * Argument order must match the casts of slots 1 to 3 in ActVideoBindingImpl.
   */
  protected ActVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AliVideoPlayControlView aliVideoAvpcv, TextView btnReplay, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliVideoAvpcv = aliVideoAvpcv;
    this.btnReplay = btnReplay;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ActVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.act_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.act_video, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActVideoBinding bind(@NonNull View view) {
    // Expects the root view of an act_video tree, and the cast relies on that.
    return (ActVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_video);
  }
}
