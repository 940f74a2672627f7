/*
 * Turns a list of matched friend entries into list rows, each with an avatar, a name line and an
 * optional second line, and colours the first occurrence of the search word mainword in red.
 * getCount limits the list to three rows unless showAll was passed as true, so a short preview and
 * a full list can share this class. In getView, the state of each GetFriendListBean decides which
 * field is shown and highlighted. dospan builds the red span, and setImage hands the avatar URL to
 * the shared image loader. Tapping a row opens ChatSendActivity for that friend.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.bean.GetFriendListBean;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;

import java.util.List;

public class FriendSearchAdapter extends BaseAdapter {

	/**
	 * Backing list, held by reference rather than copied, and read again on every getView call and
	 * every click.
	 */
	List<GetFriendListBean> getFriendListBeans;

	private LayoutInflater inflater;
	private Context mContext = null;
	/**
	 * Search word used for matching and highlighting; matching goes through String.indexOf, so it
	 * is case-sensitive and only the first hit is coloured.
	 */
	private String mainword;
	/**
	 * False by default, so the three-argument constructor gives the capped preview.
	 */
	boolean showAll;

	public FriendSearchAdapter(Context mContext, List<GetFriendListBean> friendListBeans,
			String mainword) {
		this.mContext = mContext;
		this.getFriendListBeans = friendListBeans;
		this.mainword = mainword;
		this.inflater = LayoutInflater.from(mContext);
	}

	public FriendSearchAdapter(Context mContext, List<GetFriendListBean> friendListBeans,
			String mainword, boolean showAll) {
		this.mContext = mContext;
		this.getFriendListBeans = friendListBeans;
		this.mainword = mainword;
		this.showAll = showAll;
		this.inflater = LayoutInflater.from(mContext);
	}

	/**
	 * A null or empty list yields 0 rows; otherwise, for example, 5 entries give 3 rows when
	 * showAll is false and 5 rows when it is true.
	 */
	@Override
	public int getCount() {
		int s = 0;
		if (getFriendListBeans != null && getFriendListBeans.size() > 0) {
			if (!showAll) {
				if (getFriendListBeans.size() <= 3) {
					s = getFriendListBeans.size();
				} else {
					s = 3;
				}

			} else {
				s = getFriendListBeans.size();
			}

		} else {
			s = 0;
		}
		return s;
	}

	@Override
	public Object getItem(int position) {
		return getFriendListBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_chat_search_contact2, null);
			viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content);
			viewHolder.rr = (RelativeLayout) convertView.findViewById(R.id.rr);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is set on every bind, not only when the row is inflated, so a recycled row
		// always opens the entry for the position it now shows.
		viewHolder.rr.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GetFriendList getFriendList=getFriendListBeans.get(position).getGetFriendList();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The whole friend object is passed to the chat screen as a Serializable extra
				// under the key getFriendListChat.
				bundle.putSerializable("getFriendListChat", getFriendList);
				intent.putExtras(bundle);
				intent.setClass(mContext, ChatSendActivity.class);
				mContext.startActivity(intent);
			}
		});
		setImage(getFriendListBeans.get(position).getGetFriendList().getAvatar_low(), viewHolder.head);
		// Hidden first because a recycled row may still show an earlier second line; only some
		// branches below make it visible again.
		viewHolder.content.setVisibility(View.GONE);
		// State 1 shows the remark as the name and highlights it when it contains mainword.
		if (getFriendListBeans.get(position).getState() == 1) {
			String value = getFriendListBeans.get(position).getGetFriendList().getRemark();
			if (value.indexOf(mainword) != -1) {
				SpannableString sp = dospan(value);
				viewHolder.name.setText(sp);

			}else {
				viewHolder.name.setText(value);
			}
		}else if (getFriendListBeans.get(position).getState() == 2) {
			String noteName = getFriendListBeans.get(position).getGetFriendList().getRemark();
			if(TextUtils.isEmpty(noteName)){
				noteName = getFriendListBeans.get(position).getGetFriendList().getNickname();
				if (noteName.indexOf(mainword) != -1) {
					SpannableString sp = dospan(noteName);
					viewHolder.name.setText(sp);
				}else {
					viewHolder.name.setText(noteName);
				}
			}else {
				viewHolder.name.setText(noteName);
				viewHolder.content.setVisibility(View.VISIBLE);
				String value = "昵称：" + getFriendListBeans.get(position).getGetFriendList().getNickname();
				SpannableString ss = dospan(value);
				viewHolder.content.setText(ss);
			}
		}else if (getFriendListBeans.get(position).getState() == 3) {
			String phone = "手机号：" + getFriendListBeans.get(position).getGetFriendList().getPhone();
			if (phone.indexOf(mainword) != -1) {
				viewHolder.content.setVisibility(View.VISIBLE);
				SpannableString ss = dospan(phone);
				viewHolder.content.setText(ss);
			}
			String noteName = getFriendListBeans.get(position).getGetFriendList().getRemark();
			viewHolder.name.setText(TextUtils.isEmpty(noteName) ? getFriendListBeans.get(position).getGetFriendList().getNickname() : noteName);
			}else if (getFriendListBeans.get(position).getState() == 4) {
				String bang = "帮帮号："+ getFriendListBeans.get(position).getGetFriendList().getBangbangid();
				if (bang.indexOf(mainword) != -1) {
					viewHolder.content.setVisibility(View.VISIBLE);
					SpannableString ss = dospan(bang);
					viewHolder.content.setText(ss);
				}
				String noteName = getFriendListBeans.get(position).getGetFriendList().getRemark();
				viewHolder.name.setText(TextUtils.isEmpty(noteName) ? getFriendListBeans.get(position).getGetFriendList().getNickname() : noteName);
			}
		return convertView;
	}
	static class ViewHolder {
		ImageView head;
		TextView name;
		TextView content;
		RelativeLayout rr;
	}
	/**
	 * Colours the first occurrence; for example, mainword "an" in "Dan" gives indexOf 1 and a red
	 * span from 1 to 3. The bounds come from indexOf, so value is expected to contain mainword.
	 */
	private SpannableString dospan(String value){
		SpannableString sp = new SpannableString(value);
		sp.setSpan(new ForegroundColorSpan(Color.RED), value.indexOf(mainword),
				value.indexOf(mainword) + mainword.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return sp;
		}
	/**
	 * Uses the shared loader with its chatoptions settings.
	 */
	private void setImage(String url, ImageView imageView) {
		Instance.imageLoader.displayImage(url, imageView, Instance.chatoptions);
	}
}
