/*
 * Starts QQ or WeChat authorization through the Umeng share SDK and sends the results to one
 * registered AuthorizeLoginListener. A lazily created shared instance holds that listener and one
 * UMAuthListener used by both login paths, so the listener should be set before a login starts.
 * Without it, a success is dropped and a cancel only shows a toast. Each login first deletes the
 * platform's stored authorization, so the user is asked again.
 */
package com.garrenex.thethreeclassic.payshare.manager;

import android.app.Activity;
import android.content.Context;

import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.tool.utils.SystemUtil;
import com.garrenex.thethreeclassic.payshare.listener.AuthorizeLoginListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权登录
 */
public class AuthorizedLogin {
    private static AuthorizedLogin authorizedLogin;
    private AuthorizeLoginListener authorizeLoginListener;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AuthorizedLogin getInstance() {
        if (authorizedLogin == null) {
            authorizedLogin = new AuthorizedLogin();
        }
        return authorizedLogin;
    }

    /**
     * qq第三方授权登录
     */
    public void userQQLogin(Context context) {
        // The context must be an Activity, because it is cast below and any other Context throws
        // ClassCastException.
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        // Checks by package name; when QQ is missing, only a toast appears and no listener method
        // is called.
        boolean isQQInstall = SystemUtil.isInstallThisApp(context, "com.tencent.mobileqq");
        if (!isQQInstall) {
            ToastUtils.getInstance().showToast("请先安装QQ");
            return;
        }
        // No callback is given, so the result of the deletion is not observed.
        mShareAPI.deleteOauth((Activity) context, SHARE_MEDIA.QQ, null);   //删除当前QQ授权信息
        mShareAPI.doOauthVerify((Activity) context, SHARE_MEDIA.QQ, authListener);  //重新请求登陆授权
    }

    /**
     * 微信第三方授权登录
     */
    public void userWeiChatLogin(Context context) {
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        // Unlike the QQ path, the deletion runs before the install check, so it happens even when
        // WeChat is missing.
        mShareAPI.deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, null);   //删除当前微信授权信息
        boolean weChatInstall = mShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        if (!weChatInstall) {
            ToastUtils.getInstance().showToast("请先安装微信");
            return;
        }
        mShareAPI.getPlatformInfo((Activity) context, SHARE_MEDIA.WEIXIN, authListener);   //发起微信授权
    }


    /**
     * Both platforms share this listener, and the action argument is ignored, so results can be
     * told apart only by platform.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (authorizeLoginListener != null) {
                authorizeLoginListener.authorizeSuccess(platform, data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors always show a toast and never reach the registered listener; a null message
            // prints as "null".
            ToastUtils.getInstance().showToast("授权失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (authorizeLoginListener != null) {
                authorizeLoginListener.authorizeCancel();
            } else {
                ToastUtils.getInstance().showToast("取消了授权");
            }
        }
    };

    /**
     * Replaces any earlier listener; setting null brings back the toast-only cancel.
     */
    public void setAuthorizedLoginListener(AuthorizeLoginListener authorizeLoginListener) {
        this.authorizeLoginListener = authorizeLoginListener;
    }
}
