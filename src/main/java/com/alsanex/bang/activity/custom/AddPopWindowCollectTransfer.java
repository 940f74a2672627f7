/*
 * A popup menu for one saved favorite, offering two actions: forward it to a friend or delete it.
 * Each constructor inflates the same layout, styles the window and wires both rows. They differ
 * only in the message built for forwarding, which is plain text, an image with a size, or a video
 * with a size and thumbnail. Forwarding packs a MessageBean into the extras and opens
 * ChatSendOtherActivity. Delete asks for confirmation and then sends the stored id to
 * MineAdapterAsync.deleteFavorite.
 */
package com.alsanex.bang.activity.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.chat.bean.ChatSendOtherActivity;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;

public class AddPopWindowCollectTransfer extends PopupWindow {

	/**
	 * Root view of the inflated popup layout, searched by id for the two clickable rows.
	 */
	private View conentView;
	/**
	 * Rebuilt on every delete click, so only the most recent dialog builder is held.
	 */
	private AlertDialog.Builder alertDialog;
	/**
	 * Reassigned on each forward click. It carries the bundle below to ChatSendOtherActivity.
	 */
	private Intent intent;
	private Bundle bundle;
	/**
	 * Kept so showDeleteDialog has a context for its AlertDialog.
	 */
	private Activity activity;
	/**
	 * Favorite id sent, as a decimal string, to the delete request.
	 */
	private Long id;


	/**
	 * Text variant: the forwarded message holds content as its body with type Constant.TXT, and is
	 * sent under the "type" value "text" and the "tranInfo" key.
	 */
	@SuppressLint("InflateParams")
	public AddPopWindowCollectTransfer(long id,final Activity context,final String content) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(
				R.layout.popupwindow_add_collect_tranfer, null);
		activity = context;
		setContentView(conentView);

		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		// Focusable together with outside-touchable lets a tap outside the popup dismiss it.
		setFocusable(true);
		setOutsideTouchable(true);

		update();

		// ColorDrawable takes ARGB, so this is black with alpha 0xb0 (176 of 255), a translucent
		// dark backdrop.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);

		setAnimationStyle(R.style.AnimationPreview);
		this.id = id;
		
		RelativeLayout collect_transfer_to_friend = (RelativeLayout) conentView.findViewById(R.id.collect_transfer_to_friend);
		RelativeLayout collect_delitem = (RelativeLayout) conentView.findViewById(R.id.collect_delitem);
		RelativeLayout layout = (RelativeLayout) conentView.findViewById(R.id.re_saoyisao);
		
