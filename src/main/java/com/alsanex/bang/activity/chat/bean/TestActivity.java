/*
 * Collects a six-digit pay password on an on-screen keypad before sending a bonus whose amount, id
 * and text come from the launching intent's extras. Each key press goes through parseActionType,
 * which keeps the digits in mList and mirrors them into six boxes through updateUi. When the sixth
 * digit arrives, the password check is sent through ChatAdapterAsync. The result comes back later
 * in onEvent, matched by Constant.checkPayPasswordType. On success, the chat screen is told
 * through EventCache and the screen closes; on failure the entry is cleared. A pop-up list only
 * changes the payment-method label.
 */
package com.alsanex.bang.activity.chat.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every keypad cell, the cancel icon and the payment-method row, so
 * onClick dispatches on view id.
 */
public class TestActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout relativelayoutb1,relativelayoutb2,relativelayoutb3,relativelayoutb4,relativelayoutb5,relativelayoutb6,relativelayoutb7,relativelayoutb8,relativelayoutb9,relativelayoutb0,relativelayout_deleteb;
	private ImageView iv_cancle;
	private TextView paymethod = null;
	private LinearLayout linearotherpay = null;
	private PopupWindow popupPayMethod = null;
	/**
	 * Digits entered so far, oldest first; parseActionType keeps it at no more than six entries,
	 * and its size decides how many boxes updateUi fills.
	 */
	private ArrayList<String> mList = new ArrayList<String>();
	private TextView boxb1,boxb2,boxb3,boxb4,boxb5,boxb6;
	/**
	 * money, bonusid and contents are read once in onCreate and reused when the check is sent and
	 * when the chat screen is notified.
	 */
	private float money;
	private long bonusid;
	/**
	 * Concatenation of mList, rebuilt after every added digit; it is only parsed once six digits
	 * are present.
	 */
	private String payValue;
	private String contents;
	private String moneyCounts;
	private TextView moneycount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme and the no-title feature are set before setContentView, because window
		// features must be requested before content is attached.
		setTheme(R.style.Transparent);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.inputpassword_activitybonu);
		initView();
		// Reads the extras without a null check, so the launching intent must carry "bounMoney",
		// "bounsId" and "content".
		Bundle bundle = getIntent().getExtras();
		money = bundle.getFloat("bounMoney");
		bonusid = bundle.getLong("bounsId");
		contents = bundle.getString("content");
		// Amounts above 1 get two decimals, e.g. 12.5f becomes "12.50". Smaller amounts use the
		// float's own text, e.g. 0.5f becomes "0.5".
		if(money>1){
			DecimalFormat formats = new DecimalFormat(".00");
			String moneyCounts = formats.format(money);
			moneycount.setText(moneyCounts);
		}else{
			moneycount.setText(String.valueOf(money));
		}
	}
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
		relativelayout_deleteb = (RelativeLayout) findViewById(R.id.relativelayout_deleteb);
		iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
		boxb1 = (TextView) findViewById(R.id.pay_boxb1);
		boxb2 = (TextView) findViewById(R.id.pay_boxb2);
		boxb3 = (TextView) findViewById(R.id.pay_boxb3);
		boxb4 = (TextView) findViewById(R.id.pay_boxb4);
		boxb5 = (TextView) findViewById(R.id.pay_boxb5);
		boxb6 = (TextView) findViewById(R.id.pay_boxb6);
		linearotherpay = (LinearLayout) findViewById(R.id.linearotherpay);
		paymethod = (TextView) findViewById(R.id.paymethod);
		moneycount = (TextView) findViewById(R.id.moneycount);
		
		// Every keypad cell shares this activity as its listener; the key identity is recovered
		// from the view id in onClick.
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
		// Maps each keypad cell to its KeyboardEnum constant and hands it to parseActionType;
		// unknown ids are ignored.
		switch (v.getId()) {
		case R.id.iv_cancle: //返回按钮
			// The overridden finish below applies the same exit animation after super.finish().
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
			 parseActionType(KeyboardEnum.del);// 删除元素
			break;
		case R.id.linearotherpay:
			showPopwindow();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 支付方式
	 */
	private void showPopwindow() {
		// Builds a fresh full-screen pop-up on every tap of the payment-method row and reassigns
		// popupPayMethod, so the listeners below dismiss the newest one.
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View popView = inflater.inflate(R.layout.chat_choose_paymethod, null);
		popupPayMethod = new PopupWindow(popView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Making the pop-up focusable lets it receive key events, such as back, while it is shown.
        popupPayMethod.setFocusable(true);
        // 半透明黑色背景
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // A background drawable is set so the pop-up has a window background behind its inflated
        // view; the animation style controls how it enters and leaves.
        popupPayMethod.setBackgroundDrawable(dw);
        popupPayMethod.setAnimationStyle(R.style.mypopwindow_anim_styles);
		// Anchored to the root layout and centred with no offset; since the pop-up matches the
		// parent size, it covers the whole screen.
		popupPayMethod.showAtLocation((View) findViewById(R.id.relative_inputpass), Gravity.CENTER,0,0);
		ImageView cancle = (ImageView) popView.findViewById(R.id.iv_method_cancle);
		
		RelativeLayout relative_walletpay = (RelativeLayout) popView.findViewById(R.id.relative_walletpay);
		// Each option only dismisses the pop-up and changes the label; the value in paymethod is
		// not read by the password check in parseActionType.
		relative_walletpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
				paymethod.setText("钱包支付");
			}
		});
		
		RelativeLayout relative_alipay = (RelativeLayout) popView.findViewById(R.id.relative_alipay);
		relative_alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
				paymethod.setText("支付宝");
			}
		});
		
		RelativeLayout relative_wechatpay = (RelativeLayout) popView.findViewById(R.id.relative_wechatpay);
		relative_wechatpay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
				paymethod.setText("微信支付");
			}
		});
		
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupPayMethod.dismiss();
			}
		});
	}
	
	/**
	 * The type carried by each KeyboardEnum constant picks the branch. Add appends a digit, delete
	 * drops the last one, longClick clears all of them, and cancel does nothing.
	 */
	private void parseActionType(KeyboardEnum type) {
        // 添加元素
        if (type.getType() == KeyboardEnum.ActionEnum.add) {
            // Presses after the sixth digit are ignored, so a check is sent only once per full
            // entry until the list shrinks again.
            if(mList.size()<6){
                mList.add(type.getValue());
                // 更新UI
                updateUi();
                // Rebuilt from scratch rather than appended, so it always matches mList after a
                // deletion. For example, the digits 1,2,3,4,5,6 give "123456".
                payValue = "";
                for(int i=0;i<mList.size();i++){
                    payValue += mList.get(i);
                }
                if(mList.size()==6){
                    //校验支付密码
                    long userId = Constant.userid;
                    // The six-digit string is sent as a number; "123456" becomes 123456L.
                    long    password = Long.valueOf(payValue);
                    // Going through the float's decimal text keeps the amount as written. For
                    // example, 0.1f becomes 0.1 instead of the wider binary value that a direct
                    // float-to-double widening would give.
                    double dmoney = Double.parseDouble(String.valueOf(money));
                    // The reply is not returned here; it arrives in onEvent under
                    // Constant.checkPayPasswordType.
                    ChatAdapterAsync.checkPayPassword(Constant.checkPayPasswordType, userId, password, dmoney, bonusid);
                }
            }
        }
        // 删除元素
        else if (type.getType() == KeyboardEnum.ActionEnum.delete) {
            // Deleting on an empty list does nothing, so no index below zero is used.
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1); // 删除最后一个
                updateUi();
            }
        }
        // 取消操作
        else if (type.getType() == KeyboardEnum.ActionEnum.cancel) {
            // 不做处理
        }
        // 删除所有元素重置文本框
        else if (type.getType() == KeyboardEnum.ActionEnum.longClick) {
            mList.clear();
            updateUi();
        }
    }

    /**
     * Fills the first n boxes with the n digits in mList and blanks the rest. For example, with
     * size 3, boxes one to three show digits and four to six are empty.
     */
    private void updateUi() {
        if(mList.size()==0){
            boxb1.setText("");
            boxb2.setText("");
            boxb3.setText("");
            boxb4.setText("");
            boxb5.setText("");
            boxb6.setText("");
        }else if(mList.size()==1){
            boxb1.setText(mList.get(0));
            boxb2.setText("");
            boxb3.setText("");
            boxb4.setText("");
            boxb5.setText("");
            boxb6.setText("");
        }else if(mList.size()==2){
            boxb1.setText(mList.get(0));
            boxb2.setText(mList.get(1));
            boxb3.setText("");
            boxb4.setText("");
            boxb5.setText("");
            boxb6.setText("");
        }else if(mList.size()==3){
            boxb1.setText(mList.get(0));
            boxb2.setText(mList.get(1));
            boxb3.setText(mList.get(2));
            boxb4.setText("");
            boxb5.setText("");
            boxb6.setText("");
        }else if(mList.size()==4){
            boxb1.setText(mList.get(0));
            boxb2.setText(mList.get(1));
            boxb3.setText(mList.get(2));
            boxb4.setText(mList.get(3));
            boxb5.setText("");
            boxb6.setText("");
        }else if(mList.size()==5){
            boxb1.setText(mList.get(0));
            boxb2.setText(mList.get(1));
            boxb3.setText(mList.get(2));
            boxb4.setText(mList.get(3));
            boxb5.setText(mList.get(4));
            boxb6.setText("");
        }else if(mList.size()==6){
            boxb1.setText(mList.get(0));
            boxb2.setText(mList.get(1));
            boxb3.setText(mList.get(2));
            boxb4.setText(mList.get(3));
            boxb5.setText(mList.get(4));
            boxb6.setText(mList.get(5));
        }
    }
	/**
	 * Adds the exit animation to every way of closing, including the successful send in onEvent.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.inputpass_activity_out, 0);
	}
	/**
	 * Receives async results for both requests started here and tells them apart by event code;
	 * events with other codes are ignored.
	 */
	@Override
	public void onEvent(MsgBean msb) {
	    if (msb.getEventCode() == Constant.checkPayPasswordType) {
	        if (null != msb.getData()) {
	                // The data is assumed to be a CheckPayPasswordBean whenever the event code is
	                // checkPayPasswordType.
	                CheckPayPasswordBean cpBean = (CheckPayPasswordBean) msb.getData();
	                if(cpBean.getErrCode() == Constant.SUCCESS){
	                    //通知聊天界面发送红包
	                    com.alsanex.bang.tools.MsgBean msbs = new com.alsanex.bang.tools.MsgBean(); // 传值得bean
	                    msbs.setMsg("ChatSendPersonalBonuEventBus"); // 事件标记
	                    msbs.setId(bonusid);
	                    msbs.setValue(contents);
	                    EventCache.chat.post(msbs);
	                    // Asks for fresh personal info so that its reply, under
	                    // getPersonalInfoTypeSendPer, can update the cached balance.
	                    MineAdapterAsync.getPersonalInfo(Constant.getPersonalInfoTypeSendPer,Constant.userid);
	                    finish();
	                }else if(cpBean.getErrCode() == 20){
	                    //密码错误
	                    mList.clear();
	                    // Same result as updateUi with an empty list. The user re-enters all six
	                    // digits, and a new check starts on the sixth.
	                    boxb1.setText("");
	                    boxb2.setText("");
	                    boxb3.setText("");
	                    boxb4.setText("");
	                    boxb5.setText("");
	                    boxb6.setText("");
	                    Utils.toastMessage(getApplicationContext(), "密码错误");
	                }else if(cpBean.getErrCode() == 50){
	                    //余额不足
	                    mList.clear();
	                    boxb1.setText("");
	                    boxb2.setText("");
	                    boxb3.setText("");
	                    boxb4.setText("");
	                    boxb5.setText("");
	                    boxb6.setText("");
	                    Utils.toastMessage(getApplicationContext(), "钱包余额不足");
	                    //充值页面
	                    startActivity(new Intent(this, RechargeActivity.class));
	                }else{
	                    //发红包失败
	                    Utils.toastMessage(getApplicationContext(), "发红包失败");
	                }
	        }else{
	            // A null payload counts as a server-side failure; the entered digits are kept.
	            Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
	        }
	    }else if(msb.getEventCode() == Constant.getPersonalInfoTypeSendPer){
	        if(msb.getData() != null){
	            @SuppressWarnings("unchecked")
	            List<GetPersonalInfo> list = (List<GetPersonalInfo>) msb.getData();
	            // Only the first list entry is read, and its balance is stored in the shared
	            // Constant.LDECIMALMONEY.
	            Constant.LDECIMALMONEY = list.get(0).getBalance().doubleValue();
	        }
	    }
	}
}
