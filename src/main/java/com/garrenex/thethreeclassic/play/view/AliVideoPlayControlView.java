/*
 * A video player view built from an inflated layout: it renders the shared player from
 * PlayVideoManager onto a TextureView, shows play state and progress, and turns touch gestures
 * into playback, brightness and volume changes. It registers itself both as the gesture listener
 * of its base layout and as the manager's playback listener, so control flows in from touches and
 * from player callbacks. Vertical swipes set window brightness or music volume, horizontal swipes
 * preview a seek that is applied when the swipe ends, single taps show or hide the controls, and
 * double taps toggle play. onDown must run before each gesture because it snapshots the start
 * progress, volume and brightness that the swipe handlers add to. UI changes are posted to one
 * Handler by message code: 1 hides the controls, 3 hides the replay overlay and shows the play
 * icon, and 0 then 5 refresh the icon from the player state.
 */
package com.garrenex.thethreeclassic.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.appcommon.view.seekbar.MusicSeekBar;
import com.garrenex.thethreeclassic.appcommon.view.seekbar.SeekChangeListenerHelper;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.service.NetworkUtil;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.R2;
import com.garrenex.thethreeclassic.play.music.MusicVideoPlayRelevantListener;
import com.garrenex.thethreeclassic.play.music.PlayVideoManager;
import com.garrenex.thethreeclassic.play.utils.BrightnessHelper;
import com.garrenex.thethreeclassic.play.utils.PlayFileUtils;

public class AliVideoPlayControlView extends VideoGestureRelativeLayout implements VideoGestureRelativeLayout.VideoGestureListener, MusicVideoPlayRelevantListener {

