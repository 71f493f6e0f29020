/*
 * Converts dp values and dimension resources into pixels, and applies a dimension as a pixel text
 * size.
 */
package com.garrenex.thethreeclassic.appcommon.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Dimension helpers: dp to px, and dimension resources to px or text sizes.
 */
public class TextViewUtils {
    private static TextViewUtils textViewUtils;

    public static TextViewUtils init() {
        if (textViewUtils == null) {
            textViewUtils = new TextViewUtils();
        }
        return textViewUtils;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds the value: 10 dp at density 2.625 is 26.25 + 0.5 =
        // 26.75, which truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public void setTextViewTextSize(Context context, TextView textView, int dimenRes) {
        // getDimension already returns pixels, so the unit is px to keep the size from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenRes));
    }
}
