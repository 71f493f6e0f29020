package com.garrenex.thethreeclassic.appcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.garrenex.thethreeclassic.appcommon.crash.CrashHandler;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.entity.UserInfo;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationStartsAsTheManifestNamesIt() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // every list's footer says there is no more data once the last page is in
        assertEquals("没有更多数据了", ClassicsFooter.REFRESH_FOOTER_NOTHING);

        // The key-value store works: absent keys read empty, values persist.
        assertEquals("", AppDbHelper.init().getString("client_token"));
        assertFalse(UserHelper.init().isLogin());
        UserHelper.init().changeLoginState(true);
        assertTrue(UserHelper.init().isLogin());

        // LitePal is initialised: the user row is stored and updated in place.
        UserInfo user = new UserInfo();
        user.setUser_nickname("小明");
        UserHelper.init().setUser(user);
        UserInfo renamed = new UserInfo();
        renamed.setUser_nickname("小红");
        UserHelper.init().setUser(renamed);
        assertEquals("小红", UserHelper.init().getUser().getUser_nickname());
    }
}
