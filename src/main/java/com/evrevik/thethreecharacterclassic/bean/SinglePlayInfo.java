package com.evrevik.thethreecharacterclassic.bean;

import java.io.Serializable;

/**
 * One course's detail (v2/szj/course/info, v2/szj/sound/info); passed between screens as the "data" extra.
 */
public class SinglePlayInfo implements Serializable {
    public String course_token;
    public String course_title;
    public String album_token;
    public boolean isrecord;
    public ContentInfo[] content_list;
    public Telling telling;
    public TtRead ttread;

    /** One page: a line of the text with its pinyin, translation and the user's recording. */
    public static class ContentInfo implements Serializable {
        public String content;
        public String pinyin;
        public String translation;
        public String user_record;
    }

    /** The funny explanation: its audio, cover, essay, lock state and what buying it costs. */
    public static class Telling implements Serializable {
        public boolean unlock;
        public String path;
        public String course_small_cover;
        public CourseContent[] course_content;
        public BuyInfo buy_info;
    }

    public static class BuyInfo implements Serializable {
        public String album_token;
        public String album_price_token;
        public String text;
        public String cover;
    }

    /** The follow-reading audio and its lyric URL. */
    public static class TtRead implements Serializable {
        public String path;
        public String lyric;
    }
}
