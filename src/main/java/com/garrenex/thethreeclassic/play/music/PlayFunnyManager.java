/*
 * Plays one audio stream at a time from a URL with an Aliyun AliPlayer and passes player events to
 * a shared MusicPlayRelevantListener through a Handler. Player callbacks store the position,
 * buffer percent and state code in fields, then post message codes. The Handler turns those
 * messages into listener calls. Once preparation finishes, playback starts and a self-reposting
 * message reports the position every second until pause, stop or release removes it. Callers take
 * the shared instance from init(), start a track with playMusicBean or playMusic, then drive it
 * with the pause, continue, stop and release methods.
 */
package com.garrenex.thethreeclassic.play.music;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.interfaces.ViewItemClick;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;

/**
 * APP 搞笑段子播放
 */

public class PlayFunnyManager {
    /**
     * Static, so every handler callback uses the listener last set through
     * setMediaPlayerPlayListener on any instance; a later call replaces it.
     */
    private static MusicPlayRelevantListener playerListener;

    /**
     * Message codes for the handler below; only player_play_loop reposts itself.
     */
    private static final int player_play_loop=59999;
    private static final int player_complete = 51001;
    private static final int player_prepare = 51002;
    private static final int player_buffer = 51003;

    /**
     * Handler(Callback) binds to the looper of the constructing thread, so listener calls arrive
     * on the thread that first creates the manager.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case player_complete:
                    if (null != playerListener) {
                        playerListener.playComplete();
                    }
                    break;
                case player_prepare:
                    if (null != playerListener) {
                        playerListener.startPlayMusic();
                    }
                    break;

                // bufferPercent was computed in the BufferedPosition branch of the info listener
                // just before this message was posted.
                case player_buffer:
                    if (null != playerListener) {
                        playerListener.bufferAndProgress(bufferPercent);
                    }
                    break;

                case player_play_loop:
                    if (null != playerListener) {
                        playerListener.playProgress(currentPlayPosition);
                        // vListener only hears the position while playerListener is also set.
                        if(vListener!=null)vListener.onClick(currentPlayPosition);
                    }
                    // Reposting every 1000 ms keeps the tick running; pauseMusic, stopMusic and
                    // releaseMusic remove it, and startListener clears it before restarting.
                    PlayFunnyManager.this.handler.sendEmptyMessageDelayed(player_play_loop, 1000);
                    break;
            }
            return false;
        }
    });
    private AliPlayer mPlayer;
    /**
     * Updated only by the player's CurrentPosition info events, and kept after a pause so
     * continueMusic can test it.
     */
    private long currentPlayPosition;
    private int currentPlayState;
    private String lastPlayUrl;
    /**
     * Starts as an empty bean so getPlayMusicBean has a value before anything is played.
     */
    private IndexEntity.AlbumInfo ttMusicBean = new IndexEntity.AlbumInfo();
    private static PlayFunnyManager manager;

    private int bufferPercent;

    /**
     * Lazily creates one shared instance with double-checked locking; because the constructor is
     * public, instances built directly are separate from it.
     */
    public static PlayFunnyManager init() {
        if (manager == null) {
            synchronized (PlayFunnyManager.class) {
                if (manager == null) {
                    manager = new PlayFunnyManager();
                }
            }
        }

        return manager;
    }

    public PlayFunnyManager() {
        initPlayer();
    }

