/*
 * A generic two-outcome listener, parameterized by the type of its success data.
 */
package com.zalrerex.sdk.event;

/**
 * The answer to one request of the live SDK: success with its data, or failed with a message.
 */
public interface Callback<T> {
    void success(T data);

    void failed(String errMsg);
}
