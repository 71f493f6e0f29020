/*
 * Keeps one bucket name; getApiObservable builds the CommonApi Retrofit service and returns that
 * bucket's credentials call as a Flowable.
 */
package com.garrenex.thethreeclassic.appcommon.client;

import com.garrenex.thethreeclassic.appcommon.CommonApi;
import com.garrenex.thethreeclassic.appcommon.entity.OssBean;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.HttpResult;

import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * Fetches the OSS upload credentials for a bucket.
 */
public class UploadManagerOssClient extends BaseClient<HttpResult<OssBean>> {
    /**
     * Final and set once, so every request from one instance names the same bucket.
     */
    private final String bucket;

    public UploadManagerOssClient(String bucket) {
        this.bucket = bucket;
    }

    @Override
    public Flowable<HttpResult<OssBean>> getApiObservable(Retrofit retrofit) {
        return retrofit.create(CommonApi.class).getUpLoadAliSecurityToken(bucket);
    }
}
