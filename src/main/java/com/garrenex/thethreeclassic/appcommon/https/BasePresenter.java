/*
 * Keeps a presenter's view, the screen it belongs to, and a loading dialog built from that
 * screen's Context. showDialog and dismissLoadDialog show and hide the dialog.
 */
package com.garrenex.thethreeclassic.appcommon.https;

import android.content.Context;

import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BasePresenter<T> {
    protected RxAppCompatActivity mActivity;
    protected RxFragment mFragment;

    public T mView;

    public LoadingRemindDialog loadingDialog;

    /**
     * Defaults to true. setIsNeedShowDialog(false) makes later showDialog calls do nothing, but
     * does not hide a dialog already showing.
     */
    boolean  isShowDialog = true;

    public BasePresenter(T mView, RxAppCompatActivity mActivity) {
        this.mView = mView;
        this.mActivity = mActivity;
        initLoadingDialog(mActivity);
    }

    public BasePresenter(T mView, RxFragment mFragment) {
        this.mView = mView;
        this.mFragment = mFragment;
        // getContext() is null for a fragment that is not yet attached; in that case no dialog is
        // created and showDialog does nothing.
        initLoadingDialog(mFragment.getContext());
    }

    /**
     * Creates the dialog at most once and skips a null Context.
     */
    public void initLoadingDialog(Context mContext) {
        if (mContext != null && loadingDialog == null) {
            loadingDialog = new LoadingRemindDialog(mContext);
        }
    }

    public void dismissLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showDialog(){
        if (isShowDialog) {
            if(loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.showLoading();
                }
            }
        }
    }
    public void setIsNeedShowDialog(boolean show){
        isShowDialog = show;
    }
}
