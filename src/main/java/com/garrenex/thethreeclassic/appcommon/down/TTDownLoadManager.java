/*
 * Runs file downloads through OkGo's OkDownload: the single instance from create() installs an
 * OkHttpClient with two interceptors, sets the download pool's core size to one and listens for
 * all tasks ending. downLoad turns a CommonDownBean into a task keyed by its downTag, choosing
 * folder and file name from the URL's ending, and reports start, progress, error and finish to an
 * optional DownLoadStateListener while updating the bean's state. The other methods look tasks up
 * by tag in OkDownload's task map to pause them, remove them or attach further listeners.
 * onAllTaskEnd forwards to the one registered DownLoadAllFinishListener.
 */
package com.garrenex.thethreeclassic.appcommon.down;

import android.text.TextUtils;
import android.util.Log;

import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;
import com.garrenex.thethreeclassic.appcommon.utils.AddCookiesInterceptor;
import com.garrenex.thethreeclassic.common.net.net.ReceivedCookiesInterceptor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 下载管理类
 */
public class TTDownLoadManager implements XExecutor.OnAllTaskEndListener, XExecutor.OnTaskEndListener {

    private static TTDownLoadManager downLoadManager;
    // 下载任务的Map集合
    private Map<String, DownloadTask> downTaskMap;
    // OkDownload是OkGo框架提供的一个多任务下载管理器
    private OkDownload okDownload;
    private OkHttpClient okHttpClient;

    /**
     * Only one listener is kept; setDownAllFinishListener replaces it, and null turns the callback
     * off.
     */
    private DownLoadAllFinishListener finishCallBack;

    /**
     * 初始化OkDownload的相关配置信息
     * 同一时间点只能运行1个下载任务
     */
    private TTDownLoadManager() {
        //更换OkHttpClient
        createHttpClient();
        //配置OkDownload的信息
        okDownload = OkDownload.getInstance();
        okDownload.getThreadPool().setCorePoolSize(1);
        // Makes OkDownload call onAllTaskEnd below once its pool has no tasks left.
        okDownload.addOnAllTaskEndListener(this);
        // Every lookup by tag in this class reads this map.
        downTaskMap = okDownload.getTaskMap();
    }

    public static TTDownLoadManager create() {
        // The first call builds the client and configures OkDownload; later calls return the
        // stored instance.
        if (downLoadManager == null) {
            synchronized (TTDownLoadManager.class) {
                if (downLoadManager == null) {
                    downLoadManager = new TTDownLoadManager();
                }
            }
        }
        return downLoadManager;
    }

    /**
     * 获取OkDownLoad对象，以便在activity中对下载任务进行监听等相关操作
     *
     * @return OkDownload对象
     */
    public OkDownload getOkDownload() {
        return okDownload;
    }

    public void downLoadList(List<CommonDownBean> commonDownBeans) {
        // A null or empty list does nothing; each bean goes to downLoad in list order and the
        // returned task is dropped.
        if (commonDownBeans != null && commonDownBeans.size() > 0) {
            for (int i = 0; i < commonDownBeans.size(); i++) {
                CommonDownBean downBean = commonDownBeans.get(i);
                downLoad(downBean);
            }
        }
    }

    /**
     * 下载一个任务
     *
     * @param downBean 任务内容
     */
    public void downLoad(CommonDownBean downBean) {
        // Starts with no state listener; the bean's downState is still updated by the task's own
        // listener.
        downLoad(downBean, null);
    }

