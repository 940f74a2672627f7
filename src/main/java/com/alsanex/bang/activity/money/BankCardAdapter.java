package com.alsanex.bang.activity.money;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsanex.R;

import java.util.List;

/**
 * One row per bank name (the last row of BankCardActivity is the add-card entry).
 */
public class BankCardAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public BankCardAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bankcard, parent, false);
		}
		TextView text_bankname = (TextView) convertView.findViewById(R.id.text_bankname);
		text_bankname.setText(list.get(position));
		return convertView;
	}
}
