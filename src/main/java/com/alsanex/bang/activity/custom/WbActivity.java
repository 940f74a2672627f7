/*
 * Shares to Weibo through the Weibo SDK. On create it builds the API object and registers the app,
 * then, only if the Weibo client is installed, sends one share request. The request carries an
 * image when a non-empty "type" extra is present, otherwise the share text followed by the share
 * URL string. The result returns through onNewIntent, which passes the intent to
 * handleWeiboResponse and finishes; onResponse also finishes. Without the client nothing is sent
 * and the activity stays open.
 */
package com.alsanex.bang.activity.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.tools.Constant;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 微博分享
 */
public class WbActivity extends BaseActivity implements IWeiboHandler.Response {
	/**
	 * Static and replaced on every onCreate; onNewIntent uses whichever instance is current.
	 */
	public static IWeiboShareAPI weiboShareAPI;
	boolean isInstalledWeibo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wb_activity);
		weiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		if (weiboShareAPI.isWeiboAppInstalled()) {
			weiboShareAPI.registerApp(); // 将应用注册到新浪微博客户端
		}
		isInstalledWeibo = weiboShareAPI.isWeiboAppInstalled();
		// 若安装客户端
		if (isInstalledWeibo) {
			WeiboMessage weiboMessage = new WeiboMessage();
			if (getIntent().hasExtra("type") && getIntent().getStringExtra("type")!=null && !"".equals(getIntent().getStringExtra("type"))) {
				weiboMessage.mediaObject = getImageObj();
			} else {
				weiboMessage.mediaObject = getTextObj();
			}

			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			// The current time in milliseconds, as a string, serves as the request's transaction
			// id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = weiboMessage;
			weiboShareAPI.sendRequest(WbActivity.this, request);
		}

	}

	/**
	 * 设置分享文字
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = getResources().getString(R.string.sharetext) + getResources().getString(R.string.shareurl);
		return textObject;
	}
	
	/**
	 * 设置图片
	 * 
	 * */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		// Constant.o is cast to Bitmap, so it must hold one whenever the "type" extra is set.
		BitmapDrawable bitmapDrawable = new BitmapDrawable((Bitmap)Constant.o);
		imageObject.setImageObject(bitmapDrawable.getBitmap());
		return imageObject;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This activity is passed as the IWeiboHandler.Response, so the SDK reports the share
		// result to onResponse.
		weiboShareAPI.handleWeiboResponse(intent, WbActivity.this);
		finish();
	}

	/**
	 * 接收微博客户端返回的分享结果。
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		finish();
	}
}
