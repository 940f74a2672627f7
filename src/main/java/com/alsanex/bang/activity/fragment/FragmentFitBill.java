/*
 * Runs a screen with two modes. In browse mode (peopleState 0) it shows service-type grids that
 * open DemandBillActivity. In provider mode (peopleState 1) the logged-in user publishes, edits or
 * deletes one provider record for the current page 1, 2 or 3. Requests go out through
 * ServiceAdapterAsync and CommonAdapterAsync, and their replies come back to the first onEvent
 * keyed by event code, while picker, map and recorder screens reply to the second onEvent keyed by
 * message strings built from tag. A status query per page either loads an existing record into the
 * form through setUIbianji or clears it through initUi, and bianjistate records whether that form
 * is untouched, changed or new so the matching button shows. Publishing and editing first upload
 * any local photos, count the upload replies, and only then call fadan or bianji; lists, the user
 * and the mode are shared through static Constant fields.
 */
package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.CardFitAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.custom.RecordingDialog;
import com.alsanex.bang.activity.demand.MineFragmentActivity;
import com.alsanex.bang.activity.demand.ServiceTypeActivity;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.demand.new_demand.VoicePlayClickListener;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.EditMonitor;
import com.alsanex.bang.activity.detail.pending_orders.PendingOrderBean;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.DeleteHousekeepServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteRepiarServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteTransportServiceBean;
import com.alsanex.bang.reqadapter.service.bean.EditHouseKeepBean;
import com.alsanex.bang.reqadapter.service.bean.EditRepiarBean;
import com.alsanex.bang.reqadapter.service.bean.EditTransportBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is its own click, touch and checked listener, but onTouch and onCheckedChanged do
 * nothing, so all user-driven behaviour comes from onClick and from the anonymous listeners and
 * text watchers added in setLinstener and addComeChangePhhoto.
 */
