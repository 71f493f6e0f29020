/*
 * Audio control panel for the player reached through PlayOneManager. It inflates
 * view_audio_play_layout, binds its child views, and shows player state through a play/pause icon,
 * a seek bar, a time text, a lyric view and a rotating cover. After construction, setPlayListener
 * wires the play button and registers the view as the manager's MusicPlayRelevantListener; from
 * then on the callbacks update progress and icons directly. A stored last position, a total
 * duration and a resume flag are read from AppDbHelper under keys prefixed with the user's unique
 * indication. The cover animator is shared by isShowLyric, the play button and playComplete, and
 * endView releases it.
 */
package com.garrenex.thethreeclassic.play.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.thethreeclassic.appcommon.view.seekbar.SeekChangeListenerHelper;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.tool.utils.FastClickUtils;
import com.garrenex.thethreeclassic.common.tool.utils.ImageUtil;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.R2;
import com.garrenex.thethreeclassic.play.music.MusicPlayRelevantListener;
import com.garrenex.thethreeclassic.play.music.PlayOneManager;
import com.garrenex.thethreeclassic.play.utils.PlayFileUtils;

public class AudioOnePlayControlView extends FrameLayout implements MusicPlayRelevantListener  {


    @BindView(R2.id.sb_progress)
    MusicSeekBar sbProgress;
    @BindView(R2.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.audio_lrcView)
    MusicLrcView audioLrcView;
    @BindView(R2.id.rl_cover)
    RelativeLayout rlCover;

    /**
     * Set only in setPlayListener and 0 before that, so a resume seek in startPlayMusic before
     * setup goes to 0.
     */
    private long lastPlayBeanProgress;
    /**
     * Divisor for all seek and progress math; 0 means unknown and makes the seek listener ignore
     * drags. It comes first from storage, then from the player once a track starts.
     */
    private int musicTotalDuration;
    /**
     * Null until initPlayAnimation runs, which happens only through isShowLyric(false), so
     * startAnimation and stopAnimation do nothing before the cover is first shown and again after
     * endView.
     */
    private ObjectAnimator rotateAnimation;
    private Context mContext;

