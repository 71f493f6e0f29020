/*
 * Audio control panel for the player reached through PlayManager. It uses the same layout as the
 * one-track view and adds lyric loading and downloading. Each player callback stores its value in
 * a field and sends a message to a Handler, and the Handler's callback applies the UI change on
 * the thread that built the view. setPlayListener wires the play button, registers the view,
 * restores a stored position after 300 ms and loads lyrics. Lyrics come from a local file when
 * PlayFileUtils returns a path, and from a download of the album's lyric otherwise.
 */
package com.garrenex.thethreeclassic.play.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.down.CommonDownBean;
import com.garrenex.thethreeclassic.appcommon.down.DownLoadStateListenerHelper;
import com.garrenex.thethreeclassic.appcommon.down.TTDownLoadManager;
import com.garrenex.thethreeclassic.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.thethreeclassic.appcommon.view.seekbar.SeekChangeListenerHelper;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.tool.utils.FastClickUtils;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.R2;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;
import com.garrenex.thethreeclassic.play.music.MusicPlayRelevantListener;
import com.garrenex.thethreeclassic.play.music.PlayManager;
import com.garrenex.thethreeclassic.play.utils.PlayFileUtils;

import java.io.File;

public class AudioPlayControlView extends FrameLayout implements MusicPlayRelevantListener, MusicLrcView.OnPlayClickListener {


    @BindView(R2.id.sb_progress)
    MusicSeekBar sbProgress;
    @BindView(R2.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.iv_frame)
    ImageView ivFrame;
    @BindView(R2.id.audio_lrcView)
    MusicLrcView audioLrcView;
    @BindView(R2.id.rl_cover)
    RelativeLayout rlCover;

    private long lastPlayBeanProgress;
    /**
     * 0 makes the seek listener ignore drags; it is replaced by the player's duration each time a
     * track starts.
     */
    private long musicTotalDuration;
    private Context mContext;
    /**
     * Latest value from playProgress, read when message 14003 is handled; newer callbacks
     * overwrite it first, so only the newest value is shown.
     */
    long currentPlayTime;
    /**
     * Read by message 14001 in the same latest-value way.
     */
    private int bufferPercent;

