/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first turned into a small local constant through a lookup table, the root view's tag is
 * checked against the expected layout tag, and only then is the matching binding created. Reverse
 * lookups turn a tag string back into a layout id and a binding-resource id into its name. Layouts
 * from other modules are handled by the mappers returned from collectDependencies, not here.
 */
package com.garrenex.thethreeclassic.play;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.play.databinding.LayoutPlayDetailRecyclerviewBindingImpl;
import com.garrenex.thethreeclassic.play.databinding.ViewVideoPlayLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTPLAYDETAILRECYCLERVIEW = 1;

  private static final int LAYOUT_VIEWVIDEOPLAYLAYOUT = 2;

  /**
   * Resource id to local constant; absent ids read back as 0, which is why 0 is never used as a
   * local constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrenex.thethreeclassic.play.R.layout.layout_play_detail_recyclerview, LAYOUT_LAYOUTPLAYDETAILRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garrenex.thethreeclassic.play.R.layout.view_video_play_layout, LAYOUT_VIEWVIDEOPLAYLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not one of this module's two layouts, and the method falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A bound root view carries its layout tag, so a missing tag means the view was not inflated
      // from a binding layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPLAYDETAILRECYCLERVIEW: {
          // The tag must match exactly; a view of the right layout id but another tag (for example
          // a different layout variant suffix) is rejected with an exception rather than bound.
          if ("layout/layout_play_detail_recyclerview_0".equals(tag)) {
            return new LayoutPlayDetailRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_play_detail_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIDEOPLAYLAYOUT: {
          if ("layout/view_video_play_layout_0".equals(tag)) {
            return new ViewVideoPlayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_video_play_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned for layouts this module does not know, leaving them to the dependency
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to read a tag from, so nothing can be bound.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here binds several root views, so even a known layout id reaches the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown or null tags give 0, the same "not found" value the layout lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These mappers are consulted for layouts owned by the base adapters library and the three
    // other app modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrenex.thethreeclassic.appcommon.DataBinderMapperImpl());
    result.add(new com.garrenex.thethreeclassic.common.DataBinderMapperImpl());
    result.add(new com.garrenex.thethreeclassic.payshare.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when a binding-resource name is first asked
   * for.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag string to layout resource id, the inverse of the checks in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/layout_play_detail_recyclerview_0", com.garrenex.thethreeclassic.play.R.layout.layout_play_detail_recyclerview);
      sKeys.put("layout/view_video_play_layout_0", com.garrenex.thethreeclassic.play.R.layout.view_video_play_layout);
    }
  }
}
