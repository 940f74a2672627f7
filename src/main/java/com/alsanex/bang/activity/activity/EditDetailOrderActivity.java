/*
 * Lets the user edit an existing order whose details arrive in the launching Intent, using one of
 * three layouts: car rental, same-city transport, or repair/housekeeping. onCreate first runs
 * initEdit, which picks the layout, looks up the widgets and fills them from the order bean, and
 * then attaches the listeners. The pickers this screen opens (map, service type, photos, video,
 * voice, time) report back through events whose message is built from tag, handled in
 * onEvent(tools.MsgBean). Server replies for service lists, edits, cancels and uploads arrive in
 * onEvent(MsgBean). The first edit moves bianjistate from 1 to 2 and swaps the visible buttons. A
 * finished upload batch calls bianji, which validates the form and normalizes the media URLs.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.custom.ChangeTimeDialog;
import com.alsanex.bang.activity.custom.VoiceDialog;
import com.alsanex.bang.activity.demand.ServiceTypeActivity;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情编辑
 * 
 * **/

public class EditDetailOrderActivity extends BaseActivity implements View.OnClickListener , CompoundButton.OnCheckedChangeListener{
	/**
	 * Some of these widgets exist in only one of the three layouts; they stay null when that
	 * layout is not the one inflated.
	 */
	private LinearLayout  linAdd,rel_type,linAddBack,rel_changetime_qu,rel_changetime_back,linChangetime_qu,linChangetime_back
	,lin_pic,linSendtime_qu,lin_online,linediAddress;
	private Button btn_order,btn_delete,order;
	private ImageView img_voice,imgAddress,back,share,shoucang,imgAddressBack
	,img1,img2,img3,lin_img1,lin_img2,lin_img3,img_price,img_add1,img_add2,img_add3;
	private TextView textView2,title_name,txt_type,txtIsnodoor,txtPayMoneyFree,txtPayMoneyMian;
	/**
	 * Order id read from the extras; the back button and the back key send it with the
	 * orderToEditing request.
	 */
	private long orderid;
	private LinearLayout head_lin,lin_video;
	private RelativeLayout imgPhoto,imgMp4,toolbar,test_rel;
	private EditText edtTitle,edtDescrition,ediAddress,edtLianxi,ediPhone,txt_receiver,txt_receiver_phone,txt_changetime_qu
	,txt_changetime_back,txt_goods_size,txt_goods_weight,txtPayMoney,schoolNos2,ediAddressBack,sendtime,edtCarType,schoolNos;
	private ToggleButton toggleButtonIsDoor,toggleButtonPayOnline;
	/**
	 * Switch for the voice button: 0 opens the voice dialog, and any other value clears the
	 * description.
	 */
	private int voice=0;
	/**
	 * Text views passed to Utils.check by checkEmpty to decide whether the required fields are
	 * filled.
	 */
	private TextView[] tv;
	private ImageView img_must_input1,img_must_input10,img_must_input2,img_must_input3,img_must_input4,img_must_input5,img_must_input6,
	img_must_input2_1,img_must_input3_2,img_must_input3_3,img_must_input6_2,img_must_input3_4;
	/**
	 * The three "add photo" placeholders; addComeChangePhhoto makes each one open the photo
	 * picker, and Utils.shwopic updates them after photos are added or deleted.
	 */
	private List<ImageView> img_add_list;
	private LinearLayout txt_delete_img1,txt_delete_img2,txt_delete_img3,txt_delete_video,linPayMoneyFree,linPayMoneyMian;
	private FrameLayout frm_img1,frm_img2,frm_img3;
	/**
	 * Frames that hold the three photo slots, kept in slot order so that listIl, listIm and
	 * listForPhoto line up by index.
	 */
	private List<FrameLayout> listIl;
	private List<ImageView> listIm;
	/**
	 * Local paths of the photos picked for this order; the tag+"photo" event fills it and the
	 * delete buttons shrink it, with at most three slots shown.
	 */
	private List<String> listForPhoto;
	private SurfaceHolder surfaceHolder;   
	private SurfaceView surface;
	/**
	 * Created lazily by the surface callback in the tag+"video" branch, reused for later videos,
	 * and released in onDestroy.
	 */
	private MediaPlayer player;
	/**
	 * Metadata of the chosen video copied from the tag+"video" event; the delete-video button
	 * clears all four to empty strings.
	 */
	String videoUrl,videoDes,videoTime,videoSize;
	/**
	 * Local file path of the chosen video; it is the data source the player opens.
	 */
	private String localurl;
	/**
	 * Price from the loaded order. Whole value -1 and 0 select the third and second price options,
	 * and any other value selects the first.
	 */
	private BigDecimal priceDecimal;
	/**
	 * bianjistate is the edit flag: at 1, the first edit switches it to 2 and changes which
	 * buttons show. position picks the sub-form on page 3, and peopleState is forwarded to the
	 * service type screen.
	 */
	private int bianjistate,position,peopleState;
	/**
	 * First service id returned by the service type picker; it is matched against sz to set
	 * serviceid1.
	 */
	private long type;
	private int pay_state; // 0表示没有操作过，1表示线上支付，2表示免费，3表示面议
	/**
	 * Chosen service id; checkType rejects the form while it is 0.
	 */
	long serviceid1;
	/**
	 * Exactly one of ftsod, fcrod and od is read from the extras, depending on ordersTypeEdit and
	 * serviceidEdit.
	 */
	private FindTransportOrderDetailByID ftsod = null;
	private FindCarRentalOrderDetailByID fcrod = null;
	/**
	 * Read from the extras in initEdit; together with serviceidEdit it chooses the layout and the
	 * detail bean.
	 */
	private byte ordersTypeEdit;
	private long serviceidEdit;
	/**
	 * Page 1 asks the server for repair services and page 2 for housekeeping services in
	 * setAdapter, and page 3 turns on the transport and rental checks in checkLegal, bianji and
	 * the map event.
	 */
	private int page;
	private String fuwu;
	/**
	 * Id sent with the service list request in setAdapter.
	 */
	private long fuwuid;
	List<ServiceType> sz; // 用来显示从服务器中获取到的最新数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initEdit must run before setAllListenner, because it inflates the layout and assigns
		// every widget the listeners are attached to.
		super.onCreate(savedInstanceState);
		initEdit();
		setAllListenner();
	}

	/**
	 * Routes all clicks to onClick and both toggles to onCheckedChanged; it is called only after
	 * initEdit has found these views, so none of them is null for the layouts that contain them.
	 */
	private void setAllListenner() {
		img_voice.setOnClickListener(this);
		imgAddress.setOnClickListener(this);
		linAdd.setOnClickListener(this);
		back.setOnClickListener(this);
		rel_type.setOnClickListener(this);
		imgPhoto.setOnClickListener(this);
		imgMp4.setOnClickListener(this);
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
	}
	private OrderDetail od = null;

	/**
	 * Builds the screen from the Intent extras: it inflates the layout matching the order kind,
	 * looks up the shared widgets, prepares the photo slot lists, and then copies the order's
	 * fields into the widgets.
	 */
	private void initEdit() {
		// Constant.mSelectedImage is static state that the tag+"photo" branch of onEvent reads; a
		// new empty list is installed at the start of each edit.
		Constant.mSelectedImage = new ArrayList<String>();
		listForPhoto = new ArrayList<String>();
		Intent i = getIntent();
		Bundle b = i.getExtras();
		// The extras must hold these keys. Example: ordersTypeEdit 3 with serviceidEdit 4 gives
		// the car rental bean and layout, 3 with serviceidEdit 2 gives the transport ones, and any
		// other type uses the orderDetail bean.
		ordersTypeEdit = b.getByte("ordersTypeEdit");
		serviceidEdit = b.getLong("serviceidEdit");
		orderid = b.getLong("orderId");
		
		if(ordersTypeEdit == 3){
			if(serviceidEdit == 4){
				fcrod = (FindCarRentalOrderDetailByID) b.getSerializable("findCarRentalOrderDetail");
				initViewCarRent();
			}else{
				ftsod = (FindTransportOrderDetailByID) b.getSerializable("findTransportOrderDetail");
				initViewTransport();
			}
		}else{
			od = (OrderDetail) b.getSerializable("orderDetail");
			initViewOrderDetail();
		}
		
		// These lookups come after setContentView in one of the initView methods; findViewById
		// returns null for every view before a layout is set.
		toolbar=(RelativeLayout)findViewById(R.id.id_toolbar2);
		back=(ImageView)findViewById(R.id.back);
		share=(ImageView)findViewById(R.id.share);
		shoucang=(ImageView)findViewById(R.id.shoucang);
		title_name=(TextView)findViewById(R.id.title_name);
		edtTitle=(EditText)findViewById(R.id.edtTitle);
		edtDescrition=(EditText)findViewById(R.id.edtDescrition);
		rel_type=(LinearLayout)findViewById(R.id.rel_type);
		toggleButtonIsDoor=(ToggleButton)findViewById(R.id.toggleButtonIsDoor);
		toggleButtonPayOnline=(ToggleButton) findViewById(R.id.toggleButtonPayOnline);
		
		txt_type=(TextView)findViewById(R.id.txt_type);
		txtIsnodoor=(TextView)findViewById(R.id.txtIsnodoor);
		txtPayMoney=(EditText)findViewById(R.id.txtPayMoney);
		edtLianxi=(EditText)findViewById(R.id.edtLianxi);
		ediPhone=(EditText)findViewById(R.id.ediPhone);
		ediAddress=(EditText)findViewById(R.id.ediAddress);
		imgAddress=(ImageView)findViewById(R.id.imgAddress);
		imgPhoto=(RelativeLayout)findViewById(R.id.imgPhoto);
		imgMp4=(RelativeLayout)findViewById(R.id.imgMp4);
		
		head_lin=(LinearLayout)findViewById(R.id.head_lin);
		img_voice=(ImageView)findViewById(R.id.img_voice);
		lin_pic=(LinearLayout)findViewById(R.id.lin_pic);
		img1=(ImageView)findViewById(R.id.img1);
		img2=(ImageView)findViewById(R.id.img2);
		img3=(ImageView)findViewById(R.id.img3);
		btn_order=(Button)findViewById(R.id.btn_order);
		txt_delete_img1=(LinearLayout)findViewById(R.id.txt_delete_img1);
		txt_delete_img2=(LinearLayout)findViewById(R.id.txt_delete_img2);
		txt_delete_img3=(LinearLayout)findViewById(R.id.txt_delete_img3);
		frm_img1=(FrameLayout)findViewById(R.id.frm_img1);
		frm_img2=(FrameLayout)findViewById(R.id.frm_img2);
		frm_img3=(FrameLayout)findViewById(R.id.frm_img3);

		lin_video=(LinearLayout)findViewById(R.id.lin_video);
		surface =(SurfaceView)findViewById(R.id.surface);
		img_must_input1=(ImageView)findViewById(R.id.img_must_input1);
		img_must_input2=(ImageView)findViewById(R.id.img_must_input2);
		img_must_input3=(ImageView)findViewById(R.id.img_must_input3);
		img_must_input4=(ImageView)findViewById(R.id.img_must_input4);
		img_must_input5=(ImageView)findViewById(R.id.img_must_input5);
		img_must_input6=(ImageView)findViewById(R.id.img_must_input6);

		linAdd=(LinearLayout)findViewById(R.id.linAdd);
		txt_delete_video=(LinearLayout)findViewById(R.id.txt_delete_video);
		schoolNos=(EditText)findViewById(R.id.schoolNos);
		
		lin_img1=(ImageView)findViewById(R.id.lin_img1);
		lin_img2=(ImageView)findViewById(R.id.lin_img2);
		lin_img3=(ImageView)findViewById(R.id.lin_img3);
		test_rel=(RelativeLayout)findViewById(R.id.test_rel);
		img_price=(ImageView)findViewById(R.id.img_price);
		
		txtPayMoneyFree=(TextView)findViewById(R.id.txtPayMoneyFree);
		linPayMoneyFree=(LinearLayout)findViewById(R.id.linPayMoneyFree);
		linPayMoneyMian=(LinearLayout)findViewById(R.id.linPayMoneyMian);
		txtPayMoneyMian=(TextView)findViewById(R.id.txtPayMoneyMian);
		lin_online=(LinearLayout)findViewById(R.id.lin_online);
		linediAddress=(LinearLayout)findViewById(R.id.linediAddress);

		img_add1=(ImageView)findViewById(R.id.img_add1);
		img_add2=(ImageView)findViewById(R.id.img_add2);
		img_add3=(ImageView)findViewById(R.id.img_add3);
		// The placeholder order matches the slot order of listIl and listIm, which Utils.shwopic
		// relies on when it redraws the photos.
		img_add_list=new ArrayList<ImageView>();
		img_add_list.add(img_add1);
		img_add_list.add(img_add2);
		img_add_list.add(img_add3);
		addComeChangePhhoto(img_add_list);
		
		// Starts empty so the split in the photo button handler and the += in the upload handler
		// work on a string, not on null.
		photoUrl="";
	
		listIl = new ArrayList<FrameLayout>();
		listIl.add(frm_img1);
		listIl.add(frm_img2);
		listIl.add(frm_img3);

		listIm = new ArrayList<ImageView>();
		listIm.add(img1);
		listIm.add(img2);
		listIm.add(img3);
		// Starts from the service types cached in Constant.sz; the tag+"type" event looks the
		// chosen id up in this list.
		sz = Constant.sz;
		// setImmerseLayout, from BaseActivity, receives the toolbar once it has been found.
		setImmerseLayout(toolbar);
		
		// Fills the widgets from whichever bean initEdit loaded, using the same branch test as
		// above, so the bean read is the one that is not null.
		if(ordersTypeEdit == 3){
			if(serviceidEdit == 4){
				/** 车辆租赁 **/
				edtTitle.setText(fcrod.getOrder_title());
				// Puts the cursor after the loaded title so typing continues at its end.
				edtTitle.setSelection(fcrod.getOrder_title().length());
				edtDescrition.setText(fcrod.getOrder_detail());
				// Payonline 1 leaves the online toggle unselected and any other value selects it.
				// setSelected changes only the view's selected state, not the checked state that
				// bianji reads.
				if (fcrod.getPayonline()==1) {
					toggleButtonPayOnline.setSelected(false);
				} else {
					toggleButtonPayOnline.setSelected(true);
				}
				edtLianxi.setText(fcrod.getContactor());
				ediPhone.setText(fcrod.getContactor_phone());
				// Visiting 0 shows "否" and any other value shows "是" next to the door toggle.
				if (fcrod.getVisiting()==0) {
					toggleButtonIsDoor.setSelected(false);
					txtIsnodoor.setText("否");
				} else {
					toggleButtonIsDoor.setSelected(true);
					txtIsnodoor.setText("是");
				}
				priceDecimal = fcrod.getOrder_price();
				// The amount keeps its fraction: 12.50 shows as "12.5". -1 selects the third price
				// option, 0 selects the second, and any other value selects the first and fills in
				// the amount. pay_state is not set here, so checkPrice fails until an option is
				// tapped or online pay is toggled on.
				int price = priceDecimal.intValue();
				if (price==-1) {
					lin_img1.setSelected(false);
					lin_img2.setSelected(false);
					lin_img3.setSelected(true);
				} else if(price ==0){
					lin_img1.setSelected(false);
					lin_img2.setSelected(true);
					lin_img3.setSelected(false);
				}else{
					lin_img1.setSelected(true);
					lin_img2.setSelected(false);
					lin_img3.setSelected(false);
					txtPayMoney.setText(priceDecimal.stripTrailingZeros().toPlainString());
				}
				txt_type.setText(fcrod.getOrder_servicename());
				// Appending "" turns the house number into text before it is set, even if the
				// getter returns a number or null.
				schoolNos.setText(fcrod.getOrder_housenumber()+"");
				ediAddress.setText(fcrod.getOrder_address());
				// The screen title is the service name followed by "单".
				title_name.setText(fcrod.getOrder_servicename()+"单");
				
				// These rental fields exist only because initViewCarRent found them in the rental
				// layout. Their watchers are already attached, so each setText here also updates
				// its required-field marker.
				edtCarType.setText(fcrod.getCartype());
				ediAddressBack.setText(fcrod.getReturn_address());
				schoolNos2.setText(fcrod.getReturn_housenumber());
				txt_changetime_qu.setText(fcrod.getBorrow_time());
				txt_changetime_back.setText(fcrod.getReturn_time());
			}else{
				/** 同城快递 **/
				edtTitle.setText(ftsod.getOrder_title());
				edtTitle.setSelection(ftsod.getOrder_title().length());
				edtDescrition.setText(ftsod.getOrder_detail());
				if (ftsod.getPayonline()==1) {
					toggleButtonPayOnline.setSelected(false);
				} else {
					toggleButtonPayOnline.setSelected(true);
				}
				edtLianxi.setText(ftsod.getContactor());
				ediPhone.setText(ftsod.getContactor_phone());
				if (ftsod.getVisiting()==0) {
					toggleButtonIsDoor.setSelected(false);
					txtIsnodoor.setText("否");
				} else {
					toggleButtonIsDoor.setSelected(true);
					txtIsnodoor.setText("是");
				}
				// Same three-way price mapping and amount display as in the car rental branch.
				priceDecimal = ftsod.getOrder_price();
				int price = priceDecimal.intValue();
				if (price==-1) {
					lin_img1.setSelected(false);
					lin_img2.setSelected(false);
					lin_img3.setSelected(true);
				} else if(price ==0){
					lin_img1.setSelected(false);
					lin_img2.setSelected(true);
					lin_img3.setSelected(false);
				}else{
					lin_img1.setSelected(true);
					lin_img2.setSelected(false);
					lin_img3.setSelected(false);
					txtPayMoney.setText(priceDecimal.stripTrailingZeros().toPlainString());
				}
				txt_type.setText(ftsod.getOrder_servicename());
				schoolNos.setText(ftsod.getOrder_housenumber()+"");
				ediAddress.setText(ftsod.getOrder_address());
				title_name.setText(ftsod.getOrder_servicename()+"单");
				
				// Delivery time and consignee phone are turned into text with + "", like the house
				// number.
				sendtime.setText(ftsod.getDelivery_time()+"");
				txt_receiver.setText(ftsod.getConsignee_name());
				txt_receiver_phone.setText(ftsod.getConsignee_phone()+"");              
				ediAddressBack.setText(ftsod.getDelivery_address());
				schoolNos2.setText(ftsod.getDelivery_housenumber());
				txt_goods_size.setText(ftsod.getSize());
				txt_goods_weight.setText(ftsod.getWeight());
			}
		}else{
			// The repair/housekeeping layout sets no branch-specific widgets, so this branch
			// writes only the shared fields.
			edtTitle.setText(od.getOrder_title());
			edtTitle.setSelection(od.getOrder_title().length());
			edtDescrition.setText(od.getOrder_detail());
			if (od.getPayonline()==1) {
				toggleButtonPayOnline.setSelected(false);
			} else {
				toggleButtonPayOnline.setSelected(true);
			}
			edtLianxi.setText(od.getContactor());
			ediPhone.setText(od.getContactor_phone());
			if (od.getVisiting()==0) {
				toggleButtonIsDoor.setSelected(false);
				txtIsnodoor.setText("否");
			} else {
				toggleButtonIsDoor.setSelected(true);
				txtIsnodoor.setText("是");
			}
			priceDecimal = od.getOrder_price();
			int price = priceDecimal.intValue();
			if (price==-1) {
				lin_img1.setSelected(false);
				lin_img2.setSelected(false);
				lin_img3.setSelected(true);
			} else if(price ==0){
				lin_img1.setSelected(false);
				lin_img2.setSelected(true);
				lin_img3.setSelected(false);
			}else{
				lin_img1.setSelected(true);
				lin_img2.setSelected(false);
				lin_img3.setSelected(false);
				txtPayMoney.setText(priceDecimal.stripTrailingZeros().toPlainString());
			}
			txt_type.setText(od.getOrder_servicename());
			schoolNos.setText(od.getOrder_housenumber()+"");
			ediAddress.setText(od.getOrder_address());
			title_name.setText(od.getOrder_servicename()+"单");
		}
	}
	
	/** 车辆租赁**/
	private void initViewCarRent(){
		// Inflates the car rental layout and wires its rental-only fields. It runs before the
		// shared lookups in initEdit.
		setContentView(R.layout.editdetail_rentcar_activity);
		edtCarType=(EditText)findViewById(R.id.edtCarType);
		img_must_input2_1=(ImageView)findViewById(R.id.img_must_input2_1);
		linAddBack=(LinearLayout)findViewById(R.id.linAddBack);
		imgAddressBack=(ImageView)findViewById(R.id.imgAddressBack);
		ediAddressBack=(EditText)findViewById(R.id.ediAddressBack);
		img_must_input6_2=(ImageView)findViewById(R.id.img_must_input6_2);
		img_must_input3_2=(ImageView)findViewById(R.id.img_must_input3_2);
		img_must_input3_3=(ImageView)findViewById(R.id.img_must_input3_3);
		rel_changetime_qu=(LinearLayout)findViewById(R.id.rel_changetime_qu);
		rel_changetime_back=(LinearLayout)findViewById(R.id.rel_changetime_back);
		linChangetime_qu=(LinearLayout)findViewById(R.id.linChangetime_qu);
		linChangetime_back=(LinearLayout)findViewById(R.id.linChangetime_back);
		txt_changetime_qu=(EditText)findViewById(R.id.txt_changetime_qu);
		txt_changetime_back=(EditText)findViewById(R.id.txt_changetime_back);
		schoolNos2=(EditText)findViewById(R.id.schoolNos2);
		
		// Each field is paired with its required marker. The watchers are attached before initEdit
		// fills the fields, so the loaded values already decide which markers show.
		todoEdi(edtCarType,img_must_input2_1);
		todoEdi(ediAddressBack,img_must_input6_2);
		todoEdi(txt_changetime_qu,img_must_input3_2);
		todoEdi(txt_changetime_back,img_must_input3_3);
		
		// Return address and both time rows report their clicks to onClick.
		imgAddressBack.setOnClickListener(this);
		linAddBack.setOnClickListener(this);
		linChangetime_qu.setOnClickListener(this);
		linChangetime_back.setOnClickListener(this);
	}
	
	/**同城快递**/
	private void initViewTransport(){
		// Inflates the transport layout and wires the delivery, consignee and goods fields, then
		// sets the handler for the agreement text.
		setContentView(R.layout.editdetail_transport_activity);
		sendtime=(EditText)findViewById(R.id.sendtime);
		textView2=(TextView)findViewById(R.id.textView2);
		img_must_input6_2=(ImageView)findViewById(R.id.img_must_input6_2);	
		linAddBack=(LinearLayout)findViewById(R.id.linAddBack);
		imgAddressBack=(ImageView)findViewById(R.id.imgAddressBack);
		ediAddressBack=(EditText)findViewById(R.id.ediAddressBack);
		img_must_input10=(ImageView)findViewById(R.id.img_must_input10);
		img_must_input3_3=(ImageView)findViewById(R.id.img_must_input3_3);
		txt_receiver=(EditText)findViewById(R.id.txt_receiver);
		img_must_input3_4=(ImageView)findViewById(R.id.img_must_input3_4);
		txt_receiver_phone=(EditText)findViewById(R.id.txt_receiver_phone);
		txt_goods_size=(EditText)findViewById(R.id.txt_goods_size);
		txt_goods_weight=(EditText)findViewById(R.id.txt_goods_weight);
		schoolNos2=(EditText)findViewById(R.id.schoolNos2);
		
		img_must_input2_1=(ImageView)findViewById(R.id.img_must_input2_1);
		linSendtime_qu=(LinearLayout)findViewById(R.id.linSendtime_qu);
		
		// Pairs each required transport field with the marker shown while that field is empty.
		todoEdi(ediAddressBack,img_must_input6_2);
		todoEdi(txt_receiver,img_must_input3_3);
		todoEdi(txt_receiver_phone,img_must_input3_4);
		todoEdi(sendtime,img_must_input2_1);
		
		imgAddressBack.setOnClickListener(this);
		linAddBack.setOnClickListener(this);
		linSendtime_qu.setOnClickListener(this);

		// Tapping this text only shows a toast with a fixed message.
		textView2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Utils.toastMessage(EditDetailOrderActivity.this.getApplicationContext(),
						"弹出同城帮运相关协议");
				
			}
		});

	}
	
	/**维修家政**/
	private void initViewOrderDetail(){
		// The repair/housekeeping layout needs no extra widgets beyond the shared ones found in
		// initEdit.
		setContentView(R.layout.editdetail_weixiujiazheng_activity);
	}
	
	/**
	 * Selects the first price option and sets pay_state 1, which makes checkPrice require an
	 * amount. onClick pairs it with disTwo and disThree so only one option stays highlighted.
	 */
	private void selOne() {
		if (bianjistate==1) {
			bianjistate=2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		}
		pay_state=1;
		lin_img1.setSelected(true);
		img_price.setImageResource(R.drawable.price_sel);
	}
	
	/**
	 * Clears the first option and its amount, then hides the soft keyboard for the window that
	 * holds focus.
	 */
	private void disOne() {
		lin_img1.setSelected(false);
		img_price.setImageResource(R.drawable.price_no);
		txtPayMoney.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Free option: pay_state 2, which checkPrice accepts without an amount, plus the highlight
	 * color on its label.
	 */
	private void selTwo() {
		if (bianjistate==1) {
			bianjistate=2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		}
		pay_state=2;
		lin_img2.setSelected(true);
		txtPayMoneyFree.setTextColor(getResources().getColor(R.color.col_pay));
	}
	
	/**
	 * Removes the free option's highlight and sets its label back to the default text color.
	 */
	private void disTwo() {
		lin_img2.setSelected(false);
		txtPayMoneyFree.setTextColor(getResources().getColor(R.color.default_text_color));
	}
	
	/**
	 * Third option: pay_state 3, also accepted by checkPrice without an amount.
	 */
	private void selThree() {
		if (bianjistate==1) {
			bianjistate=2;
			btn_delete.setVisibility(View.GONE);
			order.setVisibility(View.GONE);
			btn_order.setVisibility(View.VISIBLE);
		}
		pay_state=3;
		lin_img3.setSelected(true);
		txtPayMoneyMian.setTextColor(getResources().getColor(R.color.col_pay));
	}
	
	private void disThree() {
		lin_img3.setSelected(false);
		txtPayMoneyMian.setTextColor(getResources().getColor(R.color.default_text_color));
	}
	
	/**
	 * Attaches a watcher that marks the form as edited before any change and shows iv while et is
	 * empty. Example: clearing the return time shows img_must_input3_3, and typing one character
	 * hides it again.
	 */
	private void todoEdi(final EditText et,final ImageView iv) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				// The first change made while bianjistate is 1 hides btn_delete and order and
				// shows btn_order. Later changes find 2 and skip this.
				if (bianjistate==1) {
					bianjistate=2;
					btn_delete.setVisibility(View.GONE);
					order.setVisibility(View.GONE);
					btn_order.setVisibility(View.VISIBLE);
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
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Posts an empty message to a new Handler on the current thread, then asks for the repair
	 * (page 1) or housekeeping (page 2) service list. The reply comes back to onEvent(MsgBean)
	 * under the matching event code; other page values send nothing.
	 */
	private void setAdapter() {
		 new Handler() {
			public void handleMessage(Message msg) {
				 if (page==1) {
					 ServiceAdapterAsync.getRepairMerchantService(Constant.GETREPAIRMERCHANTSERVICE2,fuwuid);
				} else if (page==2) {
					ServiceAdapterAsync.getHousekeepMerchantService(Constant.GETHOUSEKEEPMERCHANTSERVICE3,fuwuid);
				}
			}
		}.sendEmptyMessage(0);
	}
	
	/**
	 * Runs the checks in order: required fields, price, legal characters, service type. The &&
	 * stops at the first failure, so only that check's toast appears.
	 */
	private boolean check() {
		boolean a=false;
		if (checkEmpty()&&checkPrice()&&checkLegal()&&checkType()) {
			// The description must be at least 8 characters. Example: 7 characters shows the toast
			// and returns false, 8 passes.
			if (edtDescrition.getText().length()<8) {
				Utils.showTextToast(this, "具体说明至少8个字");
			} else {
				a=true;
			}
		}
		return a;
	}
	
	private boolean checkEmpty() {
		boolean a=false;
		// Utils.check decides over the tv array whether the required fields are filled; a false
		// result shows a single generic toast.
		if (Utils.check(tv)) {
			a=true;
		} else {
			a=false;
			Utils.showTextToast(this, "请输入必填项");
		}
		return a;
	}
	
	private boolean checkLegal() {
		boolean a=false;
		if (page==3) {
			// On page 3, positions 0, 1, 2, 4 and 5 use the sender/receiver form, so both names go
			// through Utils.checkString. Position 3 and every other page check only the contact
			// name.
			if (position==0||position==1||position==2||position==4||position==5) {
				if (Utils.checkString(edtLianxi.getText().toString())&&Utils.checkString(txt_receiver.getText().toString())) {
					a=true;
				} else {
					a=false;
					Utils.showTextToast(this, "发货人或收货人请输入合法字符");
				}
			} else {
				if (Utils.checkString(edtLianxi.getText().toString())) {
					a=true;
				} else {
					a=false;
					Utils.showTextToast(this, "联系人请输入合法字符");
				}
			}
		} else {
			if (Utils.checkString(edtLianxi.getText().toString())) {
				a=true;
			} else {
				a=false;
				Utils.showTextToast(this, "联系人请输入合法字符");
			}
		}
		return a;
	}
	
	private boolean checkType() {
		boolean a=false;
		// serviceid1 is set only by the tag+"type" event; 0 means no service type has been picked.
		if (serviceid1==0) {
			a=false;
			Utils.showTextToast(this, "请选择服务类型");
		} else {
			a=true;
		}
		return a;
	}
	
	private boolean checkPrice() {
		boolean a=false;
		// pay_state 0 means no price option has been chosen yet.
		if (pay_state!=1&&pay_state!=2&&pay_state!=3) {
			Utils.showTextToast(this, "请选择一个支付方式");
		} else if (pay_state==1) {
			if (txtPayMoney.getText()==null||txtPayMoney.getText().equals("")||txtPayMoney.getText().length()==0) {
				Utils.showTextToast(this, "请输入金额");
			} else if (".".equals(txtPayMoney.getText().toString()) || Double.valueOf(txtPayMoney.getText().toString())<=0) {
				Utils.showTextToast(this, "金额应该大于0");
			} else {
				a=true;
			}
		} else {
			a=true;
		}
		return a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Asks the server to leave edit mode for this order; the screen closes when the
			// orderToEditingTypeToEdit reply with data reaches onEvent.
			MineAdapterAsync.orderToEditing(Constant.orderToEditingTypeToEdit, orderid, (byte)1);
			break;
			
		case R.id.img_voice:
			// On this path the edit flag only reveals btn_order; btn_delete and order keep their
			// visibility.
			if (bianjistate==1) {
				bianjistate=2;
				btn_order.setVisibility(View.VISIBLE);
			}
			if (voice==0) {
				// The recognized speech comes back as a "voice" event and is appended to the
				// description.
				VoiceDialog vd= new VoiceDialog(this, R.style.blur_dialog);
				vd.setCanceledOnTouchOutside(true);
				vd.show();
			} else {
				edtDescrition.setText("");
			}
			break;
		case R.id.lin_img1:
			// Each price option selects itself and clears the other two, which keeps pay_state and
			// the highlights in step.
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
				bianjistate=2;
				btn_order.setVisibility(View.VISIBLE);
			}
			// At position 1 a new service address clears the return/delivery address that was
			// chosen for the old one.
			if (position==1) {
				ediAddressBack.setText("");
			}
			Intent is = new Intent();
			// map_state 1 opens MapChangeActivity with this screen's tag; any other value opens
			// GoogleMapChangeActivity without extras.
			if (Constant.map_state == 1) {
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
			if (bianjistate==1) {
				bianjistate=2;
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent i = new Intent();
			if (Constant.map_state == 1) {
				Bundle bm = new Bundle();
	 			bm.putString("tag", tag);
				i.putExtras(bm);
				i.setClass(this, MapChangeActivity.class);
			}else{
				i.setClass(this, GoogleMapChangeActivity.class);
			}
			
			startActivity(i);
			break;
		case R.id.imgPhoto:
			if (bianjistate==1) {
				bianjistate=2;
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent im = new Intent();
			// Counts the non-empty entries of photoUrl for the picker. Example: "a.jpg,,b.jpg"
			// gives photonum 2, and "" gives 0.
			if (photoUrl!=null) {
				String[] aai = photoUrl.split(",");
				int numi = 0; 
				for (String si :aai) {
					if (!si.equals("")) {
						numi++;
					}
				}
				Bundle bi = new Bundle();
				bi.putInt("photonum", numi);
				im.putExtras(bi);
			}
			im.setClass(this, ChangePhotoActivity.class);
			// putExtras merges this second bundle into the Intent, so photonum set above is kept
			// next to tag, purpose and bangbangid.
			Bundle bi = new Bundle();
			bi.putString("tag", tag);
			bi.putByte("purpose", (byte)2);
			bi.putString("bangbangid", Constant.bangbangid);
			im.putExtras(bi);
			startActivity(im);
			break;
		case R.id.imgMp4:
			if (bianjistate==1) {
				bianjistate=2;
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent imp = new Intent();
			imp.setClass(this, ChangeMp4Activity.class);
			Bundle bv= new Bundle();
			// The picker result comes back as a tag+"video" event, which sets up the preview.
			bv.putString("tag", tag+"video");
			imp.putExtras(bv);
			startActivity(imp);
			break;
		case R.id.txt_delete_video:
			// Hides the preview and blanks the video fields, so bianji later sees an empty
			// videoUrl.
			lin_video.setVisibility(View.GONE);
			videoUrl="";
			videoDes="";
			videoSize="";
			videoTime="";
			localurl="";
			if (bianjistate==1) {
				bianjistate=2;
				btn_order.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.linSendtime_qu:
			// ChangeTimeDialog gets the field to fill and the key "sendtime".
			ChangeTimeDialog vd= new ChangeTimeDialog(this, R.style.blur_dialog,sendtime,"sendtime");
			vd.setCanceledOnTouchOutside(true);
			vd.show();
			break;
		case R.id.linAddBack:
			if (bianjistate==1) {
				bianjistate=2;
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent isb = new Intent();
			if (Constant.map_state == 1) {
				isb.setClass(this, MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag );
				isb.putExtras(bm);
			} else {
				isb.setClass(this, GoogleMapChangeActivity.class);
			}
			// Position and city are merged on top of the map extras, giving the picker the current
			// sub-form and the city of the service address.
			Bundle b = new Bundle();
			b.putInt("position", position);
			b.putString("city", cityid);
			isb.putExtras(b);
			startActivity(isb);
			break;
		case R.id.imgAddressBack:
			if (bianjistate == 1) {
				bianjistate = 2;
				btn_order.setVisibility(View.VISIBLE);
			}
			Intent isb2 = new Intent();
			if (Constant.map_state == 1) {
				isb2.setClass(this, MapChangeActivity.class);
				Bundle bm = new Bundle();
				bm.putString("tag", tag);
				isb2.putExtras(bm);
			} else {
				isb2.setClass(this, GoogleMapChangeActivity.class);
			}
			Bundle bb2 = new Bundle();
			bb2.putInt("position", position);
			bb2.putString("city", cityid);
			isb2.putExtras(bb2);
			startActivity(isb2);
			break;
		case R.id.linChangetime_qu:
			ChangeTimeDialog vd2= new ChangeTimeDialog(this, R.style.blur_dialog,txt_changetime_qu,"txt_changetime_qu");
			vd2.setCanceledOnTouchOutside(true);
			vd2.show();
			break;
			
		case R.id.linChangetime_back:
			ChangeTimeDialog vd3= new ChangeTimeDialog(this, R.style.blur_dialog,txt_changetime_back,"txt_changetime_back");
			vd3.setCanceledOnTouchOutside(true);
			vd3.show();
			break;
		case R.id.txt_delete_img1:
			// Utils.deletePhotoItem takes a 1-based slot number here, and shwopic then redraws the
			// slots from the shortened list.
			listForPhoto = Utils.deletePhotoItem(listForPhoto, 1);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;
		case R.id.txt_delete_img2:
			listForPhoto = Utils.deletePhotoItem(listForPhoto, 2);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;
		case R.id.txt_delete_img3:
			listForPhoto = Utils.deletePhotoItem(listForPhoto, 3);
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onEvent(MsgBean msb) {
		/** 获取到服务列表 */
		if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE2) {
			
			if (msb.getData() != null) {
				// Each provider kind is copied field by field into a ServiceType, so the picker
				// and the tag+"type" lookup use one type for both services.
				sz = new ArrayList<ServiceType>();
				List<RepairProviderKind> lr = (List<RepairProviderKind>) msb.getData();
				for (RepairProviderKind rpk : lr) {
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
				// Storing the list in Constant.sz shares it with ServiceTypeActivity and with
				// later edits, which start from Constant.sz in initEdit.
				Constant.sz = sz;

				Intent i2 = new Intent();
				Bundle bundle2 = new Bundle();
				bundle2.putInt("peopleState", peopleState);
				bundle2.putInt("page",page);
				// type -1 is passed in place of a preselected service, and the picked ids return
				// under tag + "type".
				bundle2.putLong("type",-1);
				i2.putExtras(bundle2);
				i2.setClass(this, ServiceTypeActivity.class);
				Bundle b= new Bundle();
				b.putString("tag", tag + "type");
				i2.putExtras(b);
				startActivity(i2);
			}
		}else if(msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE3){
			if (msb.getData() != null) {
				sz = new ArrayList<ServiceType>();
				List<HousekeepProviderKind> lr = (List<HousekeepProviderKind>) msb.getData();
				for (HousekeepProviderKind rpk : lr) {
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
				bundle2.putInt("page",page);
				bundle2.putLong("type",-1);
				i2.putExtras(bundle2);
				i2.setClass(this, ServiceTypeActivity.class);
				Bundle b= new Bundle();
				b.putString("tag", tag + "type");
				i2.putExtras(b);
				startActivity(i2);
			}
		}else if (msb.getEventCode() == Constant.MERCHANTCANCELORDER2) {
			if (msb.getData() != null) {
				// The data is cast to Boolean; true shows a success toast, finishes, and posts a
				// page-1 message on EventCache.page, and false only shows a failure toast.
				boolean bool = (Boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(this, "删除成功");
					finish();
					com.alsanex.bang.tools.MsgBean mb= new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(this, "删除失败");
				}
			} 
		} else if (msb.getEventCode() == Constant.EDITORDERINFO) {
			// The three edit replies (general, transport, car rental) share the same success and
			// failure handling.
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(this, "修改成功");
					this.finish();
					com.alsanex.bang.tools.MsgBean mb= new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(this, "修改失败");
				}
			} 
		}  else if (msb.getEventCode() == Constant.EDITTRANSPORTORDERINFO) {
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(this, "修改成功");
					this.finish();
					com.alsanex.bang.tools.MsgBean mb= new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(this, "修改失败");
				}
			} 
		} else if (msb.getEventCode() == Constant.EDITCARRENTALORDERINFO) {
			if (msb.getData() != null) {
				boolean bool = (Boolean) msb.getData();
				if (bool) {
					Utils.showTextToast(this, "修改成功");
					this.finish();
					com.alsanex.bang.tools.MsgBean mb= new com.alsanex.bang.tools.MsgBean();
					mb.setMsg("page");
					mb.setPage(1);
					EventCache.page.post(mb);
				}else {
					Utils.showTextToast(this, "修改失败");
				}
			} 
		} else if (msb.getEventCode() == Constant.ORDERTOEDITING2) {
			// Both edit-state replies close the screen only when they carry data.
			if (msb.getData() != null) {
				this.finish();
			}
		} else if (msb.getEventCode()==Constant.orderToEditingTypeToEdit) {
				if (msb.getData()!=null) {
					this.finish();
				}
		} else if(msb.getEventCode() == Constant.UPLOADIMAGEFORANDROID7){
			// count rises for every upload reply, even without data, but the completion check runs
			// only for a reply with a URL.
			count++;
			if (msb.getData()!=null) {
				String url = msb.getData().toString();
				// Each URL goes into the first empty slot of needUploadArray, so slots fill in
				// arrival order.
				for (int i=0;i<needUploadArray.length;i++) {
					if (TextUtils.isEmpty(needUploadArray[i])) {
						needUploadArray[i]=url;
						break;
					}
				}
				// When count reaches needUpload, the slots are joined with commas onto photoUrl.
				// Example: photoUrl "" and slots {"a","b"} give "a,b", then bianji runs.
				if (count==needUpload) {
					Utils.removeProgressDialog();
					for (int i=0;i<needUploadArray.length;i++) {
						if (i==0) {
							photoUrl+=needUploadArray[i];
						} else {
							photoUrl+="," + needUploadArray[i];
						}
					}
					bianji();
				}
			}
		}
	}
	
	/**
	 * Comma-separated photo URLs: set to "" in initEdit, extended by the upload handler and
	 * rebuilt without the server prefix in bianji.
	 */
	String photoUrl;
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.toggleButtonPayOnline:
			// Either toggle counts as an edit and swaps the buttons the same way selOne does.
			if(bianjistate == 1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			// Turning online pay on hides lin_online and sets pay_state 1. Turning it off shows
			// lin_online again and keeps the current pay_state.
			if (isChecked) {
				lin_online.setVisibility(View.GONE);
				pay_state =1;
			} else {
				lin_online.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.toggleButtonIsDoor:
			if(bianjistate == 1){
				bianjistate = 2;
				btn_delete.setVisibility(View.GONE);
				order.setVisibility(View.GONE);
				btn_order.setVisibility(View.VISIBLE);
			}
			if(isChecked){
				linediAddress.setVisibility(View.VISIBLE);
			}else{
				linediAddress.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// Sends the same leave-edit request as the back button; the superclass is not called,
			// and the orderToEditingTypeToEdit reply closes the screen.
			MineAdapterAsync.orderToEditing(Constant.orderToEditingTypeToEdit, orderid, (byte)1);
		}
		return false;
	}
	
	@Override
	public void onEvent(com.alsanex.bang.tools.MsgBean event) {
		if (event.getMsg().equals("voice")) {
			edtDescrition.append(event.getValue());
		} else if (event.getMsg().equals(tag+"mapok")) {
			if (event.getValue()!=null) {
				ediAddress.setText(event.getValue());
				if (Constant.map_state==1) {
					// map_state chooses which coordinate pair stores the picked point, so only one
					// of the two pairs is updated per pick.
					longitude=event.getLongitude();
					latitude=event.getLatitude();
				} else {
					googlelongitude=event.getLongitude();
					googlelatitude=event.getLatitude();
				}
				if (page==3) {
					// On page 3, position 3 and an unchanged city leave cityid and the return
					// address as they are. A new city replaces cityid and clears the return
					// address picked for the old one; other pages just store the city.
					if (position==3|| cityid.equals(event.getDes())) {
						return;
					} else {
						cityid=event.getDes();
						ediAddressBack.setText("");
					}
				} else {
					cityid=event.getDes();
				}
			}
		} else if (event.getMsg().equals(tag+"type")) {
			if (event.getLl()!=null&&event.getLl().size()>0) {
				// Only the first returned id is used. sz is scanned for it; if nothing matches,
				// serviceid1 and the type text keep their previous values, and an empty result
				// clears both.
				type=event.getLl().get(0);
				for (ServiceType s: sz) {
					if (s.getServiceid()==type) {
						serviceid1=s.getServiceid();
						txt_type.setText(s.getServicename());
					}
				}
			} else {
				serviceid1=0;
				txt_type.setText("");
			}
		} else if (event.getMsg().equals(tag+"photo")) {
			for (int i=0;i<Constant.mSelectedImage.size();i++) {
				// Copies the picked images into the slots: a list of 3 is overwritten by index,
				// and a shorter list is extended. Example: 2 existing and 3 picked adds one, then
				// overwrites indexes 1 and 2.
				if (listForPhoto.size() == 3) {
					listForPhoto.set(i,Constant.mSelectedImage.get(i));
				} else {
					listForPhoto.add(Constant.mSelectedImage.get(i));
				}
			}
			Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
		} else if (event.getMsg().equals(tag+"video")) {
			lin_video.setVisibility(View.VISIBLE);
			videoUrl = event.getValue();
			videoDes = event.getDes();
			videoTime = event.getTime();
			videoSize= event.getSize();
			localurl = event.getLocalurl();
			// A player that already exists is reused: it is stopped, reset, given the new file, and
			// started once async preparation finishes.
			if(player != null){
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
				// The first video sets up the surface callback. The player is created in
				// surfaceCreated once the surface exists, and it opens localurl as set above.
				surfaceHolder = surface.getHolder();
		        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		        surfaceHolder.addCallback(new SurfaceHolder.Callback(){
		            @Override
		            public void surfaceDestroyed(SurfaceHolder holder){
		                // The player is released on surface loss only while it is playing; a
		                // paused or preparing player stays assigned.
		                if (player != null && player.isPlaying()){
		                    player.release();
		                    player =null;
		                }
		            }
		            @Override
		            public void surfaceCreated(SurfaceHolder holder) {
		                if (player == null){
		                    player = new MediaPlayer();
		                    player.setAudioStreamType(AudioManager.STREAM_MUSIC );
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
		            public void surfaceChanged(SurfaceHolder holder, int format,
		                    int width, int height) {
		            }
		        });
			}
		} else if (event.getMsg().equals(tag+"mapok2")) {
			if (event.getValue() != null) {
				// The second address field gets the picked text, and its point goes into the
				// second coordinate pair chosen by map_state.
				ediAddressBack.setText(event.getValue());
				if (Constant.map_state== 1) {
					longitude2 = event.getLongitude();
					latitude2 = event.getLatitude();
				}else {
					googlelongitude2 = event.getLongitude();
					googlelatitude2 = event.getLatitude();
				}
			}
		} else if (event.getMsg().equals("txt_changetime_qu")) {
		} else if (event.getMsg().equals("txt_changetime_back")) {
		} else if (event.getMsg().equals("sendtime")) {
		}
	}
	
	/**
	 * cityid starts as "" so the equals call in the map event has a value to compare against
	 * before any pick.
	 */
	String cityid = "";
	String delivery_city = "";
	/**
	 * Prefix of every picker event key this screen listens for, such as tag+"mapok", tag+"type",
	 * tag+"photo" and tag+"video".
	 */
	String tag = "EditDemandBillActivity";
	/**
	 * needUpload, needUploadArray and count track one upload batch: the expected number, the URL
	 * slots and the replies seen so far.
	 */
	int needUpload; // 预计需要上传的图片
	String[] needUploadArray; // 需要上传的图片
	int count;
	/**
	 * Map point of the service address; the google pair is used when map_state is not 1, and the
	 * "2" fields hold the return/delivery address.
	 */
	double longitude;
	double latitude;
	double googlelongitude;
	double googlelatitude;
	double longitude2;
	double latitude2;
	double googlelongitude2;
	double googlelatitude2;
	
	/**
	 * Makes every placeholder open the photo picker with the current photo count, this screen's
	 * tag and purpose 2; the result comes back as a tag+"photo" event.
	 */
	private void addComeChangePhhoto(List<ImageView> l) {
		for (ImageView i :l) { 
			i.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bianjistate==1) {
						bianjistate=2;
					}
					Intent im = new Intent();
					Bundle bi = new Bundle();
					// listForPhoto is created in initEdit, so photonum is its current size, 0 to
					// 3.
					if (listForPhoto!=null) {
						bi.putInt("photonum", listForPhoto.size());
					}
					im.setClass(EditDetailOrderActivity.this, ChangePhotoActivity.class);
					bi.putString("tag", tag);
					bi.putByte("purpose", (byte)2);
					bi.putString("bangbangid", Constant.bangbangid);
					im.putExtras(bi);
					startActivity(im);
				}
			}); 
		}
	}
	
	/**
	 * 
	 * 校验并读取填写的内容，去掉图片和视频地址的服务器前缀
	 * 
	 */
	private void bianji() {
		// Only a form that passes check is read. The values go into locals named after the order
		// fields, with order_price left at 0 unless the first price option is active.
		if (check()) {
			// 联系人
			String  contactor= edtLianxi.getText().toString();
			// 标题
			String  order_title= edtTitle.getText().toString();
			// 具体说明 
			String  order_detail= edtDescrition.getText().toString();
			// 是否上门
			boolean  visiting= toggleButtonIsDoor.isChecked();
			// 联系人手机
			String  contactor_phone= ediPhone.getText().toString();
			// 线上支付
			boolean  payOnline = toggleButtonPayOnline.isChecked();
			// 服务地点
			String  order_address = ediAddress.getText().toString();
			// 实付价格
			double  order_price = 0;
			// 楼号
			String order_housenumber = "";
			
			if (pay_state==1) {
				// The amount was already checked by checkPrice, so it parses to a value above 0
				// here.
				if (txtPayMoney.getText()!=null&&!txtPayMoney.getText().equals("")&&txtPayMoney.getText().length()>=1) {
					order_price=Double.valueOf(txtPayMoney.getText().toString());
				}
			}

			// Rebuilds photoUrl from its comma-separated entries. Each entry that contains the
			// prefix keeps only what follows the prefix's length. Entries without the prefix are
			// kept as they are. For example, prefix + "img/a.jpg" becomes "img/a.jpg".
			String[] aa = photoUrl.split(",");
			photoUrl = "";
			for (int is=0;is<aa.length;is++) {
				if (photoUrl.equals("")) {
					int index = aa[is].lastIndexOf("http://203.0.113.10:8180/"); 
					photoUrl+=index!=-1?aa[is].substring("http://203.0.113.10:8180/".length()):aa[is];
				} else {
					int index = aa[is].lastIndexOf("http://203.0.113.10:8180/"); 
					photoUrl+=","+(index!=-1?aa[is].substring("http://203.0.113.10:8180/".length()):aa[is]);
				}
			}	
			
			// A video URL containing the server prefix has the prefix's length cut from its start,
			// the same rule applied to the photo entries above.
			if(videoUrl!=null&&videoUrl.lastIndexOf("http://203.0.113.10:8180/")!=-1){
				videoUrl=videoUrl.substring("http://203.0.113.10:8180/".length());
			}
			
			// Page 3 reads the transport fields for positions 0, 1, 2, 4 and 5 and the car rental
			// fields for any other position; other pages read only the house number.
			if (page == 3) {
				if (position == 0 || position == 1  || position == 2 || position == 4 || position == 5) {
					String delivery_address=ediAddressBack.getText().toString();
					order_housenumber=schoolNos.getText().toString();
					String delivery_housenumber=schoolNos2.getText().toString();
					String receiver=txt_receiver.getText().toString();
					String consignee_phone=txt_receiver_phone.getText().toString();
					String size=txt_goods_size.getText().toString();
					String weight=txt_goods_weight.getText().toString();
					String delivery_time=sendtime.getText().toString();
				}else {
					String cartype=edtCarType.getText().toString();
					String return_address=ediAddressBack.getText().toString();
					order_housenumber=schoolNos.getText().toString();
					String return_housenumber=schoolNos2.getText().toString();
					String borrow_time=txt_changetime_qu.getText().toString();
					String return_time=txt_changetime_back.getText().toString();
				} 
			}else {
				order_housenumber=schoolNos.getText().toString();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// The player is released and cleared before the superclass teardown, so no MediaPlayer
		// stays open after the screen is gone.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

}
