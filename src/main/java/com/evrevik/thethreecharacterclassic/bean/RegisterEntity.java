package com.evrevik.thethreecharacterclassic.bean;

/**
 * Login and registration reply: the two tokens UserHelper.setToken stores.
 */
public class RegisterEntity {
    public String client_token;
    public String user_token;
}
