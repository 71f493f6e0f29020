/*
 * Draws a horizontal row of star drawables: lightCount filled stars followed by darkCount empty
 * ones, each starWidth by starHeight and separated by starDistance pixels. The spacing and both
 * drawables come from the RatingBar styleable attributes at construction. The counts and star
 * size, set through the setters, feed both onMeasure, which sizes the view to fit the row exactly,
 * and onDraw, which places each star by its index. After the stars, a rectangle overlay is painted
 * with paint across starMark stars, as whole stars plus a fraction rounded to tenths.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garrenex.thethreeclassic.appcommon.R;

public class StarBar extends View {
    private int starDistance = 0; // 星星之间的距离
    private int starHeight = 20; // 星星的高度
    private int starWidth = 20; // 星星的宽度

    private Drawable starEmptyDrawable;

    private Drawable starFillDrawable;

    private float starMark = 0;

    /**
     * Filled stars are drawn first, so they occupy indices 0 to lightCount - 1.
     */
    private int lightCount = 0;

    /**
     * Defaults to five empty stars until setBarCount changes it.
     */
    private int darkCount = 5;
    private Paint paint;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starDistance = (int) mTypedArray.getDimension(R.styleable.RatingBar_starDistance, 0);
        starEmptyDrawable = mTypedArray.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = mTypedArray.getDrawable(R.styleable.RatingBar_starFill);
        mTypedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setBarCount(int fullCount, int markCount) {
        this.lightCount = markCount;
        // The empty count is the rest of the total; for example, setBarCount(5, 3) gives 3 filled
        // and 2 empty stars.
        this.darkCount = fullCount - markCount;
    }

    /**
     * @param starDistance px
     */
    public void setStarDistance(int starDistance) {
        this.starDistance = starDistance;
    }

    /**
     * 设置星星的宽高
     *
     * @param width
     * @param height
     */
    public void setStarWH(int width, int height) {
        this.starHeight = height;
        this.starWidth = width;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width covers n stars and the n - 1 gaps between them; for example, 5 stars of width
        // 20 with a distance of 4 give 5*20 + 4*4 = 116 pixels.
        setMeasuredDimension(starWidth * (lightCount + darkCount) + starDistance * (lightCount + darkCount - 1), starHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // If either drawable attribute is missing, nothing is drawn at all.
        if (starFillDrawable == null || starEmptyDrawable == null) return;
        for (int i = 0; i < lightCount; i++) {
            // Star i spans x = i*(distance+width) to that plus width; for example, with distance 4
            // and width 20, star 2 covers 48 to 68.
            starFillDrawable.setBounds(i * (starDistance + starWidth), 0, i * (starDistance + starWidth) + starWidth, starHeight);
            starFillDrawable.draw(canvas);
        }

        for (int i = lightCount; i < lightCount + darkCount; i++) {
            starEmptyDrawable.setBounds(i * (starDistance + starWidth), 0, i * (starDistance + starWidth) + starWidth, starHeight);
            starEmptyDrawable.draw(canvas);
        }
        // Each translate shifts the canvas one star slot, so every rectangle is drawn at the
        // origin of the current slot.
        if (starMark > 1f) {
            canvas.drawRect(0, 0, starWidth, starHeight, paint);
            if (starMark - (int) starMark == 0) {
                for (int i = 1; i < starMark; i++) {
                    canvas.translate(starDistance + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starHeight, paint);
                }
            } else {
                // For a starMark of 2.5, the first rect was already drawn, this loop adds one more
                // for star 2, and the partial rect follows.
                for (int i = 1; i < starMark - 1f; i++) {
                    canvas.translate(starDistance + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starHeight, paint);
                }
                canvas.translate(starDistance + starWidth, 0);
                // The fractional part is rounded to tenths: 0.46 becomes 0.5, filling half of
                // starWidth.
                canvas.drawRect(0, 0, Math.round((starMark - (int) starMark) * 10) * 1.0f / 10 * starWidth, starHeight, paint);
            }
        } else {
            // Marks of 1 or less fill a single slot proportionally, so 0.3 covers 30% of the first
            // star.
            canvas.drawRect(0, 0, starWidth * starMark, starHeight, paint);
        }
    }
}
