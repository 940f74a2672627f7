package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import java.util.List;

/**
 * The friends that match the search box when choosing whom to forward to: avatar and remark or,
 * without one, nickname. The screen handles the clicks.
 */
public class ChatAddFriendSearchAdapter extends CommonAdapter<GetFriendList> {

	public ChatAddFriendSearchAdapter(Context context, List<GetFriendList> list) {
		super(context, list, R.layout.adapter_chat_friend_search);
	}

	@Override
	public void convert(ViewHolder helper, GetFriendList friend, int position) {
		Instance.imageLoader.displayImage(friend.getAvatar_low(), (ImageView) helper.getView(R.id.head), Instance.chatoptions);
		((TextView) helper.getView(R.id.name)).setText(TextUtils.isEmpty(friend.getRemark()) ? friend.getNickname() : friend.getRemark());
	}
}
