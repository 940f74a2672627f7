/*
 * Binds a list of GroupBean entries to ListView rows, each showing the group's name and a
 * composite avatar built from its avatar URL array. getView inflates a row from item_contact or
 * reuses one, and caches the row's child views in a ViewHolder stored as the row tag. It then
 * picks one of five avatar frames by URL count, shows that frame and hides the rest. The chosen
 * frame's slots get the launcher icon or images loaded through the shared Instance.imageLoader.
 * When the group has no name, the title falls back to a "群聊(n)" label.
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

public class GroupLocalListAdapter extends BaseAdapter {

	private Context mContext = null;
	/**
	 * Held by plain assignment, so edits the caller makes to this list appear after
	 * notifyDataSetChanged; getCount treats null as an empty list.
	 */
	private List<GroupBean> listGroupLocal = null;
	private LayoutInflater inflater = null;
	private String whatPage;

	public GroupLocalListAdapter(Context mContext,
			List<GroupBean> listGroupLocal, String whatPage) {
		this.mContext = mContext;
		this.listGroupLocal = listGroupLocal;
		// Created once from the context and reused by creatConvertView for every newly inflated
		// row.
		inflater = LayoutInflater.from(mContext);
		this.whatPage = whatPage;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView requests no row views in that case.
		return listGroupLocal != null ? listGroupLocal.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listGroupLocal.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id names a slot in the current list rather than a particular
		// group.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// The length of this array drives the whole avatar layout below, so getGroupUrl must
		// return a non-null array.
		String[] groupUrl = listGroupLocal.get(position).getGroupUrl();
		int membersNum = groupUrl.length;
		// Only a freshly inflated row looks up its children; a recycled row recovers them from its
		// tag, so the findViewById calls run once per row view.
		if (convertView == null) {
			// membersNum is not used by creatConvertView, so every row contains all five avatar
			// frames and the branches below switch between them by visibility.
			convertView = creatConvertView(membersNum, parent);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_unread = (TextView) convertView
					.findViewById(R.id.tv_unread);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.msgState = (ImageView) convertView
					.findViewById(R.id.msg_state);
			holder.iv_shield = (ImageView) convertView
					.findViewById(R.id.iv_shield);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_draft = (TextView) convertView
					.findViewById(R.id.tv_draft);
				holder.msg_state_mian = (ImageView) convertView
						.findViewById(R.id.msg_state_mian);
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
			// Storing the holder as the tag is what lets the else branch recover these views when
			// the ListView hands back a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		boolean isGroup = true;// 是否为群组
		if (isGroup == false) {
			// 单聊
			holder.iv_avatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.re_avatar_single.setVisibility(View.VISIBLE);
			holder.re_avatar_group1.setVisibility(View.GONE);
			holder.re_avatar_group2.setVisibility(View.GONE);
			holder.re_avatar_group3.setVisibility(View.GONE);
			holder.re_avatar_group4.setVisibility(View.GONE);
			holder.re_avatar_group5.setVisibility(View.GONE);
		} else {
			// 群组
			if (membersNum <= 1) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.VISIBLE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				// With no URLs the single slot shows the launcher icon; with exactly one URL it is
				// loaded from groupUrl[0].
				if(groupUrl.length == 0){
					//没有头像网址，用默认图片加载
					holder.iv_avatar_group1.setImageResource(R.drawable.ic_launcher);
				}else{
					getInternetBitmap(groupUrl[0], holder.iv_avatar_group1);
				}
			} else if (membersNum == 2) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.VISIBLE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.GONE);
				if(groupUrl.length == 0){
					//没有头像网址，用默认图标加载
					holder.iv_avatar_group2_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group2_2.setImageResource(R.drawable.ic_launcher);
				}else{
					
				
				// Slots are filled in URL order, the first URL going to the first slot of the
				// frame.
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
				if(groupUrl.length == 0){
					//没有网址，采用默认加载
					holder.iv_avatar_group3_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group3_2.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group3_3.setImageResource(R.drawable.ic_launcher);
				}else{
				
				//加载网络图片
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
				if(groupUrl.length == 0){
					//获取不了，填充默认头像
					holder.iv_avatar_group4_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_2.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_3.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group4_4.setImageResource(R.drawable.ic_launcher);
				}else{
					
				getInternetBitmap(groupUrl[0], holder.iv_avatar_group4_1);
				getInternetBitmap(groupUrl[1], holder.iv_avatar_group4_2);
				getInternetBitmap(groupUrl[2], holder.iv_avatar_group4_3);
				getInternetBitmap(groupUrl[3], holder.iv_avatar_group4_4);
			}
			}else if (membersNum > 4) {
				holder.re_avatar_single.setVisibility(View.GONE);
				holder.re_avatar_group1.setVisibility(View.GONE);
				holder.re_avatar_group2.setVisibility(View.GONE);
				holder.re_avatar_group3.setVisibility(View.GONE);
				holder.re_avatar_group4.setVisibility(View.GONE);
				holder.re_avatar_group5.setVisibility(View.VISIBLE);
				if(groupUrl.length ==0){
					//获取不了，填充默认头像
					holder.iv_avatar_group5_1.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_2.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_3.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_4.setImageResource(R.drawable.ic_launcher);
					holder.iv_avatar_group5_5.setImageResource(R.drawable.ic_launcher);
				}else{
				
				getInternetBitmap(groupUrl[0], holder.iv_avatar_group5_1);
				getInternetBitmap(groupUrl[1], holder.iv_avatar_group5_2);
				getInternetBitmap(groupUrl[2], holder.iv_avatar_group5_3);
				getInternetBitmap(groupUrl[3], holder.iv_avatar_group5_4);
				getInternetBitmap(groupUrl[4], holder.iv_avatar_group5_5);
			}}

			
		
			// 设置群备注名
			holder.tv_name.setText(listGroupLocal.get(position).getGroupName());
			
			
			// TextUtils.isEmpty covers both null and empty names; either way the title becomes the
			// count label, e.g. a nameless group with four URLs reads "群聊(4)".
			if (!TextUtils.isEmpty(listGroupLocal.get(position).getGroupName())) {
				holder.tv_name.setText(listGroupLocal.get(position)
						.getGroupName());
			} else {
				holder.tv_name.setText("群聊(" + listGroupLocal.get(position).getGroupUrl().length
						+ ")");
			}
		}
		
		return convertView;
	}

	/**
	 * Passes the URL and target view to the shared Instance.imageLoader with Instance.chatoptions,
	 * the same display options the search adapter uses for its avatars.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}

	/**
	 * size is ignored, so one layout serves every group size. Inflating with parent and
	 * attachToRoot false gives the row the list's layout params without adding it, since the
	 * ListView adds the row itself.
	 */
	private View creatConvertView(int size, ViewGroup parent) {
		return inflater.inflate(R.layout.item_contact,parent,false);
	}

	/**
	 * Static holder for a row's child views, filled once when the row is inflated and kept in the
	 * row's tag for reuse.
	 */
	private static class ViewHolder {
		TextView tv_name;// 名称
		TextView tv_content;
		TextView tv_unread;
		ImageView msgState;
		ImageView iv_shield;
		/**
		 * Assigned only in the single-chat branch of getView, so it stays null on rows that went
		 * through the group branch.
		 */
		ImageView iv_avatar;// 单聊头像
		TextView tv_type;
		TextView tv_draft;

		ImageView msg_state_mian;
		RelativeLayout re_parent;
		
//		以下为群聊展示效果
		RelativeLayout re_avatar_single;// 单聊头像框
		/**
		 * Frame N holds N avatar slots plus its own msg_state_mian_groupN image, and only the
		 * frame matching the URL count is visible at a time.
		 */
		RelativeLayout re_avatar_group1;
		ImageView iv_avatar_group1;//1个头像
		ImageView msg_state_mian_group1;

		RelativeLayout re_avatar_group2;
		ImageView iv_avatar_group2_1;//2个头像
		ImageView iv_avatar_group2_2;
		ImageView msg_state_mian_group2;
		
		RelativeLayout re_avatar_group3;
		ImageView iv_avatar_group3_1;//3个头像
		ImageView iv_avatar_group3_2;
		ImageView iv_avatar_group3_3;
		ImageView msg_state_mian_group3;
		
		RelativeLayout re_avatar_group4;
		ImageView iv_avatar_group4_1;//4个头像
		ImageView iv_avatar_group4_2;
		ImageView iv_avatar_group4_3;
		ImageView iv_avatar_group4_4;
		ImageView msg_state_mian_group4;
		
		RelativeLayout re_avatar_group5;
		ImageView iv_avatar_group5_1;//5个头像
		ImageView iv_avatar_group5_2;
		ImageView iv_avatar_group5_3;
		ImageView iv_avatar_group5_4;
		ImageView iv_avatar_group5_5;
		ImageView msg_state_mian_group5;
	}

}
