/*
 * Records a follow-read of a course one item at a time, then uploads the takes. The course details
 * load from the server and fill a horizontally snapping RecyclerView. A lyric file supplies cue
 * times, and a 10 ms timer advances currProgress so that playback pauses at each cue. Each record
 * click toggles an MP3 recorder writing one file per index; listComplete tracks finished indices,
 * and the scroll listener keeps pulling the list back to the first unfinished one. Release checks
 * that a file exists for every lyric line, uploads the files one after another, submits the joined
 * paths, deletes the local takes and opens CompleteRecordAct.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.buihha.audiorecorder.Mp3Recorder;
import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.SpecialColumnDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.TwoBtnDialog;
import com.garrenex.thethreeclassic.appcommon.down.CommonDownBean;
import com.garrenex.thethreeclassic.appcommon.down.DownLoadStateListenerHelper;
import com.garrenex.thethreeclassic.appcommon.down.TTDownLoadManager;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.manager.UpLoadManagerPresenter;
import com.garrenex.thethreeclassic.appcommon.manager.callback.OSSUpLoadCallbackHelper;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.tool.utils.FileUtils;
import com.garrenex.thethreeclassic.common.tool.utils.PermissionsUtils;
import com.garrenex.thethreeclassic.play.bean.LrcEntry;
import com.garrenex.thethreeclassic.play.music.MusicPlayRelevantListener;
import com.garrenex.thethreeclassic.play.music.PlayOneManager;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.adapter.FollowReadAdapter;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActRecordBinding;
import com.evrevik.thethreecharacterclassic.view.CustomLinearLayoutManager;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * mBinding, map, TAG and getContext are not declared here, so they are inherited from
 * BaseActivity.
 */
public class RecordAct extends BaseActivity<ActRecordBinding> {

    /**
     * Filled in place by setData, so the adapter created in secondInitData sees the new items
     * after notifyDataSetChanged.
     */
    FollowReadAdapter adapter;
    List<SinglePlayInfo.ContentInfo> dataList = new ArrayList<>();
    CustomLinearLayoutManager layoutManager;
    /**
     * Course token from the launching intent, sent as course_token both for the detail request and
     * for the final submit.
     */
    String token;
    /**
     * Stays empty until setData copies ttread.path into it.
     */
    String musicUrl = "";
    AnimationDrawable animTrumpet, animRecord;//喇叭，录音动画
    /**
     * False until the first playMusic hands musicUrl to the player; onDestroy releases the player
     * only when this is true.
     */
    private boolean isPlay = false;
    /**
     * 当前是否处于录音中
     */
    boolean isRecording = false;
    LoadingRemindDialog loadingRemindDialog;

    /**
     * Count of content items; zero means the detail request has not filled the list, so
     * follow-read and record clicks refuse to act.
     */
    int pageSize = 0;

    /**
     * 需要上传的数据
     */
    StringBuilder sbUploadData = new StringBuilder();
    /**
     * Created on the first upload and reused for each later file.
     */
    UpLoadManagerPresenter upLoadManagerPresenter;
    /**
     * 录制最小时长
     */
    private long minRecorderTime = 5 * 1000L;
    /**
     * 开始录制的时间
     */
    private long startRecorderTime = 0;
    /**
     * 结束录制的时间
     */
    private long endRecorderTime = 0;

    /**
     * Created on the first startRecord and reused for every index, then stopped and nulled in
     * onDestroy.
     */
    Mp3Recorder mRecorder;

    /**
     * Separate from loadingRemindDialog; shown while files upload and dismissed after the last
     * file succeeds.
     */
    LoadingRemindDialog loadingDialog;
    /**
     * 录音所需文件的id
     */
    String albumToken = "";
    /**
     * Taken from the server response rather than the intent; with albumToken it names every local
     * file and is passed on to CompleteRecordAct.
     */
    String courseToken = "";

    /**
     * 歌词列表
     */
    List<LrcEntry> lrcEntries;

    /**
     * 需要上传的文件
     */
    List<String> listUploadFiles = new ArrayList<>();

