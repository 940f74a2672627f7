/*
 * Shows one service provider's detail page for three kinds of provider: repair, housekeeping and
 * transport. Visitors can call, order, chat, favorite, complain or share, and the owner can delete
 * or edit. onCreate runs init, which reads the launching bundle and copies whichever detail type
 * it holds into one RepairProviderDetail. It then runs setUI, which fills the views, maps the kind
 * to state and asks the server for the provider's service kinds, and finally setListenner. Server
 * replies arrive in onEvent(reqadapter.MsgBean), keyed by event code, and fill the kind lists,
 * favorite flag and delete result that later taps read. Inline video plays into a MediaPlayer
 * through the SurfaceHolder callbacks, and the scroll callback fades the toolbar in over the
 * video.
 */
package com.alsanex.bang.activity.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsanex.bang.reqadapter.AsyncHttpUtil;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.chat.ChatSendActivity;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.custom.MyScrollView;
import com.alsanex.bang.activity.custom.SelectTypeWindow;
import com.alsanex.bang.activity.custom.ShareDialog;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.demand.new_demand.VoicePlayClickListener;
import com.alsanex.bang.activity.fragment.FragmentServiceUtils;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.DeleteHousekeepServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteRepiarServiceBean;
import com.alsanex.bang.reqadapter.service.bean.DeleteTransportServiceBean;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import com.alsanex.bang.user.StringUtils;
import com.alsanex.mang.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One object plays four roles: scroll listener for the toolbar fade, surface callback that owns
 * the inline MediaPlayer, click listener for most buttons, and touch listener for the buttons that
 * need a pressed image.
 */
