/*
 * Runs the read-aloud review screen end to end against the test backend. The test logs in, uploads
 * three recordings for course c101, and records every clip the shadow media player is asked to
 * play. It then opens ReviewRecordAct and follows the screen as it steps through the clips. After
 * the last clip, ReviewRecordAct finishes itself and starts MyWebViewAct with the course token and
 * a url. The test then checks the web page's share data and confirms that the page's JavaScript
 * share call ends in a visible ShareDialog.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.entity.UserInfo;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.payshare.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReviewRecordActTest {

    @Test
    public void playsTheSubmittedClipsInOrderThenOpensTheSharePage() throws Exception {
        Backend.login("13900000911");
        UserHelper.init().setUser(new UserInfo());
        Map<String, Object> submit = new HashMap<>();
        submit.put("course_token", "c101");
        submit.put("record_list", "szj/record/a.mp3,szj/record/b.mp3,szj/record/c.mp3");
        // blockingFirst waits for the upload reply, so the three record paths are stored on the
        // backend before the activity asks for the course; a nonzero code fails here rather than
        // later.
        assertEquals(0, BaseClient.getRetrofit().create(Api.class).uploadRecord(submit).blockingFirst().code);
        List<DataSource> expected = new ArrayList<>();
        // The expected order is the course's content_list order: each line's user_record becomes
        // one DataSource, so three lines give three entries.
        for (SinglePlayInfo.ContentInfo line : FollowReadSupport.course("c101").content_list) {
            expected.add(DataSource.toDataSource(line.user_record));
        }
        // Entries are appended inside the media-info provider while the test thread reads the list
        // later, so a copy-on-write list is used.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        // The provider is consulted for each data source a shadow MediaPlayer is given, which
        // makes it a log of what was played, in order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Each clip reports a 2000 ms duration and no preparation delay, so it completes after
            // two seconds of looper time.
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });

        ActivityController<ReviewRecordAct> controller = Robolectric.buildActivity(ReviewRecordAct.class,
                new Intent().putExtra("album_token", "alb001").putExtra("course_token", "c101")).setup();
        ReviewRecordAct act = controller.get();
        Backend.waitFor(() -> "人之初 朗读作品".equals(text(act, R.id.tv_title)));
        // A layout pass while the first clip waits: the character row holds (pinyin, character) pairs only.
        RecyclerView row = act.findViewById(R.id.recyclerView);
        // The row is laid out again while the first clip is still playing, and the
        // pinyin/character pairs must survive that pass.
        row.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // "2/3" means the screen has moved on to the second of three clips, and the explanation
        // and character row checked next belong to that line.
        Backend.waitFor(() -> "2/3".equals(text(act, R.id.tv_pages)));
        assertEquals("人的本性相近，因为环境和学习不同，习性就相差很远。", text(act, R.id.tv_explain));
        Backend.waitFor(() -> row.getChildCount() > 1 && "相".equals(text(row.getChildAt(1), R.id.tv_character)));
        // The share page is started only once playback has run past the last clip, so by now all
        // three sources have been requested.
        Backend.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        // List equality checks count and order together: exactly the three uploaded clips, each
        // once, in course order.
        assertEquals(expected, played);

        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(MyWebViewAct.class.getName(), share.getComponent().getClassName());
        assertEquals("c101", share.getStringExtra("token"));
        // Launching the share page also finishes the review screen.
        assertTrue(act.isFinishing());
        controller.destroy();
        MyWebViewAct web = Robolectric.buildActivity(MyWebViewAct.class, share).setup().get();
        assertEquals("朗读作品", text(web, R.id.tv_title));
        // The WebView loads exactly the url extra carried by the intent.
        assertEquals(share.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        Backend.waitFor(() -> web.shareBean != null);
        // The share link ends with this course token and the logged-in user's unique indication as
        // user_token.
        assertTrue(web.shareBean.url.endsWith("?course_token=c101&user_token=" + UserHelper.init().getUniqueIndication()));
        // The page calls share on a WebView thread.
        Thread tap = new Thread(((MyWebViewAct.ClickTransferData) shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("android"))::gotoShare);
        tap.start();
        tap.join();
        // The dialog is checked only after the main looper drains, so any work gotoShare hands to
        // the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(Activity act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /**
     * Taking a View lets the same lookup search one RecyclerView child as well as a whole window.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
