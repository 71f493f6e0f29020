/*
 * Base dialog that records its context and the screen height when it is built, and offers two ways
 * to appear. showAnimation shows the dialog and slides a given container from screenHeight down to
 * 0 on translationY. showAnimY instead relies on a window animation style and gravity.
 * dismissAnimation plays the slide in reverse and dismisses once it ends. Subclasses report button
 * presses through DialogClickCallBack as string keys. Every constructor casts the context to
 * Activity, so it must be one.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.common.tool.utils.MeasureUtils;

public class BaseDialog extends Dialog {
    protected Context mContext;
    protected DialogClickCallBack callBack;
    /**
     * Used as the translationY distance, so the container starts or ends a full screen height
     * below its resting place.
     */
    protected int screenHeight;
    public static final int TYPE_BOTTOM_Y = 1;
    public static final int TYPE_CENTER_Y = 2;

    /**
     * Receives a string key naming the pressed item; the subclasses here send "know", "cancel" or
     * "confirm".
     */
    public interface DialogClickCallBack {
        void clickItem(String type);
    }

    public BaseDialog(@NonNull Context context) {
        // Delegates with the customerDialog theme; the two assignments after it repeat what the
        // themed constructor already did.
        this(context, R.style.customerDialog);
        this.mContext = context;
        screenHeight = MeasureUtils.init().getPhoneScreenHeight((Activity) mContext);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        screenHeight = MeasureUtils.init().getPhoneScreenHeight((Activity) mContext);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        screenHeight = MeasureUtils.init().getPhoneScreenHeight((Activity) mContext);
    }

    public void setDialogClickCallBack(DialogClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A touch counts as outside only when it lies beyond the decor view's edges by more than the
     * scaled window touch slop. With slop 16 and width 800, x = -10 is inside, while x = 820 is
     * outside because 820 > 816.
     */
    protected boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    /**
     * 弹出底部视图 使用动画
     */
    public void showAnimation(ViewGroup containerView) {
        // Shows first so the container is attached before the animator starts moving it, from
        // screenHeight to 0 over 500 ms.
        super.show();
        //根据屏幕高度设置初始Y轴位置
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerView, "translationY", screenHeight, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 弹出对话框 上下左右居中
     */
    public void showAnimY(int type) {
        // Returns without showing when there is no context or the Activity is finishing, so no
        // window is added to an Activity that is going away.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        // 底部或中间弹出
        if (type == TYPE_BOTTOM_Y || type == TYPE_CENTER_Y) {
            getWindow().setWindowAnimations(R.style.CustomDialog_AnimationY); //添加动画
        }
        if (type == TYPE_BOTTOM_Y) {
            // 底部出现
            getWindow().setGravity(Gravity.BOTTOM); //可设置dialog的位置
        } else if (type == TYPE_CENTER_Y) {
            // 中间出现
            getWindow().setGravity(Gravity.CENTER);
        }
        super.show();
    }


    /**
     * 隐藏底部视图 使用动画
     */
    public void dismissAnimation(final ViewGroup containerView) {
        //根据屏幕高度设置最后Y轴位置
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerView, "translationY", 0, screenHeight);
        animator.setDuration(500);
        animator.start();
        // The dialog stays open until the slide ends, so the content visibly leaves before the
        // window closes.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismisses only for a live Activity context; otherwise the dialog stays open with
                // its container moved off screen.
                if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                    BaseDialog.this.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
