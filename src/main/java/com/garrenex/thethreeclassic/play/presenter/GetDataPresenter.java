/*
 * Wraps GetDataClient requests for a view that implements GetDataContract.V. Each call builds a
 * client from the given type and params, binds it to mActivity, subscribes to its network
 * observable and forwards the outcome to mView. The two request methods differ only in the
 * subscriber, which decides whether mView receives the parsed JsonObject or the HttpResult
 * wrapper.
 */
package com.garrenex.thethreeclassic.play.presenter;

import com.garrenex.thethreeclassic.appcommon.contract.GetDataContract;
import com.garrenex.thethreeclassic.appcommon.https.BasePresenter;
import com.garrenex.thethreeclassic.appcommon.https.HttpResult;
import com.garrenex.thethreeclassic.appcommon.https.HttpResultSubscriber;
import com.garrenex.thethreeclassic.appcommon.https.HttpSubscriber;
import com.garrenex.thethreeclassic.play.client.GetDataClient;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

public class GetDataPresenter extends BasePresenter<GetDataContract.V> implements GetDataContract.P {

    /**
     * Either constructor hands the view and its lifecycle host to BasePresenter, which supplies
     * the mView and mActivity used by both requests.
     */
    public GetDataPresenter(GetDataContract.V v, RxAppCompatActivity activity) {
        super(v, activity);
    }

    public GetDataPresenter(GetDataContract.V v, RxFragment fragment) {
        super(v, fragment);
    }

    @Override
    public void getData(int type, Map<String, Object> params) {
        new GetDataClient(params,type)
                .bind(mActivity)
                .getNetObservable()
                .subscribeWith(new HttpResultSubscriber<JsonObject>(mActivity){

                    @Override
                    public void onFailure(int code, Throwable t) {
                        mView.onFail(code,t.getMessage());
                    }

                    @Override
                    public void onSuccess(JsonObject result) {
                        mView.onSuccess(result);
                    }
                });
    }

    /**
     * Uses HttpSubscriber, so the view's onSuccess receives the whole HttpResult rather than an
     * unwrapped JsonObject; failures are reported the same way as in getData.
     */
    public void getBodyData(int type, Map<String, Object> params) {
        new GetDataClient(params,type)
                .bind(mActivity)
                .getNetObservable()
                .subscribeWith(new HttpSubscriber(mActivity){

                    @Override
                    public void onFailure(int code, Throwable t) {
                        mView.onFail(code,t.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult bean) {
                        mView.onSuccess(bean);
                    }
                });
    }
}
