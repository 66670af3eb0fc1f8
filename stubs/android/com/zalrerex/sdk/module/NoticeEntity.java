// Stand-in for the live vendor SDK's room notice (see com.zalrerex.sdk.HtSdk); the app reads no field.
package com.zalrerex.sdk.module;

public class NoticeEntity {
}
