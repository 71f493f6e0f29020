// Stand-in for Umeng's share/auth SDK (com.umeng.socialize.UMShareAPI, not served by any registry). No WeChat or QQ
// client exists here: a platform counts as installed only after setClient (a test's call) named it with the profile
// its sign-in hands back; authorization results arrive on the main thread as the real SDK's do.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> clients = new EnumMap<>(SHARE_MEDIA.class);

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /** Installs a client for the platform whose sign-in hands back this profile; null uninstalls it. */
    public static synchronized void setClient(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) clients.remove(platform);
        else clients.put(platform, new HashMap<>(profile));
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return clients.containsKey(platform);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) deliver(listener, platform, ACTION_DELETE, new HashMap<>());
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, ACTION_GET_PROFILE, listener);
    }

    private void authorize(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = clients.get(platform);
        }
        if (profile == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, action, new Throwable("没有安装应用")));
        } else {
            deliver(listener, platform, action, new HashMap<>(profile));
        }
    }

    private void deliver(UMAuthListener listener, SHARE_MEDIA platform, int action, Map<String, String> data) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, action, data));
    }

    // Results come through the main thread, not through an activity result; nothing is held for an activity.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
