/*
 * Plays the video at the URL passed in the "url" intent extra through the shared PlayVideoManager
 * and ties playback to the activity lifecycle: it resumes on onResume, pauses on onPause, and
 * stops and releases the player on onDestroy. The back arrow and the back key both go through
 * goBack, which sets result code 102 before finishing. Opening the page also stores the
 * IHAVEWATCHEDVIDEO flag that IndexAdapter.isOpen reads to unlock the first positions.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.View;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.play.music.PlayVideoManager;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActVideoBinding;

public class VideoAct extends BaseActivity<ActVideoBinding> {
    @Override
    protected int getContentViewId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        return R.layout.act_video;
    }

    @Override
    protected void firstInitView() {
        String  url = getIntent().getStringExtra("url");
        // An absent or empty extra only shows a toast, and the page stays open with nothing
        // playing.
        if (url == null || url.equals("")) {
            ToastUtils.getInstance().showShortToast("视频链接错误！");
        } else {
            PlayVideoManager.init().playVideo(url);
        }
        mBinding.ivBack.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                goBack();
            }
        });
        mBinding.btnReplay.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The button is hidden before rePlay so it does not cover the video while playback
                // restarts.
                mBinding.btnReplay.setVisibility(View.GONE);
                PlayVideoManager.init().rePlay();
            }
        });
    }

    private void  goBack(){
        setResult(102);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before any finish, which sends it.
        goBack();
        super.onBackPressed();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up back events are consumed, so the default back handling never runs on
        // its own. Only the up event calls onBackPressed, so one press leads to one goBack.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    protected void secondInitData() {
        // The flag is written when the page opens, not when playback ends, so entering the page is
        // enough to unlock the positions that IndexAdapter.isOpen gates on it.
        AppDbHelper.init().putBoolean("IHAVEWATCHEDVIDEO",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayVideoManager.init().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlayVideoManager.init().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs in this order: stop playback, release the player, then destroy the player
        // view.
        PlayVideoManager.init().stop();
        PlayVideoManager.init().getAliyunVodPlayer().release();
        mBinding.aliVideoAvpcv.onDestroy();

    }
}
