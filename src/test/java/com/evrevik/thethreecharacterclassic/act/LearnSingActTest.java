/*
 * Plays an album's song on the sing-along screen against Backend's server: the song, lyric and
 * teaching-video URLs point there, and ShadowMediaPlayer is told the song lasts 60 s so the player
 * can prepare it. The test then moves the main looper's clock to check lyric highlighting and the
 * time label, taps play to pause and resume, and opens the teaching video, which pauses the song
 * until a result comes back.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;
import com.garrenex.thethreeclassic.play.music.PlayManager;
import com.garrenex.thethreeclassic.common.tool.utils.FastClickUtils;
import com.garrenex.thethreeclassic.play.view.MusicLrcView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class LearnSingActTest {

    @Test
    public void playsTheAlbumSongWithItsLyricAndPausesAndContinues() {
        // The debounce singleton outlives a test while the clock starts again: forget the last tap.
        ReflectionHelpers.setStaticField(FastClickUtils.class, "fastClickUtils", null);
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a connected, available Wi-Fi network, so any
        // connectivity check in the app finds one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String base = Backend.server().baseUrl();
        IndexEntity.AlbumInfo album = new IndexEntity.AlbumInfo();
        album.album_token = "alb001";
        album.album_title = "第一单元";
        album.album_subtitle = "人之初";
        album.song = base + "files/song/alb001.mp3";
        album.lyric = base + "files/lrc/alb001.lrc";
        album.teaching_video = base + "files/video/alb001_teaching.mp4";
        // MediaInfo(60000, 0) gives a 60 000 ms duration and no preparation delay; the shadow
        // player has nothing to play for a data source without registered info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(album.song), new ShadowMediaPlayer.MediaInfo(60000, 0));

        LearnSingAct act = Robolectric.buildActivity(LearnSingAct.class,
                new Intent(context, LearnSingAct.class).putExtra("data", album).putExtra("isSame", false)).setup().get();
        MusicLrcView lyric = act.findViewById(R.id.audio_lrcView);
        // Polls until the lyric view reports a loaded lyric; the playback and title assertions
        // come only after this.
        Backend.waitFor(lyric::hasLrc);
        assertTrue(PlayManager.init().isPlaying());
        assertEquals("第一单元 人之初", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());

        // The album lyric's lines start at 1 s, 4 s, 7 s, ...: about 5 s in, the second line is highlighted.
        long start = PlayManager.init().getCurrentPlayProgress();
        // Idling 5500 minus the position already reached puts the song at about 5.5 s: with start
        // at 300 ms the clock moves 5200 ms. currentLine is zero-based, so 1 is the line that
        // began at 4 s, and the label reads 00:04 or 00:05 of the 01:00 total.
        idle(5500 - start);
        assertEquals(1, (int) ReflectionHelpers.getField(lyric, "currentLine"));
        assertTrue(((TextView) act.findViewById(R.id.tv_total_time)).getText().toString().matches("00:0[45]/01:00"));

        act.findViewById(R.id.iv_play).performClick();
        assertFalse(PlayManager.init().isPlaying());
        // The 1 s idle between the two taps keeps the second tap on the play button from being
        // dropped as a double click.
        idle(1000);
        act.findViewById(R.id.iv_play).performClick();
        assertTrue(PlayManager.init().isPlaying());

        act.findViewById(R.id.ln_learn).performClick();
        assertFalse(PlayManager.init().isPlaying());
        Intent video = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(album.teaching_video, video.getStringExtra("url"));
        // receiveResult hands the started video intent back with 102 as its result code; the song
        // is then expected to play again.
        shadowOf(act).receiveResult(video, 102, null);
        assertTrue(PlayManager.init().isPlaying());
    }

    /**
     * Advances the main looper's clock by ms and runs each task that falls due in that time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
