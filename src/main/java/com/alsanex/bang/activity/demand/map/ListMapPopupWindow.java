package com.alsanex.bang.activity.demand.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsanex.R;

import java.util.List;

/**
 * 地址列表弹窗: the addresses a map search found; a tapped one goes to the OnMapDirSelected owner.
 */
public class ListMapPopupWindow extends PopupWindow {

	/** Told which address was picked. */
	public interface OnMapDirSelected {
		void selected(MapSearchBean floder);
	}

	public ListMapPopupWindow(Context context, final List<MapSearchBean> list, final OnMapDirSelected listener) {
		super(LayoutInflater.from(context).inflate(R.layout.list_map_popupwindow, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		final LayoutInflater inflater = LayoutInflater.from(context);
		ListView listView = (ListView) getContentView().findViewById(R.id.list_map_dir);
		listView.setAdapter(new BaseAdapter() {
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
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.search_map_item, parent, false);
				}
				((TextView) convertView.findViewById(R.id.txtMapName)).setText(list.get(position).getTitleName());
				((TextView) convertView.findViewById(R.id.txtMapSubName)).setText(list.get(position).getTitleSubName());
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.selected(list.get(position));
			}
		});
	}
}
