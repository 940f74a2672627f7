/*
 * Grid adapter for picking photos from one folder, sharing Constant.mMineSelectedImage with the
 * pager screen. Position 0 is a fixed add-photo tile that does not respond to clicks. Every other
 * cell shows mDirPath/item, and a tap toggles that path in the shared list, records position - 1
 * in the static indexL, and posts "mine_show_o" or "mine_hide_o" on the voice bus. Each bind also
 * reposts one of these messages, chosen from the size of the list.
 */
package com.alsanex.bang.activity.demand.photo;

import android.content.Context;
import android.graphics.Color;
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

public class MineMyAdapter extends CommonAdapter<String> {

	/**
	 * Static so the pager screen can read it; both constructors replace it with a new empty list,
	 * which discards the indexes recorded by an earlier adapter.
	 */
	public static List<Integer> indexL = new LinkedList<Integer>();
	private String mDirPath;

	public MineMyAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int i, List<String> mMineSelectedImage) {
		super(context, mDatas, itemLayoutId);
		mDirPath = dirPath;
		indexL = new LinkedList<Integer>();
	}

	public MineMyAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int i) {
		super(context, mDatas, itemLayoutId, i);
		mDirPath = dirPath;
		indexL = new LinkedList<Integer>();
	}

	@Override
	public void convert(final ViewHolder helper, final String item,
			final int position) {

		final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
		final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);
		// Views are recycled, so the dimming and the tick are reset first; otherwise a reused cell
		// could still show the previous photo's selected state.
		mImageView.setColorFilter(null);
		mSelect.setVisibility(View.GONE);
		if (position == 0) {
			helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
			helper.setImageResource(R.id.id_item_image, R.drawable.add_photo);
			mImageView.setOnClickListener(null);
			mImageView.setClickable(false);
		} else {
			helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
			helper.setImageByUrl(R.id.id_item_image, mDirPath + "/" + item);
			mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 已经选择过该图片
					if (Constant.mMineSelectedImage.contains(mDirPath + "/" + item)) {
						Constant.mMineSelectedImage.remove(mDirPath + "/" + item);
						// The cast to Integer makes remove delete the value rather than the
						// element at that index; a tap at position 4 removes the entry 3.
						indexL.remove((Integer) (position - 1));
						mSelect.setVisibility(View.GONE);
						mImageView.setColorFilter(null);
						
						//隐藏完成按钮
						MsgBean mb = new MsgBean();
						mb.setMsg("mine_hide_o");
						EventCache.voice.post(mb);

					}
					// 未选择该图片
					else {

						// Picks are capped at Constant.NeedPhotoNum; once the cap is reached, a
						// tap on an unmarked photo does nothing.
						if (Constant.mMineSelectedImage.size() < Constant.NeedPhotoNum) {
							Constant.mMineSelectedImage.add(mDirPath + "/" + item);
							indexL.add(position - 1);
							mSelect.setVisibility(View.VISIBLE);
							
						
							// A translucent black overlay (alpha 0x77) dims the photo to show that
							// it is picked.
							mImageView.setColorFilter(Color
									.parseColor("#77000000"));
							//如果图片缓存中有图片则显示完成按钮
							 MsgBean mb = new MsgBean();
							mb.setMsg("mine_show_o");
							EventCache.voice.post(mb);
						} else {
							
						}

					}

				}
			});

			// 设置选择框状态
			if (Constant.mMineSelectedImage.contains(mDirPath + "/" + item)) {
				mSelect.setVisibility(View.VISIBLE);
				mImageView.setColorFilter(Color.parseColor("#77000000"));
				MsgBean mb = new MsgBean();
				mb.setMsg("mine_show_o");
				EventCache.voice.post(mb);

			}

			//隐藏显示完成按钮
			if (Constant.mMineSelectedImage != null) {
				// Runs on every bind, so the finish button follows the list size even after taps
				// on other cells.
				if (Constant.mMineSelectedImage.size() > 0) {
					MsgBean mb = new MsgBean();
					mb.setMsg("mine_show_o");
					EventCache.voice.post(mb);
				} else {
					MsgBean mb = new MsgBean();
					mb.setMsg("mine_hide_o");
					EventCache.voice.post(mb);
				}
			} else {
				MsgBean mb = new MsgBean();
				mb.setMsg("mine_hide_o");
				EventCache.voice.post(mb);
			}

		}

	}
}
