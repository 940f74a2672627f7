/*
 * Shows a full-screen, focusable popup whose back image is its only click target. Clicking the
 * image dismisses the popup and posts a MsgBean on EventCache.bus. The message is the tag plus a
 * suffix, so a subscriber can tell which dialog closed; useAltClose picks the suffix, and only the
 * plain "close" form carries the id.
 */
package com.alsanex.bang.activity.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alsanex.R;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;

@SuppressLint("InflateParams")
public class TipDialog extends PopupWindow implements View.OnClickListener {
	private View mMenuView;
	private ImageView user_deal_back;
	private Context context;
	private View dialogView;
	private Window dialogWindow;
	private WindowManager.LayoutParams lp;
	boolean useAltClose;
	private long id;
	String tag;

	public TipDialog(Context context, String tag, boolean useAltClose, long logo_id) {
		super();
		this.context = context;
		this.tag = tag;
		this.useAltClose = useAltClose;
		this.id = logo_id;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.tip_bangyun_order, null);
		this.setContentView(mMenuView);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// Focusable so the popup receives input, including key events, while shown.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.dialogWaitEvaluate);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		user_deal_back = (ImageView) mMenuView.findViewById(R.id.user_deal_back);
		user_deal_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.user_deal_back:
			dismiss();
			// True posts tag + "close2" with no id; false posts tag + "close" with the logo id,
			// e.g. tag "pay" and id 7 post "payclose" with id 7.
			if (useAltClose) {
				back2();
			} else {
				back();
			}
			break;

		default:
			break;
		}
	}

	private void back() {
		MsgBean mb = new MsgBean();
		mb.setMsg(tag + "close");
		mb.setId(id);
		EventCache.bus.post(mb);
	}

	private void back2() {
		MsgBean mb = new MsgBean();
		mb.setMsg(tag + "close2");
		EventCache.bus.post(mb);
	}
}
