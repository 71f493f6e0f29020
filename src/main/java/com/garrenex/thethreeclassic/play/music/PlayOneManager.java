/*
 * Plays the audio of one AlbumInfo item through a single MediaPlayer held by a lazily created
 * singleton. playMusicBean stores the item and passes its song URL to playMusic, which resets the
 * player and prepares it asynchronously. The prepared callback then starts playback and a
 * once-per-second progress loop on the handler. The player's callbacks become handler messages
 * (12001 completion, 12002 started, 12003 buffering), which the handler forwards to the static
 * MusicPlayRelevantListener. Pausing and releasing stop the loop, and resuming restarts it.
 * closeVolume and openVolume save and restore the music stream volume.
 */
package com.garrenex.thethreeclassic.play.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.interfaces.ViewItemClick;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;

import java.io.IOException;

/**
 * 功能：播放单条数据
 */
public class PlayOneManager {

    /**
     * 播放单条数据
     */
    private static PlayOneManager manager;

    private MediaPlayer mPlayer;
    /**
     * Static, so one listener is shared by every caller; setMediaPlayerPlayListener replaces it,
     * and null silences all callbacks.
     */
    private static MusicPlayRelevantListener playerListener;
    /**
     * 当前播放的音频数据
     */
    private IndexEntity.AlbumInfo ttMusicBean;

    public static PlayOneManager init() {
        if (manager == null) {
            synchronized (PlayOneManager.class) {
                if (manager == null) {
                    manager = new PlayOneManager();
                }
            }
        }
        return manager;
    }

    public PlayOneManager() {
        // Starts with an empty item so getPlayMusicBean has something to return before any item is
        // set.
        ttMusicBean = new IndexEntity.AlbumInfo();
        initPlayer();
    }

    public IndexEntity.AlbumInfo getPlayMusicBean() {
        // When the field was set to null, each call builds a new empty item and does not store it.
        return ttMusicBean != null ? ttMusicBean : new IndexEntity.AlbumInfo();
    }

    /**
     * 设置单条音频数据
     */
    public void setMusicPlayData(IndexEntity.AlbumInfo ttMusicBean) {
        Log.i("fancy", "插入数据：单条");
        // Only records the item; nothing plays, and null is accepted.
        this.ttMusicBean = ttMusicBean;
    }

    /**
     * 保存音频数据并开始播放
     */
    public void playMusicBean(IndexEntity.AlbumInfo ttMusicBean) {
        if (ttMusicBean == null) {
            return;
        }
        // The item is stored before the link is checked, so an item with an empty song still
        // becomes the current one.
        this.ttMusicBean = ttMusicBean;
        if (TextUtils.isEmpty(ttMusicBean.song)) {
            ToastUtils.getInstance().showToast("播放链接地址错误");
            return;
        }
        //开始播放音频
        playMusic(ttMusicBean.song);
    }

    /**
     * PlayMusic
     */
    public void playMusic(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        try {
            if (mPlayer == null) {
                initPlayer();
            }
            // Stop and reset return the player to idle so setDataSource is accepted; prepareAsync
            // returns at once, and playback begins in the prepared callback.
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.setDataSource(playUrl);
            mPlayer.prepareAsync();
        } catch (IllegalStateException ex) {
            // Failures are only printed, which can leave the player reset with no source.
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取当前播放进度
     */
    public long getCurrentPlayProgress() {
        // Lazily creates a player if needed; a new one reports position 0.
        return getMusicPlayer().getCurrentPosition();
    }

    /**
     * 获取总进度
     */
    public long getPlayTotalDuration() {
        if (mPlayer == null) {
            initPlayer();
        }
        return mPlayer.getDuration();
    }

    /**
     * 获取mediaPlayer
     */
    public MediaPlayer getMusicPlayer() {
        if (mPlayer == null) {
            initPlayer();
        }
        return mPlayer;
    }

    /**
     * 判断player 是否在播放
     */
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isPlaying();
    }

    /**
     * 跳到指定的时间位置
     *
     * @param progress 需要播放的位置
     */
    public void seekTo(int progress) {
        if (mPlayer == null) {
            return;
        }
        mPlayer.seekTo(progress);
    }

    /**
     * 释放资源
     */
    public void releaseMusic() {
        try {
            mPlayer.stop();
            mPlayer.reset();
            // Stops the progress loop before release so no tick reads a released player.
            handler.removeMessages(29999);
            mPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also drops any queued completion, start or buffering messages.
        handler.removeCallbacksAndMessages(null);
        // Nulling the field makes the next playMusic or getter build a fresh player through
        // initPlayer.
        mPlayer = null;
    }

    /**
     * 暂停
     */
    public void pauseMusic() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            // Ending the tick stops progress callbacks while paused.
            handler.removeMessages(29999);
        }
    }

