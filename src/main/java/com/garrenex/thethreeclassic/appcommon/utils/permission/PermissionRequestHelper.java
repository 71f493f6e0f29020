/*
 * Supplies a PermissionRequest that acts only on denial. It picks a settings hint for the first
 * denied permission and shows it in the given dialog, or as a toast when no dialog was passed.
 */
package com.garrenex.thethreeclassic.appcommon.utils.permission;

import android.Manifest;
import android.content.Context;

import com.garrenex.thethreeclassic.appcommon.dialog.SpecialColumnDialog;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.R;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class PermissionRequestHelper implements AndPermissionUtils.PermissionRequest {

    SpecialColumnDialog dialog;


    public PermissionRequestHelper() {

    }

    /**
     * With a dialog, a denial shows it with a cancel button and a settings button; the no-argument
     * constructor leaves it null, so a toast is used instead.
     */
    public PermissionRequestHelper(SpecialColumnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void rationale(Context context, List<String> data, RequestExecutor executor) {
    }

    @Override
    public void onGranted(List<String> data) {
    }

    @Override
    public void onDenied(List<String> data) {
        // Only the first denied permission picks the hint: for example, a denial of CAMERA and
        // READ_PHONE_STATE shows the camera hint. A null or empty list shows nothing.
        if (data != null && data.size() > 0) {

            if (dialog != null) {

                dialog.setDialogData(R.mipmap.ic_permisson_tip, "当前应用缺少必要权限",
                        getPermissionRemind(data.get(0)), "取消", "设置");
                dialog.show();
            } else {
                ToastUtils.getInstance().showToast(getPermissionRemind(data.get(0)));
            }



        }
    }

    @Override
    public void onSetting(List<String> data) {
    }

    /**
     * Maps storage read, phone state and camera each to a hint that names the matching settings
     * switch; any other permission, null included, gets the generic hint.
     */
    private String getPermissionRemind(String permissionName) {

        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
            return "请点击下方“设置”，\n进入页面后点击“权限”，打开“存储”权限。";
        }

        if (Manifest.permission.READ_PHONE_STATE.equals(permissionName) ) {
            return "请点击下方“设置”，\n进入页面后点击“权限”，打开“电话”权限。";
        }

        if (Manifest.permission.CAMERA.equals(permissionName)) {
            return "请点击下方“设置”，\n进入页面后点击“权限”，打开“相机”权限。";
        }

        return "请点击“设置”-“权限”-打开所需权限";

    }
}
