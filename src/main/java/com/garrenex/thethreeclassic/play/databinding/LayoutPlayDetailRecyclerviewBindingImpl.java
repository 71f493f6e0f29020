/*
 * Concrete binding for the recycler view layout. The public constructor asks mapBindings to
 * collect one view from the root, and the private constructor passes it to the base class as
 * rvContainer. The layout has no variables or observable fields, so the dirty flag is only set and
 * cleared, and executeBindings writes nothing to any view.
 */
package com.garrenex.thethreeclassic.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutPlayDetailRecyclerviewBindingImpl extends LayoutPlayDetailRecyclerviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, meaning every bit is pending, until invalidateAll in the constructor narrows
     * it to a single bit.
     */
    private long mDirtyFlags = -1L;
    public LayoutPlayDetailRecyclerviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 matches the single slot read back as bindings[0]. With no includes and no id
        // table, only the tagged root is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LayoutPlayDetailRecyclerviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
            );
        // Clears the tag the runtime used to locate the view; setRootTag then records this binding
        // on root.
        this.rvContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so a write from another thread cannot interleave with executeBindings reading and
        // clearing the flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, because there are no variables to store.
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
        // Takes and resets the flags under the lock, which makes hasPendingBindings report false
        // after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
