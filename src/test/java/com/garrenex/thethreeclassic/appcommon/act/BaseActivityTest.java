/*
 * Confirms BaseActivity's setup order: it asks for the layout id first, binds that layout and
 * calls firstInitView, then calls secondInitData. SampleAct records each step in a list that the
 * test compares as a whole.
 */
package com.garrenex.thethreeclassic.appcommon.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.databinding.SettingItemViewBinding;
import com.garrenex.thethreeclassic.appcommon.databinding.SettingItemViewBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * A minimal subclass whose hooks only record the step and touch the binding.
     */
    public static class SampleAct extends BaseActivity<SettingItemViewBinding> {
        final List<String> steps = new ArrayList<>();

        @Override
        protected int getContentViewId() {
            steps.add("layout");
            return R.layout.setting_item_view;
        }

        @Override
        protected void firstInitView() {
            // The recorded class name shows mBinding is already the generated binding
            // implementation when firstInitView runs.
            steps.add("view:" + mBinding.getClass().getSimpleName());
            mBinding.itemDesTv.setText("昵称");
        }

        @Override
        protected void secondInitData() {
            // The text set in firstInitView is read back here, which shows the data step sees the
            // view step's changes.
            steps.add("data:" + mBinding.itemDesTv.getText());
        }
    }

    @Test
    public void bindsTheLayoutThenRunsBothInitStepsInOrder() {
        SampleAct act = Robolectric.buildActivity(SampleAct.class).setup().get();
        assertEquals(List.of("layout", "view:" + SettingItemViewBindingImpl.class.getSimpleName(), "data:昵称"), act.steps);
        // The binding's view and the activity's content view are the same instance, so the layout
        // was bound into the activity and not into a detached copy.
        assertSame(act.mBinding.itemDesTv, act.findViewById(R.id.item_des_tv));
    }
}
