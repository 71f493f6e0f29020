/*
 * Stores the login flag, the client token and the user unique indication as key-value entries
 * through AppDbHelper, and keeps the current user profile as a single UserInfo row through
 * LitePal. Callers reach everything through the lazily created shared instance from init().
 * setToken and changeLoginState are separate calls, so a login flow has to make both.
 * clearCurrentUserInfo undoes the key-value side only.
 */
package com.garrenex.thethreeclassic.appcommon.db;

import com.garrenex.thethreeclassic.appcommon.entity.UserInfo;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;

import org.litepal.LitePal;

public class UserHelper {

    /**
     * Shared instance, created on the first init() call and assigned only inside its synchronized
     * block.
     */
    private static UserHelper userHelper;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating an instance.
     */
    public static UserHelper init() {
        if (userHelper == null) {
            synchronized (UserHelper.class) {
                if (userHelper == null) {
                    userHelper = new UserHelper();
                }
            }
        }
        return userHelper;
    }

    // 是否登录
    public boolean isLogin() {
        // Starts as false, so an exception from the store reads as logged out rather than
        // propagating.
        boolean isLogin = false;
        try {
            isLogin = AppDbHelper.init().getBoolean("isLogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin;
    }

    // 改变登录状态
    public void changeLoginState(boolean isLogin) {
        AppDbHelper.init().putBoolean("isLogin", isLogin);
    }

    /*获取当前用户信息*/
    public UserInfo getUser() {
        // Returns the first stored UserInfo row, or null when setUser has never saved one.
        return LitePal.findFirst(UserInfo.class);
    }

    /*保存当前用户信息*/
    public void setUser(UserInfo userInfo) {
        if (userInfo == null)
            return;
        // Overwrites the existing row by its id instead of saving a new one, so repeated calls
        // never add a second row; null input changes nothing.
        UserInfo storedUser = LitePal.findFirst(UserInfo.class);
        if (storedUser != null) {
            userInfo.update(storedUser.getId());
        } else {
            userInfo.save();
        }
    }

    public String getUniqueIndication() {
        return AppDbHelper.init().getString("userUniqueIndication");
    }

    /**
     * Clears the flag first, then removes the keys written by setToken plus user_info.
     */
    public void clearCurrentUserInfo() {
        changeLoginState(false);
        AppDbHelper.init().del("user_info");
        AppDbHelper.init().del("client_token");
        AppDbHelper.init().del("userUniqueIndication");
    }

    /**
     * Does not touch the isLogin flag; callers set that separately through changeLoginState.
     */
    public void setToken(String token, String userUniqueIndication) {
        AppDbHelper.init().put("client_token", token);
        AppDbHelper.init().put("userUniqueIndication", userUniqueIndication);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean noLoginToSelectLogin() {
        return !isLogin();
    }
}
