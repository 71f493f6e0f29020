/*
 * Builds a settings row with an optional icon, a label, a value text, a bottom line and a right
 * arrow. Builder-style methods each change one part and return this for chaining. getText reads
 * the value back.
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
import com.garrenex.thethreeclassic.appcommon.databinding.SettingItemViewBinding;

/**
 * 详细信息设置条目View
 */
public class SettingItemView extends FrameLayout {

    SettingItemViewBinding mBinding;
    Context context;

    public SettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root has no parent at inflation, so addView gives it FrameLayout's default
        // match-parent params.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.setting_item_view, null, false);
        addView(mBinding.getRoot());
    }

    /**
     * When visible is false, rid is ignored and GONE takes the icon out of the layout.
     */
    public SettingItemView item(boolean visible, int rid) {
        mBinding.ivIcon.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            mBinding.ivIcon.setImageResource(rid);
        }
        return this;
    }

    /**
     * This overload sets the label, while setText sets the value shown beside it.
     */
    public SettingItemView item(String text) {
        mBinding.itemDesTv.setText(text);
        return this;
    }

    public SettingItemView setText(String text) {
        mBinding.itemValueTv.setText(text);
        return this;
    }

    public SettingItemView setTextColor(int color) {
        // Color is a resource id that is looked up through the stored context.
        mBinding.itemValueTv.setTextColor(context.getResources().getColor(color));
        return this;
    }

    /**
     * The line can be shown but not hidden again, because no method sets it back.
     */
    public SettingItemView showBottomLine() {
        mBinding.bottomLine.setVisibility(VISIBLE);
        return this;
    }

    public SettingItemView hideRightArrowIcon() {
        mBinding.rightArrowIv.setVisibility(GONE);
        return this;
    }

    /**
     * A null text returns an empty string, so callers never get null.
     */
    public String getText() {
        return mBinding.itemValueTv.getText() == null ? "" : mBinding.itemValueTv.getText().toString();
    }
}
