/*
 * Pull-to-refresh header that adds nothing to the library's ClassicsHeader beyond a context-only
 * constructor.
 */
package com.garrenex.thethreeclassic.appcommon.view.refresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's default pull-to-refresh header.
 */
public class CustomHeader extends ClassicsHeader {

    public CustomHeader(Context context) {
        super(context);
    }
}
