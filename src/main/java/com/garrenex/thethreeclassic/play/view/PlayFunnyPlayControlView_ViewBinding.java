/*
 * Connects the six view fields of PlayFunnyPlayControlView to the views with matching ids, and
 * clears them again. The constructor looks up each id under the source view and checks its class;
 * unbind nulls every field and may run only once.
 */
package com.garrenex.thethreeclassic.play.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrenex.thethreeclassic.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.thethreeclassic.play.R;

public class PlayFunnyPlayControlView_ViewBinding implements Unbinder {
  private PlayFunnyPlayControlView target;

  @UiThread
  public PlayFunnyPlayControlView_ViewBinding(PlayFunnyPlayControlView target) {
    // Uses the view itself as the lookup root, which is the case for ButterKnife.bind(this) in
    // init.
    this(target, target);
  }

  @UiThread
  public PlayFunnyPlayControlView_ViewBinding(PlayFunnyPlayControlView target, View source) {
    this.target = target;

    // A missing view or one of the wrong class fails here; the quoted field name identifies it in
    // the error.
    target.audioLrcView = Utils.findRequiredViewAsType(source, R.id.audio_lrcView, "field 'audioLrcView'", MusicLrcView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", MusicSeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayFunnyPlayControlView target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioLrcView = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.ivPlay = null;
    target.ivCover = null;
    target.rlCover = null;
  }
}
