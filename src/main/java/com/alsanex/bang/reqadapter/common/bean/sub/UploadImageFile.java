/*
 * Returns the address of an uploaded image as one String field with a plain accessor pair.
 */
package com.alsanex.bang.reqadapter.common.bean.sub;

/**
 * 上传图片文件
 */
public class UploadImageFile {

    /**
     * 文件地址
     */
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
