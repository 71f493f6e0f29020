/*
 * Uploads one or more local files to OSS object storage. uploadFile or uploadFiles store the key
 * prefix and file list, then getSts picks a bucket and fetches temporary STS credentials. On
 * success an OSSClient is built, and ossUpload sends the files one at a time, each success
 * recursing on the rest of the list. The collected object keys go to the OSSUpLoadCallback once
 * the list is empty, while a credential or upload failure reports onFailure and ends the batch.
 * All of this lives in instance fields, so a new upload call on the same instance replaces the
 * list, prefix and bucket of one still running.
 */
package com.garrenex.thethreeclassic.appcommon.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.client.UploadManagerOssClient;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.entity.OssBean;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.manager.callback.OSSUpLoadCallback;
import com.garrenex.thethreeclassic.common.tool.utils.MD5Encrypt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpLoadManagerPresenter {
    public final static String DIR_COMMENT = "szj/course/comment/";//随笔评论目录
    public final static String DIR_RECORD = "szj/record/";//录音
    public final static String DIR_FEEDBACK = "szj/user/feedback/";// 用户反馈目录
    public final static String DIR_USER = "szj/user/avatar/";//用户头像目录
    public final static String DIR_COMPOSITION = "szj/user/write/";//作文目录

    public final static String DIR_FAMILY = "szj/user/family/";


    private static UpLoadManagerPresenter upLoadPresenter;
    /**
     * Read from the oss.endpoint system property, with a built-in default when the property is
     * unset.
     */
    private final String endpoint = System.getProperty("oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com");//默认外网访问地址，用于外部访问上传下载
    private final String BUCKET_NAME_DEFAULT = "garrenex-oss";//默认储存空间名称,如有其他需求，单独设置该字段
    private final String BUCKET_NAME_IMG = "garrenex-img";//有图片获取需求的数据上传，移步这里
    /**
     * Set for each upload by selectBucket and used both for the credential request and for every
     * PutObjectRequest in that batch.
     */
    private String BUCKET_NAME = BUCKET_NAME_DEFAULT;
    private OSS oss;
    private String ALI_STORAGE_PATH;//阿里云存储图片的路径，务必加/，否则图片命名有问题
    private ClientConfiguration conf;
    private LoadingRemindDialog loadingDialog;
    private List<String> upLoadFilePathList;
    /**
     * Controls only whether the dialog is shown; the dialog is dismissed on success and on failure
     * regardless.
     */
    private boolean isShowLoading = true;
    private List<String> resultUrlList;
    private OSSUpLoadCallback ossUpLoadCallback;

    public UpLoadManagerPresenter(Context context) {
        loadingDialog = new LoadingRemindDialog(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        initConfig();
        upLoadFilePathList = new ArrayList<>();
        resultUrlList = new ArrayList<>();
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    public void initConfig() {
        if (conf == null) {
            conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
            conf.setSocketTimeout(15 * 1000); // socket超时15秒
            conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
            conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        }
    }


    public void getSts(String moduleFlag) {
        if (isShowLoading) {
            loadingDialog.showLoading("正在上传");
        }
        // Results are cleared before the credential request, so each batch reports only its own
        // keys.
        resultUrlList.clear();
        selectBucket(moduleFlag);
        UploadManagerOssClient uploadManagerOssClient = new UploadManagerOssClient(BUCKET_NAME);
        uploadManagerOssClient.getNoBindNetObservable().subscribeWith(new HttpResultSubscriber<OssBean>() {
            @Override
            public void onFailure(int code, Throwable throwable) {
                // A credential failure goes to showFailToast, which calls the callback's onFailure
                // and shows the message as a toast when it isn't empty.
                showFailToast(throwable.getMessage());
            }

            @Override
            public void onSuccess(OssBean ossBean) {

                OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
                // The client is rebuilt with fresh credentials for every batch, and uploads start
                // only from here, so ossUpload runs only after oss has been set.
                oss = new OSSClient(MyApplication.getInstance(), endpoint, stsTokenCredentialProvider, conf);
                ossUpload(upLoadFilePathList);
            }


        });

    }

    /**
     * 单个文件上传
     *
     * @param path              本地path
     * @param moduleFlag        储存模块  1：除图片模块均使用此字段    2：图片模块使用此字段
     * @param storageAliPosPath 用于在oss中区分文件文件夹，
     */
    public void uploadFile(String path, final String moduleFlag, String storageAliPosPath) {
        // An empty path returns silently: no dialog is shown and no callback runs; uploadFiles
        // treats a null or empty list the same way.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ALI_STORAGE_PATH = storageAliPosPath;
        upLoadFilePathList.clear();
        upLoadFilePathList.add(path);
        getSts(moduleFlag);
    }

    /**
     * 批量文件上传
     *
     * @param paths             本地文件数据
     * @param moduleFlag        储存模块  1：除图片模块均使用此字段 2：图片模块使用此字段
     * @param storageAliPosPath 用于在oss中区分文件文件夹
     */

    public void uploadFiles(List<String> paths, final String moduleFlag, String storageAliPosPath) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        ALI_STORAGE_PATH = storageAliPosPath;
        upLoadFilePathList.clear();
        // The paths are copied into the shared list, which ossUpload then shrinks, so the caller's
        // own list is not changed.
        upLoadFilePathList.addAll(paths);
        getSts(moduleFlag);
    }

    private void ossUpload(final List<String> filePaths) {
        // An empty list means the batch is done: the dialog is dismissed, and success is reported
        // when a callback is set.
        if (filePaths.size() <= 0) {
            loadingDialog.dismiss();
            if (ossUpLoadCallback != null) {
                ossUpLoadCallback.onSuccess(resultUrlList);
            }
            return;
        }
        // Only the head of the list is handled. An empty path or a missing file is dropped and the
        // rest continue, so a batch where every path is skipped still ends in onSuccess with an
        // empty list.
        final String filePath = filePaths.get(0);
        if (TextUtils.isEmpty(filePath)) {
            filePaths.remove(0);
            ossUpload(filePaths);
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            filePaths.remove(0);
            ossUpload(filePaths);
            return;
        }
        //构造上传文件名称
        String fileName = "";
        // Only the extension, dot included, is kept from the original name; a name without a dot,
        // or a path that isn't a file, adds nothing.
        if (file.isFile()) {
            fileName = file.getName();
            int dotIndex = fileName.lastIndexOf(".");
            fileName = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
        }
        // Example: prefix szj/record/ and file a.mp3 give szj/record/, then the UUID, a dash, the
        // current milliseconds and .mp3.
        final String objectKey = ALI_STORAGE_PATH + MD5Encrypt.getUUID() + "-" + System.currentTimeMillis() + fileName;
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, objectKey, filePath);

        // 异步上传时可以设置进度回调,此处可以设置上传进度条样式，暂时不作处理
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        if (oss == null) {
            return;
        }
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The object key, not a full URL, is what gets stored. The head is removed only
                // after its upload succeeds and only then does the next file start, so uploads run
                // one after another.
                resultUrlList.add(objectKey);
                filePaths.remove(0);
                ossUpload(filePaths);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // One failed file stops the batch. Keys already uploaded stay in resultUrlList,
                // but onFailure receives none of them, and the empty message means no toast is
                // shown.
                loadingDialog.dismiss();
                showFailToast("");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.i("_api", "ErrorCode" + serviceException.getErrorCode());
                    Log.i("_api", "RequestId" + serviceException.getRequestId());
                    Log.i("_api", "HostId" + serviceException.getHostId());
                    Log.i("_api", "RawMessage" + serviceException.getRawMessage());
                }
            }
        });
    }

    public void showFailToast(String errorMsg) {
        if (ossUpLoadCallback != null) {
            ossUpLoadCallback.onFailure();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            Toast.makeText(MyApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns this so the listener can be chained after the constructor.
     */
    public UpLoadManagerPresenter setOssUpLoadCallListener(OSSUpLoadCallback ossUpLoadCallback) {
        this.ossUpLoadCallback = ossUpLoadCallback;
        return this;
    }

    /**
     * 根据上传模块类型，选择上传图片还是其他
     *
     * @param moduleFlag
     */
    private void selectBucket(String moduleFlag) {
        // Only the exact string "2" selects the image bucket; null or any other flag uses the
        // default bucket.
        if ("2".equals(moduleFlag)) {
            BUCKET_NAME = BUCKET_NAME_IMG;
        } else {
            BUCKET_NAME = BUCKET_NAME_DEFAULT;
        }
    }
}
