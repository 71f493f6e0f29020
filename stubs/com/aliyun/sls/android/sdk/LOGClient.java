// Stand-in for Aliyun's log service SDK client: posts a log group as JSON to
// {endpoint}/logstores/{store}/shards/lb over HTTP (http:// unless the endpoint names its scheme), on a worker thread.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LOGClient {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final String endpoint;
    private final CredentialProvider credentialProvider;
    private final ClientConfiguration conf;

    public LOGClient(Context context, String endpoint, CredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf;
    }

    public void asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback)
            throws LogException {
        final byte[] body = request.logGroup.toJsonString().getBytes(StandardCharsets.UTF_8);
        executor.execute(() -> {
            LogException failure = null;
            for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
                try {
                    int status = post(request, body);
                    if (status / 100 == 2) {
                        callback.onSuccess(request, new PostLogResult(status));
                        return;
                    }
                    failure = new LogException(String.valueOf(status), "post failed with HTTP " + status, null);
                } catch (Exception e) {
                    failure = new LogException("ClientException", e.getMessage(), e);
                }
            }
            callback.onFailure(request, failure);
        });
    }

    private int post(PostLogRequest request, byte[] body) throws Exception {
        URL url = new URL(endpoint.replaceAll("/+$", "") + "/logstores/" + request.logStoreName + "/shards/lb");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(conf.getConnectionTimeout());
            connection.setReadTimeout(conf.getSocketTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The project goes out as a plain header and no signed Authorization header is built,
            // whereas the log service API takes the project in the host name and expects each
            // request to be signed.
            connection.setRequestProperty("x-log-project", request.projectName);
            connection.setRequestProperty("x-acs-security-token", credentialProvider.getSecurityToken());
            connection.setRequestProperty("x-log-accesskeyid", credentialProvider.getAccessKeyId());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            try (InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
                while (in != null && in.read() != -1) {
                    // drain
                }
            }
            return status;
        } finally {
            connection.disconnect();
        }
    }
}
