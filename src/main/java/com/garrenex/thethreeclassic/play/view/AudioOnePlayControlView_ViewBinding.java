/*
 * Fills the six view fields of AudioOnePlayControlView by id and clears them on unbind, in the way
 * ButterKnife bindings do. The two-argument constructor looks each view up under source.
 * findRequiredViewAsType fails with a message naming the field if a view is absent or of another
 * type. unbind drops the target reference first, so it can run only once.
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

public class AudioOnePlayControlView_ViewBinding implements Unbinder {
  private AudioOnePlayControlView target;

  @UiThread
  public AudioOnePlayControlView_ViewBinding(AudioOnePlayControlView target) {
    // The view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public AudioOnePlayControlView_ViewBinding(AudioOnePlayControlView target, View source) {
    this.target = target;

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
    AudioOnePlayControlView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, methods of the view that touch these fields would hit null.
    target.audioLrcView = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.ivPlay = null;
    target.ivCover = null;
    target.rlCover = null;
  }
}
