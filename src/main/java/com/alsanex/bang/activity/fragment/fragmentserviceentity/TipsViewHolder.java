/*
 * Groups public references to one item's text, image and layout views. It has no methods and
 * assigns none of its fields, so callers must fill them.
 */
package com.alsanex.bang.activity.fragment.fragmentserviceentity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TipsViewHolder {

	public TextView txt_username, txt_titail, txt_money, txt_juli, txt_address,
			txt_servicetype;

	public ImageView img_background;

	public ImageView img_userhead;

	public LinearLayout linearlayoutyuyin,relativelayoutbollom;

	public RelativeLayout relativelayout_speak,relativeall;

	/**
	 * This array is kept separately from the single image fields; nothing here sets its length.
	 */
	public ImageView[] img;

	public ImageView img_qianbi, img_renzheng, img_qiye, img_video, img_start1,
			img_start2, img_start3, img_start4, img_start5, img_shoucang,
			img_addfriend, img_message,imgskin,img_xiadan;

}
