// Stand-in for the Aliyun player SDK (not served by any registry): the player interface's states and listener types.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    int idle = 0, initalized = 1, prepared = 2, started = 3, paused = 4, stopped = 5, completion = 6, error = 7;

    interface OnPreparedListener { void onPrepared(); }
    interface OnCompletionListener { void onCompletion(); }
    interface OnErrorListener { void onError(ErrorInfo errorInfo); }
    interface OnRenderingStartListener { void onRenderingStart(); }
    interface OnSeekCompleteListener { void onSeekComplete(); }
    interface OnStateChangedListener { void onStateChanged(int newState); }
    interface OnInfoListener { void onInfo(InfoBean infoBean); }
}
