/*
 * Draws a fixed red shape made of two overlapping filled rounded rectangles. It draws nothing else
 * and takes no input, so the shape's size and place come only from the constants in onDraw.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class MyImageView extends View {
    /**
     * The paint is reused on every draw, and onDraw sets all of its properties again each time.
     */
    Paint paint = new Paint();
    Path path = new Path(); //创建一个path对象

    public MyImageView(Context context) {
        super(context);

    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The drawRoundRect overload with float coordinates exists only from API 21 onward.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置画笔
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
        //绘制矩形框
        canvas.drawRoundRect(100,100,400,200,20,20,paint);
        canvas.drawRoundRect(120,80,380,220,20,20,paint);
    }

}
