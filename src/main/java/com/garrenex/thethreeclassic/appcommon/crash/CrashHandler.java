/*
 * A single shared instance, which init installs as the process's default uncaught-exception
 * handler while remembering whichever handler was there before. On a crash it writes the thread
 * name and stack trace to a new log file, then passes the same thread and throwable on. init must
 * run before any crash, because crashDir stays null until then.
 */
package com.garrenex.thethreeclassic.appcommon.crash;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to a file under the given folder, then hands it on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler crashHandler = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String crashDir;

    public static CrashHandler getInstance() {
        return crashHandler;
    }

    public void init(Context context, String localPath) {
        crashDir = localPath + "crash/";
        // Skipping the swap when this handler is already installed keeps defaultHandler from
        // pointing at itself, which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        File dir = new File(crashDir);
        dir.mkdirs();
        // The name holds the time to the millisecond, so two crashes in one second still get
        // separate files; Locale.US keeps the format independent of the device locale.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + ".log";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            // A failed write is only printed, so the crash still reaches defaultHandler below.
            e.printStackTrace();
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
