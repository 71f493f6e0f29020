/*
 * Runs after the response arrives and merges its Set-Cookie headers into the cookie lines stored
 * in AppDbHelper. AddCookiesInterceptor reads those lines back for later requests. Attributes
 * after the first semicolon of each header are dropped.
 */
package com.garrenex.thethreeclassic.common.net.net;

import android.content.Context;

import com.garrenex.thethreeclassic.common.db.AppDbHelper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the name=value part of each Set-Cookie the server sends (a newer value replaces one of the same name)
 * in AppDbHelper under "cookies", one per line.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    public static final String COOKIES_KEY = "cookies";

    public ReceivedCookiesInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        if (!headers.isEmpty()) {
            // The class lock keeps two responses from both reading the old list, where one would
            // overwrite the other's additions.
            synchronized (ReceivedCookiesInterceptor.class) {
                // LinkedHashMap keeps first-seen order, and put on an existing name keeps that
                // name's position. Example: stored "a=1\nb=2" plus "a=3; Path=/" saves "a=3\nb=2".
                Map<String, String> cookies = new LinkedHashMap<>();
                for (String cookie : AppDbHelper.init().getString(COOKIES_KEY).split("\n")) {
                    // Lines without '=' are skipped. This includes the single empty string that an
                    // empty store splits into.
                    if (cookie.contains("=")) cookies.put(cookie.substring(0, cookie.indexOf('=')), cookie);
                }
                for (String header : headers) {
                    String cookie = header.split(";", 2)[0].trim();
                    if (cookie.contains("=")) cookies.put(cookie.substring(0, cookie.indexOf('=')), cookie);
                }
                AppDbHelper.init().put(COOKIES_KEY, String.join("\n", cookies.values()));
            }
        }
        return response;
    }
}
