package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;

import java.util.List;

/**
 * The members of a group: avatar and the name they go by here (remark, nickname in the group,
 * then nickname). The screen handles the clicks.
 */
public class ChatGroupMembersAdapter extends CommonAdapter<GetGroupInfoUserList> {

	public ChatGroupMembersAdapter(Context context, List<GetGroupInfoUserList> list) {
		super(context, list, R.layout.adapter_chat_group_member);
	}

	@Override
	public void convert(ViewHolder helper, GetGroupInfoUserList member, int position) {
		Instance.imageLoader.displayImage(member.getAvatar_low(), (ImageView) helper.getView(R.id.head), Instance.chatoptions);
		String name = member.getRemark();
		if (TextUtils.isEmpty(name)) {
			name = member.getGroup_nickname();
		}
		if (TextUtils.isEmpty(name)) {
			name = member.getNickname();
		}
		((TextView) helper.getView(R.id.name)).setText(name);
	}
}
