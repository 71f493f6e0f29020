/*
 * Declares an empty public class with no fields or methods.
 */
package com.evrevik.thethreecharacterclassic;

public class DataBindingInfo {
}
