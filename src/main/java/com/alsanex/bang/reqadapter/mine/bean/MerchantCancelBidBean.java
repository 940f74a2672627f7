package com.alsanex.bang.reqadapter.mine.bean;

/**
 *  我是商家,取消竞标
 */
public class MerchantCancelBidBean extends MerchantAcceptOrderBean{

}
