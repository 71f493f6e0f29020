/*
 * Concrete binding for the follow-read completion screen. Three id'd views are mapped into slots 1
 * to 3, cast into the abstract constructor, and the root is re-tagged with this binding. One pass
 * is then scheduled, which only clears the dirty flag because the layout has no variables.
 */
package com.evrevik.thethreecharacterclassic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.R;

public class ActCompleteFollowReadBindingImpl extends ActCompleteFollowReadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Id to slot table. mapBindings is asked for four slots, so slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.web_view, 3);
  }

  /**
   * Starts as all ones. Construction then sets it to 0x1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public ActCompleteFollowReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActCompleteFollowReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, and the cast order is back image, title, WebView, matching slots 1, 2, 3.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (WebView) bindings[3]
        );
    // The root has no id: its layout tag is cleared before setRootTag stores this binding on it.
    root.setTag(null);
    setRootTag(root);
    // Leaves one pass pending, and executeBindings later resets the flag to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock that hasPendingBindings and executeBindings also hold.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Always true, with nothing stored, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // No variables: only the dirty flags are cleared.
    long dirtyFlags = 0;
    // Reading and clearing under one lock prevents an invalidateAll from interleaving with this
    // reset.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
