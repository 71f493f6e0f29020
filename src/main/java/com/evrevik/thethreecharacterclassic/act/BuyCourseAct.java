/*
 * Buys an album for a course from the account balance, and when the balance is short it creates an
 * order and opens WeChat payment. The purchase button leads to buyAlbum. Error code 10002 leads to
 * goOrder, whose returned order feeds goPay, which hands the returned pay_data to PayManager.
 * Whether the album was bought directly or a "userRechargeSuccess" bus message arrives after
 * recharge, refresh posts "needUnlockFunnyTalk", fetches the course detail again and replaces this
 * screen with FunnyTalkAct. The loading dialog is shared by all these steps and is created in
 * initListener.
 */
package com.evrevik.thethreecharacterclassic.act;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garrenex.thethreeclassic.appcommon.act.BaseActivity;
import com.garrenex.thethreeclassic.appcommon.dialog.LoadingRemindDialog;
import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.DirectRequestApiManager;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.utils.ToastUtils;
import com.garrenex.thethreeclassic.common.Listener.OnAntiDoubleClickListener;
import com.garrenex.thethreeclassic.common.net.util.GsonUtils;
import com.garrenex.thethreeclassic.common.support.EventBus;
import com.garrenex.thethreeclassic.common.tool.utils.ImageUtil;
import com.garrenex.thethreeclassic.payshare.manager.PayManager;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.Api;
import com.evrevik.thethreecharacterclassic.R;
import com.evrevik.thethreecharacterclassic.bean.PayOrderBean;
import com.evrevik.thethreecharacterclassic.bean.SinglePlayInfo;
import com.evrevik.thethreecharacterclassic.databinding.ActBuyCourseBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内容描述：购买课程
 */
public class BuyCourseAct extends BaseActivity<ActBuyCourseBinding> {

    /**
     * Course detail passed in as the "data" extra. Its telling.buy_info supplies the album token,
     * price, text and cover.
     */
    SinglePlayInfo dataInfo;
    private final String WECHAT_PAY = "1";//微信支付
    private final String ALIPAY_PAY = "4";//支付宝支付
    /**
     * Copied from dataInfo in secondInitData and sent to the balance purchase call.
     */
    private String albumToken;
    LoadingRemindDialog loadingRemindDialog;

