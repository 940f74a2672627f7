/*
 * A serializable pair of a long service id and a service name, each with a plain getter and
 * setter.
 */
package com.alsanex.bang.reqadapter.service.bean.sub;

import java.io.Serializable;

/**
 * One item of the datalist of GetTransportMerchantServiceBean.
 */
@SuppressWarnings("serial")
public class GetTransportMerchantService implements Serializable {

    /**
     * 0 until setServiceid runs; being a long, it holds ids beyond the int range.
     */
    private long serviceid;
    private String servicename;

    public long getServiceid() {
        return serviceid;
    }

    public void setServiceid(long serviceid) {
        this.serviceid = serviceid;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }
}
