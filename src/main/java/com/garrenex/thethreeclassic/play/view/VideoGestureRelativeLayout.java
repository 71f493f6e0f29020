/*
 * Feeds every touch to a GestureDetector whose callbacks forward to the VideoGestureListener.
 * onTouchEvent itself only reports the end of a seek and clears scrollMode on release or cancel.
 * scrollMode is reset on each down and set at the first scroll, so later moves keep that kind even
 * if the finger turns.
 */
package com.garrenex.thethreeclassic.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Turns touches on the video into gestures: a vertical swipe on the left half is brightness, on the
 * right half volume, a horizontal swipe is a seek (ended by onEndFF_REW when the finger lifts); single
 * and double taps. A swipe keeps the kind decided at its first move.
 */
public class VideoGestureRelativeLayout extends RelativeLayout {
    /**
     * Kinds of swipe held in scrollMode; NONE means no move has been sorted since the last down.
     */
    private static final int NONE = 0, BRIGHTNESS = 1, VOLUME = 2, FF_REW = 3;
    private VideoGestureListener listener;
    private int scrollMode = NONE;
    private final GestureDetector detector;

    public interface VideoGestureListener {
        void onBrightnessGesture(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY);

        void onVolumeGesture(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY);

        void onFF_REWGesture(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY);

        void onSingleTapGesture(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onDown(MotionEvent e);

        void onEndFF_REW(MotionEvent e);
    }

    public VideoGestureRelativeLayout(Context context) {
        this(context, null);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollMode = NONE;
                if (listener != null) listener.onDown(e);
                // Returning true from onDown lets the detector go on to report the scrolls and
                // taps of this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With no down event from the detector, the move is ignored.
                if (listener == null || e1 == null) return false;
                if (scrollMode == NONE) {
                    // The swipe counts as horizontal only when the x distance from the down point
                    // is strictly greater: a move 30 px across and 30 px down is vertical. The
                    // half of the view is chosen by where the finger went down.
                    if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) scrollMode = FF_REW;
                    else scrollMode = e1.getX() < getWidth() / 2f ? BRIGHTNESS : VOLUME;
                }
                // distanceX and distanceY are the detector's distances since its previous scroll
                // report, passed on unchanged.
                if (scrollMode == FF_REW) listener.onFF_REWGesture(e1, e2, distanceX, distanceY);
                else if (scrollMode == BRIGHTNESS) listener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                else listener.onVolumeGesture(e1, e2, distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTapGesture(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTapGesture(e);
                return true;
            }
        });
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Checked before scrollMode is cleared below, so a seek's end is reported once, with the
        // releasing event.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrollMode == FF_REW && listener != null) {
            listener.onEndFF_REW(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) scrollMode = NONE;
        // Returning true keeps the rest of each gesture coming to this view after the down.
        return true;
    }
}
