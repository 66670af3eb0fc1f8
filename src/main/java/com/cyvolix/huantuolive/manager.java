package com.cyvolix.huantuolive;

/**
 * 管理类
 */
public class manager {
}
