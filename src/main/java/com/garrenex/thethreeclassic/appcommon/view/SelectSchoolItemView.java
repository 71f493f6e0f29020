/*
 * Builds a one-line school selection row with a prompt text and a result text. Callers chain item,
 * setResultText and setResultColor, each of which returns this. The layout is inflated without a
 * parent and then added as the frame's only child.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.databinding.SelectSchoolItemViewBinding;

/**
 * 选择还是学校条目View
 */
public class SelectSchoolItemView extends FrameLayout {

    SelectSchoolItemViewBinding mBinding;

    public SelectSchoolItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // There is no parent at inflation, so the root's XML layout params are not applied.
        // addView then gives it FrameLayout's default match-parent params.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.select_school_item_view, null, false);
        addView(mBinding.getRoot());
    }

    public SelectSchoolItemView item(String text) {
        mBinding.remindTv.setText(text);
        return this;
    }

    public SelectSchoolItemView setResultText(String text) {
        mBinding.resultTv.setText(text);
        return this;
    }

    public SelectSchoolItemView setResultColor(int color) {
        // Color must be a color resource id, not an ARGB value, because it is resolved through
        // Resources.getColor.
        mBinding.resultTv.setTextColor(getResources().getColor(color));
        return this;
    }
}
