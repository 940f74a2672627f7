/*
 * Fills each cell of the housekeeping grid with the provider's list picture, merchant name and
 * distance, using gridview_service_item, the cell layout shared with the repair and transport
 * grids.
 */
package com.alsanex.bang.activity.fragment.worker;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;

import java.util.List;

/**
 * 家政服务商的宫格: one cell a provider, with its picture, name and distance.
 */
public class GridViewServiceJiazhengAdapter extends CommonAdapter<HousekeepProvider> {

	public GridViewServiceJiazhengAdapter(Context context, List<HousekeepProvider> list) {
		super(context, list, R.layout.gridview_service_item);
	}

	@Override
	public void convert(ViewHolder helper, HousekeepProvider provider, int position) {
		// The shared loader with Instance.options shows its default picture during loading, for an
		// empty address and on failure.
		Instance.imageLoader.displayImage(provider.getList_img(), (ImageView) helper.getView(R.id.img_grid_service),
				Instance.options);
		((TextView) helper.getView(R.id.txt_grid_service_name)).setText(provider.getMerchant_name());
		((TextView) helper.getView(R.id.txt_grid_service_distance)).setText(provider.getDistance());
	}
}
