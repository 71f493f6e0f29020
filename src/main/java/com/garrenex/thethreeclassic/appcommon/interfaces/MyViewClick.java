/*
 * Generic click callback that passes the clicked item's data of type T.
 */
package com.garrenex.thethreeclassic.appcommon.interfaces;

public interface MyViewClick<T> {
    void onClick(T data);
}
