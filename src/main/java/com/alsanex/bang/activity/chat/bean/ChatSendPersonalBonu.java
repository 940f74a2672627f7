/*
 * Screen for sending a money bonus to one user: the amount field is checked as the user types,
 * sending goes through one of three paths set by the wallet state, and the server's reply comes
 * back later through onEvent. While typing, the amount is formatted to two decimals and copied
 * into tv_moneycountp, and the send button is enabled only for amounts above 0.00 and up to 200.
 * sendBonu reads that display text rather than the raw input, and stores money and content in
 * fields. onEvent later reads those fields, so it relies on sendBonu having run first in the same
 * instance.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.money.InputPasswordActivity;
import com.alsanex.bang.activity.money.PINActivity;
import com.alsanex.bang.activity.money.RechargeActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.CreateBonusBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ChatSendPersonalBonu extends BaseActivity {

    private Context mContext = null;
    private EditText et_moneycountp = null, et_contentp = null;
    private TextView tv_moneycountp = null;
    private Button btn_send_bonup = null;
    int cursorIndex = 0;
    private TextView morethp = null;
    private DecimalFormat mDecimalFormat;

    /**
     * Locale.US fixes the decimal separator as '.', so the string this format produces can be read
     * back by Float.parseFloat in sendBonu.
     */
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    String moneyMine;
    private long honuid;
    private String content;
    private float money;
    private Intent intent;
    private ImageView mine_sys_privacy_back;
    private Bundle bundle;
    private GoogleApiClient client;


    private void initView() {
        mContext = this;

        // Also uses US symbols, so formatMoney can be passed to Double.parseDouble in the watcher
        // without a locale-dependent comma.
        mDecimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));// 构造方法的字符格式这里如果小数不足2位,会以0补足.

        et_contentp = (EditText) findViewById(R.id.et_contentp);
        et_moneycountp = (EditText) findViewById(R.id.et_moneycountp);

        tv_moneycountp = (TextView) findViewById(R.id.tv_moneycountp);
        btn_send_bonup = (Button) findViewById(R.id.btn_send_bonup);
        morethp = (TextView) findViewById(R.id.morethp);
        mine_sys_privacy_back = (ImageView) findViewById(R.id.mine_sys_privacy_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_create_personalbonus);
        initView();


        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // On KitKat and later the title bar gets the immersive layout; on older versions the title
        // container is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        // Without extras honuid stays 0; it is passed as the last argument of createBonus.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            honuid = b.getLong("userid");
        }

        et_moneycountp.addTextChangedListener(new TextWatcher() {
            private String totalCountMoney;
            private String formatMoney;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /**
                 * 小数点后两位控制
                 */
                Utils.twoPoint(s, et_moneycountp);

                totalCountMoney = et_moneycountp.getText().toString();
                // An empty field or a lone "." cannot be parsed, so sending is disabled and the
                // display falls back to 0.00.
                if (TextUtils.isEmpty(totalCountMoney) || ".".equals(totalCountMoney)) {
                    btn_send_bonup.setClickable(false);
                    btn_send_bonup.setBackgroundResource(R.drawable.put_money_shape);
                    tv_moneycountp.setText("0.00");
                } else {
                    // Text that fails to parse leaves the button and the display as they were.
                    if (isDouble(totalCountMoney)) {
                        formatMoney = mDecimalFormat.format(Double.parseDouble(totalCountMoney));
                        // When the amount formats to "0.00", sending is disabled and the display
                        // shows 0.00.
                        if (!TextUtils.isEmpty(formatMoney) && !"0.00".equals(formatMoney)) {
                            // Example: "250" formats to "250.00", which is over 200, so the
                            // warning shows and sending is disabled; "12.5" formats to "12.50" and
                            // enables sending.
                            if (Double.parseDouble(formatMoney) > 200 || Double.parseDouble(formatMoney) <= 0) {
                                morethp.setVisibility(View.VISIBLE);
                                btn_send_bonup.setClickable(false);
                                btn_send_bonup.setBackgroundResource(R.drawable.put_money_shape);
                            } else {
                                btn_send_bonup.setBackgroundResource(R.drawable.put_money_shape2);
                                morethp.setVisibility(View.GONE);
                                btn_send_bonup.setClickable(true);
                            }
                        } else {
                            btn_send_bonup.setClickable(false);
                            btn_send_bonup.setBackgroundResource(R.drawable.put_money_shape);
                        }
                        // The display always receives the formatted value, which is the amount
                        // that sendBonu will send.
                        tv_moneycountp.setText(formatMoney);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Returns false only when Double.parseDouble throws NumberFormatException.
     */
    boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Called by the send button; the amount comes from the formatted display, not from the edit
     * field.
     */
    public void sendBonu(View view) {
        content = et_contentp.getText().toString();
        // An empty message is replaced by the field's hint text, so content is never empty as long
        // as a hint is set.
        if (content.equals("")) {
            content = et_contentp.getHint().toString();
        }
        String moneyCount = tv_moneycountp.getText().toString();
        money = Float.valueOf(moneyCount);

        switch (Constant.PURSE_ACTIVATED) {
            // Case 0 opens the PIN screen and closes this one, so whatever was typed here is lost.
            case 0:
                startActivity(new Intent(this, PINActivity.class));
                finish();
                break;
            case 1:


                // The balance is formatted to two decimals before the comparison, so both sides
                // have cent precision; for example, a balance that formats to "10.00" covers an
                // amount of 10.00.
                moneyMine = df.format(Constant.LDECIMALMONEY);
                float moneyMineFloat = Float.parseFloat(moneyMine);
                if (moneyMineFloat >= money) {
                    // Only sends the request; success or failure arrives later in onEvent under
                    // Constant.createBonusType.
                    ChatAdapterAsync.createBonus(Constant.createBonusType, Constant.userid, 0, content, money, 1, honuid);
                } else {
                    showDialogMoney();
                }
                break;
            case 2:
                // Case 2 opens the password screen with type 1 and finishes this activity.
                Bundle b = new Bundle();
                Intent intent = new Intent(this, InputPasswordActivity.class);
                b.putInt("type", 1);
                intent.putExtras(b);
                startActivity(intent);
                finish();
                break;
        }


    }

    @Override
    public void onEvent(MsgBean msb) {
        // Events with other codes are ignored, so unrelated replies do not affect this screen.
        if (msb.getEventCode() == Constant.createBonusType) {
            if (msb.getData() != null) {
                CreateBonusBean cbonuBean = (CreateBonusBean) msb.getData();
                if (cbonuBean.getErrCode() == Constant.SUCCESS) {
                    long bounid = cbonuBean.getBonusid();
                    // money and content are the fields set by the sendBonu call that started this
                    // request.
                    intent = new Intent(this, TestActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putFloat("bounMoney", money);
                    bundle.putLong("bounsId", bounid);
                    bundle.putString("content", content);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (cbonuBean.getErrCode() == 50) {
                    Utils.toastMessage(getApplicationContext(), "零钱不足");
                } else {
                    Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * The dialog can't be dismissed by back or an outside tap; the recharge choice opens
     * RechargeActivity with a marker extra and keeps this screen open underneath.
     */
    private void showDialogMoney() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.money_cant_chongzhi));
        builder.setTitle("余额不足");
        builder.setPositiveButton("去充值",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ChatSendPersonalBonu.this, RechargeActivity.class);
                        intent.putExtra("bonu_chongzhi", "bonu_chongzhi");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

}
