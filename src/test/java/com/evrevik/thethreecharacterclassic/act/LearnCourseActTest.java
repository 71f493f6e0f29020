/*
 * Drives the album learning screen: an album passed as the "data" extra opens a WebView page, a
 * hand-fired page-finished callback pushes the session data into it, and the JavaScript bridge
 * registered as "android" starts the song, parent video and reading screens. Each bridge call is
 * checked by taking the next started intent from the activity shadow, so each check must follow
 * its own call before the next call is made.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.tool.utils.SystemUtil;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LearnCourseActTest {

    @Test
    public void pageGetsItsDataAndTheBridgeOpensSongVideoAndReading() {
        // The stored client token is what later appears as client_token==ct1 in the page's init
        // call.
        AppDbHelper.init().put("client_token", "ct1");
        IndexEntity.AlbumInfo album = new IndexEntity.AlbumInfo();
        album.album_token = "alb001";
        album.album_title = "第一单元";
        album.album_subtitle = "人之初";
        album.parent_video = "http://127.0.0.1/files/video/alb001_parent.mp4";
        LearnCourseAct act = Robolectric.buildActivity(LearnCourseAct.class,
                new Intent(RuntimeEnvironment.getApplication(), LearnCourseAct.class).putExtra("data", album)).setup().get();
        WebView web = act.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://m.course.example/ttszj", page.getLastLoadedUrl());

        // The shadow WebView only records loadUrl calls and runs no page, so the finished callback
        // is fired by hand; the screen answers by loading a javascript: URL that joins client
        // token, device id and album token with "&&" between pairs and "==" inside each pair.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        assertEquals("javascript: initPageData(\"client_token==ct1&&client_deviceid==" + SystemUtil.getDeviceUniqueIndicationCode(act)
                + "&&album_token==alb001\")", page.getLastLoadedUrl());

        LearnCourseAct.ClickTransferData bridge = (LearnCourseAct.ClickTransferData) page.getJavascriptInterface("android");
        ShadowActivity screen = shadowOf(act);
        bridge.gotoMediaPlayer();
        Intent sing = screen.getNextStartedActivity();
        assertEquals(LearnSingAct.class.getName(), sing.getComponent().getClassName());
        assertEquals("alb001", ((IndexEntity.AlbumInfo) sing.getSerializableExtra("data")).album_token);
        // The song screen is opened with isSame set to false; the default of true passed here
        // would make the assertion fail if the extra were missing.
        assertFalse(sing.getBooleanExtra("isSame", true));

        bridge.gotoParentVideo();
        Intent video = screen.getNextStartedActivity();
        assertEquals(VideoAct.class.getName(), video.getComponent().getClassName());
        assertEquals(album.parent_video, video.getStringExtra("url"));

        // The JSON carries index as the number 1, yet the reading screen receives it as the string
        // "1".
        bridge.gotoReadpage("{\"course_token\":\"c101\",\"index\":1}");
        Intent read = screen.getNextStartedActivity();
        assertEquals(FollowReadAct.class.getName(), read.getComponent().getClassName());
        assertEquals("c101", read.getStringExtra("course_token"));
        assertEquals("1", read.getStringExtra("index"));
    }
}
