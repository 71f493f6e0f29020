/*
 * Audio player screen for an album, opened from the course page with the AlbumInfo extra "data"
 * and the "isSame" flag. secondInitData records the album as current_play_token, starts
 * PlayManager unless the same album is already playing, and saves playback progress per user
 * through a time listener. The learn button pauses the audio and opens the teaching video with
 * request code 101. On return, onActivityResult calls playOrPause. Back navigation ends in goBack,
 * which clears is_need_continue_play.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;
import com.garrenex.thethreeclassic.play.music.PlayManager;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActLearnSingBinding;

public class LearnSingAct extends BaseActivity<ActLearnSingBinding> {

    // 是否同一音频
    boolean isSameAudio = false;
    IndexEntity.AlbumInfo playData;
    /**
     * Created while the activity is constructed, so it runs on that thread's looper. Message 0
     * refreshes the play icon, and returning false lets the default handleMessage run too.
     */
    Handler mHandler = new Handler(message -> {
        if (message.what == 0) {
            mBinding.audioApcv.changePlayStateIcon();
        }
        return false;
    });

    @Override
    protected int getContentViewId() {
        return R.layout.act_learn_sing;
    }

    protected void firstInitView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBinding.ivBack.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                goBack();
            }
        });

        initListener();
    }

    private void initListener() {

        mBinding.audioApcv.setPlayListener();
        mBinding.audioApcv.isShowLyric(true);
        mBinding.lnLearn.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The icon is refreshed right after pausing so the view matches the player.
                if (PlayManager.init().isPlaying()) {
                    PlayManager.init().pauseMusic();
                    mBinding.audioApcv.changePlayStateIcon();
                }
                // Request code 101 is the one onActivityResult checks.
                startActivityForResult(new Intent(LearnSingAct.this, VideoAct.class).putExtra("url", playData.teaching_video), 101);
            }
        });
    }

    @Override
    protected void secondInitData() {
        isSameAudio = getIntent().getBooleanExtra("isSame", false);
        playData = (IndexEntity.AlbumInfo) getIntent().getSerializableExtra("data");

        String token = playData.album_token;
        // Written before playback so that LearnCourseAct's next comparison sees this album as the
        // current one.
        AppDbHelper.init().put("current_play_token", token);
        mBinding.tvTitle.setText(playData.album_title + " " + playData.album_subtitle);
        // For the same album, running audio is left alone. Only a stopped or paused player is
        // restarted, with an icon refresh 500 ms later through mHandler. A different album always
        // restarts playback.
        if (isSameAudio) {
            if (!PlayManager.init().isPlaying()) {
                PlayManager.init().playMusicBean(playData);
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
        } else {
            PlayManager.init().playMusicBean(playData);
        }

        PlayManager.init().setPlayTimeListener(time -> {
            // The key is prefixed with the user's indication, so each user keeps a separate saved
            // position, for example u42lastPlayBeanProgress.
            AppDbHelper.init().putLong(UserHelper.init().getUniqueIndication() + "lastPlayBeanProgress", time);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fancy", "回调:" + requestCode);
        if (requestCode == 101) {
            // Runs only for the teaching video started with 101, then refreshes the icon to match
            // whatever state playOrPause leaves.
            PlayManager.init().playOrPause();
            mBinding.audioApcv.changePlayStateIcon();
        }
    }

    private void goBack() {
        // Clearing the flag keeps LearnCourseAct.onResume from continuing audio after this screen
        // closes.
        AppDbHelper.init().putBoolean("is_need_continue_play", false);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // As in the other players, only ACTION_UP triggers onBackPressed, and both back events
            // are consumed.
            if (event.getAction() == KeyEvent.ACTION_UP)
                onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the player view together with the activity.
        mBinding.audioApcv.endView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
