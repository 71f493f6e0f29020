/*
 * Opens the personal center screen with an avatar and a name as extras and checks its WebView
 * page: the URL it loads, the init data it sends after a hand-fired page-finished callback, and
 * the screens the "android" JavaScript bridge opens. The last two bridge calls hide and then show
 * the native title.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MyCenterActTest {

    @Test
    public void pageGetsItsDataAndTheBridgeOpensTheScreens() {
        // These tokens supply client_token==ct1 at the start of the init data.
        UserHelper.init().setToken("ct1", "ut1");
        MyCenterAct act = Robolectric.buildActivity(MyCenterAct.class,
                new Intent().putExtra("avatar", "http://img/a.png").putExtra("name", "小明")).setup().get();
        WebView web = act.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://m.classic-app.example/ttszj/my", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        String init = shadow.getLastLoadedUrl();
        assertTrue(init, init.startsWith("javascript: initPageData(\"client_token==ct1&&client_deviceid=="));
        // The avatar passed with http arrives in the page data with https, followed by the name
        // and a version.
        assertTrue(init, init.endsWith("&&avatar==https://img/a.png&&name==小明&&version==1.0.0\")"));

        MyCenterAct.ClickTransferData bridge = (MyCenterAct.ClickTransferData) shadow.getJavascriptInterface("android");
        // Only course_token is checked on the started intent, though the JSON also carries an
        // album token.
        bridge.gotoRecord("{\"album_token\":\"a1\",\"course_token\":\"c1\"}");
        Intent record = shadowOf(act).getNextStartedActivity();
        assertEquals(ReviewRecordAct.class.getName(), record.getComponent().getClassName());
        assertEquals("c1", record.getStringExtra("course_token"));
        bridge.gotoAvatar();
        assertEquals(ModifyInfoAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        bridge.gotoFeedback();
        Intent feedback = shadowOf(act).getNextStartedActivity();
        assertEquals(AdvancedWebAct.class.getName(), feedback.getComponent().getClassName());
        assertEquals("在线客服", feedback.getStringExtra("title"));
        bridge.goPrivacy();
        assertEquals(PrivacyAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        bridge.gotoAboutUs();
        // The title change shows only after the main looper has run its queued work, so each
        // visibility check follows an idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, act.findViewById(R.id.tv_title).getVisibility());
        bridge.showTitle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_title).getVisibility());
    }
}
