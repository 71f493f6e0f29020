/*
 * Models an album detail result as a tree. The outer object carries counts, a price string and a
 * buy flag, one nested AlbumInfoBean with the album's descriptive data, and a list of
 * AlbumCourseBean entries. AlbumInfoBean in turn holds a list of AlbumIntroduceBean items, each a
 * type string with a list of text lines. Only getters and setters move data, and no method derives
 * or checks values. Lists are stored and returned as the same references passed in.
 */
package com.garrenex.thethreeclassic.play.bean;

import java.util.List;

public class AlbumDetailBean {
    /**
     * The outer object and AlbumInfoBean each declare their own album_total_num, and nothing here
     * keeps the two equal.
     */
    private int album_total_num;
    private int album_current_num;
    /**
     * Price is text, not a number, so any arithmetic or formatting has to parse it first.
     */
    private String album_price;
    private boolean buy_status;
    private AlbumInfoBean album_info;
    /**
     * The setter stores the caller's list reference directly, so changes made through the list
     * returned by getAlbum_course are seen by every holder of this object. It stays null until
     * set.
     */
    private List<AlbumCourseBean> album_course;

    public int getAlbum_total_num() {
        return album_total_num;
    }

    public void setAlbum_total_num(int album_total_num) {
        this.album_total_num = album_total_num;
    }

    public int getAlbum_current_num() {
        return album_current_num;
    }

    public void setAlbum_current_num(int album_current_num) {
        this.album_current_num = album_current_num;
    }

    public String getAlbum_price() {
        return album_price;
    }

    public void setAlbum_price(String album_price) {
        this.album_price = album_price;
    }

    public boolean isBuy_status() {
        return buy_status;
    }

    public void setBuy_status(boolean buy_status) {
        this.buy_status = buy_status;
    }

    public AlbumInfoBean getAlbum_info() {
        return album_info;
    }

    public void setAlbum_info(AlbumInfoBean album_info) {
        this.album_info = album_info;
    }

    public List<AlbumCourseBean> getAlbum_course() {
        return album_course;
    }

    public void setAlbum_course(List<AlbumCourseBean> album_course) {
        this.album_course = album_course;
    }

    /**
     * Static nested class, so it can be created without an outer AlbumDetailBean instance.
     */
    public static class AlbumInfoBean {
        private String album_token;
        private String album_title;
        private String album_subtitle;
        private String album_small_cover;
        private String album_large_cover;
        private int album_total_num;
        private int album_course_num;
        /**
         * The study count is a String, while the course and comment counts beside it are ints.
         */
        private String album_study_num;
        private int album_comment_num;
        private String album_share_url;
        /**
         * Introduction blocks are kept in the order the list holds them, and the field is null
         * until setAlbum_content is called.
         */
        private List<AlbumIntroduceBean> album_content;

        public String getAlbum_share_url() {
            return album_share_url;
        }

        public void setAlbum_share_url(String album_share_url) {
            this.album_share_url = album_share_url;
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

        public String getAlbum_subtitle() {
            return album_subtitle;
        }

        public void setAlbum_subtitle(String album_subtitle) {
            this.album_subtitle = album_subtitle;
        }

        public String getAlbum_small_cover() {
            return album_small_cover;
        }

        public void setAlbum_small_cover(String album_small_cover) {
            this.album_small_cover = album_small_cover;
        }

        public String getAlbum_large_cover() {
            return album_large_cover;
        }

        public void setAlbum_large_cover(String album_large_cover) {
            this.album_large_cover = album_large_cover;
        }

        public int getAlbum_total_num() {
            return album_total_num;
        }

        public void setAlbum_total_num(int album_total_num) {
            this.album_total_num = album_total_num;
        }

        public int getAlbum_course_num() {
            return album_course_num;
        }

        public void setAlbum_course_num(int album_course_num) {
            this.album_course_num = album_course_num;
        }

        public String getAlbum_study_num() {
            return album_study_num;
        }

        public void setAlbum_study_num(String album_study_num) {
            this.album_study_num = album_study_num;
        }

        public int getAlbum_comment_num() {
            return album_comment_num;
        }

        public void setAlbum_comment_num(int album_comment_num) {
            this.album_comment_num = album_comment_num;
        }

        public List<AlbumIntroduceBean> getAlbum_content() {
            return album_content;
        }

        public void setAlbum_content(List<AlbumIntroduceBean> album_content) {
            this.album_content = album_content;
        }
    }

    /**
     * Public fields with no accessors. content may be null, and nothing here limits which type
     * values appear.
     */
    public static class AlbumIntroduceBean {
        public String type;
        public List<String> content;
    }
}
