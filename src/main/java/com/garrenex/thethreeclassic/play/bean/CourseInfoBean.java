/*
 * Gathers the data for a single course: identifiers, titles and covers, a nested CourseMediaBean
 * for its media, and like, buy and audition flags. It also holds teacher and album details, a
 * ShareBean, and content kept as an untyped Gson JsonObject. Every value sits in a plain field
 * behind a getter and setter that neither converts nor checks it, so unset fields stay null, false
 * or 0. Callers reading course_content must extract and convert its members themselves, since
 * nothing here maps it to typed objects.
 */
package com.garrenex.thethreeclassic.play.bean;

import com.garrenex.thethreeclassic.payshare.ShareBean;
import com.google.gson.JsonObject;

import java.util.List;

public class CourseInfoBean {
    private String course_token;
    private String course_title;
    private String course_subtitle;
    private String course_small_cover;
    private String course_large_cover;
    /**
     * token is a separate field from course_token, with its own accessors, and nothing here ties
     * the two together.
     */
    private String token;
    private CourseMediaBean course_media;
    private String course_reading;
    /**
     * The like count is a String, so numeric use needs parsing and a plan for null or non-numeric
     * text.
     */
    private String course_like_num;
    /**
     * record_speed is also text, and nothing here checks that it holds a number.
     */
    private String record_speed;
    /**
     * Boolean getters add the is prefix to names that already start with is, giving isIs_like,
     * isIs_buy and isIs_audition.
     */
    private boolean is_like;
    private boolean is_buy;
    private boolean is_audition;

    private String teacher_name;
    private String teacher_ava_tar_url;
    private String teacher_intr;

    private String album_small_cover;
    private String album_large_cover;
    private String album_title;
    private String album_price;

    /**
     * These two int counters read 0 when never set, which cannot be told apart from a real zero.
     */
    private int album_study_course_num;
    private int album_total_num;
    /**
     * This field is separate from CourseMediaBean.lyric, and setting one does not change the
     * other.
     */
    private String course_lyric_path;  //歌词的存储路径


    /**
     * Share data comes from ShareBean in another package and is null until setShare is called.
     */
    private ShareBean share;


    /**
     * Kept as a Gson JsonObject rather than a typed bean, so its keys and value shapes are
     * whatever was stored. getCourse_content returns this same object, so edits to it change this
     * bean's content.
     */
    private JsonObject course_content;
    /**
     * A list of strings kept beside the content object; nothing here checks that its entries match
     * keys in course_content.
     */
    private List<String> course_content_sort;
    /**
     * The wildcard element type means items can be read only as Object, and nothing but null can
     * be added through this reference.
     */
    private List<?> course_courseware;

    /**
     * The accessors drop the is prefix of the field name, so they are isLocalData and setLocalData
     * rather than isIsLocalData.
     */
    public boolean isLocalData() {
        return isLocalData;
    }

    public void setLocalData(boolean localData) {
        isLocalData = localData;
    }

    /**
     * Declared after its accessors but otherwise an ordinary field: it is false until
     * setLocalData(true), and it is the only field named in camelCase.
     */
    private boolean isLocalData;


    public String getCourse_lyric_path() {
        return course_lyric_path;
    }

    public void setCourse_lyric_path(String course_lyric_path) {
        this.course_lyric_path = course_lyric_path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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

    public CourseMediaBean getCourse_media() {
        return course_media;
    }

    public void setCourse_media(CourseMediaBean course_media) {
        this.course_media = course_media;
    }

    public JsonObject getCourse_content() {
        return course_content;
    }

    public void setCourse_content(JsonObject course_content) {
        this.course_content = course_content;
    }


    public String getCourse_reading() {
        return course_reading;
    }

    public void setCourse_reading(String course_reading) {
        this.course_reading = course_reading;
    }

    public String getCourse_like_num() {
        return course_like_num;
    }

    public void setCourse_like_num(String course_like_num) {
        this.course_like_num = course_like_num;
    }

    public String getRecord_speed() {
        return record_speed;
    }

    public void setRecord_speed(String record_speed) {
        this.record_speed = record_speed;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isIs_buy() {
        return is_buy;
    }

    public void setIs_buy(boolean is_buy) {
        this.is_buy = is_buy;
    }

    public boolean isIs_audition() {
        return is_audition;
    }

    public void setIs_audition(boolean is_audition) {
        this.is_audition = is_audition;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_ava_tar_url() {
        return teacher_ava_tar_url;
    }

    public void setTeacher_ava_tar_url(String teacher_ava_tar_url) {
        this.teacher_ava_tar_url = teacher_ava_tar_url;
    }

    public String getTeacher_intr() {
        return teacher_intr;
    }

    public void setTeacher_intr(String teacher_intr) {
        this.teacher_intr = teacher_intr;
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

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public String getAlbum_price() {
        return album_price;
    }

    public void setAlbum_price(String album_price) {
        this.album_price = album_price;
    }

    public int getAlbum_study_course_num() {
        return album_study_course_num;
    }

    public void setAlbum_study_course_num(int album_study_course_num) {
        this.album_study_course_num = album_study_course_num;
    }

    public int getAlbum_total_num() {
        return album_total_num;
    }

    public void setAlbum_total_num(int album_total_num) {
        this.album_total_num = album_total_num;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public List<String> getCourse_content_sort() {
        return course_content_sort;
    }

    public void setCourse_content_sort(List<String> course_content_sort) {
        this.course_content_sort = course_content_sort;
    }

    public List<?> getCourse_courseware() {
        return course_courseware;
    }

    public void setCourse_courseware(List<?> course_courseware) {
        this.course_courseware = course_courseware;
    }

    /**
     * Static nested holder for the media entry: an int style plus path, size, seconds and lyric.
     * Size and seconds are stored as text, so they need parsing before any numeric use.
     */
    public static class CourseMediaBean {
        private int style;
        private String path;
        private String size;
        private String seconds;
        private String lyric;

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSeconds() {
            return seconds;
        }

        public void setSeconds(String seconds) {
            this.seconds = seconds;
        }

        public String getLyric() {
            return lyric;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }
    }

}
