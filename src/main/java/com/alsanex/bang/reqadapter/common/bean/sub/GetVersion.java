/*
 * Carries the result of a version check: whether an update exists, whether it is mandatory, and
 * where to download it.
 */
package com.alsanex.bang.reqadapter.common.bean.sub;

import java.io.Serializable;

/**
 * 获取版本号
 */
@SuppressWarnings("serial")
public class GetVersion implements Serializable {

    /**
     * These constants name the 0 and 1 codes documented on isUpdate and isMandatoryUpdate; both
     * fields default to 0, the NO value, until set.
     */
    public static final byte IS_MANDATORY_UPDATE_NO = 0;
    public static final byte IS_MANDATORY_UPDATE_YES = 1;
    public static final byte IS_NEED_UPDATE_YES=1;
    public static final byte IS_NEED_UPDATE_NO =0;

    /**
     * 是否需要更新，0不需要，1需要
     */
    private byte isUpdate;
    /**
     * 是否强制更新，0不需要，1需要
     */
    private byte isMandatoryUpdate;
    /**
     * 下载地址
     */
    private String downloadAddr;

    public byte getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(byte isUpdate) {
        this.isUpdate = isUpdate;
    }

    public byte getIsMandatoryUpdate() {
        return isMandatoryUpdate;
    }

    public void setIsMandatoryUpdate(byte isMandatoryUpdate) {
        this.isMandatoryUpdate = isMandatoryUpdate;
    }

    public String getDownloadAddr() {
        return downloadAddr;
    }

    public void setDownloadAddr(String downloadAddr) {
        this.downloadAddr = downloadAddr;
    }
}
