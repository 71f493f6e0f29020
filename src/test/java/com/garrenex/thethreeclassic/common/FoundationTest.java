/*
 * Robolectric tests for shared helpers: the EventBus singleton delivering posts by type on the
 * main thread until the owner unsubscribes, the click listener that drops a second quick tap, and
 * the phone-number checks with the toasts they show. Delivery and timing are driven by idling the
 * main looper, so time only moves when a test advances it.
 */
package com.garrenex.thethreeclassic.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.common.tool.utils.Utils;
import com.garrenex.thethreeclassic.common.tool.utils.VerificationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Test
    public void eventBusDeliversByTypeOnTheMainThreadUntilUnsubscribe() throws Exception {
        // Any object can be the owner; unsubscribe(owner) later removes both subscriptions
        // registered under it.
        Object owner = new Object();
        List<String> got = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        EventBus.getInstance().subscribe(owner, String.class, s -> {
            got.add(s);
            threads.add(Thread.currentThread());
        });
        EventBus.getInstance().subscribe(owner, Integer.class, numbers::add);
        Thread poster = new Thread(() -> EventBus.getInstance().post("needReLogin"));
        poster.start();
        // join only guarantees that post has returned; delivery happens later on the main looper,
        // so waitFor idles it until the callback has run.
        poster.join();
        Backend.waitFor(() -> !got.isEmpty());
        assertEquals("needReLogin", got.get(0));
        // The callback ran on the main looper's thread even though the post came from the
        // background thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertTrue(numbers.isEmpty());

        EventBus.getInstance().unsubscribe(owner);
        EventBus.getInstance().post("again");
        EventBus.getInstance().post(1);
        // Idling first runs anything queued, so the size checks below would see a delivery that
        // still slipped through.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertTrue(numbers.isEmpty());
    }

    @Test
    public void antiDoubleClickDropsTheSecondQuickTap() {
        // One-element array so the anonymous listener can change the count.
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        // The second tap comes at the same clock time and is dropped.
        view.performClick();
        assertEquals(1, clicks[0]);
        // Advancing the main looper clock by a second puts the next tap outside the guard, so it
        // counts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void phoneChecksAcceptAndReject() {
        assertTrue(Utils.checkUserPhone("13800138000"));
        // Empty input is rejected with a toast asking for a phone number; a number starting with
        // 12 gets a different toast.
        assertFalse(Utils.checkUserPhone(""));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.checkUserPhone("12800138000"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits are rejected by VerificationUtils.
        assertFalse(VerificationUtils.getInstance().isPhoneNum("1380013800"));
    }
}
