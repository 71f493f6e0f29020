/*
 * Read-only holder for three credential strings. It has only getters and never assigns the fields
 * itself, so each stays null unless filled from outside by reflection.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

/**
 * STS credentials for OSS uploads (data of v2/upload/oss/token).
 */
public class OssBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }
}
