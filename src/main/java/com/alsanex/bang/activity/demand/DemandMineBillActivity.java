/*
 * Runs the form for filling in a new demand order or editing an existing one, for the general,
 * repair, housekeeping, freight and car-rental variants. onCreate calls init, then setListenner,
 * then setUI. init picks a layout from the launch extras and binds the views; when an order detail
 * is passed in, it fills the form from it. The int field bianjistate is shared by every text
 * watcher, toggle and click handler: it decides which of the delete, publish and confirm buttons
 * is visible and what finishUs does on back. Results from other screens and from network calls
 * arrive through the two onEvent overloads, which update the pictures, video, addresses and
 * service type.
 */
package com.alsanex.bang.activity.demand;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import android.widget.Toast;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.ChangeTimeDialog;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.PublishCarRentalOrderBean;
import com.alsanex.bang.reqadapter.service.bean.PublishOrderBean;
import com.alsanex.bang.reqadapter.service.bean.PublishTransportOrderBean;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishCarRentalOrder;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishOrder;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishTransportOrder;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserDealActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写需求单
 */
public class DemandMineBillActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,CompoundButton.OnCheckedChangeListener,TextWatcher,OnGetGeoCoderResultListener {
	private RelativeLayout toolbar;
	private RelativeLayout imgPhoto;
	private RelativeLayout imgMp4;
	private ToggleButton toggleButtonIsDoor;
	private ToggleButton toggleButtonPayOnline;
	private RelativeLayout test_rel;
	private LinearLayout head_lin;
	/**
	 * Delete buttons for the three picture slots and for the video; each picture button removes
	 * the entry at its own index of photoUrl.
	 */
	private LinearLayout txt_delete_img1,txt_delete_img2,txt_delete_img3,txt_delete_video;
	private FrameLayout frm_img1, frm_img2, frm_img3;
	private LinearLayout lin_pic,lin_video;
	private LinearLayout linPayMoneyFree,linPayMoneyMian;
	private TextView txtIsnodoor, txtPayMoneyFree, txtPayMoneyMian;
	private TextView title_name, txt_type;
	private EditText edtTitle, edtDescrition, edtLianxi, ediPhone, ediAddress,schoolNos,ediAddressBack,edtCarType;
	/**
	 * The img_must_input markers are made visible by the text watchers while the matching field is
	 * empty and made invisible once it has text.
	 */
	private ImageView img1, img2, img3, img_must_input1, img_must_input2, img_must_input3, img_must_input4, img_must_input5, img_must_input6, img_price,img_must_input2_1,img_must_input3_3,img_must_input3_4,img_must_input6_2,img_must_input10;
	private EditText txtPayMoney,schoolNos2,txt_goods_weight,txt_goods_size,txt_receiver_phone,txt_receiver;
	private TextView textView2,sendtime;
	private Button order,btn_delete,btn_order;
	private ImageView back, share, shoucang,img_voice,imgAddress,imgAddressBack;
	/**
	 * Tappable pay options; selOne, selTwo and selThree each select one of them, and the matching
	 * dis methods deselect the other two.
	 */
	private ImageView lin_img1,lin_img2,lin_img3;
	private LinearLayout linediAddress,linAdd,linAddBack,lin_online;
	private LinearLayout rel_type;
	/**
	 * Set from the "types" extra. When it is non-null and non-empty, fuwuid and page come from the
	 * "id" and "lei" extras instead of "type" and "page".
	 */
	private String fuwu;
	private long type;
	private long fuwuid;
	/**
	 * listIl and listIm run in parallel: entry i of photoUrl is drawn into listIm.get(i), and its
	 * frame listIl.get(i) is made visible. Only three slots exist.
	 */
	private List<FrameLayout> listIl;
	private List<ImageView> listIm;
	/**
	 * photoUrl is a comma-separated list of picture paths. videoUrl with its three info strings
	 * describes the attached video.
	 */
	String videoUrl,videoDes,videoTime,videoSize,photoUrl;
	private LinearLayout rel_changetime_qu, rel_changetime_back;
	private TextView txt_changetime_qu, txt_changetime_back;
	/**
	 * Service types that can be matched by id. It starts as Constant.sz and is replaced when a
	 * merchant service list arrives in onEvent.
	 */
	List<ServiceType> sz;
	/**
	 * The chosen service id. Zero means none is chosen, and both submit buttons then stop with a
	 * toast.
	 */
	long serviceid1;
	private SurfaceView surface;
	private MediaPlayer player;
	private SurfaceHolder surfaceHolder;
	/**
	 * Path of a video picked on this device. When it is non-empty, surfaceCreated plays it in
	 * preference to the remote videoUrl.
	 */
	private String localurl;
	/**
	 * Read from the "orderId" extra only when an order detail was passed in. It is used by the
	 * delete request and by the request sent from finishUs.
	 */
	private long orderid;
	/**
	 * Form state used throughout: 0 for a new, untouched form; 4 for a new form after any change;
	 * 1 for an existing order just loaded; 2 for an existing order after a change. Going from 1 to
	 * 2 hides btn_delete and shows btn_order.
	 */
	private int bianjistate;
	/**
	 * 1, 2 and 3 select the title and the service lists used; only 3 uses position to choose the
	 * freight or rental layout. Any other value gets the generic title.
	 */
	private int page;
	private int position;//服务下标
	/**
	 * 1, 2 or 3 after a pay option is chosen, and 0 until then. Only 1 makes the submit handlers
	 * read txtPayMoney.
	 */
	private int pay_state;
	/**
	 * Fields that Utils.check must accept before either submit goes on. The set depends on the
	 * layout that init chose.
	 */
	private TextView[] tv;
	/** 是否语音 */
	private int voice = 0;
	String delivery_city = "";
	/**
	 * Prefix for the message names that route replies back here: tag+"mapok", tag+"mapok2",
	 * tag+"type" and tag+"video".
	 */
	String tag = "DemandBillActivity";
	/**
	 * onReceiveLocation does anything only while this is 0.
	 */
	int imap = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setListenner();
		setUI();
	}
	
	
	/**
	 * Copies an order detail into the form and switches the buttons to the delete state. It runs
	 * from init before setListenner, so its setText calls leave bianjistate at 1. photoUrl should
	 * hold at most three entries, one per slot in listIl.
	 */
	private void initForBianji(OrderDetail od){
		cityid = od.getCity();
		edtTitle.setText(od.getOrder_title());
		edtDescrition.setText(od.getOrder_detail());
		serviceid1 = od.getOrder_serviceid();
		//服务类型
		if(Constant.listServiceType!=null && Constant.listServiceType2!=null){
			for(ServiceType s:Constant.listServiceType){
				if(s.getServiceid()==serviceid1){
					txt_type.setText(s.getServicename());
					break;
				}
			}
			for(ServiceType s:Constant.listServiceType2){
				if(s.getServiceid()==serviceid1){
					txt_type.setText(s.getServicename());
					break;
				}
			}
			
			for(ServiceType s:Constant.listServiceType3){
				if(s.getServiceid()==serviceid1){
					txt_type.setText(s.getServicename());
					break;
				}
			}
		}
		
		//上门
		if(od.getVisiting()==0){
			toggleButtonIsDoor.setChecked(true);
			txtIsnodoor.setText("是");
			if (page == 3) {
				if (position==0||position==1||position==2||position==4||position==5) {
				}else if (position==3) {
				}
			}
		}else{
			toggleButtonIsDoor.setChecked(false);
			txtIsnodoor.setText("否");
			if (page == 3) {
				if (position==0||position==1||position==2||position==4||position==5) {
				}else if (position==3) {
				}
			}
		}
		
		//在线支付
		if(od.getPayonline()==0){
			toggleButtonPayOnline.setChecked(true);
		}else{
			toggleButtonPayOnline.setChecked(false);
		}
		// The double is shown with Java's default formatting; for example 12.5 becomes "12.5" and
		// 0 becomes "0.0".
		txtPayMoney.setText(""+od.getOrder_price());
		edtLianxi.setText(od.getPublisher_name());
		ediPhone.setText(od.getPublisher_phone());
		ediAddress.setText(od.getOrder_address());
		photoUrl = od.getImgurl();
		videoUrl = od.getVideourl();
		videoDes = od.getVideoinfo();
		videoTime = od.getVideotime();
		videoSize = od.getVideosize();
		longitude = od.getBaidu_longitude();
		latitude = od.getBaidu_latitude();
		
		// An order that has just been loaded shows only the delete button. The first change moves
		// bianjistate from 1 to 2 and swaps in btn_order.
		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
		
		// Entries are the full URLs from the order detail and are loaded as they are. Later
		// picture events strip them to their "image/" suffix before redrawing.
		if (photoUrl != null) {
			if (!photoUrl.equals("")) {
				lin_pic.setVisibility(View.VISIBLE);
				String[] aa = photoUrl.split(",");
				for (int i = 0; i < aa.length; i++) {
					listIl.get(i).setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(aa[i], listIm.get(i), Instance.options);	
				}
			}
		}
		
		if (videoUrl != null ) {
			if (!videoUrl.equals("")) {
				lin_video.setVisibility(View.VISIBLE);
				surface.setBackgroundColor(Color.argb(0, 0, 0, 0));
				surfaceHolder = surface.getHolder();
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				// The player exists only while the surface does: it is created in surfaceCreated
				// and released and cleared in surfaceDestroyed. Returning to the screen therefore
				// builds a fresh player for the new surface.
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {
					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						// The player is released whenever the surface is destroyed.
						if (player != null) {
							player.release();
							player = null;
						}
					}

					@Override
					public void surfaceCreated(SurfaceHolder holder) {
						// The data source is localurl when that is non-empty, otherwise videoUrl
						// passed through AsyncHttpUtil.rewrite. Playback loops until the surface
						// goes away.
						if (player == null) {
							player = new MediaPlayer();
							player.setAudioStreamType(AudioManager.STREAM_MUSIC);
							player.setDisplay(holder);
							player.setLooping(true);
							try {
								if(localurl!=null){
									if(!localurl.equals("")){
										player.setDataSource(localurl);
									}else{
										player.setDataSource(AsyncHttpUtil.rewrite(videoUrl));
									}
								}else{
									player.setDataSource(AsyncHttpUtil.rewrite(videoUrl));
								}
								// prepareAsync returns at once, and start is called from
								// onPrepared when the player is ready.
								player.prepareAsync();
								player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

									@Override
									public void onPrepared(MediaPlayer mp) {
										player.start();
									}
								});
							} catch (IllegalStateException | IllegalArgumentException | SecurityException | IOException e) {
								Utils.showTextToast(DemandMineBillActivity.this, "视频加载失败");
								e.printStackTrace();
							}
						}
					}

					@Override
					public void surfaceChanged(SurfaceHolder holder, int format,int width, int height) {}
				});
			}else{
				lin_video.setVisibility(View.GONE);
			}
		}else{
			lin_video.setVisibility(View.GONE);
		}
		
	}
	
	/** 付全款 */
	private void selOne(){
		// Full payment is the only option whose price field the submit handlers read.
		pay_state = 1;
		lin_img1.setSelected(true);
		img_price.setImageResource(R.drawable.price_sel);
	}
	
	/**
	 * Deselecting full payment also clears the price text and hides the soft keyboard for the
	 * window of the currently focused view.
	 */
	private void disOne(){
		lin_img1.setSelected(false);
		img_price.setImageResource(R.drawable.price_no);
		txtPayMoney.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
	}
	
	/**
	 * Options two and three only change their highlight and text colour. Choosing them through
	 * onClick also calls disOne, which clears the price.
	 */
	private void selTwo(){
		pay_state = 2;
		lin_img2.setSelected(true);
		txtPayMoneyFree.setTextColor(getResources().getColor(R.color.col_pay));
	}
	
	private void disTwo(){
		lin_img2.setSelected(false);
		txtPayMoneyFree.setTextColor(getResources().getColor(R.color.default_text_color));
	}
	private void selThree(){
		pay_state = 3;
		lin_img3.setSelected(true);
		txtPayMoneyMian.setTextColor(getResources().getColor(R.color.col_pay));
	}
	
	private void disThree(){
		lin_img3.setSelected(false);
		txtPayMoneyMian.setTextColor(getResources().getColor(R.color.default_text_color));
	}
	

	/**
	 * Reads the launch extras, chooses and inflates a layout, binds the views shared by all
	 * layouts, and prefills the form when an order detail is present. Constant.mSelectedImage is
	 * reset first, so picture choices from an earlier visit do not carry over.
	 */
	private void init() {
		Constant.mSelectedImage = new ArrayList<>();
		Intent i = this.getIntent();
		Bundle b = i.getExtras();
		OrderDetail od = null;
		GetRentOrderDetailByID grod = null;
		GetTranportOrderDetailByID gtod = null;
		if(b!=null){
			fuwu = b.getString("types");
		}
		// Example: types="x" with lei=1 gives page 1. If types is present but empty, neither
		// branch sets page, so it stays 0 and the generic title is used.
		if (fuwu != null) {
			if (!fuwu.equals("")) {
				fuwuid = b.getLong("id");
				page = b.getInt("lei");
			}
		} else {
			type = b.getLong("type");
			// A non-zero type preselects that service id, so a new form opened with a type can be
			// submitted without picking one.
			if(type!=0){
				serviceid1 = type;
			}
			page = b.getInt("page");
		}
		// page 根据这个页面是维修1 还是 保姆2还是什么其他项
		if (page == 3) {
			position = b.getInt("position", -1);
			if (position==0||position==1||position==2||position==4||position==5) {
				initBangyun();
				gtod = (GetTranportOrderDetailByID) b.getSerializable("GetTranportOrderDetailByID");
				if(gtod!=null){
					// Only the fields common to all orders are copied here. Delivery-specific
					// values are applied afterwards by setUiForYun.
					od = new OrderDetail();
					od.setBaidu_latitude(gtod.getBaidu_latitude());
					od.setBaidu_longitude(gtod.getBaidu_longitude());
					od.setCity(gtod.getCity());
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
			}else if (position==3) {
				initZulin();
				grod = (GetRentOrderDetailByID) b.getSerializable("GetRentOrderDetailByID");
				if(grod!=null){
					// Rental-specific values such as car type, return address and times are
					// applied afterwards by setUiForCar.
					od = new OrderDetail();
					od.setBaidu_latitude(grod.getBaidu_latitude());
					od.setBaidu_longitude(grod.getBaidu_longitude());
					od.setCity(grod.getCity());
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
			}
			
		} else {
			// Every page except 3 uses the general layout and reads the detail directly from the
			// "OrderDetailByID" extra, which may be absent for a new order.
			setContentView(R.layout.activity_demand_bill);
			od = (OrderDetail) b.getSerializable("OrderDetailByID");
		}

		// These lookups must follow one of the setContentView calls above, since they search
		// whichever layout was just inflated.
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
		photoUrl = "";

		listIl = new ArrayList<FrameLayout>();
		listIl.add(frm_img1);
		listIl.add(frm_img2);
		listIl.add(frm_img3);

		listIm = new ArrayList<ImageView>();
		listIm.add(img1);
		listIm.add(img2);
		listIm.add(img3);
		sz = Constant.sz;
		
		// Edit mode: the shared fields are filled first, then the page-3 extras. Any position
		// outside the freight set goes to the rental setup.
		if (od != null) {
			orderid = b.getLong("orderId");
			bianjistate = 1;
			initForBianji(od);
			if (page == 3) {
				if (position==0||position==1||position==2||position==4||position==5) {
					setUiForYun(gtod);
				}else{
					setUiForCar(grod);
				}
			}
		}else{
			bianjistate = 0;
		}

		setImmerseLayout(toolbar);
		// Only page 3 lets the user switch pay-online; the other pages disable the toggle.
		if (page == 1) {
			title_name.setText(getString(R.string.repair)+"需求单");
			toggleButtonPayOnline.setEnabled(false);
		} else if (page == 2) {
			title_name.setText(getString(R.string.housekeeping)+"需求单");
			toggleButtonPayOnline.setEnabled(false);
		} else if (page == 3) {
			if (position==0) {
				title_name.setText(getString(R.string.city_delivery)+"需求单");
			}else if (position==1) {
				title_name.setText(getString(R.string.remote_delivery)+"需求单");
			}else if (position==2) {
				title_name.setText(getString(R.string.international_delivery)+"需求单");
			}else if (position==3) {
				title_name.setText(getString(R.string.idle_car_rental)+"需求单");
			}else if (position==4) {
				title_name.setText(getString(R.string.run_errands)+"需求单");
			}else if (position==5) {
				title_name.setText(getString(R.string.on_the_way_delivery)+"需求单");
			}else{
				title_name.setText(getString(R.string.on_the_way_delivery)+"需求单");
			}
			toggleButtonPayOnline.setEnabled(true);
		} else {
			title_name.setText("编辑需求单");
			toggleButtonPayOnline.setEnabled(false);
		}
		// Passed on unchanged to ServiceTypeActivity when the service chooser is opened.
		peopleState = b.getInt("peopleState");
		// Labels the service only for a new form. On page 3 the service id is position+1, so
		// position 0 picks the type whose id is 1, and serviceid1 is set from the match.
		if(bianjistate==0){
			if(fuwu==null&&sz!=null){
				for(ServiceType s:sz){
					if(s.getServiceid()==type){
						txt_type.setText(s.getServicename());
					}
				}
			}else if(fuwu!=null&&page==3){
				for(ServiceType s:Constant.listServiceType3){
					if(s.getServiceid()==(position+1)){
						serviceid1 = s.getServiceid();
						txt_type.setText(s.getServicename());
					}
				}
			}
		}
		
		// The freight form also requires the second address, house number and receiver fields. The
		// rental form requires the second address and car type, and the other pages require only
		// the five base fields.
		if (page == 3) {
			if (position==0||position==1||position==2||position==4||position==5) {
				tv = new TextView[]{edtTitle,edtDescrition,edtLianxi,ediPhone,ediAddress,ediAddressBack,schoolNos,txt_receiver,txt_receiver_phone};
			}else{
				tv = new TextView[]{edtTitle,edtDescrition,edtLianxi,ediPhone,ediAddress,ediAddressBack,edtCarType};
			}
		}else{
			tv = new TextView[]{edtTitle,edtDescrition,edtLianxi,ediPhone,ediAddress};
		}
	}
	
	/**
	 * Fills the freight-only fields of an existing order. It is called only after init has built
	 * an OrderDetail from the same non-null bean, and initBangyun has already bound the views it
	 * uses.
	 */
	private void setUiForYun(GetTranportOrderDetailByID gtod) {
		sendtime.setText(gtod.getDelivery_time());
		ediAddressBack.setText(gtod.getDelivery_address());
		schoolNos.setText(gtod.getDelivery_housenumber());
		schoolNos2.setText(gtod.getOrder_housenumber());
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
	 * Inflates the freight layout and binds its extra views, before init looks up the shared ones.
	 * With map_state 1, a one-shot location fix is started for every freight position.
	 */
	private void initBangyun() {
		setContentView(R.layout.activity_freighttransport_demand_bill);
		sendtime = (TextView) findViewById(R.id.sendtime);
		textView2 = (TextView) findViewById(R.id.textView2);
		img_must_input6_2 = (ImageView) findViewById(R.id.img_must_input6_2);
		linAddBack = (LinearLayout) findViewById(R.id.linAddBack);
		imgAddressBack = (ImageView) findViewById(R.id.imgAddressBack);
		ediAddressBack = (EditText) findViewById(R.id.ediAddressBack);
		
		img_must_input10 = (ImageView) findViewById(R.id.img_must_input10);
		img_must_input3_3 = (ImageView) findViewById(R.id.img_must_input3_3);
		txt_receiver = (EditText) findViewById(R.id.txt_receiver);
		img_must_input3_4 = (ImageView) findViewById(R.id.img_must_input3_4);
		txt_receiver_phone = (EditText) findViewById(R.id.txt_receiver_phone);
		txt_goods_size = (EditText) findViewById(R.id.txt_goods_size);
		txt_goods_weight = (EditText) findViewById(R.id.txt_goods_weight);
		schoolNos2 = (EditText) findViewById(R.id.schoolNos2);
		todoEdi(ediAddressBack, img_must_input6_2);						
		todoEdi(txt_receiver, img_must_input3_3);	
		todoEdi(txt_receiver_phone, img_must_input3_4);	
		imgAddressBack.setOnClickListener(this);
		linAddBack.setOnClickListener(this);
		sendtime.setOnClickListener(this);
		
		if (position==0||position==1||position==4||position==5) {
			if(Constant.map_state==1){
				initLocation();
			}
		}
		// Position 2 hides both address pickers, so the address fields can only be typed.
		if (position==2) {//国际
			linAdd.setVisibility(View.GONE);
			imgAddress.setVisibility(View.GONE);
			linAddBack.setVisibility(View.GONE);
			imgAddressBack.setVisibility(View.GONE);
			if(Constant.map_state==1){
				initLocation();
			}
		}
		// The geocoder is created only in this layout, so mSearch stays null for the other
		// layouts. onDestroy checks for that before destroying it.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		
		textView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DemandMineBillActivity.this,UserDealActivity.class));
			}
		});
	}

	/**
	 * Fills the rental-only fields of an existing order. The return address is written to both
	 * ediAddressBack and schoolNos2.
	 */
	private void setUiForCar(GetRentOrderDetailByID grod) {
		edtCarType.setText(grod.getCartype());
		ediAddressBack.setText(grod.getReturn_address());
		txt_changetime_qu.setText(grod.getBorrow_time());
		txt_changetime_back.setText(grod.getReturn_time());
		schoolNos2.setText(grod.getReturn_address());
		schoolNos.setText(grod.getOrder_housenumber());
		latitude2 = grod.getReturn_baidu_latitude();
		longitude2 = grod.getReturn_baidu_longitude();
		bianjistate = 1;
		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
	}

	/**
	 * Inflates the rental layout and binds the car-type field, the return-address picker, and the
	 * two time pickers that open ChangeTimeDialog.
	 */
	private void initZulin() {
		setContentView(R.layout.activity_rentcar_demand_bill);
		edtCarType = (EditText) findViewById(R.id.edtCarType);
		img_must_input2_1 = (ImageView) findViewById(R.id.img_must_input2_1);
		linAddBack = (LinearLayout) findViewById(R.id.linAddBack);
		imgAddressBack = (ImageView) findViewById(R.id.imgAddressBack);
		ediAddressBack = (EditText) findViewById(R.id.ediAddressBack);
		img_must_input6_2 = (ImageView) findViewById(R.id.img_must_input6_2);
		rel_changetime_qu = (LinearLayout) findViewById(R.id.rel_changetime_qu);
		rel_changetime_back = (LinearLayout) findViewById(R.id.rel_changetime_back);
		txt_changetime_qu = (TextView) findViewById(R.id.txt_changetime_qu);
		txt_changetime_back = (TextView) findViewById(R.id.txt_changetime_back);
		schoolNos2 = (EditText) findViewById(R.id.schoolNos2);
		
		todoEdi(edtCarType, img_must_input2_1);
		todoEdi(ediAddressBack, img_must_input6_2);

		imgAddressBack.setOnClickListener(this);
		linAddBack.setOnClickListener(this);
		rel_changetime_qu.setOnClickListener(this);
		rel_changetime_back.setOnClickListener(this);
	}
	
	
	GeoCoder mSearch = null; 
	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		LatLng ll = new LatLng(latitude,longitude);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result.error == SearchResult.ERRORNO.NETWORK_ERROR
				||result.error==SearchResult.ERRORNO.NETWORK_TIME_OUT
				) {
			Toast.makeText(DemandMineBillActivity.this, "抱歉，网络不给力，搜索不到结果", Toast.LENGTH_LONG).show();
		}else if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			if(result.getLocation()!=null){
				ediAddress.setText(result.getAddress());
				latitude = result.getLocation().latitude;
				longitude = result.getLocation().longitude;
			}
		}else{
			Toast.makeText(DemandMineBillActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 设置定位参数
	 */
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	
	/**
	 * Asks for bd09ll coordinates with GPS allowed and a 1000 ms scan span, so fixes would repeat.
	 * The listener stops the client after its first callback.
	 */
	private void initLocation() {
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
		if (mLocClient.isStarted()){
			mLocClient.requestLocation();
		}
	}
	
	public class MyLocationListenner implements BDLocationListener {
		public void onReceivePoi(BDLocation poiLocation) {
		}
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			if(imap==0){
				if (bianjistate==1||bianjistate==2) {
					mLocClient.stop();
				}else if (position==2) {
					cityid = location.getCity();
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					mLocClient.stop();
				}else{
					cityid = location.getCity();
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					ediAddress.setText(location.getAddrStr());
					mLocClient.stop();
				}
			}
		}
	}
	
	
	/**
	 * Shared by the freight and rental fields. The same transition appears inline throughout: 1
	 * becomes 2 and swaps in btn_order, 2 stays as it is, and 0 or 4 becomes 4. The marker iv is
	 * visible exactly when the field ends up empty.
	 */
	private void todoEdi(EditText et, final ImageView iv) {
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					iv.setVisibility(View.VISIBLE);
				} else {
					iv.setVisibility(View.INVISIBLE);
				}

			}
		});

	}

	/**
	 * Attaches every handler. It must run after init has bound the views; the freight and rental
	 * layouts attach their own extra handlers in initBangyun and initZulin.
	 */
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
		
		edtTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					img_must_input1.setVisibility(View.VISIBLE);
				} else {
					img_must_input1.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// txtPayMoney gets two watchers: the activity itself, acting in onTextChanged, and the
		// anonymous one below, acting in beforeTextChanged. The second one to run finds the state
		// already moved, so one edit still makes a single transition.
		txtPayMoney.addTextChangedListener(this);
		
		edtLianxi.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					img_must_input4.setVisibility(View.VISIBLE);
				} else {
					img_must_input4.setVisibility(View.INVISIBLE);
				}
			}

		});

		ediAddress.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					img_must_input6.setVisibility(View.VISIBLE);
				} else {
					img_must_input6.setVisibility(View.INVISIBLE);
				}
			}

		});

		ediPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					img_must_input5.setVisibility(View.VISIBLE);
				} else {
					img_must_input5.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Besides the state change, this watcher switches the voice icon: an empty description
		// shows the record icon and sets voice to 0; any text shows the delete icon and sets voice
		// to 1.
		edtDescrition.addTextChangedListener(new TextWatcher() {
			
			@SuppressLint("NewApi")
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@SuppressLint("NewApi")
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
			}
			
			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					img_must_input2.setVisibility(View.VISIBLE);
					img_voice.setBackground(getResources().getDrawable(R.drawable.edt_voice));
					voice = 0;
				} else {
					img_must_input2.setVisibility(View.INVISIBLE);
					img_voice.setBackground(getResources().getDrawable(R.drawable.edt_delete));
					voice = 1;
				}
			}
		});
		
		
		txtPayMoney.addTextChangedListener(new TextWatcher() {
			
			@SuppressLint("NewApi")
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@SuppressLint("NewApi")
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
			}
			
			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// Tapping the price field selects full payment, so whatever is typed there becomes the
		// price the submit handlers read.
		txtPayMoney.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selOne();
				disTwo();
				disThree();
			}
		});
		

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}


	/**
	 * The activity's own watcher is registered only on txtPayMoney, and it applies the shared
	 * state transition.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(bianjistate==1){
			bianjistate=2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		}else if(bianjistate==2){
			
		}else{
			bianjistate=4;
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	/**
	 * Share and favourite icons from the shared toolbar are hidden on this screen.
	 */
	private void setUI() {
		share.setVisibility(View.GONE);
		shoucang.setVisibility(View.GONE);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	private int peopleState;
	String cityid = "";
	/**
	 * Posts an empty message to a Handler bound to the calling thread's looper. That handler
	 * requests the merchant service list for page 1 or 2 using fuwuid; other pages request
	 * nothing. The reply is handled in onEvent, which opens the chooser.
	 */
	private void setAdapter() {
		Handler m = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (page == 1) {
					ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE2, fuwuid);
				} else if (page == 2){
					ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE3, fuwuid);
				}
			}
		};
		m.sendEmptyMessage(0);
	}
	/**
	 * The description needs at least 8 characters: 7 fails and 8 passes.
	 */
	private boolean check(){
		if((edtDescrition.getText().toString()).length()<8){
			return false;
		}else{
			return true;
		}
	}

	/** 定位经纬度 */
	double latitude,longitude;
	double latitude2,longitude2;
	double googlelatitude,googlelongitude;
	double googlelatitude2,googlelongitude2;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finishUs();
			break;
		// With the description empty, the icon opens VoiceDialog, and dictated text comes back as
		// a "voice" event that is appended. With text present, the icon clears the description,
		// which makes its watcher reset voice to 0.
		case R.id.img_voice://语音
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate==2){
				
			}else{
				bianjistate=4;
			}
			if (voice == 0) {
				VoiceDialog vd = new VoiceDialog(this, R.style.blur_dialog);
				vd.setCanceledOnTouchOutside(true);
				vd.show();
			}else{//有叉
				edtDescrition.setText("");
			}
			break;
		// Ignored on page 3, where the service follows position. With fuwu set, the list is
		// fetched from the network first. Otherwise Constant.sz is pointed at the page's list and
		// ServiceTypeActivity opens; its choice returns as a tag+"type" event. The two putExtras
		// calls merge into one set of extras.
		case R.id.rel_type:
			if(page!=3){
				if(bianjistate==1){
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				}else if(bianjistate==2){
					
				}else{
					bianjistate=4;
				}
				if (fuwu!=null) {
					setAdapter();
				}else{
					Intent i2 = new Intent();
					Bundle bundle2 = new Bundle();
					bundle2.putLong("type", type);
					bundle2.putInt("page", page);
					bundle2.putInt("peopleState", peopleState);
					i2.putExtras(bundle2);
					i2.setClass(this, ServiceTypeActivity.class);
					Bundle bc = new Bundle();
					bc.putString("tag", tag+"type");
					i2.putExtras(bc);
					if (page == 1) {
						Constant.sz = Constant.listServiceType;
					} else if (page == 2){
						Constant.sz = Constant.listServiceType2;
					} 
					startActivity(i2);
				}
			}
			break;
		case R.id.lin_img1://付全款
			selOne();
			disTwo();
			disThree();
			break;
		// Choosing option two or three calls disOne, which clears any typed price.
		case R.id.lin_img2:case R.id.linPayMoneyFree:
			selTwo();
			disOne();
			disThree();
			break;
		case R.id.lin_img3:case R.id.linPayMoneyMian:
			selThree();
			disTwo();
			disOne();
			break;
		case R.id.linAdd:
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate==2){
				
			}else{
				bianjistate=4;
			}
			// On position 1, picking a new main address clears the second address.
			if(position==1){
				ediAddressBack.setText("");
			}
			// map_state 1 opens MapChangeActivity with tag, whose reply is matched as tag+"mapok";
			// otherwise GoogleMapChangeActivity opens without it.
			Intent is = new Intent();
			if(Constant.map_state==1){
				is.setClass(this, MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				is.putExtras(bm);
			}else{
				is.setClass(this, GoogleMapChangeActivity.class);
			}
			startActivity(is);
			break;
		case R.id.imgAddress:
			// Unlike the other handlers, this one only moves an edit from 1 to 2 and leaves a new
			// form's state unchanged.
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent i = new Intent();
			if(Constant.map_state==1){
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				i.putExtras(bm);
				i.setClass(this, MapChangeActivity.class);
			}else{
				i.setClass(this, GoogleMapChangeActivity.class);
			}
			startActivity(i);
			break;
		case R.id.imgPhoto://图片
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate==2){
				
			}else{
				bianjistate=4;
			}
			// Sends how many picture entries are non-empty; for example "a,,b" counts 2. The tag
			// 59 is the event code that onEvent later uses for the chosen picture. Both bundles
			// merge into the intent's extras.
			Intent im = new Intent();
			String aai[];
			int numi;
			if(photoUrl!=null){
				aai = photoUrl.split(",");
				numi = 0;
				for(String si:aai){
					if(!si.equals("")){
						numi++;
					}
				}
				Bundle bi = new Bundle();
				bi.putInt("photonum", numi);
				im.putExtras(bi);
			}
			im.setClass(this, ChangePhotoActivity.class);
			Bundle bi = new Bundle();
			bi.putLong("tag", 59);
			im.putExtras(bi);
			startActivity(im);
			break;
		case R.id.imgMp4://视频
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate==2){
				
			}else{
				bianjistate=4;
			}
			Intent imp = new Intent();
			imp.setClass(this, ChangeMp4Activity.class);
			Bundle bv = new Bundle();
			bv.putString("tag", tag+"video");
			imp.putExtras(bv);
			startActivity(imp);
			break;
		// Clears every video field and localurl, so a later surfaceCreated would fall back to the
		// empty videoUrl.
		case R.id.txt_delete_video:
			lin_video.setVisibility(View.GONE);
			videoUrl = "";
			videoDes = "";
			videoSize = "";
			videoTime = "";
			localurl = "";
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate==2){
			}else{
				bianjistate=4;
			}
			break;
		// Checks run in a fixed order and stop at the first failure, each with its own toast:
		// required fields, description length, chosen service, then the contact name.
		case R.id.order://发布
			if(Utils.check(tv)){
				if(check()){
					if(serviceid1!=0){
						if (Utils.checkString(edtLianxi.getText().toString())) {
							String title = edtTitle.getText().toString();
							String descri = edtDescrition.getText().toString();
							String schoolNo = schoolNos.getText().toString();
							boolean isno = toggleButtonIsDoor.isChecked();
							String lxr = ediPhone.getText().toString();
							boolean isonline = toggleButtonPayOnline.isChecked();
							String address = ediAddress.getText().toString();
							// The price is read only for full payment (pay_state 1). Options 2 and
							// 3, or no choice, leave it at 0, as does an empty field or a lone ".".
							double price = 0;
							if (pay_state==1) {//全款
								if (txtPayMoney.getText()!=null&&!txtPayMoney.getText().equals("")&&txtPayMoney.getText().length()>=1&&!".".equals(txtPayMoney.getText().toString())) {
									price = Double.valueOf(txtPayMoney.getText().toString());
								}
							}else if (pay_state==2) {
								
							}else if (pay_state==3) {
								
							}
							if(fuwu==null){
								if (page == 3) {
									String qs = "";
									String mb = "";
									String qstime = "";
									String mbtime = "";
									String hs = "";
									String sj_name = "";
									String sj_phone = "";
									String goodsize = "";
									String goodsh = "";
									String sendtime1 = "";
									
									if (position==0||position==1||position==2||position==4||position==5) {
										mb = ediAddressBack.getText().toString();
										hs = schoolNos2.getText().toString();
										sj_name = txt_receiver.getText().toString();
										sj_phone = txt_receiver_phone.getText().toString();
										goodsize = txt_goods_size.getText().toString();
										goodsh = txt_goods_weight.getText().toString();
										sendtime1 = sendtime.getText().toString();
									}else{
										qs = edtCarType.getText().toString();
										mb = ediAddressBack.getText().toString();
										hs = schoolNos2.getText().toString();
										qstime = txt_changetime_qu.getText().toString();
										mbtime = txt_changetime_back.getText().toString();
									}
									
								}else{
									
								}
							}else{
								if (page == 1) {
								}else if (page == 2) {
								}else if (page == 3) {
									String qs = "";
									String mb = "";
									String qstime = "";
									String mbtime = "";
									String hs = "";
									String sj_name = "";
									String sj_phone = "";
									String goodsize = "";
									String goodsh = "";
									String sendtime1 = "";
									if (position==0||position==1||position==2||position==4||position==5) {
										mb = ediAddressBack.getText().toString();
										sj_name = txt_receiver.getText().toString();
										sj_phone = txt_receiver_phone.getText().toString();
										goodsize = txt_goods_size.getText().toString();
										goodsh = txt_goods_weight.getText().toString();
										hs = schoolNos2.getText().toString();
										sendtime1 = sendtime.getText().toString();
									}else{
										qs = edtCarType.getText().toString();
										mb = ediAddressBack.getText().toString();
										hs = schoolNos2.getText().toString();
										qstime = txt_changetime_qu.getText().toString();
										mbtime = txt_changetime_back.getText().toString();
									}
									
								}
							}
						}else{
							Utils.showTextToast(this,"联系人请输入合法字符");
						}
					}else{
						Utils.showTextToast(this,"请选择服务类型");
					}
				}else{
					Utils.showTextToast(this,"具体说明至少输入八个字");
				}
			}else{
				Utils.showTextToast(this,"请填入必填项");
			}
			break;
		// The result returns as MERCHANTCANCELORDER2 in onEvent, which closes the screen on
		// success.
		case R.id.btn_delete://删除
			MineAdapterAsync.merchantCancelOrder(Constant.MERCHANTCANCELORDER2, orderid);
			break;
		// Runs the same four checks as the publish button before reading the form.
		case R.id.btn_order://确认修改
			if(Utils.check(tv)){
				if(check()){
					if(serviceid1!=0){
						if (Utils.checkString(edtLianxi.getText().toString())) {
							String title = edtTitle.getText().toString();
							String descri = edtDescrition.getText().toString();
							boolean isno = toggleButtonIsDoor.isChecked();
							String lxr = ediPhone.getText().toString();
							boolean isonline = toggleButtonPayOnline.isChecked();
							String address = ediAddress.getText().toString();
							double price = 0;
							if (pay_state==1) {//全款
								if (txtPayMoney.getText()!=null&&!txtPayMoney.getText().equals("")&&txtPayMoney.getText().length()>=1&&!".".equals(txtPayMoney.getText().toString())) {
									price = Double.valueOf(txtPayMoney.getText().toString());
								}
							}else if (pay_state==2) {
								
							}else if (pay_state==3) {
								
							}
							// Reduces every picture entry to its path from the last "image/"
							// onward and drops entries without it. For example
							// "x/image/a.jpg,,y/image/b.jpg" becomes "image/a.jpg,image/b.jpg".
							String[] aa = (photoUrl==null?"":photoUrl).split(",");
							photoUrl = "";
							for(int is2 = 0;is2<aa.length;is2++){
								if(photoUrl.equals("")){
									int index = aa[is2].lastIndexOf("image/");
									if(index !=-1){
										photoUrl = photoUrl + aa[is2].substring(index);
									}
								}else{
									int index = aa[is2].lastIndexOf("image/");
									if(index !=-1){
										photoUrl = photoUrl + "," + aa[is2].substring(index);
									}
								}
							}
							// The video path is trimmed the same way when it contains "image/".
							if(videoUrl!=null&&videoUrl.lastIndexOf("image/")!=-1){
								videoUrl = videoUrl.substring(videoUrl.lastIndexOf("image/"));
							}
							
							if(fuwu==null){
								if (page == 3) {
									String qs = "";
									String mb = "";
									String qstime = "";
									String mbtime = "";
									String hs = "";
									String sj_name = "";
									String sj_phone = "";
									String goodsize = "";
									String goodsh = "";
									String sendtime1 = "";
									if (position==0||position==1||position==2||position==4||position==5) {
										mb = ediAddressBack.getText().toString();
										hs = schoolNos.getText().toString();
										hs = schoolNos2.getText().toString();
										sj_name = txt_receiver.getText().toString();
										sj_phone = txt_receiver_phone.getText().toString();
										goodsize = txt_goods_size.getText().toString();
										goodsh = txt_goods_weight.getText().toString();
										sendtime1 = sendtime.getText().toString();
									}else{
										qs = edtCarType.getText().toString();
										mb = ediAddressBack.getText().toString();
										hs = schoolNos2.getText().toString();
										hs = schoolNos.getText().toString();
										qstime = txt_changetime_qu.getText().toString();
										mbtime = txt_changetime_back.getText().toString();
										
									}
									
								}else{
									String hs = schoolNos.getText().toString();
								}
							
							}else{
								if (page == 3) {
									String qs = "";
									String mb = "";
									String qstime = "";
									String mbtime = "";
									String hs = "";
									String sj_name = "";
									String sj_phone = "";
									String goodsize = "";
									String goodsh = "";
									String sendtime1 = "";
									if (position==0||position==1||position==2||position==4||position==5) {
										mb = ediAddressBack.getText().toString();
										hs = schoolNos2.getText().toString();
										sj_name = txt_receiver.getText().toString();
										sj_phone = txt_receiver_phone.getText().toString();
										goodsize = txt_goods_size.getText().toString();
										goodsh = txt_goods_weight.getText().toString();
										sendtime1 = sendtime.getText().toString();
										hs = schoolNos.getText().toString();
									}else{
										qs = edtCarType.getText().toString();
										mb = ediAddressBack.getText().toString();
										hs = schoolNos.getText().toString();
										hs = schoolNos2.getText().toString();
										qstime = txt_changetime_qu.getText().toString();
										mbtime = txt_changetime_back.getText().toString();
									}
									
								}else{
									String hs = schoolNos.getText().toString();
								}
							}
						}else{
							Utils.showTextToast(this,"联系人请输入合法字符");
						}
					}else{
						Utils.showTextToast(this,"请选择服务类型");
					}
				}else{
					Utils.showTextToast(this,"具体说明至少输入八个字");
				}
			}else{
				Utils.showTextToast(this,"请填入必填项");
			}
			break;
		case R.id.sendtime:
			// The dialog is given the view to fill and a key string. onEvent accepts "sendtime",
			// "txt_changetime_qu" and "txt_changetime_back" messages without acting on them.
			ChangeTimeDialog vd = new ChangeTimeDialog(this, R.style.blur_dialog, sendtime, "sendtime");
			vd.setCanceledOnTouchOutside(true);
			vd.show();
			break;
		// Like the main address picker, but the picker also gets position and the current cityid.
		// onEvent handles its tag+"mapok2" reply by filling the second address.
		case R.id.linAddBack:
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate==2){
				
			}else{
				bianjistate=4;
			}
			Intent isb = new Intent();
			if(Constant.map_state==1){
				isb.setClass(this, MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				isb.putExtras(bm);
			}else{
				isb.setClass(this, GoogleMapChangeActivity.class);
			}
			Bundle b = new Bundle();
			b.putInt("position", position);
			b.putString("city", cityid);
			isb.putExtras(b);
			startActivity(isb);
			break;
		case R.id.imgAddressBack:
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate==2){
				
			}else{
				bianjistate=4;
			}
			Intent isb2 = new Intent();
			if(Constant.map_state==1){
				isb2.setClass(this, MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				isb2.putExtras(bm);
			}else{
				isb2.setClass(this, GoogleMapChangeActivity.class);
			}
			Bundle bb2 = new Bundle();
			bb2.putInt("position", position);
			bb2.putString("city", cityid);
			isb2.putExtras(bb2);
			startActivity(isb2);
			break;
		case R.id.rel_changetime_qu:
			ChangeTimeDialog vd2 = new ChangeTimeDialog(this, R.style.blur_dialog, txt_changetime_qu, "txt_changetime_qu");
			vd2.setCanceledOnTouchOutside(true);
			vd2.show();
			break;
		case R.id.rel_changetime_back:
			ChangeTimeDialog vd3 = new ChangeTimeDialog(this, R.style.blur_dialog, txt_changetime_back, "txt_changetime_back");
			vd3.setCanceledOnTouchOutside(true);
			vd3.show();
			break;
			
			/** 删除图片  */
		case R.id.txt_delete_img1:
			String[] aa = photoUrl.split(",");
			photoUrl = "";
			for(int is3 = 0;is3<aa.length;is3++){
				if(photoUrl.equals("")){
					photoUrl = photoUrl+aa[is3].substring(aa[is3].lastIndexOf("image/"));
				}else{
					photoUrl = photoUrl+","+aa[is3].substring(aa[is3].lastIndexOf("image/"));
				}
			}
			aa = photoUrl.split(",");
			photoUrl = "";
			for(int ia =0;ia<aa.length;ia++){
				if(ia!=0){
					if(!photoUrl.equals("")){
						photoUrl = photoUrl +","+aa[ia];
					}else{
						photoUrl = photoUrl +aa[ia];
					}
				}
			}
			for(FrameLayout iv:listIl){
				iv.setVisibility(View.INVISIBLE);
			}
			if(Constant.mSelectedImage!=null){
				if (Constant.mSelectedImage.size() >= 1) {
					Constant.mSelectedImage.remove(0);
				}
			}
			String[] aa1 = photoUrl.split(",");
			for(int sl = 0;sl<aa1.length;sl++){
				if(!aa1[sl].equals("")){
					listIl.get(sl).setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage("http://203.0.113.10:8180/BangBangService/"+aa1[sl], listIm.get(sl), Instance.options);	
				}
			}
			break;
		// Same as the first delete button but drops index 1, so "image/a,image/b,image/c" becomes
		// "image/a,image/c". The selection entry is removed only when at least two exist.
		case R.id.txt_delete_img2:
			String[] aa2 = photoUrl.split(",");
			photoUrl = "";
			for(int is4 = 0;is4<aa2.length;is4++){
				if(photoUrl.equals("")){
					photoUrl = photoUrl+aa2[is4].substring(aa2[is4].lastIndexOf("image/"));
				}else{
					photoUrl = photoUrl+","+aa2[is4].substring(aa2[is4].lastIndexOf("image/"));
				}
			}
			aa2 = photoUrl.split(",");
			photoUrl = "";
			for(int ia =0;ia<aa2.length;ia++){
				if(ia!=1){
					if(!photoUrl.equals("")){
						photoUrl = photoUrl +","+aa2[ia];
					}else{
						photoUrl = photoUrl +aa2[ia];
					}
				}
			}
			if (Constant.mSelectedImage != null) {
				if (Constant.mSelectedImage.size() >= 2) {
					Constant.mSelectedImage.remove(1);
				}
			}
			for(FrameLayout iv:listIl){
				iv.setVisibility(View.INVISIBLE);
			}
			String[] aa11 = photoUrl.split(",");
			for(int sl = 0;sl<aa11.length;sl++){
				if(!aa11[sl].equals("")){
					listIl.get(sl).setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage("http://203.0.113.10:8180/BangBangService/"+aa11[sl], listIm.get(sl), Instance.options);	
				}
			}
			break;
		// Drops index 2, which leaves the first two entries. The selection entry is removed only
		// when three exist.
		case R.id.txt_delete_img3:
			String[] aa3 = photoUrl.split(",");
			photoUrl = "";
			for(int is5 = 0;is5<aa3.length;is5++){
				if(photoUrl.equals("")){
					photoUrl = photoUrl+aa3[is5].substring(aa3[is5].lastIndexOf("image/"));
				}else{
					photoUrl = photoUrl+","+aa3[is5].substring(aa3[is5].lastIndexOf("image/"));
				}
			}
			aa3 = photoUrl.split(",");
			photoUrl = "";
			for(int ia =0;ia<aa3.length;ia++){
				if(ia!=2){
					if(!photoUrl.equals("")){
						photoUrl = photoUrl +","+aa3[ia];
					}else{
						photoUrl = photoUrl +aa3[ia];
					}
				}
			}
			if (Constant.mSelectedImage != null) {
				if (Constant.mSelectedImage.size() >= 3) {
					Constant.mSelectedImage.remove(2);
				}
			}
			for(FrameLayout iv:listIl){
				iv.setVisibility(View.INVISIBLE);
			}
			String[] aa13 = photoUrl.split(",");
			for(int sl = 0;sl<aa13.length;sl++){
				if(!aa13[sl].equals("")){
					listIl.get(sl).setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage("http://203.0.113.10:8180/BangBangService/"+aa13[sl], listIm.get(sl), Instance.options);	
				}
			}
			break;
		}

	}
	
	/**
	 * Replies from the network adapters, dispatched on the event code. Success paths show a toast,
	 * post a page message through EventCache.page, and finish the screen.
	 */
	@Override
	public void onEvent(MsgBean msb) {
		// Converts each provider kind into a ServiceType, publishes the list through Constant.sz,
		// and opens the chooser with type -1. Its answer comes back as a tag+"type" event and is
		// matched against sz.
		if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE2) {//服务类型
			if(msb.getData()!=null){
				sz = new ArrayList<ServiceType>();
				@SuppressWarnings("unchecked")
				List<RepairProviderKind> lr =(List<RepairProviderKind>) msb.getData();
				for(RepairProviderKind rpk:lr){
					ServiceType st = new ServiceType();
					st.setServiceid(rpk.getServiceid());
					st.setCreatetime(rpk.getCreatetime());
					st.setImgmap(rpk.getImgmap());
					st.setImgurl1(rpk.getImgurl1());
					st.setImgurl2(rpk.getImgurl2());
					st.setIntro(rpk.getIntro());
					st.setServicename(rpk.getServicename());
					st.setShownum(rpk.getShownum());
					sz.add(st);
				}
				Constant.sz = sz;
				Intent i2 = new Intent();
				Bundle bundle2 = new Bundle();
				bundle2.putInt("peopleState", peopleState);
				bundle2.putInt("page", page);
				bundle2.putLong("type", -1);
				i2.putExtras(bundle2);
				i2.setClass(this, ServiceTypeActivity.class);
				Bundle b = new Bundle();
				b.putString("tag", tag+"type");
				i2.putExtras(b);
				startActivity(i2);
			}
		} else if (msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE3) {//服务
			if(msb.getData()!=null){
				sz = new ArrayList<ServiceType>();
				@SuppressWarnings("unchecked")
				List<HousekeepProviderKind> lr =(List<HousekeepProviderKind>) msb.getData();
				for(HousekeepProviderKind rpk:lr){
					ServiceType st = new ServiceType();
					st.setServiceid(rpk.getServiceid());
					st.setCreatetime(rpk.getCreatetime());
					st.setImgmap(rpk.getImgmap());
					st.setImgurl1(rpk.getImgurl1());
					st.setImgurl2(rpk.getImgurl2());
					st.setIntro(rpk.getIntro());
					st.setServicename(rpk.getServicename());
					st.setShownum(rpk.getShownum());
					sz.add(st);
				}
				Constant.sz = sz;
				Intent i2 = new Intent();
				Bundle bundle2 = new Bundle();
				bundle2.putInt("peopleState", peopleState);
				bundle2.putInt("page", page);
				bundle2.putLong("type", -1);
				i2.putExtras(bundle2);
				i2.setClass(this, ServiceTypeActivity.class);
				Bundle b = new Bundle();
				b.putString("tag", tag+"type");
				i2.putExtras(b);
				startActivity(i2);
			}
		} else if (msb.getEventCode() == Constant.PUBLISHORDER) {
			if(msb.getData()!=null){
				PublishOrderBean pob = (PublishOrderBean) msb.getData();
				List<PublishOrder> list = pob.getDatalist();
				if(list.get(0)!=null){
					PublishOrder order = list.get(0);
					if(pob.getErrCode()==Constant.SUCCESS){
						Utils.showTextToast(this, "发布成功");
						// This MsgBean comes from the tools package and is a different class from
						// the adapter MsgBean this method receives.
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						EventCache.page.post(mb);
						finish();
					}else if (pob.getErrCode()==Constant.DATABASE_ERROR) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if (pob.getErrCode()==20) {
						Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
					}else if (pob.getErrCode()==Constant.OTHER_ERROR) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if (pob.getErrCode()==33) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}else if (msb.getEventCode() == Constant.SUBMITREPAIRORDER) {
			if(msb.getData()!=null){
				boolean cf = (Boolean) msb.getData();
				if(cf){
					Utils.showTextToast(this, "发布成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}else if (msb.getEventCode() == Constant.SUBMITHOUSEKEEPORDER) {
			if(msb.getData()!=null){
				boolean cf = (Boolean) msb.getData();
				if(cf){
					Utils.showTextToast(this, "发布成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}
		else if (msb.getEventCode() == Constant.MERCHANTCANCELORDER2) {//删除
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "删除成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else{
					Utils.showTextToast(this, "删除失败");
				}
			}
		}
		else if (msb.getEventCode() == Constant.EDITORDERINFO) {//修改
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "修改成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}
		else if (msb.getEventCode() == Constant.EDITTRANSPORTORDERINFO) {//修改
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "修改成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}
		else if (msb.getEventCode() == Constant.EDITCARRENTALORDERINFO) {//修改
			if(msb.getData()!=null){
				boolean bool = (Boolean) msb.getData();
				if(bool){
					Utils.showTextToast(this, "修改成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}
		else if (msb.getEventCode() == Constant.ORDERTOEDITING2) {//修改状态
			if(msb.getData()!=null){
				finish();
			}
		} 
		else if (msb.getEventCode() == 59) {//图片
			if(msb.getData()!=null){
				String url = msb.getData().toString();
				for(FrameLayout iv:listIl){
					iv.setVisibility(View.INVISIBLE);
				}
				if(!photoUrl.equals("")){
					photoUrl = photoUrl+","+url;
				}else{
					photoUrl = photoUrl+url;
				}
				String[] aa = photoUrl.split(",");
				photoUrl = "";
				for(int is = 0;is<aa.length;is++){
					if(photoUrl.equals("")){
						photoUrl = photoUrl+aa[is].substring(aa[is].lastIndexOf("image/"));
					}else{
						photoUrl = photoUrl+","+aa[is].substring(aa[is].lastIndexOf("image/"));
					}
				}
				aa = photoUrl.split(",");
				lin_pic.setVisibility(View.VISIBLE);
				for(int i = 0;i<aa.length;i++){
					listIl.get(i).setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage("http://203.0.113.10:8180/BangBangService/"+aa[i], listIm.get(i), Instance.options);	
				}
			}
		} 
		else if (msb.getEventCode() == Constant.SUBMITTRANSPORTERORDER) {
			if(msb.getData()!=null){
				boolean cf = (Boolean) msb.getData();
				if(cf){
					Utils.showTextToast(this, "发布成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}
		else if (msb.getEventCode() == Constant.SUBMITTRANSPORTERORDER2) {
			if(msb.getData()!=null){
				boolean cf = (Boolean) msb.getData();
				if(cf){
					Utils.showTextToast(this, "发布成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}
		else if (msb.getEventCode() == Constant.PUBLISHTRANSPORTORDER) {//货运发布
			// Same error-code handling as the general publish reply, for freight orders.
			if(msb.getData()!=null){
				PublishTransportOrderBean ptob = (PublishTransportOrderBean) msb.getData();
				List<PublishTransportOrder> list = ptob.getDatalist();
				if(list.get(0)!=null){
					PublishTransportOrder order = list.get(0);
					if(ptob.getErrCode()==Constant.SUCCESS){
						Utils.showTextToast(this, "发布成功");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						EventCache.page.post(mb);
						finish();
					}else if (ptob.getErrCode()==Constant.DATABASE_ERROR) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if (ptob.getErrCode()==20) {
						Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
					}else if (ptob.getErrCode()==Constant.OTHER_ERROR) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if (ptob.getErrCode()==33) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}
		else if (msb.getEventCode() == Constant.PUBLISHCARRENTALORDER) {//租车发布
			// Same error-code handling again, for rental orders.
			if(msb.getData()!=null){
				PublishCarRentalOrderBean pcrob = (PublishCarRentalOrderBean) msb.getData();
				List<PublishCarRentalOrder> list = pcrob.getDatalist();
				if(list.get(0)!=null){
					PublishCarRentalOrder order = list.get(0);
					if(pcrob.getErrCode()==Constant.SUCCESS){
						Utils.showTextToast(this, "发布成功");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						EventCache.page.post(mb);
						finish();
					}else if (pcrob.getErrCode()==Constant.DATABASE_ERROR) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if (pcrob.getErrCode()==20) {
						Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
					}else if (pcrob.getErrCode()==Constant.OTHER_ERROR) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if (pcrob.getErrCode()==33) {
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}
				}else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}
	}


	/**
	 * Both toggles apply the bianjistate transition first. Turning pay-online on hides the pay
	 * option row, and turning it off shows it again.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.toggleButtonIsDoor:
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate=4;
			}
			if (isChecked) {
				linediAddress.setVisibility(View.VISIBLE);
			} else {
				linediAddress.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.toggleButtonPayOnline:
			if(bianjistate==1){
				bianjistate=2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}else if(bianjistate!=2){
				bianjistate=4;
			}
			if (isChecked) {
				lin_online.setVisibility(View.GONE);
			} else {
				lin_online.setVisibility(View.VISIBLE);
			}
			break;
		}
		
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press goes through finishUs, which may ask for confirmation instead of
		// closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishUs();
		}
		return false;
	}

	/**
	 * State 0 closes at once. State 4 asks first and closes on the negative button. States 1 and 2
	 * ask and, on the negative button, send the ORDERTOEDITING2 request; the screen then closes
	 * when its reply arrives in onEvent. The positive button only dismisses the dialog.
	 */
	private void finishUs(){
		if(bianjistate==4){
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setMessage("退出后，已填写的内容将不保存。");
			builder3.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder3.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DemandMineBillActivity.this.finish();
						}
					});
			builder3.show();
		}else if(bianjistate==1||bianjistate==2){
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setMessage("退出后，已填写的内容将不保存。");
			builder3.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder3.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MineAdapterAsync.orderToEditing(Constant.ORDERTOEDITING2, orderid, (byte) 1);
						}
					});
			builder3.show();
		}else if(bianjistate==0){
			finish();
		}
	}
	
	/**
	 * Messages from dialogs and picker screens, routed by name. The names that carry tag are the
	 * ones this screen passed to the pickers.
	 */
	@Override
	public void onEvent(com.alsanex.bang.tools.MsgBean msb1) {
		if (msb1.getMsg().equals("voice")) {
			edtDescrition.append(msb1.getValue());
		}else if(msb1.getMsg().equals(tag+"mapok")){
			if(msb1.getValue()!=null){
				ediAddress.setText(msb1.getValue());
				if(Constant.map_state==1){
					longitude = msb1.getLongitude();
					latitude = msb1.getLatitude();
				}else{
					googlelongitude = msb1.getLongitude();
					googlelatitude = msb1.getLatitude();
				}
				if (page == 3) {
					if (!cityid.equals(msb1.getDes())) {
						cityid = msb1.getDes();
						ediAddressBack.setText("");
					}
				}else{
					cityid = msb1.getDes();
				}
			}
		}else if(msb1.getMsg().equals(tag+"type")){
			if(msb1.getLl()!=null&&msb1.getLl().size()>0){
				type = msb1.getLl().get(0);
				for(ServiceType s:sz){
					if(s.getServiceid()==type){
						serviceid1 = s.getServiceid();
						txt_type.setText(s.getServicename());
					}
				}
			}else{
				serviceid1 = 0;
				txt_type.setText("");
			}
		}else if (msb1.getMsg().equals("photo")) {//图片
			for(FrameLayout iv:listIl){
				iv.setVisibility(View.INVISIBLE);
			}
			if(!photoUrl.equals("")){
				photoUrl = photoUrl+","+msb1.getValue();
			}else{
				photoUrl = photoUrl+msb1.getValue();
			}
			String[] aa = photoUrl.split(",");
			photoUrl = "";
			for(int is = 0;is<aa.length;is++){
				if(photoUrl.equals("")){
					photoUrl = photoUrl+aa[is].substring(aa[is].lastIndexOf("image/"));
				}else{
					photoUrl = photoUrl+","+aa[is].substring(aa[is].lastIndexOf("image/"));
				}
			}
			aa = photoUrl.split(",");
			lin_pic.setVisibility(View.VISIBLE);
			for(int i = 0;i<aa.length;i++){
				listIl.get(i).setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://203.0.113.10:8180/BangBangService/"+aa[i], listIm.get(i), Instance.options);	
			}
		}else if(msb1.getMsg().equals(tag+"video")){
			lin_video.setVisibility(View.VISIBLE);
			videoUrl = msb1.getValue();
			videoDes = msb1.getDes();
			videoTime = msb1.getTime();
			videoSize = msb1.getSize();
			localurl = msb1.getLocalurl();
			if(player!=null){
				try {
					player.stop();
					player.reset();
					player.setDisplay(surfaceHolder);
					player.setLooping(true);
					player.setDataSource(localurl);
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
			}else{
				surfaceHolder = surface.getHolder();
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				surfaceHolder.addCallback(new SurfaceHolder.Callback() {
					@Override
					public void surfaceDestroyed(SurfaceHolder holder) {
						if(player!=null){
							player.release();
							player =null;
						}
					}
					@Override
					public void surfaceCreated(SurfaceHolder holder) {
						if(player==null){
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
							}catch(IllegalStateException | IllegalArgumentException | SecurityException | IOException e){
								Utils.showTextToast(DemandMineBillActivity.this, "视频加载失败");
								e.printStackTrace();
							}
						}
					}
					@Override
					public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
					}
				});
			}
		}else if(msb1.getMsg().equals(tag+"mapok2")){
			if(msb1.getValue()!=null){
				ediAddressBack.setText(msb1.getValue());
				if(Constant.map_state==1){
					longitude2 = msb1.getLongitude();
					latitude2 = msb1.getLatitude();
				}else{
					googlelongitude2 = msb1.getLongitude();
					googlelatitude2 = msb1.getLatitude();
				}
			}
		}else if (msb1.getMsg().equals("txt_changetime_qu")) {
			
		}else if (msb1.getMsg().equals("txt_changetime_back")) {
			
		}
		else if (msb1.getMsg().equals("sendtime")) {
			
		}
	}

	/**
	 * Releases the player, destroys the geocoder and stops location updates, each only if it was
	 * created, before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (mSearch != null) {
			mSearch.destroy();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

}
