/*
 * Connects the fields of AliVideoPlayControlView to views found by id under a source view, and
 * routes clicks on the play button, seek bar and replay button to its onViewClicked through
 * debouncing listeners. The constructor does all lookups up front, so a layout missing any
 * required id fails at bind time rather than later. unbind reverses both steps, nulling the view
 * fields and detaching the three click listeners, and may be called only once.
 */
package com.garrenex.thethreeclassic.play.view;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenex.thethreeclassic.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.thethreeclassic.play.R;

public class AliVideoPlayControlView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AliVideoPlayControlView target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View playStatusClick;
  private View progressClick;
  private View replayClick;

  @UiThread
  public AliVideoPlayControlView_ViewBinding(AliVideoPlayControlView target) {
    // Uses the target as its own source, matching the view's ButterKnife.bind(this, this) call on
    // its own inflated layout.
    this(target, target);
  }

  @UiThread
  public AliVideoPlayControlView_ViewBinding(final AliVideoPlayControlView target, View source) {
    this.target = target;

    // Required lookups throw with the quoted field description if the id is absent or the view has
    // the wrong type.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", TextureView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_play_status, "field 'ivPlayStatus' and method 'onViewClicked'");
    target.ivPlayStatus = Utils.castView(view, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    playStatusClick = view;
    // The debouncing listener suppresses rapid repeat clicks before delegating to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_progress, "field 'sbProgress' and method 'onViewClicked'");
    target.sbProgress = Utils.castView(view, R.id.sb_progress, "field 'sbProgress'", MusicSeekBar.class);
    progressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.valView = Utils.findRequiredViewAsType(source, R.id.val_view, "field 'valView'", VideoAttributeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvFullTitle = Utils.findRequiredViewAsType(source, R.id.tv_full_title, "field 'tvFullTitle'", TextView.class);
    target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", RelativeLayout.class);
    target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", RelativeLayout.class);
    target.iv_full_video_love = Utils.findRequiredViewAsType(source, R.id.iv_full_video_love, "field 'iv_full_video_love'", ImageView.class);
    target.replayRl = Utils.findRequiredViewAsType(source, R.id.replay_rl, "field 'replayRl'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.videoFlowNetLayout = Utils.findRequiredViewAsType(source, R.id.videoFlowNetLayout, "field 'videoFlowNetLayout'", VideoFlowNetLayout.class);
    // The replay button has no field on the target; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_replay, "method 'onViewClicked'");
    replayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliVideoPlayControlView target = this.target;
    // A second call throws because target was already set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the target's references to the inflated views.
    target.textureView = null;
    target.ivPlayStatus = null;
    target.tvNowTime = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.rlRoot = null;
    target.valView = null;
    target.ivCover = null;
    target.tvFullTitle = null;
    target.llTopTitle = null;
    target.llBottomOption = null;
    target.iv_full_video_love = null;
    target.replayRl = null;
    target.maskView = null;
    target.videoFlowNetLayout = null;

    // Listeners are removed from the kept views, which no longer reach the target through its
    // fields.
    playStatusClick.setOnClickListener(null);
    playStatusClick = null;
    progressClick.setOnClickListener(null);
    progressClick = null;
    replayClick.setOnClickListener(null);
    replayClick = null;
  }
}
