package com.cyvolix.newindex.bean;

/**
 * Empty class with no fields or methods.
 */
public class GoodResponseBean {
}
