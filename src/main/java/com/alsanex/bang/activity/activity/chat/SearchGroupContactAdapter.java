/*
 * Shows a searchable list of groups. Each row shows the group name, or a placeholder when the
 * group has no name. On its first run MyFilter takes a snapshot of the list into mOriginalValues.
 * It filters that snapshot for each query and publishes the matches as the list getView draws. A
 * group without a name is matched through its members' nicknames instead.
 */
package com.alsanex.bang.activity.activity.chat;

import android.content.Context;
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
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.tools.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组搜索列表的适配器
 */
public class SearchGroupContactAdapter extends BaseAdapter implements Filterable {
	/**
	 * The list currently displayed. Each published filter result replaces it, so getCount and
	 * getView follow the latest search.
	 */
	private List<GetGroupInfo> getGroupInfo;
	private Context context;
	ViewHolder vHolder;
	LayoutInflater inflater;
	private LinearLayout ll_group_adapter;
	private MyFilter myFilter;
	/** 过滤时用来保存原始值 */
	private ArrayList<GetGroupInfo> mOriginalValues;
	/** 用来实现过滤时的独占一个操作单位 */
	private final Object mLock = new Object();

	public SearchGroupContactAdapter(Context context, List<GetGroupInfo> getGroupInfo) {
		this.getGroupInfo = getGroupInfo;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return getGroupInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return getGroupInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The ViewHolder stored in the row's tag lets recycled rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_search_group_contact_item, parent, false);
			vHolder = new ViewHolder();
			vHolder.headImg_group = (ImageView) convertView.findViewById(R.id.headImg_group);
			vHolder.remark_group = (TextView) convertView.findViewById(R.id.remark_group);
			vHolder.not_remark_group = (TextView) convertView.findViewById(R.id.not_remark_group);
			vHolder.area_group = (TextView) convertView.findViewById(R.id.area_group);
			ll_group_adapter = (LinearLayout) convertView.findViewById(R.id.ll_group_adapter);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		ll_group_adapter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// A null or empty name shows "未设置" instead, so an unnamed group still has a visible label.
		if (!TextUtils.isEmpty(getGroupInfo.get(position).getGroupname())) {
			vHolder.remark_group.setText(getGroupInfo.get(position).getGroupname());// 群名称
		} else {
			vHolder.remark_group.setText("未设置");
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView headImg_group;
		TextView remark_group;
		TextView not_remark_group;
		TextView area_group;

	}

	@Override
	public Filter getFilter() {
		// One filter instance is created lazily and reused, so all queries share its snapshot.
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

			// Only the first run copies the displayed list. That snapshot then serves every later
			// query, including the empty one. Filtering runs off the UI thread, which is why the
			// copies are made under mLock.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<GetGroupInfo>(getGroupInfo);
				}
			}

			// A null or empty query returns a copy of the full snapshot.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<GetGroupInfo> list = new ArrayList<GetGroupInfo>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				// The query and the names are lowercased, so names are matched with a
				// case-insensitive contains, anywhere in the name.
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<GetGroupInfo> values = mOriginalValues;
				int count = values.size();

				ArrayList<GetGroupInfo> newValues = new ArrayList<GetGroupInfo>(count);

				for (int i = 0; i < count; i++) {
					GetGroupInfo value = values.get(i);
					// A named group is matched on its name alone. An unnamed group matches when
					// any member's nickname contains the query.
					if (!TextUtils.isEmpty(value.getGroupname())) {
						if (value.getGroupname().toLowerCase().contains(prefixString)) {
							newValues.add(value);
						}
					} else {
						// Each user list entry is cast to GetGroupInfoUserList. The break adds the
						// group only once even when several members match: members "Ann" and
						// "Anna" with the query "ann" add it once.
						for (Object member : value.getUserlist()) {
							if (((GetGroupInfoUserList) member).getNickname().toLowerCase().contains(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread. A count of 0 invalidates the data set and sets
			// Constant.myFilter to 0; otherwise the list is refreshed and the flag is set to 1.
			getGroupInfo = (List<GetGroupInfo>) results.values;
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
