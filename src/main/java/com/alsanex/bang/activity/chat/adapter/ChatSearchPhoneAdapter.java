package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;

import java.util.List;

/**
 * Users found for the phone numbers typed in the friend search: avatar, remark or nickname, and
 * the number. The screen handles the clicks.
 */
public class ChatSearchPhoneAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SearchUserByPhonenum> list;

	public ChatSearchPhoneAdapter(Context context, List<SearchUserByPhonenum> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_chat_search_phone, null);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.phone);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SearchUserByPhonenum user = list.get(position);
		Instance.imageLoader.displayImage(user.getAvatar_low(), viewHolder.head, Instance.chatoptions);
		viewHolder.name.setText(TextUtils.isEmpty(user.getRemark()) ? user.getNickname() : user.getRemark());
		viewHolder.phone.setText(user.getPhone());
		return convertView;
	}

	private static class ViewHolder {
		ImageView head;
		TextView name;
		TextView phone;
	}
}
