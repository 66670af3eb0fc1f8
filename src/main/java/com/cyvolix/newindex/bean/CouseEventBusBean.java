package com.cyvolix.newindex.bean;

import com.cyvolix.network.bean.XChapter;

/**
 * Plain holder pairing a list position with an XChapter; both fields are public and mutable.
 */
public class CouseEventBusBean {

    public int position;
    public XChapter xChapter;
}
