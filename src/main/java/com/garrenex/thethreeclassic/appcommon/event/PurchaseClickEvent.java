/*
 * Carries an action String and an int enable value, both set by its constructor.
 */
package com.garrenex.thethreeclassic.appcommon.event;

public class PurchaseClickEvent {
    public String act;
    public int enable;

    public PurchaseClickEvent(String act,int enable){
        this.act = act;
        this.enable = enable;
    }
}
