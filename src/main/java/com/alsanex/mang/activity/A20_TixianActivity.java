/*
 * Withdrawal screen. The user picks a destination, either an Alipay account from
 * Constant.listAlipayAccount or a bank card reported by an event, enters an amount and a six-digit
 * password, and submit sends one of two withdrawal requests. Replies arrive in onEvent(MsgBean):
 * the record check can disable the next button, adding an account reloads the list, and a
 * successful withdrawal posts a refresh message and closes the screen. Whether bankname is set
 * decides which request goes out.
 */
package com.alsanex.mang.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.money.BankCardActivity;
import com.alsanex.bang.activity.money.CashierInputFilter;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.AlipayAccount;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;

import java.util.List;

/*
 * 提现：到支付宝账号（默认第一个）或银行卡，金额不超过余额（extra "maxMoney"），并需交易密码
 */
public class A20_TixianActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for the add-account screen; onActivityResult matches on it.
	 */
	static final int REQUEST_ADD_ZHIFU = 1;

	TextView text_balance, text_account, text_bankcard;
	EditText edit_money, edit_bankno, edit_name, edit_password;
	View text_next;
	String maxMoney;
	AlipayAccount account;
	/**
	 * The account text returned by the add screen, matched against the reloaded list.
	 */
	String newAccount;
	// 银行卡提现时 bankname 非空；savecard 1 表示新卡，卡号和姓名由用户填写并保存
	String bankname, bankno, name;
	byte savecard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a20_tixian);
		maxMoney = getIntent().getStringExtra("maxMoney");
		initView();
		// Preselects the first stored account. When there is none, no account is set and submit
		// asks the user to choose one.
		if (Constant.listAlipayAccount != null && Constant.listAlipayAccount.size() > 0) {
			selectAccount(Constant.listAlipayAccount.get(0));
		}
		// A nonzero reply to this check disables the next button in onEvent.
		MineAdapterAsync.checkWithdrawMoneyRecord(Constant.checkWithdrawMoneyRecordType, Constant.userid);
	}

	void initView() {
		findViewById(R.id.layout_left).setOnClickListener(this);
		findViewById(R.id.layout_zhifubao).setOnClickListener(this);
		findViewById(R.id.layout_bankcard).setOnClickListener(this);
		text_balance = (TextView) findViewById(R.id.text_balance);
		// "0.00" is shown when the extra is missing; submit then skips the balance check because
		// maxMoney is null.
		text_balance.setText("可提现余额 ￥" + (maxMoney == null ? "0.00" : maxMoney));
		text_account = (TextView) findViewById(R.id.text_account);
		text_bankcard = (TextView) findViewById(R.id.text_bankcard);
		edit_money = (EditText) findViewById(R.id.edit_money);
		edit_money.setFilters(new InputFilter[] { new CashierInputFilter() });
		edit_bankno = (EditText) findViewById(R.id.edit_bankno);
		edit_name = (EditText) findViewById(R.id.edit_name);
		showNewCard(false);
		edit_password = (EditText) findViewById(R.id.edit_password);
		text_next = findViewById(R.id.text_next);
		text_next.setOnClickListener(this);
	}

	void selectAccount(AlipayAccount a) {
		account = a;
		// Clearing bankname sends submit down the Alipay branch.
		bankname = null;
		text_account.setText(a.getAccount());
		text_bankcard.setText("");
		showNewCard(false);
	}

	/** 新卡才要填卡号和持卡人 */
	void showNewCard(boolean show) {
		edit_bankno.setVisibility(show ? View.VISIBLE : View.GONE);
		edit_name.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	void selectBank(String bank, String no, String holder, byte save) {
		bankname = bank;
		bankno = no;
		name = holder;
		savecard = save;
		text_bankcard.setText(bank);
		text_account.setText("");
		// Only a new card (save 1) shows the number and holder fields; a saved card uses the
		// number and holder from the event.
		showNewCard(save == 1);
	}

	/** The accounts to choose from, and one more row that adds an account. */
	void chooseAccount() {
		final List<AlipayAccount> accounts = Constant.listAlipayAccount;
		final int size = accounts == null ? 0 : accounts.size();
		// One slot more than there are accounts; with no accounts the dialog shows only the add
		// row, at index 0.
		String[] items = new String[size + 1];
		for (int i = 0; i < size; i++) {
			items[i] = accounts.get(i).getAccount() + "  " + accounts.get(i).getName();
		}
		items[size] = "添加支付宝账号";
		new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The row at index size is the add row, e.g. with 2 accounts rows 0 and 1 select
				// an account and row 2 adds one.
				if (which == size) {
					startActivityForResult(new Intent(A20_TixianActivity.this, A10_AddZhifuActivity.class),
							REQUEST_ADD_ZHIFU);
				} else {
					selectAccount(accounts.get(which));
				}
			}
		}).show();
	}

	void submit() {
		String moneyText = edit_money.getText().toString();
		// Empty text counts as 0 and fails the first check.
		double money = TextUtils.isEmpty(moneyText) ? 0 : Double.parseDouble(moneyText);
		String password = edit_password.getText().toString();
		if (money <= 0) {
			errorMsg("请输入提现金额");
		} else if (maxMoney != null && money > Double.parseDouble(maxMoney)) {
			errorMsg("提现金额超过可提现余额");
		} else if (password.length() != 6) {
			errorMsg("请输入六位交易密码");
		} else if (bankname != null) {
			if (savecard == 1) {
				// For a new card, the typed number and holder replace the nulls that came with the
				// event.
				bankno = edit_bankno.getText().toString();
				name = edit_name.getText().toString();
			}
			if (TextUtils.isEmpty(bankno) || TextUtils.isEmpty(name)) {
				errorMsg("请填写银行卡号和持卡人姓名");
				return;
			}
			MineAdapterAsync.applyWithdrawMoney(Constant.applyWithdrawMoneyType, Constant.userid, bankname, bankno,
					name, money, savecard, password);
		} else if (account != null) {
			MineAdapterAsync.alipayApplyWithdrawMoney(Constant.eAlipayApplyWithdrawMoney, account.getAlipayid(), money,
					password);
		} else {
			errorMsg("请选择提现账号");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			break;
		case R.id.layout_zhifubao:
			chooseAccount();
			break;
		case R.id.layout_bankcard:
			startActivity(new Intent(this, BankCardActivity.class));
			break;
		case R.id.text_next:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result leaves the current choice unchanged.
		if (requestCode == REQUEST_ADD_ZHIFU && resultCode == RESULT_OK && data != null) {
			// 新账号加好后重取列表，选中它
			newAccount = data.getStringExtra("account");
			MineAdapterAsync.getAlipayAccountList(Constant.eGetAlipayAccountList_2);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEvent(MsgBean msb) {
		long code = msb.getEventCode();
		if (code == Constant.checkWithdrawMoneyRecordType && msb.getData() != null) {
			// The data is cast to Integer; any nonzero value disables the button and shows the
			// server text, or a fallback when it is empty.
			if ((Integer) msb.getData() != 0) {
				text_next.setEnabled(false);
				errorMsg(TextUtils.isEmpty(msb.getErrMsg()) ? "暂时不能提现" : msb.getErrMsg());
			}
		} else if (code == Constant.eGetAlipayAccountList_2 && msb.getData() != null) {
			Constant.listAlipayAccount = (List<AlipayAccount>) msb.getData();
			// The loop has no break, so when several entries match, the last one stays selected;
			// with no match the choice is unchanged.
			for (AlipayAccount a : Constant.listAlipayAccount) {
				if (a.getAccount() != null && a.getAccount().equals(newAccount)) {
					selectAccount(a);
				}
			}
		} else if ((code == Constant.applyWithdrawMoneyType || code == Constant.eAlipayApplyWithdrawMoney)
				&& msb.getData() != null) {
			// Both withdrawal kinds are handled alike here, and 0 means success.
			if ((Integer) msb.getData() == 0) {
				errorMsg("提现申请已提交");
				// A second MsgBean type posted on EventCache.bus asks the money screen to refresh
				// before this one closes.
				com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
				mb.setMsg("refershMoneyActivity");
				EventCache.bus.post(mb);
				finish();
			} else {
				errorMsg(TextUtils.isEmpty(msb.getErrMsg()) ? "提现失败" : msb.getErrMsg());
			}
		}
	}

	/**
	 * The card chosen in BankCardActivity (number in time, holder in localurl), or a bank picked in
	 * NewBankCardActivity for a new card (bank name in time).
	 */
	public void onEvent(com.alsanex.bang.tools.MsgBean msb) {
		if ("BankCardActivity".equals(msb.getMsg())) {
			// Saved card: value holds the bank name, time the number and localurl the holder; flag
			// 0 keeps the entry fields hidden.
			selectBank(msb.getValue(), msb.getTime(), msb.getLocalurl(), (byte) 0);
		} else if ("NewBankCardActivity".equals(msb.getMsg())) {
			// New card: only the bank name is known, so the number and holder stay null until
			// submit reads them from the fields.
			selectBank(msb.getTime(), null, null, (byte) 1);
		}
	}
}
