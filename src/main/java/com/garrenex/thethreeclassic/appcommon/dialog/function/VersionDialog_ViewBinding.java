/*
 * Connects a VersionDialog to its layout: the constructor looks up each view by id in the given
 * root view, stores it in the dialog's fields and sets a debouncing click listener that forwards
 * clicks on the three buttons to onViewClicked. The three button views are also kept here so that
 * unbind can remove their listeners. unbind clears the dialog's fields and those listeners, and it
 * may run only once.
 */
package com.garrenex.thethreeclassic.appcommon.dialog.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrenex.thethreeclassic.appcommon.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  /**
   * These hold the raw button views so unbind can detach listeners after the dialog's fields are
   * set to null.
   */
  private View btnContinueOneView;
  private View btnCancelView;
  private View btnContinueView;

  /**
   * Uses the dialog window's decor view as the root, which works only once the content view has
   * been set.
   */
  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * VersionDialog calls ButterKnife.bind with its inflated view, which reaches this constructor
   * with that view as source.
   */
  @UiThread
  public VersionDialog_ViewBinding(final VersionDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes ButterKnife throw IllegalStateException, with
    // the description string naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view is found first as a plain View so the same object can be cast for the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_continue_one, "field 'btnContinueOne' and method 'onViewClicked'");
    target.btnContinueOne = Utils.castView(view, R.id.btn_continue_one, "field 'btnContinueOne'", TextView.class);
    btnContinueOneView = view;
    // DebouncingOnClickListener drops a second tap that arrives before clicks are enabled again,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the dialog's view fields unusable after unbinding, so no
    // code should touch them afterwards.
    target.tvTitle = null;
    target.tvVersionCode = null;
    target.tvContent = null;
    target.btnContinueOne = null;
    target.btnCancel = null;
    target.btnContinue = null;
    target.llLayout = null;

    // Removing the listeners stops the views from still calling onViewClicked on the released
    // dialog.
    btnContinueOneView.setOnClickListener(null);
    btnContinueOneView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