    private void initPlayer() {
        // Every listener below is wired again whenever getMusicPlayer calls initPlayer after
        // releaseMusic, so a rebuilt player gets the same callbacks and cache setup.
        mPlayer = AliPlayerFactory.createAliPlayer(MyApplication.getInstance());

        mPlayer.setOnErrorListener(errorInfo -> Log.i("fancy", "出错。。。。。。。"));

        mPlayer.setOnCompletionListener(() -> handler.sendEmptyMessage(player_complete));

        mPlayer.setOnRenderingStartListener(() -> {
            Log.i("fancy", "总共大小：" + getPlayTotalDuration());
        });
        // Runs once preparation begun by playMusic completes. Playback starts at once, the
        // progress tick starts, the duration is stored under a key built from the user's
        // identifier, and only then is startPlayMusic posted.
        mPlayer.setOnPreparedListener(() -> {
            if (null != mPlayer) {
                mPlayer.start();
                startListener();
            }
            long currentPlayTotalDuration = getPlayTotalDuration();
            AppDbHelper.init().putLong(UserHelper.init().getUniqueIndication() + "currentPlayTotalDuration",currentPlayTotalDuration);
            handler.sendEmptyMessage(player_prepare);
        });
        mPlayer.setOnSeekCompleteListener(() -> {
        });
        mPlayer.setOnStateChangedListener(newState -> {
            Log.i("fancy", "使用了 stop 功能");
        });
        mPlayer.setOnStateChangedListener(newState -> {
            // currentPlayState is what isPlaying tests.
            PlayFunnyManager.this.currentPlayState = newState;
        });

        mPlayer.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                PlayFunnyManager.this.currentPlayPosition = infoBean.getExtraValue();
                Log.i("fancy", "当前进度：" + PlayFunnyManager.this.currentPlayPosition + "  大小：" + getPlayTotalDuration());
            } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                Log.i("fancy", "缓存成功");
            } else if (infoBean.getCode() == InfoCode.CacheError) {
                Log.i("fancy", "缓存失败：" + infoBean.getExtraMsg());
            } else if(infoBean.getCode()==InfoCode.BufferedPosition){
                // Example: a buffered position of 30000 with a duration of 120000 gives 0.25, so
                // bufferPercent is 25; the int cast drops any fraction.
                double bufferedFraction=(double) infoBean.getExtraValue()/(double) getPlayTotalDuration();
                bufferPercent= (int) (100d*bufferedFraction);
                Log.i("fancy","f:"+bufferedFraction+" 缓冲位置: "+infoBean.getExtraValue()+" 总剂量： "+getPlayTotalDuration()+" 进度："+bufferPercent);
                handler.sendEmptyMessage(player_buffer);
            }
        });
        cacheInit();
    }

    private void cacheInit() {
        // Caching is switched on, writes under fileCache in the app's local path, and is bounded
        // by the 3600 duration value and the 2048 MB size value.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 3600;
        cacheConfig.mDir = AppConstant.LOCAL_PATH + "fileCache/";
        cacheConfig.mMaxSizeMB = 2048;
        mPlayer.setCacheConfig(cacheConfig);
    }

    public void seekTo(long position){
        if(mPlayer!=null)mPlayer.seekTo(position);
    }
    public IndexEntity.AlbumInfo getPlayMusicBean() {
        if(ttMusicBean!=null)return  ttMusicBean;
        return new IndexEntity.AlbumInfo();
    }

    public void playMusicBean(IndexEntity.AlbumInfo playMusicBean) {
        if(playMusicBean==null)return;
         // The bean is stored before the link check, so after a bean with an empty song,
         // getPlayMusicBean returns it while the earlier stream keeps playing.
         ttMusicBean=playMusicBean;
        if(TextUtils.isEmpty(ttMusicBean.song)) {
            ToastUtils.getInstance().showToast("播放链接地址错误");
            return;
        }
        playMusic(ttMusicBean.song);
    }

    public void playMusic(String playUrl) {
        try {
            // After releaseMusic, getMusicPlayer builds a new player.
            if (null != getMusicPlayer()) {
                // An empty URL returns before stop, leaving any current playback untouched.
                if(TextUtils.isEmpty(playUrl))return;
                // Stop and reset drop the previous source before the new one is set; playback
                // itself begins in the prepared listener.
                mPlayer.stop();
                mPlayer.reset();
                UrlSource urlSource = new UrlSource();
                // Saved so replay can play this same URL again.
                lastPlayUrl=playUrl;
                urlSource.setUri(lastPlayUrl);
                mPlayer.setDataSource(urlSource);
                mPlayer.prepare();
            }
        } catch (Exception ex) {
            // Failures are only printed, and no listener is told.
            ex.printStackTrace();
        }
    }

    /**
     * 获取当前播放的乐曲进度
     */
    public long getCurrentPlayProgress() {
        return currentPlayPosition;
    }

    /**
     * 获取当前播放的乐曲总时长 单位毫秒
     */
    public long getPlayTotalDuration() {
        // Goes through getMusicPlayer, so calling this after releaseMusic builds a new player.
        return getMusicPlayer().getDuration();
    }


    /**
     * 获取当前使用的播放器
     */
    public AliPlayer getMusicPlayer() {
        if (mPlayer == null) {
            initPlayer();
        }
        return mPlayer;
    }

    public boolean isPlaying() {
        if (null == mPlayer) {
            return false;
        }
        // A prepared state also counts as playing, so playOrPause pauses rather than resumes in
        // that state.
        return currentPlayState == IPlayer.started || currentPlayState == IPlayer.prepared;
    }

    /**
     * 停止播放
     */
    public void stopMusic() {
        if (null == mPlayer) {
            return;
        }
        mPlayer.stop();
        mPlayer.reset();
        // Only the progress tick is removed; queued complete, prepare or buffer messages still get
        // delivered.
        handler.removeMessages(player_play_loop);
    }

    /**
     * 销毁播放器所有资源
     */
    public void releaseMusic() {
        stopMusic();
        if (null != mPlayer) mPlayer.release();
        // With mPlayer null, getMusicPlayer and the next playMusic build a new player.
        mPlayer = null;
        if (null != handler) {
            // Clears every pending message, including the tick and any queued listener
            // notifications.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 暂停播放
     */
    public void pauseMusic() {
        if (null == mPlayer) {
            return;
        }
        mPlayer.pause();
        // currentPlayPosition keeps its last value for continueMusic.
        handler.removeMessages(player_play_loop);
    }

    public void continueMusic() {
        if (null == mPlayer) {
            return;
        }
        // A negative position, or one equal to the duration, means the track has ended. For
        // example, position 180000 with duration 180000 replays lastPlayUrl from the start and
        // calls againPlay instead of resuming.
        if (currentPlayPosition < 0 || currentPlayPosition == getPlayTotalDuration()) {
            replay();
            if (null != playerListener) {
                playerListener.againPlay();
            }
            return;
        }
        // Otherwise resume and restart the once-per-second tick that pauseMusic removed.
        mPlayer.start();
        startListener();
    }

    public void replay() {
        // After releaseMusic, mPlayer is null, so this does nothing until playMusic builds a new
        // player.
        if (null != mPlayer) {
            playMusic(lastPlayUrl);
        }
    }

    /**
     * 播放一首歌的时候  再次播放  会被暂停  暂停就开始播放  播放就将这首歌暂停掉
     */
    public void playOrPause() {
        if (isPlaying()) {
            pauseMusic();
        } else {
            continueMusic();
        }
    }

    private void startListener() {
        // Removing first keeps a single tick chain even if this runs twice in a row.
        handler.removeMessages(player_play_loop);
        handler.sendEmptyMessage(player_play_loop);
    }
    /**
     * Gets the position on every tick, but only while playerListener is also set.
     */
    ViewItemClick vListener;
    public void setPlayTimeListener(ViewItemClick listener){
        vListener=listener;
    }

    public void setMediaPlayerPlayListener(MusicPlayRelevantListener ttMusicPlayRelevantListener) {
        playerListener = ttMusicPlayRelevantListener;
    }
}
