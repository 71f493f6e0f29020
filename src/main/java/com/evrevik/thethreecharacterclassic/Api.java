/*
 * Declares the Retrofit service interface for the app's backend: phone and third-party sign-in,
 * registration, verification codes, grades, version checks, sharing, lesson and recording data,
 * user profile, balance and payment orders. Every method returns an RxJava Flowable wrapping
 * HttpResult. The payload is a raw Gson JsonObject except for the balance call, which Retrofit
 * parses into UserBalanceBean. POST methods are form-url-encoded and send single @Field values or
 * a whole @FieldMap as the body. GET methods put @Query or @QueryMap entries into the URL.
 */
package com.evrevik.thethreecharacterclassic;

import com.garrenex.thethreeclassic.appcommon.https.HttpResult;
import com.google.gson.JsonObject;
import com.evrevik.thethreecharacterclassic.bean.UserBalanceBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the instance that
 * builds this interface. Map-based methods send each map entry as one parameter, so the caller
 * chooses the keys, and a null map value makes Retrofit throw when the request is built.
 */
@SuppressWarnings("unused")
public interface Api {

    //登录
    @POST("v3/account/sign/phone")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> login(@Field("phone") String phone, @Field("code") String code);

    //三方登录
    @POST("v3/account/sign/authorization")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> thirdPartyLogin(@FieldMap Map<String,Object> params);

    //注册
    @POST("v3/app/register")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> register(@FieldMap Map<String, Object> params);

    //获取验证码
    @POST("v2/sign/code")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> getVerifyCode(@Field("phone") String phone);

    //获取年级列表
    @GET("v2/sign/grade/list")
    Flowable<HttpResult<JsonObject>> getGrades();

    //版本信息比较接口
    @GET("v2/version")
    Flowable<HttpResult<JsonObject>> compareVersion(@QueryMap Map<String,Object> params);

    //其他分享
    @GET("v2/szj/share/data")
    Flowable<HttpResult<JsonObject>> getShareInfo(@Query("share_type") String shareType);

    //获取数据
    @GET("v2/szj/index")
    Flowable<HttpResult<JsonObject>> getIndex(@QueryMap Map<String, Object> params);

    //获取单课详情
    @GET("v2/szj/course/info")
    Flowable<HttpResult<JsonObject>> getOneReadDetail(@QueryMap Map<String, Object> params);

    //录音评测详情
    @GET("v2/szj/sound/info")
    Flowable<HttpResult<JsonObject>> getRecordDetail(@QueryMap Map<String, Object> params);

    //获取用户信息
    @GET("v2/account/user/info")
    Flowable<HttpResult<JsonObject>> getUserInfo();

    //修改用户信息
    @POST("v2/account/update")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> updateInfo(@FieldMap Map<String, Object> params);

    //学习记录上传接口
    @GET("v2/szj/course/record")
    Flowable<HttpResult<JsonObject>> postStudyRecord(@QueryMap Map<String, Object> params);

    //上传录音信息
    @POST("v2/szj/post/sound")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> uploadRecord(@FieldMap Map<String, Object> params);


    //获取用户余额信息
    @GET("v2/account/balance")
    Flowable<HttpResult<UserBalanceBean>> getBalanceData();

    //获取订单信息
    @POST("v2/pay/order")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> getPayOrderApi(@FieldMap Map<String, Object> params);

    //统一下单
    @POST("v2/pay/unifiedorder")
    @FormUrlEncoded
    Flowable<HttpResult<JsonObject>> paymentOrderApi(@FieldMap Map<String, Object> params);

    //购买接口
    @GET("v2/album/buy")
    Flowable<HttpResult<JsonObject>> buyAlbumApi(@Query("album_token") String album_token);


}
