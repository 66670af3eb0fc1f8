/*
 * Serializable class with no fields, so Gson skips every key of an ad object.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * An ad of a class series. No caller reads its fields.
 */
public class XAd implements Serializable {

    private static final long serialVersionUID = 1L;
}
