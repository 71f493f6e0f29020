/*
 * Turns each server reply or stream error into either onSuccess with the payload or onFailure with
 * a code and a message. onStart checks connectivity and may show a loading dialog, which onError
 * and onComplete dismiss. Transport and parsing errors are mapped to negative codes and queued for
 * log upload.
 */
package com.garrenex.thethreeclassic.appcommon.https;

import android.content.Context;
import android.util.Log;

import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.utils.AppLogCollectionUtil;
import com.garrenex.thethreeclassic.appcommon.utils.LogUpLoadManager;
import com.garrenex.thethreeclassic.common.service.NetworkUtil;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.google.gson.JsonParseException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class HttpResultSubscriber<T> extends DisposableSubscriber<HttpResult<T>> {
    public LoadingRemindDialog loadingDialog;
    /**
     * Only the Context constructor turns this on and creates the dialog, so the no-arg constructor
     * never shows one.
     */
    boolean  isShowDialog = false;

    public HttpResultSubscriber() {
    }

    public HttpResultSubscriber(Context context) {
        isShowDialog = true;
        initLoadingDialog(context);
    }

    public void initLoadingDialog(Context mContext) {
        if (mContext != null && loadingDialog == null) {
            loadingDialog = new LoadingRemindDialog(mContext);
        }
    }

    public void dismissDialog() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
    }

    public void showDialog(){
        if (isShowDialog) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.showLoading();
            }
        }
    }
    /**
     * super.onStart() requests unbounded items. If the device is offline, onFailure receives -110
     * and the subscription is disposed, which cancels the upstream request.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())){
            onFailure(-110, new Throwable("暂无网络，请检查你的网络是否正常"));
            dispose();
        } else {
            if (isShowDialog) {
                showDialog();
            }
        }
    }

    /**
     * Listed HTTP statuses become -2. Any other status, such as 418, becomes -3 and returns early
     * after queuing its own log entry, so each error is logged once.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissDialog();
        if (e instanceof HttpException) {
            int code = ((HttpException) e).response().code();
            switch (code) {
                case 400:
                case 401:
                case 402:
                case 403:
                case 404:
                case 407:
                case 415:
                case 500:
                case 501:
                case 502:
                case 503:
                    onFailure(-2, new Throwable("啊哦，服务器开小差了"));
                    break;

                default:
                    onFailure(-3, new Throwable("未知异常"));
                    AppLogCollectionUtil.init().addParams("appServerCallBack", e.toString());
                    AppLogCollectionUtil.init().addParams("appUploadLogLevel", "CDLogUploadLevelError");
                    LogUpLoadManager.init().addLogToGroup(AppLogCollectionUtil.init().getLogJsonObject());
                    return;
            }
        } else if (e instanceof UnknownHostException) {
            // Checks run in order, giving -4 for an unknown host, -5 for JSON parsing, -6 for a
            // connect failure and -7 for a TLS handshake. Any other throwable keeps its own
            // message and gets -3.
            onFailure(-4, new Throwable("无法连接服务器"));
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            onFailure(-5, new Throwable("解析错误"));
        } else if (e instanceof ConnectException) {
            onFailure(-6, new Throwable("连接失败"));
        } else if (e instanceof SSLHandshakeException) {
            onFailure(-7, new Throwable("证书验证失败"));
        } else {
            onFailure(-3, e);
        }
        // Adds the exception text and an error level to the collected log, then queues it for
        // upload.
        AppLogCollectionUtil.init().addParams("appServerCallBack", e.toString());
        AppLogCollectionUtil.init().addParams("appUploadLogLevel", "CDLogUploadLevelError");
        LogUpLoadManager.init().addLogToGroup(AppLogCollectionUtil.init().getLogJsonObject());
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Only code 0 reaches onSuccess. -1 posts needReLogin on the EventBus and calls neither
        // callback. 10001 also logs the message. Every other code goes to onFailure with the
        // server's message.
        switch (result.code) {
            case 0:
                onSuccess(result.data);
                break;
            case 10001:
                Log.e("_api","失败，但是显示任何消息:" +result.message);
                onFailure(result.code, new Throwable(result.message));
                break;
            case 6666:
            case 10000:
                onFailure(result.code, new Throwable(result.message));
                break;

            case -1:/*重新登录*/
                EventBus.getInstance().post("needReLogin");
                break;

            default:
                onFailure(result.code, new Throwable(result.message));
                break;
        }
    }


    /**
     * The dialog is dismissed here or in onError, whichever one ends the stream.
     */
    @Override
    public void onComplete() {
        dismissDialog();
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, Throwable throwable);
}
