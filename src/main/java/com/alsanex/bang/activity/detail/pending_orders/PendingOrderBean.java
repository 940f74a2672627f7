/*
 * Holds the data for one pending order: its id, the merchant type, a key string, and one or more
 * detail objects for a rent order, a transport order or a general order. Plain getters and setters
 * with no checks, so which detail objects are filled depends on the caller.
 */
package com.alsanex.bang.activity.detail.pending_orders;

import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;

public class PendingOrderBean {
    private String key;
    /**
     * 租赁订单
     */
    private GetRentOrderDetailByID getRentOrderDetailByID;
    /**
     * 订单详情
     */
    private OrderDetail orderDetail;
    /**
     * 订单id
     */
    private long orderId;
    /**
     * 商户类型
     */
    private int merchantType;

    /**
     * The field this returns is declared below its accessors; like the other detail fields, it
     * stays null until it is set.
     */
    public GetTranportOrderDetailByID getGetTranportOrderDetailByID() {
        return getTranportOrderDetailByID;
    }

    public void setGetTranportOrderDetailByID(
            GetTranportOrderDetailByID getTranportOrderDetailByID) {
        this.getTranportOrderDetailByID = getTranportOrderDetailByID;
    }

    /**
     * 快递订单
     */
    private GetTranportOrderDetailByID getTranportOrderDetailByID;

    public GetRentOrderDetailByID getGetRentOrderDetailByID() {
        return getRentOrderDetailByID;
    }

    public void setGetRentOrderDetailByID(
            GetRentOrderDetailByID getRentOrderDetailByID) {
        this.getRentOrderDetailByID = getRentOrderDetailByID;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * A primitive long, so it reads 0 until the id is set.
     */
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * A primitive int, so it reads 0 until a type is set.
     */
    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


}
