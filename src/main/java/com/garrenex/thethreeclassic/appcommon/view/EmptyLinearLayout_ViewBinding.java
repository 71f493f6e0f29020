/*
 * Binds the three child views of EmptyLinearLayout by id, failing on any view that is missing or
 * of the wrong type, and clears those fields again on unbind.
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

public class EmptyLinearLayout_ViewBinding implements Unbinder {
    private EmptyLinearLayout target;

    @UiThread
    public EmptyLinearLayout_ViewBinding(EmptyLinearLayout target) {
        // With a single argument, the target view is also the root searched for its children.
        this(target, target);
    }

    @UiThread
    public EmptyLinearLayout_ViewBinding(EmptyLinearLayout target, View source) {
        this.target = target;

        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
        target.emptyRemindTv = Utils.findRequiredViewAsType(source, R.id.empty_remind_tv, "field 'emptyRemindTv'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyLinearLayout target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the layout's view fields are null, so its methods that touch them would
        // fail until it is bound again.
        target.emptyIv = null;
        target.emptyRemindTv = null;
        target.llEmpty = null;
    }
}
