/*
 * Wraps one UserInfo under the Gson key user_info; it is null until set.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

import com.google.gson.annotations.SerializedName;

public class UserData {

   @SerializedName("user_info")
   public UserInfo user_info;

}
