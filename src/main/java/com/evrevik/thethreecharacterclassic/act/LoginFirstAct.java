/*
 * Entry screen for signing in, where a user must tick the agreement checkbox before any of the
 * three routes works. Phone register and phone login open LoginAct with type 1 or 0. The WEIXIN
 * route runs AuthorizedLogin, which reports back through this activity's AuthorizeLoginListener
 * methods. A successful authorization posts the returned identity to the thirdPartyLogin endpoint:
 * error 10001 sends the user to LoginAct in register mode carrying unionid, avatar and nickname,
 * and success saves the tokens, opens MainActivity and finishes. Activity results, saved state and
 * destruction are also forwarded to UMShareAPI.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.db.UserHelper;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.payshare.listener.AuthorizeLoginListener;
import com.garrenex.thethreeclassic.payshare.manager.AuthorizedLogin;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.MainActivity;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.RegisterEntity;
import com.evrevik.thethreecharacterclassic.databinding.ActLoginFirstBinding;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginFirstAct extends BaseActivity<ActLoginFirstBinding> implements AuthorizeLoginListener {

    @Override
    protected int getContentViewId() {
        return R.layout.act_login_first;
    }

    @Override
    protected void firstInitView() {

        mBinding.ivClose.setOnClickListener(view -> {
            LoginFirstAct.this.finish();
        });

        // btnRegister and btnLogin differ only in the type extra passed to LoginAct.
        mBinding.btnRegister.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (isCheckPro) {
                    startActivity(new Intent(LoginFirstAct.this, LoginAct.class)
                            .putExtra("type", 1)
                    );
                } else {
                    ToastUtils.getInstance().showShortToast("请勾选同意后再进行登录");
                }
            }
        });

        mBinding.btnLogin.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (isCheckPro) {
                    startActivity(new Intent(LoginFirstAct.this, LoginAct.class)
                            .putExtra("type", 0)
                    );
                } else {
                    ToastUtils.getInstance().showShortToast("请勾选同意后再进行登录");
                }
            }
        });

        // The result arrives later through authorizeSuccess or authorizeCancel, because
        // firstInitView registers this activity as the AuthorizedLogin listener further down.
        mBinding.wxLogin.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                if (isCheckPro) {
                    AuthorizedLogin.getInstance().userWeiChatLogin(LoginFirstAct.this);
                } else {
                    ToastUtils.getInstance().showShortToast("请勾选同意后再进行登录");
                }
            }
        });

        // isCheckPro starts false, so every route is blocked until the first tap; each tap flips
        // it and swaps the checkbox image to match.
        mBinding.ivPro.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                isCheckPro = !isCheckPro;
                mBinding.ivPro.setImageResource(isCheckPro ? R.mipmap.ic_protocol_check : R.mipmap.ic_protocol_uncheck);
            }
        });

        // Without this registration the authorization callbacks below would not reach this
        // activity.
        AuthorizedLogin.getInstance().setAuthorizedLoginListener(this);

        initAgreement();
    }

    /**
     * Guards all three login routes; it is not written to the saved state, so it comes back false
     * when the activity is recreated.
     */
    private boolean isCheckPro = false;

    /**
     * Filled by authorizeSuccess and forwarded to LoginAct when the server reports that the
     * identity has no phone bound.
     */
    String nickName, avatar, unionid;

    @Override
    protected void secondInitData() {

    }

    /**
     * Every activity result is handed to UMShareAPI after the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The UMShareAPI instance for this activity is released after super.onDestroy.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds one notice string and makes each of the three titles a clickable span located with
     * indexOf. Each title is concatenated into notice from the same variable, and none is a
     * substring of another, so each indexOf finds its own title. A title absent from notice would
     * give -1, and setSpan would then throw.
     */
    public void initAgreement() {
        String privacyTitle = "《婷婷三字经隐私政策》";
        String childPrivacyTitle = "《婷婷三字经儿童个人信息隐私政策》";
        String termsTitle = "《婷婷三字经使用协议》";
        String notice = "登录注册即代表您已同意" +
                privacyTitle + "、" +
                childPrivacyTitle + "和" +
                termsTitle;
        SpannableStringBuilder style = new SpannableStringBuilder(notice);
        int privacyStart = notice.indexOf(privacyTitle);
        int childPrivacyStart = notice.indexOf(childPrivacyTitle);
        int termsStart = notice.indexOf(termsTitle);
        //设置文字的单击事件
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens NormalWebViewActivity with the page address in "url" and the heading in
                // "title"; the other two spans do the same with their own page.
                startActivity(new Intent(getContext(), NormalWebViewActivity.class).putExtra("url", "https://m.app-docs.example/help/privacy-policy").putExtra("title", "婷婷三字经隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super runs first, then colour and underline are overridden, so only these two
                // properties differ from the default link style.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        }, privacyStart, privacyStart + privacyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at its edges;
        // each end offset is the start plus that title's length.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getContext(), NormalWebViewActivity.class).putExtra("url", "https://m.app-docs.example/help/children-privacy-policy").putExtra("title", "婷婷三字经儿童个人信息隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        }, childPrivacyStart, childPrivacyStart + childPrivacyTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getContext(), NormalWebViewActivity.class).putExtra("url", "https://m.app-docs.example/help/terms-of-use").putExtra("title", "婷婷三字经使用协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimaryDark));
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        }, termsStart, termsStart + termsTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //去除点击链接时的背景高亮
        mBinding.tvNotice.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //显示文字
        mBinding.tvNotice.setText(style);
        //设置用于响应超链接的点击事件支持的方法
        mBinding.tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void authorizeCancel() {
        // Only a toast is shown; no request is sent.
        ToastUtils.getInstance().showToast("授权取消");
    }

    @Override
    public void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> map) {
        Log.i("fancy", "授权成功！");
        // Only WEIXIN is handled and other platforms are ignored; the identity is read from the
        // keys unionid, name and iconurl.
        if (SHARE_MEDIA.WEIXIN == platform) {
            unionid = map.get("unionid");
            nickName = map.get("name");
            avatar = map.get("iconurl");
            // this.map is the request body, while the fields keep the same values so the 10001
            // failure path can forward them to LoginAct.
            this.map.put("gradeid", 9);
            this.map.put("role", 1);
            this.map.put("type", "app");
            this.map.put("unionid", unionid);
            this.map.put("avatar", avatar);
            this.map.put("nickname", nickName);
            loginThird();
        }
    }

    private void loginThird() {
        DirectRequestApiManager
                .init()
                .addSubscription(BaseClient.getRetrofit().create(Api.class).thirdPartyLogin(map), new HttpResultSubscriber<JsonObject>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        // Here 10001 is treated as an identity with no phone bound; LoginAct in
                        // type 1 then sends the phone, the code and these extras together in one
                        // register request.
                        if (code == 10001) {
                            ToastUtils.getInstance().showToast("请先绑定手机号码！");
                            startActivity(new Intent(LoginFirstAct.this, LoginAct.class)
                                    .putExtra("type", 1)
                                    .putExtra("unionid", unionid)
                                    .putExtra("avatar", avatar)
                                    .putExtra("nickname", nickName)
                            );
                        } else {
                            ToastUtils.getInstance().showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Log.i("fancy", "第三方登录成功！");
                        RegisterEntity entity = GsonUtils.init().fromJsonObject(jsonObject.toString(), RegisterEntity.class);
                        UserHelper.init().changeLoginState(true);
                        UserHelper.init().setToken(entity.client_token, entity.user_token);
                        startActivity(new Intent(LoginFirstAct.this, MainActivity.class)
                                .putExtra("isLogin", true));
                        // On success this screen is finished, so back does not return to it; the
                        // failure path leaves it open.
                        LoginFirstAct.this.finish();
                    }
                });
    }

}
