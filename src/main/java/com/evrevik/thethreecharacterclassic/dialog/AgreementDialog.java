/*
 * Shows a non-cancelable dialog asking the user to accept the privacy and usage terms, whose text
 * carries three tappable links that open NormalWebViewActivity. The constructor inflates the
 * layout and builds the linked text. show() then wires the confirm button and displays the dialog.
 * Confirming calls the optional AgreeListener, stores "is_agree_protocol" as true through
 * AppDbHelper, and dismisses the dialog. Declining finishes the host Activity instead.
 */
package com.evrevik.thethreecharacterclassic.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.act.NormalWebViewActivity;

/**
 * 协议弹窗
 */
public class AgreementDialog {
    private TextView btnSure, btnCancel, tvAgreement;
    private AlertDialog mDialog;
    /**
     * The host Activity, used to inflate the layout, start the link activities and be finished
     * when the user declines.
     */
    private Activity mContext;
    AgreeListener listener;

    public AgreementDialog(Activity context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agrement_layout, null);
        btnSure = view.findViewById(R.id.btn_sure);
        btnCancel = view.findViewById(R.id.btn_cancel);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        mDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog).create();
        mDialog.setView(view);
        // Back press and outside taps cannot close the dialog, so only the two buttons end it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        // Declining closes the whole host Activity rather than just the dialog.
        btnCancel.setOnClickListener(v -> mContext.finish());
        initAgreement();
    }

    public void initAgreement() {
        String hint = "欢迎来到婷婷三字经!\n" +
                "我们非常重视您的个人信息和隐私保护。为了更好地保护您的个人权益，在使用我们产品前，请您认真阅读" +
                "《婷婷三字经隐私政策》" +
                "、" +
                "《婷婷三字经儿童个人信息隐私政策》" +
                "和" +
                "《婷婷三字经使用协议》" +
                "的全部内容，同意并接受全部条款后开始使用我们的产品和服务。";
        SpannableStringBuilder builder = new SpannableStringBuilder(hint);
        int privacyStart = hint.indexOf("《婷婷三字经隐私政策》");
        // This search includes the leading "、", so the offset points at the separator before the
        // children's policy title.
        int childPrivacyStart = hint.indexOf("、《婷婷三字经儿童个人信息隐私政策》");
        int termsStart = hint.indexOf("《婷婷三字经使用协议》");
        //设置可点击文本的样式和点力及监听事件
        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(
                        new Intent(mContext, NormalWebViewActivity.class)
                                .putExtra("url", "https://m.app.example/help/privacy")
                                .putExtra("title", "婷婷成语王国隐私政策")); }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.tt_27C62C));
                ds.setUnderlineText(false);
            }
        };
        // 设置可点击文本的样式和点力及监听事件
        ClickableSpan clickPrivacyChild = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(
                        new Intent(mContext, NormalWebViewActivity.class)
                                .putExtra("url", "https://m.app.example/help/child-privacy")
                                .putExtra("title", "婷婷成语王国儿童个人信息隐私政策")); }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.tt_27C62C));
                ds.setUnderlineText(false);
            }
        };
        // 设置可点击文本的样式和点力及监听事件
        ClickableSpan clickTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mContext.startActivity(
                        new Intent(mContext, NormalWebViewActivity.class)
                                .putExtra("url", "https://m.app.example/help/terms")
                                .putExtra("title", "婷婷成语王国使用协议")); }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.tt_27C62C));
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge of a link is not linked.
        builder.setSpan(clickPrivacy, privacyStart, privacyStart + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 18 covers the "、" separator plus the 17-character children's policy title, so the
        // separator is linked too.
        builder.setSpan(clickPrivacyChild, childPrivacyStart, childPrivacyStart + 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickTerms, termsStart, termsStart + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a tapped link from keeping a coloured press background.
        tvAgreement.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        tvAgreement.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void show() {
        // The listener is reassigned on every show() call. Inside it, the callback runs before the
        // agreement flag is saved.
        btnSure.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                if (listener != null) {
                    listener.onSure();
                }
                AppDbHelper.init().putBoolean("is_agree_protocol", true);
                dismiss();
            }
        });
        mDialog.show();
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.ScaleAlertDialog);
            // Removes the default dialog frame so only the inflated layout's own background is
            // drawn.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));    //设置背景透明
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    public interface AgreeListener {
        void onSure();
    }
}
