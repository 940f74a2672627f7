/*
 * Shows the details of one red packet: who sent it, the amount, its message, how long it took to
 * be claimed and the list of people who claimed it. onCreate reads the display mode detailType and
 * the GetBonusInfo object from the launching Intent, asks the server for its timestamp, then hands
 * off to initView. initView fills the shared widgets differently for each detailType and ends with
 * a request for the user's personal info. Replies to these requests come back through onEvent,
 * which fills formatServiceTime and Constant.LDECIMALMONEY. onClick handles going back, sending
 * another packet and opening the wallet screens.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.adapter.DetailBounsAdaptrer;
import com.alsanex.bang.activity.money.InputPasswordActivity;
import com.alsanex.bang.activity.money.MineMoneyActivity;
import com.alsanex.bang.activity.money.PINActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.GetBonusBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBonusInfoUserList;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.common.bean.sub.GetServerTimestamp;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetPersonalInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ChatBonuDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView textView1;
	private ImageView imageview_head;
	private LinearLayout linearlayout01;
	private DetailBounsAdaptrer detailBounsAdapter;
	private ImageView mine_sys_privacy_back;
	/**
	 * Amount shown in tv_moneycount, reused by each initView case and by the getBonusInfoType1
	 * reply; a null value leaves the amount text empty.
	 */
	private BigDecimal decimalMoney1;
	/**
	 * Display mode read from the "detailType" extra; initView handles 1 to 8, and onClick routes
	 * the wallet link only for values 1 to 8.
	 */
	private int detailType;
	private TextView tv_bonuauthor;
	private TextView tv_moneycount;
	private TextView tv_contentluck;
	private TextView txtbounscount;
	private ListView listview_item;
	private int bonuType;
	private ImageView type_bonu;
	private TextView comeon_send_bonu;
	/**
	 * Packet being shown, deserialized from the "bonusInfoDetail" extra; every initView case and
	 * the send-again click read from it.
	 */
	private GetBonusInfo bonusInfoDetail;
	/**
	 * Set only when a getBonusType reply succeeds, then used as the id for the follow-up
	 * getBonusInfo request.
	 */
	long bonusid;
	private BigDecimal decimalMoney;
	private TextView txt_line;
	/**
	 * Server time as "yyyy-MM-dd HH:mm:ss"; it stays null until the GETSERVICETIMETYPE reply
	 * reaches onEvent, and cases 3 and 4 poll it.
	 */
	private String formatServiceTime;
	private TextView txtyuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_detail_bonu);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// On API 19 and above the title bar gets the immersive layout; on older devices it is
		// hidden.
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		// The timestamp request is sent before initView so the reply has a chance to fill
		// formatServiceTime before cases 3 and 4 need it.
		CommonAdapterAsync.getServerTimestamp(Constant.GETSERVICETIMETYPE);
		Bundle bundle = getIntent().getExtras();
		detailType = bundle.getInt("detailType");
		bonusInfoDetail = (GetBonusInfo) bundle.getSerializable("bonusInfoDetail");
		initView();
	}

	private void initView() {
		mine_sys_privacy_back = (ImageView) findViewById(R.id.mine_sys_privacy_back);
		tv_bonuauthor = (TextView) findViewById(R.id.tv_bonuauthor);
		tv_moneycount = (TextView) findViewById(R.id.tv_moneycount);// 钱数
		tv_contentluck = (TextView) findViewById(R.id.tv_contentluck);
		imageview_head = (ImageView) findViewById(R.id.imageview_head);
		txtbounscount = (TextView) findViewById(R.id.txtbounscount);
		listview_item = (ListView) findViewById(R.id.listview_item);
		linearlayout01 = (LinearLayout) findViewById(R.id.linearlayout01);
		txtyuan = (TextView) findViewById(R.id.txtyuan);
		textView1 = (TextView) findViewById(R.id.textView1);
		txt_line = (TextView) findViewById(R.id.txt_line);
		txt_line.setOnClickListener(this);
		mine_sys_privacy_back.setOnClickListener(this);
		type_bonu = (ImageView) findViewById(R.id.type_bonu);
		comeon_send_bonu = (TextView) findViewById(R.id.comeon_send_bonu);
		comeon_send_bonu.setOnClickListener(this);
		// Each case sets the same header (type icon and label, sender name, message, avatar) but
		// differs in which amount it shows, how the summary line is worded, and which mode and
		// highlighted user it passes to DetailBounsAdaptrer.
		switch (detailType) {
		case 1:
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance1 = bonusInfoDetail.getBonus_balance();
			double balance1 = bonus_balance1.doubleValue();
			// The send-again button shows only when the logged-in user (Constant.userid) sent this
			// packet and its remaining balance is non-zero, compared as a double.
			if (bonusInfoDetail.getUserid() == Constant.userid && balance1 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			// A bonustype of 1 selects the pin icon and its label; any other value selects the pu
			// icon.
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getBonusmoney();
			String money1 = "";
			// The "0.00" pattern always prints two decimals, so 12.5 shows as "12.50" and 3 as
			// "3.00"; a null amount leaves the text empty.
			DecimalFormat format1 = new DecimalFormat("0.00");
			if (decimalMoney1 != null) {
				double amount1 = decimalMoney1.doubleValue();
				money1 = format1.format(amount1);
			}
			tv_moneycount.setText(money1);
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			if (!TextUtils.isEmpty(bonusInfoDetail.getUserimg())) {
				getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			} else {
				imageview_head.setImageResource(R.drawable.chat_default_head);
			}
			// This line concatenates the raw double instead of the formatted string, so 12.50
			// appears here as "12.5".
			txtbounscount.setText("红包金额为" + bonusInfoDetail.getBonusmoney().doubleValue() + "元，等待对方领取");
			listview_item.setVisibility(View.GONE);
			txt_line.setVisibility(View.VISIBLE);
			List<GetBonusInfoUserList> userlist1 = bonusInfoDetail.getUserlist();
			// With no claimers the list stays hidden; otherwise it shows in mode 1 with the
			// sender's id passed as the highlighted user.
			if (userlist1 == null || userlist1.size() == 0) {
			} else {
				listview_item.setVisibility(View.VISIBLE);
				detailBounsAdapter = new DetailBounsAdaptrer(userlist1, getApplicationContext(), 1,
						bonusInfoDetail.getUserid());
				listview_item.setAdapter(detailBounsAdapter);
			}
			break;
		case 2:
			// Shows the header the same way as case 1, then a summary that says how long the
			// single packet took to be claimed.
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance2 = bonusInfoDetail.getBonus_balance();
			double balance2 = bonus_balance2.doubleValue();
			if (bonusInfoDetail.getUserid() == Constant.userid && balance2 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getBonusmoney();
			String money2 = "";
			DecimalFormat format2 = new DecimalFormat("0.00");
			if (decimalMoney1 != null) {
				double amount2 = decimalMoney1.doubleValue();
				money2 = format2.format(amount2);
			}
			tv_moneycount.setText(money2);
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			if (!TextUtils.isEmpty(bonusInfoDetail.getUserimg())) {
				getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			} else {
				imageview_head.setImageResource(R.drawable.chat_default_head);
			}
			String starttime = bonusInfoDetail.getStart_time();
			String endtime = bonusInfoDetail.getEnd_time();
			String time = "0秒";
			// Utils.robBounsOverTime computes the claim duration from the start and end strings;
			// if parsing fails, the text stays "0秒".
			try {
				time = Utils.robBounsOverTime("yyyy-MM-dd HH:mm:ss", starttime, endtime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			txtbounscount.setText("1个红包共" + bonusInfoDetail.getBonusmoney().doubleValue() + "元，" + time+ "被领取");
			listview_item.setVisibility(View.VISIBLE);
			// The claimer list is passed without a null check, in mode 1, with -1 as the
			// highlighted user.
			detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 1,
					-1);
			listview_item.setAdapter(detailBounsAdapter);
			txt_line.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Shows the same header, but when the packet has no end time yet, the server time or
			// local time is used as the end of the duration.
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance3 = bonusInfoDetail.getBonus_balance();
			double balance3 = bonus_balance3.doubleValue();
			if (bonusInfoDetail.getUserid() == Constant.userid && balance3 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getBonusmoney();
			String money3 = "";
			DecimalFormat format3= new DecimalFormat("0.00");
			if (decimalMoney1 != null) {
				double amount3 = decimalMoney1.doubleValue();
				money3 = format3.format(amount3);
			}
			String starttime3 = bonusInfoDetail.getStart_time();
			String endtime3 = bonusInfoDetail.getEnd_time();
			// timeend starts as the packet's end time and is replaced below only when that time is
			// empty.
			String timeend = endtime3;
			if (TextUtils.isEmpty(endtime3)) {
				
				// wait up to ten times for the server timestamp to arrive
				int k = 0;
				// Sleeps 100 ms per pass and stops after the tenth pass or once onEvent has set
				// formatServiceTime, so it waits at most about one second.
				while (formatServiceTime == null) {
					k++;
					try {
						Thread.sleep(100);// 休眠100ms
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (formatServiceTime != null || k == 10) {
						break;
					}
				}
				// If the server time never arrived, it falls back to the device time from
				// Utils.getSystemTimeForBonu.
				if(formatServiceTime !=null){
					timeend = formatServiceTime;
				}else{
					timeend = Utils.getSystemTimeForBonu();
				}
			}
			String time3 = "0秒";
			try {
				// The duration is measured from the start time to timeend, which may be the server
				// or local time instead of a real end time.
				time3 = Utils.robBounsOverTime("yyyy-MM-dd HH:mm:ss", starttime3, timeend);
				time3.substring(0, time3.length() - 1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			txtbounscount.setText(bonusInfoDetail.getBonusname() + "的红包," + time3 + "被领取");
			tv_moneycount.setText(money3);
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			if (!TextUtils.isEmpty(bonusInfoDetail.getUserimg())) {
				getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			} else {
				imageview_head.setImageResource(R.drawable.chat_default_head);
			}
			txtbounscount.setVisibility(View.VISIBLE);
			listview_item.setVisibility(View.VISIBLE);
			List<GetBonusInfoUserList> userlistFrist = bonusInfoDetail.getUserlist();
			// With no claimers from the server, one row is built for the logged-in user, showing
			// the whole packet amount and timeend as the claim time, so the list is never empty in
			// this case.
			if (userlistFrist == null || userlistFrist.size() <= 0) {
				List<GetBonusInfoUserList> userlistmy = new ArrayList<GetBonusInfoUserList>();
				GetBonusInfoUserList getBonusInfoUserList = new GetBonusInfoUserList();
				getBonusInfoUserList.setUserid(Constant.userid);
				getBonusInfoUserList.setBonusmoney(bonusInfoDetail.getBonusmoney());
				getBonusInfoUserList.setGettime(timeend);
				getBonusInfoUserList.setUserimg(Constant.user_login_headimage);
				getBonusInfoUserList.setUsername(Constant.user_login_nickname);
				userlistmy.add(getBonusInfoUserList);
				detailBounsAdapter = new DetailBounsAdaptrer(userlistmy, getApplicationContext(), 1, -1);
				listview_item.setAdapter(detailBounsAdapter);
			} else {
				detailBounsAdapter = new DetailBounsAdaptrer(userlistFrist, getApplicationContext(), 1, -1);
				listview_item.setAdapter(detailBounsAdapter);
			}
			txt_line.setVisibility(View.VISIBLE);
			break;
		case 4:
			// Same as case 3 for the header and end-time fallback, except that the server claimer
			// list is shown as received, with no substitute row.
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance4 = bonusInfoDetail.getBonus_balance();
			double balance4 = bonus_balance4.doubleValue();
			if (bonusInfoDetail.getUserid() == Constant.userid && balance4 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getBonusmoney();
			String money4 = "";
			DecimalFormat format4= new DecimalFormat("0.00");
			if (decimalMoney1 != null) {
				double amount4 = decimalMoney1.doubleValue();
				money4 = format4.format(amount4);
			}
			String starttime4 = bonusInfoDetail.getStart_time();
			String endtime4 = bonusInfoDetail.getEnd_time();
			String timeend4 = endtime4;
			// Same polling as in case 3: up to ten 100 ms sleeps, then the device time if no
			// server time has arrived.
			if (TextUtils.isEmpty(endtime4)) {
				
				// wait up to ten times for the server timestamp to arrive
				int k = 0;
				while (formatServiceTime == null) {
					k++;
					try {
						Thread.sleep(100);// 休眠100ms
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (formatServiceTime != null || k == 10) {
						break;
					}
				}
				if(formatServiceTime !=null){
					timeend4 = formatServiceTime;
				}else{
					timeend4 = Utils.getSystemTimeForBonu();
				}
			}
			String time4 = "0秒";
			try {
				time4 = Utils.robBounsOverTime("yyyy-MM-dd HH:mm:ss", starttime4, timeend4);
				time4.substring(0, time4.length() - 1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			txtbounscount.setText(bonusInfoDetail.getBonusname() + "的红包," + time4 + "被领取");
			tv_moneycount.setText(money4);
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			if (!TextUtils.isEmpty(bonusInfoDetail.getUserimg())) {
				getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			} else {
				imageview_head.setImageResource(R.drawable.chat_default_head);
			}
			txtbounscount.setVisibility(View.VISIBLE);
			listview_item.setVisibility(View.VISIBLE);
			// Mode 1 with no highlighted user (-1), the same as cases 2 and 3.
			detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 1, -1);
			listview_item.setAdapter(detailBounsAdapter);
			txt_line.setVisibility(View.VISIBLE);
			break;
		case 5:
			// Shows the amount the user grabbed (getGrab_money), not the packet total, and a
			// summary saying all packets were taken.
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance5 = bonusInfoDetail.getBonus_balance();
			double balance5 = bonus_balance5.doubleValue();
			if (bonusInfoDetail.getUserid() == Constant.userid && balance5 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getGrab_money();
			String money5 = "";
			DecimalFormat format5= new DecimalFormat("0.00");
			if (decimalMoney1 != null) {
				double amount5 = decimalMoney1.doubleValue();
				money5 = format5.format(amount5);
			}
			String starttime5 = bonusInfoDetail.getStart_time();
			String endtime5 = bonusInfoDetail.getEnd_time();
			String time5 = "0秒";
			try {
				time5 = Utils.robBounsOverTime("yyyy-MM-dd HH:mm:ss", starttime5, endtime5);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// money5 is empty only when the grab amount was null; then the amount is made
			// invisible but keeps its space, and the currency label is removed.
			if (money5.equals("")) {
				tv_moneycount.setText(money5);
				tv_moneycount.setVisibility(View.INVISIBLE);
				txtyuan.setVisibility(View.GONE);
			} else {
				tv_moneycount.setText(money5);
				txtyuan.setVisibility(View.VISIBLE);
			}
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			if (!TextUtils.isEmpty(bonusInfoDetail.getUserimg())) {
				getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			} else {
				imageview_head.setImageResource(R.drawable.chat_default_head);
			}
			txtbounscount.setText(bonusInfoDetail.getBonuscnt() + "个红包," + time5 + "被抢光！");
			listview_item.setVisibility(View.VISIBLE);

			/**
			 * 循环取最大值
			 */
			List<GetBonusInfoUserList> userlist = bonusInfoDetail.getUserlist();
			// Finds the claimer with the largest amount, using strict > so that with ties the
			// first one wins: amounts 1.20, 3.50, 3.50 pick the second entry. If the list is empty
			// or every amount is 0, g stays the freshly constructed entry.
			GetBonusInfoUserList g = new GetBonusInfoUserList();
			double dd = 0;
			for (int i = 0; i < userlist.size(); i++) {
				double amount = userlist.get(i).getBonusmoney().doubleValue();
				if (amount > dd) {
					dd = amount;
					g = userlist.get(i);
				}
			}
			// This id is passed with mode 2 so the adapter receives the top claimer.
			long userid1 = g.getUserid();

			detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 2,
					userid1);
			listview_item.setAdapter(detailBounsAdapter);
			txt_line.setVisibility(View.VISIBLE);
			break;
		case 6:
			// Shows the grabbed amount and an "N packets, M claimed" summary; the top claimer is
			// found only once every packet is taken.
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance6 = bonusInfoDetail.getBonus_balance();
			double balance6 = bonus_balance6.doubleValue();
			if (bonusInfoDetail.getUserid() == Constant.userid && balance6 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getGrab_money();
			String money6 = "";
			DecimalFormat format6= new DecimalFormat("0.00");
			if (decimalMoney1 != null) {
				double amount6 = decimalMoney1.doubleValue();
				money6 = format6.format(amount6);
			}
			tv_moneycount.setText(money6);
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			if (!TextUtils.isEmpty(bonusInfoDetail.getUserimg())) {
				getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			} else {
				imageview_head.setImageResource(R.drawable.chat_default_head);
			}
			txtbounscount.setText(bonusInfoDetail.getBonuscnt() + "个红包," + bonusInfoDetail.getUsercount() + "个已领取");
			// bonuscnt equal to usercount means all packets are claimed: mode 2 with the top
			// claimer's id; otherwise mode 1 with -1. For example, 5 packets and 3 claimed gives
			// mode 1.
			if (bonusInfoDetail.getBonuscnt() == bonusInfoDetail.getUsercount()) {
				List<GetBonusInfoUserList> userlist6 = bonusInfoDetail.getUserlist();
				GetBonusInfoUserList g1 = new GetBonusInfoUserList();
				double dd1 = 0;
				for (int i = 0; i < userlist6.size(); i++) {
					double amount = userlist6.get(i).getBonusmoney().doubleValue();
					if (amount > dd1) {
						dd1 = amount;
						g1 = userlist6.get(i);
					}
				}
				long userid2 = g1.getUserid();
				listview_item.setVisibility(View.VISIBLE);
				detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 2,
						userid2);
				listview_item.setAdapter(detailBounsAdapter);
			} else {
				listview_item.setVisibility(View.VISIBLE);
				detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 1,
						-1);
				listview_item.setAdapter(detailBounsAdapter);
			}
			txt_line.setVisibility(View.VISIBLE);
			break;
		case 7:
			// Same logic as case 6, except that the avatar is always loaded from getUserimg, with
			// no fallback to the default head image.
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance7 = bonusInfoDetail.getBonus_balance();
			double b7 = bonus_balance7.doubleValue();
			if (bonusInfoDetail.getUserid() == Constant.userid && b7 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getGrab_money();
			String money7 = "";
			DecimalFormat format7= new DecimalFormat("0.00");
			if (decimalMoney1 != null) {
				double amount7 = decimalMoney1.doubleValue();
				money7 = format7.format(amount7);
			}
			tv_moneycount.setText(money7);
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			txtbounscount.setText(bonusInfoDetail.getBonuscnt() + "个红包," + bonusInfoDetail.getUsercount() + "个已领取");
			// Picks the top claimer only when every packet is claimed, using the same first-wins
			// scan on strictly larger amounts as case 5.
			if (bonusInfoDetail.getBonuscnt() == bonusInfoDetail.getUsercount()) {
				List<GetBonusInfoUserList> userlist7 = bonusInfoDetail.getUserlist();
				GetBonusInfoUserList g7 = new GetBonusInfoUserList();
				double dd7 = 0;
				for (int i = 0; i < userlist7.size(); i++) {
					double amount7 = userlist7.get(i).getBonusmoney().doubleValue();
					if (amount7 > dd7) {
						dd7 = amount7;
						g7 = userlist7.get(i);
					}
				}
				long userid7 = g7.getUserid();
				listview_item.setVisibility(View.VISIBLE);
				detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 2,
						userid7);
				listview_item.setAdapter(detailBounsAdapter);
			} else {
				listview_item.setVisibility(View.VISIBLE);
				detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 1,
						-1);
				listview_item.setAdapter(detailBounsAdapter);
			}
			txt_line.setVisibility(View.VISIBLE);
			break;
		case 8:
			// Like case 5, it shows the grabbed amount, the all-taken summary and the top claimer,
			// but it always sets the amount text and always loads the avatar from the URL.
			bonuType = bonusInfoDetail.getBonustype();
			BigDecimal bonus_balance8 = bonusInfoDetail.getBonus_balance();
			double d8 = bonus_balance8.doubleValue();
			if (bonusInfoDetail.getUserid() == Constant.userid && d8 != 0) {
				comeon_send_bonu.setVisibility(View.VISIBLE);
			} else {
				comeon_send_bonu.setVisibility(View.GONE);
			}
			if (bonuType == 1) {
				type_bonu.setImageResource(R.drawable.pin);
				textView1.setText("拼手气红包");
			} else {
				type_bonu.setImageResource(R.drawable.pu);
				textView1.setText("普通红包");
			}
			tv_bonuauthor.setText(bonusInfoDetail.getUsername() + "的红包");
			decimalMoney1 = bonusInfoDetail.getGrab_money();
			DecimalFormat format8 = new DecimalFormat("0.00");
			String money8 = "";
			if (decimalMoney1 != null) {
				double amount8 = decimalMoney1.doubleValue();
				money8 = format8.format(amount8);
			}
			String starttime8 = bonusInfoDetail.getStart_time();
			String endtime8 = bonusInfoDetail.getEnd_time();
			String time8 = "0秒";
			try {
				time8 = Utils.robBounsOverTime("yyyy-MM-dd HH:mm:ss", starttime8, endtime8);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			tv_moneycount.setText(money8);
			tv_contentluck.setText(bonusInfoDetail.getBonusname());
			getInternetBitmap(bonusInfoDetail.getUserimg(), imageview_head);
			txtbounscount.setText(bonusInfoDetail.getBonuscnt() + "个红包," + time8 + "被抢光！");
			List<GetBonusInfoUserList> userlist8 = bonusInfoDetail.getUserlist();
			// Same top-claimer scan as case 5; an empty list or all-zero amounts leave g8 as a new
			// empty entry.
			GetBonusInfoUserList g8 = new GetBonusInfoUserList();
			double dd7 = 0;
			for (int i = 0; i < userlist8.size(); i++) {
				double amount = userlist8.get(i).getBonusmoney().doubleValue();
				if (amount > dd7) {
					dd7 = amount;
					g8 = userlist8.get(i);
				}
			}
			long userid7 = g8.getUserid();
			listview_item.setVisibility(View.VISIBLE);
			detailBounsAdapter = new DetailBounsAdaptrer(bonusInfoDetail.getUserlist(), getApplicationContext(), 2,
					userid7);
			listview_item.setAdapter(detailBounsAdapter);
			txt_line.setVisibility(View.VISIBLE);
			break;
		}
		// Sent after every case; the reply in onEvent stores the user's balance in
		// Constant.LDECIMALMONEY.
		MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoTypeBoun, Constant.userid);
	}

	@Override
	public void onClick(View v) {
		// Handles the three click listeners set in initView: back, send again, and the wallet
		// link.
		switch (v.getId()) {
		case R.id.mine_sys_privacy_back:
			finish();
			break;
		case R.id.comeon_send_bonu:
			// Opens the send screen with a fixed marker string, the current packet id and the
			// message text shown in tv_contentluck.
			Intent intent = new Intent(ChatBonuDetailActivity.this, ChatSendOtherActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("comeon_send_bonu", "comeon_send_bonu");
			bundle.putLong("comeon_send_bonu_id", bonusInfoDetail.getBonusid());
			bundle.putString("tv_contentluck", tv_contentluck.getText().toString());
			//注意：将红包详情页面 list管理页面的添加到数据管理中！
			Constant.listForBonu.add(this);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.txt_line:
			if(detailType >0 && detailType <=4){
				// Constant.PURSE_ACTIVATED picks the wallet screen: 0 opens PINActivity, 1 opens
				// MineMoneyActivity, and 2 opens InputPasswordActivity with type 1; any other
				// value does nothing.
				switch (Constant.PURSE_ACTIVATED) {
				case 0:
					// 1.没有我的钱包 跳到转账界面/设置交易密码界面
					startActivity(new Intent(ChatBonuDetailActivity.this, PINActivity.class));
					break;
				case 1:
					// 2.大钱包，直接跳转
					startActivity(new Intent(ChatBonuDetailActivity.this, MineMoneyActivity.class));
					break;
				case 2:
					Bundle b1= new Bundle();
					Intent intent1= new Intent(ChatBonuDetailActivity.this, InputPasswordActivity.class);
					b1.putInt("type", 1);
					intent1.putExtras(b1);
					startActivity(intent1);
					break;
				}			
			}else if(detailType >=5 && detailType<9){
				switch (Constant.PURSE_ACTIVATED) {
				case 0:
					// 1.没有我的钱包 跳到转账界面/设置交易密码界面
					startActivity(new Intent(ChatBonuDetailActivity.this, PINActivity.class));
					break;
				case 1:
					// 2.大钱包，直接跳转
					startActivity(new Intent(ChatBonuDetailActivity.this, MineMoneyActivity.class));
					break;
				case 2:
					Bundle b1= new Bundle();
					Intent intent1= new Intent(ChatBonuDetailActivity.this, InputPasswordActivity.class);
					b1.putInt("type", 1);
					intent1.putExtras(b1);
					startActivity(intent1);
					break;
				}
			}			
			break;
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		// Each reply is matched by its event code to one of the requests this screen sends: server
		// time, grab result, packet info, or personal info.
		if (msb.getEventCode() == Constant.GETSERVICETIMETYPE) {
			GetServerTimestamp bean = (GetServerTimestamp) msb.getData();
			long time = bean.getTimestamp();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// SimpleDateFormat.format accepts the Long as epoch milliseconds and formats it in the
			// device's default time zone, for example "2000-01-01 08:00:00"; this is the value
			// that cases 3 and 4 poll for.
			formatServiceTime = simpleDateFormat.format(time);
			
		} else
		if (msb.getEventCode() == Constant.getBonusType) {
			if (msb.getData() != null) {
				GetBonusBean bean = (GetBonusBean) msb.getData();

				if (bean.getErrCode() == Constant.SUCCESS) {
					decimalMoney = bean.getPrice();
					DecimalFormat format = new DecimalFormat("0.00");
					if (decimalMoney != null) {
						double amount = decimalMoney.doubleValue();
						format.format(amount);
					}
					bonusid = bonusInfoDetail.getBonusid();
					ChatAdapterAsync.getBonusInfo(Constant.getBonusInfoType1, bonusid, Constant.userid, 0);
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getBonusInfoType1) {
			if (msb.getData() != null) {
				// The reply list is stored globally in Constant.getBonusInfo1, and only its first
				// entry fills the header; get(0) assumes the list has at least one element.
				Constant.getBonusInfo1 = (List<GetBonusInfo>) msb.getData();
				decimalMoney1 = Constant.getBonusInfo1.get(0).getBonusmoney();
				String money = "";
				if (decimalMoney1 != null) {
					DecimalFormat format = new DecimalFormat("0.00");
					double amount = decimalMoney1.doubleValue();
					money = format.format(amount);
				}
				tv_bonuauthor.setText(Constant.getBonusInfo1.get(0).getUsername());
				tv_moneycount.setText(money);
				tv_contentluck.setText(Constant.getBonusInfo1.get(0).getBonusname());
				if (!TextUtils.isEmpty(Constant.getBonusInfo1.get(0).getUserimg())) {
					getInternetBitmap(Constant.getBonusInfo1.get(0).getUserimg(), imageview_head);
				} else {
					imageview_head.setImageResource(R.drawable.chat_default_head);
				}
				// After a refresh, only the header is shown: the summary line and the claimer list
				// are hidden.
				txtbounscount.setVisibility(View.GONE);
				listview_item.setVisibility(View.GONE);
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getPersonalInfoTypeBoun) {
			if (msb.getData() != null) {
				List<GetPersonalInfo> GetPersonal = (List<GetPersonalInfo>) msb.getData();
				// The balance of the first personal-info entry is kept as a double in
				// Constant.LDECIMALMONEY for other screens to read.
				Constant.LDECIMALMONEY = GetPersonal.get(0).getBalance().doubleValue();
			}
		}
	}

	/**
	 * Loads the image at internetPath into iv through the shared loader and display options in
	 * Instance.
	 */
	private void getInternetBitmap(String internetPath, ImageView iv) {
		Instance.imageLoader.displayImage(internetPath, iv, Instance.options);
	}
}
