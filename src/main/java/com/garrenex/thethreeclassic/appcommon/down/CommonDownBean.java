/*
 * Carries one download request and its outcome for TTDownLoadManager: the caller sets tag, file
 * name and URL, and the manager fills in the local path and moves downState to "1", "3" or "4" as
 * the task starts, fails or finishes. The tag is the key of the task in the manager's task map.
 */
package com.garrenex.thethreeclassic.appcommon.down;

public class CommonDownBean {

    private String downTag;
    private String downFileName;
    private String downUrl;
    /**
     * Set by TTDownLoadManager.downLoad to the chosen folder plus file name before the task
     * starts.
     */
    private String local_path;
    //下载标示
    // 0:未下载  1：下载中  3：下载错误  4：下载完成
    private String downState;

    public CommonDownBean() {
    }

    public CommonDownBean(String downTag, String downFileName, String downUrl) {
        this.downTag = downTag;
        this.downFileName = downFileName;
        this.downUrl = downUrl;
    }

    public String getDownTag() {
        return downTag;
    }

    public void setDownTag(String downTag) {
        this.downTag = downTag;
    }

    public String getDownState() {
        return downState;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }

    public String getDownFileName() {
        return downFileName;
    }

    public void setDownFileName(String downFileName) {
        this.downFileName = downFileName;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }
}
