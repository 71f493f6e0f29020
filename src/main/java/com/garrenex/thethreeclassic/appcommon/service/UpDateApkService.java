/*
 * Downloads an APK from a URL given in the start intent and shows its progress in a single
 * notification that keeps being replaced. onCreate prepares the shared notification builder,
 * creating a channel on Android O and later. onStartCommand reads the URL and starts the download.
 * The download listener updates the notification and stops the service when the download finishes
 * or fails. At completion, the notification's click action is set to open the file with the
 * package installer, and the installer is also launched right away.
 */
package com.garrenex.thethreeclassic.appcommon.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.down.CommonDownBean;
import com.garrenex.thethreeclassic.appcommon.down.TTDownLoadManager;

import java.io.File;

public class UpDateApkService extends Service {
    private NotificationManager notificationManager;
    private String channelId;
    /**
     * Shared by every notifyUser call and created only in onCreate, so onCreate must run before
     * any notification is posted.
     */
    NotificationCompat.Builder builder;
    private String apkUrl;
    private Notification notification;
    /**
     * Set in startDownload and later read by getContentIntent for the downloaded file's local
     * path.
     */
    private CommonDownBean downBean;

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        channelId = "1";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, channelId);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setOnlyAlertOnce(true);//相同的内容修改后不通知
            NotificationChannel channel = new NotificationChannel(channelId, "Channel1", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setLightColor(android.graphics.Color.GREEN);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        } else {
            builder = new NotificationCompat.Builder(this);
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a service with a null intent; with no URL to fetch, the service
        // reports failure and stops.
        if (intent == null) {
            notifyUser("下载失败", "下载失败", 0);
            stopSelf();

        } else {
            apkUrl = intent.getStringExtra("apkUrl");
            notifyUser("开始下载", "开始下载", 0);
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void startDownload() {
        downBean = new CommonDownBean();
        // The tag is the current time in milliseconds followed by "apk", so downloads started in
        // different milliseconds get distinct tags.
        downBean.setDownTag(System.currentTimeMillis() + "apk");
        downBean.setDownUrl(apkUrl);
        TTDownLoadManager.create().downLoad(downBean, new TTDownLoadManager.DownLoadStateListener() {
            @Override
            public void downStart() {
            }

            // Progress arrives as a fraction; 0.426 is passed as 42.6 and then shown as 42 % after
            // the int cast in notifyUser.
            @Override
            public void onProgress(float progress) {
                // The last tick (100 %) is left to downFinish, which alone opens the installer.
                if (progress < 1) notifyUser("正在下载", "正在下载", progress * 100);
            }

            @Override
            public void downFinish(CommonDownBean bean) {
                // Passing 100 makes notifyUser build the install intent, which also opens the
                // installer at once.
                notifyUser("下载完成", "下载完成", 100);
                stopSelf();
            }

            @Override
            public void downError() {
                notifyUser("下载失败", "下载失败", 0);
                stopSelf();
            }
        });
    }

    /**
     * Rebuilds the notification with a fresh custom layout on every call and always posts it under
     * id 0, so each call replaces the last one. Only progress of 100 or more gets the install
     * intent; lower values get a placeholder intent that carries no target.
     */
    private void notifyUser(String result, String details,double progress) {
        builder.setSmallIcon(R.mipmap.logo);
        builder.setContentIntent(progress >= 100 ? getContentIntent() : PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout);
        notification = builder.build();
        notification.contentView = remoteViews;
        remoteViews.setTextViewText(R.id.tv_app_name, getString(R.string.app_name));
        // The cast truncates, so 99.9 shows as 99 on both the bar and the text.
        remoteViews.setProgressBar(R.id.pBar, 100, (int) progress, false);
        remoteViews.setTextViewText(R.id.tv_progress, (int)progress + "%");
        notificationManager.notify(0, notification);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, so it offers no binder.
        return null;
    }

    //下载完成后启动APK安装，并返回点击通知栏时安装APK的PendingIntent
    private PendingIntent getContentIntent() {
        // Reads the path from downBean, so this must only run after startDownload; notifyUser
        // calls it only when progress reaches 100.
        File apkFile = new File(downBean.getLocal_path());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断版本大于等于7.0
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //授予一个URI临时访问许可
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            uri = FileProvider.getUriForFile(this, "com.garrenex.thethreeclassic.appcommon.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {//7.0以下直接使用此方法
            uri = Uri.fromFile(apkFile);
        }
        //设置APK的类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The installer is started here as a side effect, in addition to returning the intent for
        // the notification click.
        startActivity(intent);
        return pendingIntent;

    }


}
