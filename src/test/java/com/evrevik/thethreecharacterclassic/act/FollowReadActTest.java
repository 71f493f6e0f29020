/*
 * Tests FollowReadAct, the read-along screen. Each test logs in, fetches the course, registers the
 * reading audio's duration with ShadowMediaPlayer, sets the read mode, and waits for the course
 * data. Once the lyric download is done, the screen fills lrcStartTimes and lrcEndTimes and starts
 * PlayFRManager. In auto mode the lyric clock turns the pages; in manual mode a swipe seeks
 * playback to the chosen line. Other tests cover the lock on the explanation button, leaving
 * before the lyric arrives, and pairing pinyin with characters.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.adapter.FollowReadAdapter;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActFollowReadBinding;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.play.music.PlayFRManager;
import com.lzy.okserver.OkDownload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class FollowReadActTest {

    /** Opens the course once its reading audio is known to the media player; waits for the page to load. */
    private static ActivityController<FollowReadAct> open(String phone, String course, boolean auto) throws Exception {
        Backend.login(phone);
        SinglePlayInfo info = FollowReadSupport.course(course);
        // 13000 ms covers the last lyric line, which ends at 12000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.ttread.path), new ShadowMediaPlayer.MediaInfo(13000, 0));
        // true selects auto mode, false manual.
        AppDbHelper.init().putBoolean("user_read_mode", auto);
        ActivityController<FollowReadAct> c = Robolectric.buildActivity(FollowReadAct.class,
                new Intent().putExtra("course_token", course).putExtra("index", "1")).setup();
        // The course data is fetched asynchronously; the screen is usable only once it is set.
        Backend.waitFor(() -> c.get().dataInfo != null);
        return c;
    }

    /**
     * The page indicator reads current/total, such as "1/3".
     */
    private static String pages(FollowReadAct act) {
        return ((TextView) act.findViewById(R.id.tv_pages)).getText().toString();
    }

    @Test
    public void autoModeReadsTheCourseAndTurnsPagesWithTheLyricClock() throws Exception {
        ActivityController<FollowReadAct> c = open("13900000821", "c101", true);
        FollowReadAct act = c.get();
        assertEquals("人之初 朗读", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1/3", pages(act));
        // The server's lyric: lines at 1000, 5000, 9000 ms, each read for 3000 ms; starts are taken 300 ms early.
        Backend.waitFor(() -> act.lrcStartTimes.size() == 3 && PlayFRManager.init().isPlaying());
        // Starts are shifted and ends are not. The second line starts at 5000 - 300 = 4700 and
        // ends at 5000 + 3000 = 8000.
        assertEquals(4700, act.lrcStartTimes.get(1).getTime());
        assertEquals(8000, act.lrcEndTimes.get(1).getTime());
        Backend.waitFor(() -> act.findViewById(R.id.ripple_view).getVisibility() == View.VISIBLE);
        // Once the clock passes 4700 the indicator turns to "2/3", and currentPosition is
        // zero-based, so it is 1.
        Backend.waitFor(() -> "2/3".equals(pages(act)));
        assertEquals(1, act.currentPosition);
        c.destroy();
    }

    @Test
    public void manualModeSwipeMovesTheReadingToThatPage() throws Exception {
        ActivityController<FollowReadAct> c = open("13900000822", "c101", false);
        FollowReadAct act = c.get();
        Backend.waitFor(() -> act.lrcStartTimes.size() == 3 && PlayFRManager.init().isPlaying());
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Position 2 is the third line, which starts at 9000 - 300 = 8700 and ends at 12000.
        list.smoothScrollToPosition(2);
        Backend.waitFor(() -> "3/3".equals(pages(act)));
        // After the seek, progress lies within the third line's window, 8700 to under 12000, and
        // playback continues.
        assertTrue(act.currProgress >= 8700 && act.currProgress < 12000);
        assertTrue(PlayFRManager.init().getMusicPlayer().getCurrentPosition() >= 8700);
        assertTrue(PlayFRManager.init().isPlaying());
        c.destroy();
    }

    @Test
    public void explanationOpensThePurchaseWhileLockedAndTheTalkOnceUnlocked() throws Exception {
        ActivityController<FollowReadAct> c = open("13900000823", "c201", true);
        FollowReadAct act = c.get();
        // The pages have tv_explain too: the button is the binding's.
        View explain = ((ActFollowReadBinding) DataBindingUtil.findBinding(act.findViewById(R.id.tv_title))).tvExplain;
        // Course c201 is locked, so the lock icon shows and the button opens the purchase screen.
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_lock).getVisibility());
        explain.performClick();
        assertEquals(BuyCourseAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Posts the same event the purchase flow sends. The second of looper time lets the screen
        // handle it on the main thread.
        EventBus.getInstance().post("needUnlockFunnyTalk");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, act.findViewById(R.id.iv_lock).getVisibility());
        explain.performClick();
        assertEquals(FunnyTalkAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The lyric's download ends within this test.
        Backend.waitFor(() -> act.lrcStartTimes.size() == 3);
        c.destroy();
    }

    @Test
    public void leavingBeforeTheLyricArrivesStartsNoReading() throws Exception {
        Backend.login("13900000824");
        // The latch holds downloads until it is counted down, so the lyric cannot arrive before
        // the screen is destroyed.
        CountDownLatch hold = FollowReadSupport.holdDownloads();
        ActivityController<FollowReadAct> c = Robolectric.buildActivity(FollowReadAct.class,
                new Intent().putExtra("course_token", "c101").putExtra("index", "1")).setup();
        Backend.waitFor(() -> c.get().dataInfo != null);
        c.destroy();
        hold.countDown();
        // The lyric task leaves OkDownload's task map when it ends, so this waits for the late
        // arrival.
        Backend.waitFor(() -> !OkDownload.getInstance().getTaskMap().containsKey("c101_lyric"));
        // The lyric arrived after destroy, yet no reading was started.
        assertFalse(PlayFRManager.init().isPlaying());
    }

    @Test
    public void pinyinWithExtraSpacesPairsEachSyllableWithItsCharacter() {
        SinglePlayInfo.ContentInfo line = new SinglePlayInfo.ContentInfo();
        line.content = "人之初 性本善";
        // A double space and a trailing space stand between and after the syllables.
        line.pinyin = "rén zhī chū  xìng běn shàn ";
        FollowReadAdapter adapter = new FollowReadAdapter(RuntimeEnvironment.getApplication());
        adapter.setDataList(Collections.singletonList(line));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // Six items, one per character: the empty pieces from the extra spaces and the space in
        // the content produce none.
        assertEquals(6, holder.itemView.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }
}
