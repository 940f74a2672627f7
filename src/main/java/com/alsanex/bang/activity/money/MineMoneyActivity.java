/*
 * Builds a wallet screen with the balance, profile, avatar and a paged transaction list, plus
 * buttons for withdrawal, recharge, Alipay account management and setting a trade password.
 * onCreate and the refresh event send asynchronous requests. onEvent routes each reply by its
 * event code to update the views or open the next screen. Paging depends on page, index, the
 * load-more footer and the two scroll callbacks. A footer that is visible at the bottom triggers
 * loadMoreData, and each page reply adds the footer back.
 */
package com.alsanex.bang.activity.money;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.money.adapter.MoneyDetailListViewAdapter;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionRecord;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.activity.A10_AddZhifuActivity;
import com.alsanex.mang.activity.A10_ListZhifuActivity;
import com.alsanex.mang.activity.A20_TixianActivity;
import com.alsanex.mang.view.MyDialog;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;

public class MineMoneyActivity extends BaseActivity implements OnClickListener,OnScrollListener{
	private List<GetTransactionRecord> getTransactionRedord;
	private RelativeLayout relativelayout_back;
	private RelativeLayout relativelayout_img;
	private ImageView mine_img_her;
	private PopupWindow popView;
	private RelativeLayout relativelayout_password;
	private RotateAnimation rotateAnimation;
	/**
	 * 1 means the arrow is at rest and the popup should open; 2 means the arrow is turned and the
	 * popup is open.
	 */
	private int countRotate = 1;
	private ListView moneylistviewdetail;
	private MoneyDetailListViewAdapter moneyDetailListViewAdapter;
	private View loadMoreView;
	private Button loadMoreButton;
	private Bitmap bitmap;
	private Handler bitmapHandler;
	private ImageView moneytouxiang;
	private TextView moneyname;
	private TextView moneybangbangid;
	private TextView detailmoneycount;
	/**
	 * Position just past the last visible row, updated by onScroll and compared with the row count
	 * in onScrollStateChanged.
	 */
	private int visibleLastIndex = 0;
	public int visibleItemCount;       // 当前窗口可见项总数
	public int firstVisibleItem;       //当前窗口第一项
	/**
	 * Number of records in the most recent transaction page reply.
	 */
	private int dataSize = 0;
	private int page = 1;
	/**
	 * Records requested per page; page counts from 1.
	 */
	private int pageCount = 5;
	private MyDialog mDialog;

	private BigDecimal decimalMoney;
	private BigDecimal decimalRate;

