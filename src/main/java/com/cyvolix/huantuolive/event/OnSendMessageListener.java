/*
 * Single callback carrying the text of a message to send.
 */
package com.cyvolix.huantuolive.event;

public interface OnSendMessageListener {
    void onSendMessage(String message);
}
