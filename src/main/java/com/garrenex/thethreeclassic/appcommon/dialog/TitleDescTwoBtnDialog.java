/*
 * Title-and-description dialog built on BaseDialog, showing a single "know" button or a
 * cancel/confirm row depending on the type passed to the constructor. Every button sends its key
 * through callBack when one is set, then dismisses. The setDialogData overloads fill the text.
 * setClickOutSideNoDismiss blocks both outside-touch and back-key dismissal.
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
import com.garrenex.thethreeclassic.appcommon.databinding.DialogTitleDescTwoButtonBinding;

/**
 **  单个按钮或者两个按钮的dialog
 */
public class TitleDescTwoBtnDialog extends BaseDialog {

    private Context mContext;
    private DialogTitleDescTwoButtonBinding mBinding;
    /**
     * Type 1 shows only knowTv, and type 2 shows only the two-button row. Any other value keeps
     * the layout's own visibility.
     */
    private int type = 1;
    private boolean canOnPressBackDismiss = true;

    public TitleDescTwoBtnDialog(@NonNull Context context, int type) {
        super(context);
        this.mContext = context;
        // Assigned before initView, which reads it.
        this.type = type;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_title_desc_two_button, null, false);
        this.setContentView(mBinding.getRoot());

        if (type == 1) {
            mBinding.twoBtnLl.setVisibility(View.GONE);
            mBinding.knowTv.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mBinding.twoBtnLl.setVisibility(View.VISIBLE);
            mBinding.knowTv.setVisibility(View.GONE);
        }


        // Each button notifies the optional callback first and dismisses afterwards.
        mBinding.knowTv.setOnClickListener(view -> {
            if (this.callBack != null) {
                this.callBack.clickItem("know");
            }
            dismiss();
        });
        mBinding.cancelTv.setOnClickListener(view -> {
            if (this.callBack != null) {
                this.callBack.clickItem("cancel");
            }
            dismiss();
        });
        mBinding.confirmTv.setOnClickListener(view -> {
            if (this.callBack != null) {
                this.callBack.clickItem("confirm");
            }
            dismiss();
        });
    }

    public void setClickOutSideNoDismiss() {
        this.setCanceledOnTouchOutside(false);
        this.canOnPressBackDismiss = false;
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored once setClickOutSideNoDismiss has run.
        if (this.canOnPressBackDismiss) {
            super.onBackPressed();
        }
    }

    /**
     * An empty title or description hides its view, and nothing here shows it again on later
     * calls.
     */
    public void setDialogData(String title, String descContent) {
        if (TextUtils.isEmpty(title)) {
            mBinding.titleTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(descContent)) {
            mBinding.desTv.setVisibility(View.GONE);
        }
        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(descContent);
    }

    public void setDialogKnownText(String knowText) {
        // Empty text switches to the single-button layout regardless of type, and the empty text
        // is still applied.
        if (TextUtils.isEmpty(knowText)) {
            mBinding.twoBtnLl.setVisibility(View.GONE);
            mBinding.knowTv.setVisibility(View.VISIBLE);
        }
        mBinding.knowTv.setText(knowText);
    }

    /**
     * Sets all four texts as given, without hiding the empty ones.
     */
    public void setDialogData(String title, String descContent, String cancelStr, String rightStr) {
        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(descContent);
        mBinding.cancelTv.setText(cancelStr);
        mBinding.confirmTv.setText(rightStr);
    }

    /**
     * The Spannable variant keeps styling spans in the description.
     */
    public void setDialogData(String title, Spannable descContent, String cancelStr, String rightStr) {
        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(descContent);
        mBinding.cancelTv.setText(cancelStr);
        mBinding.confirmTv.setText(rightStr);
    }

    /**
     * bgId is a drawable resource id.
     */
    public void setSingleBtnBg(int bgId) {
        mBinding.knowTv.setBackgroundResource(bgId);
    }

    public void setSingleBtnText(String text) {
        mBinding.knowTv.setText(text);
    }


}