    @BindView(R2.id.textureView)
    TextureView textureView;
    @BindView(R2.id.iv_play_status)
    ImageView ivPlayStatus;
    @BindView(R2.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R2.id.sb_progress)
    MusicSeekBar sbProgress;
    @BindView(R2.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.val_view)
    VideoAttributeLayout valView;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_full_title)
    TextView tvFullTitle;
    @BindView(R2.id.ll_top_title)
    RelativeLayout llTopTitle;
    @BindView(R2.id.ll_bottom_option)
    RelativeLayout llBottomOption;
    @BindView(R2.id.iv_full_video_love)
    ImageView iv_full_video_love;
    @BindView(R2.id.replay_rl)
    RelativeLayout replayRl;
    @BindView(R2.id.mask_view)
    View maskView;
    @BindView(R2.id.videoFlowNetLayout)
    VideoFlowNetLayout videoFlowNetLayout;

    private Activity activity;//上下文环境

    /**
     * Shared player taken from PlayVideoManager; this view gives it the rendering Surface and
     * reads its duration in onDown, and drops the reference in onDestroy.
     */
    private AliPlayer aliyunVodPlayer;
    private BrightnessHelper mBrightnessHelper;
    private Window mWindow;

    private AudioManager systemAudioManager;
    /**
     * Upper bound of STREAM_MUSIC, read once in init and used as the divisor for volume steps and
     * percentages.
     */
    private int maxVolume = 0;
    /**
     * Music volume captured in onDown; dealVolume adds the swipe offset to it, so each swipe is
     * relative to where it started.
     */
    private int oldVolume = 0;

    private int newProgress = 0; //记录滑动过程中的最终快进快退值
    /**
     * Playback position at touch-down as a 0..100 percentage of duration, the base for the
     * horizontal seek gesture.
     */
    private int oldProgress = 0;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Window brightness in 0..1 captured at touch-down; dealBrightness adds the swipe offset to
     * this value.
     */
    private float brightness = 1.0f;
    /**
     * Seek target in the same units as getPlayDuration, or -1 when the current gesture has not
     * requested a seek.
     */
    private int movePosition = 0;
    /**
     * Kept so onSurfaceTextureDestroyed can release the Surface it created.
     */
    private Surface mSurface;
    /**
     * Only controls whether showUIVis also reveals the top title bar.
     */
    public boolean isFull;


    /**
     * Only the attributes constructor calls init, so a view built here has no bound views, player
     * or listeners.
     */
    public AliVideoPlayControlView(Context context) {
        super(context);
    }

    public AliVideoPlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity because init reads its Window for brightness; any other
        // context type fails the cast.
        this.activity = (Activity) context;
        init(context);
    }

    /**
     * Order matters: the layout must be inflated before ButterKnife binds its views, and the bound
     * views must exist before initListener attaches listeners to them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_play_layout, this);
        ButterKnife.bind(this, this);
        setVideoGestureListener(this);
        aliyunVodPlayer = PlayVideoManager.init().getAliyunVodPlayer();
        systemAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = systemAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(context);
        mWindow = activity.getWindow();
        mLayoutParams = mWindow.getAttributes();
        // Can be BRIGHTNESS_OVERRIDE_NONE here; onDown replaces that with the system brightness
        // before any swipe uses it.
        brightness = mLayoutParams.screenBrightness;
        initListener();
    }

    public void onDestroy() {
        // Drops pending delayed messages so no hide or icon update runs against the view after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        // The manager outlives this view: it stops reporting to it.
        PlayVideoManager.init().setMediaPlayerPlayListener(null);
        aliyunVodPlayer = null;
        activity = null;
    }

    private void initListener() {
        sbProgress.setOnSeekChangeListener(new SeekChangeListenerHelper() {
            @Override
            public void onStopTrackingTouch(MusicSeekBar seekBar) {
                // Re-enables progress updates from playback before seeking, then message 3 hides
                // the replay overlay and sets the play icon.
                sbProgress.setCanUpdate(true);
                // Seek bar progress is in position units because showVideoProgressInfo sets its
                // max to totalDuration.
                PlayVideoManager.init().seekTo(seekBar.getProgress());
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onStartTrackingTouch(MusicSeekBar seekBar) {
                super.onStartTrackingTouch(seekBar);
            }
        });
        //设置播放器的显示Surface
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface wraps each available texture and is handed to the player so frames
                // render into this view.
                mSurface = new Surface(surfaceTexture);
                aliyunVodPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The player lets go of the Surface, which is released; returning true lets the
                // TextureView release the SurfaceTexture itself.
                if (aliyunVodPlayer != null) aliyunVodPlayer.setSurface(null);
                mSurface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // The mobile data prompt pauses playback while shown; confirming or continuing resumes it,
        // and cancelling leaves it paused.
        videoFlowNetLayout.setFlowNetClickListener(new VideoFlowNetLayout.FlowNetClickListener() {
            @Override
            public void onSure() {
                PlayVideoManager.init().resume();
            }

            @Override
            public void startShowRemind() {
                PlayVideoManager.init().pause();
            }

            @Override
            public void noNetContinue() {
                PlayVideoManager.init().resume();
            }

            @Override
            public void onCancel() {

            }
        });
        // Registers for progress, start and completion callbacks; onDestroy clears this
        // registration.
        PlayVideoManager.init().setMediaPlayerPlayListener(this);
    }

    @Override
    public void onBrightnessGesture(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        dealBrightness(firstEvent, moveEvent);
    }

    @Override
    public void onVolumeGesture(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        dealVolume(firstEvent, moveEvent);
    }

    @Override
    public void onFF_REWGesture(MotionEvent firstEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        // Seek swipes are ignored while paused, so movePosition stays -1 and onEndFF_REW does
        // nothing.
        if (!PlayVideoManager.init().isPlaying()) {
            return;
        }
        //每次点击屏幕控制进度
        newProgress = (int) PlayVideoManager.init().getCurrentPosition();
        float divisionX = moveEvent.getX() - firstEvent.getX();
        if (divisionX > 0) {//快进操作
            // Swipe distance is scaled to the view width: oldProgress 30, width 1000 and a 200 px
            // right swipe give 30 + 20 = 50, clamped to 100.
            newProgress = (int) (oldProgress + (divisionX / rlRoot.getWidth()) * 100);
            if (newProgress > 100) {
                newProgress = 100;
            }
            valView.setImageResource(R.mipmap.icon_videoplay_forward);
        } else {//快退操作
            newProgress = (int) (oldProgress + (divisionX / rlRoot.getWidth()) * 100);
            if (newProgress < 0) {
                newProgress = 0;
            }
            valView.setImageResource(R.mipmap.icon_videoplay_back);
        }
        int totalDurationTime = (int) (PlayVideoManager.init().getPlayDuration());
        String totalTime = PlayFileUtils.init().formatTime(totalDurationTime);
        // Converts the percentage back to a time: 50% of a 600000 duration gives movePosition
        // 300000, shown with the total in the overlay.
        movePosition = (int) ((newProgress / 100d) * totalDurationTime);
        String nowTime = PlayFileUtils.init().formatTime(movePosition);
        valView.setProgress(newProgress);
        valView.setTvTime(nowTime + "/" + totalTime);
        valView.showProgressDialog();
    }

    @Override
    public void onSingleTapGesture(MotionEvent firstSingleTapUp) {
        // With the controls showing, a tap hides them at once by replacing any pending hide with
        // an immediate one; otherwise it shows them and schedules a hide in 3 s.
        if (maskView.getVisibility() == VISIBLE) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        } else {
            showUIVis();
            hideUIGone();
        }
    }

    @Override
    public void onDoubleTapGesture(MotionEvent secondEvent) {
        // Blocked after playback completes until startPlayMusic or againPlay clears isOver.
        if (isOver) {
            return;
        }
        PlayVideoManager.init().playOrPause();
        // Message 0 in turn posts message 5 after 100 ms, so the icon reflects the player state
        // about 300 ms after the toggle.
        mHandler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    public void onDown(MotionEvent event) {
        // The duration check avoids dividing by zero before the media is loaded; oldProgress then
        // keeps its previous value. Example: position 45000 of 180000 gives 25.
        if (aliyunVodPlayer.getDuration() > 0) {
            oldProgress = (int) (PlayVideoManager.init().getCurrentPosition() / (aliyunVodPlayer.getDuration() * 1.0f) * 100);
        }
        movePosition = -1;
        oldVolume = systemAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;
        // BRIGHTNESS_OVERRIDE_NONE means the window follows the system brightness, so the system
        // value is divided by 255 into the 0..1 range screenBrightness uses.
        if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
            brightness = mBrightnessHelper.getBrightness() / 255.0f;
    }

    @Override
    public void onEndFF_REW(MotionEvent event) {
        // The seek bar is moved first so it shows the new position without waiting for a progress
        // callback.
        if (movePosition >= 0) {
            sbProgress.setCurrentProgress(movePosition);
        }
        // movePosition is reset to -1 in onDown, so -1 means no seek swipe happened; a swipe that
        // ends exactly at the start seeks to 0.
        if (movePosition >= 0) {
            PlayVideoManager.init().seekTo(movePosition);
            mHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Set on completion and cleared when playback starts again; it disables the double-tap toggle.
     */
    boolean isOver = false;

    @Override
    public void playComplete(MediaPlayer iMediaPlayer) {
        // Completion shows the replay overlay, which message 3 or the replay button hides again.
        replayRl.setVisibility(VISIBLE);
        isOver = true;
    }

    @Override
    public void playPrepareOk() {

    }

    @Override
    public void playProgress(long position) {
        showVideoProgressInfo(position);
    }

    @Override
    public void bufferAndProgress(MediaPlayer iPlayer, int percent) {

    }

    @Override
    public void againPlay() {
        isOver = false;
    }

    /**
     * Per-start setup: clears the completion flag, sets the play icon after 300 ms, hides the
     * controls after 3 s and reads the duration that sizes the seek bar.
     */
    @Override
    public void startPlayMusic() {
        isOver = false;
        mHandler.sendEmptyMessageDelayed(3, 300);
        mHandler.sendEmptyMessageDelayed(1, 3000);
        totalDuration = (int) (PlayVideoManager.init().getPlayDuration());
        tvTotalTime.setText(PlayFileUtils.init().formatTime(totalDuration));
        showVideoProgressInfo(0);
        videoFlowNetLayout.showNetWorkLayout();
        changePlayStateIcon();
    }

    /**
     * Duration read in startPlayMusic and used as the seek bar max; it stays 0 until playback has
     * started once.
     */
    int totalDuration = 0;

    /**
     * Clicking the seek bar only restarts the 3 s auto-hide timer; the replay button restarts
     * playback and hides its overlay.
     */
    @OnClick({R2.id.iv_play_status, R2.id.sb_progress, R2.id.iv_replay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_play_status) {
            Log.d("fancy", "点击播放状态");
            // On mobile data the prompt is shown instead of toggling until the user has agreed;
            // its onSure resumes playback.
            if (NetworkUtil.isFlowNet(getContext()) && !AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "canUseFlow")) {
                // The early returns skip hideUIGone, so the controls stay visible while the prompt
                // or toast is shown.
                videoFlowNetLayout.showNetWorkLayout();
                return;
            } else if (NetworkUtil.isNoNet(getContext())) {
                ToastUtils.getInstance().showToast("当前无网络");
                return;
            }
            hideUIGone();
            PlayVideoManager.init().playOrPause();
            mHandler.sendEmptyMessageDelayed(0, 200);
        } else if (id == R.id.sb_progress) {
            hideUIGone();
        } else if (id == R.id.iv_replay) {
            Log.d("fancy", "点击重播");
            PlayVideoManager.init().rePlay();
            replayRl.setVisibility(GONE);
        }
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * view; returning false lets the Handler's default handleMessage, which does nothing, run as
     * well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    replayRl.setVisibility(GONE);
                    // Sets the play icon without checking the player state, unlike message 5.
                    ivPlayStatus.setBackgroundResource(R.mipmap.ic_play_white_play);
                    break;
                case 0:
                    changePlayStateIcon();
                    break;
                case 1:
                    maskView.setVisibility(GONE);
                    llTopTitle.setVisibility(GONE);
                    llBottomOption.setVisibility(GONE);
                    break;
                case 5:
                    handlePlayStateIcon();
                    break;
            }
            return false;
        }
    });


    public void showVideoProgressInfo(long currentPosition) {
        tvNowTime.setText(PlayFileUtils.init().formatTime((int) currentPosition));
        // The max is reset on every update so the bar and position stay in the same units as
        // totalDuration.
        sbProgress.setMax(totalDuration);
        sbProgress.setCurrentProgress((int) currentPosition);
    }

    /**
     * 0.1s更新状态
     */
    public void changePlayStateIcon() {
        if (mHandler != null) {
            // The icon is read 100 ms later through message 5 rather than at once.
            mHandler.sendEmptyMessageDelayed(5, 100);
        }
    }

    private void handlePlayStateIcon() {
        if (PlayVideoManager.init().isPlaying()) {
            ivPlayStatus.setBackgroundResource(R.mipmap.ic_play_white_play);
        } else {
            ivPlayStatus.setBackgroundResource(R.mipmap.ic_play_white_pause);
        }
    }


    /**
     * 处理滑动改变亮度
     *
     * @param firstEvent
     * @param moveEvent
     */
    private void dealBrightness(MotionEvent firstEvent, MotionEvent moveEvent) {
        //滑动，调节亮度
        float percent = (firstEvent.getY() - moveEvent.getY()) / rlRoot.getHeight() + brightness;
        if (percent < 0.0f) {
            percent = 0.0f;
        } else if (percent > 1.0f) {
            percent = 1.0f;
        }
        mLayoutParams.screenBrightness = percent;
        // Changes only this window's brightness, not the system setting, and the overlay shows it
        // as 0..100.
        mWindow.setAttributes(mLayoutParams);
        valView.setProgress((int) (percent * 100));
        valView.setImageResource(R.mipmap.ic_video_play_brightness);
        valView.show();
    }


    /**
     * 处理滑动改变音量
     *
     * @param firstEvent
     * @param moveEvent
     */
    private void dealVolume(MotionEvent firstEvent, MotionEvent moveEvent) {
        //滑动，调节音量
        float pixelsPerVolumeStep = rlRoot.getHeight() / maxVolume;
        // Computed by integer division before widening: height 900 and max 15 give 60, so a 120 px
        // upward swipe from volume 5 asks for 7.
        int systemCur = (int) ((firstEvent.getY() - moveEvent.getY()) / pixelsPerVolumeStep + oldVolume);
        // FLAG_SHOW_UI also displays the system volume panel alongside this view's overlay.
        systemAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, systemCur,
                AudioManager.FLAG_SHOW_UI);
        // Chooses the icon from the percentage: volume 7 of 15 gives 46, the lower icon; 50 or
        // more shows the higher icon and 0 shows the off icon.
        int volumePercent = (int) (systemCur / (float) maxVolume * 100);

        if (volumePercent >= 50) {
            valView.setImageResource(R.mipmap.icon_videoplay_volume_higher);
        } else if (volumePercent > 0) {
            valView.setImageResource(R.mipmap.icon_videoplay_volume_lower);
        } else {
            valView.setImageResource(R.mipmap.icon_videoplay_volume_off);
        }
        valView.setProgress(volumePercent);
        valView.show();
    }

    /**
     * Only shows the controls; callers pair it with hideUIGone to schedule the auto-hide.
     */
    public void showUIVis() {
        maskView.setVisibility(VISIBLE);
        llBottomOption.setVisibility(VISIBLE);
        if (isFull) {
            llTopTitle.setVisibility(VISIBLE);
        }
    }

    private void hideUIGone() {
        // Removing first keeps a single pending hide, so each call restarts the 3 s countdown.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 3000);
    }
}
