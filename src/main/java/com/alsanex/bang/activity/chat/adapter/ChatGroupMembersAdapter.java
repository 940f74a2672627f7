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
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;

import java.util.List;

/**
 * The members of a group: avatar and the name they go by here (remark, nickname in the group,
 * then nickname). The screen handles the clicks.
 */
public class ChatGroupMembersAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<GetGroupInfoUserList> list;

	public ChatGroupMembersAdapter(Context context, List<GetGroupInfoUserList> list) {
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
			convertView = inflater.inflate(R.layout.adapter_chat_group_member, null);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetGroupInfoUserList member = list.get(position);
		Instance.imageLoader.displayImage(member.getAvatar_low(), viewHolder.head, Instance.chatoptions);
		String name = member.getRemark();
		if (TextUtils.isEmpty(name)) {
			name = member.getGroup_nickname();
		}
		if (TextUtils.isEmpty(name)) {
			name = member.getNickname();
		}
		viewHolder.name.setText(name);
		return convertView;
	}

	private static class ViewHolder {
		ImageView head;
		TextView name;
	}
}
