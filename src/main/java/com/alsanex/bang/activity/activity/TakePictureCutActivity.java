/*
 * Lets the user frame a photo for an avatar. It decodes the image named in the "path" extra and
 * rotates it upright. After layout it overlays a ClipView and fits the image to the clip box
 * through a Matrix, which touches then drag or pinch-zoom. Confirming crops the screen inside the
 * clip box, writes it as a JPEG, writes a compressed copy and uploads the first file. The upload
 * result arrives in onEvent, which updates the logged-in user's avatar URLs, deletes the temporary
 * files and returns to PersonalInfoActivity. Retake and Back delete the captured photo and return
 * there with an empty "bitmap" extra.
 */
package com.alsanex.bang.activity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.message.ClipView;
import com.alsanex.bang.activity.message.PictureUtil;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.tools.BitmapCompressor;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePictureCutActivity extends BaseActivity implements View.OnTouchListener,
		View.OnClickListener {

	/**
	 * Request code checked in onActivityResult for the camera intent started by takePhoto.
	 */
	private static final int REQUEST_TAKE_PHOTO = 4;
	private ImageView t_img;
	private String mPath = "TakePictureCutActivity";// 图片路径
	private ClipView clipview;
	private Bitmap bitmap;// 位图
	private String mCurrentPhotoPath;
	private RelativeLayout relativelayout_retake,relativelayout_userpicture;
	private String yasuoImage;
	File dir;
	File dirs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.takepicturecut_activity);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Subsampling makes the decoder return a reduced bitmap instead of the full stored
		// resolution.
		options.inSampleSize = 3;
		try {
			mPath = getIntent().getStringExtra("path");
			bitmap = BitmapFactory.decodeFile(mPath, options);
			// decodeFile returns null for a missing or unreadable path; rotation is then skipped
			// and the clip callback leaves the image view empty.
			if (bitmap != null) {
				int degree = Utils.readPictureDegree(mPath);
				bitmap = Utils.rotaingImageView(degree, bitmap);
			}
			initView();
			// View positions are only valid after layout, so the clip view is built on the first
			// global layout pass. Removing the listener first keeps later passes from adding
			// another ClipView.
			ViewTreeObserver observer = t_img.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					t_img.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
					initClipView(t_img.getTop());
				}
			});
		} catch (Exception e) {
		}
	}

	private void initView() {
		t_img = (ImageView) findViewById(R.id.t_img);
		relativelayout_retake = (RelativeLayout) findViewById(R.id.relativelayout_retake);//重拍
		relativelayout_userpicture = (RelativeLayout) findViewById(R.id.relativelayout_userpicture);//取决使用
		relativelayout_retake.setOnClickListener(this);
		relativelayout_userpicture.setOnClickListener(this);
		t_img.setOnTouchListener(this);
	}

	private void initClipView(int top) {
		clipview = new ClipView(this);
		// The image view's top is handed over as the top bar height and read back in the callback
		// to shift the image.
		clipview.setCustomTopBarHeight(top);
		clipview.addOnDrawCompleteListener(new ClipView.OnDrawListenerComplete() {

			// Runs once the clip view has drawn and its margins and size are known; removing the
			// listener applies the fit only once.
			public void onDrawCompelete() {
				clipview.removeOnDrawCompleteListener();
				int clipHeight = clipview.getClipHeight();
				int clipWidth = clipview.getClipWidth();
				// h and w are the clip box centre, e.g. top margin 200 and height 600 give h =
				// 500.
				int h = clipview.getClipTopMargin() + clipHeight / 2;
				int w = clipview.getClipLeftMargin() + clipWidth / 2;
				if (bitmap == null) {
					return;
				}
				int img_height = bitmap.getHeight();
				int img_width = bitmap.getWidth();
				float deletA = 0.0f;
				float deletB = 0.0f;
				deletB = clipWidth * 1.0f / img_width;

				// Landscape images are scaled so their height fills the box, others so their width
				// does. For a 600x600 box and a 1200x800 image, the factor is 600/800 = 0.75,
				// giving 900x600.
				if (img_width > img_height) {
					deletA = clipHeight * 1.0f / img_height;
				} else {
					deletA = deletB;
				}
				// Translating by centre minus half the scaled size centres the image on the box,
				// e.g. w = 360 and 900 px scaled width give x = -90. The top bar height is also
				// subtracted so y lands inside t_img's own coordinates.
				float deletX = (img_width * deletA) / 2;
				float deletY = clipview.getCustomTopBarHeight()
						+ (img_height * deletA) / 2;
				// setImageMatrix only takes effect with the MATRIX scale type.
				t_img.setScaleType(ImageView.ScaleType.MATRIX);
				
				// This is the same matrix that onTouch edits, so gestures continue from this fit.
				matrix.postScale(deletA, deletA);// 缩放
				matrix.postTranslate(w - deletX, h - deletY);// 平移
				t_img.setImageMatrix(matrix);
				t_img.setImageBitmap(bitmap);

			}
		});
		addContentView(clipview, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Deletes the captured photo if present and returns to PersonalInfoActivity. False is
		// returned for every key, so none is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (Constant.TPHOTOFILE != null && Constant.TPHOTOFILE.exists()) {
					Constant.TPHOTOFILE.delete();
				}
				Intent intent = new Intent(TakePictureCutActivity.this,PersonalInfoActivity.class);
				intent.putExtra("bitmap", "");
				TakePictureCutActivity.this.startActivity(intent);
				TakePictureCutActivity.this.finish();
			} catch (Exception e) {
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retake repeats the Back handling exactly.
		case R.id.relativelayout_retake:
			try {
				if (Constant.TPHOTOFILE != null && Constant.TPHOTOFILE.exists()) {
					Constant.TPHOTOFILE.delete();
				}
				Intent intent = new Intent(TakePictureCutActivity.this,PersonalInfoActivity.class);
				intent.putExtra("bitmap", "");
				TakePictureCutActivity.this.startActivity(intent);
				TakePictureCutActivity.this.finish();
			} catch (Exception e) {
			}
			break;
		case R.id.relativelayout_userpicture:
			// The dialog stays up until onEvent removes it, or until the write below fails.
			Utils.showProgressDialog(TakePictureCutActivity.this, "正在加载...", true, 0);
			//把剪切后的图片保存到相册
			Bitmap b = getBitmap();
	        // Also stores the path in yasuoImage, which the compression step reads as its source.
	        dir = yaSuoImage();
			// try-with-resources closes the stream on every path, and a false from compress
			// becomes an IOException so it takes the same early exit.
			try (FileOutputStream out = new FileOutputStream(dir)) {
				if (!b.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
					throw new IOException("compress failed");
				}
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
				Utils.removeProgressDialog();
				return;
			}
			
			dirs = NewyaSuoImage();
			
			// The compressed copy goes to dirs while the upload sends dir, the JPEG just written.
			BitmapCompressor.compressBmpToFile(yasuoImage, dirs);
			CommonAdapterAsync.uploadFile(Constant.uploadFileType,(byte)2,(byte)1,(byte)1,Constant.bangbangid,dir);
			
			break;
		default:
			break;
		}
	}

	private void takePhoto() {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			File f = createImageFile();
			// Stored before the camera starts so that Back, Retake and onEvent can delete it
			// later.
			Constant.TPHOTOFILE = f;
			takePictureIntent.putExtra("output", Uri.fromFile(f));
			startActivityForResult(takePictureIntent,
					REQUEST_TAKE_PHOTO);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	private File createImageFile() throws IOException {
		// Names have one-second resolution, so two photos in the same second share a name; new
		// File creates nothing on disk.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		String imageFileName = "T_bangbang_" + timeStamp + ".jpg";
		File image = new File(PictureUtil.getAlbumDir(),
				imageFileName);
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled capture does nothing. On success, the photo is added to the gallery and a
		// new instance of this activity crops it, while this one stays on the stack.
		if (requestCode == REQUEST_TAKE_PHOTO
				&& resultCode == RESULT_OK) {
			PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
			Intent intent = new Intent(this,
					TakePictureCutActivity.class);
			intent.putExtra("path", mCurrentPhotoPath);
			startActivity(intent);
		}
	}

	/**
	 * Set by the upload event and passed on by the later personal-info event.
	 */
	String avatarUrl;
	byte sex;
	@Override
	public void onEvent(MsgBean msb) {
		// dir, dirs and Constant.TPHOTOFILE are dereferenced without checks, so onClick must have
		// run and a photo must be recorded. Null data only removes the progress dialog.
		if(msb.getEventCode() == Constant.uploadFileType){//修改个人信息-修改头像
			if(msb.getData() != null){
				avatarUrl = (String)msb.getData();

				Intent intent = new Intent(TakePictureCutActivity.this,PersonalInfoActivity.class);
				intent.putExtra("bitmap", "");
				startActivity(intent);
				finish();
				
				// Clearing both image loader caches makes images, the avatar included, load again
				// instead of coming from cache.
				Instance.imageLoader.clearMemoryCache();
				Instance.imageLoader.clearDiscCache();
	    		
				if(dirs.exists()){
	    			dirs.delete();
	    		}
	    		if(dir.exists()){
	    			dir.delete();
	    		}
	    		
				if(Constant.TPHOTOFILE.exists()){
				    Constant.TPHOTOFILE.delete();
				}
				
	    		//更新slidemenu中的头像
				if(Constant.userLogin instanceof UserLogin){
					UserLogin u = (UserLogin)Constant.userLogin;
					
					u.setAvatar_high(avatarUrl);
					u.setAvatar_low(avatarUrl);
					
					Constant.userLogin = u;
				}else if(Constant.userLogin instanceof ThridPartyLogin){
					ThridPartyLogin u = (ThridPartyLogin)Constant.userLogin;
					
					u.setAvatar_high(avatarUrl);
					u.setAvatar_low(avatarUrl);
					
					Constant.userLogin = u;
				}
				
				Utils.removeProgressDialog();
			}else{
				Utils.removeProgressDialog();
			}
		}else if(msb.getEventCode() == Constant.updatePersonalInfoType){//更改个人信息
			if(msb.getData() != null){
				// The data is cast to Boolean. Only true navigates back with the uploaded URL as
				// the "bitmap" extra and deletes the files, and every branch removes the progress
				// dialog.
				Constant.isUpdataPersonalInfo = (Boolean) msb.getData();
				if(Constant.isUpdataPersonalInfo){
					
					Intent intent = new Intent(TakePictureCutActivity.this,PersonalInfoActivity.class);
					intent.putExtra("bitmap", avatarUrl);
					startActivity(intent);
					finish();
					
					if(dirs.exists()){
		    			dirs.delete();
		    		}
					if(dir.exists()){
						dir.delete();
					}
	    			
					if(Constant.TPHOTOFILE.exists()){
					    Constant.TPHOTOFILE.delete();
					}
					
					
					Utils.removeProgressDialog();
				}else{
					Utils.removeProgressDialog();
				}
			}else{
				Utils.removeProgressDialog();
			}
		}
	}
	
	private File yaSuoImage() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		String imageFileName = "SST_bangbang_" + timeStamp + ".jpg";
		File image = new File(PictureUtil.getAlbumDir(),
				imageFileName);
		yasuoImage = image.getAbsolutePath();
		return image;
	}
	
	private File NewyaSuoImage() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		String imageFileName = "SSST_bangbang_" + timeStamp + ".jpg";
		File image = new File(PictureUtil.getAlbumDir(),
				imageFileName);
		// Target for the compressed copy; unlike yaSuoImage, it records no path.
		return image;
	}
    
	
	@Override
	protected void onDestroy() {
		// An empty layout replaces the content before teardown.
		setContentView(R.layout.nulllayout);
		super.onDestroy();
	}

	
	private Matrix matrix = new Matrix();
	/**
	 * Snapshot taken at gesture start; each move rebuilds from it, so offset and scale are
	 * measured from the start rather than summed per event.
	 */
	private Matrix savedMatrix = new Matrix();

	// 不同状态的表示：
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/**
	 * Set by down events and cleared when any finger lifts.
	 */
	private int mode = NONE;

	// 定义第一个按下的点，两只接触点的重点，以及出事的距离
	private PointF start = new PointF();
	private PointF mid = new PointF();
	/**
	 * Finger distance when the pinch began, used as the zoom divisor.
	 */
	private float oldDist = 1f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		// 通过与运算保留最后八位 MotionEvent.ACTION_MASK = 255
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// One finger down starts a drag from the current matrix.
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);// 记录ImageView当前的移动位置
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture, and a finger still down does nothing until the next
		// down event.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Pinches starting within 10 px are ignored, which keeps the divisor from being tiny;
			// the mode stays DRAG.
			if (oldDist > 10f) {
				// 1. 有手指按在屏幕上
				// 2.有两个点按在屏幕上，EventA = ACTION_DOWN, ACTION_POINTER_DOWN =
				// EventB
				// 3.有非主要的手指放下
				savedMatrix.set(matrix);
				midPoint(mid, event);// 计算两个手指之间的中点
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				// 是一个手指拖动
				matrix.postTranslate(event.getX() - start.x, event.getY()
						- start.y);// 移动的距离
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// e.g. fingers going from 200 px to 300 px apart scale by 1.5 about the
					// starting midpoint.
					float scale = newDist / oldDist;// 得到缩放倍数 进行缩放
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;

		}
		// The matrix is applied on every event, even ones that left it unchanged.
		view.setImageMatrix(matrix);
		return true;
	}

	private float spacing(MotionEvent event) {
		// Distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; it is only meaningful
		// with two pointers down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private Bitmap getBitmap() {
		// 获取屏幕
		View dView = getWindow().getDecorView();
		// Cropping from the drawn window makes the result match the image's current drag and zoom.
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible frame's top serves as the status bar height, e.g. a clip top margin of 200
		// with a 48 px bar crops from y = 248. createBitmap throws if the box runs past the cached
		// bitmap.
		int statusBarHeight = frame.top;
		Bitmap finalBitmap = Bitmap.createBitmap(dView.getDrawingCache(),
				clipview.getClipLeftMargin(),
				clipview.getClipTopMargin() + statusBarHeight,
				clipview.getClipWidth(), clipview.getClipHeight());
		dView.destroyDrawingCache();
		return finalBitmap;
	}


}
