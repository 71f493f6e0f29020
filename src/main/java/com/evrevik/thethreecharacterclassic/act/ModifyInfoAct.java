/*
 * Lets the user edit their nickname, sex, grade and avatar on a screen that MyCenterAct opens. On
 * start it fetches the user's info, fills the form and stores the grade id. Only after that does
 * it request the grade list, and each loaded id is matched against the stored one to preselect a
 * wheel row. Confirm checks the name and sex, then sends nickname, sex and grade id in one update.
 * A picked photo is uploaded first, and its returned URL is sent in a separate update through
 * infoHandler. Each successful update posts an UpdateName event with the server's nickname; a form
 * save then closes the screen, while an avatar save keeps it open and redraws the head image.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.garrenex.thethreeclassic.appcommon.base.BaseAddPicAct;
import com.garrenex.thethreeclassic.appcommon.entity.GradeResultBean;
import com.garrenex.thethreeclassic.appcommon.entity.UserData;
import com.garrenex.thethreeclassic.appcommon.entity.UserInfo;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.manager.UpLoadManagerPresenter;
import com.garrenex.thethreeclassic.appcommon.manager.callback.OSSUpLoadCallbackHelper;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.appcommon.utils.permission.AndPermissionUtils;
import com.garrenex.thethreeclassic.appcommon.utils.permission.PermissionRequestHelper;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.common.tool.dialog.WheelViewDialog;
import com.garrenex.thethreeclassic.common.tool.utils.ImageUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.DialogModifyInfoBinding;
import com.evrevik.thethreecharacterclassic.event.UpdateName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 修改资料
 */
public class ModifyInfoAct extends BaseAddPicAct<DialogModifyInfoBinding> {

