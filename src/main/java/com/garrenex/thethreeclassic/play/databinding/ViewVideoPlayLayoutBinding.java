/*
 * Typed binding for view_video_play_layout, giving final, non-null references to 22 of its views.
 * These include the video surface, the loading and replay overlays, the top title bar, and the
 * bottom bar with play state, times, progress bar and full-screen toggle. Every inflate and bind
 * overload ends in DataBindingUtil with this layout id, filling in the default
 * DataBindingComponent when none is given. The runtime builds the Impl subclass, so results are
 * cast to this type.
 */
package com.garrenex.thethreeclassic.play.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.view.VideoAttributeLayout;
import com.garrenex.thethreeclassic.play.view.VideoFlowNetLayout;

public abstract class ViewVideoPlayLayoutBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order by name, not in layout order. The Impl subclass
   * fills them from its indexed array in this same order.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullStatus;

  @NonNull
  public final ImageView ivFullVideoBack;

  @NonNull
  public final ImageView ivFullVideoLove;

  @NonNull
  public final ImageView ivFullVideoShare;

  @NonNull
  public final ImageView ivPlayStatus;

  @NonNull
  public final LinearLayout ivReplay;

  @NonNull
  public final RelativeLayout llBottomOption;

  @NonNull
  public final RelativeLayout llTopTitle;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayout optionLeftLl;

  @NonNull
  public final LinearLayout optionRightLl;

  @NonNull
  public final RelativeLayout replayRl;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * Typed as MusicSeekBar, so callers reach that class's API directly without casting.
   */
  @NonNull
  public final MusicSeekBar sbProgress;

  /**
   * Video surface. Its SurfaceTexture becomes available only after the view is attached to a
   * window, so rendering has to wait until then.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvFullTitle;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Both of these are custom view classes from the play module; their behaviour lives in those
   * classes.
   */
  @NonNull
  public final VideoAttributeLayout valView;

  @NonNull
  public final VideoFlowNetLayout videoFlowNetLayout;

  /**
   * Parameters are positional and many share a type, so their order must match the argument order
   * in the Impl constructor. For example, swapping two ImageView arguments would still compile but
   * would bind the wrong views.
   */
  protected ViewVideoPlayLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivFullStatus, ImageView ivFullVideoBack,
      ImageView ivFullVideoLove, ImageView ivFullVideoShare, ImageView ivPlayStatus,
      LinearLayout ivReplay, RelativeLayout llBottomOption, RelativeLayout llTopTitle, View maskView,
      LinearLayout optionLeftLl, LinearLayout optionRightLl, RelativeLayout replayRl,
      RelativeLayout rlLoading, RelativeLayout rlRoot, MusicSeekBar sbProgress,
      TextureView textureView, TextView tvFullTitle, TextView tvNowTime, TextView tvTotalTime,
      VideoAttributeLayout valView, VideoFlowNetLayout videoFlowNetLayout) {
    // _localFieldCount is the number of observable fields the base class tracks; the Impl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivFullStatus = ivFullStatus;
    this.ivFullVideoBack = ivFullVideoBack;
    this.ivFullVideoLove = ivFullVideoLove;
    this.ivFullVideoShare = ivFullVideoShare;
    this.ivPlayStatus = ivPlayStatus;
    this.ivReplay = ivReplay;
    this.llBottomOption = llBottomOption;
    this.llTopTitle = llTopTitle;
    this.maskView = maskView;
    this.optionLeftLl = optionLeftLl;
    this.optionRightLl = optionRightLl;
    this.replayRl = replayRl;
    this.rlLoading = rlLoading;
    this.rlRoot = rlRoot;
    this.sbProgress = sbProgress;
    this.textureView = textureView;
    this.tvFullTitle = tvFullTitle;
    this.tvNowTime = tvNowTime;
    this.tvTotalTime = tvTotalTime;
    this.valView = valView;
    this.videoFlowNetLayout = videoFlowNetLayout;
  }

  @NonNull
  public static ViewVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates through the data binding runtime, which constructs the Impl subclass and returns it
    // typed as this class.
    return (ViewVideoPlayLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.view_video_play_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses a null parent and no attachment, so no parent layout params are applied and the caller
    // must add getRoot() itself.
    return (ViewVideoPlayLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.view_video_play_layout, null, false, bindingComponent);
  }

  public static ViewVideoPlayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewVideoPlayLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of view_video_play_layout, because the binding is resolved by
    // layout id.
    return (ViewVideoPlayLayoutBinding)bind(bindingComponent, view, R.layout.view_video_play_layout);
  }
}
