package com.garrenex.thethreeclassic.appcommon.interfaces;

/**
 * 类描述 ：UI需求,点击UI后,传递消息
 * 类名称 ：ClickActionListener
 */
public interface ClickActionListener {
    /**
     * Receives a string value produced by a UI click.
     */
    void deliverValue(String value);
}
