/*
 * Binds a list of RetrieveOrders to rows of the item_listview_findservice layout using the
 * view-holder pattern. On first inflation getView finds each child view once, stores them in a
 * HolderView, and tags the row with it; calls on a recycled row take the holder back from that
 * tag. The list can be replaced through its setter or grown with addRetrieveOrdersItem, and both
 * act on the same list that getCount and getView read. The price cell shows one of two fixed
 * labels, an empty text or a formatted amount, depending on the order price.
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
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;

import java.math.BigDecimal;
import java.util.List;

public class ListViewRequestAdapter extends BaseAdapter {
	private List<RetrieveOrders> retrieveOrdersListList;
	private Context context;
	private LayoutInflater inflater;

	public List<RetrieveOrders> getRetrieveOrdersListList() {
		return retrieveOrdersListList;
	}

	/**
	 * Swaps the backing list by reference; the ListView only redraws after notifyDataSetChanged,
	 * which this class never calls.
	 */
	public void setRetrieveOrdersListList(
			List<RetrieveOrders> retrieveOrdersListList) {
		this.retrieveOrdersListList = retrieveOrdersListList;
	}

	/**
	 * Scratch holder for the current row's price; it is overwritten before each price check, so
	 * nothing carries over between rows.
	 */
	private BigDecimal decimalPrice;

	/**
	 * One row's child views, cached so recycled rows skip findViewById; imgs holds the same five
	 * star views as img_sarts1 to img_sarts5, in that order.
	 */
	class HolderView {
		TextView txtServiceName;
		TextView txtServiceRMB;
		TextView txtServiceSpace;
		TextView txtCompanyName;
		TextView txtCount;

		// 星星
		ImageView img_sarts1;
		ImageView img_sarts2;
		ImageView img_sarts3;
		ImageView img_sarts4;
		ImageView img_sarts5;
		ImageView[] imgs;

		// 对号
		ImageView imgImageDuiHao;
	}

	public ListViewRequestAdapter(Context context,
			List<RetrieveOrders> retrieveOrdersListList) {
		super();
		this.context = context;
		this.retrieveOrdersListList = retrieveOrdersListList;

	}

	@Override
	public int getCount() {
		return retrieveOrdersListList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			holderView.imgs = new ImageView[5];
			inflater = LayoutInflater.from(context);
			// Inflated without a parent, so the ListView supplies the row's layout parameters when
			// it adds the row.
			convertView = inflater.inflate(
					R.layout.item_listview_findservice, null);
			holderView.txtServiceName = (TextView) convertView.findViewById(R.id.tv1);
			holderView.txtServiceRMB = (TextView) convertView.findViewById(R.id.tv2);
			holderView.txtServiceSpace = (TextView) convertView
					.findViewById(R.id.tv_space);
			holderView.txtCompanyName = (TextView) convertView.findViewById(R.id.tv3);
			holderView.txtCount = (TextView) convertView.findViewById(R.id.tv4);

			holderView.imgImageDuiHao = (ImageView) convertView
					.findViewById(R.id.imageView1);

			holderView.img_sarts1 = (ImageView) convertView.findViewById(R.id.star1);
			holderView.img_sarts2 = (ImageView) convertView.findViewById(R.id.star2);
			holderView.img_sarts3 = (ImageView) convertView.findViewById(R.id.star3);
			holderView.img_sarts4 = (ImageView) convertView.findViewById(R.id.star4);
			holderView.img_sarts5 = (ImageView) convertView.findViewById(R.id.star5);

			holderView.imgs[0] = holderView.img_sarts1;
			holderView.imgs[1] = holderView.img_sarts2;
			holderView.imgs[2] = holderView.img_sarts3;
			holderView.imgs[3] = holderView.img_sarts4;
			holderView.imgs[4] = holderView.img_sarts5;
			// The else branch recovers the holder only through this tag, so every row this adapter
			// inflates carries one.
			convertView.setTag(holderView);
		}else {
			holderView =(HolderView) convertView.getTag();
		}
		

		RetrieveOrders retrieveOrdersList = retrieveOrdersListList
				.get(position);
		// Each bind sets all five stars to VISIBLE, so a recycled row shows them regardless of the
		// state it carried.
		holderView.imgs[0].setVisibility(View.VISIBLE);
		holderView.imgs[1].setVisibility(View.VISIBLE);
		holderView.imgs[2].setVisibility(View.VISIBLE);
		holderView.imgs[3].setVisibility(View.VISIBLE);
		holderView.imgs[4].setVisibility(View.VISIBLE);
		
		// Null leaves the price cell empty, -1 and 0 each map to their own fixed label, and any
		// other value is shown between a fixed prefix and suffix. doubleValue is compared instead
		// of equals because BigDecimal equals also checks scale: 0.00 equals 0 numerically but not
		// under equals, and here both pick the zero label. For 25.50 the cell shows the prefix,
		// 25.50, then the suffix.
		decimalPrice = retrieveOrdersList.getOrder_price();
		if (decimalPrice != null) {
			if (decimalPrice.doubleValue() == -1) {
				holderView.txtServiceRMB.setText("\u9762\u8bae");
			}else if (decimalPrice.doubleValue() ==0) {
				holderView.txtServiceRMB.setText("\u514d\u8d39");
			}
			else {
				holderView.txtServiceRMB.setText("\uffe5"+retrieveOrdersList.getOrder_price()+ "/\u6b21");
			}
		} else {
			holderView.txtServiceRMB.setText("");
		}
		
		holderView.txtServiceName.setText(retrieveOrdersList.getOrder_title());
		holderView.txtServiceSpace.setText(retrieveOrdersList.getDistance());
		holderView.txtCompanyName.setText(retrieveOrdersList
				.getOrder_publishername());
		// The count cell shows the order id between a fixed prefix and suffix.
		holderView.txtCount.setText("\u7d2f\u8ba1\u63a5\u5355"
				+ retrieveOrdersList.getOrder_id() + "\u6b21");

		holderView.imgImageDuiHao.setImageResource(R.drawable.right);
		return convertView;
	}

	/**
	 * Appends to the backing list in place, so that list must support add; the new row appears
	 * only after the caller calls notifyDataSetChanged.
	 */
	public void addRetrieveOrdersItem(RetrieveOrders retrieveOrdersList) {
		retrieveOrdersListList.add(retrieveOrdersList);
	}

}
