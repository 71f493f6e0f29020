/*
 * Concrete binding for cs_person_introduce_view. mapBindings gathers the root LinearLayout and
 * three id'd child views into slots; the constructor hands the children to the typed fields and
 * keeps the root as mboundView0. With no variables or observed fields, each binding pass only
 * resets the dirty flag.
 */
package com.garrenex.thethreeclassic.appcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.R;

public class CsPersonIntroduceViewBindingImpl extends CsPersonIntroduceViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // One slot per id: user_photo_iv is 1, user_name_tv is 2 and user_des_tv is 3; slot 0 is the
    // root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_photo_iv, 1);
    sViewsWithIds.put(R.id.user_name_tv, 2);
    sViewsWithIds.put(R.id.user_des_tv, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CsPersonIntroduceViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 4 slots: the root plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CsPersonIntroduceViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings read from the root so app code can use it.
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
      // Nonzero means a pass is still due; invalidateAll sets 1 and executeBindings sets 0.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
