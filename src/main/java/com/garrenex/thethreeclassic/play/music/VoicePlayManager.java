/*
 * Plays voice clips through one static MediaPlayer created when the class loads, and the singleton
 * wires its listeners a single time. playMusic resets the player, prepares it synchronously and
 * starts it, then begins a handler loop that reports the position to the static listener every
 * second. pauseMusic and stopMusic end that loop and continueMusic restarts it. Completion,
 * prepared and buffering events go straight to the listener without passing through the handler.
 */
package com.garrenex.thethreeclassic.play.music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 语音播放
 */
public class VoicePlayManager {

    /**
     * Public, static and final, so every caller shares this single player instance.
     */
    public static final MediaPlayer player = new MediaPlayer();

    private static VoicePlayManager voicePlayManager;

    /**
     * Static field. setMediaPlayerPlayListener writes it through this, so one listener serves the
     * whole class.
     */
    private static MusicProgressListener playerListener;

    public static VoicePlayManager init() {
        if (voicePlayManager == null) {
            synchronized (VoicePlayManager.class) {
                if (voicePlayManager == null) {
                    voicePlayManager = new VoicePlayManager();
                }
            }
        }
        return voicePlayManager;
    }

    /**
     * The constructor is private, so initPlayer runs only when init first builds the singleton,
     * and the listeners are registered once on the shared player.
     */
    private VoicePlayManager() {
        initPlayer();
    }

    private void initPlayer() {
        // Returning true marks errors as handled, so they do not trigger playComplete.
        player.setOnErrorListener((mp, what, extra) -> true);
        player.setOnCompletionListener(mp -> {
            if (playerListener != null) {
                playerListener.playComplete(mp);
            }
        });
        player.setOnPreparedListener(mp -> {
            if (playerListener != null) {
                playerListener.startPlayMusic();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (playerListener != null) {
                playerListener.bufferAndProgress(mp, percent);
            }
        });
    }

    /**
     * 开始播放指定音频
     */
    public void playMusic(String path) {
        // Reset comes first, so even an empty path stops the current clip and leaves the player
        // idle.
        player.reset();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            player.setDataSource(path);
            // prepare blocks the calling thread until the source is ready, so the prepared
            // callback fires before start.
            player.prepare();
            player.start();
            // Only one 9999 loop may run: a second would double the progress callbacks.
            handler.removeMessages(9999);
            handler.sendEmptyMessage(9999);
        } catch (IOException e) {
            e.printStackTrace();
            // Resets to idle after a failure so the next call can set a source; the progress loop
            // is not started.
            player.reset();
        }
    }

    /**
     * 判断当前播放器是否在播放中
     */
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    /**
     * 停止播放
     */
    public void stopMusic() {
        if (player == null) {
            return;
        }
        player.stop();
        player.reset();
        handler.removeMessages(9999);
    }

    /**
     * 暂停播放
     */
    public void pauseMusic() {
        if (player == null) {
            return;
        }
        player.pause();
        handler.removeMessages(9999);
    }

    /**
     * 继续播放
     */
    public void continueMusic() {
        if (player == null) {
            return;
        }
        // Resumes from the paused position, then restarts the progress loop with a single
        // remove-then-send.
        player.start();
        handler.removeMessages(9999);
        handler.sendEmptyMessage(9999);
    }

    /**
     * The handler binds to the thread that constructs the singleton, and it handles only what
     * 9999.
     */
    private Handler handler = new Handler(msg -> {
        if (msg.what == 9999) {
            if (playerListener != null) {
                playerListener.playProgress(player.getCurrentPosition());
            }
            // Reschedules every second even with no listener; only pauseMusic, stopMusic or a
            // restart removes it.
            this.handler.sendEmptyMessageDelayed(9999, 1000);
        }
        return false;
    });

    /**
     * 外部设置播放的回调
     */
    public void setMediaPlayerPlayListener(MusicProgressListener listener) {
        // Passing null stops all reporting, but the tick loop keeps running.
        this.playerListener = listener;
    }

}
