/*
 * Builds Retrofit request streams for subclasses. Each instance creates its own Retrofit, and a
 * subclass turns it into a Flowable through getApiObservable. getNetObservable then adds
 * backpressure dropping, io-thread subscription, main-thread delivery and, when a screen was
 * bound, lifecycle cancellation.
 */
package com.garrenex.thethreeclassic.appcommon.https;

import android.util.Log;

import com.garrenex.thethreeclassic.appcommon.MyApplication;
import com.garrenex.thethreeclassic.appcommon.utils.AddCookiesInterceptor;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class BaseClient<T> {
    private Retrofit mRetrofit;
    private RxAppCompatActivity mActivity;
    private RxFragment mFragment;

    /**
     * Subclasses create their service from the given Retrofit and return the call's Flowable; this
     * runs anew on every get...Observable call.
     */
    public abstract Flowable<T> getApiObservable(Retrofit retrofit);

    /**
     * Bind before calling getNetObservable, because the lifecycle transformer reads the bound
     * screen at that moment. Returns this for chaining.
     */
    public BaseClient<T> bind(RxAppCompatActivity activity) {
        mActivity = activity;
        return this;
    }

    public BaseClient<T> bind(RxFragment fragment) {
        mFragment = fragment;
        return this;
    }

    public BaseClient() {
        // Retrofit tries converter factories in the order they were added: the scalars factory
        // takes String and primitive bodies, and Gson handles everything else. The base URL comes
        // from the api.base.url system property, falling back to the literal default.
        if (mRetrofit == null) {
            //创建一个Retrofit
            mRetrofit = new Retrofit.Builder()
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(getOkHttpClient())
                    .baseUrl(System.getProperty("api.base.url", "https://api.service.example/"))
                    .build();


        }
    }
    /**
     * Read, connect and write timeouts are each 60 s. Only request and response lines are logged:
     * no headers (the session cookies) and no bodies. Only HTTP/1.1 is offered.
     */
    private static OkHttpClient getOkHttpClient() {
        // Each call builds a fresh client with its own connection pool. The cookie interceptor
        // runs before the logger, because application interceptors run in the order they are
        // added.
        return new OkHttpClient.Builder()
                .readTimeout(60 , TimeUnit.SECONDS)
                .connectTimeout(60 , TimeUnit.SECONDS)
                .writeTimeout(60 , TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new AddCookiesInterceptor(MyApplication.getInstance()))
                .addInterceptor(new HttpLoggingInterceptor(new MyLog()).setLevel(HttpLoggingInterceptor.Level.BASIC))
                /*OkHttp进行添加拦截器loggingInterceptor*/
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
    }
    public static class MyLog implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Logs at info level under the tag _api.
            Log.i("_api", message);
        }
    }

    /**
     * Nothing is sent until something subscribes, and each subscription issues its own HTTP
     * request. Lifecycle binding is composed last, so the screen's end event disposes the whole
     * chain and cancels the call.
     */
    public Flowable<T> getNetObservable() {
        return getApiObservable(mRetrofit)
                //背压----丢弃处理
                .onBackpressureDrop()
                //请求在IO线程，观察在主线程
                .compose(defaultSchedulers())
                //生命周期绑定，用于取消请求
                .compose(bindToLifecycle())
               ;
    }
    /**
     * Same chain without lifecycle binding: the request runs until it finishes or the subscriber
     * disposes it.
     */
    public Flowable<T> getNoBindNetObservable() {
        return getApiObservable(mRetrofit)
                //背压----丢弃处理
                .onBackpressureDrop()
                //请求在IO线程，观察在主线程
                .compose(defaultSchedulers());
    }

    /**
     * An activity takes precedence over a fragment. With neither bound, the stream passes through
     * unchanged.
     */
    private FlowableTransformer<T, T> bindToLifecycle() {
        return tObservable -> {
            if (mActivity != null) {
                return tObservable.compose(mActivity.bindToLifecycle());
            }

            if (mFragment != null) {
                return tObservable.compose(mFragment.bindToLifecycle());
            }

            return tObservable;
        };
    }

    /**
     * subscribeOn applies to the whole upstream wherever it sits, so the HTTP call runs on the io
     * pool. observeOn moves every later signal, errors included, to the main thread.
     */
    private FlowableTransformer<T, T> defaultSchedulers() {
        return tObservable -> tObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                ;
    }

    /**
     * Returns a new Retrofit configured like the constructor's, each time with its own
     * OkHttpClient.
     */
    public static Retrofit getRetrofit(){
        //创建一个Retrofit
        return new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getOkHttpClient())
                .baseUrl(System.getProperty("api.base.url", "https://api.service.example/"))
                .build();
    }


}
