/*
 * Holds a user record, an array of album entries and an introduction link as public fields. It
 * implements Serializable so instances can be written out with Java serialization.
 */
package com.garrenex.thethreeclassic.play.bean;

import com.garrenex.thethreeclassic.appcommon.entity.UserInfo;

import java.io.Serializable;

public class IndexEntity implements Serializable {

    public UserInfo user_info;
    public AlbumInfo[] album_list;

    static public class AlbumInfo implements Serializable {

        public String album_token;                        //专辑id,
        public String album_title;                        //专辑名称,
        public String album_subtitle;                    //专辑副标题,
        public String teaching_video;                    //教学视频,
        public String song;                                //歌曲,
        public String lyric;                            //歌词文件,
        public String parent_video;                        //家长视频,
        public boolean unlock;                            //是否已解锁
    }

    /**
     * Introduce is an inner, non-static class, so each instance keeps a reference to its enclosing
     * IndexEntity, which is serialized along with it.
     */
    public class Introduce implements Serializable {
        public String url; //介绍页面地址,
        public String title; //标题
    }

    public Introduce introduce;
}
