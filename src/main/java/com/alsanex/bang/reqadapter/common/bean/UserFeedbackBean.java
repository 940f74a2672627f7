package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's UserFeedback interface.
 */
public class UserFeedbackBean extends AddActivityDetailBean {
}
