// Stand-in for OkGo's GetRequest: a GET of a URL through OkGo's OkHttpClient.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Call newCall(long fromByte) {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (fromByte > 0) builder.header("Range", "bytes=" + fromByte + "-");
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }
}
