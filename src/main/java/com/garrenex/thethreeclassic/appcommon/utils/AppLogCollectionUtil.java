/*
 * Collects key-value pairs into one shared JSON record. getLogJsonObject stamps the time, appends
 * the record as one line to log/log_1.txt under AppConstant.LOCAL_PATH, and returns it. The record
 * lives until clearLogJson swaps in a new object, so callers add params, fetch, then clear.
 */
package com.garrenex.thethreeclassic.appcommon.utils;

import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;

/**
 * Builds one log record as a JSON object. Each record handed out is also appended to the log file of type 1,
 * which is deleted once the records were uploaded.
 */
public class AppLogCollectionUtil {

    private static AppLogCollectionUtil appLogCollectionUtil;
    private JSONObject logJson = new JSONObject();

    public static AppLogCollectionUtil init() {
        if (appLogCollectionUtil == null) {
            synchronized (AppLogCollectionUtil.class) {
                if (appLogCollectionUtil == null) {
                    appLogCollectionUtil = new AppLogCollectionUtil();
                }
            }
        }
        return appLogCollectionUtil;
    }

    public synchronized void addParams(String key, String value) {
        try {
            logJson.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized JSONObject getLogJsonObject() {
        addParams("appLogTime", String.valueOf(System.currentTimeMillis()));
        File file = logFile(1);
        // Creates the log folder on first use. FileWriter in append mode keeps the earlier
        // records.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(logJson.toString() + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the live field, not a copy, so later addParams calls change an object a caller
        // already holds until clearLogJson replaces it. A failed write is only printed, and the
        // record is still returned.
        return logJson;
    }

    public synchronized void clearLogJson() {
        logJson = new JSONObject();
    }

    public void deleteLogFile(int type) {
        logFile(type).delete();
    }

    private File logFile(int type) {
        return new File(AppConstant.LOCAL_PATH + "log/log_" + type + ".txt");
    }
}
