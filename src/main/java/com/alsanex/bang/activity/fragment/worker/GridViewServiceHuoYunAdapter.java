/*
 * Fills each cell of the transport grid with one transporter's list picture, merchant name and
 * distance, using the gridview_service_item layout that the repair and housekeeping grids also
 * use.
 */
package com.alsanex.bang.activity.fragment.worker;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;

import java.util.List;

/**
 * 货运服务商的宫格: one cell a transporter, with its picture, name and distance.
 */
public class GridViewServiceHuoYunAdapter extends CommonAdapter<RetrieveTransporter> {

	public GridViewServiceHuoYunAdapter(Context context, List<RetrieveTransporter> list) {
		super(context, list, R.layout.gridview_service_item);
	}

	@Override
	public void convert(ViewHolder helper, RetrieveTransporter transporter, int position) {
		// Instance.options shows the same default picture while loading, when the address is empty
		// and when loading fails.
		Instance.imageLoader.displayImage(transporter.getList_img(), (ImageView) helper.getView(R.id.img_grid_service),
				Instance.options);
		((TextView) helper.getView(R.id.txt_grid_service_name)).setText(transporter.getMerchant_name());
		((TextView) helper.getView(R.id.txt_grid_service_distance)).setText(transporter.getDistance());
	}
}
