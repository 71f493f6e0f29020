// Stand-in for Aliyun's log service SDK: what to post where.
package com.aliyun.sls.android.sdk.request;

import com.aliyun.sls.android.sdk.model.LogGroup;

public class PostLogRequest {
    public String projectName;
    public String logStoreName;
    public LogGroup logGroup;

    public PostLogRequest(String projectName, String logStoreName, LogGroup logGroup) {
        this.projectName = projectName;
        this.logStoreName = logStoreName;
        this.logGroup = logGroup;
    }
}