    /**
     * 继续播放
     */
    public void continueMusic() {
        if (mPlayer == null) {
            return;
        }
        // Resumes only when the position is short of the end; for example, position 180000 of
        // duration 180000 counts as finished, so the listener is asked to againPlay instead.
        if (mPlayer.getCurrentPosition() >= 0 && mPlayer.getCurrentPosition() != getPlayTotalDuration()) {
            mPlayer.start();
            startListener();
        } else {
            if (playerListener != null) {
                playerListener.againPlay();
            }
        }
    }

    /**
     * 播放或者暂停
     */
    public void playOrPause() {
        if (isPlaying()) {
            pauseMusic();
        } else {
            continueMusic();
        }
    }

    private void startListener() {
        // Removing first keeps a single self-rescheduling loop, so the callbacks never double.
        handler.removeMessages(29999);
        handler.sendEmptyMessage(29999);
    }

    /**
     * 缓冲百分比
     */
    private int bufferPercent;

    /**
     * 初始化播放机
     */
    private void initPlayer() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnErrorListener((mp, what, extra) -> true);
        mPlayer.setOnCompletionListener(mp -> handler.sendEmptyMessage(12001));
        //只有当准备好了才能开始播放
        mPlayer.setOnPreparedListener(mp -> {
            // Guarded because releaseMusic may have cleared the field before this callback
            // arrives.
            if (mPlayer != null) {
                mPlayer.start();
                startListener();
            }
            handler.sendEmptyMessage(12002);
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            // An empty message carries no value, so the percent goes through this field, and the
            // handler reports whatever it holds when the message is delivered.
            bufferPercent = percent;
            handler.sendEmptyMessage(12003);
        });
    }

    /**
     * The handler is built with no explicit Looper, so it binds to the thread that constructs this
     * object, and callbacks run there.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 29999:
                //进度监听
                if (playerListener != null) {
                    playerListener.playProgress(mPlayer.getCurrentPosition());
                    // vListener fires only when playerListener is also set, because it is nested
                    // inside that check.
                    if (this.vListener != null) {
                        this.vListener.onClick(mPlayer.getCurrentPosition());
                    }
                }
                // Reschedules every 1000 ms whether or not a listener exists; only removeMessages
                // ends the loop.
                this.handler.sendEmptyMessageDelayed(29999, 1000);
                break;
            case 12001:
                if (playerListener != null) {
                    playerListener.playComplete();
                }
                break;
            case 12002:
                if (playerListener != null) {
                    playerListener.startPlayMusic();
                }
                break;
            case 12003:
                if (playerListener != null) {
                    playerListener.bufferAndProgress(bufferPercent);
                }
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * 每秒回调当前播放时间
     */
    ViewItemClick vListener;

    public void setPlayTimeListener(ViewItemClick vListener) {
        this.vListener = vListener;
    }

    //MusicPlayRelevantListener
    public void setMediaPlayerPlayListener(MusicPlayRelevantListener listener) {
        playerListener = listener;
    }

    /**
     * 静音前的音量
     */
    private int currentVolume;

    /**
     * 静音
     */
    public void closeVolume() {
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // openVolume restores whatever value is saved here; before any closeVolume call the
            // field holds 0.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // FLAG_PLAY_SOUND makes the system play a feedback sound for the change.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * 恢复音量
     */
    public void openVolume() {
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

}
