/*
 * Callback contract that delivers one CourseInfoResultBean holding the data used for playback.
 */
package com.garrenex.thethreeclassic.play.music;

import com.garrenex.thethreeclassic.play.bean.CourseInfoResultBean;

public interface MusicRequestDataListener {
    /**
     * 获取播放相关数据
     */
    void playRelevantData(CourseInfoResultBean courseInfoResultBean);
}
