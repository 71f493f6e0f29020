/*
 * Tests the recording screen for course c101, each test logged in as its own user on Backend's
 * server. open waits until the lyric entries are parsed, which needs both the course detail and
 * the lyric download. The main test listens with follow-read, records all three pages for more
 * than 5 s each, releases the takes to the server and then works the completion page; the others
 * check the 5 s minimum, how follow-read and record behave while the course is still loading or
 * never loads, and the denied-permission path through AndPermission's bridge.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;
import com.garrenex.thethreeclassic.appcommon.dialog.SpecialColumnDialog;
import com.garrenex.thethreeclassic.payshare.ShareDialog;
import com.garrenex.thethreeclassic.play.music.PlayOneManager;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import testsupport.Backend;

/** RecordAct measures a take with System.currentTimeMillis: instrumenting its package puts that on the test clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evrevik.thethreecharacterclassic.act")
public class RecordActTest {
    /**
     * The application's shadow is where permissions are granted or denied, the network is set and
     * started activities are read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecordAct open(String phone) throws Exception {
        Backend.login(phone);
        RecordAct act = Robolectric.buildActivity(RecordAct.class,
                new Intent().putExtra("token", "c101").putExtra("title", "人之初")).setup().get();
        // Polls until lrcEntries is set; while downloads are held this does not happen, which is
        // why the third test builds the screen itself.
        Backend.waitFor(() -> act.lrcEntries != null);
        return act;
    }

    /** A tap, then a second of idling (past the anti-double-click interval). */
    private static void tap(Activity act, int id) {
        act.findViewById(id).performClick();
        // The idle also runs whatever the click posted to the main looper.
        idle(1000);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static File take(int page) {
        // page is zero-based: take(0) is record/alb001_c101_0.mp3 under the app's local path, and
        // take(2) is the last of three.
        return new File(AppConstant.LOCAL_PATH + "record/alb001_c101_" + page + ".mp3");
    }

    @Test
    public void newUserListensRecordsEveryPageAndReleases() throws Exception {
        String phone = "13900000901";
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordAct act = open(phone);
        assertEquals("人之初 录音", text(act, R.id.tv_title));
        // The counter shows the one-based current page over the page count.
        assertEquals("1/3", text(act, R.id.tv_pages));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ln_tips).getVisibility());
        tap(act, R.id.btn_sure);
        assertEquals(View.GONE, act.findViewById(R.id.ln_tips).getVisibility());

        // musicUrl is known only once the course has loaded, so the 13 s media info is registered
        // after open; the shadow player needs it to prepare the follow-read audio.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(act.musicUrl), new ShadowMediaPlayer.MediaInfo(13000, 0));
        tap(act, R.id.btn_follow_read);
        assertTrue(PlayOneManager.init().isPlaying());

        RecyclerView pages = act.findViewById(R.id.recyclerView);
        for (int page = 0; page < 3; page++) {
            // Starting a take creates the page's file at once and stops the follow-read playback.
            tap(act, R.id.iv_record);
            assertTrue(take(page).exists());
            assertFalse(PlayOneManager.init().isPlaying());
            // The 1 s idle after the first tap plus 5 s here make a 6 s take, past the 5 s minimum
            // the second test checks.
            idle(5000);
            tap(act, R.id.iv_record);
            if (page < 2) {
                // Scrolling to the next page moves the counter, e.g. from 1/3 to 2/3 after page 0;
                // after the last page there is nothing left to scroll to.
                pages.smoothScrollToPosition(page + 1);
                String next = (page + 2) + "/3";
                Backend.waitFor(() -> next.equals(text(act, R.id.tv_pages)));
            }
        }
        // Once all three pages are recorded the release button is visible.
        assertEquals(View.VISIBLE, act.findViewById(R.id.btn_release).getVisibility());

        act.findViewById(R.id.btn_release).performClick();
        ShadowActivity shadow = shadowOf(act);
        Backend.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent done = shadow.getNextStartedActivity();
        assertEquals(CompleteRecordAct.class.getName(), done.getComponent().getClassName());
        assertEquals("c101", done.getStringExtra("course_token"));
        assertEquals("alb001", done.getStringExtra("album_token"));
        // The server lists one key per page, each under szj/record/ as an .mp3, and the object
        // store holds each with the bucket name in front.
        List<String> keys = Backend.server().recordList(phone, "c101");
        assertEquals(3, keys.size());
        for (String key : keys) {
            assertTrue(key, key.startsWith("szj/record/") && key.endsWith(".mp3"));
            assertTrue(Backend.server().ossKeys().contains("garrenex-oss/" + key));
        }
        // After release the local take files are gone.
        assertFalse(take(0).exists());
        assertTrue(act.isFinishing());

        // The completion page: share data for this course; the page's "my recording" opens the playback.
        CompleteRecordAct complete = Robolectric.buildActivity(CompleteRecordAct.class, done).setup().get();
        assertEquals("恭喜完成录制", text(complete, R.id.tv_title));
        Backend.waitFor(() -> complete.shareBean != null);
        // The share URL carries this course token and a user token.
        assertTrue(complete.shareBean.url.contains("?course_token=c101&user_token="));
        WebView page = complete.findViewById(R.id.web_view);
        CompleteRecordAct.ClickTransferData bridge = (CompleteRecordAct.ClickTransferData) shadowOf(page).getJavascriptInterface("android");
        // The page calls share on a WebView thread.
        Thread share = new Thread(bridge::gotoShare);
        // Starting and joining the thread lets the call finish first; idle(0) then runs what it
        // posted to the main looper, after which the share dialog is showing.
        share.start();
        share.join();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        bridge.gotoMyRecord();
        Intent review = shadowOf(complete).getNextStartedActivity();
        assertEquals(ReviewRecordAct.class.getName(), review.getComponent().getClassName());
        assertEquals("c101", review.getStringExtra("course_token"));
        assertEquals("alb001", review.getStringExtra("album_token"));
    }

    @Test
    public void stoppingBeforeFiveSecondsIsRefused() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordAct act = open("13900000902");
        tap(act, R.id.btn_sure);
        tap(act, R.id.iv_record);
        // The tap's 1 s idle plus 2 s here put the stop tap at 3 s, under the 5 s minimum, so the
        // refusal toast shows and the recorder and its animation keep running.
        idle(2000);
        tap(act, R.id.iv_record);
        assertEquals("最短录制时间需要5秒哦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_record_anim).getVisibility());
        assertTrue(act.mRecorder.isRecording());
    }

    @Test
    public void followReadAndRecordWaitForTheCourse() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Backend.login("13900000904");
        // The lyric's download is held: the detail comes, the lyric not yet.
        CountDownLatch hold = FollowReadSupport.holdDownloads();
        Intent course = new Intent().putExtra("token", "c101").putExtra("title", "人之初");
        ActivityController<RecordAct> c = Robolectric.buildActivity(RecordAct.class, course).setup();
        RecordAct act = c.get();
        // pageSize reaching 3 shows the course detail has arrived while lrcEntries is still null.
        Backend.waitFor(() -> act.pageSize == 3);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(act.musicUrl), new ShadowMediaPlayer.MediaInfo(13000, 0));
        // Follow-read is expected to play from the detail alone, before the lyric exists.
        tap(act, R.id.btn_follow_read);
        assertTrue(PlayOneManager.init().isPlaying());
        hold.countDown();
        // Releasing the hold lets the lyric download run, after which the entries are parsed.
        Backend.waitFor(() -> act.lrcEntries != null);
        c.destroy();

        // Offline the detail never comes: there is no page to record.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecordAct offline = Robolectric.buildActivity(RecordAct.class, course).setup().get();
        // Without the detail, a record tap gives the load-failed toast and no recorder is created.
        tap(offline, R.id.iv_record);
        assertEquals("数据加载失败，请重新进入！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, offline.mRecorder);
    }

    @Test
    public void deniedPermissionLeadsToTheAppSettingsAndAsksAgainOnReturn() throws Exception {
        // With RECORD_AUDIO denied, AndPermission asks through its bridge activity.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // AndPermission asks through its bridge: the service the system would bind, the activity it would show.
        BridgeService service = Robolectric.buildService(BridgeService.class).create().get();
        // Robolectric only completes the bind to BridgeService when told which binder to hand
        // back; onBind of a created service supplies it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BridgeService.class),
                service.onBind(new Intent()));
        RecordAct act = open("13900000903");
        // After the first denial the screen shows a SpecialColumnDialog with the
        // missing-permission title.
        denyInBridge();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpecialColumnDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前应用缺少必要权限", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());

        dialog.findViewById(R.id.confirm_tv).performClick();
        // Confirming the dialog opens the app details settings for result with
        // SETTING_PERMISS_CODE as request code.
        ShadowActivity.IntentForResult settings = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(RecordAct.SETTING_PERMISS_CODE, settings.requestCode);
        // Coming back, even cancelled, the screen asks again; the second denyInBridge passes only
        // if a new bridge request is started.
        shadowOf(act).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        denyInBridge();
    }

    /** Waits for AndPermission's bridge activity and denies what it asks for. */
    private void denyInBridge() {
        // A one-element array lets the polling lambda keep the intent it finds.
        Intent[] ask = new Intent[1];
        Backend.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other
            // activities are dropped while polling.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && BridgeActivity.class.getName().equals(next.getComponent().getClassName())) ask[0] = next;
            return ask[0] != null;
        });
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, ask[0]).setup().get();
        // The bridge asked for permissions during setup; the recorded request gives the code and
        // names to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // The one requested permission is answered as denied, as the system dialog would report
        // it.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
    }
}
