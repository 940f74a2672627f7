/*
 * Takes a top-up amount, trims what is typed to at most six whole digits or two decimals, and asks
 * the server through MineAdapterAsync to create a top-up order for the current user. The typed
 * text is stored in money when the amount is submitted. onEvent reads it back when the reply with
 * the same event code arrives. A zero error code then opens WXPayEntryActivity with the amount,
 * the order number and the two bonus markers received on start. The instance is kept in Constant
 * so the success screen can close it later.
 */
package com.alsanex.bang.activity.money;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.PurseTopUpBean;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.alsanex.wxapi.WXPayEntryActivity;

/**
 * 功能描述：充值 -输入金额
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Clickable and shaded as active only while the amount field holds text; both text callbacks
     * keep this in step.
     */
    private Button btn_next;
    private RelativeLayout relativelayout_back;
    private EditText editTextrecharge;
    private CharSequence numOld;
    private CharSequence numNew;
    private CharSequence ss;
    /**
     * Marker extras passed on unchanged to the payment screen; RechargeSecessActivity compares
     * them to the literal key names to pick which bonus screen to open.
     */
    private String bonu_chongzhi;
    private String bonu_chongzhi_group;
    /**
     * Amount text as last submitted; onEvent forwards this value rather than the current field
     * contents, so typing after submission does not change what is sent on.
     */
    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.recharge_activity);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // On API 19 and up the title bar is laid out under the status bar; below that it is
        // hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        // Registered so RechargeSecessActivity can finish this screen once payment succeeds.
        Constant.instanceRechangSessce = RechargeActivity.this;
        Intent intent = getIntent();
        if (intent != null) {
            bonu_chongzhi = intent.getStringExtra("bonu_chongzhi");
            bonu_chongzhi_group = intent.getStringExtra("bonu_chongzhi_group");
        }
        initView();
        editTextrecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Runs with the text as it was before the edit, so the button state set here can
                // lag one keystroke behind; afterTextChanged sets it again from the final text.
                String temp = editTextrecharge.getText().toString();
                if (editTextrecharge.getText().toString().length() > 0) {
                    btn_next.setClickable(true);
                    btn_next.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
                } else {
                    btn_next.setClickable(false);
                    btn_next.setBackgroundResource(R.drawable.user_reg_button3);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // 以小数点开头则清空

                if (temp.startsWith(".")) {
                    editable.clear();
                } else {
                    // indexOf gives -1 when there is no dot, and 0 cannot occur because a leading
                    // dot was cleared above, so the first branch handles whole numbers only. With
                    // a dot, text past two decimals loses the character after the second decimal:
                    // for 12.345 the dot is at 2, 6 - 2 - 1 = 3 exceeds 2, and deleting from 5 to
                    // 6 leaves 12.34.
                    int posDot = temp.indexOf(".");
                    //如果不包含小数点，最多6位
                    if (posDot <= 0) {
                        // Only the seventh character is removed, e.g. 1234567 becomes 123456;
                        // because editing here re-enters this watcher, longer pasted text is cut
                        // one character per pass until six remain.
                        if (temp.length() > 6) {
                            editable.delete(6, 6 + 1);
                        }
                    } else if (temp.length() - posDot - 1 > 2) {
                        //小数点后两位数字
                        editable.delete(posDot + 2 + 1, posDot + 2 + 2);
                    }
                }
                // Rechecked after trimming so the button follows the final text, including the
                // empty field left by clearing a leading dot.
                if (editTextrecharge.getText().toString().length() > 0) {
                    btn_next.setClickable(true);
                    btn_next.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
                } else {
                    btn_next.setClickable(false);
                    btn_next.setBackgroundResource(R.drawable.user_reg_button3);
                }
            }
        });

    }

    private void initView() {
        relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
        btn_next = (Button) findViewById(R.id.btn_next);
        editTextrecharge = (EditText) findViewById(R.id.editTextrecharge);
        Editable etext = editTextrecharge.getText();
        // Puts the cursor after any text the field starts with.
        editTextrecharge.setSelection(etext.length());//设置光标的位置
        // Starts unclickable until the watcher sees text.
        btn_next.setClickable(false);
        btn_next.setBackgroundResource(R.drawable.user_reg_button3);
        relativelayout_back.setOnClickListener(this);
    }

    /**
     * 输入金额 -下一步
     */
    public void nextOne(View view) {
        // Saves the amount into money for onEvent; zero is refused, and amounts under 10 get a
        // message instead of an order request.
        money = editTextrecharge.getText().toString();
        if (Double.parseDouble(money) == 0) {
            Utils.toastMessage(RechargeActivity.this, "输入金额不符合");
        } else {
            double money_new = Double.parseDouble(money);
            if (money_new < 10) {
                Utils.toastMessage(RechargeActivity.this, "每次充值金额不得小于10元");
            } else {
                MineAdapterAsync.purseTopUp(Constant.purseTopUpType2, Constant.userid, money_new);
            }

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativelayout_back:
                finish();
                break;
            case R.id.btn_next:

                // Same zero check and order request as nextOne, here without the lower limit of
                // 10.
                money = editTextrecharge.getText().toString();
                if (Double.parseDouble(money) == 0) {
                    Utils.toastMessage(RechargeActivity.this, "输入金额不符合");
                } else {
                    double money_new = Double.parseDouble(money);
                    MineAdapterAsync.purseTopUp(Constant.purseTopUpType2, Constant.userid, money_new);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onEvent(MsgBean msb) {

        // Only replies to the order request made with purseTopUpType2 are handled, and replies
        // without data are ignored.
        if (msb.getEventCode() == Constant.purseTopUpType2) {
            if (msb.getData() != null) {
                PurseTopUpBean purseTopBean = (PurseTopUpBean) msb.getData();
                int errCode = purseTopBean.getErrCode();
                String ordernumber = purseTopBean.getOrdernumber();
                if (errCode == 0) {

                    Intent intent = new Intent(RechargeActivity.this, WXPayEntryActivity.class);
                    Bundle bundle = new Bundle();
                    // These are the keys RechargeTypeActivity reads for the amount and the order
                    // number.
                    bundle.putString("StringMoney", money);
                    bundle.putString("ordernumbers", ordernumber);
                    bundle.putString("bonu_chongzhi", bonu_chongzhi);
                    bundle.putString("bonu_chongzhi_group", bonu_chongzhi_group);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Any nonzero error code shows the same network message and leaves the user on
                    // this screen.
                    Utils.toastMessage(RechargeActivity.this, "确保网络通畅");
                }

            }
        }
    }

}
