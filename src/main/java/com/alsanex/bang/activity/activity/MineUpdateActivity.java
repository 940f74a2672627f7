/*
 * Activity that walks a user through applying to move from the level in Constant.NOW_LEVEL_NUM to
 * the one in Constant.WANT_LEVEL_NUM. onCreate reads both levels, and initView picks the
 * transition, sets Constant.MINE_LEVEL_PARAM and Constant.NeedPhotoNum, and appends the matching
 * input rows to mLayout. Each row's TextWatcher writes either a valid value or "" into the shared
 * NeedLogin map, and checkAllput enables the submit button only when no entry is "". Photo choices
 * arrive through onEvent as a comma-separated URL string plus the Constant.mMineSelectedImage
 * list. submit sends the form through the MineAdapterAsync call for the transition, and the server
 * replies come back through the second onEvent overload.
 */
package com.alsanex.bang.activity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragmentActivity;
import com.alsanex.bang.activity.demand.photo.MineChangePhotoActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Besides the form logic, the activity is its own click listener for the six photo delete badges
 * and for the buttons of the result dialogs, all dispatched in onClick.
 */
public class MineUpdateActivity extends BaseFragmentActivity implements OnClickListener{
	//提交完成后弹出询问框
		private RelativeLayout sure;
		/**
		 * Reassigned every time submitAlert1 or submitAlert2 builds a dialog, so they always point
		 * at the most recently shown dialog's buttons.
		 */
		private RelativeLayout remove;
		private TextView tool_bar_applyfor_str1;
		private TextView tv_title2;
		private TextView tv_title3;
		private TextView tv_title4;
		
		private final String TAG = "MineUpdateActivity";
		//级别
		private Integer nowlevel;
		private Integer wantlevel;
		
		private ImageView img_back;
		private LinearLayout mLayout;
		
		//申请D级scoll
		private EditText et_tel;
		private EditText et_telCode;
		private EditText et_pwd;
		
		private Button btn_telCode;
		
		/**
		 * Set when the code button is pressed and cleared when the code request fails or the
		 * countdown finishes; while it is true, typing an 11-digit number does not re-enable the
		 * code button.
		 */
		private boolean IsGetTelCode;
		/**
		 * Result of the last submission as reported by the 3001 event; submitOK uses it to choose
		 * between finishing with a result and just dismissing the dialog.
		 */
		private boolean IsSubmitOK;
		/**
		 * Tracks whether the second photo row lin_pic2 is currently shown; setPhotoUpDown flips
		 * it.
		 */
		private boolean IsPhotoUp;
		//申请C级scoll	
		private EditText et_name;						
		private EditText et_ID;
		/**
		 * listIm, listIl and listIT are index-aligned over six photo slots: slot i shows
		 * Constant.mMineSelectedImage.get(i) in listIm.get(i), inside frame listIl.get(i), with
		 * delete badge listIT.get(i).
		 */
		private List<ImageView> listIm;
		private List<FrameLayout> listIl;
		private List<LinearLayout> listIT;

		
		private ImageView img1;
		private ImageView img2;
		private ImageView img3;
		private ImageView img4;
		private ImageView img5;
		private ImageView img6;
		private ImageView iv_txtName1_x;
		private ImageView iv_txtID_x;
		private ImageView iv_txtTel_x;
		private ImageView iv_addPhoto;
		private ImageView img_level;
		private ImageView level_up_down;
		
		private TextView tv_photo;
		private TextView tv_name;
		private TextView tv_ID;

		private FrameLayout frm_img1;	
		private FrameLayout frm_img2;
		private FrameLayout frm_img3;
		private FrameLayout frm_img4;
		private FrameLayout frm_img5;
		private FrameLayout frm_img6;
		
		private LinearLayout txt_delete_img1;//图片叉叉
		private LinearLayout txt_delete_img2;
		private LinearLayout txt_delete_img3;
		private LinearLayout txt_delete_img4;
		private LinearLayout txt_delete_img5;
		private LinearLayout txt_delete_img6;		
		private LinearLayout lin_pic;//图片父层和子层
		private LinearLayout lin_pic2;
		private LinearLayout level_ll_photo_upDown;
		
		private RelativeLayout rl_mine_submit;
		/**
		 * Comma-separated upload URLs in slot order; submit splits it by position, and delPhoto
		 * rebuilds it, leaving a trailing comma.
		 */
		private String photoUrl;
		
		private int numI;

		
		private AlertDialog dlg1;
		private AlertDialog dlg2;


