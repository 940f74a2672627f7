/*
 * Lets the user stamp a photo with draggable time, location and voice tags, then uploads the
 * result as a chat image. onCreate loads the photo from the path in the "BnagImagePath" extra,
 * rotates it upright and deletes the source file. Clicking an add icon shows its tag and clicking
 * a tag's remove icon hides it again; count3, count4 and count5 record which state each tag is in.
 * The OK button hides all icons, screenshots the photo area to a new JPEG and starts the upload.
 * onEvent then returns the server path and the local path to the caller and closes the screen.
 */
package com.alsanex.bang.activity.activity.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.message.PictureUtil;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间、位置、语音标签 <br/> 
 * 
 * 
 */
public class PhotoWatherMarkActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{
	
	/**
	 * Its initial value is only a placeholder; onCreate replaces it with the intent extra before
	 * any decoding.
	 */
	private String mPath ="PhotoWatherMarkActivity";
	
	/**
	 *  调用app的照相机返回onActivityResult时传过来值
	 */
	private static final int RESULTCODE_TAKEPHOTOT_BACK = 3;
	
	/**
	 * Holds the downsampled, rotated photo shown in imageView2; the saved file is a screenshot of
	 * the screen, not this bitmap.
	 */
	private Bitmap bitmap;
	private TextView textView2,textView3;
	private ImageView imageView2,imgloca;
	//拖动的时间、语音、位置图标
	private RelativeLayout relativelayout_deleted,relativelayout_ok;
	private RelativeLayout relativelayout_myspeak,relativelayout_location,relativelayout_time;
	//拖动的时间、语音、位置标签
	private ImageView imgtime,imageView3,imageView4,imageView5,imgspeak;
	//触摸后的坐标
	float x_down ;
	float y_down;
	//拖动标签时按下点相对标签的偏移
	int timeTagOffset[] = { 0, 0 };
	/**
	 * Each array stores, for one tag, the finger's offset inside the tag at ACTION_DOWN, so
	 * ACTION_MOVE keeps that point under the finger.
	 */
	int locationTagOffset[] = { 0, 0 };
	int speakTagOffset[] = { 0, 0 };
	//保存图片
	File dir,files;
	/**
	 * localurl is set just before the upload starts and is returned as the "local" extra in
	 * onEvent.
	 */
	String localurl,strName;
	//图片上获取系统当前时间
	String timeStamp;
	Matrix matrix1 = new Matrix();
	//控制时间、语音、位置标签的显示和隐藏
	private int count3=0,count4=0,count5=0;
	private RelativeLayout photorelativelayout;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		 setContentView(R.layout.photowathermarker_activity);
		 //显示时间、位置、语音标签
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		//获取系统当前时间
		 timeStamp = sdf.format(new Date());
		 // If the extra is missing, mPath becomes null and decodeFile returns no bitmap.
		 mPath = this.getIntent().getStringExtra("BnagImagePath");
		 initView();
		 // inSampleSize 3 decodes one pixel in three per side, so a 3000x4000 photo loads as about
		 // 1000x1333, which cuts memory about ninefold.
		 BitmapFactory.Options options = new BitmapFactory.Options();
		 //全局拉圧缩小的倍数，数值越大，图片越模糊，数值越小，图片越清晰， 
	       options.inSampleSize = 3;
	       options.inPurgeable = true;
	       options.inJustDecodeBounds = false;  
		bitmap = BitmapFactory.decodeFile(mPath,options);
		// The EXIF rotation angle is read from the file before it is deleted below, because it
		// cannot be read once the file is gone.
		int degree=Utils.readPictureDegree(mPath);
		bitmap=Utils.rotaingImageView(degree, bitmap);
		// The source file is removed once it is decoded, so the in-memory bitmap is the only copy
		// left of the original photo.
		File f = new File(mPath);
		if (f.exists()) {
			f.delete();
		}
		imageView2.setImageBitmap(bitmap);
	}
	 private void initView() {
			imageView2 = (ImageView) findViewById(R.id.imageView2);
			relativelayout_deleted = (RelativeLayout)findViewById(R.id.relativelayout_deleted);
			relativelayout_ok = (RelativeLayout)findViewById(R.id.relativelayout_ok);
			imageView3 = (ImageView)findViewById(R.id.imageView3);
			imageView4 = (ImageView) findViewById(R.id.imageView4);
			imageView5 = (ImageView) findViewById(R.id.imageView5);
			photorelativelayout =(RelativeLayout)findViewById(R.id.photorelativelayout);
			textView3= (TextView) findViewById(R.id.textView3);
			textView2 = (TextView) findViewById(R.id.textView2);
			imageView3.setOnClickListener(this);
			imageView4.setOnClickListener(this);
			imageView5.setOnClickListener(this);
			relativelayout_myspeak = (RelativeLayout) findViewById(R.id.relativelayout_myspeak);
			relativelayout_location = (RelativeLayout) findViewById(R.id.relativelayout_location);
			relativelayout_time = (RelativeLayout) findViewById(R.id.relativelayout_time);
			relativelayout_deleted.setOnClickListener(this);
			relativelayout_ok.setOnClickListener(this);
			relativelayout_myspeak.setOnTouchListener(this);
			relativelayout_location.setOnTouchListener(this);
			relativelayout_time.setOnTouchListener(this);
			
			imgtime =(ImageView) findViewById(R.id.imgtime);
			imgloca =(ImageView) findViewById(R.id.imgloca);
			imgspeak = (ImageView) findViewById(R.id.imgspeak);
			
			imgtime.setOnClickListener(this);
			imgloca.setOnClickListener(this);
			imgspeak.setOnClickListener(this);
		}

	/** Shows or hides, for each tag, whichever of its add or remove icon belongs to its state. */
	private void tagIcons(int visibility) {
		// A count of 0 means the tag is hidden and its add icon is the one on screen; 1 means the
		// tag is shown, so its remove icon is toggled instead.
		if(count3==0){
			imageView3.setVisibility(visibility);
		}else{
			imgtime.setVisibility(visibility);
		}
		if(count4==0){
			imageView4.setVisibility(visibility);
		}else{
			imgloca.setVisibility(visibility);
		}
		if(count5==0){
			imageView5.setVisibility(visibility);
		}else{
			imgspeak.setVisibility(visibility);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativelayout_deleted:
			this.finish();
			break;
		case R.id.relativelayout_ok:
			// The icons are hidden before the screenshot so they do not appear in the saved image.
			tagIcons(View.GONE);
			try {
				// Creates the target file first so its absolute path can be handed to both the
				// gallery scan and savePic.
				dir = UtilsMedia.createImageFile("s_bang_img");
				strName = dir.getAbsolutePath();
				PictureUtil.galleryAddPic(PhotoWatherMarkActivity.this, strName);
				// savePic deletes the file when compression fails, so the exists check below turns
				// a failed save into an IOException.
				savePic(takeScreenShot(PhotoWatherMarkActivity.this), strName);
				if(!dir.exists()){
					throw new IOException("screenshot not saved");
				}
				localurl = dir.getPath();
				Utils.showProgressDialog(this, "正在加载..",true,0);
				// The upload result arrives later through onEvent, which removes the progress
				// dialog shown here.
				ChatAdapterAsync.chatUploadFile(Constant.chatUploadFileType, dir);
			} catch (IOException e) {
				e.printStackTrace();
				// On failure the icons come back so the user can retry; on success they stay
				// hidden until the screen closes.
				tagIcons(View.VISIBLE);
			}
			break;
		case R.id.imageView3:
			// Marks the time tag as shown and fills it with the timestamp formatted once in
			// onCreate, not the time of the click.
			count3 = 1;
			imageView3.setVisibility(View.GONE);
			textView3.setText(timeStamp);
			relativelayout_time.setVisibility(View.VISIBLE);
			break;
		case R.id.imgtime:
			count3 =0;
			relativelayout_time.setVisibility(View.GONE);
			imageView3.setVisibility(View.VISIBLE);
			break;
		case R.id.imageView4:
			// count4 becomes 1 even when no location is known, so tagIcons then toggles imgloca
			// rather than the add icon.
			count4 = 1;
			imageView4.setVisibility(View.GONE);
			if(Constant.MYLOCATIONPOSITION.equals("")){
				relativelayout_location.setVisibility(View.GONE);
			}else{
				textView2.setText(Constant.MYLOCATIONPOSITION);
				relativelayout_location.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.imgloca:
			count4 = 0;
			relativelayout_location.setVisibility(View.GONE);
			imageView4.setVisibility(View.VISIBLE);
			break;
		case R.id.imageView5:
			count5 = 1;
			imageView5.setVisibility(View.GONE);
			relativelayout_myspeak.setVisibility(View.VISIBLE);
			break;
		case R.id.imgspeak:
			count5 = 0;
			relativelayout_myspeak.setVisibility(View.GONE);
			imageView5.setVisibility(View.VISIBLE);
			break;
			default:
			break;
		}
	
			
		
		
	}
	 public Bitmap takeScreenShot(Activity activity) {  
	        // Builds the drawing cache of the whole window, so the tag views that the user dragged
	        // are part of the captured pixels.
	        View view = activity.getWindow().getDecorView();  
	        view.setDrawingCacheEnabled(true);
	        view.buildDrawingCache();  
	        Bitmap b1 = view.getDrawingCache();    
	        // The crop starts at a y offset equal to photorelativelayout's height and has
	        // imageView2's size; with a height of 120 and an image of 1080x1500 it keeps rows 120
	        // to 1619.
	        int ss =photorelativelayout.getHeight();
	        int w = imageView2.getWidth();
	        int h = imageView2.getHeight();
	        Bitmap b = Bitmap.createBitmap(b1, 0, ss, w, h);  
	        // The crop is made by createBitmap before the cache is destroyed, so the returned
	        // bitmap does not depend on the cache.
	        view.destroyDrawingCache();  
	        return b;  
	    } 
	/**
     * 保存图片
     * @param b
     * @param strFileName
     */
    public void savePic(Bitmap b,String strFileName){
        // Writes JPEG at quality 100. On failure the file is deleted, so the caller does not
        // upload it.
        FileOutputStream fos = null;
        boolean saved = false;
        try {
          fos = new FileOutputStream(strFileName);
          if(null != fos){
            boolean ok = b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // saved is set only after flush and close succeed and only when compress reported
            // success, so any exception leaves it false.
            saved = ok;
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
        if(!saved){
          new File(strFileName).delete();
        }
    }
    /**
	 * 获取返回的值
	 */
	@Override
	public void onEvent(MsgBean msb) {
		// Only the chat upload result is handled; events with any other code are ignored.
		if(msb.getEventCode() == Constant.chatUploadFileType){
			Utils.removeProgressDialog();
			// The uploaded file's server path goes out as "bandleStr" and the local file path as
			// "local".
			String path = msb.getData().toString();
			Intent intent=new Intent();
			Bundle b=new Bundle();
			b.putString("bandleStr", path);
			b.putString("local", localurl);
			intent.putExtras(b);
			// RESULTCODE_TAKEPHOTOT_BACK, which is 3, is passed as the result code rather than
			// RESULT_OK, so the caller must check for 3.
			setResult(RESULTCODE_TAKEPHOTOT_BACK,intent);
			this.finish();
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 // The three blocks below differ only in which offset array they use, so each tag keeps
		 // its own grab point.
		 if(v.getId()==R.id.relativelayout_time){
			 int eventAction = event.getAction();
		     int x = (int) event.getRawX();
		     int y = (int) event.getRawY();
		         switch (eventAction) {
		             case MotionEvent.ACTION_DOWN: // 按下
		            	 // The x offset is the touch position inside the view, while the y offset
		            	 // is the raw y minus the view's top; touching down at raw y 500 on a tag
		            	 // whose top is 400 stores 100.
		            	 timeTagOffset[0] = (int) event.getX();  
	                     timeTagOffset[1] = y - v.getTop();
	                      break;
		             case MotionEvent.ACTION_MOVE: // 移动
		                // Continuing that case, a move to raw y 650 lays the tag out with its top
		                // at 550, and its width and height stay the same.
		                v.layout(x - timeTagOffset[0], y - timeTagOffset[1], x - timeTagOffset[0] + v.getWidth(),
		                             y - timeTagOffset[1] + v.getHeight());
		                 v.postInvalidate(); 
		                 break;
		         }
		 }
		 if(v.getId()==R.id.relativelayout_location){
			 int eventAction = event.getAction();
		     int x = (int) event.getRawX();
		     int y = (int) event.getRawY();
		         switch (eventAction) {
		             case MotionEvent.ACTION_DOWN: // 按下
		            	 locationTagOffset[0] = (int) event.getX();  
	                     locationTagOffset[1] = y - v.getTop();
	                      break;
		             case MotionEvent.ACTION_MOVE: // 移动
		                v.layout(x - locationTagOffset[0], y - locationTagOffset[1], x - locationTagOffset[0] + v.getWidth(),
		                             y - locationTagOffset[1] + v.getHeight());
		                 v.postInvalidate(); 
		                 break;
		         }
		 }
		 if(v.getId()==R.id.relativelayout_myspeak){
			 int eventAction = event.getAction();
		     int x = (int) event.getRawX();
		     int y = (int) event.getRawY();
		         switch (eventAction) {
		             case MotionEvent.ACTION_DOWN: // 按下
		            	 speakTagOffset[0] = (int) event.getX();  
	                     speakTagOffset[1] = y - v.getTop();
	                      break;
		             case MotionEvent.ACTION_MOVE: // 移动
		                v.layout(x - speakTagOffset[0], y - speakTagOffset[1], x - speakTagOffset[0] + v.getWidth(),
		                             y - speakTagOffset[1] + v.getHeight());
		                 v.postInvalidate(); 
		                 break;
		         }
		 }
		// Returns true for every event on every view, so the gesture is consumed and later move
		// events keep arriving.
		return true;
	}
}
