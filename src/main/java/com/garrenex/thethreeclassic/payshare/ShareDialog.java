/*
 * Dialog whose two share buttons build a Umeng web share from the ShareBean given to setShareData
 * and send it to the chosen WeChat target; the cancel button only dismisses. Each share first
 * dismisses the dialog. It then either shows a toast that the content is still loading or starts a
 * ShareAction, whose outcome comes back through shareListener as a toast.
 */
package com.garrenex.thethreeclassic.payshare;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom sheet sharing the ShareBean's page to WeChat friends or moments through Umeng.
 */
public class ShareDialog extends BaseDialog {
    private ShareBean shareBean;

    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share);
        // Stretches the window to full width, with its height wrapping the dialog layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_wechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.tv_share_circle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    /** May be null while the share data is still loading. */
    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    private void share(SHARE_MEDIA platform) {
        dismiss();
        // A null bean or a null url gives the toast instead of a share; title, subtitle and icon
        // may still be null past this check.
        if (shareBean == null || shareBean.url == null) {
            ToastUtils.getInstance().showToast("分享内容加载中，请稍后再试");
            return;
        }
        UMWeb web = new UMWeb(shareBean.url);
        web.setTitle(shareBean.title);
        web.setDescription(shareBean.subtitle);
        web.setThumb(new UMImage(mContext, shareBean.icon_app));
        // The cast needs the dialog to be built with an Activity context; any other context throws
        // a ClassCastException here.
        new ShareAction((Activity) mContext).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * onStart does nothing; each of the other callbacks shows one toast, and onError adds the
     * throwable's message.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.getInstance().showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.getInstance().showToast("分享失败：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.getInstance().showToast("取消分享");
        }
    };
}
