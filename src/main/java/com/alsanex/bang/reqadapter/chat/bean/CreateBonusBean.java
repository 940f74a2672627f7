/*
 * Adds one field, bonusid, to what AccusationUserBean holds; as a primitive long it reads 0 until
 * set.
 */
package com.alsanex.bang.reqadapter.chat.bean;

/**
 * Reply of the server's CreateBonus interface.
 */
public class CreateBonusBean extends AccusationUserBean {

    private long bonusid;

    public long getBonusid() {
        return bonusid;
    }

    public void setBonusid(long bonusid) {
        this.bonusid = bonusid;
    }
}
