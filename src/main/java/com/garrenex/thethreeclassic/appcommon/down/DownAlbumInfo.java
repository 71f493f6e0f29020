/*
 * Persisted model: LitePal maps each field to a column and saves or loads the object through the
 * inherited LitePalSupport methods.
 */
package com.garrenex.thethreeclassic.appcommon.down;

import org.litepal.crud.LitePalSupport;

/**
 * 下载专辑表: one row per album a user has downloaded courses of.
 */
public class DownAlbumInfo extends LitePalSupport {
    /**
     * LitePal assigns this when the row is saved, and this class has no setter for it.
     */
    private long id;
    private String token;
    private String user_unique;
    private String title;
    private String cover;
    private int course_num;

    public long getId() {
        return id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_unique(String user_unique) {
        this.user_unique = user_unique;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCourse_num() {
        return course_num;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }
}
