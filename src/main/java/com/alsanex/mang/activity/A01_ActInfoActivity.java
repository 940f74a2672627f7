/*
 * Shows the first entry of Constant.listActivityInfo as a web page and handles joining it and
 * sharing it. The page's JavaScript calls demo.clickOnAndroid to join (event code 0). A completed
 * share calls clickButton with 1, and both send CommonAdapterAsync.addActivityDetail. The server
 * replies reach onEvent as MsgBean objects. A successful join marks info as joined, reloads the
 * page and opens the bonus dialog, which leads to the share dialog. The share dialog picks a
 * platform and sends through ShareAction, whose listener reports the result back.
 */
package com.alsanex.mang.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.common.bean.sub.ActivityInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.user.UserLoginActivity;
import com.alsanex.mang.data.SHARE;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 活动详情界面
 */
public class A01_ActInfoActivity extends BaseActivity implements OnClickListener{
	WebView webView;
	TextView text_title;
	
	/**
	 * Every page load, share and request reads this single entry.
	 */
	ActivityInfo info;
	
	
	/**
	 * Cached while showing and reset to null when closed, so the next call builds a fresh dialog.
	 */
	Dialog mActivityDlg;
	Dialog mShareDialog;
		
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a01_actinfo);
		
		// A null or empty list finishes the screen before any view is bound, so the rest of
		// onCreate can assume info is set.
		if(Constant.listActivityInfo == null || Constant.listActivityInfo.size()<=0){
			finish();
			return;
		}else{
			info = Constant.listActivityInfo.get(0);
		}

		View layout_left  = findViewById(R.id.layout_left);
		layout_left.setOnClickListener(this);
		
		View layout_right  = findViewById(R.id.layout_right);
		layout_right.setOnClickListener(this);
		
		text_title  = (TextView)findViewById(R.id.text_title);
		text_title.setText(info.getAct_title());
		
		webView  = (WebView)findViewById(R.id.webView);
		
		webView.setWebViewClient(new WebViewClient(){
				        @Override  
				        public boolean shouldOverrideUrlLoading(WebView view, String url) {
		         // URLs ending in "com.alsanex" or "End" are only logged and not loaded. Every
		         // other URL is reloaded in this WebView. Returning true in both cases keeps
		         // navigation out of an external browser.
		         if(url.endsWith("com.alsanex")||url.endsWith("End")){//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
					 Log.e("bird","false="+url);
		         }else{   
				     // setCookie only logs the URL.
				     setCookie(url);
					 view.loadUrl(AsyncHttpUtil.rewrite(url));
				 }             
	             return true;                     
	         }  
	     });
		// Only forwards the title to the superclass, so text_title keeps the activity title
		// instead of the page title.
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
	               super.onReceivedTitle(view, title);
			  }
			};
			
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Starts at 25% scale; together with the wide viewport and overview mode, the page opens
		// fitted to the screen width.
		webView.setInitialScale(25);
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true); // 支持缩放
		webSettings.setSupportZoom(true); // 支持缩放
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		
		// Exposes DemoJavaScriptInterface to page scripts as "demo"; this is the only path from
		// the page to clickButton(0).
		webView.addJavascriptInterface(new DemoJavaScriptInterface(), "demo");
		webView.setWebChromeClient(wvcc);
		
		refreshPage();
	}
	
	/**
	 * Picks the page by status by replacing the last five characters, such as ".html". For
	 * example, "act.html" becomes "act2.html" when the status text is the ended label, or
	 * "act1.html" after joining (status 1); otherwise it is loaded unchanged. The address must be
	 * at least five characters long.
	 */
	void refreshPage(){
		String url = info.getAct_address();
		if("已结束".equals(info.getAct_status())){
			url = url.substring(0, url.length()-5)+"2.html";
		}else if(info.getStatus() == 1){
			url = url.substring(0, url.length()-5)+"1.html";
		}
		setCookie(url);
		webView.loadUrl(AsyncHttpUtil.rewrite(url));
	}
	
	void setCookie(String url){
		Log.e("bird", "url="+url);
	}
	
	final class DemoJavaScriptInterface {
		@JavascriptInterface
		public void clickOnAndroid() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Only a page on the same host as the activity address can trigger a join;
					// links followed to other hosts are ignored.
					if (isActivityPage(webView.getUrl())) {
						clickButton((byte) 0);
					}
				}
			});
		}
	}
	
	/**
	 * Null URLs give false. Both URLs are rewritten before their hosts are compared without regard
	 * to case.
	 */
	private boolean isActivityPage(String url) {
		String address = info.getAct_address();
		if (url == null || address == null) {
			return false;
		}
		String host = Uri.parse(AsyncHttpUtil.rewrite(url)).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(AsyncHttpUtil.rewrite(address)).getHost());
	}
	
	/**
	 * A logged-out user is sent to login and no request is made. Otherwise code 0 sends the join
	 * request and any other code sends the share request; the code is passed along and used by
	 * onEvent.
	 */
	void clickButton(byte eventCode){
		
		Log.e("bird", "clickButton");
		
		if(Constant.USER_LOGIN_STATE == 0){
			Intent intent = new Intent(A01_ActInfoActivity.this, UserLoginActivity.class);
			startActivity(intent);
		}else{
			if(eventCode == 0){
				CommonAdapterAsync.addActivityDetail(Constant.eAddActivityDetail_0, info.getAct_id(), eventCode);
			}else{
				CommonAdapterAsync.addActivityDetail(Constant.eAddActivityDetail_1, info.getAct_id(), eventCode);
			}
		}
	}
	
	/**
	 * Handles both request types. The data is an Integer result code where 0 means success: a
	 * successful join marks info as joined, reloads the page (now the "1" page) and shows the
	 * bonus dialog, while a successful share shows the wallet message. Codes 24, 23 and 22 show
	 * the ended, shared and already-joined messages; any other code shows the server's error text.
	 * A reply with null data is ignored.
	 */
	public void onEvent(MsgBean msb){
		if(msb.getEventCode() == Constant.eAddActivityDetail_0
			|| msb.getEventCode() == Constant.eAddActivityDetail_1){
			Log.e("bird", "share succ");
			if(msb.getData() != null){
				int eventCode = ((Integer) msb.getData()).intValue();
				
				Log.e("bird", "share succ:"+eventCode);
				
				if(eventCode == 0){
					if(msb.getEventCode() == Constant.eAddActivityDetail_0){
						info.setStatus((byte) 1);
						refreshPage();
						showDlg();
					}
					else{
						errorMsg("分享成功，1元红包已放入钱包！");
					}
				}else if(eventCode == 24 ){
					errorMsg("活动已结束了");
				}else if(eventCode == 23 ){
					errorMsg("分享成功");
				}else if(eventCode == 22 ){
					errorMsg("您已参加此活动,不能重复领取");
				}
				else{
					errorMsg(msb.getErrMsg());
				}
			}
		}
	}
	
	/**
	 * Built on first use and reused while it is showing. Tapping the close icon only dismisses it,
	 * and tapping the frame moves on to the share dialog.
	 */
	void showDlg() {
		if (mActivityDlg == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.a01_bonus_ok, null);
			mActivityDlg = new Dialog(this, R.style.dialog_full);
			mActivityDlg.setContentView(view,
					new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));

			Window window = mActivityDlg.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = 0;
			wl.width = LayoutParams.MATCH_PARENT;
			wl.height = LayoutParams.WRAP_CONTENT;
			mActivityDlg.onWindowAttributesChanged(wl);
			mActivityDlg.setCanceledOnTouchOutside(true);
			

			View img_close = view.findViewById(R.id.img_close);
			img_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivityDlg.dismiss();
				}
			});
			
			View layout_frame = view.findViewById(R.id.layout_frame);
			layout_frame.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivityDlg.dismiss();
					showShareDlg();
				}
			});

			mActivityDlg.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface arg0) {
					mActivityDlg = null;
				}
			});
		}

		mActivityDlg.show();
	}
	
	
	/**
	 * The share content comes from info on every call. Each button clears mShareDialog as it
	 * dismisses, so the next call builds new listeners around the new content.
	 */
	void showShareDlg() {
		final SHARE share = new SHARE();
		
		share.shareTitle = info.getAct_title();
		share.shareContent = info.getAct_details();
		share.shareImgUrl = info.getAct_image();
		share.shareLink = info.getAct_address();
		if (mShareDialog == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.a01_share_dlg, null);
			mShareDialog = new Dialog(this, R.style.dialog_full);
			mShareDialog.setContentView(view, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			Window window = mShareDialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.x = 0;
			wl.y = getWindowManager().getDefaultDisplay().getHeight();
			wl.width = LayoutParams.MATCH_PARENT;
			wl.height = LayoutParams.MATCH_PARENT;
			mShareDialog.onWindowAttributesChanged(wl);
			// Touching outside does nothing; only the frame, cancel and platform buttons close the
			// dialog.
			mShareDialog.setCanceledOnTouchOutside(false);

			View layout_weixin = view.findViewById(R.id.layout_weixin);
			layout_weixin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mShareDialog.dismiss();
					mShareDialog = null;
					clickShare(share, 0);
				}
			});

			View layout_wx = view.findViewById(R.id.layout_wx);
			layout_wx.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mShareDialog.dismiss();
					mShareDialog = null;
					clickShare(share, 1);
				}
			});
			
			View layout_qq = view.findViewById(R.id.layout_qq);
			layout_qq.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mShareDialog.dismiss();
					mShareDialog = null;
					clickShare(share, 3);
				}
			});
			
			View layout_qqs = view.findViewById(R.id.layout_qqs);
			layout_qqs.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mShareDialog.dismiss();
					mShareDialog = null;
					clickShare(share, 4);
				}
			});
			
			View layout_frame = view.findViewById(R.id.layout_frame);
			layout_frame.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mShareDialog.dismiss();
					mShareDialog = null;
				}
			});

			View layout_cancel = view.findViewById(R.id.layout_cancel);
			layout_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mShareDialog.dismiss();
					mShareDialog = null;
				}
			});
		}

		mShareDialog.show();
	}
	
	void clickShare(SHARE share,int type){
		share.shareTo  = type;
		sendData(share);
	}
	
	/**
	 * Only a completed share sends the share request through clickButton(1); errors and cancels
	 * just show a message.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			//分享结果的监听
			Log.e("bird", "platform"+platform);
			clickButton((byte) 1);
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			
			Log.e("bird", "onError"+platform);

			errorMsg("分享失败了");
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Log.e("bird", "onCancel"+platform);
			errorMsg("分享取消了");
		}
	};
	
	private void sendData(SHARE share) {
		// Codes 0 = WeChat chat, 1 = WeChat moments, 3 = QQ, 4 = Qzone; any other code, including
		// 2, sends nothing.
		switch (share.shareTo) {
		case 0:
			new com.umeng.socialize.ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
					.withTitle(share.shareTitle).withText(share.shareContent)
					.withMedia(new UMImage(this, share.shareImgUrl))
					.withTargetUrl(share.shareLink).share();
			break;
		case 1:// 微信朋友圈
			new com.umeng.socialize.ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
					.withTitle(share.shareTitle).withText(share.shareContent)
					.withMedia(new UMImage(this, share.shareImgUrl))
					.withTargetUrl(share.shareLink).share();
			break;
		case 3:// qq
			new com.umeng.socialize.ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
					.withTitle(share.shareTitle).withText(share.shareContent)
					.withMedia(new UMImage(this, share.shareImgUrl))
					.withTargetUrl(share.shareLink).share();
			break;
		case 4:// qq空间
			new com.umeng.socialize.ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
					.withTitle(share.shareTitle).withText(share.shareContent)
					.withMedia(new UMImage(this, share.shareImgUrl))
					.withTargetUrl(share.shareLink).share();
			break;
		}
	}
	
    public void onResume() {
		super.onResume();
	}
    
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			finish();
			break;

		case R.id.layout_right:
			showShareDlg();
			break;
		}
	}
	
	/**

	 * 在调用第三方的Activity执行完返回调用自己的回调函数onActivityResult
	 */

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the platform app's result to the share SDK so it can call umShareListener after
		// the user returns.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
