/*
 * Collects log records in one static group and posts them to Aliyun Log Service through a client
 * that authenticates with STS credentials. Callers get the shared instance from init, call
 * initLOGClient, feed JSON objects to addLogToGroup and then trigger asyncUploadLog. A volatile
 * flag stops a new post from starting while one is pending, and a successful post removes the
 * records it carried.
 */
package com.garrenex.thethreeclassic.appcommon.utils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.garrenex.thethreeclassic.common.net.NetConstant;
import com.garrenex.thethreeclassic.common.net.util.AppLogGroup;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class LogUpLoadManager {

    private static LogUpLoadManager logUpLoadManager;
    /**
     * Static, so every record added through addLogToGroup goes into the same group that
     * asyncUploadLog posts, whichever reference the caller holds.
     */
    private static AppLogGroup logGroup = new AppLogGroup();
    /**
     * Read from the log.endpoint system property, falling back to the Shanghai endpoint when the
     * property is unset.
     */
    private String endpoint = System.getProperty("log.endpoint", "cn-shanghai.log.aliyuncs.com");
    private String project = "demo-pro";
    private String logStore = "sh-pro-client";
    private LOGClient logClient;
    /**
     * Set just before the post is handed to the client, and cleared in both callbacks and on a
     * thrown LogException; while it is set, asyncUploadLog returns at once.
     */
    private volatile boolean posting;


    public static LogUpLoadManager init() {
        if (logUpLoadManager == null) {
            synchronized (LogUpLoadManager.class) {
                // Checked again inside the lock so that two threads that both saw null do not each
                // create an instance.
                if (logUpLoadManager == null) {
                    logUpLoadManager = new LogUpLoadManager();
                }
            }
        }
        return logUpLoadManager;
    }

    /**
     * Must run before asyncUploadLog, which returns without posting while logClient is null;
     * calling it again replaces the client with one built from the new credentials.
     */
    public void initLOGClient(String accessKeyId, String accessKeySecret, String securityToken) {
        StsTokenCredentialProvider sts = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
// 设置连接超时，15秒
        conf.setConnectionTimeout(15 * 1000);
// 设置socket超时，15秒
        conf.setSocketTimeout(15 * 1000);
// 设置最大并发请求数，5个
        conf.setMaxConcurrentRequest(5);
// 设置失败请求重试次数，2次
        conf.setMaxErrorRetry(2);
// 设置http缓存
        conf.setCachable(true);
// 设置网络环境，WWAN_OR_WIFI
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
// 创建LOGClient实例
        logClient = new LOGClient(NetConstant.applicationContext, endpoint, sts, conf);
// 每个client实例在需要用到的时候初始化一次就好，可以作为APP的全局变量
    }

    /**
     * 异步上传，可以设置回调来判断上传结果
     */
    public void asyncUploadLog() {
        // An empty group, a missing client or a post still in flight means there is nothing to post.
        if (posting || logGroup.getLogList().size() == 0 || logClient == null) {
            return;
        }
        try {
            // The post carries the records held now; records added while it is in flight stay.
            final List<Log> sent = logGroup.getLogList();
            // The request carries a fresh group filled with the current records rather than
            // logGroup itself.
            AppLogGroup postGroup = new AppLogGroup();
            for (Log log : sent) {
                postGroup.PutLog(log);
            }
            PostLogRequest request = new PostLogRequest(
                    project, logStore, postGroup);
            posting = true;
            logClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult postLogResult) {
                    // Only the posted records leave the group, so after a failed post they stay
                    // for the next call.
                    logGroup.removeLogs(sent);
                    AppLogCollectionUtil.init().deleteLogFile(1);
                    posting = false;
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    posting = false;
                }
            });
        } catch (LogException e) {
            posting = false;
            e.printStackTrace();
        }
    }




    /**
     * Turns one JSON object into a log record: each top-level key becomes a content field, and
     * optString stores its value as text, so a number or a nested object is kept in string form. A
     * null object adds nothing.
     */
    public void addLogToGroup(JSONObject jsonObject) {
        if(jsonObject == null) {
            return;
        }

        try {
            Iterator<String> iterator = jsonObject.keys();
            Log log = new Log();
            while (iterator.hasNext()) {
                String k = iterator.next();
                String v = jsonObject.optString(k);
                log.PutContent(k, v);
            }


            logGroup.PutLog(log);
            // Reached only after PutLog returns; an exception before this point skips the clear
            // and is only printed.
            AppLogCollectionUtil.init().clearLogJson();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
