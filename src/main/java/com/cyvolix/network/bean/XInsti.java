/*
 * A serializable type whose only member is its serial version constant.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * The institution of a class. No caller reads its fields.
 */
public class XInsti implements Serializable {

    private static final long serialVersionUID = 1L;
}
