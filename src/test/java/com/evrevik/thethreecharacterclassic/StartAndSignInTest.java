/*
 * Robolectric tests that drive the consent, login and index screens against a shared test backend
 * and check toasts, started intents and server state. Each test takes its own phone from a static
 * counter. launch() records each controller for teardown and runs the main looper briefly, and
 * click() adds a second of looper time after every tap. Waits for network results go through
 * Backend.waitFor, while nextStarted and nextStartedWithin check the next started intent now or
 * after waiting.
 */
package com.evrevik.thethreecharacterclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrevik.thethreecharacterclassic.act.BuyCourseAct;
import com.evrevik.thethreecharacterclassic.act.FollowReadSupport;
import com.evrevik.thethreecharacterclassic.act.LearnCourseAct;
import com.evrevik.thethreecharacterclassic.act.LoginAct;
import com.evrevik.thethreecharacterclassic.act.LoginFirstAct;
import com.evrevik.thethreecharacterclassic.act.MyCenterAct;
import com.evrevik.thethreecharacterclassic.act.VideoAct;
import com.evrevik.thethreecharacterclassic.databinding.ActLoginBinding;
import com.evrevik.thethreecharacterclassic.databinding.ActLoginFirstBinding;
import com.evrevik.thethreecharacterclassic.databinding.ActivityMainBinding;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import testsupport.Backend;

