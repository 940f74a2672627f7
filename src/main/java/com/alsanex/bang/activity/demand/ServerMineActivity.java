/*
 * Lets a service provider create, show, change or delete their own listing in one of three
 * categories, chosen with three header buttons and held in page as 1, 2 or 3. Each category switch
 * clears the form through initUi and asks the server whether a listing exists; the reply reaches
 * onEvent(MsgBean), which either keeps the blank form or fetches the listing, fills the form
 * through setUIbianji and then loads its chosen service types. Publishing or saving first uploads
 * any locally picked photos, counting upload replies until needUpload is reached, and only then
 * calls fadan or bianji. Map, type, photo and video screens send their results back as messages
 * named from tag, handled by onEvent(tools.MsgBean). The static bianjistate records whether the
 * form is loading, loaded or edited, and decides which of the delete, publish and save buttons
 * shows.
 */
package com.alsanex.bang.activity.demand;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.RecordingDialog;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.new_demand.VoicePlayClickListener;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.PublishHousekeepServiceBean;
import com.alsanex.bang.reqadapter.service.bean.PublishRepiarServiceBean;
import com.alsanex.bang.reqadapter.service.bean.PublishTransportBean;
import com.alsanex.bang.reqadapter.service.bean.sub.FindHouseKeepInfo;
import com.alsanex.bang.reqadapter.service.bean.sub.FindRepiarInfo;
import com.alsanex.bang.reqadapter.service.bean.sub.FindTransport;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishHousekeepService;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishRepiarService;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishTransport;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.BitmapCompressor;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clicks registered in setLinstener all land in onClick; onTouch returns false and
 * onCheckedChanged is empty, so those two interfaces add no behaviour. State is shared through
 * instance fields read by several handlers, through the static bianjistate, and through static
 * fields of Constant such as userid, state, sz and mSelectedImage that other screens also read or
 * write.
 */
