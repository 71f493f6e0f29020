/*
 * Pairs a type String with a content String in two public fields.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

public class IntroduceBean {
    public String type;
    public String content;

}
