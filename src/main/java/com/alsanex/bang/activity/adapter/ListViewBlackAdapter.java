package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBlackList;
import com.alsanex.mang.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

// 黑名单列表：头像和备注（无备注时显示昵称）
public class ListViewBlackAdapter extends BaseAdapter {

	static class ViewHolder {
		ImageView head;
		TextView name;
	}

	private List<GetBlackList> list;
	private LayoutInflater inflater;

	public ListViewBlackAdapter(Context context, List<GetBlackList> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_black_item, parent, false);
			holder = new ViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.black_head);
			holder.name = (TextView) convertView.findViewById(R.id.black_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GetBlackList black = list.get(position);
		holder.name.setText(TextUtils.isEmpty(black.getRemark()) ? black.getNickname() : black.getRemark());
		ImageLoader.getInstance().displayImage(black.getAvatar_low(), holder.head, MyApplication.options_image);
		return convertView;
	}
}
