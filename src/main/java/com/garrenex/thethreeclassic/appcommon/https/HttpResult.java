package com.garrenex.thethreeclassic.appcommon.https;

/**
 * The server's reply envelope: code 0 is success, data holds the payload.
 */
public class HttpResult<T> {
    public int code;
    public String message;
    public T data;
}
