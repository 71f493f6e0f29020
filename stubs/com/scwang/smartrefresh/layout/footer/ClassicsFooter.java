// Stand-in for SmartRefreshLayout's ClassicsFooter: a text line under a list.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public static String REFRESH_FOOTER_NOTHING = "";
    private int drawableSize;

    public ClassicsFooter(Context context) {
        super(context);
        setText(REFRESH_FOOTER_NOTHING);
    }

    /**
     * Only stored here; the library's ClassicsFooter sizes its arrow and progress icons by it.
     */
    public ClassicsFooter setDrawableSize(float size) {
        drawableSize = (int) size;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
