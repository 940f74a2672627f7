package com.alsanex.bang.reqadapter.mine.bean;

/**
 *   我是商家,我发布的订单,取消订单
 */
public class MerchantCancelOrderBean extends MerchantAcceptOrderBean{

}