	/**
	 * Balance formatted with two decimals from the personal-info reply, passed to the withdrawal
	 * screen as maxMoney.
	 */
	private String rate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.minemoney_activity);
		LinearLayout mine_layout_title = (LinearLayout)findViewById(R.id.main_alltitle);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{
			mine_layout_title.setVisibility(View.GONE);
		}
		//调取余额
		MineAdapterAsync.getMessageListCount(Constant.getMessageListCountType2,Constant.userid);
		//调取个人信息
		MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType2,Constant.userid);
		initView();
		//调取流水记录
		MineAdapterAsync.getTransactionRecord(Constant.getTransactionRecordType,Constant.userid,page,pageCount);
	}

	private void initView() {
		relativelayout_back = (RelativeLayout)findViewById(R.id.relativelayout_back);
		relativelayout_img = (RelativeLayout) findViewById(R.id.relativelayout_img);
		mine_img_her = (ImageView) findViewById(R.id.mine_img_her);
		View layout_tixian = findViewById(R.id.layout_tixian);
		layout_tixian.setOnClickListener(this);
		View layout_chongzhi = findViewById(R.id.layout_chongzhi);
		layout_chongzhi.setOnClickListener(this);
		View layout_zhifubao = findViewById(R.id.layout_zhifubao);
		layout_zhifubao.setOnClickListener(this);
		moneylistviewdetail = (ListView)findViewById(R.id.moneylistviewdetail);
		loadMoreView = getLayoutInflater().inflate(R.layout.loadmore, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		moneytouxiang = (ImageView)findViewById(R.id.moneytouxiang);
		moneyname = (TextView)findViewById(R.id.moneyname);
		moneybangbangid = (TextView)findViewById(R.id.moneybangbangid);
		detailmoneycount = (TextView)findViewById(R.id.detailmoneycount);
		relativelayout_back.setOnClickListener(this);
		relativelayout_img.setOnClickListener(this);
		//为listview添加点击事件
		moneylistviewdetail.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//拿到点击那个item所对应的交易流水bean对象
				GetTransactionRecord transactionRecordlist = moneyDetailListViewAdapter.getGetTransactionRecordList().get(position);
				long transactionid = transactionRecordlist.getTransactionid();
				Bundle bundle = new Bundle();
				bundle.putLong("detailTransactionid", transactionid);
				byte type = transactionRecordlist.getInout();
				byte refund = transactionRecordlist.getRefund();
				// Builds the label from the type code, the refund flag and the in/out byte. Code 7
				// is always activity income. With refund 1, codes 1 and 6 give the service name
				// plus order refund. With refund 0, code 1 uses inout, where 0 means expense, for
				// example service name plus order expense. Code 5 stores no label at all.
				int code = Integer.parseInt(transactionRecordlist.getType());
				if(code == 7){
					String typeof = "活动收入";
					bundle.putString("type_get_or_out_money", typeof);
				}else{
				if(refund == 1){
					if(code == 1 ){
						String typeof = transactionRecordlist.getServicename()+"订单退款";
						bundle.putString("type_get_or_out_money", typeof);
					}else if(code == 2){
						String typeof = "充值退款";
						bundle.putString("type_get_or_out_money", typeof);
					}else if(code == 3){
						String typeof = "提现退款";
						bundle.putString("type_get_or_out_money", typeof);
					}else if(code == 4){
						String typeof = "红包退款";
						bundle.putString("type_get_or_out_money", typeof);
					}else if(code == 5){

					}else if(code == 6){
						String typeof = transactionRecordlist.getServicename()+"订单退款";
						bundle.putString("type_get_or_out_money", typeof);
					}

				}else if(refund == 0){
					if(code == 1 ){
						//1订单 0是支出 1收入
						if(type == 0){
							String typeof = transactionRecordlist.getServicename()+"订单支出";
							bundle.putString("type_get_or_out_money", typeof);
						}else{
							String typeof = transactionRecordlist.getServicename()+"订单收入";
							bundle.putString("type_get_or_out_money", typeof);
						}
					}else if(code == 2){
						String typeof = "充值";
						bundle.putString("type_get_or_out_money", typeof);
					}else if(code == 3){
						String typeof = "提现支出";
						bundle.putString("type_get_or_out_money", typeof);
					}else if(code == 4){
						if(type == 0){
							String typeof = "红包支出";
							bundle.putString("type_get_or_out_money", typeof);
						}else{
							String typeof = "红包收入";
							bundle.putString("type_get_or_out_money", typeof);
						}					
					}else if(code == 5){

					}else if(code == 6){
						String typeof = transactionRecordlist.getServicename()+"订单收入";
						bundle.putString("type_get_or_out_money", typeof);
					}
				}
				}
				Intent intent = new Intent(MineMoneyActivity.this, TradeDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	private void initAdapter(){
	}
	//下载并显示头像
	private void Headimage(final String avatarUrl) {
		
		// The handler is created on the calling thread, which is the UI thread when a reply
		// arrives, so handleMessage can set the image there.
		bitmapHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				switch(msg.what){
				case 0x1122:
					moneytouxiang.setImageBitmap(bitmap);
					break;
				}
			}
		};
		new Thread(){
			@Override
			public void run(){
				try{					
					// The avatar address goes through AsyncHttpUtil.rewrite before it is opened.
					// The download and decode run off the UI thread, and the result goes into the
					// shared bitmap field.
					URL url = new URL(AsyncHttpUtil.rewrite(avatarUrl));
					InputStream is = url.openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				}catch(Exception e){
					e.printStackTrace();
				}
				// The message is sent even after an exception, so the view then shows whatever
				// bitmap holds, which may be null.
				bitmapHandler.sendEmptyMessage(0x1122);
			}
		}.start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();		
			break;
		case R.id.relativelayout_img:
			switch (countRotate) {
			case 1:
				countRotate = 2;
				// Turns the arrow 0→90 degrees around its centre over 300 ms; fillAfter keeps it
				// turned after the animation ends.
				rotateAnimation = new RotateAnimation(0, 90,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(300);
				rotateAnimation.setFillAfter(true);
				mine_img_her.startAnimation(rotateAnimation);
				rotateAnimation = null;
				break;
			case 2:
				countRotate = 1;
				rotateAnimation = new RotateAnimation(90, 0,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(300);
				// fillAfter false lets the arrow return to its layout position once the 90→0 turn
				// ends.
				rotateAnimation.setFillAfter(false);
				mine_img_her.startAnimation(rotateAnimation);
				rotateAnimation = null;
				break;
			}
			// The same tap that turns the arrow also toggles the popup, and a new popup is built
			// each time it opens.
			if (popView != null && popView.isShowing()) {
				popView.dismiss();
			} else {
				initPop();
				popView.showAsDropDown(v, -24, 24);
			}
			break;
		case R.id.layout_tixian://提现
			checkHasZhifubao(Constant.eGetAlipayAccountList_0);
			break;
		case R.id.layout_chongzhi://充值
			//充值无需检测是否添加支付宝账号
			
			startActivity(new Intent(this, RechargeActivity.class));
			break;
		case R.id.layout_zhifubao:
			checkHasZhifubao(Constant.eGetAlipayAccountList_1);
			break;
		}
	}
	
	
	/**
	 * The reply arrives in onEvent with the same code, and the code picks the screen:
	 * eGetAlipayAccountList_0 opens A20_TixianActivity, eGetAlipayAccountList_1 opens
	 * A10_ListZhifuActivity. An empty account list shows the add-account dialog instead.
	 */
	void checkHasZhifubao(long eventCode) {
		MineAdapterAsync.getAlipayAccountList(eventCode);
	}

	private void initPop() {
		View mypopupView = getLayoutInflater().inflate(
				R.layout.moneymanage_popupwindow_layout, null, false);
		// The width is a fixed 314 pixels; the height wraps the content.
		popView = new PopupWindow(mypopupView, 314,LayoutParams.WRAP_CONTENT);
		relativelayout_password = (RelativeLayout) mypopupView.findViewById(R.id.relativelayout_password);
		relativelayout_password.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popView != null && popView.isShowing()) {
					popView.dismiss();
					// Dropping the reference makes the next image tap build a new popup.
					// countRotate goes back to 1 so that tap turns the arrow again.
					popView = null;
				}
				countRotate = 1;
				rotateAnimation = new RotateAnimation(90, 0,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(300);
				rotateAnimation.setFillAfter(false);
				mine_img_her.startAnimation(rotateAnimation);
				rotateAnimation = null;
				// 启动设置交易密码
				startActivity(new Intent(MineMoneyActivity.this,
						SetTraderPasswordActivity.class));
			}
		});
	}
	@Override
	public void onEvent(MsgBean msb) {
		// Handles the refresh broadcast by fetching the balance, profile and first transaction
		// page again.
		if(msb.getMsg().equals("refershMoneyActivity")){
			MineAdapterAsync.getMessageListCount(Constant.getMessageListCountType2,Constant.userid);
			MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoType2,Constant.userid);
			// Reloads from page 1 and rebuilds the list with a fresh adapter.
			moneylistviewdetail.removeFooterView(loadMoreView);
			page = 1;
			// Sending the next record reply down the first-reply branch, which adds the footer and
			// replaces the adapter.
			index = 1;
			MineAdapterAsync.getTransactionRecord(Constant.getTransactionRecordType,Constant.userid,page,pageCount);
		}
	}
	
	void showQueryDlg() {
		// Shown when an account-list reply is empty. Confirming dismisses the dialog and opens
		// A10_AddZhifuActivity; cancelling only dismisses it.
		mDialog = new MyDialog(this,"需要添加一个用于提现的支付宝账号");
		mDialog.positive.setText( "添加");
		mDialog.show();
		mDialog.positive.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						Intent intent = new Intent(MineMoneyActivity.this,A10_AddZhifuActivity.class);
						startActivity(intent);
					}
				});
		mDialog.negative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb){
		// The Alipay branch is a separate if, and the transaction, balance and profile branches
		// form their own else-if chain, so each reply code runs at most one branch of that chain.
		long eventCode = msb.getEventCode();
		if(msb.getEventCode() == Constant.eGetAlipayAccountList_0  || msb.getEventCode() == Constant.eGetAlipayAccountList_1 ) {
			if(msb.getData() != null) {
				// The account list is stored in Constant so the screens opened next can read it.
				Constant.listAlipayAccount = (List)msb.getData();						
				if(Constant.listAlipayAccount.size() == 0) {
					showQueryDlg();
				}else {
					if(eventCode ==Constant.eGetAlipayAccountList_0) {//提现按钮
						Intent intent=new Intent(this,A20_TixianActivity.class);	
						// rate stays null until a personal-info reply with a non-null balance has
						// been handled.
						intent.putExtra("maxMoney", rate);
						startActivity(intent);
					}
					if(eventCode ==Constant.eGetAlipayAccountList_1) {//支付宝管理按钮（查询支付宝账号即可，无需填写用于提现的额金额）
						Intent intent = new Intent(this,A10_ListZhifuActivity.class);
						startActivity(intent);
					}				
				}
			}else {
				Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");
			}							
		}	
		if (msb.getEventCode() == Constant.getTransactionRecordType) {
			if(msb.getData() != null) {
				Constant.getTransactionRecord = (List<GetTransactionRecord>)msb.getData();
				// onScroll reads dataSize to decide when to remove the footer.
				dataSize = Constant.getTransactionRecord.size();
				// index is 1 until the first record reply after opening or a refresh. That reply
				// adds the footer, creates the adapter and registers the scroll listener. Later
				// replies append to the adapter and re-add the footer removed in loadMoreData, but
				// only when the page is non-empty.
				if(index == 1){		
					index++;
					moneylistviewdetail.addFooterView(loadMoreView);
					moneyDetailListViewAdapter = new MoneyDetailListViewAdapter(Constant.getTransactionRecord,this);
					moneylistviewdetail.setAdapter(moneyDetailListViewAdapter);
					moneylistviewdetail.setOnScrollListener(this);
				}else{
					// An empty page adds no footer. Without the footer, the last visible index
					// cannot reach count + 1, so no further pages load.
					if(Constant.getTransactionRecord.size()!= 0){
						moneylistviewdetail.addFooterView(loadMoreView);
						moneyDetailListViewAdapter.addItem(Constant.getTransactionRecord);
						moneylistviewdetail.setOnScrollListener(this);
					}
				}
			}else {
				Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");
			}
		}
			else if (msb.getEventCode() == Constant.getMessageListCountType2) {
			  if(msb.getData() != null){
					   Constant.getMessageListCount2 = (List) msb.getData();
			            // Reads the first element only. The balance is kept in Constant as a
			            // double, while the figure shown on screen comes from the personal-info
			            // reply.
			            Constant.PURSE_ACTIVATED = Constant.getMessageListCount2.get(0).getPurse_activated();
			            decimalMoney = Constant.getMessageListCount2.get(0).getBalance();
						double dm = decimalMoney.doubleValue();
						Constant.LDECIMALMONEY = dm;
				}else {
					Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");
				}
		}else if (msb.getEventCode() == Constant.getPersonalInfoType2) {
			if(msb.getData() != null){
				Constant.getPersonalInfolist2 = (List) msb.getData();
				moneyname.setText(Constant.getPersonalInfolist2.get(0).getNickname());//昵称
				moneybangbangid.setText(Constant.getPersonalInfolist2.get(0).getBangbangid());
				String url = Constant.getPersonalInfolist2.get(0).getAvatar_low();
				// Each profile reply starts a new download thread and replaces bitmapHandler.
				Headimage(url);//头像地址
				decimalRate = Constant.getPersonalInfolist2.get(0).getBalance();
				// For example, a balance of 12.5 shows as "12.50" and 3 shows as "3.00".
				DecimalFormat df = new DecimalFormat( "0.00"); 
				if(decimalRate != null){
					double d = decimalRate.doubleValue();
					rate = df.format(d);
					detailmoneycount.setText(rate);
				}
			}else {
				Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");
			}
		}
	}
	
	/**
	 * Removes the footer before the request so that an idle scroll cannot trigger a second load.
	 * The reply adds it back only if the page is non-empty.
	 */
	private void loadMoreData(){
		 moneylistviewdetail.removeFooterView(loadMoreView);
		// The pre-increment means the first load-more asks for page 2.
		MineAdapterAsync.getTransactionRecord(Constant.getTransactionRecordType,Constant.userid,++page,pageCount);
	}

	/**
	 * 1 until the first transaction reply after opening or a refresh, 2 after it.
	 */
	private int index = 1;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With the footer attached the list has count + 1 rows. For 5 records shown from row 0
		// with 6 rows visible, visibleLastIndex is 6 = 5 + 1, so the next page loads.
		int itemsLastIndex = moneyDetailListViewAdapter.getCount()+1; 
        int lastIndex = itemsLastIndex ; 
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && visibleLastIndex == lastIndex){
           loadMoreData();   
           loadMoreButton.setText("加载更多...");
        }	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		  // For example, firstVisibleItem 3 and visibleItemCount 4 give visibleLastIndex 7.
		  visibleLastIndex = firstVisibleItem + visibleItemCount;
	        //当所有的数据都加载完成，隐藏底部视图，即“加载更多”消失
	        if(totalItemCount == dataSize){
	        	moneylistviewdetail.removeFooterView(loadMoreView);
	        }
	}
}
