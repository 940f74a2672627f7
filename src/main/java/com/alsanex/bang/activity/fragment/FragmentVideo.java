/*
 * A fragment whose buttons launch other screens: QR scanning, money, adding contacts by phone
 * contacts, group and personal red packets, video recording, and taking a photo. Taking a photo
 * first creates a file and remembers its path. The camera writes into that file, the image is
 * added to the gallery, and it is then handed to a watermark screen. Results from the watermark
 * and video screens come back through onActivityResult and are shown as toast messages.
 */
package com.alsanex.bang.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.media.PhotoWatherMarkActivity;
import com.alsanex.bang.activity.activity.media.SendVideoRecorderVideoActivity;
import com.alsanex.bang.activity.activity.media.UtilsMedia;
import com.alsanex.bang.activity.chat.bean.ChatAddByContactActivity2;
import com.alsanex.bang.activity.chat.bean.ChatSendGroupBonu;
import com.alsanex.bang.activity.chat.bean.ChatSendPersonalBonu;
import com.alsanex.bang.activity.message.PictureUtil;
import com.alsanex.bang.activity.money.MineMoneyActivity;
import com.alsanex.bang.activity.qrcode.qrcodeactivity.MipcaActivityCapture;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.io.IOException;

public class FragmentVideo extends Fragment  {
	
	private Button button1;
	private Button button2;
	private View rootView;
	private Button button3;
	private Button button4;
	private Button button5;
	private Button button7;
	private Button button8;
	/**
	 * Set by takePhoto before the camera starts, and read back when the camera result arrives.
	 */
	private String mCurrentPhotoPath;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	private static final int REQUEST_TAKE_PHOTO = 1;
	private static final int REQUEST_TAKE_PHOTOBACK = 2;
	private static final int RESULTCODE_TAKEPHOTOT_BACK = 3;
	protected static final int REQUEST_VADIOBACK = 4;
	protected static final int RESULTCODE_VIDEOBACK = 5;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	LayoutInflater inflater;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater=inflater;
		// The inflated view is kept and reused, so the layout is inflated and its listeners are
		// attached only once per fragment instance.
		if (rootView == null) {
	               rootView = inflater.inflate(
	                           R.layout.fragment_video, container, false);
	               initView();
	        }
	 return rootView;       
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera has already written to the file at mCurrentPhotoPath, so that same path goes
		// to the gallery and then to the watermark screen.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK ) {
			PictureUtil.galleryAddPic(getActivity(), mCurrentPhotoPath);
		    // The watermark screen receives the photo path and reports back under
		    // REQUEST_TAKE_PHOTOBACK.
		    Intent intent=new Intent(getActivity(), PhotoWatherMarkActivity.class);
		    intent.putExtra("BnagImagePath",mCurrentPhotoPath);
		    startActivityForResult(intent, REQUEST_TAKE_PHOTOBACK);
		}
		
		// Unlike the camera branch, this checks only that data is present, not the result code.
		if (requestCode==REQUEST_TAKE_PHOTOBACK&&data!=null) {
			String datestring=data.getStringExtra("bandleStr");
			Utils.toastMessage(getActivity(), datestring);
		}
		
		// The video recorder's result carries its string under the key "bangvideourl".
		if (requestCode==REQUEST_VADIOBACK&&data!=null) {
			String datestring=data.getStringExtra("bangvideourl");
			Utils.toastMessage(getActivity(), datestring);
		}
		
	}
	private void initView() {
		button1=(Button)rootView.findViewById(R.id.button1);
		button2=(Button)rootView.findViewById(R.id.button2);
		button3=(Button)rootView.findViewById(R.id.button3);
		button4=(Button)rootView.findViewById(R.id.button4);
		button5=(Button)rootView.findViewById(R.id.button5);
		button7=(Button)rootView.findViewById(R.id.button7);
		button8=(Button)rootView.findViewById(R.id.button8);
		// Only button3 goes through takePhoto. Button4 launches the video recorder for a result,
		// and the other buttons just open screens.
		button3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				takePhoto();
			}
		});
		button4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(getActivity(), SendVideoRecorderVideoActivity.class), REQUEST_VADIOBACK);
			}
		});
		
		button2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MineMoneyActivity.class));
			}
		});
		
		button1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MipcaActivityCapture.class));
			}
		});
		button5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ChatAddByContactActivity2.class));
			}
		});
		button7.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ChatSendGroupBonu.class));
			}
		});
		button8.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ChatSendPersonalBonu.class));
			}
		});
	}
	/**
	 * The camera is only launched when the target file could be created, so a failed
	 * createImageFile leaves nothing started.
	 */
	private void takePhoto() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	            File photoFile = null;
	            try {
	                // The path is stored before the camera starts, because the camera result
	                // itself does not carry it back here.
	                photoFile = UtilsMedia.createImageFile("bimage");
	                mCurrentPhotoPath = photoFile.getAbsolutePath();
	            } catch (IOException ex) {
	                ex.printStackTrace();
	            }
	            if (photoFile != null) {
	                // EXTRA_OUTPUT asks the camera to write the full image into this file rather
	                // than returning it in the result intent.
	                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
	                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
	            }
	}
}
