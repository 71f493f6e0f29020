/*
 * Covers the privacy screen and three web viewer activities. The privacy test taps each document
 * row and expects a titled page in NormalWebViewActivity, then opens a dialog whose confirm button
 * leads to the support chat page and closes the dialog. The viewer test launches each viewer with
 * a URL and title, checks the URL it loads, and uses walkBack to show that back steps through the
 * WebView history before the screen finishes.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.appcommon.base.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndWebViewersTest {

    private static Intent page(Class<?> cls, String url, String title) {
        // Builds an explicit intent by package and class name, carrying the "url" and "title"
        // extras the viewers read.
        return new Intent().setClassName("com.evrevik.thethreecharacterclassic", cls.getName())
                .putExtra("url", url).putExtra("title", title);
    }

    @Test
    public void privacyOpensItsDocumentsAndTheDeletionDialogLeadsToSupport() {
        PrivacyAct act = Robolectric.buildActivity(PrivacyAct.class).setup().get();
        act.findViewById(R.id.rl_privacy).performClick();
        Intent doc = shadowOf(act).getNextStartedActivity();
        assertEquals(NormalWebViewActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("隐私政策", doc.getStringExtra("title"));
        // Only the URL's prefix is checked.
        assertTrue(doc.getStringExtra("url").startsWith("https://m.vendor.example/help/"));
        act.findViewById(R.id.rl_children).performClick();
        assertEquals("儿童个人信息保护协议", shadowOf(act).getNextStartedActivity().getStringExtra("title"));
        act.findViewById(R.id.rl_protocol).performClick();
        assertEquals("使用协议", shadowOf(act).getNextStartedActivity().getStringExtra("title"));

        act.findViewById(R.id.tv_destroy).performClick();
        // ShadowAlertDialog keeps the latest shown dialog, so its own buttons can be found and
        // clicked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent support = shadowOf(act).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), support.getComponent().getClassName());
        assertEquals("https://help.vendor.example/chatlink.html", support.getStringExtra("url"));
        // Confirming both starts the support page and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Loads the page, then back steps through two history entries before it closes the screen. */
    private static void walkBack(Activity act, WebView web, String url) {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        ShadowWebView shadow = shadowOf(web);
        // With two entries pushed the shadow can go back once: the first back press calls goBack
        // and leaves the screen open, the second finds no earlier entry and finishes it.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(url + "#next");
        act.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }

    @Test
    public void webViewersLoadTheirUrlAndWalkBackThroughHistory() {
        NormalWebViewActivity normal = Robolectric.buildActivity(NormalWebViewActivity.class, page(NormalWebViewActivity.class, "http://127.0.0.1/doc", "隐私政策")).setup().get();
        WebView web = normal.findViewById(R.id.common_h5_webview);
        // NormalWebViewActivity has loaded nothing right after setup; its URL is loaded only after
        // 500 ms of main-looper idling.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        walkBack(normal, web, "http://127.0.0.1/doc");

        AdvancedWebAct advanced = Robolectric.buildActivity(AdvancedWebAct.class, page(AdvancedWebAct.class, "http://127.0.0.1/chat", "在线客服")).setup().get();
        // The other two viewers have loaded their URL by the end of setup, so walkBack runs on
        // them at once.
        walkBack(advanced, advanced.findViewById(R.id.web_view), "http://127.0.0.1/chat");

        CommonWebViewActivity common = Robolectric.buildActivity(CommonWebViewActivity.class, page(CommonWebViewActivity.class, "http://127.0.0.1/feedback", "在线反馈")).setup().get();
        walkBack(common, common.findViewById(R.id.web_view), "http://127.0.0.1/feedback");
    }
}
