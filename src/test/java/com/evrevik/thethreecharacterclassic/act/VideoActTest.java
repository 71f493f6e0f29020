/*
 * Drives VideoAct under Robolectric with a faked network and a fake media player. setUp marks the
 * network as Wi-Fi and registers a 5000 ms clip at the backend video URL. open then starts the
 * activity with that url and advances the looper. Each test reads playing state from the
 * PlayVideoManager singleton the activity drives, and checks completion and replay, a fresh start
 * on a later visit, swipe gestures, the mobile-data consent case and loss of connection while the
 * data prompt shows.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.play.music.PlayVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class VideoActTest {
    /**
     * System services used by the tests come from the application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private String url;

    @Before
    public void setUp() {
        network(ConnectivityManager.TYPE_WIFI);
        url = Backend.server().baseUrl() + "files/video/alb001_parent.mp4";
        // The shadow player gets a 5000 ms duration and no preparation delay for this exact URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @Test
    public void playsCompletesReplaysAndPlaysAgainOnTheNextVisit() {
        ActivityController<VideoAct> controller = open();
        assertTrue(PlayVideoManager.init().isPlaying());
        // Opening the screen also stores the watched-video flag.
        assertTrue(AppDbHelper.init().getBoolean("IHAVEWATCHEDVIDEO"));

        // 6000 ms is past the clip's 5000 ms length, so playback has completed and the replay
        // panel is up.
        idle(6000);
        View replay = controller.get().findViewById(R.id.replay_rl);
        assertEquals(View.VISIBLE, replay.getVisibility());
        controller.get().findViewById(R.id.iv_replay).performClick();
        idle(500);
        assertEquals(View.GONE, replay.getVisibility());
        assertTrue(PlayVideoManager.init().isPlaying());

        // The full pause, stop and destroy sequence runs before reopening, and the next visit must
        // start playing again.
        controller.pause().stop().destroy();
        open();
        assertTrue(PlayVideoManager.init().isPlaying());
    }

    @Test
    public void swipesChangeBrightnessVolumeAndPosition() {
        VideoAct act = open().get();
        View video = act.findViewById(R.id.ali_video_avpcv);
        // The sizes are read after setup has laid the view out, and the swipe coordinates are
        // fractions of them.
        int w = video.getWidth(), h = video.getHeight();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 2 so that an increase can be seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);

        // 51 out of the system's 0–255 brightness range is 0.2. The expected 0.7 below is 0.2 plus
        // 0.5, the share of the height this swipe covers (from 0.8h up to 0.3h).
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);

        swipe(video, w / 4f, h * 0.8f, w / 4f, h * 0.3f);
        assertEquals(0.7f, act.getWindow().getAttributes().screenBrightness, 0.02f);

        // The same upward swipe on the right quarter of the view changes the music stream volume
        // instead.
        swipe(video, w * 3 / 4f, h * 0.8f, w * 3 / 4f, h * 0.3f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 2);

        long before = PlayVideoManager.init().getCurrentPosition();
        // A horizontal swipe from 0.1w to 0.6w covers half the width, and the position must move
        // forward by at least 2000 ms.
        swipe(video, w * 0.1f, h / 2f, w * 0.6f, h / 2f);
        // Looper time passes so the seek is applied before the position is read.
        idle(100);
        assertTrue(PlayVideoManager.init().getCurrentPosition() >= before + 2000);
    }

    @Test
    public void onMobileDataTheAgreedUserTogglesPlayback() {
        network(ConnectivityManager.TYPE_MOBILE);
        // Consent is stored under the user's unique indication followed by "canUseFlow". With
        // consent stored, mobile data does not block playback.
        AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "canUseFlow", true);
        VideoAct act = open().get();
        assertTrue(PlayVideoManager.init().isPlaying());
        act.findViewById(R.id.iv_play_status).performClick();
        assertFalse(PlayVideoManager.init().isPlaying());
    }

    @Test
    public void losingTheConnectionUnderTheDataPromptShowsTheNoNetworkPanel() {
        network(ConnectivityManager.TYPE_MOBILE);
        // Without the consent key, mobile data shows the net_ll prompt.
        VideoAct act = open().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.net_ll).getVisibility());
        // The active network is cleared before the event is posted, so a re-check by the activity
        // finds no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EventBus.getInstance().post("networkChangedToNO");
        idle(100);
        assertEquals(View.GONE, act.findViewById(R.id.net_ll).getVisibility());
        assertEquals(View.VISIBLE, act.findViewById(R.id.no_net_ll).getVisibility());
    }

    private ActivityController<VideoAct> open() {
        // setup runs create, start and resume. The 500 ms of looper time lets asynchronous prepare
        // and start finish before the test checks anything.
        ActivityController<VideoAct> c = Robolectric.buildActivity(VideoAct.class, new Intent(context, VideoAct.class).putExtra("url", url)).setup();
        idle(500);
        return c;
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, network type, subtype 0, available, and state; the
        // result becomes the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Sends a DOWN at the start point, five MOVE events 20 ms apart (the i-th at i/5 of the
     * distance, so i=3 is at 60%), then an UP at the end point 120 ms after DOWN.
     */
    private static void swipe(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Advances the main looper's fake clock and runs everything due within the span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
