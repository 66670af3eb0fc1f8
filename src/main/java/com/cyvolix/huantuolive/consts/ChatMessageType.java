/*
 * Integer codes for chat message kinds, numbered 0 to 3 in declaration order.
 */
package com.cyvolix.huantuolive.consts;

/**
 * 类描述：聊天的类型
 */
public class ChatMessageType {
    public final static int CHAT = 0;
    public final static int NOTICE = 1;
    public final static int BROADCAST = 2;
    public final static int WHICH = 3;
}
