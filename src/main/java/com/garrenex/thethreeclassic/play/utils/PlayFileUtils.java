/*
 * Gathers player helpers: it checks the network before playback, copies raw resources to storage,
 * finds guide videos and lyric files on disk, and formats times. Both network checks read a
 * per-user boolean stored under the user's unique indication plus "netType". Once the user
 * confirms a dialog, that boolean is set and neither check prompts again for that user. The file
 * and time methods keep no state.
 */
package com.garrenex.thethreeclassic.play.utils;

import android.content.Context;

import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.constant.AppConstant;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.dialog.SpecialColumnDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.TwoBtnDialog;
import com.garrenex.thethreeclassic.appcommon.interfaces.ClickActionListener;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.service.NetworkUtil;
import com.garrenex.thethreeclassic.play.R;
import com.garrenex.thethreeclassic.play.music.PlayManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class PlayFileUtils {
    private static PlayFileUtils fileUtils;
    private SpecialColumnDialog netDialog;
    private final static String SEPARATOR = File.separator;

    public static PlayFileUtils init() {
        if (fileUtils == null) {
            synchronized (PlayFileUtils.class) {
                if (fileUtils == null) {
                    fileUtils = new PlayFileUtils();
                }
            }
        }
        return fileUtils;
    }


    /**
     * Returns true when the type is 1, or when the type is neither 0 nor 1 and the stored flag is
     * set. In the dialog case it returns false, and the user's answer reaches listener later, so
     * callers must act on that callback rather than on the return value.
     */
    public boolean isNextAction(Context context, ClickActionListener listener) {
        int netWorkType = NetworkUtil.getNetWorkType(MyApplication.getInstance());
        boolean mobileDataAccepted = AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "netType", false);
        // Type 0 only shows a toast and gives false; listener is not called.
        if (netWorkType == 0) {
            ToastUtils.getInstance().showToast("当前无网络");
            return false;
        } else if (netWorkType != 1 && !mobileDataAccepted) {
            netDialog = new SpecialColumnDialog(context, 2);
            netDialog.setDialogData(R.mipmap.dialog_top_remind_icon_01, "", context.getResources().getString(R.string.net_type_state_remind));
            netDialog.show();
            netDialog.setDialogClickCallBack(value -> {
                // Only "confirm" stores the flag, but whatever value the dialog sends is passed on
                // to listener.
                if ("confirm".equals(value)) {
                    AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "netType", true);
                }
                if (listener != null) {
                    listener.deliverValue(value);
                }
            });
        }else {
            return true;
        }
        // Reached only after the dialog above has been shown.
        return false;
    }

    public boolean showNetWorkRemindDialog(Context context) {
        // Uses PlayManager's pauseMusic as the pause step and playOrPause as the resume step.
        return showNetWorkRemindDialog(context, () -> PlayManager.init().pauseMusic(), () -> PlayManager.init().playOrPause());
    }

    /**
     * The same for the player whose pause and resume are given.
     */
    public boolean showNetWorkRemindDialog(Context context, Runnable pause, Runnable resume) {
        boolean mobileDataAccepted = AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "netType", false);
        int netWorkType = NetworkUtil.getNetWorkType(MyApplication.getInstance());
        // The dialog appears only for types other than 0 and 1 while the flag is unset; unlike
        // isNextAction, type 0 returns false with no toast.
        if (!mobileDataAccepted && netWorkType != 1 && netWorkType !=0 ) {
            // Playback is paused before the dialog shows. Cancelling leaves it paused, while
            // continuing stores the flag and runs resume.
            pause.run();
            TwoBtnDialog dialog = new TwoBtnDialog(context, false);
            dialog.show(context.getResources().getString(R.string.net_type_state_remind), "继续", "取消", new TwoBtnDialog.DialogItemClickListener() {
                @Override
                public void onSure() {
                    AppDbHelper.init().putBoolean(UserHelper.init().getUniqueIndication() + "netType", true);
                    resume.run();
                }

                @Override
                public void onCancel() {
                }
            });
            // true tells the caller that a dialog is open and that pause has run.
            return true;
        } else {
            return false;
        }
    }


    /**
     * 拷贝文件到某个目录
      * @param context
     * @param sourceId
     * @param destinFile 目标名字(含扩展名)
     * @param destinPath 存放路径 注意：不含文件名字
     */
    public static void copyFilesFromRaw(Context context, int sourceId, String destinFile,String destinPath) {
        // The raw stream is handed to writeStreamToFile, which closes it when the write finishes
        // without an exception.
        InputStream is = context.getResources().openRawResource(sourceId);
        File file = new File(destinPath);

        // mkdirs creates the whole missing directory chain named by destinPath, which must not
        // include the file name.
        if (!file.exists()) {
            file.mkdirs();
        }
        // An existing target file is kept as it is; see writeStreamToFile.
        writeStreamToFile(destinPath + SEPARATOR + destinFile, is);
    }

    /**
     * 将inputstream里面的数据写到file中(文件不存在时)
     */
    public static void writeStreamToFile(String storageFile, InputStream is) {
        File file = new File(storageFile);

        try {
            // Copies in 1024-byte chunks until read returns -1; a file that already exists is left
            // untouched.
            if (!file.exists()) {
                FileOutputStream fos = new FileOutputStream(file);
                byte buffer[] = new byte[1024];
                int length = 0;
                while ((length = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }

                fos.flush();
                fos.close();
            }
            // The input stream is closed both after a copy and when the file already existed.
            is.close();
        } catch (FileNotFoundException e) {


            e.printStackTrace();
        } catch (IOException e) {
            // A partly written file is removed, so the next copy writes it again.
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * 判断文件是否在内部存储文件中存在
     */
    public static boolean  isGuideFileExist(String dirName,String dir){
        // listFiles gives null when dir is missing or not a directory, which yields false. A match
        // needs a plain file ending in ".mp4" whose name contains dirName; e.g. dirName "intro"
        // matches "intro_1.mp4" but not "intro_1.mp3".
        File[] fs = new File(dir).listFiles();
        if (fs != null && fs.length > 0) {
            for (int index = 0; index < fs.length; index++) {
                String fileName = fs[index].getName();
                if(fs[index].isFile() && fileName.endsWith(".mp4") && fs[index].getName().contains(dirName)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取lrc文件路径
     *
     * @param mp3name mp3名称
     */
    public String getLrcFilePath(String mp3name) {
        // Only an exact, case-sensitive name counts: mp3name "song" finds "song.lrc" in the Lyric
        // folder under AppConstant.LOCAL_PATH, but not "song.LRC".
        String lrcName = mp3name + ".lrc";

        String lrcDir = AppConstant.LOCAL_PATH + "Lyric/";

        File[] fs = new File(lrcDir).listFiles();
        if (fs != null && fs.length > 0) {
            for (int index = 0; index < fs.length; index++) {
                String lrcFileName = fs[index].getName();
                if(fs[index].isFile() && lrcFileName.equals(lrcName)){
                    return fs[index].getPath();
                }
            }
        }
        // An empty string, not null, means there is no matching lyric file or the directory could
        // not be listed.
        return "";
    }

    /**
     * 将毫秒转换成00:00格式的时间字符串
     */
    public String formatTime(int milliseconds) {
        String timeStr = "";
        // Hours are not wrapped at 24 and appear only when nonzero. For example, 3,725,000 ms
        // gives hours 1, minutes 2 and seconds 5, so "01:02:05"; 65,000 ms gives "01:05".
        int seconds = (milliseconds / 1000) % 60;
        int minutes = ((milliseconds / 1000) / 60) % 60;
        int hours = ((milliseconds / 1000) / 60) / 60;

        // Hours above 9 are not padded, so 100 hours prints as "100:00:00".
        if (hours > 9) {
            timeStr += hours + ":";
        } else if (hours > 0) {
            timeStr += "0" + hours + ":";
        }

        // Minutes and seconds are each padded to two digits, and zero takes the "00" branch.
        if (minutes > 9) {
            timeStr += minutes + ":";
        } else if (minutes > 0) {
            timeStr += "0" + minutes + ":";
        } else {
            timeStr += "00:";
        }

        if (seconds > 9) {
            timeStr += seconds;
        } else if (seconds > 0) {
            timeStr += "0" + seconds;
        } else {
            timeStr += "00";
        }

        return timeStr;
    }

    /**
     * 格式化时间为HH:mm:ss
     *
     * @param seconds 秒数
     */
    public String formatDate(long seconds) {
        // Fields come from Calendar.getInstance(), so they follow the default time zone; seconds is in
        // seconds, hence the multiplication by 1000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        String dateFormatStr = "";
        // Reads the clock hour of the instant, not a duration. With a UTC default zone, 3661
        // seconds gives "01:01:01", and 90000 seconds wraps to "01:00:00".
        int value = calendar.get(Calendar.HOUR_OF_DAY);
        dateFormatStr += "" + (value < 10 ? "0" + value : value) + ":";
        value = calendar.get(Calendar.MINUTE);
        dateFormatStr += (value < 10 ? "0" + value : value) + ":";
        value = calendar.get(Calendar.SECOND);
        dateFormatStr += (value < 10 ? "0" + value : value);
        return dateFormatStr;
    }

}
