/*
 * Holds the other side of a single-chat message, its user id and avatar url, and is serializable
 * so it can travel in an Intent or Bundle.
 */
package com.alsanex.bang.activity.chat.db;

import java.io.Serializable;

/**
 * The other side of a single-chat message: its user id and avatar.
 */
public class FriendBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private long userid;
    private String head_url;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    @Override
    public String toString() {
        // Only the id is printed; the avatar url is left out.
        return "FriendBean{userid=" + userid + '}';
    }
}
