/*
 * Shows an order number and amount passed in the launching intent, lets the user pick one of two
 * payment routes, and handles the result of each. The first radio button starts an Alipay payment
 * whose result comes back through mHandler. The second hands the order to PayActivity, and WeChat
 * payment responses reach onResp through api.handleIntent in onCreate or onNewIntent. Both success
 * paths open a success screen and post a refresh message on EventCache.bus. The static
 * Constant.payTypeCount and Constant.instanceOnLinePayActivity let onResp tell the
 * OnLineSecessActivity flow from the recharge flow and close the other screen.
 */
package com.alsanex.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.money.OnLineSecessActivity;
import com.alsanex.bang.activity.money.RechargeSecessActivity;
import com.alsanex.bang.activity.money.alipay.Alipay;
import com.alsanex.bang.activity.money.alipay.PayInfo;
import com.alsanex.bang.activity.money.alipay.PayResult;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.wxpay.PayActivity;
import com.alsanex.mang.MyApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 
 * WXPayEntryActivity
 *微信支付
 */
public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener,
		IWXAPIEventHandler {

	/**
	 * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
	 * first.
	 */
	private IWXAPI api;
	private RadioButton radioButton1, radioButton2;
	private RelativeLayout relativelayout03, relativelayout02;
	
	private RelativeLayout relativelayout_back;
	private Button btn_next;
	private TextView textView4, textView5;
	/**
	 * Extras of the first launching intent, read once. onNewIntent does not refresh them, so the
	 * amount, order and bonus fields keep their first values.
	 */
	private Bundle bundle;
	double doubleMoney;
	String ordernumber;
	Alipay alipay = null;
	/**
	 * Both bonus strings are only forwarded as extras to RechargeSecessActivity after a successful
	 * payment.
	 */
	private String bonu_chongzhi;
	private String bonu_chongzhi_group;
	private String strMoney;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rechargetype_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// The immersive title layout needs KitKat or later; older devices hide the title container
		// instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		
		// This must be read before initView, which copies the amount, order number and bonus
		// strings out of it.
		bundle = getIntent().getExtras();

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Dispatches a WeChat response carried by the launching intent to onResp or onReq.
		api.handleIntent(getIntent(), this);
		initView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent; handleIntent then routes
		// it to onResp, as in onCreate.
		setIntent(intent); 
		api.handleIntent(intent, this);
	}

	private void initView() {

		relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);

		btn_next = (Button) findViewById(R.id.btn_next);
		textView4 = (TextView) findViewById(R.id.textView4); 
		textView5 = (TextView) findViewById(R.id.textView5); 
		radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
		radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
		relativelayout02 = (RelativeLayout) findViewById(R.id.relativelayout02);
		relativelayout03 = (RelativeLayout) findViewById(R.id.relativelayout03);
		relativelayout02.setOnClickListener(this);
		relativelayout03.setOnClickListener(this);

		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);

		// Without extras every field stays null: the order label shows nothing and parseDouble
		// throws on a later pay tap.
		if (bundle != null) {
			strMoney = bundle.getString("StringMoney");
			ordernumber = bundle.getString("ordernumbers");
			bonu_chongzhi = bundle.getString("bonu_chongzhi");
			bonu_chongzhi_group = bundle.getString("bonu_chongzhi_group");
		}
		textView5.setText(ordernumber);
		textView4.setText("￥" + strMoney);
		btn_next.setOnClickListener(this);
		relativelayout_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Each row tap and each direct tap checks one button and unchecks the other, so at most
		// one route is selected at a time.
		switch (v.getId()) {
		case R.id.relativelayout_back: 
			finish();
			break;
		case R.id.relativelayout03:
			radioButton2.setChecked(true);
			radioButton1.setChecked(false);
			break;
		case R.id.relativelayout02:
				radioButton1.setChecked(true);
				radioButton2.setChecked(false);
			break;
		case R.id.radioButton1:
			radioButton1.setChecked(true);
			radioButton2.setChecked(false);
			break;
		case R.id.radioButton2:
			radioButton2.setChecked(true);
			radioButton1.setChecked(false);
			break;
		case R.id.btn_next:
			// strMoney must be numeric text. parseDouble throws NumberFormatException on text such
			// as "abc" and NullPointerException on null, before any payment starts.
			if (radioButton1.isChecked()) {
				doubleMoney = Double.parseDouble(strMoney);
				// The Alipay helper receives mHandler, which treats what == 1 as the payment
				// result and what == 2 as a check result.
				alipay = new Alipay(mHandler, this);
				PayInfo payinfo = new PayInfo();
				payinfo.setName("充值");
				payinfo.setDesc("叫我零钱充值");
				payinfo.setPrice(doubleMoney);
				payinfo.setRate(1);
				payinfo.setOut_trade_no(ordernumber);
				alipay.pay(payinfo);
			} else if (radioButton2.isChecked()) {
				doubleMoney = Double.parseDouble(strMoney);
				MyApplication myapp = (MyApplication) getApplication();
				// isPaySupported on the application object gates the WeChat route. When it is
				// false the user only sees an update prompt and nothing is started.
				if (!myapp.isPaySupported) {
					Utils.toastMessage(getApplicationContext(), "微信版本不支持，请更新微信");
				} else {
					// PayActivity receives the parsed amount as a double extra (the text "12.5"
					// gives 12.5), plus the order number and a fixed order name.
					Intent intentpay = new Intent(this, PayActivity.class);
					intentpay.putExtra("doubleMoney", doubleMoney);
					intentpay.putExtra("ordernumber", ordernumber);
					intentpay.putExtra("ordername", "叫我APP充值");
					startActivity(intentpay);
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "必须选择充值方式");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	/**
	 * 支付宝的消息回调
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 支付结果
				// The PayResult is built from the raw string in msg.obj, and only its resultStatus
				// decides the branch below.
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// Apart from the success code, "8000" shows a pending-confirmation toast and keeps
				// the screen open, and any other status shows a failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					// 判断resultStatus 为9000则代表支付成功
					Toast.makeText(WXPayEntryActivity.this, "支付成功!!", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(WXPayEntryActivity.this,
							RechargeSecessActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("bonu_chongzhi", bonu_chongzhi);
					bundle.putString("bonu_chongzhi_group",
							bonu_chongzhi_group);
					intent.putExtras(bundle);
					startActivity(intent);
					MsgBean mb = new MsgBean();
					mb.setMsg("refershMoneyActivity");
					// Posts "refershMoneyActivity" on EventCache.bus for any subscriber listening
					// for it; finish then closes this screen behind the success screen.
					EventCache.bus.post(mb);
					finish();
					break;
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(WXPayEntryActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						Toast.makeText(WXPayEntryActivity.this, "支付失败!!",
								Toast.LENGTH_SHORT).show();
						
					}
					// This break stops the non-success statuses from falling through into case 2.
					break;
				}
			// Shows msg.obj through its string form, whatever object it is.
			case 2: // 检查结果
				Toast.makeText(WXPayEntryActivity.this,
						"检查结果为：" + msg.obj, 
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onResp(BaseResp resp) {
		 // 5: 微信支付回调
		 if (resp.getType() == 5) {    
		        
			    // errCode 0, -1 and -2 each show a toast. Any other code is ignored and the screen
			    // stays open.
			    switch (resp.errCode) {
			    case 0:
			    	//微信支付
			    	if(Constant.payTypeCount==1){
			    		// This branch serves the OnLineSecessActivity flow. It closes this screen
			    		// and Constant.instanceOnLinePayActivity, which must be non-null here. It
			    		// resets payTypeCount to -1 so a later response takes the recharge branch,
			    		// then opens the success screen with Constant's wxpayType and
			    		// wxservicename. finish only schedules the close, so the calls after it
			    		// still run.
			    		finish();
			    		Constant.payTypeCount=-1;
			    		Constant.instanceOnLinePayActivity.finish();
						Bundle bundle = new Bundle();
						Intent intent = new Intent(Constant.instanceOnLinePayActivity,
								OnLineSecessActivity.class);
						bundle.putInt("payType",Constant.wxpayType);
						bundle.putString("servicename", Constant.wxservicename);
						intent.putExtras(bundle);
						startActivity(intent);
			    	}else{
			    		// The recharge branch mirrors the Alipay "9000" path: it opens the success
			    		// screen with the bonus extras, posts the refresh event and finishes.
			    		Intent intent = new Intent(this,
			    				RechargeSecessActivity.class);
			    		Bundle bundle = new Bundle();
			    		bundle.putString("bonu_chongzhi", bonu_chongzhi);
			    		bundle.putString("bonu_chongzhi_group",
			    				bonu_chongzhi_group);
			    		intent.putExtras(bundle);
			    		startActivity(intent);
			    		MsgBean mb = new MsgBean();
			    		mb.setMsg("refershMoneyActivity");
			    		EventCache.bus.post(mb);
			    		finish();
			    	}
			        // This toast is shown after either branch, since finish does not end the
			        // method.
			        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			        break;      
			        
			    case -1:     
			        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			        // On failure or cancel, only the OnLineSecessActivity flow closes this screen
			        // and resets the counter. In the recharge flow the screen stays open so
			        // another route can be chosen.
			        if(Constant.payTypeCount==1){
			    		finish();
			    		Constant.payTypeCount=-1;
			    	}
			        break;      
			    case -2:   
			        Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
			        if(Constant.payTypeCount==1){
			    		finish();
			    		Constant.payTypeCount=-1;
			    	}
			        break;      
			    }      
			}
	}

}
