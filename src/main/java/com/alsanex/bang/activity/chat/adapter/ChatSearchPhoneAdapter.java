package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.SearchUserByPhonenum;

import java.util.List;

/**
 * Users found for the phone numbers typed in the friend search: avatar, remark or nickname, and
 * the number. The screen handles the clicks.
 */
public class ChatSearchPhoneAdapter extends CommonAdapter<SearchUserByPhonenum> {

	public ChatSearchPhoneAdapter(Context context, List<SearchUserByPhonenum> list) {
		super(context, list, R.layout.adapter_chat_search_phone);
	}

	@Override
	public void convert(ViewHolder helper, SearchUserByPhonenum user, int position) {
		Instance.imageLoader.displayImage(user.getAvatar_low(), (ImageView) helper.getView(R.id.head), Instance.chatoptions);
		((TextView) helper.getView(R.id.name)).setText(TextUtils.isEmpty(user.getRemark()) ? user.getNickname() : user.getRemark());
		((TextView) helper.getView(R.id.phone)).setText(user.getPhone());
	}
}
