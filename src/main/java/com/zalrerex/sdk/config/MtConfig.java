/*
 * Holds one mutable static field for process-wide access; the private constructor means the class
 * is never instantiated.
 */
package com.zalrerex.sdk.config;

/**
 * The live SDK's session settings. xid is the local user's id in the room, set when the SDK's
 * core joins the RTC channel; "" while none is joined.
 */
public final class MtConfig {
    public static String xid = "";

    private MtConfig() {
    }
}
