/*
 * Implements every SeekBar.OnSeekBarChangeListener callback as an empty method, so a subclass can
 * override only the callbacks it needs.
 */
package com.garrenex.thethreeclassic.play.rewrite;

import android.widget.SeekBar;

public class OnSeekBarChangeListenerHelper implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
