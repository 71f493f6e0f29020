// Stand-in for OkServer's DownloadTask: downloads a GET into folder/fileName on OkDownload's pool, resuming after a pause.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class DownloadTask implements Runnable {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public final Progress progress = new Progress();
    private final GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile boolean deleteOnStop;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** The task's record lives in OkDownload's task map for this run. */
    public DownloadTask save() {
        // Nothing is written to storage here, so tasks are gone after a restart; OkServer's save()
        // writes the progress to its download database.
        return this;
    }

    /** One listener per tag: a later listener with the same tag replaces the earlier one. */
    public synchronized DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    /**
     * No check that save() ran first; OkServer's start() throws IllegalStateException when the
     * task was not saved before it.
     */
    public void start() {
        int status = progress.status;
        if (status == Progress.WAITING || status == Progress.LOADING) return;
        if (status == Progress.FINISH) {
            File file = new File(progress.filePath);
            if (file.length() == progress.totalSize) post(l -> l.onFinish(file, progress));
            else error(new IOException("file changed: " + file));
            return;
        }
        progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        progress.status = Progress.WAITING;
        post(l -> l.onStart(progress));
        post(l -> l.onProgress(progress));
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public void pause() {
        OkDownload.getInstance().getThreadPool().remove(this);
        if (move(Progress.WAITING, Progress.PAUSE) || move(Progress.LOADING, Progress.PAUSE)) {
            post(l -> l.onProgress(progress));
        }
    }

    /** Stops the task and drops it; its listeners hear onRemove and nothing queued before it. */
    public DownloadTask remove(boolean isDeleteFile) {
        deleteOnStop = isDeleteFile;
        pause();
        if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        ArrayList<DownloadListener> removed = snapshot();
        synchronized (this) {
            listeners.clear();
        }
        handler.post(() -> {
            for (DownloadListener l : removed) l.onRemove(progress);
        });
        return task;
    }

    private synchronized boolean move(int from, int to) {
        if (progress.status != from) return false;
        progress.status = to;
        return true;
    }

    @Override
    public void run() {
        if (!move(Progress.WAITING, Progress.LOADING)) return;
        File file = new File(progress.filePath);
        long from = file.exists() && file.length() == progress.currentSize ? progress.currentSize : 0;
        try (Response response = request.newCall(from).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + progress.url);
            if (response.code() != HttpURLConnection.HTTP_PARTIAL) from = 0;
            long length = response.body().contentLength();
            progress.totalSize = length < 0 ? -1 : from + length;
            progress.currentSize = from;
            file.getParentFile().mkdirs();
            long last = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, from > 0)) {
                byte[] buffer = new byte[8192];
                int n;
                while (progress.status == Progress.LOADING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    if (System.nanoTime() / 1000000 - last >= 300) {
                        last = System.nanoTime() / 1000000;
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            if (!move(Progress.LOADING, Progress.FINISH)) {
                if (deleteOnStop) file.delete();
                return;
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            post(l -> l.onProgress(progress));
            post(l -> l.onFinish(file, progress));
        } catch (IOException | RuntimeException e) {
            if (move(Progress.LOADING, Progress.ERROR)) error(e);
        }
    }

    private void error(Throwable e) {
        progress.status = Progress.ERROR;
        progress.exception = e;
        post(l -> l.onError(progress));
    }

    private synchronized ArrayList<DownloadListener> snapshot() {
        return new ArrayList<>(listeners.values());
    }

    private void post(ListenerCall call) {
        handler.post(() -> {
            for (DownloadListener l : snapshot()) call.on(l);
        });
    }

    private interface ListenerCall {
        void on(DownloadListener listener);
    }
}
