/*
 * Click callback that passes a long value for the clicked item.
 */
package com.garrenex.thethreeclassic.appcommon.interfaces;

public interface ViewItemClick {
    void onClick(long data);
}
