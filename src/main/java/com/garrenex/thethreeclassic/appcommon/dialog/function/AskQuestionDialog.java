/*
 * Collects a question typed by the user and posts it, together with the course token, through
 * CommonApi.upLoadCommentApi. The confirmation dialog is built once in initView. A successful
 * response shows it and closes this dialog, while empty input only raises a toast and sends no
 * request. Outside touches are turned off, so the close icon or the back key closes the dialog.
 */
package com.garrenex.thethreeclassic.appcommon.dialog.function;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrenex.thethreeclassic.appcommon.CommonApi;
import com.garrenex.thethreeclassic.appcommon.R;
import com.garrenex.thethreeclassic.appcommon.dialog.BaseDialog;
import com.garrenex.thethreeclassic.appcommon.dialog.TopicRemindDialog;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResult;
import com.garrenex.thethreeclassic.appcommon.https.HttpSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AskQuestionDialog extends BaseDialog {

    EditText questionEt;
    TextView btnCommitTv;
    ImageView closeIv;

    /**
     * A single-button TopicRemindDialog that is built once and shown again after every successful
     * submission.
     */
    TopicRemindDialog submittedDialog;

    private String course_token;

    public AskQuestionDialog(@NonNull Context context, String course_token) {
        super(context);
        // Saved before initView runs, although it is read only when the commit button is tapped.
        this.course_token = course_token;
        initView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ask_question, null);
        setContentView(view);
        questionEt = view.findViewById(R.id.question_et);
        btnCommitTv = view.findViewById(R.id.btn_commit_tv);
        closeIv = view.findViewById(R.id.close_iv);

        submittedDialog = new TopicRemindDialog(mContext, 1);
        submittedDialog.setDialogData(R.mipmap.dialog_top_remind_icon_01, "你的问题已成功提交", "感谢你的提问，\n我们会代替你在节目中向老师提出");
        // The reminder dialog also dismisses itself after this callback, so the dismiss here only
        // repeats that close for "know".
        submittedDialog.setDialogClickCallBack((String result) -> {
            if ("know".equals(result)) {
                submittedDialog.dismiss();
            }

        });
        setCanceledOnTouchOutside(false);

        btnCommitTv.setOnClickListener((View v) -> {
            String questionStr = questionEt.getText().toString();
            // TextUtils.isEmpty checks only for null or zero length, so text made only of spaces
            // is still sent.
            if (TextUtils.isEmpty(questionStr)) {
                ToastUtils.getInstance().showToast("请输入问题再提交");
            } else {
                // The server receives exactly these two form keys, with the token as passed to the
                // constructor, which may be null.
                Map<String, String> param = new HashMap<>();
                param.put("course_token", course_token);
                param.put("comment_content", questionStr);
                HttpSubscriber subscriber = new HttpSubscriber() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        // The confirmation is shown before this dialog closes, so a dialog stays
                        // on screen during the switch.
                        submittedDialog.show();
                        AskQuestionDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(int code, Throwable e) {

                    }
                };
                // Each tap with non-empty text sends another request, because nothing disables the
                // button while a request is pending.
                DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(CommonApi.class).upLoadCommentApi(param), subscriber);
            }

        });
        closeIv.setOnClickListener((View v) -> {
            dismiss();

        });
    }
}
