/*
 * Exercises three shared dialogs on a plain Robolectric Activity. The loading dialog must show its
 * tip, advance its frame animation, ignore Back and clear its image after dismissal.
 * SpecialColumnDialog must switch between one-button and two-button layouts by type and report
 * each button by name. TwoBtnDialog must show given or fallback button texts and call the listener
 * method matching the button.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrenex.thethreeclassic.appcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppCommonDialogsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the resource id the ImageView's current drawable was built from, which identifies
     * the animation frame on screen.
     */
    private int frameOf(ImageView iv) {
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadingDialogShowsTipAnimatesAndDismisses() {
        LoadingRemindDialog dialog = new LoadingRemindDialog(activity);
        dialog.showLoading("正在提交");
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.tv_tip);
        ImageView iv = dialog.findViewById(R.id.loading_iv);
        assertEquals("正在提交", tip.getText().toString());
        assertEquals(R.drawable.loading_frame_01, frameOf(iv));
        // After 100 ms the animation has moved from frame 01 to frame 02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.loading_frame_02, frameOf(iv));
        // Back is ignored, so the dialog stays up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        // Once dismissed and given 300 ms, the dialog has cleared the ImageView's drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(iv.getDrawable());
    }

    @Test
    public void specialColumnDialogReportsItsButtonsByType() {
        List<String> clicks = new ArrayList<>();
        // Type 1 hides the two-button row and uses the single know button.
        SpecialColumnDialog single = new SpecialColumnDialog(activity, 1);
        single.setDialogClickCallBack(clicks::add);
        single.setDialogData(0, "标题", "说明");
        single.show();
        assertEquals(View.GONE, single.findViewById(R.id.two_btn_ll).getVisibility());
        assertEquals("标题", ((TextView) single.findViewById(R.id.title_tv)).getText().toString());
        // The know button both dismisses and reports "know".
        single.findViewById(R.id.know_tv).performClick();
        assertFalse(single.isShowing());

        // Type 2 hides the know button and reports cancel and confirm separately.
        SpecialColumnDialog pair = new SpecialColumnDialog(activity, 2);
        pair.setDialogClickCallBack(clicks::add);
        pair.setDialogData(0, "删除录音", "", "再想想", "删除");
        pair.show();
        assertEquals(View.GONE, pair.findViewById(R.id.know_tv).getVisibility());
        assertEquals("删除", ((TextView) pair.findViewById(R.id.confirm_tv)).getText().toString());
        pair.findViewById(R.id.cancel_tv).performClick();
        // The same instance is shown again so that confirm can be tested after cancel.
        pair.show();
        pair.findViewById(R.id.confirm_tv).performClick();
        assertFalse(pair.isShowing());
        // Callbacks arrive in click order, one string per click.
        assertEquals(List.of("know", "cancel", "confirm"), clicks);
    }

    @Test
    public void twoBtnDialogReportsSureAndCancelWithItsTexts() {
        List<String> calls = new ArrayList<>();
        TwoBtnDialog.DialogItemClickListener listener = new TwoBtnDialog.DialogItemClickListener() {
            @Override
            public void onSure() {
                calls.add("sure");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        TwoBtnDialog dialog = new TwoBtnDialog(activity, true);
        dialog.setTitle("提示", R.color.tt_FD674F);
        // A null cancel text falls back to the cancel label asserted below.
        dialog.show("确定删除吗？", "删除", null, listener);
        // The shown window is taken from ShadowDialog because TwoBtnDialog creates the AlertDialog
        // itself.
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("提示", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("删除", ((TextView) shown.findViewById(R.id.tv_sure)).getText().toString());
        assertEquals("取消", ((TextView) shown.findViewById(R.id.tv_cancel)).getText().toString());
        shown.findViewById(R.id.tv_sure).performClick();
        assertFalse(shown.isShowing());

        // The second show reuses the same AlertDialog, which is why `shown` is still checked. This
        // time the null sure text falls back to the default label.
        dialog.show("再试一次", null, "不了", listener);
        assertEquals("确定", ((TextView) shown.findViewById(R.id.tv_sure)).getText().toString());
        shown.findViewById(R.id.tv_cancel).performClick();
        assertFalse(shown.isShowing());
        // Each button calls exactly its own listener method, once per click.
        assertEquals(List.of("sure", "cancel"), calls);
    }
}
