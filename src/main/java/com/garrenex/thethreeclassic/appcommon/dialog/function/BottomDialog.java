/*
 * Shows an option sheet at the bottom of the screen with up to three option rows and a cancel row.
 * The window's width and horizontal gravity depend on positionState and marginLeft.
 * setBottomDialogContent stores the callback, fills or hides the rows and starts showAnimation on
 * the container. A tap on an option reports its position to the callback, and taps on options, on
 * cancel or outside the dialog run dismissAnimation. The context must be an Activity, because
 * initView casts it to measure the screen width.
 */
package com.garrenex.thethreeclassic.appcommon.dialog.function;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.common.tool.utils.MeasureUtils;

public class BottomDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Stays null until setBottomDialogContent runs, and onClick returns early while it is null, so
     * taps then neither report nor close the sheet.
     */
    private BottomDialogCallBack bottomDialogCallBack;
    /**
     * 1 anchors the window bottom-left shifted right by marginLeft, 3 anchors it bottom-right, and
     * any other value gives a full-width window at the bottom.
     */
    private int positionState = 0;
    /**
     * Subtracted from the screen width, so it is in the same units that getPhoneScreenWidth
     * returns.
     */
    private int marginLeft = 0;
    TextView tvBottomThree;
    TextView tvBottomTwo;
    TextView tvBottomOne;
    TextView tvBottomCancel;
    LinearLayout bottomDialogLl;

    /**
     * Uses BaseDialog's default theme. positionState stays 0 here, so the window is full width.
     */
    public BottomDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * this(context, themeResId) has already run initView with positionState 0. The fields are set
     * afterwards, then initView runs again and inflates a new layout using these values.
     */
    public BottomDialog(@NonNull Context context, int marginLeft, int positionState) {
        this(context, R.style.customerDialog);
        this.positionState = positionState;
        this.marginLeft = marginLeft;
        initView();
    }

    /**
     * Also leaves positionState at 0; only the three-argument constructor changes it afterwards.
     */
    public BottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Each call inflates a new layout and rebinds all view fields and listeners, so after a second
     * call the fields point at the newest layout.
     */
    private void initView() {
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom, null);
        tvBottomThree = bottomView.findViewById(R.id.tv_bottom_three);
        tvBottomTwo = bottomView.findViewById(R.id.tv_bottom_two);
        tvBottomOne = bottomView.findViewById(R.id.tv_bottom_one);
        tvBottomCancel = bottomView.findViewById(R.id.tv_bottom_cancel);
        bottomDialogLl = bottomView.findViewById(R.id.bottom_dialog_ll);
        setContentView(bottomView);
        tvBottomThree.setOnClickListener(this);
        tvBottomTwo.setOnClickListener(this);
        tvBottomOne.setOnClickListener(this);
        tvBottomCancel.setOnClickListener(this);
        // A context that is not an Activity makes this cast throw ClassCastException.
        int phoneScreenWidth = MeasureUtils.init().getPhoneScreenWidth((Activity) mContext);
        final WindowManager.LayoutParams attri = getWindow().getAttributes();
        // With a screen width of 1080 and marginLeft 200, state 1 gives width 880, gravity LEFT
        // and x 200, so the window covers 200 to 1080; state 3 gives the same width flush right,
        // covering 0 to 880.
        if (positionState == 1) {
            if (marginLeft == 0) {
                attri.width = phoneScreenWidth;
            } else {
                attri.width = phoneScreenWidth - marginLeft;
            }
            getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
            attri.x = marginLeft;
        } else if (positionState == 3) {
            if (marginLeft == 0) {
                attri.width = phoneScreenWidth;
            } else {
                attri.width = phoneScreenWidth - marginLeft;
            }
            getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        } else {
            attri.width = phoneScreenWidth;
            getWindow().setGravity(Gravity.BOTTOM);
        }
        // The width and x changes take effect only once the attributes are set back on the window.
        getWindow().setAttributes(attri);
    }


    /**
     * The getters return the views of the latest inflated layout, so callers can style them after
     * construction.
     */
    public TextView getBottomOne() {
        return tvBottomOne;
    }

    public TextView getBottomTwo() {
        return tvBottomTwo;
    }

    public TextView getBottomThree() {
        return tvBottomThree;
    }


    public void setBottomDialogContent(String bottomOne, String bottomTwo, BottomDialogCallBack bottomDialogCallBack) {
        // An empty third label hides the third row.
        setBottomDialogContent(bottomOne, bottomTwo, "", bottomDialogCallBack);
    }

    public void setBottomDialogContent(String bottomOne, String bottomTwo, String bottomThree,
                                       BottomDialogCallBack bottomDialogCallBack) {
        this.bottomDialogCallBack = bottomDialogCallBack;
        // Rows two and three hide when their label is empty, but row one is always shown and takes
        // bottomOne as given.
        if (TextUtils.isEmpty(bottomThree)) {
            tvBottomThree.setVisibility(View.GONE);
        } else {
            tvBottomThree.setVisibility(View.VISIBLE);
            tvBottomThree.setText(bottomThree);
        }
        if (TextUtils.isEmpty(bottomTwo)) {
            tvBottomTwo.setVisibility(View.GONE);
        } else {
            tvBottomTwo.setVisibility(View.VISIBLE);
            tvBottomTwo.setText(bottomTwo);
        }
        tvBottomOne.setText(bottomOne);
        showAnimation(bottomDialogLl);

    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only a press that starts outside the window runs the closing animation, and the event is
        // consumed so the default outside-touch handling does not also run.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && isOutOfBounds(mContext, event)) {
            dismissAnimation(bottomDialogLl);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (bottomDialogCallBack == null) {
            return;
        }
        int id = v.getId();
        // The reported positions run opposite to the view names: three gives 0, two gives 1 and
        // one gives 2.
        if (id == R.id.tv_bottom_three) {
            bottomDialogCallBack.clickItemPosition(0);
        } else if (id == R.id.tv_bottom_two) {
            bottomDialogCallBack.clickItemPosition(1);
        } else if (id == R.id.tv_bottom_one) {
            bottomDialogCallBack.clickItemPosition(2);
        } else if (id == R.id.tv_bottom_cancel) {
            dismissAnimation(bottomDialogLl);
        }
        // Runs after every callback, so a tap on an option always closes the sheet too.
        dismissAnimation(bottomDialogLl);
    }

    public interface BottomDialogCallBack {
        void clickItemPosition(int position);
    }

}
