/*
 * Receives a third-party authorization result: the platform and its returned data on success, or a
 * cancel.
 */
package com.garrenex.thethreeclassic.payshare.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface AuthorizeLoginListener {
    void authorizeSuccess(SHARE_MEDIA media, Map<String, String> map);

    void authorizeCancel();
}
