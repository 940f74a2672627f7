/*
 * Shows the profile of a user found by search, with an add-friend button and rows leading to that
 * user's repair, housekeeping and transport services. initView reads the SearchUser from the
 * "searchUserList" extra and fills the views, and the avatar is downloaded on a worker thread and
 * handed to the main thread through a Handler. Tapping a merchant row starts a ServiceAdapterAsync
 * detail request, and the add-friend button starts ChatAdapterAsync.addFriend. Replies to both
 * come back through onEvent, keyed by the same event codes: detail results are stored in static
 * Constant lists and their first entry opens ServeDetailActivity; the friend result either closes
 * the screen or opens the invite screen.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUser;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class ChatPersonalInfoAddFriActivity extends BaseActivity implements View.OnClickListener {
	private Context mContext = null;
	private ImageView chatsingle_info_back;
	private Button btn_addfriend = null;
	private ImageView img_head;
	private TextView telphone;
	private TextView nickname;
	private TextView bangbangid;
	private ImageView man,woman;
	private SearchUser su;
	private String nicknameString;
	/**
	 * Compared with Constant.userid to detect the user viewing their own profile.
	 */
	private Long objectid;
	private LinearLayout merchant1;
	private LinearLayout merchant2;
	private LinearLayout merchant3;
	private LinearLayout tel;
	private View merchant_view1;
	private View merchant_view2;
	/**
	 * Id of the viewed user; it is the target of the add-friend request.
	 */
	long targetid;
	private Intent intent = null;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_friend_addfriend);
        mContext = this;
        initView();
        setListener();
    }
    
    /**
     * Written by the download thread and read by bitmapHandler on the main thread.
     */
    private Bitmap bitmap;
    private Handler bitmapHandler;
   
    private void initView() {
    	btn_addfriend = (Button) findViewById(R.id.btn_addfriend);
    	nickname =(TextView) findViewById(R.id.nickname);
    	bangbangid =(TextView) findViewById(R.id.bangbangid);
    	img_head = (ImageView) findViewById(R.id.img_head);
    	telphone = (TextView) findViewById(R.id.telphone);
    	chatsingle_info_back = (ImageView) findViewById(R.id.chatsingle_info_back);
    	merchant1 = (LinearLayout) findViewById(R.id.merchant1);
    	merchant2 = (LinearLayout) findViewById(R.id.merchant2);
    	merchant3 = (LinearLayout) findViewById(R.id.merchant3);
    	merchant_view1 = findViewById(R.id.merchant_view1);
    	merchant_view2 = findViewById(R.id.merchant_view2);
    	tel = (LinearLayout) findViewById(R.id.tel);
    	man = (ImageView) findViewById(R.id.man);
    	woman = (ImageView) findViewById(R.id.woman);
    	Bundle bundleid= new Bundle();
		bundleid=this.getIntent().getExtras();
		su = (SearchUser) bundleid.getSerializable("searchUserList");
		targetid = su.getUserid();
		nicknameString = bundleid.getString("search_contact_name");
		objectid = bundleid.getLong("objectid");
		// On one's own profile the add button is hidden (INVISIBLE, so it keeps its layout space)
		// and the merchant rows stop responding to taps.
		if(objectid==Constant.userid){
			btn_addfriend.setVisibility(View.INVISIBLE);
			merchant1.setEnabled(false);
			merchant2.setEnabled(false);
			merchant3.setEnabled(false);
		}
		nickname.setText(nicknameString);
		bangbangid.setText(su.getBangbangid());
		// With no high-resolution avatar URL a default drawable is set as background; otherwise
		// the image is downloaded into the foreground.
		if (TextUtils.isEmpty(su.getAvatar_high())) {
			img_head.setBackgroundResource(R.drawable.chat_default_head);
		} else {
			setHeadimage(su.getAvatar_high());
		}
		// Each nonzero merchant id makes its row visible, and onClick uses the same id for the
		// detail request.
		if(su.getRepair()!=0)
			merchant1.setVisibility(View.VISIBLE);
		if(su.getHousekeep()!=0)
			merchant2.setVisibility(View.VISIBLE);
		if(su.getTransport()!=0)
			merchant3.setVisibility(View.VISIBLE);
		// The phone row is shown whenever the phone is non-null, even if it is an empty string.
		if(su.getPhone()!=null){
			tel.setVisibility(View.VISIBLE);
		telphone.setText(su.getPhone());
		}
		// Sex 0 shows the male icon and 1 the female icon; any other value leaves both icons as
		// the layout sets them.
		if(su.getSex()==0){
			man.setVisibility(View.VISIBLE);
			woman.setVisibility(View.INVISIBLE);
		}else if(su.getSex()==1){
			man.setVisibility(View.INVISIBLE);
			woman.setVisibility(View.VISIBLE);
		}
		btn_addfriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// black_flag 2 or 3 shows a toast saying the other user has blacklisted you and
				// sends no request; any other value asks the server to add the friend, and the
				// answer arrives as CHAT_CHECK_VERIFY_ORNOT.
				int black_flag = su.getBlack_flag();
				if(black_flag==2||black_flag==3){
					Utils.toastMessage(ChatPersonalInfoAddFriActivity.this, "对方已将您拉入黑名单");
				}else{
					ChatAdapterAsync.addFriend(Constant.CHAT_CHECK_VERIFY_ORNOT, Constant.userid,targetid);
				}		
			}
		});
    }

	public void setListener(){
		chatsingle_info_back.setOnClickListener(this);
		merchant1.setOnClickListener(this);
		merchant2.setOnClickListener(this);
		merchant3.setOnClickListener(this);
	}
    
    /**
     * The Handler is created here, on the main thread, so handleMessage runs where views may be
     * touched. The thread opens the URL after AsyncHttpUtil.rewrite, decodes the stream and always
     * sends the message afterwards. On an exception the trace is printed and the view gets
     * whatever bitmap holds.
     */
    private void setHeadimage(final String avatarUrl){
    	 bitmapHandler = new Handler(){
    			@Override
    			public void handleMessage(Message msg) {
    				// Matches the what code sent by the download thread below.
    				if(msg.what==4386){
    					img_head.setImageBitmap(bitmap);
    				}
    			}
    	 };
    	 new Thread(){
    		 public void run() {
    				try {
    					URL url = new URL(AsyncHttpUtil.rewrite(avatarUrl));  
			            InputStream is = url.openStream();  
			            bitmap = BitmapFactory.decodeStream(is);  
			            is.close();  
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			bitmapHandler.sendEmptyMessage(4386);
    		}
    	 }.start();
    }

	@Override
	public void onClick(View v) {
		
		// Each merchant row re-checks its id before sending. The argument order differs: repair
		// and transport take (type, merchant id, user id), while housekeeping takes (type, user
		// id, merchant id).
		switch(v.getId()){
		case R.id.chatsingle_info_back:
			finish();
			break;
		case R.id.merchant1:
			if(su.getRepair()!=0){
				ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType2, su.getRepair(),
						Constant.userid);
			}
			break;
		case R.id.merchant2:
			if(su.getHousekeep()!=0){
				ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDType2,
						Constant.userid, su.getHousekeep());
			}
			break;
		case R.id.merchant3:
			if(su.getTransport()!=0){
				ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDType2,
						su.getTransport(), Constant.userid);
			}
			break;
		}
	}
	
	/**
	 * Result code of the latest add-friend request.
	 */
	int msbData;
	@Override
	public void onEvent(MsgBean msb) {
		// The detail branches store the reply in static Constant lists that other screens can
		// read, and pass only the first entry, wrapped in a bundle under "bundleRepairDetailByID".
		// Repair uses the key "RepairDetailByID" with no merchantType, while housekeeping and
		// transport use "OrderDetailByID" with merchantType 1 and 2.
		if(msb.getEventCode()==Constant.getRepairDetailByIDType2){
			if(msb.getData()!=null){
				Constant.repairProviderDetailList = (List) msb
						.getData();
				if (Constant.repairProviderDetailList.size() != 0) {
					Intent intent = new Intent(getApplicationContext(),
							ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
					bundle.putLong("merchantId", su.getRepair());
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
	
			}else{
				// A null repair or transport reply shows a server-busy toast; a null housekeeping
				// reply shows nothing.
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
			
		}else if(msb.getEventCode()==Constant.getHousekeepDetailByIDType2){
			if(msb.getData()!=null){
				Constant.housekeepProviderDetail = (List) msb
						.getData();
				if (Constant.housekeepProviderDetail.size() != 0) {
					Intent intent = new Intent(getApplicationContext(),
							ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
					bundle.putLong("merchantId", su.getHousekeep());
					bundle.putInt("merchantType", 1);
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			}
			
			
		}else if(msb.getEventCode()==Constant.getTransporterDetailByIDType2){
			if(msb.getData()!=null){
				Constant.getTransporterDetailByIDList = (List) msb
						.getData();
				if (Constant.getTransporterDetailByIDList.size() != 0) {
					Intent intent = new Intent(getApplicationContext(),
							ServeDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
					bundle.putLong("merchantId", su.getTransport());
					bundle.putInt("merchantType", 2);
					intent.putExtra("bundleRepairDetailByID", bundle);
					startActivity(intent);
				}
			}else{
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
			
		}else if(msb.getEventCode()==Constant.CHAT_CHECK_VERIFY_ORNOT){
			// Code 0 means the friend was added directly, so a short toast (duration 0 is
			// Toast.LENGTH_SHORT) appears and the screen closes. Code 1 opens
			// ChatSendInviteActivity with the viewed user as "objectid". Any other code is
			// ignored.
			if(msb.getData()!=null){
				msbData = (Integer) msb.getData();
				if(msbData==0){
					Toast.makeText(mContext, "添加成功", 0).show();
					finish();
				}else if(msbData==1){
					Bundle bundleid = new Bundle();
					bundleid.putLong("objectid", su.getUserid());
					Toast.makeText(mContext, "加为好友",0).show();
					intent = new Intent(this, ChatSendInviteActivity.class);
					intent.putExtras(bundleid);
					startActivity(intent);
				}
			}
			 
		}		
	}
}
