/*
 * Resolves the eleven act_record views by id and passes them up to ActRecordBinding, then manages
 * only a dirty flag, because no data is bound to the views. Construction runs in three steps:
 * mapBindings fills an array by slot, the casts hand that array to the parent, and invalidateAll
 * queues a pass whose executeBindings just resets the flag.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.R;

public class ActRecordBindingImpl extends ActRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is the slot index that the constructor's casts read back, from btn_follow_read at
    // 1 to tv_title at 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_follow_read, 1);
    sViewsWithIds.put(R.id.btn_release, 2);
    sViewsWithIds.put(R.id.btn_sure, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.iv_record, 5);
    sViewsWithIds.put(R.id.iv_record_anim, 6);
    sViewsWithIds.put(R.id.iv_trumpet, 7);
    sViewsWithIds.put(R.id.ln_tips, 8);
    sViewsWithIds.put(R.id.recyclerView, 9);
    sViewsWithIds.put(R.id.tv_pages, 10);
    sViewsWithIds.put(R.id.tv_title, 11);
  }

  private long mDirtyFlags = -1L;

  public ActRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is slot 0 for the root plus eleven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[8]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    ((View) bindings[0]).setTag(null);
    // The root's layout tag was cleared just above, so this binding now replaces it as the root's
    // tag.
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
    // The super call registers 0 local fields, so no observable change ever reaches here and
    // nothing triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
