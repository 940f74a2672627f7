/*
 * Shows a bottom-anchored, full-width dialog with no dim behind it, holding a hold-to-talk image,
 * a chronometer and a tip text. A long press starts voice input through Utils.voiceToText with the
 * states string, or "" when none was given. The same press starts the chronometer and swaps the
 * tip text. Lifting the finger resets the chronometer base and dismisses the dialog. The touch
 * listener returns false, so long-press detection still receives the events.
 */
package com.alsanex.bang.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.tools.Utils;

/**
 * 标准dialog
 */
public class VoiceDialog extends Dialog {

	private View dialogView;
	private Window dialogWindow;
	private WindowManager.LayoutParams lp;
	Context context;
	ImageView img_voice;
	Chronometer chronometer;
	TextView txtVoiceTip;
	private String states;

	public VoiceDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init(context);
	}

	public VoiceDialog(Context context, int theme, String states) {
		super(context, theme);
		this.context = context;
		this.states = states;
		init(context);
	}

	protected VoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		init(context);
	}

	/**
	 * 自定义dialog初始化
	 */
	private void init(final Context ctx) {
		dialogWindow = this.getWindow();
		// Set as the window's content, so the dialog's findViewById calls below can find these
		// children.
		dialogView = LayoutInflater.from(context).inflate(R.layout.voice_dialog, null, false);
		dialogWindow.setContentView(dialogView);
		dialogWindow.setWindowAnimations(R.style.shareDialog_animstyle);
		lp = dialogWindow.getAttributes();// 设置属性
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 去背景阴影
		dialogWindow.setGravity(Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height is fixed at 230 dp, converted to pixels by Utils.dpTopx; width fills the screen.
		lp.height = Utils.dpTopx(context, 230);
		dialogWindow.setAttributes(lp);
		img_voice = (ImageView) findViewById(R.id.img_voice);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		chronometer.setFormat("%s");
		txtVoiceTip = (TextView) findViewById(R.id.txtVoiceTip);
		txtVoiceTip.setText("按住说话");
		img_voice.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Utils.voiceToText(context, states == null ? "" : states);
				chronometer.start();
				img_voice.setSelected(true);
				txtVoiceTip.setText("松开完成");
				// Returning false lets the press also be treated as an ordinary click on release.
				return false;
			}
		});
		img_voice.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Setting the base to now makes the displayed elapsed time read zero.
					chronometer.setBase(SystemClock.elapsedRealtime());
					img_voice.setSelected(false);
					dismiss();
					break;

				default:
					break;
				}
				return false;
			}
		});

	}

}
