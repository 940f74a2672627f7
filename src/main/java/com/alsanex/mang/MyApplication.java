/*
 * Runs once per process to set up shared services before any screen opens. onCreate does this in
 * order: it starts the map SDK (retrying once after 500 ms if it throws), then the speech, share,
 * push and local database clients. It then copies the saved message settings into static flags on
 * Constant, builds the shared avatar display options and configures the image loader. Other
 * classes read the static fields (share clients, network state, image options) directly. onCreate
 * also stores the running instance so getInstance returns it, and keeps a list of registered
 * activities so exit can finish them together.
 */
package com.alsanex.mang;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mapapi.SDKInitializer;
import com.alsanex.R;
import com.alsanex.bang.activity.chat.db.GroupMessageDBHelper;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.demand.map.DBHelper;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends MultiDexApplication {

	public static final String TAG = MyApplication.class.getSimpleName();

	public static int LOGIN_STATE = 0;
	public static Tencent mTencent;
	public static IWXAPI wxApi;
	public static IWeiboShareAPI weiboShareAPI;
	/**
	 * Null until onCreate builds it, so image loads that use these options must happen after
	 * application startup.
	 */
	public static DisplayImageOptions options_image;

	/**
	 * Read once at startup from Utils.netWorkState; nothing in this class refreshes it afterwards.
	 */
	public static int mNetWorkState;
	
	private static MyApplication instance = null;
	/**
	 * Activities add and remove themselves here. The list holds strong references to every
	 * activity that calls addActivity until it calls removeActivity.
	 */
	private List<Activity> mList = new LinkedList<Activity>();
	public static int systemState = 1;
	private Context context;
		
	/**
	 * Registers the share platform keys at construction, before onCreate, so the share
	 * configuration exists before any screen can start a share.
	 */
	public MyApplication(){
		PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	    PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET");
	}
			
	  //主要是为了拿取该实例绑定 出去。  
	 public static synchronized MyApplication getInstance() {  
	        // onCreate assigns instance, so after startup this returns the running application; if
	        // it is called earlier, it builds a separate object.
	        if (instance == null) {  
	            instance = new MyApplication();  
	        }  
	        return instance;  
	    }  
	    
	 /**
	  * Created at field initialisation with no app id. onCreate registers it and uses it to decide
	  * isPaySupported.
	  */
	 public final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	 public IWXAPI getMsgApi() {
		return msgApi;
	}
	 
    /**
     * Set in onCreate by comparing the installed app's reported API level with a fixed threshold;
     * it stays false until then.
     */
    public boolean isPaySupported;
    
	/** 添加Activity到容器中 */  
	    public void addActivity(Activity activity) {  
	        mList.add(activity);  
	    }  
	  
	    /** 从容器中移除Activity */  
	    public void removeActivity(Activity activity) {  
	        mList.remove(activity);  
	    }  
	  
	    /** 遍历所有Activity并finish */  
	    public void exit() {  
	        try {  
	            // Finishes each non-null activity but leaves it in the list. Any exception ends
	            // the loop early and is only printed.
	            for (Activity activity : mList) {  
	                if (activity != null)  
	                    activity.finish();  
	            }  
	          
	        } catch (Exception e) {  
	            e.printStackTrace();
	        }  
	    }
	 
	    @Override
		public void onCreate() {
	    	super.onCreate();
	    	 
	    	// Assigned first so that code reached from the initialisers below already gets this
	    	// object from getInstance.
	    	instance = this;

	    	//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		    try{
		    	 // The map SDK needs the application context before any of its components are
		    	 // used.
		    	 SDKInitializer.initialize(getApplicationContext());
		    }catch(Exception ee){
		    	// 初始化失败时延迟重试
		    	try{
		    	 // onCreate runs on the main thread, so this Handler posts the retry there. The
		    	 // retry is attempted only once, 500 ms later.
		    	 Handler handler = new Handler();
				  handler.postDelayed(new Runnable(){
					  @Override
					public void run() {
						  SDKInitializer.initialize(getApplicationContext());
					}  
				}, 500);
		    	}catch(Exception e1){
		    	}
		    }
		    
			// 设置你申请的应用appid
			SpeechUtility.createUtility(getApplicationContext(), "appid="+Constant.xunfeiKey);
			
			// This local variable shadows the context field, which is never assigned.
			Context context = getApplicationContext(); 
			// 分享
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",context);
			
			mNetWorkState = Utils.netWorkState(context);

			// 百度推送
			PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
			
			// These helpers get the application context, so they are not tied to any single
			// activity's lifetime.
			MessageDBHelper.initialize(getApplicationContext()); 
			GroupMessageDBHelper.initialize(getApplicationContext());
			DBHelper.initialize(getApplicationContext());//百度地图

			// 消息设置: the switches the settings screens saved; new-message alerts are on by default.
			SharedPreferences sys = getSharedPreferences(Constant.MINE_SYS_SETTINGS_DB_NAME, 0);
			// Five switches default to on; the earphone and Wi-Fi-only switches default to off
			// until the user saves them.
			Constant.isNewMsg = sys.getBoolean(Constant.DB_new_msg, true);
			Constant.isMsgShow = sys.getBoolean(Constant.DB_msg_show, true);
			Constant.isLockMsgShow = sys.getBoolean(Constant.DB_lock_msg_show, true);
			Constant.isVox = sys.getBoolean(Constant.DB_vox, true);
			Constant.isShake = sys.getBoolean(Constant.DB_shake, true);
			Constant.isEarphone = sys.getBoolean(Constant.DB_earphone, false);
			Constant.isOnlyWifi = sys.getBoolean(Constant.DB_onlyWifi, false);
			
			// A second client registered with Constant.WX_APP_ID; it is kept in a static field,
			// separate from msgApi.
			wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, false);
			wxApi.registerApp(Constant.WX_APP_ID);

			MyApplication.this.msgApi.registerApp("YOUR_WECHAT_APP_ID");
			/**
			 * 判断设备是否支持API
			 */
			isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;

	    	// Empty or failed URIs show nothing, and loading shows the default avatar. These
	    	// options cache in memory only and decode with power-of-two subsampling to save
	    	// memory.
	    	options_image=new DisplayImageOptions.Builder()
			.showImageForEmptyUri(null)
			.showImageOnFail(null)
			.showImageOnLoading(R.drawable.default_avatar)
			.cacheOnDisc(false)
			.cacheInMemory(true)
			.considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.build();

			// The forms compress their pictures into Constant.path before uploading them.
			new File(Constant.path).mkdirs();
			initImageLoader(getApplicationContext());
		}

		    public static void initImageLoader(Context context) {
		    	  
		    	// Passed to threadPoolSize, so at most 3 images download or decode at once.
		    	final int MEM_CACHE_SIZE = 3;
		    	// 50 * 1024 * 1024 = 52,428,800 bytes, the LRU disk cache's size limit.
		    	final int DISK_CACHE_SIZE = 50*1024*1024;
		    	// Connect timeout in milliseconds for the downloader below; its read timeout is
		    	// 30000 ms.
		    	int timeout=5000; 
		    	
		    	// Lives on external storage under Bang/Cache and is created if it is missing,
		    	// before the cache opens it.
		    	File cacheDir = new File(Environment.getExternalStorageDirectory() + "/Bang/Cache");
				if(!cacheDir.exists()){
					cacheDir.mkdirs();
				}
				// The cache itself keeps the size and file-count limits; unlimited only if it can't open.
				DiskCache discCache;
				try {
					// Caps the cache at DISK_CACHE_SIZE bytes and 100 files, naming each file by
					// the MD5 of its URI. There is no reserve directory.
					discCache = new LruDiscCache(cacheDir, null, new Md5FileNameGenerator(), DISK_CACHE_SIZE, 100);
				} catch (IOException e) {
					discCache = new UnlimitedDiscCache(cacheDir);
				}
		    	
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(MEM_CACHE_SIZE)   
					.threadPriority(Thread.NORM_PRIORITY-2)
					.denyCacheImageMultipleSizesInMemory()  
					.discCacheSize(DISK_CACHE_SIZE)  
					.discCacheFileNameGenerator(new Md5FileNameGenerator())   
					.tasksProcessingOrder(QueueProcessingType.LIFO)    
					.discCacheFileCount(100)   
					.discCache(discCache)
					.imageDownloader(new BaseImageDownloader(context,timeout,30000) {
						// The server-address setting applies to images too.
						@Override
						protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
							return super.getStreamFromNetwork(AsyncHttpUtil.rewrite(imageUri), extra);
						}
					})
					.writeDebugLogs()
					.build();  
		
				// Applies the configuration to the shared loader that the rest of the app uses.
				Instance.imageLoader.getInstance().init(config);
		}

}
