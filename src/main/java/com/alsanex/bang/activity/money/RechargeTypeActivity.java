/*
 * Lets the user pick a payment method for an order the server already created, showing its amount
 * and order number from the extras. Two rows and two radio buttons are kept mutually exclusive by
 * hand. Choosing the first method builds a PayInfo and starts Alipay with mHandler, whose messages
 * report the outcome. A success status finishes this screen and opens RechargeSecessActivity with
 * this screen's extras, while other statuses only show a toast. The second method only shows a
 * message that it is unsupported.
 */
package com.alsanex.bang.activity.money;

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
import com.alsanex.bang.activity.money.alipay.Alipay;
import com.alsanex.bang.activity.money.alipay.PayInfo;
import com.alsanex.bang.activity.money.alipay.PayResult;
import com.alsanex.bang.tools.Utils;

/**
 * 功能描述：充值方式
 */
public class RechargeTypeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout relativelayout_back;
    private RelativeLayout relativelayout02, relativelayout03;
    private Button btn_next;
    /**
     * Read once in onCreate before initView, which takes the amount and order number from it.
     */
    private Bundle bundle;
    private TextView textView4, textView5;
    /**
     * Order number created earlier by the server; sent to Alipay as out_trade_no.
     */
    String ordernumber;
    private String strMoney;
    private RadioButton radioButton1, radioButton2;
    /**
     * Parsed from strMoney at payment time and used as the PayInfo price.
     */
    double doubleMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rechargetype_activity);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        if (Build.VERSION.SDK_INT >= 19) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        bundle = getIntent().getExtras();
        initView();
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
        if (bundle != null) {
            strMoney = bundle.getString("StringMoney");
            ordernumber = bundle.getString("ordernumbers");
        }
        // Shows the order number and the amount prefixed with the yuan sign.
        textView5.setText(ordernumber);
        textView4.setText("￥" + strMoney);
        btn_next.setOnClickListener(this);
        relativelayout_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_back:
                finish();
                break;
            // Each row and each radio button checks one button and clears the other, so after any
            // of these taps exactly one method is chosen.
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
                // The first radio button leads to Alipay; the second is refused with a message;
                // with neither checked the user is asked to choose.
                if (radioButton1.isChecked()) {
                    doubleMoney = Double.parseDouble(strMoney);

                    // A new Alipay is built on each tap and bound to mHandler so its result
                    // messages come back to this screen.
                    alipay = new Alipay(mHandler, this);
                    PayInfo payinfo = new PayInfo();
                    payinfo.setName("充值");
                    payinfo.setDesc("叫我零钱充值");
                    payinfo.setPrice(doubleMoney);
                    payinfo.setRate(1);
                    payinfo.setOut_trade_no(ordernumber);
                    alipay.pay(payinfo);

                } else if (radioButton2.isChecked()) {
                    Utils.toastMessage(getApplicationContext(), "暂不支持微信充值，我们会尽快完善该功能，谢谢配合");
                } else {
                    Utils.toastMessage(getApplicationContext(), "必须选择一种充值方式");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the latest Alipay and is replaced on each payment attempt.
     */
    Alipay alipay = null;


    /**
     * Created when the activity object is constructed, before onCreate runs. A message with what 1
     * carries a raw result string, one with what 2 carries a check result, and others are ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult parses the raw string; only its status code decides which branch
                    // runs.
                    PayResult result = new PayResult((String) msg.obj);
                    result.getResult();
                    String resultStatus = result.getResultStatus();
                    // 根据支付宝返回的状态判断支付情况：9000 订单支付成功，8000 正在处理中
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        Toast.makeText(RechargeTypeActivity.this, "支付成功!!", Toast.LENGTH_SHORT).show();
                        // This screen finishes before the success screen starts; whatever extras
                        // it received are copied onward, which is where RechargeSecessActivity
                        // looks for its bonus markers.
                        finish();
                        Intent successIntent = new Intent(RechargeTypeActivity.this, RechargeSecessActivity.class);
                        successIntent.putExtras(getIntent());
                        startActivity(successIntent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // The order may still complete, so the screen stays open.
                        Toast.makeText(RechargeTypeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(RechargeTypeActivity.this, "支付失败!!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case 2: {
                    // Shows the check result text as it arrived in the message.
                    Toast.makeText(RechargeTypeActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                }
                break;
                default:
                    break;
            }
        }
    };
}
