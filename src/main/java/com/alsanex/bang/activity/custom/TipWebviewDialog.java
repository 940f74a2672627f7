/*
 * Shows a full-screen popup holding a WebView that loads a fixed help page through
 * AsyncHttpUtil.rewrite with JavaScript enabled. A custom WebViewClient routes every navigation
 * through the same rewrite and loads it in this view, so links stay inside the popup. The back
 * image only dismisses the popup. The page starts loading in the constructor, before the popup is
 * shown.
 */
package com.alsanex.bang.activity.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;

@SuppressLint("InflateParams")
public class TipWebviewDialog extends PopupWindow implements View.OnClickListener {
	private View mMenuView;
	private ImageView user_deal_back;
	private Context context;
	private View dialogView;
	private Window dialogWindow;
	private WindowManager.LayoutParams lp;
	boolean flag;
	String tag;
	private WebView webview;
	/**
	 * Always passed through AsyncHttpUtil.rewrite before loading.
	 */
	String url = "http://203.0.113.10:8180/FAQs/Service.html";

	public TipWebviewDialog(Context context) {
		super();
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.tip_webview, null);
		this.setContentView(mMenuView);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.dialogWaitEvaluate);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		user_deal_back = (ImageView) mMenuView.findViewById(R.id.user_deal_back);
		user_deal_back.setOnClickListener(this);
		webview = ((WebView) mMenuView.findViewById(R.id.webview));
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(AsyncHttpUtil.rewrite(url));
		WebSettings wSet = webview.getSettings();
		wSet.setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {// 当要打开的url是另一个url时
				// Here url is the clicked link, shadowing the field; after rewriting it is loaded
				// into the same view rather than left to the default handling.
				view.loadUrl(AsyncHttpUtil.rewrite(url));// 设置要打开的位置
				return true;// 表示当前webview可以处理打开新网址,然后执行
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_deal_back:
			dismiss();
			break;
		default:
			break;
		}
	}

}
