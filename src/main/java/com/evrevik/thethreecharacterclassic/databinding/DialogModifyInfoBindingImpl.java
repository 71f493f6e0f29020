/*
 * Resolves the eight modify-info views by id and passes them to DialogModifyInfoBinding. After
 * that it manages only a dirty flag, since no data is bound to these views. invalidateAll marks
 * the flag and requests a rebind, and executeBindings resets it to 0, which turns
 * hasPendingBindings false.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.R;

public class DialogModifyInfoBindingImpl extends DialogModifyInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 8 must follow the cast order in the private constructor, and slot 0 stays
    // reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.iv_head, 2);
    sViewsWithIds.put(R.id.et_name, 3);
    sViewsWithIds.put(R.id.iv_clear, 4);
    sViewsWithIds.put(R.id.iv_boy, 5);
    sViewsWithIds.put(R.id.iv_girl, 6);
    sViewsWithIds.put(R.id.tv_grade, 7);
    sViewsWithIds.put(R.id.btn_confirm, 8);
  }

  /**
   * -1L, with every bit set, reads as pending until the first pass.
   */
  private long mDirtyFlags = -1L;
  public DialogModifyInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root slot plus eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogModifyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (EditText) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    // Stores this binding as the root's tag, where DataBindingUtil looks it up later.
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
    // No observable objects are registered (0 local fields), so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
