package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's GetOldMobileCaptcha interface.
 */
public class GetOldMobileCaptchaBean extends MerchantAcceptOrderBean {
}
