/*
 * Shows one course's explanatory audio, played through PlayFunnyManager, and opens an essay screen
 * for the same item. firstInitView wires the back button, the essay button and the player view.
 * secondInitData then reads the SinglePlayInfo extra "data", sets the title and cover and starts
 * playback of its telling path. Backing out stops that playback, and onDestroy ends the player
 * view.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.play.music.PlayFunnyManager;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActFunnyTalkBinding;

public class FunnyTalkAct extends BaseActivity<ActFunnyTalkBinding> {

    SinglePlayInfo infoData;


    @Override
    protected int getContentViewId() {
        return R.layout.act_funny_talk;
    }

    protected void firstInitView() {
        // Keeps the display awake while this screen is shown, so the screen does not switch off
        // during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBinding.ivBack.setOnClickListener(v -> onBackPressed());
        mBinding.tvEssay.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // Hands on the same SinglePlayInfo that secondInitData read, under the same "data"
                // key.
                startActivity(new Intent(FunnyTalkAct.this, FunnyEssayAct.class).putExtra("data", infoData));
            }
        });

        initListener();
    }

    private void initListener() {

        mBinding.audioApcv.setPlayListener();
        mBinding.audioApcv.isShowLyric(false);
    }


    @Override
    protected void secondInitData() {
        infoData = (SinglePlayInfo) getIntent().getSerializableExtra("data");
        // Without the extra, the title, cover and playback are all left unset.
        if (infoData == null)
            return;
        mBinding.tvTitle.setText(infoData.course_title + " 趣味讲解");
        mBinding.audioApcv.setCover(infoData.telling.course_small_cover);
        PlayFunnyManager.init().playMusic(infoData.telling.path);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Playback is stopped on every back path, because the back key is also routed here by
        // dispatchKeyEvent.
        PlayFunnyManager.init().stopMusic();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.audioApcv.endView();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed, and only ACTION_UP calls
        // onBackPressed, so one press gives one call.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP)
                onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
