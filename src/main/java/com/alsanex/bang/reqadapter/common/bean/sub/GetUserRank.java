/*
 * Returns the current user's rank as a single serializable byte, which stays 0, the ordinary-user
 * value, until it is set.
 */
package com.alsanex.bang.reqadapter.common.bean.sub;

import java.io.Serializable;

/**
 * 获取当前用户的权限
 */
public class GetUserRank implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 0表示普通用户，1表示管理员
     */
    private byte userrank;

    public byte getUserrank() {
        return userrank;
    }

    public void setUserrank(byte userrank) {
        this.userrank = userrank;
    }
}
