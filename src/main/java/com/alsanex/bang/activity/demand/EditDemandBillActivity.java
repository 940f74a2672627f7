/*
 * Lets a user reopen one of their service demand orders, change its fields and either resubmit it
 * or cancel it. onCreate picks one of three layouts from the "page" and "position" extras.
 * Transport and rental details are copied into a common OrderDetail, and then the form is filled
 * and click, toggle and text listeners are wired. The shared field bianjistate drives the bottom
 * buttons: 1 after loading shows the delete button, and the first edit moves it to 2, which shows
 * the submit button instead. Picker results arrive through the tools MsgBean onEvent and server
 * replies through the reqadapter MsgBean onEvent; on submit, photos not yet on the server are
 * uploaded and their returned paths joined into photoUrl once all replies are counted.
 */
package com.alsanex.bang.activity.demand;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.ChangeTimeDialog;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.BitmapCompressor;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserDealActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click and checked-change listener itself, so most buttons and both toggles are
 * dispatched by view id through the switches in onClick and onCheckedChanged.
 */
public class EditDemandBillActivity extends BaseActivity implements
View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private RelativeLayout toolbar;
	private ImageView back, share, shoucang, img_voice;
	private TextView title_name,txtIsnodoor;
	private EditText edtTitle,ediPhone,ediAddress,txtPayMoney,edtLianxi;
	private EditText edtDescrition,edtCarType;
	private LinearLayout rel_type, linAdd, lin_pic,txt_delete_video;
	private ImageView img1, img2, img3, img_add1, img_add2, img_add3,
			img_must_input1, img_must_input2, img_must_input3, img_must_input4, img_must_input5, img_must_input6;
	private ImageView lin_img1, lin_img2, lin_img3;
	private TextView txt_type;
	private RelativeLayout imgPhoto, imgMp4, test_rel;
	private ImageView imgAddress;
	private Button order, btn_delete, btn_order;
	private LinearLayout txt_delete_img1, txt_delete_img2, txt_delete_img3;
	private FrameLayout frm_img1, frm_img2, frm_img3;
	private LinearLayout lin_video, head_lin,linediAddress;
	private SurfaceView surface;
	private List<ImageView> img_add_list;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer player;
	private List<String> listForPhoto;
	private List<FrameLayout> listIl;
	private List<ImageView> listIm;
	private ToggleButton toggleButtonIsDoor,toggleButtonPayOnline;
	/**
	 * type starts from the "type" extra and is later overwritten by the id picked in the
	 * service-type screen; orderid is read only when an order detail was passed in and is sent
	 * with the cancel and exit requests.
	 */
	private long type, orderid,fuwuid;
	/**
	 * When null, tapping the type row opens ServiceTypeActivity directly with a static list; when
	 * set, setAdapter first requests the merchant's service list and the picker is opened from the
	 * reply.
	 */
	private String fuwu;
	/** 0表示录音，1表示清空文本值 */
	private int voice = 0;
	/**
	 * page selects the form: 1 and 2 use the general layout with different titles, 3 uses the
	 * transport or rental layout by position. bianjistate is 1 once an order is loaded and 2 after
	 * the first edit. pay_state is 1 for an entered amount, 2 for the option loaded from price 0
	 * and 3 for the option loaded from price -1; 0 means none chosen.
	 */
	private int page, bianjistate, pay_state;
	/**
	 * cityid comes from the loaded order and is replaced by the city reported with a picked pickup
	 * address; on page 3 transport forms a change of city clears the return address.
	 */
	String cityid = "", delivery_city = "";

	/**
	 * Only meaningful on page 3: 3 selects the rental layout, 0, 1, 2, 4 and 5 select the
	 * transport layout, and a missing extra gives -1.
	 */
	private int position;

	/**
	 * Fields that checkEmpty requires to be non-empty; which fields it holds depends on the layout
	 * chosen in init.
	 */
	private TextView[] tv;
	
	private EditText schoolNos,schoolNos2;
	
	private TextView textView2;
	
	private LinearLayout linAddBack;
	private ImageView imgAddressBack;
	private EditText txt_receiver,txt_receiver_phone,sendtime,ediAddressBack;
	
	private EditText txt_goods_size,txt_goods_weight;
	
	private int peopleState;
	
	private LinearLayout lin_online,linPayMoneyFree,linPayMoneyMian;

	private TextView txtPayMoneyFree,txtPayMoneyMian;
	
	List<ServiceType> sz;
	
	int count;//成功上传到服务器图片的张数
	int needUpload;//本地上传的图片的张数
	String[] needUploadArray;//图片在服务器上的路径列表
	String photoUrl;//传到服务器的图片
	String videoUrl;//曾到服务器的视频
	String videoDes;
	String videoSize;
	String videoTime;
	private String localurl;//（本地视频路径）
	
	/**
	 * Sent to the picker screens and used as the prefix of their reply messages; suffixes such as
	 * "mapok", "mapok2", "type", "photo" and "video" tell onEvent which picker answered.
	 */
	String tag="EditDemandBillActivity";

	private LinearLayout linSendtime_qu,linChangetime_qu,linChangetime_back;
	
	private ImageView img_must_input3_2,img_must_input3_3,img_must_input3_4,img_must_input2_1;
	
	private LinearLayout rel_changetime_qu,rel_changetime_back;
	
	private EditText txt_changetime_qu,txt_changetime_back;
	
	private ImageView img_must_input6_2,img_must_input10;
	
	/**
	 * The first pair is filled from the detail's first coordinate set or from a map pick when
	 * Constant.map_state is 1; the google pair is filled from a map pick otherwise.
	 */
	double latitude,longitude,googlelatitude,googlelongitude;
	
	double latitude2,longitude2,googlelatitude2,googlelongitude2;//还车点
	private ImageView img_price;
	/**
	 * Id of the chosen service; 0 means none is chosen and makes checkType reject the form.
	 */
	long serviceid1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run first because it calls setContentView and binds the views that
		// setListenner registers on; registering the listeners afterwards also keeps the loaded
		// values from counting as user edits.
		init();
		setListenner();
		setUI();
	}

	/**
	 * Hides the share and shoucang icons of the shared toolbar, which this screen does not use.
	 */
	private void setUI() {
		share.setVisibility(View.GONE);
		shoucang.setVisibility(View.GONE);
	}

	/**
	 * Posts an empty message to a Handler bound to the calling thread's looper, so the request is
	 * issued on a later pass of that loop; page 1 asks for repair services and page 2 for
	 * housekeeping services, and the replies are handled in onEvent under the same event codes.
	 */
	private void setAdapter() {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (page == 1) {
					ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE2, fuwuid);
				} else if (page == 2) {
					ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE3, fuwuid);
				}
			}
		}.sendEmptyMessage(0);
	}

	protected void onResume() {
		super.onResume();
	};

	/**
	 * Reads the intent extras, sets the layout, turns the passed order into an OrderDetail, binds
	 * the shared views, fills the form and builds the list of required fields.
	 */
	private void init() {
		// Resets the static list of selected images so picks left over from another screen are not
		// merged by the "photo" event handler here.
		Constant.mSelectedImage = new ArrayList<String>();
		listForPhoto = new ArrayList<String>();
		Intent i = getIntent();
		Bundle b = i.getExtras();
		OrderDetail od = null;
		type = b.getLong("type");
		// A type of 0 leaves serviceid1 at 0 so the type must still come from the loaded order or
		// the picker.
		if (type!=0) {
			serviceid1=type;
		}
		page = b.getInt("page");
		GetRentOrderDetailByID grod = null;
		GetTranportOrderDetailByID gtod = null;
		if (page == 3) {
			position = b.getInt("position",-1);
			// Positions 0, 1, 2, 4 and 5 share the transport layout; only position 3 uses the
			// rental layout.
			if (position == 0 || position == 1 || position == 2
					|| position == 4 || position == 5) {
				setContentView(R.layout.activity_freighttransport_demand_bill);
				gtod = (GetTranportOrderDetailByID) b
						.getSerializable("GetTranportOrderDetailByID");
				if (gtod != null) {
					// Copies every field the two detail types share into an OrderDetail so
					// initForBianji can fill the common part of the form; transport-only fields
					// are read later from gtod in setUiForYun.
					od = new OrderDetail();
					od.setHousenumber(gtod.getOrder_housenumber());
					od.setBaidu_latitude(gtod.getBaidu_latitude());
					od.setBaidu_longitude(gtod.getBaidu_longitude());
					od.setCity(gtod.getCity());
					od.setContactor(gtod.getContactor());
					od.setContactor_phone(gtod.getContactor_phone());
					od.setFavorite(gtod.getFavorite());
					od.setGoogle_latitude(gtod.getGoogle_latitude());
					od.setGoogle_longitude(gtod.getGoogle_longitude());
					od.setImgurl(gtod.getImgurl());
					od.setMerchant_order_status(gtod.getMerchant_order_status());
					od.setOrder_address(gtod.getOrder_address());
					od.setOrder_detail(gtod.getOrder_detail());
					od.setOrder_price(gtod.getOrder_price());
					od.setOrder_publishtime(gtod.getOrder_publishtime());
					od.setOrder_serviceid(gtod.getOrder_serviceid());
					od.setOrder_status(gtod.getOrder_status());
					od.setOrder_title(gtod.getOrder_title());
					od.setOrder_viewtimes(gtod.getOrder_viewtimes());
					od.setPayonline(gtod.getPayonline());
					od.setPublisher_bangbangid(gtod.getPublisher_bangbangid());
					od.setPublisher_img(gtod.getPublisher_img());
					od.setPublisher_name(gtod.getPublisher_name());
					od.setPublisher_phone(gtod.getPublisher_phone());
					od.setPublisher_rank(gtod.getPublisher_rank());
					od.setPublisher_userid(gtod.getPublisher_userid());
					od.setServer(gtod.getServer());
					od.setVideoinfo(gtod.getVideoinfo());
					od.setVideosize(gtod.getVideosize());
					od.setVideotime(gtod.getVideotime());
					od.setVideourl(gtod.getVideourl());
					od.setVisiting(gtod.getVisiting());
				}
				// Binds the transport-only views; it must follow setContentView so findViewById
				// searches the transport layout.
				initBangyun();
			} else if (position == 3) {
				grod = (GetRentOrderDetailByID) b
						.getSerializable("GetRentOrderDetailByID");
				
					// The rental detail is copied the same way; initZulin below sets its own
					// layout before binding the rental views.
					if (grod != null) {
						od = new OrderDetail();
						od.setHousenumber(grod.getOrder_housenumber());
						od.setBaidu_latitude(grod.getBaidu_latitude());
						od.setBaidu_longitude(grod.getBaidu_longitude());
						od.setCity(grod.getCity());
						od.setContactor(grod.getContactor());
						od.setContactor_phone(grod.getContactor_phone());
						od.setFavorite(grod.getFavorite());
						od.setGoogle_latitude(grod.getGoogle_latitude());
						od.setGoogle_longitude(grod.getGoogle_longitude());
						od.setImgurl(grod.getImgurl());
						od.setMerchant_order_status(grod.getMerchant_order_status());
						od.setOrder_address(grod.getOrder_address());
						od.setOrder_detail(grod.getOrder_detail());
						od.setOrder_price(grod.getOrder_price());
						od.setOrder_publishtime(grod.getOrder_publishtime());
						od.setOrder_serviceid(grod.getOrder_serviceid());
						od.setOrder_status(grod.getOrder_status());
						od.setOrder_title(grod.getOrder_title());
						od.setOrder_viewtimes(grod.getOrder_viewtimes());
						od.setPayonline(grod.getPayonline());
						od.setPublisher_bangbangid(grod.getPublisher_bangbangid());
						od.setPublisher_img(grod.getPublisher_img());
						od.setPublisher_name(grod.getPublisher_name());
						od.setPublisher_phone(grod.getPublisher_phone());
						od.setPublisher_rank(grod.getPublisher_rank());
						od.setPublisher_userid(grod.getPublisher_userid());
						od.setServer(grod.getServer());
						od.setVideoinfo(grod.getVideoinfo());
						od.setVideosize(grod.getVideosize());
						od.setVideotime(grod.getVideotime());
						od.setVideourl(grod.getVideourl());
						od.setVisiting(grod.getVisiting());
					}
					initZulin();// 闲置车租赁
			}
		} else {
			// Every page other than 3 uses the general layout and receives a ready OrderDetail.
			setContentView(R.layout.activity_demand_bill);
			od = (OrderDetail) b.getSerializable("OrderDetailByID");

		}

		toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
		back = (ImageView) findViewById(R.id.back);
		share = (ImageView) findViewById(R.id.share);
		shoucang = (ImageView) findViewById(R.id.shoucang);
		title_name = (TextView) findViewById(R.id.title_name);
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
		lin_pic = (LinearLayout) findViewById(R.id.lin_pic);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		order = (Button) findViewById(R.id.order);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_order = (Button) findViewById(R.id.btn_order);
		txt_delete_img1 = (LinearLayout) findViewById(R.id.txt_delete_img1);
		txt_delete_img2 = (LinearLayout) findViewById(R.id.txt_delete_img2);
		txt_delete_img3 = (LinearLayout) findViewById(R.id.txt_delete_img3);

		frm_img1 = (FrameLayout) findViewById(R.id.frm_img1);
		frm_img2 = (FrameLayout) findViewById(R.id.frm_img2);
		frm_img3 = (FrameLayout) findViewById(R.id.frm_img3);
		lin_video = (LinearLayout) findViewById(R.id.lin_video);
		surface = (SurfaceView) findViewById(R.id.surface);
		img_must_input1 = (ImageView) findViewById(R.id.img_must_input1);
		img_must_input2 = (ImageView) findViewById(R.id.img_must_input2);
		img_must_input3 = (ImageView) findViewById(R.id.img_must_input3);
		img_must_input4 = (ImageView) findViewById(R.id.img_must_input4);
		img_must_input5 = (ImageView) findViewById(R.id.img_must_input5);
		img_must_input6 = (ImageView) findViewById(R.id.img_must_input6);
		linAdd = (LinearLayout) findViewById(R.id.linAdd);
		txt_delete_video = (LinearLayout) findViewById(R.id.txt_delete_video);

		schoolNos = (EditText) findViewById(R.id.schoolNos);
		
		lin_img1 = (ImageView) findViewById(R.id.lin_img1);
		lin_img2 = (ImageView) findViewById(R.id.lin_img2);
		lin_img3 = (ImageView) findViewById(R.id.lin_img3);
		
		test_rel = (RelativeLayout) findViewById(R.id.test_rel);
		
		img_price = (ImageView) findViewById(R.id.img_price);
		
		txtPayMoneyFree = (TextView) findViewById(R.id.txtPayMoneyFree);
		linPayMoneyFree = (LinearLayout) findViewById(R.id.linPayMoneyFree);
		linPayMoneyMian = (LinearLayout) findViewById(R.id.linPayMoneyMian);
		txtPayMoneyMian = (TextView) findViewById(R.id.txtPayMoneyMian);
		
		lin_online = (LinearLayout) findViewById(R.id.lin_online);
		
		linediAddress = (LinearLayout) findViewById(R.id.linediAddress);
		
		img_add1 = (ImageView) findViewById(R.id.img_add1);
		img_add2 = (ImageView) findViewById(R.id.img_add2);
		img_add3 = (ImageView) findViewById(R.id.img_add3);
		// The three add-photo images each open the photo picker through the listener that
		// addComeChangePhhoto installs.
		img_add_list = new ArrayList<ImageView>();
		img_add_list.add(img_add1);
		img_add_list.add(img_add2);
		img_add_list.add(img_add3);
		addComeChangePhhoto(img_add_list);
		
		photoUrl="";
		// listIl, listIm and img_add_list are index-aligned: slot 0 uses frm_img1, img1 and
		// img_add1, and so on, which is how Utils.shwopic maps listForPhoto entries to views.
		listIl = new ArrayList<FrameLayout>();
		listIl.add(frm_img1);
		listIl.add(frm_img2);
		listIl.add(frm_img3);
		listIm = new ArrayList<ImageView>();
		listIm.add(img1);
		listIm.add(img2);
		listIm.add(img3);
		
		// Without a detail the form stays empty and bianjistate stays 0, so finishUs shows no exit
		// prompt.
		if (od!=null) {
			orderid = b.getLong("orderId");
			// Set before initForBianji so the sel methods it calls see the loaded state;
			// initForBianji restores 1 at its end after those calls move it to 2.
			bianjistate = 1;
			initForBianji(od);
			if (page==3) {
				// The same position test as above: anything outside the transport set is filled as
				// a rental order.
				if(position != 0 && position != 1 && position != 2&&position != 4&&position != 5){
					setUiForCar(grod);
				}else {
					setUiForYun(gtod);
				}
			}
		}
		setImmerseLayout(toolbar);
		// Online payment can be toggled only on page 3 transport forms; the rental form, pages 1
		// and 2 and other pages disable the toggle.
		if (page == 1) {
			title_name.setText(getString(R.string.repair) + "需求单");
			toggleButtonPayOnline.setEnabled(false);
		} else if (page == 2) {
			title_name.setText(getString(R.string.housekeeping) + "需求单");
			toggleButtonPayOnline.setEnabled(false);
		} else if (page == 3) {
			toggleButtonPayOnline.setEnabled(true);
			if (position == 0) {
				title_name.setText(getString(R.string.city_delivery) + "需求单");
			} else if (position == 1) {
				title_name.setText(getString(R.string.remote_delivery) + "需求单");
			} else if (position == 2) {
				title_name.setText(getString(R.string.international_delivery) + "需求单");
			} else if (position == 3) {
				title_name.setText(getString(R.string.idle_car_rental) + "需求单");
				toggleButtonPayOnline.setEnabled(false);
			} else if (position == 4) {
				title_name.setText(getString(R.string.run_errands) + "需求单");
			} else if (position == 5) {
				title_name.setText(getString(R.string.on_the_way_delivery) + "需求单");
			}else {
				title_name.setText(getString(R.string.on_the_way_delivery) + "需求单");
			}
		} else {
			title_name.setText("编辑需求单");
			toggleButtonPayOnline.setEnabled(false);
		}
		// Kept only to be forwarded to ServiceTypeActivity when the service picker is opened.
		peopleState = b.getInt("peopleState");
		if (page == 3) {
			// Rental forms also require car type and both times, transport forms require receiver,
			// receiver phone and send time, and the general form requires the five shared fields.
			if(position != 0 && position != 1 && position != 2&&position != 4&&position != 5){
				tv = new TextView[] { edtTitle, edtDescrition, edtLianxi,
						ediPhone, ediAddress,ediAddressBack, edtCarType, txt_changetime_qu, txt_changetime_back};
			}else{
				tv = new TextView[] { edtTitle, edtDescrition, edtLianxi,
				ediPhone, ediAddress,ediAddressBack, txt_receiver,txt_receiver_phone,sendtime  };
			}
		} else {
			tv = new TextView[] { edtTitle, edtDescrition, edtLianxi,
					ediPhone, ediAddress };
		}
	}
	
	/**
	 * Fills the shared fields from the order and sets up photo slots and video playback; the
	 * listeners are not attached yet, so setText and setChecked here do not count as edits.
	 */
	private void initForBianji(OrderDetail od) {
		cityid = od.getCity();
		edtTitle.setText(od.getOrder_title());
		edtDescrition.setText(od.getOrder_detail());
		serviceid1 = od.getOrder_serviceid();
		schoolNos.setText(od.getHousenumber());
		// The order's service id is looked up in three static lists; each loop stops at its first
		// match, and a match in a later list replaces the name set by an earlier one.
		if (Constant.listServiceType!=null&&Constant.listServiceType2!=null) {
			for (ServiceType s:Constant.listServiceType) {
				if (s.getServiceid()==serviceid1) {
					txt_type.setText(s.getServicename());
					break;
				}
			}
			for (ServiceType s:Constant.listServiceType2) {
				if (s.getServiceid()==serviceid1) {
					txt_type.setText(s.getServicename());
					break;
				}
			}
			for (ServiceType s:Constant.listServiceType3) {
				if (s.getServiceid()==serviceid1) {
					txt_type.setText(s.getServicename());
					break;
				}
			}
		}
		// A visiting value of 0 shows the door toggle checked; any other value shows it unchecked.
		if (od.getVisiting() == 0) {
			toggleButtonIsDoor.setChecked(true);
			txtIsnodoor.setText("是");
		} else {
			toggleButtonIsDoor.setChecked(false);
			txtIsnodoor.setText("否");
		}
		// A payonline value of 0 checks the online toggle and hides lin_online; any other value
		// unchecks it and shows lin_online.
		if (od.getPayonline()==0) {
			toggleButtonPayOnline.setChecked(true);
			lin_online.setVisibility(View.GONE);
		}else {
			toggleButtonPayOnline.setChecked(false);
			lin_online.setVisibility(View.VISIBLE);
		}
		// The price picks the payment option: intValue 0 selects the second option, -1 the third,
		// and anything else the first with the full value shown, for example 35.5 gives intValue
		// 35 and the text "35.5".
		if (od.getOrder_price().intValue()==0) {
			selTwo();
		}else if(od.getOrder_price().intValue()==-1){
			selThree();//面议
		}else{
			selOne();
			txtPayMoney.setText(od.getOrder_price()+"");
		}
		edtLianxi.setText(od.getContactor());
		ediPhone.setText(od.getContactor_phone());
		ediAddress.setText(od.getOrder_address());
		photoUrl = od.getImgurl();
		videoUrl = od.getVideourl();
		videoDes = od.getVideoinfo();
		videoTime = od.getVideotime();
		videoSize = od.getVideosize();
		latitude = od.getBaidu_latitude();
		longitude = od.getBaidu_longitude();
		// selOne, selTwo and selThree above switch bianjistate to 2 and show the submit button, so
		// the loaded state's buttons are restored here and bianjistate is set back to 1 at the
		// end.
		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
		
		// The stored photo string is comma-separated; each entry is added in turn and the slots
		// are redrawn through Utils.shwopic after each addition.
		if(photoUrl!=null&&!photoUrl.equals("")){
			lin_pic.setVisibility(View.VISIBLE);
			String[] aa = photoUrl.split(",");
			listForPhoto = new ArrayList<String>();
			for(int i=0;i<aa.length;i++){
				listForPhoto.add(aa[i]);
				Utils.shwopic(listForPhoto,listIl,img_add_list,listIm,lin_pic);
			}
		}
		

		if (videoUrl != null) {
			if (!videoUrl.equals("")) {
				lin_video.setVisibility(View.VISIBLE);
				// SurfaceView设置成透明背景
				surface.setBackgroundColor(Color.argb(0, 0, 0, 0));
				surfaceHolder = surface.getHolder();
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				// The player is created only when the surface exists: surfaceCreated builds a
				// looping player that starts in onPrepared after prepareAsync, and
				// surfaceDestroyed releases it if it is playing.
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {// 为surface设置状态监听
							@Override
							public void surfaceDestroyed(SurfaceHolder holder) {
								if (player != null && player.isPlaying()) {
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
										try {
											// A non-empty local path from a freshly picked video
											// is played first; otherwise the server URL, passed
											// through AsyncHttpUtil.rewrite, is played.
											if (localurl!=null) {
												if (!localurl.equals("")) {
													player.setDataSource(localurl);
												}else {
													player.setDataSource(AsyncHttpUtil.rewrite(videoUrl));
												}	
											}else {
												player.setDataSource(AsyncHttpUtil.rewrite(videoUrl));
											}
											
											player.prepareAsync();
											player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
												@Override
												public void onPrepared(
														MediaPlayer mp) {
													player.start();
												}
											});

										} catch (IllegalStateException e) {
										}

										// 捕获各种异常，在logcat中打印出来
									} catch (IllegalArgumentException e) {
										player.reset();
										e.printStackTrace();
									} catch (SecurityException e) {
										player.reset();
										e.printStackTrace();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}

							@Override
							public void surfaceChanged(SurfaceHolder holder,
									int format, int width, int height) {
							}
						});
			} else {
				lin_video.setVisibility(View.GONE);
			}
		} else {
			lin_video.setVisibility(View.GONE);
		}
		
		bianjistate = 1;
	}

	/**
	 * Selects the entered-amount option and records pay_state 1; like every edit it moves the
	 * loaded state to edit mode the first time.
	 */
	private void selOne() {
		if (bianjistate==1) {
			bianjistate = 2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		}
		pay_state = 1;
		lin_img1.setSelected(true);
		img_price.setImageResource(R.drawable.price_sel);
	}
	
	/**
	 * Clears the amount when another option is chosen and hides the keyboard using the window
	 * token of the currently focused view.
	 */
	private void disOne() {
		lin_img1.setSelected(false);
		img_price.setImageResource(R.drawable.price_no);
		txtPayMoney.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
		                          InputMethodManager.HIDE_NOT_ALWAYS); 
	}
	
	/**
	 * Selects the second payment option (pay_state 2) by highlighting lin_img2 and recolouring its
	 * label.
	 */
	private void selTwo(){
		if (bianjistate==1) {
			bianjistate = 2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		}
		pay_state = 2;
		lin_img2.setSelected(true);
		txtPayMoneyFree.setTextColor(getResources().getColor(R.color.col_pay));
	}
	
	private void disTwo(){
		lin_img2.setSelected(false);
		txtPayMoneyFree.setTextColor(getResources().getColor(R.color.default_text_color));
	}
	
	/**
	 * Selects the third payment option (pay_state 3); onClick pairs each sel call with the other
	 * two dis calls so one option is highlighted at a time.
	 */
	private void selThree(){
		if (bianjistate==1) {
			bianjistate = 2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		}
		pay_state = 3;
		lin_img3.setSelected(true);
		txtPayMoneyMian.setTextColor(getResources().getColor(R.color.col_pay));
	}
	
	private void disThree(){
		lin_img3.setSelected(false);
		txtPayMoneyMian.setTextColor(getResources().getColor(R.color.default_text_color));
	}
	
	/** 设置监听 **/
	private void setListenner() {
		img_voice.setOnClickListener(this);
		imgAddress.setOnClickListener(this);
		linAdd.setOnClickListener(this);
		back.setOnClickListener(this);
		rel_type.setOnClickListener(this);
		imgPhoto.setOnClickListener(this);
		imgMp4.setOnClickListener(this);
		order.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_order.setOnClickListener(this);
		txt_delete_img1.setOnClickListener(this);
		txt_delete_img2.setOnClickListener(this);
		txt_delete_img3.setOnClickListener(this);
		txt_delete_video.setOnClickListener(this);
		
		lin_img1.setOnClickListener(this);
		lin_img2.setOnClickListener(this);
		lin_img3.setOnClickListener(this);
		linPayMoneyFree.setOnClickListener(this);
		linPayMoneyMian.setOnClickListener(this);

		toggleButtonIsDoor.setOnCheckedChangeListener(this);
		toggleButtonPayOnline.setOnCheckedChangeListener(this);
		
		// Each required field gets a watcher that switches to edit mode and shows its marker while
		// the field is empty.
		todoEdi(edtTitle,img_must_input1);
		todoEdi(edtLianxi,img_must_input4);
		todoEdi(ediAddress,img_must_input6);
		todoEdi(ediPhone,img_must_input5);
		
		// The description watcher also swaps the voice button: empty text shows the record icon
		// with voice 0, any text shows the delete icon with voice 1, which onClick uses to decide
		// between recording and clearing.
		edtDescrition.addTextChangedListener(new TextWatcher() {

					@SuppressLint("NewApi")
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@SuppressLint("NewApi")
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						if (bianjistate==1) {
							bianjistate = 2;
							btn_delete.setVisibility(View.GONE);
							order.setVisibility(View.GONE);
							btn_order.setVisibility(View.VISIBLE);
						}
					}

					@SuppressLint("NewApi")
					@Override
					public void afterTextChanged(Editable s) {
						if (s == null || s.equals("") || s.length()==0) {
							img_must_input2.setVisibility(View.VISIBLE);
							img_voice.setBackground(getResources().getDrawable(R.drawable.edt_voice));
							voice=0;
						}else {
							img_must_input2.setVisibility(View.INVISIBLE);
							img_voice.setBackground(getResources().getDrawable(R.drawable.edt_delete));
							voice=1;
						}
					}
				});
		// Touching the amount field selects the entered-amount option on ACTION_DOWN; returning
		// false lets the EditText still take focus and place the cursor.
		txtPayMoney.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int events = event.getAction();
				switch (events) {
				 case MotionEvent.ACTION_DOWN:
					 selOne();
					 disTwo();
					 disThree();
				}
				return false;
			}
		});
	}
	
	/**
	 * beforeTextChanged moves the form from the loaded state (1) to edit mode (2) on the first
	 * change and swaps the delete button for the submit button; afterTextChanged shows the marker
	 * when the field is empty and hides it with INVISIBLE, which keeps its layout space.
	 */
	private void todoEdi(EditText et, final ImageView img_must_input){
		et.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						if (bianjistate==1) {
							bianjistate = 2;
							btn_delete.setVisibility(View.GONE);
							order.setVisibility(View.GONE);
							btn_order.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void afterTextChanged(Editable s) {
						if (s == null || s.equals("") || s.length()==0) {
							img_must_input.setVisibility(View.VISIBLE);
						}else {
							img_must_input.setVisibility(View.INVISIBLE);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finishUs();
			break;
		// With voice 0 the VoiceDialog opens and its text comes back as a "voice" event appended
		// to the description; with voice 1 the description is cleared, which the watcher turns
		// back into voice 0.
		case R.id.img_voice:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			if (voice==0) {
				VoiceDialog vd = new VoiceDialog(EditDemandBillActivity.this, R.style.blur_dialog);
				vd.setCanceledOnTouchOutside(true);
				vd.show();
			}else {
				edtDescrition.setText("");
			}
			break;
		case R.id.rel_type:
			// The type row does nothing on page 3.
			if (page!=3) {
				if (bianjistate==1) {
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}
				if (fuwu!=null) {
					setAdapter();
				}else {
					Intent i = new Intent();
					Bundle bundle = new Bundle();
					bundle.putLong("type",type);
					bundle.putInt("page", page);
					bundle.putInt("peopleState", peopleState);
					i.putExtras(bundle);
					i.setClass(EditDemandBillActivity.this,
							ServiceTypeActivity.class);
					Bundle bc = new Bundle();
					bc.putString("tag", tag+"type");
					i.putExtras(bc);
					// Constant.sz is the list the picker shows and the list the "type" event
					// handler searches, so it is set to the matching static list before the picker
					// starts.
					if (page==1) {
						Constant.sz = Constant.listServiceType;
					}else if (page==2) {
						Constant.sz = Constant.listServiceType2;
					}
					startActivity(i);
				}
			}
			break;
			
		// Each option click selects one payment option and clears the other two, so at most one
		// stays highlighted.
		case R.id.lin_img1:
			selOne();
			disTwo();
			disThree();
			break;
		case R.id.lin_img2:
		case R.id.linPayMoneyFree:
			selTwo();
			disOne();
			disThree();
			break;
		case R.id.lin_img3:
		case R.id.linPayMoneyMian:
			selThree();
			disTwo();
			disOne();
			break;

			
		case R.id.linAdd:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			
			// On remote delivery the return address is cleared before a new pickup address is
			// chosen.
			if (position==1) {
				ediAddressBack.setText("");
			}
			Intent is = new Intent();
			// map_state 1 opens MapChangeActivity with the tag; otherwise GoogleMapChangeActivity
			// opens without one. The chosen address returns as a tag-prefixed event.
			if (Constant.map_state==1) {
				is.setClass(EditDemandBillActivity.this,
						MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				is.putExtras(bm);
			}else {
				is.setClass(EditDemandBillActivity.this,
						GoogleMapChangeActivity.class);
			}
			startActivity(is);
			break;
		case R.id.imgAddress:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent i = new Intent();
			if (Constant.map_state==1) {
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				i.putExtras(bm);
				i.setClass(EditDemandBillActivity.this,
						MapChangeActivity.class);
			}else {
				i.setClass(EditDemandBillActivity.this,
						GoogleMapChangeActivity.class);
			}
			startActivity(i);
			break;
		case R.id.imgPhoto:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent im = new Intent();
			// photonum counts the non-empty comma segments of photoUrl, for example "a.jpg,,b.jpg"
			// gives 2; the second putExtras merges the tag, purpose and id into the same extras.
			if(photoUrl!=null){
				String[] aai = photoUrl.split(",");
				int numi = 0;
				for (String si:aai) {
					if (!si.equals("")) {
						numi++;
					}
				}
				Bundle bi = new Bundle();
				bi.putInt("photonum",numi);
				im.putExtras(bi);
			}
			im.setClass(EditDemandBillActivity.this,
					ChangePhotoActivity.class);
			Bundle bi = new Bundle();
			bi.putString("tag", tag);
			bi.putByte("purpose", (byte)2);
			bi.putString("bangbangid", Constant.bangbangid);
			im.putExtras(bi);
			startActivity(im);
			break;
		case R.id.imgMp4:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent imp = new Intent();
			imp.setClass(EditDemandBillActivity.this,
					ChangeMp4Activity.class);
			Bundle bv = new Bundle();
			// The picked video returns as the tag+"video" event, which updates the video fields
			// and restarts playback.
			bv.putString("tag", tag+"video");
			imp.putExtras(bv);
			startActivity(imp);
			break;
		case R.id.txt_delete_img1:
			// Slots are numbered 1 to 3 here; the list is rebuilt and the slots redrawn after each
			// delete.
			listForPhoto = Utils.deletePhotoItem(listForPhoto,1);
			Utils.shwopic(listForPhoto,listIl,img_add_list,listIm,lin_pic);
			break;
		case R.id.txt_delete_img2:
			listForPhoto = Utils.deletePhotoItem(listForPhoto,2);
			Utils.shwopic(listForPhoto,listIl,img_add_list,listIm,lin_pic);
			break;
		case R.id.txt_delete_img3:
			listForPhoto = Utils.deletePhotoItem(listForPhoto,3);
			Utils.shwopic(listForPhoto,listIl,img_add_list,listIm,lin_pic);
			break;
		case R.id.txt_delete_video:
			// Clears every video field, including the local path, so the order is resubmitted
			// without a video.
			lin_video.setVisibility(View.GONE);
			videoUrl = ""; 
			videoDes = "";
			videoSize = "";
			videoTime = "";
			localurl="";
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			break;
			
		case R.id.btn_delete:
			// The reply arrives as MERCHANTCANCELORDER2; on success onEvent closes the screen and
			// posts a page refresh.
			MineAdapterAsync.merchantCancelOrder(Constant.MERCHANTCANCELORDER2, orderid);
			break;
		case R.id.btn_order:
			// Resets the collected photo string and both counters, since each submit attempt
			// rebuilds them from listForPhoto.
			photoUrl = "";
			needUpload = 0;
			count = 0;
			if (check()) {
				Utils.showProgressDialog(EditDemandBillActivity.this, "正在加载..", true, 0);
				if (listForPhoto!=null) {
					if (listForPhoto.size()>0) {
						needUploadArray = new String[listForPhoto.size()];
						boolean isPicUpdate = false;
						for (int io = 0;io<listForPhoto.size();io++) {
							// Entries without the server prefix are local files: each is
							// compressed into the same temporary file, uploaded and the file
							// deleted; needUpload counts these uploads.
							if (listForPhoto.get(io).lastIndexOf("http://203.0.113.10:8180/")==-1) {
								needUpload++;
								isPicUpdate = true;
								
								File dir = new File(Constant.path+"new_pic.jpg");
								BitmapCompressor.compressBmpToFile(listForPhoto.get(io), dir);
								CommonAdapterAsync.uploadFile(Constant.UPLOADIMAGEFORANDROID7,(byte)2,(byte)1,(byte)2,Constant.bangbangid,dir);
								
								if (dir.exists()) {
									dir.delete();
								}
							}else {
								// keep only the path after the server prefix
								needUploadArray[io] = listForPhoto.get(io).substring(listForPhoto.get(io).lastIndexOf("http://203.0.113.10:8180/")+"http://203.0.113.10:8180/".length());
							}
						}
						// With no local photos the relative paths are joined at once; otherwise
						// joining and bianji wait until onEvent has counted one reply per upload.
						if(!isPicUpdate){
							photoUrl = TextUtils.join(",", needUploadArray);
							bianji();
						}
					}else {
						bianji();
					}
				}else {
					bianji();
				}
			}
			break;
			
		case R.id.linSendtime_qu:
			// The dialog gets the send-time field and a key; the matching "sendtime" event needs
			// no action in onEvent.
			ChangeTimeDialog vd = new ChangeTimeDialog(EditDemandBillActivity.this, R.style.blur_dialog,sendtime,"sendtime");
			vd.setCanceledOnTouchOutside(true);
			vd.show();
			break;
		// Opens the map picker for the return or delivery address, also passing position and the
		// current city; the result comes back as the tag+"mapok2" event.
		case R.id.linAddBack:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent isb = new Intent();
			if (Constant.map_state==1) {
				isb.setClass(EditDemandBillActivity.this,
						MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				isb.putExtras(bm);
			}else {
				isb.setClass(EditDemandBillActivity.this,
						GoogleMapChangeActivity.class);
			}
			Bundle b = new Bundle();
			b.putInt("position", position);
			b.putString("city", cityid);
			isb.putExtras(b);
			startActivity(isb);
			break;
		case R.id.imgAddressBack:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent isb2 = new Intent();
			if (Constant.map_state==1) {
				isb2.setClass(EditDemandBillActivity.this,
						MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				isb2.putExtras(bm);
			}else {
				isb2.setClass(EditDemandBillActivity.this,
						GoogleMapChangeActivity.class);
			}
			Bundle bb2 = new Bundle();
			bb2.putInt("position", position);
			bb2.putString("city", cityid);
			isb2.putExtras(bb2);
			startActivity(isb2);
			break;
		case R.id.linChangetime_qu:
			// The pickup and return time dialogs each get their own field and key; the matching
			// events are ignored in onEvent.
			ChangeTimeDialog vd2 = new ChangeTimeDialog(EditDemandBillActivity.this, R.style.blur_dialog,txt_changetime_qu,"txt_changetime_qu");
			vd2.setCanceledOnTouchOutside(true);
			vd2.show();
			break;
		case R.id.linChangetime_back:
			ChangeTimeDialog vd3 = new ChangeTimeDialog(EditDemandBillActivity.this, R.style.blur_dialog,txt_changetime_back,"txt_changetime_back");
			vd3.setCanceledOnTouchOutside(true);
			vd3.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order: required fields, price, legal characters, service type, then a
	 * description of at least 8 characters; the first failure shows its toast and stops the rest,
	 * so a 7-character description is reported only after all earlier checks pass.
	 */
	private boolean check() {
		
		boolean is = false;
		if (checkEmpty()) {
			if (checkPrice()) {
				if (checkLegal()) {
					if (checkType()) {
						if (edtDescrition.getText().length() >= 8) {
							is = true;
						} else {
							Utils.showTextToast(EditDemandBillActivity.this,
									"具体说明至少8个字");
						}
					}
				}
			}
		}
		return is;
	}
	
	private boolean checkEmpty(){
		boolean b = false;
		// Delegates to Utils.check over the layout-specific field list built at the end of init.
		if (Utils.check(tv)) {
			b = true;
		}else {
			Utils.showTextToast(EditDemandBillActivity.this,
					"请输入必填项");
		}
		return b;
	}
	
	/**
	 * Transport forms check both the sender (edtLianxi) and the receiver names with
	 * Utils.checkString; rental and general forms check the contact name only.
	 */
	private boolean checkLegal() {
		boolean b = true;
		if (page==3) {
			if(position != 0 && position != 1 && position != 2&&position != 4&&position != 5){
				if (!Utils.checkString(edtLianxi.getText().toString())) {
					Utils.showTextToast(EditDemandBillActivity.this,
							"联系人请输入合法字符");
					b = false;
				}
			}else{
				if (!Utils.checkString(edtLianxi.getText().toString())||!Utils.checkString(txt_receiver.getText().toString())) {
					Utils.showTextToast(EditDemandBillActivity.this,
							"发货人或收货人请输入合法字符");
					b = false;
				}
			}
		}else {
			if (!Utils.checkString(edtLianxi.getText().toString())) {
				Utils.showTextToast(EditDemandBillActivity.this,
						"联系人请输入合法字符");
				b = false;
			}
		}
		return b;
	}

	private boolean checkType() {
		boolean is = false;
		if (serviceid1==0) {
			Utils.showTextToast(EditDemandBillActivity.this,
					"请选择服务类型");
		} else {is = true;}
		return is;
	}
	
	private boolean checkPrice() {
		boolean is = false;
		// pay_state 0 means no option was chosen. For the entered amount, text that does not parse
		// is treated as 0, so "abc", "0" and "-3" are all rejected and "12.5" passes.
		if (pay_state!=1&&pay_state!=2&&pay_state!=3) {
			Utils.showTextToast(EditDemandBillActivity.this,
					"请选择一个支付方式");
		} else {
			if (pay_state==1) {
				if (txtPayMoney.getText()==null||txtPayMoney.getText().equals("")||txtPayMoney.getText().length()==0) {
					Utils.showTextToast(EditDemandBillActivity.this,
							"请输入金额");
				} else {
					double money;
					try {
						money = Double.valueOf(txtPayMoney.getText().toString());
					} catch (NumberFormatException e) {
						money = 0;
					}
					if (money<=0) {
						Utils.showTextToast(EditDemandBillActivity.this,
								"金额应该大于0");
					}else {
						is = true;
					}
				}
			}else if(pay_state==2){
				is = true;
			}else {
				is = true;
			}
		}
		return is;
	}

	private void bianji() {
		
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE2) {
			if(msb.getData()!=null){
				sz = new ArrayList<ServiceType>();
				List<RepairProviderKind> lr = (List)msb.getData();
				for(RepairProviderKind rpk:lr){
					ServiceType st = new ServiceType();st.setServiceid(rpk.getServiceid());st.setCreatetime(rpk.getCreatetime());
					st.setImgmap(rpk.getImgmap());st.setImgurl1(rpk.getImgurl1());st.setImgurl2(rpk.getImgurl2());
					st.setIntro(rpk.getIntro());st.setServicename(rpk.getServicename());st.setShownum(rpk.getShownum());
					sz.add(st);
				}
				// Stored in Constant.sz so the "type" event handler later looks the chosen id up
				// in the same list the picker showed.
				Constant.sz = sz;
				Intent i = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("peopleState", peopleState);
				bundle.putInt("page", page);
				bundle.putLong("type", -1l);
				i.putExtras(bundle);
				i.setClass(EditDemandBillActivity.this,
						ServiceTypeActivity.class);
				Bundle b = new Bundle();
				b.putString("tag", tag+"type");
				i.putExtras(b);
				startActivity(i);
			}
		}else if (msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE3) {
			if(msb.getData()!=null){
				sz = new ArrayList<ServiceType>();
				List<HousekeepProviderKind> lr = (List)msb.getData();
				for(HousekeepProviderKind rpk:lr){
					ServiceType st = new ServiceType();st.setServiceid(rpk.getServiceid());st.setCreatetime(rpk.getCreatetime());
					st.setImgmap(rpk.getImgmap());st.setImgurl1(rpk.getImgurl1());st.setImgurl2(rpk.getImgurl2());
					st.setIntro(rpk.getIntro());st.setServicename(rpk.getServicename());st.setShownum(rpk.getShownum());
					sz.add(st);
				}
				Constant.sz = sz;
				Intent i = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("peopleState", peopleState);
				bundle.putInt("page", page);
				bundle.putLong("type", -1l);
				i.putExtras(bundle);
				i.setClass(EditDemandBillActivity.this,
						ServiceTypeActivity.class);
				Bundle b = new Bundle();
				b.putString("tag", tag+"type");
				i.putExtras(b);
				startActivity(i);
			}
		}else if(msb.getEventCode() == Constant.MERCHANTCANCELORDER2){
			// Cancel and edit replies carry a Boolean; true shows a toast, closes the screen and
			// posts a page-1 message on EventCache.page, false only shows a toast.
			if (msb.getData()!=null) {
				boolean bool = (Boolean)msb.getData();
				if (bool) {
					Utils.showTextToast(EditDemandBillActivity.this,"删除成功");
					finish();
					
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(EditDemandBillActivity.this,"删除失败");
				}
			}
		}else if (msb.getEventCode() == Constant.EDITORDERINFO) {
			if(msb.getData()!=null){
				boolean bool = (Boolean)msb.getData();
				if (bool) {
					Utils.showTextToast(EditDemandBillActivity.this,"修改成功");
					finish();
					
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(EditDemandBillActivity.this,"修改失败");
				}
			}
		}else if (msb.getEventCode() == Constant.EDITTRANSPORTORDERINFO) {
			if(msb.getData()!=null){
				boolean bool = (Boolean)msb.getData();
				if (bool) {
					Utils.showTextToast(EditDemandBillActivity.this,"修改成功");
					finish();
					
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(EditDemandBillActivity.this,"修改失败");
				}
			}
		}else if (msb.getEventCode() == Constant.EDITCARRENTALORDERINFO) {
			if(msb.getData()!=null){
				boolean bool = (Boolean)msb.getData();
				if (bool) {
					Utils.showTextToast(EditDemandBillActivity.this,"修改成功");
					finish();
					
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(EditDemandBillActivity.this,"修改失败");
				}
			}
		}else if (msb.getEventCode() == Constant.ORDERTOEDITING2) {
			// Reply to the exit request sent from finishUs; any non-null data closes the screen.
			if(msb.getData()!=null){
				finish();
			}
		}else if (msb.getEventCode() == Constant.UPLOADIMAGEFORANDROID7) {
			// Counted even when the reply has no data, so count reaches needUpload once every
			// upload has answered.
			count++;
			if (msb.getData()!=null) {
				String url = msb.getData().toString();
				// The returned path goes into the first empty slot, which is always a local
				// photo's slot since server photos were filled before uploading; with [server,
				// local, local] the replies fill indexes 1 and 2 in the order they arrive.
				for(int i = 0;i<needUploadArray.length;i++){
					if (TextUtils.isEmpty(needUploadArray[i])) {
						needUploadArray[i] = url;
						break;
					}
				}
			}
			// After the last reply the slots are joined with commas onto the empty photoUrl, for
			// example "a,b,c", the progress dialog is removed and bianji runs.
			if (count==needUpload) {
				Utils.removeProgressDialog();
				for(int i = 0;i<needUploadArray.length;i++){
					if (i==0) {
						photoUrl=photoUrl+needUploadArray[i];
					}else {
						photoUrl=photoUrl+","+needUploadArray[i];
					}
				}
				bianji();
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.toggleButtonIsDoor:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			if (isChecked) {
				linediAddress.setVisibility(View.VISIBLE);
			} else {
				linediAddress.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.toggleButtonPayOnline:
			if (bianjistate==1) {
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			// Checking online payment hides lin_online and forces pay_state 1; unchecking shows
			// lin_online and leaves pay_state unchanged.
			if (isChecked) {
				lin_online.setVisibility(View.GONE);
				pay_state = 1;
			} else {
				lin_online.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through finishUs; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishUs();
		}
		return false;
	}
	
	private void finishUs(){
		// The exit prompt appears only for a loaded or edited order. The positive button only
		// closes the dialog; the negative button sends orderToEditing with orderid and 1, and its
		// ORDERTOEDITING2 reply closes the screen.
		if(bianjistate==1||bianjistate==2){
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setMessage("退出后，已填写的内容将不保存。");
			builder3.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder3.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MineAdapterAsync.orderToEditing(Constant.ORDERTOEDITING2, orderid, (byte)(1));
				}
			});
			builder3.show();
		}
	}
	
    @Override
    public void onEvent(final com.alsanex.bang.tools.MsgBean event) {
    	if(event.getMsg().equals("voice")){
    		edtDescrition.append(event.getValue());
    	}else if (event.getMsg().equals(tag+"mapok")) {
			if (event.getValue()!=null) {
				ediAddress.setText(event.getValue());
				// map_state decides which coordinate pair the pick is stored in, in the same way
				// as the map screen chosen in onClick.
				if (Constant.map_state==1) {
					longitude = event.getLongitude();
					latitude = event.getLatitude();
				}else {
					googlelongitude = event.getLongitude();
					googlelatitude = event.getLatitude();
				}
				// On page 3 the rental form ignores the reported city; transport forms clear the
				// return address when the city changes, and other pages take the city as reported.
				if (page==3) {
					if (position==3) {
						
					}else {
						if (!cityid.equals(event.getDes())) {
							cityid = event.getDes();
							ediAddressBack.setText("");
						}
					}
				}else {
					cityid = event.getDes();
				} 
			}
		}else if (event.getMsg().equals(tag+"type")) {
			// The first id in the list becomes the type and serviceid1 is set from the matching
			// entry in Constant.sz; an empty or null list clears the selection to 0, which
			// checkType then rejects.
			if (event.getLl()!=null&&event.getLl().size()>0) {
				type = event.getLl().get(0);
				for(ServiceType s:Constant.sz){
					if (s.getServiceid()==type) {
						serviceid1 = s.getServiceid();
						txt_type.setText(s.getServicename());
					}
				}
			}else {
				serviceid1 = 0;
				txt_type.setText("");
			}
		}else if (event.getMsg().equals(tag+"photo")) {
			// Each selected image is appended while the list holds fewer than 3 entries; once it
			// holds 3, entry i is replaced, so 3 picks on a full list replace all three slots.
			for (int i = 0;i<Constant.mSelectedImage.size();i++) {
				if (listForPhoto.size()==3) {
					listForPhoto.set(i, Constant.mSelectedImage.get(i));
				} else {
					listForPhoto.add(Constant.mSelectedImage.get(i));
				}
			}
			Utils.shwopic(listForPhoto,listIl,img_add_list,listIm,lin_pic);
		}else if (event.getMsg().equals(tag+"video")) {
			lin_video.setVisibility(View.VISIBLE);
			videoUrl = event.getValue();
			videoDes = event.getDes();
			videoTime = event.getTime();
			videoSize = event.getSize();
			localurl = event.getLocalurl();
			
	        // An existing player is stopped, reset, reattached to the surface and restarted on the
	        // new local file; otherwise a surface callback creates the player once the surface
	        // exists.
	        if (player != null) {
	            try {
	                player.stop();
	                player.reset();
	                player.setDisplay(surfaceHolder);
	                player.setLooping(true);
	                player.setDataSource(localurl);//重新设置播放资源 
	                player.prepareAsync();
	                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	                    @Override
	                    public void onPrepared(MediaPlayer mp) {
	                        player.start();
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
	        }else {
	        	surfaceHolder = surface.getHolder();
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {//为surface设置状态监听
							@Override
							public void surfaceDestroyed(SurfaceHolder holder) {
								if (player != null && player.isPlaying()) {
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
						                        player.start();
						                    }
						                });
									} catch (IllegalStateException e) {
									} 
									
									//捕获各种异常，在logcat中打印出来
									 catch (IllegalArgumentException e) {
										 player.reset();
									        e.printStackTrace();
									    } catch (SecurityException e) {
									    	player.reset();
									        e.printStackTrace();
									    }catch (IOException e) {
											e.printStackTrace();
										}
								}
							}
							@Override
							public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
							}
						});
	        }
		}else if (event.getMsg().equals(tag+"mapok2")) {
			// The return or delivery address pick fills ediAddressBack and the second coordinate
			// pair, chosen by map_state.
			if (event.getValue()!=null) {
				ediAddressBack.setText(event.getValue());
				if (Constant.map_state==1) {
					longitude2 = event.getLongitude();
					latitude2 = event.getLatitude();
				}else {
					googlelongitude2 = event.getLongitude();
					googlelatitude2 = event.getLatitude();
				}
			}
		}else if(event.getMsg().equals("txt_changetime_qu")){
		}else if (event.getMsg().equals("txt_changetime_back")) {
		}else if (event.getMsg().equals("sendtime")) {
		}
    }
    
	/**
	 * Binds the transport-only views, attaches required-field watchers and registers the address
	 * and send-time clicks; it runs before the shared views are bound in init.
	 */
	private void initBangyun(){
		sendtime = (EditText)findViewById(R.id.sendtime);
		textView2 = (TextView)findViewById(R.id.textView2);
		img_must_input6_2 = (ImageView)findViewById(R.id.img_must_input6_2);
		linAddBack = (LinearLayout)findViewById(R.id.linAddBack);
		imgAddressBack = (ImageView)findViewById(R.id.imgAddressBack);
		ediAddressBack = (EditText)findViewById(R.id.ediAddressBack);
		img_must_input10 = (ImageView)findViewById(R.id.img_must_input10);
		img_must_input3_3 = (ImageView)findViewById(R.id.img_must_input3_3);
		txt_receiver = (EditText)findViewById(R.id.txt_receiver);
		img_must_input3_4 = (ImageView)findViewById(R.id.img_must_input3_4);
		txt_receiver_phone = (EditText)findViewById(R.id.txt_receiver_phone);
		
		txt_goods_size = (EditText)findViewById(R.id.txt_goods_size);
		txt_goods_weight = (EditText)findViewById(R.id.txt_goods_weight);
		schoolNos2 = (EditText)findViewById(R.id.schoolNos2);
		
		img_must_input2_1 = (ImageView)findViewById(R.id.img_must_input2_1);
		linSendtime_qu = (LinearLayout)findViewById(R.id.linSendtime_qu);
		
		todoEdi(ediAddressBack,img_must_input6_2);
		todoEdi(txt_receiver,img_must_input3_3);
		todoEdi(txt_receiver_phone,img_must_input3_4);
		todoEdi(sendtime, img_must_input2_1);
		
		imgAddressBack.setOnClickListener(this);
		linAddBack.setOnClickListener(this);
		linSendtime_qu.setOnClickListener(this);
		
		// On international delivery, position 2, both address pickers are hidden.
		if (position==2) {
			// linAdd and imgAddress are not bound yet at this point
			findViewById(R.id.linAdd).setVisibility(View.GONE);
			findViewById(R.id.imgAddress).setVisibility(View.GONE);
			linAddBack.setVisibility(View.GONE);
			imgAddressBack.setVisibility(View.GONE);
		}
		
		// The agreement text opens UserDealActivity.
		textView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(EditDemandBillActivity.this,UserDealActivity.class));
			}
		});
		
	}
	
	/**
	 * Fills the transport-only fields; the watchers attached in initBangyun fire on these setText
	 * calls and switch to edit mode, so the last lines restore the loaded state and its buttons.
	 */
	private void setUiForYun(GetTranportOrderDetailByID gtod) {
		sendtime.setText(gtod.getDelivery_time());
		ediAddressBack.setText(gtod.getDelivery_address());
		schoolNos2.setText(gtod.getDelivery_housenumber());
		txt_receiver.setText(gtod.getConsignee_name());
		txt_receiver_phone.setText(gtod.getConsignee_phone());
		txt_goods_size.setText(gtod.getSize());
		txt_goods_weight.setText(gtod.getWeight());
		latitude2 = gtod.getDelivery_baidu_latitude();
		longitude2 = gtod.getDelivery_baidu_longitude();
		bianjistate = 1;
		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
	}
	
	/**
	 * Fills the rental-only fields; as with setUiForYun, the watchers from initZulin fire on
	 * setText, so the loaded state and delete button are restored at the end.
	 */
	private void setUiForCar(GetRentOrderDetailByID grod) {
		edtCarType.setText(grod.getCartype());
		ediAddressBack.setText(grod.getReturn_address());
		txt_changetime_qu.setText(grod.getBorrow_time());
		txt_changetime_back.setText(grod.getReturn_time());
		schoolNos2.setText(grod.getReturn_housenumber());
		latitude2 = grod.getReturn_baidu_latitude();
		longitude2 = grod.getReturn_baidu_longitude();
		bianjistate = 1;
		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
	}
			
	/**
	 * Sets the rental layout itself, then binds its extra views, attaches required-field watchers
	 * and registers the return-address and time clicks.
	 */
	private void initZulin(){
		setContentView(R.layout.activity_rentcar_demand_bill);
		edtCarType = (EditText)findViewById(R.id.edtCarType);
		img_must_input2_1 = (ImageView)findViewById(R.id.img_must_input2_1);
		linAddBack = (LinearLayout)findViewById(R.id.linAddBack);
		imgAddressBack = (ImageView)findViewById(R.id.imgAddressBack);
		ediAddressBack = (EditText)findViewById(R.id.ediAddressBack);
		img_must_input6_2 = (ImageView)findViewById(R.id.img_must_input6_2);
		img_must_input3_2 = (ImageView)findViewById(R.id.img_must_input3_2);
		img_must_input3_3 = (ImageView)findViewById(R.id.img_must_input3_3);
		rel_changetime_qu = (LinearLayout)findViewById(R.id.rel_changetime_qu);
		rel_changetime_back = (LinearLayout)findViewById(R.id.rel_changetime_back);
		
		linChangetime_qu = (LinearLayout)findViewById(R.id.linChangetime_qu);
		linChangetime_back = (LinearLayout)findViewById(R.id.linChangetime_back);
		txt_changetime_qu = (EditText)findViewById(R.id.txt_changetime_qu);
		txt_changetime_back = (EditText)findViewById(R.id.txt_changetime_back);
		schoolNos2 = (EditText)findViewById(R.id.schoolNos2);
		
		todoEdi(edtCarType,img_must_input2_1);
		todoEdi(ediAddressBack,img_must_input6_2);
		todoEdi(txt_changetime_qu, img_must_input3_2);
		todoEdi(txt_changetime_back, img_must_input3_3);
		
		imgAddressBack.setOnClickListener(this);
		linAddBack.setOnClickListener(this);
		linChangetime_qu.setOnClickListener(this);
		linChangetime_back.setOnClickListener(this);
	}
	
	/**
	 * Unlike the imgPhoto path, photonum here is the current number of entries in listForPhoto
	 * rather than a count taken from photoUrl.
	 */
	private void addComeChangePhhoto(List<ImageView> l){
		for(ImageView i:l){
			i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bianjistate==1) {
						bianjistate = 2;
						btn_delete.setVisibility(View.GONE);
						order.setVisibility(View.GONE);
						btn_order.setVisibility(View.VISIBLE);
					}
					Intent im = new Intent();
					Bundle bi = new Bundle();
					if (listForPhoto!=null)
					bi.putInt("photonum",listForPhoto.size());
					im.setClass(EditDemandBillActivity.this,
							ChangePhotoActivity.class);
					bi.putString("tag", tag);
					bi.putByte("purpose", (byte)2);
					bi.putString("bangbangid", Constant.bangbangid);
					im.putExtras(bi);
					
					startActivity(im);
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player whether or not it is playing, since surfaceDestroyed releases it
		// only while playing.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

}