public class FragmentFitBill extends BaseFragment implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Context of the inflated root view, set at the start of init and used for dialogs and toasts;
	 * it stays null until the first onCreateView has run init.
	 */
	private Context c;
	private Button btn_order;
	private TextView txt_type;
	private EditText edtTitle;
	private EditText edtDescrition;
	private EditText txtPayMoney;
	private EditText edtLianxi;
	private EditText ediPhone;
	private EditText ediAddress;
	private ImageView imgAddress;
	private RelativeLayout imgMp4;
	private RelativeLayout imgPhoto;
	private Button order;
	private Button btn_delete;
	/**
	 * The three add-photo buttons in slot order; addComeChangePhhoto gives each the same picker
	 * handler, and Utils.shwopic receives this list together with listIl and listIm whenever the
	 * photo strip is redrawn.
	 */
	private List<ImageView> img_add_list;
	private ImageView img1;
	private ImageView img2;
	private ImageView img3;
	private TextView title_name;
	private LinearLayout title_img;
	private ImageView img_add1, img_add2, img_add3;
	private LinearLayout lin_pic;
	private LinearLayout linAdd;
	private EditText schoolNos;
	private FrameLayout frm_img1;
	private FrameLayout frm_img2;
	private FrameLayout frm_img3;
	/**
	 * Frames and image views of photo slots 1 to 3, kept in the same order; initUi hides every
	 * frame, and Utils.shwopic fills them from listForPhoto.
	 */
	private List<FrameLayout> listIl;
	private List<ImageView> listIm;
	private TextView txtTitle;

	private LinearLayout txt_delete_img1;
	private LinearLayout txt_delete_img2;
	private LinearLayout txt_delete_img3;
	private ImageView lin_img1;
	private ImageView lin_img2;
	private ImageView lin_img3;

	private LinearLayout lin_type1;
	private LinearLayout lin_type2;
	private LinearLayout lin_type3;
	private LinearLayout lin_type;
	private ImageView img_find_request;
	private ImageView img_find_service;
	/**
	 * Service ids currently chosen for the provider, in slot order. It is replaced by each
	 * service-kind result and by each type-picker reply, and the rel_type click sends it to
	 * ServiceTypeActivity as longA.
	 */
	private List<Long> listL;
	private ScrollView lin_s_command;
	/**
	 * Required text fields checked together by checkEmpty through Utils.check; the description,
	 * the price, the house number and the service types are checked elsewhere or not at all.
	 */
	private TextView[] tv;
	/**
	 * Page value for the first setAdapter call in init, so the page-1 type lists fill both grids
	 * before any tab has been pressed.
	 */
	private byte defultType = 1;

	/**
	 * 0 keeps the browse grids visible and 1 shows the provider form frm_server; each mode switch
	 * also copies the value into Constant.state.
	 */
	private Integer peopleState;
	/**
	 * Chooses the family of calls used by every request and reply branch: 1 the repair calls, 2
	 * the housekeep calls, 3 the transport calls. Both Integer fields stay null until the first
	 * onCreateView fills them.
	 */
	private Integer page;
	private MediaPlayer player;
	private boolean video_state = false;
	private ImageView img_voice;
	/**
	 * Grid contents built by setAdapter or by the service-type replies: st feeds gridview and sts
	 * feeds gridview2, and the two item click listeners index into them by position.
	 */
	List<ServiceType> st;
	List<ServiceType> sts;
	/**
	 * Service type list of the current page; the type-picker reply matches the chosen ids against
	 * it to fill the three slots.
	 */
	List<ServiceType> sz;

	LayoutInflater inflater;
	private View rootView;

	private ImageView btnMaintain, btnHousekeeping, btnWarehouse;
	private ImageView img_type1, img_type2, img_type3;
	private TextView txt_fit_title1, txt_fit_title2, txt_fit_title3;
	public Handler mHandler;
	private GridView gridview, gridview2;
	private LinearLayout lin_grid2;

	private ImageView txt_input_price;
	private ImageView txt_mian;

	/**
	 * Static, so its value is shared by every instance of this fragment. It is 0 after initUi or
	 * at the start of setUIbianji, 1 for a loaded record not yet touched, 2 once such a record is
	 * changed, and 4 once a new form is touched; the tab and browse buttons ask before discarding
	 * work in states 2 and 4.
	 */
	private static int bianjistate;
	private int requestCode;
	/**
	 * Latest records from the FINDREPIARINFO, FINDHOUSEKEEPINFO and FINDTRANSPORT replies;
	 * setUIbianji reads the one that matches the page.
	 */
	private FindRepiarInfo fri;
	private FindHouseKeepInfo fhki;
	private FindTransport ft;
	/**
	 * Id of the loaded record; the edit calls send it, and setUIbianji uses it to fetch the
	 * record's service kinds.
	 */
	private long fuwuid;

	private LinearLayout lin_video;
	private SurfaceView surface;
	private SurfaceHolder surfaceHolder;
	private ImageView imageRecord;
	private ImageView img_must_input1;
	private ImageView img_must_input2;
	private ImageView img_must_input3;
	private ImageView img_must_input4;
	private ImageView img_must_input5;
	private ImageView img_must_input6;
	private ImageView img_price;

	private TextView txtPayMoneyFree;
	private TextView txtPayMoneyMian;
	private LinearLayout lin_online;
	/**
	 * Sent as "type" to ServiceTypeActivity; nothing in this class assigns it, so it keeps its
	 * default value 0.
	 */
	private long type;

	private LinearLayout txt_delete_video;

	/**
	 * Written by the worker thread that handlerVideo starts and read by handlerVideo2 on the
	 * handler thread once that thread posts its message.
	 */
	Bitmap thumbnail_bitmap = null;
	private FrameLayout frm_server;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A bool_edit of 1 is moved to 2 on every view creation, before anything else runs.
		if (EditMonitor.bool_edit == 1) {
			EditMonitor.bool_edit = 2;
		}
		// Arguments are read only while both fields are still null. A bundle without a key gives
		// page 1 and peopleState 1 for that key, and no bundle at all gives page 1 with
		// peopleState 0.
		if (page == null && peopleState == null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				if (bundle.containsKey("page")) {
					page = bundle.getInt("page");
				} else {
					page = 1;
				}
				if (bundle.containsKey("peopleState")) {
					peopleState = bundle.getInt("peopleState");
				} else {
					peopleState = 1;
				}
			} else {
				page = 1;
				peopleState = 0;
			}
		}
		this.inflater = inflater;
		// The inflated view is kept across calls, so init, the listeners and the provider-mode
		// start run once; later calls only repeat the steps after this block.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_fit_bill, container, false);
			init(rootView);
			Bundle bundle = getArguments();

			// Any argument bundle puts the fragment straight into provider mode through
			// mineServer, which also starts the status query for the page.
			if (bundle != null) {
				mineServer();
			}

			setLinstener();

			// Constant.EditState of 1 asks to open the form for the page held in Constant.o, which
			// has to be an Integer for the cast to succeed.
			if (Constant.EditState == 1) {
				todoEdit((Integer) Constant.o);
			}
		}
		Constant.state = peopleState;
		// Every call shows the form frame and starts a status query for the page; the matching
		// reply in onEvent closes the progress dialog and either loads the saved record or clears
		// the form for a new one.
		rootView.findViewById(R.id.frm_server).setVisibility(View.VISIBLE);
		Utils.showProgressDialog(c, "正在加载..", true, 0);

		if (page == 1) {
			ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
		} else if (page == 2) {
			ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
		} else if (page == 3) {
			ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
		}
		// sz is pointed at the cached list of the page; the default branch covers page 1 and any
		// other value.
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
	 * Binds every view once, resets the shared photo selection and the local photo list, fills the
	 * type grids from cached lists or requests them, prefills the contact name from the logged-in
	 * user, and starts a location request.
	 */
	private void init(View rootView) {
		c = rootView.getContext();
		// Constant.mSelectedImage is shared with the photo picker; a fresh list here drops any
		// selection left over from an earlier screen.
		Constant.mSelectedImage = new ArrayList<String>();
		listForPhoto = new ArrayList<String>();
		// grid view
		gridview = (GridView) rootView.findViewById(R.id.gridview);
		gridview2 = (GridView) rootView.findViewById(R.id.gridview2);

		img_find_service = (ImageView) rootView.findViewById(R.id.img_find_service);
		// Browse mode and page 1 are the selections the screen starts with.
		img_find_service.setSelected(true);

		img_find_request = (ImageView) rootView.findViewById(R.id.img_find_request);

		// head tab
		btnMaintain = (ImageView) rootView.findViewById(R.id.btnMaintain);
		btnMaintain.setSelected(true);
		btnHousekeeping = (ImageView) rootView.findViewById(R.id.btnHousekeeping);
		btnWarehouse = (ImageView) rootView.findViewById(R.id.btnWarehouse);

		// type
		txtTitle = (TextView) rootView.findViewById(R.id.txtTitle);

		lin_grid2 = (LinearLayout) rootView.findViewById(R.id.lin_grid2);
		lin_s_command = (ScrollView) rootView.findViewById(R.id.lin_s_command);
		frm_server = (FrameLayout) rootView.findViewById(R.id.frm_server);

		edtTitle = (EditText) rootView.findViewById(R.id.edtTitle);
		edtDescrition = (EditText) rootView.findViewById(R.id.edtDescrition);
		rel_type = (LinearLayout) rootView.findViewById(R.id.rel_type);
		txt_type = (TextView) rootView.findViewById(R.id.txt_type);
		txtPayMoney = (EditText) rootView.findViewById(R.id.txtPayMoney);
		edtLianxi = (EditText) rootView.findViewById(R.id.edtLianxi);
		ediPhone = (EditText) rootView.findViewById(R.id.ediPhone);
		ediAddress = (EditText) rootView.findViewById(R.id.ediAddress);
		imgAddress = (ImageView) rootView.findViewById(R.id.imgAddress);

		imgPhoto = (RelativeLayout) rootView.findViewById(R.id.imgPhoto);
		imgMp4 = (RelativeLayout) rootView.findViewById(R.id.imgMp4);
		head_lin = (LinearLayout) rootView.findViewById(R.id.head_lin);
		img_voice = (ImageView) rootView.findViewById(R.id.img_voice);
		lin_pic = (LinearLayout) rootView.findViewById(R.id.lin_pic);
		img1 = (ImageView) rootView.findViewById(R.id.img1);
		img2 = (ImageView) rootView.findViewById(R.id.img2);
		img3 = (ImageView) rootView.findViewById(R.id.img3);
		// delete order
		order = (Button) rootView.findViewById(R.id.order);
		btn_delete = (Button) rootView.findViewById(R.id.btn_delete);
		btn_order = (Button) rootView.findViewById(R.id.btn_order);

		txt_delete_img1 = (LinearLayout) rootView.findViewById(R.id.txt_delete_img1);
		txt_delete_img2 = (LinearLayout) rootView.findViewById(R.id.txt_delete_img2);
		txt_delete_img3 = (LinearLayout) rootView.findViewById(R.id.txt_delete_img3);

		frm_img1 = (FrameLayout) rootView.findViewById(R.id.frm_img1);
		frm_img2 = (FrameLayout) rootView.findViewById(R.id.frm_img2);
		frm_img3 = (FrameLayout) rootView.findViewById(R.id.frm_img3);
		lin_video = (LinearLayout) rootView.findViewById(R.id.lin_video);
		surface = (SurfaceView) rootView.findViewById(R.id.surface);
		imageRecord = (ImageView) rootView.findViewById(R.id.imageRecord);
		img_must_input1 = (ImageView) rootView.findViewById(R.id.img_must_input1);
		img_must_input2 = (ImageView) rootView.findViewById(R.id.img_must_input2);
		img_must_input3 = (ImageView) rootView.findViewById(R.id.img_must_input3);
		img_must_input4 = (ImageView) rootView.findViewById(R.id.img_must_input4);
		img_must_input5 = (ImageView) rootView.findViewById(R.id.img_must_input5);
		img_must_input6 = (ImageView) rootView.findViewById(R.id.img_must_input6);
		img_price = (ImageView) rootView.findViewById(R.id.img_price);

		txtPayMoneyFree = (TextView) rootView.findViewById(R.id.txtPayMoneyFree);
		txtPayMoneyMian = (TextView) rootView.findViewById(R.id.txtPayMoneyMian);
		lin_online = (LinearLayout) rootView.findViewById(R.id.lin_online);
		txt_delete_video = (LinearLayout) rootView.findViewById(R.id.txt_delete_video);

		title_img = (LinearLayout) rootView.findViewById(R.id.title_img);
		title_name = (TextView) rootView.findViewById(R.id.title_name);
		linAdd = (LinearLayout) rootView.findViewById(R.id.linAdd);
		schoolNos = (EditText) rootView.findViewById(R.id.schoolNos);

		img_add1 = (ImageView) rootView.findViewById(R.id.img_add1);
		img_add2 = (ImageView) rootView.findViewById(R.id.img_add2);
		img_add3 = (ImageView) rootView.findViewById(R.id.img_add3);

		img_add_list = new ArrayList<ImageView>();
		img_add_list.add(img_add1);
		img_add_list.add(img_add2);
		img_add_list.add(img_add3);
		addComeChangePhhoto(img_add_list);

		// The form frame starts hidden here; onCreateView shows it again right after init returns.
		frm_server.setVisibility(View.GONE);
		listIl = new ArrayList<FrameLayout>();
		listIl.add(frm_img1);
		listIl.add(frm_img2);
		listIl.add(frm_img3);

		listIm = new ArrayList<ImageView>();
		listIm.add(img1);
		listIm.add(img2);
		listIm.add(img3);

		lin_type1 = (LinearLayout) rootView.findViewById(R.id.lin_type1);
		lin_type2 = (LinearLayout) rootView.findViewById(R.id.lin_type2);
		lin_type3 = (LinearLayout) rootView.findViewById(R.id.lin_type3);
		lin_type = (LinearLayout) rootView.findViewById(R.id.lin_type);

		img_type1 = (ImageView) rootView.findViewById(R.id.img_type1);
		img_type2 = (ImageView) rootView.findViewById(R.id.img_type2);
		img_type3 = (ImageView) rootView.findViewById(R.id.img_type3);
		txt_fit_title1 = (TextView) rootView.findViewById(R.id.txt_fit_title1);
		txt_fit_title2 = (TextView) rootView.findViewById(R.id.txt_fit_title2);
		txt_fit_title3 = (TextView) rootView.findViewById(R.id.txt_fit_title3);
		// The chosen-type row and its three slots start hidden; the service-kind replies and the
		// type-picker reply reveal one slot per chosen id.
		lin_type.setVisibility(View.GONE);
		lin_type1.setVisibility(View.INVISIBLE);
		lin_type2.setVisibility(View.INVISIBLE);
		lin_type3.setVisibility(View.INVISIBLE);
		tv = new TextView[] { edtTitle, edtLianxi, ediPhone, ediAddress };
		// The dialog shown here is closed at the end of setAdapter, and again by the service-type
		// reply when the list had to be requested.
		Utils.showProgressDialog(c, "正在加载..", true, 0);
		setAdapter(defultType);
		txt_input_price = (ImageView) rootView.findViewById(R.id.txt_input_price);
		txt_mian = (ImageView) rootView.findViewById(R.id.txt_mian);

		progress_one = (ImageView) rootView.findViewById(R.id.progress_one);
		progress_two = (ImageView) rootView.findViewById(R.id.progress_two);
		relativeLayout1 = (RelativeLayout) rootView.findViewById(R.id.relativeLayout1);
		relativeLayout2 = (RelativeLayout) rootView.findViewById(R.id.relativeLayout2);
		relativeLayout3 = (RelativeLayout) rootView.findViewById(R.id.relativeLayout3);
		img_voice_state = (ImageView) rootView.findViewById(R.id.img_voice_state);

		text_voice_time = (TextView) rootView.findViewById(R.id.text_voice_time);

		rel_voice_play = (RelativeLayout) rootView.findViewById(R.id.rel_voice_play);
		rootView.findViewById(R.id.title_service_relativelayout2).setVisibility(View.GONE);
		// Only the nickname is copied here; initUi copies the nickname and the mobile number.
		if (Constant.userLogin instanceof UserLogin) {
			UserLogin u = (UserLogin) Constant.userLogin;
			edtLianxi.setText(u.getNickname());
		} else if (Constant.userLogin instanceof ThridPartyLogin) {
			ThridPartyLogin u = (ThridPartyLogin) Constant.userLogin;
			edtLianxi.setText(u.getNickname());
		}
		initLocation();

	}

	/**
	 * Builds the two grids for a page from its cached Constant list, or requests the list when it
	 * is null or empty so that the GETSERVICETYPE3 or GETSERVICETYPE4 reply builds them. Entries
	 * are keyed by getShownum and read back for positions 1 to mst.size(), so a shown number above
	 * that range is left out, a gap yields a null entry, and a duplicate shown number keeps only
	 * the last entry.
	 */
	private void setAdapter(byte type) {
		sz = new ArrayList<ServiceType>();
		if (type == 1) {
			if (Constant.listServiceType != null && Constant.listServiceType.size() > 0) {
				sz = Constant.listServiceType;
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (sz != null) {
					for (ServiceType s : sz) {
						mst.put(s.getShownum(), s);
					}
					Constant.sz = sz;
					st = new ArrayList<ServiceType>();
					sts = new ArrayList<ServiceType>();
					// Pages 1 and 2 put shown numbers 1 to 6 in the first grid and the rest in the
					// second; with eight types, st gets 1 to 6 and sts gets 7 and 8.
					for (int i = 0; i < mst.size(); i++) {
						if (i < 6) {
							st.add(mst.get(i + 1));
						} else {
							sts.add(mst.get(i + 1));
						}
					}
					// gridview2 keeps whatever adapter it had before when sts is empty.
					gridview.setAdapter(new CardFitAdapter(getActivity(), st));
					if (sts != null && sts.size() > 0) {
						gridview2.setAdapter(new CardFitAdapter(getActivity(), sts));
					}
				}

			} else {
				// Page 1 asks with GETSERVICETYPE3 and pages 2 and 3 ask with GETSERVICETYPE4;
				// both replies split the grids at four entries rather than six.
				ServiceAdapterAsync.getServiceType(Constant.GETSERVICETYPE3, type, (byte) 1);
			}
		} else if (type == 2) {
			if (Constant.listServiceType2 != null && Constant.listServiceType2.size() > 0) {
				sz = Constant.listServiceType2;
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (sz != null) {
					for (ServiceType s : sz) {
						mst.put(s.getShownum(), s);
					}
					Constant.sz = sz;
					st = new ArrayList<ServiceType>();
					sts = new ArrayList<ServiceType>();
					for (int i = 0; i < mst.size(); i++) {
						if (i < 6) {
							st.add(mst.get(i + 1));
						} else {
							sts.add(mst.get(i + 1));
						}
					}
					gridview.setAdapter(new CardFitAdapter(getActivity(), st));
					if (sts != null && sts.size() > 0) {
						gridview2.setAdapter(new CardFitAdapter(getActivity(), sts));
					}
				}
			} else {
				ServiceAdapterAsync.getServiceType(Constant.GETSERVICETYPE4, type, (byte) 1);
			}
		} else if (type == 3) {
			if (Constant.listServiceType3 != null && Constant.listServiceType3.size() > 0) {
				sz = Constant.listServiceType3;
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (sz != null) {
					for (ServiceType s : sz) {
						mst.put(s.getShownum(), s);
					}
					Constant.sz = sz;
					st = new ArrayList<ServiceType>();
					sts = new ArrayList<ServiceType>();
					for (int i = 0; i < mst.size(); i++) {
						// Page 3 reverses the split: shown numbers 1 to 4 go to the second grid
						// and 5 onward to the first, so with six types gridview holds 5 and 6 and
						// gridview2 holds 1 to 4.
						if (i > 3) {
							st.add(mst.get(i + 1));
						} else {
							sts.add(mst.get(i + 1));
						}
					}
					gridview.setAdapter(new CardFitAdapter(getActivity(), st));
					if (sts != null && sts.size() > 0) {
						gridview2.setAdapter(new CardFitAdapter(getActivity(), sts));
					}
				}
			} else {
				ServiceAdapterAsync.getServiceType(Constant.GETSERVICETYPE4, type, (byte) 1);
			}
		}
		// Closes the dialog even when a request was just sent; the reply branch closes it again
		// when the list arrives.
		Utils.removeProgressDialog();

	}

	/**
	 * Wires the clicks to onClick and adds the text watchers. The watchers on the title, contact,
	 * phone, description and price fields run the bianjistate step, so any edit there switches a
	 * loaded record to its update button.
	 */
	private void setLinstener() {
		img_find_service.setOnClickListener(this);
		img_find_request.setOnClickListener(this);

		btnMaintain.setOnClickListener(this);
		btnHousekeeping.setOnClickListener(this);
		btnWarehouse.setOnClickListener(this);

		btn_delete.setOnClickListener(this);
		btn_order.setOnClickListener(this);
		order.setOnClickListener(this);
		txt_delete_video.setOnClickListener(this);
		txt_input_price.setOnClickListener(this);
		txt_mian.setOnClickListener(this);
		imageRecord.setOnClickListener(this);
		// The price watcher swaps the price icon between its filled and empty drawables and marks
		// the form as touched on every change.
		txtPayMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					img_price.setImageResource(R.drawable.price_sel);
				} else {
					img_price.setImageResource(R.drawable.price_no);
				}
				statechange();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A logged-out user is sent to login instead of to the demand screen.
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(getActivity());
				} else {

					Intent i = new Intent();
					i.setClass(getActivity().getApplicationContext(), DemandBillActivity.class);
					Bundle bundle = new Bundle();
					// The demand screen gets the tapped service id under "type", together with
					// page and peopleState.
					bundle.putLong("type", st.get(position).getServiceid());
					bundle.putInt("page", page);

					// For page 3 the first grid sends a position derived from the service id, id
					// minus one, while the second grid sends its raw list position; a service id
					// of 5 gives position 4.
					if (page == 3) {
						bundle.putInt("position", (int) st.get(position).getServiceid() - 1);
					}
					bundle.putInt("peopleState", peopleState);
					i.putExtras(bundle);
					startActivity(i);
				}

			}
		});

		gridview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(getActivity());
				} else {

					Intent i = new Intent();
					i.setClass(getActivity().getApplicationContext(), DemandBillActivity.class);
					Bundle bundle1 = new Bundle();
					bundle1.putLong("type", sts.get(position).getServiceid());
					bundle1.putInt("page", page);
					bundle1.putInt("peopleState", peopleState);
					if (page == 3) {
						bundle1.putInt("position", position);
					}
					i.putExtras(bundle1);
					startActivity(i);
				}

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

		// The description watcher marks the form touched both before and during each change, and
		// afterTextChanged sets voice so the voice button clears text when text exists and opens
		// the recorder when it is empty.
		edtDescrition.addTextChangedListener(new TextWatcher() {

			@SuppressLint("NewApi")
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				statechange();
			}

			@SuppressLint("NewApi")
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				statechange();
			}

			@SuppressLint("NewApi")
			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("") || s.length() == 0) {
					img_voice.setBackgroundResource(R.drawable.edt_voice);
					voice = 0;
				} else {
					img_voice.setBackgroundResource(R.drawable.edt_delete);
					voice = 1;
				}

			}
		});
		todoEdi(edtLianxi, img_must_input1);
		// The address watcher only toggles its required marker and does not call statechange, so
		// an address set by a location result or a map reply leaves bianjistate as it is.
		ediAddress.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
		todoEdi(edtTitle, img_must_input2);
		todoEdi(ediPhone, img_must_input5);

	}

	/**
	 * 1 when the description holds text or a recording is attached, 0 otherwise; the img_voice
	 * click reads it to choose between recording and clearing.
	 */
	private int voice = 0;

	/**
	 * Clears every field, photo, video, voice value and upload counter for a new record and
	 * returns the buttons to the publish state.
	 */
	private void initUi() {
		for (FrameLayout layout : listIl) {
			layout.setVisibility(View.INVISIBLE);
		}

		// Zeroing the three ids makes checkType refuse a publish until a type is chosen again.
		serviceid1 = 0;
		serviceid2 = 0;
		serviceid3 = 0;
		listL = new ArrayList<Long>();
		edtLianxi.setText("");
		edtTitle.setText("");
		edtDescrition.setText("");
		txtPayMoney.setText("");
		ediAddress.setText("");
		ediPhone.setText("");
		lin_type.setVisibility(View.GONE);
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

		// txt_input_price is selected before selectPrice so the price option and its field are the
		// default for a new record.
		txt_input_price.setSelected(true);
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
	 * Handles every asynchronous reply by event code. Most branches close the progress dialog
	 * first and do nothing more when the data is null; the upload branches close it only on the
	 * last reply or on null data.
	 */
	@Override
	public void onEvent(MsgBean msb) {
		if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				// The merchant's service ids are matched against the page-1 type list. The
				// position of an id in the reply picks slot 1, 2 or 3 and fills serviceid1 to
				// serviceid3, and ids after the third fill no slot; filling slot 1 hides slots 2
				// and 3, so a one-id reply shows a single slot.
				List<Long> ll = new ArrayList<Long>();
				List<RepairProviderKind> lr = (List<RepairProviderKind>) msb.getData();
				if (lr.size() > 0) {
					for (RepairProviderKind rpk : lr) {
						ll.add(rpk.getServiceid());
					}
					listL = ll;

					for (int i = 0; i < ll.size(); i++) {
						for (int j = 0; j < Constant.listServiceType.size(); j++) {
							if (Constant.listServiceType.get(j).getServiceid() == ll.get(i)) {
								lin_type.setVisibility(View.VISIBLE);
								if (i == 0) {
									lin_type1.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType.get(j).getImgurl2(), img_type1, Instance.options);
									txt_fit_title1.setText(Constant.listServiceType.get(j).getServicename());

									lin_type2.setVisibility(View.INVISIBLE);
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid1 = Constant.listServiceType.get(j).getServiceid();

								}
								if (i == 1) {
									lin_type2.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType.get(j).getImgurl2(), img_type2, Instance.options);
									txt_fit_title2.setText(Constant.listServiceType.get(j).getServicename());
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid2 = Constant.listServiceType.get(j).getServiceid();
								}
								if (i == 2) {
									lin_type3.setVisibility(View.VISIBLE);
									Instance.imageLoader.displayImage(Constant.listServiceType.get(j).getImgurl2(), img_type3, Instance.options);
									txt_fit_title3.setText(Constant.listServiceType.get(j).getServicename());
									serviceid3 = Constant.listServiceType.get(j).getServiceid();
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
				List<HousekeepProviderKind> lr = (List<HousekeepProviderKind>) msb.getData();
				if (lr.size() > 0) {
					for (HousekeepProviderKind rpk : lr) {
						ll.add(rpk.getServiceid());
					}
					listL = ll;

					for (int i = 0; i < ll.size(); i++) {
						// Same matching as the repair branch, against the page-2 list.
						for (int j = 0; j < Constant.listServiceType2.size(); j++) {
							if (Constant.listServiceType2.get(j).getServiceid() == ll.get(i)) {
								lin_type.setVisibility(View.VISIBLE);
								if (i == 0) {
									lin_type1.setVisibility(View.VISIBLE);

									Instance.imageLoader.displayImage(Constant.listServiceType2.get(j).getImgurl2(), img_type1,
											Instance.options);

									txt_fit_title1.setText(Constant.listServiceType2.get(j).getServicename());

									lin_type2.setVisibility(View.INVISIBLE);
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid1 = Constant.listServiceType2.get(j).getServiceid();

								}
								if (i == 1) {
									lin_type2.setVisibility(View.VISIBLE);

									Instance.imageLoader.displayImage(Constant.listServiceType2.get(j).getImgurl2(), img_type2,
											Instance.options);

									txt_fit_title2.setText(Constant.listServiceType2.get(j).getServicename());

									lin_type3.setVisibility(View.INVISIBLE);
									serviceid2 = Constant.listServiceType2.get(j).getServiceid();
								}
								if (i == 2) {
									lin_type3.setVisibility(View.VISIBLE);

									Instance.imageLoader.displayImage(Constant.listServiceType2.get(j).getImgurl2(), img_type3,
											Instance.options);

									txt_fit_title3.setText(Constant.listServiceType2.get(j).getServicename());

									serviceid3 = Constant.listServiceType2.get(j).getServiceid();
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
				List<GetTransportMerchantService> lr = (List<GetTransportMerchantService>) msb.getData();
				if (lr.size() > 0) {
					for (GetTransportMerchantService rpk : lr) {
						ll.add(rpk.getServiceid());
					}
					listL = ll;

					for (int i = 0; i < ll.size(); i++) {
						for (int j = 0; j < Constant.listServiceType3.size(); j++) {
							if (Constant.listServiceType3.get(j).getServiceid() == ll.get(i)) {
								lin_type.setVisibility(View.VISIBLE);
								// Transport icons come from local drawable arrays instead of URLs:
								// list positions 4 and 5 use listTypeService3_2 at j minus 4, so j
								// of 5 reads its second entry, and every other j reads
								// listTypeService3 at j.
								if (i == 0) {
									lin_type1.setVisibility(View.VISIBLE);
									if (j != 4 && j!=5) {
										img_type1.setImageResource(Constant.listTypeService3[j]);
									} else {
										img_type1.setImageResource(Constant.listTypeService3_2[j-4]);
									}
									txt_fit_title1.setText(Constant.listServiceType3.get(j).getServicename());

									lin_type2.setVisibility(View.INVISIBLE);
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid1 = Constant.listServiceType3.get(j).getServiceid();

								}
								if (i == 1) {
									lin_type2.setVisibility(View.VISIBLE);
									if (j != 4 && j!=5) {
										img_type2.setImageResource(Constant.listTypeService3[j]);
									} else {
										img_type2.setImageResource(Constant.listTypeService3_2[j-4]);
									}
									txt_fit_title2.setText(Constant.listServiceType3.get(j).getServicename());
									lin_type3.setVisibility(View.INVISIBLE);
									serviceid2 = Constant.listServiceType3.get(j).getServiceid();
								}
								if (i == 2) {
									lin_type3.setVisibility(View.VISIBLE);
									if (j != 4 && j!=5) {
										img_type3.setImageResource(Constant.listTypeService3[j]);
									} else {
										img_type3.setImageResource(Constant.listTypeService3_2[j-4]);
									}
									txt_fit_title3.setText(Constant.listServiceType3.get(j).getServicename());
									serviceid3 = Constant.listServiceType3.get(j).getServiceid();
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

		} else if (msb.getEventCode() == Constant.GETSERVICETYPE3) {
			// Rebuilds both grids from a fetched list with a four-entry first grid; with seven
			// types, shown numbers 1 to 4 go to gridview and 5 to 7 to gridview2.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				sz = (ArrayList<ServiceType>) msb.getData();
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (sz != null) {
					for (ServiceType s : sz) {
						mst.put(s.getShownum(), s);
					}
					Constant.sz = sz;
					st = new ArrayList<ServiceType>();
					sts = new ArrayList<ServiceType>();
					for (int i = 0; i < mst.size(); i++) {
						if (i < 4) {
							st.add(mst.get(i + 1));
						} else {
							sts.add(mst.get(i + 1));
						}
					}
					gridview.setAdapter(new CardFitAdapter(getActivity(), st));
					if (sts != null && sts.size() > 0) {
						gridview2.setAdapter(new CardFitAdapter(getActivity(), sts));
					}
				}
			}

		} else if (msb.getEventCode() == Constant.GETSERVICETYPE4) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				sz = (ArrayList<ServiceType>) msb.getData();
				Map<Integer, ServiceType> mst = new HashMap<Integer, ServiceType>();
				if (sz != null) {
					for (ServiceType s : sz) {
						mst.put(s.getShownum(), s);
					}
					Constant.sz = sz;
					st = new ArrayList<ServiceType>();
					sts = new ArrayList<ServiceType>();
					for (int i = 0; i < mst.size(); i++) {
						if (i < 4) {
							st.add(mst.get(i + 1));
						} else {
							sts.add(mst.get(i + 1));
						}
					}
					gridview.setAdapter(new CardFitAdapter(getActivity(), st));
					if (sts != null && sts.size() > 0) {
						gridview2.setAdapter(new CardFitAdapter(getActivity(), sts));
					}
				}
			}
		} else if (msb.getEventCode() == Constant.VALIDATEREPIAR) {
			// A true status means a record exists, so its details are fetched and shown next;
			// false clears the form for a new record and asks for the current location to prefill
			// the address.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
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
				List<FindRepiarInfo> lf = (List<FindRepiarInfo>) msb.getData();
				// Only the first record of the reply is used; setUIbianji sets bianjistate again
				// as it runs.
				fri = lf.get(0);
				bianjistate = 1;
				setUIbianji(page);
			}
		} else if (msb.getEventCode() == Constant.ISHOUSEKEEP) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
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
				List<FindHouseKeepInfo> lf = (List<FindHouseKeepInfo>) msb.getData();
				fhki = lf.get(0);
				bianjistate = 1;
				setUIbianji(page);
			}
		} else if (msb.getEventCode() == Constant.PUBLISHREPIARSERVICE) {
			Utils.removeProgressDialog();
			// Only the first item of the reply is checked for null before the error code is read
			// from the bean; a null first item gets the generic busy toast.
			if (msb.getData() != null) {
				PublishRepiarServiceBean prsb = (PublishRepiarServiceBean) msb.getData();
				List<PublishRepiarService> list = ((PublishRepiarServiceBean) msb.getData()).getDatalist();

				if (list.get(0) != null) {
					PublishRepiarService p = list.get(0);
					if (prsb.getErrCode() == Constant.SUCCESS) {
						Utils.showTextToast(c, "发布成功");
						// When Constant.rankToServer is set, a success opens DemandDetailActivity
						// for Constant.pendingOrderBean and then clears rankToServer and orderid;
						// otherwise MainActivity is asked to move to the new record unless
						// MineFragmentActivity.mine is set. Both paths rerun validateRepiar so the
						// form reloads as an existing record.
						if (Constant.rankToServer) {
							ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
							Intent intent = new Intent();
							intent.setClass(getActivity(), DemandDetailActivity.class);

							PendingOrderBean mPendingOrderBean = Constant.pendingOrderBean;
							Bundle bundle = new Bundle();
							bundle.putSerializable("OrderDetailByID", mPendingOrderBean.getOrderDetail());
							bundle.putLong("orderId", mPendingOrderBean.getOrderId());
							bundle.putInt("merchantType", mPendingOrderBean.getMerchantType());// 商户类型
							intent.putExtra("bundleOrderDetailByID", bundle);
							getActivity().startActivity(intent);
							Constant.rankToServer = false;
							Constant.orderid = 0;

						} else {
							if (!MineFragmentActivity.mine) {
								// The move message carries page 1, the current page as state,
								// serverordemand 1 and the id of the new record.
								com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
								mb.setMsg("page");
								mb.setId(p.getId());
								mb.setPage(1);
								mb.setState(page);
								mb.setServerordemand(1);
								((MainActivity) getActivity()).move(mb);
							}
							ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
						}
						// The "service" message on EventCache.page follows any success unless
						// MineFragmentActivity.mine is set.
						if (!MineFragmentActivity.mine) {
							com.alsanex.bang.tools.MsgBean mb1 = new com.alsanex.bang.tools.MsgBean();
							mb1.setMsg("service");
							EventCache.page.post(mb1);
						}
					} else if (prsb.getErrCode() == 1) {
						Utils.showTextToast(c, "订单审核中");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						((MainActivity) getActivity()).move(mb);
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
			if ((msb.getData()) != null) {
				// Data of 0 counts as success; any other Integer shows the failure toast.
				if ((Integer) msb.getData() == 0) {
					Utils.showTextToast(c, "接单成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						((MainActivity) getActivity()).move(mb);
					}
				} else {
					Utils.showTextToast(c, "接单失败");
				}
			}
		} else if (msb.getEventCode() == Constant.PUBLISHHOUSEKEEPSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				PublishHousekeepServiceBean phsb = (PublishHousekeepServiceBean) msb.getData();
				List<PublishHousekeepService> list = ((PublishHousekeepServiceBean) msb.getData()).getDatalist();
				if (list.get(0) != null) {
					PublishHousekeepService p = list.get(0);
					// Same outcome handling as the repair publish, with isHouseKeep as the status
					// rerun.
					if (phsb.getErrCode() == Constant.SUCCESS) {

						Utils.showTextToast(c, "发布成功");
						if (Constant.rankToServer) {
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
							Intent intent = new Intent();
							intent.setClass(getActivity(), DemandDetailActivity.class);

							PendingOrderBean mPendingOrderBean = Constant.pendingOrderBean;
							Bundle bundle = new Bundle();
							bundle.putSerializable("OrderDetailByID", mPendingOrderBean.getOrderDetail());
							bundle.putLong("orderId", mPendingOrderBean.getOrderId());
							bundle.putInt("merchantType", mPendingOrderBean.getMerchantType());// 商户类型
							intent.putExtra("bundleOrderDetailByID", bundle);
							getActivity().startActivity(intent);

							Constant.rankToServer = false;
							Constant.orderid = 0;
						} else {
							if (!MineFragmentActivity.mine) {
								com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
								mb.setMsg("page");
								mb.setPage(1);
								mb.setId(p.getId());
								mb.setState(page);
								mb.setServerordemand(1);
								((MainActivity) getActivity()).move(mb);
							}
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
						}
						if (!MineFragmentActivity.mine) {
							com.alsanex.bang.tools.MsgBean mb1 = new com.alsanex.bang.tools.MsgBean();
							mb1.setMsg("service");
							EventCache.page.post(mb1);
						}
					} else if (phsb.getErrCode() == 1) {
						Utils.showTextToast(c, "订单审核中");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						((MainActivity) getActivity()).move(mb);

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
				List<PublishTransport> list = ((PublishTransportBean) msb.getData()).getDatalist();
				if (list.get(0) != null) {
					PublishTransport p = list.get(0);
					if (pb.getErrCode() == Constant.SUCCESS) {
						Utils.showTextToast(c, "发布成功");
						if (Constant.rankToServer) {
							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
							Intent intent = new Intent();
							intent.setClass(getActivity(), DemandDetailActivity.class);

							PendingOrderBean mPendingOrderBean = Constant.pendingOrderBean;
							Bundle bundle = new Bundle();
							bundle.putLong("orderId", mPendingOrderBean.getOrderId());
							// merchantType 4 carries the rent detail object instead of the
							// transport detail, and the merchant type is also stored under
							// requestserviceid.
							if (mPendingOrderBean.getMerchantType() == 4) {
								bundle.putSerializable("OrderDetailByID", mPendingOrderBean.getGetRentOrderDetailByID());
							} else {
								bundle.putSerializable("OrderDetailByID", mPendingOrderBean.getGetTranportOrderDetailByID());
							}

							bundle.putInt("merchantType", mPendingOrderBean.getMerchantType());// 商户类型
							bundle.putLong("requestserviceid", mPendingOrderBean.getMerchantType());
							intent.putExtra("bundleOrderDetailByID", bundle);
							getActivity().startActivity(intent);
							Constant.rankToServer = false;
							Constant.orderid = 0;

						} else {
							if (!MineFragmentActivity.mine) {
								com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
								mb.setMsg("page");
								mb.setPage(1);
								mb.setId(p.getId());
								mb.setState(page);
								mb.setServerordemand(1);
								((MainActivity) getActivity()).move(mb);
							}
							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
						}

						if (!MineFragmentActivity.mine) {
							com.alsanex.bang.tools.MsgBean mb1 = new com.alsanex.bang.tools.MsgBean();
							mb1.setMsg("service");
							EventCache.page.post(mb1);
						}

					} else if (pb.getErrCode() == 1) {
						Utils.showTextToast(c, "订单审核中");
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);

						((MainActivity) getActivity()).move(mb);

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
		} else if (msb.getEventCode() == Constant.DELETEREPIARSERVICE2 || msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE2 || msb.getEventCode() == Constant.DELETETRANSPORTSERVICE) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				int code = 0;
				if (msb.getEventCode() == Constant.DELETEREPIARSERVICE2) {
					DeleteRepiarServiceBean deleteRepiarServiceBean = (DeleteRepiarServiceBean) msb.getData();
					code = deleteRepiarServiceBean.getErrCode();
				} else if (msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE2) {
					DeleteHousekeepServiceBean deleteRepiarServiceBean = (DeleteHousekeepServiceBean) msb.getData();
					code = deleteRepiarServiceBean.getErrCode();
				} else if (msb.getEventCode() == Constant.DELETETRANSPORTSERVICE) {
					DeleteTransportServiceBean deleteRepiarServiceBean = (DeleteTransportServiceBean) msb.getData();
					code = deleteRepiarServiceBean.getErrCode();
				}
				if (code == 0) {
					Utils.showTextToast(c, "删除成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						((MainActivity) getActivity()).move(mb);
						com.alsanex.bang.tools.MsgBean mb1 = new com.alsanex.bang.tools.MsgBean();
						mb1.setMsg("service");
						EventCache.page.post(mb1);
					}

					// The status rerun for the page now reports no record, so its reply clears the
					// form for a new one.
					if (msb.getEventCode() == Constant.DELETEREPIARSERVICE2) {
						ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
					} else if (msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE2) {
						ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
					} else if (msb.getEventCode() == Constant.DELETETRANSPORTSERVICE) {
						ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
					}

				} else if (code == 44) {
					Utils.showTextToast(c, "您有未处理的服务，不得删除服务商信息");
				} else {
					Utils.showTextToast(c, "删除失败");
				}
			}

		} else if (msb.getEventCode() == Constant.EDITREPIAR) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				EditRepiarBean editRepiarBean = (EditRepiarBean) msb.getData();
				int code = editRepiarBean.getErrCode();

				// A successful edit sends MainActivity the saved coordinates along with the page,
				// then reruns the status check so the saved record loads again.
				if (code == 0) {
					Utils.showTextToast(c, "修改成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						mb.setLatitude(latitude);
						mb.setLongitude(longitude);
						((MainActivity) getActivity()).move(mb);
					}
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
				} else if (code == 1) {
					Utils.showTextToast(c, "订单审核中");
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					((MainActivity) getActivity()).move(mb);

				} else {
					Utils.showTextToast(c, "修改失败");
				}
			}

		} else if (msb.getEventCode() == Constant.EDITHOUSEKEEP) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				EditHouseKeepBean editHouseKeepBean = (EditHouseKeepBean) msb.getData();
				int code = editHouseKeepBean.getErrCode();
				if (code == 0) {
					Utils.showTextToast(c, "修改成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						mb.setLatitude(latitude);
						mb.setLongitude(longitude);
						((MainActivity) getActivity()).move(mb);
					}
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
				} else if (code == 1) {
					Utils.showTextToast(c, "订单审核中");
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					((MainActivity) getActivity()).move(mb);
				} else {
					Utils.showTextToast(c, "修改失败");
				}
			}

		} else if (msb.getEventCode() == Constant.ISTRANSPORT) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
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
				List<FindTransport> lf = (List<FindTransport>) msb.getData();
				ft = lf.get(0);
				bianjistate = 1;
				setUIbianji(page);
			}
		} else if (msb.getEventCode() == Constant.EDITTRANSPORT) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				EditTransportBean editTransportBean = (EditTransportBean) msb.getData();
				int code = editTransportBean.getErrCode();

				if (code == 0) {
					Utils.showTextToast(c, "修改成功");
					if (!MineFragmentActivity.mine) {
						com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
						mb.setMsg("page");
						mb.setPage(1);
						mb.setState(page);
						mb.setServerordemand(1);
						mb.setLatitude(latitude);
						mb.setLongitude(longitude);
						((MainActivity) getActivity()).move(mb);
					}
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
				} else if (code == 1) {
					Utils.showTextToast(c, "订单审核中");
					com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);

					((MainActivity) getActivity()).move(mb);
				} else {
					Utils.showTextToast(c, "修改失败");
				}
			}
		} else if (msb.getEventCode() == Constant.UPLOADIMAGEFORANDROID5) {
			// Counts every upload callback on the publish path, including ones with no data. A
			// null result still uses up one of needUpload but never fills a slot, and it closes
			// the progress dialog so that the user can send again.
			count++;
			if (msb.getData() != null) {
				String url = msb.getData().toString();
				int i = 0;
				// Each returned path goes into the first empty slot of needUploadArray, so paths
				// land in arrival order rather than photo order, and slots already holding server
				// paths are passed over.
				for (; i < needUploadArray.length; i++) {
					if (TextUtils.isEmpty(needUploadArray[i])) {
						needUploadArray[i] = url;
						break;
					}
				}
				// Once count reaches needUpload the slots are joined with commas in array order:
				// photos [local A, server X, local B] answered by U1 then U2 give U1, the path of
				// X, U2, which fadan then publishes.
				if (count == needUpload) {
					Utils.removeProgressDialog();
					for (i = 0; i < needUploadArray.length; i++) {
						if (i == 0) {
							photoUrl += needUploadArray[i];
						} else {
							photoUrl += "," + needUploadArray[i];
						}
					}
					fadan();
				}
				// The early return keeps the dialog close below from running for a reply that
				// carried a path.
				return;
			}
			Utils.removeProgressDialog();

		} else if (msb.getEventCode() == Constant.UPLOADIMAGEFORANDROID8) {
			// Same counting and slot filling as the publish path, for uploads started by
			// btn_order; the joined list goes out through bianji instead of fadan.
			count++;
			if (msb.getData() != null) {
				String url = msb.getData().toString();
				int i = 0;
				for (; i < needUploadArray.length; i++) {
					if (TextUtils.isEmpty(needUploadArray[i])) {
						needUploadArray[i] = url;
						break;
					}
				}
				if (count == needUpload) {
					Utils.removeProgressDialog();
					for (i = 0; i < needUploadArray.length; i++) {
						if (i == 0) {
							photoUrl += needUploadArray[i];
						} else {
							photoUrl += "," + needUploadArray[i];
						}
					}
					bianji();
				}
				return;
			}
			Utils.removeProgressDialog();

		} else if (msb.getEventCode() == 92L) {
			// 92 is the event code the img_voice click hands to RecordingDialog, so this is the
			// uploaded recording: its path becomes voiceurl, a player listener is attached, and
			// the text description is hidden so the recording takes its place.
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				voiceurl = msb.getData().toString();
				relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, getActivity(), progress_one, progress_two, relativeLayout2, relativeLayout3,img_voice_state,text_voice_time));
				voice = 1;
				rel_voice_play.setVisibility(View.VISIBLE);

				edtDescrition.setVisibility(View.GONE);
				text_voice_time.setText(voicelength + "''");
				img_voice.setBackgroundResource(R.drawable.edt_delete);
			}
		}
	}

	/**
	 * Puts the form into the loaded-record state, where only the delete button shows until a
	 * change swaps it for btn_order.
	 */
	private void delBtnShow() {
		bianjistate = 1;
		btn_delete.setVisibility(View.VISIBLE);
		order.setVisibility(View.GONE);
		btn_order.setVisibility(View.GONE);
	}

	/**
	 * Copies the loaded record of the page into the form, asks for its service kinds, and posts
	 * its photos and video to the handlers. A price of -1 selects the txt_mian option and any
	 * other price selects the price option with the value shown; a non-empty audio field shows the
	 * voice player instead of the description.
	 */
	private void setUIbianji(int pages) {

		// The setText calls below run the text watchers, which move bianjistate away from 0;
		// delBtnShow and the last line put it back to 1 so the loaded form counts as untouched.
		bianjistate = 0;
		// This local photoUrl shadows the field, so the loaded image list reaches listForPhoto
		// only through handlerPic and the field keeps its earlier value.
		String photoUrl = null;
		if (pages == 1) {
			if (fri != null) {
				cityid = fri.getCity();
				edtLianxi.setText(fri.getMerchant_name());
				edtTitle.setText(fri.getMerchant_title());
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
					relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, getActivity(), progress_one, progress_two, relativeLayout2, relativeLayout3,img_voice_state,text_voice_time));
				}
				ediPhone.setText(fri.getMerchant_tel());
				schoolNos.setText(fri.getHousenumber());
				if (fri.getMerchant_price().intValue() == -1) {
					selectMian();
				} else {
					selectPrice();
					txtPayMoney.setText("" + fri.getMerchant_price());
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
			}
		} else if (pages == 2) {
			if (fhki != null) {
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
					relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, getActivity(), progress_one, progress_two, relativeLayout2, relativeLayout3,img_voice_state,text_voice_time));
				}
				ediPhone.setText(fhki.getMerchant_tel());
				schoolNos.setText(fhki.getHousenumber());
				if (fhki.getMerchant_price().intValue() == -1) {
					selectMian();
				} else {
					selectPrice();
					txtPayMoney.setText("" + fhki.getMerchant_price());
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
			}
		} else if (pages == 3) {
			if (ft != null) {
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
					relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, getActivity(), progress_one, progress_two, relativeLayout2, relativeLayout3,img_voice_state,text_voice_time));
				}
				ediPhone.setText(ft.getMerchant_tel());
				schoolNos.setText(ft.getHousenumber());
				if (ft.getMerchant_price().intValue() == -1) {
					selectMian();
				} else {
					selectPrice();
					txtPayMoney.setText("" + ft.getMerchant_price());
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
		}

		// Uses the page field rather than pages; every caller passes page, so both agree.
		if (page == 1) {
			ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE, fuwuid);
		} else if (page == 2) {
			ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE, fuwuid);
		} else if (page == 3) {
			ServiceAdapterAsync.getTransportMerchantService(Constant.GETTRANSPORTMERCHANTSERVICE, fuwuid);
		}
		// The stored list is split on commas and handed to handlerPic, which runs later on its
		// looper, so the slots fill after this method returns.
		if (photoUrl != null) {
			if (!photoUrl.equals("")) {
				lin_pic.setVisibility(View.VISIBLE);
				String[] aa = photoUrl.split(",");
				// Both branches post the whole split array to handlerPic.
				if (aa.length > 3) {
					String[] pic = new String[3];
					for (int i = 0; i < aa.length; i++) {
						pic[i] = aa[i];
					}

					Message message = new Message();
					Bundle bundlepic = new Bundle();
					bundlepic.putStringArray("aa", aa);
					message.setData(bundlepic);
					handlerPic.sendMessage(message);

				} else {
					Message message = new Message();
					Bundle bundlepic = new Bundle();
					bundlepic.putStringArray("aa", aa);
					message.setData(bundlepic);
					handlerPic.sendMessage(message);
				}
			} else {
				lin_pic.setVisibility(View.GONE);

			}
		} else {
			lin_pic.setVisibility(View.GONE);

		}

		// A non-empty video URL shows the video row; its thumbnail is built off the handler thread
		// through handlerVideo.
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
		Utils.removeProgressDialog();
		bianjistate = 1;

	}

	/**
	 * Rebuilds listForPhoto from the posted array, replacing any earlier list, and redraws the
	 * slots after each path is added.
	 */
	Handler handlerPic = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			listForPhoto = new ArrayList<String>();

			String[] aa = msg.getData().getStringArray("aa");
			for (int i = 0; i < aa.length; i++) {
				listForPhoto.add(aa[i]);
				Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			}

		}
	};

	/**
	 * Builds a 1080 by 200 thumbnail of videoUrl on a new thread and signals handlerVideo2 when it
	 * is ready.
	 */
	Handler handlerVideo = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			new Thread(new Runnable() {

				@Override
				public void run() {
					thumbnail_bitmap = Utils.createVideoThumbnail(videoUrl, 1080, 200);
					handlerVideo2.sendEmptyMessage(0);
				}
			}).start();

		}

	};
	/**
	 * Shows the bitmap the worker left in thumbnail_bitmap; a null thumbnail clears the image.
	 */
	Handler handlerVideo2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			imageRecord.setImageBitmap(thumbnail_bitmap);
		};

	};

	// Grabs a frame of the video at url; it is only scaled down for kind 3.
	@TargetApi(14)
	private Bitmap createVideoThumbnail(String url, int width, int height) {
		// Sets the data source with an empty header map on API 14 and above, takes whatever frame
		// getFrameAtTime returns by default, and turns any IllegalArgumentException or other
		// RuntimeException into a null result; the retriever is released in every case and a
		// failing release is ignored.
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		int kind = 1;
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				retriever.setDataSource(url, new HashMap<String, String>());
			} else {
				retriever.setDataSource(url);
			}
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException e) {
		} catch (RuntimeException e) {
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
		if (kind == 3 && bitmap != null) {
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, 2);
		}
		return bitmap;
	}

	/**
	 * Returning false lets the view handle the event itself; no view in this class registers this
	 * listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	private LinearLayout rel_type;

	/**
	 * Comma-separated image paths sent with a publish or an edit; cleared before each upload pass
	 * and filled by the upload replies or by the btn_order loop.
	 */
	String photoUrl;
	/**
	 * Up to three photos shown in the strip, each either a local file path or a URL holding the
	 * server prefix; that prefix alone decides whether a photo has to be uploaded.
	 */
	private List<String> listForPhoto;
	/**
	 * Number of uploads started by the current publish or edit; count rises with each upload
	 * reply, and the pass finishes when the two are equal.
	 */
	int needUpload;
	int count;
	ImageView progress_one;

	ImageView progress_two;
	RelativeLayout relativeLayout1;

	RelativeLayout relativeLayout2;

	RelativeLayout relativeLayout3;
	ImageView img_voice_state;
	TextView text_voice_time;
	int voicelength;
	private RelativeLayout rel_voice_play;
	/**
	 * Ids of the chosen service types for slots 1 to 3, with 0 meaning the slot is empty;
	 * checkType requires only serviceid1.
	 */
	long serviceid1;
	long serviceid2;
	long serviceid3;
	String videoTime;
	String videoSize;
	String videoDes;
	/**
	 * Video path or URL; the imageRecord click adds the server host when it holds no http, and
	 * bianji removes the server prefix before sending.
	 */
	String videoUrl;
	private String localurl;
	/**
	 * One entry per photo in listForPhoto: server photos are filled at once with their prefix
	 * removed, local photos by the upload replies.
	 */
	String[] needUploadArray;
	/**
	 * Start of every reply message this fragment accepts from the picker screens, followed by
	 * "type", "photo", "video", "mapok", "cityid" or "voice_over".
	 */
	String tag = "FragmentFitBill";
	String cityid;
	private LinearLayout head_lin;
	String voiceurl;
	/**
	 * Routes every click registered with this listener by view id; most cases call statechange
	 * first, so any interaction with the form marks it as touched.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_voice:
			statechange();
			// voice is 0 when the description is empty and no recording is attached, so a press
			// opens the recorder; otherwise the press clears both the text and the recording.
			if (voice == 0) {
				Constant.state = peopleState;
				RecordingDialog vd = new RecordingDialog(getActivity(), R.style.blur_dialog, this.tag, 92L);
				vd.setCanceledOnTouchOutside(true);
				vd.show();

			} else {
				edtDescrition.setText("");
				voiceurl="";
				rel_voice_play.setVisibility(View.GONE);
				img_voice.setBackgroundResource(R.drawable.edt_voice);
				edtDescrition.setVisibility(View.VISIBLE);
			}
			break;
		// Opens the type picker with the current ids and the tag plus "type" reply key; the two
		// putExtras calls merge into one set of extras.
		case R.id.rel_type:
			statechange();
			Intent i2 = new Intent();
			Bundle bundle2 = new Bundle();
			bundle2.putLong("type", type);
			bundle2.putInt("page", page);
			bundle2.putInt("peopleState", peopleState);
			// listL can be null before any type reply or service-kind result, and then longA is
			// left out.
			if (listL != null) {
				long[] l = new long[listL.size()];
				for (int is = 0; is < listL.size(); is++) {
					l[is] = listL.get(is);
				}
				bundle2.putLongArray("longA", l);
			}
			i2.putExtras(bundle2);
			i2.setClass(v.getContext(), ServiceTypeActivity.class);
			Bundle b = new Bundle();
			b.putString("tag", tag + "type");
			i2.putExtras(b);
			// Constant.sz is set to the page list for pages 1 and 2 only; for page 3 it keeps its
			// previous value.
			if (page == 1) {
				Constant.sz = Constant.listServiceType;
			} else if (page == 2) {
				Constant.sz = Constant.listServiceType2;
			}
			startActivity(i2);
			break;

		case R.id.linAdd:
			statechange();
			Intent i = new Intent();
			// map_state 1 opens MapChangeActivity and any other value the Google map screen;
			// onEvent takes the chosen place under tag plus "mapok".
			if (Constant.map_state == 1) {
				i.setClass(v.getContext(), MapChangeActivity.class);
			} else {
				i.setClass(v.getContext(), GoogleMapChangeActivity.class);
			}
			Bundle bm = new Bundle();
			bm.putString("tag", tag);
			
			// Coordinates are passed only when both are above zero, so a 0, 0 pair or any western
			// or southern position is left out.
			if (longitude > 0 && latitude > 0) {
				bm.putDouble("longitude", longitude);
				bm.putDouble("latitude", latitude);
			}
			i.putExtras(bm);
			startActivity(i);
			break;
		case R.id.imgAddress:
			statechange();
			Intent is2 = new Intent();
			if (Constant.map_state == 1) {
				is2.setClass(v.getContext(), MapChangeActivity.class);
			} else {
				is2.setClass(v.getContext(), GoogleMapChangeActivity.class);
			}

			Bundle bm2 = new Bundle();
			bm2.putString("tag", tag);
			if (longitude > 0 && latitude > 0) {
				bm2.putDouble("longitude", longitude);
				bm2.putDouble("latitude", latitude);
			}
			is2.putExtras(bm2);
		
			startActivity(is2);

			break;

		case R.id.imgPhoto:
			statechange();
			Intent im = new Intent();

			// Counts the non-empty entries of photoUrl so the picker gets the photo count: "a,,b"
			// gives 2. With photoUrl null no count is sent.
			if (photoUrl != null) {

				String aai[] = photoUrl.split(",");
				int numi = 0;
				for (String si : aai) {
					if (!si.equals("")) {
						numi++;
					}
				}
				Bundle bi = new Bundle();
				bi.putInt("photonum", numi);
				im.putExtras(bi);
			}

			im.setClass(v.getContext(), ChangePhotoActivity.class);
			Bundle bi = new Bundle();
			bi.putString("tag", tag);
			// Purpose 3 here versus 2 from the add-photo buttons; this click passes the plain tag,
			// and onEvent accepts the chosen photos under tag plus "photo".
			bi.putByte("purpose", (byte) 3);
			if (Constant.userLogin instanceof UserLogin) {
				bi.putString("bangbangid", ((UserLogin) Constant.userLogin).getBangbangid());
			} else if (Constant.userLogin instanceof ThridPartyLogin) {
				bi.putString("bangbangid", ((ThridPartyLogin) Constant.userLogin).getBangbangid());
			}
			im.putExtras(bi);
			startActivity(im);
			break;
		case R.id.imgMp4:
			statechange();
			Intent imp = new Intent();
			imp.setClass(v.getContext(), ChangeMp4Activity.class);
			Bundle bv = new Bundle();
			bv.putString("tag", tag + "video");
			imp.putExtras(bv);
			startActivity(imp);
			break;
		case R.id.txt_delete_video:
			// Clears every video field and the local path; videoUrl becomes empty, so fadan and
			// bianji send no video.
			lin_video.setVisibility(View.GONE);
			videoUrl = "";
			videoDes = "";
			videoSize = "";
			videoTime = "";
			localurl = "";
			statechange();
			break;
		case R.id.order: // publish
			// Publishing resets the upload state, validates, then either publishes at once when
			// there are no photos or uploads each local photo and lets the last upload reply call
			// fadan.
			photoUrl = "";

			needUpload = 0;
			count = 0;

			if (check()) {
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				if (listForPhoto != null && listForPhoto.size() > 0) {
					needUploadArray = new String[listForPhoto.size()];
					for (int io = 0; io < listForPhoto.size(); io++) {
						// A photo counts as local when it lacks the server prefix; it is
						// compressed into one shared temporary file, uploaded, and that file is
						// deleted right after the upload call returns.
						if (listForPhoto.get(io).lastIndexOf("http://203.0.113.10:8180/") == -1) {
							needUpload++;
							File dir = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(listForPhoto.get(io), dir);

							// Each upload names UPLOADIMAGEFORANDROID5 as its reply code, which is
							// the branch that ends in fadan.
							CommonAdapterAsync.uploadFile(Constant.UPLOADIMAGEFORANDROID5, (byte) 2, (byte) 1, (byte) 2, Constant.bangbangid, dir);
							if (dir.exists()) {
								dir.delete();
							}
						} else {
							// A server photo keeps its slot with the prefix removed, so only the
							// slots of local photos wait for upload replies.
							needUploadArray[io] = listForPhoto.get(io).substring("http://203.0.113.10:8180/".length());
						}
					}
				} else {
					fadan();
				}
			}

			break;
		// The positive button only closes the dialog; the negative button runs the delete for the
		// current page, and a successful reply clears the form.
		case R.id.btn_delete:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("您确定要删除服务商吗？");
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (page == 1) {
						Utils.showProgressDialog(c, "正在加载..", true, 0);
						ServiceAdapterAsync.deleteRepiarService(Constant.DELETEREPIARSERVICE2, Constant.userid);
					} else if (page == 2) {
						Utils.showProgressDialog(c, "正在加载..", true, 0);
						ServiceAdapterAsync.deleteHousekeepService(Constant.DELETEHOUSEKEEPSERVICE2, Constant.userid);
					} else if (page == 3) {
						Utils.showProgressDialog(c, "正在加载..", true, 0);

						ServiceAdapterAsync.deleteTransportService(Constant.DELETETRANSPORTSERVICE, Constant.userid);
					}

				}
			});
			builder.create().show();
			break;
		case R.id.btn_order:
			// Saving an edited record follows the publish steps but with UPLOADIMAGEFORANDROID8
			// replies, which end in bianji.
			photoUrl = "";
			needUpload = 0;
			count = 0;
			if (check()) {
				Utils.showProgressDialog(getActivity(), "正在加载..", true, 0);
				if (listForPhoto != null && listForPhoto.size() > 0) {
					needUploadArray = new String[listForPhoto.size()];
					boolean isPicUpdate = false;
					for (int io = 0; io < listForPhoto.size(); io++) {
						if (listForPhoto.get(io).lastIndexOf("http://203.0.113.10:8180/") == -1) {
							needUpload++;
							isPicUpdate = true;
							File dir = new File(Constant.path + "new_pic.jpg");
							BitmapCompressor.compressBmpToFile(listForPhoto.get(io), dir);

							CommonAdapterAsync.uploadFile(Constant.UPLOADIMAGEFORANDROID8, (byte) 2, (byte) 1, (byte) 2, Constant.bangbangid, dir);
							if (dir.exists()) {
								dir.delete();
							}
						} else {
							needUploadArray[io] = listForPhoto.get(io).substring("http://203.0.113.10:8180/".length());
						}
					}
					// When every photo was already on the server, isPicUpdate stays false and the
					// paths are joined and sent at once; otherwise bianji runs from the last
					// upload reply.
					if (!isPicUpdate) {
						for (int i1 = 0; i1 < needUploadArray.length; i1++) {
							if (i1 == 0) {
								photoUrl += needUploadArray[i1];
							} else {
								photoUrl += "," + needUploadArray[i1];
							}
						}
						bianji();
					}
				} else {
					bianji();
				}
			}
			break;

		case R.id.btnMaintain:
			// Switching to page 1 asks first when provider mode holds touched data (bianjistate 4
			// or 2); the confirmed path and the plain path both clear the form, rebuild the grids
			// and, in provider mode, rerun the status check.
			if (peopleState == 1 && bianjistate == 4) {
				AlertDialog.Builder builder4 = new AlertDialog.Builder(c);
				builder4.setMessage("是否放弃编辑？");
				builder4.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder4.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The progress dialog opened here is closed by setAdapter or by the later
						// replies.
						Utils.showProgressDialog(c, "正在加载..", true, 0);

						initUi();
						page = 1;
						lin_grid2.setVisibility(View.VISIBLE);

						btnMaintain.setSelected(true);
						btnHousekeeping.setSelected(false);
						btnWarehouse.setSelected(false);

						// Both branches rebuild the grids; provider mode adds the status check,
						// whose reply loads the saved record or leaves the form cleared.
						if (peopleState != 1) {
							setAdapter((byte) page.intValue());
						} else {
							setAdapter((byte) page.intValue());
							ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
						}

						txtTitle.setText("各类维修");
					}
				});
				builder4.create().show();
			} else if (peopleState == 1 && bianjistate == 2) {
				AlertDialog.Builder builder4 = new AlertDialog.Builder(c);
				builder4.setMessage("是否放弃编辑？");
				builder4.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder4.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(c, "正在加载..", true, 0);

						initUi();
						page = 1;
						lin_grid2.setVisibility(View.VISIBLE);

						btnMaintain.setSelected(true);
						btnHousekeeping.setSelected(false);
						btnWarehouse.setSelected(false);

						if (peopleState != 1) {
							setAdapter((byte) page.intValue());
						} else {
							setAdapter((byte) page.intValue());
							ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
						}
						txtTitle.setText("各类维修");
					}
				});
				builder4.create().show();
			} else {
				initUi();
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				page = 1;
				lin_grid2.setVisibility(View.VISIBLE);
				btnMaintain.setSelected(true);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(false);
				if (peopleState != 1) {
					setAdapter((byte) page.intValue());
				} else {
					setAdapter((byte) page.intValue());
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
				}
				txtTitle.setText("各类维修");
			}
			break;
		case R.id.btnHousekeeping:
			// Same confirm-then-switch steps as the page 1 tab, for page 2 with isHouseKeep as the
			// status check.
			if (peopleState == 1 && bianjistate == 4) {
				AlertDialog.Builder building2 = new AlertDialog.Builder(c);
				building2.setMessage("是否放弃编辑？");
				building2.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				building2.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(c, "正在加载..", true, 0);
						initUi();
						page = 2;
						lin_grid2.setVisibility(View.VISIBLE);

						btnMaintain.setSelected(false);
						btnHousekeeping.setSelected(true);
						btnWarehouse.setSelected(false);
						if (peopleState != 1) {
							setAdapter((byte) page.intValue());
						} else {
							setAdapter((byte) page.intValue());
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
						}
						txtTitle.setText("家政服务");
					}
				});
				building2.create().show();
			} else if (peopleState == 1 && bianjistate == 2) {
				AlertDialog.Builder building2 = new AlertDialog.Builder(c);
				building2.setMessage("是否放弃编辑？");
				building2.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				building2.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(c, "正在加载..", true, 0);
						initUi();
						page = 2;
						lin_grid2.setVisibility(View.VISIBLE);

						btnMaintain.setSelected(false);
						btnHousekeeping.setSelected(true);
						btnWarehouse.setSelected(false);
						if (peopleState != 1) {
							setAdapter((byte) page.intValue());
						} else {
							setAdapter((byte) page.intValue());
							ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
						}
						txtTitle.setText("家政服务");
					}
				});
				building2.create().show();
			} else {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				initUi();
				page = 2;
				lin_grid2.setVisibility(View.VISIBLE);
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(true);
				btnWarehouse.setSelected(false);
				if (peopleState != 1) {
					setAdapter((byte) page.intValue());
				} else {
					setAdapter((byte) page.intValue());
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
				}

				txtTitle.setText("家政服务");
			}
			break;
		case R.id.btnWarehouse:
			// Same confirm-then-switch steps for page 3 with isTransport, except that this tab
			// leaves lin_grid2 visibility as it is.
			if (peopleState == 1 && bianjistate == 4) {
				AlertDialog.Builder builders = new AlertDialog.Builder(c);
				builders.setMessage("是否放弃编辑？");
				builders.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builders.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						Utils.showProgressDialog(c, "正在加载..", true, 0);
						initUi();
						page = 3;

						btnMaintain.setSelected(false);
						btnHousekeeping.setSelected(false);
						btnWarehouse.setSelected(true);

						if (peopleState != 1) {
							setAdapter((byte) page.intValue());
						} else {
							setAdapter((byte) page.intValue());

							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
						}
						txtTitle.setText("顺路捎货服务");
					}
				});
				builders.create().show();
			} else if (peopleState == 1 && bianjistate == 2) {
				AlertDialog.Builder builders = new AlertDialog.Builder(c);
				builders.setMessage("是否放弃编辑？");
				builders.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builders.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.showProgressDialog(c, "正在加载..", true, 0);
						initUi();
						page = 3;

						btnMaintain.setSelected(false);
						btnHousekeeping.setSelected(false);
						btnWarehouse.setSelected(true);

						if (peopleState != 1) {
							setAdapter((byte) page.intValue());
						} else {
							setAdapter((byte) page.intValue());
							ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
						}
						txtTitle.setText("顺路捎货服务");
					}
				});
				builders.create().show();
			} else {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				// The plain path sets page before initUi and the confirmed paths after it; initUi
				// does not read page, so the order makes no difference.
				page = 3;
				initUi();
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(true);
				if (peopleState != 1) {
					setAdapter((byte) page.intValue());
				} else {
					setAdapter((byte) page.intValue());
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
				}
				txtTitle.setText("顺路捎货服务");
			}
			break;
		case R.id.img_find_service:
			// Returns to browse mode, showing the second grid row again except on page 3. The
			// confirmation only guards against leaving the form; nothing in the form is cleared
			// here.
			if (peopleState == 1 && bianjistate == 4) {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(c);
				builder2.setMessage("是否放弃编辑？");
				builder2.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder2.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (page != 3) {
							lin_grid2.setVisibility(View.VISIBLE);
						}
						img_find_service.setSelected(true);
						img_find_request.setSelected(false);
						peopleState = 0;
						Constant.state = peopleState;
						frm_server.setVisibility(View.GONE);
						lin_s_command.setVisibility(View.VISIBLE);
					}
				});
				builder2.create().show();
			} else if (peopleState == 1 && bianjistate == 2) {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(c);
				builder2.setMessage("是否放弃编辑？");
				builder2.setPositiveButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder2.setNegativeButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (page != 3) {
							lin_grid2.setVisibility(View.VISIBLE);
						}
						img_find_service.setSelected(true);
						img_find_request.setSelected(false);
						peopleState = 0;
						Constant.state = peopleState;
						frm_server.setVisibility(View.GONE);
						lin_s_command.setVisibility(View.VISIBLE);

					}
				});
				builder2.create().show();
			} else {
				if (page != 3) {
					lin_grid2.setVisibility(View.VISIBLE);
				}
				img_find_service.setSelected(true);
				img_find_request.setSelected(false);
				peopleState = 0;
				Constant.state = peopleState;
				frm_server.setVisibility(View.GONE);
				lin_s_command.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.img_find_request:
			// Provider mode needs a login: a logged-out user goes through startLogin, whose return
			// switches modes in onActivityResult. A third-party user whose getUserrank is 1 is
			// sent to Utils.promotionRank and stays in browse mode.
			if (Constant.USER_LOGIN_STATE == 0) {

				startLogin(getActivity());
			} else {
				// ThridPartyLogin
				if (Constant.userLogin instanceof ThridPartyLogin) {
					ThridPartyLogin t = (ThridPartyLogin) Constant.userLogin;
					if (t != null) {
						if (t.getUserrank() == 1) {
							Utils.promotionRank(c, t.getUserrank());
							return;
						}
					}
				}
				lin_grid2.setVisibility(View.VISIBLE);

				img_find_service.setSelected(false);
				img_find_request.setSelected(true);
				// Same mode switch as mineServer and onActivityResult, except that title_img keeps
				// its visibility.
				peopleState = 1;
				Constant.state = peopleState;
				frm_server.setVisibility(View.VISIBLE);
				lin_s_command.setVisibility(View.GONE);
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				if (page == 1) {
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
				} else if (page == 2) {
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
				} else if (page == 3) {
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
				}
			}
			break;
		case R.id.imageRecord:
			Intent intents = new Intent();

			Bundle bs = new Bundle();
			// A relative video path gets the server host put in front before playback; any value
			// containing http is passed as it is.
			if (videoUrl.lastIndexOf("http") != -1) {
				bs.putSerializable("videourl", videoUrl);
			} else {
				bs.putSerializable("videourl", "http://203.0.113.10:8180" + videoUrl);
			}
			intents.putExtras(bs);
			intents.setClass(c, FullVideoActivity.class);
			startActivity(intents);
			break;
		case R.id.txt_delete_img1:
			statechange();
			// Deletes by one-based slot number and redraws; listForPhoto is replaced by the list
			// that deletePhotoItem returns.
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

		case R.id.txt_input_price:
			statechange();
			// Selecting the price option shows the field and the keyboard; pressing it while it is
			// already selected does nothing more.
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
		case R.id.txt_mian:
			statechange();
			// The keyboard is hidden even when the option was already selected.
			hideKeyboard();
			if (!txt_mian.isSelected()) {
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

	private void selectPrice() {
		txt_input_price.setSelected(true);
		txt_mian.setSelected(false);
		txtPayMoney.setVisibility(View.VISIBLE);
		img_price.setVisibility(View.VISIBLE);
	}

	private void selectMian() {
		txt_mian.setSelected(true);
		txt_input_price.setSelected(false);
		txtPayMoney.setVisibility(View.GONE);
		img_price.setVisibility(View.GONE);
	}

	/**
	 * Stops at the first failing check so only one toast shows: required fields, then price, then
	 * allowed characters, then a chosen type.
	 */
	private boolean check() {
		return checkEmpty() && checkPrice() && checkLegal() && checkType();
	}

	private boolean checkEmpty() {
		boolean bool = false;
		// Utils.check runs over tv, that is the title, contact name, phone and address.
		if (!Utils.check(tv)) {
			Utils.showTextToast(c, "请输入必填项");
		} else {
			bool = true;
		}
		return bool;
	}

	private boolean checkLegal() {
		boolean bool = false;
		// Both the contact name and the title have to pass Utils.checkString.
		if (!Utils.checkString(edtLianxi.getText().toString()) || !Utils.checkString(edtTitle.getText().toString())) {
			Utils.showTextToast(c, "服务商标题或名称请输入合法字符");
		} else {
			bool = true;
		}
		return bool;
	}

	private boolean checkType() {
		boolean bool = false;
		// Only slot 1 is required; serviceid2 and serviceid3 may stay 0.
		if (serviceid1 == 0) {
			Utils.showTextToast(c, "请选择服务类型");
		} else {
			bool = true;
		}
		return bool;
	}

	private boolean checkPrice() {
		boolean bool = false;
		// With txt_mian selected no amount is needed, since fadan and bianji then send -1 as the
		// price.
		if (!txt_input_price.isSelected() && !txt_mian.isSelected()) {
			Utils.showTextToast(c, "请选择一个支付方式");
		} else {
			if (txt_input_price.isSelected()) {
				// A lone ".", which the decimal field accepts, is no amount either.
				if (!TextUtils.isEmpty(txtPayMoney.getText()) && !".".equals(txtPayMoney.getText().toString())) {
					bool = true;
				} else {
					Utils.showTextToast(c, "请输入金额");
				}
			} else {
				bool = true;
			}
		}
		return bool;
	}

	/**
	 * Fills the city, the coordinates and the address field from location results; after the first
	 * result with an address string the client is stopped, so later results cannot overwrite an
	 * address the user has typed.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// A null result changes nothing.
			if (location == null) {
				return;
			} else {

				// cityid is replaced by each result, and later by a tag plus "cityid" reply or by
				// a loaded record.
				cityid = location.getCity();
				latitude = location.getLatitude();
				longitude = location.getLongitude();

				if (location.getAddrStr() != null) {

						// When the address contains the two-character country name, only the text
						// after it is kept, so the country name and anything before it are dropped
						// from the address field.
						if (location.getAddrStr().indexOf("中国") != -1) {
							String add = location.getAddrStr().substring(location.getAddrStr().indexOf("中国")+2);
							ediAddress.setText(add);
						} else {
							ediAddress.setText(location.getAddrStr());
						}
						// The client stops only after an address was set; results without an
						// address string keep it running and keep updating the coordinates.
						mLocClient.stop();
				}

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	/**
	 * The plain pair is filled by location results, loaded records and map replies when map_state
	 * is 1; the google pair only by map replies under another map_state. Both pairs are sent with
	 * every publish and edit.
	 */
	double latitude;
	double longitude;
	double googlelatitude;
	double googlelongitude;
	/**
	 * Registered on each new LocationClient that initLocation creates.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();

	LocationClient mLocClient;
	GeoCoder mSearch = null;

	/**
	 * Receives replies from the picker, map, recorder and other screens by message string; any
	 * message not matched below is ignored.
	 */
	@Override
	public void onEvent(com.alsanex.bang.tools.MsgBean event) {
		// Recognized text is appended to the description rather than replacing it.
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
			// A type-picker reply replaces all three slots: they are zeroed first, then refilled
			// by the position of each id in the reply matched against sz. A null or empty reply
			// hides the row and leaves listL as a new empty list.
			serviceid1 = 0;
			serviceid2 = 0;
			serviceid3 = 0;
			List<Long> ll = event.getLl();
			if (ll != null && ll.size() > 0) {
				listL = ll;
				for (int i = 0; i < ll.size(); i++) {
					for (int j = 0; j < sz.size(); j++) {
						if (sz.get(j).getServiceid() == ll.get(i)) {
							lin_type.setVisibility(View.VISIBLE);
							if (i == 0) {
								lin_type1.setVisibility(View.VISIBLE);
								// Page 3 uses the local icon arrays, as the transport service-kind
								// reply does; other pages load the image URL.
								if (page == 3) {
									if (j != 4 && j!=5) {
										img_type1.setImageResource(Constant.listTypeService3[j]);
									} else {
										img_type1.setImageResource(Constant.listTypeService3_2[j-4]);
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
									if (j != 4 && j!=5) {
										img_type2.setImageResource(Constant.listTypeService3[j]);
									} else {
										img_type2.setImageResource(Constant.listTypeService3_2[j-4]);
									}
								} else {
									Instance.imageLoader.displayImage(sz.get(j).getImgurl2(), img_type2, Instance.options);
								}
								txt_fit_title2.setText(sz.get(j).getServicename());
								lin_type3.setVisibility(View.INVISIBLE);
								serviceid2 = sz.get(j).getServiceid();
							}
							if (i == 2) {
								lin_type3.setVisibility(View.VISIBLE);
								if (page == 3) {
									if (j != 4 && j!=5) {
										img_type3.setImageResource(Constant.listTypeService3[j]);
									} else {
										img_type3.setImageResource(Constant.listTypeService3_2[j-4]);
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
			} else {
				lin_type.setVisibility(View.GONE);
				listL = new ArrayList<Long>();
			}

		} else if (event.getMsg().equals(tag + "cityid")) {
			cityid = event.getValue();
		} else if (event.getMsg().equals(tag + "photo")) {
			// With three photos already present, each selected image overwrites the photo at its
			// own index; with fewer, the images are appended, so two photos plus one selection
			// make three.
			for (int i = 0; i < Constant.mSelectedImage.size(); i++) {
				if (listForPhoto.size() == 3) {
					listForPhoto.set(i, Constant.mSelectedImage.get(i));
				} else {
					listForPhoto.add(Constant.mSelectedImage.get(i));
				}

			}
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
		} else if (event.getMsg().equals(tag + "video")) {

			lin_video.setVisibility(View.VISIBLE);
			// videoUrl and localurl both come from the reply, and the thumbnail shown right away
			// is made from localurl.
			videoUrl = event.getValue();
			videoDes = event.getDes();
			videoTime = event.getTime();
			videoSize = event.getSize();
			localurl = event.getLocalurl();
			imageRecord.setImageBitmap(Utils.getVideoThumbnail(localurl, 1080, 200, 1));
		} else if (event.getMsg().equals(tag + "voice_over")) {
			// The recorder reports the voice length through the page field; the 92 upload reply
			// later shows it next to the player.
			voicelength = event.getPage();
		} else if (event.getMsg().equals("show_server")) {
			// order_price is read from the message's longitude field, and the page to open comes
			// from getO, which has to be an Integer.
			order_price = event.getLongitude();
			todoEdit((Integer) event.getO());
		}
	}
	double order_price = 0;


	/**
	 * Forces provider mode for a given page, clears the form and selects its tab. peopleState is
	 * set to 1 just below, so only the provider branches run: pages 1 and 2 send the status check
	 * without rebuilding the grids, while page 3 rebuilds them as well.
	 */
	private void todoEdit(int pages){
			lin_grid2.setVisibility(View.VISIBLE);
			img_find_service.setSelected(false);
			img_find_request.setSelected(true);
			peopleState = 1;
			Constant.state = peopleState;
			frm_server.setVisibility(View.VISIBLE);
			lin_s_command.setVisibility(View.GONE);
			Utils.showProgressDialog(c, "正加载..", true, 0);
			page = pages;
			if (page == 1) {

				Utils.showProgressDialog(c, "正在加载..", true, 0);

				initUi();
				lin_grid2.setVisibility(View.VISIBLE);
				btnMaintain.setSelected(true);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(false);
				if (peopleState != 1) {
					setAdapter((byte) page.intValue());
				} else {
					ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
				}
				txtTitle.setText("各类维修");
			} else if (page == 2) {

				Utils.showProgressDialog(c, "正在加载..", true, 0);
				initUi();
				page = 2;
				lin_grid2.setVisibility(View.VISIBLE);
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(true);
				btnWarehouse.setSelected(false);
				if (peopleState != 1) {
					setAdapter((byte) page.intValue());
				} else {
					ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
				}

				txtTitle.setText("家政服务");
			} else if (page == 3) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				initUi();
				page = 3;
				btnMaintain.setSelected(false);
				btnHousekeeping.setSelected(false);
				btnWarehouse.setSelected(true);
				if (peopleState != 1) {
					setAdapter((byte) page.intValue());
				} else {
					setAdapter((byte) page.intValue());
					ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
				}
				txtTitle.setText("顺路捎货服务");
			}
			// Provider mode is set again at the end, after the page-specific steps.
			Constant.state = peopleState;
			frm_server.setVisibility(View.VISIBLE);
			lin_s_command.setVisibility(View.GONE);
	
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Each add-photo button opens the picker with the current photo count, purpose 2 and
	 * Constant.bangbangid; the imgPhoto click instead counts photoUrl and takes the id from the
	 * login object.
	 */
	private void addComeChangePhhoto(List<ImageView> l) {
		for (ImageView i : l) {
			i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					statechange();
					Intent im = new Intent();
					Bundle bi = new Bundle();
					if (listForPhoto != null) {
						bi.putInt("photonum", listForPhoto.size());
					}
					im.setClass(getActivity(), ChangePhotoActivity.class);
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
	 * Sends a new record for the current page after running check again. A recording wins over
	 * text: with voiceurl set the description is sent empty, and without it voicelength is forced
	 * to 0. Null video and photo fields are sent as empty strings.
	 */
	private void fadan() {

		if (check()) {

			String merchantname = edtLianxi.getText().toString();
			String title = edtTitle.getText().toString();
			String des = edtDescrition.getText().toString();
			String housenumber = schoolNos.getText().toString();
			String phone = ediPhone.getText().toString();
			String address = ediAddress.getText().toString();
			double price;
			if (txt_mian.isSelected()) {
				// -1 is the price sent for the txt_mian option, the same value setUIbianji reads
				// back as that option.
				price = -1;
			} else {
				// Parses the price text; checkPrice has already refused an empty field and a lone
				// dot.
				price = Double.valueOf(txtPayMoney.getText().toString());
			}

			if (TextUtils.isEmpty(voiceurl)) {
				voicelength=0;
				 voiceurl="";
			}else{
				des="";
			}
			if (page == 1) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.publishRepiarService(Constant.PUBLISHREPIARSERVICE, Constant.userid, title, des, serviceid1, serviceid2, serviceid3, (byte) 0, price, (byte) 0, merchantname, phone, cityid, address, latitude,
						longitude, googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, photoUrl == null ? "" : photoUrl, videoDes == null ? "" : videoDes, videoSize == null ? "" : videoSize, videoTime == null ? ""
								: videoTime, housenumber, voiceurl,
								 voicelength);
			} else if (page == 2) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.publishHousekeepService(Constant.PUBLISHHOUSEKEEPSERVICE, Constant.userid, title, des, serviceid1, serviceid2, serviceid3, (byte) 0, price, (byte) 0, merchantname, phone, cityid, address,
						latitude, longitude, googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, photoUrl == null ? "" : photoUrl, videoDes == null ? "" : videoDes, videoSize == null ? "" : videoSize, videoTime == null ? ""
								: videoTime, housenumber, voiceurl,
								 voicelength);

			} else if (page == 3) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				// The transport call takes the video fields before photoUrl, unlike the repair and
				// housekeep calls, so the argument order differs between the three.
				ServiceAdapterAsync.publishTransport(Constant.PUBLISHTRANSPORT, Constant.userid, title, des, serviceid1, serviceid2, serviceid3, (byte) 0, price, (byte) 0, merchantname, phone, cityid, address, latitude,
						longitude, googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, videoDes == null ? "" : videoDes, videoSize == null ? "" : videoSize, videoTime == null ? "" : videoTime, photoUrl == null ? ""
								: photoUrl, housenumber, voiceurl,
								voicelength);
			}

		}

	}

	/**
	 * Sends the edited record under fuwuid. Unlike fadan it removes the server prefix from
	 * voiceurl, from each photo path and from videoUrl, so only relative paths are sent.
	 */
	private void bianji() {

		if (check()) {
			String merchantname2 = edtLianxi.getText().toString();
			String housenumber = schoolNos.getText().toString();
			String title2 = edtTitle.getText().toString();
			String des2 = edtDescrition.getText().toString();
			String phone2 = ediPhone.getText().toString();
			String address2 = ediAddress.getText().toString();
			// Same voice rule as in fadan.
			if (TextUtils.isEmpty(voiceurl)) {
				voicelength = 0;
				voiceurl = "";
			} else {
				des2 = "";
				int i = voiceurl.lastIndexOf("http://203.0.113.10:8180/");
				if (i != -1) {
					voiceurl = voiceurl.substring("http://203.0.113.10:8180/".length());
				}
			}
			if (txt_input_price.isSelected()) {
				if (!TextUtils.isEmpty(txtPayMoney.getText()) && txtPayMoney.getText().length() >= 1) {
					double priceTemp = Double.valueOf(txtPayMoney.getText().toString());
				}
			} else if (txt_mian.isSelected()) {
			}
			double price2;
			// -1 again stands for the txt_mian option.
			if (txt_mian.isSelected()) {
				price2 = -1;
			} else {
				price2 = Double.valueOf(txtPayMoney.getText().toString());
			}

			// Rebuilds photoUrl from its comma-separated parts with the prefix removed from each,
			// so the server prefix plus a.jpg, followed by b.jpg, becomes a.jpg,b.jpg.
			String[] aa = photoUrl.split(",");
			photoUrl = "";
			for (int is2 = 0; is2 < aa.length; is2++) {
				if (photoUrl.equals("")) {
					int i = aa[is2].lastIndexOf("http://203.0.113.10:8180/");
					if (i != -1) {
						photoUrl += aa[is2].substring("http://203.0.113.10:8180/".length());
					} else {
						photoUrl += aa[is2];
					}
				} else {
					int i = aa[is2].lastIndexOf("http://203.0.113.10:8180/");
					if (i != -1) {
						photoUrl += "," + aa[is2].substring("http://203.0.113.10:8180/".length());
					} else {
						photoUrl += "," + aa[is2];
					}
				}
			}

			// The prefix is removed only when present, so a relative path is sent unchanged.
			int i = videoUrl.lastIndexOf("http://203.0.113.10:8180/");
			if (i != -1) {
				videoUrl = videoUrl.substring("http://203.0.113.10:8180/".length());
			}
			if (page == 1) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.editRepiar(Constant.EDITREPIAR, fuwuid, title2, des2, serviceid1, serviceid2, serviceid3, (byte) 0, price2, (byte) 0, merchantname2, phone2, cityid, address2, latitude, longitude,
						googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, photoUrl == null ? "" : photoUrl, videoDes == null ? "" : videoDes, videoSize == null ? "" : videoSize, videoTime == null ? "" : videoTime,
						housenumber, voiceurl,
						 voicelength);
			} else if (page == 2) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.editHouseKeep(Constant.EDITHOUSEKEEP, fuwuid, title2, des2, serviceid1, serviceid2, serviceid3, (byte) 0, price2, (byte) 0, merchantname2, phone2, cityid, address2, latitude, longitude,
						googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, photoUrl == null ? "" : photoUrl, videoDes == null ? "" : videoDes, videoSize == null ? "" : videoSize, videoTime == null ? "" : videoTime,
						housenumber, voiceurl,
						 voicelength);
			} else if (page == 3) {
				Utils.showProgressDialog(c, "正在加载..", true, 0);
				ServiceAdapterAsync.editTransport(Constant.EDITTRANSPORT, fuwuid, title2, des2, serviceid1, serviceid2, serviceid3, (byte) 0, price2, (byte) 0, merchantname2, phone2, cityid, address2, latitude, longitude,
						googlelatitude, googlelongitude, videoUrl == null ? "" : videoUrl, videoDes == null ? "" : videoDes, videoSize == null ? "" : videoSize, videoTime == null ? "" : videoTime, photoUrl == null ? "" : photoUrl,
						housenumber, voiceurl,
						 voicelength);
			}

		}

	}

	@Override
	public void onDestroy() {
		// Stops the client from the most recent initLocation call before the fragment is
		// destroyed.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();

	}

	/**
	 * Uses request code 0, which onActivityResult treats as a return from login.
	 */
	public void startLogin(Context context) {
		Toast.makeText(context, "您需要登录后才能操作哦", Toast.LENGTH_SHORT).show();
		Intent i = new Intent(context, UserLoginActivity.class);
		requestCode = 0;
		startActivityForResult(i, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return with request code 0 switches to provider mode and runs the status check,
		// whatever the result code.
		if (requestCode == 0) {
			lin_grid2.setVisibility(View.VISIBLE);
			img_find_service.setSelected(false);
			img_find_request.setSelected(true);
			peopleState = 1;
			Constant.state = peopleState;
			frm_server.setVisibility(View.VISIBLE);
			lin_s_command.setVisibility(View.GONE);
			Utils.showProgressDialog(c, "正在加载..", true, 0);
			if (page == 1) {
				ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
			} else if (page == 2) {
				ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
			} else if (page == 3) {
				ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
			}
		}
	}

	private void showKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT only requests the keyboard; the price field has just taken focus in the
		// txt_input_price click.
		inputMethodManager.showSoftInput(txtPayMoney, InputMethodManager.SHOW_IMPLICIT);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the window's soft input mode is not already the hidden
		// state and some view has focus.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Moves bianjistate on a user action: a loaded record (1) becomes changed (2) and swaps the
	 * delete and publish buttons for btn_order, a changed record stays 2, and every other state
	 * becomes 4. After initUi sets 0, the first click gives 4.
	 */
	private void statechange() {
		if (bianjistate == 1) {
			bianjistate = 2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		} else if (bianjistate != 2) {
			bianjistate = 4;
		}
	}

	/**
	 * Adds a watcher that makes the same bianjistate move as statechange before each change, and
	 * shows iv while the field is empty.
	 */
	private void todoEdi(EditText et, final ImageView iv) {
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (bianjistate == 1) {
					bianjistate = 2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
				} else if (bianjistate != 2) {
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
	 * Creates and starts a new client on each call, with GPS on, bd09ll coordinates, full address
	 * data and a 1000 ms scan span; results arrive at myListener.
	 */
	private void initLocation() {
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
		// requestLocation is sent only when the client reports that it has started.
		if (mLocClient.isStarted()) {
			mLocClient.requestLocation();
		}
	}

	/**
	 * Enters provider mode for a fragment created with arguments, hides title_img, and starts the
	 * status query for the page.
	 */
	private void mineServer() {
		title_img.setVisibility(View.GONE);
		lin_grid2.setVisibility(View.VISIBLE);
		img_find_service.setSelected(false);
		img_find_request.setSelected(true);
		peopleState = 1;
		Constant.state = peopleState;
		frm_server.setVisibility(View.VISIBLE);
		lin_s_command.setVisibility(View.GONE);
		Utils.showProgressDialog(c, "正在加载..", true, 0);
		if (page == 1) {
			ServiceAdapterAsync.validateRepiar(Constant.VALIDATEREPIAR, Constant.userid);
		} else if (page == 2) {
			ServiceAdapterAsync.isHouseKeep(Constant.ISHOUSEKEEP, Constant.userid);
		} else if (page == 3) {
			ServiceAdapterAsync.isTransport(Constant.ISTRANSPORT, Constant.userid);
		}

	}
}