    public AudioOnePlayControlView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public AudioOnePlayControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    void init(Context context){
        // The layout is inflated into this FrameLayout as root, so binding must come after it;
        // otherwise the required view lookups fail.
        LayoutInflater.from(context).inflate(R.layout.view_audio_play_layout, this);
        ButterKnife.bind(this);
        audioLrcView.setScrollDuration(10);
        initListener();
        // Sets the minimum gap that isClickFast checks at the start of setPlayListener.
        FastClickUtils.init().setMinTimeLimit(1000);
        if(PlayOneManager.init().isPlaying()){
            ivPlay.setImageResource(R.mipmap.ic_pause);
        }else{
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    public void setPlayListener(){
        // A repeat call within that gap skips the whole setup, including listener registration and
        // the stored-progress restore.
        if(FastClickUtils.init().isClickFast()){
            return;
        }
        ivPlay.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // While the network reminder dialog is shown, the click is dropped; the dialog has
                // paused this player, and its "继续" resumes it.
                if(PlayFileUtils.init().showNetWorkRemindDialog(mContext, () -> PlayOneManager.init().pauseMusic(), () -> PlayOneManager.init().playOrPause())){
                    return;
                }
                // Icon and cover follow the state before the click: a playing track is paused and
                // the cover stops, otherwise playback resumes and the cover turns again.
                if(PlayOneManager.init().isPlaying()){
                    PlayOneManager.init().pauseMusic();
                    ivPlay.setImageResource(R.mipmap.ic_play);
                    stopAnimation();
                }else{
                    PlayOneManager.init().playOrPause();
                    ivPlay.setImageResource(R.mipmap.ic_pause);
                    startAnimation();
                }
            }
        });
        changePlayStateIcon();
        // Until this registration, progress, buffer and completion callbacks do not reach this
        // view.
        PlayOneManager.init().setMediaPlayerPlayListener(this);
        // The per-user stored position, which startPlayMusic seeks to when the resume flag is set.
        lastPlayBeanProgress = AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "funnyTalklastPlayBeanProgress",0);
        if (lastPlayBeanProgress > 0){
            // One 300 ms countdown with an empty onTick defers the stored position to onFinish.
            // The duration text set just below is shown first and is replaced by position/total
            // when the timer fires, using the stored duration read below.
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
        // The stored duration is cast to int and used by the seek and progress math until
        // startPlayMusic replaces it with the player's value.
        musicTotalDuration = (int)AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "funnyTalkTotalDuration",0);
        tvTotalTime.setText("00:00/" + PlayFileUtils.init().formatTime(musicTotalDuration));
    }


    void initListener() {
        sbProgress.setOnSeekChangeListener(new SeekChangeListenerHelper() {
            @Override
            public void onStopTrackingTouch(MusicSeekBar musicSeekBar) {
                if(musicTotalDuration==0){
                    return;
                }
                // The seek bar works in percent. For example, 40 on a total of 180000 gives 0.40 ×
                // 180000 = 72000.
                long position = (long)((musicSeekBar.getProgress()*1.0f/100f) * musicTotalDuration) ;
                //设置播放位置
                PlayOneManager.init().getMusicPlayer().seekTo((int)(position));
                // Lyrics jump to the new position at once instead of waiting for the next progress
                // callback.
                if(audioLrcView.hasLrc()){
                    audioLrcView.updateTime(position);
                }
            }
        });
    }
    @Override
    public void bufferAndProgress(int bufferPercent) {
        // Applied directly on the calling thread. AudioPlayControlView instead routes this through
        // a Handler.
        sbProgress.setSecondProgress(bufferPercent);
    }
    @Override
    public void playComplete() {
        //改变播放状态为播放
        ivPlay.setImageResource(R.mipmap.ic_play);
        // The cover is paused rather than ended, so a later startAnimation resumes from the
        // current angle.
        stopAnimation();
    }
    @Override
    public void playProgress(long progress) {
        setPlayProgress(progress);
    }
    /**
     * Shared by the delayed restore in setPlayListener and the playProgress callback.
     */
    private void setPlayProgress(long progress) {
        tvTotalTime.setText(PlayFileUtils.init().formatTime((int)progress)+"/"+ PlayFileUtils.init().formatTime(musicTotalDuration));
        // For example, 72000 of 180000 gives 40.0. With a total of 0, float division yields
        // Infinity, or NaN for 0/0; both fail the <= 100 test, so the bar keeps its value.
        float currentProgress = progress * 1.0f / musicTotalDuration*100;
        Log.e("zzzx","======="+currentProgress);
        // Results above 100, such as a stored position beyond a shorter total, are not applied to
        // the bar.
        if(currentProgress<=100) sbProgress.setCurrentProgress(currentProgress);
        // The null check matters because endView clears audioLrcView.
        if(audioLrcView!=null&&audioLrcView.hasLrc()) audioLrcView.updateTime(progress);
    }
    @Override
    public void startPlayMusic() {
        //播放总时长显示
        musicTotalDuration = (int)PlayOneManager.init().getPlayTotalDuration();
        // Shows the total alone; the next playProgress call restores the position/total form.
        tvTotalTime.setText(PlayFileUtils.init().formatTime(musicTotalDuration));
        // The flag is cleared before seeking, so each time the flag is set, the seek to
        // lastPlayBeanProgress happens once.
        if(AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "funnyTalkneedSeekToProgress",false)){
            AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "funnyTalkneedSeekToProgress",false);
            PlayOneManager.init().getMusicPlayer().seekTo((int)lastPlayBeanProgress);
        }
        //改变播放状态为播放
        ivPlay.setImageResource(R.mipmap.ic_pause);
        // The dialog's return value is ignored here. The next call then sets the icon from
        // isPlaying, which replaces the pause icon above if the player is not playing.
        PlayFileUtils.init().showNetWorkRemindDialog(mContext, () -> PlayOneManager.init().pauseMusic(), () -> PlayOneManager.init().playOrPause());
        changeMusicAboutStateIcon();
    }

    @Override
    public void playPrepareOk() {
    }

    @Override
    public void againPlay() {

    }

    /**
     * Lyrics and cover are shown one at a time. Hiding lyrics ends the old animator, builds a new
     * one and starts it from 0 degrees.
     */
    public void isShowLyric(boolean isShowLyric) {
        audioLrcView.setVisibility(isShowLyric?View.VISIBLE:View.GONE);
        rlCover.setVisibility(isShowLyric?View.GONE:View.VISIBLE);
        if(!isShowLyric){
            initPlayAnimation();
            startAnimation();
        }
    }

    public void setCover(String url) {
        ImageUtil.imageLoadCircle(mContext,url,ivCover, R.mipmap.icon_ttjj);
    }

    public void changePlayStateIcon(){
        if(PlayOneManager.init().isPlaying()){
            ivPlay.setImageResource(R.mipmap.ic_pause);
        }else{
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    /**
     * Only delegates to changePlayStateIcon.
     */
    public void changeMusicAboutStateIcon() {
        changePlayStateIcon();
    }

    public void initPlayAnimation() {
        // One full turn every 10 seconds at constant speed, repeating until paused or ended; an
        // animator built before is ended, so only one turns the cover.
        if (rotateAnimation != null) rotateAnimation.end();
        // The rotation runs from 0 to 360 degrees, so each repeat starts at 0 without a visible
        // jump.
        rotateAnimation = ObjectAnimator.ofFloat(ivCover, "rotation", 0.0f, 360.0f);
        rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(10*1000);
    }

    public void startAnimation() {
        if (rotateAnimation != null) {
            // A paused animator resumes at its angle. An ended one is not paused, so start begins
            // again from 0.
            if (rotateAnimation.isPaused()) {
                rotateAnimation.resume();
            } else {
                rotateAnimation.start();
            }
        }
    }
    public void stopAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.pause();
        }
    }

    /**
     * After this, startAnimation and stopAnimation do nothing until isShowLyric(false) builds a
     * new animator, and setPlayProgress skips lyric updates.
     */
    public void endView(){
        if(rotateAnimation!=null){
            rotateAnimation.end();
            rotateAnimation = null;
        }
        if(audioLrcView!=null){
            audioLrcView = null;
        }
    }
}
