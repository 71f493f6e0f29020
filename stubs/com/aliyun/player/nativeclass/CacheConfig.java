// Stand-in for the Aliyun player SDK (not served by any registry): cache settings (the stand-in streams without a cache).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public int mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
