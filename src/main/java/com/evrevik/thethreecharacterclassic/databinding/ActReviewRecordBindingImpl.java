/*
 * Locates the eight review-record views by id and forwards them to ActReviewRecordBinding. After
 * that it keeps only a dirty flag, because no variables feed the views. invalidateAll sets the
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the
 * same lock.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.R;

public class ActReviewRecordBindingImpl extends ActReviewRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These slot numbers are the indices the constructor casts, so the numbers and the casts must
    // change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.iv_test, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.ripple_view, 4);
    sViewsWithIds.put(R.id.tv_explain, 5);
    sViewsWithIds.put(R.id.tv_go_main, 6);
    sViewsWithIds.put(R.id.tv_pages, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
  }

  /**
   * Starts as -1L, with all bits set, so a pending rebind is reported even before invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActReviewRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 counts slot 0 for the root plus the eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActReviewRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Ends construction with the flag at 0x1 and a rebind scheduled.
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
      mDirtyFlags = 0;
    }
  }
}
