/*
 * Shows a share dialog with three targets, each drawn as either a share icon or a not-installed
 * icon depending on whether the matching package is installed. onCreate takes the shared IWXAPI
 * and Tencent clients from MyApplication, binds the six icons, sets their visibility through
 * settingImage and routes their clicks to onClick. A tap on an installed icon builds a webpage
 * share from string and drawable resources and hands it to the matching client, or starts
 * WbActivity for the third target. A tap on a not-installed icon only shows a toast.
 */
package com.alsanex.bang.activity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alsanex.R;
import com.alsanex.bang.activity.custom.WbActivity;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareDialogEvaluate extends Dialog implements View.OnClickListener,IWXAPIEventHandler{

	private ImageView waitEvaluateShareCancle,waitEvaluateShareNoQQzone,waitEvaluateShareNoWB,waitEvaluateShareNoWXFriend;
	private Handler mHandler;
	
	private ImageView waitEvaluateShareQQzone;//QQ空间
	private ImageView waitEvaluateShareWXFriend;//微信朋友
	private ImageView waitEvaluateShareWB;//微博
	
	boolean isInstalledWeibo=false;//是否安装微博
	private Context context;
	
	/**微信分享*/
	private IWXAPI api; 
	
	/**QQ分享*/
	private Tencent mTencent;
	
	/**微博分享*/
	private IWeiboShareAPI mWeiboShareAPI;
	
	
	
	/**
	 * Each constructor keeps the context apart from the Dialog's own, because onClick casts it to
	 * Activity for the Qzone share, so callers using that target must pass an Activity.
	 */
	public ShareDialogEvaluate(Context context) {
		super(context);
		this.context=context;
	}
	
	public ShareDialogEvaluate(Context context,int theme){
		super(context,theme);
		this.context=context;
	}
	
	protected ShareDialogEvaluate(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context=context;
	}
	
	/**判断信息界面显示哪一个图片*/
    public void settingImage(String name){
    	// When the package is installed, only the share icon is touched, so the not-installed icon
    	// keeps the visibility the layout gives it. The views are looked up in onCreate, so
    	// calling this earlier hits null fields. Names other than the listed package strings
    	// change nothing.
    	if(name.equals("com.tencent.mobileqq")){
    		if(isApkInstalled(context, "com.tencent.mobileqq")){
    			waitEvaluateShareQQzone.setVisibility(View.VISIBLE);
    		}else{
    			waitEvaluateShareQQzone.setVisibility(View.GONE);
    			waitEvaluateShareNoQQzone.setVisibility(View.VISIBLE);
    		}
    	}else if(name.equals("com.sina.weibo")||name.equals("com.sina.weibog3")){
    		// Either package string counts, so passing "com.sina.weibo" still shows the icon when
    		// only "com.sina.weibog3" is present.
    		if(isApkInstalled(context, "com.sina.weibo")||isApkInstalled(context, "com.sina.weibog3")){
    			waitEvaluateShareWB.setVisibility(View.VISIBLE);
    		}else{
    			waitEvaluateShareWB.setVisibility(View.GONE);
    			waitEvaluateShareNoWB.setVisibility(View.VISIBLE);
    		}
    	}else if(name.equals("com.tencent.mm")){//朋友
    		if(isApkInstalled(context, "com.tencent.mm")){
    			waitEvaluateShareWXFriend.setVisibility(View.VISIBLE);
    		}else{
    			waitEvaluateShareWXFriend.setVisibility(View.GONE);
    			waitEvaluateShareNoWXFriend.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    public static final boolean isApkInstalled(Context context, String packageName)
    {
    	// getApplicationInfo throws NameNotFoundException for an unknown package, which becomes
    	// false; any other exception propagates to the caller.
    	try
    	{
    		context.getPackageManager().getApplicationInfo(packageName, 
    				PackageManager.GET_UNINSTALLED_PACKAGES);
    		return true;
    	}
    	catch(PackageManager.NameNotFoundException e)
    	{
    		return false;
    	}
    }
    
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_evaluate_sharedialog);
		
		//分享微信朋友
		api = MyApplication.getInstance().wxApi; 
        //分享QQ空间
        mTencent = MyApplication.getInstance().mTencent;
		
		waitEvaluateShareCancle=(ImageView) findViewById(R.id.wait_evaluate_share_cancle);
		// The cancel icon only closes the dialog and has its own listener instead of going through
		// onClick.
		waitEvaluateShareCancle.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		waitEvaluateShareQQzone = (ImageView) findViewById(R.id.wait_evaluate_share_qqzone);//QQ空间
		waitEvaluateShareNoQQzone = (ImageView) findViewById(R.id.wait_evaluate_share_no_qqzone);//没有QQ空间
		
		waitEvaluateShareWXFriend = (ImageView) findViewById(R.id.wait_evaluate_share_wx_friend);//微信朋友
		waitEvaluateShareNoWXFriend = (ImageView) findViewById(R.id.wait_evaluate_share_no_wx_friend);//没有微信朋友
		
		waitEvaluateShareWB = (ImageView) findViewById(R.id.wait_evaluate_share_wb);//微博
		waitEvaluateShareNoWB = (ImageView) findViewById(R.id.wait_evaluate_share_no_wb);//没有微博
		
		// Must follow the findViewById calls above, since settingImage writes to these fields.
		settingImage("com.tencent.mobileqq");//QQ空间
		settingImage("com.tencent.mm");//微信朋友
		settingImage("com.sina.weibo");//微博
		
		// Each target's installed and not-installed icons share this dialog as their listener, and
		// onClick tells them apart by view id.
		waitEvaluateShareQQzone.setOnClickListener(this);//QQ空间
		waitEvaluateShareNoQQzone.setOnClickListener(this);//没有QQ空间
		
		waitEvaluateShareWXFriend.setOnClickListener(this);//微信朋友
		waitEvaluateShareNoWXFriend.setOnClickListener(this);//没有微信朋友
		
		waitEvaluateShareWB.setOnClickListener(this);//微博
		waitEvaluateShareNoWB.setOnClickListener(this);//没有微博
	}
	
	
	/**微信分享*/
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds so each request gets a distinct id, e.g.
        // "webpage" at 12345 ms gives "webpage12345". A null type yields only the digits, and two
        // calls in the same millisecond give the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
   
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.wait_evaluate_share_qqzone://QQ空间
			Bundle b = getShareBundle();
            // Results go to BaseUiListener, whose callbacks are empty, so success, error and
            // cancel all end here alike.
            mTencent.shareToQzone((Activity)context, b, new BaseUiListener());
			break;
			
		case R.id.wait_evaluate_share_no_qqzone://没有QQ空间
			Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
			break;
			
		case R.id.wait_evaluate_share_wx_friend://微信朋友
			// The EditText only round-trips the resource string; if it is empty, the method
			// returns before any request is built.
			EditText editText2 = new EditText(getContext());
			editText2.setText(context.getResources().getString(R.string.sharetext));
    		String text = editText2.getText().toString();
        	if(text == null || text.length() == 0){
                return;
            }
            //1.初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = context.getResources().getString(R.string.shareurl_tengxun);
            //2.用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = context.getResources().getString(R.string.sharetitle);
            msg.description = context.getResources().getString(R.string.sharetext);
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),R.drawable.logo);
            byte[] bytesbyts = Utils.bmpToByteArray(thumb,true);
            
            msg.thumbData  = bytesbyts;
            msg.setThumbImage(thumb);
            //3.构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求
    		req.message = msg;
            // WXSceneTimeline picks the timeline scene rather than a single chat; sendReq only
            // hands the request over.
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //朋友圈
            //4.调用api接口发送数据到微信
            api.sendReq(req);
			break;
			
		case R.id.wait_evaluate_share_no_wx_friend://没有微信朋友
			Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
			break;
			
		case R.id.wait_evaluate_share_wb://微博
			// This target does not share from here: the dialog only starts WbActivity and stays
			// open.
			Intent intent = new Intent(getContext(), WbActivity.class);
			context.startActivity(intent);
			break;
			
		case R.id.wait_evaluate_share_no_wb://没有微博
			Toast.makeText(getContext(), "您未安装此软件", Toast.LENGTH_LONG).show();
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * Listener required by shareToQzone; no outcome of the share is acted on.
	 */
	private class BaseUiListener implements IUiListener {
        @Override   
        public void onComplete(Object response) {

        }

        @Override  
        public void onError(UiError e) {  
        }

        @Override
        public void onCancel() {

        }
    }
	
	/**QQ空间分享*/
    private Bundle getShareBundle() {
        // Builds the Qzone request from resources: title, summary and target URL as strings, plus
        // a one-element image URL list. The integers under "req_type" and "cflag" are fixed
        // values.
        Bundle bundle = new Bundle();	        
        //分享类型
        bundle.putInt("req_type", 1);
        //标题
        bundle.putString("title", context.getResources().getString(R.string.sharetitle)); 
        //摘要
        bundle.putString("summary", context.getResources().getString(R.string.sharetext));
        //内容地址
        bundle.putString("targetUrl", context.getResources().getString(R.string.shareurl_tengxun));	
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(context.getResources().getString(R.string.sharelogoqqurl));
        bundle.putStringArrayList("imageUrl",imageUrls);
        bundle.putInt("cflag", 1);
        return bundle;
    }

	/**
	 * Both handler methods are empty, so any request or response delivered to this dialog is
	 * ignored.
	 */
	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
	}

	
}
