/*
 * Carries a user's summary figures in one serializable bean: a count, activity credit and rank,
 * review flags, service times, wallet state and balance, and sign-in streak. Every field except
 * balance is primitive and reads 0 when unset; balance is a BigDecimal and reads null until set.
 */
package com.alsanex.bang.reqadapter.mine.bean.sub;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetMessageListCount  implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int count;
	private int credit;
	private byte rank;
	/**
	 * reviewing and reviewing_type are independent bytes; setting one does not change the other,
	 * so the code filling the bean must keep them consistent.
	 */
	private byte reviewing;
	private byte reviewing_type;//1-没填写信息，2-审核中，3-审核成功，4-审核失败
	private int servicetimes;
	private byte purse_activated; //钱包是否开通，1-开通，0-未开通
	/**
	 * Compare balances with compareTo, not equals, because equals also checks scale, so 10.0 and
	 * 10.00 are not equal.
	 */
	private BigDecimal balance;//钱包余额
	private byte signin;//1-已签到，0-未签到
	private int continuousdays;//连续签到天数
	private int nextcredit;//下一等级需要的活跃值
	public int getCount()
	{
		return count;
	}
	public void setCount(int count)
	{
		this.count = count;
	}
	public int getCredit()
	{
		return credit;
	}
	public void setCredit(int credit)
	{
		this.credit = credit;
	}
	public byte getRank()
	{
		return rank;
	}
	public void setRank(byte rank)
	{
		this.rank = rank;
	}
	public byte getReviewing()
	{
		return reviewing;
	}
	public void setReviewing(byte reviewing)
	{
		this.reviewing = reviewing;
	}
	public int getServicetimes()
	{
		return servicetimes;
	}
	public void setServicetimes(int servicetimes)
	{
		this.servicetimes = servicetimes;
	}
	public byte getReviewing_type() {
		return reviewing_type;
	}
	public void setReviewing_type(byte reviewing_type) {
		this.reviewing_type = reviewing_type;
	}
	public byte getPurse_activated() {
		return purse_activated;
	}
	public void setPurse_activated(byte purse_activated) {
		this.purse_activated = purse_activated;
	}
	public BigDecimal getBalance() {
		return balance;
	}
	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	public byte getSignin() {
		return signin;
	}
	public void setSignin(byte signin) {
		this.signin = signin;
	}
	public int getContinuousdays() {
		return continuousdays;
	}
	public void setContinuousdays(int continuousdays) {
		this.continuousdays = continuousdays;
	}
	public int getNextcredit() {
		return nextcredit;
	}
	public void setNextcredit(int nextcredit) {
		this.nextcredit = nextcredit;
	}
}
