package com.alsanex.bang.activity.fragment.worker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;

import java.util.List;

/**
 * 维修服务商的宫格: one cell a provider, with its picture, name and distance.
 */
public class GridViewServiceAdapter extends BaseAdapter {

	private List<RepairProvider> list;
	private LayoutInflater inflater;

	public GridViewServiceAdapter(Context context, List<RepairProvider> list) {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_service_item, parent, false);
		}
		RepairProvider provider = list.get(position);
		Instance.imageLoader.displayImage(provider.getList_img(),
				(ImageView) convertView.findViewById(R.id.img_grid_service), Instance.options);
		((TextView) convertView.findViewById(R.id.txt_grid_service_name)).setText(provider.getMerchant_name());
		((TextView) convertView.findViewById(R.id.txt_grid_service_distance)).setText(provider.getDistance());
		return convertView;
	}
}
