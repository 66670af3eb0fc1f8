package com.cyvolix.bean;

/**
 * A message row of the legacy recommend screen. RecoFragment only keeps a list of them and
 * reads no field.
 */
public class MessageBean {
}
