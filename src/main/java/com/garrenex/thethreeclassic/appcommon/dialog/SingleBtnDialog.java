/*
 * Single-button message dialog that wraps an AlertDialog instead of extending Dialog. initView
 * builds the view and dialog once. Each show call fills the text, replaces the button's listener,
 * shows the dialog and then sizes the window. The back key can cancel it, but a touch outside
 * cannot.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 单个按钮弹窗
 */
public class SingleBtnDialog {

    private Context mContext;
    private AlertDialog mDialog;
    private TextView mTvSure;
    private TextView mTvContent;


    public SingleBtnDialog(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_btn, null);

        mTvContent = view.findViewById(R.id.tv_content_msg);

        mTvSure = view.findViewById(R.id.tv_sure);

        mDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        // Back cancels the dialog, while touches outside it are ignored.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
        }
    }

    public void show(String content, String sureText, final DialogItemClickListener listener) {
        // Null or empty content becomes an empty string, and an empty sureText falls back to "确定".
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        mTvSure.setText(TextUtils.isEmpty(sureText) ? "确定" : sureText);
        // The listener runs before dismiss and is replaced on each show call, so only the latest
        // one fires.
        mTvSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
            }
        });
        mDialog.show();
        // The window is sized after mDialog.show(), so the width applies to the shown window. It
        // is three quarters of the screen width: 1080 px gives 810 px, using integer division
        // after multiplying.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setLayout((ScreenUtils.getScreenWidth(mContext) * 3) / 4,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        // The isShowing guard lets dismiss be called on a dialog that is not shown.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface DialogItemClickListener {

        void onSure();
    }
}
