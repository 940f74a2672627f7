/*
 * Each static method wraps one chat web-service call. It packs its arguments as strings into
 * RequestParams, hands the map and the interface name to the inherited encryptURL, and posts the
 * request asynchronously through AsyncHttpUtil. Results reach callers only through EventCache.bus:
 * the JSON reply is decoded with JsonUtils into a per-endpoint bean and wrapped in a MsgBean
 * tagged with the caller's eventCode, which subscribers use to match replies to requests. Error
 * codes 501, 502 and 503 produce an ErrorMsgBean, which in all but two methods replaces the
 * MsgBean, and they also overwrite the shared static AdapterAsync.sessionid. Transport failures,
 * undecodable replies and exceptions raised while building a request each post a fallback payload
 * of null, false or -1, depending on the endpoint. The file upload is the one method that skips
 * encryptURL, calls a different host and returns the raw response text.
 */
package com.alsanex.bang.reqadapter.chat;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.bean.AccusationUserBean;
import com.alsanex.bang.reqadapter.chat.bean.AddFriendBean;
import com.alsanex.bang.reqadapter.chat.bean.AddPeopleToGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.AddToGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.ChangeMasterBean;
import com.alsanex.bang.reqadapter.chat.bean.CheckPayPasswordBean;
import com.alsanex.bang.reqadapter.chat.bean.CollectChatBean;
import com.alsanex.bang.reqadapter.chat.bean.CreateBonusBean;
import com.alsanex.bang.reqadapter.chat.bean.CreateGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.DisturbSettingBean;
import com.alsanex.bang.reqadapter.chat.bean.EjectFromGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.EjectPeopleFromGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.FriendVerifySettingBean;
import com.alsanex.bang.reqadapter.chat.bean.GetAllMyGroupListBean;
import com.alsanex.bang.reqadapter.chat.bean.GetBlackListBean;
import com.alsanex.bang.reqadapter.chat.bean.GetBonusBean;
import com.alsanex.bang.reqadapter.chat.bean.GetBonusInfoBean;
import com.alsanex.bang.reqadapter.chat.bean.GetFriendListBean;
import com.alsanex.bang.reqadapter.chat.bean.GetGroupInfoBean;
import com.alsanex.bang.reqadapter.chat.bean.GetGroupListBean;
import com.alsanex.bang.reqadapter.chat.bean.GetRequestFriendBean;
import com.alsanex.bang.reqadapter.chat.bean.GetServiceListBean;
import com.alsanex.bang.reqadapter.chat.bean.GetUserInfoBean;
import com.alsanex.bang.reqadapter.chat.bean.ProcFriendBean;
import com.alsanex.bang.reqadapter.chat.bean.ProcRequestFriendBean;
import com.alsanex.bang.reqadapter.chat.bean.QueryDisturbSettingBean;
import com.alsanex.bang.reqadapter.chat.bean.RenameFriendBean;
import com.alsanex.bang.reqadapter.chat.bean.RequestFriendBean;
import com.alsanex.bang.reqadapter.chat.bean.SaveGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.SearchUserBean;
import com.alsanex.bang.reqadapter.chat.bean.SearchUserByPhonenumBean;
import com.alsanex.bang.reqadapter.chat.bean.SetGroupDelFlagBean;
import com.alsanex.bang.reqadapter.chat.bean.SetGroupNameBean;
import com.alsanex.bang.reqadapter.chat.bean.SetNicknameInGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetAllMyGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBlackList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetRequestFriend;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetServiceList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUser;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;
import com.alsanex.bang.reqadapter.service.bean.GetFriendVerifySettingBean;
import com.alsanex.bang.reqadapter.service.bean.sub.GetFriendVerifySetting;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Constant;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds only static request methods and one log tag. From AdapterAsync it uses encryptURL, which
 * every request method except the file upload calls, and the static sessionid, which every JSON
 * handler writes on a session error code.
 */
public class ChatAdapterAsync extends AdapterAsync {

    /**
     * Tag for every Log.d call in this class. The upload method logs under its own literal tag
     * with Log.e, and failures print their stack traces without any tag.
     */
    private static String TAG = "aa";

