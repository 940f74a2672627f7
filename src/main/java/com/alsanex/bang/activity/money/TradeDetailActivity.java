/*
 * Shows one wallet transaction in full. onCreate builds the screen, reads a transaction id and a
 * note string from the launching intent, and asks MineAdapterAsync for that transaction's details.
 * The answer comes back later through onEvent as a MsgBean tagged with the same event code.
 * onEvent reads the first record of the returned list and fills in the direction, signed amount,
 * number, time, note and balance. It then picks the counterpart avatar and name from the record's
 * type code and refund flag, and also keeps the record list in the shared
 * Constant.getTranscationDetailList.
 */
package com.alsanex.bang.activity.money;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetTransactionDetailByID;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 交易明细
 * 
 */
public class TradeDetailActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout relativelayout_back;
	/**
	 * Id read from the intent in onCreate and sent with the detail request.
	 */
	private long transactionid;
	private TextView textView2;
	private ImageView roundImageView1;
	private TextView textView3;
	private TextView detailtype;
	private TextView detailnumber;
	private TextView detailtime;
	private TextView textView10;

	private BigDecimal decimalMoney;
	private BigDecimal overMoney;
	private TextView textView8;

	private TextView detailtrade;
	/**
	 * Text passed in by the opening screen and shown unchanged in textView10; it is not taken from
	 * the fetched record.
	 */
	private String beizhuInfo;

	private String[] strType = { "", "顺路捎货", "充值", "提现", "红包", "直播会员" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tradedetail_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		// From API 19 the title container is handed to setImmerseLayout from BaseActivity; on
		// older versions it is hidden instead.
		if (Build.VERSION.SDK_INT >= 19) {
			setImmerseLayout(findViewById(R.id.main_alltitle));
		} else {
			mine_layout_title.setVisibility(View.GONE);
		}
		// The views must be looked up before the request below is sent, because onEvent writes
		// straight into these fields.
		initView();

		Bundle bundle = getIntent().getExtras();
		// Both extras come from the screen that opens this one; Bundle.getLong yields 0 when the
		// id key is absent.
		transactionid = bundle.getLong("detailTransactionid");
		beizhuInfo = bundle.getString("type_get_or_out_money");
		// Nothing is returned here; the result is delivered to onEvent, which only acts on
		// messages whose event code equals Constant.getTransactionDetailByIDType.
		MineAdapterAsync.getTransactionDetailByID(Constant.getTransactionDetailByIDType, transactionid);
	}

	private void initView() {
		this.relativelayout_back = (RelativeLayout) this.findViewById(R.id.relativelayout_back);
		this.detailtrade = (TextView) this.findViewById(R.id.detailtrade);
		this.textView2 = (TextView) this.findViewById(R.id.textView2);
		this.roundImageView1 = (ImageView) this.findViewById(R.id.roundImageView1);
		this.textView3 = (TextView) this.findViewById(R.id.textView3);
		this.detailtype = (TextView) this.findViewById(R.id.detailtype);
		this.detailnumber = (TextView) this.findViewById(R.id.detailnumber);
		this.detailtime = (TextView) this.findViewById(R.id.detailtime);
		this.textView8 = (TextView) this.findViewById(R.id.textView8);
		this.textView10 = (TextView) this.findViewById(R.id.textView10);
		relativelayout_back.setOnClickListener(this);
	}

	// 对设定的点击事件的添加处理
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_back:
			finish();
			break;
		}

	}

	/**
	 * Handles the reply to the request sent from onCreate, and ignores messages with any other
	 * event code. Null data shows a busy-server toast and leaves the screen unfilled. Otherwise
	 * the data must be a non-empty list of GetTransactionDetailByID, because only element 0 is
	 * read.
	 */
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == Constant.getTransactionDetailByIDType) {
			// 判断获得的数据是否为空
			if (msb.getData() != null) {
				// The list is stored in a static field of Constant, so other code reading that
				// field sees this transaction.
				Constant.getTranscationDetailList = (List<GetTransactionDetailByID>) msb.getData();
				GetTransactionDetailByID getTransactionDetail = Constant.getTranscationDetailList.get(0);
				
				byte inout = getTransactionDetail.getInout();
				// Only 0 counts as an expense; any other inout value, such as 1, is shown as
				// income.
				if (inout == 0) {
					this.detailtrade.setText("支出");
					this.detailtype.setText("支出");
				} else {
					this.detailtrade.setText("收入");
					this.detailtype.setText("收入");
				}

				decimalMoney = getTransactionDetail.getMoney();
				// The pattern always gives two decimals, so 12.5 becomes 12.50 and 3 becomes 3.00,
				// and an expense of 12.5 shows as -12.50. The value passes through double first,
				// and DecimalFormat rounds HALF_EVEN by default.
				DecimalFormat df = new DecimalFormat("0.00");
				// If getMoney returns null, textView2 keeps its layout text.
				if (decimalMoney != null) {
					double dm = decimalMoney.doubleValue();
					String money = df.format(dm);
					if (inout == 0) {
						this.textView2.setText("-" + money);
					} else {
						this.textView2.setText("+" + money);
					}
				}

				String typess = getTransactionDetail.getType();
				Integer.parseInt(typess);
				
				this.detailnumber.setText(getTransactionDetail.getTransaction_number());
				this.detailtime.setText(getTransactionDetail.getTime());
				this.textView10.setText(beizhuInfo);

				overMoney = getTransactionDetail.getBalance();
				DecimalFormat dfm = new DecimalFormat("0.00");

				// The balance uses the same format with no sign, e.g. 100 becomes 100.00; a null
				// balance leaves textView8 untouched.
				if (overMoney != null) {
					double dmm = overMoney.doubleValue();
					String overmoney = dfm.format(dmm);
					this.textView8.setText(overmoney);
				}

				// The payer's image and name are set first as the default, and the branches below
				// replace them only for the cases they cover. Code 5, codes outside 1 to 7 and
				// refund values other than 0 or 1 therefore keep the payer. String concatenation
				// turns a null name into the text null.
				getInternetBitmap(getTransactionDetail.getPayer_img(), this.roundImageView1);
				this.textView3.setText(""+getTransactionDetail.getPayer_name());
				
				
				
				byte type = getTransactionDetail.getInout(); //0 支出\1收入
				byte refund = getTransactionDetail.getRefund();
				// Integer.parseInt throws NumberFormatException unless the type is a plain decimal
				// number such as "4".
				int code = Integer.parseInt(getTransactionDetail.getType());
				
				// Code 7 is checked before the refund flag, so it shows the bonus image and the
				// user's own nickname whether or not the record is a refund.
				if(code == 7) {
					this.roundImageView1.setImageResource(R.drawable.mine_img_bonusmsg);
					this.textView3.setText(Constant.user_login_nickname);
				}else if(refund==1){ // 1退款
					if(code ==1) {
						getInternetBitmap(Constant.user_login_headimage, this.roundImageView1);
						this.textView3.setText(Constant.user_login_nickname);
					}else if(code == 2) {
						getInternetBitmap(Constant.user_login_headimage, this.roundImageView1);
						this.textView3.setText(Constant.user_login_nickname);
					}else if(code ==3) {
						this.roundImageView1.setImageResource(R.drawable.default_useravatar);
						this.textView3.setText(Constant.user_login_nickname);
					}else if(code == 4  ) {
						this.roundImageView1.setImageResource(R.drawable.logo);
						this.textView3.setVisibility(View.GONE);
					}else if(code == 6  ) {
						getInternetBitmap(getTransactionDetail.getPayer_img(), this.roundImageView1);
						this.textView3.setText(getTransactionDetail.getPayer_name());
					}
					
				}else if(refund ==0) {
					if(code == 1) {
						if(type ==0) {
							getInternetBitmap(Constant.user_login_headimage, this.roundImageView1);
							this.textView3.setText(Constant.user_login_nickname);
						}else{
							getInternetBitmap(getTransactionDetail.getPayer_img(), this.roundImageView1);
							this.textView3.setText(getTransactionDetail.getPayer_name());
						}
					}else if(code == 2) {
						getInternetBitmap(Constant.user_login_headimage, this.roundImageView1);
						this.textView3.setText(Constant.user_login_nickname);
					}else if(code ==3) {
						getInternetBitmap(Constant.user_login_headimage, this.roundImageView1);
						this.textView3.setText(Constant.user_login_nickname);
					}else if(code == 4) {
						if(type ==0) {
							getInternetBitmap(Constant.user_login_headimage, this.roundImageView1);
							this.textView3.setText(Constant.user_login_nickname);
						}else{
							getInternetBitmap(getTransactionDetail.getPayer_img(), this.roundImageView1);
							this.textView3.setText(getTransactionDetail.getPayer_name());
						}
						
					}else if(code == 6) {
						getInternetBitmap(getTransactionDetail.getPayer_img(), this.roundImageView1);
						this.textView3.setText(getTransactionDetail.getPayer_name());
					}
				}
				
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		}
	}

	/**
	 * Every avatar branch goes through here, so all loads use the shared loader with
	 * Instance.chatoptions.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}
}
