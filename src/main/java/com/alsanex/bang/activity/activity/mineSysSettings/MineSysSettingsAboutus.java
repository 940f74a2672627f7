/*
 * Shows the about screen: the app's version name, links to the terms of use and the privacy
 * policy, and a check for updates. The update row sends the installed version name to the server,
 * and onEvent picks a response from the first GetVersion in the result. A mandatory update opens a
 * dialog that cannot be cancelled, and its cancel button exits the app. An optional update opens a
 * dialog that can be cancelled, and if no download address is given a "latest version" toast is
 * shown instead.
 */
package com.alsanex.bang.activity.activity.mineSysSettings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.common.bean.sub.GetVersion;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.StringUtils;
import com.alsanex.bang.user.UserDealActivity;
import com.alsanex.mang.MyApplication;
import com.alsanex.bang.tools.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 个人中心-设置-关于 <br/>
 * 
 * 
 */
public class MineSysSettingsAboutus extends BaseFragmentActivity implements View.OnClickListener {
	private ImageView back;
	private LinearLayout ll_mine_sys_update;
	private TextView use_terms;// 使用条款
	private TextView privary_terms;// 隐私政策
	private TextView version_name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_sys_settings_aboutus);
		initView();
		// Uses the static getVersion(Context), which falls back to "1.0.2" if the package lookup
		// fails.
		version_name.setText("版本号:v"+getVersion(this));
	}
	private void initView(){
		version_name = (TextView) findViewById(R.id.version_name);
		
		back = (ImageView) findViewById(R.id.mine_sys_aboutus_back);
		back.setOnClickListener(this);
		ll_mine_sys_update = (LinearLayout)findViewById(R.id.ll_mine_sys_update);
		ll_mine_sys_update.setOnClickListener(this);
		use_terms = (TextView) findViewById(R.id.use_terms);
		use_terms.setOnClickListener(this);
		privary_terms = (TextView) findViewById(R.id.privary_terms);
		privary_terms.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.mine_sys_aboutus_back:
			finish();
			break;
		// 更新
		case R.id.ll_mine_sys_update:
			try {

				PackageManager manager = getPackageManager();
				PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
				String version = info.versionName;
				
				// Sends the installed version name with the event code
				// Constant.VERSION_UPDATE_ABOUT, which onEvent matches when the answer arrives.
				CommonAdapterAsync.getVersion(Constant.VERSION_UPDATE_ABOUT, version);
				
			} catch (Exception e) {
				e.printStackTrace();
				Utils.toastMessage(getApplicationContext(), "版本检查失败，请稍后重试");
			}
			break;
		case R.id.use_terms:
			Intent intent = new Intent(this, UserDealActivity.class);
			// Both term links open UserDealActivity and differ only in the "Deal" extra,
			// "sysdeal_1" or "sysdeal_2".
			intent.putExtra("Deal", "sysdeal_1");
			startActivity(intent);
			break;
		case R.id.privary_terms:
			Intent intent2 = new Intent(this, UserDealActivity.class);
			intent2.putExtra("Deal", "sysdeal_2");
			startActivity(intent2);
			break;
		}
	}
	/**
	   * 获取当前应用程序的版本号
	   */
	  public String getVersion() {
	      try {
	          PackageManager manager = getPackageManager();
	          PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
	          String version = info.versionName;
	          return version;
	      } catch (PackageManager.NameNotFoundException e) {
	          e.printStackTrace();
	          // Unlike the static overload, this one returns "-1" when the package is not found.
	          return "-1";
	      }
	  }
	public static String getVersion(Context context) {
        // The default stays in place only when NameNotFoundException is thrown.
        String version = "1.0.2";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        	e.printStackTrace();
        }
        return version;
    }
	@Override
	public void onEvent(MsgBean msb) {
		// 获取版本
		if (msb.getEventCode() == Constant.VERSION_UPDATE_ABOUT) {
			long eventCode = msb.getEventCode();
			// An empty or null list leads to no dialog and no toast.
			List<GetVersion> l = (List<GetVersion>) msb.getData();
			if (l != null && !l.isEmpty()) {
				GetVersion bean = l.get(0);
				// 优先判断是否强制升级
				if (StringUtils.isNotEmptyString(bean.getDownloadAddr()) && bean.getIsMandatoryUpdate() == 1) {
					// With cancelAble false, the second button exits the app and back or outside
					// touches cannot close the dialog.
					towButtonDialogToDownloadApp("升级", "退出", false, bean.getDownloadAddr());
				}else if (eventCode == 500001L && bean.getIsUpdate() == 0 || !StringUtils.isNotEmptyString(bean.getDownloadAddr())) {
					Utils.toastMessage(this, "已是最新版本");
				}else if (StringUtils.isNotEmptyString(bean.getDownloadAddr()) && bean.getIsUpdate() == 1 && eventCode == 500001L){
					// 提示升级
					towButtonDialogToDownloadApp("升级", "取消", true, bean.getDownloadAddr());
				}				
			}
		}
	}
	/**
	 * The negative button exits the app only when cancelAble is false; the neutral button opens
	 * url in a browser before the dialog closes.
	 */
	private void towButtonDialogToDownloadApp(String OKStr, String cancelStr, final boolean cancelAble, final String url) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("有新版需要升级");
		builder.setTitle("升级提示");
		builder.setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if(!cancelAble){
					exitBang();
				}
			}
		});
		builder.setNeutralButton(OKStr, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Utils.openBrower(MineSysSettingsAboutus.this, url);
				dialog.dismiss();
			}
		});
		// Setting cancelable to false stops the back key and outside touches from closing the
		// dialog, so the user has to pick a button.
		builder.setCancelable(cancelAble);
		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	/**
	 * 退出程序
	 */
	 public void exitBang() {
		 // Analytics are told the process is ending before System.exit(0) stops it, so this call
		 // must come first.
		 MobclickAgent.onKillProcess(this);
		 logout();
		 finish();
		 System.exit(0);
	 }
	 /**
		 * 取消 QQ
		 */
	   public void logout() {
	    	// Signs out the session held by MyApplication.mTencent, passing it the application
	    	// context.
	    	MyApplication.mTencent.logout(getApplication());
	}
}
