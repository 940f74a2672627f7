/*
 * Shows a group's details from a GetGroupInfo passed in the intent and lets the user join it.
 * onCreate reads the serialized object from the extra getGroupInfoCodes and collects one avatar
 * URL per member. initView then fills in the name, the member count, a grid of one to five avatars
 * and how many members are friends. The join button sends an addToGroup request tagged with
 * Constant.addToGroupType. onEvent matches that code, closes the progress dialog, and either opens
 * the group chat or shows why joining failed.
 */
package com.alsanex.bang.activity.qrcode.qrcodeactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.AddToGroupBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.List;

public class AddGroupCodeActivity extends BaseActivity implements View.OnClickListener{
	private TextView txt_groupname;
	private TextView textView2;
	private Button button1;
	private RelativeLayout relativelayout_back;
	private GetGroupInfo getGroupInfo;
	private List<GetGroupInfoUserList> userlist;
	private long groupId;
	private RelativeLayout re_avatar_group1;
	private RelativeLayout re_avatar_group2;
	private RelativeLayout re_avatar_group3;
	private RelativeLayout re_avatar_group4;
	private RelativeLayout re_avatar_group5;
	private ImageView iv_avatar_group1;
	private ImageView iv_avatar_group2_1;
	private ImageView iv_avatar_group2_2;
	private ImageView iv_avatar_group3_1;
	private ImageView iv_avatar_group3_2;
	private ImageView iv_avatar_group3_3;
	private ImageView iv_avatar_group4_1;
	private ImageView iv_avatar_group4_2;
	private ImageView iv_avatar_group4_3;
	private ImageView iv_avatar_group4_4;
	private ImageView iv_avatar_group5_1;
	private ImageView iv_avatar_group5_2;
	private ImageView iv_avatar_group5_3;
	private ImageView iv_avatar_group5_4;
	private ImageView iv_avatar_group5_5;
	private String [] userArray;
	private TextView textView3;
	/**
	 * Counts members whose friend_flag is 1. initView adds to this field rather than a local, so
	 * the total is only correct when initView runs once.
	 */
	private int count = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
		setContentView(R.layout.addgroupcode_activity);	
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// API 19 and above gets the immersive title layout; older versions hide the title bar
		// instead.
		if(Build.VERSION.SDK_INT>=19){
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		}
		getGroupInfo = (GetGroupInfo)getIntent().getExtras().getSerializable("getGroupInfoCodes");
		if(getGroupInfo!=null){
			List<GetGroupInfoUserList> userlist = getGroupInfo.getUserlist();
			// One avatar_high URL per member, kept in list order; initView shows at most the first
			// five.
			String[]  userHaed = new String[userlist.size()];
			for(int i=0;i<userlist.size();i++){
				userHaed[i] = userlist.get(i).getAvatar_high();
			}
			userArray = userHaed;
		}

