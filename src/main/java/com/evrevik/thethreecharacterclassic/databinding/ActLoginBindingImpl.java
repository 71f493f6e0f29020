/*
 * Builds the act_login binding from an inflated tree and tracks one dirty flag. mapBindings fills
 * six slots: slot 0 for the root, and slots 1 to 5 for the ids in sViewsWithIds. The private
 * constructor casts each slot into the base field of matching type, tags the root and calls
 * invalidateAll. The layout defines no variables, so setVariable, onFieldChange and
 * executeBindings change no view.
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

public class ActLoginBindingImpl extends ActLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots follow id order: iv_close 1, et_phone 2, et_code 3, tv_code 4, btn_go 5. So btnGo is
    // read from bindings[5] even though it is the first constructor argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_close, 1);
    sViewsWithIds.put(R.id.et_phone, 2);
    sViewsWithIds.put(R.id.et_code, 3);
    sViewsWithIds.put(R.id.tv_code, 4);
    sViewsWithIds.put(R.id.btn_go, 5);
  }

  private long mDirtyFlags = -1L;
  public ActLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (EditText) bindings[3]
        , (EditText) bindings[2]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        );
    // The root has no id: its layout tag is cleared before setRootTag stores this binding on it.
    root.setTag(null);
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
      // Nonzero from the initial -1, or from the 0x1 set by invalidateAll, until executeBindings
      // resets the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
