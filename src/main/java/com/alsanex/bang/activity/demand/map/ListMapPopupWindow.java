package com.alsanex.bang.activity.demand.map;

import android.widget.PopupWindow;

/**
 * 地址列表弹窗 of a map search. The map screens keep a field of this type and take its
 * OnMapDirSelected callback, but nothing in the app creates one.
 */
public class ListMapPopupWindow extends PopupWindow {

	/** Told which address was picked. */
	public interface OnMapDirSelected {
		void selected(MapSearchBean floder);
	}
}
