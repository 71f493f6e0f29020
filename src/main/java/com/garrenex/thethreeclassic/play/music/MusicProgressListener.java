/*
 * Callback contract for start, position, completion, preparation and buffering; completion and
 * buffering also receive the MediaPlayer that raised them.
 */
package com.garrenex.thethreeclassic.play.music;

import android.media.MediaPlayer;

public interface MusicProgressListener {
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
    void bufferAndProgress(MediaPlayer mp, int percent);
}
