package com.alsanex.bang.activity.demand.new_demand;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.custom.RecordingDialog;
import com.alsanex.bang.activity.custom.TipDialog;
import com.alsanex.bang.activity.custom.TipWebviewDialog;
import com.alsanex.bang.activity.demand.ServiceTypeActivity;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.EditCarRentalOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.EditOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.EditTransportOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.MerchantCancelOrderBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.HousekeepOrderBean;
import com.alsanex.bang.reqadapter.service.bean.PublishCarRentalOrderBean;
import com.alsanex.bang.reqadapter.service.bean.PublishOrderBean;
import com.alsanex.bang.reqadapter.service.bean.PublishTransportOrderBean;
import com.alsanex.bang.reqadapter.service.bean.RepairOrderBean;
import com.alsanex.bang.reqadapter.service.bean.SubmitTransporterOrderBean;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishCarRentalOrder;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishOrder;
import com.alsanex.bang.reqadapter.service.bean.sub.PublishTransportOrder;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.BitmapCompressor;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 货的运私人进行编辑修改重发
 */
public class DemandBillActivity extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener,OnGetGeoCoderResultListener {
    private RelativeLayout toolbar;
    private ImageView back,share,shoucang;
    private LinearLayout head_lin;
    private EditText edtTitle,edtDescrition,ediPhone,ediAddress;
    private ToggleButton toggleButtonPayOnline;
    private Button order,btn_delete,btn_order;
    private RelativeLayout imgPhoto,imgMp4;
    private SurfaceView surface;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    private TipDialog td;
    private ImageView txt_mian,txt_input_price,img_voice;
    /**
     * Photo entries shown in the three slots: either local file paths from the picker or full
     * server URLs. Submit tells them apart by whether the server host prefix occurs in the string,
     * and re-uploads only local ones.
     */
    private List<String> listForPhoto;
    /**
     * listIl, listIm and img_add_list are parallel three-element lists, one entry per photo slot,
     * always passed together to Utils.shwopic to redraw the photo row.
     */
    private List<FrameLayout> listIl;
    private List<ImageView> listIm;
    private List<ImageView> img_add_list;
    private LinearLayout txt_delete_img1,txt_delete_img2,txt_delete_img3,linAdd,linAddBack,lin_online,linediAddress,lin_address_back;
    private LinearLayout txt_delete_video;
    private ImageView img_must_input1,img_must_input2,img_must_input3,img_must_input4,img_must_input5,img_add2,img_add3,img_add1,imgAddress,imgAddressBack;
    private ImageView chk_baoxian,img_price;
    private FrameLayout frm_img1,frm_img2,frm_img3;
    private LinearLayout lin_pic,lin_video;
    private ImageView imageRecord,img1,img2,img3;
    private EditText txtPayMoney,ediAddressBack;
    private RelativeLayout rel_price,rel_voice_play;
    private TextView txt_xieyi,textView1,title_name,txt_fahuo;
    /**
     * 0 when the description is empty and no voice note exists, so img_voice opens the recorder; 1
     * when there is text or a voice note, so the same button clears it. The description watcher,
     * event 91 and initForBianji all set it.
     */
    private int voice = 0;
    /**
     * Form mode. Page 1 pairs with Constant.listServiceType and the repair calls, page 2 with
     * listServiceType2 and the housekeep calls, and page 3 with the transport and car-rental calls
     * chosen by position; any other value gets the edit title and a disabled pay toggle.
     */
    private int page;
    /**
     * Page-3 sub-kind, read with default -1. Position 3 takes the car-rental calls, position 4
     * skips the TipDialog after success, position 2 hides the map pickers, and positions 0, 1, 2
     * and 5 require a delivery address.
     */
    private int position;
	/**
	 * Service id from the "type" extra. It is copied into serviceid1, which is what actually gets
	 * sent, and a zero type leaves serviceid1 unchanged on the publish path.
	 */
	private long type;
    private TextView[] tv;
    private InputMethodManager manager;
    private RelativeLayout rel_xieyi;
    /**
     * 1 after xianshang or when the online toggle is turned on, 0 when it is turned off. fadan and
     * bianji read the amount field into money only when it is 1.
     */
    private int pay_state;
    private View view_line1,view_line2;
    private boolean edit = false;
    /**
     * voiceurl is the uploaded voice note address delivered by event 91 or loaded from an edited
     * order; an empty value means the text description is sent instead.
     */
    String voiceurl,localvoiceurl;
    String videoUrl;
    ImageView progress_one,progress_two,img_voice_state;
    RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3;
    String videoDes;
    String videoTime;
    private String fuwu;
    String videoSize;
    /**
     * Frame index 1, 2 or 3 for the voice playback icon, advanced by runnable_pic.
     */
    int picstate = 0;
    /**
     * targetid is the chat partner opened after a successful provider submission; serviceid1 is
     * the service id written into every publish, submit and edit request.
     */
    long targetid,serviceid1;
    /**
     * Id of the order being edited. It is set only in edit mode and used by delete, by the exit
     * confirmation and by bianji.
     */
    private long orderid;
	private long fuwuid;
    TextView text_voice_time;
    private int peopleState;
    /**
     * Number of photo upload results received in the current submit; compared against needUpload
     * to know when every upload has answered.
     */
    int count;
    int needUpload;
    String photoUrl;
    /**
     * One slot per photo in listForPhoto order. Photos already on the server are pre-filled with
     * their path minus the host prefix, and the empty slots are filled by upload results in
     * arrival order.
     */
    String needUploadArray[];
    /**
     * City of the chosen delivery address, from the "mapok2" event. The pickup handler compares
     * against it for position 1, and it is sent with transport requests.
     */
    String delivery_city="";
    /**
     * Key this screen uses on the tools MsgBean bus. Replies from pickers and dialogs arrive as
     * tag plus a suffix such as "photo", "video", "mapok", "mapok2", "close" or "close2".
     */
    String tag="DemandBillActivity";
    String localurl;
    /**
     * Voice note length, taken from the tag+"voice_over" event before event 91 builds the player;
     * reset to 0 at submit when no voice note exists.
     */
    int voicelength;
    GeoCoder mSearch = null;
    /**
     * MyLocationListenner only handles fixes while this is 0.
     */
    int imap = 0;

