/*
 * Shows a contact list sorted by first letter, with a letter header over each group and an
 * add-friend state for each row. getView asks getSectionForPosition for the row's letter code and
 * then getPositionForSection for the first row with that code. The header is shown only on that
 * first row. The friend flag picks which of three widgets is visible: the add button, the "already
 * added" text or the "waiting" text. Tapping add opens the invite screen with the contact's user
 * id. updateListView swaps in a new list and has the list view rebind from it.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;
import com.alsanex.bang.activity.chat.bean.ChatSortBean;
import com.alsanex.bang.imageload.Instance;

import java.util.List;

public class ChatSortAdapter extends BaseAdapter implements SectionIndexer{
	
	private List<ChatSortBean> list = null;
	private Context mContext;

	private static final int FLAG_NORELATION = 0;       //无关系
	private static final int FLAG_ISFRIENDS = 1;       //好友
	/**
	 * These three flag values are the only ones getView handles. Any other value leaves the three
	 * widgets as the recycled row had them.
	 */
	private static final int FLAG_APPLYRELATION = 2;    //已申请好友关系等待对方同意

	private LayoutInflater layoutInflater = null;

	public ChatSortAdapter(Context mContext, List<ChatSortBean> list) {
		super();
		this.mContext = mContext;
		this.list = list;
		this.layoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the list reference rather than copying into it; notifyDataSetChanged makes the view
	 * call getCount and getView again on the new list.
	 */
	public void updateListView(List<ChatSortBean> list){
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final ChatSortBean mContent = list.get(position);

		if (view == null) {
			viewHolder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.chat_addbymob_item, null);
			viewHolder.color_image = (ImageView) view.findViewById(R.id.color_image);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_contactname);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.btn_add = (Button)view.findViewById(R.id.btn_add);
			viewHolder.tv_have = (TextView)view.findViewById(R.id.haveadd);
			viewHolder.tv_waitapply = (TextView)view.findViewById(R.id.waitapply);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}

		//根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		String avatar = list.get(position).getByPhonenum().getAvatar_low();
		if (!TextUtils.isEmpty(avatar)) {
			Instance.imageLoader.displayImage(list.get(position).getByPhonenum().getAvatar_low(), viewHolder.color_image, Instance.options);
		}else {
			viewHolder.color_image.setImageResource(R.drawable.a_test);
		}

		viewHolder.tvTitle.setText(list.get(position).getName());

		int flag = list.get(position).getByPhonenum().getFriend_flag();

		if(flag == FLAG_NORELATION){//无关系

			viewHolder.tv_have.setVisibility(View.GONE);
			viewHolder.btn_add.setVisibility(View.VISIBLE);
			viewHolder.tv_waitapply.setVisibility(View.GONE);

		}else if(flag == FLAG_ISFRIENDS){//关系好友

			viewHolder.tv_have.setVisibility(View.VISIBLE);
			viewHolder.btn_add.setVisibility(View.GONE);
			viewHolder.tv_waitapply.setVisibility(View.GONE);

		}else if(flag == FLAG_APPLYRELATION){//申请关系

			viewHolder.tv_have.setVisibility(View.GONE);
			viewHolder.btn_add.setVisibility(View.GONE);
			viewHolder.tv_waitapply.setVisibility(View.VISIBLE);
		}


		// The listener reads the list at click time through the captured position, so after
		// updateListView it uses the contact now at that index.
		viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
			private Intent intent;
			public void onClick(View v) {
				intent = new Intent(mContext,ChatSendInviteActivity.class);
				Bundle bundle = new Bundle();
				// The invite screen receives the contact's user id under the key "objectid".
				bundle.putLong("objectid", list.get(position).getByPhonenum().getUserid());
				intent.putExtras(bundle);
				mContext.startActivity(intent);

			}
		});

		return view;
	}

	final static class ViewHolder {
		LinearLayout linearlayout;
		Button btn_add;
		TextView tv_have;
		ImageView color_image;
		TextView tvTitle;
		TextView tvLetter;
		TextView tv_waitapply;
	}

	/**
	 * Returns the character code of the first sort letter, e.g. "B" gives 66.
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * Scans from the top and returns the first row whose uppercased sort letter equals the code,
	 * or -1 if none does; the cost is linear in the list size for each row bound.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Uppercases the first non-blank character and keeps it only if it is A–Z: " zhang" gives "Z",
	 * "1abc" gives "#". A blank string makes substring throw.
	 */
	private String getAlpha(String str) {
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		//正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";  
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
