// Stand-in for Umeng's share SDK (com.umeng.socialize.ShareAction, not served by any registry). Nothing is sent:
// a platform whose client UMShareAPI counts as installed reports the share done, any other reports an error;
// the outcome arrives on the main thread as the real SDK's does.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) return;
        listener.onStart(platform);
        boolean installed = UMShareAPI.get(activity).isInstall(activity, platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (web == null) listener.onError(platform, new Throwable("没有分享内容"));
            else if (installed) listener.onResult(platform);
            else listener.onError(platform, new Throwable("没有安装应用"));
        });
    }
}
