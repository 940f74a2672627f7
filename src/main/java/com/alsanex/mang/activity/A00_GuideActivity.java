package com.alsanex.mang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsanex.MainActivity;

/**
 * 引导页: the start screen hands over here, and it forwards to the home screen.
 */
public class A00_GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
