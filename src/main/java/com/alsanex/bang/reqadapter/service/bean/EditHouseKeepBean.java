package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's EditHouseKeep interface.
 */
public class EditHouseKeepBean extends AcceptOrderBean {
}
