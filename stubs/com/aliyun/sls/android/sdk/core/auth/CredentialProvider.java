// Stand-in for Aliyun's log service SDK: credentials sent with each post.
package com.aliyun.sls.android.sdk.core.auth;

public abstract class CredentialProvider {
    public abstract String getAccessKeyId();

    public abstract String getSecurityToken();
}
