/*
 * Connects the seven view fields of VideoFlowNetLayout to the views with matching ids under a root
 * view, and clears them again. VideoFlowNetLayout passes the view it inflated as that root; each
 * lookup checks the view's class, and unbind nulls every field once.
 */
package com.garrenex.thethreeclassic.play.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrenex.thethreeclassic.play.R;

public class VideoFlowNetLayout_ViewBinding implements Unbinder {
  private VideoFlowNetLayout target;

  @UiThread
  public VideoFlowNetLayout_ViewBinding(VideoFlowNetLayout target) {
    // Uses the layout itself as the lookup root.
    this(target, target);
  }

  @UiThread
  public VideoFlowNetLayout_ViewBinding(VideoFlowNetLayout target, View source) {
    this.target = target;

    // A missing view or one of the wrong class fails here; the quoted field name identifies it in
    // the error.
    target.tvContentMsg = Utils.findRequiredViewAsType(source, R.id.tv_content_msg, "field 'tvContentMsg'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    target.twoBtnLl = Utils.findRequiredViewAsType(source, R.id.two_btn_ll, "field 'twoBtnLl'", LinearLayout.class);
    target.netLl = Utils.findRequiredViewAsType(source, R.id.net_ll, "field 'netLl'", LinearLayout.class);
    target.noNetConfirmTv = Utils.findRequiredViewAsType(source, R.id.no_net_confirm_tv, "field 'noNetConfirmTv'", TextView.class);
    target.noNetLl = Utils.findRequiredViewAsType(source, R.id.no_net_ll, "field 'noNetLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFlowNetLayout target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentMsg = null;
    target.cancelTv = null;
    target.confirmTv = null;
    target.twoBtnLl = null;
    target.netLl = null;
    target.noNetConfirmTv = null;
    target.noNetLl = null;
  }
}
