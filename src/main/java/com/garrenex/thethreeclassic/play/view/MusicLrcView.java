/*
 * Holds the parsed lines, the index of the highlighted line and a scroll offset in pixels. onDraw
 * places the rows lineHeight apart, centred on the offset, and each change of line animates the
 * offset to that line's row. A tap maps its y back to a row with the same geometry and asks the
 * listener before moving.
 */
package com.garrenex.thethreeclassic.play.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.garrenex.thethreeclassic.play.bean.LrcEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling lyric view: loads an .lrc file, highlights the line playing at updateTime(ms) and scrolls it
 * to the middle; a tap on a line offers that line's time to the OnPlayClickListener.
 */
public class MusicLrcView extends View {
    private final List<LrcEntry> lines = new ArrayList<>();
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int currentLine;
    private float offset;
    private long scrollDuration = 400;
    private ValueAnimator animator;
    private OnPlayClickListener onPlayClickListener;
    private float downY;

    public interface OnPlayClickListener {
        /** @return true when the click was handled and the view should move to the line */
        boolean onPlayClick(long time);
    }

    public MusicLrcView(Context context) {
        this(context, null);
    }

    public MusicLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Row spacing is 2.2 times the text size: e.g. 16 sp at a scale of 2 gives 32 px text and
        // 70.4 px rows.
        lineHeight = paint.getTextSize() * 2.2f;
    }

    public void setScrollDuration(long duration) {
        scrollDuration = duration;
    }

    public void setOnPlayClickListener(OnPlayClickListener listener) {
        onPlayClickListener = listener;
    }

    public void loadLrc(File file) {
        // reset cancels a running scroll and clears the lines first, so a file with no timed text
        // leaves an empty view.
        reset();
        lines.addAll(LrcEntry.parseLrc(file));
        invalidate();
    }

    public boolean hasLrc() {
        return !lines.isEmpty();
    }

    public void reset() {
        if (animator != null) animator.cancel();
        lines.clear();
        currentLine = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Highlights the last line whose time has come and scrolls to it.
     */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getTime() <= time) line = i;
        }
        // Skipping an unchanged line keeps each tick from restarting the animation.
        if (line == currentLine) return;
        currentLine = line;
        scrollTo(line * lineHeight);
    }

    private void scrollTo(float target) {
        if (animator != null) animator.cancel();
        // Starts from the current offset, so a cancelled scroll carries on from where it stopped.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(scrollDuration);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f - offset;
        for (int i = 0; i < lines.size(); i++) {
            paint.setColor(i == currentLine ? Color.parseColor("#E77F09") : Color.parseColor("#5C5C5B"));
            canvas.drawText(lines.get(i).getText(), getWidth() / 2f, centerY + i * lineHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without lyrics, touches get the default handling.
        if (!hasLrc()) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < lineHeight / 2) {
            int line = Math.round((event.getY() - getHeight() / 2f + offset) / lineHeight);
            if (line >= 0 && line < lines.size() && onPlayClickListener != null
                    && onPlayClickListener.onPlayClick(lines.get(line).getTime())) {
                // Moves the highlight only when the listener accepts the time.
                updateTime(lines.get(line).getTime());
            }
        }
        // Once lyrics exist, every event is consumed, so the view also receives the release that
        // follows a press.
        return true;
    }
}
