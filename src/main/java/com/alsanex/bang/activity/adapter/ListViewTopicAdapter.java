package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

// 服务中心常见问题：每行一问一答（map 的 "question" 和 "answer"）
public class ListViewTopicAdapter extends BaseAdapter {
	private List<Map<String, Object>> listItems;
	private LayoutInflater inflater;

	public ListViewTopicAdapter(Context context, List<Map<String, Object>> listItems) {
		this.listItems = listItems;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listItems == null ? 0 : listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		Map<String, Object> item = listItems.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(item.get("question")));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(String.valueOf(item.get("answer")));
		return convertView;
	}
}
