/*
 * Holds one course entry's identifier, titles, two cover references, play count, time and two
 * flags as plain mutable fields, each read and written through its own getter and setter with no
 * checks or conversion. Nothing is computed here, so values stay exactly as set, and unset fields
 * keep Java defaults: null for the strings and false for the two booleans.
 */
package com.garrenex.thethreeclassic.play.bean;

public class AlbumCourseBean {
    private String course_token;
    private String course_title;
    private String course_subtitle;
    private String course_small_cover;
    private String course_large_cover;
    /**
     * Play count is kept as a String, so callers that need a number must parse it themselves and
     * handle null or non-numeric text.
     */
    private String course_play_num;
    private String course_time;
    /**
     * Boolean getters use the is prefix, so the accessors are named isCourse_is_learn and
     * isCourse_is_free.
     */
    private boolean course_is_learn;
    private boolean course_is_free;

    public String getCourse_token() {
        return course_token;
    }

    public void setCourse_token(String course_token) {
        this.course_token = course_token;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_subtitle() {
        return course_subtitle;
    }

    public void setCourse_subtitle(String course_subtitle) {
        this.course_subtitle = course_subtitle;
    }

    public String getCourse_small_cover() {
        return course_small_cover;
    }

    public void setCourse_small_cover(String course_small_cover) {
        this.course_small_cover = course_small_cover;
    }

    public String getCourse_large_cover() {
        return course_large_cover;
    }

    public void setCourse_large_cover(String course_large_cover) {
        this.course_large_cover = course_large_cover;
    }

    public String getCourse_play_num() {
        return course_play_num;
    }

    public void setCourse_play_num(String course_play_num) {
        this.course_play_num = course_play_num;
    }

    public String getCourse_time() {
        return course_time;
    }

    public void setCourse_time(String course_time) {
        this.course_time = course_time;
    }

    public boolean isCourse_is_learn() {
        return course_is_learn;
    }

    public void setCourse_is_learn(boolean course_is_learn) {
        this.course_is_learn = course_is_learn;
    }

    public boolean isCourse_is_free() {
        return course_is_free;
    }

    public void setCourse_is_free(boolean course_is_free) {
        this.course_is_free = course_is_free;
    }
}
