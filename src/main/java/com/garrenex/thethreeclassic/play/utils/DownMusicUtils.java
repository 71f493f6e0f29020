/*
 * Starts the download of one course's audio unless a download record for it already exists.
 * downLoadMusic looks the course up in the download database, converts it with
 * MusicChangeBeanUtil, and stores that record before handing the URL to TTDownLoadManager. On
 * completion, the listener writes the local path into the same record and saves it again through
 * saveDownCourseData.
 */
package com.garrenex.thethreeclassic.play.utils;

import com.garrenex.thethreeclassic.appcommon.down.CommonDownBean;
import com.garrenex.thethreeclassic.appcommon.down.DownCourseInfo;
import com.garrenex.thethreeclassic.appcommon.down.MyDownDBUtils;
import com.garrenex.thethreeclassic.appcommon.down.TTDownLoadManager;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.play.bean.CourseInfoBean;
import com.garrenex.thethreeclassic.play.music.MusicChangeBeanUtil;

public class DownMusicUtils {
    private static DownMusicUtils downMusicUtils;

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static DownMusicUtils init() {
        if (downMusicUtils == null) {
            synchronized (DownMusicUtils.class) {
                if (downMusicUtils == null) {
                    downMusicUtils = new DownMusicUtils();
                }
            }
        }
        return downMusicUtils;
    }

    /**
     * 下载音频
     * @param courseInfoBean 某一条课程数据
     */
    public void downLoadMusic(CourseInfoBean courseInfoBean) {
        // The lookup is keyed by the course's token pair; any record found ends the call with a
        // toast, and no download is started.
        DownCourseInfo queryDownCourse = MyDownDBUtils.init().queryDownCourse(courseInfoBean.getToken(), courseInfoBean.getCourse_token());
        if (null != queryDownCourse) {
            ToastUtils.getInstance().showToast("已下载，请在我的下载查看");
            return;
        }
        final DownCourseInfo downBean = MusicChangeBeanUtil.init().musicPlayToMusicDownBean(courseInfoBean);
        MyDownDBUtils.init().saveDowningCourseData(downBean);
        CommonDownBean commonDownBean = new CommonDownBean();
        commonDownBean.setDownUrl(downBean.getDownUrl());
        // The tag is the two tokens joined with no separator, e.g. "ab" and "cd" give "abcd".
        commonDownBean.setDownTag(courseInfoBean.getToken() + courseInfoBean.getCourse_token());
        commonDownBean.setDownFileName(courseInfoBean.getCourse_title());
        // Only the start and finish callbacks act; progress and error reports are ignored, so a
        // failed download leaves just the record saved above.
        TTDownLoadManager.create().downLoad(commonDownBean, new TTDownLoadManager.DownLoadStateListener() {
            @Override
            public void downStart() {
                ToastUtils.getInstance().showToast("已添加至我的下载");
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void downError() {

            }

            @Override
            public void downFinish(CommonDownBean commonDownBean) {
                // downBean is the record saved before the download began; it now gets the file's
                // local path and is stored again as a finished download.
                downBean.setLocal_path(commonDownBean.getLocal_path());
                MyDownDBUtils.init().saveDownCourseData(downBean);
            }
        });
    }
}
