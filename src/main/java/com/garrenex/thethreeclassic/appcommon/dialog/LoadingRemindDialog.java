/*
 * Modal loading indicator with a frame animation. The constructor inflates the binding and gives
 * the window a transparent background. All three show methods apply the same checks: they do
 * nothing when the context is null, the Activity is finishing or the dialog is already showing.
 * Otherwise they start the frame animation on loadingIv and show the dialog. The back key is
 * ignored, and dismiss stops the animation before closing.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.databinding.DialogAppCommonLoadingBinding;
import com.garrenex.thethreeclassic.appcommon.others.FrameAnimationDrawable;

/**
 * 加载提示弹窗
 */
public class LoadingRemindDialog extends Dialog {
    private Context mContext;
    DialogAppCommonLoadingBinding mBinding;

    public LoadingRemindDialog(@NonNull Context context) {
        // Defaults to TransparentDialogStyle.
        this(context, R.style.TransparentDialogStyle);
    }

    public LoadingRemindDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and without attaching; setContentView then places the root in
        // the dialog window.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_app_common_loading, null, false);
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void showLoading() {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        // The isShowing check stops repeated calls from restarting the animation or calling show()
        // again.
        if (!isShowing()) {
            FrameAnimationDrawable.create().animateRawManuallyFromXML(R.drawable.bg_loading_animation, mBinding.loadingIv);

            show();
        }
    }

    public void showLoading(String tip) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (!isShowing()) {
            // The tip is set only when the dialog is not yet visible, so a call while it is
            // showing leaves the old text in place.
            mBinding.tvTip.setText(tip);
            FrameAnimationDrawable.create().animateRawManuallyFromXML(R.drawable.bg_loading_animation, mBinding.loadingIv);
            show();
        }
    }

    public void showNoTipLoading() {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        if (!isShowing()) {
            // Hides tvTip, and none of the show methods sets it visible again on this instance.
            mBinding.tvTip.setVisibility(View.GONE);
            FrameAnimationDrawable.create().animateRawManuallyFromXML(R.drawable.bg_loading_animation, mBinding.loadingIv);
            show();
        }
    }


    /**
     * Left empty so the back key cannot close the indicator; only dismiss() removes it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void dismiss() {
        // Stops the frame animation first, so it does not keep running after the window is gone.
        FrameAnimationDrawable.create().stopAnimation(true);
        super.dismiss();
    }
}
