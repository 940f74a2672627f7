package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.CancelFavoriteMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteMessageBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMessageDetailsBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMessageListCountBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyOrderListCountBean;
import com.alsanex.bang.reqadapter.mine.bean.GetMyServicenumBean;
import com.alsanex.bang.reqadapter.mine.bean.GetRefundMessageDetailsBean;
import com.alsanex.bang.reqadapter.mine.bean.GetServiceAndOrderCountBean;
import com.alsanex.bang.reqadapter.mine.bean.SettingMessageReadedBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageListCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderListCount;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServicenum;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetRefundMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetServiceAndOrderCount;
import com.alsanex.bang.reqadapter.service.bean.CheckUpgradeStatusBean;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * Requests for the user's messages, orders and service counts. Each result is
 * posted to the event bus under the caller's event code; the error codes
 * 501, 502 and 503 are posted as an {@link ErrorMsgBean} instead.
 */
public class MineAdapterAsync extends AdapterAsync {
	
	private static String TAG = "aa";

    /**
     * 取消收藏消息
     *
     * @param eventCode
     * @param userid
     * @param messageid
     */
    public static void cancelFavoriteMessage(final long eventCode, long userid, long messageid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CancelFavoriteMessage";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "CancelFavoriteMessage");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    CancelFavoriteMessageBean bean = JsonUtils.decode(json, CancelFavoriteMessageBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:CancelFavoriteMessage");
                        }else{
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 删除消息
     *
     * @param eventCode
     * @param messageid
     */
    public static void deleteMessage(final long eventCode, long messageid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DeleteMessage";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "DeleteMessage");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    DeleteMessageBean bean = JsonUtils.decode(json, DeleteMessageBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:DeleteMessage");
                        }else{
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 获取服务和订单数量
     *
     * @param eventCode
     * @param userrid
     */
    public static void getServiceAndOrderCount(final long eventCode, long userrid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetServiceAndOrderCount";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userrid));
            encryptURL(map, "GetServiceAndOrderCount");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetServiceAndOrderCountBean bean = JsonUtils.decode(json, GetServiceAndOrderCountBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            List<GetServiceAndOrderCount> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetServiceAndOrderCount");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 获取消息数量
     *
     * @param eventCode
     * @param userid
     */
    public static void getMessageListCount(final long eventCode, long userid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMessageListCount";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            encryptURL(map, "GetMessageListCount");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMessageListCountBean bean = JsonUtils.decode(json, GetMessageListCountBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            List<GetMessageListCount> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMessageListCount");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 获取订单服务列表的数量
     *
     * @param eventCode
     * @param userrid
     */
    public static void getMyOrderListCount(final long eventCode, long userrid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMyOrderListCount";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userrid));
            encryptURL(map, "GetMyOrderListCount");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMyOrderListCountBean bean = JsonUtils.decode(json, GetMyOrderListCountBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            List<GetMyOrderListCount> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMyOrderListCount");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 获取发起的服务数量
     *
     * @param eventCode
     * @param userrid
     */
    public static void getMyServicenum(final long eventCode, long userrid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMyServicenum";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userrid));
            encryptURL(map, "GetMyServicenum");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMyServicenumBean bean = JsonUtils.decode(json, GetMyServicenumBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            List<GetMyServicenum> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMyServicenum");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 设置消息为已读
     *
     * @param eventCode
     * @param messageid
     */
    public static void settingMessageReaded(final long eventCode, long messageid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SettingMessageReaded";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "SettingMessageReaded");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    SettingMessageReadedBean bean = JsonUtils.decode(json, SettingMessageReadedBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            EventCache.bus.post(new MsgBean(eventCode, true));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:SettingMessageReaded");
                        }else{
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 获取消息内容
     *
     * @param eventCode
     * @param messageid
     */
    public static void getMessageDetails(final long eventCode, long messageid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetMessageDetails";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "GetMessageDetails");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetMessageDetailsBean bean = JsonUtils.decode(json, GetMessageDetailsBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            List<GetMessageDetails> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetMessageDetails");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
     * 校验更新状态
     *
     * @param eventCode
     * @param userid
     * @param type
     */
    public static void checkUpgradeStatus(final long eventCode, long userid,
                                          byte type) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CheckUpgradeStatus";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("type", String.valueOf(type));
            encryptURL(map, "CheckUpgradeStatus");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    CheckUpgradeStatusBean bean = JsonUtils.decode(json, CheckUpgradeStatusBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:CheckUpgradeStatus");
                        } else {
                            // the error code itself is the upgrade status
                            EventCache.bus.post(new MsgBean(eventCode,
                                    Integer.valueOf(bean.getErrCode())));
                        }
                    } else {
                        EventCache.bus.post(new MsgBean(eventCode, Integer.valueOf(-1)));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, Integer.valueOf(-1)));
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, Integer.valueOf(-1)));
        }
    }

    /**
     * 获取退单消息内容
     *
     * @param eventCode
     * @param messageid
     */
    public static void getRefundMessageDetails(final long eventCode,
                                               long messageid) {
        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetRefundMessageDetails";
            RequestParams map = new RequestParams();
            map.put("messageid", String.valueOf(messageid));
            encryptURL(map, "GetRefundMessageDetails");
            AsyncHttpUtil.post(urlString, map, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    String json = response.toString();
                    GetRefundMessageDetailsBean bean = JsonUtils.decode(json, GetRefundMessageDetailsBean.class);
                    if (bean != null) {
                        if (bean.getErrCode() == 0) {
                            List<GetRefundMessageDetails> list = bean.getDatalist();
                            EventCache.bus.post(new MsgBean(eventCode, list));
                        } else if (bean.getErrCode() == 501
                                || bean.getErrCode() == 502
                                || bean.getErrCode() == 503) {
                            EventCache.bus.post(new ErrorMsgBean(eventCode,
                                    bean.getErrCode()));
                            sessionid = String.valueOf(bean.getErrCode());
                            Log.d(TAG, "interfaceName:GetRefundMessageDetails");
                        } else {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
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
