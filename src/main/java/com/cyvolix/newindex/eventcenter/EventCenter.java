/*
 * Event wrapper whose code is fixed at construction. data stays null with the one-argument
 * constructor, so a receiver should switch on the code before reading data.
 */
package com.cyvolix.newindex.eventcenter;

/**
 * EventBus event: an int code from EventConstants, optionally with data.
 */
public class EventCenter<T> {

    private final int eventCode;
    private T data;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