public class ServerMineActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
	private FrameLayout frm_server;
	private EditText edtTitle, edtDescrition, edtLianxi, ediPhone,ediAddress;
	private ScrollView lin_s_command;
	private ImageView img_add1,img_add2,img_add3;	
	private EditText txtPayMoney;
	private Button btn_order, btn_delete;
	private ImageView btnMaintain, btnHousekeeping, btnWarehouse, back;
	private ImageView img1, img2, img3;
	private ImageView lin_img1, lin_img2, lin_img3;
	private ToggleButton toggleButtonIsDoor, toggleButtonPayOnline;//上门费，在线支付
	private EditText schoolNos;//门牌号
	private LinearLayout linAdd;
	private LinearLayout head_lin;
	private RelativeLayout imgMp4;
	private RelativeLayout imgPhoto;
	private ImageView imgAddress;
	private ImageView img_voice;
	/**
	 * 0 while the description box is empty and no recording is attached, so the voice icon opens
	 * the recording dialog; 1 once the box holds text or a recording has been uploaded, so the
	 * same icon clears them instead. Set by the second description watcher and by the reply with
	 * event code 93.
	 */
	private int voice = 0;
	private RelativeLayout rel_voice_play;
	private LinearLayout lin_pic;
	private LinearLayout lin_video;
	private SurfaceView surface;
	private LinearLayout rel_type;
	private LinearLayout lin_type;//选中类型总布局
	private LinearLayout lin_type1,lin_type2,lin_type3;//选中类型分布局
	private ImageView img_type1,img_type2,img_type3;//选中类型的图标
	private TextView txt_fit_title1,txt_fit_title2,txt_fit_title3;//选中类型的标题
	private ImageView txt_input_price,txt_mian;//输入价格保留价格方式
	private TextView txtIsnodoor, txtPayMoneyMian, txtPayMoneyFree,txt_type;
	private Button order;
	/**
	 * Holds the first element of the FINDREPIARINFO reply; setUIbianji reads it when page is 1.
	 */
	private FindRepiarInfo fri;
	/**
	 * Holds the first element of the FINDHOUSEKEEPINFO reply; setUIbianji reads it when page is 2.
	 */
	private FindHouseKeepInfo fhki;
	/**
	 * Holds the first element of the FINDTRANSPORT reply; setUIbianji reads it when page is 3.
	 */
	private FindTransport ft;
	/**
	 * Service ids of the currently chosen types, in slot order. Replaced by the merchant-service
	 * replies and by the type screen's reply, reset to an empty list by initUi, and sent to the
	 * type screen as the long array "longA" so it opens with them preselected.
	 */
	private List<Long> listL;
	private int pay_state;
	/**
	 * Which of the two coordinate pairs the map reply fills depends on Constant.map_state; publish
	 * and edit calls send both pairs, so the pair that was not refreshed keeps whatever value it
	 * last held.
	 */
	double longitude;//百度经度
	double latitude;//百度纬度
	double googlelongitude;//谷歌经度
	double googlelatitude;//谷歌纬度
	/**
	 * The five fields that checkEmpty hands to Utils.check; the house number and price fields are
	 * not part of it.
	 */
	private TextView [] tv;
	private int peopleState;
	/**
	 * Message-name prefix: child screens receive it as the "tag" extra and reply with names such
	 * as tag+"mapok", tag+"photo", tag+"cityid", while the type and video screens are handed
	 * tag+"type" and tag+"video". The recording dialog receives it together with code 93.
	 */
	String tag = "ServerMineActivity";
	LayoutInflater inflater;
	public Handler mHandler;
	private boolean video_state = false;

	/**
	 * Created in surfaceCreated, released and set back to null in surfaceDestroyed and onDestroy;
	 * the null test is how the video handlers tell whether a prepared player can be reused or a
	 * new surface callback is needed.
	 */
	private MediaPlayer player;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_mine);
		init();
		setLinstener();
		if(Constant.EditState==1){
			todoEdit((Integer)Constant.o);
		}else{
			ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
		}
	}

	/**
	 * Cached so onCreateView inflates the layout only on its first call; later calls reuse it and
	 * take the else branch.
	 */
	private View rootView;
	private byte defultType=1;

	/**
	 * On the first call inflates the layout and runs the same setup as onCreate. On later calls,
	 * when peopleState is 1, it restores the door toggle, sets the online-payment toggle for the
	 * current page, shows the provider panel and re-queries whether a listing exists for that
	 * page.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_fit_bill, container,false);
			init();
			setLinstener();
			if(Constant.EditState==1){
				todoEdit((Integer)Constant.o);
			}
		} else {
			if(peopleState==1){
				toggleButtonIsDoor.setChecked(true);
				if(page==1){
					toggleButtonPayOnline.setChecked(false);
					toggleButtonPayOnline.setEnabled(false);
					toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
				}else if(page==2){
					toggleButtonPayOnline.setChecked(false);
					toggleButtonPayOnline.setEnabled(false);
					toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
				}else if(page==3){
					toggleButtonPayOnline.setEnabled(true);
					toggleButtonPayOnline.setBackgroundResource(R.drawable.pay_switch_select);
				}
				peopleState=1;
				Constant.state=peopleState;
				frm_server.setVisibility(View.VISIBLE);
				lin_s_command.setVisibility(View.GONE);
				// The dialog stays up until the matching reply branch in onEvent removes it.
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				if(page==1){
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
				}else if(page==2){
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
				}else if(page==3){
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT,Constant.userid);
				}
			}
		}
		return rootView;
	}
	/**
	 * sz is the ServiceType list the type screen's reply is matched against; the category-1 switch
	 * sets it to Constant.listServiceType and the category-2 switch from a dirty form sets it to
	 * listServiceType2. st and sts are rebuilt from the GETSERVICETYPE3 and GETSERVICETYPE4
	 * replies.
	 */
	List<ServiceType> st;
	List<ServiceType> sts;
	List<ServiceType> sz; 
	/**
	 * Binds the views, builds the index-aligned lists that Utils.shwopic needs, resets page and
	 * peopleState to 1, hides the type slots, and leaves a progress dialog open for the first
	 * server reply to remove.
	 */
	private void init() {
		// The shared loader is configured only once; later screens find it already set up and skip
		// this.
		if(!Instance.imageLoader.isInited()){
			Instance.imageLoader.init(new ImageLoaderConfiguration.Builder(this).build());
		}
		sz=Constant.listServiceType;
		// The photo screen writes its chosen paths into this list, and the tag+"photo" handler
		// reads them back, so it starts empty here.
		Constant.mSelectedImage = new ArrayList<String>();
		listForPhoto=new ArrayList<String>();
		btnMaintain = (ImageView) findViewById(R.id.btnMaintain);
		// Category 1 is shown as selected from the start, matching page = 1 set further down.
		btnMaintain.setSelected(true);
		btnHousekeeping = (ImageView) findViewById(R.id.btnHousekeeping);
		btnWarehouse = (ImageView) findViewById(R.id.btnWarehouse);
		
		
		lin_s_command=(ScrollView)findViewById(R.id.lin_s_command);
		frm_server=(FrameLayout)findViewById(R.id.frm_server);
		edtTitle = (EditText) findViewById(R.id.edtTitle);
		edtDescrition = (EditText) findViewById(R.id.edtDescrition);
		rel_type = (LinearLayout) findViewById(R.id.rel_type);
		toggleButtonIsDoor = (ToggleButton) findViewById(R.id.toggleButtonIsDoor);
		toggleButtonPayOnline = (ToggleButton) findViewById(R.id.toggleButtonPayOnline);
		txt_type = (TextView) findViewById(R.id.txt_type);
		txtIsnodoor = (TextView) findViewById(R.id.txtIsnodoor);
		txtPayMoney = (EditText) findViewById(R.id.txtPayMoney);
		edtLianxi = (EditText) findViewById(R.id.edtLianxi);
		ediPhone = (EditText) findViewById(R.id.ediPhone);
		ediAddress = (EditText) findViewById(R.id.ediAddress);
		imgAddress = (ImageView) findViewById(R.id.imgAddress);
		imgPhoto = (RelativeLayout) findViewById(R.id.imgPhoto);
		imgMp4 = (RelativeLayout) findViewById(R.id.imgMp4);
		head_lin = (LinearLayout) findViewById(R.id.head_lin);
		img_voice = (ImageView) findViewById(R.id.img_voice);
		
		
		lin_pic = (LinearLayout)findViewById(R.id.lin_pic);
		img1 = (ImageView) findViewById(R.id.img1);
		back = (ImageView) findViewById(R.id.back);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		
		
		order = (Button) findViewById(R.id.order);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_order = (Button) findViewById(R.id.btn_order);
		
		txt_delete_img1 = (LinearLayout)findViewById(R.id.txt_delete_img1);
		txt_delete_img2 = (LinearLayout)findViewById(R.id.txt_delete_img2);
		txt_delete_img3 = (LinearLayout)findViewById(R.id.txt_delete_img3);
		
		frm_img1 = (FrameLayout) findViewById(R.id.frm_img1);
		frm_img2 = (FrameLayout) findViewById(R.id.frm_img2);
		frm_img3 = (FrameLayout) findViewById(R.id.frm_img3);
		
		lin_video = (LinearLayout)findViewById(R.id.lin_video);
		surface = (SurfaceView)findViewById(R.id.surface);
		
		img_must_input1=(ImageView)findViewById(R.id.img_must_input1);//名称
		img_must_input2=(ImageView)findViewById(R.id.img_must_input2);//标题
		img_must_input3=(ImageView)findViewById(R.id.img_must_input3);
		img_must_input4=(ImageView)findViewById(R.id.img_must_input4);//描述
		img_must_input5=(ImageView)findViewById(R.id.img_must_input5);//电话
		img_must_input6=(ImageView)findViewById(R.id.img_must_input6);//详细地址
		img_price=(ImageView)findViewById(R.id.img_price);//金额填写框旁边金额
		txtPayMoneyFree=(TextView)findViewById(R.id.txtPayMoneyFree);
		txtPayMoneyMian=(TextView)findViewById(R.id.txtPayMoneyMian);
		lin_online=(LinearLayout)findViewById(R.id.lin_online);
		txt_delete_video=(LinearLayout)findViewById(R.id.txt_delete_video);
		linAdd=(LinearLayout)findViewById(R.id.linAdd);
		schoolNos=(EditText)findViewById(R.id.schoolNos);
		img_add1=(ImageView)findViewById(R.id.img_add1);
		img_add2=(ImageView)findViewById(R.id.img_add2);
		img_add3=(ImageView)findViewById(R.id.img_add3);
		
		// The three plus icons; addComeChangePhhoto gives each one a click listener that opens the
		// photo screen.
		img_add_list=new ArrayList<ImageView>();
		img_add_list.add(img_add1);
		img_add_list.add(img_add2);
		img_add_list.add(img_add3);
		addComeChangePhhoto(img_add_list);
		page = 1;
		peopleState = 1;
		// listIl, listIm and img_add_list are index-aligned: position 0 is the first photo's
		// frame, image and plus icon, and so on up to position 2.
		listIl = new ArrayList<FrameLayout>();
		listIl.add(frm_img1);
		listIl.add(frm_img2);
		listIl.add(frm_img3);
		listIm = new ArrayList<ImageView>();
		listIm.add(img1);
		listIm.add(img2);
		listIm.add(img3);
		lin_type1 = (LinearLayout)findViewById(R.id.lin_type1);
		lin_type2 = (LinearLayout)findViewById(R.id.lin_type2);
		lin_type3 = (LinearLayout)findViewById(R.id.lin_type3);
		lin_type = (LinearLayout)findViewById(R.id.lin_type);
		img_type1 = (ImageView)findViewById(R.id.img_type1);
		img_type2 = (ImageView)findViewById(R.id.img_type2);
		img_type3 = (ImageView)findViewById(R.id.img_type3);
		txt_fit_title1 = (TextView)findViewById(R.id.txt_fit_title1);
		txt_fit_title2 = (TextView)findViewById(R.id.txt_fit_title2);
		txt_fit_title3 = (TextView)findViewById(R.id.txt_fit_title3);
		// The type row stays hidden until a merchant-service reply or the type screen supplies
		// ids; the three slots start invisible rather than gone so they keep their space once the
		// row appears.
		lin_type.setVisibility(View.GONE);
		lin_type1.setVisibility(View.INVISIBLE);
		lin_type2.setVisibility(View.INVISIBLE);
		lin_type3.setVisibility(View.INVISIBLE);
		tv = new TextView[]{edtTitle,edtDescrition,edtLianxi,ediPhone,ediAddress};
		// Removed by whichever server reply arrives next in onEvent.
		Utils.showProgressDialog(this, "正在加载..", true, 0);
		txt_input_price = (ImageView)findViewById(R.id.txt_input_price);
		txt_mian = (ImageView)findViewById(R.id.txt_mian);
		
		//录音模块
		progress_one=(ImageView)findViewById(R.id.progress_one);
		progress_two=(ImageView)findViewById(R.id.progress_two);
		relativeLayout1=(RelativeLayout)findViewById(R.id.relativeLayout1);
		relativeLayout2=(RelativeLayout)findViewById(R.id.relativeLayout2);
		relativeLayout3=(RelativeLayout)findViewById(R.id.relativeLayout3);
		img_voice_state=(ImageView)findViewById(R.id.img_voice_state);
		text_voice_time=(TextView)findViewById(R.id.text_voice_time);
		rel_voice_play=(RelativeLayout)findViewById(R.id.rel_voice_play);
		
	}
	ImageView progress_one,progress_two;
	RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3;
	ImageView img_voice_state;
	TextView text_voice_time;
	/**
	 * Routes clicks to onClick and adds text watchers. The watchers on name, title, description,
	 * phone and price share one rule for bianjistate; the address watcher and the first
	 * description watcher also toggle the required-field stars.
	 */
	private void setLinstener() {
		
		btnMaintain.setOnClickListener(this);
		btnHousekeeping.setOnClickListener(this);
		btnWarehouse.setOnClickListener(this);
		
		btn_delete.setOnClickListener(this);
		btn_order.setOnClickListener(this);
		order.setOnClickListener(this);
		back.setOnClickListener(this);
		txt_delete_video.setOnClickListener(this);
		// Edit-state rule: the first change after a listing was loaded (state 1) moves to 2 and
		// swaps the delete and publish buttons for the save button; state 2 stays; any other state
		// becomes 4. setUIbianji sets 0 before filling the fields, its own setText calls push it
		// to 4, and it ends by setting 1, so loading a listing does not show the save button.
		edtLianxi.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				if(bianjistate==1){
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate!=2){
					bianjistate = 4;
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			public void afterTextChanged(Editable s) {
				// The star next to the field shows while it is empty and hides once it holds text.
				if(s==null||s.equals("")||s.length()==0){
					img_must_input1.setVisibility(View.VISIBLE);					
				}else{
					img_must_input1.setVisibility(View.INVISIBLE);
				}
			}
		});
			
		// The address watcher only toggles its star; changing the address alone does not change
		// bianjistate, though the map buttons that fill it do.
		ediAddress.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			public void afterTextChanged(Editable s) {
				if(s==null||s.equals("")||s.length()==0){
					img_must_input6.setVisibility(View.VISIBLE);					
				}else{
					img_must_input6.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		edtTitle.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				if(bianjistate==1){
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate!=2){
					bianjistate = 4;
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			public void afterTextChanged(Editable s) {
				if(s==null||s.equals("")||s.length()==0){
					img_must_input2.setVisibility(View.VISIBLE);					
				}else{
					img_must_input2.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		edtDescrition.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				if(bianjistate==1){
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate!=2){
					bianjistate = 4;
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			public void afterTextChanged(Editable s) {
				if(s==null||s.equals("")||s.length()==0){
					img_must_input4.setVisibility(View.VISIBLE);					
				}else{
					img_must_input4.setVisibility(View.INVISIBLE);
				}
				
			}
		});
			
		ediPhone.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				if(bianjistate==1){
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate!=2){
					bianjistate = 4;
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			public void afterTextChanged(Editable s) {
				if(s==null||s.equals("")||s.length()==0){
					img_must_input5.setVisibility(View.VISIBLE);					
				}else{
					img_must_input5.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// The price field only drives the edit state; it has no star, and checkPrice validates its
		// content at submit time.
		txtPayMoney.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				if(bianjistate==1){
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate!=2){
					bianjistate = 4;
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			public void afterTextChanged(Editable s) {
			}
		});
		img_voice.setOnClickListener(this);
		imgAddress.setOnClickListener(this);
		rel_type.setOnClickListener(this);
		imgPhoto.setOnClickListener(this);
		imgMp4.setOnClickListener(this);
		linAdd.setOnClickListener(this);
		txt_delete_img1.setOnClickListener(this);
		txt_delete_img2.setOnClickListener(this);
		txt_delete_img3.setOnClickListener(this);
		txt_input_price.setOnClickListener(this);
		txt_mian.setOnClickListener(this);
		// A second watcher on the description box. It applies the edit-state rule in
		// beforeTextChanged as well, and afterTextChanged switches the voice icon: empty text
		// shows the record icon with voice 0, any text shows the delete icon with voice 1.
		edtDescrition.addTextChangedListener(new TextWatcher() {
			@SuppressLint("NewApi")
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				if (bianjistate==1) {
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate!=2){
					bianjistate = 4;
				}
			}           
			@SuppressLint("NewApi")
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (bianjistate==1) {
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate!=2){
					bianjistate = 4;
				}
			}
			@SuppressLint("NewApi")
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					img_voice.setBackgroundResource(R.drawable.edt_voice);
					voice = 0;
				}else{
					img_voice.setBackgroundResource(R.drawable.edt_delete);
					voice = 1;
				}
			}
		});
	}

	/**
	 * 重置界面为新建状态
	 */
	private void initUi(){
		// The setText calls below fire the watchers, which may turn bianjistate to 2 or 4 and show
		// the save button; the button visibilities are set after them and bianjistate is set to 0
		// last, so the form ends in the clean new-listing state whatever the watchers did.
		for(FrameLayout layout : listIl){
			layout.setVisibility(View.INVISIBLE);
		}
		// A fresh list, so the type screen opens with nothing preselected.
		listL = new ArrayList<Long>();
		edtLianxi.setText("");
		edtTitle.setText("");
		edtDescrition.setText("");
		toggleButtonIsDoor.setChecked(true);
		// Uses the page already in effect when initUi runs; callers that change page afterwards do
		// not rerun this branch.
		if(page==1){
			toggleButtonPayOnline.setChecked(false);
			toggleButtonPayOnline.setEnabled(false);
			toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
		}else if(page==2){
			toggleButtonPayOnline.setChecked(false);
			toggleButtonPayOnline.setEnabled(false);
			toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
		}else if(page==3){
			toggleButtonPayOnline.setEnabled(true);
			toggleButtonPayOnline.setBackgroundResource(R.drawable.pay_switch_select);
		}
		txtPayMoney.setText("");
		ediAddress.setText("");
		ediPhone.setText("");
		lin_type.setVisibility(View.GONE);
		// With serviceid1 back at 0, checkType rejects the form until a type is chosen again.
		serviceid1 = 0;
		serviceid2 = 0;
		serviceid3 = 0;
		btn_delete.setVisibility(View.GONE);
		order.setVisibility(View.VISIBLE);
		btn_order.setVisibility(View.GONE);
		lin_pic.setVisibility(View.GONE);
		// Clearing the photo, video and local paths keeps values from the previous category out of
		// the next publish call, which turns null into "" but passes these values as they are.
		photoUrl = "";
		lin_video.setVisibility(View.GONE);
		localurl = "";
		videoUrl = "";
		schoolNos.setText("");
		bianjistate = 0;
		listForPhoto = new ArrayList<String>();
		// Upload counters go back to zero so stale counts cannot trigger fadan or bianji early.
		needUpload = 0;
		count = 0;
		voiceurl = "";
		voicelength = 0;
	}

	private FrameLayout frm_img1;
	private FrameLayout frm_img2;
	private FrameLayout frm_img3;
	private LinearLayout txt_delete_img1;
	private LinearLayout txt_delete_img2;
	private LinearLayout txt_delete_img3;
	private LinearLayout lin_online;
	

	private List<FrameLayout> listIl;//放置图片的framlayout
	private List<ImageView> listIm;//回显图片的集合
	private List<ImageView> img_add_list;//加号图标集合
	private ImageView img_must_input1;//名称后的*
	private ImageView img_must_input2;//标题后的*
	private ImageView img_must_input3;
	private ImageView img_must_input4;//描述后的*
	private ImageView img_must_input5;//电话后的*
	private ImageView img_must_input6;//详细地址后的*
	private ImageView img_price;//价格的背景
	/**
	 * Number of upload replies received since the last publish or save click; the upload branches
	 * compare it with needUpload.
	 */
	int count;
	/**
	 * Switches to category pages (1, 2 or 3) without the discard dialog, resetting the form and
	 * querying whether a listing exists. A value outside 1 to 3 skips the category block but still
	 * sets page to it and shows the provider panel.
	 */
	private void todoEdit(int pages){
		peopleState=1;
		Constant.state=peopleState;
		frm_server.setVisibility(View.VISIBLE);
		lin_s_command.setVisibility(View.GONE);
		Utils.showProgressDialog(this, "正加载..", true, 0);
		page=pages;
		if(page==1){
			Utils.showProgressDialog(this, "正在加载..", true, 0);
			initUi();
			toggleButtonIsDoor.setChecked(true);
			if(page==1){
				toggleButtonPayOnline.setChecked(false);
				toggleButtonPayOnline.setEnabled(false);
				toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
			}else if(page==2){
				toggleButtonPayOnline.setChecked(false);
				toggleButtonPayOnline.setEnabled(false);
				toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
			}else if(page==3){
				toggleButtonPayOnline.setEnabled(true);
				toggleButtonPayOnline.setBackgroundResource(R.drawable.pay_switch_select);
			}
			btnMaintain.setSelected(true);
			btnHousekeeping.setSelected(false);
			btnWarehouse.setSelected(false);
			// peopleState was set to 1 at the top of this method, so this query runs every time.
			if(peopleState==1){
				ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
			}
		}else if(page==2){
			Utils.showProgressDialog(this, "正在加载..", true, 0);
			initUi();
			page = 2;
			toggleButtonIsDoor.setChecked(true);
			if(page==1){
				toggleButtonPayOnline.setChecked(false);
				toggleButtonPayOnline.setEnabled(false);
				toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
			}else if(page==2){
				toggleButtonPayOnline.setChecked(false);
				toggleButtonPayOnline.setEnabled(false);
				toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
			}else if(page==3){
				toggleButtonPayOnline.setEnabled(true);
				toggleButtonPayOnline.setBackgroundResource(R.drawable.pay_switch_select);
			}
			btnMaintain.setSelected(false);
			btnHousekeeping.setSelected(true);
			btnWarehouse.setSelected(false);
			if(peopleState==1){
				ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
			}
		}else if(page==3){
			Utils.showProgressDialog(this, "正在加载..", true, 0);
			initUi();
			page = 3;
			btnMaintain.setSelected(false);
			btnHousekeeping.setSelected(false);
			btnWarehouse.setSelected(true);
			if(peopleState==1){
				ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT,Constant.userid);
			}
		}
		Constant.state = peopleState;
		frm_server.setVisibility(View.VISIBLE);
		lin_s_command.setVisibility(View.GONE);
	}

	
	
	@Override
	public void onEvent(MsgBean msb) {
		// Maps the service ids of the loaded listing onto Constant.listServiceType. The position i
		// in the reply picks the slot; for example ids [7, 3] fill slot 1 with the type whose id
		// is 7 and slot 2 with id 3, leaving slot 3 hidden. Ids beyond the third fall through all
		// three tests and are not shown, and an id missing from the list leaves its slot
		// untouched.
		if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				List<Long> ll = new ArrayList<Long>();
				List<RepairProviderKind> lr = (List<RepairProviderKind>) msb.getData();
				if(lr.size()>0){
					for (RepairProviderKind rpk : lr) {
						ll.add(rpk.getServiceid());
					}
					// Stored so the type screen opens with these ids preselected.
					listL = ll;
					for (int i = 0; i < ll.size(); i++) {
						for(int j=0;j<Constant.listServiceType.size();j++){
							if(Constant.listServiceType.get(j).getServiceid()==ll.get(i)){
								lin_type.setVisibility(View.VISIBLE);
								// Filling slot 1 hides slots 2 and 3, and filling slot 2 hides
								// slot 3, so slots from an earlier longer selection disappear when
								// a shorter one arrives.
								if(i==0){
									lin_type1.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType.get(j).getImgurl2(), img_type1, Instance.options);
									txt_fit_title1.setText(Constant.listServiceType.get(j).getServicename());
									lin_type2.setVisibility(View.INVISIBLE);
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid1 = Constant.listServiceType.get(j).getServiceid();
								}
								if(i==1){
									lin_type2.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType.get(j).getImgurl2(), img_type2, Instance.options);
									txt_fit_title2.setText(Constant.listServiceType.get(j).getServicename());
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid2 = Constant.listServiceType.get(j).getServiceid();
								}
								if(i==2){
									lin_type3.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType.get(j).getImgurl2(), img_type3, Instance.options);
									txt_fit_title3.setText(Constant.listServiceType.get(j).getServicename());
									serviceid3 = Constant.listServiceType.get(j).getServiceid();
								}
							}
						}
					}
				}else{
					lin_type.setVisibility(View.GONE);
				}
			}else{
				lin_type.setVisibility(View.GONE);
			}

		}else if(msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE){
			// Same mapping as the branch above, matched against Constant.listServiceType2 for
			// category 2.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				List<Long> ll = new ArrayList<Long>();
				List<HousekeepProviderKind> lr = (List<HousekeepProviderKind>) msb.getData();
				if(lr.size()>0){
					for (HousekeepProviderKind rpk : lr) {
						ll.add(rpk.getServiceid());
					}
					listL = ll;
					for (int i = 0; i < ll.size(); i++) {
						for(int j=0;j<Constant.listServiceType2.size();j++){
							if(Constant.listServiceType2.get(j).getServiceid()==ll.get(i)){
								lin_type.setVisibility(View.VISIBLE);
								if(i==0){
									lin_type1.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType2.get(j).getImgurl2(), img_type1, Instance.options);
									txt_fit_title1.setText(Constant.listServiceType2.get(j).getServicename());
									lin_type2.setVisibility(View.INVISIBLE);
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid1 = Constant.listServiceType2.get(j).getServiceid();
								}
								if(i==1){
									lin_type2.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType2.get(j).getImgurl2(), img_type2, Instance.options);
									txt_fit_title2.setText(Constant.listServiceType2.get(j).getServicename());
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid2 = Constant.listServiceType2.get(j).getServiceid();
								}
								if(i==2){
									lin_type3.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType2.get(j).getImgurl2(), img_type3, Instance.options);
									txt_fit_title3.setText(Constant.listServiceType2.get(j).getServicename());
									serviceid3 = Constant.listServiceType2.get(j).getServiceid();
								}
							}
						}
					}
				}else{
					lin_type.setVisibility(View.GONE);
				}
			}else{
				lin_type.setVisibility(View.GONE);
			}
		}else if(msb.getEventCode()==Constant.GETTRANSPORTMERCHANTSERVICE){
			// Same mapping for category 3, but icons come from the local drawable array
			// Constant.listTypeService3 indexed by the type's position j in listServiceType3,
			// instead of being loaded from getImgurl2.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				List<Long> ll = new ArrayList<Long>();
				List<GetTransportMerchantService> lr = (List<GetTransportMerchantService>) msb.getData();
				if(lr.size()>0){
					for (GetTransportMerchantService rpk : lr) {
						ll.add(rpk.getServiceid());
					}
					listL = ll;
					for (int i = 0; i < ll.size(); i++) {
						for(int j=0;j<Constant.listServiceType3.size();j++){
							if(Constant.listServiceType3.get(j).getServiceid()==ll.get(i)){
								lin_type.setVisibility(View.VISIBLE);
								if(i==0){
									lin_type1.setVisibility(View.VISIBLE);
									img_type1.setImageResource(Constant.listTypeService3[j]);
									txt_fit_title1.setText(Constant.listServiceType3.get(j).getServicename());
									lin_type2.setVisibility(View.INVISIBLE);
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid1 = Constant.listServiceType3.get(j).getServiceid();
								}
								if(i==1){
									lin_type2.setVisibility(View.VISIBLE);
									img_type2.setImageResource(Constant.listTypeService3[j]);
									txt_fit_title2.setText(Constant.listServiceType3.get(j).getServicename());
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid2 = Constant.listServiceType3.get(j).getServiceid();
								}
								if(i==2){
									lin_type3.setVisibility(View.VISIBLE);
									img_type3.setImageResource(Constant.listTypeService3[j]);
									txt_fit_title3.setText(Constant.listServiceType3.get(j).getServicename());
									serviceid3 = Constant.listServiceType3.get(j).getServiceid();
								}
							}
						}
					}
				}else{
					lin_type.setVisibility(View.GONE);
				}
			}else{
				lin_type.setVisibility(View.GONE);
			}
		}else if (msb.getEventCode() == Constant.GETSERVICETYPE3) {
			// Builds a map from shownum to type, then puts shownum 1 to 4 into st and the rest
			// into sts. Example: shownums 1 to 6 give st = types 1 to 4 and sts = types 5 and 6. A
			// repeated shownum keeps the later type, and a gap in the numbering adds a null entry.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				sz = (ArrayList<ServiceType>) msb.getData();
				Map<Integer,ServiceType> mst = new HashMap<Integer,ServiceType>();
				if(sz != null){
					for(ServiceType s : sz){
						mst.put(s.getShownum(), s);
					}
					Constant.sz = sz;
					st = new ArrayList<ServiceType>();
					sts = new ArrayList<ServiceType>();
					for(int i=0;i<mst.size();i++){
						if(i<4){
							st.add(mst.get(i+1));
						}else{
							sts.add(mst.get(i+1));
						}
					}
				}
			}
		}else if (msb.getEventCode() == Constant.GETSERVICETYPE4) {
			// Identical handling for the GETSERVICETYPE4 reply; both write Constant.sz, st and
			// sts.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				sz = (ArrayList<ServiceType>) msb.getData();
				Map<Integer,ServiceType> mst = new HashMap<Integer,ServiceType>();
				if(sz != null){
					for(ServiceType s : sz){
						mst.put(s.getShownum(), s);
					}
					Constant.sz = sz;
					st = new ArrayList<ServiceType>();
					sts = new ArrayList<ServiceType>();
					for(int i=0;i<mst.size();i++){
						if(i<4){
							st.add(mst.get(i+1));
						}else{
							sts.add(mst.get(i+1));
						}
					}
				}
			}
		}else if (msb.getEventCode() == Constant.VALIDATEREPIAR) {
			// True means a category-1 listing exists and is fetched next; false leaves the blank
			// new-listing form. A reply without data only removes the dialog.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
				if (bool) {
					ServiceAdapterAsync.findRepiarInfo(Constant.FINDREPIARINFO,Constant.userid);
				} else {
					initUi();

				}
			}
		}else if (msb.getEventCode() == Constant.FINDREPIARINFO) {
			// Uses only the first listing in the reply. bianjistate is set to 1 here, but
			// setUIbianji immediately sets it to 0 and back to 1 around its own field updates.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				List<FindRepiarInfo> lf=(List<FindRepiarInfo>) msb.getData();
				fri=lf.get(0);
				bianjistate=1;
				setUIbianji(page);
			}
		}else if(msb.getEventCode()==Constant.ISHOUSEKEEP){
			// Category-2 counterpart of the VALIDATEREPIAR branch: fetch the listing when one
			// exists, otherwise reset the form.
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				boolean bool=(Boolean)msb.getData();
				if(bool){
					ServiceAdapterAsync.findHouseKeepInfo(Constant.FINDHOUSEKEEPINFO,Constant.userid);
				} else{
					initUi();
				}
			}
		}else if(msb.getEventCode()==Constant.FINDHOUSEKEEPINFO){
			// Category-2 counterpart of FINDREPIARINFO, storing the first listing in fhki before
			// filling the form.
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				List<FindHouseKeepInfo>list= (List<FindHouseKeepInfo>) msb.getData();
				fhki=list.get(0);
				bianjistate=1;
				setUIbianji(page);
			}	
		}else if (msb.getEventCode() == 60) {		
			// Reply to publishing a listing, carried as a PublishRepiarServiceBean. On success, if
			// Constant.rankToServer is set it accepts order Constant.orderid with page as the byte
			// argument and clears both flags; otherwise it re-queries the category-1 listing so
			// the form shows the saved version. It then posts a "service" message on
			// EventCache.page.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				PublishRepiarServiceBean prsb=(PublishRepiarServiceBean) msb.getData();
				List<PublishRepiarService> list=prsb.getDatalist();
				if(list.get(0)!=null){
					PublishRepiarService prs=list.get(0);
					if(prsb.getErrCode()==Constant.SUCCESS){
						Utils.showTextToast(this, "发布成功");

						if (Constant.rankToServer) {//接单发单
							ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER2, Constant.orderid, Constant.userid, (byte) page, 0);
							Constant.rankToServer = false;
							Constant.orderid = 0;
						} else {
							ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
						}
						com.alsanex.bang.tools.MsgBean pageMsg=new com.alsanex.bang.tools.MsgBean();
						pageMsg.setMsg("service");
						EventCache.page.post(pageMsg);
					}else if(prsb.getErrCode()==Constant.DATABASE_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(prsb.getErrCode()==20){
						Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
					}else if(prsb.getErrCode()==Constant.OTHER_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(prsb.getErrCode()==33){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}			
			}
		}else if (msb.getEventCode() == Constant.ACCEPTORDER2) {//接单
			// A reply of 0 counts as accepted; any other number shows the failure toast.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				int bool = (Integer) msb.getData();
				if (bool == 0) {
					Utils.showTextToast(this, "接单成功");

				} else {
					Utils.showTextToast(this, "接单失败");
				}
			}
		}else if(msb.getEventCode() == 61){
			// Same handling as the code-60 branch for a PublishHousekeepServiceBean, re-querying
			// the category-2 listing on success when no order is pending.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				PublishHousekeepServiceBean phsb = (PublishHousekeepServiceBean) msb.getData();
				List<PublishHousekeepService> list = phsb.getDatalist();
				if (list.get(0) != null) {
					PublishHousekeepService phs = list.get(0);
					if (phsb.getErrCode() == Constant.SUCCESS) {
						Utils.showTextToast(this, "发布成功");
						if (Constant.rankToServer) {//接单发单
							ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER2, Constant.orderid, Constant.userid, (byte) page, 0);
							Constant.rankToServer = false;
							Constant.orderid = 0;
						} else {
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
						}
						com.alsanex.bang.tools.MsgBean pageMsg=new com.alsanex.bang.tools.MsgBean();
						pageMsg.setMsg("service");
						EventCache.page.post(pageMsg);
					}else if(phsb.getErrCode()==Constant.DATABASE_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(phsb.getErrCode()==20){
						Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
					}else if(phsb.getErrCode()==Constant.OTHER_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(phsb.getErrCode()==33){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}			
			}
		}else if(msb.getEventCode() == 62){
			// Same handling for a PublishTransportBean, re-querying the category-3 listing on
			// success when no order is pending.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				PublishTransportBean pb = (PublishTransportBean) msb.getData();
				List<PublishTransport> list = pb.getDatalist();
				if (list.get(0) != null) {
					PublishTransport prs = list.get(0);
					if (pb.getErrCode() == Constant.SUCCESS) {
						Utils.showTextToast(this, "发布成功");
						if (Constant.rankToServer) {//接单发单
							ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER2, Constant.orderid, Constant.userid, (byte) page, 0);
							Constant.rankToServer = false;
							Constant.orderid = 0;
						} else {
							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
						}
						com.alsanex.bang.tools.MsgBean pageMsg=new com.alsanex.bang.tools.MsgBean();
						pageMsg.setMsg("service");
						EventCache.page.post(pageMsg);
					}else if(pb.getErrCode()==Constant.DATABASE_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(pb.getErrCode()==20){
						Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
					}else if(pb.getErrCode()==Constant.OTHER_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(pb.getErrCode()==33){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}			
			}
		}else if(msb.getEventCode()==Constant.DELETEREPIARSERVICE3 
				||msb.getEventCode()==Constant.DELETEHOUSEKEEPSERVICE3
				||msb.getEventCode()==Constant.DELETETRANSPORTSERVICE2){
			// Shared handler for the three delete replies. On success it posts the "service"
			// message and re-queries the category whose delete code arrived, so the form follows
			// what the server now reports for that user.
			Utils.removeProgressDialog(); 
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "删除成功");
					com.alsanex.bang.tools.MsgBean pageMsg=new com.alsanex.bang.tools.MsgBean();
					pageMsg.setMsg("service");
					EventCache.page.post(pageMsg);
					if(msb.getEventCode()==Constant.DELETEREPIARSERVICE3){
						ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
					}else if(msb.getEventCode()==Constant.DELETEHOUSEKEEPSERVICE3){
						ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
					}else if(msb.getEventCode()==Constant.DELETETRANSPORTSERVICE2){
						ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT,Constant.userid);
					}
				}else{
					Utils.showTextToast(this, "删除失败");
				}
			}
		}else if(msb.getEventCode()==66){
			// Edit result for category 1; on success the listing is re-queried so the form reloads
			// from the server.
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "修改成功");
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}else if(msb.getEventCode()==67){
			// Edit result for category 2, re-querying through ISHOUSEKEEP on success.
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "修改成功");
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}else if(msb.getEventCode()==Constant.ISTRANSPORT){
			// Category-3 counterpart of VALIDATEREPIAR: fetch the listing when one exists,
			// otherwise reset the form.
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					ServiceAdapterAsync.findTransport(Constant.FINDTRANSPORT,Constant.userid);
				}else{
					initUi();
				}
			}
		}else if(msb.getEventCode()==Constant.FINDTRANSPORT){
			// Category-3 counterpart of FINDREPIARINFO, storing the first listing in ft before
			// filling the form.
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				List<FindTransport> lf=(List<FindTransport>) msb.getData();
				ft=lf.get(0);
				bianjistate=1;
				setUIbianji(page);
			}
		}else if(msb.getEventCode()==68){
			// Edit result for category 3, re-querying through ISTRANSPORT on success.
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "修改成功");
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT,Constant.userid);
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}else if(msb.getEventCode()==78){
			// Upload reply. Each returned URL goes into the first empty slot of needUploadArray;
			// slots of photos already on the server were filled with their relative path at click
			// time. Example: three photos with only the second remote give [null, "a/b.jpg",
			// null], and replies u1, u2 make it [u1, "a/b.jpg", u2]. When count reaches needUpload
			// the slots are joined with commas onto photoUrl and fadan runs.
			count++;
			if(msb.getData()!=null){
				String url=msb.getData().toString();
				for(int j=0;j<needUploadArray.length;j++){
					if(TextUtils.isEmpty(needUploadArray[j])){
						needUploadArray[j]=url;
						break;
					}
				}
				if(count==needUpload){
					Utils.removeProgressDialog();
					for(int k=0;k<needUploadArray.length;k++){
						if(k==0){
							photoUrl=photoUrl+needUploadArray[k];
						}else{
							photoUrl=photoUrl+","+needUploadArray[k];
						}
					}
					
					fadan();
					
				}
			}
		}else if(msb.getEventCode()==Constant.UPLOADIMAGEFORANDROID9){
			// The same collection step for uploads started by the publish button, which uses this
			// event code; on completion it also calls fadan.
			count++;
			if(msb.getData()!=null){
				String url=msb.getData().toString();
				for(int j=0;j<needUploadArray.length;j++){
					if(TextUtils.isEmpty(needUploadArray[j])){
						needUploadArray[j]=url;
						break;
					}
				}
				if(count==needUpload){
					Utils.removeProgressDialog();
					for(int k=0;k<needUploadArray.length;k++){
						if(k==0){
							photoUrl=photoUrl+needUploadArray[k];
						}else{
							photoUrl=photoUrl+","+needUploadArray[k];
						}
					}
					
					fadan();
					
				}
			}
		}else if(msb.getEventCode()==Constant.UPLOADIMAGEFORANDROID10){
			// The same collection step for uploads started by the save button; on completion it
			// calls bianji, which edits the listing instead of publishing a new one.
			count++;
			if(msb.getData()!=null){
				String url=msb.getData().toString();
				for(int j=0;j<needUploadArray.length;j++){
					if(TextUtils.isEmpty(needUploadArray[j])){
						needUploadArray[j]=url;
						break;
					}
				}
				if(count==needUpload){
					Utils.removeProgressDialog();
					for(int k=0;k<needUploadArray.length;k++){
						if(k==0){
							photoUrl=photoUrl+needUploadArray[k];
						}else{
							photoUrl=photoUrl+","+needUploadArray[k];
						}
					}
					
					bianji();
					
				}
			}
		}else if(msb.getEventCode()==93){
			
		// The recording was uploaded: its URL becomes voiceurl, a play listener is attached to
		// relativeLayout2, the description box is hidden and the play bar shown with voicelength
		// followed by two quote marks. voice becomes 1 so the next tap on the icon deletes the
		// recording.
		Utils.removeProgressDialog();
			if(msb.getData()!=null){
				voiceurl=msb.getData().toString();
				relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, this,
						progress_one, progress_two,
						relativeLayout2, relativeLayout3,
						img_voice_state,text_voice_time));
				voice = 1;
				rel_voice_play.setVisibility(View.VISIBLE);
				edtDescrition.setVisibility(View.GONE);
				text_voice_time.setText(voicelength+"''");
				img_voice.setBackgroundResource(R.drawable.edt_delete);
				
			}
		}
	}
	

	/**
	 * 回显已发布的服务信息
	 */
	private void setUIbianji(int pages){
		// The local photoUrl declared here shadows the field, so the listing's image list only
		// reaches listForPhoto and the field keeps its earlier value. Which listing object is read
		// depends on pages: fri, fhki or ft.
		bianjistate = 0;
		String photoUrl = null;
		if(pages==1){
			cityid = fri.getCity();
			edtLianxi.setText(fri.getMerchant_name());
			edtTitle.setText(fri.getMerchant_title());
			edtDescrition.setText(fri.getMerchant_detail());
			ediPhone.setText(fri.getMerchant_tel());
			schoolNos.setText(fri.getHousenumber());
			// A stored price whose integer part is 0, such as 0.5, selects the free option; any
			// other price selects price mode and writes the amount into the field.
			if(fri.getMerchant_price().intValue() == 0){
				selectMian();
			}else{
				selectPrice();
				txtPayMoney.setText(fri.getMerchant_price()+"");
			}
			ediAddress.setText(fri.getMerchant_addr());
			photoUrl = fri.getImgurl();
			videoUrl = fri.getVideourl();
			videoDes = fri.getVideoinfo();
			videoTime = fri.getVideotime();
			videoSize = fri.getVideosize();
			longitude = fri.getMerchant_baidulon();
			latitude = fri.getMerchant_baidulat();
			fuwuid = fri.getId();
		}else if(pages==2){
			cityid = fhki.getCity();
			edtLianxi.setText(fhki.getMerchant_name());
			edtTitle.setText(fhki.getMerchant_title());
			edtDescrition.setText(fhki.getMerchant_detail());
			ediPhone.setText(fhki.getMerchant_tel());
			schoolNos.setText(fhki.getHousenumber());
			if(fhki.getMerchant_price().intValue() == 0){
				selectMian();
			}else{
				selectPrice();
				txtPayMoney.setText(fhki.getMerchant_price()+"");
			}
			ediAddress.setText(fhki.getMerchant_addr());
			photoUrl = fhki.getImgurl();
			videoUrl = fhki.getVideourl();
			videoDes = fhki.getVideoinfo();
			videoTime = fhki.getVideotime();
			videoSize = fhki.getVideosize();
			longitude = fhki.getMerchant_baidulon();
			latitude = fhki.getMerchant_baidulat();
			fuwuid = fhki.getId();
		}else if(pages==3){
			cityid = ft.getCity();
			edtLianxi.setText(ft.getMerchant_name());
			edtTitle.setText(ft.getMerchant_title());
			edtDescrition.setText(ft.getMerchant_detail());
			ediPhone.setText(ft.getMerchant_tel());
			schoolNos.setText(ft.getHousenumber());
			if(ft.getMerchant_price().intValue()==0){
				selectMian();
			}else{
				selectPrice();
				txtPayMoney.setText(ft.getMerchant_price()+"");
			}
			ediAddress.setText(ft.getMerchant_addr());
			photoUrl = ft.getImgurl();
			videoUrl = ft.getVideourl();
			videoDes = ft.getVideoinfo();
			videoTime = ft.getVideotime();
			videoSize = ft.getVideosize();
			longitude = ft.getMerchant_baidulon();
			latitude = ft.getMerchant_baidulat();
			fuwuid = ft.getId();
		}
		// Keyed on the field page; every caller passes page itself, so this matches the listing
		// just read. The reply fills the type slots.
		if(page == 1){
			ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE, fuwuid);
		}else if(page==2){
			ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE, fuwuid);
		}else if(page==3){
			ServiceAdapterAsync.getTransportMerchantService(Constant.GETTRANSPORTMERCHANTSERVICE, fuwuid);
		}
		// A loaded listing offers delete only; the save button appears once the watchers or a
		// click move bianjistate from 1 to 2.
		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
		if(photoUrl != null){
			if(!photoUrl.equals("")){
				lin_pic.setVisibility(View.VISIBLE);
				// Each comma-separated URL is appended to listForPhoto and Utils.shwopic redraws
				// after each one, so the last call reflects the whole list.
				String [] urls = photoUrl.split(",");
				for(int i=0;i<urls.length;i++){
					listForPhoto.add(urls[i]);
					Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
				}
			}else{
				lin_pic.setVisibility(View.GONE);
			}
		}else{
			lin_pic.setVisibility(View.GONE);
		}
		if(videoUrl != null){
			if(!videoUrl.equals("")){
				lin_video.setVisibility(View.VISIBLE);
				// A fully transparent background so the video frames drawn on the surface are not
				// covered.
				surface.setBackgroundColor(Color.argb(0, 0, 0, 0));
				// Playback waits for the surface: the callback below creates the player once the
				// surface exists.
				surfaceHolder = surface.getHolder();
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {

					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						// The player is released whenever the surface goes away.
						if (player != null) {
							player.release();
							player = null;
						}
					}

					@Override
					public void surfaceCreated(SurfaceHolder holder) {
						// A freshly picked local file, when present, is played in preference to
						// the server copy, whose URL goes through AsyncHttpUtil.rewrite first.
						if (player == null) {
							player = new MediaPlayer();
							player.setAudioStreamType(AudioManager.STREAM_MUSIC);
							player.setDisplay(holder);
							player.setLooping(true);
							try {
								if(localurl!=null&&!localurl.equals(""))
									player.setDataSource(localurl);
								else {
									player.setDataSource(AsyncHttpUtil.rewrite(videoUrl));
								}
								// prepareAsync returns before the source is ready, so playback
								// starts in the prepared callback rather than here.
								player.prepareAsync();
								player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

									@Override
									public void onPrepared(MediaPlayer mp) {
										player.start();// 开始播放
									}
								});

							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							}
						}

					}

					@Override
					public void surfaceChanged(
							SurfaceHolder holder,
							int format, int width,
							int height) {
						System.out.println("----");
					}

				});
			}else{
				lin_video.setVisibility(View.GONE);
			}
		}else{
			lin_video.setVisibility(View.GONE);
		}
		// bianjistate is set to 1 only after every field has been filled, so the watchers'
		// reactions to these setText calls do not count as user edits.
		Utils.removeProgressDialog();
		bianjistate = 1;
	}
	
	/**
	 * Recording length shown in the play bar and sent with publish and edit; fadan sets it to 0
	 * when there is no recording.
	 */
	int voicelength;
	/**
	 * URL of the uploaded recording; empty means none, and fadan then sends the typed description
	 * instead.
	 */
	String voiceurl;
	/**
	 * Path of a video picked in this session; when non-empty it is played instead of videoUrl.
	 */
	private String localurl;
	/**
	 * Holder of the video surface; kept so a reused player can be pointed back at it when a new
	 * video arrives.
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * Reads one frame from url with MediaMetadataRetriever and returns it, or null when the source
	 * cannot be opened or read. On API 14 and above the header-map overload of setDataSource is
	 * used, which accepts network URLs.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private Bitmap createVideoThumbnail(String url,int width,int height){
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		int kind = MediaStore.Video.Thumbnails.MINI_KIND;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				retriever.setDataSource(url, new HashMap<String, String>());
			}else {
				retriever.setDataSource(url);
			}
			// getFrameAtTime with no argument returns a representative frame chosen by the
			// retriever.
			bitmap = retriever.getFrameAtTime();
		}catch(IllegalArgumentException ex){
		}catch (RuntimeException ex) {
		}finally {
			// The retriever holds native resources, so it is released in finally even after a
			// failure; errors during release are dropped.
			try {
				retriever.release();				
			} catch (Exception ex) {
				// ignore failures while cleaning up
			}
		}
		if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}
	
	/**
	 * Sent to the type screen as the "type" extra alongside page and peopleState.
	 */
	private long type;
	//编辑状态：0回显中，1已回显，2回显后已修改，4新建时已修改
	public static int bianjistate;
	/**
	 * Id of the loaded listing: used to fetch its service types and as the target of every edit
	 * call.
	 */
	private long fuwuid;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	//用于拍照回显
	private List<String>listForPhoto;
	/**
	 * Dispatch for the clicks registered in setLinstener. Most cases first apply the same
	 * edit-state rule as the text watchers before doing their own work.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// With voice 0 opens the recording dialog, whose reply arrives as event 93; with voice 1
		// clears both the typed description and the recording URL and restores the description box
		// and record icon.
		case R.id.img_voice:
			if(bianjistate==1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate = 4;
			}
			if(voice==0){
				Constant.state=peopleState;
				RecordingDialog vd = new RecordingDialog(ServerMineActivity.this,R.style.blur_dialog,tag,93);
				vd.setCanceledOnTouchOutside(true);
				vd.show();
			}else{
				edtDescrition.setText("");
				voiceurl="";
				rel_voice_play.setVisibility(View.GONE);
				img_voice.setBackgroundResource(R.drawable.edt_voice);
				edtDescrition.setVisibility(View.VISIBLE);
			}
			break;
		// Only moves state 1 to 2, without the 4 case. The two putExtras calls merge into one set
		// of extras, and the reply comes back as tag+"type". For pages 1 and 2 Constant.sz is set
		// to that category's list before starting; page 3 leaves it unchanged.
		case R.id.rel_type ://进入类型选择界面
			if(bianjistate==1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent it = new Intent();
			Bundle b = new Bundle();
			b.putLong("type", type);
			b.putInt("page",page);
			b.putInt("peopleState", peopleState);
			if(listL!=null){
			long serid []  = new long[listL.size()];
			for(int j=0;j<listL.size();j++){
				serid[j]=listL.get(j);
			}
			b.putLongArray("longA", serid);
			}
			it.putExtras(b);
			it.setClass(v.getContext(),ServiceTypeActivity.class);
			Bundle bs = new Bundle();
			bs.putString("tag", tag+"type");
			it.putExtras(bs);
			if(page==1){
				Constant.sz=Constant.listServiceType;
			}else if(page==2){
				Constant.sz=Constant.listServiceType2;
			}
			startActivity(it);
			break;
		// Both address controls open the same map screen, chosen by Constant.map_state: 1 opens
		// MapChangeActivity, anything else the Google variant. The chosen address returns as
		// tag+"mapok".
		case R.id.linAdd://地址
			if(bianjistate==1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate = 4;
			}
			Intent i=new Intent();
			Bundle tagBundle=new Bundle();
			tagBundle.putString("tag", tag);
			i.putExtras(tagBundle);
			if(Constant.map_state==1){
				i.setClass(v.getContext(), MapChangeActivity.class);
			}else{
				i.setClass(v.getContext(), GoogleMapChangeActivity.class);
			}
			startActivity(i);
			break;
		case R.id.imgAddress:
			if(bianjistate==1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate = 4;
			}
			Intent mapIntent = new Intent();
			if(Constant.map_state==1){
				mapIntent.setClass(this, MapChangeActivity.class);
			}else{
				mapIntent.setClass(v.getContext(), GoogleMapChangeActivity.class);
			}
			Bundle BeMapIntent=new Bundle();
			BeMapIntent.putString("tag", tag);
			mapIntent.putExtras(BeMapIntent);
			startActivity(mapIntent);
			break;
		// Counts the non-empty entries of the photoUrl field and passes the count as "photonum",
		// with purpose 3. After initUi photoUrl is "", which splits into one empty string, so the
		// count is 0. The bangbangid extra comes from whichever login type Constant.userLogin
		// holds.
		case R.id.imgPhoto:
			if(bianjistate==1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate = 4;
			}
			int photoNum = 0;
			Intent intent = new Intent();
			if(photoUrl != null){
				String [] photoUrls = photoUrl.split(",");
				for(String pu : photoUrls){
					if(!pu.equals("")){
						photoNum++;
					}
				}
				Bundle photoNumBundle = new Bundle();
				photoNumBundle.putInt("photonum",photoNum);
				intent.putExtras(photoNumBundle);
			}

			intent.setClass(v.getContext(), ChangePhotoActivity.class);
			Bundle bphp=new Bundle();
			bphp.putString("tag", tag);
			bphp.putByte("purpose", (byte)3);
			if(Constant.userLogin instanceof UserLogin){
				bphp.putString("bangbangid", ((UserLogin)Constant.userLogin).getBangbangid());
			}else if(Constant.userLogin instanceof ThridPartyLogin){
				bphp.putString("bangbangid", ((ThridPartyLogin)Constant.userLogin).getBangbangid());
			}
			intent.putExtras(bphp);
			startActivity(intent);
			break;
		// The video screen replies with tag+"video", handled in onEvent(tools.MsgBean).
		case R.id.imgMp4:
			if(bianjistate==1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate = 4;
			}
			Intent intentMp4 = new Intent();
			intentMp4.setClass(v.getContext(), ChangeMp4Activity.class);
			Bundle Bemp4 = new Bundle();
			Bemp4.putString("tag", tag+"video");
			intentMp4.putExtras(Bemp4);
			startActivity(intentMp4);
			break;
		// Clearing every video field means the next publish or edit sends empty strings for the
		// video.
		case R.id.txt_delete_video://删除视频
			lin_video.setVisibility(View.GONE);
			videoUrl = "";
			videoDes = "";
			videoSize = "";
			videoTime = "";
			localurl = "";
			if(bianjistate==1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate = 4;
			}
			break;
		// Resets photoUrl and the counters, validates, then publishes at once when there are no
		// photos. Otherwise each photo without the server prefix is compressed into the single
		// temp file, uploaded and the file deleted, raising needUpload; publishing resumes in the
		// upload reply branch once count reaches needUpload.
		case R.id.order://发单
			photoUrl = "";
			count=0;
			needUpload=0;
			if(check()){	
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				if(listForPhoto==null||listForPhoto.size()<=0){
					fadan();
				}else{	
					needUploadArray=new String[listForPhoto.size()];
					for(int j=0;j<listForPhoto.size();j++){
						// A photo whose path already contains the server prefix is kept by storing
						// the part after the prefix, so "<prefix>img/a.jpg" becomes "img/a.jpg" in
						// its own slot.
						if(listForPhoto.get(j).lastIndexOf("http://203.0.113.10:8180/")==-1){
							needUpload++;
							File dir = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(listForPhoto.get(j), dir);
							CommonAdapterAsync.uploadFile(Constant.UPLOADIMAGEFORANDROID9, (byte) 2, (byte) 1, (byte) 2, Constant.bangbangid, dir);
							if (dir.exists()) {
								dir.delete();
							}
						}else{
							needUploadArray[j]=listForPhoto.get(j).substring(
									listForPhoto.get(j).lastIndexOf("http://203.0.113.10:8180/")+"http://203.0.113.10:8180/".length());
						}
					}
				}
			}
			break;
		// Deletes the user's listing in the current category; the reply re-queries that category.
		case R.id.btn_delete://删除单
			if (page==1) {
				Utils.showProgressDialog(this, "正在加载..", true,0);
				ServiceAdapterAsync.deleteRepiarService(Constant.DELETEREPIARSERVICE3, Constant.userid);
			}else if (page==2) {
				Utils.showProgressDialog(this, "正在加载..", true,0);
				ServiceAdapterAsync.deleteHousekeepService(Constant.DELETEHOUSEKEEPSERVICE3, Constant.userid);
			}else if (page==3) {
				Utils.showProgressDialog(this, "正在加载..", true,0);
				ServiceAdapterAsync.deleteTransportService(Constant.DELETETRANSPORTSERVICE2, Constant.userid);
			}
			break;
		// Same upload step as publishing, but with UPLOADIMAGEFORANDROID10 so completion calls
		// bianji. When every photo is already on the server no upload reply will come, so the
		// relative paths are joined and the edit sent immediately.
		case R.id.btn_order://修改
			photoUrl = "";
			count=0;
			needUpload=0;
			if(check()){
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				if(listForPhoto==null||listForPhoto.size()<=0){
					bianji();
				}else{
					needUploadArray=new String[listForPhoto.size()];
					boolean bol=false;
					for(int k=0;k<listForPhoto.size();k++){
						if (listForPhoto.get(k).lastIndexOf("http://203.0.113.10:8180/")==-1) {
							needUpload++;
							bol=true;
							File dir = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(listForPhoto.get(k), dir);
							CommonAdapterAsync.uploadFile(Constant.UPLOADIMAGEFORANDROID10, (byte) 2, (byte) 1, (byte) 2, Constant.bangbangid, dir);
							if (dir.exists()) {
								dir.delete();
							}
						}else{
							needUploadArray[k]=listForPhoto.get(k).substring(
									listForPhoto.get(k).lastIndexOf("http://203.0.113.10:8180/")+"http://203.0.113.10:8180/".length());
						}
					}
					if(!bol){
						photoUrl = TextUtils.join(",", needUploadArray);
						bianji();
					}
				}
			}
			break;
		// With unsaved edits (state 4 for a new form, 2 for a loaded listing) a confirmation
		// dialog appears: the positive button, labelled 否, does nothing and keeps the form, while
		// the negative one, labelled 是, resets the form and switches to category 1. Without edits
		// it switches at once.
		case R.id.btnMaintain://维修
			if (peopleState==1 && bianjistate == 4) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否放弃编辑？");
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(ServerMineActivity.this, "正在加载..", true, 0);
						sz=Constant.listServiceType;
						initUi();
						page = 1;
						toggleButtonIsDoor.setChecked(true);
						if(page==1){
							toggleButtonPayOnline.setChecked(false);
							toggleButtonPayOnline.setEnabled(false);
							toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
						}else if(page==2){
							toggleButtonPayOnline.setChecked(false);
							toggleButtonPayOnline.setEnabled(false);
							toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
						}else if(page==3){
							toggleButtonPayOnline.setEnabled(true);
							toggleButtonPayOnline.setBackgroundResource(R.drawable.pay_switch_select);
						}
						btnMaintain.setSelected(true);
						btnHousekeeping.setSelected(false);
						btnWarehouse.setSelected(false);
						if(peopleState==1){
							ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
						}
					}
				});
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}else if(peopleState==1&&bianjistate==2){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否放弃编辑？");
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(ServerMineActivity.this, "正在加载..", true, 0);  
						sz=Constant.listServiceType;
                		initUi();
                		page = 1;
                		toggleButtonIsDoor.setChecked(true);
                		if(page==1){
                			toggleButtonPayOnline.setChecked(false);
                			toggleButtonPayOnline.setEnabled(false);
                			toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
                		}else if(page==2){
                			toggleButtonPayOnline.setChecked(false);
                			toggleButtonPayOnline.setEnabled(false);
                			toggleButtonPayOnline.setBackgroundResource(R.drawable.img_tolbtn_canotnline);
                		}else if(page==3){
                			toggleButtonPayOnline.setEnabled(true);
                			toggleButtonPayOnline.setBackgroundResource(R.drawable.pay_switch_select);
                		}
                		btnMaintain.setSelected(true);
                		btnHousekeeping.setSelected(false);
                		btnWarehouse.setSelected(false);
                		if(peopleState==1){
                			ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
                		}
					}
				});
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}else{
				initUi();
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				page = 1;
				btnMaintain.setSelected(true);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(false);
				if(peopleState==1){
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,Constant.userid);
				}
			}
			break;
		// Same confirmation flow as the category-1 button, switching to category 2 and querying
		// through ISHOUSEKEEP.
		case R.id.btnHousekeeping://家政
			if(peopleState==1&&bianjistate==4){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否放弃编辑？");
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(ServerMineActivity.this, "正在加载..", true, 0);
						sz=Constant.listServiceType2;
						initUi();
						page = 2;
						btnMaintain.setSelected(false);
						btnHousekeeping.setSelected(true);
						btnWarehouse.setSelected(false);
						if(peopleState==1){
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
						}
					}
				});
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}else if(peopleState==1&&bianjistate==2){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否放弃编辑？");
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(ServerMineActivity.this, "正在加载..", true, 0);
                		initUi();
                		page = 2;
                		btnMaintain.setSelected(false);
                		btnHousekeeping.setSelected(true);
                		btnWarehouse.setSelected(false);
						if(peopleState==1){
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
						}
					}
				});
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}else{
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				initUi();
				page = 2;
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(true);
				btnWarehouse.setSelected(false);
				if(peopleState==1){
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP,Constant.userid);
				}
			}
			break;
		// Same confirmation flow, switching to category 3 and querying through ISTRANSPORT.
		case R.id.btnWarehouse://运输
			if (peopleState==1 && bianjistate == 4) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否放弃编辑？");
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(ServerMineActivity.this, "正在加载..", true, 0);
						initUi();
						page = 3;
						btnMaintain.setSelected(false);
						btnHousekeeping.setSelected(false);
						btnWarehouse.setSelected(true);
						if(peopleState==1){
							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT,Constant.userid);
						}
					}
				});
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}else if(peopleState==1&&bianjistate==2){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("是否放弃编辑？");
				builder.setPositiveButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				builder.setNegativeButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(ServerMineActivity.this, "正在加载..", true, 0);
                		initUi();
                		page = 3;
						btnMaintain.setSelected(false);
						btnHousekeeping.setSelected(false);
						btnWarehouse.setSelected(true);
						if(peopleState==1){
							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT,Constant.userid);
						}
					}
				});
				final AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}else{
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				page = 3;
				initUi();
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(true);
				if(peopleState==1){
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT,Constant.userid);
				}
			}
			break;
		// Utils.deletePhotoItem takes the 1-based slot number; the list it returns replaces
		// listForPhoto and the three slots are redrawn.
		case R.id.txt_delete_img1://删除第一张图片
			listForPhoto=Utils.deletePhotoItem(listForPhoto, 1);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;
		case R.id.txt_delete_img2://删除第二张图片
			listForPhoto=Utils.deletePhotoItem(listForPhoto, 2);//图片选择返回的集合，第几张图片
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;
		case R.id.txt_delete_img3://删除第三张图片
			listForPhoto=Utils.deletePhotoItem(listForPhoto, 3);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;
		// Selecting price mode shows and focuses the amount field, opens the keyboard and clears
		// the free option; tapping it again hides the field and leaves neither option selected,
		// which checkPrice rejects.
		case R.id.txt_input_price:
			if(txt_input_price.isSelected()){
				txt_input_price.setSelected(false);
				txtPayMoney.setVisibility(View.GONE);
				img_price.setVisibility(View.GONE);
			}else{
				txt_input_price.setSelected(true);
				txtPayMoney.setVisibility(View.VISIBLE);
				txtPayMoney.setFocusable(true);
				txtPayMoney.requestFocus();
				showKeyboard();//调用系统输入法  
				txt_mian.setSelected(false);
				img_price.setVisibility(View.VISIBLE);
			}
			break;
		// Selecting free clears price mode and hides the amount field; deselecting it leaves
		// neither option selected. The keyboard is hidden either way.
		case R.id.txt_mian:
			hideKeyboard();
			if(txt_mian.isSelected()){
				txt_mian.setSelected(false);
				txtPayMoney.setVisibility(View.GONE);
				img_price.setVisibility(View.GONE);
			}else{
				txt_mian.setSelected(true);
				txt_input_price.setSelected(false);
				txtPayMoney.setVisibility(View.GONE);
				img_price.setVisibility(View.GONE);
			}
			break;
		
		default:
			break;
		}
	}

	/**
	 * Comma-separated server paths of the photos; rebuilt from "" by the upload branches or by
	 * bianji before being sent.
	 */
	String photoUrl;
	String videoUrl;
	String videoDes;
	String videoSize;
	String videoTime;
	/**
	 * Ids shown in the three type slots; 0 means the slot is empty, and only serviceid1 is
	 * required by checkType.
	 */
	long serviceid1,serviceid2,serviceid3;
	private int page;//标示第几个导航，1维修，2家政，3运输
	/**
	 * One slot per entry of listForPhoto, filled with relative paths at click time and with upload
	 * URLs as replies arrive.
	 */
	String[] needUploadArray;

	/**
	 * The && chain stops at the first failing check, so only that check's toast shows; the order
	 * is required fields, price, legal characters, type.
	 */
	private boolean check() {
		boolean result = false;
		if (checkEmpty() && checkPrice() && checkLegal() && checkType()) {
			result = true;
		}
		return result;
	}

	/**
	 * Price mode: the amount field and its background are visible and the free option is cleared.
	 */
	private void selectPrice() {
		txt_input_price.setSelected(true);
		txt_mian.setSelected(false);
		txtPayMoney.setVisibility(View.VISIBLE);
		img_price.setVisibility(View.VISIBLE);
	}

	/**
	 * Free mode: the amount field is hidden, and fadan and bianji send a price of 0.
	 */
	private void selectMian() {
		txt_mian.setSelected(true);
		txt_input_price.setSelected(false);
		txtPayMoney.setVisibility(View.GONE);
		img_price.setVisibility(View.GONE);
	}

	/**
	 * Utils.check decides over the five fields in tv; on failure one generic toast is shown.
	 */
	private boolean checkEmpty() {
		boolean result = false;
		if (Utils.check(this.tv)) {
			result = true;
		} else {
			Utils.showTextToast(this, "请输入必填项");
		}
		return result;
	}
	
	//检查是否合法
	private boolean checkLegal(){
		// Only the name and the title go through Utils.checkString.
		boolean result=false;
		if(Utils.checkString(edtLianxi.getText().toString())&&Utils.checkString(edtTitle.getText().toString())){
			result=true;
		}else{
			Utils.showTextToast(this, "服务商标题或名称请输入合法字符");
		}
		return result;
	}

	/**
	 * A form passes as soon as slot 1 has a type; slots 2 and 3 may stay empty.
	 */
	private boolean checkType() {
		boolean result = false;
		if (serviceid1==0) {
			Utils.showTextToast(this, "请选择服务类型");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Requires one of the two options. In price mode the text must parse to more than 0: "0" gives
	 * the must-be-positive toast, "12.5" passes. Free mode passes with no amount.
	 */
	private boolean checkPrice() {
		boolean resultPrice = false;
		if (txt_input_price.isSelected() || txt_mian.isSelected()) {
			if (txt_input_price.isSelected()) {
				// A lone ".", which the decimal field accepts, is no amount either.
				if (!TextUtils.isEmpty(txtPayMoney.getText()) && !".".equals(txtPayMoney.getText().toString())) {
					double price = Double.valueOf(txtPayMoney.getText().toString());
					if (price <= 0) {
						Utils.showTextToast(this, "金额应该大于0");
					}else {
						resultPrice = true;
					}
				}else {
					Utils.showTextToast(this, "请输入金额");
				}
			}else{
				resultPrice = true;
			}
		} else {
			Utils.showTextToast(this, "请选择一个支付方式");
		}
		return resultPrice;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
	}
	private LinearLayout txt_delete_video;
	
	int needUpload;//需要上传的图片个数
	/**
	 * Set from the loaded listing or from the tag+"cityid" message, and passed unchanged to
	 * publish and edit.
	 */
	String cityid;

	/**
	 * Handles replies from child screens by message name; each branch matches either a fixed name
	 * or tag plus a suffix.
	 */
	@Override
	public void onEvent(
			com.alsanex.bang.tools.MsgBean event) {
		// The event's value is appended to the current description, keeping what was already
		// typed.
		if (event.getMsg().equals("voice")) {
			edtDescrition.append(event.getValue());
		}else if(event.getMsg().equals(tag+"mapok")){//地图返回选址
			// The address text is replaced, and the coordinates go into the Baidu pair when
			// Constant.map_state is 1, otherwise into the Google pair.
			ediAddress.setText(event.getValue()); 
			if(Constant.map_state==1){
				longitude=event.getLongitude();
				latitude=event.getLatitude();
			}else{
				googlelongitude=event.getLongitude();
				googlelatitude=event.getLatitude();
			}
		}else if(event.getMsg().equals(tag+"type")){//类型选择返回类型
			// Ids are matched against sz with the same slot rule as the merchant-service replies.
			// On page 3 icons come from local arrays: positions 4 and 5 use listTypeService3_2[0]
			// and [1], so j = 5 picks listTypeService3_2[1], while other positions use
			// listTypeService3[j]. A null or empty reply clears all three slots.
			List<Long> ll = event.getLl();
			if(ll!=null&&ll.size() > 0){
				listL = ll;
				for (int i = 0; i < ll.size(); i++) {
					for(int j=0;j<sz.size();j++){
						if(sz.get(j).getServiceid()==ll.get(i)){	
							lin_type.setVisibility(View.VISIBLE);
							if(i==0){
								lin_type1.setVisibility(View.VISIBLE);
								if(page==3){
									if(j==4||j==5){
										img_type1.setImageResource(Constant.listTypeService3_2[j-4]);
									}else{
										img_type1.setImageResource(Constant.listTypeService3[j]);
									}
								}else{
									Instance.imageLoader.displayImage(sz.get(j).getImgurl2(), img_type1, Instance.options);
								}
								txt_fit_title1.setText(sz.get(j).getServicename());
								lin_type2.setVisibility(View.INVISIBLE);
								lin_type3.setVisibility(View.INVISIBLE);
								serviceid1 = sz.get(j).getServiceid();
							}
							if(i==1){
								lin_type2.setVisibility(View.VISIBLE);
								if(page==3){
									if(j==4||j==5){
										img_type2.setImageResource(Constant.listTypeService3_2[j-4]);
									}else{
										img_type2.setImageResource(Constant.listTypeService3[j]);
									}
								}else{
									Instance.imageLoader.displayImage(sz.get(j).getImgurl2(), img_type2, Instance.options);
								}	
								txt_fit_title2.setText(sz.get(j).getServicename());
								lin_type3.setVisibility(View.INVISIBLE);
								serviceid2 = sz.get(j).getServiceid();
							}if(i==2){
								lin_type3.setVisibility(View.VISIBLE);
								if(page==3){
									if(j==4||j==5){
										img_type3.setImageResource(Constant.listTypeService3_2[j-4]);
									}else{
										img_type3.setImageResource(Constant.listTypeService3[j]);
									}
								}else{
									Instance.imageLoader.displayImage(sz.get(j).getImgurl2(), img_type3, Instance.options);
								}	
								txt_fit_title3.setText(sz.get(j).getServicename());
								serviceid3 = sz.get(j).getServiceid();
							}
						}
					}
				}
			}else{
				serviceid1 = 0;
				serviceid2 = 0;
				serviceid3 = 0;
				lin_type.setVisibility(View.GONE);
				listL = new ArrayList<Long>();
			}
		}else if(event.getMsg().equals(tag+"cityid")){
			cityid = event.getValue();
		}else if(event.getMsg().equals(tag+"photo")){
			// Picker choices are appended until the list holds three; from then on they overwrite
			// from position 0. Example: [a, b] with choices [c, d] becomes [a, b, c] and then, now
			// full, [a, d, c].
			for(int i=0;i<Constant.mSelectedImage.size();i++){
				if(listForPhoto.size() ==3){
					listForPhoto.set(i, Constant.mSelectedImage.get(i));
				}else{
					listForPhoto.add(Constant.mSelectedImage.get(i));
				}
			}
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
		}else if(event.getMsg().equals(tag+"video")){
			// Stores the new video's metadata and local path. A live player is stopped, reset and
			// pointed at the same surface with the local file; without one, a surface callback is
			// registered that creates the player when the surface appears.
			lin_video.setVisibility(View.VISIBLE);
			videoUrl = event.getValue();
			videoDes = event.getDes();
			videoTime = event.getTime();
			videoSize = event.getSize();
			localurl = event.getLocalurl();
			if(player != null){
				try {
					player.stop();
					player.reset();
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.setDisplay(surfaceHolder);
					player.setLooping(true);
					player.setDataSource(localurl);
					player.prepareAsync();
					player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							player.start();// 开始播放
						}
					});
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				surfaceHolder = surface.getHolder();
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {

					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						if (player != null) {
							player.release();
							player = null;
						}
					}

					@Override
					public void surfaceCreated(SurfaceHolder holder) {
						if (player == null) {
							player = new MediaPlayer();
							player.setAudioStreamType(AudioManager.STREAM_MUSIC);
							player.setDisplay(holder);
							player.setLooping(true);
							try {
								player.setDataSource(localurl);
								player.prepareAsync();
								player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

									@Override
									public void onPrepared(MediaPlayer mp) {
										player.start();// 开始播放
									}
								});

							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (SecurityException e) {
								e.printStackTrace();
							} catch (IOException e) {
								
								e.printStackTrace();
							}
						}

					}

					@Override
					public void surfaceChanged(
							SurfaceHolder holder,
							int format, int width,
							int height) {

					}

				});
			}
		}else if(event.getMsg().equals("bianjifuwu")){
			todoEdit((Integer)event.getO());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
  /**
   * Each plus icon opens the photo screen with purpose 2, the current photo count as "photonum"
   * and Constant.bangbangid, after applying the edit-state rule.
   */
  private void addComeChangePhhoto(List<ImageView> l){
	  for(ImageView iv :l){
		  iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(bianjistate==1){
						bianjistate = 2;
						btn_delete.setVisibility(View.GONE);
						order.setVisibility(View.GONE);
						btn_order.setVisibility(View.VISIBLE);
					}else if(bianjistate!=2){
						bianjistate = 4;
					}
					Intent im = new Intent();
					Bundle bi=new Bundle();
					if(listForPhoto!=null){
						bi.putInt("photonum", listForPhoto.size());
					}
					im.setClass(ServerMineActivity.this, ChangePhotoActivity.class);
					bi.putString("tag",tag);
					bi.putByte("purpose", (byte)2);
					bi.putString("bangbangid", Constant.bangbangid);
					im.putExtras(bi);
					startActivity(im);
				}
			});
	  }
  }
  /**
   * Runs check again because the upload branches also call it. A recording takes precedence: when
   * voiceurl is set the description is sent empty; otherwise voicelength is forced to 0. The
   * transport call takes photoUrl after the video fields, unlike the other two.
   */
  private void fadan(){
	  if(check()){

		  String merchantName = edtLianxi.getText().toString();
		  String title = edtTitle.getText().toString();
		  String des = edtDescrition.getText().toString();
		  String housenumber = schoolNos.getText().toString();
		  String phone = ediPhone.getText().toString();
		  String addr = ediAddress.getText().toString();
		  double price = 0;
		  if (txt_input_price.isSelected()) {
			  // Price mode parses the amount; free mode and the case with neither option selected
			  // both leave price at 0.
			  if (!TextUtils.isEmpty(txtPayMoney.getText())&&txtPayMoney.getText().length()>=1) {
				  price = Double.valueOf(txtPayMoney.getText().toString());
			  }
		  }else if (txt_mian.isSelected()) {
			  price = 0;
		  } 
		  if(TextUtils.isEmpty(voiceurl)){
			  voicelength=0;
			  voiceurl="";
		  }else{
			  des="";
		  }
		  if(page==1){
			  Utils.showProgressDialog(this, "正在加载..", true, 0);
			  ServiceAdapterAsync.publishRepiarService(
					  Constant.PUBLISHREPIARSERVICE,
					  Constant.userid,
					  title, des,serviceid1,serviceid2,serviceid3,
					  (byte)0, price, (byte)0, merchantName, phone, cityid, addr,
					  latitude, longitude, googlelatitude, googlelongitude, videoUrl==null?"":videoUrl,
							  photoUrl==null?"":photoUrl, videoDes==null?"":videoDes, videoSize==null?"":videoSize, videoTime==null?"":videoTime,housenumber,voiceurl,voicelength);
		  }else if(page==2){
			  Utils.showProgressDialog(this, "正在加载..", true, 0);
			  ServiceAdapterAsync
			  .publishHousekeepService(Constant.PUBLISHHOUSEKEEPSERVICE,
					  Constant.userid,title, des,serviceid1,serviceid2,serviceid3,
					  (byte) 0, price, (byte) 0, merchantName, phone, cityid, addr,
					  latitude, longitude, googlelatitude, googlelongitude, videoUrl==null?"":videoUrl,
							  photoUrl==null?"":photoUrl, videoDes==null?"":videoDes, videoSize==null?"":videoSize, videoTime==null?"":videoTime,housenumber,voiceurl,voicelength);
		  }else if(page==3){
			  Utils.showProgressDialog(this, "正在加载..", true, 0);
			  ServiceAdapterAsync
			  .publishTransport(Constant.PUBLISHTRANSPORT,
					  Constant.userid, title, des,serviceid1,serviceid2,serviceid3, (byte) 0,
					  price, (byte) 0, merchantName, phone, cityid, addr, latitude,
					  longitude, googlelatitude, googlelongitude, videoUrl==null?"":videoUrl, videoDes==null?"":videoDes,
							  videoSize==null?"":videoSize, videoTime==null?"":videoTime, photoUrl==null?"":photoUrl,housenumber,voiceurl,voicelength);
		  }
	  }
  }
  /**
   * Same field gathering as fadan, but sends an edit for fuwuid and first strips the server prefix
   * from photo and video paths. Unlike fadan it does not clear the description when a recording
   * exists.
   */
  private void bianji(){
	  if(check()){
    	String merchantName = edtLianxi.getText().toString();
		String housenumber = schoolNos.getText().toString();
    	String title = edtTitle.getText().toString();
    	String des = edtDescrition.getText().toString();
    	String phone = ediPhone.getText().toString();
    	String addr = ediAddress.getText().toString();
    	double price = 0;
    	if (txt_input_price.isSelected()) {
			  if (!TextUtils.isEmpty(txtPayMoney.getText())&&txtPayMoney.getText().length()>=1) {
				  price = Double.valueOf(txtPayMoney.getText().toString());
			  }
		  }else if (txt_mian.isSelected()) {
			  price = 0;
		  } 
		// Rebuilds photoUrl as a comma list, with the server prefix cut from any entry that holds it.
		String[] urls = photoUrl.split(",");
		photoUrl = "";
		for(int a=0;a<urls.length;a++){
			int index = urls[a].lastIndexOf("http://203.0.113.10:8180/");
			String part = index!=-1?urls[a].substring(index+"http://203.0.113.10:8180/".length()):urls[a];
			photoUrl = photoUrl.equals("") ? part : photoUrl+","+part;
		}
		// The prefix length is cut from the start of videoUrl whenever the prefix appears in it,
		// so "<prefix>v/x.mp4" becomes "v/x.mp4".
		int index = videoUrl==null?-1:videoUrl.lastIndexOf("http://203.0.113.10:8180/");
		if(index!=-1){
			videoUrl = videoUrl.substring("http://203.0.113.10:8180/".length());
		}
    	if(page==1){
			Utils.showProgressDialog(this, "正在加载..", true, 0);
    		ServiceAdapterAsync.editRepiar(
    				Constant.EDITREPIAR, 
    				fuwuid, title, des, serviceid1, serviceid2, serviceid3, (byte)0, price, (byte)0, merchantName, phone, cityid, addr,
    				latitude, longitude,googlelatitude, googlelongitude, videoUrl==null?"":videoUrl,
    						photoUrl==null?"":photoUrl, videoDes==null?"":videoDes, videoSize==null?"":videoSize, videoTime==null?"":videoTime,housenumber,voiceurl,voicelength);
    	}else if(page==2){
    		Utils.showProgressDialog(this, "正在加载..", true, 0);
    		ServiceAdapterAsync.editHouseKeep(Constant.EDITHOUSEKEEP,
    				fuwuid, title, des, serviceid1, serviceid2, serviceid3, (byte)0, price, (byte)0, merchantName, phone, cityid, addr, 
    				latitude, longitude, googlelatitude, googlelongitude, videoUrl==null?"":videoUrl,
    						photoUrl==null?"":photoUrl, videoDes==null?"":videoDes, videoSize==null?"":videoSize, videoTime==null?"":videoTime,housenumber,voiceurl,voicelength);
    	}else if(page==3){
    		Utils.showProgressDialog(this, "正在加载..", true, 0);
    		ServiceAdapterAsync.editTransport(
    				Constant.EDITTRANSPORT,
    				fuwuid, title, des, serviceid1, serviceid2, serviceid3, (byte)0, price, (byte)0, merchantName, phone, cityid, addr,
    				latitude, longitude,googlelatitude, googlelongitude, videoUrl==null?"":videoUrl, videoDes==null?"":videoDes,
    						videoSize==null?"":videoSize, videoTime==null?"":videoTime, photoUrl==null?"":photoUrl,housenumber,voiceurl,voicelength);
    	}
	  }
  }
  /**
   * The player is released before the activity is torn down so its native resources do not outlive
   * the screen.
   */
  @Override
  public void onDestroy() {
	  
	  if (player != null) {
		  player.release();
		  player = null;
	  }
	  super.onDestroy();
  }
@Override
public void onPause() {
	super.onPause();
}
@Override
public void onStop() {
	super.onStop();
}

  /**
	 * 显示键盘
	 */
	private void showKeyboard() {
		// Runs right after requestFocus() on the amount field.
		InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		m.showSoftInput(txtPayMoney, InputMethodManager.SHOW_IMPLICIT);  
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		// Skips the call when the window's soft input mode is the hidden state, and needs a
		// focused view to supply the window token; HIDE_NOT_ALWAYS leaves a keyboard that was
		// opened explicitly on screen.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

}