	/**
	 * Static, so the value survives across instances of this screen. It is set by the location
	 * fix, a map pick or the edited order, and sent as the city of every request.
	 */
	public static String cityid = "";
    /**
     * Service type list used for the title lookup; starts as Constant.sz and is replaced by the
     * provider service list built in onEvent.
     */
    List<ServiceType> sz;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
		setListenner();
		setUI();
	}
	/**
	 * Builds the whole form state from the launching extras. It sets the mode fields, finds the
	 * views, sets the title and pay section for the mode, pre-fills the phone from the login,
	 * loads an existing order when "edit" is true, and starts a location fix only for new orders.
	 */
	private void init(){
        setContentView(R.layout.new_activity_freighttransport_demand_bill);
        // Reset so the picker's selection list starts empty for this form; the tag+"photo" handler
        // reads it.
        Constant.mSelectedImage = new ArrayList<>();
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		listForPhoto = new ArrayList<String>();
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if(b!=null) {
			fuwu=b.getString("types");
			targetid = b.getLong("targetid");
        }
        // A non-empty "types" marks the provider path: fuwuid and page come from "id" and "lei",
        // and fadan later routes to the submit* calls because fuwu is non-null. A null "types"
        // selects the publish path.
        if(fuwu!=null) {
            if (!fuwu.equals("")) {
                fuwuid = b.getLong("id");
                page = b.getInt("lei");
                type = b.getLong("type");
                serviceid1 = type;
            }
        }else {
            type = b.getLong("type");
            if(type!=0)
                serviceid1 = type;
            page = b.getInt("page");
        }
		// Only page 3 uses position; a missing extra yields -1, which falls to the last else of
		// the page-3 title block.
		if(page==3){
			position = b.getInt("position",-1);
		}
        toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
        back = (ImageView) findViewById(R.id.back);
		share = (ImageView) findViewById(R.id.share);
		shoucang = (ImageView) findViewById(R.id.shoucang);
		title_name = (TextView)findViewById(R.id.title_name);
        edtTitle = (EditText) findViewById(R.id.edtTitle);
        edtDescrition = (EditText) findViewById(R.id.edtDescrition);
        toggleButtonPayOnline = (ToggleButton)findViewById(R.id.toggleButtonPayOnline);
        txtPayMoney = (EditText)findViewById(R.id.txtPayMoney);
        ediPhone = (EditText)findViewById(R.id.ediPhone);
        ediAddress = (EditText)findViewById(R.id.ediAddress);
        imgAddress = (ImageView)findViewById(R.id.imgAddress);
        imgPhoto = (RelativeLayout)findViewById(R.id.imgPhoto);
        imgMp4 = (RelativeLayout)findViewById(R.id.imgMp4);
		head_lin=(LinearLayout) findViewById(R.id.head_lin);
		img_voice = (ImageView) findViewById(R.id.img_voice);
        lin_pic = (LinearLayout)findViewById(R.id.lin_pic);
        img1 = (ImageView)findViewById(R.id.img1);
        img2 = (ImageView)findViewById(R.id.img2);
        img3 = (ImageView)findViewById(R.id.img3);
        order = (Button) findViewById(R.id.order);
		btn_delete=(Button) findViewById(R.id.btn_delete);
		btn_order = (Button) findViewById(R.id.btn_order);
        txt_delete_img1 = (LinearLayout)findViewById(R.id.txt_delete_img1);
        txt_delete_img2 = (LinearLayout)findViewById(R.id.txt_delete_img2);
        txt_delete_img3 = (LinearLayout)findViewById(R.id.txt_delete_img3);
        frm_img1 = (FrameLayout)findViewById(R.id.frm_img1);
        frm_img2 = (FrameLayout)findViewById(R.id.frm_img2);
        frm_img3 = (FrameLayout)findViewById(R.id.frm_img3);
        lin_video = (LinearLayout)findViewById(R.id.lin_video);
        surface = (SurfaceView)findViewById(R.id.surface);
        img_must_input1 = (ImageView)findViewById(R.id.img_must_input1);
        img_must_input2 = (ImageView)findViewById(R.id.img_must_input2);
        img_must_input3 = (ImageView)findViewById(R.id.img_must_input3);
        img_must_input4 = (ImageView)findViewById(R.id.img_must_input4);
        img_must_input5 = (ImageView)findViewById(R.id.img_must_input5);
        linAdd = (LinearLayout)findViewById(R.id.linAdd);
        txt_delete_video = (LinearLayout)findViewById(R.id.txt_delete_video);
        img_price = (ImageView)findViewById(R.id.img_price);
        lin_online = (LinearLayout)findViewById(R.id.lin_online);
        linediAddress = (LinearLayout)findViewById(R.id.linediAddress);
        img_add1 = (ImageView)findViewById(R.id.img_add1);
        img_add2 = (ImageView)findViewById(R.id.img_add2);
        img_add3 = (ImageView)findViewById(R.id.img_add3);
        ediAddressBack = (EditText)findViewById(R.id.ediAddressBack);
        linAddBack = (LinearLayout)findViewById(R.id.linAddBack);
        imgAddressBack = (ImageView)findViewById(R.id.imgAddressBack);
        lin_address_back = (LinearLayout)findViewById(R.id.lin_address_back);
        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);
        txt_fahuo = (TextView)findViewById(R.id.txt_fahuo);
        txt_input_price = (ImageView)findViewById(R.id.txt_input_price);
        txt_mian = (ImageView)findViewById(R.id.txt_mian);
        chk_baoxian = (ImageView)findViewById(R.id.chk_baoxian);
        txt_xieyi = (TextView)findViewById(R.id.txt_xieyi);
        textView1 = (TextView)findViewById(R.id.textView1);
        rel_xieyi = (RelativeLayout)findViewById(R.id.rel_xieyi);
        rel_price = (RelativeLayout)findViewById(R.id.rel_price);
        progress_one = (ImageView)findViewById(R.id.progress_one);
        progress_two = (ImageView)findViewById(R.id.progress_two);
        relativeLayout1 = (RelativeLayout)findViewById(R.id.relativeLayout1);
        relativeLayout2 = (RelativeLayout)findViewById(R.id.relativeLayout2);
        relativeLayout3 = (RelativeLayout)findViewById(R.id.relativeLayout3);
        img_voice_state = (ImageView)findViewById(R.id.img_voice_state);
        text_voice_time = (TextView)findViewById(R.id.text_voice_time);
        rel_voice_play = (RelativeLayout)findViewById(R.id.rel_voice_play);
        imageRecord = (ImageView)findViewById(R.id.imageRecord);
        tv = new TextView[]{edtTitle,ediPhone,ediAddress};
        img_add_list = new ArrayList<>();
        img_add_list.add(img_add1);
        img_add_list.add(img_add2);
        img_add_list.add(img_add3);
        addComeChangePhhoto(img_add_list);
        // Starts empty so the imgPhoto handler counts zero stored photos for a new order.
        photoUrl = "";
        listIl = new ArrayList<>();
        listIl.add(frm_img1);
        listIl.add(frm_img2);
        listIl.add(frm_img3);
        listIm = new ArrayList<>();
        listIm.add(img1);
        listIm.add(img2);
        listIm.add(img3);
		sz = Constant.sz;
        ProcessingNotificationbar();
		// Page 1 title: a service name shorter than four characters gets the "叫" prefix plus "单",
		// the name "其他" gets a fixed title, and longer names get only the "单" suffix. For example,
		// a three-character name X becomes "叫X单", and a five-character name Y becomes "Y单".
		if(page==1){
            toggleButtonPayOnline.setChecked(true);
			hideZu();
			if(sz!=null) {
				for (ServiceType s : sz) {
					if (s.getServiceid() == type) {
						if (s.getServicename().length() < 4) {
							if (s.getServicename().equals("其他")) {
								title_name.setText("其他维修单");
							} else {
								title_name.setText("叫"+s.getServicename() + "单");
							}
						} else {
							title_name.setText(s.getServicename() + "单");
						}
					}
				}
			}else{
				// With no service list, the "txttype" extra supplies the name by the same length
				// rules; a null "txttype" falls to the else branch and shows "null单".
				if(b.getString("txttype")!=null&&b.getString("txttype").length()<4){
					if(b.getString("txttype").equals("其他")){
						title_name.setText("其他维修单");
					}else{
						title_name.setText("叫"+b.getString("txttype") + "单");
					}
				}else {
					title_name.setText(b.getString("txttype") + "单");
				}
			}
			// This second lookup runs last, so a match in Constant.listServiceType overrides
			// whatever title the sz lookup set; it stops at the first match.
			if(Constant.listServiceType!=null){
				for(ServiceType s:Constant.listServiceType){
					if (s.getServiceid() == type) {
						if (s.getServicename().length() < 4) {
							if (s.getServicename().equals("其他")) {
								title_name.setText("其他维修单");
							} else {
								title_name.setText("叫"+s.getServicename() + "单");
							}
						} else {
							title_name.setText(s.getServicename() + "单");
						}
						break;
					}
				}
			}
		} else if(page==2){
            toggleButtonPayOnline.setChecked(true);
			hideZu();
			if(sz!=null) {
				for (ServiceType s : sz) {
					if (s.getServiceid() == type) {
						if (s.getServicename().length() < 4) {
							title_name.setText("叫"+s.getServicename() + "单");
						} else {
							title_name.setText(s.getServicename() + "单");
						}
					}
				}
			}else{
				if(b.getString("txttype")!=null&&b.getString("txttype").length()<4){
					title_name.setText("叫"+b.getString("txttype") + "单");
				}else {
					title_name.setText(b.getString("txttype") + "单");
				}
			}
			for(ServiceType s:Constant.listServiceType2){
				if (s.getServiceid() == type) {
					if (s.getServicename().length() < 4) {
						title_name.setText("叫"+s.getServicename() + "单");
					} else {
						title_name.setText(s.getServicename() + "单");
					}
				}
			}
        } else if(page==3) {
			toggleButtonPayOnline.setEnabled(true);
			if(position == 0) {
				toggleButtonPayOnline.setChecked(true);
				xianshang();
				selectPrice();
				title_name.setText(getString(R.string.city_delivery) + "单");
				txt_xieyi.setText(getString(R.string.city_delivery)+"许可及服务协议");
			}else if(position == 1) {
				toggleButtonPayOnline.setChecked(true);
				xianshang();
				selectPrice();
				title_name.setText(getString(R.string.remote_delivery) + "单");
				txt_xieyi.setText(getString(R.string.remote_delivery)+"许可及服务协议");
			}
			else if(position == 2) {
				toggleButtonPayOnline.setChecked(true);
				xianshang();
				selectPrice();
				title_name.setText(getString(R.string.international_delivery) + "单");
				txt_xieyi.setText(getString(R.string.international_delivery)+"许可及服务协议");
			}
			else if(position == 3){
				// Car rental: toggle off and hidden, pay_state 0, and both the amount field and
				// the free choice visible, so either price mode can be picked.
				toggleButtonPayOnline.setChecked(false);
				toggleButtonPayOnline.setVisibility(View.GONE);
				hideZu();
				pay_state = 0;
				lin_online.setVisibility(View.GONE);
				view_line2.setVisibility(View.GONE);
				txtPayMoney.setVisibility(View.VISIBLE);
				img_price.setVisibility(View.VISIBLE);
				txt_mian.setVisibility(View.VISIBLE);
				txtPayMoney.setHint("输入金额");
				title_name.setText(getString(R.string.idle_car_rental) + "单");
				txt_xieyi.setText(getString(R.string.idle_car_rental)+"许可及服务协议");
				rel_xieyi.setVisibility(View.VISIBLE);
			} else if(position == 4){
				toggleButtonPayOnline.setChecked(true);
				hideZu();
				title_name.setText(getString(R.string.run_errands)  + "单");
				txt_xieyi.setText(getString(R.string.run_errands)+"许可及服务协议");
				rel_xieyi.setVisibility(View.VISIBLE);
			}else if(position==5){
				toggleButtonPayOnline.setChecked(true);
				xianshang();
				selectPrice();
				title_name.setText(getString(R.string.on_the_way_delivery)  + "单");
				txt_xieyi.setText(getString(R.string.on_the_way_delivery)+"许可及服务协议");
			}
			else {
				title_name.setText(getString(R.string.on_the_way_delivery)  + "单");
				txt_xieyi.setText(getString(R.string.on_the_way_delivery)+"许可及服务协议");
			}
        } else{
			// Any other page is edit-only: the payment toggle is locked to whatever the loaded
			// order sets.
			title_name.setText("编辑需求单");
			toggleButtonPayOnline.setEnabled(false);
		}
		// Forwarded to ServiceTypeActivity when a service type is chosen.
		peopleState=b.getInt("peopleState");
		// Position 2 hides both map picker entry points, so both addresses must be typed.
		if(position == 2) {
			linAdd.setVisibility(View.GONE);
			imgAddress.setVisibility(View.GONE);
			linAddBack.setVisibility(View.GONE);
			imgAddressBack.setVisibility(View.GONE);
		}
		// Pre-fills the contact phone from whichever login type Constant.userLogin holds; other
		// types leave the field empty.
		if(Constant.userLogin instanceof UserLogin){
			UserLogin u = (UserLogin) Constant.userLogin;
			ediPhone.setText(u.getMobile());
		}else if(Constant.userLogin instanceof ThridPartyLogin){
			ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
			ediPhone.setText(u.getMobile());
		}
		// Every mode except car rental ends with online payment selected, and every mode with the
		// amount option selected.
		if(!(page==3&&position==3))
			xianshang();
		selectPrice();
		// Edit mode re-reads "page" from the extras because the provider path may have taken page
		// from "lei" above.
		edit = b.getBoolean("edit");
		if(edit){
			page = b.getInt("page");
			OrderDetail od = null;
			if(page == 3){
				position = b.getInt("position",-1);
				if(position == 0 || position == 1 || position == 2 || position == 4|| position == 5){
					// The transport detail is copied field by field into an OrderDetail so
					// initForBianji can fill the common fields the same way for all order kinds;
					// the delivery address is set separately by initForBianjiToYun.
					GetTranportOrderDetailByID gtod = (GetTranportOrderDetailByID)b.getSerializable("GetTranportOrderDetailByID");
					initForBianjiToYun(gtod);
					if(gtod!=null) {
						od = new OrderDetail();
						od.setHousenumber(gtod.getOrder_housenumber());//单号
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
						od.setServer(gtod.getServer());//接单人信息
						od.setVideoinfo(gtod.getVideoinfo());//视频描述
						od.setVideosize(gtod.getVideosize());//视频大小
						od.setVideotime(gtod.getVideotime());//视频时长
						od.setVideourl(gtod.getVideourl());//视频地址
						od.setVisiting(gtod.getVisiting());//浏览数
						od.setOrder_audio(gtod.getOrder_audio());//语音地址
						od.setAudio_time(gtod.getAudio_time());//语音时长
					}

				}else if(position == 3){
					// Car-rental details go through the same OrderDetail copy; they carry no
					// delivery address, so initForBianjiToYun is not called.
					GetRentOrderDetailByID grod = (GetRentOrderDetailByID) b.getSerializable("GetRentOrderDetailByID");
					if(grod!=null) {
						od = new OrderDetail();
						od.setHousenumber(grod.getOrder_housenumber());//单号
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
						od.setServer(grod.getServer());//接单人信息
						od.setVideoinfo(grod.getVideoinfo());//视频描述
						od.setVideosize(grod.getVideosize());//视频大小
						od.setVideotime(grod.getVideotime());//视频时长
						od.setVideourl(grod.getVideourl());//视频地址
						od.setVisiting(grod.getVisiting());//浏览数
						od.setOrder_audio(grod.getOrder_audio());//语音地址
						od.setAudio_time(grod.getAudio_time());//语音时长
					}
				}
			}else{
				od = (OrderDetail)b.getSerializable("OrderDetailByID");
			}
			// orderid is taken only when a detail was found, and initForBianji then replaces the
			// default title, pay and price setup with the stored values.
			if(od!=null) {
				orderid = b.getLong("orderId");
				initForBianji(od);
			}
		}
		// No location fix in edit mode, so the stored address and coordinates are not overwritten
		// by the current position.
		if(!edit)
			initLocation();
	}
    /**
     * Restores the delivery address text and its Baidu coordinates, which changeAddBack passes to
     * the map picker and bianji sends back.
     */
    private void initForBianjiToYun(GetTranportOrderDetailByID gtod) {
        ediAddressBack.setText(gtod.getDelivery_address());
        latitude2=gtod.getDelivery_baidu_latitude();
        longitude2=gtod.getDelivery_baidu_longitude();
    }
    /**
     * Fills the form from a stored order and switches the buttons from publish (order) to save
     * (btn_order). A stored price of -1 means free, and payonline 1 means the online toggle is
     * off, the same encodings fadan and bianji write.
     */
    private void initForBianji(OrderDetail od) {
		cityid = od.getCity();
		edtTitle.setText(od.getOrder_title());
        // A stored order has either text or a voice note. With text, voice becomes 1 so img_voice
        // acts as a clear button; with audio, the playback row replaces the text box and gets its
        // own VoicePlayClickListener.
        if(TextUtils.isEmpty(od.getOrder_audio())){
            edtDescrition.setText(od.getOrder_detail());
            if(!TextUtils.isEmpty(od.getOrder_detail())){
                img_voice.setBackgroundResource(R.drawable.edt_delete);
                voice = 1;
            }
        } else{
            voiceurl = od.getOrder_audio();
            voicelength = od.getAudio_time();
            voice=1;
            rel_voice_play.setVisibility(View.VISIBLE);
            edtDescrition.setVisibility(View.GONE);
            text_voice_time.setText(voicelength + "''");
            img_voice.setBackgroundResource(R.drawable.edt_delete);
            voicePlayClickListener = new VoicePlayClickListener(voiceurl, voicelength, this, progress_one, progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time);
            relativeLayout2.setOnClickListener(voicePlayClickListener);
        }
		serviceid1 = od.getOrder_serviceid();
		// Payonline 1 unchecks the toggle and shows the free option; any other value runs
		// xianshang and checks it.
		if(od.getPayonline()==1) {
			toggleButtonPayOnline.setChecked(false);
			lin_online.setVisibility(View.GONE);
			txt_mian.setVisibility(View.VISIBLE);
		}
		else{
            xianshang();
			toggleButtonPayOnline.setChecked(true);
		}
		if(od.getOrder_price().intValue()==-1)
            selectMian();
		else {
            selectPrice();
			txtPayMoney.setText(od.getOrder_price()+"");
		}
		ediPhone.setText(od.getContactor_phone());
		ediAddress.setText(od.getOrder_address());
        // The field, so that the photo button counts the stored photos; submit rebuilds it.
        photoUrl = od.getImgurl();
        videoUrl = od.getVideourl();
        videoDes = od.getVideoinfo();
		videoTime =od.getVideotime();
        videoSize = od.getVideosize();
		longitude = od.getBaidu_longitude();
		latitude = od.getBaidu_latitude();
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.VISIBLE);
        // Splits the comma-joined URLs into listForPhoto. shwopic runs on every iteration, and the
        // last call shows all photos.
        if(photoUrl!=null&&!photoUrl.equals("")){
            lin_pic.setVisibility(View.VISIBLE);
            String aa[] = photoUrl.split(",");
            listForPhoto = new ArrayList<String>();
            for(int i=0;i<aa.length;i++){
                listForPhoto.add(aa[i]);
                Utils.shwopic(listForPhoto,listIl,img_add_list,listIm,lin_pic);
            }
        }
		// The video row shows only for a non-empty URL, with a thumbnail built from the remote
		// video.
		if(videoUrl!=null) {
			if(!(videoUrl.equals(""))) {
				lin_video.setVisibility(View.VISIBLE);
				imageRecord.setImageBitmap(Utils.createVideoThumbnail(od.getVideourl(),1080, 200));
			}
			else{
				lin_video.setVisibility(View.GONE);
			}
		}
		else{
			lin_video.setVisibility(View.GONE);
		}
	}

	/**
	 * Collapses the form to a single address: hides the delivery row, the online-payment row and
	 * both divider lines, relabels the pickup label, hides the protocol row and selects the amount
	 * option.
	 */
	private void hideZu() {
		lin_address_back.setVisibility(View.GONE);
		lin_online.setVisibility(View.GONE);
		view_line1.setVisibility(View.GONE);
		view_line2.setVisibility(View.GONE);
		txt_fahuo.setText("详细地址");
        rel_xieyi.setVisibility(View.GONE);
        selectPrice();
	}


	/**
	 * Pickup coordinates: latitude and longitude are Baidu bd09ll values, and the google pair is
	 * filled instead when Constant.map_state is not 1. The "2" pairs hold the delivery address the
	 * same way.
	 */
	double latitude,longitude;
	double googlelatitude,googlelongitude;
	double latitude2,longitude2;
	double googlelatitude2,googlelongitude2;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		LatLng ll = new LatLng(latitude, longitude);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if(result.error ==  SearchResult.ERRORNO.NETWORK_ERROR || result.error ==  SearchResult.ERRORNO.NETWORK_TIME_OUT){
			Toast.makeText(DemandBillActivity.this, "抱歉，网络不给力，搜索不到结果", Toast.LENGTH_LONG).show();
		}else if(result == null || result.error != SearchResult.ERRORNO.NO_ERROR){//所传位置无法获取到周边信息
			Toast.makeText(DemandBillActivity.this, "抱歉，未能找到结果？？？", Toast.LENGTH_LONG).show();
		}else{
			if(result.getLocation() != null) {
				ediAddress.setText(result.getAddress());
				latitude = result.getLocation().latitude;
				longitude = result.getLocation().longitude;
			}
		}
	}

    /**
     * 定位监听
     */
	public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
			if(imap == 0){
                if ( location == null || location.getAddrStr() == null )
					return;
				cityid = location.getCity();
				Constant.localCity=cityid;
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				// Drops everything up to and including "中国", a two-character string, hence the +2.
				// For example, an address string of "中国" followed by a province and street keeps
				// only the province and street.
				if(location.getAddrStr().indexOf("中国") != -1){
                    String add = location.getAddrStr().substring(location.getAddrStr().indexOf("中国") + 2);
					ediAddress.setText(add);
				} else{
                    ediAddress.setText(location.getAddrStr());
				}
                mLocClient.stop();
			}
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    /***
     * 初始化定位相关代码
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");     //设置坐标类型
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        mLocClient.start();
        if (mLocClient != null && mLocClient.isStarted())
            mLocClient.requestLocation();
    }
    /**
     * Shows iv, the required-field marker, while et is empty and hides it once text exists. The
     * Editable never equals the String "", so the length test decides.
     */
    private void todoEdi(EditText et, final ImageView iv){
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(s==null||s.equals("")||s.length()==0){
					iv.setVisibility(View.VISIBLE);
				} else{
					iv.setVisibility(View.INVISIBLE);
				}
			}
		});
    }
	/**
	 * Routes all taps to onClick and the pay toggle to onCheckedChanged, then attaches the
	 * watchers that keep the required markers, the voice button and the price icon in step with
	 * the text.
	 */
	private void setListenner() {
		img_voice.setOnClickListener(this);
		imgAddress.setOnClickListener(this);
        linAdd.setOnClickListener(this);
		back.setOnClickListener(this);
		imgPhoto.setOnClickListener(this);
		imgMp4.setOnClickListener(this);
        order.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_order.setOnClickListener(this);
        txt_delete_img1.setOnClickListener(this);
        txt_delete_img2.setOnClickListener(this);
        txt_delete_img3.setOnClickListener(this);
        txt_delete_video.setOnClickListener(this);
        txt_input_price.setOnClickListener(this);
        chk_baoxian.setOnClickListener(this);
        txt_mian.setOnClickListener(this);
        linAddBack.setOnClickListener(this);
        imgAddressBack.setOnClickListener(this);
        imageRecord.setOnClickListener(this);
        txt_xieyi.setOnClickListener(this);
        toggleButtonPayOnline.setOnCheckedChangeListener(this);
        todoEdi(edtTitle,img_must_input1);
        todoEdi(ediPhone,img_must_input3);
        ediAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s==null||s.equals("")||s.length()==0){
                    img_must_input4.setVisibility(View.VISIBLE);
                } else{
                    img_must_input4.setVisibility(View.INVISIBLE);
                }
            }
        });
        todoEdi(ediAddressBack,img_must_input5);
        edtDescrition.addTextChangedListener(new TextWatcher() {
            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("NewApi")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
                // Typing text turns the voice button into a clear button (voice 1); emptying the
                // box turns it back into the recorder (voice 0).
                if(TextUtils.isEmpty(s)){
                    img_voice.setBackground(getResources().getDrawable(R.drawable.edt_voice));
                    voice = 0;
                } else{
                    img_voice.setBackground(getResources().getDrawable(R.drawable.edt_delete));
                    voice=1;
                }
            }
        });
        txtPayMoney.addTextChangedListener(new TextWatcher() {

            @SuppressLint("NewApi")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The price icon switches to its selected image as soon as the amount field has
                // any text.
                if(!TextUtils.isEmpty(s))
                    img_price.setImageResource(R.drawable.price_sel);
                else img_price.setImageResource(R.drawable.price_no);
            }

            @SuppressLint("NewApi")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("NewApi")
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		}

	private void setUI() {
		share.setVisibility(View.GONE);
		shoucang.setVisibility(View.GONE);
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

    /**
     * Posts an empty message to a Handler bound to the current thread, so the provider service
     * request runs on a later pass of the main loop. The answer comes back as
     * GETREPAIRMERCHANTSERVICE2 or GETHOUSEKEEPMERCHANTSERVICE3, and the page decides which one is
     * requested.
     */
    private void setAdapter() {
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(page == 1)
                    ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE2, fuwuid);
                else if(page == 2)
                    ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE3, fuwuid);
			}
        }.sendEmptyMessage(0);
    }

    /**
     * Short-circuits, so the price is checked only after the required fields pass and at most one
     * toast shows.
     */
    private boolean check(){
        return checkEmpty() && checkPrice();
    }

    private boolean checkEmpty() {
        boolean b = Utils.check(tv);
        if(b)
            return true;
        else{
            Utils.showTextToast(this, "请输入必填项");
            return false;
        }
    }

    /**
     * One price mode must be selected. Free passes as is. The amount mode needs a number, and only
     * with online payment must it be above 0: "0" with the toggle on gives the must-be-positive
     * toast, and "0" with it off passes.
     */
    private boolean checkPrice() {
        if(txt_input_price.isSelected() || txt_mian.isSelected()){
            if(txt_input_price.isSelected()){
                // A lone ".", which the decimal field accepts, is no amount either.
                if(!TextUtils.isEmpty(txtPayMoney.getText()) && !".".equals(txtPayMoney.getText().toString())){
                    if(toggleButtonPayOnline.isChecked()){
                        if(Double.valueOf(txtPayMoney.getText().toString()) <= 0){
                            Utils.showTextToast(this, "金额应该大于0");
                            return false;
                        }
                        else
                            return true;
                    }
                    else return true;
                } else{
                    Utils.showTextToast(this, "请输入金额");
                    return false;
                }
            }
            else return true;
        }else{
            Utils.showTextToast(this, "请选择一个支付方式");
            return false;
        }
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finishUs();
			break;
            // With voice 0, opens the recorder under this screen's tag with code 91, which is the
            // event code whose handler takes the uploaded voice URL. Otherwise it clears both the
            // text and the voice note and restores the text box.
            case R.id.img_voice:
                statechange();
                if (voice == 0) {
                    RecordingDialog vd = new RecordingDialog(this, R.style.blur_dialog, tag, 91L);
                    vd.setCanceledOnTouchOutside(true);
                    vd.show();
                } else {
                    edtDescrition.setText("");
                    voiceurl = "";
                    rel_voice_play.setVisibility(View.GONE);
                    img_voice.setBackgroundResource(R.drawable.edt_voice);
                    edtDescrition.setVisibility(View.VISIBLE);
                }
                break;
		// Page 3 does nothing here. On the provider path it fetches the provider's services
		// through setAdapter; otherwise it opens ServiceTypeActivity after pointing Constant.sz at
		// the list for the page. The second putExtras merges the tag into the same extras.
		case R.id.rel_type:
            statechange();
		    if (page == 3) {
		    } else {
                if (fuwu != null) {
					setAdapter();
				} else{
					Intent i2 = new Intent();
					Bundle b3 = new Bundle();
					b3.putLong("type", type);
					b3.putInt("page", page);
					b3.putInt("peopleState", peopleState);
					i2.putExtras(b3);
					i2.setClass(this, ServiceTypeActivity.class);
					Bundle b = new Bundle();
					b.putString("tag", tag + "type");
					i2.putExtras(b);
					if (page == 1) {
						Constant.sz = Constant.listServiceType;
					} else if (page == 2) {
						Constant.sz = Constant.listServiceType2;
					}
					startActivity(i2);
				}
		    }
            break;
        case R.id.linAdd:
            changeAdd();
            break;
        case R.id.imgAddress:
            changeAdd();
            break;
		// Counts the non-empty comma items of photoUrl as photonum. For example, "a,b" gives 2 and
		// "" gives 0, because splitting "" yields one empty item. The later putExtras adds tag,
		// purpose and id without dropping photonum, and the selection returns as tag+"photo".
		case R.id.imgPhoto:
            statechange();
			Intent im = new Intent();
            if(photoUrl!=null){
                String aai[] = photoUrl.split(",");
                int numi=0;
                for(String si:aai){
                    if(!si.equals(""))
                        numi++;
                }
                Bundle bi =new Bundle();
                bi.putInt("photonum", numi);
                im.putExtras(bi);
            }
            im.setClass(this, ChangePhotoActivity.class);
            Bundle bi=new Bundle();
            bi.putString("tag",tag);
            bi.putByte("purpose",(byte)2);
			bi.putString("bangbangid", Constant.bangbangid);
			im.putExtras(bi);
			startActivity(im);
			break;
		case R.id.imgMp4:
            statechange();
			Intent imp = new Intent();
			imp.setClass(this, ChangeMp4Activity.class);
			Bundle bv=new Bundle();
			bv.putString("tag",tag+"video");
			imp.putExtras(bv);
			startActivity(imp);
			break;
            // Clears every video field so the next submit sends empty video values.
            case R.id.txt_delete_video:
                statechange();
                lin_video.setVisibility(View.GONE);
                videoUrl = "";
                videoDes = "";
                videoSize = "";
                videoTime = "";
                localurl = "";
                break;
		// Publish. It resets the join state, then compresses each local photo into one temporary
		// file, uploads it with event code 59 and deletes the file. Server photos keep their
		// relative path in needUploadArray. Without photos fadan runs at once; otherwise the
		// event-59 handler calls it once count reaches needUpload.
		case R.id.order:
			photoUrl = "";
			needUpload =0;
			count = 0;
			if(check()) {
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				if (listForPhoto != null && listForPhoto.size() > 0) {
					needUploadArray = new String[listForPhoto.size()];
					for (int io = 0; io < listForPhoto.size(); io++) {
						if (listForPhoto.get(io).lastIndexOf("http://203.0.113.10:8180/") == -1) {
							++needUpload;
							File dir = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(listForPhoto.get(io), dir);
							CommonAdapterAsync.uploadFile(59, (byte) 2, (byte) 1, (byte) 2, Constant.bangbangid, dir);
							if (dir.exists())
								dir.delete();
						} else{
							needUploadArray[io] = listForPhoto.get(io).substring("http://203.0.113.10:8180/".length());
						}
					}
				} else {
					fadan();
				}
			}
			break;
		// Cancels the edited order; the result arrives as MERCHANTCANCELORDER2.
		case R.id.btn_delete:
			MineAdapterAsync.merchantCancelOrder(Constant.MERCHANTCANCELORDER2, orderid);
			break;
		// Save for an edited order: the same upload loop with code UPLOADIMAGEFORANDROID7, whose
		// handler calls bianji. When every photo is already on the server, the slots are joined
		// here directly. For example, slots "p/a.jpg" and "p/b.jpg" give "p/a.jpg,p/b.jpg", and
		// bianji runs at once.
		case R.id.btn_order:
			photoUrl = "";
			needUpload =0;
			count = 0;
			if(check()){
				Utils.showProgressDialog(this, "正在加载..", true, 0);
				boolean isPicUpdate = false;
				if(listForPhoto!=null&&listForPhoto.size()>0) {
					needUploadArray = new String[listForPhoto.size()];
					for (int io = 0; io < listForPhoto.size(); io++) {
						if (listForPhoto.get(io).lastIndexOf("http://203.0.113.10:8180/") == -1) {
							++needUpload;
							isPicUpdate = true;
							File dir = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(listForPhoto.get(io), dir);
							CommonAdapterAsync.uploadFile(Constant.UPLOADIMAGEFORANDROID7, (byte) 2, (byte) 1, (byte) 2, Constant.bangbangid, dir);
							if (dir.exists())
								dir.delete();
						} else{
							needUploadArray[io] = listForPhoto.get(io).substring("http://203.0.113.10:8180/".length());
						}
					}
					if (!isPicUpdate) {
						for(int i1=0;i1<needUploadArray.length;i1++) {
							if(i1==0)
								photoUrl += needUploadArray[i1];
							else if (i1 != needUploadArray.length) {
								photoUrl += "," + needUploadArray[i1];
							}
						}
						bianji();

					}
				} else{
					bianji();
				}
			}

			break;
		case R.id.linAddBack:
			changeAddBack();
			break;
		case R.id.imgAddressBack:
			changeAddBack();
			break;
        // Plays the video full screen: a value containing "http" is used as is, and a relative
        // path gets the server host prepended.
        case R.id.imageRecord:
            statechange();
            Intent intents = new Intent();
            Bundle bs = new Bundle();
            if (videoUrl.lastIndexOf("http") != -1) {
                bs.putSerializable("videourl", videoUrl);
            } else {
                bs.putSerializable("videourl", "http://203.0.113.10:8180"+videoUrl);
            }
            intents.putExtras(bs);
            intents.setClass(DemandBillActivity.this, FullVideoActivity.class);
            startActivity(intents);
            break;
            // Utils.deletePhotoItem takes the 1-based slot number, and shwopic then redraws the
            // three slots from the shortened list.
            case R.id.txt_delete_img1://第一张图
                statechange();
                listForPhoto = Utils.deletePhotoItem(listForPhoto, 1);
                Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
                break;
            case R.id.txt_delete_img2://第二张图
                statechange();
                listForPhoto = Utils.deletePhotoItem(listForPhoto, 2);
                Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
                break;
            case R.id.txt_delete_img3:
                statechange();
                listForPhoto = Utils.deletePhotoItem(listForPhoto, 3);
                Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
                break;
            // Switches to the amount mode only if it is not already active: shows the field,
            // focuses it with the keyboard and deselects free.
            case R.id.txt_input_price:
                statechange();
                if (!txt_input_price.isSelected()) {
                    txt_input_price.setSelected(true);
                    txtPayMoney.setVisibility(View.VISIBLE);
                    txtPayMoney.setFocusable(true);
                    txtPayMoney.requestFocus();
                    showKeyboard();
                    txt_mian.setSelected(false);
                    img_price.setVisibility(View.VISIBLE);
                }
                break;
            // Free mode hides the amount field, and fadan and bianji then send price -1.
            case R.id.txt_mian:
                statechange();
                hideKeyboard();
                if (!txt_mian.isSelected()) {
                    txt_mian.setSelected(true);
                    txt_input_price.setSelected(false);
                    txtPayMoney.setVisibility(View.GONE);
                    img_price.setVisibility(View.GONE);
                }
                break;
            // Toggles chk_baoxian's own selected state.
            case R.id.chk_baoxian:
                statechange();
                if (chk_baoxian.isSelected()) {
                    chk_baoxian.setSelected(false);
                } else {
                    chk_baoxian.setSelected(true);
                }
                break;
            // Shows the protocol dialog centered over the view with id aa.
            case R.id.txt_xieyi:
                TipWebviewDialog tipWebviewDialog = new TipWebviewDialog(DemandBillActivity.this);
                tipWebviewDialog.setOutsideTouchable(false);
                tipWebviewDialog.setTouchable(true);
                tipWebviewDialog.setFocusable(true);
                tipWebviewDialog.showAtLocation((View) findViewById(R.id.aa), Gravity.CENTER, 0, 0);
                break;
            default:
			break;
		}
	}


	@Override
	public void onEvent(MsgBean msb) {
		// Converts the provider's repair service kinds into ServiceType objects, stores them in
		// Constant.sz for ServiceTypeActivity, and opens it with type -1.
		if(msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE2){//修理服务商品服务
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
			sz = new ArrayList<>();
			List<RepairProviderKind> lr =(List<RepairProviderKind>)msb.getData();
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
				Bundle b2 = new Bundle();
				b2.putInt("peopleState", peopleState);
				b2.putInt("page", page);
				b2.putLong("type", -1);
				i2.putExtras(b2);
				i2.setClass(this, ServiceTypeActivity.class);
				Bundle b = new Bundle();
				b.putString("tag",tag+"type");
				i2.putExtras(b);
				startActivity(i2);
			}
		} else if(msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE3){//家政服务商品服务
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
                sz = new ArrayList<>();
                List<HousekeepProviderKind> lr =(List<HousekeepProviderKind>)msb.getData();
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
                Bundle b2 = new Bundle();
				b2.putInt("peopleState", peopleState);
                b2.putInt("page", page);
                b2.putLong("type", -1);
                i2.putExtras(b2);
                i2.setClass(this, ServiceTypeActivity.class);
                Bundle b = new Bundle();
                b.putString("tag",tag+"type");
                i2.putExtras(b);
                startActivity(i2);
			}
		}else if (msb.getEventCode() == Constant.PUBLISHORDER){
			Utils.removeProgressDialog();
			order.setEnabled(true);
			if(msb.getData()!=null){
				PublishOrderBean pob = (PublishOrderBean)msb.getData();
				List<PublishOrder> list = pob.getDatalist();
				if(list.get(0)!=null){
					PublishOrder p = list.get(0);
					if(pob.getErrCode() == Constant.SUCCESS){
						Utils.showTextToast(this,"发布成功");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setLongitude(longitude);
						mb.setLatitude(latitude);
						mb.setState(page);
						mb.setServerordemand(2);
						mb.setId(p.getId());
						EventCache.page.post(mb);
						finish();

					}else if(pob.getErrCode() == 1){
						Utils.showTextToast(this, "订单审核中");

						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						EventCache.page.post(mb);
						finish();
					}
					else if(pob.getErrCode() == Constant.DATABASE_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(pob.getErrCode() == 20){
						Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
					}else if(pob.getErrCode() == Constant.OTHER_ERROR){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}else if(pob.getErrCode() == 33){
						Utils.showTextToast(this, "服务器繁忙，请稍后再试");
					}
				}
				else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}

			}
		}else if (msb.getEventCode() == Constant.SUBMITREPAIRORDER){//提交维修服务接单
			Utils.removeProgressDialog();
			order.setEnabled(true);
			if(msb.getData()!=null){
				RepairOrderBean rob = (RepairOrderBean)msb.getData();
				 if(rob.getErrCode() == Constant.SUCCESS){
					Utils.showTextToast(this, "发布成功");
					 com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					 mb.setMsg("close_activity");
					 EventCache.bus.post(mb);
					 Utils.openChat(this, targetid);
					finish();

				}else if(rob.getErrCode() == 1){
					Utils.showTextToast(this, "下单成功，等待审核");
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else if(rob.getErrCode() == 3){
					 Utils.showTextToast(this, "该服务商下班了，请选择其他服务商下单吧");
				 }
				else{
					 Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				 }
			}
		}else if (msb.getEventCode() == Constant.SUBMITHOUSEKEEPORDER){//家政服务接单
			Utils.removeProgressDialog();
			 order.setEnabled(true);
			 if(msb.getData()!=null){
				 HousekeepOrderBean rob = (HousekeepOrderBean)msb.getData();
				 if(rob.getErrCode() == Constant.SUCCESS){
					 Utils.showTextToast(this, "发布成功");
					 com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					 mb.setMsg("close_activity");
					 EventCache.bus.post(mb);
					 Utils.openChat(this, targetid);
					finish();
				}else if(rob.getErrCode() == 1){
					Utils.showTextToast(this, "下单成功，等待审核");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					mb.setLongitude(longitude);
					mb.setLatitude(latitude);
					mb.setState(page);
					mb.setServerordemand(2);
                    EventCache.page.post(mb);
					finish();
			 	}else if(rob.getErrCode() == 3){
					 Utils.showTextToast(this, "该服务商下班了，请选择其他服务商下单吧");
				 }
				else{
					 Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				 }
			 }
		}else if (msb.getEventCode() == Constant.PUBLISHTRANSPORTORDER){//发布点对点信息
			Utils.removeProgressDialog();
			order.setEnabled(true);
			if(msb.getData()!=null){
				PublishTransportOrderBean ptob = (PublishTransportOrderBean)msb.getData();
				List<PublishTransportOrder> list = ptob.getDatalist();
				if(list.get(0)!=null) {
					PublishTransportOrder p = list.get(0);
                    if(ptob.getErrCode()==Constant.SUCCESS){
                        Utils.showTextToast(this, "发布成功");
						if(position!=4){
							showTip(tag,false,p.getId());
                        } else{
							com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
							mb.setMsg(tag + "close");
							mb.setId(p.getId());
							EventCache.bus.post(mb);
                        }
                    } else if(ptob.getErrCode() ==1){
                        Utils.showTextToast(this, "订单审核中");
                        com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                        mb.setMsg("page");
                        mb.setPage(1);
                        EventCache.page.post(mb);
                        finish();
                    }
                    else if(ptob.getErrCode() == Constant.DATABASE_ERROR){
                        Utils.showTextToast(this, "服务器繁忙，请稍后再试");
                    }else if(ptob.getErrCode() == 20){
					Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
				}else if(ptob.getErrCode() == Constant.OTHER_ERROR){
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}else if(ptob.getErrCode() == 33){
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
				}
                else{
                    Utils.showTextToast(this, "服务器繁忙，请稍后再试");
                }
			}
		} else if(msb.getEventCode() == Constant.PUBLISHCARRENTALORDER){
            Utils.removeProgressDialog();
            order.setEnabled(true);
            if(msb.getData()!=null){
                PublishCarRentalOrderBean pcrob = (PublishCarRentalOrderBean)msb.getData();
                List<PublishCarRentalOrder> list = pcrob.getDatalist();
                if(list.get(0)!=null) {
                    PublishCarRentalOrder p = list.get(0);
                    if(pcrob.getErrCode()==Constant.SUCCESS){
                        Utils.showTextToast(this,"发布成功");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setId(p.getId());
						mb.setPage(1);
						mb.setLongitude(longitude);
						mb.setLatitude(latitude);
						mb.setState(page);
						mb.setServerordemand(2);
						EventCache.page.post(mb);
						finish();
                    }else if(pcrob.getErrCode() ==1){
                        Utils.showTextToast(this, "订单审核中");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						EventCache.page.post(mb);
						finish();
                    }
                    else if(pcrob.getErrCode() == Constant.DATABASE_ERROR){
                        Utils.showTextToast(this, "服务器繁忙，请稍后再试");
                    }else if(pcrob.getErrCode() == 20){
                        Utils.showTextToast(this, "已发布过此类型服务，不可重复发布");
                    }else if(pcrob.getErrCode() == Constant.OTHER_ERROR){
                        Utils.showTextToast(this, "服务器繁忙，请稍后再试");
                    }else if(pcrob.getErrCode() == 33){
                        Utils.showTextToast(this, "服务器繁忙，请稍后再试");
                    }
                } else{
                    Utils.showTextToast(this, "服务器繁忙，请稍后再试");
                }
            }
        }
        else if (msb.getEventCode() == Constant.SUBMITTRANSPORTERORDER){//提交货运私人运输
			Utils.removeProgressDialog();
            order.setEnabled(true);
			if(msb.getData()!=null){
				SubmitTransporterOrderBean rob = (SubmitTransporterOrderBean)msb.getData();
				if(rob.getErrCode() == Constant.SUCCESS){
					Utils.showTextToast(this,"发布成功");

					if(position!=4){
						showTip(tag, true, 0);
					}else{
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg(tag+"close2");
						EventCache.bus.post(mb);
					}
				}else if(rob.getErrCode() == 1){
                    Utils.showTextToast(this, "下单成功，等待审核");
					if(position!=4) {
						showTip(tag, true, 0);
					}else{
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg(tag+"close2");
						EventCache.bus.post(mb);
					}
				}else if(rob.getErrCode() == 3){
					Utils.showTextToast(this, "该服务商下班了，请选择其他服务商下单吧");
				}
				else{
					Utils.showTextToast(this, "服务器繁忙，请稍后再试");
				}
			}
		}
		else if (msb.getEventCode() == Constant.SUBMITTRANSPORTERORDER2){//提交货运同城运输订单提交
                order.setEnabled(true);
				Utils.removeProgressDialog();
                if(msb.getData()==null)
                    return;
                SubmitTransporterOrderBean rob = (SubmitTransporterOrderBean)msb.getData();
                if(rob.getErrCode() == Constant.SUCCESS){
                    Utils.showTextToast(this, "发布成功");
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("close_activity");
                    EventCache.bus.post(mb);
                    Utils.openChat(this, targetid);
                    finish();

                }else if(rob.getErrCode() == 1){
                    Utils.showTextToast(this, "下单成功，等待审核");
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("close_activity");
                    EventCache.bus.post(mb);
                    Utils.openChat(this, targetid);
                }else if(rob.getErrCode() == 3){
                    Utils.showTextToast(this, "该服务商下班了，请选择其他服务商下单吧");
                }
                else{
                    Utils.showTextToast(this, "服务器繁忙，请稍后再试");
                }
		}
		else if(msb.getEventCode() == 59){
			count++;
			if(msb.getData()!=null){
				String url = msb.getData().toString();
				for(int i=0;i<needUploadArray.length;i++){
					if(TextUtils.isEmpty(needUploadArray[i])){
						needUploadArray[i] = url;
						break;
					}
				}
			}
			else {
				Utils.removeProgressDialog();
				return;
			}
			if(count==needUpload){
				Utils.removeProgressDialog();
				for(int i=0;i<needUploadArray.length;i++) {
					if(i==0){
						photoUrl += needUploadArray[i];
					}else if (i != needUploadArray.length) {
						photoUrl += "," + needUploadArray[i];
					}
				}

				Utils.showProgressDialog(this, "正在加载..", true, 0);
				fadan();
			}
		} else if(msb.getEventCode() == 91){
			Utils.removeProgressDialog();
			if(msb.getData()!=null){
				voiceurl = msb.getData().toString();
				voicePlayClickListener = new VoicePlayClickListener(voiceurl, voicelength, this, progress_one, progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time);
				relativeLayout2.setOnClickListener(voicePlayClickListener);
				voice = 1;
				rel_voice_play.setVisibility(View.VISIBLE);
				edtDescrition.setVisibility(View.GONE);
				text_voice_time.setText(voicelength+"''");
				img_voice.setBackgroundResource(R.drawable.edt_delete);
			}
		} else if(msb.getEventCode() == Constant.ORDERTOEDITING2){
			if (msb.getData() != null) {
				finish();
			}
		} else if(msb.getEventCode() == Constant.orderToEditingTypeToEdit){
			finish();
		} else if(msb.getEventCode() == Constant.UPLOADIMAGEFORANDROID7){
			count++;
			if(msb.getData()!=null){
				String url = msb.getData().toString();
				for(int i=0;i<needUploadArray.length;i++){
					if(TextUtils.isEmpty(needUploadArray[i])){
						needUploadArray[i] = url;
						break;
					}
				}
			}
			else {
				Utils.removeProgressDialog();
				return;
			}
			if(count==needUpload){
				Utils.removeProgressDialog();
				for(int i=0;i<needUploadArray.length;i++) {
					if(i==0){
						photoUrl += needUploadArray[i];
					}else if (i != needUploadArray.length) {
						photoUrl += "," + needUploadArray[i];
					}
				}
				bianji();
			}
		}else if(msb.getEventCode() == Constant.MERCHANTCANCELORDER2){//商家取消自己发布的  接口接口
			boolean bool = false;
			if(msb.getData()!=null){
				MerchantCancelOrderBean merchantCancelOrderBean = (MerchantCancelOrderBean)msb.getData();
				if(merchantCancelOrderBean.getErrCode()==Constant.SUCCESS){
					bool = true;
				}
				if(bool){
					Utils.showTextToast(this,"删除成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else{
					Utils.showTextToast(this, "删除失败");
				}
			}
		}else if(msb.getEventCode() == Constant.EDITORDERINFO) {
			if(msb.getData()!=null){
				EditOrderInfoBean editOrderInfoBean = (EditOrderInfoBean)msb.getData();
				int code = editOrderInfoBean.getErrCode();
				if(code == 0){
					Utils.showTextToast(this, "修改成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else if(code == 1){
					Utils.showTextToast(this, "订单审核中");
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}

		}else if(msb.getEventCode() == Constant.EDITTRANSPORTORDERINFO) {//点对点的修改
			if(msb.getData()!=null){
				EditTransportOrderInfoBean editTransportOrderInfoBean = (EditTransportOrderInfoBean)msb.getData();
				int code = editTransportOrderInfoBean.getErrCode();
				if(code == 0){
					Utils.showTextToast(this, "修改成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else if(code == 1){
					Utils.showTextToast(this, "订单审核中");
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}else if(msb.getEventCode() == Constant.EDITCARRENTALORDERINFO) {
			if(msb.getData()!=null){
				EditCarRentalOrderInfoBean editCarRentalOrderInfoBean = (EditCarRentalOrderInfoBean)msb.getData();
				int code = editCarRentalOrderInfoBean.getErrCode();
				if(code == 0){
					Utils.showTextToast(this, "修改成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else if(code == 1){
					Utils.showTextToast(this, "订单审核中");
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					finish();
				}else{
					Utils.showTextToast(this, "修改失败");
				}
			}
		}
	}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.toggleButtonPayOnline:
                if(isChecked){
                    pay_state = 1;
                    txt_mian.setVisibility(View.GONE);
                    txt_mian.setSelected(false);
                    txt_input_price.setSelected(true);
                    txtPayMoney.setVisibility(View.VISIBLE);
                    img_price.setVisibility(View.VISIBLE);
                    view_line2.setVisibility(View.VISIBLE);
					if(page==1||page==2||(page==3&&(position==3||position==4))){
						lin_online.setVisibility(View.GONE);
					}
                    txtPayMoney.setHint("输入金额（不能为零）");
                } else{
                    pay_state = 0;
                    lin_online.setVisibility(View.GONE);
                    view_line2.setVisibility(View.GONE);
                    txtPayMoney.setVisibility(View.VISIBLE);
                    img_price.setVisibility(View.VISIBLE);
                    txt_mian.setVisibility(View.VISIBLE);
                    txtPayMoney.setHint("输入金额");
                }
                break;
        }
    }

    /**
     * Slides lin_online down from one height above its place over one second and makes it and the
     * divider visible when the slide ends.
     */
    private void move() {
        lin_online.clearAnimation();
        float fromy = -lin_online.getHeight();
        float toy = 0;
        toy += rel_price.getHeight();
        TranslateAnimation animation = new TranslateAnimation(0f, 0, fromy, 0f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				view_line2.setVisibility(View.VISIBLE);
				lin_online.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
        lin_online.startAnimation(animation);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == android.view.KeyEvent.KEYCODE_BACK)
			finishUs();
		return false;
	}
	/**
	 * Asks before discarding. The button labelled "取消" only dismisses, and "确定" confirms. In edit
	 * mode confirming sends orderToEditing and waits for ORDERTOEDITING2 to close the screen;
	 * otherwise it closes at once.
	 */
	private void finishUs() {
		hideKeyboard();
			AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			builder3.setMessage("退出后，已填写的内容将不保存。");
			builder3.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			});
			builder3.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(edit) {
						MineAdapterAsync.orderToEditing(Constant.ORDERTOEDITING2, orderid, (byte) 1);
					} else{
						finish();
					}
				}
			});
			builder3.show();
	}
    @Override
    public void onEvent(com.alsanex.bang.tools.MsgBean event) {
        if(event.getMsg().equals("voice")){
            edtDescrition.append(event.getValue());
        }
		else if(event.getMsg().equals(tag+"mapok")){
			if(event.getValue()!=null){
				ediAddress.setText(event.getValue());
				if(Constant.map_state==1) {
					longitude = event.getLongitude();
					latitude = event.getLatitude();
				} else{
					googlelongitude = event.getLongitude();
					googlelatitude = event.getLatitude();
				}
				if(page!=3){
					cityid=event.getDes();
				}else{
					if(position!=3){
						if(!cityid.equals(event.getDes())){
							cityid=event.getDes();
							if(position==1){
								if(cityid.equals(delivery_city)){
									ediAddressBack.setText("");
									delivery_city="";
									latitude2=0;
									longitude2=0;
								}
							}else{
								ediAddressBack.setText("");
								latitude2=0;
								longitude2=0;
							}
						}
					} else{
						cityid=event.getDes();
					}
				}
			}
		}else if(event.getMsg().equals(tag+"photo")){
            for(int i=0;i<Constant.mSelectedImage.size();i++){
					if(listForPhoto.size() == 3)
						listForPhoto.set(i, Constant.mSelectedImage.get(i));
					else listForPhoto.add(Constant.mSelectedImage.get(i));
            }
            Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
        }else if(event.getMsg().equals(tag+"video")){
            lin_video.setVisibility(View.VISIBLE);
            videoUrl = event.getValue();
            videoDes = event.getDes();
            videoTime = event.getTime();
            videoSize = event.getSize();
            localurl = event.getLocalurl();
            imageRecord.setImageBitmap(Utils.getVideoThumbnail(localurl,1080, 200, 1));
        }else if(event.getMsg().equals(tag+"mapok2")){
            if(event.getValue()!=null){
				delivery_city=event.getDes();
				ediAddressBack.setText(event.getValue());
				if(Constant.map_state==1) {
					longitude2 = event.getLongitude();
					latitude2 = event.getLatitude();
				} else{
					googlelongitude2 = event.getLongitude();
					googlelatitude2 = event.getLatitude();
				}
			}
    }else if(event.getMsg().equals("txt_changetime_qu")||event.getMsg().equals("txt_changetime_back")){

        }else if(event.getMsg().equals("sendtime")){

		}
		else if(event.getMsg().equals(tag+"close2")){
			com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
			mb.setMsg("close_activity");
			EventCache.bus.post(mb);
			Utils.openChat(this, targetid);
			finish();
		}else if(event.getMsg().equals(tag+"close")){
			com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
			mb.setMsg("page");
			mb.setPage(1);
			mb.setLongitude(longitude);
			mb.setId(event.getId());
			mb.setLatitude(latitude);
			mb.setState(page);
			mb.setServerordemand(2);
			EventCache.page.post(mb);
			finish();
		}else if(event.getMsg().equals(tag+"voice_over")){
			voicelength = event.getPage();
		}
    }
    /**
     * Shows the TipDialog centered over the view with id aa; bool and id are passed through to the
     * dialog.
     */
    private void showTip(String tag,boolean bool,long id){

		td = new TipDialog(this,tag,bool,id);
		td.setOutsideTouchable(false);
		td.setTouchable(true);
		td.setFocusable(true);
		//将PopupWindow显示在指定位置
		td.showAtLocation((View) findViewById(R.id.aa), Gravity.CENTER, 0, 0);
	}
// 添加选择图片的事件
    private void addComeChangePhhoto(List<ImageView> l){
        for(ImageView i:l){
            i.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent im = new Intent();
                    Bundle bi = new Bundle();
                    if(listForPhoto!=null)
                        bi.putInt("photonum", listForPhoto.size());
                    im.setClass(DemandBillActivity.this, ChangePhotoActivity.class);
                    bi.putString("tag", tag);
                    bi.putByte("purpose", (byte) 2);
                    bi.putString("bangbangid", Constant.bangbangid);
                    im.putExtras(bi);
                    startActivity(im);
                }
            });
        }
    }
	/**
	 * Sends a new order. It re-runs check, disables the order button until the answer event, and
	 * maps the toggle to payonline (checked 0, unchecked 1). A voice note blanks the text
	 * description. Free mode sends price -1; otherwise the amount is parsed. Page 3 positions 0,
	 * 1, 2 and 5 stop with a toast when the delivery address is empty.
	 */
	private void fadan() {
		if(check()) {
			order.setEnabled(false);
			String title = edtTitle.getText().toString();
			String des = edtDescrition.getText().toString();
			String phone = ediPhone.getText().toString();
			String ediback,address;
            ediback = ediAddressBack.getText().toString();
			Byte state;
			Byte payonline;
			double money = 0;
			if (toggleButtonPayOnline.isChecked())
				payonline = 0;
			else payonline = 1;
			state = 0;
			address = ediAddress.getText().toString();
			if(TextUtils.isEmpty(voiceurl)){
				voicelength=0;
				voiceurl="";
			}else{
				des = "";
			}
			if (pay_state == 0) {
			} else if (pay_state == 1) {
				if (txtPayMoney.getText() != null) {
					if (!txtPayMoney.getText().equals("") && txtPayMoney.getText().length() >= 1){
						double money1 = Double.valueOf(txtPayMoney.getText().toString());
						if (money1 > 0)
							money = money1;
					}
				}
			} else if (pay_state == 2) {

			} else if (pay_state == 3) {

			}
			double price = 0;
			if (txt_mian.isSelected())
				price = -1;
			else {
				price = Double.valueOf(txtPayMoney.getText().toString());
			}
            if (page == 3 && (position == 0 || position == 1 || position == 2 || position == 5) && TextUtils.isEmpty(ediback)) {
				order.setEnabled(true);
				Utils.removeProgressDialog();
				Utils.showTextToast(this, "请输入收货地址");
			} else {
				// A null fuwu means publish: page 3 positions 0, 1, 2, 4 and 5 go to
				// publishTransportOrder, other page-3 positions to publishCarRentalOrder, and
				// other pages to publishOrder. A set fuwu means submitting to a provider by page,
				// and page 3 outside those positions uses SUBMITTRANSPORTERORDER2.
				if (fuwu == null) {
					if (page == 3) {
						if(position == 0 || position == 1 || position == 2 || position == 4 || position == 5){
							//发布运输客户信息tag
							ServiceAdapterAsync.publishTransportOrder(Constant.PUBLISHTRANSPORTORDER, Constant.userid, title, des, (byte)serviceid1, state, price, payonline, null, phone,cityid , address, latitude, longitude, googlelatitude, googlelongitude, null, ediback, latitude2, longitude2, googlelatitude2, googlelongitude2, null,null, null,null,null, videoUrl == null ? "" : videoUrl, videoDes == null ? "" : videoDes,
									videoSize == null ? "" : videoSize, videoTime == null ? "" : videoTime, photoUrl == null ? "" : photoUrl, null,delivery_city,voiceurl,voicelength);
						}else{
							//货运租车发布
							ServiceAdapterAsync.publishCarRentalOrder(Constant.PUBLISHCARRENTALORDER,Constant.userid,title,des,null,state,price,payonline,null,phone,cityid,address,latitude,longitude,googlelatitude,googlelongitude,null,null,ediback,latitude2,longitude2,googlelatitude2,googlelongitude2,videoUrl==null?"":videoUrl,videoDes==null?"":videoDes,videoSize==null?"":videoSize,videoTime==null?"":videoTime,photoUrl==null?"":photoUrl,null,null,voiceurl,voicelength);

						}
					} else {
							ServiceAdapterAsync.publishOrder(Constant.PUBLISHORDER, Constant.userid, title, des, serviceid1, state,
									price, payonline, null, phone, cityid, address, latitude, longitude, googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, photoUrl == null ? "" : photoUrl,videoDes == null ? "" : videoDes,videoSize== null ? "": videoSize,videoTime == null ? "" : videoTime, null,voiceurl,voicelength);
					}
				} else {
					if (page == 1) {
						ServiceAdapterAsync.submitRepairOrder(Constant.SUBMITREPAIRORDER, Constant.userid, fuwuid, title, des, serviceid1, state, payonline,
								price, null, phone, address, longitude, latitude, googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, videoDes == null ? "" : videoDes, videoTime == null ? "" : videoTime, videoSize == null ? "" : videoSize,photoUrl == null ? "" : photoUrl,
								cityid,null,voiceurl,voicelength);
					} else if (page == 2){
						ServiceAdapterAsync.submitHousekeepOrder(Constant.SUBMITHOUSEKEEPORDER, Constant.userid, fuwuid, title, des, serviceid1, state, payonline,
								price, null, phone, address, longitude, latitude, googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, videoDes == null ? "" : videoDes, videoTime == null ? "" : videoTime, videoSize == null ? "" : videoSize,photoUrl == null ? "" : photoUrl,
								cityid,null,voiceurl,voicelength);
					}else if(page == 3){
						if(position == 0 || position == 1 || position == 2 || position == 4 || position == 5){
							//货运私人发布
							ServiceAdapterAsync.submitTransporterOrder(Constant.SUBMITTRANSPORTERORDER, Constant.userid, fuwuid, title, des, (byte)serviceid1, state, payonline,
									price, null, phone, address, longitude, latitude, googlelongitude, googlelatitude, videoUrl == null ? "" : videoUrl, videoDes == null ? "" : videoDes, videoTime == null ? "" : videoTime, videoSize == null ? "" : videoSize,photoUrl == null ? "" : photoUrl,
									cityid,null,ediback, latitude2, longitude2, googlelatitude2, googlelongitude2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, delivery_city,voiceurl,voicelength);
						}else{
							//货运同城
							ServiceAdapterAsync.submitTransporterOrder(Constant.SUBMITTRANSPORTERORDER2, Constant.userid, fuwuid, title, des, (byte)serviceid1, state, payonline,
									price, null, phone, address, longitude, latitude, googlelongitude, googlelatitude, videoUrl == null ? "" : videoUrl, videoDes == null ? "" : videoDes, videoTime == null ? "" : videoTime, videoSize == null ? "" : videoSize,photoUrl == null ? "" : photoUrl,
									cityid,null,null,null,null,null,null,null,null,null,null,null,null,null,ediback, longitude2, latitude2, googlelatitude2, googlelongitude2, null, null, null, delivery_city,voiceurl,voicelength);
						}
					}
				}
			}
		}
	}

    /**
     * Forces the soft keyboard open for the amount field after the amount mode gives it focus.
     */
    private void showKeyboard(){
        InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(txtPayMoney, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard only when the window is not already in the hidden input state and some
     * view holds focus.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Player for the voice note, created by initForBianji or event 91; onPause stops it.
     */
    private VoicePlayClickListener voicePlayClickListener;
    /**
     * Slides progress_one from one progress_two width to the left back to its place over five
     * seconds. While it runs, runnable_pic cycles the icon every 800 ms, and the end stops the
     * cycle and shows the final frame.
     */
    private void animation() {
        relativeLayout2.clearAnimation();
        Animation animation;
        //从当前显示的位置
        float fromx = -progress_two.getWidth();
        float fromy = 0;

        //移动到指定的位置
        float toy = 0;
        float tox = 0;

        animation = new TranslateAnimation(
                fromx, tox, fromy, toy);

        animation.setDuration(5000);
        animation.setFillAfter(true);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                picstate = 1;
                handler.postDelayed(runnable_pic,800);
                relativeLayout3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.removeCallbacks(runnable_pic);
                relativeLayout3.setVisibility(View.GONE);
                img_voice_state.setBackgroundResource(R.drawable.img_voice_play3);
            }
        });
        progress_one.startAnimation(animation);
    }

    /**
     * Saves an edited order. It re-runs check, strips the server host prefix from the voice, photo
     * and video values so only relative paths are sent, and then calls the edit request that
     * matches page and position, with state byte 0.
     */
    private void bianji() {
        if(check()) {
            String title2 = edtTitle.getText().toString();
            String des2 = edtDescrition.getText().toString();
            String phone2 = ediPhone.getText().toString();
			if(TextUtils.isEmpty(voiceurl)){
				voicelength=0;
				voiceurl="";
			}
            else {
                des2 = "";
                int index = voiceurl.lastIndexOf("http://203.0.113.10:8180/");
                if (index != -1) {
                    voiceurl = voiceurl.substring("http://203.0.113.10:8180/".length());
                }
            }
            //设置支付方式、金额
            double money2 = 0;
            Byte payonline2;
            // A hidden toggle, as in car rental, always sends payonline 1.
            if (toggleButtonPayOnline.getVisibility() == View.VISIBLE) {
                if (toggleButtonPayOnline.isChecked())
                    payonline2 = 0;
                else payonline2 = 1;
            } else {
                payonline2 = 1;
            }
            String address2 = ediAddress.getText().toString();
            if (pay_state == 0) {
            } else if (pay_state == 1) {
                if (txtPayMoney.getText() != null) {
                    if (!txtPayMoney.getText().equals("") && txtPayMoney.getText().length() >= 1){
                        double money1 = Double.valueOf(txtPayMoney.getText().toString());
                        if (money1 > 0)
                            money2 = money1;
                    }

                }
            } else if (pay_state == 2) {

            } else if (pay_state == 3) {

            }
            double price2 = 0;
            if (txt_mian.isSelected())
                price2 = -1;
            else {
                price2 = Double.valueOf(txtPayMoney.getText().toString());
            }
            // Rebuilds photoUrl item by item, removing the host prefix where present. For example,
            // a prefixed "p/a.jpg" followed by "p/b.jpg" becomes "p/a.jpg,p/b.jpg".
            String aa[] = photoUrl.split(",");
            photoUrl = "";
            for (int is2 = 0; is2 < aa.length; is2++) {
                if (photoUrl.equals("")){
                    int index =aa[is2].lastIndexOf("http://203.0.113.10:8180/");
                    if(index != -1){
                        photoUrl = photoUrl + aa[is2].substring("http://203.0.113.10:8180/".length());
                    }
                    else{
                        photoUrl = photoUrl + aa[is2];
                    }
                }
                else {
                    int index =aa[is2].lastIndexOf("http://203.0.113.10:8180/");
                    if(index != -1){
                        photoUrl = photoUrl + "," + aa[is2].substring("http://203.0.113.10:8180/".length());
                    }else {
                        photoUrl = photoUrl + "," + aa[is2];
                    }
                }
            }
            if(videoUrl != null && videoUrl.lastIndexOf("http://203.0.113.10:8180/")!=-1){
                videoUrl = videoUrl.substring("http://203.0.113.10:8180/".length());
            }
			String ediback = ediAddressBack.getText().toString();
			// Same delivery address requirement as fadan, for page 3 positions 0, 1, 2 and 5.
			if (page == 3 && (position == 0 || position == 1 || position == 2 || position == 5) && TextUtils.isEmpty(ediback)) {
				order.setEnabled(true);
				Utils.removeProgressDialog();
				Utils.showTextToast(this, "请输入收货地址");
			} else {
                if (page == 3) {
                    if (position == 0 || position == 1 || position == 2 || position == 4 || position == 5) {
                        MineAdapterAsync.editTransportOrderInfo(Constant.EDITTRANSPORTORDERINFO, orderid, title2, des2, (byte) 0, price2, payonline2, null, phone2, cityid, address2, latitude, longitude, googlelatitude, googlelongitude, null, ediback,
                                latitude2, longitude2, googlelatitude2, googlelongitude2, null, null, null, null, null, videoUrl==null?"":videoUrl, videoDes == null ? "" : videoDes,
                                videoSize== null ? "" : videoSize, videoTime== null ? "" : videoTime, photoUrl== null ? "" : photoUrl, (byte)serviceid1,null,delivery_city,voiceurl,voicelength);
                    } else{
                        MineAdapterAsync.editCarRentalOrderInfo(Constant.EDITCARRENTALORDERINFO,orderid,title2,des2,null,(byte) 0,price2,payonline2,null,phone2,cityid,address2,latitude,longitude,googlelatitude,googlelongitude,null,null,ediback,latitude2,longitude2,googlelatitude2,googlelongitude2,videoUrl==null?"":videoUrl,videoDes==null?"":videoDes,videoSize==null?"":videoSize,videoTime==null?"":videoTime,photoUrl==null?"":photoUrl,null,null,voiceurl,voicelength);
                    }
                } else{
                    MineAdapterAsync.editOrderInfo(Constant.EDITORDERINFO, orderid, des2, serviceid1, (byte) 0, payonline2, price2, address2,videoUrl==null?"":videoUrl,photoUrl==null?"":photoUrl,videoDes==null?"":videoDes,videoTime==null?"":videoTime,videoSize==null?"":videoSize,null,phone2,title2,latitude,longitude,googlelatitude,googlelongitude,cityid,null,voiceurl,voicelength);
                }

			}
        }
    }

    // 全价价格
    private void selectPrice() {
        // Amount mode: selects the price option, deselects free and shows the amount field with
        // its icon.
        txt_input_price.setSelected(true);
        txt_mian.setSelected(false);
        txtPayMoney.setVisibility(View.VISIBLE);
        img_price.setVisibility(View.VISIBLE);
    }
    // 免费价格
    private void selectMian() {
        // Free mode: fadan and bianji send price -1 while txt_mian is selected.
        txt_mian.setSelected(true);
        txt_input_price.setSelected(false);
        txtPayMoney.setVisibility(View.GONE);
        img_price.setVisibility(View.GONE);
    }

    // 线上支付
    private void xianshang() {
        // Online payment: pay_state 1, the free option hidden and the amount mode forced. Pages 1
        // and 2 and page-3 positions 3 and 4 keep the online row hidden.
        pay_state = 1;
        txt_mian.setVisibility(View.GONE);
        txt_input_price.setSelected(true);
        txtPayMoney.setVisibility(View.VISIBLE);
        img_price.setVisibility(View.VISIBLE);
        view_line2.setVisibility(View.VISIBLE);
		if(page==1||page==2||(page==3&&(position==3||position==4))){
			lin_online.setVisibility(View.GONE);
		}
        txtPayMoney.setHint("输入金额（不能为零）");
    }

    @Override
    protected void onPause() {
        // Stops voice playback when the screen leaves the foreground; any exception from the
        // player is only printed.
        super.onPause();
        try {
			if (voicePlayClickListener != null)
				voicePlayClickListener.stopPlayVoice();
        } catch (Exception e) {
            e.printStackTrace();
            Log.getStackTraceString(e);
        }
    }
    private Handler handler = new Handler();

    /**
     * Advances the voice icon frame 1 to 2 to 3 to 1 and reposts itself every 800 ms until
     * animation's end handler removes it.
     */
    Runnable runnable_pic = new Runnable() {
        @Override
        public void run() {
            switch (picstate){
                case 1:
                    picstate=2;
                    img_voice_state.setBackgroundResource(R.drawable.img_voice_play2);
                    break;
                case 2:
                    picstate=3;
                    img_voice_state.setBackgroundResource(R.drawable.img_voice_play3);
                    break;
                case 3:
                    picstate=1;
                    img_voice_state.setBackgroundResource(R.drawable.img_voice_play1);
                    break;
            }
            handler.postDelayed(this,800);
        }
    };
    private void statechange(){
    }
    /**
     * Opens the Baidu picker with the tag, plus the current coordinates only when both are
     * positive, or the Google picker with no extras; the pick comes back as tag+"mapok".
     */
    private void changeAdd(){
    	statechange();
		Intent i = new Intent();
		if(Constant.map_state==1) {
			Bundle bm = new Bundle();
			bm.putString("tag", tag);
			if (longitude > 0 && latitude > 0) {
				bm.putDouble("longitude", longitude);
				bm.putDouble("latitude", latitude);
			}
			i.setClass(this, MapChangeActivity.class);
			i.putExtras(bm);
		}else {
			i.setClass(this, GoogleMapChangeActivity.class);
		}
		startActivity(i);
    }
    /**
     * Opens the delivery picker. Baidu gets the tag and the positive delivery coordinates; both
     * pickers get position and cityid, and the pick comes back as tag+"mapok2".
     */
    private void changeAddBack(){
    	statechange();
        Intent intent = new Intent();
		Bundle bm = new Bundle();
        if(Constant.map_state==1) {
			intent.setClass(this, MapChangeActivity.class);
			bm.putString("tag", tag);
            if (longitude2 > 0&&latitude2>0){
                bm.putDouble("longitude", longitude2);
                bm.putDouble("latitude", latitude2);
            }
		}else{
			intent.setClass(this, GoogleMapChangeActivity.class);
		}
		bm.putInt("position",position);
		bm.putString("city",cityid);
        intent.putExtras(bm);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // Stops the location client if one was started, so fixes do not keep arriving after the
        // screen is gone.
        hideKeyboard();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
