package com.alsanex.bang.reqadapter.service.bean;

/**
 * Reply of the server's CheckUpgradeStatus interface.
 */
public class CheckUpgradeStatusBean extends AcceptOrderBean {
}
