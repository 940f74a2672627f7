/*
 * Binds a list of HousekeepProvider entries to rows of the item_listview_findservice layout.
 * getView reuses the recycled row the ListView passes in, or inflates a new one. It then looks up
 * that row's child views and fills them from the entry at that position: title, price, distance,
 * merchant name and service count. All five star images in every row get the drawable id given to
 * the constructor, and the check mark always uses the same drawable.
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
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;

import java.util.List;

public class ListViewRetrieveHousekeepAdapter extends BaseAdapter {
	/**
	 * Kept by reference from the constructor and read on each getCount and getView call, so it
	 * must be non-null.
	 */
	private List<HousekeepProvider> listHousekeepProvider;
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

	public ListViewRetrieveHousekeepAdapter(Context context,
			List<HousekeepProvider> listHousekeepProvider,
			int resource) {
		super();
		this.context = context;
		this.listHousekeepProvider = listHousekeepProvider;
		this.resource = resource;
	}

	@Override
	public int getCount() {
		return listHousekeepProvider.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the HousekeepProvider at that
		// position.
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
			// New rows are inflated only when convertView is null; attachToRoot false leaves
			// adding the row to the ListView.
			convertView = inflater.inflate(
					R.layout.item_listview_findservice, parent, false);
		}

		// Lookups repeat on every call, recycled row or not, and overwrite the shared fields,
		// which end up holding the views of the row bound last.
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
		
		txtServiceName.setText(listHousekeepProvider.get(position).getMerchant_title());
		// The price is concatenated between a fixed prefix and suffix; a null price would show as
		// the text null.
		txtServiceRMB.setText("\uffe5"+listHousekeepProvider.get(position).getMerchant_price()+"/\u6b21");
		txtServiceSpace.setText(listHousekeepProvider.get(position).getDistance());
		txtCompanyName.setText(listHousekeepProvider.get(position).getMerchant_name());
		txtCount.setText("\u7d2f\u8ba1\u63a5\u5355"+listHousekeepProvider.get(position).getMerchant_servetimes()+"\u6b21");
		
		//对号图标
		imgImageDuiHao.setImageResource(R.drawable.right);
		// The star image comes only from the constructor argument, so it is identical for every
		// row.
		img_sarts1.setImageResource(resource);
		img_sarts2.setImageResource(resource);
		img_sarts3.setImageResource(resource);
		img_sarts4.setImageResource(resource);
		img_sarts5.setImageResource(resource);

		return convertView;
	}

}
