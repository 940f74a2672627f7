package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's AddCredit interface.
 */
public class AddCreditBean extends AddActivityDetailBean {
}
