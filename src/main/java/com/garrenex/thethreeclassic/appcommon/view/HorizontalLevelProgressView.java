/*
 * Draws a horizontal progress bar as two round-capped lines: a full-length track in the default
 * colour, and a filled segment whose end point follows progress from 0 to 100, optionally with a
 * gradient shader and with a cursor bitmap drawn near its end. init must run before the first
 * draw, since it creates both paints, and before layout, since onSizeChanged reads lineLength.
 * setProgress drives progress through a ValueAnimator whose every frame calls invalidate. The
 * configuration setters return this so calls can be chained.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;
import com.garrenex.thethreeclassic.common.tool.utils.BitMapUtils;

public class HorizontalLevelProgressView extends View {

    private int width, height;
    private Context mContext;
    private int marginLeft;
    //画笔颜色，
    private int paintColor = Color.parseColor("#df0781");
    //画笔默认颜色
    private int defaultColor = Color.parseColor("#e1e1e1");
    //画笔宽度
    private float paintWidth;
    //画笔
    private Paint paint;
    //另外一只画笔
    private Paint mPaint;
    //初始线条X坐标
    private int startX;
    //结束x坐标
    private int endX;
    //百分比
    private float progress;
    private float currentProgress;
    //线条长度
    private float lineLength;
    //计算后录播部分的长度
    private float length;
    //是否有游标
    private boolean hasCursor = false;
    //游标图片
    private Bitmap cursorBitmap;
    private int cursorWidth;
    private int cursorHeight;
    private boolean isAlwaysFromZero = true;
    private  boolean isGraduaShader = false;
    private int startGradualColor;
    private int endGradualColor;
    /**
     * Animation length in milliseconds for each setProgress call.
     */
    private int durationTime = 3000;
    private ValueAnimator valueAnimator;

    public HorizontalLevelProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Pixel offset subtracted from the cursor's x position.
        marginLeft = TextViewUtils.init().getDimensionPixelSize(mContext, R.dimen.margin_030);
    }

    /**
     * color and defalutColor are colour resource ids; paintWidth and lineLength are used as
     * pixels.
     */
    public HorizontalLevelProgressView init(int color, int defalutColor, int paintWidth, int lineLength) {
        this.paintColor = getResources().getColor(color);
        this.defaultColor = getResources().getColor(defalutColor);
        this.paintWidth = paintWidth;
        this.lineLength = lineLength;
        initPaint();
        return this;
    }

    public HorizontalLevelProgressView setCursorInfo(Bitmap bitmap, int width, int height) {
        hasCursor = true;
        cursorBitmap = bitmap;
        cursorWidth = width;
        cursorHeight = height;
        return this;
    }

    public HorizontalLevelProgressView setCursorInfo(int bitmapRes, int width, int height) {
        hasCursor = true;
        cursorBitmap = BitmapFactory.decodeResource(mContext.getResources(),bitmapRes);
        cursorWidth = width;
        cursorHeight = height;
        return this;
    }

     /**
      * Makes each new animation start from the previous target instead of from zero.
      */
     public  HorizontalLevelProgressView setAccumulationPattern(){
        this.isAlwaysFromZero = false;
        return this;
     }

     public HorizontalLevelProgressView setDurationTime(int time){
         durationTime = time;
         return this;
     }
//设置油渐变色
     public HorizontalLevelProgressView setStartAndEndColor(int startColor,int endColor){
        isGraduaShader = true;
         startGradualColor = getResources().getColor(startColor);
         endGradualColor   = getResources().getColor(endColor);
         return this;
     }


    private void initPaint() {
        //默认画笔
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(defaultColor);
        paint.setStrokeWidth(paintWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        //改变的画笔
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(paintColor);
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
    }

    /**
     * The horizontal extent comes from lineLength, not from the new width w. Starting at
     * paintWidth leaves more room than the half stroke that a round cap adds before the start
     * point.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = (int) lineLength;
        height = h;
        startX = (int) paintWidth;
        endX = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制默认线条
        length = endX*progress/100+startX - progress/100*startX;
        canvas.drawLine(startX, height / 2, endX, height / 2, paint);
        if(isGraduaShader){
        // The gradient spans from startX to the current end, so its full colour range always fits
        // inside the filled part.
        Shader shader = new LinearGradient(startX,0,length,height,startGradualColor,endGradualColor, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
        }
        canvas.drawLine(startX, height / 2, length, height / 2, mPaint);
        if (hasCursor) {
            Paint changeBitmapPaint = new Paint();
            // The cursor is resized on every draw and placed at the top, with its left edge at x =
            // startX + length - marginLeft.
            Bitmap bitmap = BitMapUtils.init().changeBitmapSize(cursorBitmap, cursorWidth, cursorHeight);
            canvas.drawBitmap(bitmap, startX + length - marginLeft, 0, changeBitmapPaint);
        }
    }


    public void setProgress(float currentProgress) {
        // A running animation is cancelled, so only the newest one writes progress.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (isAlwaysFromZero) {
            valueAnimator = ValueAnimator.ofFloat(0, currentProgress);
        } else {
            valueAnimator = ValueAnimator.ofFloat(this.currentProgress, currentProgress);
        }
        // The target is stored before the animation runs. In accumulation mode, an interrupted
        // animation is therefore followed by one that starts from this target, not from the value
        // drawn at the time. Example: setProgress(40), then setProgress(70) midway, animates from
        // 40 to 70.
        this.currentProgress = currentProgress;
        valueAnimator.setDuration(durationTime);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }
}
