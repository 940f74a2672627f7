/*
 * Joins the conference room of every id it draws from a shared GroupBean through the XMPP service;
 * several threads can drain one GroupBean because each id is handed to one caller. The loop ends
 * when getElement returns 0.
 */
package com.alsanex.bang.activity.chat.group;

import android.content.Context;
import android.util.Log;

import com.alsanex.bang.service.XXMPService;

public class JoinGroupThread extends Thread{
	private XXMPService mXxService;
	private GroupBean groupBean;
	private Context context;
	
	public JoinGroupThread(Context context,GroupBean groupBean,XXMPService mXxService){
		this.context = context;
		this.groupBean = groupBean;
		this.mXxService = mXxService;
	}
	@Override
	public void run() {
		long id = groupBean.getElement();
		joinroom(id);
		while(id != 0){
			
			Log.i("bird",Thread.currentThread().getName()+",  "+id);
			id = groupBean.getElement();
			joinroom(id);
		}
	}
	private void joinroom(long id){
		// 0 is the end marker, so nothing is joined for it.
		if(id != 0){
			try {
				mXxService.joinMultiUserChat(id + "@conference.qq",false);
				
				Log.i("bird",id + "加群成功");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
