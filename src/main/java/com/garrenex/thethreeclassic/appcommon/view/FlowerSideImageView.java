/*
 * Draws an ImageView's drawable with shaped corners. The drawable is first scaled to cover the
 * view and painted into an offscreen bitmap. A mask bitmap of rounded rectangles is then
 * composited over it with DST_IN, which keeps image pixels only where the mask is opaque. The mask
 * is built lazily and cached, the masked result is held through a weak reference, and invalidate
 * discards both so the next draw rebuilds them at the current size. The corner radius and shape
 * type come from the FlowerImageView XML attributes.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrenex.thethreeclassic.appcommon.R;

import java.lang.ref.WeakReference;

/***
 *    用遮罩绘制圆角的图片
 */
public class FlowerSideImageView extends AppCompatImageView {

    // 圆角大小默认值
    private static final int BODER_RADIUS_DEFAULT = 10;
    /**
     * These values match the integers read from the flowerType attribute; any other value takes
     * the non-bottom branch in getBitmap.
     */
    public static final int TYPE_NEED_BOTTOM = 0;
    public static final int TYPE_NO_BOTTOM = 1;
    // 圆角大小
    private int mBorderRadius;
    private Paint mPaint;
    private Bitmap mMaskBitmap;
    private WeakReference<Bitmap> mWeakBitmap;
    /**
     * DST_IN keeps the already-drawn image scaled by the mask's alpha, so transparent mask areas
     * become transparent in the result.
     */
    private Xfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private int type;


    public FlowerSideImageView(Context context) {
        this(context, null);
    }

    public FlowerSideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowerSideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable
                .FlowerImageView);
        // The default of 10 is used as raw pixels, since getDimensionPixelSize returns a fallback
        // value unconverted.
        mBorderRadius = ta.getDimensionPixelSize(R.styleable
                .FlowerImageView_flowerRadius, BODER_RADIUS_DEFAULT);
        type = ta.getInt(R.styleable.FlowerImageView_flowerType, TYPE_NEED_BOTTOM);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The weak reference lets the garbage collector reclaim the rendered bitmap; a cleared or
        // recycled bitmap sends drawing back through the rebuild.
        Bitmap bitmap = mWeakBitmap == null ? null : mWeakBitmap.get();
        if (bitmap == null || bitmap.isRecycled()) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // 创建bitmap
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvasDrawable = new Canvas(bitmap);
                // The larger of the two ratios makes the drawable cover the whole view from the
                // top-left corner, and whatever spills past the right or bottom edge is cut off.
                // Example: a 200x100 view with a 50x50 drawable gives scale max(4, 2) = 4, bounds
                // of 200x200, and the bottom 100 px lie outside the bitmap.
                float scale = Math.max(getWidth() * 1.0f / intrinsicWidth, getHeight() * 1.0f / intrinsicHeight);
                //  拉伸图片
                drawable.setBounds(0, 0, (int) (scale * intrinsicWidth), (int) (scale * intrinsicHeight));
                drawable.draw(canvasDrawable);
                // 设置遮罩
                if (mMaskBitmap == null || mMaskBitmap.isRecycled()) {
                    mMaskBitmap = getBitmap();
                }
                // Reset clears any leftover paint state before the mask settings are applied, so
                // only DST_IN and unfiltered sampling affect the mask pass.
                mPaint.reset();
                mPaint.setFilterBitmap(false);
                mPaint.setXfermode(mXfermode);
                // 绘制遮罩
                canvasDrawable.drawBitmap(mMaskBitmap, 0, 0, mPaint);
                mWeakBitmap = new WeakReference<Bitmap>(bitmap);
                canvas.drawBitmap(bitmap, 0, 0, null);
                mPaint.setXfermode(null);
            }
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The transfer mode is cleared so the final draw onto the view's canvas uses normal
        // source-over blending.
        mPaint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        bitmap.recycle();
    }

    @Override
    public void invalidate() {
        // Dropping both caches here makes an image or size change, followed by invalidate, produce
        // a new mask and a new render at the current dimensions.
        mWeakBitmap = null;
        if (mMaskBitmap != null) {
            mMaskBitmap.recycle();
            mMaskBitmap = null;
        }
        super.invalidate();
    }

    /**
     * Returns null on any allocation failure: the inner catch handles exceptions, and the outer
     * one also covers errors such as running out of memory.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        try {
            try {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (bitmap == null) return null;
        } catch (Throwable t) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        // 画圆角
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);// 设置为不透明,Xfermode仅对不透明区域起作用,所以其实不用设置成黑色
        // TYPE_NEED_BOTTOM draws the union of a band inset by the radius from top and bottom and a
        // band inset from left and right, so a radius-sized square is cut from every corner.
        // Otherwise the first band reaches the bottom edge, so only the top corners are cut.
        if (type == TYPE_NEED_BOTTOM) {
            RectF topRectF = new RectF(0, mBorderRadius, getWidth(), getHeight() - mBorderRadius);
            canvas.drawRoundRect(topRectF, mBorderRadius, mBorderRadius, paint);
            RectF sideRectF = new RectF(mBorderRadius, 0, getWidth() - mBorderRadius, getHeight());
            canvas.drawRoundRect(sideRectF, mBorderRadius, mBorderRadius, paint);
        } else {
            RectF topRectF = new RectF(0, mBorderRadius, getWidth(), getHeight());
            canvas.drawRoundRect(topRectF, mBorderRadius, mBorderRadius, paint);
            RectF sideRectF = new RectF(mBorderRadius, 0, getWidth() - mBorderRadius, getHeight());
            canvas.drawRoundRect(sideRectF, mBorderRadius, mBorderRadius, paint);
        }

        return bitmap;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}
