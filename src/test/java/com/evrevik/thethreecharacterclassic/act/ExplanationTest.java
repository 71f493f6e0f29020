/*
 * Tests the two explanation screens. FunnyTalkAct plays the course's audio through its own player:
 * a mobile-data reminder gates playback, the screen can resume from a stored position, back stops
 * playback, and lyrics and cover alternate with a single rotating animator. FunnyEssayAct lists
 * the write-up as title, text and image items. ShadowMediaPlayer must be told each audio path's
 * duration before the screen starts. The fast-tap guard is reset around every test.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.tool.utils.FastClickUtils;
import com.garrenex.thethreeclassic.play.music.PlayFunnyManager;
import com.garrenex.thethreeclassic.play.view.PlayFunnyPlayControlView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ExplanationTest {

    /** setPlayListener's fast-tap guard is an app-wide singleton: a tap time from another test's clock must not carry over. */
    @Before
    @After
    public void dropTapTime() {
        // With the singleton field cleared, the next use creates a new instance with no stored tap
        // time.
        ReflectionHelpers.setStaticField(FastClickUtils.class, "fastClickUtils", null);
    }

    @Test
    public void funnyTalkPlaysItsOwnPlayerThroughTheDataReminderAndBackStopsIt() throws Exception {
        Backend.login("13900000811");
        SinglePlayInfo info = FollowReadSupport.course("c101");
        // MediaInfo is duration 9000 ms with preparation delay 0. Without it, ShadowMediaPlayer
        // does not know this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.telling.path), new ShadowMediaPlayer.MediaInfo(9000, 0));
        // The controller is kept so the test can run destroy at the end.
        ActivityController<FunnyTalkAct> c = Robolectric.buildActivity(FunnyTalkAct.class, new Intent().putExtra("data", info)).setup();
        FunnyTalkAct act = c.get();
        assertEquals("人之初 趣味讲解", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's network is mobile data: the reminder pauses this screen's player, and "继续" resumes it.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // While the reminder shows, the player stays paused.
        assertFalse(PlayFunnyManager.init().isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> PlayFunnyManager.init().isPlaying());

        act.findViewById(R.id.tv_essay).performClick();
        // Tapping the essay link starts FunnyEssayAct; this consumes that start.
        Intent essay = shadowOf(act).getNextStartedActivity();
        assertEquals(FunnyEssayAct.class.getName(), essay.getComponent().getClassName());

        act.onBackPressed();
        // Back press alone stops playback, before destroy runs.
        assertFalse(PlayFunnyManager.init().isPlaying());
        c.destroy();
    }

    @Test
    public void funnyTalkResumesAtTheStoredPositionAndTurnsItsCoverWithOneAnimator() throws Exception {
        Backend.login("13900000813");
        String user = UserHelper.init().getUniqueIndication();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With Wi-Fi active, no data reminder appears, so playback starts without a tap.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Both keys are prefixed with the user's id. The flag asks for a seek, and the long is the
        // stored 30000 ms position.
        AppDbHelper.init().putBoolean(user + "funnyTalkneedSeekToProgress", true);
        AppDbHelper.init().putLong(user + "funnyTalklastPlayBeanProgress", 30000L);
        SinglePlayInfo info = FollowReadSupport.course("c101");
        // A 60000 ms duration puts the stored 30000 ms well inside the track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.telling.path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FunnyTalkAct act = Robolectric.buildActivity(FunnyTalkAct.class, new Intent().putExtra("data", info)).setup().get();
        Backend.waitFor(() -> PlayFunnyManager.init().isPlaying());
        // 600 ms of looper time lets the seek and a progress update run. Progress of at least
        // 30000 then shows playback resumed there rather than at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(PlayFunnyManager.init().getCurrentPlayProgress() >= 30000);

        // Lyrics and cover in turn: the cover's animator built before is ended, so one alone turns it.
        PlayFunnyPlayControlView controls = act.findViewById(R.id.audio_apcv);
        controls.isShowLyric(false);
        // The current animator is read by reflection. Switching to lyrics and back would build
        // another one.
        ObjectAnimator first = ReflectionHelpers.getField(controls, "rotateAnimation");
        controls.isShowLyric(true);
        controls.isShowLyric(false);
        // The first animator has stopped, so only the newer one turns the cover.
        assertFalse(first.isRunning());
        act.onBackPressed();
    }

    @Test
    public void funnyEssayShowsTitleTextAndImageItems() throws Exception {
        Backend.login("13900000812");
        SinglePlayInfo info = FollowReadSupport.course("c101");
        FunnyEssayAct act = Robolectric.buildActivity(FunnyEssayAct.class, new Intent().putExtra("data", info)).setup().get();
        assertEquals("人之初讲解文稿", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Three items are laid out: title, text and image.
        assertEquals(3, list.getChildCount());
        ViewGroup title = (ViewGroup) list.getChildAt(0), text = (ViewGroup) list.getChildAt(1), image = (ViewGroup) list.getChildAt(2);
        assertEquals("人之初", ((TextView) title.getChildAt(0)).getText().toString());
        // The text item holds one TextView per entry of the second content block.
        assertEquals(info.telling.course_content[1].content.length, text.getChildCount());
        assertEquals(info.telling.course_content[1].content[2], ((TextView) text.getChildAt(2)).getText().toString());
        ImageView img = (ImageView) image.getChildAt(0);
        // Glide fetches the image from the server; it is then shown scaled to the adapter's width.
        Backend.waitFor(() -> img.getDrawable() != null);
        // A positive width shows the adapter sized the image after it loaded.
        assertTrue(img.getLayoutParams().width > 0);
        // Opened again, the image comes from Glide's memory cache at once; it is sized the same.
        FunnyEssayAct again = Robolectric.buildActivity(FunnyEssayAct.class, new Intent().putExtra("data", info)).setup().get();
        ImageView cached = (ImageView) ((ViewGroup) ((RecyclerView) again.findViewById(R.id.recyclerView)).getChildAt(2)).getChildAt(0);
        Backend.waitFor(() -> cached.getDrawable() != null);
        // The cached load goes through the same sizing and gives the same width.
        assertEquals(img.getLayoutParams().width, cached.getLayoutParams().width);
    }
}
