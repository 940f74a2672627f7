/*
 * The payment runs as a chain of onEvent codes. With the wallet, a password check (1142) leads to
 * paySuccess, then 1144 or 1146, then getMerchantRequest and 1143. With a third party,
 * getOrderNumber (1145) leads to payThirdParty; Alipay's result returns through mHandler to
 * paySuccess and the same tail, while WeChat Pay hands over to PayActivity. paymethod, set when
 * the pay button is pressed, carries the choice across these steps and goes out in the final
 * request.
 */
package com.alsanex.bang.activity.fragment.orderonlinepay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.money.OnLineSecessActivity;
import com.alsanex.bang.activity.money.alipay.Alipay;
import com.alsanex.bang.activity.money.alipay.PayInfo;
import com.alsanex.bang.activity.money.alipay.PayResult;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.GetMerchantRequestBean;
import com.alsanex.bang.reqadapter.mine.bean.GetOrderNumberBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.wxpay.PayActivity;
import com.alsanex.mang.MyApplication;

/**
 * 线上支付: pays the chosen provider's price for an order, from the wallet (with the pay
 * password), by Alipay or by WeChat Pay, and then agrees to that provider (GetMerchantRequest with
 * the price and the pay method). Extras: priceonlinemoney, servicename, merchantid, orderid and
 * payType (the text OnLineSecessActivity shows). WeChat Pay's answer arrives at
 * WXPayEntryActivity, which closes this screen (Constant.payTypeCount 1).
 */
public class OnlinePayActivity extends BaseActivity implements View.OnClickListener {

	/** paymethod of PaySuccess and GetMerchantRequest. */
	private static final byte PAY_BALANCE = 0, PAY_ALIPAY = 1, PAY_WXPAY = 2;

