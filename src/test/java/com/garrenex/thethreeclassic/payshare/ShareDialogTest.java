/*
 * Opens the share dialog on a plain Activity and taps its share buttons, checking that a share
 * only succeeds for a target with a registered client, which closes the dialog and shows a success
 * toast.
 */
package com.garrenex.thethreeclassic.payshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void uninstall() {
        // Removes the registered WEIXIN client so later tests start with no client installed.
        UMShareAPI.setClient(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void sharesThePageThroughTheInstalledClientOnly() {
        Activity act = Robolectric.setupActivity(Activity.class);
        ShareDialog dialog = new ShareDialog(act);
        ShareBean bean = new ShareBean();
        bean.url = "http://127.0.0.1/files/share/follow.html";
        dialog.setShareData(bean);
        dialog.showAnimY(BaseDialog.TYPE_BOTTOM_Y);

        // Registers a WEIXIN client, with an empty map, in the UMShareAPI used here, so the WeChat
        // button has an installed client.
        UMShareAPI.setClient(SHARE_MEDIA.WEIXIN, Collections.emptyMap());
        dialog.findViewById(R.id.tv_share_wechat).performClick();
        // The share result is handled through the main looper, so it is idled before the toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        dialog.showAnimY(BaseDialog.TYPE_BOTTOM_Y);
        dialog.findViewById(R.id.tv_share_circle).performClick();
        ShadowLooper.idleMainLooper();
        // The circle button finds no installed client, and the toast reports that the share failed
        // because no app is installed.
        assertEquals("分享失败：没有安装应用", ShadowToast.getTextOfLatestToast());
    }
}
