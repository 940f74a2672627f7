package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's uploadImageForAndroid interface.
 */
public class UploadImageForAndroidBean extends UploadFileBean {
}
