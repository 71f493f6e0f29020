/*
 * Converts course records between the playable CourseInfoBean shape and the DownCourseInfo
 * download record. It also answers two small questions: whether a course counts as bought, and
 * whether it is the course last played for the current user. The download conversion saves the new
 * record, while the reverse conversion fills the bean only when a local file path is present.
 * Per-user keys are built by putting the user's unique indication string in front of a fixed
 * suffix or a course token.
 */
package com.garrenex.thethreeclassic.play.music;

import android.text.TextUtils;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.down.DownCourseInfo;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.bean.CourseInfoBean;

public class MusicChangeBeanUtil {

    /**
     * Lazily created shared instance and the class's only field, so every caller of init gets the
     * same converter.
     */
    private static MusicChangeBeanUtil changeBeanUtil;

    /**
     * The outer null test skips locking once the instance exists, and the inner one stops two
     * threads that both passed the outer test from each building one.
     */
    public static MusicChangeBeanUtil init() {
        if (changeBeanUtil == null) {
            synchronized (MusicChangeBeanUtil.class) {
                if (changeBeanUtil == null) {
                    changeBeanUtil = new MusicChangeBeanUtil();
                }
            }
        }
        return changeBeanUtil;
    }

    public DownCourseInfo musicPlayToMusicDownBean(CourseInfoBean courseInfoBean) {

        // Album token and course token are joined with no separator, e.g. album "A1" and course
        // "C7" give tag "A1C7".
        String downTag = courseInfoBean.getToken() + courseInfoBean.getCourse_token();
        DownCourseInfo downCourseInfo = new DownCourseInfo();
        downCourseInfo.setUser_unique(UserHelper.init().getUniqueIndication());
        downCourseInfo.setCreate_time(System.currentTimeMillis());
        downCourseInfo.setDownTag(downTag);
        // A new record always starts with download state "0".
        downCourseInfo.setDownState("0");
        // getCourse_media() must be non-null here, because both the URL and the duration are read
        // from it.
        downCourseInfo.setDownUrl(courseInfoBean.getCourse_media().getPath());
        downCourseInfo.setAlbum_token(courseInfoBean.getToken());
        downCourseInfo.setAlbum_title(courseInfoBean.getAlbum_title());
        downCourseInfo.setAlbum_cover(courseInfoBean.getAlbum_small_cover());
        downCourseInfo.setCourse_token(courseInfoBean.getCourse_token());
        downCourseInfo.setCourse_cover(courseInfoBean.getCourse_small_cover());
        downCourseInfo.setCourse_title(courseInfoBean.getCourse_title());
        downCourseInfo.setCourse_description(courseInfoBean.getCourse_subtitle());
        downCourseInfo.setCourse_read(courseInfoBean.getCourse_reading());
        downCourseInfo.setCourse_time(courseInfoBean.getCourse_media().getSeconds());
        downCourseInfo.setCourse_loves(courseInfoBean.getCourse_like_num());
        downCourseInfo.setCourse_lyric_path(courseInfoBean.getCourse_lyric_path());
        downCourseInfo.setTeacher_name(courseInfoBean.getTeacher_name());
        downCourseInfo.setTeacher_des(courseInfoBean.getTeacher_intr());
        downCourseInfo.setTeacher_head_img(courseInfoBean.getTeacher_ava_tar_url());
        // save() is called on the fresh object before it is returned, so callers receive a record
        // that has already been persisted.
        downCourseInfo.save();
        return downCourseInfo;
    }

    /**
     * 更具本地保存的课程信息生成bean
     *
     * @return
     */
    public CourseInfoBean downChangeToMediaData(DownCourseInfo downCourseInfo) {
        // Starts empty and is returned even when the input is null or has no local path, so those
        // cases give a blank bean rather than null.
        CourseInfoBean courseInfoBean = new CourseInfoBean();
        if (downCourseInfo != null) {
            // Only a record with a non-empty local path is converted, and fields are renamed on
            // the way, e.g. course description becomes course subtitle.
            if (!TextUtils.isEmpty(downCourseInfo.getLocal_path())) {
                courseInfoBean.setToken(downCourseInfo.getAlbum_token());
                courseInfoBean.setAlbum_title(downCourseInfo.getAlbum_title());
                courseInfoBean.setAlbum_small_cover(downCourseInfo.getAlbum_cover());
                courseInfoBean.setCourse_token(downCourseInfo.getCourse_token());
                courseInfoBean.setCourse_title(downCourseInfo.getCourse_title());
                courseInfoBean.setCourse_subtitle(downCourseInfo.getCourse_description());
                courseInfoBean.setCourse_like_num(downCourseInfo.getCourse_loves());
                courseInfoBean.setCourse_lyric_path(downCourseInfo.getCourse_lyric_path());  //查找本地歌词和文字
                courseInfoBean.setLocalData(true);
                CourseInfoBean.CourseMediaBean courseMediaBean = new CourseInfoBean.CourseMediaBean();
                // Media style follows the file extension: a path ending in ".mp3" gives 1, and any
                // other path, e.g. "x.mp4", gives 2; endsWith is case-sensitive, so ".MP3" also
                // gives 2.
                if (downCourseInfo.getLocal_path().endsWith(".mp3")) {
                    courseMediaBean.setStyle(1);
                } else {
                    courseMediaBean.setStyle(2);
                }
                courseMediaBean.setPath(downCourseInfo.getLocal_path());
                courseMediaBean.setLyric(downCourseInfo.getCourse_lyric_path());

                courseMediaBean.setSeconds(downCourseInfo.getCourse_time());

                courseInfoBean.setCourse_media(courseMediaBean);

                courseInfoBean.setTeacher_name(downCourseInfo.getTeacher_name());
                courseInfoBean.setTeacher_intr(downCourseInfo.getTeacher_des());
                courseInfoBean.setTeacher_ava_tar_url(downCourseInfo.getTeacher_head_img());
            }
        }

        return courseInfoBean;
    }

    /**
     * A course counts as owned when its price is empty or exactly "0.00"; "0" or "0.0" fail that
     * text test, so the isBuy flag decides.
     */
    public boolean dealIs_buy(String price, boolean isBuy) {
        if ("0.00".equals(price) || TextUtils.isEmpty(price)) {
            return true;
        }
        return isBuy;
    }

    public boolean isPlayingThisMusic(String course_token, String album_token) {
        // Either token being empty returns false before any stored value is read.
        if (TextUtils.isEmpty(course_token) || TextUtils.isEmpty(album_token)) {
            return false;
        }
        String temLastPlayCourseToken = AppDbHelper.init().getString(UserHelper.init().getUniqueIndication() + "lastPlayCourseToken");
        String temLastPlayAlbumToken = AppDbHelper.init().getString(UserHelper.init().getUniqueIndication() + "lastPlayAlbumToken");
        // Per-user boolean keyed by the course token, which defaults to false when absent.
        boolean isPlayingThisMusic = AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + course_token, false);
        // True only when that flag is false, the course token equals the last played course and
        // the album token equals the last played album; a true flag always gives false.
        if (!isPlayingThisMusic && course_token.equals(temLastPlayCourseToken)) {
            return album_token.equals(temLastPlayAlbumToken);
        }

        return false;
    }
}
