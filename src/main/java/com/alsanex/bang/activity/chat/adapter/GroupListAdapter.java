/*
 * Turns a list of group records into list rows that each show a composite avatar and a title.
 * getView reads the row's member list and collects one high-resolution avatar URL per member. It
 * then inflates a row, or reuses a recycled one, and shows only the avatar container whose slot
 * count matches the member count, loading each slot through the static image loader on Instance.
 * The title is the group name, or a comma-joined list of member remarks or nicknames when that
 * name is empty. Child view lookups are cached in a ViewHolder stored as the row's tag, so reused
 * rows skip findViewById.
 */
package com.alsanex.bang.activity.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.combine.CombineGroupHead;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupListUserList;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<GetGroupList> listGroup = null;
	private LayoutInflater inflater = null;
	String headerUrl = "";
	private CombineGroupHead combineGroupHead;
	private List<GetGroupListUserList> userlist;
	private String whatPage;

	/**
	 * Keeps the caller's list by reference, so later changes to that list show up the next time
	 * the list view redraws. The inflater is built once here and reused for every new row.
	 */
	public GroupListAdapter(Context mContext, List<GetGroupList> listGroup,
			String whatPage) {
		super();
		this.mContext = mContext;
		this.listGroup = listGroup;
		inflater = LayoutInflater.from(mContext);
		this.whatPage = whatPage;
	}

	@Override
	public int getCount() {

		// A null list yields zero rows, so the list view never calls getItem or getView, which
		// index the list without a null check.
		return listGroup != null ? listGroup.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return listGroup.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so an id follows the slot rather than the group when the
		// list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A fresh holder is built on every call; in the reuse branch it is replaced by the one
		// stored in the recycled view's tag.
		ViewHolder holder = new ViewHolder();
		// Each group must carry a non-null member list, because size() is called on it straight
		// away.
		List<GetGroupListUserList> userlist = listGroup.get(position).getUserlist();

		int membersNum = userlist.size();// 成员数量
		// Holds one URL per member, in member order: seven members give seven URLs, of which only
		// the first five are ever shown.
		final String groupUrl[] = new String[membersNum];
		for (int i = 0; i < membersNum; i++) {
			groupUrl[i] = userlist.get(i).getAvatar_high();
		}
		// Lookups run only for a freshly inflated row. Every row uses the same layout, so a
		// recycled view holds all five avatar containers whatever member count it showed before.
		if (convertView == null) {
			// The member count passed here does not affect which layout is inflated.
			convertView = creatConvertView(membersNum, arg2);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

			{
				holder.tv_unread = (TextView) convertView
						.findViewById(R.id.tv_unread);
				holder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.msgState = (ImageView) convertView
						.findViewById(R.id.msg_state);
				holder.iv_shield = (ImageView) convertView
						.findViewById(R.id.iv_shield);
				holder.tv_type = (TextView) convertView
						.findViewById(R.id.tv_type);
				holder.tv_draft = (TextView) convertView
						.findViewById(R.id.tv_draft);
				holder.msg_state_mian = (ImageView) convertView
						.findViewById(R.id.msg_state_mian);

			}
			holder.re_avatar_single = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_single);
			holder.re_parent = (RelativeLayout) convertView
					.findViewById(R.id.re_parent);

			holder.re_avatar_group1 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group1);
			holder.iv_avatar_group1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group1);
			holder.msg_state_mian_group1 = (ImageView) convertView
					.findViewById(R.id.msg_state_mian_group1);

			holder.re_avatar_group2 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group2);
			holder.iv_avatar_group2_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group2_1);
			holder.iv_avatar_group2_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group2_2);
			holder.msg_state_mian_group2 = (ImageView) convertView
					.findViewById(R.id.msg_state_mian_group2);

			holder.re_avatar_group3 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group3);
			holder.iv_avatar_group3_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group3_1);
			holder.iv_avatar_group3_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group3_2);
			holder.iv_avatar_group3_3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group3_3);
			holder.msg_state_mian_group3 = (ImageView) convertView
					.findViewById(R.id.msg_state_mian_group3);

			holder.re_avatar_group4 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group4);
			holder.iv_avatar_group4_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_1);
			holder.iv_avatar_group4_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_2);
			holder.iv_avatar_group4_3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_3);
			holder.iv_avatar_group4_4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group4_4);
			holder.msg_state_mian_group4 = (ImageView) convertView
					.findViewById(R.id.msg_state_mian_group4);

			holder.re_avatar_group5 = (RelativeLayout) convertView
					.findViewById(R.id.re_avatar_group5);
			holder.iv_avatar_group5_1 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_1);
			holder.iv_avatar_group5_2 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_2);
			holder.iv_avatar_group5_3 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_3);
			holder.iv_avatar_group5_4 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_4);
			holder.iv_avatar_group5_5 = (ImageView) convertView
					.findViewById(R.id.iv_avatar_group5_5);
			holder.msg_state_mian_group5 = (ImageView) convertView
					.findViewById(R.id.msg_state_mian_group5);

			// The tag is set after every lookup so that a later reuse gets back a fully filled
			// holder.
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// isGroup is fixed to true, so every row takes the group path: the avatar grid plus the
		// title.
		boolean isGroup = true;
		if (!isGroup) {
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.re_avatar_single.setVisibility(View.VISIBLE);
			holder.re_avatar_group1.setVisibility(View.GONE);
			holder.re_avatar_group2.setVisibility(View.GONE);
			holder.re_avatar_group3.setVisibility(View.GONE);
			holder.re_avatar_group4.setVisibility(View.GONE);
			holder.re_avatar_group5.setVisibility(View.GONE);

		} else {

			// 处理头像
			if (membersNum <= 1) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.VISIBLE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				if (groupUrl.length == 0) {
					holder.iv_avatar_group1
							.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group1);

				}

			} else if (membersNum == 2) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.VISIBLE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				if (groupUrl.length == 0) {
					holder.iv_avatar_group2_1
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group2_2
							.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group2_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group2_2);

				}

			} else if (membersNum == 3) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.VISIBLE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				if (groupUrl.length == 0) {
					holder.iv_avatar_group3_1
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group3_2
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group3_3
							.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group3_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group3_2);
					getInternetBitmap(groupUrl[2], holder.iv_avatar_group3_3);

				}

			} else if (membersNum == 4) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.VISIBLE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				if (groupUrl.length == 0) {
					holder.iv_avatar_group4_1
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_2
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_3
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_4
							.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group4_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group4_2);
					getInternetBitmap(groupUrl[2], holder.iv_avatar_group4_3);
					getInternetBitmap(groupUrl[3], holder.iv_avatar_group4_4);

				}
			} else if (membersNum > 4) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.VISIBLE);
				if (groupUrl.length == 0) {
					holder.iv_avatar_group5_1
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_2
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_3
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_4
							.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_5
							.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group5_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group5_2);
					getInternetBitmap(groupUrl[2], holder.iv_avatar_group5_3);
					getInternetBitmap(groupUrl[3], holder.iv_avatar_group5_4);
					getInternetBitmap(groupUrl[4], holder.iv_avatar_group5_5);
				}
			}

			// 处理群组名称
			if (!TextUtils.isEmpty(listGroup.get(position).getGroupname())) {
				holder.tv_name.setText(listGroup.get(position).getGroupname());
			} else {
				List<GetGroupListUserList> myUserlist = listGroup.get(position).getUserlist();
				// May be null when no member has a remark or a nickname, and that null is passed
				// straight to setText.
				String nameStringBuffer = subStringGroupName(myUserlist);
				holder.tv_name.setText(nameStringBuffer);
			}
		}

		return convertView;
	}

	// 处理群聊列表中群名称的显示
	private String subStringGroupName(List<GetGroupListUserList> myUserlist) {
		  StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < myUserlist.size(); i++) {
	            if (i == myUserlist.size() - 1) {
	                if (!TextUtils.isEmpty(myUserlist.get(i).getRemark())) {
	                    sb.append(myUserlist.get(i).getRemark());
	                } else if (!TextUtils.isEmpty(myUserlist.get(i).getNickname())) {
	                    sb.append(myUserlist.get(i).getNickname());
	                } else if (sb.length() > 0) {
	                    sb.setLength(sb.length() - 1);
	                }
	            } else {
	                if (!TextUtils.isEmpty(myUserlist.get(i).getRemark())) {
	                    sb.append(myUserlist.get(i).getRemark()).append(",");
	                } else if (!TextUtils.isEmpty(myUserlist.get(i).getNickname())) {
	                    sb.append(myUserlist.get(i).getNickname()).append(",");
	                }
	            }
	        }
		// An empty result, from an empty member list or no usable names, is returned as null
		// rather than "".
		return !TextUtils.isEmpty(sb.toString())? sb.toString() : null;
	}

	// 从网络获取图片
	private void getInternetBitmap(final String url, final ImageView iv) {
		// All avatar slots share the chat display options held on Instance, so placeholder and
		// caching behaviour is set there rather than per call.
		Instance.imageLoader.displayImage(url, iv,
				Instance.chatoptions);
	}

	/**
	 * Inflates item_contact with the parent supplying layout parameters but without attaching it,
	 * since the list view attaches rows itself; the member count is ignored.
	 */
	private View createConvertView(int membersNum, ViewGroup arg2) {
		View convertView;
		convertView = inflater.inflate(R.layout.item_contact, arg2, false);
		return convertView;
	}

	/**
	 * Same inflation as createConvertView. Because the size is ignored, every row has the same
	 * structure, which is what lets any recycled holder serve any member count.
	 */
	private View creatConvertView(int size, ViewGroup arg2) {
		View convertView;
		convertView = inflater.inflate(R.layout.item_contact, arg2, false);
		return convertView;
	}

	/**
	 * Per-row cache of child views. There are five avatar containers holding one to five image
	 * slots, plus a state icon each, and getView makes exactly one of them visible in the group
	 * path.
	 */
	private static class ViewHolder {

		RelativeLayout re_parent;

		RelativeLayout re_avatar_single;// 单头像

		RelativeLayout re_avatar_group1;// 一组头像
		ImageView iv_avatar_group1;
		ImageView msg_state_mian_group1;

		RelativeLayout re_avatar_group2;// 二组头像
		ImageView iv_avatar_group2_1;
		ImageView iv_avatar_group2_2;
		ImageView msg_state_mian_group2;

		RelativeLayout re_avatar_group3;// 三组头像
		ImageView iv_avatar_group3_1;
		ImageView iv_avatar_group3_2;
		ImageView iv_avatar_group3_3;
		ImageView msg_state_mian_group3;

		RelativeLayout re_avatar_group4;// 四组头像
		ImageView iv_avatar_group4_1;
		ImageView iv_avatar_group4_2;
		ImageView iv_avatar_group4_3;
		ImageView iv_avatar_group4_4;
		ImageView msg_state_mian_group4;

		RelativeLayout re_avatar_group5;// 五组头像
		ImageView iv_avatar_group5_1;
		ImageView iv_avatar_group5_2;
		ImageView iv_avatar_group5_3;
		ImageView iv_avatar_group5_4;
		ImageView iv_avatar_group5_5;
		ImageView msg_state_mian_group5;

		/**
		 * Looked up only in the non-group branch of getView, not during inflation.
		 */
		ImageView iv_avatar;
		TextView tv_name;
		/**
		 * Looked up at inflation, but getView never sets these views, so they keep whatever the
		 * layout gives them.
		 */
		TextView tv_unread;
		TextView tv_content;
		ImageView msgState;
		ImageView iv_shield;
		TextView tv_type;
		TextView tv_draft;
		ImageView msg_state_mian;
	}

}
