/*
 * Shows each blacklisted user as a row of listview_black_item, with a name and a small avatar.
 * CommonAdapter supplies the ViewHolder and calls convert for each row.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetBlackList;
import com.alsanex.mang.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

// 黑名单列表：头像和备注（无备注时显示昵称）
public class ListViewBlackAdapter extends CommonAdapter<GetBlackList> {

	public ListViewBlackAdapter(Context context, List<GetBlackList> list) {
		super(context, list, R.layout.listview_black_item);
	}

	/**
	 * A non-empty remark wins. An empty or null remark falls back to the nickname, so remark ""
	 * with nickname "abc" shows "abc".
	 */
	@Override
	public void convert(ViewHolder helper, GetBlackList black, int position) {
		((TextView) helper.getView(R.id.black_name)).setText(TextUtils.isEmpty(black.getRemark()) ? black.getNickname() : black.getRemark());
		// Uses the low-resolution avatar url, drawn with the app-wide image options.
		ImageLoader.getInstance().displayImage(black.getAvatar_low(), (ImageView) helper.getView(R.id.black_head),
				MyApplication.options_image);
	}
}
