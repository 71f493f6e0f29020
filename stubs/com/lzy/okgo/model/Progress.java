// Stand-in for OkGo's Progress: the state of one download.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public volatile int status = NONE;
    public Throwable exception;
}
