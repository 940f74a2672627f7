/*
 * Fragment form that creates, edits or deletes one provider listing of one of three kinds, chosen
 * by page (1, 2 or 3); each kind has its own ServiceAdapterAsync calls. onCreateView asks the
 * server whether the user already has a listing of that kind. The reply arrives in
 * onEvent(MsgBean), which either resets to a blank form and starts Baidu location, or loads the
 * listing, fills the form through setUIbianji and then fetches its service types. Picker screens
 * are started with tag in their extras, and their results come back through onEvent(tools.MsgBean)
 * as message strings built from the same tag plus a suffix. Submitting first uploads local photos
 * one request each and counts the replies, then calls fadan to publish or bianji to edit, while
 * bianjistate decides which of the order, btn_order and btn_delete buttons is visible.
 */
package com.alsanex.bang.activity.fragment.bill;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.custom.RecordingDialog;
import com.alsanex.bang.activity.demand.MineFragmentActivity;
import com.alsanex.bang.activity.demand.ServiceTypeActivity;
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
import com.alsanex.bang.reqadapter.service.bean.DeleteHousekeepServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteRepiarServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteTransportServiceBean;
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
import com.alsanex.bang.user.UserLoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * OnTouchListener and OnCheckedChangeListener are implemented with empty bodies; only onClick does
 * work, and this single instance is the click listener for most controls wired in setLinstener.
 */
