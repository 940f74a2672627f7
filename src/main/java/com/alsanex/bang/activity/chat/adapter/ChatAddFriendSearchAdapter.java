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
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import java.util.List;

/**
 * The friends that match the search box when choosing whom to forward to: avatar and remark or,
 * without one, nickname. The screen handles the clicks.
 */
public class ChatAddFriendSearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<GetFriendList> list;

	public ChatAddFriendSearchAdapter(Context context, List<GetFriendList> list) {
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
			convertView = inflater.inflate(R.layout.adapter_chat_friend_search, null);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetFriendList friend = list.get(position);
		Instance.imageLoader.displayImage(friend.getAvatar_low(), viewHolder.head, Instance.chatoptions);
		viewHolder.name.setText(TextUtils.isEmpty(friend.getRemark()) ? friend.getNickname() : friend.getRemark());
		return convertView;
	}

	private static class ViewHolder {
		ImageView head;
		TextView name;
	}
}
