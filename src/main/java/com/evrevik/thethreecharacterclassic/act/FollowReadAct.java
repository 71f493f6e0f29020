/*
 * Plays a course's read-along audio page by page and keeps a horizontal pager of sentence cards in
 * step with a software clock. After the course detail loads, the lyric file is downloaded and
 * split into alternating sentence start and end times. A Timer then posts a tick every 10 ms to
 * the handler, which advances currProgress by 10 and compares it with those times. A start time
 * shows the ripple; in auto mode it also scrolls to that page, while in manual mode it pauses the
 * audio until the user swipes. An end time hides the ripple. onPause freezes the clock through
 * pauseProgress, onResume releases it, and 5 s after the last start time, if the last page is
 * showing, the complete page opens once.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.down.CommonDownBean;
import com.garrenex.thethreeclassic.appcommon.down.DownLoadStateListenerHelper;
import com.garrenex.thethreeclassic.appcommon.down.TTDownLoadManager;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.play.bean.LrcEntry;
import com.garrenex.thethreeclassic.play.music.PlayFRManager;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.adapter.FollowReadAdapter;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActFollowReadBinding;
import com.evrevik.thethreecharacterclassic.view.CustomLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 跟读页面
 */
public class FollowReadAct extends BaseActivity<ActFollowReadBinding> {

    /**
     * Auto mode turns pages as the audio reaches each sentence; manual mode stops at each sentence
     * and waits for a swipe. firstInitView loads it from the saved preference.
     */
    boolean isAuto = true;
    String token;
    /**
     * Passed unchanged to the complete page.
     */
    String index;
    String title;
    /**
     * Latest course detail. It is replaced on refresh after unlocking and passed to the
     * explanation, purchase and complete pages.
     */
    SinglePlayInfo dataInfo;
    List<SinglePlayInfo.ContentInfo> dataList = new ArrayList<>();
    FollowReadAdapter adapter;
    /**
     * Sentence start times in ms, already moved 300 ms earlier by dealLrc; index i belongs to page
     * i.
     */
    List<LrcEntry> lrcStartTimes = new ArrayList<>();
    /**
     * Sentence end times in ms, in the same page order as lrcStartTimes.
     */
    List<LrcEntry> lrcEndTimes = new ArrayList<>();
    String musicUrl = "";
    boolean isCompleteOnce = false;//是否跳转到完课页面过一次
    boolean isFirstEnter = false;//开始是否是手动翻页模式

    /**
     * Page currently shown, updated by clock-driven scrolls, by the mode toggle and by each
     * settled scroll.
     */
    int currentPosition = 0;
    /**
     * Software playback clock in ms. The handler advances it by 10 per tick instead of reading it
     * from the player, and it is set to a page's start whenever the audio is seeked.
     */
    long currProgress = 0;

