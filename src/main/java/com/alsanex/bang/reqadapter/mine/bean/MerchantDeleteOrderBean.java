package com.alsanex.bang.reqadapter.mine.bean;

/**
 *   我是商家,我发布的订单,删除订单
 */
public class MerchantDeleteOrderBean extends MerchantAcceptOrderBean{

}
