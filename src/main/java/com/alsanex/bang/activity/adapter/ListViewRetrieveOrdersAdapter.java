/*
 * Binds a list of RetrieveOrders to rows of the item_listview_findservice layout without a view
 * holder. getView reuses the row the ListView recycles, or inflates a new one, looks up that row's
 * child views again, and fills them from the order at that position. All five star images in every
 * row get the drawable id given to the constructor, and the check mark always uses the same
 * drawable.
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

import java.util.List;

public class ListViewRetrieveOrdersAdapter extends BaseAdapter {
	private List<RetrieveOrders> listRetrieveOrders;
	private Context context;
	private LayoutInflater inflater;
	private TextView txtServiceName;
	private TextView txtServiceRMB;
	private TextView txtServiceSpace;
	private TextView txtCompanyName;
	private TextView txtCount;

	// Adapter的构造方法
	public ListViewRetrieveOrdersAdapter(Context context,
			List<RetrieveOrders> listRetrieveOrders, int resource) {
		super();
		this.context = context;
		this.listRetrieveOrders = listRetrieveOrders;
		// resource is declared further down with the star fields; getView applies this one id to
		// all five stars of every row.
		this.resource = resource;
	}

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

	@Override
	public int getCount() {
		return listRetrieveOrders.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer rather than the RetrieveOrders entry.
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
			// Inflation happens only when no recycled row is passed in; attachToRoot false lets
			// the ListView add the row itself.
			convertView = inflater.inflate(
					R.layout.item_listview_findservice, parent, false);
		}

		// Lookups run on every bind and overwrite the shared fields, so those fields hold only the
		// most recently bound row's views.
		txtServiceName = (TextView) convertView.findViewById(R.id.tv1);
		txtServiceRMB = (TextView) convertView.findViewById(R.id.tv2);
		txtServiceSpace = (TextView) convertView
				.findViewById(R.id.tv_space);
		txtCompanyName = (TextView) convertView.findViewById(R.id.tv3);
		txtCount = (TextView) convertView.findViewById(R.id.tv4);

		imgImageDuiHao = (ImageView) convertView
				.findViewById(R.id.imageView1);

		img_sarts1 = (ImageView) convertView.findViewById(R.id.star1);
		img_sarts2 = (ImageView) convertView.findViewById(R.id.star2);
		img_sarts3 = (ImageView) convertView.findViewById(R.id.star3);
		img_sarts4 = (ImageView) convertView.findViewById(R.id.star4);
		img_sarts5 = (ImageView) convertView.findViewById(R.id.star5);

		txtServiceName.setText(listRetrieveOrders.get(position)
				.getOrder_title());
		// The order price is concatenated between a fixed prefix and suffix, so a null price shows
		// as the text null.
		txtServiceRMB.setText("\uffe5"
				+ listRetrieveOrders.get(position).getOrder_price() + "/\u6b21");
		txtServiceSpace.setText(listRetrieveOrders.get(position).getDistance());
		txtCompanyName.setText(listRetrieveOrders.get(position)
				.getOrder_publishername());
		// The count cell shows the order id between the fixed prefix and suffix.
		txtCount.setText("\u7d2f\u8ba1\u63a5\u5355"
				+ listRetrieveOrders.get(position).getOrder_id() + "\u6b21");

		// 对号图标
		imgImageDuiHao.setImageResource(R.drawable.right);
		// Star images ignore the order, so every row shows the same five.
		img_sarts1.setImageResource(resource);
		img_sarts2.setImageResource(resource);
		img_sarts3.setImageResource(resource);
		img_sarts4.setImageResource(resource);
		img_sarts5.setImageResource(resource);

		return convertView;
	}

}
