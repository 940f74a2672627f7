/*
 * Test screen that attaches a PhotoViewAttacher to a single ImageView and shows a toast whenever a
 * tap lands on the photo.
 */
package com.alsanex.bang.activity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alsanex.R;
import com.alsanex.bang.activity.custom.photoview.PhotoViewAttacher;
import com.alsanex.bang.tools.Utils;

public class TextActivity extends Activity {
	private ImageView photoView1;
	private PhotoViewAttacher pAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);
		
		photoView1 = (ImageView) findViewById(R.id.photoView1);
		pAttacher=new PhotoViewAttacher(photoView1);
		// The tap listener is registered on the attacher rather than the ImageView, so taps reach
		// it through PhotoViewAttacher's handling.
		pAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			
			@Override
			public void onPhotoTap(View view, float x, float y) {
				Utils.toastMessage(getApplicationContext(), "点击了该图片 单击效果");
			}
		});
	}

}
