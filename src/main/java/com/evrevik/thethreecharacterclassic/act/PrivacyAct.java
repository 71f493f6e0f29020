/*
 * Lists privacy-related entries, each of which opens NormalWebViewActivity with a fixed URL and
 * title. A separate entry leads to account removal through a confirmation dialog that, on confirm,
 * opens CommonWebViewActivity on a fixed page. Every tap goes through OnAntiDoubleClickListener,
 * and secondInitData loads nothing.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.view.View;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.base.CommonWebViewActivity;
import com.garrenex.thethreeclassic.appcommon.dialog.TwoBtnDialog;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.databinding.ActPrivacyBinding;

public class PrivacyAct extends BaseActivity<ActPrivacyBinding> {

    @Override
    protected void firstInitView() {
        mBinding.ivBack.setOnClickListener(view -> finish());

        // The title is fixed here and not read from an intent.
        mBinding.tvTitle.setText("隐私相关");

        // The three rows share one pattern. NormalWebViewActivity reads the "url" and "title"
        // extras by exactly these keys, so renaming a key here leaves that screen without its page
        // or title.
        mBinding.rlPrivacy.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(getContext(), NormalWebViewActivity.class)
                        .putExtra("url", "https://m.vendor.example/help/E4qYmWeMxAgLdBJV69kZvaG1rKljQwbX")
                        .putExtra("title", "隐私政策"));
            }
        });

        mBinding.rlChildren.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(getContext(), NormalWebViewActivity.class)
                        .putExtra("url", "https://m.vendor.example/help/nGlw3aA2RKP4EMvVaJ5yLDBN1Yp67dr8")
                        .putExtra("title", "儿童个人信息保护协议"));
            }
        });

        mBinding.rlProtocol.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                startActivity(new Intent(getContext(), NormalWebViewActivity.class)
                        .putExtra("url", "https://m.vendor.example/help/NaxbGem8gQWdryDzq2kqAZL47M6p9w3j")
                        .putExtra("title", "使用协议"));
            }
        });

        // This entry only opens a dialog; no account change is made in this class.
        mBinding.tvDestroy.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View view) {
                showDestroy();
            }
        });
    }

    private void showDestroy() {
        TwoBtnDialog dialog = new TwoBtnDialog(getContext(), true);
        dialog.setTitle("注销账号", R.color.tt_5F6062);
        // The arguments are the message, then the confirm label, then the cancel label; onSure
        // opens the page and onCancel is empty.
        dialog.show("如需注销账号，请联系客服处理", "联系客服", "取消", new TwoBtnDialog.DialogItemClickListener() {
            @Override
            public void onSure() {
                // Opens CommonWebViewActivity rather than NormalWebViewActivity, but passes the
                // same "url" and "title" keys.
                startActivity(new Intent(getContext(), CommonWebViewActivity.class)
                        .putExtra("url", "https://help.vendor.example/chatlink.html")
                        .putExtra("title", "在线反馈")
                );
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void secondInitData() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_privacy;
    }
}
