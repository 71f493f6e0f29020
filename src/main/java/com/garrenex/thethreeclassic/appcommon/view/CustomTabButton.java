/*
 * Renders a bottom-tab button by inflating an icon-and-label layout into this RelativeLayout,
 * filling the icon, label and label colour from XML attributes, and letting callers switch it
 * between checked and unchecked looks. Every constructor funnels into the three-argument one,
 * which inflates before reading attributes, because the attribute step writes into child views
 * that exist only after inflation.
 */
package com.garrenex.thethreeclassic.appcommon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrenex.thethreeclassic.appcommon.R;

public class CustomTabButton extends RelativeLayout {

    ImageView mIvTabDrawable;
    TextView mTvTabName;

    public CustomTabButton(Context context) {
        this(context, null);
    }

    public CustomTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attachToRoot true makes the inflated views direct children of this layout, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_tab_btn, this, true);
        mIvTabDrawable = findViewById(R.id.iv_tab_drawable);
        mTvTabName = findViewById(R.id.tv_tab_name);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // attrs is null when the view is built from code; the array then yields no drawable and no
        // text, and the label falls back to the default colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTabButton);
        Drawable drawable = typedArray.getDrawable(R.styleable.CustomTabButton_tab_drawable);
        mIvTabDrawable.setImageDrawable(drawable);

        String text = typedArray.getString(R.styleable.CustomTabButton_tab_text);
        mTvTabName.setText(text);

        int textColor = typedArray.getColor(R.styleable.CustomTabButton_tab_color, getResources().getColor(R.color.black_degree_50));
        mTvTabName.setTextColor(textColor);
        typedArray.recycle();
    }

    public void setChecked(boolean isChecked) {
        // Replaces any colour from tab_color; setting the icon's selected state lets a state-based
        // drawable swap its image.
        mTvTabName.setTextColor(isChecked ? getResources().getColor(R.color.tt_FD674F) : getResources().getColor(R.color.tt_999999));
        mIvTabDrawable.setSelected(isChecked);
    }
}
