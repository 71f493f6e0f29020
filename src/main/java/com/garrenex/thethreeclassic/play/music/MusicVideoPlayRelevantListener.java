/*
 * Callback contract for preparation, start, position, completion, replay and buffering; completion
 * and buffering also receive the MediaPlayer.
 */
package com.garrenex.thethreeclassic.play.music;

import android.media.MediaPlayer;

public interface MusicVideoPlayRelevantListener {

    void playPrepareOk();

    void startPlayMusic();

    void playProgress(long position);

    void playComplete(MediaPlayer mediaPlayer);

    /**
     * 重新播放
     */
    void againPlay();

    void bufferAndProgress(MediaPlayer mp, int progress);
}
