/*
 * Wraps an error code, a message and a list of GetTransportMerchantService items, each kept and
 * handed back as given.
 */
package com.alsanex.bang.reqadapter.service.bean;

import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import java.util.List;

/**
 * Reply of the server's GetTransportMerchantService interface.
 */
public class GetTransportMerchantServiceBean {

    /**
     * Declared here, not inherited from AcceptOrderBean, so a handler written for that class
     * cannot accept this reply.
     */
    private int errCode;
    private String errMsg;
    /**
     * Null until setDatalist runs.
     */
    private List<GetTransportMerchantService> datalist;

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

    public List<GetTransportMerchantService> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetTransportMerchantService> datalist) {
        this.datalist = datalist;
    }
}
