package com.alsanex.bang.reqadapter.mine;

import android.util.Log;

import com.alsanex.bang.reqadapter.AdapterAsync;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.reqadapter.ErrorMsgBean;
import com.alsanex.bang.reqadapter.JsonUtils;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.bean.ApplyWithdrawMoneyBean;
import com.alsanex.bang.reqadapter.mine.bean.CheckWithdrawMoneyRecordBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteBankCardsBean;
import com.alsanex.bang.reqadapter.mine.bean.DeleteFavoriteBean;
import com.alsanex.bang.reqadapter.mine.bean.GetAppVersionBean;
import com.alsanex.bang.reqadapter.mine.bean.GetFavoriteListBean;
import com.alsanex.bang.reqadapter.mine.bean.GetTransactionDetailByIDBean;
import com.alsanex.bang.reqadapter.mine.bean.GetTransactionRecordBean;
import com.alsanex.bang.reqadapter.mine.bean.GetUserBankListBean;
import com.alsanex.bang.reqadapter.mine.bean.PurseTopUpBean;
import com.alsanex.bang.reqadapter.mine.bean.VerifyIdentityBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetAppVersion;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetFavoriteList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionRecord;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetUserBankList;
import com.alsanex.bang.tools.EventCache;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

/**
 * Async request methods for the mine features: top-up, bank cards, withdrawals,
 * identity checks, transaction lookups, favorites and app version, each posting
 * its result to the event bus.
 */
public class MineAdapterAsync extends AdapterAsync{
    private static String TAG = "aa";
    
