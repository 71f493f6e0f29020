/*
 * Handles taps on the music notification's buttons. The broadcast's EXTRA value picks the command,
 * which is applied to PlayManager and then reflected in the notification through TTMusicNotifier.
 */
package com.garrenex.thethreeclassic.play.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.common.tool.utils.FastClickUtils;
import com.garrenex.thethreeclassic.play.music.PlayManager;

public class StatusBarReceiver extends BroadcastReceiver {

    public final static String ACTION_STATUS_BAR = "com.garrenex.thethreeclassic.play.receive.STATUS_BAR_ACTIONS";
    public final static String EXTRA_PREV = "prev";
    public final static String EXTRA_NEXT = "next";
    public final static String EXTRA_PLAY_PAUSE = "play_pause";
    public final static String EXTRA_CANCEL = "cancel";
    public final static String EXTRA = "extra";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any non-null intent with a non-empty action is accepted, because the action is never
        // compared to ACTION_STATUS_BAR; taps that FastClickUtils reports as too fast are dropped
        // before the extra is read.
        if (null != intent && !TextUtils.isEmpty(intent.getAction())) {
            if (FastClickUtils.init().isClickFast()) {
                return;
            }
            // TTMusicNotifier.setIntent puts one of the EXTRA_ values under this key, so an
            // unknown or missing value falls through every branch and does nothing.
            String action = intent.getStringExtra(EXTRA);

            if (TextUtils.equals(action, EXTRA_NEXT)) {
                //下一首

            } else if (TextUtils.equals(action, EXTRA_PREV)) {
                //上一首

            } else if (TextUtils.equals(action, EXTRA_PLAY_PAUSE)) {
                //播放、暂停
                if (PlayManager.init().isPlaying()) {
                    //暂停
                    PlayManager.init().pauseMusic();
                } else {
                    //播放
                    PlayManager.init().playOrPause();
                }
                // Posted after the state change, so listeners and the refreshed notification icon
                // read the new playing state.
                EventBus.getInstance().post("needChangePlayStateIcon");
                TTMusicNotifier.init().notifyPlayStatus();
            } else if (TextUtils.equals(action, EXTRA_CANCEL)) {
                //暂停播放并清除通知栏
                PlayManager.init().pauseMusic();
                TTMusicNotifier.init().cancelAll();
            }
        }
    }
}
