/*
 * Implements every DownLoadStateListener callback as an empty method, so a subclass overrides only
 * the ones it needs.
 */
package com.garrenex.thethreeclassic.appcommon.down;

public class DownLoadStateListenerHelper implements TTDownLoadManager.DownLoadStateListener {
    @Override
    public void downStart() {

    }

    @Override
    public void downFinish(CommonDownBean downBean) {

    }

    @Override
    public void downError() {

    }

    @Override
    public void onProgress(float fraction) {

    }
}
