/*
 * An eagerly created singleton holding one status integer behind plain get and set methods.
 */
package com.zalrerex.sdk.rtc.entity;

/**
 * The local user's stage state, shared by the RTC classes: apply status 0 off stage, 1 applied,
 * 2 on stage.
 */
public final class RtcInfoRepository {
    private static final RtcInfoRepository INSTANCE = new RtcInfoRepository();
    /**
     * volatile makes a status set on one thread visible to readers on other threads; it starts at
     * 0, off stage.
     */
    private volatile int userApplyStatus = 0;

    public static RtcInfoRepository getInstance() {
        return INSTANCE;
    }

    public int getUserApplyStatus() {
        return userApplyStatus;
    }

    public void setUserApplyStatus(int status) {
        userApplyStatus = status;
    }
}
