package com.alsanex.bang.reqadapter.mine.bean;

/**
 *    编辑订单请求Bean
 */
public class EditOrderInfoBean extends MerchantAcceptOrderBean{

}