    @Override
    protected void firstInitView() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.tvTitle.setText("购买");
        mBinding.btnPurchase.setOnClickListener(new OnAntiDoubleClickListener() {
            @Override
            public void onAntiDoubleClick(View v) {
                loadingRemindDialog.show();
                buyAlbum();
            }
        });
        initListener();
    }

    /**
     * 直接用余额购买
     */
    private void buyAlbum() {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).buyAlbumApi(albumToken),new HttpResultSubscriber<JsonObject>(){

            @Override
            public void onFailure(int code, Throwable e) {
                loadingRemindDialog.dismiss();
                // Code 10002 is the only failure that continues the flow: the dialog is reshown
                // with an insufficient-balance message and an order is created. Any other code
                // ends with a toast that shows the code.
                if (code == 10002) {
                    loadingRemindDialog.showLoading("余额不足，跳转充值");
                    Log.i("fancy", "余额不足，充值，下单，，，，");
                    goOrder();
                } else {
                    ToastUtils.getInstance().showToast("购买失败,错误码：" + code);
                }
            }

            @Override
            public void onSuccess(JsonObject o) {
                loadingRemindDialog.dismiss();
                Log.e("fancy", "直接购买成功过！");
                refresh();
            }
        });

    }

    /**
     * 下单
     */
    private void goOrder() {
        // map is the shared request map field, and clearing it drops keys left by earlier
        // requests. The order uses type 2 and order pay type 7 with the album price and album
        // token.
        map.clear();
        map.put("type", 2);
        map.put("total_amount", dataInfo.telling.buy_info.album_price_token);
        map.put("goods_id", dataInfo.telling.buy_info.album_token);
        map.put("order_pay_type", 7);
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getPayOrderApi(map),new HttpResultSubscriber<JsonObject>(){

            @Override
            public void onFailure(int code, Throwable e) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject o) {
                loadingRemindDialog.dismiss();
                loadingRemindDialog.showLoading("创建订单...");
                Log.i("fancy", "下单成功！");
                // A response that does not parse into PayOrderBean stops the flow here.
                PayOrderBean payOrderBean = GsonUtils.init().fromJsonObject(o.toString(), PayOrderBean.class);
                if (payOrderBean == null) {
                    return;
                }
                // A new local map shadows the field. It carries the order number, fee and body,
                // plus type 1 and app type 2, into the payment request.
                Map<String, Object> map = new HashMap<>();
                map.put("order_no", payOrderBean.getOrder_no());
                map.put("type", 1);
                map.put("app_type", 2);
                map.put("total_fee", payOrderBean.getTotal_fee());
                map.put("body", payOrderBean.getBody());
                goPay(map);
            }
        });

    }

    /**
     * 调起支付
     */
    private void goPay(Map<String, Object> map) {
        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).paymentOrderApi(map),new HttpResultSubscriber<JsonObject>(){

            @Override
            public void onFailure(int code, Throwable e) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast(e.getMessage());
            }

            @Override
            public void onSuccess(JsonObject o) {
                loadingRemindDialog.dismiss();
                ToastUtils.getInstance().showToast("正在打开支付");
                Log.i("fancy", "跳去打开支付！");
                try {
                    // Only the pay_data object of the response goes to the WeChat payment call. A
                    // JSON parse error is only logged, and no payment screen opens.
                    JSONObject jsonObject = new JSONObject(o.toString()).optJSONObject("pay_data");
                    PayManager.init(getContext()).goToWeChatPay(getContext(), jsonObject);

                } catch (JSONException e) {
                    Log.i("fancy", "----" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    private void initListener() {
        // Recharge completion arrives as this string on the event bus, and other strings are
        // ignored.
        EventBus.getInstance().subscribe(this, String.class, by -> {
            if ("userRechargeSuccess".equals(by)) {
                loadingRemindDialog.dismiss();

                Log.e("fancy", "购买成功，开始启动朗读解锁。。。");
                refresh();
            }
        });
        loadingRemindDialog = new LoadingRemindDialog(this);
        loadingRemindDialog.setCanceledOnTouchOutside(true);

    }

    private void refresh() {
        Log.e("fancy", "刷新Refresh。。。");
        loadingRemindDialog.show();
        // Tells subscribers such as CompleteFollowReadAct to reload their unlock state, before
        // this screen fetches the detail and closes.
        EventBus.getInstance().post("needUnlockFunnyTalk");
        ToastUtils.getInstance().showToast("购买成功！");
        getData();
    }

    /**
     * 重新拉详情，跳转 FunnyTalkAct
     */
    private void getData() {
        // Fresh detail is fetched so FunnyTalkAct opens with the unlocked data. This screen then
        // finishes. The order keys goOrder left in map are cleared first.
        map.clear();
        map.put("course_token", dataInfo.course_token);

        DirectRequestApiManager.init().addSubscription(BaseClient.getRetrofit().create(Api.class).getOneReadDetail(map),new HttpResultSubscriber<JsonObject>() {

            @Override
            public void onFailure(int code, Throwable e) {
                ToastUtils.getInstance().showToast(e.getMessage());
                loadingRemindDialog.dismiss();
            }

            @Override
            public void onSuccess(JsonObject _courseDetaiBeans) {
                SinglePlayInfo courseDetaiBeans = GsonUtils.init().fromJsonObject(_courseDetaiBeans.toString(), SinglePlayInfo.class);

                // The freshly parsed detail, not dataInfo, is passed on, so FunnyTalkAct sees the
                // state after purchase. Finishing afterwards removes the purchase screen from the
                // back stack.
                startActivity(new Intent(getContext(), FunnyTalkAct.class).putExtra("data", courseDetaiBeans));
                loadingRemindDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    protected void secondInitData() {
        dataInfo = (SinglePlayInfo) getIntent().getSerializableExtra("data");
        // Without the extra nothing is filled in, and albumToken stays null.
        if (dataInfo == null) {
            return;
        }

        albumToken = dataInfo.telling.buy_info.album_token;

        mBinding.tvDesc.setText("" + dataInfo.telling.buy_info.text);
        ImageUtil.imageLoad(this, dataInfo.telling.buy_info.cover, mBinding.ivCover);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops recharge messages from reaching a destroyed screen.
        EventBus.getInstance().unsubscribe(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_buy_course;
    }
}
