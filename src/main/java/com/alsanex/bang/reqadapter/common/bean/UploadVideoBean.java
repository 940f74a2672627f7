package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's uploadVideo interface.
 */
public class UploadVideoBean extends UploadFileBean {
}
