/*
 * Drives the audio player screen: a play/pause button, a seek bar with elapsed and total time, and
 * either scrolling lyrics or a rotating cover, all fed by the PlayFunnyManager player.
 * setPlayListener registers this view with the player, which then pushes progress, buffering,
 * start and completion events back through the MusicPlayRelevantListener methods.
 * musicTotalDuration is shared by the seek handler and the progress display; it is first read from
 * per-user storage and then replaced by the player's own duration when playback starts. The cover
 * animator exists only after isShowLyric(false); startAnimation and stopAnimation resume or pause
 * it, and endView drops it together with the lyric view.
 */
package com.garrenex.thethreeclassic.play.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.garrenex.thethreeclassic.play.music.PlayFunnyManager;
import com.garrenex.thethreeclassic.play.utils.PlayFileUtils;

public class PlayFunnyPlayControlView extends FrameLayout implements MusicPlayRelevantListener {
    @BindView(R2.id.audio_lrcView)
    MusicLrcView audioLrcView;
    @BindView(R2.id.sb_progress)
    MusicSeekBar sbProgress;
    @BindView(R2.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R2.id.iv_play)
    ImageView ivPlay;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.rl_cover)
    RelativeLayout rlCover;

    private Context mContext;
    /**
     * Per-user saved position, in the same units as the player's progress callbacks;
     * startPlayMusic reads it, so setPlayListener must run first.
     */
    private long lastPlayBeanProgress;
    private int musicTotalDuration;//音频总时长
    /**
     * Null until isShowLyric(false) builds it, and null again after endView.
     */
    private ObjectAnimator rotateAnimation;

    public PlayFunnyPlayControlView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public PlayFunnyPlayControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }


    void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_audio_play_layout, this);
        // Fills the @BindView fields from the layout just inflated into this view; any use of them
        // before this line would hit null.
        ButterKnife.bind(this);
        audioLrcView.setScrollDuration(10);
        initListener();
        // Sets the 1000 minimum interval that the isClickFast check in setPlayListener reads.
        FastClickUtils.init().setMinTimeLimit(1000);
        // A view built while audio is already playing shows the pause icon at once.
        if (PlayFunnyManager.init().isPlaying()) {
            ivPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    public void setPlayListener() {
        // A call that comes too soon after the last one returns without wiring the button or
        // registering with the player.
        if (FastClickUtils.init().isClickFast()) {
            return;
        }
        ivPlay.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                //todo 判断是否是网络流量
                if (PlayFileUtils.init().showNetWorkRemindDialog(mContext, () -> PlayFunnyManager.init().pauseMusic(), () -> PlayFunnyManager.init().playOrPause())){
                    return;
                }

                // The icon and the cover rotation change together with the player state, so the
                // cover stands still while paused.
                if (PlayFunnyManager.init().isPlaying()) {
                    PlayFunnyManager.init().pauseMusic();
                    ivPlay.setImageResource(R.mipmap.ic_play);
                    stopAnimation();
                } else {
                    PlayFunnyManager.init().playOrPause();
                    ivPlay.setImageResource(R.mipmap.ic_pause);
                    startAnimation();
                }
            }
        });
        changePlayStateIcon();
        // From here on, the player's progress and state events arrive in the overridden methods
        // below.
        PlayFunnyManager.init().setMediaPlayerPlayListener(this);
        // The per-user stored position, which startPlayMusic seeks to when the resume flag is set.
        lastPlayBeanProgress = AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "funnyTalklastPlayBeanProgress", 0);
        if (lastPlayBeanProgress > 0) {
            new CountDownTimer(300, 300) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setPlayProgress(lastPlayBeanProgress);
                }
            }.start();
        }else {
            tvTotalTime.setText("00:00/00:00");
        }
        // Read as a long and cast to int; it is 0 when nothing is stored, which makes the seek
        // handler ignore drags.
        musicTotalDuration = (int) AppDbHelper.init().getLong(UserHelper.init().getUniqueIndication() + "funnyTalkTotalDuration", 0);
        tvTotalTime.setText("00:00" + "/" + PlayFileUtils.init().formatTime(musicTotalDuration));
    }

    void initListener() {
        sbProgress.setOnSeekChangeListener(new SeekChangeListenerHelper() {
            @Override
            public void onStopTrackingTouch(MusicSeekBar seekBar) {
                // With no known length there is nothing to map a drag onto, so the release is
                // ignored.
                if (musicTotalDuration == 0) {
                    return;
                }
                float progress = seekBar.getProgress();
                // The bar works in percent: progress 25 with a duration of 200000 seeks to 50000.
                long position = (long) ((progress * 1.0f / 100) * musicTotalDuration);
                PlayFunnyManager.init().seekTo((int) position);
                // Moves the lyrics at once instead of waiting for the next progress callback.
                if (audioLrcView.hasLrc()) {
                    audioLrcView.updateTime(position);
                }
            }
        });
    }

    @Override
    public void playProgress(long progress) {
        setPlayProgress(progress);
    }

    private void setPlayProgress(long progress) {
        tvTotalTime.setText(PlayFileUtils.init().formatTime((int) progress) + "/" + PlayFileUtils.init().formatTime(musicTotalDuration));
        // Example: progress 30000 of 120000 gives 25. With a zero duration the result is NaN or
        // Infinity, and the check below fails for both, so the bar is left as it is.
        float percent = progress * 1.0f / musicTotalDuration * 100;
        Log.e("zzzx", "=======" + percent);
        // Progress past the known duration would overflow the bar, so values above 100 are
        // skipped.
        if (percent <= 100) {
            sbProgress.setCurrentProgress(percent);
        }
        // audioLrcView is null after endView, so later callbacks update only the bar and the text.
        if (audioLrcView != null) {
            if (audioLrcView.hasLrc()) {
                audioLrcView.updateTime(progress);
            }
        }
    }

    @Override
    public void bufferAndProgress(int progress) {
        // Buffering is shown as the bar's second progress, with the value used as given.
        sbProgress.setSecondProgress(progress);
    }

    @Override
    public void playPrepareOk() {
    }

    @Override
    public void playComplete() {
        // Completion resets the icon and pauses the cover at its current angle.
        ivPlay.setImageResource(R.mipmap.ic_play);
        stopAnimation();
    }

    @Override
    public void startPlayMusic() {
        // The player's own length replaces the stored one, so later seeks and percentages use it.
        musicTotalDuration = (int) PlayFunnyManager.init().getPlayTotalDuration();
        boolean needSeekToProgress = AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "funnyTalkneedSeekToProgress", false);
        // The resume flag is cleared before seeking, so only the first start after it is set jumps
        // to the saved position.
        if (needSeekToProgress) {
            AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "funnyTalkneedSeekToProgress", false);
            PlayFunnyManager.init().seekTo((int) lastPlayBeanProgress);
        }
        ivPlay.setImageResource(R.mipmap.ic_pause);
        // The dialog's return value is ignored here; it only prompts, and its callbacks pause or
        // toggle playback.
        PlayFileUtils.init().showNetWorkRemindDialog(mContext, () -> PlayFunnyManager.init().pauseMusic(), () -> PlayFunnyManager.init().playOrPause());
        // Re-reads isPlaying, so the pause icon set just above is corrected if playback did not
        // start.
        changeMusicAboutStateIcon();
    }

    @Override
    public void againPlay() {

    }

    /**
     * Shows either the lyrics or the rotating cover. Each switch to the cover ends the old
     * animator, builds a new one and starts it.
     */
    public void isShowLyric(boolean showLyric) {
        audioLrcView.setVisibility(showLyric ? VISIBLE : GONE);
        rlCover.setVisibility(showLyric ? GONE : VISIBLE);
        if (!showLyric) {
            initPlayAnimation();
            startAnimation();
        }
    }

    public void setCover(String cover) {
        // Loads the cover cropped to a circle, with R.mipmap.icon_ttjj passed as the default
        // image.
        ImageUtil.imageLoadCircle(mContext, cover, ivCover, R.mipmap.icon_ttjj);
    }

    public void changePlayStateIcon() {
        if (PlayFunnyManager.init().isPlaying()) {
            ivPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    public void changeMusicAboutStateIcon() {
        changePlayStateIcon();
    }

    public void initPlayAnimation() {
        // An animator built before is ended, so only one turns the cover.
        if (rotateAnimation != null) rotateAnimation.end();
        rotateAnimation = ObjectAnimator.ofFloat(ivCover, "rotation",
                0.0f, 360.0f);
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);//循环
        rotateAnimation.setInterpolator(new LinearInterpolator());//均速
        // One full turn every 10000 ms.
        rotateAnimation.setDuration(10000);
    }

    public void startAnimation() {
        if (rotateAnimation != null) {
            // Resuming a paused animator keeps the cover's angle; start() begins again from 0.
            // Before isShowLyric(false) this does nothing.
            if (rotateAnimation.isPaused()) {
                rotateAnimation.resume();
            } else {
                rotateAnimation.start();
            }
        }
    }

    public void stopAnimation() {
        if (rotateAnimation != null) {
            // pause() keeps the current angle, so startAnimation can resume from it.
            rotateAnimation.pause();
        }
    }

    public void endView() {
        if (rotateAnimation != null) {
            // After this, startAnimation and stopAnimation do nothing until isShowLyric(false)
            // builds a new animator.
            rotateAnimation.end();
            rotateAnimation = null;
        }
        if (audioLrcView != null) {
            audioLrcView = null;
        }
    }
}
