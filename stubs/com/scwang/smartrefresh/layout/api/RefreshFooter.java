// Stand-in for SmartRefreshLayout's RefreshFooter.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
