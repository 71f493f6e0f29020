/*
 * Checks dialogs that take user input. AskQuestionDialog rejects an empty question with a toast,
 * and otherwise posts the text to the test backend, closes, and shows a TopicRemindDialog thanking
 * the user. The second test goes through five other dialogs in turn, clicks one button in each,
 * and collects every callback in one list to check both values and order.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.dialog.function.AskQuestionDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.function.BottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class QuestionAndButtonDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void askQuestionDialogPostsTheQuestionAndThanks() {
        BackendServer server = Backend.server();
        // Logging in first makes the question post go out as that user.
        Backend.login("13800001102");
        AskQuestionDialog dialog = new AskQuestionDialog(activity, "c101");
        dialog.show();
        dialog.findViewById(R.id.btn_commit_tv).performClick();
        // The toast is read only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入问题再提交", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.question_et)).setText("人之初是什么意思？");
        dialog.findViewById(R.id.btn_commit_tv).performClick();
        // The dialog closes only after the backend has answered, so the posted comment can be read
        // from the server afterwards.
        Backend.waitFor(() -> !dialog.isShowing());
        // Index 0 is the first comment this test server has received.
        assertEquals("人之初是什么意思？", server.comments().get(0).get("comment_content"));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof TopicRemindDialog && thanks.isShowing());
        assertEquals("你的问题已成功提交", ((TextView) thanks.findViewById(R.id.title_tv)).getText().toString());
        thanks.findViewById(R.id.know_tv).performClick();
        assertFalse(thanks.isShowing());
    }

    @Test
    public void dialogsReportTheirButtons() {
        List<String> clicks = new ArrayList<>();
        BottomDialog bottom = new BottomDialog(activity);
        // With two entries the third row is hidden. The callback gets a position, so the second
        // row reports 1.
        bottom.setBottomDialogContent("拍照", "相册", p -> clicks.add("bottom " + p));
        assertEquals(View.GONE, bottom.findViewById(R.id.tv_bottom_three).getVisibility());
        bottom.findViewById(R.id.tv_bottom_two).performClick();
        // Dismissal is checked after 600 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(bottom.isShowing());

        // An empty sure text falls back to the default label.
        new SingleBtnDialog(activity).show("已保存", "", () -> clicks.add("single"));
        Dialog single = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) single.findViewById(R.id.tv_sure)).getText().toString());
        single.findViewById(R.id.tv_sure).performClick();
        assertFalse(single.isShowing());

        InputEditTextDialog input = new InputEditTextDialog(activity);
        // Send with nothing typed still calls the callback and closes the dialog.
        input.show(() -> clicks.add("input"));
        assertEquals("在此输入你想说的话", ((EditText) input.findViewById(R.id.et_content)).getHint().toString());
        input.findViewById(R.id.btn_send).performClick();
        assertFalse(input.isShowing());

        TitleDescTwoBtnDialog titled = new TitleDescTwoBtnDialog(activity, 2);
        titled.setDialogClickCallBack(t -> clicks.add("titled " + t));
        titled.setDialogData("退出登录", "确定退出吗？", "取消", "退出");
        titled.show();
        titled.findViewById(R.id.confirm_tv).performClick();
        assertFalse(titled.isShowing());

        TopicRemindDialog topic = new TopicRemindDialog(activity, 2);
        topic.setDialogClickCallBack(t -> clicks.add("topic " + t));
        // The arguments are an icon, title, description, cancel text and confirm text.
        topic.setDialogData(R.mipmap.dialog_top_remind_icon_01, "提示", "说明", "取消", "好");
        topic.show();
        topic.findViewById(R.id.cancel_tv).performClick();
        assertFalse(topic.isShowing());

        // One entry per dialog, in the order the dialogs were used.
        assertEquals(List.of("bottom 1", "single", "input", "titled confirm", "topic cancel"), clicks);
    }
}