    /**
     * 获取好友列表
     *
     * @param eventCode
     */
    public static void getFriendList(final long eventCode, long userid) {

        // The try covers only the synchronous part: building the params, running encryptURL and
        // handing the request to AsyncHttpUtil. Anything thrown there becomes MsgBean(eventCode,
        // null), the same payload a failed response produces, so a subscriber gets one reply
        // either way. Exceptions thrown later inside the callbacks happen after this method has
        // returned, so this catch cannot see them.
        try {

            // Full endpoint address. Its last path segment is the same text that is passed to
            // encryptURL below, so a renamed endpoint means editing both strings.
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetFriendList";
            RequestParams map = new RequestParams();
            // Ids are sent as decimal text: String.valueOf(12345L) gives "12345". Nothing here
            // checks that the id is positive or known to the server.
            map.put("userid", String.valueOf(userid));
            // encryptURL gets the fully filled map and the interface name before the post. Any
            // param put into the map after this call is not in the map while encryptURL runs;
            // collectChat below relies on that ordering.
            encryptURL(map, "GetFriendList");
            // Returns at once. Exactly one of the two callbacks later posts exactly one event for
            // this eventCode, so the caller must already be subscribed to the bus before calling.
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            // A null bean, meaning decode produced nothing usable, skips every
                            // errCode check and lands in the outer else, where it is reported like
                            // a transport failure.
                            final GetFriendListBean bean = JsonUtils.decode(json, GetFriendListBean.class);
                            if (bean != null) {
                                // Only this branch carries data. The bean's datalist is posted as
                                // is, with no null or empty check, so subscribers should handle
                                // both a null list and an empty one.
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    List<GetFriendList> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    // For codes 501, 502 and 503 an ErrorMsgBean is posted instead
                                    // of a MsgBean, so a subscriber listening only for MsgBean
                                    // hears nothing for this eventCode. The code is then stored as
                                    // text in the static AdapterAsync.sessionid: 502 becomes
                                    // "502", and that field is shared by every adapter method.
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetFriendList");
                                } else {
                                    // Any other server code also posts null, the same payload as a
                                    // transport failure. The server's errCode and errMsg reach
                                    // only the debug log, so callers cannot tell the causes apart.
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                // The reply arrived but could not be decoded into the bean.
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // Network or HTTP failure. The payload matches the other failure
                            // branches, so a caller only needs one null check.
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            // Reached only when building or sending the request threw synchronously.
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取用户详细信息
     *
     * @param eventCode
     * @param userid
     */
    public static void getUserInfo(final long eventCode, long userid, long targetid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetUserInfo";
            RequestParams map = new RequestParams();
            // The caller's own id and the id of the user being looked up are both sent, each as
            // decimal text.
            map.put("userid", String.valueOf(userid));
            map.put("targetid", String.valueOf(targetid));
            encryptURL(map, "GetUserInfo");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetUserInfoBean bean = JsonUtils.decode(json, GetUserInfoBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Even a single user's details arrive as a list of GetUserInfo
                                    // entries, and the list is posted unchanged. A subscriber
                                    // wanting one record must read the first element itself and
                                    // cope with an empty list.
                                    List<GetUserInfo> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    // Same session-error handling as in every JSON method:
                                    // ErrorMsgBean, no MsgBean, and sessionid overwritten with the
                                    // code's text.
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetUserInfo");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 搜索用户
     *
     * @param eventCode
     * @param userid
     * @param keyword
     */
    public static void searchUser(final long eventCode, long userid, String keyword) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SearchUser";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // String.valueOf on a null keyword yields the four letters "null", so a null search
            // term is sent as that literal word rather than being left out or sent empty.
            map.put("keyword", String.valueOf(keyword));
            encryptURL(map, "SearchUser");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final SearchUserBean bean = JsonUtils.decode(json, SearchUserBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Matches arrive as SearchUser entries. No results may come
                                    // back as an empty list or a null datalist; both are posted
                                    // unchanged.
                                    List<SearchUser> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:SearchUser");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 通过电话号码搜索用户列表
     *
     * @param eventCode
     * @param userid
     * @param phonenums
     */
    public static void searchUserByPhonenum(final long eventCode, long userid, String phonenums) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SearchUserByPhonenum";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // phonenums travels as a single text value. Any joining of several numbers is up to
            // the caller, since nothing here splits, trims or validates it, and a null becomes
            // "null".
            map.put("phonenums", String.valueOf(phonenums));
            encryptURL(map, "SearchUserByPhonenum");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final SearchUserByPhonenumBean bean = JsonUtils.decode(json, SearchUserByPhonenumBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Each matching account arrives as a SearchUserByPhonenum
                                    // entry in the posted list.
                                    List<SearchUserByPhonenum> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:SearchUserByPhonenum");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取黑名单
     *
     * @param eventCode
     * @param userid
     */
    public static void getBlackList(final long eventCode, long userid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBlackList";
            RequestParams map = new RequestParams();
            // Only the caller's id is needed; the server decides whose list to return from it.
            map.put("userid", String.valueOf(userid));
            encryptURL(map, "GetBlackList");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetBlackListBean bean = JsonUtils.decode(json, GetBlackListBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Entries are GetBlackList beans. A successful but empty
                                    // blacklist and a failure differ only in whether the payload
                                    // is a list or null.
                                    List<GetBlackList> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetBlackList");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 请求添加好友
     *
     * @param eventCode
     * @param userid
     * @param targetid
     * @param content
     */
    public static void requestFriend(final long eventCode, long userid, long targetid, String content) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//RequestFriend";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("targetid", String.valueOf(targetid));
            // content is free text. A null value goes out as the word "null", so callers wanting
            // an empty message should pass "" instead.
            map.put("content", String.valueOf(content));
            encryptURL(map, "RequestFriend");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final RequestFriendBean bean = JsonUtils.decode(json, RequestFriendBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // A write-style endpoint: success posts true and every failure
                                    // path posts false. Subscribers therefore read a boolean here,
                                    // not a list as the read endpoints post.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:RequestFriend");
                                } else {
                                    // A server-side refusal and a transport failure both post
                                    // false; only the debug log keeps the server's code and
                                    // message.
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            // A synchronous exception during setup also reports false.
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 获取好友请求信息
     *
     * @param eventCode
     * @param userid
     */
    public static void getRequestFriend(final long eventCode, long userid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetRequestFriend";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            encryptURL(map, "GetRequestFriend");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetRequestFriendBean bean = JsonUtils.decode(json, GetRequestFriendBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Pending requests arrive as GetRequestFriend entries. A
                                    // subscriber needs each entry's request id when later calling
                                    // procRequestFriend, which sends that id as reqid.
                                    List<GetRequestFriend> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetRequestFriend");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 处理好友请求信息
     *
     * @param eventCode
     * @param userid
     * @param reqid
     * @param proctype
     * @param remark
     */
    public static void procRequestFriend(final long eventCode, long userid, long reqid, int proctype, String remark) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ProcRequestFriend";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("reqid", String.valueOf(reqid));
            // proctype is an int sent as decimal text (1 goes out as "1"). Which values the server
            // accepts is decided there; nothing here restricts the range.
            map.put("proctype", String.valueOf(proctype));
            // A null remark is sent as the text "null".
            map.put("remark", String.valueOf(remark));
            encryptURL(map, "ProcRequestFriend");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final ProcRequestFriendBean bean = JsonUtils.decode(json, ProcRequestFriendBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // true means the server answered with Constant.SUCCESS; any
                                    // other non-session code gives false.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:ProcRequestFriend");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 处理好友信息
     *
     * @param eventCode
     * @param userid
     * @param targetid
     * @param proctype
     * @param friend
     */
    public static void procFriend(final long eventCode, long userid, long targetid, int proctype, byte friend) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ProcFriend";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("targetid", String.valueOf(targetid));
            map.put("proctype", String.valueOf(proctype));
            // friend is a byte. String.valueOf widens it to int, so (byte) 1 goes out as "1" and
            // (byte) -1 as "-1", never as a character.
            map.put("friend", String.valueOf(friend));
            encryptURL(map, "ProcFriend");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final ProcFriendBean bean = JsonUtils.decode(json, ProcFriendBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Only the success flag comes back; any data the server might
                                    // return in the bean is dropped.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:ProcFriend");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 设置好友备注
     *
     * @param eventCode
     * @param userid
     * @param targetid
     * @param remark
     */
    public static void renameFriend(final long eventCode, long userid, long targetid, String remark) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//RenameFriend";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("targetid", String.valueOf(targetid));
            // The new remark text is sent as given; null becomes "null", and an empty string is
            // sent empty.
            map.put("remark", String.valueOf(remark));
            encryptURL(map, "RenameFriend");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final RenameFriendBean bean = JsonUtils.decode(json, RenameFriendBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Success posts true. The caller must update any locally
                                    // cached remark itself, because no data comes back.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:RenameFriend");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 添加好友
     *
     * @param eventCode
     */
    public static void addFriend(final long eventCode, long userid, long targetid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AddFriend";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("targetid", String.valueOf(targetid));
            encryptURL(map, "AddFriend");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final AddFriendBean bean = JsonUtils.decode(json, AddFriendBean.class);
                            if (bean != null) {
                                // Unlike most write calls, there is no success branch here. Every
                                // code other than the session codes, success included, is posted
                                // as the raw int errCode, so subscribers must compare it with
                                // Constant.SUCCESS themselves.
                                if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:AddFriend");
                                } else {
                                    // The payload is an int error code, not a boolean. Code
                                    // written for the true/false endpoints cannot be reused here
                                    // unchanged.
                                    EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode()));
                                }
                            } else {
                                // -1 marks "no usable reply"; the same value is used for transport
                                // failures and for setup exceptions.
                                EventCache.bus.post(new MsgBean(eventCode, -1));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, -1));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }

    /**
     * 创建群
     *
     * @param eventCode
     * @param userid
     * @param memberids
     */
    public static void createGroup(final long eventCode, long userid, String memberids) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CreateGroup";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // Members are passed as one preformatted string. Whatever separator the server expects
            // must already be in it; nothing here builds or checks the list.
            map.put("memberids", String.valueOf(memberids));
            encryptURL(map, "CreateGroup");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final CreateGroupBean bean = JsonUtils.decode(json, CreateGroupBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Success posts the whole CreateGroupBean rather than a list
                                    // or a flag, so the subscriber reads whatever the server sent
                                    // about the new group directly from the bean.
                                    EventCache.bus.post(new MsgBean(eventCode, bean));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:CreateGroup");
                                } else {
                                    // Any non-success, non-session code posts null, so a
                                    // subscriber treats null as "group not created".
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取群聊列表
     *
     * @param eventCode
     * @param userid
     */
    public static void getGroupList(final long eventCode, long userid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetGroupList";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            encryptURL(map, "GetGroupList");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetGroupListBean bean = JsonUtils.decode(json, GetGroupListBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // The groups come back as GetGroupList entries, posted without
                                    // filtering or sorting.
                                    List<GetGroupList> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetGroupList");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取群聊信息
     *
     * @param eventCode
     * @param userid
     * @param groupid
     */
    public static void getGroupInfo(final long eventCode, long userid, long groupid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetGroupInfo";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // groupid picks the group; userid identifies the caller, as in every other request
            // here.
            map.put("groupid", String.valueOf(groupid));
            encryptURL(map, "GetGroupInfo");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetGroupInfoBean bean = JsonUtils.decode(json, GetGroupInfoBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // This overload posts the list untouched. The four-argument
                                    // overload at the end of the class makes the same request and
                                    // additionally tags the first entry.
                                    List<GetGroupInfo> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetGroupInfo");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 修改群名称
     *
     * @param eventCode
     * @param userid
     * @param groupid
     * @param groupname
     */
    public static void setGroupName(final long eventCode, long userid, long groupid, String groupname) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SetGroupName";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // The new name is sent as given, including empty text; a null becomes the text "null".
            map.put("groupname", String.valueOf(groupname));
            encryptURL(map, "SetGroupName");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final SetGroupNameBean bean = JsonUtils.decode(json, SetGroupNameBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Only a success flag returns. Local copies of the group name
                                    // must be refreshed by the caller.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:SetGroupName");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 设置我在本群中的昵称
     *
     * @param eventCode
     * @param userid
     * @param groupid
     * @param nickname
     */
    public static void setNicknameInGroup(final long eventCode, long userid, long groupid, String nickname) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SetNicknameInGroup";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // Sets the caller's own display name inside one group. Only userid and groupid
            // identify whose nickname changes.
            map.put("nickname", String.valueOf(nickname));
            encryptURL(map, "SetNicknameInGroup");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final SetNicknameInGroupBean bean = JsonUtils.decode(json, SetNicknameInGroupBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // true on Constant.SUCCESS; false covers server refusals, bad
                                    // replies and transport failures alike.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:SetNicknameInGroup");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 添加人员至群里
     * @param eventCode
     * @param userid
     * @param groupid
     * @param userids
     */
    public static void addPeopleToGroup(final long eventCode, long userid, long groupid, String userids) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AddPeopleToGroup";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // Like memberids in createGroup, userids is a single preformatted string passed
            // straight through.
            map.put("userids", String.valueOf(userids));
            encryptURL(map, "AddPeopleToGroup");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final AddPeopleToGroupBean bean = JsonUtils.decode(json, AddPeopleToGroupBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // One flag for the whole batch: nothing here reports which of
                                    // the listed users were actually added.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:AddPeopleToGroup");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 加入群聊
     * @param eventCode
     * @param userid
     * @param groupid
     */
    public static void addToGroup(final long eventCode, long userid, long groupid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AddToGroup";
            RequestParams map = new RequestParams();
            // Only the caller and the group are sent; joining needs no target list.
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            encryptURL(map, "AddToGroup");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final AddToGroupBean bean = JsonUtils.decode(json, AddToGroupBean.class);
                            // The decoded bean is posted first for every reply, including null
                            // when decoding failed. The subscriber therefore always gets a MsgBean
                            // here and must inspect errCode itself to learn the outcome.
                            EventCache.bus.post(new MsgBean(eventCode, bean));
                            // For session codes a second event, the ErrorMsgBean, follows the
                            // MsgBean that was already posted, so subscribers can see two events
                            // for one call. The null check guards the errCode reads after a failed
                            // decode.
                            if (bean != null && (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503)) {
                                EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                Log.d(TAG, "interfaceName:AddToGroup");
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // Transport failure posts null, the same payload as an undecodable
                            // reply.
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 踢人出群
     * @param eventCode
     * @param userid
     * @param groupid
     * @param userids
     */
    public static void ejectPeopleFromGroup(final long eventCode, long userid, long groupid, String userids) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//EjectPeopleFromGroup";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // The users to remove go as one preformatted string, in the same shape as in
            // addPeopleToGroup.
            map.put("userids", String.valueOf(userids));
            encryptURL(map, "EjectPeopleFromGroup");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final EjectPeopleFromGroupBean bean = JsonUtils.decode(json, EjectPeopleFromGroupBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // A single flag covers the whole removal request.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:EjectPeopleFromGroup");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 退出群聊
     * @param eventCode
     * @param userid
     * @param groupid
     */
    public static void ejectFromGroup(final long eventCode, long userid, long groupid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//EjectFromGroup";
            RequestParams map = new RequestParams();
            // Only the caller's id and the group are sent, so this acts on the caller's own
            // membership.
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            encryptURL(map, "EjectFromGroup");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final EjectFromGroupBean bean = JsonUtils.decode(json, EjectFromGroupBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // true on success. The caller drops any local state for the
                                    // group itself.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:EjectFromGroup");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 更改群主
     * @param eventCode
     * @param userid
     * @param groupid
     * @param targetid
     */
    public static void changeMaster(final long eventCode, long userid, long groupid, long targetid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//ChangeMaster";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // targetid is the member who is handed the role; userid is the caller making the
            // change.
            map.put("targetid", String.valueOf(targetid));
            encryptURL(map, "ChangeMaster");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final ChangeMasterBean bean = JsonUtils.decode(json, ChangeMasterBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Success only reports true; any new group state must be
                                    // fetched again, for example with getGroupInfo.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:ChangeMaster");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 保存群聊
     * @param eventCode
     * @param userid
     * @param groupid
     * @param type
     */
    public static void saveGroup(final long eventCode, long userid, long groupid, byte type) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SaveGroup";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // type is a byte sent via String.valueOf, so (byte) 0 goes out as "0" and (byte) 1 as
            // "1".
            map.put("type", String.valueOf(type));
            encryptURL(map, "SaveGroup");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final SaveGroupBean bean = JsonUtils.decode(json, SaveGroupBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // The flag is all that returns; the server's interpretation of
                                    // type is not echoed back.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:SaveGroup");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 获取所有自己加入的群
     * @param eventCode
     * @param userid
     */
    public static void getAllMyGroupList(final long eventCode, long userid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetAllMyGroupList";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            encryptURL(map, "GetAllMyGroupList");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetAllMyGroupListBean bean = JsonUtils.decode(json, GetAllMyGroupListBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // The entries are GetAllMyGroupList beans, a different type
                                    // from the one getGroupList returns, so the two results cannot
                                    // be mixed in one list without conversion.
                                    List<GetAllMyGroupList> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetAllMyGroupList");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 设置群聊删除标志
     * @param eventCode
     * @param userid
     * @param groupid
     * @param flag
     */
    public static void setGroupDelFlag(final long eventCode, long userid, long groupid, byte flag) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//SetGroupDelFlag";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // flag is a byte sent as signed decimal text, for example (byte) 1 as "1".
            map.put("flag", String.valueOf(flag));
            encryptURL(map, "SetGroupDelFlag");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final SetGroupDelFlagBean bean = JsonUtils.decode(json, SetGroupDelFlagBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // true only on Constant.SUCCESS; every other non-session
                                    // outcome posts false.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:insertMerchantFavorite");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 举报用户或群聊
     * @param eventCode
     * @param userid
     * @param targetid
     * @param accutype
     * @param accutext
     */
    public static void accusationUser(final long eventCode, long userid, long targetid, int accutype, String accutext) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//AccusationUser";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("targetid", String.valueOf(targetid));
            // accutype is an int sent as decimal text; accutext is free text, where a null becomes
            // "null".
            map.put("accutype", String.valueOf(accutype));
            map.put("accutext", String.valueOf(accutext));
            encryptURL(map, "AccusationUser");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final AccusationUserBean bean = JsonUtils.decode(json, AccusationUserBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // The report's success is a bare flag; no report id or other
                                    // data is passed on.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:AccusationUser");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 收藏聊天内容
     * @param eventCode
     * @param userid
     * @param colltype
     * @param collcontent
     * @param audiotime 音频时长
     * @param targetid 聊天对象
     * @param thumburl 缩略图url
     * @param thumbwidth 缩略图宽
     * @param thumbheight 缩略图高
     */
    public static void collectChat(final long eventCode, long userid, int colltype, String collcontent, int audiotime, long targetid,
                                   String thumburl, String thumbwidth, String thumbheight) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CollectChat";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // colltype is an int sent as decimal text; its meaning lives on the server.
            map.put("colltype", String.valueOf(colltype));
            map.put("collcontent", String.valueOf(collcontent));
            // audiotime is an int sent as plain decimal text; no unit conversion happens here.
            map.put("audiotime", String.valueOf(audiotime));
            map.put("targetid", String.valueOf(targetid));
            // encryptURL runs at this point, after only the first five params are in the map.
            // thumburl, thumbwidth and thumbheight are added afterwards, so they are sent in the
            // request body but were not in the map while encryptURL ran. Moving those lines above
            // this call would change what encryptURL receives.
            encryptURL(map, "CollectChat");
            // The thumbnail fields are Strings passed through String.valueOf, so a null thumbnail
            // url, width or height is sent as the text "null" rather than being left out.
            map.put("thumburl", String.valueOf(thumburl));
            map.put("thumbwidth", String.valueOf(thumbwidth));
            map.put("thumbheight", String.valueOf(thumbheight));
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final CollectChatBean bean = JsonUtils.decode(json, CollectChatBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Success posts true. The collected item is not returned, so a
                                    // refreshed list needs a separate request.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:CollectChat");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 校验支付密码
     * @param eventCode
     * @param userid
     * @param paypw
     * @param price
     * @param bonusid
     */
    public static void checkPayPassword(final long eventCode, long userid, long paypw, double price, long bonusid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CheckPayPassword";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // paypw is a long sent as its decimal text.
            map.put("paypw", String.valueOf(paypw));
            // price is a double, so String.valueOf(10.0) gives "10.0" and 12.5 gives "12.5". Whole
            // amounts always carry a trailing ".0".
            map.put("price", String.valueOf(price));
            map.put("bonusid", String.valueOf(bonusid));
            encryptURL(map, "CheckPayPassword");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final CheckPayPasswordBean bean = JsonUtils.decode(json, CheckPayPasswordBean.class);
                            // As in addToGroup, the bean is posted for every decoded reply and
                            // null for an undecodable one. The subscriber tells the outcomes apart
                            // by the bean's errCode rather than by a flag.
                            EventCache.bus.post(new MsgBean(eventCode, bean));
                            // For session codes the ErrorMsgBean arrives as a second event, after
                            // the MsgBean above.
                            if (bean != null && (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503)) {
                                EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                Log.d(TAG, "interfaceName:CheckPayPassword");
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // Transport failure and a setup exception both post null.
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 包红包
     * @param eventCode
     * @param userid
     * @param bonustype  红包类型
     * @param bonusname
     * @param bonusmoney
     * @param bonuscnt
     * @param targetid
     */
    public static void createBonus(final long eventCode, long userid, int bonustype, String bonusname, float bonusmoney, int bonuscnt, long targetid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//CreateBonus";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // bonustype is an int sent as decimal text.
            map.put("bonustype", String.valueOf(bonustype));
            map.put("bonusname", String.valueOf(bonusname));
            // bonusmoney is a float converted with String.valueOf, so 5f goes out as "5.0" and
            // 0.1f as "0.1". The server receives the float's shortest decimal form, not a fixed
            // number of decimals.
            map.put("bonusmoney", String.valueOf(bonusmoney));
            // bonuscnt is sent as plain decimal text; nothing here checks that it is positive or
            // fits the amount.
            map.put("bonuscnt", String.valueOf(bonuscnt));
            map.put("targetid", String.valueOf(targetid));
            encryptURL(map, "CreateBonus");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final CreateBonusBean bean = JsonUtils.decode(json, CreateBonusBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Success posts the whole CreateBonusBean. Whatever id the
                                    // server assigns to the new item is read from that bean by the
                                    // subscriber.
                                    EventCache.bus.post(new MsgBean(eventCode, bean));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:CreateBonus");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取红包情况
     */
    public static void getBonusInfo(final long eventCode, long bonusid, long userid, long groupid)  {

        try {
            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBonusInfo";
            RequestParams map = new RequestParams();
            // bonusid is put first here, while most methods start with userid. The order in which
            // params are put has no effect on the checks in this class.
            map.put("bonusid", String.valueOf(bonusid));
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            encryptURL(map, "GetBonusInfo");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetBonusInfoBean bean = JsonUtils.decode(json, GetBonusInfoBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // The details come back as a list of GetBonusInfo entries,
                                    // posted unchanged.
                                    List<GetBonusInfo> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetBonusInfo");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 拆红包
     */
    public static void getBonus(final long eventCode, long userid, long bonusid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetBonus";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // Only the caller and the bonus id are sent.
            map.put("bonusid", String.valueOf(bonusid));
            encryptURL(map, "GetBonus");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetBonusBean bean = JsonUtils.decode(json, GetBonusBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // Success posts the whole GetBonusBean, so any amount or
                                    // status the server reports travels with it.
                                    EventCache.bus.post(new MsgBean(eventCode, bean));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetBonus");
                                } else {
                                    // Every other non-session code posts null, so the server's
                                    // reason is visible only in the log.
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 聊天文件上传
     * @param eventCode
     * @param file
     */
    public static void chatUploadFile(final long eventCode, File file) {

        try {

            // This endpoint is on a different host and port from all the other calls, and no
            // encryptURL is applied: the map holds only the file.
            String urlString = "http://203.0.113.11:8080/BangBangChatUpload/servlet/fileServlet";
            RequestParams map = new RequestParams();
            // Putting a File into RequestParams makes the request a multipart upload.
            map.put("file", file);
            // A null file throws no later than at this getPath call. The catch below then posts
            // MsgBean(eventCode, null) without the path.
            Log.e("test", "@@@@@ file " + file.getPath());
            AsyncHttpUtil.post(urlString, map,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            // The raw response text is posted unchanged. Parsing it, and spotting
                            // any server-side error inside it, is left to the subscriber;
                            // sessionid is never touched on this path.
                            EventCache.bus.post(new MsgBean(eventCode, response));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // Failure uses the three-argument MsgBean, which carries the local
                            // file path, so a subscriber can tell which file failed. The anonymous
                            // handler can read file because the parameter is never reassigned.
                            EventCache.bus.post(new MsgBean(eventCode, null, file.getPath()));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            // Setup exceptions use the two-argument form, so that payload carries no path, unlike
            // the failure callback above.
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 设置是否免打扰
     * @param eventCode
     * @param userid
     * @param targetid
     * @param type
     * @param proctype
     */
    public static void disturbSetting(final long eventCode, long userid, long targetid, byte type, byte proctype) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//DisturbSetting";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("targetid", String.valueOf(targetid));
            // type and proctype are bytes sent as signed decimal text, for example (byte) 1 as
            // "1".
            map.put("type", String.valueOf(type));
            map.put("proctype", String.valueOf(proctype));
            encryptURL(map, "DisturbSetting");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final DisturbSettingBean bean = JsonUtils.decode(json, DisturbSettingBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // true on success; the new setting itself is not echoed back,
                                    // and queryDisturbSetting reads it back.
                                    EventCache.bus.post(new MsgBean(eventCode, true));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:DisturbSetting");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, false));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, false));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, false));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, false));
        }
    }

    /**
     * 查询是否免打扰
     * @param eventCode
     * @param userid
     */
    public static void queryDisturbSetting(final long eventCode, long userid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//QueryDisturbSetting";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // Only the caller's id is sent; the server returns the caller's settings in one bean.
            encryptURL(map, "QueryDisturbSetting");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final QueryDisturbSettingBean bean = JsonUtils.decode(json, QueryDisturbSettingBean.class);
                            if (bean != null) {
                                // There is no success branch: for every code except the session
                                // codes the whole QueryDisturbSettingBean is posted, including
                                // server errors, so the subscriber must check errCode before using
                                // its fields.
                                if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:QueryDisturbSetting");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, bean));
                                }
                            } else {
                                // A null payload appears only for undecodable replies, transport
                                // failures and setup exceptions.
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 添加好友验证设置
     * @param eventCode
     * @param userid
     * @param proctype
     */
    public static void friendVerifySetting(final long eventCode, long userid, byte proctype) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//FriendVerifySetting";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            // proctype is a byte sent as its signed decimal text.
            map.put("proctype", String.valueOf(proctype));
            encryptURL(map, "FriendVerifySetting");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final FriendVerifySettingBean bean = JsonUtils.decode(json, FriendVerifySettingBean.class);
                            if (bean != null) {
                                // As in addFriend, there is no success branch. Any non-session
                                // code is posted as the raw int errCode, and -1 marks the paths
                                // where no reply was decoded.
                                if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:FriendVerifySetting");
                                } else {
                                    // The subscriber compares this int with Constant.SUCCESS
                                    // itself.
                                    EventCache.bus.post(new MsgBean(eventCode, bean.getErrCode()));
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, -1));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, -1));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }

    /**
     * 获取添加好友设置
     * @param eventCode
     * @param userid
     */
    public static void getFriendVerifySetting(final long eventCode, long userid) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetFriendVerifySetting";
            RequestParams map = new RequestParams();
            // Only the caller's id is sent.
            map.put("userid", String.valueOf(userid));
            encryptURL(map, "GetFriendVerifySetting");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetFriendVerifySettingBean bean = JsonUtils.decode(json, GetFriendVerifySettingBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // The entries are GetFriendVerifySetting beans from the
                                    // service bean package, not the chat one. The posted payload
                                    // is a list even though it describes a single setting.
                                    List<GetFriendVerifySetting> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetFriendVerifySetting");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取服务号列表
     * @param eventCode
     */
    public static void getServiceList(final long eventCode) {

        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetServiceList";
            RequestParams map = new RequestParams();
            // No params are put before encryptURL, so the request carries only what encryptURL
            // itself adds to the map, if anything.
            encryptURL(map, "GetServiceList");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetServiceListBean bean = JsonUtils.decode(json, GetServiceListBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    // The service accounts come back as GetServiceList entries,
                                    // posted unchanged.
                                    List<GetServiceList> list = bean.getDatalist();
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetFriendVerifySetting");
                                } else {
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }

    /**
     * 获取群信息，并在首条结果上记下 timeid
     * @param eventCode
     * @param userid
     * @param groupid
     * @param timeid
     */
    public static void getGroupInfo(final long eventCode, long userid, long groupid, String timeid) {

        // Same request as the three-argument getGroupInfo, plus a timeid that never leaves the
        // client.
        try {

            String urlString = "http://203.0.113.10:8180/BangBangService/webservice//GetGroupInfo";
            RequestParams map = new RequestParams();
            map.put("userid", String.valueOf(userid));
            map.put("groupid", String.valueOf(groupid));
            // timeid is not added to the map. It is held only by the anonymous handler and
            // attached to the result once the reply arrives.
            encryptURL(map, "GetGroupInfo");
            AsyncHttpUtil.post(urlString, map,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            String json = response.toString();
                            final GetGroupInfoBean bean = JsonUtils.decode(json, GetGroupInfoBean.class);
                            if (bean != null) {
                                if (bean.getErrCode() == Constant.SUCCESS) {
                                    List<GetGroupInfo> list = bean.getDatalist();
                                    // This guard skips tagging for a null or empty list, which is
                                    // still posted as it came. Only index 0 is tagged; later
                                    // entries are not touched.
                                    if (list != null && !list.isEmpty()) {
                                        // Writes the caller's timeid straight into the public
                                        // field of the first entry, so it travels inside the
                                        // posted list. Subscribers can then match the reply to the
                                        // call that carried that timeid.
                                        list.get(0).timeid = timeid;
                                    }
                                    EventCache.bus.post(new MsgBean(eventCode, list));
                                } else if (bean.getErrCode() == 501 || bean.getErrCode() == 502 || bean.getErrCode() == 503) {
                                    EventCache.bus.post(new ErrorMsgBean(eventCode, bean.getErrCode()));
                                    AdapterAsync.sessionid = String.valueOf(bean.getErrCode());
                                    Log.d(TAG, "interfaceName:GetGroupInfo");
                                } else {
                                    // Failure payloads match the other overload: null for server
                                    // errors, undecodable replies and transport failures, so no
                                    // timeid is returned on those paths.
                                    EventCache.bus.post(new MsgBean(eventCode, null));
                                    Log.d(TAG, "errCode:" + bean.getErrCode() + " errMsg:" + bean.getErrMsg());
                                }
                            } else {
                                EventCache.bus.post(new MsgBean(eventCode, null));
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            EventCache.bus.post(new MsgBean(eventCode, null));
                            error.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            EventCache.bus.post(new MsgBean(eventCode, null));
        }
    }
}
