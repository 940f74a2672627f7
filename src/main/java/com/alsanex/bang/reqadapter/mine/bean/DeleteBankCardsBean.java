package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's DeleteBankCards interface.
 */
public class DeleteBankCardsBean extends MerchantAcceptOrderBean {
}
