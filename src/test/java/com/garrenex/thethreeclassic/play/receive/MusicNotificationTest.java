/*
 * Plays a song from the local test backend, posts the music notification for a track, and inflates
 * its big content view to check the name, author and cover shown there. Tapping the view's play
 * button pauses the player, and tapping it again after the fast-tap window resumes it. The
 * fast-tap state is cleared before and after each test so that times from other tests cannot block
 * these taps.
 */
package com.garrenex.thethreeclassic.play.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.garrenex.thethreeclassic.common.tool.utils.FastClickUtils;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.bean.MusicPlayListBean;
import com.garrenex.thethreeclassic.play.music.PlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.BackendServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class MusicNotificationTest {

    /** The receiver's fast-tap guard is an app-wide singleton: a tap time from another test's clock must not carry over. */
    @Before
    @After
    public void dropTapTime() {
        // Nulls the singleton's static field through reflection so the next use starts without a
        // stored tap time.
        ReflectionHelpers.setStaticField(FastClickUtils.class, "fastClickUtils", null);
    }

    @Test
    public void theNotificationShowsTheTrackAndItsPlayButtonTogglesThePlayer() {
        // Starts the local backend if needed and points the app's address properties at it.
        BackendServer server = Backend.server();
        Backend.login("13800001106");
        String song = server.baseUrl() + "files/song/alb001.mp3";
        // Gives the shadow media player the song's duration so playMusic can prepare without a
        // real stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(20000, 0));
        PlayManager.init().playMusic(song);
        Backend.waitFor(() -> PlayManager.init().isPlaying());

        MusicPlayListBean bean = new MusicPlayListBean();
        bean.setMusic_name("人之初-三字经");
        bean.setAlbum_cover(server.baseUrl() + "files/img/alb001.png");
        TTMusicNotifier.init().notify(bean);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 0x1234 appears only after asynchronous work, so the test waits
        // for it.
        Backend.waitFor(() -> shadowOf(manager).getNotification(0x1234) != null);
        Notification notification = shadowOf(manager).getNotification(0x1234);
        assertNotNull(notification.contentIntent);
        // Applies the notification's big content view to real views so their text and drawables
        // can be read.
        View big = notification.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("人之初", ((TextView) big.findViewById(R.id.tv_nf_name)).getText().toString());
        // The track name "人之初-三字经" is split at the dash into the name and the author.
        assertEquals("三字经", ((TextView) big.findViewById(R.id.tv_nf_author)).getText().toString());
        assertNotNull(((ImageView) big.findViewById(R.id.iv_nf_cover)).getDrawable());
        // the cover came through the app's Glide module: OkHttp loads URLs
        assertTrue(Glide.get(app).getRegistry().getModelLoaders(new GlideUrl(bean.getAlbum_cover())).get(0) instanceof OkHttpUrlLoader);

        big.findViewById(R.id.iv_nf_play).performClick();
        // The first tap pauses the player.
        Backend.waitFor(() -> !PlayManager.init().isPlaying());
        // 1100 ms moves the clock past the fast-tap guard, so the second tap is not dropped and
        // resumes playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        big.findViewById(R.id.iv_nf_play).performClick();
        Backend.waitFor(() -> PlayManager.init().isPlaying());
    }
}
