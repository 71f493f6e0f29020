/*
 * Looks up the three act_video views by id, passes them to ActVideoBinding, and then only tracks a
 * pending-rebind flag, since no expressions bind data to them. The constructor's last step,
 * invalidateAll, sets the flag and schedules a pass, and executeBindings clears it.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.play.view.AliVideoPlayControlView;

public class ActVideoBindingImpl extends ActVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot indices 1 to 3 line up with the constructor's casts to AliVideoPlayControlView,
    // TextView and ImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ali_video_avpcv, 1);
    sViewsWithIds.put(R.id.btn_replay, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
  }

  private long mDirtyFlags = -1L;

  public ActVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is slot 0 for the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AliVideoPlayControlView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // The root's layout tag has just been cleared, so the root is now tagged with this binding.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to write, a pass only zeroes the flag, so hasPendingBindings turns false
      // until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
