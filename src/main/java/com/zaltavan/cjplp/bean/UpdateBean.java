/*
 * Gson target for the update check. It holds the latest version string, a description text and the
 * apk location, read through getters.
 */
package com.zaltavan.cjplp.bean;

/**
 * 版本更新：最新版本号、说明、apk 地址
 */
public class UpdateBean {

    private String version;
    private String desc;
    private String apk;

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public String getApk() {
        return apk;
    }
}
