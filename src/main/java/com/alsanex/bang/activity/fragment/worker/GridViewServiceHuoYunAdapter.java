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
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;

import java.util.List;

/**
 * 货运服务商的宫格: one cell a transporter, with its picture, name and distance.
 */
public class GridViewServiceHuoYunAdapter extends BaseAdapter {

	private List<RetrieveTransporter> list;
	private LayoutInflater inflater;

	public GridViewServiceHuoYunAdapter(Context context, List<RetrieveTransporter> list) {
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
		RetrieveTransporter transporter = list.get(position);
		Instance.imageLoader.displayImage(transporter.getList_img(),
				(ImageView) convertView.findViewById(R.id.img_grid_service), Instance.options);
		((TextView) convertView.findViewById(R.id.txt_grid_service_name)).setText(transporter.getMerchant_name());
		((TextView) convertView.findViewById(R.id.txt_grid_service_distance)).setText(transporter.getDistance());
		return convertView;
	}
}