    public AudioPlayControlView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public AudioPlayControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_audio_play_layout, this);
        ButterKnife.bind(this);
        // Scroll duration passed to the lyric view; the one-track view passes 10.
        audioLrcView.setScrollDuration(400);
        initListener();
        FastClickUtils.init().setMinTimeLimit(1000);
        if(PlayManager.init().isPlaying()){
            ivPlay.setImageResource(R.mipmap.ic_pause);
        }else{
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
        // Lyric taps reach onPlayClick, which returns false and does nothing else.
        audioLrcView.setOnPlayClickListener(this);
    }

    public void setPlayListener(){
        // A repeat call within the fast-click gap skips all of the setup below.
        if(FastClickUtils.init().isClickFast()){
            return;
        }
        ivPlay.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // Returns early when the reminder dialog shows; this overload is given no pause or
                // resume callbacks.
                if(PlayFileUtils.init().showNetWorkRemindDialog(mContext)){
                    return;
                }
                if(PlayManager.init().isPlaying()){
                    PlayManager.init().pauseMusic();
                    ivPlay.setImageResource(R.mipmap.ic_play);
                }else{
                    PlayManager.init().playOrPause();
                    ivPlay.setImageResource(R.mipmap.ic_pause);
                }
            }
        });
        changePlayStateIcon();
        PlayManager.init().setMediaPlayerPlayListener(this);
        // When no value is stored, the manager's current play progress is used instead of 0, so a
        // live position still appears after the delay.
        lastPlayBeanProgress = AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "lastPlayBeanProgress",PlayManager.init().getCurrentPlayProgress());
        if (lastPlayBeanProgress > 0){
            new CountDownTimer(300,300) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    setPlayProgress(lastPlayBeanProgress);
                }
            }.start();
        }else{
            tvTotalTime.setText("00:00/00:00");
        }
        // formatTime takes an int, so the long duration is cast at each display.
        musicTotalDuration = (int)AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "currentPlayTotalDuration",0);
        tvTotalTime.setText("00:00/" + PlayFileUtils.init().formatTime((int)musicTotalDuration));
        // Lyrics load here and again each time a track starts, through message 14004.
        loadLrc();
    }


    /**
     * Nothing to release: this view has no animator.
     */
    public void endView(){

    }

    void initListener() {
        sbProgress.setOnSeekChangeListener(new SeekChangeListenerHelper() {
            @Override
            public void onStopTrackingTouch(MusicSeekBar musicSeekBar) {
                if(musicTotalDuration==0){
                    return;
                }
                // Same percent math as the one-track view, e.g. 25 on 200000 seeks to 50000.
                long position = (long)((musicSeekBar.getProgress()*1.0f/100f) * musicTotalDuration) ;
                //设置播放位置
                PlayManager.init().getMusicPlayer().seekTo((int)position);
                if(audioLrcView.hasLrc()){
                    audioLrcView.updateTime(position);
                }
            }
        });
    }
    @Override
    public void bufferAndProgress(int bufferPercent) {
        this.bufferPercent = bufferPercent;
        // Codes: 14001 buffer, 14002 complete, 14003 progress, 14004 track start. All are handled
        // in the Handler callback below.
        handler.sendEmptyMessage(14001);
    }
    @Override
    public void playComplete() {
        handler.sendEmptyMessage(14002);
    }
    @Override
    public void playProgress(long progress) {
        this.currentPlayTime = progress;
        handler.sendEmptyMessage(14003);
    }
    @Override
    public void startPlayMusic() {
        changePlayStateIcon();
        handler.sendEmptyMessage(14004);
    }
    @Override
    public void playPrepareOk() {

    }
    /**
     * Built in a field initializer, so it uses the looper of the thread running the constructor.
     * Returning false lets the Handler's own handleMessage run after the callback, and for a plain
     * Handler that method is empty.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 14001:
                    sbProgress.setSecondProgress(bufferPercent);
                    break;
                case 14002:
                    //改变播放状态为播放
                    ivPlay.setImageResource(R.mipmap.ic_play);
                    break;
                case 14003:
                    setPlayProgress(currentPlayTime);
                    break;
                case 14004:
                    // The duration here comes from the music player itself, and lyrics reload for
                    // the new track.
                    Log.e("zyts","线程===startPlayMusic==="+ Thread.currentThread().getName());
                    //播放总时长显示
                    musicTotalDuration = PlayManager.init().getMusicPlayer().getDuration();
                    tvTotalTime.setText(PlayFileUtils.init().formatTime((int)musicTotalDuration));
                    // The flag is cleared before the seek, so one stored request causes one seek.
                    if(AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication()  + "needSeekToProgress",false)){
                        AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "needSeekToProgress",false);
                        PlayManager.init().getMusicPlayer().seekTo((int)lastPlayBeanProgress);
                    }
                    //改变播放状态为播放
                    ivPlay.setImageResource(R.mipmap.ic_pause);
                    //加载歌词;
                    loadLrc();
                    // The return value is ignored; the icon is then set from isPlaying by the next
                    // call.
                    PlayFileUtils.init().showNetWorkRemindDialog(mContext);
                    changeMusicAboutStateIcon();
                    break;
            }
            return false;
        }
    });

    @Override
    public void againPlay() {

    }

    private void setPlayProgress(long progress) {
        tvTotalTime.setText(PlayFileUtils.init().formatTime((int)progress)+"/"+ PlayFileUtils.init().formatTime((int)musicTotalDuration));
        // For example, 30000 of 120000 gives 25.0. A total of 0 gives Infinity or NaN, which fail
        // the <= 100 test, so the bar is left unchanged.
        float currentProgress = progress * 1.0f / musicTotalDuration*100;
        Log.e("zzzx","======="+currentProgress);
        if(currentProgress<=100) sbProgress.setCurrentProgress(currentProgress);
        // Lyric time is updated only when lyrics are loaded.
        if(audioLrcView.hasLrc()) audioLrcView.updateTime(progress);
    }
    public void isShowLyric(boolean isShowLyric) {
        audioLrcView.setVisibility(isShowLyric?View.VISIBLE:View.GONE);
        rlCover.setVisibility(isShowLyric?View.GONE:View.VISIBLE);
    }

    public void loadLrc() {
        // The current bean is dereferenced without a check, so it must be set before
        // setPlayListener or track start.
        IndexEntity.AlbumInfo playMusicBean = PlayManager.init().getPlayMusicBean();
        String lrcFilePath = PlayFileUtils.init().getLrcFilePath(playMusicBean.album_token);
        if(!TextUtils.isEmpty(lrcFilePath)){
            // Old lyrics are reset before the local file loads; the download path loads without a
            // reset.
            audioLrcView.reset();
            audioLrcView.loadLrc(new File(lrcFilePath));
        }else{
            downLrcData(playMusicBean);
        }
    }

    private void downLrcData(IndexEntity.AlbumInfo bean) {
        String lyric = bean.lyric;
        // No download happens when the lyric field is empty or ends with "png".
        if(TextUtils.isEmpty(lyric) || lyric.endsWith("png")){
            return;
        }
        // The download id is album_token plus "_lyric"; on finish, the file at the bean's local
        // path is loaded into the lyric view.
        TTDownLoadManager.create().downLoad(new CommonDownBean(bean.album_token+"_lyric",bean.album_token, lyric), new DownLoadStateListenerHelper(){
            @Override
            public void downFinish(CommonDownBean downBean) {
                File lrcFile = new File(downBean.getLocal_path());
                audioLrcView.loadLrc(lrcFile);
            }
        });
    }

    public void changePlayStateIcon(){
        if(PlayManager.init().isPlaying()){
            ivPlay.setImageResource(R.mipmap.ic_pause);
        }else{
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    public void changeMusicAboutStateIcon() {
        changePlayStateIcon();
    }

    @Override
    public boolean onPlayClick(long time) {
        return false;
    }
}