/**
 * Every test runs with 1280 by 720 dp screen qualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class StartAndSignInTest {
    /**
     * Shared by all instances; JUnit builds a new instance per test, so e.g. the third instance
     * gets 13611060003.
     */
    private static int phones;
    // The server keeps its users for the whole run: each test signs in with a phone of its own.
    private final String phone = "1361106" + String.format("%04d", ++phones);
    private final BackendServer server = Backend.server();
    /**
     * Each controller started by launch(), taken down after every test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears the WeChat profile before each test, so a WeChat login first finds no client.
        UMShareAPI.setClient(SHARE_MEDIA.WEIXIN, null);
    }

    @After
    public void tearDown() {
        // Takes every launched activity through pause, stop and destroy.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void consentThenPhoneLoginShowsTheServersAlbums() {
        server.signIn(phone);
        // Declining the consent dialog must finish MainActivity.
        ActivityController<MainActivity> declined = launch(MainActivity.class, null);
        click(dialogView(R.id.btn_cancel));
        assertTrue(declined.get().isFinishing());

        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        click(dialogView(R.id.btn_sure));
        // Accepting stores the consent flag and starts LoginFirstAct.
        assertTrue(AppDbHelper.init().getBoolean("is_agree_protocol", false));
        Intent toFirst = nextStarted(LoginFirstAct.class);

        ActLoginFirstBinding first = binding(launch(LoginFirstAct.class, toFirst));
        click(first.btnLogin);
        // Login without ticking the agreement only shows a toast and starts nothing.
        assertEquals("请勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Ticking the agreement box makes the same button start LoginAct with type 0.
        click(first.ivPro);
        click(first.btnLogin);
        Intent toLogin = nextStarted(LoginAct.class);
        assertEquals(0, toLogin.getIntExtra("type", -1));

        ActLoginBinding login = binding(launch(LoginAct.class, toLogin));
        assertEquals("登录", login.btnGo.getText().toString());
        login.etPhone.setText(phone);
        click(login.tvCode);
        // Waits for the code button to disable before reading the code the server issued for this
        // phone.
        Backend.waitFor(() -> !login.tvCode.isEnabled());
        login.etCode.setText(server.lastCode(phone));
        click(login.btnGo);
        // Login answers asynchronously, so the started intent is awaited.
        Intent back = nextStartedWithin(MainActivity.class);
        assertTrue(back.getBooleanExtra("isLogin", false));
        assertTrue(UserHelper.init().isLogin());

        // singleTask: the running MainActivity receives the intent and loads the index.
        main.newIntent(back);
        // No video watched yet; the server gives the free first album: it opens the second one.
        assertEquals("locked open locked", cards(main));
    }

    @Test
    public void unknownPhoneRegistersWithTheSameCode() {
        // The same code login with a phone the server does not know registers it, as the toast and
        // the new server record show.
        ActLoginBinding login = binding(launch(LoginAct.class, new Intent().putExtra("type", 0)));
        login.etPhone.setText(phone);
        click(login.tvCode);
        Backend.waitFor(() -> server.lastCode(phone) != null);
        login.etCode.setText(server.lastCode(phone));
        click(login.btnGo);
        assertTrue(nextStartedWithin(MainActivity.class).getBooleanExtra("isLogin", false));
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.userInfo(phone));
        assertTrue(UserHelper.init().isLogin());
    }

    @Test
    public void emptyPhoneOrCodeShowsItsToastAndSendsNothing() {
        // Each empty field stops the request before it goes out.
        ActLoginBinding login = binding(launch(LoginAct.class, new Intent().putExtra("type", 1)));
        click(login.btnGo);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        login.etPhone.setText(phone);
        click(login.btnGo);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        // After a second of looper time, neither a server user nor a started activity appears.
        idle(1000);
        assertNull(server.userInfo(phone));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void codeButtonCountsDownAndComesBack() {
        ActLoginBinding login = binding(launch(LoginAct.class, null));
        login.etPhone.setText(phone);
        // performClick instead of click(), so the label is read before a second of looper time
        // passes.
        login.tvCode.performClick();
        Backend.waitFor(() -> !login.tvCode.isEnabled());
        assertEquals("60s后重发", login.tvCode.getText().toString());
        // After 30 s the label shows a count in the thirties.
        idle(30_000);
        assertTrue(login.tvCode.getText().toString().matches("3\\ds后重发"));
        // Another 32 s, 62 s in all, outlasts the 60 s count and restores the button.
        idle(32_000);
        assertEquals("获取验证码", login.tvCode.getText().toString());
        assertTrue(login.tvCode.isEnabled());
    }

    @Test
    public void weChatSignInByUnionid() {
        ActLoginFirstBinding first = binding(launch(LoginFirstAct.class, null));
        click(first.ivPro);
        click(first.wxLogin);
        // With the client cleared in setUp, WeChat login only shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "wx-union-1");
        profile.put("name", "小明");
        profile.put("iconurl", server.baseUrl() + "avatar.png");
        // With a profile set, WeChat login returns this unionid, name and avatar.
        UMShareAPI.setClient(SHARE_MEDIA.WEIXIN, profile);
        click(first.wxLogin);
        // No user has this unionid yet: 10001 asks to bind a phone, and LoginAct registers with it.
        Intent bind = nextStartedWithin(LoginAct.class);
        assertEquals("请先绑定手机号码！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bind.getIntExtra("type", 0));
        assertEquals("wx-union-1", bind.getStringExtra("unionid"));
        ActLoginBinding login = binding(launch(LoginAct.class, bind));
        login.etPhone.setText(phone);
        click(login.tvCode);
        Backend.waitFor(() -> server.lastCode(phone) != null);
        login.etCode.setText(server.lastCode(phone));
        click(login.btnGo);
        nextStartedWithin(MainActivity.class);
        // The bound account takes the WeChat nickname.
        assertEquals("小明", server.userInfo(phone).get("user_nickname"));

        // Signed out, the same unionid now finds the bound user and goes straight to MainActivity.
        UserHelper.init().clearCurrentUserInfo();
        click(first.wxLogin);
        assertTrue(nextStartedWithin(MainActivity.class).getBooleanExtra("isLogin", false));
        assertTrue(UserHelper.init().isLogin());
    }

    @Test
    public void indexOpensScreensByTheLockRule() {
        signedIn();
        // With the watched flag set, the first album card opens too, unlike the first test's
        // "locked open locked".
        AppDbHelper.init().putBoolean("IHAVEWATCHEDVIDEO", true);
        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        assertEquals("open open locked", cards(main));
        RecyclerView list = this.<ActivityMainBinding>binding(main).recyclerView;

        // Card 0 is the introduce card; it starts VideoAct with a url on the test server.
        click(card(list, 0));
        assertTrue(nextStarted(VideoAct.class).getStringExtra("url").startsWith(server.baseUrl()));
        // Card 2, the second album, is open and starts LearnCourseAct with its album.
        click(card(list, 2));
        IndexEntity.AlbumInfo album = (IndexEntity.AlbumInfo) nextStarted(LearnCourseAct.class).getSerializableExtra("data");
        assertEquals("第二单元", album.album_title);
        // Card 3 is locked, so the tap starts nothing.
        click(card(list, 3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The center icon passes the user's server nickname and an avatar to MyCenterAct.
        click(this.<ActivityMainBinding>binding(main).ivCenter);
        Intent center = nextStarted(MyCenterAct.class);
        assertEquals(server.userInfo(phone).get("user_nickname"), center.getStringExtra("name"));
        assertNotNull(center.getStringExtra("avatar"));
    }

    @Test
    public void indexAsksAgainWhenTheUserComesBack() throws Exception {
        signedIn();
        AppDbHelper.init().putBoolean("IHAVEWATCHEDVIDEO", true);
        ActivityController<MainActivity> main = launch(MainActivity.class, null);
        assertEquals("open open locked", cards(main));
        // MainActivity is paused during the purchase, so its resume() below must load the index
        // again.
        main.pause();
        BuyCourseAct buy = launch(BuyCourseAct.class, new Intent().putExtra("data", FollowReadSupport.course("c201"))).get();
        buy.findViewById(R.id.btn_purchase).performClick();
        // Waits until the server records the album as owned.
        Backend.waitFor(() -> server.ownedAlbums(phone).contains("alb002"));
        main.resume();
        // After resume, the third card turns open without relaunching.
        Backend.waitFor(() -> "open open open".equals(cards(main)));
    }

    @Test
    public void needReLoginReturnsToLoginFirstAct() {
        signedIn();
        // Sets a token the server does not accept: MainActivity must sign out, clear the stored
        // client token and go to LoginFirstAct.
        UserHelper.init().setToken("stale", "stale");
        launch(MainActivity.class, null);
        nextStartedWithin(LoginFirstAct.class);
        assertFalse(UserHelper.init().isLogin());
        assertEquals("", AppDbHelper.init().getString("client_token"));
    }

    private void signedIn() {
        // Skips the consent dialog and logs in straight through the backend.
        AppDbHelper.init().putBoolean("is_agree_protocol", true);
        Backend.login(phone);
    }

    private <A extends Activity> ActivityController<A> launch(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume to visible; the 100 ms idle
        // then runs its posted work.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle(100);
        return c;
    }

    private <B extends ViewDataBinding> B binding(ActivityController<?> c) {
        // The first child of the content view is the data-bound root, so its binding can be looked
        // up from it.
        return DataBindingUtil.getBinding(((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Waits for the index, then tells each card after the introduce card as open or locked. */
    private String cards(ActivityController<MainActivity> main) {
        RecyclerView list = this.<ActivityMainBinding>binding(main).recyclerView;
        // More than one item means the albums arrived after the introduce card; the extra second
        // lets the cards bind.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1);
        idle(1000);
        StringBuilder s = new StringBuilder();
        // Starts at 1 to skip the introduce card: e.g. three album cards with only the second
        // unlocked read "locked open locked".
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            s.append(i > 1 ? " " : "").append(card(list, i).findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE ? "locked" : "open");
        }
        return s.toString();
    }

    private static View card(RecyclerView list, int position) {
        // Works only for cards that are laid out, since the view holder lookup returns null
        // otherwise.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_parent);
    }

    private static View dialogView(int id) {
        // The latest dialog of the run; the showing check fails if it was already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    private static void click(View v) {
        v.performClick();
        // A second of looper time after each tap lets posted work and toasts settle.
        idle(1000);
    }

    private static Intent nextStarted(Class<?> type) {
        // getNextStartedActivity consumes the intent, so each started activity is checked once.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Intent nextStartedWithin(Class<?> type) {
        Intent[] found = new Intent[1];
        // The array carries the intent out of the lambda, which can only capture effectively final
        // locals.
        Backend.waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), found[0].getComponent().getClassName());
        return found[0];
    }

    private static void idle(long ms) {
        // Advances the main looper clock and runs the tasks due within the span, so timers such as
        // the code countdown move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
