package com.alsanex.bang.reqadapter.mine.bean;

/**
 *    提交二维码请求bean
 */
public class GetQRCodeBean extends MerchantAcceptOrderBean{

}
