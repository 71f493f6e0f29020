/*
 * Launcher screen that, once the user has agreed to the protocol and is logged in, fetches the
 * index and shows it as a horizontal list. secondInitData runs the consent check, and the dialog's
 * listener or the stored flag leads to checkLogin. checkLogin either sends the user to
 * LoginFirstAct or calls getIndex. A successful fetch refills dataList, stores the user through
 * UserHelper and then starts the log-client setup. The fetch runs again on a login re-entry
 * through onNewIntent and on every resume after a first success, and a "needReLogin" event on the
 * EventBus clears the user and reopens login.
 */
package com.evrevik.thethreecharacterclassic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.client.UploadManagerOssClient;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.entity.OssBean;
import com.garrenex.thethreeclassic.appcommon.entity.UserInfo;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.LogUpLoadManager;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.play.bean.IndexEntity;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.act.LearnCourseAct;
import com.evrevik.thethreecharacterclassic.act.LoginFirstAct;
import com.evrevik.thethreecharacterclassic.act.MyCenterAct;
import com.evrevik.thethreecharacterclassic.act.VideoAct;
import com.evrevik.thethreecharacterclassic.adapter.IndexAdapter;
import com.evrevik.thethreecharacterclassic.databinding.ActivityMainBinding;
import com.evrevik.thethreecharacterclassic.dialog.AgreementDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Launcher (singleTask): consent, then the login gate, then the index of the introduce card and the
 * albums. The login screens start it again with "isLogin" true, which loads the index anew.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Mixed-type rows: slot 0 holds the IndexEntity.Introduce card and every later slot holds an
     * album. The list is only changed in place (clear, then add), and each change is followed by
     * notifyDataSetChanged.
     */
    private final List<Object> dataList = new ArrayList<>();
    private IndexAdapter adapter;
    /**
     * Stays null until the first index succeeds. It gates the profile button and the refresh in
     * onResume.
     */
    private UserInfo userInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void firstInitView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new IndexAdapter(this);
        adapter.setDataList(dataList);
        // The adapter passes the position as a boxed value, so it is cast to int before indexing
        // dataList.
        adapter.setListener(position -> openItem((int) position));
        mBinding.recyclerView.setAdapter(adapter);

        mBinding.ivCenter.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (userInfo != null) {
                    startActivity(new Intent(MainActivity.this, MyCenterAct.class)
                            .putExtra("avatar", userInfo.getUser_avatar_url())
                            .putExtra("name", userInfo.getUser_nickname()));
                }
            }
        });

        // HttpResultSubscriber posts this on code -1: the session is unknown to the server.
        EventBus.getInstance().subscribe(this, String.class, s -> {
            // The user record is cleared before LoginFirstAct opens, so the login gate in
            // checkLogin sees no session when the screen comes back.
            if ("needReLogin".equals(s)) {
                UserHelper.init().clearCurrentUserInfo();
                startActivity(new Intent(MainActivity.this, LoginFirstAct.class));
            }
        });
    }

    @Override
    protected void secondInitData() {
        // Once the flag is stored, the dialog is skipped and the login check runs at once.
        if (AppDbHelper.init().getBoolean("is_agree_protocol", false)) {
            checkLogin();
        } else {
            AgreementDialog dialog = new AgreementDialog(this);
            // checkLogin runs only when the dialog calls its listener, so the index is never
            // fetched before consent.
            dialog.setListener(this::checkLogin);
            dialog.show();
        }
    }

    private void checkLogin() {
        // When this is true, nothing is loaded here. The index comes later, when login restarts
        // this activity with "isLogin" and onNewIntent calls getIndex.
        if (UserHelper.init().noLoginToSelectLogin()) {
            startActivity(new Intent(this, LoginFirstAct.class));
        } else {
            getIndex();
        }
    }

    private void getIndex() {
        // The shared request map is emptied so that parameters left from an earlier request are
        // not sent with the index call.
        map.clear();
        DirectRequestApiManager
                .init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class).getIndex(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        IndexEntity entity = GsonUtils.init().fromJsonObject(jsonObject.toString(), IndexEntity.class);
                        // Stored both here, for the profile button, and in UserHelper for the rest
                        // of the app.
                        userInfo = entity.user_info;
                        UserHelper.init().setUser(userInfo);
                        // The list is rebuilt in order: the introduce card first, then the albums
                        // in server order. For example, two albums give three rows, and row 0
                        // plays the video.
                        dataList.clear();
                        dataList.add(entity.introduce);
                        Collections.addAll(dataList, entity.album_list);
                        adapter.notifyDataSetChanged();
                        // Runs after every successful index load, so each refresh fetches new STS
                        // credentials.
                        initLogClient();
                    }
                });
    }

    /**
     * The log upload (MyApplication's 60-s tick) posts only once LogUpLoadManager has a client built from
     * fetched STS credentials; a failed fetch leaves it off.
     */
    private void initLogClient() {
        new UploadManagerOssClient("garrenex-oss").getNoBindNetObservable().subscribeWith(new HttpResultSubscriber<OssBean>() {
            @Override
            public void onSuccess(OssBean ossBean) {
                LogUpLoadManager.init().initLOGClient(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
            }
        });
    }

    /**
     * The introduce card plays its video; an album opens by IndexAdapter's rule (isOpen).
     */
    private void openItem(int position) {
        // Row 0 is the introduce card, and the rows after it are albums, matching the order built
        // in getIndex.
        Object item = dataList.get(position);
        if (item instanceof IndexEntity.Introduce) {
            startActivity(new Intent(this, VideoAct.class).putExtra("url", ((IndexEntity.Introduce) item).url));
        } else if (adapter.isOpen(position)) {
            startActivity(new Intent(this, LearnCourseAct.class).putExtra("data", (IndexEntity.AlbumInfo) item));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one, so later getIntent calls see the latest extras.
        setIntent(intent);
        if (intent.getBooleanExtra("isLogin", false)) {
            getIndex();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // IHAVEWATCHEDVIDEO may have changed in VideoAct; a purchase or a profile change comes with the index.
        adapter.notifyDataSetChanged();
        // On the first resume userInfo is still null, so this does not repeat the fetch that
        // secondInitData starts. It also skips the fetch once UserHelper reports a logout.
        if (userInfo != null && UserHelper.init().isLogin()) {
            getIndex();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the "needReLogin" subscription made in firstInitView so that the bus no longer
        // holds this activity.
        EventBus.getInstance().unsubscribe(this);
    }
}
