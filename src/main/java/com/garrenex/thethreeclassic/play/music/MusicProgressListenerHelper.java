/*
 * No-op implementation of MusicProgressListener, so a caller can subclass it and override only the
 * callbacks it needs while the others do nothing.
 */
package com.garrenex.thethreeclassic.play.music;

import android.media.MediaPlayer;

public class MusicProgressListenerHelper implements MusicProgressListener {

    @Override
    public void startPlayMusic() {

    }

    @Override
    public void playProgress(long position) {

    }

    @Override
    public void playComplete(MediaPlayer mediaPlayer) {

    }

    @Override
    public void playPrepareOk() {

    }

    @Override
    public void bufferAndProgress(MediaPlayer mp, int percent) {

    }
}
