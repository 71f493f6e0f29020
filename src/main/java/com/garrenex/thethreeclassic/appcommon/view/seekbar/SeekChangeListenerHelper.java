/*
 * No-op implementation of all three OnSeekChangeListener callbacks, so an anonymous subclass
 * overrides only the ones it needs.
 */
package com.garrenex.thethreeclassic.appcommon.view.seekbar;

/**
 * Empty MusicSeekBar listener: override only the callbacks needed.
 */
public class SeekChangeListenerHelper implements MusicSeekBar.OnSeekChangeListener {
    @Override
    public void onProgressChanged(MusicSeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(MusicSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(MusicSeekBar seekBar) {
    }
}
