/*
 * Feeds a list of GroupBean entries to an Android list view, and each row shows the group's name
 * and a combined avatar picked by how many avatar URLs the group has. getCount and getItem read
 * the list handed to the constructor. getView inflates the item_contact layout only when no
 * recycled row is given, and caches the row's child views in a ViewHolder stored as the view's
 * tag. It then shows one avatar container out of five and loads each image through the shared
 * Instance image loader. The adapter keeps the caller's list reference, so later changes to that
 * list show up in the rows when the list view asks again.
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
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.imageload.Instance;

import java.util.List;

public class GroupListAdapter2 extends BaseAdapter {
	private Context mContext = null;
	/**
	 * Backing rows for the adapter; a null list gives zero rows through getCount, but getItem and
	 * getView index it directly.
	 */
	private List<GroupBean> listGroupLocal = null;
	private LayoutInflater inflater = null;
	private String whatPage;


	public GroupListAdapter2(Context context, List<GroupBean> listGroupLocal,String whatPage) {
		this.mContext = context;
		this.listGroupLocal = listGroupLocal;
		this.inflater = LayoutInflater.from(context);
		this.whatPage = whatPage;
	}

	public int getCount() {
		// With a null list this returns 0, so the list view never calls getView and the direct get
		// calls below are not reached.
		return (listGroupLocal != null) ? listGroupLocal.size() : 0;
	}
	public Object getItem(int item) {
		// There is no bounds check, so a position outside 0 to size minus one throws
		// IndexOutOfBoundsException.
		return listGroupLocal.get(item);
	}
	public long getItemId(int id) {
		// The row id is just the position, so ids shift whenever the list is reordered or items
		// are removed.
		return id;
	}

	/**
	 * Binds one row: it takes or builds the cached holder, picks an avatar container from the URL
	 * count, fills its image views and sets the group name.
	 */
	public View getView(final int position, View v, ViewGroup parent) {
		// A fresh holder is built on every call, and in the recycled branch it is swapped for the
		// one stored in the view's tag.
		ViewHolder holder = new ViewHolder();
		String[] groupUrl = listGroupLocal.get(position).getGroupUrl();
		// The URL count alone picks the layout: 0 or 1 uses group1, 2 to 4 use the matching
		// container, and more than 4 uses group5. For example, 7 URLs choose group5, load URLs 0
		// to 4, and ignore URLs 5 and 6.
		int membersNum = groupUrl.length;
		// Lookups run only for a newly inflated row; setTag keeps the holder so recycled rows skip
		// every findViewById call.
		if (v == null) {
			// The same layout is inflated for every member count, so each row holds all five
			// avatar containers and a recycled row can switch between them by visibility alone.
			v = creatConvertView(membersNum, parent);
			holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
			holder.tv_unread = (TextView) v.findViewById(R.id.tv_unread);
			holder.tv_content = (TextView) v.findViewById(R.id.tv_content);
			holder.msgState = (ImageView) v.findViewById(R.id.msg_state);
			holder.iv_shield = (ImageView) v.findViewById(R.id.iv_shield);
			holder.tv_type = (TextView) v.findViewById(R.id.tv_type);
			holder.tv_draft = (TextView) v.findViewById(R.id.tv_draft);
			holder.msg_state_mian = (ImageView) v.findViewById(R.id.msg_state_mian);
			holder.re_avatar_single = (RelativeLayout) v.findViewById(R.id.re_avatar_single);
			holder.re_parent = (RelativeLayout) v.findViewById(R.id.re_parent);
			//群组头像等
			holder.re_avatar_group1 = (RelativeLayout) v.findViewById(R.id.re_avatar_group1);
			holder.iv_avatar_group1 = (ImageView) v.findViewById(R.id.iv_avatar_group1);
			holder.msg_state_mian_group1 = (ImageView) v.findViewById(R.id.msg_state_mian_group1);
			holder.re_avatar_group2 = (RelativeLayout) v.findViewById(R.id.re_avatar_group2);
			holder.iv_avatar_group2_1 = (ImageView) v.findViewById(R.id.iv_avatar_group2_1);
			holder.iv_avatar_group2_2 = (ImageView) v.findViewById(R.id.iv_avatar_group2_2);
			holder.msg_state_mian_group2 = (ImageView) v.findViewById(R.id.msg_state_mian_group2);
			holder.re_avatar_group3 = (RelativeLayout) v.findViewById(R.id.re_avatar_group3);
			holder.iv_avatar_group3_1 = (ImageView) v.findViewById(R.id.iv_avatar_group3_1);
			holder.iv_avatar_group3_2 = (ImageView) v.findViewById(R.id.iv_avatar_group3_2);
			holder.iv_avatar_group3_3 = (ImageView) v.findViewById(R.id.iv_avatar_group3_3);
			holder.msg_state_mian_group3 = (ImageView) v.findViewById(R.id.msg_state_mian_group3);
			holder.re_avatar_group4 = (RelativeLayout) v.findViewById(R.id.re_avatar_group4);
			holder.iv_avatar_group4_1 = (ImageView) v.findViewById(R.id.iv_avatar_group4_1);
			holder.iv_avatar_group4_2 = (ImageView) v.findViewById(R.id.iv_avatar_group4_2);
			holder.iv_avatar_group4_3 = (ImageView) v.findViewById(R.id.iv_avatar_group4_3);
			holder.iv_avatar_group4_4 = (ImageView) v.findViewById(R.id.iv_avatar_group4_4);
			holder.msg_state_mian_group4 = (ImageView) v.findViewById(R.id.msg_state_mian_group4);
			holder.re_avatar_group5 = (RelativeLayout) v.findViewById(R.id.re_avatar_group5);
			holder.iv_avatar_group5_1 = (ImageView) v.findViewById(R.id.iv_avatar_group5_1);
			holder.iv_avatar_group5_2 = (ImageView) v.findViewById(R.id.iv_avatar_group5_2);
			holder.iv_avatar_group5_3 = (ImageView) v.findViewById(R.id.iv_avatar_group5_3);
			holder.iv_avatar_group5_4 = (ImageView) v.findViewById(R.id.iv_avatar_group5_4);
			holder.iv_avatar_group5_5 = (ImageView) v.findViewById(R.id.iv_avatar_group5_5);
			holder.msg_state_mian_group5 = (ImageView) v.findViewById(R.id.msg_state_mian_group5);
			v.setTag(holder);
		} else {
			// This cast relies on every recycled view having been built by this adapter, which
			// sets the tag at creation.
			holder = (ViewHolder) v.getTag();
		}
		
		boolean isGroup=true;
		if(!isGroup){
			holder.iv_avatar = (ImageView) v.findViewById(R.id.iv_avatar);
			/**
			 * 单聊
			 */
			holder.re_avatar_single.setVisibility(View.VISIBLE);
			holder.re_avatar_group1.setVisibility(View.GONE);
			holder.re_avatar_group2.setVisibility(View.GONE);
			holder.re_avatar_group3.setVisibility(View.GONE);
			holder.re_avatar_group4.setVisibility(View.GONE);
			holder.re_avatar_group5.setVisibility(View.GONE);
		}else{
			
			// Each branch sets the visibility of all six containers. A recycled row may still show
			// the container from its earlier member count, and skipping one setVisibility call
			// would leave two avatars drawn on top of each other.
			if (membersNum <= 1) {
				/**
				 * 群聊单人
				 */
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.VISIBLE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				// In this branch an empty URL array means the group has no members, so the
				// launcher icon stands in for the avatar.
				if (groupUrl.length==0) {
					holder.iv_avatar_group1.setImageResource(R.drawable.ic_launcher);
				} else {
					// With one URL its image fills the single group1 slot.
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group1);
				}
			} else if (membersNum == 2) {
				/**
				 * 群聊两人
				 */
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.VISIBLE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				if (groupUrl.length==0) {
					holder.iv_avatar_group2_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group2_2.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group2_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group2_2);
				}
			} else if (membersNum == 3) {
				/**
				 * 群聊三人
				 */
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.VISIBLE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				if (groupUrl.length==0) {
					holder.iv_avatar_group3_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group3_2.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group3_3.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group3_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group3_2);
					getInternetBitmap(groupUrl[2], holder.iv_avatar_group3_3);
				}
			} else if (membersNum == 4) {
				/**
				 * 群聊四人
				 */
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.VISIBLE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				
				if (groupUrl.length==0) {
					holder.iv_avatar_group4_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_2.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_3.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_4.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group4_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group4_2);
					getInternetBitmap(groupUrl[2], holder.iv_avatar_group4_3);
					getInternetBitmap(groupUrl[3], holder.iv_avatar_group4_4);
				}
			} else if (membersNum > 4) {
				/**
				 * 群聊五人及以上的
				 */
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				// Only the five-slot container is shown, however many members are above four.
				holder.re_avatar_group5.setVisibility(View.VISIBLE);
				if (groupUrl.length==0) {
					holder.iv_avatar_group5_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_2.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_3.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_4.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_5.setImageResource(R.drawable.ic_launcher);
				} else {
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group5_1);
					getInternetBitmap(groupUrl[1], holder.iv_avatar_group5_2);
					getInternetBitmap(groupUrl[2], holder.iv_avatar_group5_3);
					getInternetBitmap(groupUrl[3], holder.iv_avatar_group5_4);
					getInternetBitmap(groupUrl[4], holder.iv_avatar_group5_5);
				}
			}
			
			// The name is set on every bind so a recycled row does not keep the name of the group
			// it showed before.
			holder.tv_name.setText(listGroupLocal.get(position).getGroupName());
			/**
			 * 设置群聊昵称
			 */
			if (!TextUtils.isEmpty(listGroupLocal.get(position).getGroupName())) {
				holder.tv_name.setText(listGroupLocal.get(position).getGroupName());
			} 
		}
		
		return v;
	}

	/**
	 * Every group avatar load in getView goes through here, using the shared loader with
	 * Instance.chatoptions.
	 */
	private void getInternetBitmap(String url,ImageView iv) {
		Instance.imageLoader.displayImage(url, iv,
					Instance.chatoptions);
	}
	
	/**
	 * Loads the same way as getInternetBitmap, but with Instance.options instead of the chat
	 * display options.
	 */
	private void setImage(String url,ImageView imageView){
		Instance.imageLoader.displayImage(url,imageView,
				Instance.options);
	}
	
	private View creatConvertView(int membersNum,ViewGroup parent) {
		// attachToRoot is false because the list view adds the row itself; the parent is passed
		// only so the layout params of the root element are resolved. The membersNum argument does
		// not affect the result.
		return inflater.inflate(R.layout.item_contact, parent,false);
	}

	/**
	 * A static nested class, so holders keep no reference to the adapter. Their fields are filled
	 * once per inflated row and reused on every later bind of that view.
	 */
	private static class ViewHolder {
		TextView tv_name;
		TextView tv_unread;
		TextView tv_content;
		ImageView msgState;
		ImageView iv_shield;
		TextView tv_type;
		TextView tv_draft;
		ImageView msg_state_mian;
		
		/**
		 * Unlike the other fields, this one is filled only inside the single-chat branch of
		 * getView, not when the row is inflated.
		 */
		ImageView iv_avatar;
		RelativeLayout re_avatar_single;
		RelativeLayout re_avatar_group1;
		ImageView iv_avatar_group1;
		RelativeLayout re_parent;
		ImageView msg_state_mian_group1;
		
		RelativeLayout re_avatar_group2;
		ImageView iv_avatar_group2_1;
		ImageView iv_avatar_group2_2;
		ImageView msg_state_mian_group2;
		
		RelativeLayout re_avatar_group3;
		ImageView iv_avatar_group3_1;
		ImageView iv_avatar_group3_2;
		ImageView iv_avatar_group3_3;
		ImageView msg_state_mian_group3;
		
		RelativeLayout re_avatar_group4;
		ImageView iv_avatar_group4_1;
		ImageView iv_avatar_group4_2;
		ImageView iv_avatar_group4_3;
		ImageView iv_avatar_group4_4;
		ImageView msg_state_mian_group4;
		
		RelativeLayout re_avatar_group5;
		ImageView iv_avatar_group5_1;
		ImageView iv_avatar_group5_2;
		ImageView iv_avatar_group5_3;
		ImageView iv_avatar_group5_4;
		ImageView iv_avatar_group5_5;
		ImageView msg_state_mian_group5;
	}
}
