/*
 * Fills a grid with one cell per service type. Each cell is inflated once from
 * gridview_service_type_item and then reused. Its icon is loaded by url through the shared image
 * loader, and its label is set to the service name. A null list gives an empty grid.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;

import java.util.List;

/**
 * 服务小类的宫格: one cell a service type, with its icon and name. The host grid highlights the
 * picked cell itself (Constant.parent / Constant.positionCache).
 */
public class ImageAdapter extends BaseAdapter {

	private List<ServiceType> list;
	private LayoutInflater inflater;

	public ImageAdapter(Context context, List<ServiceType> list) {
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
		// The id is the type's serviceid, not its position, so the id argument a grid click
		// listener receives is the service id.
		return list.get(position).getServiceid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_service_type_item, parent, false);
		}
		ServiceType type = list.get(position);
		Instance.imageLoader.displayImage(type.getImgurl1(),
				(ImageView) convertView.findViewById(R.id.img_service_type), Instance.optionsdefault);
		((TextView) convertView.findViewById(R.id.txt_service_type)).setText(type.getServicename());
		return convertView;
	}
}
