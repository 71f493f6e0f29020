/*
 * Callback contract that hands one int index to its implementer.
 */
package com.garrenex.thethreeclassic.play.interfaces;

public interface SelectListener {
    /**
     * 返回选择的索引
     * @param index
     */
    void onSelected(int index);
}
