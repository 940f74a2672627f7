/*
 * Edits an existing order. onCreate stores the order type, service id and order id from the intent
 * extras, and initView fills the form from one of three serialized detail objects chosen by those
 * ids and wires the click targets to onClick. Map, photo, video and recording screens report back
 * through the two onEvent overloads, matched by tag-based message strings or numeric event codes.
 * Submitting first uploads local photos and counts the replies into needUploadArray, then calls
 * bianji, which sends one of three edit requests; the reply closes the screen and posts a refresh
 * message. Leaving asks for confirmation and closes only after the orderToEditing reply arrives.
 */
package com.alsanex.bang.activity.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.custom.RecordingDialog;
import com.alsanex.bang.activity.demand.google.GoogleMapChangeActivity;
import com.alsanex.bang.activity.demand.map.MapChangeActivity;
import com.alsanex.bang.activity.demand.mp4.ChangeMp4Activity;
import com.alsanex.bang.activity.demand.new_demand.VoicePlayClickListener;
import com.alsanex.bang.activity.demand.photo.ChangePhotoActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.EditCarRentalOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.EditOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.EditTransportOrderInfoBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.tools.BitmapCompressor;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑订单
 */
public class NewEditDetailOrderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView back;
    private TextView title_name;
    private ImageView shoucang;
    private ImageView share;
    private EditText edtTitle;
    private EditText edtDescrition;
    private ImageView img_voice;
    private EditText ediPhone;
    private EditText ediAddress;
    private ImageView imgAddress;
    private EditText ediAddressBack;
    private ImageView imgAddressBack;
    private ToggleButton toggleButtonPayOnline;
    private EditText txtPayMoney;
    private ImageView img_price;
    private RelativeLayout imgMp4;
    private RelativeLayout imgPhoto;
    private TextView textView1;
    private RelativeLayout rel_xieyi;
    private LinearLayout lin_address_back;
    RelativeLayout rel_voice_play;
    private LinearLayout linAdd;
    private LinearLayout linAddBack;
    private LinearLayout txt_delete_video;
    private LinearLayout txt_delete_img1;
    private LinearLayout txt_delete_img2;
    private LinearLayout txt_delete_img3;
    private Button btn_order;
    private FrameLayout frm_img1;
    private FrameLayout frm_img2;
    private FrameLayout frm_img3;
    private ImageView img_add1;
    private ImageView img_add2;
    private ImageView img_add3;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private LinearLayout lin_pic;
    private LinearLayout lin_video;
    private ImageView imageRecord;
    /**
     * The three add-photo buttons in slot order; addComeChangePhhoto gives each the same listener,
     * and the list goes to Utils.shwopic together with listIl and listIm.
     */
    private List<ImageView> img_add_list;
    private ImageView txt_mian;
    private ImageView txt_input_price;
    RelativeLayout relativeLayout2;
    RelativeLayout relativeLayout3;
    ImageView img_voice_state;
    TextView text_voice_time;
    /**
     * Photo entries in slot order: full server URLs loaded from the order, or entries merged in
     * from Constant.mSelectedImage. On submit they are told apart by the server prefix. The delete
     * buttons and the photo event change this list.
     */
    private List<String> listForPhoto;

    /**
     * Comma-joined relative photo paths sent by bianji. It is cleared before each submit and
     * rebuilt from needUploadArray, either directly in onClick or in onEvent once every upload has
     * replied.
     */
    String photoUrl;
    /**
     * Price sent to the server: -1 when txt_mian is selected, otherwise the amount. bianji
     * recomputes it from the widgets just before each request, so a value set elsewhere only lasts
     * until then.
     */
    double price2 = 0;
    /**
     * Static, so the value outlives this instance and is shared with any other instance. It is set
     * from the order's city on load, replaced by the city in a mapok event, and sent with each of
     * the three edit requests.
     */
    public static String cityid = "";
    private long orderid;
    /**
     * Order type from the extras. 3 picks the car rental or transport path by serviceidEdit; any
     * other value picks the general orderDetail path. initView and bianji use the same rule.
     */
    private byte ordersTypeEdit;
    /**
     * Within type 3: 4 uses the car rental detail and request, and 5 the transport detail without
     * a return address. Any other value uses the transport detail with the return address row
     * shown.
     */
    private long serviceidEdit;
    private BigDecimal priceDecimal;
    /**
     * One of ftsod, fcrod and orderDetail is loaded per screen, according to the branch taken in
     * initView.
     */
    private FindTransportOrderDetailByID ftsod = null;
    private FindCarRentalOrderDetailByID fcrod = null;
    private OrderDetail orderDetail = null;

    /**
     * 0 means img_voice opens the recorder. 1 means a description text or a recording is present,
     * and img_voice clears it.
     */
    private int voice = 0;
    private int position;
    /**
     * Base for the message strings this screen uses. tag alone goes to the map and photo screens
     * and to RecordingDialog. onEvent matches tag plus mapok, mapok2, photo, video or voice_over,
     * and tag plus video is what the video screen receives.
     */
    String tag = "NewEditDetailOrderActivity";
    /**
     * Service id of the loaded order, passed on unchanged by bianji.
     */
    long serviceid1;
    /**
     * 1 when the online-pay toggle is off and 0 when it is on. It is set on load and by
     * onCheckedChanged, then sent as it stands.
     */
    byte payonline2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neweditorderactivity);
        // Constant.mSelectedImage is the shared list the tag+photo event merges from; a new screen
        // starts it empty.
        Constant.mSelectedImage = new ArrayList<String>();
        listForPhoto = new ArrayList<String>();

        Intent i = getIntent();
        // The extras are kept in b because initView reads the serialized order detail from them
        // later. The activity needs extras holding ordersTypeEdit, serviceidEdit, orderId and the
        // detail key for its branch.
        b = i.getExtras();
        ordersTypeEdit = b.getByte("ordersTypeEdit");
        serviceidEdit = b.getLong("serviceidEdit");
        orderid = b.getLong("orderId");
        initView();
    }

    /**
     * Binds the views and registers listeners, then fills the form from the detail object that
     * matches ordersTypeEdit and serviceidEdit. The price watcher is attached last, after the
     * fields hold their loaded values.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        title_name = (TextView) findViewById(R.id.title_name);
        shoucang = (ImageView) findViewById(R.id.shoucang);
        share = (ImageView) findViewById(R.id.share);
        edtTitle = (EditText) findViewById(R.id.edtTitle);
        edtDescrition = (EditText) findViewById(R.id.edtDescrition);
        img_voice = (ImageView) findViewById(R.id.img_voice);
        ediPhone = (EditText) findViewById(R.id.ediPhone);
        ediAddress = (EditText) findViewById(R.id.ediAddress);
        imgAddress = (ImageView) findViewById(R.id.imgAddress);
        ediAddressBack = (EditText) findViewById(R.id.ediAddressBack);
        imgAddressBack = (ImageView) findViewById(R.id.imgAddressBack);
        toggleButtonPayOnline = (ToggleButton) findViewById(R.id.toggleButtonPayOnline);
        // Registered before the branches below call setChecked, so a state change made while
        // loading runs onCheckedChanged and its visibility updates.
        toggleButtonPayOnline.setOnCheckedChangeListener(this);
        txt_input_price = (ImageView) findViewById(R.id.txt_input_price);
        txt_mian = (ImageView) findViewById(R.id.txt_mian);
        txtPayMoney = (EditText) findViewById(R.id.txtPayMoney);
        img_price = (ImageView) findViewById(R.id.img_price);
        imgMp4 = (RelativeLayout) findViewById(R.id.imgMp4);
        imgPhoto = (RelativeLayout) findViewById(R.id.imgPhoto);
        imgPhoto.setOnClickListener(this);
        textView1 = (TextView) findViewById(R.id.textView1);
        rel_xieyi = (RelativeLayout) findViewById(R.id.rel_xieyi);
        lin_address_back = (LinearLayout) findViewById(R.id.lin_address_back);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
        progress_one = (ImageView) findViewById(R.id.progress_one);
        progress_two = (ImageView) findViewById(R.id.progress_two);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
        img_voice_state = (ImageView) findViewById(R.id.img_voice_state);
        text_voice_time = (TextView) findViewById(R.id.text_voice_time);
        rel_voice_play = (RelativeLayout) findViewById(R.id.rel_voice_play);

        linAdd = (LinearLayout) findViewById(R.id.linAdd);
        linAddBack = (LinearLayout) findViewById(R.id.linAddBack);

        txt_delete_video = (LinearLayout) findViewById(R.id.txt_delete_video);
        txt_delete_video.setOnClickListener(this);
        linAddBack.setOnClickListener(this);

        txt_delete_img1 = (LinearLayout) findViewById(R.id.txt_delete_img1);
        txt_delete_img2 = (LinearLayout) findViewById(R.id.txt_delete_img2);
        txt_delete_img3 = (LinearLayout) findViewById(R.id.txt_delete_img3);

        btn_order = (Button) findViewById(R.id.btn_order);
        btn_order.setOnClickListener(this);

        imgMp4.setOnClickListener(this);

        txt_delete_img1.setOnClickListener(this);
        txt_delete_img2.setOnClickListener(this);
        txt_delete_img3.setOnClickListener(this);

        frm_img1 = (FrameLayout) findViewById(R.id.frm_img1);
        frm_img2 = (FrameLayout) findViewById(R.id.frm_img2);
        frm_img3 = (FrameLayout) findViewById(R.id.frm_img3);

        img_add1 = (ImageView) findViewById(R.id.img_add1);
        img_add2 = (ImageView) findViewById(R.id.img_add2);
        img_add3 = (ImageView) findViewById(R.id.img_add3);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        lin_pic = (LinearLayout) findViewById(R.id.lin_pic);
        lin_video = (LinearLayout) findViewById(R.id.lin_video);
        imageRecord = (ImageView) findViewById(R.id.imageRecord);
        imageRecord.setOnClickListener(this);
        imgAddress.setOnClickListener(this);
        imgAddressBack.setOnClickListener(this);
        img_voice.setOnClickListener(this);
        back.setOnClickListener(this);
        shoucang.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        txt_mian.setOnClickListener(this);
        txt_input_price.setOnClickListener(this);

        linAdd.setOnClickListener(this);
        img_add_list = new ArrayList<ImageView>();
        img_add_list.add(img_add1);
        img_add_list.add(img_add2);
        img_add_list.add(img_add3);
        addComeChangePhhoto(img_add_list);

        photoUrl = "";
        // listIl (frames) and listIm (images) hold the three photo slots in the same order as
        // img_add_list, so index n of each list refers to slot n + 1.
        listIl = new ArrayList<FrameLayout>();
        listIl.add(frm_img1);
        listIl.add(frm_img2);
        listIl.add(frm_img3);
        listIm = new ArrayList<ImageView>();
        listIm.add(img1);
        listIm.add(img2);
        listIm.add(img3);
        if (ordersTypeEdit == 3) {
            if (serviceidEdit == 4) {
                // Car rental orders arrive under the findCarRentalOrderDetail key. The transport
                // branches read findTransportOrderDetail, and the general branch reads
                // orderDetail.
                fcrod = (FindCarRentalOrderDetailByID) b.getSerializable("findCarRentalOrderDetail");
                // The return address row is hidden here and in the service 5 branch; only the
                // remaining transport branch shows and fills it.
                lin_address_back.setVisibility(View.GONE);
                edtTitle.setText(fcrod.getOrder_title());
                // Puts the cursor after the loaded title.
                edtTitle.setSelection(fcrod.getOrder_title().length());
                ediPhone.setText(fcrod.getContactor_phone());
                ediAddress.setText(fcrod.getOrder_address());
                toggleButtonPayOnline.setVisibility(View.VISIBLE);

                if (fcrod.getPayonline() == 1) {
                    payonline2=1;
                    // setChecked calls onCheckedChanged only when the state actually changes, so
                    // payonline2 is also set directly for a toggle that already had this state.
                    // Example: payonline 1 on a toggle that is already unchecked leaves the
                    // listener silent, but payonline2 still becomes 1.
                    toggleButtonPayOnline.setChecked(false);
                } else {
                    payonline2=0;
                    toggleButtonPayOnline.setChecked(true);
                    txtPayMoney.setHint("输入金额（不能为零）");
                }


                serviceid1 = fcrod.getOrder_serviceid();
                priceDecimal = fcrod.getOrder_price();
                // The price block runs after the toggle, so its visibility choices override what
                // onCheckedChanged just set. intValue truncates only for the sentinel test: 12.5
                // shows "12.5" and price2 keeps 12.5. A value of -1 selects
                // txt_mian and hides the amount.
                int price = priceDecimal.intValue();
                if (price == -1) {
                    price2 = -1;
                    txt_mian.setSelected(true);
                    txt_input_price.setSelected(false);
                    txtPayMoney.setVisibility(View.GONE);
                    img_price.setVisibility(View.GONE);
                } else if (price == 0) {
                    price2 = 0;
                    txt_mian.setSelected(false);
                    txt_input_price.setSelected(true);
                    // The watcher that clears a lone "0" is only added at the end of initView, so
                    // a loaded price of 0 stays shown as "0" even when the toggle is on.
                    txtPayMoney.setText(price + "");
                } else {
                    txt_mian.setSelected(false);
                    txt_input_price.setSelected(true);
                    // Example: 12.50 shows as "12.5" and 100.00 as "100". stripTrailingZeros alone
                    // turns 100.00 into 1E+2, and toPlainString avoids that exponent form.
                    txtPayMoney.setText(priceDecimal.stripTrailingZeros().toPlainString());
                    price2 = fcrod.getOrder_price().doubleValue();
                }
                String name = fcrod.getOrder_servicename();
                // The title is built from the service name. A name shorter than four characters
                // gets a prefix and the suffix, the fixed special name maps to a fixed title, and
                // a longer name gets only the suffix. Example: a two-character name X becomes
                // prefix, X, suffix.
                if (name.length() < 4) {
                    if (name.equals("其他")) {
                        title_name.setText("其他维修单");
                    } else {
                        title_name.setText("叫" + name + "单");
                    }
                } else {
                    title_name.setText(name + "单");

                }
                // With no audio, the saved description fills the text field. The delete icon and
                // voice = 1 appear only when that text is non-empty.
                if (TextUtils.isEmpty(fcrod.getOrder_audio())) {
                    edtDescrition.setText(fcrod.getOrder_detail());
                    if (!TextUtils.isEmpty(fcrod.getOrder_detail())) {
                        img_voice.setBackgroundResource(R.drawable.edt_delete);
                        voice = 1;
                    }
                } else {
                    // An audio value containing the text "null" anywhere is treated like no audio:
                    // voiceurl is emptied and the text description is shown instead.
                    boolean bools = fcrod.getOrder_audio().contains("null");
                    if (bools) {
                        voiceurl = "";
                        edtDescrition.setText(fcrod.getOrder_detail());
                        if (!TextUtils.isEmpty(fcrod.getOrder_detail())) {
                            img_voice.setBackgroundResource(R.drawable.edt_delete);
                            voice = 1;
                        }
                    } else {
                        // A recording replaces the text field with the player. The duration is
                        // shown followed by two apostrophes, and relativeLayout2 gets a
                        // VoicePlayClickListener built from the current voiceurl and voicelength.
                        voiceurl = fcrod.getOrder_audio();
                        voicelength = fcrod.getAudio_time();
                        voice = 1;
                        rel_voice_play.setVisibility(View.VISIBLE);
                        edtDescrition.setVisibility(View.GONE);
                        text_voice_time.setText(voicelength + "''");
                        img_voice.setBackgroundResource(R.drawable.edt_delete);
                        relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, NewEditDetailOrderActivity.this, progress_one, progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time));

                    }
                }
                // These coordinates are offered to the map screen when both are positive. They are
                // sent back unchanged unless a mapok event replaces them.
                longitude = fcrod.getBaidu_longitude();
                latitude = fcrod.getBaidu_latitude();

                videoUrl = fcrod.getVideourl();
                videoDes = fcrod.getVideoinfo();
                videoTime = fcrod.getVideotime();
                videoSize = fcrod.getVideosize();
                // This local photoUrl shadows the field of the same name. The field keeps the
                // empty string set above and is rebuilt from needUploadArray on submit.
                String photoUrl = fcrod.getImgurl();
                cityid = fcrod.getCity();
                if (photoUrl != null && !photoUrl.equals("")) {
                    lin_pic.setVisibility(View.VISIBLE);
                    // Example: "a,b" gives two entries. String.split drops trailing empty parts,
                    // so "a,b," also gives two, while ",a" keeps a leading empty entry.
                    String[] aa = photoUrl.split(",");
                    listForPhoto = new ArrayList<>();
                    for (int i2 = 0; i2 < aa.length; i2++) {
                        listForPhoto.add(aa[i2]);
                        // shwopic runs inside the loop, redrawing the slots after each added
                        // entry; the call after the last entry shows the full list.
                        Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
                    }

                }
                // A null or empty video URL hides the video row. Otherwise a 1080 by 200 thumbnail
                // is made from the stored video URL.
                if (videoUrl != null) {
                    if (videoUrl.equals("")) {
                        lin_video.setVisibility(View.GONE);
                    } else {
                        lin_video.setVisibility(View.VISIBLE);
                        imageRecord.setImageBitmap(Utils.createVideoThumbnail(fcrod.getVideourl(), 1080, 200));

                    }
                } else {
                    lin_video.setVisibility(View.GONE);
                }

            } else if(serviceidEdit==5){
                ftsod = (FindTransportOrderDetailByID) b.getSerializable("findTransportOrderDetail");
                lin_address_back.setVisibility(View.GONE);
                edtTitle.setText(ftsod.getOrder_title());
                edtTitle.setSelection(ftsod.getOrder_title().length());
                ediPhone.setText(ftsod.getContactor_phone());
                ediAddress.setText(ftsod.getOrder_address());
                toggleButtonPayOnline.setVisibility(View.VISIBLE);

                if (ftsod.getPayonline() == 1) {
                    payonline2=1;
                    toggleButtonPayOnline.setChecked(false);
                } else {
                    payonline2=0;
                    toggleButtonPayOnline.setChecked(true);
                    txtPayMoney.setHint("输入金额（不能为零）");
                }


                serviceid1 = ftsod.getOrder_serviceid();
                priceDecimal = ftsod.getOrder_price();
                // As in the car rental branch, the sentinel test uses the truncated value. So -1.5
                // also counts as -1, and 0.4 lands in the zero branch, showing "0" with price2 set
                // to 0.
                int price = priceDecimal.intValue();
                if (price == -1) {
                    price2 = -1;
                    txt_mian.setSelected(true);
                    txt_input_price.setSelected(false);
                    txtPayMoney.setVisibility(View.GONE);
                    img_price.setVisibility(View.GONE);
                } else if (price == 0) {
                    price2 = 0;
                    txt_mian.setSelected(false);
                    txt_input_price.setSelected(true);
                    txtPayMoney.setText(price + "");
                } else {
                    txt_mian.setSelected(false);
                    txt_input_price.setSelected(true);
                    txtPayMoney.setText(priceDecimal.stripTrailingZeros().toPlainString());
                    price2 = ftsod.getOrder_price().doubleValue();
                }
                String name = ftsod.getOrder_servicename();
                if (name.length() < 4) {
                    if (name.equals("其他")) {
                        title_name.setText("其他维修单");
                    } else {
                        title_name.setText("叫" + name + "单");
                    }
                } else {
                    title_name.setText(name + "单");

                }
                if (TextUtils.isEmpty(ftsod.getOrder_audio())) {
                    edtDescrition.setText(ftsod.getOrder_detail());
                    if (!TextUtils.isEmpty(ftsod.getOrder_detail())) {
                        img_voice.setBackgroundResource(R.drawable.edt_delete);
                        voice = 1;
                    }
                } else {
                    boolean bools = ftsod.getOrder_audio().contains("null");
                    if (bools) {
                        voiceurl = "";
                        edtDescrition.setText(ftsod.getOrder_detail());
                        if (!TextUtils.isEmpty(ftsod.getOrder_detail())) {
                            img_voice.setBackgroundResource(R.drawable.edt_delete);
                            voice = 1;
                        }
                    } else {
                        voiceurl = ftsod.getOrder_audio();
                        voicelength = ftsod.getAudio_time();
                        voice = 1;
                        rel_voice_play.setVisibility(View.VISIBLE);
                        edtDescrition.setVisibility(View.GONE);
                        text_voice_time.setText(voicelength + "''");
                        img_voice.setBackgroundResource(R.drawable.edt_delete);
                        relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, NewEditDetailOrderActivity.this, progress_one, progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time));

                    }
                }
                longitude = ftsod.getBaidu_longitude();
                latitude = ftsod.getBaidu_latitude();

                videoUrl = ftsod.getVideourl();
                videoDes = ftsod.getVideoinfo();
                videoTime = ftsod.getVideotime();
                videoSize = ftsod.getVideosize();
                String photoUrl = ftsod.getImgurl();
                cityid = ftsod.getCity();
                if (photoUrl != null && !photoUrl.equals("")) {
                    lin_pic.setVisibility(View.VISIBLE);
                    String[] aa = photoUrl.split(",");
                    listForPhoto = new ArrayList<>();
                    for (int i2 = 0; i2 < aa.length; i2++) {
                        listForPhoto.add(aa[i2]);
                        Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
                    }

                }
                if (videoUrl != null) {
                    if (videoUrl.equals("")) {
                        lin_video.setVisibility(View.GONE);
                    } else {
                        lin_video.setVisibility(View.VISIBLE);
                        imageRecord.setImageBitmap(Utils.createVideoThumbnail(ftsod.getVideourl(), 1080, 200));

                    }
                } else {
                    lin_video.setVisibility(View.GONE);
                }

            }else{
                // Remaining transport services: same loading, but the return address row is shown
                // and filled from the delivery address, and the second coordinate pair is loaded
                // as well.
                ftsod = (FindTransportOrderDetailByID) b.getSerializable("findTransportOrderDetail");
                lin_address_back.setVisibility(View.VISIBLE);
                edtTitle.setText(ftsod.getOrder_title());
                edtTitle.setSelection(ftsod.getOrder_title().length());
                ediPhone.setText(ftsod.getContactor_phone());
                ediAddress.setText(ftsod.getOrder_address());
                ediAddressBack.setText(ftsod.getDelivery_address());
                toggleButtonPayOnline.setVisibility(View.VISIBLE);

                if (ftsod.getPayonline() == 1) {
                    payonline2=1;
                    toggleButtonPayOnline.setChecked(false);
                } else {
                    payonline2=0;
                    toggleButtonPayOnline.setChecked(true);
                    txtPayMoney.setHint("输入金额（不能为零）");
                }


                serviceid1 = ftsod.getOrder_serviceid();
                priceDecimal = ftsod.getOrder_price();
                int price = priceDecimal.intValue();
                if (price == -1) {
                    price2 = -1;
                    txt_mian.setSelected(true);
                    txt_input_price.setSelected(false);
                    txtPayMoney.setVisibility(View.GONE);
                    img_price.setVisibility(View.GONE);
                } else if (price == 0) {
                    price2 = 0;
                    txt_mian.setSelected(false);
                    txt_input_price.setSelected(true);
                    txtPayMoney.setText(price + "");
                } else {
                    txt_mian.setSelected(false);
                    txt_input_price.setSelected(true);
                    txtPayMoney.setText(priceDecimal.stripTrailingZeros().toPlainString());
                    price2 = ftsod.getOrder_price().doubleValue();
                }
                String name = ftsod.getOrder_servicename();
                if (name.length() < 4) {
                    if (name.equals("其他")) {
                        title_name.setText("其他维修单");
                    } else {
                        title_name.setText("叫" + name + "单");
                    }
                } else {
                    title_name.setText(name + "单");

                }
                if (TextUtils.isEmpty(ftsod.getOrder_audio())) {
                    edtDescrition.setText(ftsod.getOrder_detail());
                    if (!TextUtils.isEmpty(ftsod.getOrder_detail())) {
                        img_voice.setBackgroundResource(R.drawable.edt_delete);
                        voice = 1;
                    }
                } else {
                    boolean bools = ftsod.getOrder_audio().contains("null");
                    if (bools) {
                        voiceurl = "";
                        edtDescrition.setText(ftsod.getOrder_detail());
                        if (!TextUtils.isEmpty(ftsod.getOrder_detail())) {
                            img_voice.setBackgroundResource(R.drawable.edt_delete);
                            voice = 1;
                        }
                    } else {
                        voiceurl = ftsod.getOrder_audio();
                        voicelength = ftsod.getAudio_time();
                        voice = 1;
                        rel_voice_play.setVisibility(View.VISIBLE);
                        edtDescrition.setVisibility(View.GONE);
                        text_voice_time.setText(voicelength + "''");
                        img_voice.setBackgroundResource(R.drawable.edt_delete);
                        relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, NewEditDetailOrderActivity.this, progress_one, progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time));

                    }
                }
                longitude = ftsod.getBaidu_longitude();
                latitude = ftsod.getBaidu_latitude();

                // latitude2 and longitude2 are only loaded in this branch. In the other branches
                // they keep 0, so the return address map button opens without preset coordinates.
                latitude2 = ftsod.getDelivery_baidu_latitude();
                longitude2 = ftsod.getDelivery_baidu_longitude();
                videoUrl = ftsod.getVideourl();
                videoDes = ftsod.getVideoinfo();
                videoTime = ftsod.getVideotime();
                videoSize = ftsod.getVideosize();
                String photoUrl = ftsod.getImgurl();
                cityid = ftsod.getCity();
                if (photoUrl != null && !photoUrl.equals("")) {
                    lin_pic.setVisibility(View.VISIBLE);
                    String[] aa = photoUrl.split(",");
                    listForPhoto = new ArrayList<>();
                    for (int i2 = 0; i2 < aa.length; i2++) {
                        listForPhoto.add(aa[i2]);
                        Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
                    }

                }
                if (videoUrl != null) {
                    if (videoUrl.equals("")) {
                        lin_video.setVisibility(View.GONE);
                    } else {
                        lin_video.setVisibility(View.VISIBLE);
                        imageRecord.setImageBitmap(Utils.createVideoThumbnail(ftsod.getVideourl(), 1080, 200));

                    }
                } else {
                    lin_video.setVisibility(View.GONE);
                }
            }
        } else {
            // Non-type-3 orders use orderDetail. This branch fills no return address, and its
            // request in bianji sends none.
            orderDetail = (OrderDetail) b.getSerializable("orderDetail");
            lin_address_back.setVisibility(View.GONE);
            edtTitle.setText(orderDetail.getOrder_title());
            edtTitle.setSelection(orderDetail.getOrder_title().length());
            ediPhone.setText(orderDetail.getContactor_phone());
            ediAddress.setText(orderDetail.getOrder_address());
            toggleButtonPayOnline.setVisibility(View.VISIBLE);

            if (orderDetail.getPayonline() == 1) {
                payonline2=1;
                toggleButtonPayOnline.setChecked(false);
            } else {
                payonline2=0;
                toggleButtonPayOnline.setChecked(true);
                txtPayMoney.setHint("输入金额（不能为零）");
            }

            serviceid1 = orderDetail.getOrder_serviceid();
            priceDecimal = orderDetail.getOrder_price();
            int price = priceDecimal.intValue();
            if (price == -1) {
                price2 = -1;
                txt_mian.setSelected(true);
                txt_input_price.setSelected(false);
                txtPayMoney.setVisibility(View.GONE);
                img_price.setVisibility(View.GONE);
            } else if (price == 0) {
                price2 = 0;
                txt_mian.setSelected(false);
                txt_input_price.setSelected(true);
                txtPayMoney.setText(price + "");
            } else {
                txt_mian.setSelected(false);
                txt_input_price.setSelected(true);
                txtPayMoney.setText(priceDecimal.stripTrailingZeros().toPlainString());
                price2 = orderDetail.getOrder_price().doubleValue();
            }
            String name = orderDetail.getOrder_servicename();
            if (name.length() < 4) {
                if (name.equals("其他")) {
                    title_name.setText("其他维修单");
                } else {
                    title_name.setText("叫" + name + "单");
                }
            } else {
                title_name.setText(name + "单");

            }
            if (TextUtils.isEmpty(orderDetail.getOrder_audio())) {
                edtDescrition.setText(orderDetail.getOrder_detail());
                if (!TextUtils.isEmpty(orderDetail.getOrder_detail())) {
                    img_voice.setBackgroundResource(R.drawable.edt_delete);
                    voice = 1;
                }
            } else {
                boolean bools = orderDetail.getOrder_audio().contains("null");
                if (bools) {
                    voiceurl = "";
                    edtDescrition.setText(orderDetail.getOrder_detail());
                    if (!TextUtils.isEmpty(orderDetail.getOrder_detail())) {
                        img_voice.setBackgroundResource(R.drawable.edt_delete);
                        voice = 1;
                    }
                } else {
                    voiceurl = orderDetail.getOrder_audio();
                    voicelength = orderDetail.getAudio_time();
                    voice = 1;
                    rel_voice_play.setVisibility(View.VISIBLE);
                    edtDescrition.setVisibility(View.GONE);
                    text_voice_time.setText(voicelength + "''");
                    img_voice.setBackgroundResource(R.drawable.edt_delete);
                    relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, NewEditDetailOrderActivity.this, progress_one, progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time));

                }
            }
            longitude = orderDetail.getBaidu_longitude();
            latitude = orderDetail.getBaidu_latitude();

            videoUrl = orderDetail.getVideourl();
            videoDes = orderDetail.getVideoinfo();
            videoTime = orderDetail.getVideotime();
            videoSize = orderDetail.getVideosize();
            String photoUrl = orderDetail.getImgurl();
            cityid = orderDetail.getCity();
            if (photoUrl != null && !photoUrl.equals("")) {
                lin_pic.setVisibility(View.VISIBLE);
                String[] aa = photoUrl.split(",");
                listForPhoto = new ArrayList<>();
                for (int i2 = 0; i2 < aa.length; i2++) {
                    listForPhoto.add(aa[i2]);
                    Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
                }

            }
            if (videoUrl != null) {
                if (videoUrl.equals("")) {
                    lin_video.setVisibility(View.GONE);
                } else {
                    lin_video.setVisibility(View.VISIBLE);
                    imageRecord.setImageBitmap(Utils.createVideoThumbnail(orderDetail.getVideourl(), 1080, 200));

                }
            } else {
                lin_video.setVisibility(View.GONE);
            }
        }

        // Added after loading, so the loaded values pass through without it. While the toggle is
        // on, a field holding exactly "0" is emptied.
        txtPayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (toggleButtonPayOnline.isChecked()) {
                    // Setting the empty text calls afterTextChanged again. On that pass the text
                    // is empty, so the "0" test fails and only the hint is set, which ends the
                    // recursion.
                    if (txtPayMoney.getText().toString().equals("0")) {
                        txtPayMoney.setText("");
                    }

                    if (txtPayMoney.getText().toString().length() == 0) {
                        txtPayMoney.setHint("输入金额（不能为零）");
                    }
                } else {
                    // With the toggle off, 0 is an allowed amount, so only the hint changes.
                    if (txtPayMoney.getText().toString().length() == 0) {
                        txtPayMoney.setHint("输入金额");
                    }
                }


            }
        });


    }

    public void initForBianji() {


    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id for the listeners set in initView.
        switch (v.getId()) {
            case R.id.back:
                // Back in the title bar goes through the same confirmation as the hardware back
                // key.
                showAlert();

                break;
            case R.id.img_voice:
                // With voice = 0 the recorder opens. Its result comes to onEvent(MsgBean) under
                // code 1188, the same number passed here.
                if (voice == 0) {

                    RecordingDialog vd = new RecordingDialog(this, R.style.blur_dialog, tag,1188);
                    vd.setCanceledOnTouchOutside(true);
                    vd.show();
                } else {
                    // Clearing removes both the text description and the recording reference,
                    // restores the voice icon and shows the text field again.
                    voice = 0;
                    edtDescrition.setText("");
                    voiceurl = "";
                    rel_voice_play.setVisibility(View.GONE);
                    img_voice.setBackgroundResource(R.drawable.edt_voice);
                    edtDescrition.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.linAdd: {
                Intent is = new Intent();
                // Constant.map_state chooses the map screen. Only MapChangeActivity receives the
                // tag and the current coordinates, and onEvent reads the chosen address from a
                // tag+mapok event.
                if (Constant.map_state == 1) {
                    is.setClass(NewEditDetailOrderActivity.this, MapChangeActivity.class);
                    Bundle bm = new Bundle();
                    bm.putString("tag", tag);
                    // Coordinates are only preset when both are above zero, so the 0 of an order
                    // without a location is not passed.
                    if(longitude>0&&latitude>0){
                        bm.putDouble("longitude", longitude);
                        bm.putDouble("latitude", latitude);
                    }
                    is.putExtras(bm);
                } else {
                    is.setClass(NewEditDetailOrderActivity.this, GoogleMapChangeActivity.class);
                }


                startActivity(is);
                break;
            }
            case R.id.imgAddress: {

                // Same as linAdd: the address icon and the address row open the same map screen
                // with the same extras.
                Intent i = new Intent();

                if (Constant.map_state == 1) {
                    Bundle bm = new Bundle();
                    bm.putString("tag", tag);
                    if(longitude>0&&latitude>0){
                        bm.putDouble("longitude", longitude);
                        bm.putDouble("latitude", latitude);
                    }

                    i.setClass(NewEditDetailOrderActivity.this, MapChangeActivity.class);
                    i.putExtras(bm);
                } else {
                    i.setClass(NewEditDetailOrderActivity.this, GoogleMapChangeActivity.class);
                }


                startActivity(i);
                break;
            }

            case R.id.imgPhoto: {
                // 添加图片
                Intent im = new Intent();
                // Counts the non-empty comma parts of photoUrl. Example: "a,b" counts 2. "" counts
                // 0, because split gives one empty part, which is skipped. ",a" counts 1, because
                // its leading empty part is skipped.
                if (photoUrl != null) {
                    String[] aai = photoUrl.split(",");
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
                im.setClass(NewEditDetailOrderActivity.this, ChangePhotoActivity.class);
                // Intent.putExtras merges bundles, so photonum stays alongside the tag, purpose
                // and bangbangid added here.
                Bundle bi = new Bundle();
                bi.putString("tag", tag);
                bi.putByte("purpose", (byte) 2);
                bi.putString("bangbangid", Constant.bangbangid);
                im.putExtras(bi);
                startActivity(im);
                break;
            }
            case R.id.imgMp4: {
                Intent imp = new Intent();
                // The video screen gets tag+video, the same message onEvent matches for the chosen
                // video.
                imp.setClass(NewEditDetailOrderActivity.this, ChangeMp4Activity.class);
                Bundle bv = new Bundle();
                bv.putString("tag", tag + "video");
                imp.putExtras(bv);
                startActivity(imp);
                break;
            }
            case R.id.txt_delete_video:
                // All video fields are blanked together, so bianji sends empty strings for them.
                lin_video.setVisibility(View.GONE);
                videoUrl = "";
                videoDes = "";
                videoSize = "";
                videoTime = "";
                localurl = "";
                break;
            case R.id.btn_order:
                // With online pay on, the amount must contain something other than dots. Removing
                // dots from "", "." or ".." leaves nothing, which stops the submit with a toast.
                if (toggleButtonPayOnline.isChecked() && txtPayMoney.getText().toString().replace(".", "").equals("")) {
                    Utils.showTextToast(this, "输入金额（不能为零）");
                    break;
                }
                // Reset before each submit, so a retry after a failed request rebuilds photoUrl
                // and the counters from scratch.
                photoUrl = "";
                needUpload = 0;
                count = 0;
                Utils.showProgressDialog(this, "正在加载..", true, 0);
                if (listForPhoto != null && listForPhoto.size() > 0) {
                    // One slot per photo, in list order. Server photos fill their slot now with a
                    // relative path; local ones leave it null for the upload replies to fill.
                    needUploadArray = new String[listForPhoto.size()];
                    boolean isPicUpdate = false;
                    for (int io = 0; io < listForPhoto.size(); io++) {

                        // Entries without the server prefix are treated as local files to upload.
                        // needUpload counts them, and onEvent compares its reply count against it.
                        if (listForPhoto.get(io).lastIndexOf("http://203.0.113.10:8180/") == -1) {
                            needUpload++;
                            isPicUpdate = true;

                            // The same temporary name under Constant.path is used for each local
                            // photo. It is deleted right after uploadFile returns, before the next
                            // photo is compressed into it.
                            File dir = new File(
                                    Constant.path
                                            + "new_pic.jpg");
                            BitmapCompressor.compressBmpToFile(listForPhoto.get(io), dir);
                            CommonAdapterAsync.uploadFile(Constant.uploadimageforandroidmine1, (byte) 2, (byte) 1, (byte) 2,
                                    Constant.bangbangid,dir);

                            if(dir.exists()){
                                dir.delete();
                            }

                        }else{
                            // Cutting the prefix length assumes the prefix starts the string. The
                            // relative rest goes into the slot with the same index.
                            needUploadArray[io]=listForPhoto.get(io).substring("http://203.0.113.10:8180/".length());
                        }
                    }

                    // With no local photo, no upload reply will come, so the paths are joined and
                    // sent here. Example: slots a and b give "a,b".
                    if (!isPicUpdate) {

                        photoUrl = "";
                        for (int i = 0; i < needUploadArray.length; i++) {
                            if (i == 0) {

                                photoUrl += needUploadArray[i];
                            } else {
                                photoUrl += "," + needUploadArray[i];
                            }
                        }
                        bianji();
                    }
                } else {
                    // An empty photo list sends photoUrl as the empty string set above.
                    bianji();
                }
                break;
            case R.id.txt_input_price:
                // Shows the amount field again and selects the amount choice, so bianji parses the
                // field because txt_mian is no longer selected.
                txtPayMoney.setVisibility(View.VISIBLE);
                img_price.setVisibility(View.VISIBLE);
                txt_mian.setSelected(false);
                txt_input_price.setSelected(true);
                if (!txtPayMoney.getText().toString().replace(".", "").equals("")) {
                    // Restores price2 from the field. An empty field or a lone "." leaves it as
                    // it is.
                    price2 = Double.valueOf(txtPayMoney.getText().toString());
                }
                break;
            case R.id.txt_mian:
                txtPayMoney.setVisibility(View.GONE);
                img_price.setVisibility(View.GONE);
                txt_mian.setSelected(true);
                txt_input_price.setSelected(false);
                // price2 of -1 matches the txt_mian choice. bianji recomputes it anyway, and with
                // the toggle on it parses the amount field instead.
                price2 = -1;

                break;
            // Return address picker, like linAdd but using the second coordinate pair. onEvent
            // reads the return address from a tag+mapok2 event.
            case R.id.linAddBack: {
                Intent isb = new Intent();
                if (Constant.map_state == 1) {
                    isb.setClass(NewEditDetailOrderActivity.this, MapChangeActivity.class);
                    Bundle bm = new Bundle();
                    bm.putString("tag", tag);
                    if(longitude2>0&&latitude2>0){
                        bm.putDouble("longitude", longitude2);
                        bm.putDouble("latitude", latitude2);
                    }
                    isb.putExtras(bm);
                } else {
                    isb.setClass(NewEditDetailOrderActivity.this, GoogleMapChangeActivity.class);
                }
                // A second bundle merged into the same intent adds position and the current
                // cityid, for either map screen, unlike linAdd.
                Bundle b = new Bundle();
                b.putInt("position", position);
                b.putString("city", cityid);
                isb.putExtras(b);
                startActivity(isb);

                break;
            }

            case R.id.imageRecord: {

                Intent intents = new Intent();
                Bundle bs = new Bundle();
                // A value containing http anywhere is passed as it is. Otherwise it is treated as
                // a relative path, and the server host without a trailing slash is put in front.
                // Example: a relative path starting with a slash gets the host directly before
                // that slash.
                if (videoUrl.lastIndexOf("http") != -1) {
                    bs.putSerializable("videourl", videoUrl);
                } else {
                    bs.putSerializable("videourl", "http://203.0.113.10:8180" + videoUrl);
                }
                intents.putExtras(bs);
                intents.setClass(NewEditDetailOrderActivity.this,FullVideoActivity.class);
                startActivity(intents);

                break;
            }
            case R.id.txt_delete_img1:
                // Positions are 1-based here. The returned list replaces listForPhoto before the
                // slots are redrawn.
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
        }

    }

    /**
     * Builds the edit request from the current widgets and fields and sends it. onClick calls it
     * when no upload is pending, and onEvent calls it after the last upload reply. The server
     * reply comes back to onEvent under the request's constant.
     */
    public void bianji() {
        if (ordersTypeEdit == 3) {
            if (serviceidEdit == 4) {
                // With the toggle on, the amount field is parsed. With it off, txt_mian decides
                // between -1 and the parsed field. Example: field "12.5" gives 12.5.
                if (toggleButtonPayOnline.isChecked()) {
                    price2 = Double.valueOf(txtPayMoney.getText().toString());
                } else {
                    if (txt_mian.isSelected()) {
                        price2 = -1;

                    } else {
                        price2 = Double.valueOf(txtPayMoney.getText().toString());
                    }
                }
                // Server URLs are turned back into relative paths by cutting the prefix length, as
                // photos are in onClick. A null voiceurl becomes the empty string.
                if (voiceurl != null) {
                    if (!voiceurl.equals("")) {
                        int index = voiceurl.lastIndexOf("http://203.0.113.10:8180/");

                        if (index != -1) {
                            voiceurl = voiceurl.substring("http://203.0.113.10:8180/".length());
                        }
                    }
                } else {
                    voiceurl = "";
                }
                // Same treatment for the video URL; a video picked on this screen is passed
                // unchanged unless it carries the prefix.
                if (videoUrl != null) {
                    if (!videoUrl.equals("")) {
                        int index = videoUrl.lastIndexOf("http://203.0.113.10:8180/");

                        if (index != -1) {
                            videoUrl = videoUrl.substring("http://203.0.113.10:8180/".length());
                        }
                    }
                } else {
                    videoUrl = "";
                }

                // Car rental request; its reply arrives in onEvent under
                // Constant.deitcarrentalorderinfo.
                MineAdapterAsync.editCarRentalOrderInfo(Constant.deitcarrentalorderinfo, orderid, edtTitle.getText().toString(), edtDescrition.getText().toString(), null
                        , (byte) 0, price2, payonline2, null,
                        ediPhone.getText().toString(),
                        cityid, ediAddress.getText()
                                .toString(), latitude, longitude, googlelatitude, googlelongitude, null, null,
                        ediAddressBack.getText().toString(), latitude2, longitude2,
                        googlelatitude2, googlelongitude2,
                        videoUrl == "" ? "" : videoUrl,
                        videoDes == null ? "" : videoDes,
                        videoSize == null ? "" : videoSize,
                        videoTime == null ? "" : videoTime,
                        photoUrl == null ? "" : photoUrl,
                        null,
                        null,
                        voiceurl == "" ? "" : voiceurl,
                        voicelength);
            } else if (serviceidEdit == 5) {
                if (toggleButtonPayOnline.isChecked()) {
                    price2 = Double.valueOf(txtPayMoney.getText().toString());
                } else {
                    if (txt_mian.isSelected()) {
                        price2 = -1;

                    } else {
                        price2 = Double.valueOf(txtPayMoney.getText().toString());
                    }
                }
                if (voiceurl != null) {
                    if (!voiceurl.equals("")) {
                        int index = voiceurl.lastIndexOf("http://203.0.113.10:8180/");

                        if (index != -1) {
                            voiceurl = voiceurl.substring("http://203.0.113.10:8180/".length());
                        }
                    }
                } else {
                    voiceurl = "";
                }
                if (videoUrl != null) {
                    if (!videoUrl.equals("")) {
                        int index = videoUrl.lastIndexOf("http://203.0.113.10:8180/");

                        if (index != -1) {
                            videoUrl = videoUrl.substring("http://203.0.113.10:8180/".length());
                        }
                    }
                } else {
                    videoUrl = "";
                }

                // Transport request, also used by the branch below. It also sends serviceid1 cast
                // to a byte and delivery_city, and its reply arrives under
                // Constant.deittransportorderinfo.
                MineAdapterAsync.editTransportOrderInfo(Constant.deittransportorderinfo, orderid, edtTitle.getText().toString(), edtDescrition.getText().toString(),
                        (byte) 0, price2, payonline2, null, ediPhone.getText().toString(),
                        cityid, ediAddress.getText().toString(), latitude, longitude, googlelatitude, googlelongitude, null, ediAddressBack.getText().toString(), latitude2, longitude2,
                        googlelatitude2, googlelongitude2,
                        null, null, null, null,
                        null,
                        videoUrl == "" ? "" : videoUrl,
                        videoDes == null ? "" : videoDes,
                        videoSize == null ? "" : videoSize,
                        videoTime == null ? "" : videoTime,
                        photoUrl == null ? "" : photoUrl,
                        (byte) serviceid1,
                        null,
                        delivery_city,
                        voiceurl == "" ? "" : voiceurl,
                        voicelength);
            } else {
                // Identical to the service 5 branch, including the request sent.
                if (toggleButtonPayOnline.isChecked()) {
                    price2 = Double.valueOf(txtPayMoney.getText().toString());
                } else {
                    if (txt_mian.isSelected()) {
                        price2 = -1;

                    } else {
                        price2 = Double.valueOf(txtPayMoney.getText().toString());
                    }
                }
                if (voiceurl != null) {
                    if (!voiceurl.equals("")) {
                        int index = voiceurl.lastIndexOf("http://203.0.113.10:8180/");

                        if (index != -1) {
                            voiceurl = voiceurl.substring("http://203.0.113.10:8180/".length());
                        }
                    }
                } else {
                    voiceurl = "";
                }
                if (videoUrl != null) {
                    if (!videoUrl.equals("")) {
                        int index = videoUrl.lastIndexOf("http://203.0.113.10:8180/");

                        if (index != -1) {
                            videoUrl = videoUrl.substring("http://203.0.113.10:8180/".length());
                        }
                    }
                } else {
                    videoUrl = "";
                }

                MineAdapterAsync.editTransportOrderInfo(Constant.deittransportorderinfo, orderid, edtTitle.getText().toString(), edtDescrition.getText().toString(),
                        (byte) 0, price2, payonline2, null, ediPhone.getText().toString(),
                        cityid, ediAddress.getText().toString(), latitude, longitude, googlelatitude, googlelongitude, null, ediAddressBack.getText().toString(), latitude2, longitude2,
                        googlelatitude2, googlelongitude2,
                        null, null, null, null,
                        null,
                        videoUrl == "" ? "" : videoUrl,
                        videoDes == null ? "" : videoDes,
                        videoSize == null ? "" : videoSize,
                        videoTime == null ? "" : videoTime,
                        photoUrl == null ? "" : photoUrl,
                        (byte) serviceid1,
                        null,
                        delivery_city,
                        voiceurl == "" ? "" : voiceurl,
                        voicelength);
            }
        } else {
            // Same price and URL preparation for the general order.
            if (toggleButtonPayOnline.isChecked()) {
                price2 = Double.valueOf(txtPayMoney.getText().toString());
            } else {
                if (txt_mian.isSelected()) {
                    price2 = -1;

                } else {
                    price2 = Double.valueOf(txtPayMoney.getText().toString());
                }
            }
            if (voiceurl != null) {
                if (!voiceurl.equals("")) {
                    int index = voiceurl.lastIndexOf("http://203.0.113.10:8180/");

                    if (index != -1) {
                        voiceurl = voiceurl.substring("http://203.0.113.10:8180/".length());
                    }
                }
            } else {
                voiceurl = "";
            }
            if (videoUrl != null) {
                if (!videoUrl.equals("")) {
                    int index = videoUrl.lastIndexOf("http://203.0.113.10:8180/");

                    if (index != -1) {
                        videoUrl = videoUrl.substring("http://203.0.113.10:8180/".length());
                    }
                }
            } else {
                videoUrl = "";
            }
            // General request. Here price2 follows payonline2, the reverse of the other two
            // requests, and no return address is sent. The reply arrives under
            // Constant.editorderinfomine.
            MineAdapterAsync.editOrderInfo(Constant.editorderinfomine, orderid, edtDescrition.getText().toString(),
                    serviceid1, (byte) 0, payonline2, price2, ediAddress.getText().toString(),
                    videoUrl == "" ? "" : videoUrl,
                    photoUrl == null ? "" : photoUrl,
                    videoDes == null ? "" : videoDes,
                    videoTime == null ? "" : videoTime,
                    videoSize == null ? "" : videoSize,
                    null,
                    ediPhone.getText().toString(),
                    edtTitle.getText().toString(), latitude, longitude, googlelatitude, googlelongitude, cityid,null,
                    voiceurl == "" ? "" : voiceurl,
                    voicelength);
        }
    }

    /**
     * Returns false when the title, the address or the return address field is empty, and true
     * otherwise.
     */
    public boolean check() {
        if (edtTitle.getText().toString().equals("") || ediAddress.getText().toString().equals("") || ediAddressBack.getText().toString().equals("")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.toggleButtonPayOnline:
                if (isChecked) {
                    // On: txt_mian is hidden but not deselected. bianji tests the toggle before
                    // txt_mian, so that selection is not read while the toggle is on.
                    payonline2 = 0;
                    txt_mian.setVisibility(View.GONE);
                    txtPayMoney.setVisibility(View.VISIBLE);
                    img_price.setVisibility(View.VISIBLE);
                    txt_input_price.setVisibility(View.VISIBLE);
                    txt_input_price.setSelected(true);
                    // A "0" is removed because zero is not accepted with online pay, matching the
                    // guard on btn_order.
                    if (txtPayMoney.getText().toString().equals("0")) {
                        txtPayMoney.setText("");
                    }
                    txtPayMoney.setHint("输入金额（不能为零）");
                } else {
                    // Off: both price choices are shown and the amount choice is selected, so
                    // bianji parses the amount unless txt_mian is clicked afterwards.
                    payonline2 = 1;
                    txt_mian.setVisibility(View.VISIBLE);
                    txtPayMoney.setVisibility(View.VISIBLE);
                    img_price.setVisibility(View.VISIBLE);
                    txt_input_price.setVisibility(View.VISIBLE);
                    txt_input_price.setSelected(true);
                    txt_mian.setSelected(false);

                    txtPayMoney.setHint("输入金额");
                }
                break;
        }
    }

    /**
     * Upload bookkeeping shared by btn_order and onEvent. needUpload is the number of local photos
     * sent, count is the number of replies received so far, and needUploadArray holds the path
     * slots to join.
     */
    int count;
    int needUpload;
    String[] needUploadArray;

    @Override
    public void onEvent(MsgBean msb) {
        if (msb.getEventCode() == 1188) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {

                // The recording reply carries the voice path. voicelength is whatever the last
                // tag+voice_over event set, so that event has to come first for the shown time and
                // the player to match.
                voiceurl = msb.getData().toString();
                relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, voicelength, this, progress_one, progress_two, relativeLayout2, relativeLayout3, img_voice_state, text_voice_time));
                voice = 1;
                rel_voice_play.setVisibility(View.VISIBLE);
                edtDescrition.setVisibility(View.GONE);
                text_voice_time.setText(voicelength + "''");
                img_voice.setBackgroundResource(R.drawable.edt_delete);
            }
        } else if (msb.getEventCode() == Constant.uploadimageforandroidmine1) {
            // count tallies every 1191 reply, with or without data. The join below runs once count
            // reaches needUpload, and slots left empty by a reply without data are skipped.
            count++;
            if (msb.getData() != null) {
                String url = msb.getData().toString();
                // Each reply fills the first empty slot. Example: slots a, null, c with one
                // upload; the returned u fills the middle slot, and the join below gives "a,u,c".
                // With two local photos, the slots fill in reply order.
                for (int i = 0; i < needUploadArray.length; i++) {
                    if (TextUtils.isEmpty(needUploadArray[i])) {
                        needUploadArray[i] = url;
                        break;
                    }
                }
            }
            if (count == needUpload) {
                Utils.removeProgressDialog();
                for (int i = 0; i < needUploadArray.length; i++) {
                    if (TextUtils.isEmpty(needUploadArray[i])) {
                        continue;
                    }
                    if (photoUrl.equals("")) {

                        photoUrl += needUploadArray[i];
                    } else {
                        photoUrl += "," + needUploadArray[i];
                    }
                }
                bianji();
            }

        } else if (msb.getEventCode() == Constant.editorderinfomine) {
            // errCode 0, 1, 2 and 33 each show their message, close the screen and post
            // refresheditActivity to EventCache.page; 1 and 2 share one message. Any other code
            // shows the failure toast and removes the progress dialog, leaving the form open.
            if (msb.getData() != null) {
                EditOrderInfoBean bean = (EditOrderInfoBean) msb.getData();

                int code = bean.getErrCode();
                if (code == 0) {
                    Utils.showTextToast(this, "修改成功");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 1) {
                    Utils.showTextToast(this, "修改成功，信息审核中");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 2) {
                    Utils.showTextToast(this, "修改成功，信息审核中");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 33) {
                    Utils.showTextToast(this, "城市不存在");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else {
                    Utils.showTextToast(this, "修改失败");
                    Utils.removeProgressDialog();
                }
            }

        } else if (msb.getEventCode() == Constant.ordertodeiting2) {
            if (msb.getData() != null) {
                finish();
                com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                mb.setMsg("refresheditActivity");
                EventCache.page.post(mb);

            }

        } else if (msb.getEventCode() == Constant.deitcarrentalorderinfo) {
            if (msb.getData() != null) {
                EditCarRentalOrderInfoBean bean = (EditCarRentalOrderInfoBean) msb.getData();

                int code = bean.getErrCode();
                if (code == 0) {
                    Utils.showTextToast(this, "修改成功");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 1) {
                    Utils.showTextToast(this, "修改成功，信息审核中");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 2) {
                    Utils.showTextToast(this, "修改成功，信息审核中");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 33) {
                    Utils.showTextToast(this, "城市不存在");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else {
                    Utils.showTextToast(this, "修改失败");
                    Utils.removeProgressDialog();
                }
            }

        } else if (msb.getEventCode() == Constant.deittransportorderinfo) {
            if (msb.getData() != null) {
                EditTransportOrderInfoBean bean = (EditTransportOrderInfoBean) msb.getData();

                int code = bean.getErrCode();
                if (code == 0) {
                    Utils.showTextToast(this, "修改成功");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 1) {
                    Utils.showTextToast(this, "修改成功，信息审核中");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 2) {
                    Utils.showTextToast(this, "修改成功，信息审核中");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else if (code == 33) {
                    Utils.showTextToast(this, "城市不存在");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("refresheditActivity");
                    EventCache.page.post(mb);
                } else {
                    Utils.showTextToast(this, "修改失败");
                    Utils.removeProgressDialog();
                }
            }

        }
    }

    /**
     * Voice path: from the order, from the recording reply, or empty. bianji strips the server
     * prefix before sending.
     */
    String voiceurl;
    /**
     * Recording length, shown followed by two apostrophes and sent with the request.
     */
    int voicelength;
    /**
     * Server URL from the order, or the value from a tag+video event. Its info, duration and size
     * fields travel with it, and the delete button blanks all of them together.
     */
    String videoUrl;
    String videoTime;
    String videoSize;
    String videoDes;
    ImageView progress_one;
    ImageView progress_two;
    /**
     * Local path of a newly chosen video; it is only used for the thumbnail.
     */
    private String localurl;
    /**
     * City from a tag+mapok2 event; only the transport request sends it.
     */
    String delivery_city = "";
    private List<FrameLayout> listIl;
    private List<ImageView> listIm;
    /**
     * Intent extras captured in onCreate.
     */
    Bundle b;

    /**
     * The first pair (longitude, latitude) is set when map_state is 1, and the google pair
     * otherwise. All four are sent, and the pairs ending in 2 do the same for the return address.
     */
    double longitude;
    double latitude;
    double googlelongitude;
    double googlelatitude;
    double longitude2;
    double latitude2;
    double googlelongitude2;
    double googlelatitude2;
    String address2;

    @Override
    public void onEvent(com.alsanex.bang.tools.MsgBean event) {
        if (event.getMsg().equals("voice")) {
            // Appends the received text to the description instead of replacing it.
            edtDescrition.append(event.getValue());
        } else if (event.getMsg().equals(tag + "video")) {
            lin_video.setVisibility(View.VISIBLE);
            videoUrl = event.getValue();
            videoDes = event.getDes();
            videoTime = event.getTime();
            videoSize = event.getSize();
            localurl = event.getLocalurl();
            // The thumbnail is read from the local file here, whereas loading uses the stored
            // remote URL.
            imageRecord.setImageBitmap(Utils.getVideoThumbnail(localurl, 1080, 200, 1));
        } else if (event.getMsg().equals(tag + "voice_over")) {
            voicelength = event.getPage();
        } else if (event.getMsg().equals(tag + "mapok")) {
            if(event.getValue()!=null){
                ediAddress.setText(event.getValue());
                if (Constant.map_state == 1) {

                    longitude = event.getLongitude();// 百度
                    latitude = event.getLatitude();
                } else {
                    googlelongitude = event.getLongitude();// 谷歌
                    googlelatitude = event.getLatitude();
                }
                cityid=event.getDes();
            }
        } else if (event.getMsg().equals(tag + "photo")) {

            // Merges Constant.mSelectedImage into listForPhoto. Below three entries, a pick is
            // appended; at three, it overwrites the index equal to its own position. Example: list
            // p0, p1 with picks s0, s1 gives p0, s1, s0, since s0 is appended and s1 then
            // overwrites index 1.
            for (int i = 0; i < Constant.mSelectedImage.size(); i++) {
                if (listForPhoto.size() == 3) {
                    listForPhoto.set(i, Constant.mSelectedImage.get(i));
                } else {
                    listForPhoto.add(Constant.mSelectedImage.get(i));
                }
            }
            // Redraws the three slots once, after the merge.
            Utils.shwopic(listForPhoto, listIl, img_add_list, listIm, lin_pic);
        } else if (event.getMsg().equals(tag + "mapok2")) {
            if(event.getValue()!=null){
                delivery_city=event.getDes();
                ediAddressBack.setText(event.getValue());
                if (Constant.map_state == 1) {
                    longitude2 = event.getLongitude();
                    latitude2 = event.getLatitude();
                } else {
                    googlelongitude2 = event.getLongitude();
                    googlelatitude2 = event.getLatitude();
                }
            }

        }
    }

    /**
     * Gives each add-photo button a listener that opens ChangePhotoActivity with the current photo
     * count, the tag, purpose 2 and bangbangid.
     */
    private void addComeChangePhhoto(List<ImageView> l) {
        for (ImageView i : l) {
            i.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 添加图片
                    Intent im = new Intent();
                    Bundle bi = new Bundle();
                    if (listForPhoto != null) {
                        // Unlike the imgPhoto path, the count here is the list size, so server
                        // entries and newly merged entries both count.
                        bi.putInt("photonum", listForPhoto.size());
                    }
                    im.setClass(NewEditDetailOrderActivity.this, ChangePhotoActivity.class);

                    bi.putString("tag", tag);
                    bi.putByte("purpose", (byte) 2);
                    bi.putString("bangbangid", Constant.bangbangid);
                    im.putExtras(bi);
                    startActivity(im);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exit confirmation. The screen stays open after either button and closes only when the reply
     * to orderToEditing reaches onEvent.
     */
    public void showAlert() {
        AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
        builder3.setMessage("退出后，已填写的内容将不保存。");
        // Only dismisses the dialog.
        builder3.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
            }
        });
        builder3.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Sends orderid with the byte 1; nothing here finishes the activity.
                MineAdapterAsync.orderToEditing(Constant.ordertodeiting2,orderid,(byte) 1);



            }
        });
        builder3.show();
    }


}
