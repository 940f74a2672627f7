package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.bean.ChatBean;
import com.alsanex.bang.activity.chat.util.SmileUtils;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The conversation rows: a friend's avatar, or up to five member avatars for a group, the title
 * and, on "mainpage", the last message, its time, the unread count, the draft and mute marks.
 * "secondpage" (choosing where to forward) shows only the avatar and the title.
 */
public class ConversationAdapter extends BaseAdapter {
	/** msgType of a one-to-one row; a group row's type is its avatar count. */
	private static final int TYPE_SINGLE = 9;
	/** msgState of a muted row. */
	private static final int STATE_MUTED = Constant.CHATDND;
	/** msgState of a row with the customer service. */
	private static final int STATE_CUSTOMER = Constant.CUSTOMER_SERVICE_CODE;

	private Context context;
	private List<ChatBean> list;
	private String whatPage;
	private LayoutInflater inflater;

	public ConversationAdapter(Context context, List<ChatBean> list, String whatPage) {
		this.context = context;
		this.list = list;
		this.whatPage = whatPage;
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

	/**
	 * The chat tab's swipe menu reads the row's position back from its view type, so each row has
	 * a type of its own.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return Math.max(1, getCount());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact, parent, false);
			holder = new ViewHolder();
			holder.re_avatar_single = (RelativeLayout) convertView.findViewById(R.id.re_avatar_single);
			holder.iv_avatar = (ImageView) holder.re_avatar_single.findViewById(R.id.iv_avatar);
			// Each block holds the avatars of its member count.
			RelativeLayout group1 = (RelativeLayout) convertView.findViewById(R.id.re_avatar_group1);
			RelativeLayout group2 = (RelativeLayout) convertView.findViewById(R.id.re_avatar_group2);
			RelativeLayout group3 = (RelativeLayout) convertView.findViewById(R.id.re_avatar_group3);
			RelativeLayout group4 = (RelativeLayout) convertView.findViewById(R.id.re_avatar_group4);
			RelativeLayout group5 = (RelativeLayout) convertView.findViewById(R.id.re_avatar_group5);
			holder.groups = new RelativeLayout[] { group1, group2, group3, group4, group5 };
			holder.slots = new ImageView[][] {
					{ (ImageView) group1.findViewById(R.id.iv_avatar_group1) },
					{ (ImageView) group2.findViewById(R.id.iv_avatar_group2_1),
							(ImageView) group2.findViewById(R.id.iv_avatar_group2_2) },
					{ (ImageView) group3.findViewById(R.id.iv_avatar_group3_1),
							(ImageView) group3.findViewById(R.id.iv_avatar_group3_2),
							(ImageView) group3.findViewById(R.id.iv_avatar_group3_3) },
					{ (ImageView) group4.findViewById(R.id.iv_avatar_group4_1),
							(ImageView) group4.findViewById(R.id.iv_avatar_group4_2),
							(ImageView) group4.findViewById(R.id.iv_avatar_group4_3),
							(ImageView) group4.findViewById(R.id.iv_avatar_group4_4) },
					{ (ImageView) group5.findViewById(R.id.iv_avatar_group5_1),
							(ImageView) group5.findViewById(R.id.iv_avatar_group5_2),
							(ImageView) group5.findViewById(R.id.iv_avatar_group5_3),
							(ImageView) group5.findViewById(R.id.iv_avatar_group5_4),
							(ImageView) group5.findViewById(R.id.iv_avatar_group5_5) } };
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_unread = (TextView) convertView.findViewById(R.id.tv_unread);
			holder.tv_draft = (TextView) convertView.findViewById(R.id.tv_draft);
			holder.iv_shield = (ImageView) convertView.findViewById(R.id.iv_shield);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ChatBean cb = list.get(position);
		if (cb.getMsgType() == TYPE_SINGLE) {
			showSingleAvatar(holder, cb);
		} else {
			showGroupAvatars(holder, cb.getGroupHeadImgUrl());
		}
		holder.tv_name.setText(cb.getMsgTitle());

		if ("secondpage".equals(whatPage)) {
			holder.tv_content.setVisibility(View.GONE);
			holder.tv_time.setVisibility(View.GONE);
			holder.tv_unread.setVisibility(View.GONE);
			holder.tv_draft.setVisibility(View.GONE);
			holder.iv_shield.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.WHITE);
			return convertView;
		}

		holder.tv_content.setVisibility(View.VISIBLE);
		holder.tv_content.setText(SmileUtils.getSmiledText(context, cb.getMsgMain()), TextView.BufferType.SPANNABLE);
		holder.tv_draft.setVisibility(cb.isHavaDraft() ? View.VISIBLE : View.GONE);
		holder.tv_time.setVisibility(View.VISIBLE);
		holder.tv_time.setText(cb.getMsgTime() > 0 ? DateUtil.formatDateTime(
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cb.getMsgTime()))) : "");
		if (cb.getMsgCount() > 0) {
			holder.tv_unread.setVisibility(View.VISIBLE);
			holder.tv_unread.setText(cb.getMsgCount() > 99 ? "99+" : String.valueOf(cb.getMsgCount()));
		} else {
			holder.tv_unread.setVisibility(View.GONE);
		}
		holder.iv_shield.setVisibility(cb.getMsgState() == STATE_MUTED ? View.VISIBLE : View.GONE);
		// Pinned rows stand out in grey.
		convertView.setBackgroundColor(cb.isTop() ? Color.parseColor("#EEEEF2") : Color.WHITE);
		return convertView;
	}

	/** A friend's row keeps its avatar in headImgUrl or, failing that, in its friend entry. */
	private void showSingleAvatar(ViewHolder holder, ChatBean cb) {
		holder.re_avatar_single.setVisibility(View.VISIBLE);
		for (RelativeLayout group : holder.groups) {
			group.setVisibility(View.GONE);
		}
		String url = cb.getHeadImgUrl();
		if (TextUtils.isEmpty(url) && cb.getGfl() != null) {
			url = cb.getGfl().getAvatar_high();
		}
		if (cb.getMsgState() == STATE_CUSTOMER) {
			Instance.imageLoader.displayImage(url, holder.iv_avatar, Instance.options_brand);
		} else {
			showAvatar(url, holder.iv_avatar);
		}
	}

	/** The block of the avatar count (one to five) is shown; a group without urls shows one default. */
	private void showGroupAvatars(ViewHolder holder, String[] urls) {
		int count = urls == null ? 0 : Math.min(urls.length, 5);
		int block = Math.max(count, 1) - 1;
		holder.re_avatar_single.setVisibility(View.GONE);
		for (int i = 0; i < holder.groups.length; i++) {
			holder.groups[i].setVisibility(i == block ? View.VISIBLE : View.GONE);
		}
		ImageView[] slots = holder.slots[block];
		for (int i = 0; i < slots.length; i++) {
			showAvatar(i < count ? urls[i] : null, slots[i]);
		}
	}

	/** "1" marks a member without an avatar; no url shows the default head. */
	private void showAvatar(String url, ImageView iv) {
		Instance.imageLoader.displayImage("1".equals(url) ? null : url, iv, Instance.chatoptions);
	}

	private static class ViewHolder {
		RelativeLayout re_avatar_single;
		ImageView iv_avatar;
		RelativeLayout[] groups;
		ImageView[][] slots;
		TextView tv_name;
		TextView tv_content;
		TextView tv_time;
		TextView tv_unread;
		TextView tv_draft;
		ImageView iv_shield;
	}
}
