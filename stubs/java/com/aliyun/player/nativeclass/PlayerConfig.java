package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK (not the real one): network settings of a player. */
public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
}
