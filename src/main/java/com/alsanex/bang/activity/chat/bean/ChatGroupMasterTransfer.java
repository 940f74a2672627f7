/*
 * Lets the current group master hand the role to another member. onCreate reads the group from the
 * "getGroupInfo" extra, takes the master out of the member list and remembers their id, then gives
 * the rest to GroupMasterTransferAdapter together with the completion button. The member chosen
 * arrives as a "userIdNew" tools MsgBean event. The completion button opens a confirmation dialog
 * whose confirm view calls ChatAdapterAsync.changeMaster, and the reply comes back through onEvent
 * as a CHAT_MASTER_TRANSFER reqadapter MsgBean, which broadcasts the change and closes the screen.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.adapter.GroupMasterTransferAdapter;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.Constant;

import java.util.List;

public class ChatGroupMasterTransfer extends BaseActivity implements View.OnClickListener{
	private ListView listview_recentchat;
	private Context mContext;
	private List<GetGroupInfoUserList> userlist;
	private GroupMasterTransferAdapter groupMasterTransferAdapter;
	/**
	 * groupId comes from the extra, userid is the current master's id found in the member list,
	 * and newUserid is the member from the latest "userIdNew" event, 0 until one arrives.
	 */
	private long groupId,userid,newUserid;
	private TextView transferComplete;
	private GetGroupInfo getGroupInfo;//查看群信息返回的组的全部信息
	private String userName;
	/**
	 * Rebuilt on every showTransmitDialog call; onClick dismisses whichever instance is current.
	 */
	private AlertDialog dlg;
	private RelativeLayout remove_relativelayout;
	private RelativeLayout sure_relativelayout;

	private void initView() {
		listview_recentchat = (ListView) findViewById(R.id.listview_recentchat);
		transferComplete = (TextView) findViewById(R.id.transfercomplete);
		// Starts disabled and dimmed (alpha 0x50 in the #AARRGGBB string); this class never
		// re-enables it, but the view is handed to the adapter.
		transferComplete.setEnabled(false);
		transferComplete.setTextColor(Color.parseColor("#50ffffff"));

	}

	private void setListener() {
		transferComplete.setOnClickListener(this);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chat_groupmastertransfer);

		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// API 19 and above get the immersive title treatment; older devices hide the title bar
		// instead.
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		}

		mContext = this;
		initView();
		setListener();
		getGroupInfo = (GetGroupInfo) getIntent().getSerializableExtra("getGroupInfo");
		groupId = getGroupInfo.getGroupid();
		userlist = getGroupInfo.getUserlist();
		// Scans for the first member with is_master 1, records their id as the sender, and drops
		// them so they can't be picked; breaking right after remove keeps the index valid.
		// Example: [A(0), B(1), C(0)] gives userid = B and the list [A, C].
		for(int i=0;i<userlist.size();i++){
			byte is_master = userlist.get(i).getIs_master();
			if(is_master==1){
				userid = userlist.get(i).getUserid();
				userlist.remove(i);
				break;
			}
		}

		groupMasterTransferAdapter = new GroupMasterTransferAdapter(mContext,userlist,transferComplete);
		listview_recentchat.setAdapter(groupMasterTransferAdapter);
	}

	/**
	 * 接收返回的数据
	 */
	@Override
	public void onEvent(MsgBean msb) {
		super.onEvent(msb);
		// Only transfer replies with a non-null payload are handled, and that payload is a Boolean
		// success flag.
		if (msb.getEventCode() == Constant.CHAT_MASTER_TRANSFER && msb.getData() != null) {
			boolean flag = (Boolean) msb.getData();
			if (flag) {
				Utils.toastMessage(mContext,"群主转让成功");
				// On success, the main bus gets "transferToChangeState" with the new master's name
				// and id, and the chat bus gets "refresh_group".
				com.alsanex.bang.tools.MsgBean bean = new com.alsanex.bang.tools.MsgBean();
				bean.setMsg("transferToChangeState");
				bean.setUserName(userName);
				bean.setNewUserid(newUserid);
				EventCache.bus.post(bean);
				com.alsanex.bang.tools.MsgBean beans = new com.alsanex.bang.tools.MsgBean();
				beans.setMsg("refresh_group");
				EventCache.chat.post(beans);
				finish();
				finish();
			} else {
				Utils.toastMessage(mContext,"群主转让失败");
				finish();
			}
		}
	}

	@Override
	public void onEvent(com.alsanex.bang.tools.MsgBean msb) {
		super.onEvent(msb);
		// Each selection overwrites the previous one, so the last member picked is the one sent.
		if (msb.getMsg().equals("userIdNew") ) {
			newUserid = msb.getId();
			userName = msb.getUserName();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.transfercomplete:
				showTransmitDialog();
				break;
			case R.id.remove_relativelayout:
				dlg.dismiss();
				break;
			case R.id.sure_relativelayout:
				// Sends the old master, the group and the chosen member; the dialog closes at once
				// and the result comes later through onEvent.
				ChatAdapterAsync.changeMaster(Constant.CHAT_MASTER_TRANSFER, userid,groupId,newUserid);
				dlg.dismiss();
				break;
		}
	}


	public void showTransmitDialog() {
		// The custom layout is set after show(), since AlertDialog installs its own content when
		// first shown; both views are then looked up in that window and routed to this activity's
		// onClick.
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.chat_transfer_alert_dialog);
		remove_relativelayout = (RelativeLayout) window.findViewById(R.id.remove_relativelayout);
		sure_relativelayout = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);
		remove_relativelayout.setOnClickListener(this);
		sure_relativelayout.setOnClickListener(this);
	}



}
