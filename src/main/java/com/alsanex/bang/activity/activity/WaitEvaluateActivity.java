/*
 * Shows a merchant's name, avatar and current star rate for one order, lets the user rate the
 * order with a star bar, submits that rating and reacts to the server's reply. onCreate reads the
 * merchant, order id and image URL from the launching intent's "pbundle" extra, binds the views,
 * starts the avatar download and draws the merchant's existing stars. Moving the rating bar stores
 * its integer progress, animates the matching star-count digit and toggles the confirm button.
 * surePingJia sends that progress with the order id through MineAdapterAsync, and onEvent handles
 * the answer. Leaving by the back area or the back key finishes the activity and posts a
 * "mineActivity" message on EventCache.bus.
 */
package com.alsanex.bang.activity.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.fragment.FragmentServiceUtils;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.OrderToRateBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.tools.Constant;

import java.io.InputStream;
import java.net.URL;

/**
 * The activity implements OnRatingBarChangeListener itself, but the rating bar is given the inner
 * RatingBarChangeListenerImpl, which holds the working logic.
 */
public class WaitEvaluateActivity extends BaseActivity implements View.OnClickListener,RatingBar.OnRatingBarChangeListener {

	private ImageView waitEvaluateTitleShare;//分享
	private Button waitEvaluateSureButton;//确定
	/**
	 * 评星
	 */
	private RatingBar waitEvaluateRatingbar;
	private Animation mAnimation = null;
	private LinearLayout linearlayoutPlusStar1 ,linearlayoutPlusStar2
			,linearlayoutPlusStar3,linearlayoutPlusStar4,linearlayoutPlusStar5;
	private ImageView wait_evaluate_star_plus;
	private ImageView wait_evaluate_starnumber1;
	private Handler mHandler;
	private boolean isRateService;
	private ShareDialogEvaluate dialogEvaluate1;
	private MerchantInfo merchantInfo;
	private ImageView  wait_evaluate_userimage;
	private TextView   wait_evaluate_userdescription;
	private String imgurl;
	private RelativeLayout    rel_img;
	/**
	 * The order being rated, read from the bundle in onCreate and sent with the rating in
	 * surePingJia.
	 */
	private long orderId;
	private byte rank;
	private boolean flag=false;
	/**
	 * Stays 0 until the rating bar first reports a change, and is sent unchanged by surePingJia.
	 */
	private int progress;
	/**
	 * Holds the five star images in left-to-right order; onCreate fills it before showSarts reads
	 * it.
	 */
	private ImageView img[] = new ImageView[5];
	private ImageView wait_evaluate_star1;
	private ImageView wait_evaluate_star2;
	private ImageView wait_evaluate_star3;
	private ImageView wait_evaluate_star4;
	private ImageView wait_evaluate_star5;
	private Handler bitmapHandler;
	private Bitmap    bitmap;
	private TextView  wait_evaluate_username;// 昵称
	private String bangbangid;
	private String nickname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置初始视图
		setContentView(R.layout.wait_evaluate_activity);
		LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
		 // API 19 and later get the immersive title layout; on older versions the title bar view
		 // is hidden instead.
		 if (Build.VERSION.SDK_INT >= 19) {
	            setImmerseLayout(findViewById(R.id.main_alltitle));
	            
	        }
	        else
	        {
	        	mine_layout_title.setVisibility(View.GONE);
	        }
		// merchantInfo may be null; the later branches then use the default avatar, an empty name
		// and no star drawing.
		Bundle bundle = getIntent().getBundleExtra("pbundle");
		merchantInfo = (MerchantInfo) bundle.getSerializable("merchantInfo");
		orderId = bundle.getLong("orderId");
		imgurl = bundle.getString("imgurl");
		// Created on the main thread in onCreate, so its UI changes run there. On message 1, if
		// isRateService is set, it shows dialogEvaluate1 and greys out and disables the confirm
		// button; otherwise it shows the failure toast.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					if (isRateService) {
						dialogEvaluate1.show();
						waitEvaluateSureButton.setTextColor(Color.WHITE);
						waitEvaluateSureButton.setBackgroundColor(Color.rgb(205,205,205));
						waitEvaluateSureButton.setEnabled(false);
					} else {
						Utils.toastMessage(getApplicationContext(),
								"评价失败，确保网络正常连接");
					}
					break;

				default:
					break;
				}
			}
		};
		
		wait_evaluate_star_plus=(ImageView) findViewById(R.id.wait_evaluate_star_plus);
		wait_evaluate_starnumber1=(ImageView) findViewById(R.id.wait_evaluate_starnumber1);
		waitEvaluateTitleShare = (ImageView) findViewById(R.id.wait_evaluate_title_share);
		waitEvaluateSureButton = (Button) findViewById(R.id.wait_evaluate_sure_button);
		waitEvaluateRatingbar = (RatingBar) findViewById(R.id.wait_evaluate_ratingbar);
		
		linearlayoutPlusStar1 = (LinearLayout) findViewById(R.id.linearlayout_plus_stars1);
		linearlayoutPlusStar2 = (LinearLayout) findViewById(R.id.linearlayout_plus_stars2);
		linearlayoutPlusStar3 = (LinearLayout) findViewById(R.id.linearlayout_plus_stars3);
		linearlayoutPlusStar4 = (LinearLayout) findViewById(R.id.linearlayout_plus_stars4);
		linearlayoutPlusStar5 = (LinearLayout) findViewById(R.id.linearlayout_plus_stars5);
		wait_evaluate_userimage = (ImageView) findViewById(R.id.wait_evaluate_userimage);
		wait_evaluate_userdescription = (TextView) findViewById(R.id.wait_evaluate_userdescription);
		if(merchantInfo!=null){
		Headimage(merchantInfo.getMerchant_img());//头像
		}else{
			wait_evaluate_userimage
			.setImageResource(R.drawable.default_useravatar);
		}
		rel_img = (RelativeLayout) findViewById(R.id.rel_img);
		rel_img.setOnClickListener(this);//返回
		if(merchantInfo!=null){
		wait_evaluate_userdescription.setText(merchantInfo.getMerchant_username());//商户名称
		}else{
			wait_evaluate_userdescription.setText("");//商户名称
		}
		waitEvaluateTitleShare.setOnClickListener(this);//分享
		//确定按钮默认不可点
		waitEvaluateSureButton.setClickable(false);
		//评星
		waitEvaluateRatingbar.setOnRatingBarChangeListener(new RatingBarChangeListenerImpl());
		// This one Animation instance is shared by every star-number animation below.
		mAnimation=AnimationUtils.loadAnimation(this ,R.anim.animation_wait_evaluate_star);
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
		
		// Draws the merchant's existing rate on the five images; with no merchant the layout's own
		// images stay as they are.
		if(merchantInfo!=null){
		FragmentServiceUtils.showSarts(merchantInfo.getMerchant_rate(),img);
		}
	}
	
	/**
	 * Loads the avatar off the main thread. The handler is created first, on the calling thread,
	 * so it exists before the worker posts to it, and the decoded bitmap is handed over through
	 * the bitmap field. The URL passes through AsyncHttpUtil.rewrite before it is opened.
	 */
	private void Headimage(final String imageUrl) {
		bitmapHandler = new Handler(){
    		public void handleMessage(android.os.Message msg) {
    			switch (msg.what) {
    				// 0x1022 is the only code the worker thread sends.
    				case 0x1022:
    					if (bitmap != null) {
    						wait_evaluate_userimage.setImageBitmap(bitmap);
    					}
    			}
    		};
    	};
    	new Thread(){
    		public void run() {
    			try {
    				URL url = new URL(AsyncHttpUtil.rewrite(imageUrl));
    				InputStream is = url.openStream();
    				bitmap = BitmapFactory .decodeStream(is);
    				is.close();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			// This is posted even when the download or decode fails. The image view then gets
    			// the bitmap the field holds; a null one leaves the default avatar.
    			bitmapHandler.sendEmptyMessage(0x1022);
    		}
    	}.start();
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 将菜单项添加到操作栏
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// 处理操作栏按钮点击。
		int id = item.getItemId();
		// The settings item is consumed without any action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// 当activity可见时回调该方法
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// 确定评价接口
	public void surePingJia(View v) {
		// Only sends the request. The outcome arrives later in onEvent, matched by the same
		// Constant.rateServiceType code, and progress is whatever integer the rating bar last
		// reported.
		MineAdapterAsync.rateService(Constant.rateServiceType, orderId, progress);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Back area: finish, then post "mineActivity" on EventCache.bus; onKeyDown repeats this
		// sequence for the back key.
		case R.id.rel_img:
			finish();
			MsgBean mb = new MsgBean();
			mb.setMsg("mineActivity");
			EventCache.bus.post(mb);
			break;

		case R.id.wait_evaluate_title_share:// 分享

			// A new dialog is built on each tap, anchored to the bottom of the window and
			// dismissed by a touch outside it.
			ShareDialogEvaluate dialogEvaluate = new ShareDialogEvaluate(this,
					R.style.dialogWaitEvaluate);
			dialogEvaluate.setCanceledOnTouchOutside(true);
			dialogEvaluate.getWindow().setGravity(Gravity.BOTTOM);
			dialogEvaluate.show();
			break;

		}
	}


		/**
		 * The view is made visible, animated, and set invisible straight away. A ViewGroup still
		 * draws a child while its animation runs, so the view appears only for the animation's
		 * length.
		 */
		public void playStarAnimation(View view ){
		view.setVisibility(View.VISIBLE);
		view.startAnimation(mAnimation);
		view.setVisibility(View.INVISIBLE);
		}
		/**
		 * For count 1 to 5, sets the matching digit image on wait_evaluate_starnumber1 and plays
		 * the shared animation on view, as playStarAnimation does. Any other count, such as 0,
		 * changes nothing, so the previous digit stays. For example, count 3 picks
		 * img_wait_evaluate_starnumber3 and animates linearlayoutPlusStar1.
		 */
		public void showStarNumber(View view ,int count){
			
			switch(count)
			{
			case 1:
				wait_evaluate_starnumber1.setImageResource(R.drawable.img_wait_evaluate_starnumber1);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(mAnimation);
				view.setVisibility(View.INVISIBLE);
				break;
			case 2:
				wait_evaluate_starnumber1.setImageResource(R.drawable.img_wait_evaluate_starnumber2);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(mAnimation);
				view.setVisibility(View.INVISIBLE);
				break;
			case 3:
				wait_evaluate_starnumber1.setImageResource(R.drawable.img_wait_evaluate_starnumber3);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(mAnimation);
				view.setVisibility(View.INVISIBLE);
			break;
			case 4:
				wait_evaluate_starnumber1.setImageResource(R.drawable.img_wait_evaluate_starnumber4);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(mAnimation);
				view.setVisibility(View.INVISIBLE);
			break;
			case 5:
				wait_evaluate_starnumber1.setImageResource(R.drawable.img_wait_evaluate_starnumber5);
				view.setVisibility(View.VISIBLE);
				view.startAnimation(mAnimation);
				view.setVisibility(View.INVISIBLE);
			break;
			}
		}
	 
	/**
	 * 自定义监听评星
	 */
	private class RatingBarChangeListenerImpl implements RatingBar.OnRatingBarChangeListener {
		
		/**
		 * This listener is registered on the rating bar in onCreate and runs on every change,
		 * whether the user or code made it.
		 */
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			
			 // The integer progress, not the float rating, is what surePingJia sends and what showStarNumber
			 // switches on. A progress of 0 keeps the confirm button unclickable.
			 progress =  ratingBar.getProgress();
			showStarNumber(linearlayoutPlusStar1,progress);
			
			// Progress 0 restores the unclickable state with the user_reg_button3 background. Any
			// positive value, e.g. 4, makes the button clickable with the
			// mine_receive_authcode_yes background.
			if (progress==0) {
				waitEvaluateSureButton.setClickable(false);
				waitEvaluateSureButton.setBackgroundResource(R.drawable.user_reg_button3);
				
			} else {
				waitEvaluateSureButton.setClickable(true);
				waitEvaluateSureButton.setBackgroundResource(R.drawable.mine_receive_authcode_yes);
			}
		}

	}

	/**
	 * Empty: the rating bar is registered with RatingBarChangeListenerImpl, not with this
	 * activity.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		
	}

	
	/**
	 * 确定评价网络请求回调
	 * 
	 * @param msb
	 */
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Only replies to the rating request are handled, and other event codes are ignored.
		// errCode 0 finishes the activity and posts "pingjiamineActivity". A non-zero code shows
		// the network-failure toast, and null data shows the server-busy toast.
		if (msb.getEventCode() == Constant.rateServiceType) {
			if (msb.getData() != null) {
				OrderToRateBean bean = (OrderToRateBean) msb.getData();
				int code = bean.getErrCode();
				if (code == 0) {
					finish();
					MsgBean mb = new MsgBean();
					mb.setMsg("pingjiamineActivity");
					EventCache.bus.post(mb);
				} else {
					Utils.toastMessage(getApplicationContext(), "评价失败，确保网络正常连接");
				}
			} else {
				Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back event (repeat count 0) is handled here, and returning true keeps the
		// default back handling from also running. Held-key repeats and other keys go to the
		// superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			MsgBean mb = new MsgBean();
			mb.setMsg("mineActivity");
			EventCache.bus.post(mb);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
