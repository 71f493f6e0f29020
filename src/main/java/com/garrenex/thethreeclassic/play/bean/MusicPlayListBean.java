/*
 * Holds one playlist entry as a plain mutable record. Each private field is read and written only
 * through its getter and setter pair, with no validation, copying or derived values. A field that
 * is never set keeps its Java default: strings read as null, the progress and type as 0, and the
 * free flag as false.
 */
package com.garrenex.thethreeclassic.play.bean;

public class MusicPlayListBean {

    private String album_token;
    private String album_cover;
    private String music_token;
    private String music_cover;
    private String music_name;
    private String music_author;
    private String music_url;
    /**
     * Size and duration are stored as text, exactly as supplied. Nothing here parses them into
     * numbers, so any caller needing arithmetic must convert them itself.
     */
    private String music_size;
    private String music_seconds;
    private String music_lrc_url;
    private String album_price;//专辑价格
    /**
     * Playback position as a long, 0 until set. It is not checked against music_seconds or any
     * other field.
     */
    private long current_play_progress;
    /**
     * Kind of entry as a raw int; this class defines no allowed values and accepts any number.
     */
    private int music_type;
    /**
     * False until set. Its getter uses the is- prefix, so it reads as isCourse_is_free rather than
     * a get- name.
     */
    private boolean course_is_free;
    private String task_token;
    /**
     * Accessor names mirror the field names, underscores included, so code that finds a property
     * by name must use these exact spellings.
     */
    public String getAlbum_price() {
        return album_price;
    }

    public void setAlbum_price(String album_price) {
        this.album_price = album_price;
    }

    public String getAlbum_token() {
        return album_token;
    }

    public void setAlbum_token(String album_token) {
        this.album_token = album_token;
    }

    public String getAlbum_cover() {
        return album_cover;
    }

    public void setAlbum_cover(String album_cover) {
        this.album_cover = album_cover;
    }

    public String getMusic_token() {
        return music_token;
    }

    public void setMusic_token(String music_token) {
        this.music_token = music_token;
    }

    public String getMusic_cover() {
        return music_cover;
    }

    public void setMusic_cover(String music_cover) {
        this.music_cover = music_cover;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_author() {
        return music_author;
    }

    public void setMusic_author(String music_author) {
        this.music_author = music_author;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getMusic_size() {
        return music_size;
    }

    public void setMusic_size(String music_size) {
        this.music_size = music_size;
    }

    public String getMusic_seconds() {
        return music_seconds;
    }

    public void setMusic_seconds(String music_seconds) {
        this.music_seconds = music_seconds;
    }

    public long getCurrent_play_progress() {
        return current_play_progress;
    }

    public void setCurrent_play_progress(long current_play_progress) {
        this.current_play_progress = current_play_progress;
    }

    public int getMusic_type() {
        return music_type;
    }

    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    public boolean isCourse_is_free() {
        return course_is_free;
    }

    public void setCourse_is_free(boolean course_is_free) {
        this.course_is_free = course_is_free;
    }

    public String getMusic_lrc_url() {
        return music_lrc_url;
    }

    public String getTask_token() {
        return task_token;
    }

    public void setTask_token(String task_token) {
        this.task_token = task_token;
    }

    public void setMusic_lrc_url(String music_lrc_url) {
        this.music_lrc_url = music_lrc_url;
    }
}
