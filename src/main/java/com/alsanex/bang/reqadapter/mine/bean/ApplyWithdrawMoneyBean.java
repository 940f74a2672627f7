package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's ApplyWithdrawMoney interface.
 */
public class ApplyWithdrawMoneyBean extends MerchantAcceptOrderBean {
}
