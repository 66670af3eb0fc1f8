/*
 * Holds one expression choice: its character text and an int resource id.
 */
package com.cyvolix.huantuolive.entity;

public class ExpressionEntity {

    public String character;
    public int    resId;
}
