/*
 * Hosts a course web page for an album and links it to native screens. secondInitData shows a
 * loading dialog, loads the page and reads the AlbumInfo extra. When the page finishes loading,
 * getData passes the client token, device id and album token to the page's initPageData, and the
 * dialog closes. The page calls back through the "android" object to open the player, parent video
 * or follow-read screens, pausing or stopping PlayManager first. UpdateCourseLock events are
 * forwarded to the page as a new album index until onDestroy unsubscribes.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.common.tool.utils.SystemUtil;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;
import com.garrenex.thethreeclassic.play.music.PlayManager;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActLearnCourseBinding;
import com.evrevik.thethreecharacterclassic.event.UpdateCourseLock;

import java.util.Map;

public class LearnCourseAct extends BaseActivity<ActLearnCourseBinding> {

    IndexEntity.AlbumInfo data;
    LoadingRemindDialog loadingRemindDialog;


    @Override
    protected int getContentViewId() {
        return R.layout.act_learn_course;
    }

    protected void firstInitView() {
        mBinding.ivBack.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                finish();
            }
        });
        // Each event's index goes straight to updateView; the subscription lasts until onDestroy.
        EventBus.getInstance().subscribe(this, UpdateCourseLock.class, entity -> updateView(entity.index));
    }

    @Override
    protected void secondInitData() {

        loadingRemindDialog = new LoadingRemindDialog(this);
        // Touching outside closes the loading dialog even before the page has finished.
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        loadingRemindDialog.showLoading("页面加载中...");
        setWebView(mBinding.webView);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // getData reads data, which is assigned only after loadUrl below; this works
                // because onPageFinished arrives after that load completes.
                getData();
                loadingRemindDialog.dismiss();

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the page is not shown over a failed
                // certificate check.
                handler.cancel();
            }
        });
        // The bridge is registered before loadUrl, so the page can call window.android from its
        // first load.
        mBinding.webView.addJavascriptInterface(new ClickTransferData(), "android");

        String url = "https://m.course.example/ttszj";
        Log.i(TAG, url);
        mBinding.webView.loadUrl(url);
        // This extra is required, because the title, getData and every bridge method read it.
        data = (IndexEntity.AlbumInfo) getIntent().getSerializableExtra("data");
        mBinding.tvTitle.setText(data.album_title + " " + data.album_subtitle);
    }


    void getData() {
        String deviceId = SystemUtil.getDeviceUniqueIndicationCode(this);
        String token = AppDbHelper.init().getString("client_token");
        // The values are joined as key==value pairs separated by &&, for example
        // client_token==abc&&client_deviceid==d1&&album_token==t9, and are placed unescaped inside
        // a double-quoted JS string.
        String params = "client_token==" + token + "&&client_deviceid==" + deviceId + "&&album_token==" + data.album_token;
        // A javascript: URL runs the call inside the current page instead of navigating away.
        String script = "javascript: initPageData(\"" + params + "\")";
        mBinding.webView.loadUrl(script);
    }

    void updateView(String index) {
        String params = "index==" + index;
        // For example, index 3 produces updateAlbumIndex("index==3").
        String script = "javascript: updateAlbumIndex(\"" + params + "\")";
        mBinding.webView.loadUrl(script);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unsubscribe(this);
        // The dialog is dismissed here as well, in case the page never finished.
        loadingRemindDialog.dismiss();
    }

    /**
     * The page calls these methods on a WebView background thread, so each method posts its work
     * to the UI thread with runOnUiThread.
     */
    class ClickTransferData {

        @JavascriptInterface
        public void gotoMediaPlayer() {
            runOnUiThread(() -> {
                //判断当前正在播的和即将要播放的课程是否是同一个
                String currentPlayToken = AppDbHelper.init().getString("current_play_token");
                String needPlayToken = data.album_token;

                // current_play_token holds the album last opened in LearnSingAct. If a different
                // album is already playing, it is stopped before the new one opens.
                if (!currentPlayToken.equals(needPlayToken)) {
                    if (PlayManager.init().isPlaying())
                        PlayManager.init().stopMusic();
                }

                // isSame tells LearnSingAct whether to keep the playback that is already running.
                startActivity(new Intent(getOuter(), LearnSingAct.class).putExtra("data", data).putExtra("isSame", currentPlayToken.equals(needPlayToken)));
            });
        }

        @JavascriptInterface
        public void gotoParentVideo() {
            runOnUiThread(() -> {
                if (PlayManager.init().isPlaying())
                    PlayManager.init().pauseMusic();
                // The audio is only paused here, and unlike gotoReadpage no resume flag is set, so
                // it is not continued automatically on return.
                startActivity(new Intent(getOuter(), VideoAct.class).putExtra("url", data.parent_video));
            });
        }

        @JavascriptInterface
        public void gotoReadpage(String params) {
            runOnUiThread(() -> {
                if (PlayManager.init().isPlaying()) {
                    // The flag is set only if audio was playing, so onResume resumes only what
                    // this call paused.
                    AppDbHelper.init().putBoolean("is_need_continue_play", true);
                    PlayManager.init().pauseMusic();
                }

                Log.e("fancy", "执行了gotoReadpage :" + params);
                // params is a JSON object with course_token and index; for example
                // {"course_token":"c1","index":2} gives the extras "c1" and "2", since toString
                // turns the number into text.
                Map map = JSONObject.parseObject(params, Map.class);
                startActivity(new Intent(getOuter(), FollowReadAct.class).putExtra("course_token", map.get("course_token").toString()).putExtra("index", map.get("index").toString()));
            });
        }

        private LearnCourseAct getOuter() {
            return LearnCourseAct.this;
        }

    }

    @Override
    protected void onResume() {
        // Resumes music paused for the read page, once: the flag is cleared here (LearnSingAct.goBack
        // clears it too).
        if (AppDbHelper.init().getBoolean("is_need_continue_play", false)){
            AppDbHelper.init().putBoolean("is_need_continue_play", false);
            PlayManager.init().continueMusic();
        }
        super.onResume();
    }
}
