/*
 * Builds a reminder dialog from a data-bound layout that shows either one acknowledge button or a
 * cancel/confirm pair, chosen once by the type given to the constructor. The layout is inflated in
 * the constructor, so callers can fill the icon, title and texts through setDialogData before
 * calling show(). Each button passes a fixed string ("know", "cancel" or "confirm") to the
 * callBack inherited from BaseDialog, if one is set, and then dismisses. setClickOutSideNoDissmiss
 * turns off dismissal both by outside touch and by the back key.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.databinding.DialogTopicRemindBinding;

public class TopicRemindDialog extends BaseDialog {


    private DialogTopicRemindBinding mBinding;

    /**
     * Any value other than 1 or 2 changes neither button view, so both keep the visibility set in
     * the layout.
     */
    private int type = 1;   //1单个按钮   2 两个按钮
    /**
     * Read only by onBackPressed; it starts true and only setClickOutSideNoDissmiss sets it to
     * false.
     */
    private boolean canOnPressBackDismiss = true;

    /**
     * initView runs here rather than in onCreate, so mBinding exists as soon as the object is
     * built and setDialogData can be called before show().
     */
    public TopicRemindDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_topic_remind, null, false);
        setContentView(mBinding.getRoot());
        if (type == 1) {
            mBinding.twoBtnRl.setVisibility(View.GONE);
            mBinding.knowTv.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mBinding.twoBtnRl.setVisibility(View.VISIBLE);
            mBinding.knowTv.setVisibility(View.GONE);
        }

        // The callback runs before dismiss(), so it sees the dialog still open; a null callBack
        // just skips to dismissing.
        mBinding.knowTv.setOnClickListener((View v) -> {
            if (callBack != null) {
                callBack.clickItem("know");
            }
            dismiss();
        });

        mBinding.cancelTv.setOnClickListener((View v) -> {
            if (callBack != null) {
                callBack.clickItem("cancel");
            }
            dismiss();
        });
        mBinding.confirmTv.setOnClickListener((View v) -> {
            if (callBack != null) {
                callBack.clickItem("confirm");
            }
            dismiss();
        });

    }

    /**
     * No method in this class sets either flag back, so once called the dialog closes only through
     * its buttons or code.
     */
    public void setClickOutSideNoDissmiss() {
        this.setCanceledOnTouchOutside(false);
        canOnPressBackDismiss = false;
    }

    @Override
    public void onBackPressed() {
        // When the flag is false the back press is swallowed and the dialog stays open.
        if (canOnPressBackDismiss)
            super.onBackPressed();
    }

    /**
     * iconResId <= 0 keeps the layout's image. Only this overload hides an empty title or
     * description, and nothing in this class makes a hidden view visible again.
     */
    public void setDialogData(int iconResId, String title, String description) {
        if (iconResId > 0) {
            mBinding.topIv.setBackgroundResource(iconResId);
        }
        if (TextUtils.isEmpty(title)) {
            mBinding.titleTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(description)) {
            mBinding.desTv.setVisibility(View.GONE);
        }
        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(description);
    }

    /**
     * Unlike the three-argument overload, this one never hides the title or description, even when
     * they are empty.
     */
    public void setDialogData(int iconResId, String title, String description, String cancel, String confirm) {
        if (iconResId > 0) {
            mBinding.topIv.setBackgroundResource(iconResId);
        }

        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(description);
        mBinding.cancelTv.setText(cancel);
        mBinding.confirmTv.setText(confirm);
    }

    /**
     * Same as the String overload, but description is a Spannable, so any styling spans it carries
     * reach desTv.
     */
    public void setDialogData(int iconResId, String title, Spannable description, String cancel, String confirm) {
        if (iconResId > 0) {
            mBinding.topIv.setBackgroundResource(iconResId);
        }

        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(description);
        mBinding.cancelTv.setText(cancel);
        mBinding.confirmTv.setText(confirm);
    }
}
