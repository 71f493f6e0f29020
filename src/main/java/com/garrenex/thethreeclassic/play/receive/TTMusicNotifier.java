/*
 * Keeps one ongoing music notification whose custom RemoteViews shows the track name, author,
 * cover and prev/play/next buttons. All state is static. The constructor runs initView, which sets
 * up the channel and builder and then calls initRemoteViews; that method creates remoteViews,
 * builds the Notification and attaches broadcast PendingIntents aimed at StatusBarReceiver.
 * notifyUI and notifyPlayStatus change remoteViews and repost the same notification under
 * NOTIFICATION_ID, running initView again first if remoteViews is null. StatusBarReceiver calls
 * back into notifyPlayStatus and cancelAll when its buttons are tapped.
 */
package com.garrenex.thethreeclassic.play.receive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.bean.MusicPlayListBean;
import com.garrenex.thethreeclassic.play.music.PlayManager;
import com.garrenex.thethreeclassic.play.utils.RomUtil;

public class TTMusicNotifier {

    private static final String CHANNEL_ID = "music";
    private static final String CHANNEL_NAME = "音乐播放";
    private static Notification notification;
    /**
     * 音乐播放器ID
     */
    private static final int NOTIFICATION_ID = 0x1234;

    private static Context mContext;
    private static NotificationManager notificationManager;
    private static RemoteViews remoteViews;
    private static TTMusicNotifier mMusicNotifier;

    /**
     * Lazy creation with a double check, so the lock is taken only while no instance exists yet.
     */
    public static TTMusicNotifier init() {
        if (mMusicNotifier == null) {
            synchronized (PlayManager.class) {
                if (mMusicNotifier == null) {
                    mMusicNotifier = new TTMusicNotifier();
                }
            }
        }

        return mMusicNotifier;
    }

    /**
     * The constructor is public, so calling new directly runs initView again and replaces the
     * static notification, manager and views that init() shares.
     */
    public TTMusicNotifier() {
        mContext = MyApplication.getInstance();
        initView();
    }

    /**
     * 创建通知栏显示相关
     */
    public void notify(final MusicPlayListBean model) {

        // A null model is ignored; otherwise the update goes to notifyUI as long as
        // PlayManager.init() returns an instance.
        if (model == null) {
            return;
        }
        if (PlayManager.init() != null) {
            notifyUI(model);
        }
    }

