/*
 * Callback contract for playback start, position, completion, finished preparation and buffer
 * percent, with the MediaPlayer passed to two callbacks.
 */
package com.garrenex.thethreeclassic.play.music;

import android.media.MediaPlayer;

public interface LockMusicProgressListener {
    void startPlayMusic();

    /**
     * 播放进度回调
     */
    void playProgress(long position);

    /**
     * 播放结束时回调
     */
    void playComplete(MediaPlayer mediaPlayer);

    void playPrepareOk();


    /**
     * 播放缓冲部分回调
     */
    void bufferAndProgress(MediaPlayer mediaPlayer, int bufferPercent);
}
