/*
 * Groups a UserInfo, a FamilyMemberBean list and an int message count under Gson keys that match
 * the field names; a missing count stays 0.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserEntity {

    @SerializedName("user_info")
    public UserInfo user_info;

    @SerializedName("family_member")
    public List<FamilyMemberBean> family_member;

    @SerializedName("message_count")
    public int message_count;


}
