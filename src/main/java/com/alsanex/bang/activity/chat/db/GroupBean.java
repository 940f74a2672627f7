package com.alsanex.bang.activity.chat.db;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A group as the local chat tables keep it: its id, name and the member avatar urls (one entry
 * each, stored comma-joined).
 */
public class GroupBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private long groupid;
    private String groupName;
    private String[] groupUrl = new String[0];

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String[] getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String[] groupUrl) {
        this.groupUrl = groupUrl;
    }

    @Override
    public String toString() {
        return "GroupBean{groupid=" + groupid + ", groupName='" + groupName + '\''
               + ", groupUrl=" + Arrays.toString(groupUrl) + '}';
    }
}
