/*
 * Keeps one video player at a time and a main-thread Handler loop that reports the cached position
 * each second. Every listener set in initPlayer first checks that its player is still mPlayer, so
 * events from a player parked by stop() are dropped. currentPlayState and currentPlayPosition
 * change only through those callbacks and initPlayer. playVideo, resume, pause and stop drive the
 * player and start or cancel the loop.
 */
package com.garrenex.thethreeclassic.play.music;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.garrenex.thethreeclassic.appcommon.MyApplication;

/**
 * Owns the video AliPlayer (the view sets its surface) and relays its events to the listener like
 * PlayManager: prepared → start + startPlayMusic, completion → playComplete, a 1 s progress loop.
 * VideoAct stops and then releases the player; the next getAliyunVodPlayer makes a new one.
 */
public class PlayVideoManager {
    private static PlayVideoManager manager;
    private static MusicVideoPlayRelevantListener playerListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reports the cached position, which the info listener keeps current, then reposts itself; it
     * ends only through removeCallbacks in pause, stop, completion or startLoop.
     */
    private final Runnable progressLoop = new Runnable() {
        @Override
        public void run() {
            if (playerListener != null) playerListener.playProgress(currentPlayPosition);
            handler.postDelayed(this, 1000);
        }
    };
    private AliPlayer mPlayer;
    /** Stopped by stop(): handed out once more (for VideoAct's release), then replaced. */
    private AliPlayer stoppedPlayer;
    private int currentPlayState;
    private long currentPlayPosition;
    private String lastPlayUrl;

    public static PlayVideoManager init() {
        if (manager == null) {
            synchronized (PlayVideoManager.class) {
                if (manager == null) manager = new PlayVideoManager();
            }
        }
        return manager;
    }

    public AliPlayer getAliyunVodPlayer() {
        // A player parked by stop() is handed out once and the field cleared, so the next call
        // returns the current player or builds a new one.
        if (stoppedPlayer != null) {
            AliPlayer p = stoppedPlayer;
            stoppedPlayer = null;
            return p;
        }
        if (mPlayer == null) initPlayer();
        return mPlayer;
    }

    private void initPlayer() {
        currentPlayState = IPlayer.idle;
        currentPlayPosition = 0;
        AliPlayer player = AliPlayerFactory.createAliPlayer(MyApplication.getInstance());
        mPlayer = player;
        player.setOnPreparedListener(() -> {
            // Identity guard: once stop() has replaced mPlayer, this player's callbacks no longer
            // touch the state or the listener.
            if (player != mPlayer) return;
            player.start();
            startLoop();
            if (playerListener != null) playerListener.startPlayMusic();
        });
        player.setOnCompletionListener(() -> {
            if (player != mPlayer) return;
            handler.removeCallbacks(progressLoop);
            // Sets the position to the full duration, so the last progress report reads as the
            // end.
            currentPlayPosition = getPlayDuration();
            if (playerListener != null) {
                playerListener.playProgress(currentPlayPosition);
                playerListener.playComplete(null);
            }
        });
        player.setOnStateChangedListener(newState -> {
            if (player == mPlayer) currentPlayState = newState;
        });
        player.setOnInfoListener(info -> {
            if (player != mPlayer) return;
            if (info.getCode() == InfoCode.CurrentPosition) {
                currentPlayPosition = info.getExtraValue();
            } else if (info.getCode() == InfoCode.BufferedPosition && getPlayDuration() > 0 && playerListener != null) {
                // Buffered position as a percent of the duration: e.g. 30000 ms buffered of 120000
                // gives 100 * 30000 / 120000 = 25. The duration check above keeps this from
                // dividing by zero before the duration is known.
                playerListener.bufferAndProgress(null, (int) (100 * info.getExtraValue() / getPlayDuration()));
            }
        });
    }

    public void playVideo(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (mPlayer == null) initPlayer();
        AliPlayer player = mPlayer;
        // Stop and reset drop the previous source so the same player can prepare a new url;
        // playback then starts in the prepared listener.
        player.stop();
        player.reset();
        // Kept for rePlay.
        lastPlayUrl = url;
        UrlSource source = new UrlSource();
        source.setUri(url);
        player.setDataSource(source);
        player.prepare();
    }

    public void rePlay() {
        // If no url was played yet, playVideo returns at once, but the listener still hears
        // againPlay.
        playVideo(lastPlayUrl);
        if (playerListener != null) playerListener.againPlay();
    }

    public void seekTo(long position) {
        if (mPlayer != null) mPlayer.seekTo(position);
    }

    /** Resumes a paused video; nothing before it is prepared or after it completed. */
    public void resume() {
        // Only the paused state resumes; a player in any other state is left as it is.
        if (mPlayer == null || currentPlayState != IPlayer.paused) return;
        mPlayer.start();
        startLoop();
    }

    public void pause() {
        // isPlaying also counts the prepared state as playing.
        if (!isPlaying()) return;
        mPlayer.pause();
        handler.removeCallbacks(progressLoop);
    }

    public void playOrPause() {
        if (isPlaying()) pause();
        else resume();
    }

    public void stop() {
        handler.removeCallbacks(progressLoop);
        if (mPlayer == null) return;
        mPlayer.stop();
        // The stopped player is parked rather than released. mPlayer is cleared so its later
        // callbacks fail the identity check, isPlaying turns false and getPlayDuration returns 0.
        stoppedPlayer = mPlayer;
        mPlayer = null;
    }

    public boolean isPlaying() {
        return mPlayer != null && (currentPlayState == IPlayer.prepared || currentPlayState == IPlayer.started);
    }

    public long getCurrentPosition() {
        return currentPlayPosition;
    }

    public long getPlayDuration() {
        // 0 when no player exists, which includes right after stop().
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public void setMediaPlayerPlayListener(MusicVideoPlayRelevantListener listener) {
        playerListener = listener;
    }

    private void startLoop() {
        // Removing first keeps a single loop running even when startLoop is called twice.
        handler.removeCallbacks(progressLoop);
        handler.post(progressLoop);
    }
}
