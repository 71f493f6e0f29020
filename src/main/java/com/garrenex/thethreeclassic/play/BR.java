/*
 * Holds the single binding-resource id, zero, used for all bindable properties.
 */
package com.garrenex.thethreeclassic.play;

public class BR {
    public static final int _all = 0;
}
