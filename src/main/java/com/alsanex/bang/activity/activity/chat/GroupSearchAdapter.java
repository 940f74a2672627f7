/*
 * Turns matched group chats into list rows, each with a composite avatar built from up to five
 * member pictures, a name line and, for member matches, a second line listing the matching
 * members. getCount shows at most three rows unless showAll is true. getView rebuilds the
 * getGroupList field from filterGroupData and uses the bound group's member count to choose one of
 * five avatar containers. Each picture is loaded through getInternetBitmap. The name is the group
 * name or, if that is empty, the members' nicknames joined, with the first occurrence of mainword
 * coloured red. Tapping a row opens ChatSendActivity with the group's id.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.alsanex.bang.activity.chat.bean.GetGroupListBean;
import com.alsanex.bang.activity.chat.combine.CombineGroupHead;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchAdapter extends BaseAdapter {

	/**
	 * Rebuilt from filterGroupData in every getView call and kept in the same order, so a given
	 * position refers to the same group in both lists.
	 */
	private List<GetGroupList> getGroupList;
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Backing list of matched groups, held by reference; getCount, getItem, clicks and binding all
	 * read it.
	 */
	private ArrayList<GetGroupListBean> filterGroupData;
	private String mainword;
	/**
	 * Overwritten by every getView call with the bound group's member count, so it carries nothing
	 * from one row to the next.
	 */
	private int membersNum;
	private String[] headerUrls;
	private CombineGroupHead combineGroupHead;
	/**
	 * False by default, so the three-argument constructor gives the capped preview.
	 */
	boolean showAll;

	public GroupSearchAdapter(Context mContext, ArrayList<GetGroupListBean> groupdatas,
			String mainword) {
		this.mContext = mContext;
		this.filterGroupData = groupdatas;
		this.mainword = mainword;
		this.inflater = LayoutInflater.from(mContext);
	}

	public GroupSearchAdapter(Context mContext, ArrayList<GetGroupListBean> groupdatas,
			String mainword, boolean showAll) {
		this.mContext = mContext;
		this.filterGroupData = groupdatas;
		this.mainword = mainword;
		this.showAll = showAll;
		this.inflater = LayoutInflater.from(mContext);
	}

	/**
	 * For example, 7 groups give 3 rows when showAll is false and 7 rows when it is true. There is
	 * no null check here, so filterGroupData must be non-null.
	 */
	@Override
	public int getCount() {
		int s = 0;
		if (!showAll) {
			if (filterGroupData.size() <= 3) {
				s = filterGroupData.size();
			} else {
				s = 3;
			}
		} else {
			s = filterGroupData.size();
		}
		return s;
	}

	@Override
	public Object getItem(int position) {
		return filterGroupData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only the first bind of a row inflates the layout and looks up its views. The holder
		// stored as the tag saves those lookups when the list reuses the row.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_chat_search_contact, null);
			viewHolder.re_avatar_group1 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group1);
			viewHolder.iv_avatar_group1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group1);
			viewHolder.re_avatar_group2 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group2);
			viewHolder.iv_avatar_group2_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group2_1);
			viewHolder.iv_avatar_group2_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group2_2);
			viewHolder.re_avatar_group3 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group3);
			viewHolder.iv_avatar_group3_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group3_1);
			viewHolder.iv_avatar_group3_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group3_2);
			viewHolder.iv_avatar_group3_3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group3_3);
			viewHolder.re_avatar_group4 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group4);
			viewHolder.iv_avatar_group4_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_1);
			viewHolder.iv_avatar_group4_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_2);
			viewHolder.iv_avatar_group4_3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_3);
			viewHolder.iv_avatar_group4_4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_4);
			viewHolder.re_avatar_group5 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group5);
			viewHolder.iv_avatar_group5_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_1);
			viewHolder.iv_avatar_group5_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_2);
			viewHolder.iv_avatar_group5_3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_3);
			viewHolder.iv_avatar_group5_4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_4);
			viewHolder.iv_avatar_group5_5 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_5);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.rr = (RelativeLayout) convertView.findViewById(R.id.rr);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, so a recycled row opens the group it now shows.
		viewHolder.rr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetGroupListBean g =  filterGroupData.get(position);
				GetGroupList getGroupList = g.getGetGroupList();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Only the group id is passed to the chat screen, as a Serializable extra under
				// the key groupid.
				bundle.putSerializable("groupid",
						getGroupList.getGroupid());
				intent.putExtras(bundle);
				intent.setClass(mContext, ChatSendActivity.class);
				mContext.startActivity(intent);
			}
		});
		// Copies every group's GetGroupList on each bind, so binding one row costs time linear in
		// the total number of groups.
		getGroupList = new ArrayList<GetGroupList>();
		for (GetGroupListBean getGroupListBean : filterGroupData) {
			GetGroupList item = getGroupListBean.getGetGroupList();
			getGroupList.add(item);
		}
		List<GetGroupListUserList> userlist = getGroupList.get(position)
				.getUserlist();
		// The member count picks the avatar container. Counts 1 to 4 use containers 1 to 4, one
		// picture per member. Larger counts use container 5 with the first five members only; for
		// example, 8 members show members 0 to 4. With 0 members no branch runs, and the
		// containers keep the visibility the reused row already had.
		membersNum = userlist.size();
		// Each branch sets all five containers, because a recycled row may still show another
		// group's layout.
		if (membersNum == 1) {
			viewHolder.re_avatar_group1.setVisibility(View.VISIBLE);
			viewHolder.re_avatar_group2.setVisibility(View.GONE);
			viewHolder.re_avatar_group3.setVisibility(View.GONE);
			viewHolder.re_avatar_group4.setVisibility(View.GONE);
			viewHolder.re_avatar_group5.setVisibility(View.GONE);
			// A null avatar URL shows the launcher icon, so the slot never keeps a picture from a
			// reused row.
			if (userlist.get(0).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(0).getAvatar_high(),viewHolder.iv_avatar_group1);
			} else {
				viewHolder.iv_avatar_group1.setImageResource(R.drawable.ic_launcher);
			}
		} else if (membersNum == 2) {

			viewHolder.re_avatar_group1.setVisibility(View.GONE);
			viewHolder.re_avatar_group2.setVisibility(View.VISIBLE);
			viewHolder.re_avatar_group3.setVisibility(View.GONE);
			viewHolder.re_avatar_group4.setVisibility(View.GONE);
			viewHolder.re_avatar_group5.setVisibility(View.GONE);
			if (userlist.get(0).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(0).getAvatar_high(),viewHolder.iv_avatar_group2_1);
			} else {
				viewHolder.iv_avatar_group2_1.setImageResource(R.drawable.ic_launcher);
			}
			if (userlist.get(1).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(1).getAvatar_high(),viewHolder.iv_avatar_group2_2);
			} else {
				viewHolder.iv_avatar_group2_2.setImageResource(R.drawable.ic_launcher);
			}

		} else if (membersNum == 3) {
			viewHolder.re_avatar_group1.setVisibility(View.GONE);
			viewHolder.re_avatar_group2.setVisibility(View.GONE);
			viewHolder.re_avatar_group3.setVisibility(View.VISIBLE);
			viewHolder.re_avatar_group4.setVisibility(View.GONE);
			viewHolder.re_avatar_group5.setVisibility(View.GONE);
			if (userlist.get(0).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(0).getAvatar_high(),viewHolder.iv_avatar_group3_1);
			} else {
				viewHolder.iv_avatar_group3_1.setImageResource(R.drawable.ic_launcher);
			}
			if (userlist.get(1).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(1).getAvatar_high(),viewHolder.iv_avatar_group3_2);
			} else {
				viewHolder.iv_avatar_group3_2.setImageResource(R.drawable.ic_launcher);
			}
			if (userlist.get(2).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(2).getAvatar_high(),viewHolder.iv_avatar_group3_3);
			} else {
				viewHolder.iv_avatar_group3_3.setImageResource(R.drawable.ic_launcher);
			}

		} else if (membersNum == 4) {
			viewHolder.re_avatar_group1.setVisibility(View.GONE);
			viewHolder.re_avatar_group2.setVisibility(View.GONE);
			viewHolder.re_avatar_group3.setVisibility(View.GONE);
			viewHolder.re_avatar_group4.setVisibility(View.VISIBLE);
			viewHolder.re_avatar_group5.setVisibility(View.GONE);
			if (userlist.get(0).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(0).getAvatar_high(),viewHolder.iv_avatar_group4_1);
			} else {
				viewHolder.iv_avatar_group4_1.setImageResource(R.drawable.ic_launcher);
			}
			if (userlist.get(1).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(1).getAvatar_high(),viewHolder.iv_avatar_group4_2);
			} else {
				viewHolder.iv_avatar_group4_2.setImageResource(R.drawable.ic_launcher);
			}
			if (userlist.get(2).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(2).getAvatar_high(),viewHolder.iv_avatar_group4_3);
			} else {
				viewHolder.iv_avatar_group4_3.setImageResource(R.drawable.ic_launcher);
			}if (userlist.get(3).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(3).getAvatar_high(),viewHolder.iv_avatar_group4_4);
			} else {
				viewHolder.iv_avatar_group4_4.setImageResource(R.drawable.ic_launcher);
			}
		} else if (membersNum > 4) {
			viewHolder.re_avatar_group1.setVisibility(View.GONE);
			viewHolder.re_avatar_group2.setVisibility(View.GONE);
			viewHolder.re_avatar_group3.setVisibility(View.GONE);
			viewHolder.re_avatar_group4.setVisibility(View.GONE);
			viewHolder.re_avatar_group5.setVisibility(View.VISIBLE);
			if (userlist.get(0).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(0).getAvatar_high(),viewHolder.iv_avatar_group5_1);
			} else {
				viewHolder.iv_avatar_group5_1.setImageResource(R.drawable.ic_launcher);
			}
			if (userlist.get(1).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(1).getAvatar_high(),viewHolder.iv_avatar_group5_2);
			} else {
				viewHolder.iv_avatar_group5_2.setImageResource(R.drawable.ic_launcher);
			}
			if (userlist.get(2).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(2).getAvatar_high(),viewHolder.iv_avatar_group5_3);
			} else {
				viewHolder.iv_avatar_group5_3.setImageResource(R.drawable.ic_launcher);
			}if (userlist.get(3).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(3).getAvatar_high(),viewHolder.iv_avatar_group5_4);
			} else {
				viewHolder.iv_avatar_group5_4.setImageResource(R.drawable.ic_launcher);
			}if (userlist.get(4).getAvatar_high() != null) {
				getInternetBitmap(userlist.get(4).getAvatar_high(),viewHolder.iv_avatar_group5_5);
			} else {
				viewHolder.iv_avatar_group5_5.setImageResource(R.drawable.ic_launcher);
			}
		}
		// The name line prefers the group name, with the first occurrence of mainword coloured
		// red; for example, mainword "run" in "Fun run" colours characters 4 to 7.
		String groupname = filterGroupData.get(position).getGetGroupList()
				.getGroupname();
		if (!TextUtils.isEmpty(groupname)) {
			if (groupname.indexOf(mainword) != -1) {
				SpannableString sp = new SpannableString(groupname);
				sp.setSpan(new ForegroundColorSpan(Color.RED),
						groupname.indexOf(mainword),
						groupname.indexOf(mainword) + mainword.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.name.setText(sp);

			} else {
				viewHolder.name.setText(groupname);
			}
		} else {
			// With no group name, nicknames are joined with the separator shown and none after the
			// last one; for example, Ann, Bob and Cy become "Ann、Bob、Cy".
			List<GetGroupListUserList> userlist1 = filterGroupData.get(position)
					.getGetGroupList().getUserlist();
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < userlist1.size(); i++) {
				String nickname = userlist1.get(i).getNickname();
				if (i == userlist1.size() - 1) {
					buffer.append(nickname);
				} else {
					buffer.append(nickname).append("、");
				}
			}
			String stringNikeName = buffer.toString();
			// A group with no members joins to an empty string, and then the name text is cleared.
			if (!TextUtils.isEmpty(stringNikeName)) {
				if (stringNikeName.indexOf(mainword) != -1) {
					SpannableString sp = new SpannableString(stringNikeName);
					sp.setSpan(new ForegroundColorSpan(Color.RED),
							stringNikeName.indexOf(mainword),
							stringNikeName.indexOf(mainword) + mainword.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.name.setText(sp);
				} else {
					viewHolder.name.setText(stringNikeName);
				}
			} else {
				viewHolder.name.setText("");
			}
		}
		// 匹配的是群成员信息
		if (filterGroupData.get(position).getState() == 1) {
			viewHolder.content.setVisibility(View.VISIBLE);
			String value = "包含：" + mainword;
			if (value.indexOf(mainword) != -1) {
				StringBuffer builder = new StringBuffer();
				List<GetGroupListUserList> userlists = filterGroupData.get(
						position).getGetGroupList().getUserlist();
				if (userlists != null
						&& userlists.size() != 0) {
					// Each member is added at most once. A remark containing mainword wins, and
					// the nickname is checked only when the remark is empty or does not match. For
					// example, with mainword "li", a member with remark "Alina" and a member with
					// an empty remark and nickname "Oliver" give "Alina、Oliver".
					for (int i = 0; i < userlists.size(); i++) {
						String remark = userlists.get(i).getRemark();
						int indexRemake = -1;
						if (!TextUtils.isEmpty(remark)) {
							indexRemake = remark.indexOf(mainword);
						}
						if (indexRemake != -1) {
							// The separator goes before every name except the first, so the list
							// never starts or ends with one.
							if (TextUtils.isEmpty(builder.toString())) {
								builder.append(userlists.get(i).getRemark());
							} else {
								builder.append("、").append(userlists.get(i).getRemark());
							}
						} else {
							String nickname = userlists.get(i).getNickname();
							if (nickname.indexOf(mainword) != -1) {
								if (TextUtils.isEmpty(builder.toString())) {
									builder.append(userlists.get(i).getNickname());
								} else {
									builder.append("、").append(userlists.get(i).getNickname());
								}
							}
						}
					}
				}
				// The labelled list and mainword go to Utils.highLightTextView, and the
				// SpannableStringBuilder it returns becomes the second line.
				String stringBuilder = "包含：" + builder;
				SpannableStringBuilder spannableStringBuilder = Utils.highLightTextView(new SpannableString(stringBuilder).toString(), mainword);
				viewHolder.content.setText(spannableStringBuilder);
			} else {
				viewHolder.content.setText(value);
			}
		} else {
			viewHolder.content.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the five avatar containers, each with as many picture slots as its number, plus the
	 * two text views and the clickable row.
	 */
	static class ViewHolder {
		RelativeLayout re_avatar_group1;
		ImageView iv_avatar_group1;
		RelativeLayout re_avatar_group2;
		ImageView iv_avatar_group2_1;
		ImageView iv_avatar_group2_2;
		RelativeLayout re_avatar_group3;
		ImageView iv_avatar_group3_1;
		ImageView iv_avatar_group3_2;
		ImageView iv_avatar_group3_3;
		RelativeLayout re_avatar_group4;
		ImageView iv_avatar_group4_1;
		ImageView iv_avatar_group4_2;
		ImageView iv_avatar_group4_3;
		ImageView iv_avatar_group4_4;
		RelativeLayout re_avatar_group5;
		ImageView iv_avatar_group5_1;
		ImageView iv_avatar_group5_2;
		ImageView iv_avatar_group5_3;
		ImageView iv_avatar_group5_4;
		ImageView iv_avatar_group5_5;
		TextView name;
		TextView content;
		RelativeLayout rr;
	}

	/**
	 * Loads with the shared loader's options settings, whereas getInternetBitmap uses chatoptions.
	 */
	private void setImage(String url, ImageView imageView) {
		Instance.imageLoader.displayImage(url, imageView, Instance.options);
	}
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv,
				Instance.chatoptions);
	}
}
