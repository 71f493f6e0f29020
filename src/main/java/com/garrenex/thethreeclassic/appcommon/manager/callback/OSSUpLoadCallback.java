/*
 * Listener contract that receives result paths on success, a bare failure signal, and progress as
 * current and total sizes.
 */
package com.garrenex.thethreeclassic.appcommon.manager.callback;

import java.util.List;

public interface OSSUpLoadCallback {
    void onSuccess(List<String> path);
    void onFailure();

    void onProgress(long currentSize, long totalSize);
}
