/*
 * Holds a user id and a list of Intention entries; the list stays null until a caller assigns one.
 */
package com.cyvolix.newindex.ModeBean;

import com.cyvolix.network.bean.Intention;

import java.util.List;

public class IndexClassResquestBean {
    /**
     * uid : 8
     * intentions : [{"courseType":"职业","age":"好奇不安","discipline":"轻松愉快","school":"区重点"}]
     */

    public long uid;
    public List<Intention> intentions;

}
