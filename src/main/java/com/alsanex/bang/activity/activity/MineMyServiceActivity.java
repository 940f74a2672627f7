/*
 * Shows the user's work orders as four switchable tab fragments and keeps count badges on three of
 * the tabs and on the message icon up to date. onCreate builds the views and fragments in
 * initView, then requests the message count (only when logged in) and the service counts through
 * MineAdapterAsync. The results come back through onEvent(reqadapter.MsgBean), which fills the
 * badges. Local MsgBean events from other screens re-request counts, relay refresh messages to the
 * fragments over EventCache.bus and often switch tab. fragments, relativelayouts and
 * currentTabIndex must stay in step: the tab view at currentTabIndex is selected and its fragment
 * is the one shown.
 */
package com.alsanex.bang.activity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.activity.fragment.MineServiceFragment01;
import com.alsanex.bang.activity.fragment.MineServiceFragment02;
import com.alsanex.bang.activity.fragment.MineServiceFragment03;
import com.alsanex.bang.activity.fragment.MineServiceFragment04;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServicenum;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.List;

/**
 * 我的干活界面
 * 
 */
public class MineMyServiceActivity extends BaseFragmentActivity implements
		View.OnClickListener{

	private RelativeLayout relativelayout_back,relativelayout_message;
	private FrameLayout framelayout_message;
	private ImageView mine_img_pingjia1, mine_img_pingjia2,
			mine_img_pingjia3, mine_img_pingjia4;
	private TextView mine_txt1, mine_txt2, mine_txt3, mine_txt4,
			mine_txt_requestservice_title,mine_txt_mymessagecount;
	private TextView mine_txt_count1,mine_txt_count2,mine_txt_count3,mine_txt_count4;
	/**
	 * Four tab header views, index-aligned with fragments, so relativelayouts[i] selected goes
	 * with fragments[i] shown.
	 */
	private RelativeLayout[] relativelayouts;
	private Fragment fragment01, fragment02, fragment03,fragment04;
	/**
	 * Copied from the first GetMyServicenum in the count response; each drives one tab badge.
	 */
	private int ordercount,ratecount,servicecount;
	

	/**
	 * The four tab fragments in tab order 0 to 3; every event handler and click indexes into this
	 * array.
	 */
	private Fragment[] fragments;

	/**
	 * Tab chosen by the latest tab click; it keeps its old value between clicks.
	 */
	private int index;

	/**
	 * Index of the tab currently shown and selected; its default 0 matches initView showing
	 * fragment01 and selecting relativelayouts[0].
	 */
	private int currentTabIndex;
	
	private List<GetMyServicenum> getMyServicenumList;
	private GetMyServicenum getMyServicenum;
	/**
	 * Unread message count from the last response; the badge caps its display at "99+".
	 */
	private int messagecount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView adds content, or Android throws,
		// so the order here matters.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mine_myrequest);
		
	    LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
	    
	    // FLAG_TRANSLUCENT_STATUS exists from API 19. Below that the title spacer view is hidden
	    // instead of padded.
	    if (android.os.Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
	    	setImmerseLayout(findViewById(R.id.main_alltitle));
    	}else{
    		mine_layout_title.setVisibility(View.GONE);
    	}
	    
		// initView runs before any request is sent, so the badge views and the fragments array
		// already exist when results arrive.
		initView();
		
		loadAllInfo();
		
		//请求我的干活数量
		MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
	}
	
	private void loadAllInfo(){
		// The message count is fetched only when USER_LOGIN_STATE equals 1, while the service
		// count in onCreate is fetched regardless.
		if(Constant.USER_LOGIN_STATE == 1){
			//请求我的消息数量
			MineAdapterAsync.getMessageListCount(Constant.getMessageListCountType, Constant.userid);
		}
	}

	private void initView() {
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		mine_txt_requestservice_title = (TextView) findViewById(R.id.mine_txt_requestservice_title);
		mine_txt_requestservice_title.setText("干活单");
		relativelayout_message = (RelativeLayout) findViewById(R.id.relativelayout_message);
		mine_txt_count1 = (TextView) findViewById(R.id.mine_txt_count1);
		mine_img_pingjia1 = (ImageView) findViewById(R.id.mine_img_pingjia1);
		mine_txt_count2 = (TextView) findViewById(R.id.mine_txt_count2);
		mine_img_pingjia2 = (ImageView) findViewById(R.id.mine_img_pingjia2);
		mine_txt_count3 = (TextView) findViewById(R.id.mine_txt_count3);
		mine_img_pingjia3 = (ImageView) findViewById(R.id.mine_img_pingjia3);
		mine_txt_count4 = (TextView) findViewById(R.id.mine_txt_count4);
		mine_img_pingjia4 = (ImageView) findViewById(R.id.mine_img_pingjia4);
		framelayout_message = (FrameLayout) findViewById(R.id.framelayout_message);
		mine_txt_mymessagecount = (TextView) findViewById(R.id.mine_txt_mymessagecount);
		// The fourth tab's badge starts hidden, and the count response never shows it, since only
		// ordercount, servicecount and ratecount are mapped to badges 1 to 3.
		mine_txt_count4.setVisibility(View.GONE);
		mine_img_pingjia4.setVisibility(View.GONE);
		mine_txt1 = (TextView) findViewById(R.id.mine_txt1);
		mine_txt2 = (TextView) findViewById(R.id.mine_txt2);
		mine_txt3 = (TextView) findViewById(R.id.mine_txt3);
		mine_txt4 = (TextView) findViewById(R.id.mine_txt4);
		
		mine_txt1.setText("接单管理");
		mine_txt2.setText("待服务");
		mine_txt3.setText("待评价");
		mine_txt4.setText("投单管理");
		
		relativelayout_back.setOnClickListener(this);
		relativelayout_message.setOnClickListener(this);

		// A recreated screen gets its four fragments back by tag instead of adding four more.
		FragmentManager fm = getSupportFragmentManager();
		// Only the tag of the first fragment is checked; if it exists, the other three are assumed
		// to be under their own tags too.
		boolean restored = fm.findFragmentByTag("mineServiceTab0") != null;
		fragment01 = restored ? fm.findFragmentByTag("mineServiceTab0") : new MineServiceFragment01();
		fragment02 = restored ? fm.findFragmentByTag("mineServiceTab1") : new MineServiceFragment02();
		fragment03 = restored ? fm.findFragmentByTag("mineServiceTab2") : new MineServiceFragment03();
		fragment04 = restored ? fm.findFragmentByTag("mineServiceTab3") : new MineServiceFragment04();

		fragments = new Fragment[] { fragment01, fragment02, fragment03,fragment04};

		relativelayouts = new RelativeLayout[4];
		relativelayouts[0] = (RelativeLayout) findViewById(R.id.mine_relativelayout1);
		relativelayouts[1] = (RelativeLayout) findViewById(R.id.mine_relativelayout2);
		relativelayouts[2] = (RelativeLayout) findViewById(R.id.mine_relativelayout3);
		relativelayouts[3] = (RelativeLayout) findViewById(R.id.mine_relativelayout4);

		// Tab 0 starts selected to match currentTabIndex 0 and the fragment01 shown below.
		relativelayouts[0].setSelected(true);
		relativelayouts[0].setOnClickListener(this);
		relativelayouts[1].setOnClickListener(this);
		relativelayouts[2].setOnClickListener(this);
		relativelayouts[3].setOnClickListener(this);

		FragmentTransaction trx = fm.beginTransaction();
		// On a fresh start all four fragments are added in one transaction, so later isAdded
		// checks find them added. On a restore, only hide/show runs, which resets the display to
		// tab 0.
		if (!restored) {
			trx.add(R.id.mine_requestrelativelayout, fragment01, "mineServiceTab0")
					.add(R.id.mine_requestrelativelayout, fragment02, "mineServiceTab1")
					.add(R.id.mine_requestrelativelayout, fragment03, "mineServiceTab2")
					.add(R.id.mine_requestrelativelayout, fragment04, "mineServiceTab3");
		}
		trx.hide(fragment02).hide(fragment03).hide(fragment04)
				.show(fragment01).commit();
	}


	@Override
	public void onClick(View v) {
		// The back and message views leave the method directly. The four tab views only set index
		// for the switch code below.
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			return;
		case R.id.relativelayout_message:
			// 进入我的消息界面
			Intent intent = new Intent(MineMyServiceActivity.this,MineMessageActivity.class);
			// MineMessageActivity receives extra "mineRequestandServiceFragment" with value 1.
			intent.putExtra("mineRequestandServiceFragment", 1);
			startActivity(intent);
			return;
		case R.id.mine_relativelayout1:
			index = 0;
			break;
		case R.id.mine_relativelayout2:
			index = 1;
			break;
		case R.id.mine_relativelayout3:
			index = 2;
			break;
		case R.id.mine_relativelayout4:
			index = 3;
			break;
		}
		// The back and message views return above, so this comparison only runs after a tab
		// click has assigned index.
		if (currentTabIndex != index) {
			// Example: when tab 0 is shown and tab 3 is tapped, fragments[0] is hidden and
			// fragments[3] shown, then relativelayouts[0] is deselected and relativelayouts[3]
			// selected. Tapping the shown tab commits no transaction.
			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[index].isAdded()) {
				trx.add(R.id.fragment_container, fragments[index]);
			}
			trx.show(fragments[index]).commit();
		}
		// Deselect runs before select, so when index equals currentTabIndex the tab ends up
		// selected again rather than cleared.
		relativelayouts[currentTabIndex].setSelected(false);
		// 把当前tab设为选中状态
		relativelayouts[index].setSelected(true);
		currentTabIndex = index;

	}
	
	// 沉浸式设置
	public void setImmerseLayout(View view) {
	    // The version check is repeated here because this public method can be called apart from
	    // onCreate's guard.
	    if (Build.VERSION.SDK_INT >= 19) {
	        Window window = getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        //获取到状态栏的高度
	        int statusHeight = getStatusBarHeight(getBaseContext());
	        //动态的设置隐藏布局的高度
	        view.setPadding(0, statusHeight, 0, 0);
	    }
	}
	
	/**
	 * Looks up the platform dimen "status_bar_height" by name. getIdentifier returns 0 when it is
	 * absent, so the result stays 0 and no padding is added.
	 */
	private static int getStatusBarHeight(Context context){
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
		    result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	

	/**
	 * 通过EventBus
	 * 
	 * @param mb
	 */
	public void onEvent(MsgBean mb) {
		// Standalone check before the else-if chain: only the fourth fragment is told to refresh,
		// with no count request and no tab switch.
		if(mb.getMsg().equals("refeashMineMyServicedelbigActivity")){
			MsgBean mbs4 = new MsgBean();
			mbs4.setMsg("mineServiceFragment4Refrsh");
			EventCache.bus.post(mbs4);
		}
		
		//删除订单 再刷新本界面
		if(mb.getMsg().equals("delordermineserviceActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			// A new MsgBean is built for each post, and each fragment reacts to its own message
			// string. This branch refreshes all four fragments, then moves to tab 3.
			MsgBean mbs1 = new MsgBean();
			mbs1.setMsg("mineServiceFragment1Refrsh");
			EventCache.bus.post(mbs1);
			MsgBean mbs2 = new MsgBean();
			mbs2.setMsg("mineServiceFragment2Refrsh");
			EventCache.bus.post(mbs2);
			MsgBean mbs = new MsgBean();
			mbs.setMsg("mineServicetFragment3Refrsh");
			EventCache.bus.post(mbs);
			MsgBean mbs4 = new MsgBean();
			mbs4.setMsg("mineServiceFragment4Refrsh");
			EventCache.bus.post(mbs4);
			
			// The tab hidden and deselected here is the one shown, taken from
			// currentTabIndex.
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[3].isAdded()) {
				trx.add(R.id.fragment_container, fragments[3]);
			}
			// commitAllowingStateLoss lets the switch go through even if the event arrives after
			// the activity saved its state, where commit would throw. A switch made then is not
			// kept if the activity is recreated.
			trx.show(fragments[3]).commitAllowingStateLoss();
			relativelayouts[currentTabIndex].setSelected(false);
			// 把当前tab设为选中状态
			relativelayouts[3].setSelected(true);
			currentTabIndex = 3;
		}else if(mb.getMsg().equals("refeashMineMyServiceActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			MsgBean mbs1 = new MsgBean();
			mbs1.setMsg("mineServiceFragment1Refrsh");
			EventCache.bus.post(mbs1);
			MsgBean mbs2 = new MsgBean();
			mbs2.setMsg("mineServiceFragment2Refrsh");
			EventCache.bus.post(mbs2);
			
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			// Hides fragments[0] and deselects relativelayouts[0] by fixed index rather than via
			// currentTabIndex, then shows tab 1.
			trx.hide(fragments[0]);
			if (!fragments[1].isAdded()) {
				trx.add(R.id.fragment_container, fragments[1]);
			}
			trx.show(fragments[1]).commitAllowingStateLoss();

			relativelayouts[0].setSelected(false);
			// 把当前tab设为选中状态
			relativelayouts[1].setSelected(true);
			currentTabIndex = 1;
			
		}else if(mb.getMsg().equals("delorderserviceactivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			MsgBean mbs1 = new MsgBean();
			mbs1.setMsg("mineServiceFragment1Refrsh");
			EventCache.bus.post(mbs1);
			
			MsgBean mbs4 = new MsgBean();
			mbs4.setMsg("mineServiceFragment4Refrsh");
			EventCache.bus.post(mbs4);
			
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			// Moves from tab 0 to tab 3 by fixed index after refreshing the first and fourth
			// fragments.
			trx.hide(fragments[0]);
			if (!fragments[3].isAdded()) {
				trx.add(R.id.fragment_container, fragments[3]);
			}
			trx.show(fragments[3]).commitAllowingStateLoss();
			
			relativelayouts[0].setSelected(false);
			// 把当前tab设为选中状态
			relativelayouts[3].setSelected(true);
			currentTabIndex = 3;
			
		}else if(mb.getMsg().equals("serviceyiquhuoactivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			// Refreshes the second fragment and the counts only; the shown tab stays as it is.
			MsgBean mbs2 = new MsgBean();
			mbs2.setMsg("mineServiceFragment2Refrsh");
			EventCache.bus.post(mbs2);
			
		}else if(mb.getMsg().equals("refeashMinexiadanMyServiceActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			// Refreshes the first fragment and the counts only, with no tab switch.
			MsgBean mbs1 = new MsgBean();
			mbs1.setMsg("mineServiceFragment1Refrsh");
			EventCache.bus.post(mbs1);
			
		}else if(mb.getMsg().equals("refeashMineMyServiceDaipingjiaActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			MsgBean mbs2 = new MsgBean();
			mbs2.setMsg("mineServiceFragment2Refrsh");
			EventCache.bus.post(mbs2);
			MsgBean mbs = new MsgBean();
			mbs.setMsg("mineServicetFragment3Refrsh");
			EventCache.bus.post(mbs);
			
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			// Hides whichever tab is shown, using currentTabIndex, and moves to tab 2 after
			// refreshing the second and third fragments.
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[2].isAdded()) {
				trx.add(R.id.fragment_container, fragments[2]);
			}
			trx.show(fragments[2]).commitAllowingStateLoss();
			
			relativelayouts[currentTabIndex].setSelected(false);
			// 把当前tab设为选中状态
			relativelayouts[2].setSelected(true);
			currentTabIndex = 2;
			
		}else if(mb.getMsg().equals("refreshMyServiceNotousuActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			MsgBean mbs2 = new MsgBean();
			mbs2.setMsg("mineServiceFragment2Refrsh");
			EventCache.bus.post(mbs2);
			MsgBean mbs4 = new MsgBean();
			mbs4.setMsg("mineServiceFragment4Refrsh");
			EventCache.bus.post(mbs4);
			
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			// Same pattern as above, but it moves to tab 3 after refreshing the second and fourth
			// fragments.
			trx.hide(fragments[currentTabIndex]);
			if (!fragments[3].isAdded()) {
				trx.add(R.id.fragment_container, fragments[3]);
			}
			trx.show(fragments[3]).commitAllowingStateLoss();
			
			relativelayouts[currentTabIndex].setSelected(false);
			// 把当前tab设为选中状态
			relativelayouts[3].setSelected(true);
			currentTabIndex = 3;
			
		}else if(mb.getMsg().equals("refeashMineMyServiceMerchandCheDanActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			//刷新fargment04
			MsgBean mbs4 = new MsgBean();
			mbs4.setMsg("mineServiceFragment4Refrsh");
			EventCache.bus.post(mbs4);
			//刷新fragment01
			MsgBean mbs1 = new MsgBean();
			mbs1.setMsg("mineServiceFragment1Refrsh");
			EventCache.bus.post(mbs1);
			
			//显示fargment04
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			// Moves from tab 0 to tab 3 by fixed index, after refreshing fragments four and one.
			trx.hide(fragments[0]);
			if (!fragments[3].isAdded()) {
				trx.add(R.id.fragment_container, fragments[3]);
			}
			trx.show(fragments[3]).commitAllowingStateLoss();
			relativelayouts[0].setSelected(false);
			// 把当前tab设为选中状态
			relativelayouts[3].setSelected(true);
			currentTabIndex = 3;
			
		}else if(mb.getMsg().equals("refreshhuancheokActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			MsgBean mbs2 = new MsgBean();
			mbs2.setMsg("mineServiceFragment2Refrsh");
			EventCache.bus.post(mbs2);
			MsgBean mbs = new MsgBean();
			mbs.setMsg("mineServicetFragment3Refrsh");
			EventCache.bus.post(mbs);
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			// Moves from tab 1 to tab 2 by fixed index.
			trx.hide(fragments[1]);
			if (!fragments[2].isAdded()) {
				trx.add(R.id.fragment_container, fragments[2]);
			}
			trx.show(fragments[2]).commitAllowingStateLoss();
			relativelayouts[1].setSelected(false);
			// 把当前tab设为选中状态
			relativelayouts[2].setSelected(true);
			currentTabIndex = 2;
			
		}else if(mb.getMsg().equals("refeashmineMyServiceToudanChexiaoActivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			// Refreshes the fourth fragment and the counts only, with no tab switch.
			MsgBean mbs4 = new MsgBean();
			mbs4.setMsg("mineServiceFragment4Refrsh");
			EventCache.bus.post(mbs4);
			
		}else if(mb.getMsg().equals("refeashbackactivity")){
			//请求我的干活数量
			MineAdapterAsync.getMyServicenum(Constant.getMyServicenumType, Constant.userid);
			
			MsgBean mbs1 = new MsgBean();
			mbs1.setMsg("mineServiceFragment1Refrsh");
			EventCache.bus.post(mbs1);
			MsgBean mbs2 = new MsgBean();
			mbs2.setMsg("mineServiceFragment2Refrsh");
			EventCache.bus.post(mbs2);
			
			//跳到接单管理页面
			FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			// Moves from tab 1 back to tab 0 by fixed index, after refreshing the first two
			// fragments.
			trx.hide(fragments[1]);
			if (!fragments[0].isAdded()) {
				trx.add(R.id.fragment_container, fragments[0]);
			}
			trx.show(fragments[0]).commitAllowingStateLoss();
			relativelayouts[1].setSelected(false);
			
			// 把当前tab设为选中状态
			relativelayouts[0].setSelected(true);
			currentTabIndex = 0;
		}
		

	}
	
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Responses to the two requests are told apart by event code. Other codes are ignored.
		if (msb.getEventCode() == Constant.getMyServicenumType) {
			if(msb.getData() != null){
				// The list is stored in the shared Constant.getMyServicenumList as well, and only
				// its first element is read. An empty list leaves the badges as they are, while
				// null data shows a "server busy" toast.
				Constant.getMyServicenumList = (List<GetMyServicenum>) msb.getData();
				if(Constant.getMyServicenumList.size() != 0){
					getMyServicenum = Constant.getMyServicenumList.get(0);
					ordercount = getMyServicenum.getOrdercount();
					ratecount = getMyServicenum.getRatecount();
					servicecount = getMyServicenum.getServicecount();
					
					//接单管理的数量
					if(ordercount == 0){
						mine_txt_count1.setVisibility(View.GONE);
						mine_img_pingjia1.setVisibility(View.GONE);
					}else{
						mine_txt_count1.setVisibility(View.VISIBLE);
						mine_img_pingjia1.setVisibility(View.VISIBLE);
						mine_txt_count1.setText(""+ordercount);
					}
					//待评价的数量
					if(ratecount == 0){
						mine_txt_count3.setVisibility(View.GONE);
						mine_img_pingjia3.setVisibility(View.GONE);
					}else{
						mine_txt_count3.setVisibility(View.VISIBLE);
						mine_img_pingjia3.setVisibility(View.VISIBLE);
						mine_txt_count3.setText(""+ratecount);
					}
					//待服务的数量
					if(servicecount == 0){
						mine_txt_count2.setVisibility(View.GONE);
						mine_img_pingjia2.setVisibility(View.GONE);
					}else{
						mine_txt_count2.setVisibility(View.VISIBLE);
						mine_img_pingjia2.setVisibility(View.VISIBLE);
						mine_txt_count2.setText(""+servicecount);
					}
				}
			}else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
			
		} else if(msb.getEventCode() == Constant.getMessageListCountType) {
			if(msb.getData() != null){
				// Example: count 0 hides the badge, 42 shows "42", and 150 shows "99+". Null data
				// is ignored here without a toast.
				Constant.getMessageListCount = (List) msb .getData();
				messagecount = Constant.getMessageListCount.get(0).getCount();
				if(messagecount == 0){
					framelayout_message.setVisibility(View.GONE);
				}else{
					framelayout_message.setVisibility(View.VISIBLE);
					if(messagecount < 100){
						mine_txt_mymessagecount.setText(""+messagecount);
					}else{
						mine_txt_mymessagecount.setText("99+");
					}
				}
			}
		}
	}


}
