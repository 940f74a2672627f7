/*
 * Shows the detail screen for one published order and lets the viewer favourite, share, play its
 * media, or accept it; the publisher can instead delete or edit it. init reads the launch bundle,
 * maps the merchant type to state 1–3, picks one of three layouts and builds a single OrderDetail
 * that setUI then renders. Clicks send asynchronous requests through MineAdapterAsync and
 * ServiceAdapterAsync, and the replies come back through the two onEvent overloads, which update
 * the shared fields favorite, price and the order button. Accepting runs judgmentRank, then a
 * server check, then a confirm or price dialog, then acceptOrder, and the ACCEPTORDER reply
 * decides the result.
 */
package com.alsanex.bang.activity.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.MineCheckUpdateActivity;
import com.alsanex.bang.activity.activity.MineUpdateActivity;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.custom.ChangePriceDialog;
import com.alsanex.bang.activity.custom.ShareDialog;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.demand.new_demand.VoicePlayClickListener;
import com.alsanex.bang.activity.detail.pending_orders.PendingOrderBean;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.OrderToEditingBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SurfaceHolder callback for the video preview, the click listener for most views, and
 * the touch listener that gives back and share their pressed images.
 */
public class DemandDetailActivity extends BaseActivity implements //
		SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener{
	private int playState = 0;
	/**
	 * Set in setUI: true when payonline is 0. It decides whether accepting shows a plain
	 * confirmation (false) or the change() price dialog (true).
	 */
	private boolean online = false;
	/**
	 * Read from the bundle key "orderId" and sent with every delete, edit, favourite and accept
	 * request.
	 */
	private long orderid;
	/**
	 * Passed to ChangePriceDialog, and matched in the tools onEvent as tag+"changeprice", so the
	 * new price reaches only this screen.
	 */
	private String tag = "DemandDetailActivity";
	private FrameLayout videoView;
	private RelativeLayout toolbar;
	private TextView title_name;
	private ImageView back, share, shoucang;
	/**
	 * The one detail object that setUI and every handler read. For state 3 it is a field-by-field
	 * copy of gtod or grod, so the shared rendering code needs only one type.
	 */
	private OrderDetail od;
	/**
	 * Kept beside od because the rent-only fields are shown by initcar, and the original object is
	 * handed on to the edit screen and the pending-order record.
	 */
	private GetRentOrderDetailByID grod;
	private GetTranportOrderDetailByID gtod;
	/**
	 * Created in surfaceCreated, released there before a new one is made, and released again in
	 * onDestroy.
	 */
	private MediaPlayer player;
	private SurfaceView surface;
	private SurfaceHolder surfaceHolder;
	private ImageView video_paly_btn;
	private TextView video_size_txt, video_name_txt, video_time_txt;
	/**
	 * Assigned only when btn_play is clicked, and stopped when the "img_voice_over" event arrives.
	 */
	AnimationDrawable animationDrawable;
	private LinearLayout linearLayout1;
	
	private LinearLayout lin_head;// 上半部分
	private ImageView headImg;
	private TextView txtName;
	private TextView txtBBId;

	private TextView txtTitle; // 下半部分
	private TextView txtDate;
	private TextView txtState;
	private TextView txtIsNoDoor;
	private TextView txtPayType;
	private TextView txtPay;
	private TextView txtAdress;
	private TextView scanCount;
	private LinearLayout lin_pic;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private LinearLayout lin_video;
	private Button order;
	private ImageView delete_serve_detail;
	private ImageView edit_serve_detail;
	private LinearLayout linSelf;
	/**
	 * 1, 2 or 3, derived from merchantType 0, 1 or anything else. It chooses the layout, the
	 * validation request in judgmentRank, and the merchant type sent with acceptOrder.
	 */
	private byte state;
	private ImageView txt_pay_ic;
	private RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3;
	private LinearLayout lin_main;
	private TextView txtExplanation;
	private ImageView btn_play;
	private LinearLayout lin_detail;
	private LinearLayout lin_dai;
	private LinearLayout lin_tel_mine;
	
	private ImageView imageRecord;
	
	
	private TextView txtLian;
	private LinearLayout linAddress; //地址
	private TextView txtLianxi;
	
	private TextView txtLianxiTel;
	private LinearLayout linSchoolNo;
	private TextView txtSchoolNo;
	/**
	 * Read from "requestserviceid" only when state is 3, so it stays 0 otherwise. The values 1, 2,
	 * 3, 5 and 6 select the transport layout; any other value selects the rent layout.
	 */
	private long bangyun;
	/**
	 * 0 means not favourited; any other value shows the selected icon. Only server replies change
	 * it, never the click itself.
	 */
	private int favorite;
	/**
	 * Holds the same URLs as pictureUrls in the same order and is passed whole to the photo
	 * viewer, so the viewer can page between them.
	 */
	private ArrayList<String> listPic;
	/**
	 * A blurred screenshot used as the share dialog's background, built again on every share.
	 */
	private Bitmap blurBitmap;
	private ShareDialog sd;
	private ChangePriceDialog cpd;
	/**
	 * Starts as the published price. It is replaced by the price chosen in ChangePriceDialog, and
	 * is sent with acceptOrder and in the page event as its longitude.
	 */
	private double price;
	/*车*/
	private TextView txtCarType;
	private TextView txtBackAdress;
	private TextView txtQuTime;
	private TextView txtBackTime;
	private TextView txtJiePeople;
	private LinearLayout linSchoolNo2;
	private TextView txtSchoolNo2;
	/*运*/
	private TextView txtServerType;
	private TextView txtSize;
	private TextView txtWeight;
	private TextView txtAtTime;
	private LinearLayout linShou;
	private TextView txtShou;
	private TextView txtShouTel;
	private TextView txtShouAdress;
	private LinearLayout linShouSchoolNo;
	private TextView txtShouSchoolNo;
	
	private ImageView img_level;
	
	private LinearLayout lin_address_back;
	
	private VoicePlayClickListener voicePlayClickListener;
	private RelativeLayout rel_voice_play;
	
	ImageView progress_one,progress_two;
	ImageView img_voice_state;
	TextView text_voice_time;
	
	/**
	 * At most three URLs. Index i is shown in img1, img2 or img3 in that order, and the image
	 * click handlers use the same index.
	 */
	String[] pictureUrls;
	/**
	 * Reused for every confirmation dialog, so each dialog method overwrites the previous builder.
	 */
	AlertDialog.Builder builder = null;

	/**
	 * init must run before setListenner: the listeners are attached to view references that init
	 * only finds after setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
		setListenner();
	}

	/**
	 * Decodes the launch bundle "bundleOrderDetailByID", sets the content view, then looks up the
	 * shared views. For example, merchantType 2 with requestserviceid 5 gives state 3 and bangyun
	 * 5, so the transport layout is used.
	 */
	private void init() {
		Bundle b = getIntent().getBundleExtra("bundleOrderDetailByID");
		// merchantType 0 maps to state 1 and 1 maps to state 2; any other value maps to state 3
		// and also reads the sub-service id into bangyun.
		int s = b.getInt("merchantType");
		if(s==0){
			state = 1;
		}else if(s==1){
			state = 2;
		}else{
			state = 3;
			bangyun = b.getLong("requestserviceid");
		}
		orderid = b.getLong("orderId");
		// States 1 and 2 share the general layout, and their bundle already carries an
		// OrderDetail, so no conversion is needed.
		if (state == 1 || state == 2) {
			setContentView(R.layout.activity_demand_detail);
			
			od = (OrderDetail) b.getSerializable("OrderDetailByID");
		} else {
			// The same five ids are tested again in the edit reply and the pending-order path, so
			// they must be kept in step.
			if(bangyun==1||bangyun==2||bangyun==3||bangyun==5||bangyun==6){
				gtod = (GetTranportOrderDetailByID) b.getSerializable("OrderDetailByID");
				// Only fields common to both detail types are copied; transport-only fields are
				// read from gtod directly in inityun.
				od = new OrderDetail();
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
				od.setOrder_servicename(gtod.getOrder_servicename());
				od.setAudio_time(gtod.getAudio_time());
				od.setOrder_audio(gtod.getOrder_audio());
				
				// Runs after od is complete; it sets its own content view before the shared
				// findViewById calls below.
				inityun();
			}else{
				grod = (GetRentOrderDetailByID) b.getSerializable("OrderDetailByID");
				od = new OrderDetail();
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
				od.setOrder_servicename(grod.getOrder_servicename());
				od.setAudio_time(grod.getAudio_time());
				od.setOrder_audio(grod.getOrder_audio());
			
				// Like inityun, it sets the rent layout before the shared lookups run, so the
				// lookups find this layout's views.
				initcar();
			}
			
		}
		// These lookups run after exactly one of the three setContentView calls, so each resolves
		// against the chosen layout.
		back = (ImageView) findViewById(R.id.back);
		share = (ImageView) findViewById(R.id.share);
		shoucang = (ImageView) findViewById(R.id.shoucang);
		videoView = (FrameLayout) findViewById(R.id.videoView);
		surface = (SurfaceView) findViewById(R.id.surface);
		video_paly_btn = (ImageView) findViewById(R.id.video_paly_btn);
		video_size_txt = (TextView) findViewById(R.id.video_size_txt);
		video_name_txt = (TextView) findViewById(R.id.video_name_txt);
		video_time_txt = (TextView) findViewById(R.id.video_time_txt);
		linearLayout1 = (LinearLayout)findViewById(R.id.linearLayout1);
		toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
		title_name = (TextView) findViewById(R.id.title_name);

		txtName = (TextView) findViewById(R.id.txtName);

		txtExplanation = (TextView) findViewById(R.id.txtExplanation);
		btn_play = (ImageView) findViewById(R.id.btn_play);

		lin_head = (LinearLayout) findViewById(R.id.lin_head);
		txtBBId = (TextView) findViewById(R.id.txtBBId);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtState = (TextView) findViewById(R.id.txtState);
		txtIsNoDoor = (TextView) findViewById(R.id.txtIsNoDoor);
		txtPayType = (TextView) findViewById(R.id.txtPayType);
		txtPay = (TextView) findViewById(R.id.txtPay);
		txtAdress = (TextView) findViewById(R.id.txtAdress);
		scanCount = (TextView) findViewById(R.id.scanCount);

		headImg = (ImageView) findViewById(R.id.headImg);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);

		lin_video = (LinearLayout) findViewById(R.id.lin_video);

		order = (Button) findViewById(R.id.order);

		linSelf = (LinearLayout)findViewById(R.id.linSelf);
		delete_serve_detail=(ImageView)findViewById(R.id.delete_serve_detail);
		edit_serve_detail=(ImageView)findViewById(R.id.edit_serve_detail);
		lin_pic = (LinearLayout)findViewById(R.id.lin_pic);
		txt_pay_ic = (ImageView)findViewById(R.id.txt_pay_ic);
		lin_main = (LinearLayout)findViewById(R.id.lin_main);
		
		lin_dai=(LinearLayout)findViewById(R.id.lin_dai);
		
		// Looked up again for state 1 and 2 layouts; for state 3 this finds the same view that
		// inityun or initcar already found.
		txtServerType = (TextView)findViewById(R.id.txtServerType);
		txtLian = (TextView)findViewById(R.id.txtLian);
		linAddress = (LinearLayout)findViewById(R.id.linAddress);
		
		lin_tel_mine = (LinearLayout)findViewById(R.id.lin_tel_mine);
		txtLianxiTel= (TextView)findViewById(R.id.txtLianxiTel);
		linSchoolNo =(LinearLayout)findViewById(R.id.linSchoolNo);
		txtSchoolNo = (TextView)findViewById(R.id.txtSchoolNo);
		
		
		progress_one=(ImageView)findViewById(R.id.progress_one);
		progress_two=(ImageView)findViewById(R.id.progress_two);
		
		relativeLayout1=(RelativeLayout)findViewById(R.id.relativeLayout1);
		relativeLayout2=(RelativeLayout)findViewById(R.id.relativeLayout2);
		relativeLayout3=(RelativeLayout)findViewById(R.id.relativeLayout3);
		
		img_voice_state = (ImageView)findViewById(R.id.img_voice_state);
		text_voice_time = (TextView)findViewById(R.id.text_voice_time);
		rel_voice_play = (RelativeLayout)findViewById(R.id.rel_voice_play);
		
		lin_detail=(LinearLayout)findViewById(R.id.lin_detail);
		
		img_level = (ImageView)findViewById(R.id.img_level);
		
		imageRecord = (ImageView)findViewById(R.id.imageRecord);
		
		// The working price starts from the published price; a change-price event may replace it
		// later.
		price = od.getOrder_price().doubleValue();
		setImmerseLayout(toolbar);

		// Registering the callback makes surfaceCreated prepare the player as soon as the preview
		// surface exists.
		surfaceHolder = surface.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		video_paly_btn.setVisibility(View.VISIBLE);
		video_name_txt.setVisibility(View.VISIBLE);
		video_size_txt.setVisibility(View.VISIBLE);
		
		// Service names shorter than four characters get the "叫…单" form, and "其他" gets a fixed
		// title. Longer names just get "单" appended. A null name leaves the title as the layout
		// defines it.
		if(od.getOrder_servicename()!=null&&od.getOrder_servicename().length()<4)
		if(od.getOrder_servicename().equals("其他")){
			title_name.setText("其他维修单");
		}else{
			title_name.setText("叫"+od.getOrder_servicename()+"单");
		}else if(od.getOrder_servicename()!=null){
			title_name.setText(od.getOrder_servicename()+"单");
		}
		// The list order matches pictureUrls indexes. Every view starts invisible, and setUI
		// reveals only those that get a URL.
		pictureViews = new ArrayList<>();
		pictureViews.add(img1);
		pictureViews.add(img2);
		pictureViews.add(img3);
		for (ImageView iv : pictureViews) {
			iv.setVisibility(View.INVISIBLE);
		}
		// The publisher's rank, checked in judgmentRank and promotionRank to decide whether this
		// user may accept or must upgrade first.
		serverRank=od.getPublisher_rank();
		
		// Called last because it needs od, the chosen layout and every view reference.
		setUI();
	}
	private int serverRank;
	private int rank;

	private void toShowHide() {
	
		lin_tel_mine.setVisibility(View.VISIBLE);
		linSchoolNo.setVisibility(View.VISIBLE);
		if (state == 3) {
			if(bangyun==1||bangyun==2||bangyun==3||bangyun==5||bangyun==6){
				linShou.setVisibility(View.VISIBLE);
				linShouSchoolNo.setVisibility(View.VISIBLE);
			}else{
				linSchoolNo2.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * back and share get touch listeners so onTouch can swap pressed images and act on release;
	 * the other views get click listeners routed to onClick.
	 */
	private void setListenner() {
		linearLayout1.setOnClickListener(this);
		surface.setOnClickListener(this);
		toolbar.setOnClickListener(this);
		txtName.setOnTouchListener(this);
		title_name.setOnTouchListener(this);
		btn_play.setOnClickListener(this);
		back.setOnTouchListener(this);
		share.setOnTouchListener(this);
		shoucang.setOnClickListener(this);
		order.setOnClickListener(this);
		delete_serve_detail.setOnClickListener(this);
		edit_serve_detail.setOnClickListener(this);
	
		imageRecord.setOnClickListener(this);
		
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		headImg.setOnClickListener(this);
	}

	/**
	 * Sets the transport layout and fills the fields only transport orders have from gtod.
	 */
	private void inityun() {
		setContentView(R.layout.activity_demand_detail_yun);
		txtServerType = (TextView)findViewById(R.id.txtServerType);
		
		txtSize = (TextView)findViewById(R.id.txtSize);
		txtWeight = (TextView)findViewById(R.id.txtWeight);
		txtJiePeople = (TextView)findViewById(R.id.txtJiePeople);
		txtAtTime = (TextView)findViewById(R.id.txtAtTime);
		
		txtShou = (TextView)findViewById(R.id.txtShou);
		txtShouTel = (TextView)findViewById(R.id.txtShouTel);
		txtShouAdress = (TextView)findViewById(R.id.txtShouAdress);
		txtShouSchoolNo = (TextView)findViewById(R.id.txtShouSchoolNo);
		
		linAddress = (LinearLayout)findViewById(R.id.linAddress);
		linShou = (LinearLayout)findViewById(R.id.linShou);
		linShouSchoolNo = (LinearLayout)findViewById(R.id.linShouSchoolNo);
		lin_address_back = (LinearLayout)findViewById(R.id.lin_address_back);
		
		// Service ids 1, 2, 3 and 6 show the return-address row; 5 hides it; any other id leaves
		// both the row and the type label as the layout defines them.
		if(gtod.getOrder_serviceid()==1){
			txtServerType.setText("同城捎货");
			lin_address_back.setVisibility(View.VISIBLE);
		}else if(gtod.getOrder_serviceid()==2){
			txtServerType.setText("异地捎货");
			lin_address_back.setVisibility(View.VISIBLE);
		}else if(gtod.getOrder_serviceid()==3){
			txtServerType.setText("国际捎货");
			lin_address_back.setVisibility(View.VISIBLE);
		}else if(gtod.getOrder_serviceid()==5){
			txtServerType.setText("跑腿办事");
			lin_address_back.setVisibility(View.GONE);
		}else if(gtod.getOrder_serviceid()==6){
			txtServerType.setText("顺路捎货");
			lin_address_back.setVisibility(View.VISIBLE);
		}
		// Size, weight, server, delivery time and consignee fields come straight from gtod, not
		// from the copied od.
		txtSize.setText(gtod.getSize());
		txtWeight.setText(gtod.getWeight());
		txtJiePeople.setText(gtod.getServer());
		txtAtTime.setText(gtod.getDelivery_time());
		
		txtShou.setText(gtod.getConsignee_name());
		txtShouTel.setText(gtod.getConsignee_phone());
		txtShouAdress.setText(gtod.getDelivery_address());
		txtShouSchoolNo.setText(gtod.getDelivery_housenumber());
	}
	
	// 车
		private void initcar() {
			setContentView(R.layout.activity_demand_detail_car);

			txtServerType = (TextView)findViewById(R.id.txtServerType);
			
			txtCarType = (TextView)findViewById(R.id.txtCarType);
			txtBackAdress = (TextView)findViewById(R.id.txtBackAdress);
			txtQuTime = (TextView)findViewById(R.id.txtQuTime);
			txtBackTime = (TextView)findViewById(R.id.txtBackTime);
			txtLian = (TextView)findViewById(R.id.txtLian);
			txtJiePeople = (TextView)findViewById(R.id.txtJiePeople);
			linSchoolNo2 = (LinearLayout)findViewById(R.id.linSchoolNo2);
			txtSchoolNo2 = (TextView)findViewById(R.id.txtSchoolNo2);
			txtServerType.setText("闲车租赁");
			txtCarType.setText(grod.getCartype());
			txtBackAdress.setText(grod.getReturn_address());
			// Appending "" turns the borrow and return time values into strings for setText.
			txtQuTime.setText(grod.getBorrow_time()+"");
			txtBackTime.setText(grod.getReturn_time()+"");
			txtJiePeople.setText(grod.getServer());
			txtSchoolNo2.setText(grod.getReturn_housenumber());
		}

	/**
	 * Renders od into the views. It chooses text or voice for the description, shows the owner or
	 * visitor controls, maps the status and price to labels, loads the avatar, up to three
	 * pictures and a video thumbnail, and sets the level badge.
	 */
	private void setUI() {
		// An audio_time below 1 means no voice note: the text explanation and its speak button are
		// shown, or the whole detail section is hidden when the text is empty. Otherwise only the
		// voice row is shown.
		if(od.getAudio_time()<1){
			if (TextUtils.isEmpty(od.getOrder_detail())) {
				lin_detail.setVisibility(View.GONE);
			}else{
				btn_play.setVisibility(View.VISIBLE);
				txtExplanation.setVisibility(View.VISIBLE);
				txtExplanation.setText(od.getOrder_detail());
				
				rel_voice_play.setVisibility(View.GONE);
			}
		}else{
			btn_play.setVisibility(View.GONE);
			txtExplanation.setVisibility(View.GONE);
			rel_voice_play.setVisibility(View.VISIBLE);
		}
		
		// The voice listener is built whether or not there is audio; when audio_time is below 1
		// its row is already hidden.
		String voiceurl = od.getOrder_audio();
		int voicelength = od.getAudio_time();
		text_voice_time.setText(voicelength+"''");
		voicePlayClickListener = new VoicePlayClickListener(voiceurl,voicelength,this,progress_one,progress_two,relativeLayout2,relativeLayout3,img_voice_state,text_voice_time);
		relativeLayout2.setOnClickListener(voicePlayClickListener);
		
		// For state 3 this writes to the txtLian found in initcar or in the shared lookups.
		txtLian.setText(od.getContactor());
		// For state 3 the service label was already fixed by inityun or initcar, so it is not
		// overwritten here.
		if (state == 1 || state == 2) {
			txtServerType.setText(od.getOrder_servicename());
		}
		if (od.getVideourl() == null || od.getVideourl().equals("")) {
			lin_video.setVisibility(View.GONE);
		}
		if (od.getImgurl() == null || od.getImgurl().equals("")) {
			lin_pic.setVisibility(View.GONE);
		}
		
		favorite = od.getFavorite();
		if(favorite==0){
			shoucang.setImageResource(R.drawable.shoucang);
		}else{
			shoucang.setImageResource(R.drawable.img_shoucang_sel);
		}
		
		txtName.setText(od.getPublisher_name());
		txtBBId.setText(od.getPublisher_bangbangid());
		txtTitle.setText(od.getOrder_title());
		txtDate.setText(od.getOrder_publishtime());
		String states="";
		boolean ab=false;
		// The viewer is the publisher when the global user id equals the publisher id. The
		// publisher gets the contact row and the owner bar with delete and edit instead of the
		// accept button.
		if(Constant.userid==od.getPublisher_userid()){
			ab=true;
			lin_tel_mine.setVisibility(View.VISIBLE);
		}
		// For the owner, lin_main is given full width, wrapped height and a 70dp bottom margin,
		// sized in pixels through Utils.dpTopx.
		if(ab){
			order.setVisibility(View.GONE);
			linSelf.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
					-1, -2);
			lps.setMargins(0, 0, 0, Utils.dpTopx(this, 70.0F));
			lin_main.setLayoutParams(lps);
		}else{
			order.setVisibility(View.VISIBLE);
			linSelf.setVisibility(View.GONE);
		}
		// Statuses 1 and 2 both read "待选择" and also hide lin_dai and the edit button. A status
		// above 10 leaves the label empty.
		if(od.getOrder_status()==0){
			states="待接单";
		}else if(od.getOrder_status()==1){
			states="待选择";
			lin_dai.setVisibility(View.GONE);
			edit_serve_detail.setVisibility(View.GONE);
		}else if(od.getOrder_status()==2){
			states="待选择";
			lin_dai.setVisibility(View.GONE);
			edit_serve_detail.setVisibility(View.GONE);
		}else if(od.getOrder_status()==3){
			states="已下单";
		}else if(od.getOrder_status()==4){
			states="待重发";
		}else if(od.getOrder_status()==5){
			states="待确认";
		}else if(od.getOrder_status()==6){
			states="待评价";
		}else if(od.getOrder_status()==7){
			states="已结单";
		}else if(od.getOrder_status()==8){
			states="已取消";
		}else if(od.getOrder_status()==9){
			states="用户删除";
		}else if(od.getOrder_status()==10){
			states="编辑中";
		}
		
		txtState.setText(states);
		if (od.getOrder_detail() != null) {
			txtExplanation.setText(od.getOrder_detail());
		}
		txtIsNoDoor.setText("");
		// payonline 0 means online payment; this flag later routes the accept flow to change().
		if (od.getPayonline() == 0) {
			txtPayType.setText("线上");
			online = true;
		} else {
			txtPayType.setText("线下");
			online = false;
		}
		// A price of 0 shows "免费" and -1 shows "面议", and both hide the currency icon; any other
		// value is shown as its own text.
		if (od.getOrder_price() != null) {
			if (od.getOrder_price().intValue() == 0) {
				txtPay.setText("免费");
				txt_pay_ic.setVisibility(View.INVISIBLE);
			}else if (od.getOrder_price().intValue() == -1) {
				txtPay.setText("面议");
				txt_pay_ic.setVisibility(View.INVISIBLE);
			} else {
				txtPay.setText(od.getOrder_price().toString());
			}
		}
		if (od.getOrder_address() != null) {
			txtAdress.setText(od.getOrder_address());
		}
		scanCount.setText("已有" + od.getOrder_viewtimes() + "人浏览");
		linAddress.setVisibility(View.VISIBLE);
		
		getInternetBitmap(od.getPublisher_img(), headImg);
		
		// A null imgurl gives an empty array, so no picture views are revealed. Otherwise the URLs
		// are comma-separated.
		String[] imgUrls = od.getImgurl() == null ? new String[0] : od.getImgurl().split(",");
		listPic=new ArrayList<>();
		// With more than three URLs, only the last three are kept, newest first. For example,
		// a,b,c,d,e becomes e,d,c.
		if (imgUrls.length > 3) {
			pictureUrls = new String[3];
			for (int i = 0; i < 3; i++) {
				pictureUrls[i] = imgUrls[imgUrls.length - i - 1];
				listPic.add(pictureUrls[i]);
			}

		} else {
			pictureUrls = new String[imgUrls.length];
			for (int i = 0; i < imgUrls.length; i++) {
				pictureUrls[i] = imgUrls[i];
				listPic.add(pictureUrls[i]);
			}
		}
		// Reveals and loads exactly as many views as there are URLs, at most three; the rest stay
		// invisible from init.
		for (int i = 0; i < pictureUrls.length; i++) {
			pictureViews.get(i).setVisibility(View.VISIBLE);
			getInternetBitmap(pictureUrls[i], pictureViews.get(i));
		}

		video_name_txt.setText(od.getVideoinfo());
		video_size_txt.setText(od.getVideosize());
		video_time_txt.setText("/"+od.getVideotime());
		
		txtLianxiTel.setText(od.getContactor_phone());
		txtSchoolNo.setText(od.getHousenumber());
		
		// The thumbnail is built on a worker thread at 1080 by 200 and then handed back with
		// runOnUiThread.
		if(!TextUtils.isEmpty(od.getVideourl())){
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap thumbnail = Utils.createVideoThumbnail(od.getVideourl(), 1080,
							200);
					// views may only be touched on the UI thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imageRecord.setImageBitmap(thumbnail);
						}
					});
				}
			}).start();
		}
		
		
		// Publisher ranks 1 to 5 each map to a badge; any other rank hides the badge.
		if(od.getPublisher_rank()==1){
			img_level.setImageResource(R.drawable.img_level_d);
		}else if(od.getPublisher_rank()==2){
			img_level.setImageResource(R.drawable.img_level_c);
		}else if(od.getPublisher_rank()==3){
			img_level.setImageResource(R.drawable.img_level_b);
		}else if(od.getPublisher_rank()==4){
			img_level.setImageResource(R.drawable.img_level_zhuan);
		}else if(od.getPublisher_rank()==5){
			img_level.setImageResource(R.drawable.img_level_a);
		}else{
			img_level.setVisibility(View.GONE);
		}

	}

	private List<ImageView> pictureViews;

	/**
	 * Hands the URL to the shared image loader with chatoptions; the image loads asynchronously
	 * into the view.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader
				.displayImage(url, iv, Instance.chatoptions);
	}

	
	 /**
	  * Dispatches clicks. The three video entries (surface, linearLayout1, imageRecord) behave the
	  * same way, and the accept, share and favourite actions first send users who are not logged
	  * in to the login screen.
	  */
	 @Override
	 public void onClick(View v) {
	 switch (v.getId()) {
	 case R.id.back:
		 finishUs();
	 break;
	 // When netWorkState is 2, 3 or 4, a dialog warns about mobile-data cost before playing.
	 // Otherwise FullVideoActivity opens at once with the URL under "videourl".
	 case R.id.surface:
		if (Utils.netWorkState(this) == 4
				|| Utils.netWorkState(this) == 3
				|| Utils.netWorkState(this) == 2) {
			new AlertDialog.Builder(this)
					.setMessage(
							"当前网络为3G/4G环境，继续播放可能会造成资费过多，确定播放？")
					.setCancelable(false)
					.setPositiveButton(
							"确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									Intent intents = new Intent();
									Bundle bs = new Bundle();
									bs.putSerializable("videourl", od.getVideourl());
									intents.putExtras(bs);
									intents.setClass(
											DemandDetailActivity.this,
											FullVideoActivity.class);
									startActivity(intents);
								}
							})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} else {
			Intent intents = new Intent();
			Bundle bs = new Bundle();
			bs.putSerializable("videourl", od.getVideourl());
			intents.putExtras(bs);
			intents.setClass(this, FullVideoActivity.class);
			startActivity(intents);
		}
	 break;
		case R.id.order:
			// A login state of 0 sends the user to log in; the accept flow only starts for
			// logged-in users.
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
				return;
			}
			// Starts the accept flow. The order button is disabled only once acceptOrder is
			// actually sent.
			judgmentRank(serverRank);
			break;
		// The avatar opens the photo viewer with a one-item list at position 0.
		case R.id.headImg: {
			Intent intent1=new Intent();
			intent1.setClass(this, FullScreenPhotoActivity.class);
			Bundle b=new Bundle();
			ArrayList<String> s=new ArrayList<>();
			b.putString("url", od.getPublisher_img());
			b.putInt("position", 0);
			s.add(0, od.getPublisher_img());
			b.putStringArrayList("list_pic", s);
			intent1.putExtras(b);
			startActivity(intent1);
			
			break;
		}
		case R.id.btn_play:
			btn_play.setImageResource(R.drawable.voice_anim);
			animationDrawable = (AnimationDrawable) btn_play.getDrawable();
			animationDrawable.start();
			
			Utils.textToVoice(this, txtExplanation.getText().toString());
			break;
		// Each picture passes its own index as "position" with the full list. "url" is only set
		// when pictureUrls has that index.
		case R.id.img1: {
			Intent ip=new Intent();
			ip.setClass(this, FullScreenPhotoActivity.class);
			Bundle b=new Bundle();
			if (pictureUrls != null && pictureUrls.length > 0) {
				b.putString("url", pictureUrls[0]);
			}
			b.putStringArrayList("list_pic", listPic);
			b.putInt("position", 0);
			ip.putExtras(b);
			startActivity(ip);
			break;
		}
		case R.id.img2:
			Intent ip2=new Intent();
			ip2.setClass(this, FullScreenPhotoActivity.class);
			Bundle b2=new Bundle();
			if (pictureUrls != null && pictureUrls.length > 1) {
				b2.putString("url", pictureUrls[1]);
			}
			b2.putStringArrayList("list_pic", listPic);
			b2.putInt("position", 1);
			ip2.putExtras(b2);
			startActivity(ip2);
			break;
		case R.id.img3:
			Intent ip3=new Intent();
			ip3.setClass(this, FullScreenPhotoActivity.class);
			Bundle b3=new Bundle();
			if (pictureUrls != null && pictureUrls.length > 2) {
				b3.putString("url", pictureUrls[2]);
			}
			b3.putStringArrayList("list_pic", listPic);
			b3.putInt("position", 2);
			ip3.putExtras(b3);
			startActivity(ip3);
			break;
		// Event code 7L matches the 7L branch in the server onEvent, which confirms the deletion
		// and closes this screen.
		case R.id.delete_serve_detail:
			MineAdapterAsync.deleteOrder(7L, orderid);
			break;
		// Asks the server to put the order into editing. The ORDERTOEDITING reply opens
		// DemandBillActivity on success.
		case R.id.edit_serve_detail:
			MineAdapterAsync.orderToEditing(Constant.ORDERTOEDITING, orderid, (byte) 0);
			break;
			
		// Builds a screenshot blurred with radius 25 as the background of the share dialog and
		// passes this screen's launch intent to it.
		case R.id.share:
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
				return;
			}
			blurBitmap = Utils.fastblur(this, Utils.takeScreenShot(this),
					25);
			sd = new ShareDialog(this, blurBitmap, getIntent());
			sd.setCanceledOnTouchOutside(true);
			sd.show();
			break;
		case R.id.linearLayout1:
			if (Utils.netWorkState(this) == 4
					|| Utils.netWorkState(this) == 3
					|| Utils.netWorkState(this) == 2) {
				new AlertDialog.Builder(this)
						.setMessage(
								"当前网络为3G/4G环境，继续播放可能会造成资费过多，确定播放？")
						.setCancelable(false)
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										Intent intents = new Intent();
										Bundle bs = new Bundle();
										bs.putSerializable("videourl", od.getVideourl());
										intents.putExtras(bs);
										intents.setClass(
												DemandDetailActivity.this,
												FullVideoActivity.class);
										startActivity(intents);
									}
								})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			} else {
				Intent intents = new Intent();
				Bundle bs = new Bundle();
				bs.putSerializable("videourl", od.getVideourl());
				intents.putExtras(bs);
				intents.setClass(this, FullVideoActivity.class);
				startActivity(intents);
			}
			break;
		// Sends insert or delete depending on the current favorite value; the icon only changes
		// when the server replies.
		case R.id.shoucang:			
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
				return;
			}
			if(favorite==0){
				ServiceAdapterAsync.insertMerchantFavorite(Constant.INSERTMERCHANTFAVORITE, Constant.userid, orderid);
			}else{
				ServiceAdapterAsync.delMerchantFavorite(Constant.DELMERCHANTFAVORITE, Constant.userid, orderid);
			}
			break;
			
		case R.id.imageRecord:
			if (Utils.netWorkState(this) == 4
					|| Utils.netWorkState(this) == 3
					|| Utils.netWorkState(this) == 2) {
				new AlertDialog.Builder(this)
						.setMessage(
								"当前网络为3G/4G环境，继续播放可能会造成资费过多，确定播放？")
						.setCancelable(false)
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										Intent intents = new Intent();
										Bundle bs = new Bundle();
										bs.putSerializable("videourl", od.getVideourl());
										intents.putExtras(bs);
										intents.setClass(
												DemandDetailActivity.this,
												FullVideoActivity.class);
										startActivity(intents);
									}
								})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			} else {
				Intent intents = new Intent();
				Bundle bs = new Bundle();
				bs.putSerializable("videourl", od.getVideourl());
				intents.putExtras(bs);
				intents.setClass(this, FullVideoActivity.class);
				startActivity(intents);
			}
			break;

		default:
			break;
		}
	 }


		/**
		 * Handles local app events: a new price from the price dialog, the end of text-to-speech,
		 * and a signal to re-enable the order button.
		 */
		@Override
		public void onEvent(MsgBean msb) {
			// The chosen price arrives in the latitude field. The button stays disabled until the
			// ACCEPTORDER reply re-enables it.
			if (msb.getMsg().equals(tag+"changeprice")){
				price= msb.getLatitude();
				order.setEnabled(false);
				ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER, orderid, Constant.userid, state, price);
			}else if(msb.getMsg().equals("img_voice_over")){
				// Relies on animationDrawable having been set by the btn_play click that started
				// the speech.
				animationDrawable.stop();
				btn_play.setImageResource(R.drawable.img_txttovoice);
			}else if(msb.getMsg().equals("jiedanright")){
				order.setEnabled(true);
			}
		}
	
	 /**
	  * Handles server replies, told apart by event code: favourite insert and delete, accept,
	  * delete (7L), editing, the three provider validations, and code 999L.
	  */
	 @Override
	 public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		 if(msb.getEventCode()==Constant.INSERTMERCHANTFAVORITE){
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(this, "收藏成功");
					favorite=1;
					shoucang.setImageResource(R.drawable.img_shoucang_sel);
				} else {
					Utils.showTextToast(this, "收藏失败");
					favorite=0;
					shoucang.setImageResource(R.drawable.shoucang);
				}
			}
		}else if(msb.getEventCode()==Constant.DELMERCHANTFAVORITE){
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(this, "取消收藏成功");
					favorite=0;
					shoucang.setImageResource(R.drawable.shoucang);
				} else {
					Utils.showTextToast(this, "取消收藏失败");
					favorite=1;
					shoucang.setImageResource(R.drawable.img_shoucang_sel);
				}
			}
		}else if(msb.getEventCode()==Constant.ACCEPTORDER){
			// The button is re-enabled first so a failed attempt can be retried; success disables
			// it again, opens a chat with the publisher and closes the screen.
			order.setEnabled(true);
			if (msb.getData() != null) {
				int bool = (int) msb.getData();
				// 0 means accepted. Codes 21, 22, 62, 63 and 64 each show their own message, and
				// any other code shows the generic failure toast.
				if (bool == 0) {
					Utils.showTextToast(this, "接单成功");
					order.setEnabled(false);
					Utils.openChat(this, od.getPublisher_userid());
					finishUs();
				} else if (bool == 21) {
					Utils.showTextToast(this, "您已接受此订单");
				}else if (bool == 22) {
					Utils.showTextToast(this, "当前订单正在被编辑");
				}else if (bool == 62) {
					Utils.showTextToast(this, "抱歉，发单人撤单了哦");
				// 63 订单已被选择
				}else if (bool == 63) {
					Utils.showTextToast(this, "此单已被抢，下回请尽早关注吧！");
				}else if(bool == 64){
					Utils.showTextToast(this, "此单待选服务商数量已满，不能接单");
				}else{
					Utils.showTextToast(this, "接单失败");
				}
			}
		}else if(msb.getEventCode()==7L){
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(this, "删除成功");
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finishUs();
				} else {
					Utils.showTextToast(this, "删除失败");
				}
					
			}
		}else if(msb.getEventCode()==Constant.ORDERTOEDITING){
			if (msb.getData() != null) {
				OrderToEditingBean bool = (OrderToEditingBean) msb.getData();
				if (bool.getErrCode() == Constant.SUCCESS) {
					Intent i=new Intent();
					i.setClass(this, DemandBillActivity.class);
					Bundle bundle=new Bundle();
					// For state 3 "type" is overwritten below with bangyun-1; for example, bangyun
					// 5 gives type 4 and position 4.
					bundle.putLong("type", od.getOrder_serviceid());
					if (state == 1 || state == 2) {
						bundle.putSerializable("OrderDetailByID", od);
					} else {
						if(bangyun==1||bangyun==2||bangyun==3||bangyun==5||bangyun==6){
							bundle.putSerializable("GetTranportOrderDetailByID", gtod);
							bundle.putInt("position", (int)bangyun-1);
						}else{
							bundle.putSerializable("GetRentOrderDetailByID", grod);
							bundle.putInt("position", (int)bangyun-1);
						}
						// "page" carries state, so the bill screen learns which of the three order
						// families is being edited.
						bundle.putLong("type", bangyun-1);
					}
					bundle.putInt("page", state);
					bundle.putLong("orderId", orderid);
					bundle.putBoolean("edit", true);
					bundle.putString("txttype", od.getOrder_servicename());
					i.putExtras(bundle);
					startActivity(i);
				
				}else{
					Utils.showTextToast(this, "编辑失败");
				}
				// Reached after both branches, so a failed edit request also ends this screen.
				finishUs();
			}
		}else if(msb.getEventCode() == Constant.VALIDATEREPIAR2||
				msb.getEventCode() == Constant.ISHOUSEKEEP2||
				msb.getEventCode() == Constant.ISTRANSPORT2){
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();
				if (bool) {
					// With offline payment the dialog shows the displayed price and accepts with a
					// null price. Online payment goes to change(), where the price can be
					// negotiated.
					if(!online){
						builder = new AlertDialog.Builder(this);
						builder.setMessage("用户"+od.getPublisher_name()+"的报价为"+txtPay.getText()+"，您确定接单？");
						builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {	
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						// In these dialogs "确定" sits on the negative button and "取消" on the
						// positive one, so the accept action is the one wired to
						// setNegativeButton.
						builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								order.setEnabled(false);
								ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER, orderid, Constant.userid, state, null);
							}
						});
						builder.create().show();
					}else{
						change();
					}
				}else{
					// The missing provider kind named in the message follows the validation that
					// replied: repair, housekeeping or transport.
					String s="";
					if(msb.getEventCode() == Constant.VALIDATEREPIAR2){
						s="维修";
					}else if(msb.getEventCode() == Constant.ISHOUSEKEEP2){
						s="家政";
					}else if(msb.getEventCode() == Constant.ISTRANSPORT2){
						s="顺路捎货";
					}
					builder = new AlertDialog.Builder(this);
					builder.setMessage("需要填写"+s+"服务商信息才能接单");
					builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {	
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Saves the order as pending in the global Constant fields and posts a
							// page-2 event with value "J", state and price, so the flow can resume
							// after the provider profile is filled in. Then it finishes.
							PendingOrderBean pendingOrderBean = new PendingOrderBean();
							pendingOrderBean.setKey("bundleOrderDetailByID");
							// state-1 reverses the mapping from init (state 1 to 0, state 2 to 1);
							// for state 3 it is replaced by bangyun.
							pendingOrderBean.setMerchantType((byte) (state-1));
							if (state == 1 || state == 2) {
								setContentView(R.layout.activity_demand_detail);
								pendingOrderBean.setOrderDetail(od);
							} else {
								if(bangyun==1||bangyun==2||bangyun==3||bangyun==5||bangyun==6){
									pendingOrderBean.setMerchantType((byte) bangyun);
									pendingOrderBean.setGetTranportOrderDetailByID(gtod);
								}else{
									pendingOrderBean.setMerchantType((byte) bangyun);
									pendingOrderBean.setGetRentOrderDetailByID(grod);
								}
							}
							pendingOrderBean.setOrderId(orderid);
							// Global fields, so the pending order outlives this activity, which
							// finishes right after.
							Constant.pendingOrderBean = pendingOrderBean;
							Constant.orderid = orderid;
							// This event's page is 2, unlike the page-1 event sent after a
							// deletion.
							MsgBean mb = new MsgBean();
							mb.setMsg("page");
							mb.setPage(2);
							mb.setO((int) state);
							mb.setValue("J");
							mb.setLongitude(price);
							EventCache.page.post(mb);
							finish();
						}
					});
					builder.create().show();
				}
			}
		}else if(msb.getEventCode() == 999L && msb.getData() != null){
			boolean bool = (boolean) msb.getData();
			if (bool) {
				promotionRankC2Z();
			} else {
				promotionRankC2A();
			}
		}
	 }

	/**
	 * Price confirmation for online-paid orders. "确定" accepts at the current price; "改价" opens
	 * ChangePriceDialog, whose result comes back as the tag+"changeprice" event and is sent from
	 * there.
	 */
	private void change() {
		builder = new AlertDialog.Builder(this);
		// The price is cast to int for the message, so 99.8 shows as 99. The request itself uses
		// the unrounded price field.
		builder.setMessage("用户"+od.getPublisher_name()+"的报价为"+(int)od.getOrder_price().doubleValue()+"元，您确定接单？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				order.setEnabled(false);
				ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER, orderid, Constant.userid, state, price);
			}
		});
		// The dialog starts from the published price, not from the working price field.
		builder.setNegativeButton("改价", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cpd = new ChangePriceDialog(DemandDetailActivity.this, od.getOrder_price().doubleValue(),
						tag);
				cpd.setOutsideTouchable(false);
				cpd.setTouchable(true);
				cpd.setFocusable(true);
				cpd.showAtLocation((View) findViewById(R.id.MyLetterListView01), Gravity.CENTER,
						0, 0);
			}
		});
		builder.create().show();
	}

	 @Override
	 public void surfaceChanged(SurfaceHolder holder, int format, int width,
	 int height) {
	
	 }

	 /**
	  * Rebuilds the player each time the preview surface is created, so a re-created surface never
	  * keeps an old player.
	  */
	 @Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Any previous player is released before the reference is replaced.
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setDisplay(surfaceHolder);
		try {
			// The video URL goes through AsyncHttpUtil.rewrite before it is used as the data
			// source.
			player.setDataSource(AsyncHttpUtil.rewrite(od.getVideourl()));
			player.prepareAsync();
			// Once prepared, the player is started and then paused at once, so it sits ready
			// without playing.
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					player.start();
					player.pause();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 /**
	  * Stops playback when the preview surface goes away and resets the overlay views.
	  */
	 @Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player.isPlaying()) {
			player.stop();
			video_paly_btn.setVisibility(View.GONE);
			video_name_txt.setVisibility(View.VISIBLE);
			video_size_txt.setVisibility(View.VISIBLE);
			video_time_txt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stops the voice note and text-to-speech when the screen leaves the foreground. Errors from
	 * stopping the voice are only printed.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		try {
			voicePlayClickListener.stopPlayVoice();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Utils.textToStop(this);
	}

	/**
	 * Stops the player if needed, then releases it; afterwards the field still points to the
	 * released player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
		}
		finishUs();
	}

	private void finishUs() {
		finish();
	}

	/**
	 * Gives back and share pressed images: press shows the pressed image, move restores it,
	 * release restores it and acts. It always returns true, so these views consume their touches.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Views are told apart by comparing ids, so only back and share change images.
			if (id == back.getId()) {
				back.setImageDrawable(getResources()
						.getDrawable(R.drawable.back_press));
			} else if (id == share.getId()) {
				share.setImageDrawable(getResources().getDrawable(
						R.drawable.share_press));
			}
			break;
		// Any movement restores the normal image, but the action still runs on release.
		case MotionEvent.ACTION_MOVE:
			if (id == back.getId()) {
				back.setImageDrawable(getResources().getDrawable(
						R.drawable.back));
			} else if (id == share.getId()) {
				share.setImageDrawable(getResources().getDrawable(
						R.drawable.share));// 更换图片
			}
			break;
		// Back finishes on release. Share repeats the login check and the blurred share dialog
		// from onClick.
		case MotionEvent.ACTION_UP:
			if (id == back.getId()) {
				back.setImageDrawable(getResources().getDrawable(
						R.drawable.back));
				finishUs();
			} else if (id == share.getId()) {
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(this);
					return true;
				}
				share.setImageDrawable(getResources().getDrawable(R.drawable.share));// 更换图片
				
				blurBitmap = Utils.fastblur(this, Utils.takeScreenShot(this),
						25);
				sd = new ShareDialog(this, blurBitmap, getIntent());
				sd.setCanceledOnTouchOutside(true);
				sd.show();
			}
			break;
		default:
			break;
		}
		// Returning true also consumes touches on txtName and title_name.
		return true;
	}

	/**
	 * Decides the accept path from the viewer's rank and the publisher's rank. Rank 0 offers
	 * registration; 1 must upgrade; 2 may accept publisher ranks 1–3 after a server check, must
	 * upgrade for 4–5, and is refused otherwise; 3 and 4 always get the server check; 5 skips it.
	 * Any other rank does nothing.
	 */
	public void judgmentRank(int serverRank){
		rank=0;
		// The rank comes from whichever login object type is stored; any other object leaves the
		// rank at 0, which leads to the registration prompt.
		if(Constant.userLogin instanceof UserLogin){
			UserLogin u = (UserLogin)Constant.userLogin;
			rank = u.getUserrank();
		}else if(Constant.userLogin instanceof ThridPartyLogin){
			ThridPartyLogin u =(ThridPartyLogin)Constant.userLogin;
			rank = u.getUserrank();
		}
		// Example: rank 2 with publisher rank 5 calls promotionRank(2), whose upgrade button goes
		// to the specialty upgrade if the flag for this state is set, and otherwise to the upgrade
		// to level 5.
		switch(rank){
		case 0:
			logon();
			return;
		case 1:
			promotionRank(rank);
			break;
		case 2:
			if (serverRank == 1 || serverRank == 2 || serverRank == 3) {
				if (state == 1) {
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR2, Constant.userid);
				} else if (state == 2) {
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP2, Constant.userid);
				} else if (state == 3) {
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT2, Constant.userid);
				}
			} else if (serverRank == 4 || serverRank == 5) {
				promotionRank(rank);
			} else {
				Utils.showTextToast(this, "该单据不可被接单");
			}
			break;
		case 4:
		case 3:
			if (state == 1) {
				ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR2, Constant.userid);
			} else if (state == 2) {
				ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP2, Constant.userid);
			} else if (state == 3) {
				ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT2, Constant.userid);
			}
			break;
		// Rank 5 skips provider validation and goes straight to the same price confirmation as a
		// successful validation reply.
		case 5:	
			if(!online){
				builder = new AlertDialog.Builder(this);
				builder.setMessage("用户"+od.getPublisher_name()+"的报价为"+txtPay.getText()+"，您确定接单？");
				builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {							
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						order.setEnabled(false);
						ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER, orderid, Constant.userid, state, null);
					}
				});
				builder.create().show();
			}else{
				change();
			}
			break;
		}
	}
	
	/**
	 * Prompt for users with rank 0. "注册" opens UserLoginActivity; the other button only closes the
	 * dialog.
	 */
	private void logon() {
		builder = new AlertDialog.Builder(this);
		builder.setMessage("只有注册用户可以接单，是否注册?");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {							
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNegativeButton("注册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(DemandDetailActivity.this, UserLoginActivity.class));
			}
		});
		builder.create().show();
	}
	
	/**
	 * Upgrade prompt. The upgrade button picks the target screen from the rank parameter, which
	 * hides the field of the same name, and from serverRank.
	 */
	private void promotionRank(final int rank) {
		builder = new AlertDialog.Builder(this);
		builder.setMessage("需要提升认证级别并通过审核后填写服务商信息才可接单");
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {							
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNegativeButton("提升认证", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i("bird", "rank:"+rank+",serverRank:"+serverRank);
				// Rank 1 against publisher ranks 1–3 upgrades to level 2; against 4 or 5 it
				// upgrades to level 3. Other publisher ranks do nothing.
				if (rank == 1) {
					if (serverRank == 1 || serverRank == 2 || serverRank == 3) {
						promotionRankD2C();
					} else if (serverRank == 5) {
						promotionRankD2B();
					} else if(serverRank == 4) {
						promotionRankD2B();
					}
				} else if (rank == 2) {
					if(state == 1 && Constant.HAVE_WEIXIU_SPE){
						promotionRankC2Z();
					}else if(state == 2 && Constant.HAVE_JIAZHENG_SPE){
						promotionRankC2Z();
					}else if(state == 3 && Constant.HAVE_HUOYUN_SPE){
						promotionRankC2Z();
					}else{
						promotionRankC2A();
					}
				}
			}
		});
		builder.create().show();
	}
	
	private void RankCtoA() {
		Constant.NOW_LEVEL_NUM = 2;
		
	}
	
	/**
	 * Writes the current and wanted levels to global fields before starting MineUpdateActivity.
	 */
	private void promotionRankD2C() {
		// D提升C
		Constant.NOW_LEVEL_NUM = 1;
		Constant.WANT_LEVEL_NUM = 2;
		Intent intent = new Intent();
		intent.setClass(this,MineUpdateActivity.class);
		startActivity(intent);
	}
	
	private void promotionRankD2B() {
		// D提升B
		Constant.NOW_LEVEL_NUM = 1;
		Constant.WANT_LEVEL_NUM = 3;
		Intent intent = new Intent(this, MineUpdateActivity.class);
		startActivity(intent);
	}

	/**
	 * Sets the current level to 2 and the wanted level to 5, then starts MineCheckUpdateActivity.
	 */
	private void promotionRankC2A() {
		// C提升A
		Constant.NOW_LEVEL_NUM = 2;
		Constant.WANT_LEVEL_NUM = 5;
		Intent intent = new Intent(this, MineCheckUpdateActivity.class);
		startActivity(intent);
	}
	
	private void promotionRankC2SPE() {
		// C提升SPe
		Constant.NOW_LEVEL_NUM = 2;
		Constant.WANT_LEVEL_NUM = 4;
		Intent intent = new Intent(this, MineCheckUpdateActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Like the level-4 upgrade, but it also records nowSpe as 1, 2 or 3 to match state, so the
	 * upgrade screen is given the order family.
	 */
	private void promotionRankC2Z() {
		// C提升SPe
		Constant.NOW_LEVEL_NUM = 2;
		Constant.WANT_LEVEL_NUM = 4;
		if(state==1){
			Constant.nowSpe = 1;
		}else if(state==2){
			Constant.nowSpe = 2;
		}else if (state==3){
			Constant.nowSpe = 3;
		}
		Intent intent = new Intent(this, MineCheckUpdateActivity.class);
		startActivity(intent);
	}
}
