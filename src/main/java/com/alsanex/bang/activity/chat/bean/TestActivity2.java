/*
 * Shows a transparent six-digit payment-password pad for sending a red packet, with the amount,
 * packet id and message text taken from the intent extras. Each key tap goes from onClick to
 * parseActionType, which appends the digit to mList and redraws the six boxes through updateUi. At
 * the sixth digit it sends the password, amount and packet id to the server through
 * ChatAdapterAsync. The reply comes back in onEvent under the same event code: on success it posts
 * a chat event with the packet id and text, requests fresh personal info and closes. The reply to
 * that info request later updates the cached wallet balance.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.editpassword.KeyboardEnum;
import com.alsanex.bang.activity.money.RechargeActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.CheckPayPasswordBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetPersonalInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity2 extends BaseActivity implements OnClickListener {
	/**
	 * Digit keys 0 to 9 plus the delete key; each is registered in initView and routed by id in
	 * onClick.
	 */
	private RelativeLayout relativelayoutb0, relativelayoutb1, relativelayoutb2,relativelayoutb3,relativelayoutb4,relativelayoutb5,relativelayoutb6
	,relativelayoutb7,relativelayoutb8,relativelayoutb9,relativelayout_deleteb;
	private TextView paymethod = null;
	private TextView moneycount;
	private LinearLayout linearotherpay = null;
	private ImageView iv_cancle;
	private TextView boxb1,boxb2,boxb3,boxb4,boxb5,boxb6;  // 6个密码的显示
	private String payValue;// 输入的密码
	/**
	 * Packet id from the "bounsId" extra, sent with the password check and again in the success
	 * event.
	 */
	private long bonusid;
	/**
	 * Text from the "content" extra, passed on unchanged in the success event.
	 */
	private String contents;
	/**
	 * Amount from the "bounMoney" extra, shown in moneycount and sent with the password check.
	 */
	private float money ;
	private String moneyCounts;
	// 支付方式
	private PopupWindow popupPayMethod = null;

	/**
	 * Entered digits in typing order, one string per key press; parseActionType keeps it at six
	 * entries or fewer.
	 */
	private ArrayList<String> mList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme and the no-title feature are applied before setContentView, because window
		// features cannot be requested once content is set.
		this.setTheme(R.style.Transparent);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.setContentView(R.layout.inputpassword_activitybonu);
		// Views are bound first so that moneycount exists when its text is set a few lines below.
		initView();
		// The caller must supply these extras; when an activity is started with no extras at all,
		// getExtras returns null.
		Bundle bundle = getIntent().getExtras();  
		money = bundle.getFloat("bounMoney");
		bonusid = bundle.getLong("bounsId");
		contents = bundle.getString("content");
		// A float of 5 is shown as "5.0".
		moneyCounts = String.valueOf(money);
		moneycount.setText(moneyCounts);
	}

	/**
	 * Binds every key, box and label, and makes this activity the click listener for the keys, the
	 * cancel icon and the payment-method row.
	 */
	private void initView() {
		relativelayoutb1 = (RelativeLayout) findViewById(R.id.relativelayoutb1);
		relativelayoutb2 = (RelativeLayout) findViewById(R.id.relativelayoutb2);
		relativelayoutb3 = (RelativeLayout) findViewById(R.id.relativelayoutb3);
		relativelayoutb4 = (RelativeLayout) findViewById(R.id.relativelayoutb4);
		relativelayoutb5 = (RelativeLayout) findViewById(R.id.relativelayoutb5);
		relativelayoutb6 = (RelativeLayout) findViewById(R.id.relativelayoutb6);
		relativelayoutb7 = (RelativeLayout) findViewById(R.id.relativelayoutb7);
		relativelayoutb8 = (RelativeLayout) findViewById(R.id.relativelayoutb8);
		relativelayoutb9 = (RelativeLayout) findViewById(R.id.relativelayoutb9);
		relativelayoutb0 = (RelativeLayout) findViewById(R.id.relativelayoutb0);
		relativelayout_deleteb  = (RelativeLayout) findViewById(R.id.relativelayout_deleteb);
		iv_cancle= (ImageView) findViewById(R.id.iv_cancle);
		boxb1 = (TextView) findViewById(R.id.pay_boxb1);
		boxb2 = (TextView) findViewById(R.id.pay_boxb2);
		boxb3 = (TextView) findViewById(R.id.pay_boxb3);
		boxb4 = (TextView) findViewById(R.id.pay_boxb4);
		boxb5 = (TextView) findViewById(R.id.pay_boxb5);
		boxb6 = (TextView) findViewById(R.id.pay_boxb6);
		linearotherpay = (LinearLayout) findViewById(R.id.linearotherpay);
		paymethod = (TextView) findViewById(R.id.paymethod);
		moneycount = (TextView) findViewById(R.id.moneycount);

		relativelayoutb1.setOnClickListener(this);
		relativelayoutb2.setOnClickListener(this);
		relativelayoutb3.setOnClickListener(this);
		relativelayoutb4.setOnClickListener(this);
		relativelayoutb5.setOnClickListener(this);
		relativelayoutb6.setOnClickListener(this);
		relativelayoutb7.setOnClickListener(this);
		relativelayoutb8.setOnClickListener(this);
		relativelayoutb9.setOnClickListener(this);
		relativelayoutb0.setOnClickListener(this);
		relativelayout_deleteb.setOnClickListener(this);
		iv_cancle.setOnClickListener(this);
		linearotherpay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Maps the tapped view's id to a KeyboardEnum key; any id not listed falls to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.linearotherpay:// 支付方式
			showPopwindow();
			break;
		case R.id.iv_cancle://取消
			overridePendingTransition(R.anim.inputpass_activity_out, 0);
			finish();
			break;
		case R.id.relativelayoutb1:
			parseActionType(KeyboardEnum.one);
			break;
		case R.id.relativelayoutb2:
			parseActionType(KeyboardEnum.two);
			break;
		case R.id.relativelayoutb3:
			parseActionType(KeyboardEnum.three);
			break;
		case R.id.relativelayoutb4:
			parseActionType(KeyboardEnum.four);
			break;
		case R.id.relativelayoutb5:
			parseActionType(KeyboardEnum.five);
			break;
		case R.id.relativelayoutb6:
			// The six key maps to KeyboardEnum.sex.
			parseActionType(KeyboardEnum.sex);
			break;
		case R.id.relativelayoutb7:
			parseActionType(KeyboardEnum.seven);
			break;
		case R.id.relativelayoutb8:
			parseActionType(KeyboardEnum.eight);
			break;
		case R.id.relativelayoutb9:
			parseActionType(KeyboardEnum.nine);
			break;
		case R.id.relativelayoutb0:
			parseActionType(KeyboardEnum.zero);
			break;
		case R.id.relativelayout_deleteb:
			parseActionType(KeyboardEnum.del);
			break;
		default:
			break;
		 }
	}
	
	/**
	 * 显示 支付方式 的窗口
	 */
	private void showPopwindow() {
		// A new PopupWindow is built on every call and replaces the previous reference in
		// popupPayMethod.
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.chat_choose_paymethod,
				null);
		popupPayMethod = new PopupWindow(view,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		popupPayMethod.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x80000000);
		popupPayMethod.setBackgroundDrawable(dw);

		popupPayMethod.setAnimationStyle(R.style.mypopwindow_anim_styles);
		// The popup fills the screen and is centred over the relative_inputpass view of this
		// activity's layout.
		popupPayMethod.showAtLocation((View) findViewById(R.id.relative_inputpass),
				Gravity.CENTER, 0, 0);
		ImageView cancle = (ImageView) view.findViewById(R.id.iv_method_cancle);

		RelativeLayout relative_walletpay = (RelativeLayout) view
				.findViewById(R.id.relative_walletpay);
		// Each option only dismisses the popup and changes the paymethod label text.
		relative_walletpay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
				// 钱包支付
				paymethod.setText("钱包支付");
			}
		});

		RelativeLayout relative_alipay = (RelativeLayout) view
				.findViewById(R.id.relative_alipay);
		relative_alipay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
				paymethod.setText("支付宝");
			}
		});
		
		RelativeLayout relative_wechatpay = (RelativeLayout) view
				.findViewById(R.id.relative_wechatpay);
		relative_wechatpay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
				paymethod.setText("微信支付");
			}
		});
		
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
			}
		});
	}

	/**
	 * 处理键盘输入，输满6位后验证交易密码
	 * 
	 */
	private void parseActionType(KeyboardEnum type) {
		if (type.getType() == KeyboardEnum.ActionEnum.add) {
			// Digit presses after the sixth are ignored until mList is cleared or shortened.
			if (mList.size() < 6) {
				mList.add(type.getValue());

				updateUi();
				// payValue is rebuilt from scratch on every press, so earlier deletes are
				// reflected; a list of 1, 2, 3 gives "123".
				payValue = "";
				for (int i = 0; i < mList.size(); i++) {
					payValue += mList.get(i);
				}
				// The check is sent exactly once, when the sixth digit arrives.
				if (mList.size() == 6) {
					//密码验证
					long password = Long.valueOf(payValue).longValue(); // 交易密码
					// Going through the float's decimal string keeps the shown value: 0.1f becomes
					// 0.1, where a direct widening would give 0.10000000149011612.
					double dmoney = Double.parseDouble(String.valueOf(money));
					// The result arrives asynchronously in onEvent under checkPayPasswordType.
					ChatAdapterAsync.checkPayPassword(Constant.checkPayPasswordType,
								Constant.userid,
								password, //交易密码
								dmoney,
								bonusid // 红包id
								);
				}
			}
		} else if (type.getType() == KeyboardEnum.ActionEnum.delete) {
			// Delete on an empty entry is ignored.
			if (mList.size() > 0) {
				mList.remove(mList.size() - 1);
				updateUi();
			}
		} else if (type.getType() == KeyboardEnum.ActionEnum.cancel) {

		} else if (type.getType() == KeyboardEnum.ActionEnum.longClick) {
			// A long click clears every digit at once.
			mList.clear();
			updateUi();
		}
	}

	/**
	 * Fills the first n boxes with the digits in order and blanks the rest; with two digits, boxes
	 * 1 and 2 show them and boxes 3 to 6 are empty.
	 */
	private void updateUi() {
		if (mList.size() == 0) {
			boxb1.setText("");
			boxb2.setText("");
			boxb3.setText("");
			boxb4.setText("");
			boxb5.setText("");
			boxb6.setText("");
		} else if (mList.size() == 1) {
			boxb1.setText(mList.get(0));
			boxb2.setText("");
			boxb3.setText("");
			boxb4.setText("");
			boxb5.setText("");
			boxb6.setText("");
		} else if (mList.size() == 2) {
			boxb1.setText(mList.get(0));
			boxb2.setText(mList.get(1));
			boxb3.setText("");
			boxb4.setText("");
			boxb5.setText("");
			boxb6.setText("");
		} else if (mList.size() == 3) {
			boxb1.setText(mList.get(0));
			boxb2.setText(mList.get(1));
			boxb3.setText(mList.get(2));
			boxb4.setText("");
			boxb5.setText("");
			boxb6.setText("");
		} else if (mList.size() == 4) {
			boxb1.setText(mList.get(0));
			boxb2.setText(mList.get(1));
			boxb3.setText(mList.get(2));
			boxb4.setText(mList.get(3));
			boxb5.setText("");
			boxb6.setText("");
		} else if (mList.size() == 5) {
			boxb1.setText(mList.get(0));
			boxb2.setText(mList.get(1));
			boxb3.setText(mList.get(2));
			boxb4.setText(mList.get(3));
			boxb5.setText(mList.get(4));
			boxb6.setText("");
		} else if (mList.size() == 6) {
			boxb1.setText(mList.get(0));
			boxb2.setText(mList.get(1));
			boxb3.setText(mList.get(2));
			boxb4.setText(mList.get(3));
			boxb5.setText(mList.get(4));
			boxb6.setText(mList.get(5));
		}
	}

	/**
	 * Every close, including the cancel icon and a successful send, goes through here and gets the
	 * exit animation.
	 */
	@Override  
    public void finish() {  
        super.finish();  
        // bottom out  
        overridePendingTransition(R.anim.inputpass_activity_out, 0);
    } 
	
	@Override
	public void onEvent(MsgBean msb) {
		// Handles server replies by event code; codes other than the two below are ignored.
		if (msb.getEventCode() == Constant.checkPayPasswordType) {// 验证交易密码
			// A reply with no data is reported as a busy server, and the entered digits stay as
			// they are.
			if (msb.getData() != null) {
				CheckPayPasswordBean cpBean = (CheckPayPasswordBean) msb
						.getData();
				// On success it shows a confirmation toast, posts the packet to the chat, asks for
				// fresh personal info and closes.
				if (cpBean.getErrCode() == Constant.SUCCESS) {
					Utils.toastMessage(getApplicationContext(), "发送红包成功");
					// Fully qualified because a different MsgBean class, the one this method
					// receives, is imported.
					com.alsanex.bang.tools.MsgBean msbs = new com.alsanex.bang.tools.MsgBean();
					msbs.setMsg("ChatSendPersonalBonuEventBus");
					msbs.setId(bonusid);
					msbs.setValue(contents);
					EventCache.chat.post(msbs);
					// The reply to this request is handled by the getPersonalInfoTypeSendQun
					// branch below.
					MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoTypeSendQun,
							Constant.userid);
					finish();
				} else if (cpBean.getErrCode() == 20) {
					mList.clear();
					boxb1.setText("");
					boxb2.setText("");
					boxb3.setText("");
					boxb4.setText("");
					boxb5.setText("");
					boxb6.setText("");
					Utils.toastMessage(getApplicationContext(), "密码错误");
				}
				else if (cpBean.getErrCode() == 50) {
					// Error code 50 clears the entry, shows an insufficient-balance toast and
					// opens RechargeActivity on top of this screen.
					mList.clear();
					boxb1.setText("");
					boxb2.setText("");
					boxb3.setText("");
					boxb4.setText("");
					boxb5.setText("");
					boxb6.setText("");
					Utils.toastMessage(getApplicationContext(), "钱包余额不足");
					startActivity(new Intent(this, RechargeActivity.class));
				} else {
					// Any other code leaves all six digits in place, so digit keys do nothing
					// until the user deletes.
					Utils.toastMessage(getApplicationContext(), "发送红包失败");
				}
			} else {
				// 服务器繁忙，请稍后再试
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getPersonalInfoTypeSendQun) { // 个人信息
			if (msb.getData() != null) {
				List<GetPersonalInfo> list = (List<GetPersonalInfo>) msb
						.getData();
				// The balance of the first entry in the list is stored in the shared
				// Constant.LDECIMALMONEY.
				Constant.LDECIMALMONEY = list.get(0).getBalance()
						.doubleValue();
			}

		} 
	}
}
