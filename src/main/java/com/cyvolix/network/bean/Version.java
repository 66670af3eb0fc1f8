/*
 * Flat reply read by Gson: status and msg from Status, plus a version name, an int versioncode and
 * setuppath.
 */
package com.cyvolix.network.bean;

import java.io.Serializable;

/**
 * Reply of GetVersion: the newest app version and where its APK is.
 */
public class Version extends Status implements Serializable {

    private static final long serialVersionUID = 1L;

    private String version; // 版本名
    private int versioncode;
    private String setuppath; // 安装包地址

    public String getVersion() {
        return version;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public String getSetuppath() {
        return setuppath;
    }
}
