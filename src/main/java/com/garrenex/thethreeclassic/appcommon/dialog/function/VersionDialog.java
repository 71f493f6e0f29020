/*
 * Shows an app update prompt filled from a VersionBean with the version number and notes. When
 * getVersion_is_mandatory() returns 2, llLayout is hidden and the single continue button is shown;
 * otherwise llLayout is shown and that button is hidden. The views are bound through ButterKnife,
 * whose binding also routes clicks on the three buttons to onViewClicked. The back key is ignored
 * and outside touches do not close the dialog, so a button tap is the only way for a user to close
 * it.
 */
package com.garrenex.thethreeclassic.appcommon.dialog.function;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.R2;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.appcommon.entity.VersionBean;
import com.garrenex.thethreeclassic.appcommon.service.UpDateApkService;

/**
 * 版本更新
 */
public class VersionDialog extends BaseDialog {

    /**
     * These fields are assigned by the binding when initView calls ButterKnife.bind, and they stay
     * null before that.
     */
    @BindView(R2.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.btn_continue_one)
    TextView btnContinueOne;
    @BindView(R2.id.btn_cancel)
    TextView btnCancel;
    @BindView(R2.id.btn_continue)
    TextView btnContinue;

    /**
     * Null when the one-argument constructor is used. The texts then stay as the layout sets them,
     * and the continue buttons start no service.
     */
    private VersionBean versionBean;
    private VersionCallback downCallback;

    /**
     * This constructor applies the customerDialog style, while the one-argument one uses
     * BaseDialog's default theme.
     */
    public VersionDialog(@NonNull Context context, VersionBean versionBean) {
        super(context, R.style.customerDialog);
        this.versionBean = versionBean;
        initView();
    }

    public VersionDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_version_update, null);
        // Binding against contentView itself lets the fields be filled before the view is set as
        // the dialog's content.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);

        // The early return still leaves bindings, click routing and the outside-touch setting in
        // place.
        if (null == versionBean) {
            return;
        }
        tvContent.setText(versionBean.getVersion_content());
        tvVersionCode.setText(versionBean.getVersion_number());
        if (versionBean.getVersion_is_mandatory() == 2) {
            llLayout.setVisibility(View.GONE);
            btnContinueOne.setVisibility(View.VISIBLE);
        } else {
            llLayout.setVisibility(View.VISIBLE);
            btnContinueOne.setVisibility(View.GONE);
        }
    }

    /**
     * The empty body means the back key never closes the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Optional; with no listener set, clicks still start the service when a VersionBean is present
     * and still dismiss.
     */
    public void setVersionListener(VersionCallback downCallback) {
        this.downCallback = downCallback;
    }

    /**
     * Both continue buttons start UpDateApkService with the install URL under "apkUrl" when a
     * versionBean was given. The listener, if set, hears the choice. Every button, cancel
     * included, then dismisses.
     */
    @OnClick({R2.id.btn_continue_one, R2.id.btn_cancel, R2.id.btn_continue})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both continue ids build the same intent, so the two buttons differ only in which layout
        // state shows them.
        if (id != R.id.btn_cancel && versionBean != null) {
            if (id == R.id.btn_continue_one) {
                Intent intent = new Intent(mContext, UpDateApkService.class);
                intent.putExtra("apkUrl", versionBean.getVersion_install_url());
                mContext.startService(intent);
            } else if (id == R.id.btn_continue) {
                Intent downIntent = new Intent(mContext, UpDateApkService.class);
                downIntent.putExtra("apkUrl", versionBean.getVersion_install_url());
                mContext.startService(downIntent);
            }
        }
        if (downCallback != null) {
            // Any id other than cancel, so either continue button, is reported as operateContinue.
            if (id == R.id.btn_cancel) {
                downCallback.operateCancel();
            } else {
                downCallback.operateContinue();
            }
        }
        dismiss();
    }

    public interface VersionCallback {
        void operateContinue();

        void operateCancel();
    }

}
