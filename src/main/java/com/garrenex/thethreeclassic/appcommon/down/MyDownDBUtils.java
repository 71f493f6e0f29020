/*
 * Keeps the user's download records with LitePal: DownCourseInfo rows for queued ("0") and
 * finished ("4") courses, and DownAlbumInfo rows that count finished courses per album. Every
 * query and delete filters by UserHelper's unique indication. saveDownCourseData and delDownCourse
 * keep an album's course_num in step with its course rows, creating the album row on its first
 * course and deleting it when the count falls to zero. Callers reach these methods through the
 * shared instance from init().
 */
package com.garrenex.thethreeclassic.appcommon.down;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

/**
 * 下载数据库工具类
 */
public class MyDownDBUtils {

    private final String ALBUM = "Album";
    private final String COURSE = "Course";

    private final String COURSE_DOWNING = "CourseDowning";

    private static MyDownDBUtils downUtils;

    public MyDownDBUtils() {
    }

    /**
     * Double-checked lazy creation; later calls return the stored instance.
     */
    public static MyDownDBUtils init() {
        if (downUtils == null) {
            synchronized (MyDownDBUtils.class) {
                if (downUtils == null) {
                    downUtils = new MyDownDBUtils();
                }
            }
        }
        return downUtils;
    }

    public void saveDownAlbumData(DownAlbumInfo downAlbumInfo) {
        if (downAlbumInfo == null) return;
        // Saves on a background thread and returns at once; the callback ignores the result.
        downAlbumInfo.saveAsync().listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
            }
        });
    }

    /**
     * Marks the course finished ("4"). Updates the finished row with the same user, album and
     * course, or inserts one. For a newly inserted course it then either creates the album row
     * with course_num 1 or adds 1 to its course_num.
     */
    public void saveDownCourseData(DownCourseInfo downCourseInfo) {
        if (downCourseInfo == null) return;
        // Set before the lookup and save, so the row that is written carries "4".
        downCourseInfo.setDownState("4");
        // Only finished rows match, so a queued "0" row for the same course is not overwritten and
        // a new finished row is inserted.
        DownCourseInfo dbCourseInfo = queryDownCourse(downCourseInfo.getAlbum_token(), downCourseInfo.getCourse_token());
        if (dbCourseInfo != null) {
            downCourseInfo.update(dbCourseInfo.getId());
        } else
            downCourseInfo.save();
        //专辑
        DownAlbumInfo downAlbumInfo = queryDownAlbum(downCourseInfo.getAlbum_token());
        if (downAlbumInfo == null) {
            DownAlbumInfo mDownAlbumInfo = new DownAlbumInfo();
            mDownAlbumInfo.setCover(downCourseInfo.getAlbum_cover());
            mDownAlbumInfo.setToken(downCourseInfo.getAlbum_token());
            mDownAlbumInfo.setTitle(downCourseInfo.getAlbum_title());
            mDownAlbumInfo.setCourse_num(1);
            mDownAlbumInfo.setUser_unique(UserHelper.init().getUniqueIndication());
            // Saved at once, so the next finished course of this album finds the row.
            mDownAlbumInfo.save();
        } else if (dbCourseInfo == null) {
            int course_num = downAlbumInfo.getCourse_num();
            downAlbumInfo.setCourse_num(course_num + 1);
            downAlbumInfo.update(downAlbumInfo.getId());
        }
    }

    public void saveDowningCourseData(DownCourseInfo downCourseInfo) {
        if (downCourseInfo == null) return;
        // "0" marks the row as queued, which is what queryAllDowningCourseData and both downing
        // deletes select.
        downCourseInfo.setDownState("0");
        downCourseInfo.saveAsync();
    }

    public DownCourseInfo queryDownCourse(String album_token, String course_token) {
        // Returns the user's first finished row for this album and course, or null when there is
        // none.
        return LitePal.where("user_unique like ? and album_token like ? and course_token like ? and downState like ?",
                UserHelper.init().getUniqueIndication(),
                album_token, course_token, "4").findFirst(DownCourseInfo.class);
    }

    public List<DownCourseInfo> queryAllDownCourseOfAlbum(String album_token) {
        // Returns rows in any state, queued as well as finished.
        return LitePal.where("user_unique like ? and album_token like ?", UserHelper.init().getUniqueIndication(), album_token).find(DownCourseInfo.class);
    }

    public DownAlbumInfo queryDownAlbum(String album_token) {
        return LitePal.where("user_unique like ? and token like ?", UserHelper.init().getUniqueIndication(), album_token)
                .findFirst(DownAlbumInfo.class);
    }

    public List<DownAlbumInfo> queryAllDownAlbum() {
        return LitePal.where("user_unique like ?", UserHelper.init().getUniqueIndication()).find(DownAlbumInfo.class);
    }

    public List<DownCourseInfo> queryAllDowningCourseData() {
        List<DownCourseInfo> downCourseInfo = LitePal.where("user_unique like ? and downState like ?",
                UserHelper.init().getUniqueIndication(), "0").find(DownCourseInfo.class);
        // Never returns null, so callers can iterate the result directly.
        return downCourseInfo == null ? new ArrayList<>() : downCourseInfo;
    }

    public void delDownCourse(String album_token, String course_token) {
        // Removes the course's rows in every state, then lowers the album count by one; an album
        // at 1 drops to 0 and its row is deleted instead of updated.
        LitePal.deleteAll(DownCourseInfo.class,
                "user_unique like ? and album_token like ? and course_token like ?",
                UserHelper.init().getUniqueIndication(),
                album_token, course_token);
        DownAlbumInfo downAlbumInfo = queryDownAlbum(album_token);
        if (downAlbumInfo != null) {
            int num = downAlbumInfo.getCourse_num() - 1;
            downAlbumInfo.setCourse_num(num);
            if (num <= 0) {
                downAlbumInfo.delete();
            } else {
                downAlbumInfo.update(downAlbumInfo.getId());
            }
        }
    }

    public void delAllDownCourseOfAblum(String album_token) {
        // Deletes the album's courses, then the album row itself, so no count needs adjusting.
        LitePal.deleteAll(DownCourseInfo.class,
                "user_unique like ? and album_token like ?",
                UserHelper.init().getUniqueIndication(),
                album_token);
        LitePal.deleteAll(DownAlbumInfo.class,
                "user_unique like ? and token like ?",
                UserHelper.init().getUniqueIndication(),
                album_token);
    }

    public void delAllDowningCourseData() {
        // Album counts are left alone, since only finished courses are counted.
        LitePal.deleteAll(DownCourseInfo.class,
                "user_unique like ? and downState like ?", UserHelper.init().getUniqueIndication(), "0");
    }

    public void delDowningCourseData(String downTag) {
        // Only a queued row with this tag is removed; a finished row with the same tag stays.
        LitePal.deleteAll(DownCourseInfo.class,
                "user_unique like ? and downState like ? and downTag like ?", UserHelper.init().getUniqueIndication(), "0", downTag);
    }

    public void delAllDownData() {
        LitePal.deleteAll(DownCourseInfo.class,
                "user_unique like ?", UserHelper.init().getUniqueIndication());
        LitePal.deleteAll(DownAlbumInfo.class,
                "user_unique like ?", UserHelper.init().getUniqueIndication());
    }

}
