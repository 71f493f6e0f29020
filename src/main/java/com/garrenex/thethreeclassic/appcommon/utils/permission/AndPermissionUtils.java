/*
 * Wraps an AndPermission runtime-permission request so that callers pass a set of permissions and
 * one PermissionRequest, which receives the rationale, granted and denied outcomes.
 */
package com.garrenex.thethreeclassic.appcommon.utils.permission;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class AndPermissionUtils {

    private Context context;


    public AndPermissionUtils(Context context) {
        super();
        this.context = context;
    }

    public void getPermission(String[] permissions, PermissionRequest callBack) {
        // Delegates with isNeed set to true.
        getPermission(permissions, true, callBack);
    }

    public void getPermission(String[] permissions, boolean isNeed, PermissionRequest callBack) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new Rationale <List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        // The callback sees the rationale first, but execute() then resumes the
                        // request right here, whatever the callback did with the executor.
                        callBack.rationale(context, data, executor);
                        executor.execute();
                    }
                })
                .onGranted(new Action <List <String>>() {
                    @Override
                    public void onAction(List <String> data) {
                        callBack.onGranted(data);
                    }
                }).onDenied(new Action <List <String>>() {
            @Override
            public void onAction(List <String> data) {
                callBack.onDenied(data);
            }
        }).start();
    }


    /**
     * Implemented by callers to receive each stage of a request made through getPermission.
     */
    public interface PermissionRequest {
        void rationale(Context context, List <String> data, RequestExecutor executor);

        void onGranted(List <String> data);

        void onDenied(List<String> data);

        void onSetting(List<String> data);

    }
}
