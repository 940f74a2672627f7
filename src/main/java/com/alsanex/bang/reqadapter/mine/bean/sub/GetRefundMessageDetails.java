/*
 * Holds the details of one refund as a serializable bean: the amount as a BigDecimal, a type byte,
 * and the time and reason as Strings.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape, and any member
 * change breaks reading instances serialized earlier.
 */
public class GetRefundMessageDetails  implements Serializable
{
	private BigDecimal refund_money;
	private byte refund_type;
	private String refund_time;
	private String refund_reason;
	public BigDecimal getRefund_money() {
		return refund_money;
	}
	public void setRefund_money(BigDecimal refund_money) {
		this.refund_money = refund_money;
	}
	public byte getRefund_type() {
		return refund_type;
	}
	public void setRefund_type(byte refund_type) {
		this.refund_type = refund_type;
	}
	public String getRefund_time() {
		return refund_time;
	}
	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}
	public String getRefund_reason() {
		return refund_reason;
	}
	public void setRefund_reason(String refund_reason) {
		this.refund_reason = refund_reason;
	}
}
