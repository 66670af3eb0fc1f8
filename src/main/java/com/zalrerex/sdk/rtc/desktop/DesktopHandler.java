/*
 * Runs on the looper the controller supplies and turns message what == 1, queued by showDesktop,
 * into the owner's onDesktopTimeout callback; other messages are ignored.
 */
package com.zalrerex.sdk.rtc.desktop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DesktopHandler extends Handler {
    private RtcDesktopController owner;

    DesktopHandler(RtcDesktopController owner, Looper looper){
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg == null){
            return;
        }

        if(msg.what == 1 && owner.callback != null){
            owner.callback.onDesktopTimeout();
        }
    }
}
