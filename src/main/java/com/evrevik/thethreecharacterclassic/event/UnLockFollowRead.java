/*
 * Event carrying whether follow-along reading should be unlocked.
 */
package com.evrevik.thethreecharacterclassic.event;

/**
 * 解锁跟读
 */
public class UnLockFollowRead {
    public boolean unlock;
    public UnLockFollowRead(boolean unlock){
        this.unlock = unlock;
    }
}
