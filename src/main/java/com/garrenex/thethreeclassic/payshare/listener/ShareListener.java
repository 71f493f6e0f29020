/*
 * Callback for share results, where only success reports which platform was used.
 */
package com.garrenex.thethreeclassic.payshare.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareListener {

    void shareSuccess(SHARE_MEDIA media);

    void shareError();

    void shareCancel();
}