public class ServeDetailActivity extends BaseActivity implements MyScrollView.OnScrollListener, SurfaceHolder.Callback,
		View.OnClickListener, View.OnTouchListener {
	/**
	 * These views are looked up by the same ids as relativeLayout1 to relativeLayout3,
	 * ivProgress1/2 as progress_one/two, and ivVoiceState/tvVoiceTime as
	 * img_voice_state/text_voice_time, so both sets of fields refer to the same view objects.
	 */
	private RelativeLayout rlSound1, rlSound2, rlSound3;

	private ImageView ivVoiceState, ivProgress1, ivProgress2;

	private TextView tvVoiceTime;
	private ImageView priceIcon;
	/**
	 * Picture URLs split from the detail's comma-separated imgurl in setUI; index 0, 1 and 2
	 * belong to img1, img2 and img3.
	 */
	String[] picUrls;
	private LinearLayout addressLine;
	private View areaLine;
	private ImageView back;
	/**
	 * Blurred screenshot used as the share dialog's background; it is replaced on each share tap.
	 */
	private Bitmap blurBitmap;
	private Button btnComplaint;
	private ImageView btn_play;
	private ImageView chat_btn;
	private boolean complainMerchantBoolean;
	private ImageView delete_serve_detail;
	private ImageView edit_serve_detail;
	/**
	 * 0 means the provider is not in the user's favorites; any other value means it is. It starts
	 * from the detail and is rewritten only by the favorite results in onEvent, and the favorite
	 * tap reads it to choose between insert and delete.
	 */
	private int favorite;
	/**
	 * Provider id taken from the bundle's "merchantId". It is sent with the service-kind query,
	 * favorites, complaints and every order intent as "id".
	 */
	private long fuwuid;
	FrameLayout videoView;
	private ImageView headImg;
	private ImageView hoursekeep_export;
	private ImageView img1;
	private ImageView img2, img_level;
	private ImageView img3;
	private ImageView imageRecord;
	ImageView img_voice_state;
	ImageView progress_one;
	ImageView progress_two;
	RelativeLayout relativeLayout1;
	RelativeLayout relativeLayout2;
	RelativeLayout relativeLayout3;
	RelativeLayout rl3;
	private LinearLayout linOther;
	private LinearLayout linSelf;
	private LinearLayout lin_detail;
	private LinearLayout lin_expert;
	private LinearLayout lin_head;
	private LinearLayout lin_pic;
	private LinearLayout linearLayout1;
	private RelativeLayout rel_voice_play;
	/**
	 * The three picture slots, in the same order as picUrls; setUI indexes this list with the URL
	 * index, so the detail's imgurl is expected to carry at most three URLs.
	 */
	private List<ImageView> lIv;
	private VoicePlayClickListener voicePlayClickListener;
	private View lyRelVoicePlay;
	/**
	 * Same URLs as picUrls, handed whole to the full-screen viewer so it can page between
	 * pictures.
	 */
	private ArrayList<String> listPic;
	/**
	 * The five star views in order, filled from the provider's rate by
	 * FragmentServiceUtils.showSarts.
	 */
	private ImageView[] listStar;
	/**
	 * Single model read by the rest of the class for every kind. The repair detail is used as it
	 * arrives; housekeeping and transport details are copied into a new instance field by field in
	 * init.
	 */
	private RepairProviderDetail serviceDetail;
	private HousekeepProviderDetail housekeepDetail;
	private SurfaceView surface;
	private SurfaceHolder surfaceHolder;
	private String tel;
	private RelativeLayout toolbar;
	private ImageView tel_btn;
	private ImageView order_btn;
	private ImageView share;
	private ShareDialog shareDialog;
	private ImageView shoucang;
	private TextView title_name;
	private TextView txtAddress;
	private TextView txtArea;
	private TextView txtExplanation;
	private TextView txtTelephy;
	private TextView txtTitle;
	private TextView txtTitleCount;
	private TextView txtTitleDate;
	private TextView txtTitleDescription;
	private TextView txtTitleMoney;
	private int state1; // 报修--》0 ,家政--》1，物流-->2
	/**
	 * state is set only in setUI as state1 plus one; for example, state1 2 gives state 3. state is
	 * the value sent to the server and passed to DemandBillActivity as "lei".
	 */
	private int state;// 报修--》1 ,家政--》2，物流-->3

	private TextView video_name_txt, video_size_txt, video_time_txt;

	/**
	 * 0 when the detail has a video URL and 1 otherwise; setListenner registers the toolbar-fade
	 * scroll listener only for 0.
	 */
	private int videoHave;
	private ImageView video_paly_btn;
	private MyScrollView myScrollView;

	/**
	 * Created in surfaceCreated, which releases any previous instance first, and stopped and
	 * released in onDestroy.
	 */
	private MediaPlayer player;
	/**
	 * Set to 1 once the video is prepared and started.
	 */
	private int playState = 0;

	private ImageView repair_export;
	private ImageView transcation_export;
	/**
	 * The four kind lists stay null until the matching server reply reaches onEvent; the order
	 * touch handler checks null and size before using them.
	 */
	List<HousekeepProviderKind> housekeepKinds;
	List<RepairProviderKind> repairKinds;
	List<ServiceType> serviceTypes;
	List<GetTransportMerchantService> transportServices;

	TextView text_voice_time;

	private ImageView star1, star2, star3, star4, star5;
	/**
	 * Chosen complaint reason: 0 means none chosen, and the four radio buttons set 1 to 4. It is
	 * reset to 0 each time the complaint dialog is built, so a submit without a new choice is
	 * refused.
	 */
	private byte rb_flag = 0;
	private AlertDialog complaintDialog;
	ImageView dialog_back;
	RadioButton rb1, rb2, rb3, rb4;

	/** ======================弹出下单类型选择window============== */
	SelectTypeWindow menuWindow;
	/**
	 * Assigned only when btn_play is tapped; the "img_voice_over" event stops it.
	 */
	AnimationDrawable animationDrawable;

	/**
	 * The handler is created on the UI thread, so the video thumbnail is shown there. It is built
	 * from serviceDetail's video URL at 1080 by 200 and arrives as the message object.
	 */
	private Handler handlerPic = new Handler() {
		// The message's what code is not checked; any message sets its object, cast to Bitmap, as
		// the video preview image.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			imageRecord.setImageBitmap((Bitmap) msg.obj);
		};
	};
	/**
	 * Click handler for the rows of the order-type popup. Rows txt_type1, txt_type2 and txt_type3
	 * pick entry 0, 1 and 2 of the kind list for the current state. "position" is that kind's
	 * service id minus one, so a kind with service id 3 gives position 2. The popup is dismissed
	 * before the intent is built.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.txt_type1:
				Intent intent = new Intent();
				intent.setClass(ServeDetailActivity.this, DemandBillActivity.class);
				Bundle bundle = new Bundle();
				// state 1 reads repairKinds and state 2 reads housekeepKinds; any other state
				// reads transportServices.
				if (state == 1) {
					bundle.putInt("position", (int) repairKinds.get(0).getServiceid() - 1);
					bundle.putString("txttype", repairKinds.get(0).getServicename());
					bundle.putLong("type", repairKinds.get(0).getServiceid());
				} else if (state == 2) {
					bundle.putInt("position", (int) housekeepKinds.get(0).getServiceid() - 1);
					bundle.putString("txttype", housekeepKinds.get(0).getServicename());
					bundle.putLong("type", housekeepKinds.get(0).getServiceid());
				} else {
					bundle.putInt("position", (int) transportServices.get(0).getServiceid() - 1);
					bundle.putString("txttype", transportServices.get(0).getServicename());
					bundle.putLong("type", transportServices.get(0).getServiceid());
				}
				// These extras are the same for every row: provider id, provider's user id as the
				// order target, the "fuwu" type and the kind code.
				bundle.putLong("id", fuwuid);
				bundle.putLong("targetid", serviceDetail.getUserid());
				bundle.putString("types", "fuwu");
				bundle.putInt("lei", state);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			// Same as the first row, using the second entry of the kind list.
			case R.id.txt_type2:
				Intent intent2 = new Intent();
				intent2.setClass(ServeDetailActivity.this, DemandBillActivity.class);
				Bundle bundle2 = new Bundle();
				if (state == 1) {
					bundle2.putInt("position", (int) repairKinds.get(1).getServiceid() - 1);
					bundle2.putString("txttype", repairKinds.get(1).getServicename());
					bundle2.putLong("type", repairKinds.get(1).getServiceid());
				} else if (state == 2) {
					bundle2.putInt("position", (int) housekeepKinds.get(1).getServiceid() - 1);
					bundle2.putString("txttype", housekeepKinds.get(1).getServicename());
					bundle2.putLong("type", housekeepKinds.get(1).getServiceid());
				} else {
					bundle2.putInt("position", (int) transportServices.get(1).getServiceid() - 1);
					bundle2.putString("txttype", transportServices.get(1).getServicename());
					bundle2.putLong("type", transportServices.get(1).getServiceid());
				}
				bundle2.putLong("id", fuwuid);
				bundle2.putLong("targetid", serviceDetail.getUserid());
				bundle2.putString("types", "fuwu");
				bundle2.putInt("lei", state);
				intent2.putExtras(bundle2);
				startActivity(intent2);
				break;
			// Same as the first row, using the third entry of the kind list.
			case R.id.txt_type3:
				Intent intent3 = new Intent();
				intent3.setClass(ServeDetailActivity.this, DemandBillActivity.class);
				Bundle bundle3 = new Bundle();
				if (state == 1) {
					bundle3.putInt("position", (int) repairKinds.get(2).getServiceid() - 1);
					bundle3.putString("txttype", repairKinds.get(2).getServicename());
					bundle3.putLong("type", repairKinds.get(2).getServiceid());
				} else if (state == 2) {
					bundle3.putInt("position", (int) housekeepKinds.get(2).getServiceid() - 1);
					bundle3.putString("txttype", housekeepKinds.get(2).getServicename());
					bundle3.putLong("type", housekeepKinds.get(2).getServiceid());
				} else {
					bundle3.putInt("position", (int) transportServices.get(2).getServiceid() - 1);
					bundle3.putString("txttype", transportServices.get(2).getServicename());
					bundle3.putLong("type", transportServices.get(2).getServiceid());
				}
				bundle3.putLong("id", fuwuid);
				bundle3.putString("types", "fuwu");
				bundle3.putLong("targetid", serviceDetail.getUserid());
				bundle3.putInt("lei", state);
				intent3.putExtras(bundle3);
				startActivity(intent3);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * init must run first because setUI and setListenner both read serviceDetail and the views it
	 * binds. setUI runs before setListenner and sets state before any tap can read it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serve_detail);
		init();
		setUI();
		setListenner();

	}

	/**
	 * Binds every view, then builds serviceDetail from the launching intent. It then sets up the
	 * video area, the favorite icon, the area text, and the owner or visitor button panels.
	 */
	private void init() {
		toolbar = (RelativeLayout) super.findViewById(R.id.id_toolbar2);
		myScrollView = (MyScrollView) this.findViewById(R.id.scrollViews);
		videoView = (FrameLayout) findViewById(R.id.videoView);
		surface = (SurfaceView) this.findViewById(R.id.surface);
		video_paly_btn = (ImageView) this.findViewById(R.id.video_paly_btn);
		video_name_txt = (TextView) this.findViewById(R.id.video_name_txt);
		video_size_txt = (TextView) this.findViewById(R.id.video_size_txt);
		video_time_txt = (TextView) this.findViewById(R.id.video_time_txt);
		linearLayout1 = (LinearLayout) this.findViewById(R.id.linearLayout1);
		tel_btn = (ImageView) this.findViewById(R.id.tel_btn);
		back = (ImageView) this.findViewById(R.id.back);
		share = (ImageView) this.findViewById(R.id.share);
		shoucang = (ImageView) this.findViewById(R.id.shoucang);
		title_name = (TextView) this.findViewById(R.id.title_name);
		btn_play = (ImageView) this.findViewById(R.id.btn_play);
		txtExplanation = (TextView) this.findViewById(R.id.txtExplanation);
		txtTitle = (TextView) this.findViewById(R.id.txtTitle);
		txtTitleDescription = (TextView) this.findViewById(R.id.txtTitleDescription);
		txtTitleCount = (TextView) this.findViewById(R.id.txtTitleCount);
		txtTitleDate = (TextView) this.findViewById(R.id.txtTitleDate);
		txtTitleMoney = (TextView) this.findViewById(R.id.txtTitleMoney);
		txtTelephy = (TextView) this.findViewById(R.id.txtTelephy);
		txtArea = (TextView) this.findViewById(R.id.txtArea);
		txtAddress = (TextView) this.findViewById(R.id.txtAddress);
		star1 = (ImageView) this.findViewById(R.id.star1);
		star2 = (ImageView) this.findViewById(R.id.star2);
		star3 = (ImageView) this.findViewById(R.id.star3);
		star4 = (ImageView) this.findViewById(R.id.star4);
		star5 = (ImageView) this.findViewById(R.id.star5);
		headImg = (ImageView) this.findViewById(R.id.headImg);
		img1 = (ImageView) this.findViewById(R.id.img1);
		img2 = (ImageView) this.findViewById(R.id.img2);
		img3 = (ImageView) this.findViewById(R.id.img3);
		order_btn = (ImageView) this.findViewById(R.id.order_btn);
		chat_btn = (ImageView) this.findViewById(R.id.chat_btn);
		delete_serve_detail = (ImageView) this.findViewById(R.id.delete_serve_detail);
		edit_serve_detail = (ImageView) this.findViewById(R.id.edit_serve_detail);
		lin_head = (LinearLayout) this.findViewById(R.id.lin_head);
		linOther = (LinearLayout) this.findViewById(R.id.linOther);
		linSelf = (LinearLayout) this.findViewById(R.id.linSelf);
		lin_pic = (LinearLayout) this.findViewById(R.id.lin_pic);
		priceIcon = (ImageView) findViewById(R.id.a);
		btnComplaint = (Button) this.findViewById(R.id.btnComplaint);
		lyRelVoicePlay = this.findViewById(R.id.rel_voice_play);
		ivProgress1 = (ImageView) this.findViewById(R.id.progress_one);
		ivProgress2 = (ImageView) this.findViewById(R.id.progress_two);
		rlSound1 = (RelativeLayout) this.findViewById(R.id.relativeLayout1);
		rlSound2 = (RelativeLayout) this.findViewById(R.id.relativeLayout2);
		rlSound3 = (RelativeLayout) this.findViewById(R.id.relativeLayout3);
		ivVoiceState = (ImageView) this.findViewById(R.id.img_voice_state);
		tvVoiceTime = (TextView) this.findViewById(R.id.text_voice_time);

		progress_one = (ImageView) this.findViewById(R.id.progress_one);
		progress_two = (ImageView) this.findViewById(R.id.progress_two);
		relativeLayout1 = (RelativeLayout) this.findViewById(R.id.relativeLayout1);
		relativeLayout2 = (RelativeLayout) this.findViewById(R.id.relativeLayout2);
		relativeLayout3 = (RelativeLayout) this.findViewById(R.id.relativeLayout3);
		img_voice_state = (ImageView) findViewById(R.id.img_voice_state);
		text_voice_time = (TextView) this.findViewById(R.id.text_voice_time);
		rel_voice_play = (RelativeLayout) this.findViewById(R.id.rel_voice_play);

		img_level = (ImageView) this.findViewById(R.id.img_level);
		imageRecord = (ImageView) this.findViewById(R.id.imageRecord);
		lin_detail = (LinearLayout) this.findViewById(R.id.lin_detail);
		areaLine = this.findViewById(R.id.areaLine);
		addressLine = (LinearLayout) this.findViewById(R.id.addressLine);
		lin_expert = (LinearLayout) this.findViewById(R.id.lin_expert);
		repair_export = (ImageView) this.findViewById(R.id.repair_export);
		hoursekeep_export = (ImageView) this.findViewById(R.id.hoursekeep_export);
		transcation_export = (ImageView) this.findViewById(R.id.transcation_export);
		// The activity registers itself in the application's activity list; finishUs removes it
		// again.
		MyApplication.getInstance().addActivity(this);
		// The intent must carry this bundle; if it is missing, getLong is called on null and
		// throws a NullPointerException.
		Bundle bundle = getIntent().getBundleExtra("bundleRepairDetailByID");
		fuwuid = bundle.getLong("merchantId");
		state1 = bundle.getInt("merchantType");

		// 报修--》0 ,家政--》1，物流--》2
		if (state1 == 0) {
			serviceDetail = (RepairProviderDetail) bundle.getSerializable("RepairDetailByID");
		} else if (state1 == 1) {

			// The housekeeping detail is copied field by field into a fresh RepairProviderDetail.
			// The specialist flags that showExport reads are not among the copied fields.
			serviceDetail = new RepairProviderDetail();

			housekeepDetail = (HousekeepProviderDetail) bundle.getSerializable("OrderDetailByID");

			serviceDetail.setFavorite(housekeepDetail.getFavorite());
			serviceDetail.setImgurl(housekeepDetail.getImgurl());
			serviceDetail.setMerchant_addr(housekeepDetail.getMerchant_addr());
			serviceDetail.setMerchant_baidulat(housekeepDetail.getMerchant_baidulat());
			serviceDetail.setMerchant_baidulon(housekeepDetail.getMerchant_baidulon());
			serviceDetail.setMerchant_detail(housekeepDetail.getMerchant_detail());
			serviceDetail.setMerchant_googlelat(housekeepDetail.getMerchant_googlelat());
			serviceDetail.setMerchant_googlelon(housekeepDetail.getMerchant_googlelon());
			serviceDetail.setMerchant_name(housekeepDetail.getMerchant_name());
			serviceDetail.setMerchant_price(housekeepDetail.getMerchant_price());
			serviceDetail.setMerchant_rate(housekeepDetail.getMerchant_rate());
			serviceDetail.setMerchant_regdate(housekeepDetail.getMerchant_regdate());
			serviceDetail.setMerchant_servetimes(housekeepDetail.getMerchant_servetimes());
			serviceDetail.setMerchant_tel(housekeepDetail.getMerchant_tel());
			serviceDetail.setMerchant_title(housekeepDetail.getMerchant_title());
			serviceDetail.setMerchant_type(housekeepDetail.getMerchant_type());
			serviceDetail.setPayonline(housekeepDetail.getPayonline());
			serviceDetail.setServer_img(housekeepDetail.getServer_img());
			serviceDetail.setServer_rank(housekeepDetail.getServer_rank());
			serviceDetail.setUserid(housekeepDetail.getUserid());
			serviceDetail.setVideoinfo(housekeepDetail.getVideoinfo());
			serviceDetail.setVideosize(housekeepDetail.getVideosize());
			serviceDetail.setVideotime(housekeepDetail.getVideotime());
			serviceDetail.setVideourl(housekeepDetail.getVideourl());
			serviceDetail.setVisiting(housekeepDetail.getVisiting());
			// 声音初始化
			serviceDetail.setAudio_time(housekeepDetail.getAudio_time());
			serviceDetail.setMerchant_audio(housekeepDetail.getMerchant_audio());

		} else if (state1 == 2) {
			// The transport detail is copied the same way as housekeeping.
			serviceDetail = new RepairProviderDetail();
			GetTransporterDetailByID gtd = (GetTransporterDetailByID) bundle.getSerializable("OrderDetailByID");
			// The favorite value is narrowed to a byte, which keeps values 0 and 1 unchanged.
			serviceDetail.setFavorite((byte) (int) gtd.getFavorite());
			serviceDetail.setImgurl(gtd.getImgurl());
			serviceDetail.setMerchant_addr(gtd.getMerchant_addr());
			serviceDetail.setMerchant_baidulat(gtd.getMerchant_baidulat());
			serviceDetail.setMerchant_baidulon(gtd.getMerchant_baidulon());
			serviceDetail.setMerchant_detail(gtd.getMerchant_detail());
			serviceDetail.setMerchant_googlelat(gtd.getMerchant_googlelat());
			serviceDetail.setMerchant_googlelon(gtd.getMerchant_googlelon());
			serviceDetail.setMerchant_name(gtd.getMerchant_name());
			serviceDetail.setMerchant_price(gtd.getMerchant_price());
			serviceDetail.setMerchant_rate(gtd.getMerchant_rate());
			serviceDetail.setMerchant_regdate(gtd.getMerchant_regdate());
			serviceDetail.setMerchant_servetimes(gtd.getMerchant_servetimes());
			serviceDetail.setMerchant_tel(gtd.getMerchant_tel());
			serviceDetail.setMerchant_title(gtd.getMerchant_title());
			serviceDetail.setMerchant_type(gtd.getMerchant_type());
			serviceDetail.setPayonline(gtd.getPayonline());
			serviceDetail.setServer_img(gtd.getServer_img());
			serviceDetail.setServer_rank(gtd.getServer_rank());
			serviceDetail.setUserid(gtd.getUserid());
			serviceDetail.setVideoinfo(gtd.getVideoinfo());
			serviceDetail.setVideosize(gtd.getVideosize());
			serviceDetail.setVideotime(gtd.getVideotime());
			serviceDetail.setVideourl(gtd.getVideourl());
			serviceDetail.setVisiting(gtd.getVisiting());
			// 声音初始化
			serviceDetail.setAudio_time(gtd.getAudio_time());
			serviceDetail.setMerchant_audio(gtd.getMerchant_audio());
		}

		// The thread builds the thumbnail and posts it to the UI thread's queue.
		if (!TextUtils.isEmpty(serviceDetail.getVideourl())) {

			new Thread(new Runnable() {

				@Override
				public void run() {
					Bitmap thumb = Utils.createVideoThumbnail(serviceDetail.getVideourl(), 1080, 200);
					// obtainMessage(0, thumb) puts the bitmap in the message's object; handlerPic
					// runs on the UI thread and casts it back.
					handlerPic.sendMessage(handlerPic.obtainMessage(0, thumb));
				}
			}).start();

		}

		// The favorite icon starts from the server's flag: 0 shows the empty icon and anything
		// else the selected one.
		favorite = serviceDetail.getFavorite();
		if (favorite == 0) {
			shoucang.setImageResource(R.drawable.shoucang);
		} else {
			shoucang.setImageResource(R.drawable.img_shoucang_sel);
		}
		// The comma-separated kind names are shown space-separated, with a trailing space; for
		// example, "a,b" becomes "a b ".
		String[] type = serviceDetail.getMerchant_type().split(",");
		StringBuffer sb = new StringBuffer();
		if (type != null) {
			for (String rp : type) {
				sb.append(rp + " ");
			}
		}
		txtArea.setText(sb.toString());
		// The title starts empty; onScroll writes it once the page has scrolled past the video.
		title_name.setText("");
		// With a video, the toolbar starts transparent over the video frame. The surface callback
		// is registered so that surfaceCreated starts inline playback, and the play button and
		// video labels are shown.
		if (serviceDetail.getVideourl() != null && !serviceDetail.getVideourl().equals("")) {
			videoHave = 0;
			toolbar.setBackgroundColor(Color.TRANSPARENT);
			surfaceHolder = surface.getHolder();
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			video_paly_btn.setVisibility(View.VISIBLE);
			video_name_txt.setVisibility(View.VISIBLE);
			video_size_txt.setVisibility(View.VISIBLE);
			video_time_txt.setVisibility(View.VISIBLE);

		} else {
			// Without a video, the video frame is removed and the header gets a 73 dp top margin
			// so it sits below the toolbar instead of under it.
			title_name.setText("");
			videoHave = 1;

			videoView.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, Utils.dpTopx(this, 73), 0, 0);
			lin_head.setLayoutParams(lp);
		}

		// With no picture URLs, the picture row and the address line are both hidden.
		if (serviceDetail.getImgurl() == null || serviceDetail.getImgurl().equals("")) {
			lin_pic.setVisibility(View.GONE);
			addressLine.setVisibility(View.GONE);
		}

		this.setImmerseLayout(toolbar);

		// The provider's user id is compared with the logged-in user's id. The owner gets the
		// delete and edit panel and no complaint button; everyone else gets the call, order and
		// chat panel.
		boolean isOwner = (serviceDetail.getUserid() == Constant.userid);
		if (!isOwner) {
			linOther.setVisibility(View.VISIBLE);
			linSelf.setVisibility(View.GONE);
		} else {
			btnComplaint.setVisibility(View.GONE);
			linOther.setVisibility(View.GONE);
			linSelf.setVisibility(View.VISIBLE);
		}
		listStar = new ImageView[5];
		listStar[0] = star1;
		listStar[1] = star2;
		listStar[2] = star3;
		listStar[3] = star4;
		listStar[4] = star5;

		// All picture slots start invisible; setUI shows one slot per URL.
		lIv = new ArrayList<ImageView>();
		lIv.add(img1);
		lIv.add(img2);
		lIv.add(img3);
		for (ImageView iv : lIv) {
			iv.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Registers the listeners. back, share, tel_btn and order_btn get the touch listener, whose
	 * ACTION_UP branch runs their actions and swaps their pressed images.
	 */
	private void setListenner() {
		if (videoHave == 0) {
			myScrollView.setOnScrollListener(this);
		}
		linearLayout1.setOnClickListener(this);
		surface.setOnClickListener(this);
		toolbar.setOnClickListener(this);
		back.setOnTouchListener(this);
		share.setOnTouchListener(this);
		btn_play.setOnClickListener(this);
		tel_btn.setOnTouchListener(this);
		order_btn.setOnTouchListener(this);
		chat_btn.setOnClickListener(this);
		shoucang.setOnClickListener(this);
		delete_serve_detail.setOnClickListener(this);
		edit_serve_detail.setOnClickListener(this);
		btnComplaint.setOnClickListener(this);
		imageRecord.setOnClickListener(this);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		headImg.setOnClickListener(this);
		// Kept as a field so onPause can stop the voice it plays.
		voicePlayClickListener = new VoicePlayClickListener(serviceDetail.getMerchant_audio(),
				serviceDetail.getAudio_time(), this, ivProgress1, ivProgress2, rlSound2, rlSound3, ivVoiceState,
				tvVoiceTime);
		// 有语音才可点击播放
		if (serviceDetail.getAudio_time() > 0 && StringUtils.isNotEmptyString(serviceDetail.getMerchant_audio())) {
			rlSound2.setOnClickListener(voicePlayClickListener);
		}
	}

	/**
	 * Fills the page from serviceDetail and derives state from state1. It also starts the
	 * service-kind request whose reply fills the kind lists used when ordering.
	 */
	private void setUI() {
		// A recorded voice of at least one second replaces the text explanation. Without a voice
		// and without text the whole detail block and its divider are hidden; with text only, the
		// text and its read-aloud button are shown.
		if (serviceDetail.getAudio_time() < 1) {
			if (TextUtils.isEmpty(serviceDetail.getMerchant_detail())) {
				lin_detail.setVisibility(View.GONE);
				areaLine.setVisibility(View.GONE);
			} else {
				txtExplanation.setText(serviceDetail.getMerchant_detail());
				btn_play.setVisibility(View.VISIBLE);
				txtExplanation.setVisibility(View.VISIBLE);
				rel_voice_play.setVisibility(View.GONE);
			}
		} else {
			btn_play.setVisibility(View.GONE);
			txtExplanation.setVisibility(View.GONE);
			rel_voice_play.setVisibility(View.VISIBLE);
		}
		String voiceurl = serviceDetail.getMerchant_audio();
		int voicelength = serviceDetail.getAudio_time();
		// relativeLayout2 is the same view as rlSound2. setListenner runs afterwards and, when the
		// voice exists, replaces this listener with voicePlayClickListener, because a view holds
		// only one click listener.
		relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, this, progress_one,
				progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time));
		if (voicelength != 0) {
			// The length is shown in seconds followed by two quote marks; for example, 12 shows as
			// 12''.
			text_voice_time.setText(voicelength + "''");
		}
		txtTitle.setText(serviceDetail.getMerchant_title());
		txtTitleDescription.setText("服务商名称：" + serviceDetail.getMerchant_name());
		txtTitleCount.setText("成交单数" + serviceDetail.getMerchant_servetimes() + "单");
		txtTitleDate.setText(serviceDetail.getMerchant_regdate());
		// A price of -1 shows 面议 (negotiable) and 0 shows 免费 (free), both with the price icon
		// hidden; any other value is printed as it is.
		if (serviceDetail.getMerchant_price().intValue() == -1) {
			priceIcon.setVisibility(View.INVISIBLE);
			txtTitleMoney.setText("面议");
		} else if (serviceDetail.getMerchant_price().intValue() == 0) {
			txtTitleMoney.setText("免费");
			priceIcon.setVisibility(View.INVISIBLE);
		} else {
			txtTitleMoney.setText(serviceDetail.getMerchant_price() + "");
		}
		tel = serviceDetail.getMerchant_tel();
		txtTelephy.setText(tel);
		// Maps 0, 1 and 2 to 1, 2 and 3.
		if (state1 == 0) {
			state = 1;
		} else if (state1 == 1) {
			state = 2;
		} else if (state1 == 2) {
			state = 3;
		}
		// The loading dialog is removed by onEvent when the service-kind reply arrives.
		Utils.showProgressDialog(this, "正在加载..", true, 0);
		if (state == 1) {
			ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE3, fuwuid);
		} else if (state == 2) {
			ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE2, fuwuid);
		} else if (state == 3) {
			ServiceAdapterAsync.getTransportMerchantService(Constant.GETTRANSPORTMERCHANTSERVICE2, fuwuid);
		}
		txtAddress.setText(serviceDetail.getMerchant_addr());
		FragmentServiceUtils.showSarts(serviceDetail.getMerchant_rate(), listStar);
		getInternetBitmap(serviceDetail.getServer_img(), headImg);
		// A null imgurl gives an empty array, so no slot is shown. Each URL makes its slot
		// visible, is added to listPic, and is loaded into that slot.
		picUrls = serviceDetail.getImgurl() == null ? new String[0] : serviceDetail.getImgurl().split(",");
		listPic = new ArrayList<String>();
		for (int i = 0; i < picUrls.length; i++) {
			lIv.get(i).setVisibility(View.VISIBLE);
			listPic.add(picUrls[i]);
			getInternetBitmap(picUrls[i], lIv.get(i));
		}
		video_name_txt.setText(serviceDetail.getVideoinfo());
		video_size_txt.setText(serviceDetail.getVideosize());
		// The duration is prefixed with a slash.
		video_time_txt.setText("/" + serviceDetail.getVideotime());
		// Ranks 1 to 5 choose a badge image; any other rank hides the badge.
		if (serviceDetail.getServer_rank() == 1) {
			img_level.setImageResource(R.drawable.img_level_d);
		} else if (serviceDetail.getServer_rank() == 2) {
			img_level.setImageResource(R.drawable.img_level_c);
		} else if (serviceDetail.getServer_rank() == 3) {
			img_level.setImageResource(R.drawable.img_level_b);
		} else if (serviceDetail.getServer_rank() == 4) {
			img_level.setImageResource(R.drawable.img_level_zhuan);
		} else if (serviceDetail.getServer_rank() == 5) {
			img_level.setImageResource(R.drawable.img_level_a);
		} else {
			img_level.setVisibility(View.GONE);
		}
		showExport();
	}

	/**
	 * Dispatches clicks for the views registered with setOnClickListener.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finishUs();
			break;
		// Opens the full-screen viewer with a one-item list that holds only the head image.
		case R.id.headImg: {
			Intent intent1 = new Intent();
			intent1.setClass(this, FullScreenPhotoActivity.class);
			Bundle bundle = new Bundle();
			ArrayList<String> pics = new ArrayList<String>();
			bundle.putString("url", serviceDetail.getServer_img());
			bundle.putInt("position", 0);
			pics.add(0, serviceDetail.getServer_img());
			bundle.putStringArrayList("list_pic", pics);
			intent1.putExtras(bundle);
			startActivity(intent1);
			break;
		}
		// Swaps in the voice animation and reads the explanation aloud; the "img_voice_over" event
		// in onEvent stops the animation and restores the icon.
		case R.id.btn_play:
			btn_play.setImageResource(R.drawable.voice_anim);
			animationDrawable = (AnimationDrawable) btn_play.getDrawable();
			animationDrawable.start();
			Utils.textToVoice(this, txtExplanation.getText().toString());
			break;
		// Each picture opens the viewer at its own index with the whole list, adding "url" only
		// when that index exists in picUrls.
		case R.id.img1: {
			Intent intent = new Intent();
			intent.setClass(this, FullScreenPhotoActivity.class);
			Bundle bundle1 = new Bundle();
			if (picUrls != null && picUrls.length > 0) {
				bundle1.putString("url", picUrls[0]);
			}
			bundle1.putStringArrayList("list_pic", listPic);
			bundle1.putInt("position", 0);
			intent.putExtras(bundle1);
			startActivity(intent);
			break;
		}
		case R.id.img2:
			Intent intent2 = new Intent();
			intent2.setClass(this, FullScreenPhotoActivity.class);
			Bundle bundle2 = new Bundle();
			if (picUrls != null && picUrls.length > 1) {
				bundle2.putString("url", picUrls[1]);
			}
			bundle2.putStringArrayList("list_pic", listPic);
			bundle2.putInt("position", 1);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		case R.id.img3:
			Intent intent3 = new Intent();
			intent3.setClass(this, FullScreenPhotoActivity.class);
			Bundle bundle3 = new Bundle();
			if (picUrls != null && picUrls.length > 2) {
				bundle3.putString("url", picUrls[2]);
			}
			bundle3.putStringArrayList("list_pic", listPic);
			bundle3.putInt("position", 2);
			intent3.putExtras(bundle3);
			startActivity(intent3);
			break;
		// Sends the delete request for the current kind with the logged-in user's id. onEvent
		// removes the loading dialog and reports the result.
		case R.id.delete_serve_detail:
			if (state == 1) {
				Utils.showProgressDialog(ServeDetailActivity.this, "正在加载..", true, 0);
				ServiceAdapterAsync.deleteRepiarService(Constant.DELETEREPIARSERVICE, Constant.userid);
			} else if (state == 2) {
				Utils.showProgressDialog(ServeDetailActivity.this, "正在加载..", true, 0);
				ServiceAdapterAsync.deleteHousekeepService(Constant.DELETEHOUSEKEEPSERVICE, Constant.userid);
			} else if (state == 3) {
				Utils.showProgressDialog(ServeDetailActivity.this, "正在加载..", true, 0);
				ServiceAdapterAsync.deleteTransportService(Constant.DELETETRANSPORTSERVICE3, Constant.userid);
			}
			break;
		// Closes the page and posts a "page" message for page 2 carrying state. EditMonitor's
		// fields are written only while bool_edit is 0, so the first edit request keeps its values
		// until something clears the flag.
		case R.id.edit_serve_detail:
			this.finish();

			MsgBean mb = new MsgBean();
			mb.setMsg("page");
			mb.setPage(2);
			mb.setO(state);
			if (EditMonitor.bool_edit == 0) {
				EditMonitor.bool_edit = 1;
				EditMonitor.object = state;

				EditMonitor.state = state;
			}
			EventCache.page.post(mb);

			break;
		// Requires login. The current screen is captured, blurred with radius 25, and used as the
		// share dialog's background together with this activity's intent.
		case R.id.share:
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
			} else {
				blurBitmap = Utils.takeScreenShot(this);
				blurBitmap = Utils.fastblur(this, blurBitmap, 25);
				shareDialog = new ShareDialog(this, blurBitmap, getIntent());
				shareDialog.setCanceledOnTouchOutside(true);
				shareDialog.show();
			}
			break;

		// For network states 2, 3 and 4 a confirmation about mobile-data cost must be accepted
		// before the full-screen video opens; on any other state it opens at once.
		case R.id.linearLayout1:
			if (Utils.netWorkState(this) == 4 || Utils.netWorkState(this) == 3
					|| Utils.netWorkState(this) == 2) {
				new AlertDialog.Builder(this).setMessage("当前网络为3G/4G环境，继续播放可能会造成资费过多，确定播放？").setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intents = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("videourl", serviceDetail.getVideourl());
								intents.putExtras(bundle);
								intents.setClass(ServeDetailActivity.this, FullVideoActivity.class);
								startActivity(intents);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			} else {
				Intent intents = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("videourl", serviceDetail.getVideourl());
				intents.putExtras(bundle);
				intents.setClass(ServeDetailActivity.this, FullVideoActivity.class);
				startActivity(intents);
			}

			break;
		// ComplantAlert must run first because it assigns complaintDialog, dialog_back and rl3,
		// which are used next. rl3 submits the complaint only when a reason has been chosen.
		case R.id.btnComplaint:
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
			} else {
				ComplantAlert();
				dialog_back.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						complaintDialog.dismiss();
					}
				});
				rl3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (rb_flag != 0) {
							// Sends the user, the provider, the provider kind and the chosen
							// reason.
							CommonAdapterAsync.complainMerchant(29 + 2012, Constant.userid, fuwuid, (byte) state,
									rb_flag);
						} else {
							Utils.toastMessage(ServeDetailActivity.this, "至少选择一项");
						}
					}
				});
			}
			break;
		// Requires login and a non-empty number before the call intent starts.
		case R.id.tel_btn:
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
			} else {
				if (tel == null || tel.equals("")) {
					Utils.showTextToast(ServeDetailActivity.this, "电话号码不可用");
				} else {
					Uri uri = Uri.parse("tel:" + tel);
					Intent intent = new Intent("android.intent.action.CALL", uri);
					startActivity(intent);
				}
			}
			break;
		// Requires login. "position" is added only for transport, where it is set to the state
		// value 3.
		case R.id.order_btn:
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
			} else {
				Intent intent = new Intent();
				intent.setClass(ServeDetailActivity.this, DemandBillActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("id", fuwuid);
				bundle.putString("types", "fuwu");
				bundle.putInt("lei", state);
				bundle.putLong("targetid", serviceDetail.getUserid());
				if (state == 3) {
					bundle.putInt("position", state);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		// Requires login. The friend list is searched for the provider's user; the first match
		// opens a chat with that friend object. Without a match a temporary chat is opened by user
		// id. Either way this page finishes.
		case R.id.chat_btn:
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
			} else {
				for (GetFriendList gfl : Constant.getFriendListList) {
					if (gfl.getUserid() == serviceDetail.getUserid()) {
						Intent intent = new Intent();
						intent.setClass(ServeDetailActivity.this, ChatSendActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("getFriendListChat", gfl);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
						return;
					}
				}
				Intent intent = new Intent();
				intent.setClass(ServeDetailActivity.this, ChatSendActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("temporary", Constant.TEMPORARYCHATCODE);
				bundle.putLong("userid", serviceDetail.getUserid());
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			break;
		// Requires login. Sends an insert when the provider is not a favorite and a delete when it
		// is; the icon and flag change only when onEvent gets the reply.
		case R.id.shoucang:
			if (Constant.USER_LOGIN_STATE == 0) {
				Utils.startLogin(this);
			} else {
				if (favorite == 0) {
					ServiceAdapterAsync.insertUserFavorite(Constant.INSERTUSERFAVORITE, Constant.userid, fuwuid, (byte) state);
				} else {
					ServiceAdapterAsync.delUserFavorite(Constant.DELUSERFAVORITE, Constant.userid, fuwuid, (byte) state);
				}
			}
			break;
		// Same flow as the video frame: a data-cost confirmation for network states 2, 3 and 4,
		// otherwise the video opens directly.
		case R.id.imageRecord:
			if (Utils.netWorkState(this) == 4 || Utils.netWorkState(this) == 3
					|| Utils.netWorkState(this) == 2) {
				new AlertDialog.Builder(this).setMessage("当前网络为3G/4G环境，继续播放可能会造成资费过多，确定播放？").setCancelable(false)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intents = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("videourl", serviceDetail.getVideourl());
								intents.putExtras(bundle);
								intents.setClass(ServeDetailActivity.this, FullVideoActivity.class);
								startActivity(intents);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
			} else {
				Intent intents = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("videourl", serviceDetail.getVideourl());
				intents.putExtras(bundle);
				intents.setClass(ServeDetailActivity.this, FullVideoActivity.class);
				startActivity(intents);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a pressed image on ACTION_DOWN and restores the normal image on ACTION_MOVE and
	 * ACTION_UP. Returning true consumes every event, so the actions of the touch-registered
	 * buttons run here on ACTION_UP rather than through onClick.
	 */
	@SuppressWarnings("deprecation")
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (id == tel_btn.getId()) {
				tel_btn.setImageDrawable(getResources().getDrawable(R.drawable.telephy_press));
			} else if (id == order_btn.getId()) {
				order_btn.setImageDrawable(getResources().getDrawable(R.drawable.orderbutton_press));
			} else if (id == chat_btn.getId()) {
				chat_btn.setImageDrawable(getResources().getDrawable(R.drawable.chatbutton_press));
			} else if (id == delete_serve_detail.getId()) {
				delete_serve_detail.setImageDrawable(getResources().getDrawable(R.drawable.delete_serve_detail_press));
			} else if (id == edit_serve_detail.getId()) {
				edit_serve_detail.setImageDrawable(getResources().getDrawable(R.drawable.edit_serve_detail_press));
			} else if (id == back.getId()) {
				back.setImageDrawable(getResources().getDrawable(R.drawable.back_press));
			} else if (id == share.getId()) {
				share.setImageDrawable(getResources().getDrawable(R.drawable.share_press));
			}
			break;
		}
		// The action runs on any ACTION_UP, including one that follows a move, since bounds are
		// not checked.
		case MotionEvent.ACTION_UP: {
			if (id == tel_btn.getId()) {
				tel_btn.setImageDrawable(getResources().getDrawable(R.drawable.telephy));
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(this);
				} else {
					if (tel == null || tel.equals("")) {
						Utils.showTextToast(ServeDetailActivity.this, "电话号码不可用");
					} else {
						Uri uri = Uri.parse("tel:" + tel);
						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call.
						Intent intent = new Intent("android.intent.action.DIAL", uri);
						startActivity(intent);
					}
				}
			} else if (id == order_btn.getId()) {
				order_btn.setImageDrawable(getResources().getDrawable(R.drawable.orderbutton));
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(this);
				} else {
					Intent intent = new Intent();
					intent.setClass(ServeDetailActivity.this, DemandBillActivity.class);
					Bundle bundle = new Bundle();
					// With exactly one kind for the current state, that kind is written into the
					// order. With several kinds, the type popup opens and the method returns, and
					// itemsOnClick later starts the order. With a null or empty list the order
					// starts without any kind fields; for example, two repair kinds open the
					// popup.
					if (state == 1) {
						if (repairKinds != null && repairKinds.size() > 0) {
							if (repairKinds.size() == 1) {
								// For repair, "targetid" and "id" are also written here; the
								// common extras below write the same values again.
								bundle.putInt("position", (int) repairKinds.get(0).getServiceid() - 1);
								bundle.putLong("targetid", serviceDetail.getUserid());
								bundle.putString("txttype", repairKinds.get(0).getServicename());
								bundle.putLong("type", repairKinds.get(0).getServiceid());
								bundle.putLong("id", fuwuid);
							} else {
								menuWindow = new SelectTypeWindow(ServeDetailActivity.this, itemsOnClick,
										transportServices, state, repairKinds, housekeepKinds);
								menuWindow.setTouchable(true);
								menuWindow.setFocusable(true);
								menuWindow.showAtLocation((View) findViewById(R.id.main_alltitle),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								return true;
							}

						}
					} else if (state == 2) {
						if (housekeepKinds != null && housekeepKinds.size() > 0) {
							if (housekeepKinds.size() == 1) {
								bundle.putInt("position", (int) housekeepKinds.get(0).getServiceid() - 1);
								bundle.putString("txttype", housekeepKinds.get(0).getServicename());
								bundle.putLong("type", housekeepKinds.get(0).getServiceid());
							} else {
								menuWindow = new SelectTypeWindow(ServeDetailActivity.this, itemsOnClick,
										transportServices, state, repairKinds, housekeepKinds);
								menuWindow.setTouchable(true);
								menuWindow.setFocusable(true);
								menuWindow.showAtLocation((View) findViewById(R.id.main_alltitle),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								return true;
							}
						}
					} else if (state == 3) {
						if (transportServices != null && transportServices.size() > 0) {
							if (transportServices.size() == 1) {
								bundle.putInt("position", (int) transportServices.get(0).getServiceid() - 1);
								bundle.putString("txttype", transportServices.get(0).getServicename());
								bundle.putLong("type", transportServices.get(0).getServiceid());
							} else {
								menuWindow = new SelectTypeWindow(ServeDetailActivity.this, itemsOnClick,
										transportServices, state, repairKinds, housekeepKinds);
								menuWindow.setTouchable(true);
								menuWindow.setFocusable(true);
								menuWindow.showAtLocation((View) findViewById(R.id.main_alltitle),
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								return true;
							}
						}
					}
					// Extras common to every order that starts from here.
					bundle.putLong("id", fuwuid);
					bundle.putLong("targetid", serviceDetail.getUserid());
					bundle.putString("types", "fuwu");
					bundle.putInt("lei", state);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} else if (id == chat_btn.getId()) {
				chat_btn.setImageDrawable(getResources().getDrawable(R.drawable.chatbutton));
			} else if (id == delete_serve_detail.getId()) {
				delete_serve_detail.setImageDrawable(getResources().getDrawable(R.drawable.delete_serve_detail));
			} else if (id == edit_serve_detail.getId()) {
				edit_serve_detail.setImageDrawable(getResources().getDrawable(R.drawable.edit_serve_detail));
			} else if (id == back.getId()) {
				// Releasing the back button finishes the page.
				back.setImageDrawable(getResources().getDrawable(R.drawable.back));
				finishUs();
			} else if (id == share.getId()) {
				// Without login, the login screen opens and the share image is not reset.
				if (Constant.USER_LOGIN_STATE == 0) {
					Utils.startLogin(this);
				} else {
					share.setImageDrawable(getResources().getDrawable(R.drawable.share));
					blurBitmap = Utils.takeScreenShot(this);
					blurBitmap = Utils.fastblur(this, blurBitmap, 25);
					shareDialog = new ShareDialog(this, blurBitmap, getIntent());
					shareDialog.setCanceledOnTouchOutside(true);
					shareDialog.show();
				}
			}

			break;
		}
		// A move restores the normal image, so a drag looks released even though ACTION_UP will
		// still run the action.
		case MotionEvent.ACTION_MOVE: {
			if (id == tel_btn.getId()) {
				tel_btn.setImageDrawable(getResources().getDrawable(R.drawable.telephy));
			} else if (id == order_btn.getId()) {
				order_btn.setImageDrawable(getResources().getDrawable(R.drawable.orderbutton));
			} else if (id == chat_btn.getId()) {
				chat_btn.setImageDrawable(getResources().getDrawable(R.drawable.chatbutton));
			} else if (id == delete_serve_detail.getId()) {
				delete_serve_detail.setImageDrawable(getResources().getDrawable(R.drawable.delete_serve_detail));
			} else if (id == edit_serve_detail.getId()) {
				edit_serve_detail.setImageDrawable(getResources().getDrawable(R.drawable.edit_serve_detail));
			} else if (id == back.getId()) {
				back.setImageDrawable(getResources().getDrawable(R.drawable.back));
			} else if (id == share.getId()) {
				share.setImageDrawable(getResources().getDrawable(R.drawable.share));
			}
			break;
		}
		}
		return true;
	}

	/**
	 * Delegates to the shared image loader with its chat display options.
	 */
	private void getInternetBitmap(String url, ImageView iv) {
		Instance.imageLoader.displayImage(url, iv, Instance.chatoptions);
	}

	/**
	 * Builds the complaint dialog and clears any earlier reason. The dialog is shown first and
	 * then given the custom layout on its window, and its views are looked up in that window.
	 */
	private void ComplantAlert() {
		rb_flag = 0;
		complaintDialog = new AlertDialog.Builder(this).create();
		complaintDialog.show();
		Window window = complaintDialog.getWindow();
		window.setContentView(R.layout.activity_serve_detail_dialog);
		rb1 = (RadioButton) window.findViewById(R.id.rb1);
		rb2 = (RadioButton) window.findViewById(R.id.rb2);
		rb3 = (RadioButton) window.findViewById(R.id.rb3);
		rb4 = (RadioButton) window.findViewById(R.id.rb4);
		rl3 = (RelativeLayout) window.findViewById(R.id.rl3);
		dialog_back = (ImageView) window.findViewById(R.id.back);
		// Each radio button records its reason as 1 to 4 in rb_flag, which the submit row reads.
		rb1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_flag = 1;
			}
		});
		rb2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_flag = 2;
			}
		});
		rb3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_flag = 3;
			}
		});
		rb4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rb_flag = 4;
			}
		});
	}

	/**
	 * Size or format changes need no handling here.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Releasing any previous player keeps one MediaPlayer per surface. The new one draws into the
	 * surface, loops, and prepares asynchronously. Once prepared it starts, sets playState and
	 * hides the play button and labels. On error it removes the loading dialog and shows a toast;
	 * returning false leaves the error unhandled, so the platform goes on to any completion
	 * listener.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setDisplay(surfaceHolder);
		try {
			player.setDataSource(AsyncHttpUtil.rewrite(serviceDetail.getVideourl()));
			player.setLooping(true);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					Utils.removeProgressDialog();
					player.start();
					playState = 1;
					video_paly_btn.setVisibility(View.GONE);
					video_name_txt.setVisibility(View.GONE);
					video_size_txt.setVisibility(View.GONE);
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Utils.removeProgressDialog();
					Utils.showTextToast(ServeDetailActivity.this, "视频出错啦");
					return false;
				}
			});
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * surfaceCreated has always assigned player by this point. Playback is stopped only if it is
	 * running, and the labels are shown again.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player.isPlaying()) {
			player.stop();
			video_paly_btn.setVisibility(View.GONE);
			video_name_txt.setVisibility(View.VISIBLE);
			video_size_txt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stops any voice and any read-aloud speech when the page leaves the foreground. An exception
	 * from the voice listener is printed, so the speech is still stopped.
	 */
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
	 * Stops and releases the player if one was created, then removes the activity from the
	 * application list through finishUs.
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

	/**
	 * The fade ratio is scrollY divided by the video height minus the toolbar height. With a 600
	 * px video and a 100 px toolbar, a scroll of 250 gives 0.5 and alpha 127. Above 1 the bar is
	 * opaque and titled; at 0 or less it is transparent and untitled. In between only the alpha
	 * changes.
	 */
	public void onScroll(int scrollY) {
		int height = videoView.getHeight() - toolbar.getHeight();
		float s = ((float) scrollY) / height;
		if (s > 1) {
			toolbar.setBackgroundColor(Color.argb(255, 66, 133, 245));
			title_name.setText("服务商详情");
		} else if (s <= 0) {
			toolbar.setBackgroundColor(Color.argb(0, 66, 133, 245));
			title_name.setText("");
		} else {
			toolbar.setBackgroundColor(Color.argb((int) (255 * s), 66, 133, 245));
		}
	}

	/**
	 * Removes this activity from the application's list before finishing it.
	 */
	private void finishUs() {
		MyApplication.getInstance().removeActivity(this);

		this.finish();
	}

	/**
	 * Handles app-level messages: "close_activity" closes the page, and "img_voice_over" ends the
	 * read-aloud animation, which exists only after btn_play was tapped.
	 */
	public void onEvent(MsgBean mb) {
		if (mb.getMsg().equals("close_activity")) {
			this.finish();
		} else if (mb.getMsg().equals("img_voice_over")) {
			/** img音频播放完毕 */
			animationDrawable.stop();
			btn_play.setImageResource(R.drawable.img_txttovoice);
		}
	}

	/**
	 * Handles server replies by event code: favorite changes, deletes, the three service-kind
	 * queries and the complaint.
	 */
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// A true reply marks the provider as a favorite; false keeps it unmarked, and the icon
		// follows. A null reply changes nothing.
		if (msb.getEventCode() == Constant.INSERTUSERFAVORITE) {
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(ServeDetailActivity.this, "收藏成功");
					favorite = 1;
					shoucang.setImageResource(R.drawable.img_shoucang_sel);
				} else {
					Utils.showTextToast(ServeDetailActivity.this, "收藏失败");
					favorite = 0;
					shoucang.setImageResource(R.drawable.shoucang);
				}
			}
		} else if (msb.getEventCode() == Constant.DELUSERFAVORITE) {
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(ServeDetailActivity.this, "取消收藏成功");
					favorite = 0;
					shoucang.setImageResource(R.drawable.shoucang);
				} else {
					Utils.showTextToast(ServeDetailActivity.this, "取消收藏失败");
					favorite = 1;
					shoucang.setImageResource(R.drawable.img_shoucang_sel);
				}
			}
		} else if (msb.getEventCode() == Constant.DELETEREPIARSERVICE || msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE || msb.getEventCode() == Constant.DELETETRANSPORTSERVICE3) {

			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				int code = -1;
				if (msb.getEventCode() == Constant.DELETEREPIARSERVICE) {
					DeleteRepiarServiceBean deleteRepiarServiceBean = (DeleteRepiarServiceBean) msb.getData();
					code = deleteRepiarServiceBean.getErrCode();
				} else if (msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE) {
					DeleteHousekeepServiceBean deleteHousekeepServiceBean = (DeleteHousekeepServiceBean) msb.getData();
					code = deleteHousekeepServiceBean.getErrCode();
				} else if (msb.getEventCode() == Constant.DELETETRANSPORTSERVICE3) {
					DeleteTransportServiceBean deleteTransportServiceBean = (DeleteTransportServiceBean) msb.getData();
					code = deleteTransportServiceBean.getErrCode();
				}
				if (code == 0) {
					MsgBean mb = new MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
					Utils.showTextToast(ServeDetailActivity.this, "删除成功");
					this.finishUs();

				} else if (code == 44) {
					Utils.showTextToast(ServeDetailActivity.this, "您有未处理的服务，不得删除服务商信息");
				} else {
					Utils.showTextToast(ServeDetailActivity.this, "删除失败");
				}
			}
		} else if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE3) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				repairKinds = (List<RepairProviderKind>) msb.getData();
				StringBuffer sb = new StringBuffer();
				for (RepairProviderKind rp : repairKinds) {
					sb.append(rp.getServicename() + " ");
				}
			}
		} else if (msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE2) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				housekeepKinds = (List<HousekeepProviderKind>) msb.getData();
				StringBuffer sb = new StringBuffer();
				for (HousekeepProviderKind rp : housekeepKinds) {
					sb.append(rp.getServicename() + " ");
				}
			}
		} else if (msb.getEventCode() == Constant.GETTRANSPORTMERCHANTSERVICE2) {
			Utils.removeProgressDialog();
			if (msb.getData() != null) {
				transportServices = (List<GetTransportMerchantService>) msb.getData();
				StringBuffer sb = new StringBuffer();
				for (GetTransportMerchantService rp : transportServices) {
					sb.append(rp.getServicename() + " ");
				}
			}

		} else if (msb.getEventCode() == Constant.DELETEREPIARSERVICE2 + 2012) {
			if (msb.getData() != null) {
				try {
					boolean b = (Boolean) msb.getData();
					if (b) {
						Utils.toastMessage(ServeDetailActivity.this, "投诉成功");
						complaintDialog.dismiss();
					}
				} catch (Exception e) {
					int code = (Integer) msb.getData();
					if (code == 40) {
						Utils.toastMessage(ServeDetailActivity.this, "您今天已经投诉过了");
						complaintDialog.dismiss();
					} else if (code == 41) {
						Utils.toastMessage(ServeDetailActivity.this, "您今天的投诉已达到上限");
						complaintDialog.dismiss();
					} else {
						complaintDialog.dismiss();
						Utils.toastMessage(ServeDetailActivity.this, "服务器繁忙，请稍后再试");
					}
				}
			}
		}
	}

	/** 显示通证 */
	private void showExport() {
		if (serviceDetail != null) {

			// 2.报修
			if (serviceDetail.getSpecialist_repair() == 1) {
				lin_expert.setVisibility(View.VISIBLE);
				repair_export.setVisibility(View.VISIBLE);
			} else {
				repair_export.setVisibility(View.GONE);
			}
			// 3.家政
			if (serviceDetail.getSpecialist_housekeep() == 1) {
				lin_expert.setVisibility(View.VISIBLE);
				hoursekeep_export.setVisibility(View.VISIBLE);
			} else {
				hoursekeep_export.setVisibility(View.GONE);
			}
			// 4.物流
			if (serviceDetail.getSpecialist_transport() == 1) {
				lin_expert.setVisibility(View.VISIBLE);
				transcation_export.setVisibility(View.VISIBLE);
			} else {
				transcation_export.setVisibility(View.GONE);
			}

		} else {
			lin_expert.setVisibility(View.GONE);
		}
	}
}
