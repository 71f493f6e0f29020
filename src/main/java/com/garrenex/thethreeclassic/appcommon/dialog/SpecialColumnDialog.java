/*
 * BaseDialog subclass with an icon, title and description, plus either a single "know" button or a
 * cancel/confirm row, chosen by type in the constructor. Each button reports its key through
 * callBack and then dismisses. The setDialogData overloads fill the content, and setCoverSize
 * resizes the top image. setClickOutSideNoDissmiss turns off both outside-touch and back-key
 * dismissal.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.databinding.DialogSpecialColumnBinding;
import com.garrenex.thethreeclassic.appcommon.utils.TextViewUtils;

/**
 **  单个按钮或者两个按钮的dialog
 */
public class SpecialColumnDialog extends BaseDialog {

    /**
     * Holds the same context that BaseDialog stores in its own mContext.
     */
    private Context mContext;
    private DialogSpecialColumnBinding mBinding;
    /**
     * Type 1 shows only knowTv, and type 2 shows only the two-button row. Any other value keeps
     * the visibility set in the layout.
     */
    private int type = 1;
    private boolean canOnPressBackDissmiss = true;

    public SpecialColumnDialog(@NonNull Context context,int type) {
        super(context);
        this.mContext = context;
        // type must be assigned before initView, which reads it to pick the button layout.
        this.type = type;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void initView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_special_column, null, false);
        this.setContentView(mBinding.getRoot());

        if (type == 1) {
            mBinding.twoBtnLl.setVisibility(View.GONE);
            mBinding.knowTv.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mBinding.twoBtnLl.setVisibility(View.VISIBLE);
            mBinding.knowTv.setVisibility(View.GONE);
        }


        // The callback is optional; each button dismisses whether or not one is set.
        mBinding.knowTv.setOnClickListener(view -> {
            if(this.callBack != null){
                this.callBack.clickItem("know");
            }
            dismiss();
        });
        mBinding.cancelTv.setOnClickListener(view -> {
            if(this.callBack != null){
                this.callBack.clickItem("cancel");
            }
            dismiss();
        });
        mBinding.confirmTv.setOnClickListener(view -> {
           if(this.callBack != null){
               this.callBack.clickItem("confirm");
           }
           dismiss();
        });
    }

    public void setClickOutSideNoDissmiss(){
        this.setCanceledOnTouchOutside(false);
        this.canOnPressBackDissmiss = false;
    }

    @Override
    public void onBackPressed() {
        // When dismissal was turned off, the back key does nothing.
        if(this.canOnPressBackDissmiss){
            super.onBackPressed();
        }
    }

    /**
     * An empty title or description hides its view, and nothing in this class makes that view
     * visible again. An iconResId of 0 or less keeps the layout's icon.
     */
    public void setDialogData(int iconResId,String title, String descContent) {
        if(iconResId > 0){
            mBinding.topIv.setBackgroundResource(iconResId);
        }
        if (TextUtils.isEmpty(title)) {
            mBinding.titleTv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(descContent)) {
            mBinding.desTv.setVisibility(View.GONE);
        }
        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(descContent);
    }

    public void setDialogKnownText(String knowText){
        // Empty text forces the single-button layout whatever type was given, and the empty text
        // is still set on knowTv.
        if(TextUtils.isEmpty(knowText)){
            mBinding.twoBtnLl.setVisibility(View.GONE);
            mBinding.knowTv.setVisibility(View.VISIBLE);
        }
        mBinding.knowTv.setText(knowText);
    }

    /**
     * Unlike the three-argument overload, this one never hides the title or description when they
     * are empty.
     */
    public void setDialogData(int iconResId,String title, String descContent, String cancelStr, String rightStr) {
        if(iconResId > 0){
            mBinding.topIv.setBackgroundResource(iconResId);
        }
        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(descContent);
        mBinding.cancelTv.setText(cancelStr);
        mBinding.confirmTv.setText(rightStr);
    }

    /**
     * Takes the description as a Spannable so its spans show in desTv.
     */
    public void setDialogData(int iconResId,String title, Spannable descContent, String cancelStr, String rightStr) {
        if(iconResId > 0){
            mBinding.topIv.setBackgroundResource(iconResId);
        }
        mBinding.titleTv.setText(title);
        mBinding.desTv.setText(descContent);
        mBinding.cancelTv.setText(cancelStr);
        mBinding.confirmTv.setText(rightStr);
    }

    public void setSingleBtnBg(int bgId){
        // bgId is a drawable resource id applied as the button's background.
        mBinding.knowTv.setBackgroundResource(bgId);
    }

    public void setSingleBtnText(String text){
        mBinding.knowTv.setText(text);
    }

    /**
     * width and height are dimension resource ids converted to pixels through
     * getDimensionPixelSize. The new LinearLayout params assume topIv sits inside a LinearLayout,
     * and they replace its previous margins.
     */
    public void setCoverSize(int width,int height){
        width = TextViewUtils.init().getDimensionPixelSize(mContext,width);
        height = TextViewUtils.init().getDimensionPixelSize(mContext,height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        // The top margin comes from margin_040, with zero on the other sides; the image is centred
        // horizontally.
        layoutParams.setMargins(0,TextViewUtils.init().getDimensionPixelSize(mContext,R.dimen.margin_040),0,0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        mBinding.topIv.setLayoutParams(layoutParams);
    }

}
