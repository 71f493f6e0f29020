// Stand-in for SmartRefreshLayout's ClassicsHeader: a text line over a list, with or without the last refresh time.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    protected boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