public class BillWantJobFragment extends BaseFragment implements
		View.OnClickListener, View.OnTouchListener,
		CompoundButton.OnCheckedChangeListener {

	private View rootView;
	/**
	 * Context of the inflated view, set in init and used for every toast and progress dialog this
	 * fragment shows.
	 */
	private Context c;

	/**
	 * listIl, listIm and img_add_list are parallel lists for the three photo slots (frame, preview
	 * image, add button) and are always handed together with listForPhoto to Utils.shwopic.
	 */
	private List<FrameLayout> listIl;
	private List<ImageView> listIm;
	private ImageView img1, img2, img3;
	private FrameLayout frm_img1, frm_img2, frm_img3;
	private LinearLayout lin_pic;
	private EditText edtTitle, edtDescrition, txtPayMoney, edtLianxi, ediPhone,
			ediAddress, schoolNos;
	private ImageView imgAddress, imageRecord;
	private RelativeLayout imgPhoto, imgMp4;
	private Button order, btn_order, btn_delete;
	/**
	 * photoUrl is a comma-joined photo list: while loading it holds the listing's stored string,
	 * and on submit it is cleared and rebuilt from needUploadArray; localurl is the device path of
	 * a picked video, used only to draw its thumbnail.
	 */
	private String photoUrl, localurl, videoUrl, videoDes, videoSize,
			videoTime, voiceurl;
	/**
	 * Number of upload replies received in the current submit; compared with needUpload after
	 * every reply, and both are reset to 0 by the order and btn_order clicks.
	 */
	private int count;
	private int needUpload;
	/**
	 * One slot per entry of listForPhoto: server photos get their "upload/" suffix before any
	 * upload starts, and local photos get filled by upload replies in the order those replies
	 * arrive.
	 */
	private String[] needUploadArray;

	/**
	 * Baidu coordinates (bd09ll, as requested in initLocation and read from the
	 * merchant_baidulon/lat fields); written by the location listener, a loaded listing, or the
	 * Baidu map picker.
	 */
	private double longitude;
	private double latitude;
	/**
	 * Written only when a map result arrives while Constant.map_state is not 1; sent alongside the
	 * Baidu pair in every publish and edit call.
	 */
	private double googlelongitude;
	private double googlelatitude;
	/**
	 * Service type list of the current page, picked at the end of onCreateView and searched when a
	 * type selection event arrives.
	 */
	private List<ServiceType> sz;

	/**
	 * Id of the loaded listing, taken in setUIbianji; it keys the service type request and all
	 * three edit calls.
	 */
	private long fuwuid;

	/**
	 * The four fields checkEmpty validates through Utils.check: title, contact name, phone and
	 * address.
	 */
	private TextView[] tv;

	private LinearLayout txt_delete_img1, txt_delete_img2, txt_delete_img3,
			txt_delete_video, head_lin, linAdd;

	private LinearLayout lin_video;
	private LinearLayout lin_type;
	private ImageView img_type1, img_type2, img_type3;

	private TextView txt_fit_title1, txt_fit_title2, txt_fit_title3;

	private LinearLayout rel_type;
	private LinearLayout lin_type1, lin_type2, lin_type3;
	private TextView txt_type;
	private ImageView img_must_input1, img_must_input2, img_must_input3,
			img_must_input4, img_must_input5, img_must_input6;
	private ImageView img_price;
	private ImageView txt_input_price, txt_mian;
	private RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3,
			rel_voice_play;
	private ImageView progress_one, progress_two, img_voice, img_voice_state;
	private TextView text_voice_time, txtPayMoneyFree, txtPayMoneyMian;
	private MediaPlayer player;

	private LinearLayout lin_online;

	private FindRepiarInfo fri;
	private FindHouseKeepInfo fhki;
	private FindTransport ft;

	private LayoutInflater inflater;

	/**
	 * Ids of the chosen service types in selection order; the first three fill the type slots and
	 * serviceid1..3. While it is null, the type picker is opened without a "longA" array.
	 */
	private List<Long> listL;
	private int bianjistate;
	private int page;// 1维修2家政3货运
	private int peopleState;

	/**
	 * Photos shown in the three slots, each either a device path or a server path; an entry counts
	 * as already uploaded when it contains "upload/".
	 */
	private List<String> listForPhoto;

	/**
	 * City sent with publish and edit; set by a location fix, a loaded listing or a tag+"cityid"
	 * event, whichever comes last.
	 */
	private String cityid;
	private List<ImageView> img_add_list;
	private ImageView img_add1;
	private ImageView img_add2;
	private ImageView img_add3;

	private List<ServiceType> sts;
	private List<ServiceType> st;

	/**
	 * Ids of the first three chosen types, 0 meaning empty; checkType refuses to submit while
	 * serviceid1 is 0.
	 */
	private long serviceid1, serviceid2, serviceid3;
	private long type;

	private SurfaceView surface;
	private SurfaceHolder surfaceHolder;

	private int requestCode;

	/**
	 * voice is 0 when the description is empty and nothing is recorded, so img_voice opens the
	 * recorder; it is 1 when text or a recording is present, so img_voice clears them. voicelength
	 * is shown with a '' suffix and sent with publish and edit.
	 */
	private int voice = 0, voicelength;

	/**
	 * A new client is created on each initLocation call; it is stopped in onDestroy, or by the
	 * listener once a fix with an address arrives.
	 */
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	GeoCoder mSearch = null;

	private String tag = "FragmentFitBill";// 标签，用于过滤eventbus接收的消息

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads page and peopleState from the arguments, inflates and wires the view only on the first
	 * call, and on every call re-sends the status request whose reply in onEvent picks between the
	 * blank form and the edit form.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle b = getArguments();

		if (b != null) {

			if (b.containsKey("page")) {
				page = b.getInt("page");
			} else {
				page = 1;
			}

			if (b.containsKey("peopleState")) {
				peopleState = b.getInt("peopleState");
			} else {
				peopleState = 1;
			}
		} else {
			page = 1;
			peopleState = 0;
		}

		this.inflater = inflater;
		// A cached rootView skips init and setLinstener, so watchers are not attached twice and
		// the form keeps its contents when the view is reused.
		if (rootView == null) {

			rootView = inflater.inflate(R.layout.bill_fit_want, container,
					false);
			init(rootView);

			// Only a fragment created with arguments sends the mineServer status request here.
			if (getArguments() != null) {
				mineServer();
			}
			setLinstener();

			if (Constant.EditState == 1) {
				todoEdit((int) Constant.o);
			}

		}
		// Constant.state is shared static state, set here before the status request below goes
		// out.
		Constant.state = peopleState;
		rootView.findViewById(R.id.frm_server).setVisibility(View.VISIBLE);
		Utils.showProgressDialog(c, "正在加载..", true, 0);
		if (page == 1) {
			ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
		} else if (page == 2) {
			ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
		} else if (page == 3) {
			ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
		}

		// sz is chosen after page has its final value; any page other than 2 or 3 uses
		// listServiceType, e.g. page 5 gets listServiceType while no status request is sent.
		switch (page) {
		case 2:
			sz = Constant.listServiceType2;
			break;
		case 3:
			sz = Constant.listServiceType3;
			break;
		default:
			sz = Constant.listServiceType;
			break;
		}
		return rootView;
	}

	/**
	 * 初始化控件
	 * 
	 * @param v
	 */
	@SuppressWarnings("deprecation")
	private void init(View v) {

		// Resetting the shared Constant.mSelectedImage keeps photo picks from an earlier form out
		// of the tag+"photo" handler.
		c = v.getContext();
        Constant.mSelectedImage = new ArrayList<String>();
		listForPhoto = new ArrayList<String>();
		edtTitle = (EditText) v.findViewById(R.id.edtTitle);
		edtDescrition = (EditText) v.findViewById(R.id.edtDescrition);
		rel_type = (LinearLayout) v.findViewById(R.id.rel_type);
		txt_type = (TextView) v.findViewById(R.id.txt_type);
		txtPayMoney = (EditText) v.findViewById(R.id.txtPayMoney);
		edtLianxi = (EditText) v.findViewById(R.id.edtLianxi);
		ediPhone = (EditText) v.findViewById(R.id.ediPhone);
		ediAddress = (EditText) v.findViewById(R.id.ediAddress);
		imgAddress = (ImageView) v.findViewById(R.id.imgAddress);
		imgPhoto = (RelativeLayout) v.findViewById(R.id.imgPhoto);
		imgMp4 = (RelativeLayout) v.findViewById(R.id.imgMp4);
		head_lin = (LinearLayout) v.findViewById(R.id.head_lin);
		img_voice = (ImageView) v.findViewById(R.id.img_voice);
		lin_pic = (LinearLayout) v.findViewById(R.id.lin_pic);
		img1 = (ImageView) v.findViewById(R.id.img1);
		img2 = (ImageView) v.findViewById(R.id.img2);
		img3 = (ImageView) v.findViewById(R.id.img3);
		order = (Button) v.findViewById(R.id.order);
		btn_delete = (Button) v.findViewById(R.id.btn_delete);
		btn_order = (Button) v.findViewById(R.id.btn_order);
		txt_delete_img1 = (LinearLayout) v.findViewById(R.id.txt_delete_img1);
		txt_delete_img2 = (LinearLayout) v.findViewById(R.id.txt_delete_img2);
		txt_delete_img3 = (LinearLayout) v.findViewById(R.id.txt_delete_img3);
		frm_img1 = (FrameLayout) v.findViewById(R.id.frm_img1);
		frm_img2 = (FrameLayout) v.findViewById(R.id.frm_img2);
		frm_img3 = (FrameLayout) v.findViewById(R.id.frm_img3);
		lin_video = (LinearLayout) v.findViewById(R.id.lin_video);

		surface = (SurfaceView) v.findViewById(R.id.surface);
		imageRecord = (ImageView) v.findViewById(R.id.imageRecord);

		img_must_input1 = (ImageView) v.findViewById(R.id.img_must_input1);
		img_must_input2 = (ImageView) v.findViewById(R.id.img_must_input2);
		img_must_input3 = (ImageView) v.findViewById(R.id.img_must_input3);
		img_must_input4 = (ImageView) v.findViewById(R.id.img_must_input4);
		img_must_input5 = (ImageView) v.findViewById(R.id.img_must_input5);
		img_must_input6 = (ImageView) v.findViewById(R.id.img_must_input6);
		img_price = (ImageView) v.findViewById(R.id.img_price);
		txtPayMoneyFree = (TextView) v.findViewById(R.id.txtPayMoneyFree);
		txtPayMoneyMian = (TextView) v.findViewById(R.id.txtPayMoneyMian);
		lin_online = (LinearLayout) v.findViewById(R.id.lin_online);
		txt_delete_video = (LinearLayout) v.findViewById(R.id.txt_delete_video);
		linAdd = (LinearLayout) v.findViewById(R.id.linAdd);
		schoolNos = (EditText) v.findViewById(R.id.schoolNos);

		img_add1 = (ImageView) v.findViewById(R.id.img_add1);
		img_add2 = (ImageView) v.findViewById(R.id.img_add2);
		img_add3 = (ImageView) v.findViewById(R.id.img_add3);
		img_add_list = new ArrayList<ImageView>();
		img_add_list.add(img_add1);
		img_add_list.add(img_add2);
		img_add_list.add(img_add3);
		// Each add button opens the photo picker; its result comes back as tag+"photo".
		addComeChangePhhoto(img_add_list);

		listIl = new ArrayList<FrameLayout>();
		listIl.add(frm_img1);
		listIl.add(frm_img2);
		listIl.add(frm_img3);

		listIm = new ArrayList<ImageView>();
		listIm.add(img1);
		listIm.add(img2);
		listIm.add(img3);

		lin_type1 = (LinearLayout) v.findViewById(R.id.lin_type1);
		lin_type2 = (LinearLayout) v.findViewById(R.id.lin_type2);
		lin_type3 = (LinearLayout) v.findViewById(R.id.lin_type3);
		lin_type = (LinearLayout) v.findViewById(R.id.lin_type);
		img_type1 = (ImageView) v.findViewById(R.id.img_type1);
		img_type2 = (ImageView) v.findViewById(R.id.img_type2);
		img_type3 = (ImageView) v.findViewById(R.id.img_type3);
		txt_fit_title1 = (TextView) v.findViewById(R.id.txt_fit_title1);
		txt_fit_title2 = (TextView) v.findViewById(R.id.txt_fit_title2);
		txt_fit_title3 = (TextView) v.findViewById(R.id.txt_fit_title3);

		// The type row stays hidden until a service type is resolved; INVISIBLE slots keep their
		// space so slot positions do not shift.
		lin_type.setVisibility(View.GONE);
		lin_type1.setVisibility(View.INVISIBLE);
		lin_type2.setVisibility(View.INVISIBLE);
		lin_type3.setVisibility(View.INVISIBLE);

		tv = new TextView[4];
		tv[0] = edtTitle;
		tv[1] = edtLianxi;
		tv[2] = ediPhone;
		tv[3] = ediAddress;

		// This dialog is dismissed by the first server reply handler in onEvent that calls
		// Utils.removeProgressDialog.
		Utils.showProgressDialog(c, "正在加载..", true, 0);

		txt_input_price = (ImageView) v.findViewById(R.id.txt_input_price);
		txt_mian = (ImageView) v.findViewById(R.id.txt_mian);
		progress_one = (ImageView) v.findViewById(R.id.progress_one);
		progress_two = (ImageView) v.findViewById(R.id.progress_two);
		relativeLayout1 = (RelativeLayout) v
				.findViewById(R.id.relativeLayout1);
		relativeLayout2 = (RelativeLayout) v
				.findViewById(R.id.relativeLayout2);
		relativeLayout3 = (RelativeLayout) v
				.findViewById(R.id.relativeLayout3);
		img_voice_state = (ImageView) v.findViewById(R.id.img_voice_state);
		text_voice_time = (TextView) v.findViewById(R.id.text_voice_time);
		rel_voice_play = (RelativeLayout) v.findViewById(R.id.rel_voice_play);
		// Constant.userLogin may hold either login type, and both expose a nickname; any other
		// value leaves the contact name empty. initUi also fills the phone later.
		if (Constant.userLogin instanceof UserLogin) {
			UserLogin u = (UserLogin) Constant.userLogin;
			edtLianxi.setText(u.getNickname());
		} else if (Constant.userLogin instanceof ThridPartyLogin) {
			ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
			edtLianxi.setText(u.getNickname());
		}
	}

	/**
	 * Attaches click handling and text watchers; this runs once per inflated view because
	 * onCreateView calls it only for a fresh rootView.
	 */
	private void setLinstener() {
		btn_delete.setOnClickListener(this);
		btn_order.setOnClickListener(this);
		order.setOnClickListener(this);
		txt_delete_video.setOnClickListener(this);
		txt_input_price.setOnClickListener(this);
		txt_mian.setOnClickListener(this);
		imageRecord.setOnClickListener(this);
		// The price watcher switches the price icon between filled and empty and marks the form as
		// changed through statechange.
		txtPayMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s)) {
					img_price.setImageResource(R.drawable.price_sel);
				} else {
					img_price.setImageResource(R.drawable.price_no);
				}
				statechange();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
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

		// Two callbacks here call statechange for each edit; that gives the same state as one
		// call, since 1 becomes 2 and both 2 and 4 stay as they are.
		edtDescrition.addTextChangedListener(new TextWatcher() {

			@SuppressLint("NewApi")
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				statechange();
			}

			@SuppressLint("NewApi")
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				statechange();
			}

			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				// The emptiness test comes down to s.length() == 0; an empty description re-arms
				// the recorder button and sets voice to 0.
				if (s == null || s.equals("") || s.length() == 0) {
					img_voice.setBackgroundResource(R.drawable.edt_voice);
					voice = 0;
				} else {// 有字

					img_voice.setBackgroundResource(R.drawable.edt_delete);
					voice = 1;
				}
			}
		});
		todoEdi(edtLianxi, img_must_input1);
		ediAddress.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the required marker for the address while the address is empty.
				if (s == null || s.equals("") || s.length() == 0) 
				{
					img_must_input6.setVisibility(View.VISIBLE);
				} else {
					img_must_input6.setVisibility(View.INVISIBLE);
				}
			}
		});
		todoEdi(edtTitle, img_must_input2);
		todoEdi(ediPhone, img_must_input5);

	}

	/**
	 * 初始化界面
	 */
	private void initUi() {

		// Resets to a blank new listing: hides photos, video, voice and types, clears every id and
		// text, defaults to price mode, then refills contact name and phone from the login.
		for (FrameLayout iv : listIl) {
			iv.setVisibility(View.INVISIBLE);
		}

		serviceid1 = 0;
		serviceid2 = 0;
		serviceid3 = 0;
		listL = new ArrayList<Long>();

		// These clears still fire watchers under the previous bianjistate; coming from state 1,
		// the first clear moves it to 2 and shows btn_order.
		edtLianxi.setText("");
		edtTitle.setText("");
		edtDescrition.setText("");
		txtPayMoney.setText("");
		ediAddress.setText("");
		ediPhone.setText("");

		lin_type.setVisibility(View.GONE);

		// Button visibility is set explicitly after the clears because the watchers above may
		// already have toggled it; bianjistate is zeroed only afterwards.
		btn_delete.setVisibility(View.GONE);
		order.setVisibility(View.VISIBLE);
		btn_order.setVisibility(View.GONE);

		lin_pic.setVisibility(View.GONE);
		photoUrl = "";
		lin_video.setVisibility(View.GONE);
		localurl = "";
		videoUrl = "";

		schoolNos.setText("");
		bianjistate = 0;
		listForPhoto = new ArrayList<String>();

		needUpload = 0;
		count = 0;

		voiceurl = "";
		voicelength = 0;
		rel_voice_play.setVisibility(View.GONE);
		edtDescrition.setVisibility(View.VISIBLE);
		// selectPrice makes entering an amount the default payment mode for a new form.
		selectPrice();
		if (Constant.userLogin instanceof UserLogin) {
			UserLogin u = (UserLogin) Constant.userLogin;
			edtLianxi.setText(u.getNickname());
			ediPhone.setText(u.getMobile());
		} else if (Constant.userLogin instanceof ThridPartyLogin) {
			ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
			edtLianxi.setText(u.getNickname());
			ediPhone.setText(u.getMobile());
		}

	}

	/**
	 * 编辑设置界面
	 * 
	 * @param page
	 */
	private void setUIbianji(int page) {
		bianjistate = 0;
		// The listing's image string is kept in the photoUrl field and also feeds the preview
		// through handlerPic.
		photoUrl = null;

		// The three branches copy the same fields from fri, fhki or ft; a branch runs only when
		// its record is non-null and matches page.
		if (page == 1 && fri != null) {
			cityid = fri.getCity();

			edtLianxi.setText(fri.getMerchant_name());
			edtTitle.setText(fri.getMerchant_title());

			// Text description and recording exclude each other: a non-empty merchant_audio hides
			// the text box and binds the player instead.
			if (TextUtils.isEmpty(fri.getMerchant_audio())) {
				edtDescrition.setText(fri.getMerchant_detail());
			} else {
				voiceurl = fri.getMerchant_audio();
				voicelength = fri.getAudio_time();

				voice = 1;
				rel_voice_play.setVisibility(View.VISIBLE);
				edtDescrition.setVisibility(View.GONE);

				text_voice_time.setText(voicelength + "''");
				img_voice.setBackgroundResource(R.drawable.edt_delete);

				relativeLayout2
						.setOnClickListener(new VoicePlayClickListener(
								voiceurl, voicelength, getActivity(),
								progress_one, progress_two, relativeLayout2,
								relativeLayout3, img_voice_state,
								text_voice_time));
			}

			ediPhone.setText(fri.getMerchant_tel());
			schoolNos.setText(fri.getHousenumber());
			// A stored price of -1 marks the txt_mian choice, matching fadan and bianji, which
			// send -1 when txt_mian is selected; e.g. -1 selects txt_mian and hides the field,
			// while 30 selects price mode and shows the stored value as text.
			if (fri.getMerchant_price().intValue() == -1) {

				selectMian();
			} else {
				selectPrice();
				txtPayMoney.setText(fri.getMerchant_price() + "");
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
			delBtnShow();
		} else if (page == 2 && fhki != null) {
			cityid = fhki.getCity();

			edtLianxi.setText(fhki.getMerchant_name());
			edtTitle.setText(fhki.getMerchant_title());

			if (TextUtils.isEmpty(fhki.getMerchant_audio())) {
				edtDescrition.setText(fhki.getMerchant_detail());
			} else {
				voiceurl = fhki.getMerchant_audio();
				voicelength = fhki.getAudio_time();

				voice = 1;
				rel_voice_play.setVisibility(View.VISIBLE);
				edtDescrition.setVisibility(View.GONE);

				text_voice_time.setText(voicelength + "''");
				img_voice.setBackgroundResource(R.drawable.edt_delete);

				relativeLayout2
						.setOnClickListener(new VoicePlayClickListener(
								voiceurl, voicelength, getActivity(),
								progress_one, progress_two, relativeLayout2,
								relativeLayout3, img_voice_state,
								text_voice_time));
			}
			ediPhone.setText(fhki.getMerchant_tel());
			schoolNos.setText(fhki.getHousenumber());
			if (fhki.getMerchant_price().intValue() == -1) {

				selectMian();
			} else {
				selectPrice();
				txtPayMoney.setText(fhki.getMerchant_price() + "");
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
			delBtnShow();
		} else if (page == 3 && ft != null) {
			cityid = ft.getCity();

			edtLianxi.setText(ft.getMerchant_name());
			edtTitle.setText(ft.getMerchant_title());

			if (TextUtils.isEmpty(ft.getMerchant_audio())) {
				edtDescrition.setText(ft.getMerchant_detail());
			} else {
				voiceurl = ft.getMerchant_audio();
				voicelength = ft.getAudio_time();

				voice = 1;
				rel_voice_play.setVisibility(View.VISIBLE);
				edtDescrition.setVisibility(View.GONE);

				text_voice_time.setText(voicelength + "''");
				img_voice.setBackgroundResource(R.drawable.edt_delete);

				relativeLayout2
						.setOnClickListener(new VoicePlayClickListener(
								voiceurl, voicelength, getActivity(),
								progress_one, progress_two, relativeLayout2,
								relativeLayout3, img_voice_state,
								text_voice_time));
			}
			ediPhone.setText(ft.getMerchant_tel());
			schoolNos.setText(ft.getHousenumber());
			if (ft.getMerchant_price().intValue() == -1) {
				selectMian();
			} else {
				selectPrice();
				txtPayMoney.setText(ft.getMerchant_price() + "");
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
			delBtnShow();
		}

		// Uses the fuwuid taken above; the reply (GET...MERCHANTSERVICE) fills the type slots.
		if (page == 1) {
			ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE, fuwuid);
		} else if (page == 2) {
			ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE, fuwuid);
		} else if (page == 3) {
			ServiceAdapterAsync.getTransportMerchantService(Constant.GETTRANSPORTMERCHANTSERVICE, fuwuid);
		}

		// The stored photo string is split on commas and handed to handlerPic in the "aa" key,
		// e.g. "a.jpg,b.jpg" gives two slots.
		if (photoUrl != null) {
			if (!photoUrl.equals("")) {
				lin_pic.setVisibility(View.VISIBLE);

				String[] aa = photoUrl.split(",");
				Message message = new Message();
				Bundle b = new Bundle();// 定义一个Bundle，用来存放数据
				b.putStringArray("aa", aa);
				message.setData(b);
				handlerPic.sendMessage(message);
			} else {
				lin_pic.setVisibility(View.GONE);
			}
		} else {
			lin_pic.setVisibility(View.GONE);
		}

		// A non-empty videoUrl shows the video row and starts thumbnail decoding through
		// handlerVideo.
		if (videoUrl != null) {
			if (!videoUrl.equals("")) {
				lin_video.setVisibility(View.VISIBLE);
				handlerVideo.sendEmptyMessage(0);
			} else {
				lin_video.setVisibility(View.GONE);
			}
		} else {
			lin_video.setVisibility(View.GONE);
		}

		// bianjistate ends at 1, so the listing shows as loaded and unchanged.
		Utils.removeProgressDialog();
		bianjistate = 1;

	}

	/**
	 * State of a loaded, unchanged listing: only the delete button is visible.
	 */
	private void delBtnShow() {
		bianjistate = 1;

		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
	}

	/**
	 * selectMian and selectPrice set the two payment toggles to exclusive states; checkPrice,
	 * fadan and bianji read these selected flags.
	 */
	private void selectMian() {

		txt_mian.setSelected(true);
		txt_input_price.setSelected(false);
		txtPayMoney.setVisibility(View.GONE);
		img_price.setVisibility(View.GONE);
	}

	private void selectPrice() {

		txt_input_price.setSelected(true);
		txt_mian.setSelected(false);
		txtPayMoney.setVisibility(View.VISIBLE);
		img_price.setVisibility(View.VISIBLE);
	}

	/**
	 * Handler bound to the looper of the thread that constructs the fragment; it replaces
	 * listForPhoto with the "aa" array, so earlier picks are dropped, and redraws the slots.
	 */
	Handler handlerPic = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			listForPhoto = new ArrayList<String>();
			String[] aa = msg.getData().getStringArray("aa");
			for (int i = 0; i < aa.length; i++) {
				listForPhoto.add(aa[i]);
			}
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
		}
	};

	/**
	 * Written by the worker thread in handlerVideo and read in handlerVideo2 only after the
	 * worker's message arrives.
	 */
	Bitmap thumbnail_bitmap = null;

	/**
	 * Decodes the thumbnail on a new thread so the handler's thread is not blocked; it uses
	 * whatever videoUrl holds when the thread runs.
	 */
	Handler handlerVideo = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			new Thread(new Runnable() {
				public void run() {
					thumbnail_bitmap = Utils.createVideoThumbnail(videoUrl, 1080, 200);
					handlerVideo2.sendEmptyMessage(0);
				}
			}).start();
		}
	};
	/**
	 * Puts the decoded thumbnail on imageRecord on the handler's thread.
	 */
	Handler handlerVideo2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			imageRecord.setImageBitmap(thumbnail_bitmap);
		}
	};

	@TargetApi(14)
	private Bitmap createVideoThumbnail(String url, int width, int height) {
		return null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * One switch for every control registered with this listener; most cases call statechange
	 * first, so even opening a picker counts as a change to a loaded listing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_voice:
			statechange();

			// With voice 0 the recorder opens with tag and code 92; its upload reply comes to
			// onEvent under event code 92.
			if (voice == 0) {
				Constant.state = peopleState;
				final RecordingDialog voiceDialog = new RecordingDialog(
						getActivity(), R.style.blur_dialog, tag, 92);// 录音Dialog
				voiceDialog.setCanceledOnTouchOutside(true);
				voiceDialog.show();
			} else {
				// Clearing the text fires afterTextChanged, which sets voice back to 0 and
				// restores the recorder icon; voicelength is left as is, but fadan and bianji zero
				// it when voiceurl is empty.
				edtDescrition.setText("");

				voiceurl = "";
				rel_voice_play.setVisibility(View.GONE);
				img_voice.setBackgroundResource(R.drawable.edt_voice);

				edtDescrition.setVisibility(View.VISIBLE);
			}

			break;
		// Constant.sz is set to this page's list for ServiceTypeActivity; the selection comes back
		// as tag+"type" with the page number in des.
		case R.id.rel_type:// 类型

			statechange();

			Intent intent1 = new Intent();
			Bundle b1 = new Bundle();
			b1.putLong("type", type);
			b1.putInt("page", page);
			b1.putInt("peopleState", peopleState);

			// The current selection goes out as a long[] under "longA"; while listL is null no
			// array is sent.
			if (listL != null) {
				long[] aa = new long[listL.size()];
				for (int i = 0; i < listL.size(); i++) {
					aa[i] = listL.get(i);
				}
				b1.putLongArray("longA", aa);
			}

			intent1.setClass(v.getContext(), ServiceTypeActivity.class);

			b1.putString("tag", tag + "type");
			intent1.putExtras(b1);

			if (page == 1) {
				Constant.sz = Constant.listServiceType;
			} else if (page == 2) {
				Constant.sz = Constant.listServiceType2;
			} else {
				Constant.sz = Constant.listServiceType3;
			}

			startActivity(intent1);
			break;
		case R.id.linAdd:

			statechange();

			Intent intent = new Intent();

			// Constant.map_state picks the map activity, and the same flag later picks which
			// coordinate pair the tag+"mapok" result fills. Current coordinates are preset only
			// when both are above 0, so a zero or negative value opens the picker without a
			// preset.
			if (Constant.map_state == 1) {
				intent.setClass(v.getContext(), MapChangeActivity.class);
			} else {
				intent.setClass(v.getContext(), GoogleMapChangeActivity.class);
			}

			Bundle b21 = new Bundle();
			b21.putString("tag", tag);
			if (longitude > 0 && latitude > 0) {
				b21.putDouble("longitude", longitude);
				b21.putDouble("latitude", latitude);
			}
			intent.putExtras(b21);

			startActivity(intent);
			break;
		// Same map picker flow as linAdd, started from the address icon.
		case R.id.imgAddress:

			statechange();

			Intent intent2 = new Intent();

			if (Constant.map_state == 1) {
				intent2.setClass(v.getContext(), MapChangeActivity.class);
			} else {
				intent2.setClass(v.getContext(), GoogleMapChangeActivity.class);
			}

			Bundle b = new Bundle();
			b.putString("tag", tag);
			if (longitude > 0 && latitude > 0) {
				b.putDouble("longitude", longitude);
				b.putDouble("latitude", latitude);
			}
			intent2.putExtras(b);

			startActivity(intent2);
			break;
		case R.id.imgPhoto:

			statechange();

			Intent intent3 = new Intent();

			// photonum is the count of non-empty comma entries in photoUrl, e.g. "a,,b" gives 2;
			// with photoUrl null no count is sent. The add buttons count listForPhoto instead.
			if (photoUrl != null) {
				String[] a = photoUrl.split(",");
				int count = 0;
				for (String s : a) {
					if (!s.equals("")) {
						count++;
					}
				}
				Bundle aa = new Bundle();
				aa.putInt("photonum", count);
				intent3.putExtras(aa);

			}

			intent3.setClass(v.getContext(), ChangePhotoActivity.class);
			Bundle b13 = new Bundle();
			b13.putString("tag", tag);
			b13.putByte("purpose", (byte) 3);
			if (Constant.userLogin instanceof UserLogin) {
				UserLogin u = (UserLogin) Constant.userLogin;
				b13.putString("bangbangid", u.getBangbangid());
			} else if (Constant.userLogin instanceof ThridPartyLogin) {
				ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
				b13.putString("bangbangid", u.getBangbangid());
			}
			intent3.putExtras(b13);

			startActivity(intent3);
			break;
		case R.id.imgMp4:
			statechange();
			Intent intent4 = new Intent();
			intent4.setClass(v.getContext(), ChangeMp4Activity.class);
			Bundle b3 = new Bundle();
			b3.putString("tag", tag + "video");
			intent4.putExtras(b3);
			startActivity(intent4);
			break;
		// Removing the video clears every video field, so publish and edit send empty strings for
		// them.
		case R.id.txt_delete_video:
			lin_video.setVisibility(View.GONE);
			videoUrl = "";
			videoDes = "";
			videoSize = "";
			videoTime = "";
			localurl = "";

			statechange();
			break;
		// Publish path: each local photo (no "upload/") is compressed into the shared new_pic.jpg
		// file and uploaded with UPLOADIMAGEFORANDROID5, and the reply handler calls fadan once
		// count reaches needUpload; with no photos fadan runs at once.
		case R.id.order:
			photoUrl = "";
			needUpload = 0;
			count = 0;

			if (check()) {
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);

				if (listForPhoto != null && listForPhoto.size() > 0) {
					needUploadArray = new String[listForPhoto.size()];
					for (int i = 0; i < listForPhoto.size(); i++) {
						// A server photo keeps only its suffix from "upload/", e.g.
						// "/x/upload/a.jpg" becomes "upload/a.jpg" in its slot.
						if (listForPhoto.get(i)
								.lastIndexOf("upload/") == -1) {
							needUpload++;
							File f = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(
									listForPhoto.get(i), f);
							CommonAdapterAsync.uploadFile(
									Constant.UPLOADIMAGEFORANDROID5,
									(byte) 2,
									(byte) 1,
									(byte) 2,
									Constant.bangbangid, f);
							if (f.exists()) {
								f.delete();
							}
						} else {
							needUploadArray[i] = listForPhoto
									.get(i)
									.substring(
											listForPhoto.get(i)
													.lastIndexOf(
															"upload/"));
						}
					}
				} else {
					fadan();
				}
			}
			break;
		// The confirming action sits on the negative button; the positive one only closes the
		// dialog. Deletion is keyed by Constant.userid and the page's delete call.
		case R.id.btn_delete:

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("您确定要删除服务商吗？");

			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (page == 1) {
								Utils.showProgressDialog(c, "正在加载..", true, 0);
								ServiceAdapterAsync.deleteRepiarService(Constant.DELETEREPIARSERVICE2,
										Constant.userid);
							} else if (page == 2) {
								Utils.showProgressDialog(c, "正在加载..", true, 0);
								ServiceAdapterAsync.deleteHousekeepService(Constant.DELETEHOUSEKEEPSERVICE2,
										Constant.userid);
							} else if (page == 3) {
								Utils.showProgressDialog(c, "正在加载..", true, 0);
								ServiceAdapterAsync.deleteTransportService(Constant.DELETETRANSPORTSERVICE,
										Constant.userid);
							}

						}
					});

			builder.create().show();
			break;
		// Edit path: same upload loop but with UPLOADIMAGEFORANDROID8, ending in bianji. ll
		// records whether any upload was sent; if none was, every slot is already filled and
		// joined at once, e.g. two server photos give "upload/a.jpg,upload/b.jpg".
		case R.id.btn_order:
			photoUrl = "";
			needUpload = 0;
			count = 0;

			if (check()) {
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);

				if (listForPhoto != null && listForPhoto.size() > 0) {
					needUploadArray = new String[listForPhoto.size()];
					boolean ll = false;
					for (int i = 0; i < listForPhoto.size(); i++) {
						if (listForPhoto.get(i)
								.lastIndexOf("upload/") == -1) {
							needUpload++;
							ll = true;

							File f = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(
									listForPhoto.get(i), f);
							CommonAdapterAsync.uploadFile(
									Constant.UPLOADIMAGEFORANDROID8,
									(byte) 2,
									(byte) 1,
									(byte) 2,
									Constant.bangbangid, f);
							if (f.exists()) {
								f.delete();
							}

						} else {
							needUploadArray[i] = listForPhoto
									.get(i)
									.substring(
											listForPhoto.get(i)
													.lastIndexOf(
															"upload/"));
						}
					}

					if (!ll) {
						photoUrl = TextUtils.join(",", needUploadArray);
						bianji();
					}

				} else {
					bianji();
				}

			}
			break;

		// Full-screen playback: a videoUrl containing "http" is passed as is, otherwise it is
		// prefixed with a fixed server base.
		case R.id.imageRecord:

			Intent intent5 = new Intent();
			Bundle bundle = new Bundle();
			if (videoUrl.lastIndexOf("http") != -1) {
				bundle.putSerializable("videourl", videoUrl);
			} else {
				bundle.putSerializable("videourl", "http://203.0.113.10:8180"
						+ videoUrl);
			}
			intent5.putExtras(bundle);
			intent5.setClass(c, FullVideoActivity.class);
			startActivity(intent5);
			break;
		// The slot number (1 to 3) goes to Utils.deletePhotoItem; the list it returns replaces
		// listForPhoto and the slots are redrawn.
		case R.id.txt_delete_img1:
			statechange();
			listForPhoto = Utils.deletePhotoItem(listForPhoto, 1);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;

		case R.id.txt_delete_img2:
			statechange();
			listForPhoto = Utils.deletePhotoItem(listForPhoto, 2);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;
		case R.id.txt_delete_img3:
			statechange();
			listForPhoto = Utils.deletePhotoItem(listForPhoto, 3);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;

		// Selecting price mode shows the field, focuses it, opens the keyboard and deselects
		// txt_mian; deselecting it leaves neither toggle on, so checkPrice asks for a payment
		// mode.
		case R.id.txt_input_price:
			statechange();

			if (txt_input_price.isSelected()) {
				txt_input_price.setSelected(false);
				txtPayMoney.setVisibility(View.GONE);
				img_price.setVisibility(View.GONE);
			} else {
				txt_input_price.setSelected(true);
				txtPayMoney.setVisibility(View.VISIBLE);
				txtPayMoney.setFocusable(true);
				txtPayMoney.requestFocus();
				showKeyboard();

				txt_mian.setSelected(false);
				img_price.setVisibility(View.VISIBLE);
			}

			break;
		// The amount field is hidden in both branches; deselecting txt_mian leaves neither toggle
		// on, as above.
		case R.id.txt_mian:
			statechange();
			hideKeyboard();

			if (txt_mian.isSelected()) {
				txt_mian.setSelected(false);
				txtPayMoney.setVisibility(View.GONE);
				img_price.setVisibility(View.GONE);
			} else {
				txt_mian.setSelected(true);

				txt_input_price.setSelected(false);
				txtPayMoney.setVisibility(View.GONE);
				img_price.setVisibility(View.GONE);
			}

			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	/**
	 * Switches page, resets to a blank form with initUi, and asks for the listing status only when
	 * peopleState is 1.
	 */
	private void todoEdit(int page) {

		Constant.state = peopleState;
		Utils.showProgressDialog(c, "正加载..", true, 0);
		this.page = page;
		if (this.page == 1) {
			Utils.showProgressDialog(c, "正在加载..", true, 0);

			initUi();
			if (peopleState == 1) {
				ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
			}
		} else if (this.page == 2) {// 家政
			Utils.showProgressDialog(c, "正在加载..", true, 0);

			initUi();
			this.page = 2;

			if (peopleState == 1) {
				ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
			}

		} else if (this.page == 3) {// 货运
			Utils.showProgressDialog(c, "正在加载..", true, 0);

			initUi();
			this.page = 3;

			if (peopleState == 1) {
				ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
			}
		}
		Constant.state = peopleState;
		

	}

	/**
	 * Every add button opens ChangePhotoActivity with purpose 2, the current listForPhoto size as
	 * photonum, and tag, so its result comes back as tag+"photo".
	 */
	private void addComeChangePhhoto(List<ImageView> l) {
		for (ImageView i : l) {
			i.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					statechange();

					Intent intent3 = new Intent();

					Bundle bi = new Bundle();
					if (listForPhoto != null) {
						bi.putInt("photonum", listForPhoto.size());
					}
					intent3.setClass(getActivity(), ChangePhotoActivity.class);

					bi.putString("tag", tag);
					bi.putByte("purpose", (byte) 2);
					bi.putString("bangbangid", Constant.bangbangid);

					intent3.putExtras(bi);
					startActivity(intent3);
				}
			});

		}
	}

	/**
	 * Stops location updates so the listener no longer writes into this fragment's fields.
	 */
	@Override
	public void onDestroy() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * Request code 0 comes from startLogin; on return the status request for page is sent again
	 * whatever the resultCode.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			Constant.state = peopleState;
			Utils.showProgressDialog(c, "正在加载..", true, 0);
			if (page == 1) {
				ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
			} else if (page == 2) {
				ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
			} else if (page == 3) {
				ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
			}
			break;
		}
	}

	/**
	 * check runs again here because fadan is also reached from the upload reply handler. The
	 * amount is parsed with Double.valueOf, e.g. "12.5" gives 12.5, while txt_mian sends -1. A
	 * recording wins over text: des is emptied when voiceurl is set. Null video or photo fields
	 * are sent as "".
	 */
	private void fadan() {
		if (check()) {
			String merchantname = edtLianxi.getText().toString();
			String title = edtTitle.getText().toString();
			String des = edtDescrition.getText().toString();
			String housenumber = schoolNos.getText().toString();
			String phone = ediPhone.getText().toString();
			String address = ediAddress.getText().toString();

			double price = 0;
			if (txt_mian.isSelected()) {
				price = -1;
			} else {
				price = Double.valueOf(txtPayMoney.getText().toString());
			}

			if (TextUtils.isEmpty(voiceurl)) {
				voicelength = 0;
				voiceurl = "";
			} else {
				des = "";
			}

			if (page == 1) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.publishRepiarService(Constant.PUBLISHREPIARSERVICE, Constant.userid,
						title, des, serviceid1, serviceid2, serviceid3,
						(byte) 0, price, (byte) 0, merchantname, phone, cityid,
						address, latitude, longitude, googlelatitude,
						googlelongitude, videoUrl == null ? "" : videoUrl,
						photoUrl == null ? "" : photoUrl, videoDes == null ? ""
								: videoDes, videoSize == null ? "" : videoSize,
						videoTime == null ? "" : videoTime, housenumber,
						voiceurl, voicelength);
			} else if (page == 2) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.publishHousekeepService(Constant.PUBLISHHOUSEKEEPSERVICE,
						Constant.userid, title, des, serviceid1, serviceid2,
						serviceid3, (byte) 0, price, (byte) 0, merchantname,
						phone, cityid, address, latitude, longitude,
						googlelatitude, googlelongitude, videoUrl == null ? ""
								: videoUrl, photoUrl == null ? "" : photoUrl,
						videoDes == null ? "" : videoDes,
						videoSize == null ? "" : videoSize,
						videoTime == null ? "" : videoTime, housenumber,
						voiceurl, voicelength);
			} else if (page == 3) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				// publishTransport takes photoUrl after the video fields, unlike the other two
				// publish calls.
				ServiceAdapterAsync.publishTransport(Constant.PUBLISHTRANSPORT, Constant.userid, title,
						des, serviceid1, serviceid2, serviceid3, (byte) 0,
						price, (byte) 0, merchantname, phone, cityid, address,
						latitude, longitude, googlelatitude, googlelongitude,
						videoUrl == null ? "" : videoUrl,
						videoDes == null ? "" : videoDes,
						videoSize == null ? "" : videoSize,
						videoTime == null ? "" : videoTime,
						photoUrl == null ? "" : photoUrl, housenumber,
						voiceurl, voicelength);
			}
		}
	}

	/**
	 * Shows a single "required fields" toast when Utils.check rejects any of the four fields in
	 * tv.
	 */
	private boolean checkEmpty() {
		if (Utils.check(tv)) {
			return true;
		} else {
			Utils.showTextToast(c, "请输入必填项");
			return false;
		}
	}

	/**
	 * The && chain stops at the first failing check, so the user sees one toast at a time, e.g. an
	 * empty title shows only the required-fields toast and the price is not checked.
	 */
	private boolean check() {
		return checkEmpty() && checkPrice() && checkLegal() && checkType();
	}

	/**
	 * No payment mode selected asks the user to pick one; txt_mian always passes; price mode needs
	 * amount text.
	 */
	private boolean checkPrice() {
		if (txt_input_price.isSelected() || txt_mian.isSelected()) {
			if (txt_input_price.isSelected()) {
				// A lone ".", which the decimal field accepts, is no amount either.
				if (!TextUtils.isEmpty(txtPayMoney.getText()) && !".".equals(txtPayMoney.getText().toString())) {
					return true;
				} else {
					Utils.showTextToast(c, "请输入金额");
					return false;
				}
			} else {
				return true;
			}
		} else {

			Utils.showTextToast(c, "请选择一个支付方式");
			return false;
		}
	}

	/**
	 * Only the first type slot is required; serviceid2 and serviceid3 may stay 0.
	 */
	private boolean checkType() {
		if (serviceid1 == 0) {
			Utils.showTextToast(c, "请选择服务类型");
			return false;
		}

		return true;
	}

	/**
	 * Contact name and title must both pass Utils.checkString; either failure shows the same
	 * toast.
	 */
	private boolean checkLegal() {
		if (Utils.checkString(edtLianxi.getText().toString())
				&& Utils.checkString(edtTitle.getText().toString())) {
			return true;
		} else {
			Utils.showTextToast(c, "服务商标题或名称请输入合法字符");
			return false;
		}
	}

	/**
	 * Edits listing fuwuid with the same checks and price and voice rules as fadan, but reduces
	 * server paths to their "upload/" suffix first, e.g. ".../upload/v.amr" becomes
	 * "upload/v.amr".
	 */
	private void bianji() {
		if (check()) {
			String merchantname2 = edtLianxi.getText().toString();
			String housenumber = schoolNos.getText().toString();
			String title2 = edtTitle.getText().toString();
			String des2 = edtDescrition.getText().toString();
			String phone2 = ediPhone.getText().toString();
			String address2 = ediAddress.getText().toString();

			if (TextUtils.isEmpty(voiceurl)) {
				voicelength = 0;
				voiceurl = "";
			} else {
				des2 = "";
				int index = voiceurl.lastIndexOf("upload/");
				if (index != -1) {
					voiceurl = voiceurl.substring(index);
				}
			}

			double price2 = 0;
			if (txt_mian.isSelected()) {
				price2 = -1;
			} else {
				price2 = Double.valueOf(txtPayMoney.getText().toString());
			}
			// Entries without "upload/" are dropped and kept ones stay whole, e.g.
			// "a/upload/1.jpg,/sdcard/2.jpg" becomes "a/upload/1.jpg"; the empty-string test keeps
			// a comma from starting the result.
			String[] aa = photoUrl.split(",");
			photoUrl = "";
			for (int i = 0; i < aa.length; i++) {
				if (photoUrl.equals("")) {
					int index = aa[i].lastIndexOf("upload/");
					if (index != -1) {
						photoUrl = photoUrl + aa[i];
					}

				} else {
					int index = aa[i].lastIndexOf("upload/");
					if (index != -1) {
						photoUrl = photoUrl + "," + aa[i];
					}

				}
			}

			// The video path is reduced the same way, e.g. "/x/upload/v.mp4" becomes
			// "upload/v.mp4"; a path without "upload/" is sent unchanged.
			if (videoUrl != null && videoUrl.lastIndexOf("upload/") != -1) {
				videoUrl = videoUrl.substring(videoUrl
						.lastIndexOf("upload/"));
			}

			if (page == 1) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.editRepiar(Constant.EDITREPIAR, fuwuid, title2, des2,
						serviceid1, serviceid2, serviceid3, (byte) 0, price2,
						(byte) 0, merchantname2, phone2, cityid, address2,
						latitude, longitude, googlelatitude, googlelongitude,
						videoUrl == null ? "" : videoUrl, photoUrl == null ? ""
								: photoUrl, videoDes == null ? "" : videoDes,
						videoSize == null ? "" : videoSize, videoTime == null ? ""
								: videoTime, housenumber, voiceurl,
						voicelength);
			} else if (page == 2) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.editHouseKeep(Constant.EDITHOUSEKEEP, fuwuid, title2, des2,
						serviceid1, serviceid2, serviceid3, (byte) 0, price2,
						(byte) 0, merchantname2, phone2, cityid, address2,
						latitude, longitude, googlelatitude, googlelongitude,
						videoUrl == null ? "" : videoUrl, photoUrl == null ? ""
								: photoUrl, videoDes == null ? "" : videoDes,
						videoSize == null ? "" : videoSize, videoTime == null ? ""
								: videoTime, housenumber, voiceurl,
						voicelength);
			} else if (page == 3) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.editTransport(Constant.EDITTRANSPORT, fuwuid, title2, des2,
						serviceid1, serviceid2, serviceid3, (byte) 0, price2,
						(byte) 0, merchantname2, phone2, cityid, address2,
						latitude, longitude, googlelatitude, googlelongitude,
						videoUrl == null ? "" : videoUrl,
						videoDes == null ? "" : videoDes,
						videoSize == null ? "" : videoSize,
						videoTime == null ? "" : videoTime,
						photoUrl == null ? "" : photoUrl, housenumber,
						voiceurl, voicelength);
			}
		}
	}

	/**
	 * Shows a login prompt and opens the login screen for request code 0, which onActivityResult
	 * answers with a fresh status request.
	 */
	public void startLogin(Context context) {
		Toast.makeText(context, "您需要登录后才能操作哦", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(context, UserLoginActivity.class);
		requestCode = 0;
		startActivityForResult(intent, requestCode);
	}

	/** 显示键盘 */
	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.showSoftInput(txtPayMoney, InputMethodManager.SHOW_IMPLICIT);
	}

	/** 隐藏键盘 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(getActivity().INPUT_METHOD_SERVICE);
		// 软键盘未处于隐藏状态且有焦点控件时才隐藏
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Steps bianjistate on a user change: 1 becomes 2 and swaps to btn_order; 2 stays; 0, 4 and
	 * any other value become 4 and leave the buttons alone.
	 */
	private void statechange() {
		if (bianjistate == 1) {
			bianjistate = 2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		} else if (bianjistate == 2) {

		} else {
			bianjistate = 4;
		}

	}

	/**
	 * Adds a watcher that does the same step as statechange except that 0 stays 0, and that shows
	 * marker iv while the field is empty.
	 */
	private void todoEdi(EditText et, final ImageView iv) {

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (bianjistate == 0) {

				} else if (bianjistate == 1) {
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				} else if (bianjistate == 2) {

				} else {
					bianjistate = 4;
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
	 * Sends the page's status request; the reply (VALIDATEREPIAR, ISHOUSEKEEP or ISTRANSPORT)
	 * decides between the blank form and loading the listing.
	 */
	private void mineServer() {

		Constant.state = peopleState;
		Utils.showProgressDialog(c, "正在加载..", true, 0);
		if (page == 1) {
			ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
		} else if (page == 2) {
			ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
		} else if (page == 3) {
			ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
		}
	}

	/** Adds the filled upload slots to photoUrl in index order, comma-separated, skipping empty ones. */
	private void appendUploadedPhotos() {
		// photoUrl is "" when this runs because both submit clicks clear it, so the result has no
		// leading comma, e.g. slots [r1, null, r2] give "r1,r2".
		for (int i = 0; i < needUploadArray.length; i++) {
			if (TextUtils.isEmpty(needUploadArray[i])) {
				continue;
			}
			if (!photoUrl.equals("")) {
				photoUrl = photoUrl + "," + needUploadArray[i];
			} else {
				photoUrl = photoUrl + needUploadArray[i];
			}
		}
	}

	/**
	 * Dispatches on event code for every ServiceAdapterAsync and CommonAdapterAsync reply; most
	 * branches dismiss the progress dialog first, and a null payload ends the branch without
	 * further change.
	 */
	@Override
	public void onEvent(MsgBean msb) {

		// Applied only while page is 1, so a late reply for another kind is dropped. For each id i
		// in order, the matching list entry fills slot i; ids past the third are ignored. Filling
		// slot 1 hides slots 2 and 3, and slot 2 hides slot 3, so a shorter selection leaves no
		// stale slot visible.
		if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				List<Long> ll = new ArrayList<Long>();

				@SuppressWarnings("unchecked")
				List<RepairProviderKind> lr = (List<RepairProviderKind>) msb
						.getData();
				if (lr.size() > 0) {
					for (RepairProviderKind rpk : lr) {
						ll.add(rpk.getServiceid());
					}

					if (page == 1) {
						listL = ll;

						for (int i = 0; i < ll.size(); i++) {
							for (int j = 0; j < Constant.listServiceType.size(); j++) {
								if (Constant.listServiceType.get(j)
										.getServiceid() == ll.get(i)) {

									lin_type.setVisibility(View.VISIBLE);
									if (i == 0) {
										lin_type1.setVisibility(View.VISIBLE);
										Instance.imageLoader
												.displayImage(
														Constant.listServiceType
																.get(j)
																.getImgurl2(),
														img_type1,
														Instance.options);
										txt_fit_title1
												.setText(Constant.listServiceType
														.get(j).getServicename());
										lin_type2
												.setVisibility(View.INVISIBLE);
										lin_type3
												.setVisibility(View.INVISIBLE);

										serviceid1 = Constant.listServiceType
												.get(j).getServiceid();
									}
									if (i == 1) {
										lin_type2.setVisibility(View.VISIBLE);
										Instance.imageLoader
												.displayImage(
														Constant.listServiceType
																.get(j)
																.getImgurl2(),
														img_type2,
														Instance.options);
										txt_fit_title2
												.setText(Constant.listServiceType
														.get(j).getServicename());
										lin_type3
												.setVisibility(View.INVISIBLE);
										serviceid2 = Constant.listServiceType
												.get(j).getServiceid();
									}
									if (i == 2) {
										lin_type3.setVisibility(View.VISIBLE);
										Instance.imageLoader
												.displayImage(
														Constant.listServiceType
																.get(j)
																.getImgurl2(),
														img_type3,
														Instance.options);
										txt_fit_title3
												.setText(Constant.listServiceType
														.get(j).getServicename());
										serviceid3 = Constant.listServiceType
												.get(j).getServiceid();
									}
								}
							}
						}
					}
				} else {
					lin_type.setVisibility(View.GONE);
				}
			} else {
				lin_type.setVisibility(View.GONE);
			}
		} else if (msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				List<Long> ll = new ArrayList<Long>();

				@SuppressWarnings("unchecked")
				List<HousekeepProviderKind> lr = (List<HousekeepProviderKind>) msb
						.getData();
				if (lr.size() > 0) {
					for (HousekeepProviderKind rpk : lr) {
						ll.add(rpk.getServiceid());
					}

					if (page == 2) {
						listL = ll;

						for (int i = 0; i < ll.size(); i++) {
							for (int j = 0; j < Constant.listServiceType2
									.size(); j++) {
								if (Constant.listServiceType2.get(j)
										.getServiceid() == ll.get(i)) {
									lin_type.setVisibility(View.VISIBLE);
									if (i == 0) {
										lin_type1.setVisibility(View.VISIBLE);
										Instance.imageLoader
												.displayImage(
														Constant.listServiceType2
																.get(j)
																.getImgurl2(),
														img_type1,
														Instance.options);
										txt_fit_title1
												.setText(Constant.listServiceType2
														.get(j).getServicename());
										lin_type2
												.setVisibility(View.INVISIBLE);
										lin_type3
												.setVisibility(View.INVISIBLE);

										serviceid1 = Constant.listServiceType2
												.get(j).getServiceid();
									}
									if (i == 1) {
										lin_type2.setVisibility(View.VISIBLE);
										Instance.imageLoader
												.displayImage(
														Constant.listServiceType2
																.get(j)
																.getImgurl2(),
														img_type2,
														Instance.options);
										txt_fit_title2
												.setText(Constant.listServiceType2
														.get(j).getServicename());
										lin_type3
												.setVisibility(View.INVISIBLE);

										serviceid2 = Constant.listServiceType2
												.get(j).getServiceid();
									}
									if (i == 2) {
										lin_type3.setVisibility(View.VISIBLE);
										Instance.imageLoader
												.displayImage(
														Constant.listServiceType2
																.get(j)
																.getImgurl2(),
														img_type3,
														Instance.options);
										txt_fit_title3
												.setText(Constant.listServiceType2
														.get(j).getServicename());

										serviceid3 = Constant.listServiceType2
												.get(j).getServiceid();
									}
								}
							}
						}
					}
				} else {
					lin_type.setVisibility(View.GONE);
				}
			} else {
				lin_type.setVisibility(View.GONE);
			}
		} else if (msb.getEventCode() == Constant.GETTRANSPORTMERCHANTSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				List<Long> ll = new ArrayList<Long>();

				@SuppressWarnings("unchecked")
				List<GetTransportMerchantService> lr = (List<GetTransportMerchantService>) msb
						.getData();
				if (lr.size() > 0) {
					for (GetTransportMerchantService rpk : lr) {
						ll.add(rpk.getServiceid());
					}

					if (page == 3) {
						listL = ll;

						for (int i = 0; i < ll.size(); i++) {
							for (int j = 0; j < Constant.listServiceType3
									.size(); j++) {
								if (Constant.listServiceType3.get(j)
										.getServiceid() == ll.get(i)) {
									lin_type.setVisibility(View.VISIBLE);
									if (i == 0) {
										lin_type1.setVisibility(View.VISIBLE);
										if (j == 4 || j == 5) {
											img_type1
													.setImageResource(Constant.listTypeService3_2[j - 4]);
										} else {
											img_type1
													.setImageResource(Constant.listTypeService3[j]);
										}
										txt_fit_title1
												.setText(Constant.listServiceType3
														.get(j).getServicename());
										lin_type2
												.setVisibility(View.INVISIBLE);
										lin_type3
												.setVisibility(View.INVISIBLE);

										serviceid1 = Constant.listServiceType3
												.get(j).getServiceid();
									}
									if (i == 1) {
										lin_type2.setVisibility(View.VISIBLE);
										if (j == 4 || j == 5) {
											img_type2
													.setImageResource(Constant.listTypeService3_2[j - 4]);
										} else {
											img_type2
													.setImageResource(Constant.listTypeService3[j]);
										}
										txt_fit_title2
												.setText(Constant.listServiceType3
														.get(j).getServicename());
										lin_type3
												.setVisibility(View.INVISIBLE);

										serviceid2 = Constant.listServiceType3
												.get(j).getServiceid();
									}
									if (i == 2) {
										lin_type3.setVisibility(View.VISIBLE);
										if (j == 4 || j == 5) {
											img_type3
													.setImageResource(Constant.listTypeService3_2[j - 4]);
										} else {
											img_type3
													.setImageResource(Constant.listTypeService3[j]);
										}
										txt_fit_title3
												.setText(Constant.listServiceType3
														.get(j).getServicename());

										serviceid3 = Constant.listServiceType3
												.get(j).getServiceid();
									}
								}
							}
						}
					}
				} else {
					lin_type.setVisibility(View.GONE);
				}
			} else {
				lin_type.setVisibility(View.GONE);
			}
		} else if (msb.getEventCode() == Constant.VALIDATEREPIAR) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();

				if (bool) {
					ServiceAdapterAsync.findRepiarInfo(Constant.FINDREPIARINFO, Constant.userid);
				} else {
					initUi();
					initLocation();
				}
			}

		} else if (msb.getEventCode() == Constant.FINDREPIARINFO) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindRepiarInfo> lf = (List<FindRepiarInfo>) msb.getData();
				fri = lf.get(0);

				if (fri != null && page == 1) {
					bianjistate = 1;
					setUIbianji(page);
				}
			}

		} else if (msb.getEventCode() == Constant.ISHOUSEKEEP) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();
				if (bool) {
					ServiceAdapterAsync.findHouseKeepInfo(Constant.FINDHOUSEKEEPINFO, Constant.userid);
				} else {
					initUi();
					initLocation();
				}
			}
		} else if (msb.getEventCode() == Constant.FINDHOUSEKEEPINFO) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindHouseKeepInfo> lf = (List<FindHouseKeepInfo>) msb
						.getData();
				fhki = lf.get(0);

				if (fhki != null && page == 2) {
					bianjistate = 1;
					setUIbianji(page);
				}
			}

		} else if (msb.getEventCode() == Constant.PUBLISHREPIARSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {

				PublishRepiarServiceBean prsb = (PublishRepiarServiceBean) msb
						.getData();
				List<PublishRepiarService> list = prsb.getDatalist();
				if (list.get(0) != null) {
					PublishRepiarService p = list.get(0);
					if (prsb.getErrCode() == Constant.SUCCESS) {
						Utils.showTextToast(c, "发布成功");
						// 抢单
						if (Constant.rankToServer) {
							ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER2,
									Constant.orderid, Constant.userid,
									(byte) page, 0);
							Constant.rankToServer = false;
							Constant.orderid = 0;
						} else {
							if (!MineFragmentActivity.mine) {
								com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();// 通知
								mb.setMsg("page");
								mb.setPage(1);
								mb.setState(page);
								mb.setServerordemand(1);
								EventCache.page.post(mb);
							}

							ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR,
									Constant.userid);
						}

						if (!MineFragmentActivity.mine) {
							com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
							mb.setMsg("service");
							EventCache.page.post(mb);
						}
					} else if (prsb.getErrCode() == Constant.DATABASE_ERROR) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					} else if (prsb.getErrCode() == 20) {
						Utils.showTextToast(c, "已发布过此类型服务，不可重复发布");
					} else if (prsb.getErrCode() == Constant.OTHER_ERROR) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					} else if (prsb.getErrCode() == 33) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					}
				} else {
					Utils.showTextToast(c, "服务器繁忙，请稍后再试");
				}
			}
		} else if (msb.getEventCode() == Constant.ACCEPTORDER2) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {

				int bool = (int) msb.getData();
				if (bool == 0) {
					Utils.showTextToast(c, "接单成功");

					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();// 通知
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						EventCache.page.post(mb);
					}
				} else {
					Utils.showTextToast(c, "接单失败");
				}
			}
		} else if (msb.getEventCode() == Constant.PUBLISHHOUSEKEEPSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {

				PublishHousekeepServiceBean phsb = (PublishHousekeepServiceBean) msb
						.getData();
				List<PublishHousekeepService> list = phsb.getDatalist();
				if (list.get(0) != null) {
					PublishHousekeepService p = list.get(0);
					if (phsb.getErrCode() == Constant.SUCCESS) {
						Utils.showTextToast(c, "发布成功");

						if (Constant.rankToServer) {
							ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER2,
									Constant.orderid, Constant.userid,
									(byte) page, 0);
							Constant.rankToServer = false;
							Constant.orderid = 0;
						} else {

							if (!MineFragmentActivity.mine) {
								com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();// 通知
								mb.setMsg("page");
								mb.setPage(1);
								mb.setState(page);
								mb.setServerordemand(1);
								EventCache.page.post(mb);
							}
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
						}

						if (!MineFragmentActivity.mine) {
							com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
							mb.setMsg("service");
							EventCache.page.post(mb);
						}
					} else if (phsb.getErrCode() == Constant.DATABASE_ERROR) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					} else if (phsb.getErrCode() == 20) {
						Utils.showTextToast(c, "已发布过此类型服务，不可重复发布");
					} else if (phsb.getErrCode() == Constant.OTHER_ERROR) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					} else if (phsb.getErrCode() == 33) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					}
				} else {
					Utils.showTextToast(c, "服务器繁忙，请稍后再试");
				}
			}

		} else if (msb.getEventCode() == Constant.PUBLISHTRANSPORT) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {

				PublishTransportBean pb = (PublishTransportBean) msb.getData();
				List<PublishTransport> list = pb.getDatalist();
				if (list.get(0) != null) {
					PublishTransport p = list.get(0);
					if (pb.getErrCode() == Constant.SUCCESS) {
						Utils.showTextToast(c, "发布成功");
						if (Constant.rankToServer) {
							ServiceAdapterAsync.acceptOrder(Constant.ACCEPTORDER2,
									Constant.orderid, Constant.userid,
									(byte) page, 0);
							Constant.rankToServer = false;
							Constant.orderid = 0;
						} else {

							if (!MineFragmentActivity.mine) {
								com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();// 通知
								mb.setMsg("page");
								mb.setPage(1);
								mb.setState(page);
								mb.setServerordemand(1);
								EventCache.page.post(mb);
							}
							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
						}

						if (!MineFragmentActivity.mine) {
							com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
							mb.setMsg("service");
							EventCache.page.post(mb);
						}
					} else if (pb.getErrCode() == Constant.DATABASE_ERROR) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					} else if (pb.getErrCode() == 20) {
						Utils.showTextToast(c, "已发布过此类型服务，不可重复发布");
					} else if (pb.getErrCode() == Constant.OTHER_ERROR) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					} else if (pb.getErrCode() == 33) {
						Utils.showTextToast(c, "服务器繁忙，请稍后再试");
					}
				} else {
					Utils.showTextToast(c, "服务器繁忙，请稍后再试");
				}
			}
		} else if (msb.getEventCode() == Constant.DELETEREPIARSERVICE2 || msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE2
				|| msb.getEventCode() == Constant.DELETETRANSPORTSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {

				int errcode = 0;
				if (msb.getEventCode() == Constant.DELETEREPIARSERVICE2) {
					DeleteRepiarServiceBean drsb = (DeleteRepiarServiceBean) msb
							.getData();
					errcode = drsb.getErrCode();
				} else if (msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE2) {
					DeleteHousekeepServiceBean drsb = (DeleteHousekeepServiceBean) msb
							.getData();
					errcode = drsb.getErrCode();
				} else if (msb.getEventCode() == Constant.DELETETRANSPORTSERVICE) {
					DeleteTransportServiceBean drsb = (DeleteTransportServiceBean) msb
							.getData();
					errcode = drsb.getErrCode();
				}
				if (errcode == 0) {
					Utils.showTextToast(c, "删除成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						EventCache.page.post(mb);

						com.alsanex.bang.tools.MsgBean mb2 = new com.alsanex.bang.tools.MsgBean();
						mb2.setMsg("service");
						EventCache.page.post(mb2);

					}
					if (msb.getEventCode() == Constant.DELETEREPIARSERVICE2) {
						ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
					} else if (msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE2) {
						ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
					} else if (msb.getEventCode() == Constant.DELETETRANSPORTSERVICE) {
						ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
					}
				} else {
					if (errcode == 44) {
						Utils.showTextToast(c, "您有未处理的服务，不得删除服务商信息");
					} else {
						Utils.showTextToast(c, "删除失败");
					}
				}
			}
		} else if (msb.getEventCode() == Constant.EDITREPIAR) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();

				if (bool) {
					Utils.showTextToast(c, "修改成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						EventCache.page.post(mb);
					}
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
				} else {
					Utils.showTextToast(c, "修改失败");
				}
			}
		} else if (msb.getEventCode() == Constant.EDITHOUSEKEEP) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();

				if (bool) {
					Utils.showTextToast(c, "修改成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						EventCache.page.post(mb);
					}
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
				} else {
					Utils.showTextToast(c, "修改失败");
				}
			}
		} else if (msb.getEventCode() == Constant.ISTRANSPORT) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();

				if (bool) {
					ServiceAdapterAsync.findTransport(Constant.FINDTRANSPORT, Constant.userid);
				} else {
					initUi();
					initLocation();
				}
			}

		} else if (msb.getEventCode() == Constant.FINDTRANSPORT) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				@SuppressWarnings("unchecked")
				List<FindTransport> lf = (List<FindTransport>) msb.getData();
				ft = lf.get(0);

				if (ft != null && page == 3) {
					bianjistate = 1;
					setUIbianji(page);
				}
			}

		} else if (msb.getEventCode() == Constant.EDITTRANSPORT) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (boolean) msb.getData();

				if (bool) {
					Utils.showTextToast(c, "修改成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						EventCache.page.post(mb);
					}
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
				} else {
					Utils.showTextToast(c, "修改失败");
				}
			}
		} else if (msb.getEventCode() == Constant.UPLOADIMAGEFORANDROID5) { // upload pic
			// Counts every publish upload result (event 77), whether or not it carries data.
			// Completion is tested on every result. Once count equals needUpload, the filled
			// slots are joined in index order and fadan runs.
			count++;
			// Every reply raises count, even without data, so a reply with no URL still lets the
			// batch finish, leaving its slot empty for appendUploadedPhotos to skip.
			if (msb.getData() != null) {

				String url = msb.getData().toString();
				// The URL goes into the first empty slot, and only local photos have empty slots;
				// e.g. [local A, server b, local C] starts as [null, "upload/b", null], and
				// replies r1 then r2 give "r1,upload/b,r2".
				for (int i = 0; i < needUploadArray.length; i++) {
					if (TextUtils.isEmpty(needUploadArray[i])) {
						needUploadArray[i] = url;
						break;
					}
				}
			}
			if (count == needUpload) {
				Utils.removeProgressDialog();
				appendUploadedPhotos();
				fadan();
			}
		} else if (msb.getEventCode() == Constant.UPLOADIMAGEFORANDROID8) { // upload pic
			count++;
			if (msb.getData() != null) {

				String url = msb.getData().toString();
				for (int i = 0; i < needUploadArray.length; i++) {
					if (TextUtils.isEmpty(needUploadArray[i])) {
						needUploadArray[i] = url;
						break;
					}
				}
			}
			if (count == needUpload) {
				Utils.removeProgressDialog();
				appendUploadedPhotos();
				bianji();
			}
		} else if (msb.getEventCode() == 92) {// 语音上传文件
			Utils.removeProgressDialog();
			if (msb.getData() != null) {

				voiceurl = msb.getData().toString();
				
				  relativeLayout2.setOnClickListener(new
						  VoicePlayClickListener(voiceurl, voicelength,
						  getActivity(), progress_one, progress_two,
								  relativeLayout2, relativeLayout3,
						  img_voice_state,text_voice_time));
					voice=1;
					rel_voice_play.setVisibility(View.VISIBLE);
					edtDescrition.setVisibility(View.GONE);

					text_voice_time.setText(voicelength+"''" );
					img_voice.setBackgroundResource(R.drawable.edt_delete);

			}
		}

	}
	
	
	/**
	 * Handles picker and UI messages, matched by message string, most of them built from tag plus
	 * a suffix.
	 */
	@Override
	public void onEvent(com.alsanex.bang.tools.MsgBean event) {
		// The event value is appended to the description, whose watcher then counts it as a
		// change.
		if (event.getMsg().equals("voice")) {
			edtDescrition.append(event.getValue());
		} else if (event.getMsg().equals(tag + "mapok")) {
			ediAddress.setText(event.getValue());

			if (Constant.map_state == 1) {
				longitude = event.getLongitude();
				latitude = event.getLatitude();
			} else {
				googlelongitude = event.getLongitude();
				googlelatitude = event.getLatitude();
			}

		} else if (event.getMsg().equals(tag + "type")) {
			// A selection is applied only when des equals page as text, e.g. page 2 needs "2".
			// serviceid2 and serviceid3 are cleared first so a single choice leaves no stale ids.
			// An empty or null list clears all ids and hides the row, after which checkType fails.
			List<Long> ll = event.getLl();
			if (ll != null && ll.size() > 0) {
				String p = event.getDes();
				if ((page + "").equals(p)) {
					listL = ll;
					serviceid2 = 0;
					serviceid3 = 0;

					for (int i = 0; i < ll.size(); i++) {
						for (int j = 0; j < sz.size(); j++) {
							if (sz.get(j).getServiceid() == ll.get(i)) {
								lin_type.setVisibility(View.VISIBLE);
								if (i == 0) {
									lin_type1.setVisibility(View.VISIBLE);
									// Page 3 uses the same position-based resource icons as the
									// transport service reply; other pages load the type's image
									// URL.
									if (page == 3) {

										if (j == 4 || j == 5) {
											img_type1
													.setImageResource(Constant.listTypeService3_2[j - 4]);
										} else {
											img_type1
													.setImageResource(Constant.listTypeService3[j]);
										}
									} else {
										Instance.imageLoader.displayImage(sz.get(j).getImgurl2(), img_type1, Instance.options);
									}
									txt_fit_title1.setText(sz.get(j).getServicename());
									lin_type2.setVisibility(View.INVISIBLE);
									lin_type3.setVisibility(View.INVISIBLE);

									serviceid1 = sz.get(j).getServiceid();
								}
								if (i == 1) {
									lin_type2.setVisibility(View.VISIBLE);
									if (page == 3) {

										if (j == 4 || j == 5) {
											img_type2.setImageResource(Constant.listTypeService3_2[j - 4]);
										} else {
											img_type2.setImageResource(Constant.listTypeService3[j]);
										}
									} else {

										Instance.imageLoader.displayImage(
												sz.get(j).getImgurl2(),
												img_type2, Instance.options);
									}
									txt_fit_title2.setText(sz.get(j).getServicename());
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid2 = sz.get(j).getServiceid();
								}
								if (i == 2) {
									lin_type3.setVisibility(View.VISIBLE);
									if (page == 3) {

										if (j == 4 || j == 5) {
											img_type3.setImageResource(Constant.listTypeService3_2[j - 4]);
										} else {
											img_type3.setImageResource(Constant.listTypeService3[j]);
										}
									} else {

										Instance.imageLoader.displayImage(sz.get(j).getImgurl2(), img_type3, Instance.options);
									}
									txt_fit_title3.setText(sz.get(j).getServicename());
									serviceid3 = sz.get(j).getServiceid();
								}
							}
						}
					}

				}
			} else {
				serviceid1 = 0;
				serviceid2 = 0;
				serviceid3 = 0;

				lin_type.setVisibility(View.GONE);
				listL = new ArrayList<Long>();
			}

		} else if (event.getMsg().equals(tag + "cityid")) {
			cityid = event.getValue();
		} else if (event.getMsg().equals(tag + "photo")) {
			// While listForPhoto holds three entries, a picked photo replaces index i; otherwise
			// it is appended. E.g. with two entries and two picks, the first pick is appended
			// (size 3) and the second replaces index 1, giving [p0, pick2, pick1].
			for (int i = 0; i < Constant.mSelectedImage.size(); i++) {
				if (listForPhoto.size() == 3) {
					listForPhoto.set(i, Constant.mSelectedImage.get(i));
				} else {
					listForPhoto.add(Constant.mSelectedImage.get(i));
				}
			}
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
		} else if (event.getMsg().equals(tag + "video")) {

			// Shows the video row and keeps the server fields from the event; the thumbnail is
			// drawn at once from the local file with MICRO_KIND.
			lin_video.setVisibility(View.VISIBLE);
			videoUrl = event.getValue();
			videoDes = event.getDes();
			videoTime = event.getTime();
			videoSize = event.getSize();
			localurl = event.getLocalurl();

			imageRecord.setImageBitmap(Utils.getVideoThumbnail(localurl, 1080,
					200, MediaStore.Video.Thumbnails.MICRO_KIND));
		} else if (event.getMsg().equals(tag + "voice_over")) {

			// The recording length arrives in the event's page field and is kept until the code 92
			// upload reply displays it.
			voicelength = event.getPage();
		}
	}

	/**
	 * Stops any earlier client so only one listener reports, then requests GPS, bd09ll coordinates
	 * matching the Baidu fields, a scan every 1000 ms and full addresses. requestLocation is only
	 * called if start succeeded.
	 */
	private void initLocation() {
		if (mLocClient != null) {
			mLocClient.stop();
		}
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
		if (mLocClient.isStarted()) {
			mLocClient.requestLocation();
		}
	}

	/**
	 * Each non-null fix overwrites cityid and the Baidu coordinates. An address containing "中国"
	 * keeps only the text after those two characters. The client stops after the first fix with an
	 * address; fixes without one leave it running and keep overwriting the coordinates.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				cityid = location.getCity();

				latitude = location.getLatitude();
				longitude = location.getLongitude();
				if (location.getAddrStr() != null) {
					if (location.getAddrStr().indexOf("中国") != -1) {

						String add = location.getAddrStr().substring(
								location.getAddrStr().indexOf("中国") + 2);
						ediAddress.setText(add);
					} else {
						ediAddress.setText(location.getAddrStr());
					}

					mLocClient.stop();
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
