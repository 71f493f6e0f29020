/*
 * Tells the Android data binding library which generated binding class to build for each of this
 * module's twenty layouts. getDataBinder turns a resource layout id into a local id from 1 to 20
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching *BindingImpl. getLayoutId makes the reverse
 * trip, from tag to resource id, through InnerLayoutIdLookup. Layouts this class does not know
 * yield null or 0, and collectDependencies supplies the mappers of five other modules.
 */
package com.evrevik.thethreecharacterclassic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrevik.thethreecharacterclassic.databinding.ActAdvancedWebviewBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActBuyCourseBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActCompleteFollowReadBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActCompleteRecordBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActFollowReadBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActFunnyEssayBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActFunnyTalkBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActLearnCourseBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActLearnSing2BindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActLearnSingBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActLoginBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActLoginFirstBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActMyCenterBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActNormalWebviewBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActPrivacyBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActRecordBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActReviewRecordBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActVideoBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.ActivityMainBindingImpl;
import com.evrevik.thethreecharacterclassic.databinding.DialogModifyInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once during class initialization, and
 * the methods only read them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run consecutively from 1 and each keys one switch case; 0 is left unused because
   * SparseIntArray.get returns 0 for an absent key.
   */
  private static final int LAYOUT_ACTADVANCEDWEBVIEW = 1;

  private static final int LAYOUT_ACTBUYCOURSE = 2;

  private static final int LAYOUT_ACTCOMPLETEFOLLOWREAD = 3;

  private static final int LAYOUT_ACTCOMPLETERECORD = 4;

  private static final int LAYOUT_ACTFOLLOWREAD = 5;

  private static final int LAYOUT_ACTFUNNYESSAY = 6;

  private static final int LAYOUT_ACTFUNNYTALK = 7;

  private static final int LAYOUT_ACTLEARNCOURSE = 8;

  private static final int LAYOUT_ACTLEARNSING = 9;

  private static final int LAYOUT_ACTLEARNSING2 = 10;

  private static final int LAYOUT_ACTLOGIN = 11;

  private static final int LAYOUT_ACTLOGINFIRST = 12;

  private static final int LAYOUT_ACTMYCENTER = 13;

  private static final int LAYOUT_ACTNORMALWEBVIEW = 14;

  private static final int LAYOUT_ACTPRIVACY = 15;

  private static final int LAYOUT_ACTRECORD = 16;

  private static final int LAYOUT_ACTREVIEWRECORD = 17;

  private static final int LAYOUT_ACTVIDEO = 18;

  private static final int LAYOUT_ACTIVITYMAIN = 19;

  private static final int LAYOUT_DIALOGMODIFYINFO = 20;

  /**
   * Maps R.layout ids to the local ids above; the capacity of 20 matches the twenty puts in the
   * static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Adding a layout takes four edits: a new constant, a put here, a put in InnerLayoutIdLookup
    // with its "_0" tag, and a case in getDataBinder. Skipping any one leaves that layout
    // unresolvable in one direction.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_advanced_webview, LAYOUT_ACTADVANCEDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_buy_course, LAYOUT_ACTBUYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_complete_follow_read, LAYOUT_ACTCOMPLETEFOLLOWREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_complete_record, LAYOUT_ACTCOMPLETERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_follow_read, LAYOUT_ACTFOLLOWREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_funny_essay, LAYOUT_ACTFUNNYESSAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_funny_talk, LAYOUT_ACTFUNNYTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_learn_course, LAYOUT_ACTLEARNCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_learn_sing, LAYOUT_ACTLEARNSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_learn_sing2, LAYOUT_ACTLEARNSING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login_first, LAYOUT_ACTLOGINFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_my_center, LAYOUT_ACTMYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_normal_webview, LAYOUT_ACTNORMALWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_privacy, LAYOUT_ACTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_record, LAYOUT_ACTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_review_record, LAYOUT_ACTREVIEWRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_video, LAYOUT_ACTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_info, LAYOUT_DIALOGMODIFYINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is absent, so get returns 0 and the method falls through to
    // return null; for example, R.layout.act_login yields 11 and reaches the LAYOUT_ACTLOGIN case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only thing matched against the expected string, so a view without one
      // cannot be resolved and throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTADVANCEDWEBVIEW: {
          // Only the exact string "layout/act_advanced_webview_0" passes. equals is called on the
          // literal, so a tag of any type is compared without a cast, and every case below follows
          // the same pattern.
          if ("layout/act_advanced_webview_0".equals(tag)) {
            return new ActAdvancedWebviewBindingImpl(component, view);
          }
          // A present but different tag, such as one for another layout, throws
          // IllegalArgumentException naming the received tag.
          throw new IllegalArgumentException("The tag for act_advanced_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBUYCOURSE: {
          if ("layout/act_buy_course_0".equals(tag)) {
            return new ActBuyCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_buy_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOMPLETEFOLLOWREAD: {
          if ("layout/act_complete_follow_read_0".equals(tag)) {
            return new ActCompleteFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_complete_follow_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOMPLETERECORD: {
          if ("layout/act_complete_record_0".equals(tag)) {
            return new ActCompleteRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_complete_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFOLLOWREAD: {
          if ("layout/act_follow_read_0".equals(tag)) {
            return new ActFollowReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_follow_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFUNNYESSAY: {
          if ("layout/act_funny_essay_0".equals(tag)) {
            return new ActFunnyEssayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_funny_essay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFUNNYTALK: {
          if ("layout/act_funny_talk_0".equals(tag)) {
            return new ActFunnyTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_funny_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLEARNCOURSE: {
          if ("layout/act_learn_course_0".equals(tag)) {
            return new ActLearnCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_learn_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLEARNSING: {
          if ("layout/act_learn_sing_0".equals(tag)) {
            return new ActLearnSingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_learn_sing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLEARNSING2: {
          if ("layout/act_learn_sing2_0".equals(tag)) {
            return new ActLearnSing2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_learn_sing2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGINFIRST: {
          if ("layout/act_login_first_0".equals(tag)) {
            return new ActLoginFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMYCENTER: {
          if ("layout/act_my_center_0".equals(tag)) {
            return new ActMyCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_my_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTNORMALWEBVIEW: {
          if ("layout/act_normal_webview_0".equals(tag)) {
            return new ActNormalWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_normal_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPRIVACY: {
          if ("layout/act_privacy_0".equals(tag)) {
            return new ActPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTRECORD: {
          if ("layout/act_record_0".equals(tag)) {
            return new ActRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTREVIEWRECORD: {
          if ("layout/act_review_record_0".equals(tag)) {
            return new ActReviewRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_review_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIDEO: {
          if ("layout/act_video_0".equals(tag)) {
            return new ActVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYINFO: {
          if ("layout/dialog_modify_info_0".equals(tag)) {
            return new DialogModifyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // id either returns a binding or throws in its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a missing tag still throws, but
      // no case here builds a binding from several views, so the result is null either way.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here runs its static block on first use. For example,
    // "layout/act_video_0" returns R.layout.act_video, while "layout/act_video_1" is not a key and
    // returns 0. The Integer is unboxed only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds only id 0, so an argument of 0 gives "_all" and any other id gets null
    // from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 equals the number of mappers added, and each call builds new instances of
    // them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.garrenex.thethreeclassic.appcommon.DataBinderMapperImpl());
    result.add(new com.garrenex.thethreeclassic.common.DataBinderMapperImpl());
    result.add(new com.garrenex.thethreeclassic.payshare.DataBinderMapperImpl());
    result.add(new com.garrenex.thethreeclassic.play.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its one entry mirrors BR._all = 0; the capacity of 2 only sizes the backing array.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same "layout/<name>_0" strings that getDataBinder compares tags against, so the
     * two must be edited together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/act_advanced_webview_0", R.layout.act_advanced_webview);
      sKeys.put("layout/act_buy_course_0", R.layout.act_buy_course);
      sKeys.put("layout/act_complete_follow_read_0", R.layout.act_complete_follow_read);
      sKeys.put("layout/act_complete_record_0", R.layout.act_complete_record);
      sKeys.put("layout/act_follow_read_0", R.layout.act_follow_read);
      sKeys.put("layout/act_funny_essay_0", R.layout.act_funny_essay);
      sKeys.put("layout/act_funny_talk_0", R.layout.act_funny_talk);
      sKeys.put("layout/act_learn_course_0", R.layout.act_learn_course);
      sKeys.put("layout/act_learn_sing_0", R.layout.act_learn_sing);
      sKeys.put("layout/act_learn_sing2_0", R.layout.act_learn_sing2);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_login_first_0", R.layout.act_login_first);
      sKeys.put("layout/act_my_center_0", R.layout.act_my_center);
      sKeys.put("layout/act_normal_webview_0", R.layout.act_normal_webview);
      sKeys.put("layout/act_privacy_0", R.layout.act_privacy);
      sKeys.put("layout/act_record_0", R.layout.act_record);
      sKeys.put("layout/act_review_record_0", R.layout.act_review_record);
      sKeys.put("layout/act_video_0", R.layout.act_video);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_modify_info_0", R.layout.dialog_modify_info);
    }
  }
}
