/*
 * Splash screen: shows the splash layout, and on every resume records the screen's smaller edge
 * through AppUtils.setScWidth, then opens A00_GuideActivity and finishes. Analytics page start and
 * end bracket onResume and onPause under mPageName.
 */
package com.alsanex.mang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsanex.R;
import com.alsanex.mang.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * App启动界面
 */
public class A00_StartActivity extends Activity {
	private Context context  ;

	private final String mPageName = "启动页面";  // umeng

	View startView;
		
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		
		startView=View.inflate(this, R.layout.a00_splash, null);
		
		setContentView(startView);
		// 友盟的模式
		MobclickAgent.setDebugMode( true );
		// Automatic activity tracking is off, so this page is reported manually with onPageStart
		// and onPageEnd.
		MobclickAgent.openActivityDurationTrack(false);
		context  = this;
	}
    
    public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
		// Redirects as soon as the screen resumes, so the splash shows only until the guide screen
		// starts.
		redirectto();
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}
    
    @Override
	protected void onDestroy() {
    	// Drops the background drawable before destruction so its bitmap can be freed.
    	startView.setBackgroundResource(0);
		System.gc();
		super.onDestroy();
	}
    
	private void redirectto(){

		updateScWidth();
		
		Intent intent = new Intent(context, A00_GuideActivity.class);
    	startActivity(intent);
    	finish();
	}
	
	public void updateScWidth(){
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Using the smaller edge gives the same value in either orientation; for example,
		// 1080x1920 and 1920x1080 both give 1080.
		int mSmallerEdge = Math.min(screenWidth, screenHeight);
		
		// A zero size, such as an unmeasured display, skips the update and keeps the previously
		// stored width.
		if(mSmallerEdge>0){
			AppUtils.setScWidth(this, mSmallerEdge);
		}
	}
}
