/*
 * Plays back a user's recorded reading of a course line by line, showing each line's
 * pinyin-character pairs, its translation and a page count. secondInitData fetches the record
 * detail for the course_token extra. setData copies the content list into dataList and posts
 * message 1 after 1.5 s, and the handler then shows the line at currentPosition and plays its
 * user_record. Each playComplete from PlayManager advances currentPosition and posts message 1
 * again, so the lines play in order. After the last line the screen opens MyWebViewAct with the
 * course token and finishes. onDestroy stops playback, clears the listener and drops pending
 * messages.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.tool.utils.ImageUtil;
import com.garrenex.thethreeclassic.play.music.MusicPlayRelevantListener;
import com.garrenex.thethreeclassic.play.music.PlayManager;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.MainActivity;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.adapter.FollowReadSonAdapter;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActReviewRecordBinding;
import com.evrevik.thethreecharacterclassic.view.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewRecordAct extends BaseActivity<ActReviewRecordBinding> {

    @Override
    protected void firstInitView() {
        Log.e("fancy", "查看录音--------------------");

        mBinding.ivBack.setOnClickListener(view -> finish());
        // Loads the stored user's avatar as a circle, with icon_ttjj passed as the default image.
        String user_avatar_url = UserHelper.init().getUser().getUser_avatar_url();
        ImageUtil.imageLoadCircle(getContext(), user_avatar_url
                , mBinding.ivTest, R.mipmap.icon_ttjj);

        mBinding.tvGoMain.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(getContext(), MainActivity.class));
            }
        });

        mBinding.rippleView.setVisibility(View.VISIBLE);

        layoutManager = new CustomLinearLayoutManager(this);//创建布局管理

        // The list is horizontal with scrolling disabled, so it shows only the current line's
        // pairs and the user cannot scroll it.
        layoutManager.setOrientation(CustomLinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollEnabled(false);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.recyclerView.setLayoutManager(layoutManager);//设置布局管理器
        adapter = new FollowReadSonAdapter(getContext());
        // The list starts empty, and loadLyric replaces it with a new list for each line.
        adapter.setDataList(new ArrayList<Pair<String, String>>());
        mBinding.recyclerView.setAdapter(adapter);

        // Only playComplete does work here. onDestroy sets the listener back to null.
        PlayManager.init().setMediaPlayerPlayListener(new MusicPlayRelevantListener() {

            @Override
            public void playPrepareOk() {
            }

            @Override
            public void playProgress(long position) {
            }

            @Override
            public void bufferAndProgress(int progress) {
            }

            @Override
            public void startPlayMusic() {

            }

            @Override
            public void playComplete() {
                // Example with 3 lines at indices 0 to 2: after the third finishes,
                // currentPosition becomes 3, which is greater than 2, so the end page opens. Any
                // earlier completion posts message 1 for the next line instead.
                currentPosition++;
                if (currentPosition > dataList.size() - 1) {
                    Log.i("fancy", "录音播放完成");
                    startActivity(new Intent(getContext(), MyWebViewAct.class)
                            .putExtra("token", course_token)
                            .putExtra("url", "https://m.vendor.example/ttszj/readend")
                            .putExtra("title", "朗读作品")
                    );
                    // Finishing here means leaving the end page does not return to this screen.
                    finish();
                } else {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void againPlay() {
            }
        });
    }


    SinglePlayInfo info;
    List<SinglePlayInfo.ContentInfo> dataList = new ArrayList<>();
    FollowReadSonAdapter adapter;
            CustomLinearLayoutManager layoutManager;
    /**
     * Index into dataList of the line being shown and played; it only ever increases.
     */
    int currentPosition = 0;
    String album_token;
    String course_token;

    @Override
    protected void secondInitData() {
        album_token = getIntent().getStringExtra("album_token");
        course_token = getIntent().getStringExtra("course_token");

        map.put("course_token", course_token);

        DirectRequestApiManager.init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class)
                        .getRecordDetail(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        ToastUtils.getInstance().showToast(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // This local info shadows the field, and setData assigns the field.
                        SinglePlayInfo info = GsonUtils.init().fromJsonObject(jsonObject.toString(), SinglePlayInfo.class);

                        setData(info);
                    }
                });
    }

    private void setData(SinglePlayInfo info) {
        // A null response, or one without ttread, stops here and leaves the field info and
        // dataList unchanged, so playback never starts.
        if (info == null)
            return;

        if (info.ttread == null)
            return;

        this.info = info;

        dataList.clear();

        mBinding.tvTitle.setText(info.course_title + " " + "朗读作品");

        // Shows "1/N" before playback begins, or "1/0" when content_list is null.
        mBinding.tvPages.setText("1/" + (info.content_list == null ? 0 : info.content_list.length));

        if (info.content_list != null && info.content_list.length > 0) {
            Collections.addAll(dataList, info.content_list);

            Message message = new Message();
            message.what = 1;
            // The first line starts 1.5 s after the data arrives, and later lines start as soon as
            // the previous recording completes.
            mHandler.sendMessageDelayed(message, 1500);
        } else {
            Log.e("fancy", "没有歌词数据！");
        }
    }

    /**
     * The no-argument constructor binds this handler to the looper of the creating thread. Field
     * initializers run while the activity is constructed on the main thread, so the view updates
     * here run on the main thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadLyric(currentPosition);

                mBinding.tvExplain.setText("" + dataList.get(currentPosition).translation);
                // dataList was filled from content_list, so content_list.length equals
                // dataList.size() here.
                mBinding.tvPages.setText("" + (currentPosition+1) + "/" + info.content_list.length);

                PlayManager.init().playMusic(dataList.get(currentPosition).user_record);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the (pinyin, character) pairs for one line. Full-width spaces become normal spaces,
     * the pinyin is split on single spaces, and all spaces are stripped from the content so each
     * remaining character lines up with one syllable. Example: "rén zhī chū" plus three characters
     * gives three pairs. The content must have at least as many characters as there are syllables.
     */
    private void loadLyric(int currentPosition) {

        if (currentPosition > dataList.size() - 1) {
            return;
        }

        List<Pair<String, String>> listLyric = new ArrayList<>();

        String pinyin = dataList.get(currentPosition).pinyin;
        pinyin = pinyin.replace("　", " ");
        // A limit of -1 keeps trailing empty strings, so a trailing space adds an empty syllable
        // that also needs a matching character.
        String[] pinyinArray = pinyin.split(" ", -1);

        String content = dataList.get(currentPosition).content;
        content = content.replace("　", " ");
        content = content.replace(" ", "");
        char[] contentArray = content.toCharArray();


        for (int i = 0; i < pinyinArray.length; i++) {
            Pair<String, String> pair = new Pair<>(pinyinArray[i], contentArray[i] + "");
            listLyric.add(pair);
        }

        adapter.setDataList(listLyric);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_review_record;
    }

    @Override
    protected void onDestroy() {
        // Playback stops first so that no further playComplete posts a message, and then the
        // listener and queued messages are cleared.
        PlayManager.init().stopMusic();
        PlayManager.init().setMediaPlayerPlayListener(null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
