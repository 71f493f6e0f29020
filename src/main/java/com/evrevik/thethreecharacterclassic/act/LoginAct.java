/*
 * Phone-number login and registration screen. The user enters a number and a four-character code,
 * and the activity calls the login, verification-code or register endpoint through
 * DirectRequestApiManager. The "type" extra picks login (0) or register (any other value) for the
 * main button. A login that fails with error 10001 falls through to registration with the same
 * number and code. Both success paths pass the response to saveUser, which records the tokens in
 * UserHelper, then open MainActivity with isLogin set, while a Handler countdown keeps the code
 * button disabled for about a minute after a code is sent.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.tool.utils.AppUtils;
import com.garrenex.thethreeclassic.common.tool.utils.Utils;
import com.garrenex.thethreeclassic.common.tool.utils.VerificationUtils;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.MainActivity;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.RegisterEntity;
import com.evrevik.thethreecharacterclassic.databinding.ActLoginBinding;

public class LoginAct extends BaseActivity<ActLoginBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.act_login;
    }

    @Override
    protected void firstInitView() {

        // ADJUST_PAN shifts the window up when the keyboard opens instead of resizing the layout,
        // so the focused input field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mBinding.ivClose.setOnClickListener(view -> {
            LoginAct.this.finish();
        });

        // A missing extra gives 0, so the screen opens in login mode unless a caller passes
        // another value; LoginFirstAct passes 0 or 1.
        type = getIntent().getIntExtra("type", 0);
        //type 0登录 1注册
        if (type == 0) {
            mBinding.btnGo.setText("登录");
        } else {
            mBinding.btnGo.setText("注册");
        }

        // The click runs whatever btnGo's colour is, since changeNextState only restyles it; this
        // handler checks only that both fields are non-empty, not the four-character rule in
        // enableNext.
        mBinding.btnGo.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                String phone = mBinding.etPhone.getText().toString().trim();
                String code = mBinding.etCode.getText().toString().trim();
                // The phone is checked before the code, so with both fields empty only the phone
                // field gets focus and a toast.
                if (TextUtils.isEmpty(phone)) {
                    mBinding.etPhone.requestFocus();
                    ToastUtils.getInstance().showToast("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    mBinding.etCode.requestFocus();
                    ToastUtils.getInstance().showToast("请输入验证码！");
                    return;
                }
                // type 0 tries login first; every other value goes straight to registration.
                if (type == 0) {
                    DirectRequestApiManager
                            .init()
                            .addSubscription(BaseClient.getRetrofit().create(Api.class).login(phone, code), new HttpResultSubscriber<JsonObject>() {
                                @Override
                                public void onFailure(int errorCode, Throwable e) {
                                    // Error 10001 is treated as an unregistered number, so the
                                    // same phone and code are passed to goRegister and a new user
                                    // who pressed login is registered without another tap. Any
                                    // other error only shows the throwable's message.
                                    if (errorCode == 10001) { //未注册 跳注册
                                        goRegister(phone, code);
                                    } else {
                                        ToastUtils.getInstance().showToast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onSuccess(JsonObject jsonObject) {
                                    // The JSON object is turned back into a string and parsed into
                                    // RegisterEntity, whose client_token and user_token are what
                                    // saveUser stores.
                                    RegisterEntity entity = GsonUtils.init().fromJsonObject(jsonObject.toString(), RegisterEntity.class);
                                    saveUser(entity);
                                    ToastUtils.getInstance().showToast("登录成功！");
                                    // The new screen is started with the extra isLogin=true; this
                                    // activity does not call finish here.
                                    startActivity(new Intent(LoginAct.this, MainActivity.class)
                                            .putExtra("isLogin", true)
                                    );
                                }
                            });
                } else {
                    goRegister(phone, code);
                }
            }
        });

        // A code is requested only if Utils.checkUserPhone accepts the trimmed number; otherwise
        // the phone field just regains focus.
        mBinding.tvCode.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                String phone = mBinding.etPhone.getText().toString().trim();
                if (Utils.checkUserPhone(phone)) {
                    // On success the countdown starts and focus moves to the code field with the
                    // keyboard shown; on failure tvCode stays enabled, so the user can ask again
                    // at once.
                    DirectRequestApiManager
                            .init()
                            .addSubscription(BaseClient.getRetrofit().create(Api.class).getVerifyCode(phone), new HttpResultSubscriber<JsonObject>() {
                                @Override
                                public void onFailure(int code, Throwable e) {
                                    ToastUtils.getInstance().showToast(e.getMessage());
                                }

                                @Override
                                public void onSuccess(JsonObject jsonObject) {
                                    //开启计时
                                    mBinding.tvCode.setEnabled(false);
                                    // The message starts the countdown.
                                    // tvCode is disabled first, and only the handler enables it
                                    // again once the count drops below zero.
                                    loginHandler.sendEmptyMessage(VCODE_REQUEST_CODE);

                                    // The focusable flags are set before requestFocus so the focus
                                    // request is not refused if the field was not focusable.
                                    mBinding.etCode.setFocusable(true);
                                    mBinding.etCode.setFocusableInTouchMode(true);
                                    mBinding.etCode.requestFocus();
                                    AppUtils.init().showSoftInputMethod(mBinding.etCode,LoginAct.this);
                                }
                            });
                } else {
                    mBinding.etPhone.requestFocus();
                }
            }
        });

        // Only losing focus runs Utils.checkUserPhone on the trimmed number; gaining focus does
        // nothing.
        mBinding.etPhone.setOnFocusChangeListener((view, hasFocus) -> {
            String phone = mBinding.etPhone.getText().toString().trim();
            if (!hasFocus) {
                Utils.checkUserPhone(phone);
            }
        });

        // Both text watchers recompute enableNext after every edit to either field, so the button
        // colour always matches the current pair of values.
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (enableNext()) {
                    changeNextState(1);
                } else {
                    changeNextState(0);
                }
            }
        });

        // The code field needs the same watcher because enableNext depends on both fields.
        mBinding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (enableNext()) {
                    changeNextState(1);
                } else {
                    changeNextState(0);
                }
            }
        });
    }

    /**
     * Sends the register request built from phone, code, a fixed role of 1 and gradeid of 9, plus
     * any third-party identity read in secondInitData. It is called from the register button and
     * from the login failure path for error 10001.
     */
    private void goRegister(String phone, String code) {
        // map is cleared first so keys from an earlier attempt, such as a unionid, do not carry
        // over into this request.
        map.clear();
        map.put("phone", phone);
        map.put("code", code);
        map.put("role", 1);
        map.put("gradeid", 9);
        // TextUtils.isEmpty counts null as empty, so extras missing from the intent are left out
        // of the request; they are present only when LoginFirstAct forwards a WEIXIN identity.
        if (!TextUtils.isEmpty(unionid)) {
            map.put("unionid", unionid);
        }
        if (!TextUtils.isEmpty(nickname)) {
            map.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(avatar)) {
            map.put("avatar", avatar);
        }

        DirectRequestApiManager
                .init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class).register(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        ToastUtils.getInstance().showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Handled like a login success: tokens saved, then MainActivity opened
                        // with isLogin=true.
                        RegisterEntity entity = GsonUtils.init().fromJsonObject(jsonObject.toString(), RegisterEntity.class);
                        saveUser(entity);
                        ToastUtils.getInstance().showToast("注册成功！");
                        startActivity(new Intent(LoginAct.this, MainActivity.class)
                                        .putExtra("isLogin", true)
                        );
                    }
                });
    }

    /**
     * 1 gives the green background with white text, and any other value gives the gray background
     * with gray text. It changes only the look, not whether btnGo can be clicked.
     */
    private void changeNextState(int type) {
        if (type == 1) {
            mBinding.btnGo.setBackgroundResource(R.mipmap.bg_register_green);
            mBinding.btnGo.setTextColor(getResources().getColor(R.color.white));
        } else {
            mBinding.btnGo.setBackgroundResource(R.mipmap.bg_register_gray);
            mBinding.btnGo.setTextColor(getResources().getColor(R.color.tt_9F9F9F));
        }
    }

    /**
     * 注册按钮能否使用
     */
    public boolean enableNext() {
        // Example: a phone that passes isPhoneNum with code "123" fails the length check, while
        // "1234" returns true; the code must be exactly four characters after trimming.
        String phone = mBinding.etPhone.getText().toString().trim();
        String code = mBinding.etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        if (code.length() != 4) {
            return false;
        }
        if (!VerificationUtils.getInstance().isPhoneNum(phone)) {
            return false;
        }
        return true;
    }

    @Override
    protected void secondInitData() {
        // getStringExtra returns null for an absent key, which goRegister treats as not provided.
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");
        unionid = getIntent().getStringExtra("unionid");
    }

    /**
     * 0登录 1注册
     */
    int type = 0;

    /**
     * Identity values from a third-party sign-in, forwarded by LoginFirstAct when the server asks
     * for a phone number; only goRegister reads them.
     */
    String nickname, avatar, unionid;

    /**
     * 计时器
     */
    final int VCODE_REQUEST_CODE = 1;
    /**
     * Seconds left on the resend countdown; it is set back to 60 when the countdown ends so the
     * next code request starts from the top.
     */
    int countDownTime = 60;

    /**
     * 倒计时handler
     */
    Handler loginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Trace: the first message shows "60s" and lowers the count to 59, then one message
            // per second shows 59 down to 0; the message after 0 sees -1, restores the green
            // label, resets the count to 60 and re-enables tvCode, about 61 seconds after the code
            // was sent.
            switch (message.what) {
                case VCODE_REQUEST_CODE:
                    if (countDownTime < 0) {
                        mBinding.tvCode.setTextColor(getResources().getColor(R.color.tt_green));
                        mBinding.tvCode.setText("获取验证码");
                        countDownTime = 60;
                        mBinding.tvCode.setEnabled(true);
                    } else {
                        mBinding.tvCode.setTextColor(getResources().getColor(R.color.tt_9F9F9F));
                        mBinding.tvCode.setText(countDownTime + "s后重发");
                        countDownTime--;
                        // Each tick schedules the next one 1000 ms later, so a single started
                        // countdown keeps at most one message pending.
                        loginHandler.sendEmptyMessageDelayed(VCODE_REQUEST_CODE, 1000);
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which a plain
            // Handler leaves empty.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the handler reference is dropped, so no delayed message
        // reaches mBinding after the activity is gone.
        loginHandler.removeMessages(VCODE_REQUEST_CODE);
        loginHandler = null;
    }

    @Override
    public void finish() {
        // The keyboard is hidden for each field and for the window before finishing, so it does
        // not stay open over the next screen.
        AppUtils.init().closeInputMethod(this,mBinding.etPhone);
        AppUtils.init().closeInputMethod(this,mBinding.etCode);
        AppUtils.init().closeInputMethod(this);
        super.finish();
    }

    /**
     * 保存登录信息
     */
    private void saveUser(RegisterEntity entity) {
        String client_token = entity.client_token;
        String user_token = entity.user_token;
        // The login flag is set first, then both tokens from the response are stored through
        // UserHelper.
        UserHelper.init().changeLoginState(true);
        UserHelper.init().setToken(client_token, user_token);
    }

    /**
     * Only delegates to super; no state of this activity is restored here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * This persistable-bundle overload is called only for activities with a persistable mode, and
     * it adds nothing of its own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

}