		// The member list feeds the count, the name and the friend summary in initView, and
		// groupId is the id the join request sends.
		userlist = getGroupInfo.getUserlist();
		groupId = getGroupInfo.getGroupid();
		initView();
	}
	/**
	 * Loads the image at data into iv using the shared imageLoader with the chat display options.
	 */
	private void getInternetBitmap(String data,ImageView iv) {		
		Instance.imageLoader.displayImage(data, iv, Instance.chatoptions);
	}
	private void initView() {	
		txt_groupname = (TextView) findViewById(R.id.txt_groupname);
		textView2 = (TextView) findViewById(R.id.textView2);
		button1 = (Button) findViewById(R.id.button1);
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		textView3 = (TextView) findViewById(R.id.textView3);
		relativelayout_back.setOnClickListener(this);
		button1.setOnClickListener(this);
		textView2.setText("共"+userlist.size()+"人");
		String gn = getGroupInfo.getGroupname();
		// A null name shows 群 (group). An empty name is built from at most the first two
		// nicknames, each followed by 、, and ends with "...". For example, members Ann, Ben and
		// Cat give "Ann、Ben、...", and a lone Ann gives "Ann、...".
		if(gn!=null){
			if(gn.equals("")){
				String strName="";
				if(userlist.size()<=2){
				for(int j=0;j<userlist.size();j++){
					strName = strName+userlist.get(j).getNickname()+"、";
					if(j==2){
						strName = strName + userlist.get(j).getNickname();
					}
				}
				txt_groupname.setText(strName+"...");
				}else{
					for(int i=0;i<2;i++){
						strName = strName+userlist.get(i).getNickname()+"、";	
						if(i==2){
							strName = strName + userlist.get(i).getNickname();
						}
					}
					txt_groupname.setText(strName+"...");
				}
			}else{
				txt_groupname.setText(gn);
			}
		}else{
			txt_groupname.setText("群");

		}
		// The avatar count picks one of five layouts: exactly that many images for one to four
		// members, and the first five for five or more. With zero members, every layout keeps its
		// inflated visibility.
		if(userArray!=null){
			int length = userArray.length;
			re_avatar_group1 = (RelativeLayout) findViewById(R.id.re_avatar_group1);
			re_avatar_group2 = (RelativeLayout) findViewById(R.id.re_avatar_group2);
			re_avatar_group3 = (RelativeLayout) findViewById(R.id.re_avatar_group3);
			re_avatar_group4 = (RelativeLayout) findViewById(R.id.re_avatar_group4);
			re_avatar_group5 = (RelativeLayout) findViewById(R.id.re_avatar_group5);
			switch (length) {
			case 0:
				break;
			case 1:
				iv_avatar_group1 = (ImageView) findViewById(R.id.iv_avatar_group1);
				re_avatar_group1.setVisibility(View.VISIBLE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group1);
				break;
			case 2:
				iv_avatar_group2_1 = (ImageView) findViewById(R.id.iv_avatar_group2_1);
				iv_avatar_group2_2 = (ImageView) findViewById(R.id.iv_avatar_group2_2);
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.VISIBLE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group2_1);
				getInternetBitmap(userArray[1], iv_avatar_group2_2);
				break;
			case 3:
				iv_avatar_group3_1 = (ImageView) findViewById(R.id.iv_avatar_group3_1);
				iv_avatar_group3_2 = (ImageView) findViewById(R.id.iv_avatar_group3_2);
				iv_avatar_group3_3 = (ImageView) findViewById(R.id.iv_avatar_group3_3);			
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.VISIBLE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group3_1);
				getInternetBitmap(userArray[1], iv_avatar_group3_2);
				getInternetBitmap(userArray[2], iv_avatar_group3_3);
				break;
			case 4:
				iv_avatar_group4_1 = (ImageView) findViewById(R.id.iv_avatar_group4_1);
				iv_avatar_group4_2 = (ImageView) findViewById(R.id.iv_avatar_group4_2);
				iv_avatar_group4_3 = (ImageView) findViewById(R.id.iv_avatar_group4_3);
				iv_avatar_group4_4 = (ImageView) findViewById(R.id.iv_avatar_group4_4);	
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.VISIBLE);
				re_avatar_group5.setVisibility(View.GONE);
				getInternetBitmap(userArray[0], iv_avatar_group4_1);
				getInternetBitmap(userArray[1], iv_avatar_group4_2);
				getInternetBitmap(userArray[2], iv_avatar_group4_3);
				getInternetBitmap(userArray[3], iv_avatar_group4_4);
				break;		
			default:
				iv_avatar_group5_1 = (ImageView) findViewById(R.id.iv_avatar_group5_1);
				iv_avatar_group5_2 = (ImageView) findViewById(R.id.iv_avatar_group5_2);
				iv_avatar_group5_3 = (ImageView) findViewById(R.id.iv_avatar_group5_3);
				iv_avatar_group5_4 = (ImageView) findViewById(R.id.iv_avatar_group5_4);
				iv_avatar_group5_5 = (ImageView) findViewById(R.id.iv_avatar_group5_5);			
				re_avatar_group1.setVisibility(View.GONE);
				re_avatar_group2.setVisibility(View.GONE);
				re_avatar_group3.setVisibility(View.GONE);
				re_avatar_group4.setVisibility(View.GONE);
				re_avatar_group5.setVisibility(View.VISIBLE);
				getInternetBitmap(userArray[0], iv_avatar_group5_1);
				getInternetBitmap(userArray[1], iv_avatar_group5_2);
				getInternetBitmap(userArray[2], iv_avatar_group5_3);
				getInternetBitmap(userArray[3], iv_avatar_group5_4);
				getInternetBitmap(userArray[4], iv_avatar_group5_5);
				break;
			}
		}
		// name keeps the first friend's nickname and count the total. For example, friends Ann and
		// Cat give 您的好友 用户Ann等2人也在此群中 (your friend Ann and 2 in all are in this group); with no
		// friends, the text says none are in this group.
		String name ="";
		for(int i=0;i<userlist.size();i++){
			if(userlist.get(i).getFriend_flag()==1){
				count++;
				if(count==1){
					name = userlist.get(i).getNickname();
				}
			}
		}
		if(count>0){
			textView3.setText("您的好友 用户"+name+"等"+count+"人也在此群中");
		}else{
			textView3.setText("该群里面没有你的好友");
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.button1:
			Utils.showProgressDialog(AddGroupCodeActivity.this);
			// addToGroupType tags the request. The reply comes back through onEvent, which also closes this
			// progress dialog.
			ChatAdapterAsync.addToGroup(Constant.addToGroupType, Constant.userid, groupId);
			break;
		}

	}
	@Override
	public void onEvent(MsgBean msb) {
		// Only the reply to the join request is handled; events with other codes are ignored.
		if (msb.getEventCode() == Constant.addToGroupType) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				AddToGroupBean bean = (AddToGroupBean) msb.getData();
				// Success opens ChatSendActivity for this group with send_add_group set to true,
				// then closes this screen. Going by the messages shown, code 95 means no
				// permission to join and 96 means already a member; any other code reports a
				// failure. Each of these cases finishes the screen.
				if(bean.getErrCode()==Constant.SUCCESS){
					Utils.toastMessage(getApplicationContext(), "加群成功");		
					Intent intent = new Intent(AddGroupCodeActivity.this, ChatSendActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("groupid", groupId);
					bundle.putBoolean("send_add_group", true);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}else if(bean.getErrCode()==95){
					Utils.toastMessage(getApplicationContext(), "您暂时无权加入该群");
					finish();
				}else if(bean.getErrCode()==96){
					Utils.toastMessage(getApplicationContext(), "您已加入过该群组");
					finish();
				}else{
					Utils.toastMessage(getApplicationContext(), "加群失败");
					finish();
				}
			}else{
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		}	

	}

}
