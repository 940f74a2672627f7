/*
 * Wraps an error code, a message and a list of GetTransporterDetailByID items; the setters store
 * and the getters return each field unchanged.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterDetailByID;
import java.util.List;

/**
 * Reply of the server's GetTransporterDetailByID interface.
 */
public class GetTransporterDetailByIDBean {

    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs; the getter returns the stored list itself, so a caller's edits
     * change this reply.
     */
    private List<GetTransporterDetailByID> datalist;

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

    public List<GetTransporterDetailByID> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetTransporterDetailByID> datalist) {
        this.datalist = datalist;
    }
}
