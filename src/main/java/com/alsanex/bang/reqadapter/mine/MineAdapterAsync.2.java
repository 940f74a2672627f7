package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyOrderListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOrderRateBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantAcceptOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantCancelBidBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantCancelOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantDeleteBidBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantDeleteOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderReceivedBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderServedBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToFinishBean;
import com.alsanex.bang.reqadapter.mine.bean.ToOrderReceivedCarBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderRate;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class MineAdapterAsync extends AdapterAsync {

    private static String TAG = "aa";

    /**
     * 接单
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void merchantAcceptOrder(final long eventCode, long orderid, Double price) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantAcceptOrder";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            if (price != null)
                map.put("price", String.valueOf(price));

            encryptURL(map, "MerchantAcceptOrder");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantAcceptOrderBean merchantAcceptOrderBean = JsonUtils.decode(json, MerchantAcceptOrderBean.class);

                    if (merchantAcceptOrderBean != null) {
                        if (merchantAcceptOrderBean.getErrCode() == 501 || merchantAcceptOrderBean.getErrCode() == 502 || merchantAcceptOrderBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantAcceptOrderBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantAcceptOrderBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantAcceptOrder");
                            return;
                        } else
                            EventCache.bus.post(new MsgBean(eventCode, merchantAcceptOrderBean));

                        Log.d(TAG, "errCode:" + merchantAcceptOrderBean.getErrCode() + " errMsg:" + merchantAcceptOrderBean.getErrMsg());

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, null));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 取消订单
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void merchantCancelOrder(final long eventCode, long orderid) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantCancelOrder";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "MerchantCancelOrder");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantCancelOrderBean merchantCancelOrderBean = JsonUtils.decode(json, MerchantCancelOrderBean.class);

                    if (merchantCancelOrderBean != null) {
                        if (merchantCancelOrderBean.getErrCode() == 501 || merchantCancelOrderBean.getErrCode() == 502 || merchantCancelOrderBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantCancelOrderBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantCancelOrderBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantCancelOrder");
                            return;
                        } else
                            EventCache.bus.post(new MsgBean(eventCode, merchantCancelOrderBean));


                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, null));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 取消竞价
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     * @param bidid     输入参数，出价编号
     */

    public static void merchantCancelBid(final long eventCode, long orderid, long bidid) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantCancelBid";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            map.put("bidid", String.valueOf(bidid));

            encryptURL(map, "MerchantCancelBid");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantCancelBidBean merchantCancelBidBean = JsonUtils.decode(json, MerchantCancelBidBean.class);

                    if (merchantCancelBidBean != null) {
                        if (merchantCancelBidBean.getErrCode() == 0)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (merchantCancelBidBean.getErrCode() == 501 || merchantCancelBidBean.getErrCode() == 502 || merchantCancelBidBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantCancelBidBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantCancelBidBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantCancelBid");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + merchantCancelBidBean.getErrCode() + " errMsg:" + merchantCancelBidBean.getErrMsg());
                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }

    /**
     * 从订单列表删除已经作废的订单
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id
     */

    public static void merchantDeleteOrder(final long eventCode, long orderid) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantDeleteOrder";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "MerchantDeleteOrder");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantDeleteOrderBean merchantDeleteOrderBean = JsonUtils.decode(json, MerchantDeleteOrderBean.class);

                    if (merchantDeleteOrderBean != null) {
                        if (merchantDeleteOrderBean.getErrCode() == 0)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (merchantDeleteOrderBean.getErrCode() == 501 || merchantDeleteOrderBean.getErrCode() == 502 || merchantDeleteOrderBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantDeleteOrderBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantDeleteOrderBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantDeleteOrder");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + merchantDeleteOrderBean.getErrCode() + " errMsg:" + merchantDeleteOrderBean.getErrMsg());

                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }


    /**
     * 获取评价
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id
     */

    public static void getOrderRate(final long eventCode, long orderid) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetOrderRate";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "GetOrderRate");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    GetOrderRateBean getOrderRateBean = JsonUtils.decode(json, GetOrderRateBean.class);

                    if (getOrderRateBean != null) {
                        if (getOrderRateBean.getErrCode() == 0) {
                            List<GetOrderRate> getOrderRate = getOrderRateBean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, getOrderRate));
                        } else if (getOrderRateBean.getErrCode() == 501 || getOrderRateBean.getErrCode() == 502 || getOrderRateBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, getOrderRateBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(getOrderRateBean.getErrCode());
                            Log.d(TAG, "interfaceName:GetOrderRate");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + getOrderRateBean.getErrCode() + " errMsg:" + getOrderRateBean.getErrMsg());
                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, null));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 删除竞价
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id
     * @param bidid     输入参数，出价编号
     */

    public static void merchantDeleteBid(final long eventCode, long orderid, long bidid) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//MerchantDeleteBid";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            map.put("bidid", String.valueOf(bidid));

            encryptURL(map, "MerchantDeleteBid");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    MerchantDeleteBidBean merchantDeleteBidBean = JsonUtils.decode(json, MerchantDeleteBidBean.class);

                    if (merchantDeleteBidBean != null) {
                        if (merchantDeleteBidBean.getErrCode() == 0) {
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (merchantDeleteBidBean.getErrCode() == 501 || merchantDeleteBidBean.getErrCode() == 502 || merchantDeleteBidBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, merchantDeleteBidBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(merchantDeleteBidBean.getErrCode());
                            Log.d(TAG, "interfaceName:MerchantDeleteBid");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + merchantDeleteBidBean.getErrCode() + " errMsg:" + merchantDeleteBidBean.getErrMsg());

                        }

                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }

    /**
     * 订单已经到达等待客户取车
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void orderReceived(final long eventCode, long orderid) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderReceived";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "OrderReceived");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    OrderReceivedBean orderReceivedBean = JsonUtils.decode(json, OrderReceivedBean.class);

                    if (orderReceivedBean != null) {
                        if (orderReceivedBean.getErrCode() == 0) {
                            EventCache.bus.post(new MsgBean(eventCode, true));

                        } else if (orderReceivedBean.getErrCode() == 501 || orderReceivedBean.getErrCode() == 502 || orderReceivedBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, orderReceivedBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(orderReceivedBean.getErrCode());
                            Log.d(TAG, "interfaceName:OrderReceived");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + orderReceivedBean.getErrCode() + " errMsg:" + orderReceivedBean.getErrMsg());

                        }


                    } else {

                        EventCache.bus.post(new MsgBean(eventCode, false));

                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }


    /**
     * 完成服务
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void orderServed(final long eventCode, long orderid, String delivery_password) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderServed";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            map.put("delivery_password", String.valueOf(delivery_password));

            encryptURL(map, "OrderServed");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    OrderServedBean orderServedBean = JsonUtils.decode(json, OrderServedBean.class);

                    if (orderServedBean != null) {
                        if (orderServedBean.getErrCode() == 501 || orderServedBean.getErrCode() == 502 || orderServedBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, orderServedBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(orderServedBean.getErrCode());
                            Log.d(TAG, "interfaceName:OrderServed");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, orderServedBean));
                        }

                        Log.d(TAG, "errCode:" + orderServedBean.getErrCode() + " errMsg:" + orderServedBean.getErrMsg());

                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

    /**
     * 订单运往取车地点中
     *
     * @param eventCode 输入参数，事件的代号，以此确认是哪个事件回调
     * @param orderid   输入参数，订单id，非空
     */

    public static void toOrderReceivedCar(final long eventCode, long orderid) {
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ToOrderReceivedCar";
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));

            encryptURL(map, "ToOrderReceivedCar");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    ToOrderReceivedCarBean toOrderReceivedCarBean = JsonUtils.decode(json, ToOrderReceivedCarBean.class);

                    if (toOrderReceivedCarBean != null) {
                        if (toOrderReceivedCarBean.getErrCode() == 0)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (toOrderReceivedCarBean.getErrCode() == 501 || toOrderReceivedCarBean.getErrCode() == 502 || toOrderReceivedCarBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, toOrderReceivedCarBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(toOrderReceivedCarBean.getErrCode());
                            Log.d(TAG, "interfaceName:ToOrderReceivedCar");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + toOrderReceivedCarBean.getErrCode() + " errMsg:" + toOrderReceivedCarBean.getErrMsg());

                        }


                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    throwable.printStackTrace();

                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }

    }

    /**
     * 服务完成
     * 订单操作
     *
     * @param eventCode
     * @param orderid
     */
    public static void orderToFinish(final long eventCode, long orderid) {
        try {
            // 接口URL地址
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//OrderToFinish";
            // 将参数放进map
            RequestParams map = new RequestParams();
            map.put("orderid", String.valueOf(orderid));
            // 编码URL
            encryptURL(map, "OrderToFinish");
            // 异步访问网络
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    // 将返回结果解析成实体类
                    String json = arg0.toString();
                    OrderToFinishBean orderToFinishBean = JsonUtils.decode(json, OrderToFinishBean.class);

                    if (orderToFinishBean != null) {
                        if (orderToFinishBean.getErrCode() == 0)
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        else if (orderToFinishBean.getErrCode() == 501 || orderToFinishBean.getErrCode() == 502 || orderToFinishBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, orderToFinishBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(orderToFinishBean.getErrCode());
                            Log.d(TAG, "interfaceName:OrderToFinish");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + orderToFinishBean.getErrCode() + " errMsg:" + orderToFinishBean.getErrMsg());

                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, false));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // 将数据返回发送给UI
                    EventCache.bus.post(new MsgBean(eventCode, false));
                    // 打印错误
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 获取我的订单列表
     * 订单操作
     *
     * @param eventCode
     */
    public static void getMyOrderList(final long eventCode, long userid, int status) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMyOrderList";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("status", String.valueOf(status));
            encryptURL(map, "GetMyOrderList");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject arg0) {
                    String json = arg0.toString();
                    GetMyOrderListBean getMyOrderListBean = JsonUtils.decode(json, GetMyOrderListBean.class);

                    if (getMyOrderListBean != null) {

                        if (getMyOrderListBean.getErrCode() == 0) {
                            List<GetMyOrderList> getMyOrderList = getMyOrderListBean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, getMyOrderList));
                            return;
                        } else if (getMyOrderListBean.getErrCode() == 501 || getMyOrderListBean.getErrCode() == 502 || getMyOrderListBean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode, getMyOrderListBean.getErrCode()));
                            AdapterAsync.sessionid = String.valueOf(getMyOrderListBean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMyOrderList");
                            return;
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + getMyOrderListBean.getErrCode() + " errMsg:" + getMyOrderListBean.getErrMsg());
                        }

                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, null));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, null));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }

    }

}
