package com.alsanex.bang.reqadapter.common.bean.sub;

import java.io.Serializable;

/**
 * A city of the server's city list (Constant.hot_list), as the city picker shows it.
 */
@SuppressWarnings("serial")
public class GetCity implements Serializable {

    private long cityid;
    private String cityname;

    public long getCityid() {
        return cityid;
    }

    public void setCityid(long cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
