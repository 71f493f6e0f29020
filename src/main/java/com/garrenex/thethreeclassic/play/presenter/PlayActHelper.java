/*
 * Handles screen and dialog chores for a playback activity. It switches a video container between
 * fullscreen landscape and a portrait strip about 56 percent of the screen width tall, opens the
 * share dialog from course info, and requests the album list for the last played album. The
 * portrait height is computed once in the constructor, so stopFullscreen always restores that same
 * size. The SKIP_ constants are int codes meant to go with the SKIP_PLAY_TYPE key; nothing in this
 * class reads them.
 */
package com.garrenex.thethreeclassic.play.presenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.tool.utils.MeasureUtils;
import com.garrenex.thethreeclassic.payshare.ShareBean;
import com.garrenex.thethreeclassic.payshare.ShareDialog;
import com.garrenex.thethreeclassic.play.PlayApi;
import com.garrenex.thethreeclassic.play.bean.AlbumDetailBean;
import com.garrenex.thethreeclassic.play.bean.CourseInfoResultBean;
import com.google.gson.JsonObject;

public class PlayActHelper {
    public static final String SKIP_PLAY_TYPE = "skipToPlayType";
    public static final int SKIP_FROM_ALBUM = 1;
    public static final int SKIP_FROM_QUICK = 2;
    public static final int SKIP_FROM_DOWN = 3;
    public static final int SKIP_FROM_FIRST = 4;
    public static final int SKIP_FROM_SEARCH = 5;
    public static final int SKIP_FROM_Token = 6;

    private Activity mActivity;
    private int portraitVideoHeight;

    public PlayActHelper(Activity activity) {
        mActivity = activity;
        int width = MeasureUtils.init().getPhoneScreenWidth(activity);
        // 0.56 is close to 9/16, which gives a 16:9 video area; for example, a 1080 px wide screen
        // gives 604.8, which the cast truncates to 604.
        portraitVideoHeight = (int) (width * 0.56f);
    }

    /**
     * The container's parent must be a LinearLayout, because the params set here are
     * LinearLayout.LayoutParams; the fullscreen window flag hides the status bar, and the
     * container then fills the whole window before the activity is locked to landscape.
     */
    public void startFullscreen(RelativeLayout relativeLayout) {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(rlp);
        relativeLayout.requestLayout();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Reverses startFullscreen: clears the fullscreen flag, gives the container the full width and
     * portraitVideoHeight, and locks the activity to portrait.
     */
    public void stopFullscreen(RelativeLayout relativeLayout) {
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, portraitVideoHeight);
        relativeLayout.setLayoutParams(rlp);
        relativeLayout.requestLayout();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A fresh dialog is built on each call; if data is null, the dialog gets a ShareBean whose
     * four share fields are left unset.
     */
    public void showShareDialog(CourseInfoResultBean data) {
        ShareDialog shareDialog = new ShareDialog(mActivity);
        ShareBean shareBean = new ShareBean();
        if (data != null) {
            shareBean.title = data.getCourse_info().getShare().title;
            shareBean.subtitle = data.getCourse_info().getShare().subtitle;
            shareBean.icon_app = data.getCourse_info().getShare().icon_app;
            shareBean.url = data.getCourse_info().getShare().url;
        }
        shareDialog.setShareData(shareBean);
        if (!shareDialog.isShowing()) {
            shareDialog.showAnimY(BaseDialog.TYPE_BOTTOM_Y);
        }
    }

    public void requestPlayList() {
        // Both storage keys are prefixed with the current user's unique indication, so each user
        // keeps their own last album token and audition flag.
        String albumToken = AppDbHelper.init().getString(UserHelper.init().getUniqueIndication() + "lastPlayAlbumToken");
        boolean isAuditionAlbum = AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + "isAuditionAlbumList");
        String audition = "";
        // When the audition flag is set the request asks for "all"; otherwise the audition
        // argument stays empty.
        if (isAuditionAlbum) {
            audition = "all";
        }
        DirectRequestApiManager.init().addSubscription(
                BaseClient.getRetrofit().create(PlayApi.class).getAlbumList(albumToken, audition),
                new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                GsonUtils.init().fromJsonObject(result.toString(), AlbumDetailBean.class);
            }

            @Override
            public void onFailure(int code, Throwable t) {

            }
        });
    }
}
