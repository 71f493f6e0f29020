/*
 * Tests the profile editing screen against Backend's server, each test as a freshly logged-in
 * user. openLoaded opens the screen and waits until the grade list has turned the stored grade id
 * into its name and the name field shows the server's nickname; tests then edit, confirm and read
 * the saved profile back from the server. The offline test skips openLoaded because nothing loads,
 * and the avatar test goes through the picture selector's result and checks the uploaded bytes in
 * the object store.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evrevik.thethreecharacterclassic.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ModifyInfoActTest {
    /**
     * JUnit makes a new instance for each test, so only a static field can carry this count from
     * one test to the next.
     */
    private static int phones;
    private String phone;

    @Before
    public void setUp() throws Exception {
        // Zero-padding to four digits gives each test its own user: the first test gets the suffix
        // 0001, the second 0002.
        phone = "1390010" + String.format("%04d", ++phones);
        Backend.login(phone);
    }

    private ModifyInfoAct openLoaded() {
        ModifyInfoAct act = Robolectric.buildActivity(ModifyInfoAct.class).setup().get();
        TextView grade = act.findViewById(R.id.tv_grade);
        // The user's grade id (9) is shown as its name once the grades are loaded.
        Backend.waitFor(() -> "大班".equals(grade.getText().toString()));
        assertEquals(Backend.server().userInfo(phone).get("user_nickname"), ((EditText) act.findViewById(R.id.et_name)).getText().toString());
        return act;
    }

    @Test
    public void savesNameSexAndKeepsTheGradeThenTellsMyCenter() {
        // The center screen is created first and left open so it can be told of the new name; its
        // WebView is read at the end.
        ActivityController<MyCenterAct> center = Robolectric.buildActivity(MyCenterAct.class,
                new Intent().putExtra("avatar", "https://a/x.png").putExtra("name", "n")).setup();
        ModifyInfoAct act = openLoaded();
        ((EditText) act.findViewById(R.id.et_name)).setText("小明");
        // Choosing the girl icon is what the server later holds as user_sex "2".
        act.findViewById(R.id.iv_girl).performClick();
        act.findViewById(R.id.btn_confirm).performClick();
        // The screen closes itself once the save has gone through, so finishing is the signal that
        // the server can be read.
        Backend.waitFor(act::isFinishing);
        Map<String, Object> info = Backend.server().userInfo(phone);
        assertEquals("小明", info.get("user_nickname"));
        assertEquals("2", info.get("user_sex"));
        // The grade was never touched, yet its id 9 is still sent with the save.
        assertEquals("9", info.get("user_grade_id"));
        // The open center screen learns the new name through a javascript: updateName call in the
        // "name==value" form.
        assertEquals("javascript: updateName(\"name==小明\")",
                shadowOf(center.get().<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void refusesAnEmptyName() {
        ModifyInfoAct act = openLoaded();
        // The clear icon empties the name field, so confirm finds no name and the toast asks for
        // one instead of saving.
        act.findViewById(R.id.iv_clear).performClick();
        act.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> "请输入姓名!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
    }

    @Test
    public void confirmWithoutTheGradeListKeepsTheScreenOpen() {
        // Offline neither the user's info nor the grade list loads.
        Application app = RuntimeEnvironment.getApplication();
        // Passing null leaves no active network at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ModifyInfoAct act = Robolectric.buildActivity(ModifyInfoAct.class).setup().get();
        ((EditText) act.findViewById(R.id.et_name)).setText("小明");
        act.findViewById(R.id.iv_girl).performClick();
        act.findViewById(R.id.btn_confirm).performClick();
        // The no-network toast is checked straight after the click, with no wait, and the screen
        // stays open.
        assertEquals("暂无网络，请检查你的网络是否正常", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void uploadsAChosenAvatarAndSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted up front; the picker is then expected to
        // start after the head image is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ModifyInfoAct act = openLoaded();
        act.findViewById(R.id.iv_head).performClick();
        // The picker is polled for rather than taken at once after the tap.
        Backend.waitFor(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());

        File photo = new File(app.getCacheDir(), "face.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // The picker's result carries one LocalMedia that points at the four-byte file, returned
        // with RESULT_OK as if the user had picked it.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        Backend.waitFor(() -> String.valueOf(Backend.server().userInfo(phone).get("user_avatar_url")).contains("szj/user/avatar/"));
        // Object keys are listed with the bucket name in front, so the avatar key is found by that
        // prefix and stripped of it before the stored bytes are fetched and compared.
        String key = Backend.server().ossKeys().stream().filter(k -> k.startsWith("garrenex-img/szj/user/avatar/")).findFirst().get();
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3, 4}, Backend.server().ossObject("garrenex-img", key.substring("garrenex-img/".length()))));
    }
}
