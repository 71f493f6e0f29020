/*
 * Tests the update check started from the my-center page's JavaScript bridge. It covers the
 * version dialog, the download service it starts, the single install intent and notification that
 * follow, the up-to-date toast, and the dialog's listener. The tests rely on JVM-wide state left
 * by earlier tests: ButterKnife's click flag, AppConstant.LOCAL_PATH and FileProvider's cached
 * root. Each workaround below exists for one of them. The order is fixed: trigger the check, wait
 * for the dialog, then act on it.
 */
package com.evrevik.thethreecharacterclassic.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import com.evrevik.thethreecharacterclassic.R;
import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;
import com.garrenex.thethreeclassic.appcommon.dialog.function.VersionDialog;
import com.garrenex.thethreeclassic.appcommon.service.UpDateApkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * Set fresh in setUp; each test reads its shadow for started services, activities and package
     * info.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Every test logs in as the same user, so the check's backend calls are made as that user.
        Backend.login("13900020001");
        app = RuntimeEnvironment.getApplication();
    }

    private void checkFromMyCenter() {
        MyCenterAct act = Robolectric.buildActivity(MyCenterAct.class,
                new Intent().putExtra("avatar", "https://a/x.png").putExtra("name", "n")).setup().get();
        // The bridge is fetched under the name "android". Calling gotoCheckUpdate directly does
        // what the page's script would do, since Robolectric's WebView runs no script.
        WebView web = act.findViewById(R.id.web_view);
        ((MyCenterAct.ClickTransferData) shadowOf(web).getJavascriptInterface("android")).gotoCheckUpdate();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalledOnce() {
        checkFromMyCenter();
        // The check answers asynchronously from the backend, so the dialog appears only after a
        // wait.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        VersionDialog dialog = (VersionDialog) ShadowDialog.getLatestDialog();
        // ButterKnife's click debounce is a static flag that a click in an earlier test of this JVM can leave shut
        // (its re-enabling post is dropped between tests): call the handler its click would call.
        dialog.onViewClicked(dialog.findViewById(R.id.btn_continue));
        // getNextStartedService removes the intent it returns. The service is started here only by
        // recording, so it is driven by hand below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpDateApkService.class.getName(), start.getComponent().getClassName());
        // Only the suffix is compared, because the URL's host and port are those of the backend's
        // free local port.
        assertTrue(start.getStringExtra("apkUrl").endsWith("files/apk/app-1.1.0.apk"));

        // AppConstant.LOCAL_PATH keeps the app folder of the first test in this JVM, and FileProvider caches the
        // root it builds on first use: build that root from the same folder.
        File files = new File(AppConstant.LOCAL_PATH).getParentFile();
        // The returned URI is discarded. Only its side effect matters: FileProvider builds and
        // caches its root from the wrapper's files folder, which is the folder holding LOCAL_PATH.
        FileProvider.getUriForFile(new ContextWrapper(app) {
            @Override
            public File getFilesDir() {
                return files;
            }
        }, "com.garrenex.thethreeclassic.appcommon.provider", new File(AppConstant.LOCAL_PATH + "download/x.apk"));
        // Runs the recorded start intent through the service's create and onStartCommand, with
        // flags 0 and start id 1.
        Robolectric.buildService(UpDateApkService.class, start).create().startCommand(0, 1);
        // The install activity is started only after the download ends, so the test waits for it.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content scheme shows the APK is handed out through the FileProvider rather than as a
        // file path.
        assertEquals("content", install.getData().getScheme());
        // Two more seconds of main-looper time give any repeated install start a chance to happen.
        // The null that follows proves install was asked for once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is left posted after the download.
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void noNewerVersionSaysSo() {
        // Sets the installed version name to the server's newest version, so the check finds
        // nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        checkFromMyCenter();
        // Passes once the latest toast carries the up-to-date message.
        Backend.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theVersionListenerHearsEachChoice() {
        List<String> heard = new ArrayList<>();
        // built without a version: continue has nothing to download
        VersionDialog dialog = new VersionDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setVersionListener(new VersionDialog.VersionCallback() {
            @Override
            public void operateContinue() {
                heard.add("continue");
            }

            @Override
            public void operateCancel() {
                heard.add("cancel");
            }
        });
        // Each click dismisses the dialog (asserted below), so it is shown again before the second
        // click.
        dialog.show();
        dialog.onViewClicked(dialog.findViewById(R.id.btn_cancel));
        dialog.show();
        dialog.onViewClicked(dialog.findViewById(R.id.btn_continue));
        assertFalse(dialog.isShowing());
        // With no version set, continue starts no download service.
        assertNull(shadowOf(app).getNextStartedService());
        // Each click reaches the listener once, in click order.
        assertEquals(List.of("cancel", "continue"), heard);
    }
}
