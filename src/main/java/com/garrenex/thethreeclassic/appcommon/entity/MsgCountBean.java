/*
 * Holds a single public int count that is 0 until assigned.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

public class MsgCountBean {

    /**
     * 消息总数
     */

    public int count;
}
