/*
 * Bottom-anchored text input dialog. The constructor inflates dialog_edittext and keeps the field
 * and send button. show(listener) sets the hint, wires the send button, configures the window and
 * shows it. dismiss closes the soft keyboard before closing the window.
 */
package com.garrenex.thethreeclassic.appcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;

/**
 * 输入dialog
 */
public class InputEditTextDialog extends Dialog {

    private Context mContext;
    private Button mTvSure;
    private EditText mTvContent;

    public InputEditTextDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public InputEditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }


    /**
     * Runs in both constructors, so both views exist before show(listener) uses them.
     */
    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edittext, null);

        mTvContent = view.findViewById(R.id.et_content);

        mTvSure = view.findViewById(R.id.btn_send);

        setContentView(view);
        getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
    }

    /**
     * Replaces the send button's handler on each call, so only the latest listener fires; a null
     * listener just dismisses.
     */
    public void show(final DialogItemClickListener listener) {
        mTvContent.setHint("在此输入你想说的话");
        mTvSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The listener runs before dismiss, while the field and its focus are still
                // present.
                if (listener != null) {
                    listener.onSure();
                }
                dismiss();
            }
        });
        // A transparent background with wrap-content size leaves only the inflated layout visible,
        // placed at the bottom edge.
        if (getWindow() != null) {
            setCanceledOnTouchOutside(true);
            getWindow().setGravity(Gravity.BOTTOM);  //可设置dialog的位置
            getWindow().setWindowAnimations(R.style.ScaleAlertDialog); //添加动画
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        show();
    }


    @Override
    public void dismiss() {
        // The focused EditText's window token is needed to hide the keyboard, so this runs before
        // super.dismiss detaches the view.
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface DialogItemClickListener {

        void onSure();
    }
}
