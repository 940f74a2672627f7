package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's AlipayApplyWithdrawMoney, CheckWithdrawMoneyRecord interfaces.
 */
public class CheckWithdrawMoneyRecordBean extends MerchantAcceptOrderBean {
}
