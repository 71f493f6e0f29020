package com.evrevik.thethreecharacterclassic.act;

import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.garrenex.thethreeclassic.appcommon.down.TTDownLoadManager;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Test help for the follow-reading screens: the course the server gives the signed-in user. */
public final class FollowReadSupport {
    private FollowReadSupport() {
    }

    /** The course detail the server gives the signed-in user, read through the app's Api. */
    public static SinglePlayInfo course(String token) {
        Map<String, Object> m = new HashMap<>();
        m.put("course_token", token);
        return GsonUtils.init().fromJsonObject(BaseClient.getRetrofit().create(Api.class).getOneReadDetail(m)
                .blockingFirst().data.toString(), SinglePlayInfo.class);
    }

    /** Holds the app's one download thread until the latch is counted down: later downloads wait in its queue. */
    public static CountDownLatch holdDownloads() {
        CountDownLatch hold = new CountDownLatch(1);
        TTDownLoadManager.create().getOkDownload().getThreadPool().execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        return hold;
    }
}
