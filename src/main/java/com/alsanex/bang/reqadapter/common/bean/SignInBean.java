package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's SignIn interface.
 */
public class SignInBean extends AddActivityDetailBean {
}
