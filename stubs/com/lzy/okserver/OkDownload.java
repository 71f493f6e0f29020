// Stand-in for OkServer's OkDownload (com.lzy.okserver), which no registry here serves: tasks by tag on one pool.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OkDownload {
    private static final OkDownload instance = new OkDownload();
    private final XExecutor threadPool = new XExecutor(3);
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    public static OkDownload getInstance() {
        return instance;
    }

    /** The task with this tag, made for the request when there is none. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = instance.taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            instance.taskMap.put(tag, task);
        }
        return task;
    }

    public XExecutor getThreadPool() {
        return threadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public void pauseAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) task.pause();
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
