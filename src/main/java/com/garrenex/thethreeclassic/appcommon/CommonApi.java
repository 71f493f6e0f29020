/*
 * Declares the app's shared server calls for Retrofit, each returning an RxJava Flowable of
 * HttpResult. GET calls pass their inputs as query parameters, either one by one or from a map.
 * POST calls are form-encoded and send named fields or a map of fields. Most responses carry a
 * JSON object or a typed bean, while the comment and time uploads leave the result body untyped.
 */
package com.garrenex.thethreeclassic.appcommon;

import com.garrenex.thethreeclassic.appcommon.entity.GradeResultBean;
import com.garrenex.thethreeclassic.appcommon.entity.OssBean;
import com.garrenex.thethreeclassic.appcommon.https.HttpResult;
import com.google.gson.JsonObject;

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
 * 公共请求接口
 */
public interface CommonApi {

    //获取支持的版本
    @GET("v2/version")
    Flowable<HttpResult<JsonObject>> checkVersion(@Query("build") String build, @Query("platform") String platform);


    //购买专辑
    @GET("v2/album/buy")
    Flowable<HttpResult<JsonObject>> buyAlbumApi(@Query("album_token") String token);

    //获取阿里oss上传凭证
    @GET("v2/upload/oss/token")
    Flowable<HttpResult<OssBean>> getUpLoadAliSecurityToken(@Query("bucket") String bucket);

    //上传评论到服务器
    @FormUrlEncoded
    @POST("v2/course/comment")
    Flowable<HttpResult> upLoadCommentApi(@FieldMap Map<String, String> fields);

    //获取所有等级
    @GET("v2/sign/grade/list")
    Flowable<HttpResult<GradeResultBean>> getGrades();

    @FormUrlEncoded
    @POST("v2/account/time")
    Flowable<HttpResult> uploadUserTime(@Field("type") int type, @Field("status") int status);

    //标记消息已读
    @GET("v2/message/read")
    Flowable<HttpResult<JsonObject>> markRead(@QueryMap Map<String, Object> map);

    //解锁礼包
    @GET("v2/package/unlock")
    Flowable<HttpResult<JsonObject>> unLockStudyBag(@Query("package_token")String token);


}
