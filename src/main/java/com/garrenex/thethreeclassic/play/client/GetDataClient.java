/*
 * Builds the network request stream for the play screens. The constructor stores a parameter map
 * and a request code, and getApiObservable later turns them into a Retrofit call on PlayApi. Only
 * code 13 maps to a call; every other code returns null.
 */
package com.garrenex.thethreeclassic.play.client;

import com.garrenex.thethreeclassic.appcommon.https.BaseClient;
import com.garrenex.thethreeclassic.appcommon.https.HttpResult;
import com.garrenex.thethreeclassic.play.PlayApi;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Retrofit;

public class GetDataClient extends BaseClient<HttpResult<JsonObject>> {

    int reqMethod;
    Map<String,Object> req;


    public GetDataClient(Map<String,Object> req,int reqMethod){
        this.req=req;
        this.reqMethod=reqMethod;
    }

    @Override
    public Flowable<HttpResult<JsonObject>> getApiObservable(Retrofit retrofit) {
        switch (reqMethod){
            // course info request
            case 13:
                // The map values are cast without checks, so a course_token that is not a String,
                // or a page that is not an Integer, throws ClassCastException while the call is
                // being built.
                return retrofit.create(PlayApi.class).getCourseInfo(
                        (String) req.get("course_token"),
                        (Integer) req.get("page"));
            default:
                return null;
        }
    }
}
