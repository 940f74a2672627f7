/*
 * Shows the rating given to an order: onCreate reads a GetOrderRate from the intent extra
 * "rateActivity", and initView binds two rows of five star images, starts the merchant avatar
 * download, shows the merchant name, draws the merchant's rating into the first row through
 * FragmentServiceUtils.showSarts and the user's own score into the second. Headimage downloads the
 * avatar into the bitmap field on a worker thread, then messages a handler on the calling thread,
 * which sets the image. The share icon opens ShareDialogEvaluate at a fixed offset and the rel_img
 * row finishes the activity.
 */
package com.alsanex.bang.activity.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.fragment.FragmentServiceUtils;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderRate;

import java.io.InputStream;
import java.net.URL;

public class LookEvaluateActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView wait_evaluate_title_share, wait_evaluate_userimage,wait_evaluate_star1,wait_evaluate_star2,wait_evaluate_star3,wait_evaluate_star4,wait_evaluate_star5;
	private ImageView wait_evaluate_star11,wait_evaluate_star22,wait_evaluate_star33,wait_evaluate_star44,wait_evaluate_star55;
	private TextView wait_evaluate_userdescription;//头像说明
	private GetOrderRate getOrderRate;
	private RelativeLayout rel_img;
	/**
	 * img holds the merchant's rating stars for showSarts; imgs holds the user's own score, drawn
	 * in initView.
	 */
	private ImageView img[] = new ImageView[5];//评论星星
	private ImageView imgs[] = new ImageView[5];//打分评论星星
	/**
	 * Written by the download thread and read by bitmapHandler once that thread's message arrives;
	 * it stays null if the download or decode fails.
	 */
	private Bitmap bitmap;
	private Handler bitmapHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.look_evaluate_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			super.setImmerseLayout(findViewById(R.id.main_alltitle));
		}else{//低于4.4不用沉浸布局
			mine_layout_title.setVisibility(View.GONE);
		}
		// The caller must supply a GetOrderRate under this key; initView uses it without a null
		// check.
		getOrderRate=(GetOrderRate) getIntent().getExtras().getSerializable("rateActivity");
		initView();
	}

	public void initView() {
		rel_img=(RelativeLayout) findViewById(R.id.rel_img);
		wait_evaluate_title_share = (ImageView) findViewById(R.id.wait_evaluate_title_share);//分享评论
		wait_evaluate_userimage = (ImageView) findViewById(R.id.wait_evaluate_userimage);//获取用户的头像
		wait_evaluate_userdescription=(TextView) findViewById(R.id.wait_evaluate_userdescription);//获取用户的头像说明
		rel_img.setOnClickListener(this);
		wait_evaluate_title_share.setOnClickListener(this);
		
		wait_evaluate_star1 = (ImageView) findViewById(R.id.wait_evaluate_star1);
		wait_evaluate_star2 = (ImageView) findViewById(R.id.wait_evaluate_star2);
		wait_evaluate_star3 = (ImageView) findViewById(R.id.wait_evaluate_star3);
		wait_evaluate_star4 = (ImageView) findViewById(R.id.wait_evaluate_star4);
		wait_evaluate_star5 = (ImageView) findViewById(R.id.wait_evaluate_star5);
		img[0] = wait_evaluate_star1;
		img[1] = wait_evaluate_star2;
		img[2] = wait_evaluate_star3;
		img[3] = wait_evaluate_star4;
		img[4] = wait_evaluate_star5;
		
		wait_evaluate_star11 = (ImageView) findViewById(R.id.wait_evaluate_star11);
		wait_evaluate_star22 = (ImageView) findViewById(R.id.wait_evaluate_star22);
		wait_evaluate_star33 = (ImageView) findViewById(R.id.wait_evaluate_star33);
		wait_evaluate_star44 = (ImageView) findViewById(R.id.wait_evaluate_star44);
		wait_evaluate_star55 = (ImageView) findViewById(R.id.wait_evaluate_star55);
		imgs[0] = wait_evaluate_star11;
		imgs[1] = wait_evaluate_star22;
		imgs[2] = wait_evaluate_star33;
		imgs[3] = wait_evaluate_star44;
		imgs[4] = wait_evaluate_star55;
		
		// Returns at once; the avatar appears later, when the download thread's message is
		// handled.
		Headimage(getOrderRate.getMerchant_img());//获取用户的头像
		
		wait_evaluate_userdescription.setText(getOrderRate.getMerchant_name()); //用户头像名称
		FragmentServiceUtils.showSarts(getOrderRate.getMerchant_rate(), img);//评价星星

		//获取打分的星星
		int rank=getOrderRate.getRate();
		// getRate must be 0 to 5: for rank 3, stars 0 to 2 get star1 and 3 to 4 get star2, while a
		// value above 5 or below 0 indexes outside imgs.
		if (rank==0) {
			imgs[0].setImageResource(R.drawable.img_wait_evaluate_rating_star2);
			imgs[1].setImageResource(R.drawable.img_wait_evaluate_rating_star2);
			imgs[2].setImageResource(R.drawable.img_wait_evaluate_rating_star2);
			imgs[3].setImageResource(R.drawable.img_wait_evaluate_rating_star2);
			imgs[4].setImageResource(R.drawable.img_wait_evaluate_rating_star2);
			
		}else {
			for (int j = 0; j < rank; j++) {
				imgs[j].setImageResource(R.drawable.img_wait_evaluate_rating_star1);
			}
			for (int q = rank; q < 5; q++) {
				imgs[q].setImageResource(R.drawable.img_wait_evaluate_rating_star2);
			}
		}
		
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wait_evaluate_title_share://分享评论
			ShareDialogEvaluate dialogEvaluate=new ShareDialogEvaluate(this, R.style.dialogWaitEvaluate);
			dialogEvaluate.setCanceledOnTouchOutside(true);
			Window win=dialogEvaluate.getWindow();
			// A fresh LayoutParams replaces the dialog window's attributes, so every field other
			// than x and y takes that class's defaults.
			WindowManager.LayoutParams params=new WindowManager.LayoutParams();
			params.x=0;
			params.y=365;
			win.setAttributes(params);
			dialogEvaluate.show();
			break;
		case R.id.rel_img:
			finish();
			break;
		}
	}

	// 获取头像
	
	private void Headimage(final String  imageUrl){
		// The no-argument Handler binds to the looper of the thread calling Headimage, here the UI
		// thread from initView, so handleMessage may update the view.
		bitmapHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				
				switch(msg.what){
				// The download thread sends 0x1022, which equals 4130, so this case runs after
				// each download attempt.
				case 4130:
					if (bitmap != null) {
						wait_evaluate_userimage.setImageBitmap(bitmap);
					}
					break;
				default:break;
					
				}
				
			}
		};
		// The download runs off the UI thread because Android rejects network access on the main
		// thread.
		new Thread(){
			@Override
			public void run() {
				try {
					URL url = new URL(AsyncHttpUtil.rewrite(imageUrl));
					InputStream is = url.openStream();
					// decodeStream returns null for data it cannot decode, and the avatar then
					// keeps the default image.
					bitmap=BitmapFactory.decodeStream(is);
					is.close();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent even when the download throws; a null bitmap leaves the default avatar.
				bitmapHandler.sendEmptyMessage(0x1022);
			};
			
		}.start();

	}
	
}
