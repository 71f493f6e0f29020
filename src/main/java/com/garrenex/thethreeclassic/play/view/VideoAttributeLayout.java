package com.garrenex.thethreeclassic.play.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;

/**
 * Overlay for a gesture on the video: an icon, a 0..100 percent bar (brightness, volume, seek) and,
 * for a seek, the time; it hides itself a second after the last update.
 */
public class VideoAttributeLayout extends LinearLayout {
    private final ImageView ivIcon;
    private final ProgressBar pbPercent;
    private final TextView tvTime;
    private final Runnable hide = () -> setVisibility(GONE);

    public VideoAttributeLayout(Context context) {
        this(context, null);
    }

    public VideoAttributeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        ivIcon = new ImageView(context);
        tvTime = new TextView(context);
        tvTime.setTextColor(Color.WHITE);
        pbPercent = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        pbPercent.setMax(100);
        addView(ivIcon);
        addView(tvTime);
        addView(pbPercent, new LayoutParams(TextViewUtils.dp2px(context, 120), LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setImageResource(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setProgress(int percent) {
        pbPercent.setProgress(percent);
    }

    public void setTvTime(String time) {
        tvTime.setText(time);
    }

    /** Shows icon, bar and time (a seek). */
    public void showProgressDialog() {
        tvTime.setVisibility(VISIBLE);
        showFor();
    }

    /** Shows icon and bar (brightness or volume). */
    public void show() {
        tvTime.setVisibility(GONE);
        showFor();
    }

    private void showFor() {
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }
}
