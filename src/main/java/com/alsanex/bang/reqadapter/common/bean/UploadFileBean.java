/*
 * Holds an error code, an error message and a file URL string; UploadImageForAndroidBean and
 * UploadVideoBean extend it unchanged, so all three replies share this one shape.
 */
package com.alsanex.bang.reqadapter.common.bean;

/**
 * Reply of the server's UploadFile interface: the URL of the stored file.
 */
public class UploadFileBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until set; no URL format is checked.
     */
    private String fileurl;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
