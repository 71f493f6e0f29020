/*
 * Holds one carousel entry: an integer flag and a URL string.
 */
package com.garrenex.thethreeclassic.appcommon.view.lunbo;

public class CarouseItemBean {
    public int flag;
    public String url;

    public CarouseItemBean(int flag, String url) {
        this.flag = flag;
        this.url = url;
    }
}
