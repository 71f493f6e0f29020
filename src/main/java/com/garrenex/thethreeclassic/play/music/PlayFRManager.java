/*
 * Wraps one shared Android MediaPlayer that plays a track's audio from a path, and relays its
 * events through a Handler to one registered MusicPlayRelevantListener. playMusicBean stores the
 * track and calls playMusic, which resets the player and starts asynchronous preparation on a pool
 * thread. When preparation finishes, playback starts, the total duration is stored for the current
 * user and a once-per-second position loop begins. Pausing and stopping cancel that loop, and
 * releaseMusic frees the player so the next access builds a new one. Player, track and listener
 * are static fields shared across the app, and two helpers mute the music stream and restore it.
 */
package com.garrenex.thethreeclassic.play.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.interfaces.ViewItemClick;
import com.garrenex.thethreeclassic.appcommon.manager.ThreadPoolManager;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;

import java.io.IOException;

public class PlayFRManager {
    private static PlayFRManager manager;
    /**
     * Static, so one player outlives any single caller; releaseMusic sets it to null and
     * initPlayer rebuilds it.
     */
    private static MediaPlayer mPlayer;
    private static IndexEntity.AlbumInfo ttMusicBean;
    /**
     * Latest buffering percent, written by the buffering callback and read when message 13003 is
     * handled.
     */
    private int bufferPercent;
    private static MusicPlayRelevantListener playerListener;
    /**
     * Stream volume saved by closeVolume; it is 0 until closeVolume runs, so calling openVolume
     * first sets the volume to 0.
     */
    private int currentVolume;

    public static PlayFRManager init() {
        if (manager == null) {
            synchronized (PlayFRManager.class) {
                if (manager == null) {
                    manager = new PlayFRManager();
                }
            }
        }
        return manager;
    }

    /**
     * Each construction resets the static track to an empty AlbumInfo and assigns a new static
     * player.
     */
    public PlayFRManager() {
        ttMusicBean = new IndexEntity.AlbumInfo();
        initPlayer();
    }

    /**
     * Falls back to a fresh empty AlbumInfo, so callers never receive null.
     */
    public IndexEntity.AlbumInfo getPlayMusicBean() {
        if (ttMusicBean != null) {
            return ttMusicBean;
        }
        return new IndexEntity.AlbumInfo();
    }

    public void setMusicPlayData(IndexEntity.AlbumInfo musicBean) {
        Log.i("fancy","插入数据：单条");
        ttMusicBean = musicBean;
    }

    public void playMusicBean(IndexEntity.AlbumInfo ttMusicBean) {
        // Null input is ignored and the stored track stays as it was; an empty song path is still
        // stored, but only a toast is shown and nothing plays.
        if (ttMusicBean == null) {
            return;
        }
        this.ttMusicBean = ttMusicBean;
        if (TextUtils.isEmpty(ttMusicBean.song)) {
            ToastUtils.getInstance().showToast("播放链接地址错误");
            return;
        }

        playMusic(ttMusicBean.song);
    }

    public void playMusic(String path) {
        // The work runs on a pool thread, so this method returns before the player has been reset
        // or prepared.
        ThreadPoolManager.getInstance().execute(() -> {
            // After releaseMusic, getMusicPlayer builds a new player.
            getMusicPlayer().reset();
            // An empty path still resets the player, which stops any current playback, and then
            // returns without loading anything.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // setDataSource is legal only in the Idle state that the reset above guarantees;
            // prepareAsync returns at once and the prepared listener starts playback later.
            try {
                // 设置需要播放的音频
                mPlayer.setDataSource(path);
                // 异步装载数据
                mPlayer.prepareAsync();

            } catch (IllegalStateException e1) {
                e1.printStackTrace();
                // After an illegal-state failure the player goes back to Idle, so the next
                // playMusic can set a source.
                mPlayer.reset();
            } catch (IOException e1) {
                // An unreadable path only logs the error, and nothing is prepared or played.
                e1.printStackTrace();
            }
        });

    }

    public long getCurrentPlayProgress() {
        // Position in milliseconds; a released player is rebuilt first.
        return getMusicPlayer().getCurrentPosition();
    }

    public long getPlayTotalDuration() {
        return init().getMusicPlayer().getDuration();
    }

    public MediaPlayer getMusicPlayer() {
        if (mPlayer == null) {
            initPlayer();
        }
        return mPlayer;
    }

