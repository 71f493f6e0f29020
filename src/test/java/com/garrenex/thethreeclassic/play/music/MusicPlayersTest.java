/*
 * Robolectric tests for the app's player singletons: each one must play again after being
 * released, and the voice player must report progress once per second. ShadowMediaPlayer serves
 * the song's media info, so no audio is fetched, and waitFor idles the main looper until a player
 * reports that it is playing. Each test stops its player at the end because the singletons outlive
 * the test.
 */
package com.garrenex.thethreeclassic.play.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayersTest {
    private static final String SONG = "http://127.0.0.1/files/song/alb001.mp3";

    private static void addMediaInfo(String url) {
        // MediaInfo takes a duration of 20000 ms and a preparation delay of 0, so preparing
        // completes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    @Test
    public void theAlbumPlayerPlaysAgainAfterItsRelease() {
        addMediaInfo(SONG);
        // Releasing first makes the following playMusic run on a player that has already been
        // released.
        PlayManager.init().releaseMusic();
        PlayManager.init().playMusic(SONG);
        Backend.waitFor(() -> PlayManager.init().isPlaying());
        PlayManager.init().stopMusic();
    }

    @Test
    public void theFunnyTalkPlayerPlaysAgainAfterItsRelease() {
        addMediaInfo(SONG);
        PlayFunnyManager.init().releaseMusic();
        PlayFunnyManager.init().playMusic(SONG);
        Backend.waitFor(() -> PlayFunnyManager.init().isPlaying());
        PlayFunnyManager.init().stopMusic();
    }

    @Test
    public void theFollowReadPlayerPlaysAgainAfterItsRelease() {
        addMediaInfo(SONG);
        // As on a device, a released MediaPlayer throws IllegalStateException.
        shadowOf(PlayFRManager.init().getMusicPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        PlayFRManager.init().releaseMusic();
        // Reading progress after the release returns 0 rather than throwing, even with the shadow
        // emulating invalid-state errors.
        assertEquals(0, PlayFRManager.init().getCurrentPlayProgress());
        PlayFRManager.init().playMusic(SONG);
        Backend.waitFor(() -> PlayFRManager.init().isPlaying());
        PlayFRManager.init().stopMusic();
    }

    @Test
    public void theVoicePlayerReportsProgressOncePerSecondWhenPlayedTwiceAndContinued() {
        addMediaInfo(SONG);
        int[] ticks = {0};
        VoicePlayManager.init().setMediaPlayerPlayListener(new MusicProgressListenerHelper() {
            @Override
            public void playProgress(long position) {
                ticks[0]++;
            }
        });
        VoicePlayManager.init().playMusic(SONG);
        VoicePlayManager.init().playMusic(SONG);
        VoicePlayManager.init().continueMusic();
        // Runs the start-up work, then the counter is reset so only the timed ticks below are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ticks[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Three ticks in 3000 ms means one progress report per second, not one per playMusic call.
        assertEquals(3, ticks[0]);
        VoicePlayManager.init().stopMusic();
    }
}
