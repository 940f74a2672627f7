/*
 * Activity that only runs the base onCreate, setting no layout or content of its own.
 */
package com.alsanex.mang.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 百度地图导航
 */
public class B01_BNavigationActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
