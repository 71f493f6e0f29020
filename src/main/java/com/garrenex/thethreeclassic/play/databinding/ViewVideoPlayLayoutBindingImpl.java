/*
 * Concrete binding for the video play layout. A static table maps each view id to an array slot,
 * and mapBindings fills a 22-slot array from the root. The private constructor then passes the
 * slots to the base class in its alphabetical parameter order, and slot 0, the root, becomes
 * rlRoot. There are no variables or observable fields, so the dirty flag only records whether a
 * pass is pending, and executeBindings writes nothing to the views.
 */
package com.garrenex.thethreeclassic.play.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.view.VideoAttributeLayout;
import com.garrenex.thethreeclassic.play.view.VideoFlowNetLayout;

public class ViewVideoPlayLayoutBindingImpl extends ViewVideoPlayLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textureView, 1);
    sViewsWithIds.put(R.id.mask_view, 2);
    sViewsWithIds.put(R.id.rl_loading, 3);
    sViewsWithIds.put(R.id.iv_cover, 4);
    sViewsWithIds.put(R.id.videoFlowNetLayout, 5);
    sViewsWithIds.put(R.id.val_view, 6);
    sViewsWithIds.put(R.id.ll_top_title, 7);
    sViewsWithIds.put(R.id.iv_full_video_back, 8);
    sViewsWithIds.put(R.id.tv_full_title, 9);
    sViewsWithIds.put(R.id.iv_full_video_love, 10);
    sViewsWithIds.put(R.id.iv_full_video_share, 11);
    sViewsWithIds.put(R.id.ll_bottom_option, 12);
    sViewsWithIds.put(R.id.option_left_ll, 13);
    sViewsWithIds.put(R.id.iv_play_status, 14);
    sViewsWithIds.put(R.id.tv_now_time, 15);
    sViewsWithIds.put(R.id.sb_progress, 16);
    sViewsWithIds.put(R.id.option_right_ll, 17);
    sViewsWithIds.put(R.id.tv_total_time, 18);
    sViewsWithIds.put(R.id.iv_full_status, 19);
    sViewsWithIds.put(R.id.replay_rl, 20);
    sViewsWithIds.put(R.id.iv_replay, 21);
  }

  /**
   * -1 marks all bits dirty until the constructor's invalidateAll sets the flag to 1.
   */
  private long mDirtyFlags = -1L;
  public ViewVideoPlayLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the array size: index 0 for the root plus indices 1 to 21 from the table. Any new id
    // added to the table needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ViewVideoPlayLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order, so each index must be checked
    // against the table; for example, ivCover is slot 4 and ivFullStatus is slot 19.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[19]
        , (ImageView) bindings[8]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[21]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[7]
        , (View) bindings[2]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[17]
        , (RelativeLayout) bindings[20]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[0]
        , (MusicSeekBar) bindings[16]
        , (TextureView) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[15]
        , (TextView) bindings[18]
        , (VideoAttributeLayout) bindings[6]
        , (VideoFlowNetLayout) bindings[5]
        );
    // Clears the root's lookup tag before setRootTag records this binding on it.
    this.rlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a binding pass rather than running executeBindings immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that executeBindings uses to clear it.
    synchronized(this) {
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
    // Resetting the flag here is what lets hasPendingBindings return false after a pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
