/*
 * Maps this module's layout resource ids and view tags to its generated binding classes, so the
 * data-binding runtime can build a binding for an inflated view. The lookup has two steps: the
 * layout id is first turned into a small local number, then the view's tag must match the expected
 * string before the binding is built. getLayoutId runs the mapping the other way, from tag to
 * layout id. collectDependencies returns the mappers of other modules, which cover layouts this
 * one does not.
 */
package com.garrenex.thethreeclassic.appcommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrenex.thethreeclassic.appcommon.databinding.ActAskBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.ActCommonCropBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.ActCommonWebviewBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.CsPersonIntroduceViewBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.DialogAppCommonLoadingBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.DialogSpecialColumnBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.DialogTitleDescTwoButtonBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.DialogTopicRemindBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.LeftTitleLayoutBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.SelectSchoolItemViewBindingImpl;
import com.garrenex.thethreeclassic.appcommon.databinding.SettingItemViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can mean a layout this module does not own.
     */
    private static final int LAYOUT_ACTASK = 1;

    private static final int LAYOUT_ACTCOMMONCROP = 2;

    private static final int LAYOUT_ACTCOMMONWEBVIEW = 3;

    private static final int LAYOUT_CSPERSONINTRODUCEVIEW = 4;

    private static final int LAYOUT_DIALOGAPPCOMMONLOADING = 5;

    private static final int LAYOUT_DIALOGSPECIALCOLUMN = 6;

    private static final int LAYOUT_DIALOGTITLEDESCTWOBUTTON = 7;

    private static final int LAYOUT_DIALOGTOPICREMIND = 8;

    private static final int LAYOUT_LEFTTITLELAYOUT = 9;

    private static final int LAYOUT_SELECTSCHOOLITEMVIEW = 10;

    private static final int LAYOUT_SETTINGITEMVIEW = 11;

    /**
     * Maps each R.layout id to its local number; it is filled once in the static block below and
     * only read afterwards. The capacity of 11 matches the eleven layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_ask, LAYOUT_ACTASK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_common_crop, LAYOUT_ACTCOMMONCROP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_common_webview, LAYOUT_ACTCOMMONWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cs_person_introduce_view, LAYOUT_CSPERSONINTRODUCEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_common_loading, LAYOUT_DIALOGAPPCOMMONLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_special_column, LAYOUT_DIALOGSPECIALCOLUMN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_desc_two_button, LAYOUT_DIALOGTITLEDESCTWOBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_topic_remind, LAYOUT_DIALOGTOPICREMIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_title_layout, LAYOUT_LEFTTITLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_school_item_view, LAYOUT_SELECTSCHOOLITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item_view, LAYOUT_SETTINGITEMVIEW);
    }

    /**
     * Builds the binding for a single root view, or returns null when the layout id is not one of
     * this module's eleven.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.act_ask gives 1 and reaches the LAYOUT_ACTASK case, while an id from
        // another module gives 0 and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag is compared against an expected string below. Once the layout id
            // has matched, a missing tag throws rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTASK: {
                    // The tag must equal the exact string, not just name the same layout; a root
                    // tagged "layout/act_ask_1" would throw below. Every other case follows the
                    // same pattern.
                    if ("layout/act_ask_0".equals(tag)) {
                        return new ActAskBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_ask is invalid. Received: " + tag);
                }
                case LAYOUT_ACTCOMMONCROP: {
                    if ("layout/act_common_crop_0".equals(tag)) {
                        return new ActCommonCropBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_common_crop is invalid. Received: " + tag);
                }
                case LAYOUT_ACTCOMMONWEBVIEW: {
                    if ("layout/act_common_webview_0".equals(tag)) {
                        return new ActCommonWebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for act_common_webview is invalid. Received: " + tag);
                }
                case LAYOUT_CSPERSONINTRODUCEVIEW: {
                    if ("layout/cs_person_introduce_view_0".equals(tag)) {
                        return new CsPersonIntroduceViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cs_person_introduce_view is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGAPPCOMMONLOADING: {
                    if ("layout/dialog_app_common_loading_0".equals(tag)) {
                        return new DialogAppCommonLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_app_common_loading is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGSPECIALCOLUMN: {
                    if ("layout/dialog_special_column_0".equals(tag)) {
                        return new DialogSpecialColumnBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_special_column is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGTITLEDESCTWOBUTTON: {
                    if ("layout/dialog_title_desc_two_button_0".equals(tag)) {
                        return new DialogTitleDescTwoButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_title_desc_two_button is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGTOPICREMIND: {
                    if ("layout/dialog_topic_remind_0".equals(tag)) {
                        return new DialogTopicRemindBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_topic_remind is invalid. Received: " + tag);
                }
                case LAYOUT_LEFTTITLELAYOUT: {
                    if ("layout/left_title_layout_0".equals(tag)) {
                        return new LeftTitleLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for left_title_layout is invalid. Received: " + tag);
                }
                case LAYOUT_SELECTSCHOOLITEMVIEW: {
                    if ("layout/select_school_item_view_0".equals(tag)) {
                        return new SelectSchoolItemViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for select_school_item_view is invalid. Received: " + tag);
                }
                case LAYOUT_SETTINGITEMVIEW: {
                    if ("layout/setting_item_view_0".equals(tag)) {
                        return new SettingItemViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for setting_item_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is unknown here, because every matched id either returns
        // a binding or throws.
        return null;
    }

    /**
     * Variant for a layout inflated as several root views; it reads the tag from the first view
     * only.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, which also keeps views[0] from being
        // read out of range.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case is listed, so even a known layout id with a tagged first view ends in null.
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Inverse of the tag check: it turns a tag such as "layout/setting_item_view_0" into
     * R.layout.setting_item_view.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same value the layout lookup uses for "not
        // found".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding-resource number into its name. Only 0 is known, and SparseArray.get gives
     * null for any other number.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the mappers of the libraries this module depends on, the base adapters and the common
     * module, which map their own layouts and binding ids.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.garrenex.thethreeclassic.common.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: its table is built on the first use of convertBrIdToString, not when the outer
     * class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-layout table for getLayoutId, built lazily on its first lookup. Its keys are the same
     * strings getDataBinder compares against, so the two must change together.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

        static {
            sKeys.put("layout/act_ask_0", R.layout.act_ask);
            sKeys.put("layout/act_common_crop_0", R.layout.act_common_crop);
            sKeys.put("layout/act_common_webview_0", R.layout.act_common_webview);
            sKeys.put("layout/cs_person_introduce_view_0", R.layout.cs_person_introduce_view);
            sKeys.put("layout/dialog_app_common_loading_0", R.layout.dialog_app_common_loading);
            sKeys.put("layout/dialog_special_column_0", R.layout.dialog_special_column);
            sKeys.put("layout/dialog_title_desc_two_button_0", R.layout.dialog_title_desc_two_button);
            sKeys.put("layout/dialog_topic_remind_0", R.layout.dialog_topic_remind);
            sKeys.put("layout/left_title_layout_0", R.layout.left_title_layout);
            sKeys.put("layout/select_school_item_view_0", R.layout.select_school_item_view);
            sKeys.put("layout/setting_item_view_0", R.layout.setting_item_view);
        }
    }
}
