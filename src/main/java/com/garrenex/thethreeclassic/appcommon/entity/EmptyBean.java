/*
 * Declares a public class with no fields, methods or explicit constructor.
 */
package com.garrenex.thethreeclassic.appcommon.entity;

public class EmptyBean {
}
