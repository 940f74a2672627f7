/*
 * Adds a price to the AccusationUserBean reply, held as BigDecimal so decimal amounts keep their
 * exact digits; it stays null until set.
 */
package com.alsanex.bang.reqadapter.chat.bean;

import java.math.BigDecimal;

/**
 * Reply of the server's GetBonus interface.
 */
public class GetBonusBean extends AccusationUserBean {

    private BigDecimal price;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
