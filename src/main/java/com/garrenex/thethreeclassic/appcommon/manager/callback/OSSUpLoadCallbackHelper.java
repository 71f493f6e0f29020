/*
 * No-op implementation of the callback, so callers can subclass it and override only the methods
 * they need.
 */
package com.garrenex.thethreeclassic.appcommon.manager.callback;

import java.util.List;

public class OSSUpLoadCallbackHelper implements OSSUpLoadCallback {
    @Override
    public void onSuccess(List<String> path) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onProgress(long currentSize, long totalSize) {

    }
}
