/*
 * Single-method callback that receives one NoticeEntity per call.
 */
package com.cyvolix.huantuolive.interfaces;

import com.zalrerex.sdk.module.NoticeEntity;

/**
 * Receives the room notice that the live SDK dispatches.
 */
public interface IDispatchNotice {

    void getNotice(NoticeEntity noticeJson);
}
