/*
 * Event carrying a new name to display.
 */
package com.evrevik.thethreecharacterclassic.event;

/**
 * 更新名字
 */
public class UpdateName {
    public String name;
    public UpdateName(String name){
        this.name = name;
    }
}
