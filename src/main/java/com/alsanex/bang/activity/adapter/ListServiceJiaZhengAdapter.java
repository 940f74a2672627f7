/*
 * Binds a list of HousekeepProviderInList entries to rows of the item_listview_findservice layout
 * for a ListView. The ListView sizes the list through getCount and calls getView for each visible
 * row. getView reuses the recycled row it is given, or inflates a new one, then looks up that
 * row's child views and fills them from the entry at that position. Every row gets the same star
 * drawable, chosen by the resource id passed to the constructor, and the same check-mark drawable.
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
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInList;

import java.util.List;

public class ListServiceJiaZhengAdapter extends BaseAdapter {

	/**
	 * Kept by reference from the constructor, so getCount and getView read the caller's list
	 * directly; it must be non-null, and its size is what the ListView sees as the row count.
	 */
	private List<HousekeepProviderInList> listHousekeepProviderInList;
	private Context context;
	private LayoutInflater inflater;

	private TextView txtServiceName;
	private TextView txtServiceRMB;
	private TextView txtServiceSpace;
	private TextView txtCompanyName;
	private TextView txtCount;

	// 星星
	private ImageView img_sarts1;
	private ImageView img_sarts2;
	private ImageView img_sarts3;
	private ImageView img_sarts4;
	private ImageView img_sarts5;
	private ImageView[] imgs;

	// 对号
	private ImageView imgImageDuiHao;

	private int resource;// 星星图标资源

	/**
	 * resource is a drawable id that getView applies unchanged to all five star images of every
	 * row; the constructor does not check it.
	 */
	public ListServiceJiaZhengAdapter(Context context,
			List<HousekeepProviderInList> listHousekeepProviderInList,
			int resource) {
		super();
		this.context = context;
		this.listHousekeepProviderInList = listHousekeepProviderInList;
		this.resource = resource;
	}

	@Override
	public int getCount() {
		return listHousekeepProviderInList.size();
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

		imgs = new ImageView[] { img_sarts1, img_sarts2, img_sarts3,
				img_sarts4, img_sarts5 };
		if (convertView == null) {// convertView是历史View
			inflater = (LayoutInflater) context
					.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			// Inflates only when no recycled row is offered; attachToRoot false lets parent supply
			// layout parameters while the ListView adds the row itself.
			convertView = inflater.inflate(
					R.layout.item_listview_findservice, parent, false);
		}

		// Child views are looked up again on every call, recycled row or not, and stored in the
		// shared fields, which therefore always point at the views of the row bound last.
		txtServiceName = (TextView) convertView.findViewById(R.id.tv1);
		txtServiceRMB = (TextView) convertView.findViewById(R.id.tv2);
		txtServiceSpace = (TextView) convertView
				.findViewById(R.id.tv_space);
		txtCompanyName = (TextView) convertView.findViewById(R.id.tv3);
		txtCount = (TextView) convertView.findViewById(R.id.tv4);
		
		imgImageDuiHao = (ImageView) convertView.findViewById(R.id.imageView1);

		img_sarts1 = (ImageView) convertView.findViewById(R.id.star1);
		img_sarts2 = (ImageView) convertView.findViewById(R.id.star2);
		img_sarts3 = (ImageView) convertView.findViewById(R.id.star3);
		img_sarts4 = (ImageView) convertView.findViewById(R.id.star4);
		img_sarts5 = (ImageView) convertView.findViewById(R.id.star5);

		
		txtServiceName.setText(listHousekeepProviderInList.get(position).getMerchant_title());
		// The price is concatenated between a fixed prefix and suffix, so a null price would
		// appear as the text null.
		txtServiceRMB.setText("\uffe5"+listHousekeepProviderInList.get(position).getMerchant_price()+"/\u6b21");
		txtServiceSpace.setText(listHousekeepProviderInList.get(position).getDistance());
		txtCompanyName.setText(listHousekeepProviderInList.get(position).getMerchant_name());
		txtCount.setText("\u7d2f\u8ba1\u63a5\u5355"+listHousekeepProviderInList.get(position).getMerchant_servetimes()+"\u6b21");
		
		
		//对号图标
		imgImageDuiHao.setImageResource(R.drawable.right);
		// The star images do not depend on the entry, so every row shows the same five stars.
		img_sarts1.setImageResource(resource);
		img_sarts2.setImageResource(resource);
		img_sarts3.setImageResource(resource);
		img_sarts4.setImageResource(resource);
		img_sarts5.setImageResource(resource);

		return convertView;
	}

}