    public void notifyPlayStatus() {
        EventBus.getInstance().post("needChangePlayStateIcon");
        if (remoteViews == null) {
            initView();
        }
        // The icon is chosen from PlayManager's state 100 ms from now, in onFinish, rather than
        // immediately; onTick is left empty, so only onFinish acts.
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                remoteViews.setImageViewResource(R.id.iv_nf_play, getPlayIconRes(PlayManager.init().isPlaying()));
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }.start();

    }

    public void notifyUI(MusicPlayListBean model) {
        if (remoteViews == null) {
            initView();
        }
        // A name such as "Title-Author" splits into the name "Title" and the author "Author"; with
        // more dashes, as in "A-B-C", only "A" and "B" are shown. The limit of -1 keeps trailing
        // empty pieces, so "Title-" still yields an index 1. Without a dash only the name is set,
        // and the author view keeps whatever it held before.
        String name = model.getMusic_name();
        if (!TextUtils.isEmpty(name)) {
            if (name.contains("-")) {
                remoteViews.setTextViewText(R.id.tv_nf_name, name.split("-", -1)[0]);
                remoteViews.setTextViewText(R.id.tv_nf_author, name.split("-", -1)[1]);
            } else {
                remoteViews.setTextViewText(R.id.tv_nf_name, name);
            }
        }

        // The button shows the pause icon, treating a new track as playing.
        remoteViews.setImageViewResource(R.id.iv_nf_play, R.mipmap.ic_play_black_pause);
        // The notification is reposted only from this callback, so the new text and icon appear
        // once the cover bitmap is ready; a null bitmap posts nothing.
        Glide.with(MyApplication.getInstance())
                .asBitmap()
                .load(model.getAlbum_cover())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            remoteViews.setImageViewBitmap(R.id.iv_nf_cover, resource);
                            notificationManager.notify(NOTIFICATION_ID, notification);
                        }
                    }
                });

    }

    /**
     * 取消所有通知栏消息
     */
    public void cancelAll() {
        // NotificationManager.cancelAll removes every notification this app has posted, not only
        // NOTIFICATION_ID; nothing happens if initView has never run.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        } else {
            return;
        }
    }

    /**
     * While playing, the button shows the pause icon; otherwise it shows the play icon.
     */
    private static int getPlayIconRes(boolean isPlaying) {
        if (isPlaying) {
            return R.mipmap.ic_play_black_pause;
        } else {
            return R.mipmap.ic_play_black_play;
        }
    }

    private void initView() {
        mContext = MyApplication.getInstance();
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again does not change its importance.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        // Only the first post alerts, so the frequent reposts from notifyUI and notifyPlayStatus
        // stay silent; setOngoing keeps the user from swiping the notification away.
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentTitle("明师高徒");
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setOngoing(true);
        builder.setDefaults(Notification.DEFAULT_ALL);//设置默认的提示音，振动方式，灯光

        initRemoteViews(mContext, builder);
    }

    /**
     * 通知的点击事件点击通知栏去启动应用
     */
    private void initRemoteViews(Context mContext, Notification.Builder builder) {

        Intent notificationIntent = new Intent();
        notificationIntent.putExtra("", true);
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping the notification body starts an activity through this ACTION_VIEW intent;
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier PendingIntent that uses request
        // code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        final Intent playIntent = new Intent(StatusBarReceiver.ACTION_STATUS_BAR);
        playIntent.putExtra(StatusBarReceiver.EXTRA, StatusBarReceiver.EXTRA_PLAY_PAUSE);
        final Intent nextIntent = new Intent(StatusBarReceiver.ACTION_STATUS_BAR);
        nextIntent.putExtra(StatusBarReceiver.EXTRA, StatusBarReceiver.EXTRA_NEXT);
        final Intent prevIntent = new Intent(StatusBarReceiver.ACTION_STATUS_BAR);
        prevIntent.putExtra(StatusBarReceiver.EXTRA, StatusBarReceiver.EXTRA_PREV);

        // The big layout is the default; on MIUI the small layout replaces it.
        remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.layout_music_play_notification_big);

        if (RomUtil.isMiui()) {
            remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.layout_music_play_notification_small);
        }

        // From Android 8 the button intents name StatusBarReceiver explicitly, since implicit
        // broadcasts no longer reach receivers declared in a manifest. From Android 7 the views
        // are set through setCustomBigContentView; older versions assign bigContentView on the
        // built notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            playIntent.setClass(mContext, StatusBarReceiver.class);
            nextIntent.setClass(mContext, StatusBarReceiver.class);
            prevIntent.setClass(mContext, StatusBarReceiver.class);
            builder.setCustomBigContentView(remoteViews);
            notification = builder.build();
            setIntent(mContext, playIntent, nextIntent, prevIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomBigContentView(remoteViews);
            notification = builder.build();
            setIntent(mContext, playIntent, nextIntent, prevIntent);
        } else {
            notification = builder.build();
            notification.bigContentView = remoteViews;
            setIntent(mContext, playIntent, nextIntent, prevIntent);
        }

    }

    /**
     * The three broadcast intents differ only in their extra, which PendingIntent matching
     * ignores, so the distinct request codes 0, 1 and 2 keep them apart. With a single shared
     * code, FLAG_UPDATE_CURRENT would merge them into one intent carrying the last extra.
     */
    private void setIntent(Context mContext, Intent playIntent, Intent nextIntent, Intent prevIntent) {
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(mContext, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(mContext, 1, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent prevPendingIntent = PendingIntent.getBroadcast(mContext, 2, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_nf_play, playPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_nf_prev, prevPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_nf_next, nextPendingIntent);
    }
}
