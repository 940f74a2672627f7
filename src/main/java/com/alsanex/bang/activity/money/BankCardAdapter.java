package com.alsanex.bang.activity.money;

import android.content.Context;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;

import java.util.List;

/**
 * One row per bank name (the last row of BankCardActivity is the add-card entry).
 */
public class BankCardAdapter extends CommonAdapter<String> {

	public BankCardAdapter(Context context, List<String> list) {
		super(context, list, R.layout.item_bankcard);
	}

	@Override
	public void convert(ViewHolder helper, String bankName, int position) {
		((TextView) helper.getView(R.id.text_bankname)).setText(bankName);
	}
}