    /**
     *充值
     */
    public static void purseTopUp(final long eventCode,final long userid,final double price) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//PurseTopUp";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("price", String.valueOf(price));
			encryptURL(params,"PurseTopUp");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	PurseTopUpBean returnData = JsonUtils.decode(jsonStr, PurseTopUpBean.class);
                	if(returnData!=null){
                	if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                		EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                		sessionid =String.valueOf(returnData.getErrCode()) ;
            			Log.d(TAG, "interfaceName:PurseTopUp");
                	}else{
                		EventCache.bus.post(new MsgBean(eventCode, returnData));}}
                	else{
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
     * 获取绑定银行卡列表
     */
    public static void getUserBankList(final long eventCode,final long userid) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetUserBankList";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			encryptURL(params,"GetUserBankList");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetUserBankListBean returnData = JsonUtils.decode(jsonStr, GetUserBankListBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == 0) {
                			List<GetUserBankList> datalist = returnData.getDatalist();
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetUserBankList");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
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
     * 检测可提现额度
     */
    public static void checkWithdrawMoneyRecord(final long eventCode,final long userid) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//CheckWithdrawMoneyRecord";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			encryptURL(params,"CheckWithdrawMoneyRecord");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	CheckWithdrawMoneyRecordBean returnData = JsonUtils.decode(jsonStr, CheckWithdrawMoneyRecordBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                            EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                            sessionid =String.valueOf(returnData.getErrCode()) ;
                            Log.d(TAG, "interfaceName:CheckWithdrawMoneyRecord");
                        }else{
                            EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode(), returnData.getErrMsg()));
                        }
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }

    
    
    
    /**
     * 提现申请
     */
    public static void applyWithdrawMoney(final long eventCode,final long userid,final String bankname,final String bankno,final String name,final double price,
    		final byte savecard,final String password) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//ApplyWithdrawMoney";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("bankname", bankname);
			params.put("bankno", bankno);
			params.put("name", name);
			params.put("price", String.valueOf(price));
			params.put("savecard", String.valueOf(savecard));
			params.put("password", password);
			encryptURL(params,"ApplyWithdrawMoney");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	ApplyWithdrawMoneyBean returnData = JsonUtils.decode(jsonStr, ApplyWithdrawMoneyBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:ApplyWithdrawMoney");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode()));
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }
    
    
    
    /**
     * 删除银行卡
     */
    public static void deleteBankCards(final long eventCode,final long userid,final String bankids) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//DeleteBankCards";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("bankids", bankids);
			encryptURL(params,"DeleteBankCards");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	DeleteBankCardsBean returnData = JsonUtils.decode(jsonStr, DeleteBankCardsBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:DeleteBankCards");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode()));
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }
    
    
    
    /**
     * 验证身份
     */
    public static void verifyIdentity(final long eventCode,final long userid,final String idnumber,final String username) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//VerifyIdentity";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("idnumber", idnumber);
			params.put("username", username);
			encryptURL(params,"VerifyIdentity");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	VerifyIdentityBean returnData = JsonUtils.decode(jsonStr, VerifyIdentityBean.class);
                	if(returnData!=null){
                		if(returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503){
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:VerifyIdentity");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, returnData.getErrCode()));
                		}
                	}else{
                    	EventCache.bus.post(new MsgBean(eventCode, -1));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {
                    EventCache.bus.post(new MsgBean(eventCode, -1));
                    throwable.printStackTrace();
                }
                
            });
        } catch (Exception e) {
        	EventCache.bus.post(new MsgBean(eventCode, -1));
        }
    }
    
    
    
    /**
     * 获取交易记录
     */
    public static void getTransactionRecord(final long eventCode,final long userid,final int page,final int amount) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetTransactionRecord";
            RequestParams params = new RequestParams();
            params.put("userid", String.valueOf(userid));
			params.put("page", String.valueOf(page));
			params.put("amount", String.valueOf(amount));
			encryptURL(params,"GetTransactionRecord");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetTransactionRecordBean returnData = JsonUtils.decode(jsonStr, GetTransactionRecordBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == 0) {
                			List<GetTransactionRecord> datalist = returnData.getDatalist();
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetTransactionRecord");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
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
     * 获取钱包交易记录详情
     */
    public static void getTransactionDetailByID(final long eventCode,final long transactionid) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetTransactionDetailByID";
            RequestParams params = new RequestParams();
            params.put("transactionid", String.valueOf(transactionid));
			encryptURL(params,"GetTransactionDetailByID");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetTransactionDetailByIDBean returnData = JsonUtils.decode(jsonStr, GetTransactionDetailByIDBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == 0) {
                			List<GetTransactionDetailByID> datalist = returnData.getDatalist();
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetTransactionDetailByID");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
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
     * 获取收藏列表
     */
    public static void getFavoriteList(final long eventCode,final long userrid,final String keyword,final byte type) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetFavoriteList";
            RequestParams params = new RequestParams();
            params.put("userrid", String.valueOf(userrid));
			params.put("keyword", keyword);
			params.put("type", String.valueOf(type));
			encryptURL(params,"GetFavoriteList");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetFavoriteListBean returnData = JsonUtils.decode(jsonStr, GetFavoriteListBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == 0) {
                			List<GetFavoriteList> datalist = returnData.getDatalist();
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetFavoriteList");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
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
     * 删除收藏
     */
    public static void deleteFavorite(final long eventCode,final long userrid,final String favoriteids) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//DeleteFavorite";
            RequestParams params = new RequestParams();
            params.put("userrid", String.valueOf(userrid));
			params.put("favoriteids", favoriteids);
			encryptURL(params,"DeleteFavorite");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	DeleteFavoriteBean returnData = JsonUtils.decode(jsonStr, DeleteFavoriteBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == 0) {
                			EventCache.bus.post(new MsgBean(eventCode, true));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:DeleteFavorite");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, false));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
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
    
    
    
    public static void GetAppVersion(final long eventCode) {
        try {
            String url = "http://203.0.113.10:8180/BangBangService/webservice//GetAppVersion";
            RequestParams params = new RequestParams();
            encryptURL(params,"GetAppVersion");
            AsyncHttpUtil.post(url, params,new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                	String jsonStr = response.toString();
                	GetAppVersionBean returnData = JsonUtils.decode(jsonStr, GetAppVersionBean.class);
                	if(returnData!=null){
                		if (returnData.getErrCode() == 0) {
                			List<GetAppVersion> datalist = returnData.getDatalist();
                			EventCache.bus.post(new MsgBean(eventCode, datalist));
                		} else if (returnData.getErrCode()==501||returnData.getErrCode()==502||returnData.getErrCode()==503) {
                			EventCache.bus.post(new ErrorMsgBean(eventCode,returnData.getErrCode()));
                			sessionid =String.valueOf(returnData.getErrCode()) ;
                			Log.d(TAG, "interfaceName:GetAppVersion");
                		}else{
                			EventCache.bus.post(new MsgBean(eventCode, null));
                			Log.d(TAG, "errCode:" + returnData.getErrCode() + " errMsg:" + returnData.getErrMsg());
                		}
                	}else{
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
