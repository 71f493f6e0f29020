/*
 * Callback contract with three events: playback start, position updates and completion.
 */
package com.garrenex.thethreeclassic.play.music;

public interface OnlyMainActivityPlayProgressListener {

    void startPlay();

    /**
     * 播放进度
     */
    void playProgress(long position);

    /**
     * 播放结束回调
     */
    void playComplete();
}
