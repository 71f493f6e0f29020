/*
 * Wraps an AlertDialog built from a two-button layout with a message, an optional title, a sure
 * button and a cancel button. The constructor inflates the view and creates the dialog once. Each
 * show() call fills the texts, with defaults for empty button labels, replaces both click handlers
 * with ones that report to the given listener, and then shows the dialog. Both buttons close the
 * dialog through dismiss(), which does nothing when the dialog is not showing.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;

public class TwoBtnDialog {
    private Context mContext;
    private AlertDialog mDialog;
    private TextView mTvContent, mTvSure;
    private TextView mTvCancel;
    private TextView mTvTitle;

    public TwoBtnDialog(Context context,boolean showTitle) {
        mContext = context;
        initView(showTitle);
    }

    private void initView(boolean showTitle) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_btn, null);
        mTvContent = view.findViewById(R.id.tv_content_msg);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvTitle=view.findViewById(R.id.tv_title);
        // This is the only place title visibility is set, so setTitle on an instance built with
        // showTitle false changes text that stays hidden.
        mTvTitle.setVisibility(showTitle?View.VISIBLE:View.GONE);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog).setView(view).create();
        // Cancelling by the back key or by an outside touch closes the dialog without calling
        // either listener method.
        mDialog.setCancelable(true);
        //设置可以取消
        mDialog.setCanceledOnTouchOutside(true);
    }
    /**
     * colorResId must be a color resource id. It is resolved through Resources and applied to
     * mTvTitle.
     */
    public void setTitle(String title,int colorResId){
        mTvTitle.setText(title);
        mTvTitle.setTextColor(mContext.getResources().getColor(colorResId));
    }


    /**
     * Because the handlers are set again on every call, only the listener from the latest show()
     * call receives clicks, and it may be null. For example, show(null, "", "No", l) shows an
     * empty message, "确定" and "No".
     */
    public void show(String content,String sureText, String cancelText, DialogItemClickListener listener) {
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
        mTvSure.setText(TextUtils.isEmpty(sureText)? "确定" : sureText);
        mTvCancel.setText(TextUtils.isEmpty(cancelText)? "取消" : cancelText);

        //确认
        mTvSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // The listener runs before the dialog closes, in the sure and cancel handlers
                // alike.
                if (listener != null) {
                    listener.onSure();
                }
                TwoBtnDialog.this.dismiss();
            }
        });

        //取消
        mTvCancel.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                TwoBtnDialog.this.dismiss();
            }
        });
        mDialog.show();
        // Styling is applied after show(). The transparent window background leaves only the
        // layout's own background visible.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The isShowing() check makes repeated calls harmless, for example when a listener already
     * closed the dialog.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * onSure and onCancel are called only from the two button handlers, never from cancellation by
     * the back key or an outside touch.
     */
    public interface DialogItemClickListener {
        void onSure();

        void onCancel();
    }

}
