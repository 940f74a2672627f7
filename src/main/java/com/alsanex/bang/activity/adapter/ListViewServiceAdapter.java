/*
 * Shows service orders in rows of the mine_myservice_itemlistview layout, using a ViewHolder
 * stored as each row's tag so recycled rows skip view lookup. For each position, getView uses the
 * entry's merchant type and status as indexes into two fixed tables, one of icons and one of
 * status labels. It fills time, title, address and user name straight from the entry. The list can
 * be replaced by its setter or extended in place with addGetMyOrderListItem.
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
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;

import java.util.List;

public class ListViewServiceAdapter extends BaseAdapter {

	private List<GetMyServiceList> getMyServiceList;
	private Context context;
	// 按状态码索引的状态文字
	private String[] strs = { "", "\u5f85\u63a5\u5355", "", "\u5f85\u670d\u52a1", "\u5f85\u8bc4\u4ef7", "", "", "", "", "",
			"\u5f85\u670d\u52a1", "\u5f85\u652f\u4ed8", "", "", "", "", "" };
	// 按商家类型索引的图标
	private int[] orderTypeIcon = { R.drawable.mine_order_weixiu,
			R.drawable.mine_order_weixiu, R.drawable.mine_order_jiazheng,
			R.drawable.mine_order_huoyun };

	// set and get
	public List<GetMyServiceList> getGetMyServiceList() {
		return getMyServiceList;
	}

	/**
	 * Replaces the list by reference; the ListView shows the change only after
	 * notifyDataSetChanged is called elsewhere.
	 */
	public void setGetMyServiceList(List<GetMyServiceList> getMyServiceList) {
		this.getMyServiceList = getMyServiceList;
	}

	@Override
	public int getCount() {
		return getMyServiceList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the GetMyServiceList entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ListViewServiceAdapter(List<GetMyServiceList> getMyServiceList,
			Context context) {
		this.getMyServiceList = getMyServiceList;
		this.context = context;
	}

	/**
	 * Caches one row's child views; it is created together with the row and attached with setTag,
	 * so any row reaching the else branch carries it.
	 */
	class ViewHolder {
		TextView txtState;
		TextView txtTime;
		TextView txtName;
		TextView txtAdd;
		TextView txtFrom;
		ImageView img;
		ImageView ping;
		ImageView img_staus;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, so the ListView supplies the row's layout parameters when
			// it adds the row.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mine_myservice_itemlistview, null);
			viewHolder = new ViewHolder();
			viewHolder.txtState = (TextView) convertView
					.findViewById(R.id.mine_itemlistview_state);
			viewHolder.txtTime = (TextView) convertView
					.findViewById(R.id.mine_itemlistview_time);
			viewHolder.txtName = (TextView) convertView
					.findViewById(R.id.mine_itemlistviewtxtname);
			viewHolder.txtAdd = (TextView) convertView
					.findViewById(R.id.mine_itemlistviewadd);
			viewHolder.txtFrom = (TextView) convertView
					.findViewById(R.id.mine_itemlistview_from);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.mine_itemlistviewimg1);
			viewHolder.ping = (ImageView) convertView
					.findViewById(R.id.mine_itemlistview_daipingjia);
			viewHolder.img_staus = (ImageView) convertView
					.findViewById(R.id.img_staus);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The merchant type indexes the four-entry orderTypeIcon table, so it must be 0 to 3;
		// types 0 and 1 share one drawable, and type 2 gives mine_order_jiazheng. Any other value
		// throws ArrayIndexOutOfBoundsException.
		viewHolder.img.setImageResource(orderTypeIcon[getMyServiceList.get(
				position).getMerchanttype()]);
		// The status indexes the 17-entry strs table, so it must be 0 to 16. Statuses 3 and 10
		// share a label, and blank entries such as status 2 leave only the fixed prefix.
		viewHolder.txtState.setText("\u72b6\u6001:"
				+ strs[getMyServiceList.get(position).getStatus()]);// 状态

		viewHolder.txtTime.setText(getMyServiceList.get(position)
				.getCreatetime());// 时间

		viewHolder.txtName.setText(getMyServiceList.get(position).getTitle());// 标题

		viewHolder.txtAdd
				.setText(getMyServiceList.get(position).getAddress());// 地址

		viewHolder.txtFrom.setText(getMyServiceList.get(position)
				.getUsername());// 接单人

		// The status image is hidden on every bind, so no row shows it whatever its status.
		viewHolder.img_staus.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Adds to the backing list in place, so that list must support add; the caller must call
	 * notifyDataSetChanged for the row to appear.
	 */
	public void addGetMyOrderListItem(GetMyServiceList MyServiceList) {
		getMyServiceList.add(MyServiceList);
	}

}
