package com.alsanex.bang.reqadapter.mine.bean;

/**
 *    提交登录二维码请求bean
 */
public class GetLoginQRCodeBean extends MerchantAcceptOrderBean{

}
