/*
 * Lets the user fill in a group red packet in one of two modes and submits it through
 * ChatAdapterAsync. flagType picks the mode: when true, et_moneycount holds a total amount capped
 * at 5000 and et_bonucount a count capped at 100; when false, et_moneycount holds the count and
 * et_bonucount a single amount capped at 200. Two text watchers route each field to
 * bonuMoneyLinstener or bonuCountListener. These set countMoneyFlag and numberBonuFlag and make
 * the send button clickable only when both are true. setBonu then reads the fields and checks the
 * purse state and balance, and onEvent opens TestActivity2 once the server reports success.
 */
package com.alsanex.bang.activity.chat.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 发群红包界面
 */
public class ChatSendGroupBonu extends BaseActivity implements View.OnClickListener {
    private TextView tv_people_num;//群成员数量
    private ImageView mine_sys_privacy_back;//返回
	/*
	 * 变量
	 */
    private Context mContext = null;
    /**
     * Starts unclickable; each listener re-enables it only after rechecking both validity flags
     * through isAllAble.
     */
    private Button btn_send_bonu = null;//发送群红包按钮
    /**
     * Set only by bonuMoneyLinstener, so in the per-amount mode it tracks et_bonucount rather than
     * et_moneycount.
     */
    private Boolean countMoneyFlag = false;//红包金额是否输入正确, 输入正确为true
    /**
     * Counterpart of countMoneyFlag for the count field, set only by bonuCountListener; a count
     * above 0 and at most 100 makes it true.
     */
    private Boolean numberBonuFlag = false;
    private EditText et_moneycount = null;//填写红包金额
    private EditText et_bonucount = null;//填写红包个数
    private TextView tv_hongbaotwotype = null;//显示红包类型一
    private TextView tv_changetype = null;//切换类型按钮
    private EditText et_content = null;//填写红包内容
	private TextView tv_moneycount = null;//总金额
    /**
     * True for the total-amount mode the screen starts in, false after one tap on tv_changetype;
     * it decides which EditText is the amount, which limit applies and how tv_moneycount is
     * filled, and onEvent copies it into Constant.BONUTYPE.
     */
    private boolean flagType = true;//标记该次红包的类型
    private TextView tv_yuan = null;//总个数后面的单位
    private TextView tv_number = null;//总个数
    /**
     * The US symbols keep the decimal separator a dot, so the formatted text can go back through
     * Double.parseDouble and be compared with "0.00" whatever the device locale.
     */
    private DecimalFormat mDecimalFormat = null;//数字格式凑整
    private TextView moreth = null;//是否超过5000提示
    /**
     * Shown when the single amount goes over 200 in the per-amount mode.
     */
    private TextView morecounttwo = null;
    private TextView tv_allcountmoney = null;//总金额
    private TextView tv_yuan2 = null;//总金额后面单位
    private TextView morecount = null;//超过100的提示语
    /**
     * Both input types are put onto the two EditTexts on every keystroke, so whichever field is
     * the amount accepts a decimal point and the count field only digits.
     */
    int inputTypeNum = InputType.TYPE_CLASS_NUMBER;
    int inputTypeDecimal = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    /**
     * Used only by setBonu, to round the purse balance to two decimals before it is compared with
     * money.
     */
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    //抽象出确定的成员
    long groupid;
    /**
     * Group member count from the Intent extras, shown in tv_people_num.
     */
    private int numbers;
    /**
     * Values of the packet being sent; setBonu fills them, and onEvent reuses money and content
     * after the server replies.
     */
    int count;
    String content;
    int bonustype;
    float money;
    String moneyMine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_create_groupbonus);
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // On KitKat and later the title bar is handed to setImmerseLayout; on older versions the
        // bar is hidden instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        } else {
            mine_layout_title.setVisibility(View.GONE);
        }
        mContext = this;
        //初始化控件
        initView();
        //注册监听
        setListener();
        // 金额输入框的一些处理
        et_moneycount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Utils.twoPoint(s, et_moneycount);
                // In total mode this field is the amount and goes to bonuMoneyLinstener with the
                // 5000 limit.
                if (flagType) {
                    et_moneycount.setInputType(inputTypeDecimal);//实现小数
                    et_bonucount.setInputType(inputTypeNum);
                    String totalCountMoney = et_moneycount.getText().toString();
                    //总的红包金额输入监听和处理 参数5000
                    bonuMoneyLinstener(5000, totalCountMoney);
                } else {
                    et_moneycount.setInputType(inputTypeNum);//整型
                    et_bonucount.setInputType(inputTypeDecimal);//实现小数
                    // In per-amount mode this same field is the packet count, so it goes through
                    // the count checks instead.
                    String bonuCountStr = et_moneycount.getText().toString();
                    bonuCountListener(bonuCountStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 红包个数监听
        et_bonucount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Mirror of the amount watcher: in total mode this field is the count, in
                // per-amount mode it is the single amount, limited to 200.
                if (flagType) {
                    et_moneycount.setInputType(inputTypeDecimal);//实现小数
                    et_bonucount.setInputType(inputTypeNum);//设置为数字输入
                    String bonuCountStr = et_bonucount.getText().toString();
                    bonuCountListener(bonuCountStr);
                } else {
                    et_moneycount.setInputType(inputTypeNum);//设置为数字输入
                    et_bonucount.setInputType(inputTypeDecimal);// 实现小数
                    String moneyCount = et_bonucount.getText().toString();
                    //个数的输入下的监听和处理  参数200
                    bonuMoneyLinstener(200, moneyCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        mine_sys_privacy_back = (ImageView) findViewById(R.id.mine_sys_privacy_back);
        mine_sys_privacy_back.setOnClickListener(this);
        //这里获取Intent传递过来的值
        Bundle b = getIntent().getExtras();
        groupid = b.getLong("groupid");
        numbers = b.getInt("numbers");
        et_moneycount = (EditText) findViewById(R.id.et_moneycount);
        et_bonucount = (EditText) findViewById(R.id.et_bonucount);
        mDecimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        btn_send_bonu = (Button) findViewById(R.id.btn_send_bonu);
        btn_send_bonu.setClickable(false);
        tv_hongbaotwotype = (TextView) findViewById(R.id.tv_hongbaotwotype);//在按钮上显示第二种红包的类型
        tv_changetype = (TextView) findViewById(R.id.tv_changetype);//切换红包类型
        et_content = (EditText) findViewById(R.id.et_content);//红包内容
        tv_moneycount = (TextView) findViewById(R.id.tv_moneycount);//总金额
        tv_yuan = (TextView) findViewById(R.id.tv_yuan);//个数的单位
        tv_number = (TextView) findViewById(R.id.tv_number);//个数
        moreth = (TextView) findViewById(R.id.moreth);//5000提示
        morecount = (TextView)findViewById(R.id.morecount);//100提示
        tv_allcountmoney = (TextView) findViewById(R.id.tv_allcountmoney);
        tv_yuan2 = (TextView) findViewById(R.id.tv_yuan2);
        morecounttwo = (TextView) findViewById(R.id.morecounttwo);//200提示语
        tv_people_num = (TextView) findViewById(R.id.tv_people_num);//群人数
        tv_people_num.setText(""+numbers);
    }
/*
 * 为每个控件注册监听
 */
    /**
     * @Description: 注册监听
     */
    private void setListener() {
        tv_changetype.setOnClickListener(this);
    }

    /**
     * True only when both the amount field and the count field last passed validation.
     */
    private Boolean isAllAble() {
        return (countMoneyFlag && numberBonuFlag) ? true : false;
    }

    /**
     * @param maxMoney          最大金额，根据红包类型不同而不同
     * @param totalCountMoney 根据输入框中的值判断是否超过金额
     */
    private void bonuMoneyLinstener(int maxMoney, String totalCountMoney) {
        // An empty field or a lone dot counts as no amount: the flag and button are reset and the
        // total shows 0.00.
        if (!TextUtils.isEmpty(totalCountMoney) && !".".equals(totalCountMoney)) {
            // Text that Double.parseDouble rejects leaves the flags, the button and the total as
            // they were.
            if (isDouble(totalCountMoney)) {// 判断是否该字符串是数值类型的输入框里面不能有不能识别的其他字符
                double formatMoneyDouble = Double
                        .parseDouble(totalCountMoney);
                //进行凑整运算,并赋予格式decimal
                String formatMoney = mDecimalFormat.format(formatMoneyDouble);
                // Rounding to two decimals comes first, so an input such as 0.001 becomes 0.00 and
                // counts as no amount; the limit check below also uses the rounded value.
                if (!TextUtils.isEmpty(formatMoney) && !"0.00".equals(formatMoney)) {// 判断是否金额大于这个maxMoney上限
                    // The limit is inclusive: 5000 passes, 5000.01 fails. Only the limits 5000 and
                    // 200 have a warning view to toggle.
                    if (!(Double.parseDouble(formatMoney) > maxMoney)) {
                        if(maxMoney == 5000)
                        {
                            moreth.setVisibility(View.GONE);
                        }else if(maxMoney == 200)
                        {
                            morecounttwo.setVisibility(View.GONE);
                        }
                        // The amount alone is now valid, but the button is enabled only if the
                        // count field is valid too.
                        countMoneyFlag = true;
                        Boolean allAble = isAllAble();
                        if (allAble) {
                            btn_send_bonu.setClickable(true);
                            btn_send_bonu
                                    .setBackgroundResource(R.drawable.put_money_shape2);
                        } else {
                            btn_send_bonu.setClickable(false);
                            btn_send_bonu
                                    .setBackgroundResource(R.drawable.put_money_shape);
                        }
                    } else {
                        if(maxMoney == 5000)
                        {
                            moreth.setVisibility(View.VISIBLE);
                        }else if(maxMoney == 200)
                        {
                            morecounttwo.setVisibility(View.VISIBLE);
                        }
                        countMoneyFlag = false;
                        btn_send_bonu.setClickable(false);
                        btn_send_bonu
                                .setBackgroundResource(R.drawable.put_money_shape);
                    }
                } else {
                    countMoneyFlag = false;
                    btn_send_bonu.setClickable(false);
                    btn_send_bonu
                            .setBackgroundResource(R.drawable.put_money_shape);
                }
                // This display step runs whether or not the amount passed its checks, so an
                // over-limit value is still shown.
                if (flagType) {// 控制显示 普通红包
                    // In total mode tv_moneycount shows the rounded amount, e.g. 12.3 becomes
                    // 12.30.
                    tv_moneycount.setText(formatMoney);
                } else {//拼手气红包个数不等,计算总攒个数的金额,防止直接点输入法出现异常
                    // In per-amount mode et_moneycount is the count, so the total is the rounded
                    // single amount times it, e.g. 2.50 and 4 give 10.0; the total is not touched
                    // while the count is empty.
                    String s = et_moneycount.getText().toString();
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(formatMoney) && !"0.00".equals(formatMoney)) {
                        tv_moneycount.setText(String.valueOf(Double
                                .parseDouble(formatMoney)
                                * (Integer.parseInt(s))));
                    }
                }
            }
        } else {
            // 如果金额为空则为不可点击状态。
            countMoneyFlag = false;
            btn_send_bonu.setClickable(false);
            btn_send_bonu.setBackgroundResource(R.drawable.put_money_shape);
            tv_moneycount.setText("0.00");
        }
    }

    /**
     * @Description: 输入个数的监听处理
     */
    private void bonuCountListener(String bonuCountStr) {
        if (!TextUtils.isEmpty(bonuCountStr)) {
            // The count is parsed as a double, so text that does not parse leaves the flag and
            // button as they were.
            if (isDouble(bonuCountStr)) {
                double bonuCount = Double.parseDouble(bonuCountStr);
                // Up to 100 packets are allowed; above that the warning is shown and the count is
                // invalid.
                if (bonuCount > 100) {
                    morecount.setVisibility(View.VISIBLE);
                    numberBonuFlag = false;
                    btn_send_bonu.setClickable(false);
                    btn_send_bonu
                            .setBackgroundResource(R.drawable.put_money_shape);
                } else if (bonuCount == 0) {
                    // Zero packets is invalid but shows no warning, and morecount keeps whatever
                    // visibility it had.
                    numberBonuFlag = false;
                    btn_send_bonu.setClickable(false);
                    btn_send_bonu
                            .setBackgroundResource(R.drawable.put_money_shape);
                } else {
                    morecount.setVisibility(View.GONE);
                    numberBonuFlag = true;
                    Boolean allAble = isAllAble();
                    if (allAble) {
                        btn_send_bonu.setClickable(true);
                        btn_send_bonu
                                .setBackgroundResource(R.drawable.put_money_shape2);
                    } else {
                        btn_send_bonu.setClickable(false);
                        btn_send_bonu
                                .setBackgroundResource(R.drawable.put_money_shape);
                    }
                }
                // In per-amount mode a count change also refreshes the total as raw single amount
                // times count, e.g. 1.5 and 4 give 6.0; here the compare with 0.00 is on the raw
                // text, not a rounded value.
                if (!flagType) {// 拼手气红包 计算总额
                    String moneys = et_bonucount.getText().toString();
                    String s = et_moneycount.getText().toString();
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(moneys) && !"0.00".equals(moneys)) {
                        tv_moneycount.setText(String
                                .valueOf(Double.parseDouble(moneys)
                                        * (Integer.parseInt(s))));
                    }
                }
            }
        } else {
            // An empty count only clears the flag and disables the button; the displayed total
            // stays as it was.
            numberBonuFlag = false;
            btn_send_bonu.setClickable(false);
            btn_send_bonu.setBackgroundResource(R.drawable.put_money_shape);
        }
    }
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_sys_privacy_back://返回键
                finish();
                break;
            // Both EditTexts are cleared while flagType still holds the old mode, so the watchers
            // see empty text and reset both validity flags; the button stays disabled until both
            // fields are filled again.
            case R.id.tv_changetype:
                if (flagType) {
                    //最上面的两个文字
                    et_moneycount.setText("");
                    et_bonucount.setText("");
                    tv_moneycount.setText("0.00");
                    // Labels and hints are swapped so that et_moneycount is presented as the count
                    // and et_bonucount as the single amount.
                    tv_changetype.setText("拼手气红包");
                    tv_hongbaotwotype.setText("普通红包");
                    tv_number.setText("单个金额");
                    tv_yuan.setText("元");
                    tv_allcountmoney.setText("红包个数");
                    tv_yuan2.setText("个");
                    et_moneycount.setHint("填写个数"); //输入框的hint提示语 默认金额红包
                    et_bonucount.setHint("填写金额");//输入框的hin提示语 默认拼手气红包
                    flagType = false;
                } else {
                    // Switching back restores the total-amount labels, after clearing the fields
                    // the same way.
                    et_moneycount.setText("");
                    et_bonucount.setText("");
                    tv_moneycount.setText("0.00");
                    tv_changetype.setText("普通红包");
                    tv_hongbaotwotype.setText("拼手气红包");
                    tv_number.setText("总个数");
                    tv_yuan.setText("个");
                    tv_allcountmoney.setText("总金额");
                    tv_yuan2.setText("元");
                    et_moneycount.setHint("填写金额");
                    et_bonucount.setHint("填写个数");
                    flagType = true;
                }
                break;
            default:
                break;
        }

    }

    /**
     * 发送群红包
     * @param view
     */
    public void setBonu(View view){
        Utils.toastMessage(mContext, "发送群红包");
        // 构造红包bean
        if (tv_hongbaotwotype.getText().toString().equals("普通红包")) {// 根据type显示为普通红包
            // The toggle sets tv_hongbaotwotype to 普通红包 when flagType becomes false, so this is
            // the per-amount mode: et_moneycount holds the count and tv_moneycount the computed
            // total.
            bonustype = 0;

            content = et_content.getText().toString();
            // An empty message falls back to the field's hint text.
            if (content.equals(""))
                content = et_content.getHint().toString();

            String moneycount = et_moneycount.getText().toString();
            // Integer.valueOf throws on empty or non-integer text, so this path relies on the
            // count field holding a whole number.
            count = Integer.valueOf(moneycount);

            String str = tv_moneycount.getText().toString();
            float f = Float.valueOf(str);
            money = f;
        } else {// 拼手气红包
            // Total-amount mode: money is the rounded total shown in tv_moneycount and the count
            // comes from et_bonucount.
            bonustype = 1;
            content = et_content.getText().toString();
            if (content.equals(""))
                content = et_content.getHint().toString();
            String moneyCount = tv_moneycount.getText().toString();
            money = Float.valueOf(moneyCount);
            String str = et_bonucount.getText().toString();
            count = Integer.valueOf(str);
        }
        //判断是否已经激活，还有之前是否输入过支付密码
        switch (Constant.PURSE_ACTIVATED)
        {
            // Purse state 0 opens PINActivity and closes this screen; a state other than 0, 1 or 2
            // does nothing.
            case 0:
                startActivity(new Intent(this,PINActivity.class));
                finish();
                break;
            case 1:
                //余额充足
                moneyMine = df.format(Constant.LDECIMALMONEY);
                float moneyMineFloat = Float.parseFloat(moneyMine);
                if(moneyMineFloat >= money)
                {
                    //如果以单个红包大于金额不是单个红包，并且红包小于0.01
                    if(count > 1 && Math.round(money * 100) < count)
                    {
                        // Reached when more than one packet is asked for and the total in cents is
                        // below the count, e.g. 0.05 over 10 packets gives 5 < 10, since each
                        // packet needs at least 0.01.
                        new AlertDialog.Builder(this).setTitle("单个红包不低于0.01元").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }else {
                        // The request is sent through ChatAdapterAsync, and its result arrives in
                        // onEvent under the same Constant.createBonusTypeGroup code.
                        ChatAdapterAsync.createBonus(Constant.createBonusTypeGroup, Constant.userid, bonustype,
                                content, money, count, 0L);
                    }
                }else {

                    //余额不足
                    showDialogMoney();
                }
                break;
            case 2:
                //继续提交输完交易密码
                Bundle b = new Bundle();
                // Purse state 2 opens InputPasswordActivity with type 1 and closes this screen.
                Intent intent = new Intent(this,InputPasswordActivity.class);
                b.putInt("type",1);
                intent.putExtras(b);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Returns true exactly when Double.parseDouble accepts str; the parsed value itself is thrown
     * away.
     */
    boolean isDouble(String str) {
        boolean flag = false;
        try {
            Double.parseDouble(str);
            flag = true;
        } catch (NumberFormatException e) {
        }
        return flag;
    }
    //余额弹窗
    private void showDialogMoney(){
        // A dialog the user cannot cancel by tapping outside offers RechargeActivity, with two
        // extras that mark the recharge as coming from a group packet; either button dismisses it
        // and this screen stays open.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.money_cant_chongzhi));
        builder.setTitle("余额不足");
        builder.setPositiveButton("去充值", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                Intent intent = new Intent(ChatSendGroupBonu.this, RechargeActivity.class);
                intent.putExtra("bonu_chongzhi", "bonu_chongzhi");
                intent.putExtra("bonu_chongzhi_group", "bonu_chongzhi_group");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only onEvent fills this field.
     */
    private Intent intent;
    /**
     * 监听的回调函数
     */
    @Override
    public void onEvent(MsgBean msb) {
        // Only events with the group packet code are handled, and their data is expected to be a
        // CreateBonusBean.
        if (msb.getEventCode() == Constant.createBonusTypeGroup) {
            if (msb.getData() != null) {
                final CreateBonusBean bean = (CreateBonusBean) msb.getData();
                // On success the server's packet id, money and content go to TestActivity2, and
                // Constant.BONUTYPE records the mode, true for total-amount; a reply with another
                // error code does nothing here.
                if (bean.getErrCode() == Constant.SUCCESS) {
                    long l = bean.getBonusid();

                    intent = new Intent(this , TestActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putFloat("bounMoney",money);
                    bundle.putLong("bounsId",l);
                    bundle.putString("content",content);
                    Constant.BONUTYPE =flagType;
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

            } else {

                // A null payload is treated as a server failure and only shows a toast; the screen
                // stays open.
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        }
    }


}
