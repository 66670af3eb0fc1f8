/*
 * Setter-only record of one download. Gson writes every field under its own name, so the field
 * names are the keys sent. Numeric fields that are never set go out as 0. By default Gson leaves
 * out strings that are never set.
 */
package com.cyvolix.network.bean;

/**
 * Statistics record of a finished download (SetDownloadInfo).
 */
public class DownloadInfo {

    private int classid;
    private int courseid;
    private String title;
    private String url;
    private String uname;
    /**
     * uid is a long while classid and courseid are ints, which matches the user id that the models
     * read with getLongValue.
     */
    private long uid;
    /**
     * filemd5 is stored exactly as the caller gives it; nothing here computes it.
     */
    private String filemd5;
    private String dldate;
    private String appvcode;
    private String osver;
    private String vendor;
    private String model;

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public void setDldate(String dldate) {
        this.dldate = dldate;
    }

    public void setAppvcode(String appvcode) {
        this.appvcode = appvcode;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
