package com.alsanex.bang.reqadapter.mine.bean;

/**
 *     我是商家,订单重新发布请求Bean
 */
public class OrderToRepublicBean extends MerchantAcceptOrderBean{

}
