/*
 * Binding-id constants; only _all, whose number 0 InnerBrLookup maps back to its name.
 */
package com.garrenex.thethreeclassic.appcommon;

public class BR {
    public static final int _all = 0;
}
