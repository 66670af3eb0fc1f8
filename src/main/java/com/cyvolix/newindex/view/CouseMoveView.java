/*
 * An empty public class with no fields or methods.
 */
package com.cyvolix.newindex.view;

public class CouseMoveView
{
}
