package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * A live course of the GetLives list. No caller reads its fields.
 */
public class XLive implements Serializable {

    private static final long serialVersionUID = 1L;
}