	private RelativeLayout relativelayout_back;
	private RadioButton radio_balance, radio_alipay, radio_wxpay;
	private Button btn_pay;
	private double price;
	private String servicename;
	private long merchantid, orderid;
	private int payType;
	/**
	 * Set on the pay button and read by every later step, including the value of the
	 * getMerchantRequest call.
	 */
	private byte paymethod;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.onlinepay_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// The title block is used on API 19 and up and hidden below it.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(mine_layout_title);
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			price = bundle.getDouble("priceonlinemoney");
			servicename = bundle.getString("servicename");
			merchantid = bundle.getLong("merchantid");
			orderid = bundle.getLong("orderid");
			payType = bundle.getInt("payType");
		}
		// Kept in Constant so code outside this activity can reach it.
		Constant.instanceOnLinePayActivity = this;
		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
		radio_balance = (RadioButton) findViewById(R.id.radio_balance);
		radio_alipay = (RadioButton) findViewById(R.id.radio_alipay);
		radio_wxpay = (RadioButton) findViewById(R.id.radio_wxpay);
		btn_pay = (Button) findViewById(R.id.btn_pay);
		((TextView) findViewById(R.id.txt_pay_money)).setText("￥" + price);
		((TextView) findViewById(R.id.txt_pay_servicename)).setText(servicename);
		relativelayout_back.setOnClickListener(this);
		radio_balance.setOnClickListener(this);
		radio_alipay.setOnClickListener(this);
		radio_wxpay.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		// The wallet is the default choice.
		radio_balance.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		case R.id.radio_balance:
		case R.id.radio_alipay:
		case R.id.radio_wxpay:
			// The radios are handled by hand so exactly one stays checked; tapping Alipay unchecks
			// the wallet and WeChat.
			radio_balance.setChecked(v == radio_balance);
			radio_alipay.setChecked(v == radio_alipay);
			radio_wxpay.setChecked(v == radio_wxpay);
			break;
		case R.id.btn_pay:
			if (radio_balance.isChecked()) {
				paymethod = PAY_BALANCE;
				askPassword();
			} else {
				// Any choice other than Alipay is treated as WeChat Pay.
				paymethod = radio_alipay.isChecked() ? PAY_ALIPAY : PAY_WXPAY;
				Utils.showProgressDialog(this, "正在加载...", true, 0);
				// The answer comes back to onEvent as 1145.
				MineAdapterAsync.getOrderNumber(1145L, orderid, Constant.userid, price);
			}
			break;
		default:
			break;
		}
	}

	/** 钱包支付: the pay password first. */
	private void askPassword() {
		final EditText edit = new EditText(this);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		new AlertDialog.Builder(this).setTitle("请输入支付密码").setView(edit)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(OnlinePayActivity.this, "正在支付...", true, 0);
						// The result comes back to onEvent as 1142.
						MineAdapterAsync.verifyPursePassword(Constant.verifyPursePasswordTypePayOnLine, Constant.userid, edit.getText().toString());
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 支付宝的消息回调: what 1 carries the result string. */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled.
			if (msg.what == 1) {
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				// "9000" goes on to paySuccess, whose answer continues at 1144 or 1146; "8000"
				// only shows a toast and sends nothing further; any other status shows a failure
				// toast.
				if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
					MineAdapterAsync.paySuccess(Constant.paySuccessTypeAilPay, orderid, Constant.userid, price, PAY_ALIPAY);
				} else if (TextUtils.equals(payResult.getResultStatus(), "8000")) {
					Utils.toastMessage(OnlinePayActivity.this, "支付结果确认中");
				} else {
					Utils.toastMessage(OnlinePayActivity.this, "支付失败");
				}
			}
		}
	};

	private void payThirdParty(String ordernumber) {
		if (paymethod == PAY_ALIPAY) {
			PayInfo payinfo = new PayInfo();
			payinfo.setName("订单支付");
			payinfo.setDesc(servicename);
			payinfo.setPrice(price);
			payinfo.setRate(1);
			payinfo.setOut_trade_no(ordernumber);
			new Alipay(mHandler, this).pay(payinfo);
		} else if (!((MyApplication) getApplication()).isPaySupported) {
			Utils.toastMessage(getApplicationContext(), "微信版本不支持，请更新微信");
		} else {
			// WXPayEntryActivity.onResp finishes this screen and opens OnLineSecessActivity.
			Constant.payTypeCount = 1;
			// payType and servicename travel through Constant, since PayActivity gets only the
			// amount, order number and name as extras.
			Constant.wxpayType = payType;
			Constant.wxservicename = servicename;
			Intent intentpay = new Intent(this, PayActivity.class);
			intentpay.putExtra("doubleMoney", price);
			intentpay.putExtra("ordernumber", ordernumber);
			intentpay.putExtra("ordername", "叫我APP订单支付");
			startActivity(intentpay);
		}
	}

	@Override
	public void onEvent(MsgBean msb) {
		long code = msb.getEventCode();
		if (code == 1142L) {
			// the pay password's errCode, -1 when the server was not reached
			Integer errCode = (Integer) msb.getData();
			// 0 goes on to the wallet paySuccess; -1 gives the busy toast; any other value, or
			// null, gives the wrong-password toast.
			if (errCode != null && errCode == 0) {
				MineAdapterAsync.paySuccess(Constant.paySuccessType, orderid, Constant.userid, price, PAY_BALANCE);
			} else {
				Utils.removeProgressDialog();
				Utils.toastMessage(this, errCode != null && errCode == -1 ? "服务器繁忙，请稍后再试" : "支付密码错误");
			}
		} else if (code == 1145L) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				// The order number becomes Alipay's out_trade_no or PayActivity's "ordernumber".
				payThirdParty(((GetOrderNumberBean) msb.getData()).getOrdernumber());
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		} else if (code == 1144L || code == 1146L) {
			if (msb.getData() != null) {
				// Non-null data under either code counts as paid, and paymethod tells the server
				// how.
				MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestPrice, orderid, merchantid, price, paymethod);
			} else {
				Utils.removeProgressDialog();
				// The message depends on paymethod, with a separate one for the wallet.
				Utils.toastMessage(this, paymethod == PAY_BALANCE ? "余额不足或支付失败" : "支付失败");
			}
		} else if (code == 1143L) {
			Utils.removeProgressDialog();
			GetMerchantRequestBean bean = (GetMerchantRequestBean) msb.getData();
			// Only Constant.SUCCESS closes this screen and opens the success screen with payType
			// and servicename; 65 and every other case only show a toast.
			if (bean != null && bean.getErrCode() == Constant.SUCCESS) {
				finish();
				Bundle bundle = new Bundle();
				bundle.putInt("payType", payType);
				bundle.putString("servicename", servicename);
				Intent intent = new Intent(this, OnLineSecessActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (bean != null && bean.getErrCode() == 65) {
				Utils.toastMessage(this, "此服务商已撤单");
			} else {
				Utils.toastMessage(this, "服务器繁忙，请稍后再试");
			}
		}
	}
}
