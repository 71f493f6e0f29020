/*
 * Declares a public class with no fields or methods.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

public class MarginSpaceBean {
}
