/*
 * Concrete binding for dialog_topic_remind. One mapBindings pass finds the image, the five text
 * views and the button RelativeLayout by id under a LinearLayout root, and the constructor hands
 * them to DialogTopicRemindBinding. Its only state is a dirty flag under the instance lock.
 * invalidateAll sets the flag and schedules a pass, and executeBindings, which has nothing to
 * bind, clears it.
 */
package com.garrenex.thethreeclassic.appcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.R;

public class DialogTopicRemindBindingImpl extends DialogTopicRemindBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_iv, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.des_tv, 3);
    sViewsWithIds.put(R.id.know_tv, 4);
    sViewsWithIds.put(R.id.two_btn_rl, 5);
    sViewsWithIds.put(R.id.cancel_tv, 6);
    sViewsWithIds.put(R.id.confirm_tv, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L sets every bit, so a fresh instance counts as pending even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public DialogTopicRemindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogTopicRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's type in the layout. Slot 5 is cast to RelativeLayout and
    // slot 0 to LinearLayout, so a layout edit that changes either type makes construction throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is watched (the local field count passed up is 0), so a change
    // notification never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