		collect_transfer_to_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageBean msg=new MessageBean();
				msg.setMsgbody(content);
				msg.setMsgtype(Constant.TXT);
				intent = new Intent(context, ChatSendOtherActivity.class);
				bundle = new Bundle();
				bundle.putString("type", "text");
				bundle.putString("collect_tranfer", "collect_tranfer");
				bundle.putSerializable("tranInfo", msg);
				intent.putExtras(bundle);
				context.startActivity(intent);
				dismiss();
			}
		});
		collect_delitem.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDeleteDialog();				
			}
		});
	}

	/**
	 * Image variant: content becomes the message body with type Constant.IMAGE, and the message is
	 * sent under the "type" value "picture" and the "tranInfoPicture" key.
	 */
	@SuppressLint("InflateParams")
	public AddPopWindowCollectTransfer(long id,final Activity context,final String content,
			final String thumburl,final String thumbwidth,final String thumbheight) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(
				R.layout.popupwindow_add_collect_tranfer, null);

		setContentView(conentView);

		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		
		setFocusable(true);
		setOutsideTouchable(true);

		update();

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		activity = context;
		setAnimationStyle(R.style.AnimationPreview);
		this.id = id;
		
		RelativeLayout collect_transfer_to_friend = (RelativeLayout) conentView.findViewById(R.id.collect_transfer_to_friend);
		RelativeLayout collect_delitem = (RelativeLayout) conentView.findViewById(R.id.collect_delitem);
		RelativeLayout layout = (RelativeLayout) conentView.findViewById(R.id.re_saoyisao);
		
		collect_transfer_to_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageBean msg=new MessageBean();
				msg.setMsgbody(content);
				msg.setMsgtype(Constant.IMAGE);
				// Missing or empty sizes fall back to 200 high by 400 wide. For example,
				// thumbheight "" and thumbwidth "640" give a 640 by 200 message. A non-numeric
				// string makes Long.parseLong throw NumberFormatException inside the click.
				if(thumbheight != null && !"".equals(thumbheight)){
					msg.setHeight(Long.parseLong(thumbheight));
				}else{
					msg.setHeight(Long.parseLong("200"));
				}
				if(thumbwidth != null && !"".equals(thumbwidth)){
					msg.setWidth(Long.parseLong(thumbwidth));
				}else{
					msg.setWidth(Long.parseLong("400"));
				}
				
				intent = new Intent(context, ChatSendOtherActivity.class);
				bundle = new Bundle();
				bundle.putString("type", "picture");
				bundle.putString("collect_tranfer", "collect_tranfer");
				bundle.putSerializable("tranInfoPicture", msg);
				intent.putExtras(bundle);
				context.startActivity(intent);
				dismiss();
			}
		});
		collect_delitem.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDeleteDialog();				
			}
		});
	}

	/**
	 * Video variant: the message has type Constant.VIDEO and a thumbnail URL, but is sent under
	 * the same "text" type and "tranInfo" key as the text variant.
	 */
	@SuppressLint("InflateParams")
	public AddPopWindowCollectTransfer(long id,final Activity context, final String content,
			final int video_time  , final String thumburl , final String thumbwidth , final String thumbheight ) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(
				R.layout.popupwindow_add_collect_tranfer, null);

		setContentView(conentView);

		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		
		setFocusable(true);
		setOutsideTouchable(true);
		update();

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		setAnimationStyle(R.style.AnimationPreview);
		activity = context;
		this.id = id;
		
		RelativeLayout collect_transfer_to_friend = (RelativeLayout) conentView.findViewById(R.id.collect_transfer_to_friend);
		RelativeLayout collect_delitem = (RelativeLayout) conentView.findViewById(R.id.collect_delitem);
		RelativeLayout layout = (RelativeLayout) conentView.findViewById(R.id.re_saoyisao);
		
		collect_transfer_to_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MessageBean msg=new MessageBean();
				msg.setMsgbody(content);
				msg.setMsgtype(Constant.VIDEO);
				// No defaulting here, so a null, empty or non-numeric size throws
				// NumberFormatException when the row is clicked.
				msg.setWidth(Long.parseLong(thumbwidth));
				msg.setHeight(Long.parseLong(thumbheight));
				msg.setThumbUrl(thumburl);
				intent = new Intent(context, ChatSendOtherActivity.class);
				bundle = new Bundle();
				bundle.putString("type", "text");
				bundle.putString("collect_tranfer", "collect_tranfer");
				bundle.putSerializable("tranInfo", msg);
				intent.putExtras(bundle);
				context.startActivity(intent);
				dismiss();
			}
		});
		collect_delitem.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDeleteDialog();				
			}
		});
	}


	/**
	 * Toggles visibility: the first call anchors the popup directly below parent with no offset,
	 * and the next call closes it.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * The dialog cannot be dismissed with back (setCancelable false), so the user must pick one of
	 * its two buttons.
	 */
	private void showDeleteDialog(){
		alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setMessage("确认删除此收藏吗？");
		alertDialog.setTitle("收藏");
		alertDialog.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The request is fired without waiting for a result, and the popup closes
						// right away. AlertDialog closes itself after a button click, so only the
						// popup needs dismissing here.
						MineAdapterAsync.deleteFavorite(Constant.DELETMYCOLLECT, Constant.userid, String.valueOf(id));
						dismiss();
					}
				});
		alertDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel closes only the dialog and leaves the popup open.
						dialog.dismiss();
					}
				});
		alertDialog.setCancelable(false);
		alertDialog.create().show();
	}
	
}
