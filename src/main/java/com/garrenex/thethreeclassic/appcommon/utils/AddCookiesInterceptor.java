/*
 * Builds one Cookie header for each outgoing request and then lets the request proceed. The header
 * holds two session tokens read from AppDbHelper, followed by the cookie lines
 * ReceivedCookiesInterceptor saved. A saved cookie named like either token is dropped, so the
 * stored token wins and no name is sent twice.
 */
package com.garrenex.thethreeclassic.appcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garrenex.thethreeclassic.common.db.AppDbHelper;
import com.garrenex.thethreeclassic.common.net.net.ReceivedCookiesInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored session (client_token and user_token, as UserHelper.setToken stored them) and the cookies
 * ReceivedCookiesInterceptor kept as one Cookie header on every request.
 */
public class AddCookiesInterceptor implements Interceptor {

    public AddCookiesInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        List<String> cookies = new ArrayList<>();
        String clientToken = AppDbHelper.init().getString("client_token");
        String userToken = AppDbHelper.init().getString("userUniqueIndication");
        if (!TextUtils.isEmpty(clientToken)) cookies.add("client_token=" + clientToken);
        if (!TextUtils.isEmpty(userToken)) cookies.add("user_token=" + userToken);
        // Saved cookies are stored one per line. An empty store splits into a single empty string,
        // which the isEmpty test skips. Example: client_token c, userUniqueIndication u and saved
        // "sid=9" give "client_token=c; user_token=u; sid=9".
        for (String cookie : AppDbHelper.init().getString(ReceivedCookiesInterceptor.COOKIES_KEY).split("\n")) {
            String name = cookie.split("=", 2)[0];
            if (!cookie.isEmpty() && !name.equals("client_token") && !name.equals("user_token")) cookies.add(cookie);
        }
        Request.Builder builder = chain.request().newBuilder();
        // header replaces any Cookie header already on the request. When there is nothing to send,
        // the request goes out unchanged.
        if (!cookies.isEmpty()) builder.header("Cookie", TextUtils.join("; ", cookies));
        return chain.proceed(builder.build());
    }
}
