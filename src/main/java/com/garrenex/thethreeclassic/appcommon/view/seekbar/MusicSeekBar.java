/*
 * Wraps the platform seek bar listener in one internal listener. That listener flips canUpdate
 * around a user drag and forwards each event to an optional OnSeekChangeListener. Player code
 * pushes the position through setCurrentProgress, which does nothing during a drag, so the thumb
 * does not jump away from the user's finger.
 */
package com.garrenex.thethreeclassic.appcommon.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Playback seek bar (max 100 unless set). While the user drags, canUpdate is false and the player's
 * setCurrentProgress calls are ignored until the drag ends.
 */
public class MusicSeekBar extends AppCompatSeekBar {
    private boolean canUpdate = true;
    private OnSeekChangeListener listener;

    public interface OnSeekChangeListener {
        void onProgressChanged(MusicSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(MusicSeekBar seekBar);

        void onStopTrackingTouch(MusicSeekBar seekBar);
    }

    public MusicSeekBar(Context context) {
        this(context, null);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnSeekBarChangeListener again elsewhere would replace this wrapper and stop
        // canUpdate from toggling. Register through setOnSeekChangeListener instead.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(MusicSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                canUpdate = false;
                if (listener != null) listener.onStartTrackingTouch(MusicSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                canUpdate = true;
                if (listener != null) listener.onStopTrackingTouch(MusicSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Lets a caller block or allow updates by hand. The next drag start or end sets the flag
     * again.
     */
    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public void setCurrentProgress(float progress) {
        // The float is truncated, so 42.9 sets 42. SeekBar itself bounds values that fall outside
        // the bar's range.
        if (canUpdate) setProgress((int) progress);
    }

    public void setSecondProgress(int progress) {
        // Secondary progress is not gated by canUpdate, so it keeps updating during a drag.
        setSecondaryProgress(progress);
    }
}
