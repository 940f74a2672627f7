/*
 * Reuses errCode and errMsg from AddActivityDetailBean and adds a list of GetCity entries, which
 * stays null until setDatalist runs.
 */
package com.alsanex.bang.reqadapter.common.bean;

import com.alsanex.bang.reqadapter.common.bean.sub.GetCity;

import java.util.List;

/**
 * Reply of the server's GetCityList interface.
 */
public class GetCityListBean extends AddActivityDetailBean {

    private List<GetCity> datalist;

    public List<GetCity> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<GetCity> datalist) {
        this.datalist = datalist;
    }
}
