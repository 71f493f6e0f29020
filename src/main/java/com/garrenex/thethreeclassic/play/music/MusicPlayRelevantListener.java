/*
 * Callback contract for prepared, started, position, completed, replay requested and buffer
 * progress events, with no MediaPlayer argument.
 */
package com.garrenex.thethreeclassic.play.music;

/**
 * 播放相关的监听类
 */
public interface MusicPlayRelevantListener {
    void playPrepareOk();
    /**
     * 开始播放
     */
    void startPlayMusic();

    /**
     * 播放进度回调
     */
    void playProgress(long position);

    void playComplete();
    /**
     * 重新播放
     */
    void againPlay();
    /**
     * 缓冲进度回调
     */
    void bufferAndProgress(int progress);
}
