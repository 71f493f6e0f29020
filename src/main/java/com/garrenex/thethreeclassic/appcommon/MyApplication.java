/*
 * Sets up process-wide services when the app starts and keeps a periodic log-upload loop running.
 * The static block registers default pull-to-refresh header and footer builders before any
 * instance exists. onCreate then stores the instance for getInstance, starts the upload timer, and
 * initialises storage, networking, utilities, crash capture and a footer label. The handler
 * reposts its own message, so the single send from onCreate keeps a check running every minute for
 * the life of the process.
 */
package com.garrenex.thethreeclassic.appcommon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;
import com.garrenex.thethreeclassic.appcommon.crash.CrashHandler;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.utils.LogUpLoadManager;
import com.garrenex.thethreeclassic.appcommon.view.refresh.header.CustomHeader;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.service.NetworkUtil;
import com.garrenex.thethreeclassic.common.tool.utils.Utils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.Bugly;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.litepal.LitePal;

public class MyApplication extends MultiDexApplication {
    private static String TAG = "======MSGT======";
    /**
     * Set in onCreate and returned by getInstance; it is null until onCreate runs.
     */
    private static MyApplication applicationContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because the footer label set at the end of onCreate reads resources through
        // getInstance().
        applicationContext = this;
        // Starts the upload loop: the first check runs about 5 seconds after startup, and the
        // handler reposts every minute after that.
        logUploadHandler.sendEmptyMessageDelayed(1211, 5000);
        //数据库的创建
        LitePal.initialize(this);
        OkGo.getInstance().init(MyApplication.this);
        Utils.init(this);
        CrashHandler.getInstance().init(this, AppConstant.LOCAL_PATH);
        //sql的初始化
        AppDbHelper.init().initDB(this);
        // Assigns the static ClassicsFooter.REFRESH_FOOTER_NOTHING from resources, so every footer
        // in the process shows this string.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getInstance().getString(R.string.footer_nothing);
    }




    /**
     * Starts Bugly with the application context and passes false as its debug flag.
     */
    public void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Returns the instance stored by onCreate; callers that run before onCreate get null.
     */
    public static MyApplication getInstance() {
        return applicationContext;
    }


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs each time a SmartRefreshLayout needs a default header. The creator is
            // registered in a static block so it is in place before any layout is built.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                CustomHeader header = new CustomHeader(context);
                // Hides the header's last-refresh time line.
                header.setEnableLastTime(false);
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each layout gets a fresh footer with its icons sized 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only a request to the runtime, which may run the collector or ignore it.
        System.gc();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }


    /**
     * Reads the process name from /proc/<pid>/cmdline and returns null if the file cannot be read.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // cmdline separates arguments with NUL characters. trim strips leading and trailing
            // characters at or below a space, NUL included, so a name ending in NUL comes back
            // without it.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The reader is closed on both the success and the failure path; a failing close is
            // only logged.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    // 每分钟检查一次，联网且已登录时上传日志
    private static Handler logUploadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only message 1211 triggers an upload check.
            if (message.what == 1211) {
                //上传文件
                if (NetworkUtil.isNetworkAvailable(applicationContext) && UserHelper.init().isLogin()) {
                    LogUpLoadManager.init().asyncUploadLog();
                }
            }
            // Reposts after every message handled, so a single send keeps the loop alive. For
            // example, checks run at about 5 s, 65 s and 125 s after startup.
            logUploadHandler.sendEmptyMessageDelayed(1211, 60000L);
            // Returning false lets the Handler's own handleMessage run as well, and with no
            // subclass overriding it that does nothing.
            return false;
        }
    });
}
