/*
 * Shows a searchable list of friends and opens a one-to-one chat when a row is tapped. Each row
 * shows the friend's avatar and their remark, or their nickname when there is no remark. The first
 * filtering copies the constructor's list into mOriginalValues. Each later query filters that
 * copy, and publishResults makes the matches the list that getView draws. getFilter returns one
 * shared MyFilter, and both filter phases set Constant.myFilter to 1 or 0.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.tools.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友搜索列表的适配器
 */
public class SearchContactAdapter extends BaseAdapter implements Filterable {
	/**
	 * The list currently drawn. It starts as the constructor's list and is replaced by each
	 * published filter result, so positions index the latest result.
	 */
	private List<GetFriendList> getFriendList;
	private Context context;
	ViewHolder vHolder;
	LayoutInflater inflater;
	private LinearLayout ll_adapter;
	private MyFilter myFilter;
	/** 过滤时用来保存原始值 */
	private ArrayList<GetFriendList> mOriginalValues;
	/** 用来实现过滤时的独占一个操作单位 */
	private final Object mLock = new Object();

	/**
	 * The list is kept by reference, not copied, until the first filtering takes its snapshot.
	 */
	public SearchContactAdapter(Context context, List<GetFriendList> getFriendList) {
		this.getFriendList = getFriendList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return getFriendList.size();
	}

	@Override
	public Object getItem(int position) {
		return getFriendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * position is final because the click listener captures it to choose the friend passed to the
	 * chat screen.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Views are inflated only when no recycled row is given. A recycled row carries its
		// ViewHolder in its tag, which saves the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_search_contact_item, parent, false);
			vHolder = new ViewHolder();
			vHolder.headImg = (ImageView) convertView.findViewById(R.id.headImg);
			vHolder.remark = (TextView) convertView.findViewById(R.id.remark);
			vHolder.not_remark = (TextView) convertView.findViewById(R.id.not_remark);
			vHolder.area = (TextView) convertView.findViewById(R.id.area);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// The row is looked up and given a new listener on every call, so a recycled row opens the
		// chat of the friend it now shows.
		ll_adapter = (LinearLayout) convertView.findViewById(R.id.ll_adapter);
		/*
		 * 好友单聊
		 */
		ll_adapter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The chat screen reads this entry under the key "getFriendListChat". This
				// needs GetFriendList to be Serializable.
				bundle.putSerializable("getFriendListChat", getFriendList.get(position));
				intent.putExtras(bundle);
				intent.setClass(context, ChatSendActivity.class);
				context.startActivity(intent);

			}
		});

		// Remark takes priority over nickname. The filter uses the same rule, so a search matches
		// the text the user sees.
		if (!TextUtils.isEmpty(getFriendList.get(position).getRemark())) {
			vHolder.remark.setText(getFriendList.get(position).getRemark());// 备注
		} else {
			vHolder.remark.setText(getFriendList.get(position).getNickname());// 昵称
		}

		// 头像
		getInternetBitmap(getFriendList.get(position).getAvatar_high(), vHolder.headImg);

		return convertView;
	}

	/**
	 * 加载网络头像
	 * 
	 * @param path
	 */
	private void getInternetBitmap(String path, ImageView iv) {
		// Uses the shared loader and display options from Instance. It runs on every bind, so a
		// recycled ImageView is pointed at the new avatar.
		Instance.imageLoader.displayImage(path, iv, Instance.options);
	}

	static class ViewHolder {
		ImageView headImg;
		TextView remark;
		TextView not_remark;
		TextView area;

	}

	@Override
	public Filter getFilter() {
		// The filter is created lazily once and then reused, so every query shares one filter and
		// its snapshot.
		if (myFilter == null) {
			myFilter = new MyFilter();
		}
		return myFilter;
	}

	/**
	 * 通过关键字过滤
	 */
	class MyFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// The snapshot is taken only on the first run, and later queries search it. Filter
			// runs this method on a worker thread, which is why the copies are made under mLock.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<GetFriendList>(getFriendList);
				}
			}

			// A null or empty query publishes a fresh copy of the whole snapshot, which restores
			// the full list.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<GetFriendList> list = new ArrayList<GetFriendList>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				// The query and fields are lowercased. Fields are matched with a case-insensitive contains,
				// anywhere in the text: "ab" matches "xaby".
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<GetFriendList> values = mOriginalValues;
				int count = values.size();

				ArrayList<GetFriendList> newValues = new ArrayList<GetFriendList>(count);

				for (int i = 0; i < count; i++) {
					GetFriendList value = values.get(i);
					// Only one field is tested for each friend. With remark "Tom" and nickname
					// "Jerry", the query "jer" finds nothing, because the non-empty remark is the
					// only text checked.
					if (!TextUtils.isEmpty(value.getRemark())) {
						if (value.getRemark().toLowerCase().contains(prefixString)) {
							newValues.add(value);
						}
					} else {
						if (value.getNickname().toLowerCase().contains(prefixString)) {
							newValues.add(value);
						}
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			}

			if (results.values != null) {
				Constant.myFilter = 1;
			} else {
				Constant.myFilter = 0;
			}
			return results;

		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread and replaces the displayed list with the result list. A count
			// of 0 invalidates the data set; any other count refreshes it, and Constant.myFilter
			// records which case happened.
			getFriendList = (List<GetFriendList>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
				Constant.myFilter = 1;
			} else {
				notifyDataSetInvalidated();
				Constant.myFilter = 0;
			}

		}

	}
}
