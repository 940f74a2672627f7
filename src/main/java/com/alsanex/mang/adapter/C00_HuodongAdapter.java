/*
 * Binds a list of ActivityInfo entries to rows showing an image, start time, title and status, and
 * puts a mask over every row whose status is not 进行中. A row is inflated only when no recycled view
 * is given, and its child views are cached in a ViewHolder stored as the view's tag. Each bind
 * fills the texts, loads the image through ImageLoader and attaches a click handler. That handler
 * passes the tapped entry to A01_ActInfoActivity through Constant.listActivityInfo.
 */
package com.alsanex.mang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.reqadapter.common.bean.sub.ActivityInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.mang.AppUtils;
import com.alsanex.mang.MyApplication;
import com.alsanex.mang.activity.A01_ActInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class C00_HuodongAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * getCount and getView read this list directly, so it must be non-null.
	 */
	public List<ActivityInfo> list;
	public C00_HuodongAdapter(Context context, List<ActivityInfo> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}
	
	class ViewHolder {
		View layout_frame;
		View layout_image;
		ImageView img_activity;
		TextView text_time;
		TextView text_status;
		TextView text_title;
		View view_mask;
	}
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and sized; a recycled view brings its holder and image size
		// along in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.c00_huodong_cell, null);
			holder.layout_frame = convertView.findViewById(R.id.layout_frame);
			holder.layout_image = convertView.findViewById(R.id.layout_image);
			holder.view_mask = convertView.findViewById(R.id.view_mask);
			holder.img_activity = (ImageView) convertView.findViewById(R.id.img_activity);
			holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			holder.text_status = (TextView) convertView.findViewById(R.id.text_status);
			holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
			// 图片区域按 650:360 的比例占满屏宽
			ViewGroup.LayoutParams params = holder.layout_image.getLayoutParams();
			params.width = getDisplayMetricsWidth();
			// Example: a width of 1032 px gives 1032 × 360 / 650 = 571.7, which the cast truncates
			// to 571.
			params.height = (int) (params.width * 1.0 * 360 / 650);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ActivityInfo info = list.get(position);
		holder.text_time.setText(info.getAct_start());
		holder.text_title.setText(info.getAct_title());
		holder.text_status.setText(info.getAct_status());
		// The mask is hidden only for the exact status 进行中; any other value, including null, shows
		// it.
		if ("进行中".equals(info.getAct_status())) {
			holder.view_mask.setVisibility(View.INVISIBLE);
		} else {
			holder.view_mask.setVisibility(View.VISIBLE);
		}
		imageLoader.displayImage(info.getAct_image(),holder.img_activity, MyApplication.options_image);
		
		// A new listener is set on every bind so it captures the current position; it wraps the
		// tapped item in a fresh one-element list and stores it in Constant.listActivityInfo
		// before starting the activity.
		holder.layout_frame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityInfo info = list.get(position);
				List<ActivityInfo> dataList = new ArrayList<ActivityInfo>();
				dataList.add(info);
				Constant.listActivityInfo = dataList;
				Intent intent = new Intent(context, A01_ActInfoActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	
	public int getDisplayMetricsWidth() {
		// Screen width minus the pixel size that AppUtils.convertDpToPixel returns for 24 (48 / 2
		// in integer arithmetic).
		int width = AppUtils.getScWidth(context) - (int) AppUtils.convertDpToPixel(context, 48 / 2);
		return width;
	}
}
