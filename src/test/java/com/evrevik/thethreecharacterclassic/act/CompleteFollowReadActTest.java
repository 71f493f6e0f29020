/*
 * Tests the follow-read completion screen end to end. Opening it records the course as finished on
 * the server and posts an UpdateCourseLock event for the index passed in. Once its page loads, it
 * passes the unlock state to the page. Its JavaScript bridge then opens the share dialog, the
 * explanation and the recording screen.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.event.UpdateCourseLock;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.payshare.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class CompleteFollowReadActTest {

    @Test
    public void completionRecordsTheCourseUpdatesTheAlbumLockAndServesThePage() throws Exception {
        String phone = "13900000831";
        Backend.login(phone);
        SinglePlayInfo info = FollowReadSupport.course("c101");
        List<String> locks = new CopyOnWriteArrayList<>();
        // Collects the index carried by each lock-update event, so the wait can look for "1".
        EventBus.getInstance().subscribe(this, UpdateCourseLock.class, e -> locks.add(e.index));
        CompleteFollowReadAct act = Robolectric.buildActivity(CompleteFollowReadAct.class,
                new Intent().putExtra("data", info).putExtra("index", "1")).setup().get();
        // Both effects of opening are awaited: the server's record and the event.
        Backend.waitFor(() -> Backend.server().finishedCourses(phone).contains("c101") && locks.contains("1"));
        EventBus.getInstance().unsubscribe(this);

        // The page has loaded: it is told the unlock state.
        WebView web = act.findViewById(R.id.web_view);
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand.
        // The activity answers by loading a javascript: URL, which becomes the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("javascript: initPageData(\"unlock==true\")", shadowOf(web).getLastLoadedUrl());

        // The page's bridge, as the page calls it.
        CompleteFollowReadAct.ClickTransferData page = (CompleteFollowReadAct.ClickTransferData) shadowOf(web).getJavascriptInterface("android");
        // The share data arrives asynchronously and gotoShare needs it.
        Backend.waitFor(() -> act.shareBean != null);
        // The page calls share on a WebView thread.
        Thread share = new Thread(page::gotoShare);
        share.start();
        share.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        page.gotoExplain();
        // getNextStartedActivity consumes the intent, so the next call sees the recording screen's
        // start.
        assertEquals(FunnyTalkAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        page.gotoRecored();
        Intent record = shadowOf(act).getNextStartedActivity();
        assertEquals(RecordAct.class.getName(), record.getComponent().getClassName());
        // The course token is passed to the recording screen as "token".
        assertEquals("c101", record.getStringExtra("token"));
        // Going to record also finishes this screen.
        assertTrue(act.isFinishing());
    }
}