    /**
     * 每个文件是否录制了
     **/
    List<Boolean> listComplete = new ArrayList<>();

    /**
     * Index being recorded; it is the file name suffix, the listComplete slot and the page the
     * list is pulled back to.
     */
    int currentPosition = 0;

    /**
     * 当前进度
     */
    long currProgress = 0L;

    /**
     * Scheduled only after the lyric download finishes; exitTimer cancels and nulls it.
     */
    Timer timer = new Timer();

    /**
     * Request code for the app settings screen; onActivityResult asks for the permission again
     * when it comes back.
     */
    public static final int SETTING_PERMISS_CODE = 555;

    /**
     * 每10毫秒推进一次进度，到达歌词卡点时暂停播放
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1, posted by the timer task every 10 ms, is handled.
            if (msg.what == 1) {
                // While pauseProgress is positive, ticks are dropped and currProgress stays
                // frozen.
                if (pauseProgress > 0) {
                    return;
                }
                // The tick runs whether or not audio is playing, so currProgress tracks wall time
                // from the last value set by playMusic or initPlayer.
                currProgress += 10;
                // Past 1,000,000 ms the counter wraps; for example, 1,000,010 becomes 0.
                if (currProgress > 1000000) {
                    currProgress = 0;
                }
                // isRightLyric needs an exact match, so with 10 ms steps a cue is hit only when it
                // differs from the start value by a multiple of 10. For example, starting at
                // 12,000, the cue at 16,000 is reached after 400 ticks.
                if (isRightLyric(currProgress).first) {
                    //如果是卡点了
                    PlayOneManager.init().pauseMusic();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 所有文件上传完成后提交录音列表
     */
    Handler uploadHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // What 10 is sent once by uploadRecordFile after the last file succeeds.
            if (msg.what == 10) {
                //当所有的文件数据全部上传完成
                ToastUtils.getInstance().showShortToast("上传完成");
                // map is shared with the detail request, so it is emptied before the submit fields
                // go in.
                map.clear();
                map.put("course_token", token);
                // Uploaded paths in index order, comma-separated, for example "a,b,c".
                map.put("record_list", sbUploadData.toString());
                DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).
                        uploadRecord(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        ToastUtils.getInstance().showToast(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Local takes are removed only after the server accepts the list; on
                        // failure they stay, and release can run again.
                        deleteRecordFile();
                        startActivity(new Intent(RecordAct.this,CompleteRecordAct.class).
                                putExtra("course_token",courseToken).putExtra("album_token",albumToken));
                        finish();
                    }
                });
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * Runs on the Timer thread and only posts what 1, so progress and player calls happen on the
     * handler's thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * True after the user scrolls back before currentPosition; while true, the idle handling keeps
     * currentPosition instead of moving it to the first unrecorded index.
     */
    boolean isLeftScroll = false;
    private TwoBtnDialog twoBtnDialog;
    /**
     * The server's flag from the detail response; while it is true, a record click goes through
     * showOverwriteDialog until the user confirms.
     */
    boolean isRecorded = false;
    /**
     * Set when the overwrite dialog is confirmed, so later record clicks in this activity skip the
     * dialog.
     */
    boolean isContinueRecordThisTime = false;
    long pauseProgress = 0;

    private PagerSnapHelper snapHelper;
    private SpecialColumnDialog columnDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.act_record;
    }

    @Override
    protected void firstInitView() {
        loadingRemindDialog = new LoadingRemindDialog(this);
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        // Dismissed by either callback of the detail request in secondInitData.
        loadingRemindDialog.showLoading("页面加载中...");
        mBinding.ivBack.setOnClickListener((v) -> finish());
        // Defaults to true, so the tips panel shows until btnSure stores false.
        boolean isFirst = AppDbHelper.init().getBoolean("is_first_enter_record", true);
        mBinding.lnTips.setVisibility(isFirst ? View.VISIBLE : View.GONE);

        mBinding.btnSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                AppDbHelper.init().putBoolean("is_first_enter_record", false);
                mBinding.lnTips.setVisibility(View.GONE);
                mBinding.btnFollowRead.setClickable(true);
                mBinding.btnRelease.setClickable(true);
                mBinding.ivRecord.setClickable(true);
                mBinding.ivBack.setClickable(true);

            }
        });
        mBinding.btnRelease.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // isRecordAll also rebuilds listUploadFiles, which uploadRecordFile indexes from
                // 0.
                if (!isRecordAll()) {
                    //没有录完全篇
                    ToastUtils.getInstance().showToast("没有录完全篇！");
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingRemindDialog(getContext());
                    loadingDialog.setCanceledOnTouchOutside(true);
                }
                loadingDialog.showLoading("上传中...");
                // Cleared so that a retried release does not append to paths from an earlier
                // attempt.
                sbUploadData.setLength(0);
                uploadRecordFile(0);
            }
        });

        // The animation drawables are shared between clicks and started or stopped, never
        // recreated.
        animTrumpet = (AnimationDrawable) getResources().getDrawable(R.drawable.animator_trumpet);
        mBinding.ivTrumpet.setImageDrawable(animTrumpet);
        animRecord = (AnimationDrawable) getResources().getDrawable(R.drawable.animator_record);
        mBinding.ivRecordAnim.setImageDrawable(animRecord);

        mBinding.btnFollowRead.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (pageSize == 0) {
                    ToastUtils.getInstance().showToast("数据加载失败，请重新进入！");
                    return;
                }
                // The button stays disabled and the trumpet animates for a fixed 3500 ms, whatever
                // the clip length.
                mBinding.btnFollowRead.setClickable(false);
                playMusic();
                animTrumpet.start();
                mBinding.btnFollowRead.postDelayed(() -> {
                    animTrumpet.stop();
                    mBinding.btnFollowRead.setClickable(true);
                }, 3500);
            }
        });

        //点击录音
        mBinding.ivRecord.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (pageSize == 0) {
                    ToastUtils.getInstance().showToast("数据加载失败，请重新进入！");
                    return;
                }
                // A course recorded before needs the overwrite confirmation once per activity;
                // otherwise the click toggles recording directly.
                if (isRecorded) {
                    if (!isContinueRecordThisTime) {
                        showOverwriteDialog();
                    } else {
                        clickRecord();
                    }
                } else {
                    clickRecord();
                }
            }
        });
        // On first entry, every action stays disabled until the tips are confirmed with btnSure.
        // This comes after the listeners, as setting one makes its view clickable.
        if (isFirst) {
            mBinding.btnFollowRead.setClickable(false);
            mBinding.btnRelease.setClickable(false);
            mBinding.ivRecord.setClickable(false);
            mBinding.ivBack.setClickable(false);
        }
        //权限
        columnDialog = new SpecialColumnDialog(this, 2);
        columnDialog.setClickOutSideNoDissmiss();
        columnDialog.setDialogClickCallBack((type) -> {
            if ("confirm".equals(type)) {
                PermissionsUtils.getInstance().startAppInfoSettings(this, SETTING_PERMISS_CODE);
            } else {
                ToastUtils.getInstance().showToast("权限授权取消");
            }
        });

        // Built here but attached to the RecyclerView only in setData, after the items arrive.
        layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Comparing the first visible page with currentPosition tells whether the user
                // moved back or forward.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // Going back to an earlier page is undone at once, and isLeftScroll is remembered
                // for the idle handling.
                if (firstPosition < currentPosition) {
                    Log.e(TAG, "向上翻");
                    isLeftScroll = true;
                    mBinding.recyclerView.smoothScrollToPosition(currentPosition);
                    return;
                }
                // While recording, any scroll is pulled back to the page being recorded.
                if (isRecording) {
                    //当前正在录音
                    mBinding.recyclerView.smoothScrollToPosition(currentPosition);
                    return;
                }
                if (firstPosition > currentPosition) {
                    Log.e(TAG, "向下翻");
                    isLeftScroll = false;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止
                    animRecord.stop();
                    animTrumpet.stop();
                    PlayOneManager.init().pauseMusic();
                    // Forward moves reset currentPosition to the first unrecorded index. For
                    // example, with [true, true, false, false], swiping to page 3 still gives 2.
                    // When all are true, currentPosition stays as it was.
                    if (!isLeftScroll) {
                        for (int i = 0; i < listComplete.size(); i++) {
                            if (!listComplete.get(i)) {
                                currentPosition = i;
                                Log.i(TAG, "currentPosition = " + currentPosition);
                                break;
                            }
                        }
                    }
                    if (!listComplete.get(firstPosition) && !isLeftScroll) {
                        // The toast appears only when the user swiped past an unfinished page.
                        if (currentPosition < firstPosition) {
                            ToastUtils.getInstance().showToast("请先完成本句的录音哦~");
                        }
                        Log.e(TAG, "请先完成本句的录音哦~ --------");
                        //当前的没录完
                    }

                    // Every idle state ends on currentPosition, so the user cannot stay on another
                    // page.
                    mBinding.recyclerView.smoothScrollToPosition(currentPosition);
                    //更新分页
                    mBinding.tvPages.setText((currentPosition + 1) + "/" + pageSize);//都使用最新的位置显示
                }


            }
        });
    }

    /**
     * 点击录音
     */
    private void clickRecord() {
        if (isRecording) {
            // A stop click less than 5000 ms after the start is refused, and recording continues.
            if (System.currentTimeMillis() - startRecorderTime < minRecorderTime) {
                //录制时间小于 5 秒 提示需要5秒
                ToastUtils.getInstance().showShortToast("最短录制时间需要5秒哦");
                return;
            }
        }

        // Reset on every toggle; startRecord sets it again only if the recorder starts.
        startRecorderTime = 0L;
        animTrumpet.stop();
        PlayOneManager.init().pauseMusic();
        isRecording = !isRecording;
        // isFinish is true on the stop branch, so the current slot becomes complete on stop and
        // incomplete on start.
        boolean isFinish = !isRecording;
        if (isRecording) {
            startRecord();//开始录制
            // A recorder that failed to start leaves the screen idle, and this click marks nothing.
            if (!mRecorder.isRecording()) {
                isRecording = false;
                return;
            }
            mBinding.ivRecordAnim.setVisibility(View.VISIBLE);
            animRecord.start();
            mBinding.ivRecord.setImageResource(R.mipmap.icon_record_pause);
            // Follow-read and release stay disabled until the take is stopped.
            mBinding.btnFollowRead.setClickable(false);
            mBinding.btnRelease.setClickable(false);
            mBinding.btnFollowRead.setBackgroundResource(R.drawable.bg_887243_fillet_12);
            mBinding.btnRelease.setBackgroundResource(R.drawable.bg_887243_fillet_12);
        } else {
            stopRecord();
            mBinding.ivRecordAnim.setVisibility(View.GONE);
            mBinding.ivRecord.setImageResource(R.mipmap.icon_record);
            mBinding.btnFollowRead.setClickable(true);
            mBinding.btnRelease.setClickable(true);
            mBinding.btnRelease.setBackgroundResource(R.drawable.bg_gradient_light_yellow_fillet_12);
            mBinding.btnFollowRead.setBackgroundResource(R.drawable.bg_gradient_light_yellow_fillet_12);
        }
        // A take that starts marks the slot false; for example, starting a re-record of index 3
        // clears it until that take stops.
        listComplete.set(currentPosition, isFinish);
    }

    /**
     * 上传录音
     */
    final void uploadRecordFile(int index) {

        // Loading UI is left to loadingDialog, so the presenter's own loading is turned off.
        if (upLoadManagerPresenter == null) {
            upLoadManagerPresenter = new UpLoadManagerPresenter(this);
            upLoadManagerPresenter.setShowLoading(false);
        }

        // The callback is replaced on each call, so each success is handled with the index of the
        // file just sent.
        upLoadManagerPresenter.setOssUpLoadCallListener(new OSSUpLoadCallbackHelper() {

            @Override
            public void onSuccess(List<String> pathList) {
                if (pathList.size() > 0) {
                    // With three files, indices 0 and 1 append path plus a comma, and index 2
                    // appends only its path, giving "p0,p1,p2".
                    if (index == listUploadFiles.size() - 1) {
                        //如果是最后一个
                        sbUploadData.append(pathList.get(0));
                        loadingDialog.dismiss();
                        uploadHandler.sendEmptyMessage(10);
                    } else {
                        //以逗号分隔，继续上传下一个
                        sbUploadData.append(pathList.get(0));
                        sbUploadData.append(",");
                        // The next upload is posted 100 ms later on the button's queue rather than
                        // called recursively.
                        mBinding.btnRelease.postDelayed(() -> uploadRecordFile(index + 1), 100);
                    }
                }
            }

            @Override
            public void onFailure() {
                // The chain stops at this index; sbUploadData keeps the earlier paths until the
                // next release clears it.
                super.onFailure();
                ToastUtils.getInstance().showToast("上传失败");
            }
        }).uploadFile(listUploadFiles.get(index), "1", UpLoadManagerPresenter.DIR_RECORD);
    }

    /**
     * Counts lyric lines, not pages, and needs lrcEntries to have loaded. It returns false at the
     * first missing file, leaving listUploadFiles with only the earlier paths.
     */
    private boolean isRecordAll() {
        listUploadFiles.clear();
        String path = AppConstant.LOCAL_PATH + "record/";
        String fileName = albumToken + "_" + courseToken;
        path += fileName;
        for (int i = 0; i < lrcEntries.size(); i++) {
            // Same name scheme as startRecord: albumToken_courseToken_index.mp3 under the record
            // folder.
            String fName = path + "_" + i + ".mp3";
            if (!FileUtils.isFileExists(new File(fName))) {
                //没有录完
                return false;
            }
            listUploadFiles.add(fName);
        }
        return true;
    }

    /**
     * Removes the same set of names that isRecordAll checks.
     */
    private void deleteRecordFile() {
        String path = AppConstant.LOCAL_PATH + "record/";
        String fileName = albumToken + "_" + courseToken;
        path += fileName;
        for (int i = 0; i < lrcEntries.size(); i++) {
            FileUtils.deleteFile(path + "_" + i + ".mp3");
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        // The guard lets a stop arrive when no take is running.
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stopRecording();
        }
        if (lrcEntries != null && lrcEntries.size() > 0) {
            // The release button is shown only when a take stops on the last lyric line.
            if (currentPosition == lrcEntries.size() - 1) {
                //最后一篇显示上传按钮
                mBinding.btnRelease.setVisibility(View.VISIBLE);
                mBinding.btnRelease.setClickable(true);
            }
        }
    }

    /**
     * 开始录音
     */
    void startRecord() {
        String audioName = albumToken + "_" + courseToken + "_" + currentPosition + ".mp3";
        String audioPath = AppConstant.LOCAL_PATH + "record/";
        Log.i(TAG, "录音文件地址为：" + audioPath + audioName);
        // Any earlier take for this index is deleted first, so re-recording replaces it.
        FileUtils.deleteFile(audioPath + audioName);
        if (mRecorder == null) {
            mRecorder = new Mp3Recorder();
            mRecorder.setOnRecordListener(new Mp3Recorder.OnRecordListener() {
                @Override
                public void onStart() {
                    Log.i(TAG, "开始录音");
                }

                @Override
                public void onRecording(int sampleRate, double volume) {
                }

                @Override
                public void onStop() {
                    Log.i(TAG, "jieshu录音");
                }
            });
        }
        if (!mRecorder.isRecording()) {
            try {
                mRecorder.startRecording(audioPath, audioName);
                // Set only when startRecording does not throw; after an IOException the recorder
                // is not recording, and clickRecord backs out.
                startRecorderTime = System.currentTimeMillis();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    final void playMusic() {
        // The line's time is known once the lyric has loaded; until then currProgress keeps its
        // value.
        if (lrcEntries != null && lrcEntries.size() > currentPosition) {
            currProgress = lrcEntries.get(currentPosition).getTime();//当前的播放就直接处理需要播放的位置
        }
        // The first call passes the URL to the player without a seek; later calls seek to
        // currProgress and resume.
        if (!isPlay) {
            PlayOneManager.init().playMusic(musicUrl);
            isPlay = true;
        } else {
            PlayOneManager.init().seekTo((int) (currProgress));
            PlayOneManager.init().continueMusic();
        }
    }

    private void initPlayer() {
        Log.i(TAG, "移动到：" + currentPosition);
        // Needs a non-empty lrcEntries; it runs from downFinish, so the lyric has been parsed by
        // then.
        currProgress = lrcEntries.get(currentPosition).getTime();
        PlayOneManager.init().setMediaPlayerPlayListener(new MusicPlayRelevantListener() {

            @Override
            public void playPrepareOk() {
                //准备播放中！
            }

            @Override
            public void startPlayMusic() {
                //开始播放了
            }

            @Override
            public void bufferAndProgress(int progress) {
                //缓冲进度
            }

            @Override
            public void playProgress(long currentTime) {
                //正在播放中进度回调
            }

            @Override
            public void playComplete() {
                //播放结束了
            }

            @Override
            public void againPlay() {
                //再播放一遍
            }
        });
    }

    /**
     * Linear scan for a line whose time is exactly 4000 ms after currProgress. For a line at
     * 12,000, the cue is 8,000, which returns (true, i); the handler uses only the boolean.
     */
    private Pair<Boolean, Integer> isRightLyric(long currProgress) {
        for (int i = 0; i < lrcEntries.size(); i++) {
            //获取当前歌词时间
            if (currProgress == lrcEntries.get(i).getTime() - 4 * 1000) {
                Log.e(TAG, "卡点了:" + i);
                return new Pair<>(true, i);
            }
        }
        return new Pair<>(false, -1);
    }

    @Override
    protected void secondInitData() {
        // The permission request starts before the detail request and runs independently of it.
        requestPermission();
        initRecordFolder();
        token = getIntent().getStringExtra("token");
        getIntent().getStringExtra("index");
        String title = getIntent().getStringExtra("title");
        mBinding.tvTitle.setText(title + " 录音");
        // Shared map; the upload submit clears and refills it later.
        map.put("course_token", token);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).
                getRecordDetail(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int code, Throwable throwable) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast(throwable.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                loadingRemindDialog.dismiss();
                SinglePlayInfo singlePlayInfo = GsonUtils.init().fromJsonObject(jsonObject.toString(),
                        SinglePlayInfo.class);
                // This is the server's flag for an earlier recording of this course. It drives the
                // overwrite prompt.
                isRecorded = singlePlayInfo.isrecord;
                setData(singlePlayInfo);
            }
        });
        adapter = new FollowReadAdapter(this);
        adapter.setDataList(dataList);
    }

    /**
     * A failed mkdir is only logged, and later recordings then fail in startRecording.
     */
    private void initRecordFolder() {
        if (!FileUtils.createOrExistsDir(new File(AppConstant.LOCAL_PATH + "record/"))) {
            Log.w(TAG, "创建录音文件夹失败");
        } else {
            Log.w(TAG, "创建录音文件夹成功!!!!!!");

        }
    }

    private void setData(SinglePlayInfo singlePlayInfo) {
        // Without ttread there is no audio or lyric, so nothing is set and pageSize stays 0.
        if (singlePlayInfo == null || singlePlayInfo.ttread == null) {
            return;
        }
        // The list is cleared before the empty check, so an empty content_list leaves no items and
        // pageSize 0.
        dataList.clear();
        if (singlePlayInfo.content_list == null || singlePlayInfo.content_list.length <= 0) {
            //数据为空时不再处理
            return;
        }
        Collections.addAll(dataList, singlePlayInfo.content_list);
        pageSize = singlePlayInfo.content_list.length;//数据长度
        // listComplete starts empty and is filled only here, so its indices match the adapter's
        // items.
        setCompleteList();
        albumToken = singlePlayInfo.album_token;
        courseToken = singlePlayInfo.course_token;

        /**
         * 按页吸附
         */
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mBinding.recyclerView);
        }
        /**
         * 设置manager和适配器
         */
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The download is asynchronous; lrcEntries stays null until downFinish runs.
        downloadLyric(singlePlayInfo);// 下载歌词
        musicUrl = singlePlayInfo.ttread.path;
        mBinding.tvPages.setText("1" + "/" + singlePlayInfo.content_list.length);
    }

    private void setCompleteList() {
        for (int i = 0; i < pageSize; i++) {
            listComplete.add(false);
        }
    }

    /**
     * 下载歌词
     */
    private void downloadLyric(SinglePlayInfo readContent) {
        //歌词开始下载
        CommonDownBean commonDownBean = new CommonDownBean(readContent.course_token + "_lyric",
                readContent.course_token, readContent.ttread.lyric);
        TTDownLoadManager.create().downLoad(commonDownBean, new DownLoadStateListenerHelper() {

            @Override
            public void downFinish(CommonDownBean commonDownBean) {
                File file = new File(commonDownBean.getLocal_path());
                lrcEntries = LrcEntry.parseLrc(file);
                // The times are shifted before the timer starts, so cues use the shifted values.
                dealLrc();
                if (timer != null) {
                    // The timer starts only once lrcEntries exists, so the tick never scans a null
                    // list; after exitTimer the timer is null and nothing is scheduled.
                    timer.schedule(task, 0, 10);
                }
                initPlayer();
            }
        });
    }

    /**
     * 所有歌词时间提前500毫秒
     */
    private void dealLrc() {
        // Example: a line at 12,500 ms becomes 12,000, so its cue in isRightLyric falls 4,500 ms
        // before the original time.
        for (int i = 0; i < lrcEntries.size(); i++) {
            // 在这里更改播放时间
            long l = lrcEntries.get(i).getTime();
            lrcEntries.get(i).setTime(l - 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showOverwriteDialog() {
        // Created once and reused; each show installs a new listener.
        if (twoBtnDialog == null) {
            twoBtnDialog = new TwoBtnDialog(getContext(), false);
        }
        twoBtnDialog.show("重新录制将覆盖老版本，\n继续录制吗？", "确认",
                "取消", new TwoBtnDialog.DialogItemClickListener() {
                    @Override
                    public void onSure() {
                        isContinueRecordThisTime = true;
                        clickRecord();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecorder != null) {
            // The recorder is stopped without checking whether it is recording.
            mRecorder.stopRecording();
            mRecorder = null;
        }
        if (isPlay) {
            PlayOneManager.init().releaseMusic();
        }
        if (handler != null) {
            // Pending ticks and any queued upload-complete message are dropped before the timer is
            // cancelled.
            handler.removeCallbacksAndMessages(null);
        }
        if (uploadHandler != null) {
            uploadHandler.removeCallbacksAndMessages(null);
        }
        exitTimer();
    }

    private void requestPermission() {
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.RECORD_AUDIO)
                .onGranted(strings -> {
                    Log.e(TAG, "权限满足。。。。！");
                }).onDenied(strings -> {
            Log.e(TAG, "权限缺失！");
            // Only the first denied permission is passed, and getPermissionRemind returns the same
            // text for any value.
            columnDialog.setDialogData(R.mipmap.ic_permisson_tip,
                    "当前应用缺少必要权限", getPermissionRemind(strings.get(0)), "取消", "设置");
            columnDialog.show();
            Log.e("权限获取", strings.size() + "");
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The permission is requested again whatever result the settings screen returns.
            case SETTING_PERMISS_CODE:
                requestPermission();
                break;
        }
    }

    /**
     * 退出定时器任务
     */
    private void exitTimer() {
        // Nulling both means the task and timer are never scheduled again.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private String getPermissionRemind(String permission) {
        return "请点击下方“设置”，\n进入页面后点击“权限”，打开“录音”权限。";
    }
}
