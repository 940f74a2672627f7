/*
 * Serializable holder for an app version record: the version string, its path and a creation time,
 * all stored and returned as plain strings through simple accessors.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

/**
 *  获取APP版本
 */
public class GetAppVersion implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so any ordering between versions has to be worked out by the caller; this
     * class compares nothing.
     */
    private String version;

    private String version_path;

    private String createtime;


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_path() {
        return version_path;
    }

    public void setVersion_path(String version_path) {
        this.version_path = version_path;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