    /**
     * Non-zero from onPause until onResume; while it is set, each tick returns at once, so the
     * clock stands still.
     */
    long pauseProgress = 0;
    Timer timer = new Timer();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message codes: 1 is a clock tick, 2 shows the ripple and 3 hides it.
            switch (msg.what) {
                case 1:
                    if (pauseProgress > 0) return;
                    // Each tick adds exactly 10 ms, and every lyric time is matched by equality,
                    // so a start time of 4700 is hit on the 470th tick after 0.
                    currProgress += 10;
                    Log.i("fancy", "切换" + currProgress);
                    if (currProgress == lrcStartTimes.get(0).getTime() && isAuto) {
                        Log.e(TAG, "第一次播放");
                        handler.sendEmptyMessage(2);
                    }
                    // Wraps the clock back to 0 once it passes 1,000,000 ms.
                    if (currProgress > 1000000) {
                        currProgress = 0;
                    }
                    Pair<Boolean, Integer> pair = isRightLyric(currProgress);
                    setStopTrump(currProgress);
                    // Five seconds after the last sentence's start, the complete page opens, but
                    // only if the last page is showing and the page has not opened before; the
                    // tick stops here either way. A last start of 60700 fires this at 65700.
                    if (currProgress == lrcStartTimes.get(lrcStartTimes.size() - 1).getTime() + 5000) {
                        if (!isCompleteOnce && currentPosition == lrcEndTimes.size() - 1) {
                            toCompletePage();
                        }
                        return;
                    }

                    if (pair.first) {//继续播放
                        // In manual mode, each start time reached after the first stops the audio,
                        // so one sentence plays per swipe; isFirstEnter lets the very first start
                        // through.
                        if (!isFirstEnter && !isAuto) {
                            Log.w("fancy", "手动播放停止：" + currProgress);
                            PlayFRManager.init().pauseMusic();
                            return;
                        }
                        isFirstEnter = false;
                        // Page 0 is already on screen, so no scroll is needed.
                        if (pair.second == 0) return;
                        currentPosition = pair.second;
                        // Swiping is opened for the programmatic scroll. 500 ms later it is locked
                        // again in auto mode or left open in manual mode, and the layout manager
                        // is set again after each change.
                        layoutManager.setScrollEnabled(true);
                        mBinding.recyclerView.setLayoutManager(layoutManager);
                        mBinding.recyclerView.smoothScrollToPosition(pair.second);
                        mBinding.recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutManager.setScrollEnabled(!isAuto);
                                mBinding.recyclerView.setLayoutManager(layoutManager);
                            }
                        }, 500);
                        // The indicator is 1-based: index 2 of 10 pages shows 3/10.
                        mBinding.tvPages.setText((pair.second + 1) + "/" + lrcStartTimes.size());
                    }
                    break;
                case 2:
                    mBinding.rippleView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mBinding.rippleView.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void toCompletePage() {
        // Hands over the course detail and index, marks completion so later ticks don't open the
        // page again, and closes this page.
        startActivity(new Intent(this, CompleteFollowReadAct.class).putExtra("data", dataInfo).putExtra("index", index));
        isCompleteOnce = true;
        finish();
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread and only posts message 1, so every clock change happens on
            // the handler's thread.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Page before the most recent settled scroll; it tells whether a manual swipe stayed on the
     * last page.
     */
    int handleLastPosition = 0;

    private void setStopTrump(long currProgress) {
        // Checks every end time against the clock and hides the ripple on a match.
        for (int i = 0; i < lrcEndTimes.size(); i++) {
            if (currProgress == lrcEndTimes.get(i).getTime()) {
                Log.e("fancy", "结束播放卡点了:" + i);
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Returns true with the index of the first start time equal to the clock, showing the ripple
     * in auto mode or on the first manual entry; otherwise it returns false with -1.
     */
    private Pair<Boolean, Integer> isRightLyric(long currProgress) {
        for (int i = 0; i < lrcStartTimes.size(); i++) {
            if (currProgress == lrcStartTimes.get(i).getTime()) {
                Log.e("fancy", "开始播放卡点了:" + i);
                if (isAuto || isFirstEnter) {
                    handler.sendEmptyMessage(2);
                }
                return new Pair<>(true, i);
            }
        }
        return new Pair<>(false, -1);
    }

    CustomLinearLayoutManager layoutManager;
    LoadingRemindDialog loadingRemindDialog;

    @Override
    protected void firstInitView() {
        // The loading dialog stays up until the detail request succeeds or fails.
        loadingRemindDialog = new LoadingRemindDialog(this);
        loadingRemindDialog.setCanceledOnTouchOutside(true);
        loadingRemindDialog.showLoading("页面加载中...");
        mBinding.ivBack.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                finish();
            }
        });
        mBinding.ivTest.setOnClickListener(v -> {
        });

        //点击切换模式
        boolean userMode = AppDbHelper.init().getBoolean("user_read_mode", true);
        // The mode preference defaults to auto when unset. Starting in manual sets isFirstEnter,
        // so the first sentence still plays.
        mBinding.ivMode.setImageResource(userMode ? R.mipmap.ic_auto : R.mipmap.ic_manual);
        isAuto = userMode;
        if (!isAuto) {
            isFirstEnter = true;
        }
        mBinding.ivMode.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The toggle flips the mode, saves it under the same preference key and updates
                // the icon.
                isAuto = !isAuto;
                mBinding.ivMode.setImageResource(isAuto ? R.mipmap.ic_auto : R.mipmap.ic_manual);
                ToastUtils.getInstance().showToast("进入" + (isAuto ? "自动" : "手动") + "翻页模式");
                AppDbHelper.init().putBoolean("user_read_mode", isAuto);
                // When switching to auto while the audio is paused and not on the last page, it
                // moves to the next page and resumes from that page's start time. The clock is set
                // exactly to that start, so the next tick moves past it without triggering the
                // start check again. Swiping is locked in auto mode once that scroll has had 500 ms.
                if (isAuto) {
                    if (currentPosition != lrcStartTimes.size() - 1) {
                        if (!PlayFRManager.init().isPlaying()) {
                            currentPosition++;
                            mBinding.tvPages.setText((currentPosition + 1) + "/" + lrcStartTimes.size());
                            currProgress = lrcStartTimes.get(currentPosition).getTime();
                            mBinding.recyclerView.smoothScrollToPosition(currentPosition);
                            PlayFRManager.init().getMusicPlayer().seekTo((int) currProgress);
                            PlayFRManager.init().continueMusic();
                        }
                    }
                    mBinding.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutManager.setScrollEnabled(!isAuto);
                            mBinding.recyclerView.setLayoutManager(layoutManager);
                        }
                    }, 500);
                } else {
                    // Manual mode opens swiping at once.
                    layoutManager.setScrollEnabled(true);
                    mBinding.recyclerView.setLayoutManager(layoutManager);
                }
            }
        });
        // Horizontal pager whose swiping starts locked in auto mode and open in manual mode.
        layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollEnabled(!userMode);

        mBinding.tvExplain.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                // Hides the ripple, then opens the explanation if it is unlocked or the purchase
                // page if not, passing the course detail either way.
                handler.sendEmptyMessage(3);
                if (unLock) {
                    startActivity(new Intent(FollowReadAct.this, FunnyTalkAct.class).putExtra("data", dataInfo));
                } else {
                    startActivity(new Intent(FollowReadAct.this, BuyCourseAct.class).putExtra("data", dataInfo));
                }
            }
        });
        // An unlock message marks the explanation unlocked, updates the lock look and reloads the
        // detail with isRefresh set, which only replaces dataInfo.
        EventBus.getInstance().subscribe(this, String.class, msg -> {
            Log.e("fancy", "FollowRead接受到bus消息1111");
            if (msg.equals("needUnlockFunnyTalk")) {
                unLock = true;
                Log.e("fancy", "进行解锁。。。。");
                setLock(true);
                getData(true);
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a scroll settles, the first visible item becomes the current page. Auto
                // mode only updates the indicator; manual mode seeks the audio and clock to that
                // page's start, shows the ripple and resumes playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handleLastPosition = currentPosition;
                    int newPosition = layoutManager.findFirstVisibleItemPosition();
                    currentPosition = newPosition;
                    mBinding.tvPages.setText((newPosition + 1) + "/" + lrcStartTimes.size());
                    if (!isAuto) {
                        if (currentPosition == handleLastPosition && currentPosition == lrcStartTimes.size() - 1) {
                            return;//手动模式下，操作页面已经到最后一页了，则不进行后续一直使页面滑动的操作
                        }
                        Log.w("fancy", "手动滑动到：" + currentPosition + "    ---" + currProgress);
                        // Reads a start time only when the page index is inside the start list.
                        if (lrcStartTimes.size() > currentPosition) {
                            currProgress = lrcStartTimes.get(currentPosition).getTime();
                        }
                        handler.sendEmptyMessage(2);
                        PlayFRManager.init().getMusicPlayer().seekTo((int) currProgress);
                        PlayFRManager.init().continueMusic();
                    }
                }
            }
        });
    }

    /**
     * Starts the audio from its beginning with the clock reset to 0, right after the timer has
     * been scheduled.
     */
    private void initLyric() {
        Log.i("fancy", "移动到：" + currentPosition);
        currProgress = 0;
        PlayFRManager.init().playMusic(musicUrl);
    }

    /**
     * Whether the explanation is unlocked; it comes from the detail and is also set by the unlock
     * message.
     */
    boolean unLock = false;

    @Override
    protected int getContentViewId() {
        return R.layout.act_follow_read;
    }

    @Override
    protected void secondInitData() {
        // Reads the course token and index from the launching intent and requests the detail; the
        // adapter is bound to dataList, which setData fills.
        token = getIntent().getStringExtra("course_token");
        index = getIntent().getStringExtra("index");
        getData(false);
        adapter = new FollowReadAdapter(this);
        adapter.setDataList(dataList);
    }

    private void getData(boolean isRefresh) {
        // The course token is the only parameter this method puts into the request map.
        map.put("course_token", token);
        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class).getOneReadDetail(map),
                        new HttpResultSubscriber<JsonObject>() {
                            @Override
                            public void onFailure(int code, Throwable e) {
                                // Any failure closes the loading dialog and shows the error
                                // message.
                                loadingRemindDialog.dismiss();
                                ToastUtils.getInstance().showToast(e.getMessage());
                            }

                            @Override
                            public void onSuccess(JsonObject object) {
                                loadingRemindDialog.dismiss();
                                SinglePlayInfo info = GsonUtils.init().
                                        fromJsonObject(object.toString(), SinglePlayInfo.class);
                                // A refresh keeps the built pages and only swaps dataInfo; the
                                // first load builds the page.
                                if (isRefresh) {
                                    dataInfo = info;
                                } else {
                                    setData(info);
                                }
                            }
                        });
    }

    /**
     * Number of content pages; onResume uses it to find the last page.
     */
    int pageSize = 0;

    private void setData(SinglePlayInfo info) {
        // Without a detail or read-along audio nothing is built. With an empty content list the
        // title shows, but no pages, lyric or audio load.
        if (info == null || info.ttread == null) return;
        dataInfo = info;
        dataList.clear();
        title = info.course_title;
        mBinding.tvTitle.setText(title + " 朗读");
        if (info.content_list != null && info.content_list.length > 0) {
            Collections.addAll(dataList, info.content_list);
            // The snap helper is created and attached only once, so the pager moves one card per
            // swipe.
            if (snapHelper == null) {
                snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(mBinding.recyclerView);
            }
            mBinding.recyclerView.setLayoutManager(layoutManager);
            mBinding.recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The lock state, audio URL and lyric all come from the same detail; finishing the
            // lyric download starts the clock and the audio.
            unLock = info.telling.unlock;
            musicUrl = info.ttread.path;
            downloadLyric(info);
            pageSize = info.content_list.length;
            mBinding.tvPages.setText("1/" + pageSize);
            setLock(info.telling.unlock);
        }
    }

    private void setLock(boolean unlock) {
        Log.e("fancy", "设置lock状态");
        // Unlocked hides the lock icon and gives the explanation button a yellow background;
        // locked shows the icon with a gray background.
        mBinding.ivLock.setVisibility(unlock ? View.GONE : View.VISIBLE);
        if (unlock) {
            mBinding.tvExplain.setBackgroundResource(R.drawable.bg_gradient_light_yellow_fillet_12);
        } else {
            mBinding.tvExplain.setBackgroundResource(R.drawable.bg_gradient_light_gray_fillet_12);
        }
    }

    private PagerSnapHelper snapHelper;

    private void downloadLyric(SinglePlayInfo info) {
        // Downloads the lyric under a key made of the course token plus _lyric.
        TTDownLoadManager.create()
                .downLoad(new CommonDownBean(info.course_token + "_lyric", info.course_token,
                                info.ttread.lyric),
                        new DownLoadStateListenerHelper() {
                            @Override
                            public void downFinish(CommonDownBean bean) {
                                // onDestroy has nulled the timer: the page is closed, so nothing starts.
                                if (timer == null) return;
                                //读取本地，解析本地
                                List<LrcEntry> lrcEntries = LrcEntry.parseLrcGetStopTime(new File(bean.getLocal_path()));
                                //处理格式，以时间分配播放结束播放开始节点
                                dealLrc(lrcEntries);
                                //启动task
                                timer.schedule(task, 0, 10);
                                initLyric();
                            }
                        });
    }

    /**
     * Splits parsed entries alternately: even positions are sentence starts moved 300 ms earlier,
     * and odd positions are sentence ends. Entries 1000, 4000, 5000, 9000 give starts 700 and 4700
     * and ends 4000 and 9000. An odd count leaves one more start than end.
     */
    private void dealLrc(List<LrcEntry> lrcEntries) {
        lrcStartTimes.clear();
        lrcEndTimes.clear();
        for (int i = 0; i < lrcEntries.size(); i++) {
            long time = lrcEntries.get(i).getTime();
            if (i % 2 == 0) {//开始时间
                LrcEntry entry = new LrcEntry(time - 300, "");
                lrcStartTimes.add(entry);
            } else {//结束时间
                LrcEntry entry = new LrcEntry(time, "");
                lrcEndTimes.add(entry);
            }
        }
        Log.i("fancy", "----加载歌词完成----");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after a pause with a non-zero clock.
        if (pauseProgress != 0L) {
            // If the clock is past the last sentence's end on the last page, it goes to the complete
            // page after 3 s, unless the page is finishing by then (left, or already completed).
            // pauseProgress stays set, so the clock stays frozen meanwhile.
            if (currProgress > lrcEndTimes.get(pageSize - 1).getTime() && currentPosition == pageSize - 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) toCompletePage();
                    }
                }, 3000);
                return;
            }
            // Clearing pauseProgress lets ticks advance the clock again. Auto mode resumes the
            // audio. Manual mode leaves it paused and replaces the timer and task with new ones at
            // the same 10 ms period.
            pauseProgress = 0L;
            if (isAuto) {
                PlayFRManager.init().continueMusic();
            } else {
                Log.i(TAG, "不是最后一页，重新启动task");
                exitTimer();
                timer = new Timer();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                };
                timer.schedule(task, 0, 10);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, drops the bus subscription, stops the audio and stores 0 as this user's
        // last play progress.
        exitTimer();
        EventBus.getInstance().unsubscribe(this);
        PlayFRManager.init().stopMusic();
        AppDbHelper.init().
                putLong(UserHelper.init().getUniqueIndication() + "lastPlayBeanProgress", 0L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the audio and freezes the clock at its current value. With a clock of 0 the clock
        // keeps running, since pauseProgress stays 0.
        PlayFRManager.init().pauseMusic();
        pauseProgress = currProgress;
    }

    private void exitTimer() {
        // Cancels and nulls both the task and the timer; a null timer also keeps a later lyric
        // download from starting anything.
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
