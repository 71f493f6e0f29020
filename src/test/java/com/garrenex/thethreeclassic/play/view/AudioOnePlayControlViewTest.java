/*
 * Drives AudioOnePlayControlView and the PlayOneManager it listens to under Robolectric.
 * Connectivity, the stored resume flag and position, and a URL the shadow MediaPlayer can open are
 * all set before the activity and view exist. Starting that URL must then play from at least the
 * stored position, and going from cover to lyrics and back must stop the cover's earlier rotation
 * animator. The static FastClickUtils instance is cleared before and after each test, so tap
 * timing never carries between tests.
 */
package com.garrenex.thethreeclassic.play.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.tool.utils.FastClickUtils;
import com.garrenex.thethreeclassic.play.music.PlayOneManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudioOnePlayControlViewTest {

    /** setPlayListener's fast-tap guard is an app-wide singleton: a tap time from another test's clock must not carry over. */
    @Before
    @After
    public void dropTapTime() {
        ReflectionHelpers.setStaticField(FastClickUtils.class, "fastClickUtils", null);
    }

    @Test
    public void resumesAtTheStoredPositionAndTurnsTheCoverWithOneAnimator() {
        String user = UserHelper.init().getUniqueIndication();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected wifi network through the ConnectivityManager shadow before
        // anything is played.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Both keys are the user's indication plus a fixed name. The flag together with 30000 ms
        // asks for playback to resume 30 s in, and the progress check after idling relies on that.
        AppDbHelper.init().putBoolean(user + "funnyTalkneedSeekToProgress", true);
        AppDbHelper.init().putLong(user + "funnyTalklastPlayBeanProgress", 30000L);
        String url = "http://127.0.0.1/one.mp3";
        // Registers the URL with ShadowMediaPlayer as 60000 ms long with a 0 ms preparation delay,
        // so opening it succeeds and a seek to 30000 falls inside the track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioOnePlayControlView controls = new AudioOnePlayControlView(activity);
        activity.setContentView(controls);
        controls.setPlayListener();
        PlayOneManager.init().playMusic(url);
        // Advances the paused main looper by 600 ms and runs the callbacks queued for that span,
        // so preparation, start and seek happen before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // At least rather than exactly 30000, because playback may already have moved past the
        // seek point during the idled time.
        assertTrue(PlayOneManager.init().getCurrentPlayProgress() >= 30000);
        PlayOneManager.init().releaseMusic();

        // Lyrics and cover in turn: the cover's animator built before is ended, so one alone turns it.
        controls.isShowLyric(false);
        // The field holding the cover's current animator is read by reflection. It is compared
        // after the next toggle pair, which builds the cover's rotation again.
        ObjectAnimator first = ReflectionHelpers.getField(controls, "rotateAnimation");
        controls.isShowLyric(true);
        controls.isShowLyric(false);
        assertFalse(first.isRunning());
    }
}
