package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's EditCarRentalOrderInfo interface.
 */
public class EditCarRentalOrderInfoBean extends MerchantAcceptOrderBean {
}
