/*
 * Dialog that shows the given names in a NumberPicker, one row per index. Confirm dismisses the
 * dialog and passes the selected index to the callback. setCurrentItem and setTitleStr adjust the
 * picker and the title after construction.
 */
package com.garrenex.thethreeclassic.common.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garrenex.thethreeclassic.common.R;

import java.util.List;

/**
 * Picker dialog over the given names; confirm hands the chosen position to the callback.
 */
public class WheelViewDialog extends Dialog {
    private final TextView titleTv;
    private final NumberPicker wheelView;

    public interface WheelViewDialogCallBack {
        void clickPosition(int position);
    }

    public WheelViewDialog(Context context, int themeResId, int type, List<String> names, WheelViewDialogCallBack callBack) {
        super(context, themeResId);
        setContentView(R.layout.common_dialog_wheel_view);
        titleTv = findViewById(R.id.wheel_title_tv);
        wheelView = findViewById(R.id.wheel_view);
        wheelView.setDisplayedValues(names.toArray(new String[0]));
        wheelView.setMinValue(0);
        // An empty list still gets a 0..0 range, because max may not fall below min. Confirm then
        // skips the callback.
        wheelView.setMaxValue(Math.max(0, names.size() - 1));
        // With wrapping off, the wheel stops at the first and last name.
        wheelView.setWrapSelectorWheel(false);
        findViewById(R.id.wheel_confirm_tv).setOnClickListener(v -> {
            dismiss();
            if (callBack != null && !names.isEmpty()) callBack.clickPosition(wheelView.getValue());
        });
    }

    public void setCurrentItem(int position) {
        // With wrapping off, NumberPicker clamps a position outside 0 to size - 1 to the nearest
        // end.
        wheelView.setValue(position);
    }

    public WheelViewDialog setTitleStr(String title) {
        titleTv.setText(title);
        return this;
    }
}
