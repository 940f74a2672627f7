package com.alsanex.bang.reqadapter.mine.bean;

/**
 * Reply of the server's SettingMessageReaded interface.
 */
public class SettingMessageReadedBean extends MerchantAcceptOrderBean {
}
