/*
 * Holds a family member's token, nickname, avatar URL and read status as public Strings; each Gson
 * key is the same as its field name.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

import com.google.gson.annotations.SerializedName;

public class FamilyMemberBean {
    @SerializedName("member_token")
    public String member_token;

    @SerializedName("member_nickname")
    public String member_nickname;

    @SerializedName("member_avatar_url")
    public String member_avatar_url;

    @SerializedName("message_read_status")
    public String message_read_status;
}
