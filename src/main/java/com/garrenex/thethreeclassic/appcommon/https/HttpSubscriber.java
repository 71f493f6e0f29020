/*
 * Base RxJava subscriber for Retrofit calls that return HttpResult. On start it checks the network
 * and can show a loading dialog. onNext sends each result to a handler by its business code, and
 * onError turns transport and parsing errors into negative local codes. The dialog is hidden on
 * error or on completion. Subclasses implement only onSuccess and onFailure, and results reach
 * them through those two methods. The exception is code -1, which is posted as a re-login event
 * instead, and every error is also added to the uploaded log group.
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

public abstract class HttpSubscriber extends DisposableSubscriber<HttpResult> {
    public abstract void onSuccess(HttpResult httpResult);

    public abstract void onFailure(int code, Throwable throwable);

    public LoadingRemindDialog loadingDialog;
    /**
     * Only the Context constructor sets this; with the no-argument constructor it stays false, so
     * showDialog never shows anything.
     */
    boolean isShowDialog = false;

    public HttpSubscriber() {
    }

    public HttpSubscriber(Context context) {
        isShowDialog = true;
        initLoadingDialog(context);
    }

    /**
     * Creates the dialog at most once; a null context leaves loadingDialog null, which both
     * showDialog and dismissDialog tolerate.
     */
    public void initLoadingDialog(Context context) {
        if (context != null && loadingDialog == null) {
            loadingDialog = new LoadingRemindDialog(context);
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDialog() {
        if (!isShowDialog) {
            return;
        }
        if (loadingDialog == null) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no network, onFailure gets -110 and dispose cancels the subscription before any
        // request, so no dialog is shown.
        if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
            onFailure(-110, new Throwable("暂无网络，请检查你的网络是否正常"));
            dispose();
        } else {
            if (isShowDialog) {
                showDialog();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissDialog();
        // Codes set here are all negative, so callers can tell local failures from the server
        // codes that onNext passes on; for example, HTTP 503 gives -2 and 418 falls to default
        // with -3.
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
                    break;
            }
        } else if (e instanceof UnknownHostException) {
            onFailure(-4, new Throwable("无法连接服务器"));
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            onFailure(-5, new Throwable("解析错误"));
        } else if (e instanceof ConnectException) {
            onFailure(-6, new Throwable("连接失败"));
        } else if (e instanceof SSLHandshakeException) {
            onFailure(-7, new Throwable("证书验证失败"));
        } else {
            // Unrecognised exceptions are passed through unchanged, so their own message reaches
            // onFailure.
            onFailure(-3, e);
        }
        // This runs after onFailure for every error type: it records the exception text at error
        // level and adds the collected JSON to the upload group.
        AppLogCollectionUtil.init().addParams("appServerCallBack", e.toString());
        AppLogCollectionUtil.init().addParams("appUploadLogLevel", "CDLogUploadLevelError");
        LogUpLoadManager.init().addLogToGroup(AppLogCollectionUtil.init().getLogJsonObject());
    }

    @Override
    public void onNext(HttpResult t) {
        /**
         * 按业务返回码分发结果
         */
        int resCode = t.code;
        // Only 0 counts as success. -1 posts needReLogin and calls neither callback. Every other
        // code, including 6666, 10000 and 10001, goes to onFailure with the server's code and
        // message.
        switch (resCode) {
            case -1:
                EventBus.getInstance().post("needReLogin");
                break;
            case 0:
                onSuccess(t);
                break;
            case 6666:
                onFailure(t.code, new Throwable(t.message));
                break;
            case 10000:
                onFailure(t.code, new Throwable(t.message));
                break;
            case 10001:
                Log.e("_api", "失败，但是显示任何消息:" + t.message);
                onFailure(t.code, new Throwable(t.message));
                break;
            default:
                onFailure(t.code, new Throwable(t.message));
                break;
        }
    }

    @Override
    public void onComplete() {
        // The dialog is dismissed here rather than in onNext, so it stays visible while onSuccess
        // or onFailure runs.
        dismissDialog();
    }
}
