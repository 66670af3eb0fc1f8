/*
 * Setter-only request body that Gson writes under the field names, so the names are the JSON keys.
 * Unset ints go out as 0, and by default Gson leaves unset strings out.
 */
package com.cyvolix.network.bean;

/**
 * Request of GetClassList.
 */
public class ClassListReqParam {

    /**
     * If setType is never called, the value sent is 0, which is outside the listed codes 1 to 5.
     */
    private int type; // 1 广告 2 SEC 3 我的 4 分类 5 搜索
    private String date;
    private int classifyid;
    private int userid;
    private String sessionid;
    /**
     * seachtxt is spelled as in the JSON key, so renaming the field would change the request.
     */
    private String seachtxt;

    public void setType(int type) {
        this.type = type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setClassifyid(int classifyid) {
        this.classifyid = classifyid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSeachtxt(String seachtxt) {
        this.seachtxt = seachtxt;
    }
}
