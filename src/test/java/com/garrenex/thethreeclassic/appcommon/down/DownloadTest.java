package com.garrenex.thethreeclassic.appcommon.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void removingADownloadDeletesItsFile() throws Exception {
        Backend.login("13800001101");
        CommonDownBean bean = new CommonDownBean("c102_read", "c102", Backend.server().baseUrl() + "files/audio/c102.mp3");
        boolean[] finished = {false};
        DownloadTask task = TTDownLoadManager.create().downLoad(bean, new DownLoadStateListenerHelper() {
            @Override
            public void downFinish(CommonDownBean downBean) {
                finished[0] = true;
            }
        });
        File file = new File(bean.getLocal_path());
        assertTrue(bean.getLocal_path().endsWith("/music/c102.mp3"));
        // the file is written before the app hears of it on the main thread
        for (int i = 0; i < 200 && task.progress.status != Progress.FINISH; i++) Thread.sleep(20);
        assertEquals(task.progress.totalSize, file.length());

        TTDownLoadManager.create().removeDownLoad("c102_read");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertFalse(finished[0]);
        assertNull(TTDownLoadManager.create().getDownTaskMap().get("c102_read"));
    }
}
