/*
 * Grid adapter where a tap chooses one photo at once instead of toggling a selection. Each cell
 * after the first shows mDirPath/item. A tap stores that path in Constant.TakePhotoImagePath and
 * posts "show_o2" on the voice bus. Position 0 shows the add-photo tile with its click listener
 * removed.
 */
package com.alsanex.bang.activity.demand.photo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.LinkedList;
import java.util.List;

public class MyAdapter2 extends CommonAdapter<String> {

	public static List<Integer> indexL = new LinkedList<Integer>();
	private int num;
	Context context;
	private String mDirPath;

	public MyAdapter2(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int num) {
		super(context, mDatas, itemLayoutId);
		this.num = num;
		mDirPath = dirPath;
		this.context = context;
		indexL = new LinkedList<Integer>();
	}

	public MyAdapter2(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int i, int num) {
		super(context, mDatas, itemLayoutId, i);
		this.num = num;
		mDirPath = dirPath;
		this.context = context;
		indexL = new LinkedList<Integer>();
	}

	@Override
	public void convert(final ViewHolder helper, final String item,
			final int position) {

		// The first cell is the add-photo tile, so its listener is removed and it is made
		// unclickable.
		if (position == 0) {
			helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
			helper.setImageResource(R.id.id_item_image, R.drawable.add_photo);
			ImageView addView = (ImageView) helper.getView(R.id.id_item_image);
			addView.setOnClickListener(null);
			addView.setClickable(false);
		} else {
			helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
			helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
			ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
			mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Each tap overwrites the stored path, so only the most recently tapped photo
					// is kept.
					Constant.TakePhotoImagePath = mDirPath
					+ "/" + item;
					MsgBean mb = new MsgBean();
					mb.setMsg("show_o2");
					// Listeners on the voice bus read Constant.TakePhotoImagePath after this
					// message, so the path is stored before the message is posted.
					EventCache.voice.post(mb);
				}
			});

		}

	}
}
