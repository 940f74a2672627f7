/*
 * Grid adapter for picking photos from one folder into the shared list Constant.mSelectedImage.
 * Position 0 is a fixed add-photo tile that does not respond to clicks. Every other cell shows
 * mDirPath/item, and a tap toggles that path, records position - 1 in the static indexL, and posts
 * "show_o" or "hide_o" on the voice bus. New picks are refused with a toast once total - num paths
 * are held. Each bind redraws the tick and dimming from the list and reposts show or hide from its
 * size.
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
import com.alsanex.bang.tools.Utils;

import java.util.LinkedList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String> {

	public static List<Integer> indexL = new LinkedList<Integer>();
	/**
	 * num is subtracted from total to give how many photos may still be picked here.
	 */
	private int num;
	Context context;
	private String mDirPath;

	private int total;

	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int num) {
		super(context, mDatas, itemLayoutId);
		this.num = num;
		mDirPath = dirPath;
		this.context = context;
		indexL = new LinkedList<Integer>();
		// The two shorter constructors fix the cap at 3; the seven-argument constructor takes it
		// as a parameter.
		total = 3;
	}

	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int i, int num) {
		super(context, mDatas, itemLayoutId, i);
		this.num = num;
		mDirPath = dirPath;
		this.context = context;
		indexL = new LinkedList<Integer>();
		total = 3;
	}

	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId,
			String dirPath, int i, int num, int total) {
		super(context, mDatas, itemLayoutId, i);
		this.num = num;
		mDirPath = dirPath;
		this.context = context;
		this.total = total;
		indexL = new LinkedList<Integer>();
	}

	@Override
	public void convert(final ViewHolder helper, final String item,
			final int position) {

		final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
		final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);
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
					if (Constant.mSelectedImage.contains(mDirPath + "/" + item)) {
						Constant.mSelectedImage.remove(mDirPath + "/" + item);
						// The cast to Integer makes remove delete the value, not the element at
						// that index; position 5 removes the entry 4.
						indexL.remove((Integer) (position - 1));
						mSelect.setVisibility(View.GONE);
						mImageView.setColorFilter(null);
						// 隐藏完成按钮
						MsgBean mb = new MsgBean();
						mb.setMsg("hide_o");
						EventCache.voice.post(mb);

					}
					// 未选择该图片
					else {
						// For example, with total 3 and num 1, two picks are allowed; a third tap
						// shows a toast naming the total of 3 and changes nothing.
						if (Constant.mSelectedImage.size() >= (total - num)) {
							Utils.showTextToast(context, "您最多只能选择"
									+ total + "张照片哦");
							return;
						} else {
							Constant.mSelectedImage
									.add(mDirPath + "/" + item);
							indexL.add(position - 1);
							mSelect.setVisibility(View.VISIBLE);

							// A translucent black overlay marks the photo as picked; it is cleared
							// again when the photo is unmarked.
							mImageView.setColorFilter(Color
									.parseColor("#77000000"));
							// 如果图片缓存中有图片则显示完成按钮
							MsgBean mb = new MsgBean();
							mb.setMsg("show_o");
							EventCache.voice.post(mb);
						}

					}

				}
			});

			// 设置选择框状态
			if (Constant.mSelectedImage.contains(mDirPath + "/" + item)) {
				// Redrawn from the shared list, so a recycled cell reflects the photo it now
				// shows.
				mSelect.setVisibility(View.VISIBLE);
				mImageView.setColorFilter(Color.parseColor("#77000000"));
				MsgBean mb = new MsgBean();
				mb.setMsg("show_o");
				EventCache.voice.post(mb);
			} else {
				mSelect.setVisibility(View.GONE);
				mImageView.setColorFilter(null);
			}

			// 隐藏显示完成按钮
			if (Constant.mSelectedImage != null) {
				// Runs on every bind, so the finish button follows the list size however many
				// cells are redrawn.
				if (Constant.mSelectedImage.size() > 0) {
					MsgBean mb = new MsgBean();
					mb.setMsg("show_o");
					EventCache.voice.post(mb);
				} else {
					MsgBean mb = new MsgBean();
					mb.setMsg("hide_o");
					EventCache.voice.post(mb);
				}
			} else {
				MsgBean mb = new MsgBean();
				mb.setMsg("hide_o");
				EventCache.voice.post(mb);
			}

		}

	}
}
