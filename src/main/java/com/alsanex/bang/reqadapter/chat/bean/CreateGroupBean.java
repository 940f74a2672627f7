/*
 * Adds one field, groupid, to the AccusationUserBean reply; as a primitive long it reads 0 when
 * never set.
 */
package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's CreateGroup interface.
 */
public class CreateGroupBean extends AccusationUserBean {

    private long groupid;

    public long getGroupid() {
        return groupid;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }
}
