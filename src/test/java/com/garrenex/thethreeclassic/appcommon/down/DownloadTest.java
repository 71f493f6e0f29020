/*
 * Tests the download paths against the test backend. The first test fetches a course through
 * GetDataPresenter and downloads its audio with DownMusicUtils. It then reads the per-user rows in
 * MyDownDBUtils, turns a row back into a playable course bean, and checks both the duplicate
 * request and a second user. The other tests drive TTDownLoadManager directly: removing a task
 * deletes its file and forgets its tag, and a URL without an extension still gets a local path.
 */
package com.garrenex.thethreeclassic.appcommon.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;

import com.garrenex.thethreeclassic.appcommon.contract.GetDataContract;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.play.bean.CourseInfoBean;
import com.garrenex.thethreeclassic.play.bean.CourseInfoResultBean;
import com.garrenex.thethreeclassic.play.music.MusicChangeBeanUtil;
import com.garrenex.thethreeclassic.play.presenter.GetDataPresenter;
import com.garrenex.thethreeclassic.play.utils.DownMusicUtils;
import com.lzy.okgo.model.Progress;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lzy.okserver.download.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * An empty RxAppCompatActivity that gives the presenter a lifecycle to attach to.
     */
    public static class Host extends RxAppCompatActivity {
    }

    @Test
    public void aCourseDownloadLandsInTheMusicFolderAndInThatUsersRows() {
        Backend.login("13800001104");
        RxAppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        // A one-element array lets the anonymous callback hand the reply back. It stays null until
        // either callback runs, so failures also end the wait.
        Object[] reply = {null};
        Map<String, Object> params = new HashMap<>();
        params.put("course_token", "c201");
        params.put("page", 1);
        new GetDataPresenter(new GetDataContract.V() {
            @Override
            public void onSuccess(Object result) {
                reply[0] = result;
            }

            @Override
            public void onFail(int code, String msg) {
                reply[0] = msg;
            }
        }, activity).getData(13, params);
        Backend.waitFor(() -> reply[0] != null);
        // The raw reply is parsed as a CourseInfoResultBean, and its course info is what gets
        // downloaded.
        CourseInfoBean course = GsonUtils.init().fromJsonObject(reply[0].toString(), CourseInfoResultBean.class).getCourse_info();
        assertEquals("c201", course.getCourse_token());
        // The lyric path and teacher image are set here, and the row conversion below must return
        // these same values.
        course.setCourse_lyric_path(AppConstant.LOCAL_PATH + "lrc/c201.lrc");
        course.setTeacher_ava_tar_url(Backend.server().baseUrl() + "files/img/alb001.png");

        DownMusicUtils.init().downLoadMusic(course);
        MyDownDBUtils db = MyDownDBUtils.init();
        // Both the course row and the album row must exist before the download is treated as
        // recorded.
        Backend.waitFor(() -> db.queryDownCourse(course.getToken(), "c201") != null && db.queryDownAlbum(course.getToken()) != null);
        assertEquals("已添加至我的下载", ShadowToast.getTextOfLatestToast());
        DownCourseInfo row = db.queryDownCourse(course.getToken(), "c201");
        // The audio goes to the music folder and is named after the course title with ".mp3"
        // added.
        assertEquals(AppConstant.LOCAL_PATH + "music/" + course.getCourse_title() + ".mp3", row.getLocal_path());
        assertTrue(new File(row.getLocal_path()).length() > 0);
        // played back from the row: the audio file as media, the lyric and teacher image kept
        CourseInfoBean local = MusicChangeBeanUtil.init().downChangeToMediaData(row);
        assertEquals(row.getLocal_path(), local.getCourse_media().getPath());
        assertEquals(course.getCourse_lyric_path(), local.getCourse_media().getLyric());
        assertEquals(course.getTeacher_ava_tar_url(), local.getTeacher_ava_tar_url());
        // The album row counts one downloaded course.
        assertEquals(1, db.queryDownAlbum(course.getToken()).getCourse_num());
        // A second request for the same course downloads nothing and only shows the
        // already-downloaded toast.
        DownMusicUtils.init().downLoadMusic(course);
        assertEquals("已下载，请在我的下载查看", ShadowToast.getTextOfLatestToast());

        // another user on the same device has none of it, and the first user's rows stay
        Backend.login("13800001105");
        // Rows are keyed by the logged-in user, so a different user sees no course, no album and
        // an empty course list.
        assertNull(db.queryDownCourse(course.getToken(), "c201"));
        assertNull(db.queryDownAlbum(course.getToken()));
        assertTrue(db.queryAllDownCourseOfAlbum(course.getToken()).isEmpty());
        Backend.login("13800001104");
        // Switching back shows the first user's row again, which proves the other login deleted
        // nothing.
        assertEquals(1, db.queryAllDownCourseOfAlbum(course.getToken()).size());
    }

    @Test
    public void removingADownloadDeletesItsFile() throws Exception {
        Backend.login("13800001101");
        CommonDownBean bean = new CommonDownBean("c102_read", "c102", Backend.server().baseUrl() + "files/audio/c102.mp3");
        boolean[] finished = {false};
        // Returns the running task so its progress can be polled off the main thread.
        DownloadTask task = TTDownLoadManager.create().downLoad(bean, new DownLoadStateListenerHelper() {
            @Override
            public void downFinish(CommonDownBean downBean) {
                finished[0] = true;
            }
        });
        File file = new File(bean.getLocal_path());
        // The local path is set as soon as downLoad returns.
        assertTrue(bean.getLocal_path().endsWith("/music/c102.mp3"));
        // the file is written before the app hears of it on the main thread
        for (int i = 0; i < 200 && task.progress.status != Progress.FINISH; i++) Thread.sleep(20);
        // A file length equal to totalSize means the whole body was written.
        assertEquals(task.progress.totalSize, file.length());

        TTDownLoadManager.create().removeDownLoad("c102_read");
        // The main looper is drained so any removal work posted there runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        // The finish callback never reached the listener, because the main looper was not run
        // until after removal.
        assertFalse(finished[0]);
        // Removal also drops the tag from the manager's task map.
        assertNull(TTDownLoadManager.create().getDownTaskMap().get("c102_read"));
        // removing it again, or a finished download's tag, does nothing
        TTDownLoadManager.create().removeDownLoad("c102_read");
    }

    @Test
    public void aUrlWithoutExtensionGetsAFileInTheDownloadFolder() {
        CommonDownBean bean = new CommonDownBean("guide", "n", Backend.server().baseUrl() + "files/doc/guide");
        // This overload starts the download without a listener.
        TTDownLoadManager.create().downLoad(bean);
        // With no extension in the URL, the file goes to the download folder and is named from "n"
        // followed by "guide".
        assertEquals(AppConstant.LOCAL_PATH + "download/nguide", bean.getLocal_path());
        TTDownLoadManager.create().removeDownLoad("guide");
    }
}
