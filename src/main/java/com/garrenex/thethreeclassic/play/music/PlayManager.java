/*
 * Streams one audio URL at a time through an Aliyun AliPlayer and relays player events to a shared
 * MusicPlayRelevantListener. Player callbacks write the position, buffer percent and state code
 * into fields and post message codes, and a Handler converts those into listener calls. When
 * preparation ends, playback starts and a message reposted every second reports the position until
 * pause, stop or release removes it. A shared instance comes from init(); playMusicBean or
 * playMusic load a track, and the other public methods pause, resume, stop or release it.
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

public class PlayManager {
    /**
     * Static: the listener set last through any instance receives all callbacks, and setting a new
     * one replaces it.
     */
    private static MusicPlayRelevantListener playerListener;
    private static final int player_complete = 11001;
    private static final int player_prepare = 11002;
    private static final int player_buffer = 11003;
    /**
     * Only this code reposts itself; the other three are one-shot notifications.
     */
    private static final int player_play_loop=19999;
    /**
     * Handler(Callback) uses the looper of the thread that constructs the manager, so listener
     * callbacks run on that thread.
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
                // bufferPercent was set by the BufferedPosition branch of the info listener right
                // before this message was posted.
                case player_buffer:
                    if (null != playerListener) {
                        playerListener.bufferAndProgress(bufferPercent);
                    }
                    break;

                case player_play_loop:
                    if (null != playerListener) {
                        playerListener.playProgress(currentPlayPosition);
                        // vListener is only reached when playerListener is non-null.
                        if(vListener!=null) vListener.onClick(currentPlayPosition);
                    }
                    // The one-second repost is the progress tick; pauseMusic, stopMusic and
                    // releaseMusic remove it, and startListener clears it before restarting.
                    handler.sendEmptyMessageDelayed(player_play_loop, 1000);
                    break;
            }
            return false;
        }
    });
    private AliPlayer mPlayer;
    /**
     * Written only from CurrentPosition info events; a pause leaves it as it was for
     * continueMusic.
     */
    private long currentPlayPosition;
    private int currentPlayState;
    private String lastPlayUrl;
    /**
     * Non-null from the start, so getPlayMusicBean returns an empty bean before the first track.
     */
    private IndexEntity.AlbumInfo ttMusicBean = new IndexEntity.AlbumInfo();
    private static PlayManager manager;


    private int bufferPercent;

    /**
     * Double-checked lazy creation of the shared instance; a directly constructed PlayManager is a
     * separate player.
     */
    public static PlayManager init() {
        if (manager == null) {
            synchronized (PlayManager.class) {
                if (manager == null) {
                    manager = new PlayManager();
                }
            }
        }

        return manager;
    }

    public PlayManager() {
        initPlayer();
    }

    private void initPlayer() {
        // getMusicPlayer calls initPlayer again after releaseMusic, so a new player gets the same
        // listeners and cache configuration.
        mPlayer = AliPlayerFactory.createAliPlayer(MyApplication.getInstance());
        mPlayer.setOnErrorListener(errorInfo -> Log.i("fancy", "出错。。。。。。。"));

        mPlayer.setOnCompletionListener(() -> handler.sendEmptyMessage(player_complete));

        mPlayer.setOnRenderingStartListener(() -> {
            Log.i("fancy", "总共大小：" + getPlayTotalDuration());
        });
        // Reached when preparation started by playMusic completes. It starts playback and the
        // progress tick, stores the duration under a key built from the user's identifier, and
        // then posts startPlayMusic.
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
            // isPlaying reads this value.
            PlayManager.this.currentPlayState = newState;
        });

        mPlayer.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                PlayManager.this.currentPlayPosition = infoBean.getExtraValue();
                Log.i("fancy", "当前进度：" + PlayManager.this.currentPlayPosition + "  大小：" + getPlayTotalDuration());
            } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                Log.i("fancy", "缓存成功");
            } else if (infoBean.getCode() == InfoCode.CacheError) {
                Log.i("fancy", "缓存失败：" + infoBean.getExtraMsg());
            } else if(infoBean.getCode()==InfoCode.BufferedPosition){
                // Example: a buffered position of 45000 against a duration of 90000 gives 0.5, so
                // bufferPercent is 50; the int cast truncates.
                double bufferedFraction=(double) infoBean.getExtraValue()/(double) getPlayTotalDuration();
                bufferPercent= (int) (100d*bufferedFraction);
                Log.i("fancy","f:"+bufferedFraction+" 缓冲位置: "+infoBean.getExtraValue()+" 总剂量： "+getPlayTotalDuration()+" 进度："+bufferPercent);
                handler.sendEmptyMessage(player_buffer);
            }

        });
        cacheInit();
    }

    /**
     * 初始化缓存
     */
    private void cacheInit() {
        // Caching is enabled under fileCache in the app's local path, bounded by the 3600 duration
        // value and the 2048 MB size value.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 3600;
        cacheConfig.mDir = AppConstant.LOCAL_PATH + "fileCache/";
        cacheConfig.mMaxSizeMB = 2048;
        mPlayer.setCacheConfig(cacheConfig);
    }

    /**
     * 拖动进度条 （前进 后退）
     */
    public void seekTo(long position){
        if(mPlayer!=null)mPlayer.seekTo(position);
    }

    /**
     * 获取正在播放的音乐bean
     */
    public IndexEntity.AlbumInfo getPlayMusicBean() {
        if(ttMusicBean!=null)return  ttMusicBean;
        return new IndexEntity.AlbumInfo();
    }

    /**
     * 播放某一个歌曲
     */
    public void playMusicBean(IndexEntity.AlbumInfo playMusicBean) {
        if(playMusicBean==null)return;
         // Assigned before the link check, so a bean with an empty song still becomes the current
         // bean while the previous stream continues.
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
                // Returning here before stop keeps the current playback running when the URL is
                // empty.
                if(TextUtils.isEmpty(playUrl))return;
                // Stop and reset clear the previous source before the new one is set; playback
                // starts later in the prepared listener.
                mPlayer.stop();
                mPlayer.reset();
                UrlSource urlSource = new UrlSource();
                // Kept so replay can load this URL again.
                lastPlayUrl=playUrl;
                urlSource.setUri(lastPlayUrl);
                mPlayer.setDataSource(urlSource);
                mPlayer.prepare();
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed; listeners receive nothing.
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
        // Routed through getMusicPlayer, so a call after releaseMusic creates a new player.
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

    /**
     * 音乐是否再播放
     */
    public boolean isPlaying() {
        if (null == mPlayer) {
            return false;
        }
        // Prepared counts as playing, so playOrPause in that state pauses.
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
        // Only the progress tick is cancelled; other queued notifications are still delivered.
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
            // Drops every pending message, including the tick and any queued notifications.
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
        // currentPlayPosition is left as it was for continueMusic to test.
        handler.removeMessages(player_play_loop);
    }

    /**
     * 继续播放音乐
     */
    public void continueMusic() {
        if (null == mPlayer) {
            return;
        }
        // A negative position, or one equal to the duration, is treated as finished. For example,
        // position 240000 with duration 240000 reloads lastPlayUrl and calls againPlay instead of
        // resuming.
        if (currentPlayPosition < 0 || currentPlayPosition == getPlayTotalDuration()) {
            replay();
            if (null != playerListener) {
                playerListener.againPlay();
            }
            return;
        }
        // Otherwise resume and restart the progress tick that pauseMusic cancelled.
        mPlayer.start();
        startListener();
    }

    /**
     * 再放一次当前音乐
     */
    public void replay() {
        // mPlayer is null after releaseMusic, so replay does nothing until playMusic creates a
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
        // Removing first leaves only one tick chain if this is called again while a tick is
        // pending.
        handler.removeMessages(player_play_loop);
        handler.sendEmptyMessage(player_play_loop);
    }
    /**
     * Told the position on each tick, only while playerListener is also set.
     */
    ViewItemClick vListener;
    public void setPlayTimeListener(ViewItemClick listener){
        vListener=listener;
    }

    public void setMediaPlayerPlayListener(MusicPlayRelevantListener ttMusicPlayRelevantListener) {
        playerListener = ttMusicPlayRelevantListener;
    }
}
