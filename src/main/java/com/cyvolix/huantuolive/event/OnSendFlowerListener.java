/*
 * Single callback fired when a flower is sent.
 */
package com.cyvolix.huantuolive.event;

public interface OnSendFlowerListener {
    void onSendFlower();
}
