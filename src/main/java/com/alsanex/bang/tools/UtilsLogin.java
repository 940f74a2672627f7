/*
 * Restores a saved login at startup from four SharedPreferences stores: phone and password,
 * WeChat, QQ and Weibo. The stores are checked in that order, and only the first one that holds an
 * identity triggers a login call. Missing keys read as empty strings, so if nothing is saved, no
 * request is sent.
 */
package com.alsanex.bang.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;

public class UtilsLogin {
	public static void initLogin(final Context context){
		SharedPreferences sp = context.getSharedPreferences(
				"login", 0	);
		String phone = sp.getString("phone", "");
		String password = sp.getString("password", "");
		String pwdtmp = password;
		//微信登录
		SharedPreferences wx_sp_save = context.getSharedPreferences("wx_login_save",
				0);
		String wx_openid=wx_sp_save.getString("WX_openid", "");
		String wx_piclow=wx_sp_save.getString("WX_piclow", "");
		String wx_pichigh=wx_sp_save.getString("WX_pichigh", "");
		String wx_nickname=wx_sp_save.getString("WX_nickname", "");
		wx_sp_save.getString("WX_refresh_token", "");
		
		//QQ登录
		SharedPreferences qq_sp = context.getSharedPreferences(
				"qq_login_save", 0	);
		String openid=qq_sp.getString("qq_openid", "");
		String qq_low=qq_sp.getString("low", "");
		String qq_high=qq_sp.getString("high", "");
		
		//微博登录
		SharedPreferences wb_sp = context.getSharedPreferences("wb_login_save",
				0);
		String uID=wb_sp.getString("wb_openid", "");
		String wb_name=wb_sp.getString("wb_name", "");
		String wb_low=wb_sp.getString("wb_low", "");
		String wb_high=wb_sp.getString("wb_high", "");
		
		// Both the phone and the password must be non-empty. The password is stored encoded and is
		// decoded just before it is sent.
		if (!phone.equals("") && !password.equals("")) {
			password = Encryption.deCode(pwdtmp);	
			MineAdapterAsync.userLogin(Constant.USERLOGIN, phone, password,Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM);
		}
		//判断微信是否登录
		else if (!TextUtils.isEmpty(wx_openid)) {
				// Sends type code 1 with the WeChat openid, avatar URLs and nickname.
				MineAdapterAsync
						.thridPartyLogin(Constant.THRIDPARTYLOGIN, (byte)1, wx_openid,wx_piclow,wx_pichigh,Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM, wx_nickname);
				
	
		}
		
		//判断QQ是否登录
		else if (!TextUtils.isEmpty(openid)) {
					// Sends type code 3 for QQ, with an empty nickname because none is stored for
					// QQ.
					MineAdapterAsync
							.thridPartyLogin(Constant.THRIDPARTYLOGIN, (byte)3, openid,qq_low,qq_high,Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM,"");
					
		
		}
		//判断新浪微博是否登录
		else if(!TextUtils.isEmpty(uID)){
			// Sends type code 2 with the Weibo uid, avatars and the stored name.
			MineAdapterAsync
			.thridPartyLogin(Constant.THRIDPARTYLOGIN, (byte)2, uID,wb_low,wb_high,Constant.BaiDuT_userid, Constant.BaiDuT_channelid, Constant.PLATFROM,wb_name);
			
		}
	}
}
