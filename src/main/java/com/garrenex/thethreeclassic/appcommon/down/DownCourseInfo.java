/*
 * A LitePal row for one queued or downloaded course of a user, holding its download state and URL
 * plus copies of album, teacher and course details. MyDownDBUtils writes these rows with downState
 * "0" when a course is queued and "4" when it has finished. It finds them by user_unique,
 * album_token and course_token. When the first course of an album finishes, the album token, title
 * and cover are copied from here into a new DownAlbumInfo row.
 */
package com.garrenex.thethreeclassic.appcommon.down;

import org.litepal.crud.LitePalSupport;

/**
 * 下载课程表
 */
public class DownCourseInfo extends LitePalSupport {

    /**
     * Row id assigned by LitePal on save; MyDownDBUtils passes the stored row's id to update() to
     * overwrite that row in place.
     */
    private long id;
    //下载唯一标示
    private String downTag;
    /**
     * Compared with UserHelper's unique indication in every MyDownDBUtils query and delete.
     */
    private String user_unique;
    private String local_path;
    private long create_time;
    //下载标示
    // 0:未下载  1：下载中  3：下载错误  4：下载完成
    private String downState;
    private String downUrl;

    /**
     * 专辑信息
     */
    private String album_token;
    /**
     * Together with album_token and album_cover, copied into a new DownAlbumInfo row when
     * saveDownCourseData finds no album row yet.
     */
    private String album_title;
    private String album_cover;
    private String teacher_name;
    private String teacher_des;
    private String teacher_head_img;

    /**
     * 课程信息
     */
    private String course_token;
    /**
     * The course token above, with album_token and user_unique, is what MyDownDBUtils uses to look
     * up, update and delete a single course row.
     */
    private String course_cover;
    private String course_title;
    private String course_description;
    private String course_time;
    private String course_read;
    private String course_loves;
    private String course_lyric_path;

    private float fraction;


    public long getId() {
        return id;
    }

    /**
     * delDowningCourseData deletes a queued row by this tag, so it must match the tag the download
     * was started with.
     */
    public String getDownTag() {
        return downTag;
    }

    public void setDownTag(String downTag) {
        this.downTag = downTag;
    }

    /**
     * MyDownDBUtils stores only "0" (saveDowningCourseData) or "4" (saveDownCourseData) here, and
     * its queries select on those two values.
     */
    public String getDownState() {
        return downState;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getUser_unique() {
        return user_unique;
    }

    public void setUser_unique(String user_unique) {
        this.user_unique = user_unique;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getAlbum_token() {
        return album_token;
    }

    public void setAlbum_token(String album_token) {
        this.album_token = album_token;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public String getAlbum_cover() {
        return album_cover;
    }

    public void setAlbum_cover(String album_cover) {
        this.album_cover = album_cover;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_des() {
        return teacher_des;
    }

    public void setTeacher_des(String teacher_des) {
        this.teacher_des = teacher_des;
    }

    public String getTeacher_head_img() {
        return teacher_head_img;
    }

    public void setTeacher_head_img(String teacher_head_img) {
        this.teacher_head_img = teacher_head_img;
    }

    public String getCourse_token() {
        return course_token;
    }

    public void setCourse_token(String course_token) {
        this.course_token = course_token;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_description() {
        return course_description;
    }

    public void setCourse_description(String course_description) {
        this.course_description = course_description;
    }

    public String getCourse_time() {
        return course_time;
    }

    public void setCourse_time(String course_time) {
        this.course_time = course_time;
    }

    public String getCourse_read() {
        return course_read;
    }

    public void setCourse_read(String course_read) {
        this.course_read = course_read;
    }

    public String getCourse_loves() {
        return course_loves;
    }

    public void setCourse_loves(String course_loves) {
        this.course_loves = course_loves;
    }

    public String getCourse_lyric_path() {
        return course_lyric_path;
    }

    public void setCourse_lyric_path(String course_lyric_path) {
        this.course_lyric_path = course_lyric_path;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
