/*
 * Holds one message row as a serializable bean: its type code, detail text, time, read and
 * favourite flags, and the ids of the related merchant, order and service. The id and flag fields
 * are primitive, so they never read null; an unset one reads 0, while the two String fields read
 * null.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;

public class GetMessage implements Serializable
{
	/**
	 * Fixed version id, so serialized instances stay readable after compatible changes such as
	 * added fields.
	 */
	private static final long serialVersionUID = 1L;
	private byte messagetype;
	private byte payonline;
	/**
	 * The merchant, message, order and service ids are primitive long, so a message with no linked
	 * order still carries orderid 0, not null; check for 0 before using an id as a key.
	 */
	private long merchantid;
	private long messageid;
	private String messagedetail;
	private byte readed;
	private String time;
	private long orderid;
	private byte favorite;
	private byte merchant_type;
	private long serviceid;

	/**
	 * 1 文字报价,2 报价 ,3 订单改价, 4订单撤回 ,5同意订单, 6 对方拒绝,7对方挂断,8呼叫成功, 9没接通,10 对方取消订
	 *                           11已完成订单，12 维权中的订单, 13维权自动转正,14维权撤销,15 退款转存, 16 退实际款, 17 对方确认完成18 定制订单完成  100 商户出价成功推送  102 推荐商家提醒  200 订单剩余支付/评价时间
	 * **/
	public byte getMessagetype() {
		// Returns the code exactly as set; no mapping to the meanings in the Javadoc happens here,
		// so callers switch on the number themselves.
		return messagetype;
	}
	public void setMessagetype(byte messagetype) {
		this.messagetype = messagetype;
	}
	public byte getPayonline()
	{
		return payonline;
	}
	public void setPayonline(byte payonline)
	{
		this.payonline = payonline;
	}


	public long getMerchantid()
	{
		return merchantid;
	}

	public void setMerchantid(long merchantid)
	{
		this.merchantid = merchantid;
	}

	public long getMessageid()
	{
		return messageid;
	}

	public void setMessageid(long messageid)
	{
		this.messageid = messageid;
	}

	public String getMessagedetail()
	{
		return messagedetail;
	}

	public void setMessagedetail(String messagedetail)
	{
		this.messagedetail = messagedetail;
	}

	public byte getReaded()
	{
		return readed;
	}

	public void setReaded(byte readed)
	{
		this.readed = readed;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public long getOrderid()
	{
		return orderid;
	}

	public void setOrderid(long orderid)
	{
		this.orderid = orderid;
	}

	public byte getMerchant_type() {
		return merchant_type;
	}

	public void setMerchant_type(byte merchant_type) {
		this.merchant_type = merchant_type;
	}

	public long getServiceid() {
		return serviceid;
	}

	public void setServiceid(long serviceid) {
		this.serviceid = serviceid;
	}

	public byte getFavorite() {
		return favorite;
	}

	public void setFavorite(byte favorite) {
		this.favorite = favorite;
	}
	
}
