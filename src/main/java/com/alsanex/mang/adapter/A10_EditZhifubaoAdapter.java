/*
 * List adapter for Alipay accounts with a delete icon on each row. Rows are recycled through a
 * ViewHolder kept as the view tag. A click on delete sends message what 1, with arg1 the row
 * position, to parentHandler when one is set, and whoever owns the handler does the actual
 * deletion.
 */
package com.alsanex.mang.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.mine.bean.sub.AlipayAccount;

import java.util.List;

/**
 * 支付宝账号编辑列表：每行带删除按钮。点删除时向 parentHandler 发 what 1，arg1 为行号。
 */
public class A10_EditZhifubaoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Kept by reference; callers that replace it notify the adapter.
	 */
	public List<AlipayAccount> list;
	public Handler parentHandler;

	public A10_EditZhifubaoAdapter(Context context, List<AlipayAccount> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reads list directly, so list must not be null; an empty list shows no rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when a row is removed.
		return position;
	}

	class ViewHolder {
		TextView text_account;
		TextView text_name;
		View img_delete;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its views looked up only when no recycled view is passed in;
		// recycled rows reuse them through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.a10_edit_zhifu_cell, null);
			holder.text_account = (TextView) convertView.findViewById(R.id.text_account);
			holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
			holder.img_delete = convertView.findViewById(R.id.img_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AlipayAccount account = list.get(position);
		holder.text_account.setText(account.getAccount());
		holder.text_name.setText(account.getName());
		// Set again on every bind so a recycled row reports the position it now shows.
		holder.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a handler, a click on delete does nothing.
				if (parentHandler != null) {
					// E.g. deleting the third row sends what 1, arg1 2, arg2 0.
					parentHandler.obtainMessage(1, position, 0).sendToTarget();
				}
			}
		});
		return convertView;
	}
}
