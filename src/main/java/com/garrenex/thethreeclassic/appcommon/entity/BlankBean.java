/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

public class BlankBean {
}
