/*
 * Generic {status, data} holder: status is an int here, where the Status beans use a long. data
 * takes whatever type the caller's type argument names.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * Plain reply {status, data} of the user-info and interest updates; status 0 means success.
 */
public class Response<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
