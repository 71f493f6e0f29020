package com.garrenex.thethreeclassic.common.net.util;

import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A log group whose records can be listed and removed.
 */
public class AppLogGroup extends LogGroup {

    public synchronized List<Log> getLogList() {
        return new ArrayList<>(mContent);
    }

    public synchronized void removeLogs(List<Log> logs) {
        mContent.removeAll(logs);
    }
}
