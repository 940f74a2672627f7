/*
 * List adapter that shows each Alipay account's account text and name. It reuses recycled rows
 * through a ViewHolder stored as the view tag and reads list on every call.
 */
package com.alsanex.mang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.mine.bean.sub.AlipayAccount;

import java.util.List;

/**
 * 支付宝账号列表：每行显示账号和姓名。
 */
public class A10_ListZhifubaoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Kept by reference; callers that replace it notify the adapter.
	 */
	public List<AlipayAccount> list;

	public A10_ListZhifubaoAdapter(Context context, List<AlipayAccount> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// list must not be null; an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across changes to the list.
		return position;
	}

	class ViewHolder {
		TextView text_account;
		TextView text_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The cell is inflated and its two text views looked up only when no recycled row is
		// passed in; later binds just take the holder from the tag and set the texts.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.a10_list_zhifu_cell, null);
			holder.text_account = (TextView) convertView.findViewById(R.id.text_account);
			holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AlipayAccount account = list.get(position);
		holder.text_account.setText(account.getAccount());
		holder.text_name.setText(account.getName());
		return convertView;
	}
}