    public DownloadTask downLoad(CommonDownBean downBean, DownLoadStateListener stateCallBack) {
        String downUrl = downBean.getDownUrl();
        // A null or empty URL starts nothing and the caller gets null instead of a task.
        if (TextUtils.isEmpty(downUrl)) return null;
        GetRequest<File> request = OkGo.<File>get(downUrl);
        // Without a file name, the current time in milliseconds is used as the name.
        String downFileName = TextUtils.isEmpty(downBean.getDownFileName()) ? "" + System.currentTimeMillis() : downBean.getDownFileName();
        String fileName, downLoadPath;

        // The first matching ending wins, and these tests look at the raw URL ending without a
        // dot; e.g. name "a" with a URL ending "/x.mp3" gives "a.mp3" under LOCAL_PATH + "music/".
        if (downUrl.endsWith("mp3")) {
            fileName = downFileName + ".mp3";
            downLoadPath = AppConstant.LOCAL_PATH + "music/";
        } else if (downUrl.endsWith("mp4")) {
            fileName = downFileName + ".mp4";
            downLoadPath = AppConstant.LOCAL_PATH + "video/";
        } else if (downUrl.endsWith("apk")) {
            fileName = downFileName + "_app.apk";
            downLoadPath = AppConstant.LOCAL_PATH + "download/";
        } else if (downUrl.endsWith("epub")) {
            fileName = downFileName + "_articles.epub";
            downLoadPath = AppConstant.LOCAL_PATH + "readArticles/";
        } else if (downUrl.endsWith(".lrc") || downUrl.endsWith(".LRC")) {
            fileName = downFileName + ".lrc";
            downLoadPath = AppConstant.LOCAL_PATH + "Lyric/";
        } else {
            // Appends the URL's last path segment from two characters before its last dot (or from
            // its start). For example, name "n" and a URL ending "/ab12.pdf" give "n12.pdf".
            String urlName = downUrl.substring(downUrl.lastIndexOf("/") + 1);
            fileName = downFileName + urlName.substring(Math.max(urlName.lastIndexOf(".") - 2, 0));
            Log.i("_api", fileName);
            downLoadPath = AppConstant.LOCAL_PATH + "download/";
        }
        // Set before the task starts, so the bean later passed to downFinish already holds the
        // full target path.
        downBean.setLocal_path(downLoadPath + fileName);

        // The task is keyed by downTag, the same key that pauseDownLoad, removeDownLoad and
        // progressListener use; the listener is registered under that tag too.
        DownloadTask downloadTask = OkDownload.request(downBean.getDownTag(), request)
                .folder(downLoadPath)
                .fileName(fileName)
                .save()
                .register(new DownloadListener(downBean.getDownTag()) {
                    @Override
                    public void onStart(Progress progress) {
                        // State codes on the bean: "1" here, "3" on error, "4" on finish.
                        downBean.setDownState("1");
                        if (stateCallBack != null) {
                            stateCallBack.downStart();
                        }
                    }

                    @Override
                    public void onProgress(final Progress progress) {
                        if (stateCallBack != null) {
                            stateCallBack.onProgress(progress.fraction);
                        }
                    }

                    @Override
                    public void onError(final Progress progress) {
                        downBean.setDownState("3");
                        if (stateCallBack != null) {
                            stateCallBack.downError();
                        }
                    }

                    @Override
                    public void onFinish(File file, final Progress progress) {
                        // remove(false) takes the finished task out of the map and keeps the
                        // downloaded file, so this tag no longer finds a task.
                        DownloadTask mDownloadTask = downTaskMap.get(downBean.getDownTag());
                        mDownloadTask.remove(false);
                        downBean.setDownState("4");
                        if (stateCallBack != null) {
                            stateCallBack.downFinish(downBean);
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                });
        // The started task is returned so a caller can register more listeners on it.
        downloadTask.start();
        return downloadTask;

    }

    public void progressListener(String downTag, final DownLoadStateListener stateCallBack) {
        // An unknown or finished tag is ignored; otherwise this listener is added beside the one
        // from downLoad, which keeps updating the bean's state.
        if (downTaskMap.get(downTag) == null) return;
        downTaskMap.get(downTag).register(new DownloadListener(downTag) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(final Progress progress) {
                if (stateCallBack != null) {
                    stateCallBack.onProgress(progress.fraction);
                }
            }

            @Override
            public void onError(final Progress progress) {
                if (stateCallBack != null) {
                    stateCallBack.downError();
                }
            }

            @Override
            public void onFinish(File file, final Progress progress) {
                if (stateCallBack != null) {
                    // This listener has no bean, so downFinish gets a new one holding only the
                    // file's absolute path, with tag, URL and state left null.
                    CommonDownBean finishedBean = new CommonDownBean();
                    finishedBean.setLocal_path(file.getAbsolutePath());
                    stateCallBack.downFinish(finishedBean);
                }
            }

            @Override
            public void onRemove(Progress progress) {
            }
        });
    }

    /**
     * 暂停单个下载任务
     *
     * @param downTag 字符串tag标识
     */
    public void pauseDownLoad(String downTag) {
        if (downTaskMap != null && downTaskMap.get(downTag) != null) {
            downTaskMap.get(downTag).pause();
        }
    }

    /**
     * 暂停所有下载任务
     */
    public void pauseAllDownLoad() {
        if (downTaskMap != null) {
            okDownload.pauseAll();
        }
    }

    public void removeDownLoad(String downTag) {
        // remove(true) also deletes the downloaded file. A finished or unknown tag has no task.
        if (downTaskMap.get(downTag) != null) {
            downTaskMap.get(downTag).remove(true);
        }
    }


    /**
     * 更换OkGo默认的OkHttpClient对象
     */
    private void createHttpClient() {
        // The interceptors run in the order they are added; the client is built once, when the
        // manager is created.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor(MyApplication.getInstance()))
                .addInterceptor(new AddCookiesInterceptor(MyApplication.getInstance()))
                .build();
        // OkGo requests made after this use the new client.
        OkGo.getInstance().init(MyApplication.getInstance())
                .setOkHttpClient(okHttpClient);
    }

    @Override
    public void onAllTaskEnd() {
        // Nothing happens while no listener is set.
        if (finishCallBack != null)
            finishCallBack.allDownFinish();

    }

    @Override
    public void onTaskEnd(Runnable runnable) {

    }

    /**
     * 格式化百分比
     *
     * @param percentage 0到1之间的进度
     * @return 保留两位小数的百分比字符串
     */
    public String getPercentage(float percentage) {
        // Works on the percent value, e.g. 0.5 gives "50.00" and 1 gives "100.00"; if parsing
        // fails, "0.00" is returned.
        String percentageStr = String.valueOf(percentage * 100);
        String formatted = "0.00";
        if (TextUtils.isEmpty(percentageStr)) return formatted;
        try {
            formatted = String.format("%.2f", Double.parseDouble(percentageStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatted;
    }

    public void setDownAllFinishListener(DownLoadAllFinishListener downLoadAllFinishListener) {
        this.finishCallBack = downLoadAllFinishListener;
    }

    public Map<String, DownloadTask> getDownTaskMap() {
        return downTaskMap;
    }

    public interface DownLoadAllFinishListener {
        void allDownFinish();
    }

    /**
     * downFinish gets the bean from downLoad, holding local_path and state "4", or a new bean from
     * progressListener that holds only local_path.
     */
    public interface DownLoadStateListener {
        void downStart();

        void downFinish(CommonDownBean downBean);

        void downError();

        void onProgress(float fraction);
    }
}