    /**
     * Returns false for a released player instead of building a new one.
     */
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isPlaying();
    }

    public void stopMusic() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.stop();
        mPlayer.reset();
        // Cancelling the pending tick stops further progress updates until playback is started
        // again.
        handler.removeMessages(39999);
    }

    public void releaseMusic() {
        stopMusic();
        if (mPlayer != null) mPlayer.release();
        // With mPlayer null, getMusicPlayer and the next playMusic build a new player.
        mPlayer = null;
        // Clears every pending message, including queued completion, start or buffering events.
        handler.removeCallbacksAndMessages(null);
    }

    public void pauseMusic() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.pause();
        // Stops the position loop, so no progress arrives while paused.
        handler.removeMessages(39999);
    }

    public void continueMusic() {
        if (mPlayer == null) {
            return;
        }
        // A negative position is taken as nothing to resume, so the listener is asked to replay;
        // otherwise playback resumes and the position loop restarts.
        if (mPlayer.getCurrentPosition() < 0) {
            if (playerListener != null) {
                playerListener.againPlay();
            }

        } else {
            mPlayer.start();
            startListener();
        }
    }

    /**
     * With a released player isPlaying is false, so continueMusic runs and returns without doing
     * anything.
     */
    public void playOrPause() {
        if (isPlaying()) {
            pauseMusic();
        } else {
            continueMusic();
        }
    }

    private void startListener() {
        // Removing before sending keeps a single position loop; without it each call would add
        // another once-per-second chain.
        handler.removeMessages(39999);
        handler.sendEmptyMessage(39999);
    }

    /**
     * 对MediaPlayer状态进行管理
     */
    private void initPlayer() {
        mPlayer = new MediaPlayer();


        // Returning true marks every error as handled, so the completion listener is not called
        // after an error.
        mPlayer.setOnErrorListener((mp, what, extra) -> {

            return true;
        });

        // Completion is posted as message 13001, so the listener runs on the handler's thread
        // instead of the player's callback thread.
        mPlayer.setOnCompletionListener(mp -> handler.sendEmptyMessage(13001));

        mPlayer.setOnPreparedListener(mp -> {
            if (mPlayer != null) {
                mPlayer.start();
                startListener();
            }
            // Total duration is stored under a per-user key before the start event is posted.
            AppDbHelper.init().putLong(UserHelper.init().getUniqueIndication() + "currentFPTotalDuration", getPlayTotalDuration());
            handler.sendEmptyMessage(13002);
        });

        // The handler reads the field only when message 13003 runs, so a newer percent may already
        // have replaced the one that posted it.
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            handler.sendEmptyMessage(13003);
        });
    }

    /**
     * 进度监听
     **/
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Codes: 39999 is the position tick, 13001 completion, 13002 started, 13003 buffering;
            // handling runs on the looper of the thread that first created this manager.
            switch (msg.what) {
                case 39999:
                    // vListener receives positions only while playerListener is also set, and the
                    // tick posts itself again after 1000 ms even with no listener, until pause,
                    // stop or release removes it.
                    if (playerListener != null) {
                        playerListener.playProgress(mPlayer.getCurrentPosition());
                        if (vListener != null) {
                            vListener.onClick(mPlayer.getCurrentPosition());
                        }
                    }
                    handler.sendEmptyMessageDelayed(39999, 1000);
                    break;
                case 13003:
                    if (playerListener != null) {
                        playerListener.bufferAndProgress(bufferPercent);
                    }
                    break;
                case 13001:
                    if (playerListener != null) {
                        playerListener.playComplete();
                    }
                    break;
                case 13002:
                    if (playerListener != null) {
                        playerListener.startPlayMusic();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which adds nothing
            // here.
            return false;
        }
    });

    /**
     * Optional receiver of each position tick.
     */
    ViewItemClick vListener;


    public void setPlayTimeListener(ViewItemClick playTimeListener) {
        this.vListener = playTimeListener;
    }

    /**
     * Replaces the one static listener that all instances share.
     */
    public void setMediaPlayerPlayListener(MusicPlayRelevantListener listener){
        playerListener = listener;
    }

    public void closeVolume(){
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The current music-stream volume is saved before it is set to 0; calling closeVolume
            // twice saves 0, so openVolume then restores 0.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    public void openVolume(){
        AudioManager audioManager = (AudioManager) MyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Restores the saved volume, and FLAG_PLAY_SOUND plays the volume-change sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }
}
