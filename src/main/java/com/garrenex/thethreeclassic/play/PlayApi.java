/*
 * Declares the HTTP GET calls the play screens make for course details, album details and lists,
 * exercise completion records and liking a course. Each call returns a Flowable that emits the
 * server's HttpResult wrapper, with the payload left as a raw JsonObject for callers to parse,
 * except likeCourse, whose result carries no typed payload.
 */
package com.garrenex.thethreeclassic.play;

import com.garrenex.thethreeclassic.appcommon.https.HttpResult;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Arguments are sent as query-string parameters; getAlbumDetail and getAlbumList both call the
 * same album endpoint, one with a free-form parameter map and the other with album_token and type
 * only.
 */
public interface PlayApi {
    /**
     * 获取课程详情
     *
     * @param course_token
     * @param page
     */
    @GET("v2/course")
    Flowable<HttpResult<JsonObject>> getCourseInfo(@Query("course_token") String course_token, @Query("page") int page);

    /**
     * 获取专辑详情
     *
     * @param params
     */
    @GET("v2/album")
    Flowable<HttpResult<JsonObject>> getAlbumDetail(@QueryMap Map<String, Object> params);


    /**
     * 获取专辑列表
     *
     * @param album_token
     * @param type
     */
    @GET("v2/album")
    Flowable<HttpResult<JsonObject>> getAlbumList(@Query("album_token") String album_token,
                                                  @Query("type") String type);

    /**
     * 课程习题补完记录接口
     * @param course_token
     * @param task_token
     */
    @GET("v2/course/record")
    Flowable<HttpResult<JsonObject>> studyComplementRecordApi(@Query("course_token") String course_token, @Query("task_token") String task_token);


    /**
     * 喜欢/取消喜欢接口
     * @param params
     */
    @GET("v2/course/like")
    Flowable<HttpResult> likeCourse(@QueryMap Map<String, Object> params);
}
