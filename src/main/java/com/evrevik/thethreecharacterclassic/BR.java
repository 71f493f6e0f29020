/*
 * Holds the data binding variable ids; only _all, with value 0, is defined.
 */
package com.evrevik.thethreecharacterclassic;

public class BR {
  public static final int _all = 0;
}
