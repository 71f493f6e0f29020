/*
 * VideoView whose size always fills the space its parent offers, ignoring the video's aspect
 * ratio.
 */
package com.evrevik.thethreecharacterclassic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 全屏播放VideoView
 */
public class MyVideoView extends VideoView {
    public MyVideoView(Context context) {
        super(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * getDefaultSize with a base of 0 returns the spec size for EXACTLY or AT_MOST and 0 for
     * UNSPECIFIED, so a 1080x1920 parent stretches the video to exactly that.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
