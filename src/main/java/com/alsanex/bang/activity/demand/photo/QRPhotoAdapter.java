/*
 * Grid adapter that reports which photo was tapped. Each cell after the first shows mDirPath/item,
 * and a tap posts a MsgBean on EventCache.bus carrying that path as its head URL and the message
 * "photo_selected". Position 0 shows the add-photo tile. No selection state is kept here, so a
 * listener receives one message per tap.
 */
package com.alsanex.bang.activity.demand.photo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.demand.util.CommonAdapter;
import com.alsanex.bang.activity.demand.util.ViewHolder;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

import java.util.LinkedList;
import java.util.List;

public class QRPhotoAdapter extends CommonAdapter<String> {

	public static List<Integer> indexL = new LinkedList<Integer>();
	private int num;
	Context context;
	private String mDirPath;

	public QRPhotoAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int num) {
		super(context, mDatas, itemLayoutId);
		this.num = num;
		mDirPath = dirPath;
		this.context = context;
		indexL = new LinkedList<Integer>();
	}

	public QRPhotoAdapter(Context context, List<String> mDatas, int itemLayoutId,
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

		// Position 0 only gets the add-photo drawable; the cells that follow map to item paths.
		if (position == 0) {
			helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
			helper.setImageResource(R.id.id_item_image, R.drawable.add_photo);
		} else {
			helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
			helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
			ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
			// Cleared so that a reused view never shows a tint left over from an earlier bind.
			mImageView.setColorFilter(null);
			mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

						MsgBean mb = new MsgBean();
						// The head-URL field carries the full file path, so a listener can load
						// the image directly.
						mb.setHeadUrl(mDirPath + "/" + item);
						mb.setMsg("photo_selected");
						EventCache.bus.post(mb);

				}
			});

		}

	}
}
