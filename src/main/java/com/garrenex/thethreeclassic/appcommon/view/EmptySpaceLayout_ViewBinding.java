/*
 * Implements ButterKnife's Unbinder for EmptySpaceLayout. The constructor looks up the three
 * required child views by id under the source view and writes them into the target's
 * package-visible fields. The single-argument form uses the target as its own source, which
 * matches the binding in EmptySpaceLayout's constructor. unbind clears those fields and may run
 * only once.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrenex.thethreeclassic.appcommon.R;

public class EmptySpaceLayout_ViewBinding implements Unbinder {
    private EmptySpaceLayout target;

    @UiThread
    public EmptySpaceLayout_ViewBinding(EmptySpaceLayout target) {
        this(target, target);
    }

    @UiThread
    public EmptySpaceLayout_ViewBinding(EmptySpaceLayout target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type; the quoted field
        // name is used only in that error message.
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
        target.emptyRemindTv = Utils.findRequiredViewAsType(source, R.id.empty_remind_tv, "field 'emptyRemindTv'", TextView.class);
        target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptySpaceLayout target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyIv = null;
        target.emptyRemindTv = null;
        target.emptyLl = null;
    }
}