    WheelViewDialog dialog;//选择年级
    int sex = 0;//性别
    int gradePosition = 0;//年级位置
    /**
     * Parallel lists filled by dealGrade: index i in both is the same grade, so a wheel position
     * chosen from the names also indexes the matching id. listGradeName is also the list handed to
     * the wheel dialog.
     */
    List<String> listGradeName = new ArrayList<>();
    List<String> listGradeId = new ArrayList<>();
    /**
     * Set from the user info and matched against grade ids in dealGrade to preselect the wheel.
     * While it is empty, the grade label shows the prompt text.
     */
    String gradeId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_modify_info;
    }

    @Override
    protected void firstInitView() {
        //男生
        mBinding.ivBoy.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // 1 marks a boy and 2 a girl; setSex redraws both icons from this value.
                sex = 1;
                setSex();
            }
        });
        //女生
        mBinding.ivGirl.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                sex = 2;
                setSex();
            }
        });
        //清空数据
        mBinding.ivClear.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                Log.i("appdebug", "清空数据。。。");
                // Only the name field is cleared; the chosen sex and grade keep their values.
                mBinding.etName.setText("");
            }
        });
        //确认
        mBinding.btnConfirm.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                String nickname = mBinding.etName.getText().toString();
                // An empty name stops here with a toast. A name made only of spaces is not empty
                // and passes.
                if (nickname.equals("")) {
                    ToastUtils.getInstance().showToast("请输入姓名!");
                    return;
                }
                // Sex 0 means none was chosen, either the initial value or a user_sex of 0 from
                // the server; the update is not sent.
                if (sex == 0) {
                    ToastUtils.getInstance().showToast("请先选择性别!");
                    return;
                }

                // The map is reused by the avatar update in infoHandler, so it is cleared first to
                // keep user_avatar_url or other earlier keys out of this request.
                map.clear();
                map.put("user_nickname", nickname);
                map.put("user_sex", sex);
                // Sends the id at the wheel position. Without a wheel pick, this is the position
                // found in dealGrade, or 0; before the grades have loaded it is the user's gradeId.
                map.put("user_grade_id", listGradeId.isEmpty() ? gradeId : listGradeId.get(gradePosition));
                // false makes saveInfo finish the screen once the server accepts the change.
                saveInfo(map, false);
            }
        });
        //选择年级
        mBinding.tvGrade.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                // The dialog is built on the first tap with the name list; later taps only move it
                // to the current gradePosition before showing it.
                if (dialog == null) {
                    dialog = new WheelViewDialog(getContext(), 0, 1, listGradeName, callback);
                }
                dialog.setCurrentItem(gradePosition);
                dialog.setTitleStr("年级").show();
            }
        });
        //关闭
        mBinding.ivClose.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                ModifyInfoAct.this.finish();
            }
        });
        //修改头像
        mBinding.ivHead.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                requestPhotoPermission();
            }
        });

    }

    @Override
    protected void secondInitData() {
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // A failure only shows the error message in a toast; the form keeps its layout defaults
        // and the grade list is never requested.
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getUserInfo(), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int resultCode, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                UserData userData = GsonUtils.init().fromJsonObject(jsonObject.toString(), UserData.class);
                // setInfo must run before getGrade is requested, because dealGrade compares each
                // loaded id with the gradeId that setInfo stores.
                setInfo(userData.user_info);
                //获取年级数据
                getGrade();
            }
        });
    }

    /**
     * 设置用户信息
     */
    private void setInfo(UserInfo userInfo) {
        mBinding.etName.setText("" + userInfo.getUser_nickname());
        ImageUtil.imageLoadCircle(this, userInfo.getUser_avatar_url(), mBinding.ivHead, R.mipmap.ic_avatar);
        gradeId = userInfo.getUser_grade_id();
        // The grade's name is shown once the grades are loaded (dealGrade).
        if (TextUtils.isEmpty(gradeId)) mBinding.tvGrade.setText("点击选择年级");
        // user_sex is parsed as an int, e.g. "2" gives sex 2 and lights the girl icon; any value
        // other than 1 or 2 leaves both icons dark.
        sex = Integer.parseInt(userInfo.getUser_sex());
        setSex();
    }

    /**
     * 获取年级数据
     */
    private void getGrade() {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getGrades(), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int resultCode, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                dealGrade(jsonObject);
            }
        });
    }

    private void dealGrade(JsonObject jsonObject) {
        // Both lists are cleared so that a second load neither appends duplicates nor lets the two
        // lists fall out of step.
        listGradeId.clear();
        listGradeName.clear();
        // If parsing yields null the lists stay empty, so confirm falls back to sending gradeId
        // itself.
        GradeResultBean gradeResultBean = GsonUtils.init().fromJsonObject(jsonObject.toString(), GradeResultBean.class);
        if (gradeResultBean != null) {
            for (int i = 0; i < gradeResultBean.grade_list.size(); i++) {
                listGradeName.add(gradeResultBean.grade_list.get(i).getGrade_name());
                // Ids are stored as strings so they compare with gradeId by equals. A grade id 3
                // at index 2 becomes "3", and a gradeId of "3" then sets gradePosition to 2 and
                // shows that grade's name. With no match, gradePosition keeps its earlier value,
                // which is 0 on the first load.
                listGradeId.add(gradeResultBean.grade_list.get(i).getGrade_id() + "");
                // The user's grade id picks the wheel row and its name is shown.
                if (gradeId.equals(listGradeId.get(i))) {
                    gradePosition = i;
                    mBinding.tvGrade.setText(listGradeName.get(i));
                }
            }
        }
    }

    /**
     * Called by the wheel dialog with the chosen row. The position indexes listGradeName and
     * listGradeId alike, so confirm then sends the id of the name now shown.
     */
    WheelViewDialog.WheelViewDialogCallBack callback = new WheelViewDialog.WheelViewDialogCallBack() {
        @Override
        public void clickPosition(int position) {
            gradePosition = position;
            dialog.setCurrentItem(position);
            mBinding.tvGrade.setText(listGradeName.get(position));
        }
    };

    /**
     * Each branch sets both icons, so choosing one sex dims the other, and sex 0 dims both.
     */
    private void setSex() {
        if (sex == 1) {
            mBinding.ivBoy.setImageResource(R.mipmap.icon_boy_light);
            mBinding.ivGirl.setImageResource(R.mipmap.icon_girl_dark);
        } else if (sex == 2) {
            mBinding.ivBoy.setImageResource(R.mipmap.icon_boy_dark);
            mBinding.ivGirl.setImageResource(R.mipmap.icon_girl_light);
        } else {
            mBinding.ivBoy.setImageResource(R.mipmap.icon_boy_dark);
            mBinding.ivGirl.setImageResource(R.mipmap.icon_girl_dark);
        }
    }

    /**
     * isLogo decides what follows success: false closes the screen, true keeps it open and redraws
     * the avatar from the URL the server returns. Both paths post UpdateName with the returned
     * nickname, which MyCenterAct pushes into its web page.
     */
    private void saveInfo(Map<String, Object> map, boolean isLogo) {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).updateInfo(map), new HttpResultSubscriber<JsonObject>() {
            @Override
            public void onFailure(int resultCode, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                UserData userData = GsonUtils.init().fromJsonObject(jsonObject.toString(), UserData.class);
                ToastUtils.getInstance().showToast("修改成功！");

                EventBus.getInstance().post(new UpdateName(userData.user_info.getUser_nickname()));

                if (!isLogo) {
                    ModifyInfoAct.this.finish();
                } else {
                    String imgHead = userData.user_info.getUser_avatar_url();
                    // An empty returned URL leaves the current head image in place.
                    if (!TextUtils.isEmpty(imgHead)) {
                        ImageUtil.imageLoadCircle(ModifyInfoAct.this.getContext(), imgHead, mBinding.ivHead, R.mipmap.ic_avatar);
                    }
                }
            }
        });
    }

    /**
     * Holds the first URL returned by the upload until infoHandler puts it into the avatar update.
     */
    private String ossPhotoUrl;

    /**
     * The handler is created along with the activity, so message 10 runs the avatar saveInfo on
     * that thread, whatever thread the upload callback used.
     */
    Handler infoHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    map.clear();
                    map.put("user_avatar_url", ossPhotoUrl);
                    saveInfo(map, true);
                    break;
            }
            return false;
        }
    });

    /**
     * 请求相册权限
     */
    private void requestPhotoPermission() {
        new AndPermissionUtils(getContext()).getPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, false, new PermissionRequestHelper() {
            @Override
            public void onGranted(List<String> permissions) {
                // imagesPath is cleared before a new pick so that paths from an earlier pick are
                // not uploaded again.
                imagesPath.clear();
                needAlbumAndCamera(1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is uploaded when the pick was cancelled or imagesPath is empty.
        if (resultCode == RESULT_OK && ((requestCode == 101 || requestCode == 1 || requestCode == PictureConfig.CHOOSE_REQUEST)) && imagesPath.size() > 0) {
            // The files are sent with "2" and DIR_USER. Only the first returned URL is used, and
            // an empty result list sends no update.
            new UpLoadManagerPresenter(getContext()).setOssUpLoadCallListener(new OSSUpLoadCallbackHelper() {
                @Override
                public void onSuccess(List<String> listUrl) {
                    if (listUrl.size() > 0) {
                        ossPhotoUrl = listUrl.get(0);
                        infoHandler.sendEmptyMessage(10);
                    }
                }
            }).uploadFiles(imagesPath, "2", UpLoadManagerPresenter.DIR_USER);
        }
    }

}
