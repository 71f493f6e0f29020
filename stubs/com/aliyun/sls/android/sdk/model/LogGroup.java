// Stand-in for Aliyun's log service SDK: the records of one post.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {
    protected final List<Log> mContent = new ArrayList<>();

    public synchronized void PutLog(Log log) {
        mContent.add(log);
    }

    public synchronized String toJsonString() {
        JSONObject group = new JSONObject();
        JSONArray logs = new JSONArray();
        try {
            for (Log log : mContent) {
                JSONObject item = new JSONObject();
                for (Map.Entry<String, String> entry : log.GetContent().entrySet()) {
                    item.put(entry.getKey(), entry.getValue());
                }
                logs.put(item);
            }
            // Only __logs__ is written, whereas the SDK's LogGroup also carries a topic and a
            // source in its JSON.
            group.put("__logs__", logs);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return group.toString();
    }
}
