package com.garrenex.thethreeclassic.appcommon.others;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays an animation-list drawable frame by frame on an ImageView, reading the list by hand so each frame is
 * decoded only when shown. create() hands back one shared instance.
 */
public class FrameAnimationDrawable {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static FrameAnimationDrawable instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<int[]> frames = new ArrayList<>();
    private ImageView imageView;
    private boolean oneShot;
    private int index;

    public static FrameAnimationDrawable create() {
        if (instance == null) {
            instance = new FrameAnimationDrawable();
        }
        return instance;
    }

    public void animateRawManuallyFromXML(int drawableRes, ImageView imageView) {
        stopAnimation(false);
        this.imageView = imageView;
        try (XmlResourceParser parser = imageView.getContext().getResources().getXml(drawableRes)) {
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) continue;
                if ("animation-list".equals(parser.getName())) {
                    oneShot = parser.getAttributeBooleanValue(ANDROID_NS, "oneshot", false);
                } else if ("item".equals(parser.getName())) {
                    frames.add(new int[]{parser.getAttributeResourceValue(ANDROID_NS, "drawable", 0),
                            parser.getAttributeIntValue(ANDROID_NS, "duration", 100)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!frames.isEmpty()) showFrame.run();
    }

    private final Runnable showFrame = new Runnable() {
        @Override
        public void run() {
            if (imageView == null || frames.isEmpty()) return;
            int[] frame = frames.get(index);
            imageView.setImageResource(frame[0]);
            index++;
            if (index >= frames.size()) {
                if (oneShot) return;
                index = 0;
            }
            handler.postDelayed(this, frame[1]);
        }
    };

    /**
     * Stops the frames; clear also takes the last frame off the ImageView. Called off the main thread (an upload
     * callback dismissing its dialog), it does so on the main thread.
     */
    public void stopAnimation(boolean clear) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> stopAnimation(clear));
            return;
        }
        handler.removeCallbacks(showFrame);
        if (clear && imageView != null) imageView.setImageDrawable(null);
        imageView = null;
        frames.clear();
        index = 0;
    }
}
