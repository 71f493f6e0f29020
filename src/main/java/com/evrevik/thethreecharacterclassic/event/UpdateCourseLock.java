/*
 * Event carrying a course index string whose lock state changed.
 */
package com.evrevik.thethreecharacterclassic.event;

/**
 * 更新课程锁定状态
 */
public class UpdateCourseLock {
    public String index;
    public UpdateCourseLock(String index){
        this.index = index;
    }
}
