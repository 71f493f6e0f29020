/*
 * Callback that hands a single text message to a listener.
 */
package com.garrenex.thethreeclassic.appcommon.interfaces;

/**
 * 类名称 ：IGetMessageCallBack
 */

public interface IGetMessageCallBack {
    void setMessage(String message);
}
