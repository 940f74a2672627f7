/*
 * Shows an agreement page in a web view, chosen by the "Deal" string extra of the launching
 * intent. Every URL, whether the initial page or a followed link, goes through
 * AsyncHttpUtil.rewrite before loading. The back icon just finishes the activity.
 */
package com.alsanex.bang.user;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;

public class UserDealActivity extends BaseActivity implements
		View.OnClickListener {

	// 协议
	private ImageView userDealBack;
	String deal;

	private TextView deal_title;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_deal_activity_new);

		// This is null when the extra is missing. The comparisons below put the constant first, so
		// that case matches nothing and no page is loaded.
		this.deal = getIntent().getStringExtra("Deal");
		init();
	}

	public void init() {
		deal_title = (TextView) findViewById(R.id.deal_title);
		userDealBack = (ImageView) findViewById(R.id.user_deal_back);
		webview = (WebView) findViewById(R.id.webview);
		userDealBack.setOnClickListener(this);
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);

		// "registdeal" and "sysdeal_1" load the same agreement page and keep the layout's own
		// title. Only "sysdeal_2" changes the title, to privacy terms, and loads a different page.
		if ("registdeal".equals(deal)) {
			// 加载需要显示的网页
			webview.loadUrl(AsyncHttpUtil.rewrite("http://203.0.113.1:8180/FAQs/Agreement.html"));
		} else if ("sysdeal_1".equals(deal)) {
			// 加载需要显示的网页
			webview.loadUrl(AsyncHttpUtil.rewrite("http://203.0.113.1:8180/FAQs/Agreement.html"));

		} else if ("sysdeal_2".equals(deal)) {
			deal_title.setText("隐私条款");
			// 加载需要显示的网页
			webview.loadUrl(AsyncHttpUtil.rewrite("http://203.0.113.1:8180/Private/index.html"));
		}

		// 浏览器设置
		WebSettings wSet = webview.getSettings();
		wSet.setJavaScriptEnabled(true);
		// Loading the rewritten URL and returning true keeps link navigation inside this view and
		// makes followed links pass through the same rewrite.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(AsyncHttpUtil.rewrite(url));
				return true;
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_deal_back:
			this.finish();
			break;
		}

	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(AsyncHttpUtil.rewrite(url));// 加载需要显示的网页
			return true;
		}
	}

}