		/**
		 * One key per input shown for the current transition, holding "" while that input is
		 * missing or invalid; only keys added by the addApplyfor methods are present, so
		 * checkAllput checks exactly the fields on screen.
		 */
		private Map<String,Object> NeedLogin=new HashMap<String, Object>();
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); 	//去除标题栏
			setContentView(R.layout.activity_mine_update);
			// Registers this activity so both onEvent overloads receive posted events; onDestroy
			// unregisters it.
			EventCache.voice.register(this);
			
			//创建ImageLoader（单例）
			if(!Instance.imageLoader.isInited()){
				ImageLoaderConfiguration config=new  ImageLoaderConfiguration.Builder(this).build();
				Instance.imageLoader.init(config);
			}
			
			nowlevel=Constant.NOW_LEVEL_NUM;
			wantlevel=Constant.WANT_LEVEL_NUM;
			
			// Both levels must be positive, otherwise the activity closes without building any
			// view; for example NOW_LEVEL_NUM 0 finishes at once.
			if(nowlevel>0 && wantlevel>0){
				initView();
			}else{
				Log.d(TAG, "error...initView nothing...");
				this.finish();
			}
		}
		/**
		 * initTitle runs first because every transition setup uses mLayout, the title texts and
		 * rl_mine_submit that it looks up; level pairs with no case here, such as 1 to 4, leave
		 * only the title bar with a disabled submit button.
		 */
		private void initView(){
			initTitle();
			
			switch(nowlevel){
			case -3001:
			case 3001:
				break;
			//D级
			case 1:
				switch(wantlevel){
				//     D->C
				case 2:
					// The MINE_LEVEL_PARAM string chosen here is what submit branches on and what
					// onEvent uses to decide how to read the server reply.
					Constant.MINE_LEVEL_PARAM="DTOC";
					initViewDtoC();
					break;
				//     D->B	
				case 3:
					Constant.MINE_LEVEL_PARAM="DTOB";
					initViewDtoB();
					break;
				}
				break;
			//C级
			case 2:
				switch(wantlevel){
				//     C->B
				case 3:
					Constant.MINE_LEVEL_PARAM="CTOB";
					initViewCtoB();
					break;
				//     C->专家
				case 4:
					Constant.MINE_LEVEL_PARAM="CTOExpert";
					initViewCtoSPE();
					break;
				//     C->A	
				case 5:
					Constant.MINE_LEVEL_PARAM="CTOA";
					initViewCtoA();
					break;
				}
				break;
				
			case 3:
				switch(wantlevel){
				//     B->专家
				case 4:
					Constant.MINE_LEVEL_PARAM="BTOExpert";
					initViewBtoSPE();
					break;
				//     B->A	
				case 5:
					Constant.MINE_LEVEL_PARAM="BTOA";
					initViewBtoA();
					break;
				}
				break;
				
			case 4:	
				switch(wantlevel){
				case 4:
				//     专家->专家
					Constant.MINE_LEVEL_PARAM="ExpertToExpert";
					initViewSPEtoSPE();
					break;
				//     专家->A
				case 5:
					Constant.MINE_LEVEL_PARAM="ExpertTOA";
					initViewSPEtoA();
					break;
				}
				break;
			//A级
			case 5:
				// Level 5 gets no form; initViewAtoL hides the submit button.
				initViewAtoL();
				break;
			default:
				Log.d(TAG, "error...initView nothing...");
				this.finish();
				break;
			}
		}
		
		/**
		 * 初始化标题栏
		 */
		private void initTitle(){
			
			// mLayout is the container that the addApplyfor methods append input rows to and
			// search for their views.
			mLayout=(LinearLayout)findViewById(R.id.ll_MyCertification1);
			img_back=(ImageView)findViewById(R.id.back);
			img_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MineUpdateActivity.this.finish();
				}
			});
			
			tv_title2=(TextView)findViewById(R.id.tool_bar_applyfor_str2);
			tv_title3=(TextView)findViewById(R.id.tool_bar_applyfor_str3);
			tv_title4=(TextView)findViewById(R.id.tool_bar_applyfor_str4);
			tool_bar_applyfor_str1=(TextView)findViewById(R.id.tool_bar_applyfor_str1);
			
			tv_title3.setVisibility(View.INVISIBLE);
			tv_title4.setVisibility(View.INVISIBLE);
			
			setLevelImage(nowlevel);
			
			rl_mine_submit=(RelativeLayout)findViewById(R.id.rl_mine_submit);
			// Submit starts disabled; only checkAllput, through setSubmitBtn(true), turns it on.
			rl_mine_submit.setEnabled(false);
			rl_mine_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submit();
				}
			});
		}
		
		/**
		 * Reads the field values from NeedLogin, where keys never added for this transition give
		 * null, splits photoUrl by position and calls the MineAdapterAsync method for
		 * MINE_LEVEL_PARAM; when required photo entries are empty it calls failUploadPic instead
		 * of sending.
		 */
		private void submit(){
			Utils.showProgressDialog(
					this,
					"正在加载..",
					true,
					0);
			
			String name=null;
			String identity_no=null;
			String mobile=null;
			String securitycode=null;
			String password=null;
			
			String identity_img_front="";//身份证前
			String identity_img_back="";//身份证后
			String dentity_img_inhand="";//手持证件照
			String businesslicense="";//营业执照
			
			name=(String)NeedLogin.get("et_name");
			identity_no=(String)NeedLogin.get("et_ID");
			mobile=(String)NeedLogin.get("et_tel");
			
			securitycode=(String)NeedLogin.get("et_telCode");
			password=(String)NeedLogin.get("et_pwd");
						
			// Position decides meaning: entry 0 is the ID front, 1 the back, 2 the in-hand photo
			// and 3 the business license; extra entries are ignored. Example: "a,b,c" gives front
			// a, back b, in-hand c and license "".
			if(photoUrl!=null && !photoUrl.equals("")){
				String[] photoUrls = photoUrl.split(",");
				
				for(int i=0;i<photoUrls.length;i++){
					if(i==0){
						identity_img_front=photoUrls[i];
					}else if(i==1){
						identity_img_back=photoUrls[i];
					}else if(i==2){
						dentity_img_inhand=photoUrls[i];
					}else if(i==3){
						businesslicense=photoUrls[i];
					}
				}
			}
			
			long userid = Constant.userid;
			// Every submission uses event code 3001, which is the code onEvent matches to handle
			// the reply.
			long eventCode=3001;
			// D to C needs no photos, so it is the only branch with no empty-photo check.
			if (Constant.MINE_LEVEL_PARAM.equals("DTOC")) {
				eventCode=3001;
				MineAdapterAsync.DTOC(eventCode, userid, mobile, securitycode,password);	
			}else if(Constant.MINE_LEVEL_PARAM.equals("DTOB")){
				//D_TO_B 上传照片需要空否判断
				if(!TextUtils.isEmpty(identity_img_front)  && !TextUtils.isEmpty(identity_img_back) && !TextUtils.isEmpty(dentity_img_inhand)){
					MineAdapterAsync.DTOB(eventCode, userid, mobile, securitycode, password, name, identity_no, identity_img_front, identity_img_back, dentity_img_inhand);	
					
				}else{
					failUploadPic();
				}
			}else if(Constant.MINE_LEVEL_PARAM.equals("CTOB")){
				//C_TO_B 上传照片需要空否判断
				if(!TextUtils.isEmpty(identity_img_front)  && !TextUtils.isEmpty(identity_img_back) && !TextUtils.isEmpty(dentity_img_inhand)){
					MineAdapterAsync.CTOB(eventCode, userid, name, identity_no, identity_img_front, identity_img_back, dentity_img_inhand);
				}else{
					failUploadPic();
				}
			}else if(Constant.MINE_LEVEL_PARAM.equals("CTOA")){
				//C_TO_A 上传照片需要空否判断
				if(!TextUtils.isEmpty(identity_img_front)  && !TextUtils.isEmpty(identity_img_back) && !TextUtils.isEmpty(dentity_img_inhand) && !TextUtils.isEmpty(businesslicense)){
					MineAdapterAsync.CTOA(eventCode, userid, name, identity_no, identity_img_front, identity_img_back, dentity_img_inhand,businesslicense);
				}else{
					failUploadPic();
				}
			}else if(Constant.MINE_LEVEL_PARAM.equals("CTOExpert")){
				//C_TO_专家 上传照片需要空否判断
				if(!TextUtils.isEmpty(identity_img_front)  && !TextUtils.isEmpty(identity_img_back) && !TextUtils.isEmpty(dentity_img_inhand) && !TextUtils.isEmpty(businesslicense)){
					// The specialty number from Constant.nowSpe, the same value the expert setups
					// use to choose the title label, is passed as a byte.
					MineAdapterAsync.CTOExpert(eventCode, userid, name, identity_no, identity_img_front, identity_img_back, dentity_img_inhand,businesslicense,(byte)Constant.nowSpe);
				}else{
					failUploadPic();
				}
			}else if(Constant.MINE_LEVEL_PARAM.equals("BTOA")){
				//B_TO_A 上传照片需要空否判断
				if(!TextUtils.isEmpty(identity_img_front)  && !TextUtils.isEmpty(identity_img_back) && !TextUtils.isEmpty(dentity_img_inhand) && !TextUtils.isEmpty(businesslicense)){
					MineAdapterAsync.BTOA(eventCode, userid, name, identity_no, identity_img_front, identity_img_back, dentity_img_inhand,businesslicense);
				}else{
					failUploadPic();
				}
			}else if(Constant.MINE_LEVEL_PARAM.equals("BTOExpert")){
				//B_TO_专家 上传照片需要空否判断
				if(!TextUtils.isEmpty(identity_img_front)){
					MineAdapterAsync.BTOExpert(eventCode, userid,identity_img_front, (byte)Constant.nowSpe);
				}else{
					failUploadPic();
				}
			}else if(Constant.MINE_LEVEL_PARAM.equals("ExpertTOA")){
				//Expert_TO_A 上传照片需要空否判断
				if(!TextUtils.isEmpty(identity_img_front)  && !TextUtils.isEmpty(identity_img_back) && !TextUtils.isEmpty(dentity_img_inhand) && !TextUtils.isEmpty(businesslicense)){
					MineAdapterAsync.ExpertTOA(eventCode, userid, name, identity_no, identity_img_front, identity_img_back, dentity_img_inhand,businesslicense);
				}else{
					failUploadPic();
				}
			}else if(Constant.MINE_LEVEL_PARAM.equals("ExpertToExpert")){
				//Expert_TO_专家 上传照片需要空否判断
				if(!TextUtils.isEmpty(businesslicense)){
					MineAdapterAsync.expertTOExpert(eventCode, userid,businesslicense, (byte)Constant.nowSpe);
				}else{
					failUploadPic();
				}
			}
		}
		//上传失败图片
		private void failUploadPic() {
			Utils.toastMessage(this, "网络连接失败，请重新上传照片");
			Utils.removeProgressDialog();

			// Six is the fixed slot count from addApplyforUpPhoto; every branch that calls this
			// method built the photo rows.
			for(int i=0;i<6;i++){//初始化上传失败图片
				listIl.get(i).setVisibility(View.INVISIBLE);
			}
			level_ll_photo_upDown.setVisibility(View.GONE);
			lin_pic.setVisibility(View.GONE);
			iv_addPhoto.setImageResource(R.drawable.mine_add_photo2);
			iv_addPhoto.setEnabled(true);
			
			setSubmitBtn(false);	//设置提交按钮状态
		}		
		
		
		/**
		 * 专家->专家
		 */
		private void initViewSPEtoSPE(){
			tv_title2.setText("信誉度已达");
			tv_title3.setVisibility(View.VISIBLE);
			switch(Constant.nowSpe){
			case 1:
				tv_title3.setText("维修");
				break;
			case 2:
				tv_title3.setText("家政");
				break;
			case 3:
				tv_title3.setText("运输");
				break;
			default:
				tv_title3.setText("");
				break;
			}
			tv_title4.setVisibility(View.VISIBLE);
			tv_title4.setText("专家级别，我要获得此称号");
			
			
			//资质证明照片
			addApplyforUpPhoto();
			tv_photo=(TextView)mLayout.findViewById(R.id.tv_photo);
			tv_photo.setText("资质证明照片");

			// NeedPhotoNum is the count onEvent and delPhoto compare the selected images against
			// before the photoUrl key is filled.
			Constant.NeedPhotoNum=1;
		}
		/**
		 * 专家->A
		 */
		private void initViewSPEtoA(){
			tv_title2.setText("A 级企业认证用户, 接单全畅通, 客户更依赖");
			
			//真实姓名  身份证号	
			addApplyforNameW();
			// addApplyforNameWIDtoA inflates nothing; it finds the ID field inside the row added
			// by addApplyforNameW, so it has to run after it.
			addApplyforNameWIDtoA();
			addApplyforUpPhoto();

			
			// The row labels are replaced after inflation, since findViewById can only reach them
			// once the row is in mLayout.
			tv_name=(TextView)mLayout.findViewById(R.id.tvTitle1);
			tv_name.setText("法人姓名");
			
			tv_ID=(TextView)mLayout.findViewById(R.id.tvTitle2);
			tv_ID.setText("法人身份证号");
			
			tv_photo=(TextView)mLayout.findViewById(R.id.tv_photo);
			tv_photo.setText("身份证正面照、背面照、及手持证件照、营业执照");

			Constant.NeedPhotoNum=4;
		}
		/**
		 * B->专家
		 */
		private void initViewBtoSPE(){
			tv_title2.setText("信誉度已达");
			tv_title3.setVisibility(View.VISIBLE);
			switch(Constant.nowSpe){
			case 1:
				tv_title3.setText("维修");
				break;
			case 2:
				tv_title3.setText("家政");
				break;
			case 3:
				tv_title3.setText("运输");
				break;
			default:
				tv_title3.setText("");
				break;
			}
			tv_title4.setVisibility(View.VISIBLE);
			tv_title4.setText("专家级别，我要升级");

			addApplyforUpPhoto();
			tv_photo=(TextView)mLayout.findViewById(R.id.tv_photo);
			tv_photo.setText("资质证明照片");

			Constant.NeedPhotoNum=1;
		}	

		/**
		 * B->A
		 */
		private void initViewBtoA(){
			tv_title2.setText("A 级企业认证用户, 接单全畅通, 客户更依赖");
			//真实姓名  身份证号	
			addApplyforNameW();
			addApplyforNameWIDtoA();
			addApplyforUpPhoto();

			
			tv_name=(TextView)mLayout.findViewById(R.id.tvTitle1);
			tv_name.setText("法人姓名");
			
			tv_ID=(TextView)mLayout.findViewById(R.id.tvTitle2);
			tv_ID.setText("法人身份证号");
			
			tv_photo=(TextView)mLayout.findViewById(R.id.tv_photo);
			tv_photo.setText("身份证正面照、背面照、及手持证件照、营业执照");

			Constant.NeedPhotoNum=4;
		}		
		/**
		 * C->专家
		 */
		private void initViewCtoSPE(){
			tv_title2.setText("信誉度已达");
			tv_title3.setVisibility(View.VISIBLE);
			switch(Constant.nowSpe){
			case 1:
				tv_title3.setText("维修");
				break;
			case 2:
				tv_title3.setText("家政");
				break;
			case 3:
				tv_title3.setText("运输");
				break;
			default:
				tv_title3.setText("");
				break;
			}
			tv_title4.setVisibility(View.VISIBLE);
			tv_title4.setText("专家级别，我要升级");
			
			
			//真实姓名  身份证号
			addApplyforNameW();
			// Like the A variant, this relies on the name row already added above for its ID
			// field.
			addApplyforNameWID();
			//身份证正面照、背面照、及手持证件照
			addApplyforUpPhoto();
			tv_photo=(TextView)mLayout.findViewById(R.id.tv_photo);
			tv_photo.setText("身份证正面照、背面照、及手持证件照、资质证明");

			// Four photos are required, matching the four-entry check in submit for C to expert.
			Constant.NeedPhotoNum=4;
		}
		/**
		 * C->A
		 */
		private void initViewCtoA(){
			tv_title2.setText("A 级企业认证用户, 接单全畅通, 客户更依赖");
			
			//真实姓名  身份证号	
			addApplyforNameW();
			addApplyforNameWIDtoA();
			addApplyforUpPhoto();

			
			tv_name=(TextView)mLayout.findViewById(R.id.tvTitle1);
			tv_name.setText("法人姓名");
			
			tv_ID=(TextView)mLayout.findViewById(R.id.tvTitle2);
			tv_ID.setText("法人身份证号");
			
			tv_photo=(TextView)mLayout.findViewById(R.id.tv_photo);
			tv_photo.setText("身份证正面照、背面照、及手持证件照、营业执照");

			Constant.NeedPhotoNum=4;
		}
		/**
		 * C->B
		 */
		private void initViewCtoB(){
			tv_title2.setText("B 级实名认证用户, 接单全畅通");
			
			//真实姓名  身份证号	
			addApplyforNameW();
			addApplyforNameWID();
			addApplyforUpPhoto();

			
			// Three photos, matching the three-entry check in submit for C to B.
			Constant.NeedPhotoNum=3;
		}
		
		/**
		 * D->B
		 */
		private void initViewDtoB(){
			tv_title2.setText("B 级实名认证用户, 接单全畅通");
			
			//真实姓名  身份证号	
			addApplyforNameW();
			addApplyforNameWID();
			// D to B shows every kind of input, so NeedLogin gets all six keys and submit waits
			// for all of them.
			addApplyforTel();
			addApplyforPwd();
			addApplyforUpPhoto();

			
			Constant.NeedPhotoNum=3;
		}
		/**
		 * D->C
		 */
		private void initViewDtoC(){
			tv_title2.setText("升级成为 C 级手机认证用户即可接单");
			
			addApplyforTel();
			addApplyforPwd();
			// Zero photos and no photoUrl key, so the button depends only on phone, code and
			// password.
			Constant.NeedPhotoNum=0;
			
			// Focus moves to the phone field at once, which also clears its hint through
			// focusChange.
			et_tel.requestFocus();//光标定位到手机号
		}
		/**
		 * A->L
		 */
		private void initViewAtoL(){
			tv_title2.setText("A 级企业认证用户, 接单全畅通, 客户更依赖");
			tool_bar_applyfor_str1.setText("您已达到最高等级认证级别");
			// The highest level has nothing to apply for, so the submit button is hidden.
			rl_mine_submit.setVisibility(View.INVISIBLE);
		}
		
		
		/**
		 * Registers "et_name" as "" first so submit stays disabled until a valid name is typed.
		 */
		private void addApplyforNameW(){
			mLayout.addView(getLayout(R.layout.mine_item_applyfor_name));
			
			et_name=(EditText)mLayout.findViewById(R.id.txtName1);
			focusChange(et_name);
			NeedLogin.put("et_name", "");
			et_name.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String name = et_name.getText().toString();
	                String newName = nameFilter(name);
	                if (!name.equals(newName)) {
	                	et_name.setText(newName);
	                }
	                et_name.setSelection(et_name.length());
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					// Any edit shows the clear icon.
					iv_txtName1_x.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					int LengthName=et_name.getText().length();
					// Names of 1 to 12 characters are stored. Over 12, the character at index 12
					// is deleted and the watcher fires again, so pasting 14 characters trims twice
					// down to 12.
					if(LengthName>0 && LengthName<=12){
						NeedLogin.put("et_name", et_name.getText().toString());
			 			checkAllput();
					}else{
						if(LengthName>12){
							s.delete(12, 13);
						}else{
							NeedLogin.put("et_name", "");
			 				setSubmitBtn(false);	//设置提交按钮状态
						}
					}
				}
			});
			iv_txtName1_x=(ImageView)mLayout.findViewById(R.id.iv_txtName1_x);
			iv_txtName1_x.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// setText("") fires beforeTextChanged, which shows the icon again, so the icon
					// has to be hidden after this call and not before it.
					et_name.setText("");
					iv_txtName1_x.setVisibility(View.INVISIBLE);
					
					NeedLogin.put("et_name", "");
	 				setSubmitBtn(false);	//设置提交按钮状态
				}
			});
		}
		
		/**
		 * The ID field lives in the name row, so this needs addApplyforNameW first. Only lengths
		 * 15, 18 or 20 are stored; for example 19 characters store "" and disable submit, and
		 * anything over 20 is trimmed at index 20.
		 */
		private void addApplyforNameWID(){
			et_ID=(EditText)mLayout.findViewById(R.id.txtID2);
			focusChange(et_ID);	
			NeedLogin.put("et_ID", "");
			et_ID.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					iv_txtID_x.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					int LengthID=et_ID.getText().length();
					if(LengthID==15 || LengthID==18 || LengthID==20){
						NeedLogin.put("et_ID", et_ID.getText().toString());
			 			checkAllput();
					}else{
						if(LengthID>20){
							s.delete(20, 21);
						}else{
							NeedLogin.put("et_ID", "");
			 				setSubmitBtn(false);	//设置提交按钮状态
						}
					}
				}
			});
			iv_txtID_x=(ImageView)mLayout.findViewById(R.id.iv_txtID_x);
			iv_txtID_x.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					et_ID.setText("");
					iv_txtID_x.setVisibility(View.INVISIBLE);
					
					NeedLogin.put("et_ID", "");
	 				setSubmitBtn(false);	//设置提交按钮状态
				}
			});
		}
		
		/**
		 * Same rules as addApplyforNameWID; the callers set the legal-person labels themselves.
		 */
		private void addApplyforNameWIDtoA(){
			et_ID=(EditText)mLayout.findViewById(R.id.txtID2);
			focusChange(et_ID);
			NeedLogin.put("et_ID", "");
			et_ID.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					iv_txtID_x.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					int LengthID=et_ID.getText().length();
					if(LengthID==15 || LengthID==18 || LengthID==20){
						NeedLogin.put("et_ID", et_ID.getText().toString());
			 			checkAllput();
					}else{
						if(LengthID>20){
							s.delete(20, 21);
						}else{
							NeedLogin.put("et_ID", "");
			 				setSubmitBtn(false);	//设置提交按钮状态
						}
					}
				}
			});
			iv_txtID_x=(ImageView)mLayout.findViewById(R.id.iv_txtID_x);
			iv_txtID_x.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					et_ID.setText("");
					iv_txtID_x.setVisibility(View.INVISIBLE);
					
					NeedLogin.put("et_ID", "");
	 				setSubmitBtn(false);	//设置提交按钮状态
				}
			});
		}
		
		/**
		 * The phone row also holds the code field and the code button, which are all wired here.
		 */
		private void addApplyforTel(){
			mLayout.addView(getLayout(R.layout.mine_item_applyfor_tel));
			
			et_tel=(EditText)mLayout.findViewById(R.id.txtTel1);
			focusChange(et_tel);
			//第一个参数是key，第二个参数是默认值
			NeedLogin.put("et_tel", "");
			et_tel.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					iv_txtTel_x.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					int LengthTel=et_tel.getText().length();
					// An 11-digit number enables the code button only when no code request is
					// pending. While IsGetTelCode is true, an 11-digit entry takes the else
					// branch, so "et_tel" stays "" and the button stays disabled.
					if(LengthTel==11 && (!IsGetTelCode)){
						btn_telCode.setBackgroundResource(R.drawable.mine_applyfor_auth1_button);
						btn_telCode.setEnabled(true);
						
			 			NeedLogin.put("et_tel", et_tel.getText().toString());
			 			checkAllput();
					}else{
						if(LengthTel>11){
							// Over 11 characters, the twelfth is deleted and the watcher fires
							// again until 11 remain.
							s.delete(11, 12);
						}else{

							btn_telCode.setBackgroundResource(R.drawable.mine_applyfor_auth_button);
							btn_telCode.setEnabled(false);
							
							NeedLogin.put("et_tel", "");
			 				setSubmitBtn(false);	//设置提交按钮状态
						}
					}
				}
			});
			iv_txtTel_x=(ImageView)mLayout.findViewById(R.id.iv_txtTel_x);
			iv_txtTel_x.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					et_tel.setText("");
					iv_txtTel_x.setVisibility(View.INVISIBLE);
					
					NeedLogin.put("et_tel", "");
	 				setSubmitBtn(false);	//设置提交按钮状态
				}
			});
			
			
			// The code must be exactly 6 characters; longer input is trimmed at index 6.
			et_telCode=(EditText)mLayout.findViewById(R.id.txtTelCode2);
			focusChange(et_telCode);
			NeedLogin.put("et_telCode", "");
			et_telCode.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					int LengthTelCode=et_telCode.getText().length();
					if(LengthTelCode==6){
						NeedLogin.put("et_telCode", et_telCode.getText().toString());
						checkAllput();
					}else{
						if(LengthTelCode>6){
							s.delete(6, 7);
						}else{
							NeedLogin.put("et_telCode", "");
							setSubmitBtn(false);	//设置提交按钮状态
						}
					}
				}
			});
			
			// Disabled until the phone watcher sees 11 digits.
			btn_telCode=(Button)mLayout.findViewById(R.id.btn_mine_auth);
			btn_telCode.setEnabled(false);
			btn_telCode.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// IsGetTelCode is set before the request so the phone watcher cannot re-enable
					// the button; the reply comes back to onEvent under Constant.MINE_GETQRCODE.
					IsGetTelCode=true;
					btn_telCode.setEnabled(false);
					btn_telCode.setBackgroundResource(R.drawable.mine_applyfor_auth_button);
					
		     		String regPhoneString=et_tel.getText().toString();
		     		Utils.showProgressDialog(
		    					MineUpdateActivity.this,
		    					"正在加载..",
		    					true,
		    					0);
					MineAdapterAsync.getQRCode(Constant.MINE_GETQRCODE, regPhoneString);
				}
			});
		}
		
		/**
		 * Passwords of 6 to 15 characters are stored; over 15 they are trimmed at index 15, and
		 * shorter input stores "".
		 */
		private void addApplyforPwd(){
			mLayout.addView(getLayout(R.layout.mine_item_applyfor_pwd));
			

			et_pwd=(EditText)mLayout.findViewById(R.id.txtPwd);
			focusChange(et_pwd);
			NeedLogin.put("et_pwd", "");
			et_pwd.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					int LengthPwd=et_pwd.getText().length();
					if(LengthPwd>=6 && LengthPwd<=15){
						NeedLogin.put("et_pwd", et_pwd.getText().toString());
			 			checkAllput();
					}else{
						if(LengthPwd>15){
							s.delete(15, 16);
						}else{
							NeedLogin.put("et_pwd", "");
			 				setSubmitBtn(false);	//设置提交按钮状态
						}
					}
				}
			});
		}
				
		/**
		 * Builds the six-slot photo area; the add button opens MineChangePhotoActivity, and the
		 * slots are filled by onEvent's "mine_photo" branch.
		 */
		private void addApplyforUpPhoto(){
			mLayout.addView(getLayout(R.layout.mine_item_applyfor_updatephoto));
			
			iv_addPhoto=(ImageView)mLayout.findViewById(R.id.iv_addPhoto);
			iv_addPhoto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent im=new Intent();
					im.setClass(v.getContext(), MineChangePhotoActivity.class);
					startActivity(im);
				}
			});
			
			lin_pic=(LinearLayout)mLayout.findViewById(R.id.lin_pic);
			lin_pic2=(LinearLayout)mLayout.findViewById(R.id.lin_pic2);
			// Frames and images are added in slot order so that list index matches the index in
			// Constant.mMineSelectedImage.
			listIl=new ArrayList<FrameLayout>();
			listIT=new ArrayList<LinearLayout>();
			frm_img1=(FrameLayout)mLayout.findViewById(R.id.frm_img1);
			frm_img2=(FrameLayout)mLayout.findViewById(R.id.frm_img2);
			frm_img3=(FrameLayout)mLayout.findViewById(R.id.frm_img3);
			frm_img4=(FrameLayout)mLayout.findViewById(R.id.frm_img4);
			frm_img5=(FrameLayout)mLayout.findViewById(R.id.frm_img5);
			frm_img6=(FrameLayout)mLayout.findViewById(R.id.frm_img6);
			
			listIl.add(frm_img1);
			listIl.add(frm_img2);
			listIl.add(frm_img3);
			listIl.add(frm_img4);
			listIl.add(frm_img5);
			listIl.add(frm_img6);
			
			listIm=new ArrayList<ImageView>();
			img1=(ImageView)mLayout.findViewById(R.id.img1);
			img2=(ImageView)mLayout.findViewById(R.id.img2);
			img3=(ImageView)mLayout.findViewById(R.id.img3);
			img4=(ImageView)mLayout.findViewById(R.id.img4);
			img5=(ImageView)mLayout.findViewById(R.id.img5);
			img6=(ImageView)mLayout.findViewById(R.id.img6);
			
			listIm.add(img1);
			listIm.add(img2);
			listIm.add(img3);
			listIm.add(img4);
			listIm.add(img5);
			listIm.add(img6);	
			
			txt_delete_img1=(LinearLayout)mLayout.findViewById(R.id.txt_delete_img1);
			// Each badge routes to this activity's onClick, which maps its id to a delPhoto index
			// from 0 to 5.
			txt_delete_img1.setOnClickListener(this);
			
			txt_delete_img2=(LinearLayout)mLayout.findViewById(R.id.txt_delete_img2);
			txt_delete_img2.setOnClickListener(this);
			
			txt_delete_img3=(LinearLayout)mLayout.findViewById(R.id.txt_delete_img3);
			txt_delete_img3.setOnClickListener(this);
			
			txt_delete_img4=(LinearLayout)mLayout.findViewById(R.id.txt_delete_img4);
			txt_delete_img4.setOnClickListener(this);
			
			txt_delete_img5=(LinearLayout)mLayout.findViewById(R.id.txt_delete_img5);
			txt_delete_img5.setOnClickListener(this);
			
			txt_delete_img6=(LinearLayout)mLayout.findViewById(R.id.txt_delete_img6);
			txt_delete_img6.setOnClickListener(this);
			
			level_ll_photo_upDown=(LinearLayout)mLayout.findViewById(R.id.level_ll_photo_upDown);
			level_ll_photo_upDown.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setPhotoUpDown();
				}
			});
			
			listIT.add(txt_delete_img1);
			listIT.add(txt_delete_img2);
			listIT.add(txt_delete_img3);
			listIT.add(txt_delete_img4);
			listIT.add(txt_delete_img5);
			listIT.add(txt_delete_img6);
			
			level_up_down=(ImageView)mLayout.findViewById(R.id.level_up_down);
			// IsPhotoUp starts true, so the first toggle hides lin_pic2.
			IsPhotoUp=true;

			// An empty photoUrl key keeps submit disabled until enough photos are chosen.
			NeedLogin.put("photoUrl", "");
		}
		
		/**
		 * IsPhotoUp == true : mine_level_photo_up
		 * IsPhotoUp == false : mine_level_photo_down
		 */
		private void setPhotoUpDown(){
			if(IsPhotoUp){
				IsPhotoUp=false;
				level_up_down.setImageResource(R.drawable.mine_level_photo_down);
				
				lin_pic2.setVisibility(View.GONE);
			}else{
				IsPhotoUp=true;
				level_up_down.setImageResource(R.drawable.mine_level_photo_up);
				
				lin_pic2.setVisibility(View.VISIBLE);
			}
		}
		/**
		 * Levels outside 1 to 5 leave the level image as it was.
		 */
		private void setLevelImage(int level_id){
			img_level=(ImageView)findViewById(R.id.tool_bar_level_img);
			
			switch(level_id){
			case 1:
				img_level.setImageResource(R.drawable.mine_level_d);
				break;
			case 2:
				img_level.setImageResource(R.drawable.mine_level_c);
				break;
			case 3:
				img_level.setImageResource(R.drawable.mine_level_b);
				break;
			case 4:
				img_level.setImageResource(R.drawable.mine_level_spe);
				break;
			case 5:
				img_level.setImageResource(R.drawable.mine_level_a);
				break;
			}
		}
		
		//焦点事件监听
		private void focusChange(final EditText editText){
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
		         public void onFocusChange(View v, boolean hasFocus) {
		              if (hasFocus) {
		            	  String txtHint=editText.getHint().toString();
		            	  editText.setTag(txtHint);
		            	  editText.setHint("");
		              } else {
		            	  String txtHint=editText.getTag().toString();
		            	  editText.setHint(txtHint);
		              }
		           ((InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE))  
		            .toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);//动态式  
				}
		 });
		}
		//检测所有数据是否存在空值
		private void checkAllput(){
		 	for(Entry<String, Object> loginEntry:NeedLogin.entrySet()){
		 		if(loginEntry.getValue()==""){
		 			setSubmitBtn(false);
		 			return;
		 		}
		 	}
		 	setSubmitBtn(true);
		 }
		 

		private void setSubmitBtn(boolean enable){
			if(enable){
				rl_mine_submit.setEnabled(true);
				rl_mine_submit.setBackgroundResource(R.drawable.mine_applyfor_submit1_button);
			}else{
				rl_mine_submit.setEnabled(false);
				rl_mine_submit.setBackgroundResource(R.drawable.mine_applyfor_submit_button);
			}
		}
		/**
		 * With a null parent, the root's layout attributes from the XML are not applied, so
		 * addView gives the row default layout parameters.
		 */
		private View getLayout(int layoutID){
			return getLayoutInflater().inflate(layoutID, null);
		}
		
		/**
		 * Photo selection result. Example with NeedPhotoNum 3: two images show two slots, keep the
		 * add button enabled and store "" for photoUrl; four images disable the add button, show
		 * lin_pic2 and the toggle, and store the URLs.
		 */
		public void onEvent(MsgBean event){
			if(event.getMsg().equals("mine_photo")){
				
				photoUrl=event.getValue();
				
				if(Constant.mMineSelectedImage!=null){
					int size=Constant.mMineSelectedImage.size();
					
					if(size>0){
						// All six slots are hidden first, then the first size slots are shown, so
						// at most six images can be shown here.
						for(int i=0;i<6;i++){//初始化
							listIl.get(i).setVisibility(View.INVISIBLE);
						}
						level_ll_photo_upDown.setVisibility(View.GONE);
						lin_pic.setVisibility(View.VISIBLE);

						if(size>=Constant.NeedPhotoNum){
							iv_addPhoto.setImageResource(R.drawable.mine_add_photo);
							iv_addPhoto.setEnabled(false);
						}
						
						if(size>3){
							lin_pic2.setVisibility(View.VISIBLE);
							
							level_ll_photo_upDown.setVisibility(View.VISIBLE);
							// IsPhotoUp is forced false so that setPhotoUpDown flips it back to
							// true and shows lin_pic2 with the up arrow.
							IsPhotoUp=false;
							setPhotoUpDown();
						}

						frm_img1.setVisibility(View.VISIBLE);
						for(int i=0;i<size;i++){
							listIl.get(i).setVisibility(View.VISIBLE);
							Instance.imageLoader.getInstance().displayImage("file:///"+Constant.mMineSelectedImage.get(i), listIm.get(i),Instance.options);
						}
					}

					if(size>=Constant.NeedPhotoNum){
						NeedLogin.put("photoUrl", photoUrl);
						checkAllput();
	
					}else{
						NeedLogin.put("photoUrl", "");
		 				setSubmitBtn(false);	//设置提交按钮状态
					}
				}else{
					lin_pic.setVisibility(View.GONE);
					
					photoUrl="";
				}
			}
		}
		@Override
		public void onEvent(com.alsanex.bang.reqadapter.MsgBean event){
			// Submission reply. For D to C and D to B the data is an integer code, where 0 means
			// success and other codes choose the message; for the other transitions it is a
			// Boolean. Null data counts as failure.
			if(event.getEventCode()==3001){
				Utils.removeProgressDialog();
				IsSubmitOK=false;
				String errMsg="请重新提交";
				
				if(event.getData()!=null){
					if(Constant.MINE_LEVEL_PARAM.equals("DTOC") || Constant.MINE_LEVEL_PARAM.equals("DTOB")){
						int errCode=(Integer)event.getData();
						switch(errCode){
						case 0:
							IsSubmitOK=true;
							break;
						case 1:
							errMsg="请输入正确的11位手机号";
							break;
						case 2:
							errMsg="该手机号已经注册";
							break;
						case 3:
							errMsg="验证码错误,请重新输入";
							break;
						case 4:
							errMsg="验证码过期,请重新获取";
							break;
						case 10:
							errMsg="数据库错误,请稍后重试";
							break;
						default:
							errMsg="请重新提交";
							break;
						}
					}else{
						IsSubmitOK=(Boolean)event.getData();
					}
					

				}else{
					IsSubmitOK=false;
				}
				
				if(IsSubmitOK){
					// Only D to C reports an immediate upgrade; the other transitions report that
					// the request is waiting for review.
					if(Constant.MINE_LEVEL_PARAM.equals("DTOC")){
						submitAlert1("","升级成功");
					}else{
						submitAlert1("提交成功","请耐心等待审核");
					}

				}else{
					submitAlert1("提交失败",errMsg);
				}
				
				// After 3000 ms submitOK runs on the Timer's own thread, either finishing with the
				// result or dismissing dlg1.
				Timer t=new Timer();
				t.schedule(new TimerTask(){
				@Override
				public void run() {
					submitOK();
				}
				},3000);
			}else if(event.getEventCode()==Constant.MINE_GETQRCODE){
				Utils.removeProgressDialog();
				if(event.getData()!=null){
					Integer getQRCodeInt=(Integer)event.getData();
					switch(getQRCodeInt){
					case 30:
						Utils.toastMessage(this, "请输入正确的11位手机号");
						IsGetTelCode=false;
						break;
					case 20:
						Utils.toastMessage(this, "该手机号已经注册");
						IsGetTelCode=false;
						break;
					case 0:
						Utils.toastMessage(this, "成功发送验证码");
						//调用CountDownTimer对象
						TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, btn_telCode);
						timeCountUtil.start();
						break;
					default:
						Utils.toastMessage(this, "发送失败");
						IsGetTelCode=false;
						break;
					}
					if(!IsGetTelCode){
						btn_telCode.setEnabled(true);
						btn_telCode.setBackgroundResource(R.drawable.mine_applyfor_auth1_button);
					}
				}
			}
		}
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Both dialog buttons go through submitOK, so they act the same.
			case R.id.remove_relativelayout:
				submitOK();
				break;
			case R.id.sure_relativelayout:
				submitOK();
				break;
			case R.id.txt_delete_img1:
				delPhoto(0);
				break;
			case R.id.txt_delete_img2:
				delPhoto(1);
				break;
			case R.id.txt_delete_img3:
				delPhoto(2);
				break;
			case R.id.txt_delete_img4:
				delPhoto(3);
				break;
			case R.id.txt_delete_img5:
				delPhoto(4);
				break;
			case R.id.txt_delete_img6:
				delPhoto(5);
				break;
			}
		}

		/**
		 * -1 equals Activity.RESULT_OK; the caller receives the "mine_submit_ok" extra only after
		 * a successful submission.
		 */
		private void submitOK(){
			
			if(IsSubmitOK){
				Intent it=new Intent();
				it.putExtra("mine_submit_ok", "ok");
				setResult(-1,it);
				finish();
			}else{
				dlg1.dismiss();
			}
		}
		/**
		 * Deletes slot num. Example: photoUrl "a,b,c" with num 1 becomes ["a","","c"] and is
		 * rebuilt as "a,c,". Then every later image shifts left one place in
		 * Constant.mMineSelectedImage and is redrawn, the last slot is hidden and the last list
		 * element removed.
		 */
		private void delPhoto(int num){
			String[] photoUrls=photoUrl.split(",");
			// If num is past the entries in photoUrl, the URL string is left unchanged, but the
			// image list is still shifted below.
			if(photoUrls.length>=num+1){
				photoUrls[num]="";
				photoUrl="";
				
				for(int i=0;i<photoUrls.length;i++){
					if(photoUrls[i]!=""){
						photoUrl=photoUrl+photoUrls[i]+",";
					}				
				}
			}
			
			int size=Constant.mMineSelectedImage.size();
			for(int i=num;i<size-1;i++){
				Constant.mMineSelectedImage.set(i, Constant.mMineSelectedImage.get(i+1));		
				Instance.imageLoader.getInstance().displayImage("file:///"+Constant.mMineSelectedImage.get(i), listIm.get(i),Instance.options);
			}
			listIl.get(size-1).setVisibility(View.INVISIBLE);
			Constant.mMineSelectedImage.remove(size-1);
			
			iv_addPhoto.setImageResource(R.drawable.mine_add_photo2);
			iv_addPhoto.setEnabled(true);
			
			// With three or fewer images left, the second row and its toggle are hidden; with none
			// left, the whole area is hidden and photoUrl cleared.
			if((size-1)<=3){
				lin_pic2.setVisibility(View.GONE);
				
				level_ll_photo_upDown.setVisibility(View.GONE);
				
				if(size-1==0){
					lin_pic.setVisibility(View.GONE);

					photoUrl="";
				}
			}
			
			// Falling below NeedPhotoNum clears the photoUrl key and disables submit; otherwise
			// the key keeps the value stored before the deletion.
			if(Constant.NeedPhotoNum>(size-1)){
				NeedLogin.put("photoUrl", "");
				setSubmitBtn(false);	//设置提交按钮状态
			}
		}
		/**
		 * Declared as an inner class so onFinish can reset the activity's IsGetTelCode.
		 */
		@SuppressLint("NewApi") 
		public class TimeCountUtil extends CountDownTimer {
			private Activity mActivity;
			private Button btn;

			public TimeCountUtil(Activity mActivity, long millisInFuture,long countDownInterval, Button btn) {
				super(millisInFuture, countDownInterval);
				this.mActivity=mActivity;
				this.btn = btn;
			}

			@Override
			public void onTick(long l) {
				// Integer division truncates, so 59400 ms left shows as 59.
				btn.setText((l / 1000) + "秒后可重发");			
			}

			@Override
			public void onFinish() {

				btn.setText("收取验证码");
				btn.setEnabled(true);
				btn.setBackgroundResource(R.drawable.mine_applyfor_auth1_button);
				// Clearing the flag lets the phone watcher enable the code button again on later
				// edits.
				IsGetTelCode=false;
			}
		}
		
		//过滤名字
		private String nameFilter(String name){
			String regEx="[0123456789`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
	        Pattern p = Pattern.compile(regEx);
	        Matcher m = p.matcher(name);   
	        return m.replaceAll("");
		}
		
		/**
		 * Clears the shared image list so a later "mine_photo" event without a new list takes the
		 * null branch.
		 */
		@Override
		protected void onDestroy() {
			super.onDestroy();
			EventCache.voice.unregister(this);
			Constant.mMineSelectedImage=null;
		}
		
		//询问提示框1---提示处理结果(成功，失败)，只有一个"确定"
		private void submitAlert1(String title,String message){
				   dlg1 = new AlertDialog.Builder(this).create();
				   dlg1.show();
				   Window window = dlg1.getWindow();
				   window.setContentView(R.layout.user_login_dialog1);
				   sure = (RelativeLayout)window.findViewById(R.id.sure_relativelayout); 
				   sure.setOnClickListener(this);
				   TextView tv1=(TextView)window.findViewById(R.id.textView1);
				   TextView tv2=(TextView)window.findViewById(R.id.textView2);
				   tv1.setText(title);
				   tv2.setText(message);
		}	
		//询问提示框2---两个选项，在onClick()处理
		private void submitAlert2(String title,String message){
				   dlg2 = new AlertDialog.Builder(this).create();
				   dlg2.show();
				   Window window = dlg2.getWindow();
				   window.setContentView(R.layout.user_login_dialog2);
				   sure = (RelativeLayout)window.findViewById(R.id.sure_relativelayout); 
				   sure.setOnClickListener(this);
				   remove = (RelativeLayout)window.findViewById(R.id.remove_relativelayout);
				   remove.setOnClickListener(this);
				   TextView tv1=(TextView)window.findViewById(R.id.textView1);
				   TextView tv2=(TextView)window.findViewById(R.id.textView2);
				   tv1.setText(title);
				   tv2.setText(message);
		}
}
