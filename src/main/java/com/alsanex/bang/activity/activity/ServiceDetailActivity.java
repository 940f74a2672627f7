/*
 * Shows a service provider tied to one of the user's orders and lets the user act on that provider
 * according to the order's state. onCreate runs initView, setListenner, setUI and setState in that
 * order. initView reads two serialized beans from the launching intent and sets up the video,
 * pictures and stars; the next two calls attach listeners and fill in text, and setState styles
 * the action buttons. onClick branches on ordertype, serviceid and orderStatus to chat, dial,
 * delete, agree or pay. Server replies arrive in onEvent by event code; it reports the result and
 * often finishes the screen after posting a refresh message on EventCache.bus.
 */
package com.alsanex.bang.activity.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.alsanex.bang.activity.detail.FullScreenPhotoActivity;
import com.alsanex.bang.activity.fragment.FragmentServiceUtils;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.activity.fragment.orderonlinepay.OnlinePayActivity;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetFriendList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.GetMerchantRequestBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderRepublicBean;
import com.alsanex.bang.reqadapter.mine.bean.OrderToRepublicBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderServeMerchantInfo;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.Utils;
import com.alsanex.mang.MyApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scroll, surface, click and touch listener. onScroll fades the toolbar in over
 * the video, and the SurfaceHolder callbacks create and stop the MediaPlayer. onClick handles the
 * buttons registered with this activity, and onTouch drives back and share with pressed-state
 * images.
 */
public class ServiceDetailActivity extends BaseActivity  implements MyScrollView.OnScrollListener,
        SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener  {
    private MyScrollView myScrollView;
    private RelativeLayout toolbar;
    private ImageView back, share, shoucang;
    private TextView title_name, txtExplanation, txtTitle, txtTitleDescription, txtTitleCount, txtTitleDate,
            txtTitleMoney, txtTelephy, txtArea, txtAddress;


    // 视频相关
    private SurfaceView surface;
    /**
     * Frame holding the video surface. Its height minus the toolbar's height is the scroll
     * distance over which onScroll fades the toolbar in. initView hides it when the provider has
     * no video URL.
     */
    FrameLayout videoView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    private ImageView video_paly_btn;
    /**
     * Set by initView: 0 when the provider has a video URL, 1 when not. setListenner registers the
     * scroll listener only for 0, so the toolbar fade runs only over a video.
     */
    private int videoHave;
    /**
     * 0 while the video is not playing, 1 while it is. onPrepared sets it to 1, and the
     * linearLayout1 tap chooses between start and pause by its value and then flips it.
     */
    private int playState = 0;
    private ImageView imageRecord;
    private TextView video_name_txt, video_size_txt;
    /**
     * Provider telephone from the bean, shown in txtTelephy; the dial actions use merchant_phone
     * from serviceState instead.
     */
    private String tel;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private LinearLayout linearLayout1;
    private LinearLayout lin_head;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private RelativeLayout rel1;
    private RelativeLayout rel2;
    private RelativeLayout rel3;
    private RelativeLayout rel4;
    private ImageView tel_btn;
    private ImageView tels_btn;
    private ImageView btn_play;
    private ImageView headImg;
    private ImageView order_btn;
    private ImageView chat_btn;
    /**
     * setUI derives state from state1: 0 gives 1, 1 gives 2 and 2 gives 3, and any other value
     * leaves state as it was. state is sent as a byte with complaints and as lei to
     * DemandBillActivity.
     */
    private int state1, state;
    private boolean complainMerchantBoolean;
    private ImageView delete_serve_detail;
    private ImageView edit_serve_detail;
    private LinearLayout linOther;
    private LinearLayout linSelf;
    private LinearLayout lin_pic;
    /**
     * 0 when the provider is not among the user's favorites, otherwise favorited. initView sets it
     * from the bean, the shoucang tap chooses insert or delete by it, and onEvent changes it only
     * after the server answers.
     */
    private int favorite;
    private ImageView priceIcon;
    private ImageView img_renzheng;
    private Button btnComplaint;
    private long fuwuid;
    /**
     * The three picture slots img1 to img3, in order. setUI shows slot i for the i-th picture URL,
     * so the URL list may hold at most three entries or imageViews.get throws.
     */
    private List<ImageView> imageViews;
    private List<ImageView> listStar;
    private long serviceid;
    /**
     * Current dialog. showAlert, showAlert2, showServiceAlertPointCar and ComplantAlert each
     * replace it, so dismiss and cancel calls in onEvent act on whichever of these dialogs opened
     * last.
     */
    private AlertDialog dlg;
    private long merchant_userid;
    private String merchant_phone;
    /**
     * Holds the same five stars in the same order as listStar; this array is the one passed to
     * FragmentServiceUtils.showSarts.
     */
    private ImageView[] strList;
    private String[] strStatus = {"待接单", "待选择", "待选择", "已下单", "待重发", "待确认",
            "待评价", "已结单", "已取消", "已删除", "编辑中", "待确认", "待支付", "未完成"};
    private long orderStatus;
    List<ServiceType> sz;
    private long orderId;
    private int ordertype;
    private long merchantid;
    /**
     * Badge drawables indexed by the provider's server_rank in initView. The rank must lie in 0 to
     * 5 because the array has six entries; a rank of 2, for example, shows renzheng_c.
     */
    private int[] renzheng = {R.drawable.renzheng_e, R.drawable.renzheng_d,
            R.drawable.renzheng_c, R.drawable.renzheng_b, R.drawable.renzheng_zhuan, R.drawable.renzheng_a};
    RadioButton rb1, rb2, rb3, rb4;
    RelativeLayout submitComplaint;
    ImageView dialog_back;
    /**
     * Complaint reason picked in the complaint dialog: 0 until a radio button is tapped, then 1 to
     * 4 for rb1 to rb4. The submit listener refuses to send while it is 0.
     */
    private byte rb_flag = 0;
    /**
     * Copied from serviceState. When it is 0, agreeing to a provider opens OnlinePayActivity
     * instead of sending the agree request directly.
     */
    private byte payonline;
    /**
     * Both beans come from the launching intent's extras. setState copies the order fields out of
     * serviceState, and the rest of the screen reads the provider bean directly.
     */
    private MineServiceState serviceState;
    private GetMyOrderServeMerchantInfo myOrderServiceMerchantInfo;
    /**
     * Latest blurred screenshot handed to ShareDialog; each share replaces it.
     */
    private Bitmap blurBitmap;
    Intent intents;
    private ShareDialog shareDialog;
    private String merchant_username;
    /**
     * Bid amount copied from serviceState. It becomes priceonlinemoney when an agreement leads to
     * online payment.
     */
    private BigDecimal merchant_bidprice;
    private double priceonline;
    private LinearLayout lin_expert;
    private ImageView hoursekeep_export;
    private ImageView repair_export;
    private ImageView transcation_export;
    TextView txt_str33;
    /**
     * Created on the main thread in onCreate, so messages sent to it are handled there. A message
     * whose what is 1 writes the agreement sentence with merchant_username into txt_str33.
     */
    private Handler handle;
    RelativeLayout close_relativelayout;
    RelativeLayout relativeLayout1;
    RelativeLayout relativeLayout2;
    RelativeLayout relativeLayout3;
    ImageView progress_one;
    ImageView progress_two;
    private RelativeLayout rel_voice_play;
    private LinearLayout lineardetail;
    ImageView img_voice_state;
    TextView text_voice_time;
    /**
     * Filled from the GETTRANSPORTMERCHANTSERVICE2 reply in onEvent. itemsOnClick reads entries 0,
     * 1 and 2, so this list must be set and long enough before the type menu is used.
     */
    List<GetTransportMerchantService> transportServices;
    private HousekeepProviderDetail hpd;
    private RepairProviderDetail spd;
    SelectTypeWindow menuWindow;
    /**
     * Handles the type menu. It dismisses menuWindow first. Each of the three rows then opens
     * DemandBillActivity with the matching transportServices entry, fuwuid as id, fuwu as types
     * and state as lei.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.txt_type1:
                    Intent i = new Intent();
                    i.setClass(ServiceDetailActivity.this, DemandBillActivity.class);
                    Bundle b = new Bundle();
                    // position is the entry's serviceid minus 1, cast to int; for example,
                    // serviceid 3 gives position 2.
                    b.putInt("position", (int) transportServices.get(0).getServiceid() - 1);
                    b.putLong("id", fuwuid);
                    b.putString("types", "fuwu");
                    b.putInt("lei", state);
                    i.putExtras(b);
                    startActivity(i);
                    break;
                case R.id.txt_type2:
                    Intent i2 = new Intent();
                    i2.setClass(ServiceDetailActivity.this, DemandBillActivity.class);
                    Bundle b2 = new Bundle();
                    b2.putInt("position", (int) transportServices.get(1).getServiceid() - 1);
                    b2.putLong("id", fuwuid);
                    b2.putString("types", "fuwu");
                    b2.putInt("lei", state);
                    i2.putExtras(b2);
                    startActivity(i2);
                    break;
                case R.id.txt_type3:
                    Intent i3 = new Intent();
                    i3.setClass(ServiceDetailActivity.this, DemandBillActivity.class);
                    Bundle b3 = new Bundle();
                    b3.putInt("position", (int) transportServices.get(2).getServiceid() - 1);
                    b3.putLong("id", fuwuid);
                    b3.putString("types", "fuwu");
                    b3.putInt("lei", state);
                    i3.putExtras(b3);
                    startActivity(i3);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the screen. The four setup calls below depend on running in this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicedetail_activity);
        // Publishes this activity in the static Constant.instance, where other code can reach it.
        Constant.instance = this;
        handle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    txt_str33.setText("您与服务商" + merchant_username + "已达成协议。");
                }

            }
        };

        // initView must run first: it reads both beans, sets videoHave and builds imageViews and
        // strList, all of which the later calls use. setState reads serviceState, so it cannot
        // move ahead of initView.
        initView();
        setListenner();
        setUI();
        setState();

    }

    /**
     * Copies the order fields from serviceState and styles tel_btn, tels_btn, order_btn, chat_btn,
     * rel2 and rel3 by orderStatus. Three branches are identical: ordertype 3 with serviceid 5,
     * ordertype 3 with any other serviceid, and every other ordertype. Ordertype 3 with serviceid
     * 4 differs only in having no case for status 12. Status 10 matches no branch, so the buttons
     * keep their layout backgrounds. onClick chooses actions through the same branches, so the
     * styling and the click handling must be changed together.
     */
    private void setState() {
        // onClick and onEvent read these fields later, so the copy must happen before any button
        // can be tapped; onCreate guarantees this.
        orderStatus = serviceState.getOrderStatus();
        ordertype = serviceState.getOrdertype();
        serviceid = serviceState.getServiceid();
        merchant_userid = serviceState.getMerchant_userid();
        merchant_phone = serviceState.getMerchant_phone();
        orderId = serviceState.getOrderId();
        merchantid = serviceState.getMerchantid();
        payonline = serviceState.getPayonline();
        merchant_bidprice = serviceState.getMerchant_bidprice();
        merchant_username = serviceState.getMerchant_username();

        // rel2 starts hidden. Only statuses 1 and 2 make it visible, together with the dial
        // background on tels_btn.
        rel2.setVisibility(View.GONE);
        if (ordertype == 3) {
            if (serviceid == 4) {
                // Status 0 is styled like statuses 4 to 9, 11 and 13. tel_btn gets the selected
                // background, rel3 is hidden and chat_btn shows the phone background. onClick then
                // opens chat from tel_btn and dials from chat_btn.
                if (orderStatus == 0) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 1) {
                    tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel2.setVisibility(View.VISIBLE);
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
                } else if (orderStatus == 2) {
                    tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel2.setVisibility(View.VISIBLE);
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
                } else if (orderStatus == 3) {
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 4) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 5) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 6) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 7) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 8) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 9) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 11) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 13) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                }
            } else if (serviceid == 5) {
                if (orderStatus == 0) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 1) {
                    tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel2.setVisibility(View.VISIBLE);
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
                } else if (orderStatus == 2) {
                    tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel2.setVisibility(View.VISIBLE);
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
                } else if (orderStatus == 3) {
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 4) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 5) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 6) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 7) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 8) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 9) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 11) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 12) {
                    tel_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                } else if (orderStatus == 13) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                }
            } else {
                if (orderStatus == 0) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 1) {
                    tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel2.setVisibility(View.VISIBLE);
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
                } else if (orderStatus == 2) {
                    tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel2.setVisibility(View.VISIBLE);
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
                } else if (orderStatus == 3) {
                    tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                    order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 4) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 5) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 6) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 7) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 8) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 9) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 11) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                } else if (orderStatus == 12) {
                    tel_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                } else if (orderStatus == 13) {
                    tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                    rel3.setVisibility(View.GONE);
                    chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                }
            }
        } else {
            if (orderStatus == 0) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 1) {
                tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                rel2.setVisibility(View.VISIBLE);
                tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
            } else if (orderStatus == 2) {
                tels_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                rel2.setVisibility(View.VISIBLE);
                tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                chat_btn.setBackgroundResource(R.drawable.mine_img_requestservice_agree_bg);
            } else if (orderStatus == 3) {
                tel_btn.setBackgroundResource(R.drawable.mine_img_requestservice_deleted_bg);
                order_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 4) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 5) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 6) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 7) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 8) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 9) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 11) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            } else if (orderStatus == 12) {
                tel_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
            } else if (orderStatus == 13) {
                tel_btn.setBackgroundResource(R.drawable.mine_myservicecontentbuttonselected);
                rel3.setVisibility(View.GONE);
                chat_btn.setBackgroundResource(R.drawable.mine_img_phone_bg);
            }
        }
    }
    /**
     * Binds the views, reads the two beans from the intent, and sets up everything that depends on
     * them: the rank badge, the favorite icon, the service types, the video or its absence, the
     * own-versus-other provider layouts, the star and picture lists, and the specialist badges.
     */
    private void initView() {
        toolbar = (RelativeLayout) findViewById(R.id.id_toolbar2);
        myScrollView = (MyScrollView) findViewById(R.id.scrollViews);
        videoView = (FrameLayout) findViewById(R.id.videoView);
        surface = (SurfaceView) findViewById(R.id.surface);
        video_paly_btn = (ImageView) findViewById(R.id.video_paly_btn);
        video_name_txt = (TextView) findViewById(R.id.video_name_txt);
        video_size_txt = (TextView) findViewById(R.id.video_size_txt);
        linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        tel_btn = (ImageView) findViewById(R.id.tel_btn);
        tels_btn = (ImageView) findViewById(R.id.tels_btn);
        back = (ImageView) findViewById(R.id.back);
        share = (ImageView) findViewById(R.id.share);
        shoucang = (ImageView) findViewById(R.id.shoucang);
        title_name = (TextView) findViewById(R.id.title_name);
        btn_play = (ImageView) findViewById(R.id.btn_play);
        txtExplanation = (TextView) findViewById(R.id.txtExplanation);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitleDescription = (TextView) findViewById(R.id.txtTitleDescription);
        txtTitleCount = (TextView) findViewById(R.id.txtTitleCount);
        txtTitleDate = (TextView) findViewById(R.id.txtTitleDate);
        txtTitleMoney = (TextView) findViewById(R.id.txtTitleMoney);
        txtTelephy = (TextView) findViewById(R.id.txtTelephy);
        txtArea = (TextView) findViewById(R.id.txtArea);
        txtAddress = (TextView) findViewById(R.id.txtAddress);

        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);
        rel1 = (RelativeLayout) findViewById(R.id.rel1);
        rel2 = (RelativeLayout) findViewById(R.id.rel2);
        rel3 = (RelativeLayout) findViewById(R.id.rel3);
        rel4 = (RelativeLayout) findViewById(R.id.rel4);
        // 取得相关资源
        imageRecord = (ImageView) findViewById(R.id.imageRecord);

        imageRecord.setOnClickListener(this);
        headImg = (ImageView) findViewById(R.id.headImg);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);

        order_btn = (ImageView) findViewById(R.id.order_btn);
        chat_btn = (ImageView) findViewById(R.id.chat_btn);

        delete_serve_detail = (ImageView) findViewById(R.id.delete_serve_detail);
        edit_serve_detail = (ImageView) findViewById(R.id.edit_serve_detail);


        lin_head = (LinearLayout) findViewById(R.id.lin_head);

        linOther = (LinearLayout) findViewById(R.id.linOther);
        linSelf = (LinearLayout) findViewById(R.id.linSelf);
        lin_pic = (LinearLayout) findViewById(R.id.lin_pic);

        priceIcon = (ImageView) findViewById(R.id.a);
        btnComplaint = (Button) findViewById(R.id.btnComplaint);
        // Registers this activity with MyApplication; finishUs removes it again before finishing.
        MyApplication.getInstance().addActivity(this);
        img_renzheng = (ImageView) findViewById(R.id.img_renzheng);


        tels_btn.setOnClickListener(this);
        rel_voice_play = (RelativeLayout) findViewById(R.id.rel_voice_play);
        lineardetail = (LinearLayout) findViewById(R.id.lineardetail);
        progress_one = (ImageView) findViewById(R.id.progress_one);
        progress_two = (ImageView) findViewById(R.id.progress_two);
        relativeLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
        relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
        img_voice_state = (ImageView) findViewById(R.id.img_voice_state);
        text_voice_time = (TextView) findViewById(R.id.text_voice_time);
        lin_expert = (LinearLayout) findViewById(R.id.lin_expert);
        repair_export = (ImageView) findViewById(R.id.repair_export);
        hoursekeep_export = (ImageView) findViewById(R.id.hoursekeep_export);
        transcation_export = (ImageView) findViewById(R.id.transcation_export);
        // The launching intent must carry mineServiceState and myOrderServiceMerchantInfo. Both
        // are used without null checks, so if either extra is missing, setup stops with an
        // exception here or just below.
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        serviceState = (MineServiceState) bundle.getSerializable("mineServiceState");
        myOrderServiceMerchantInfo = (GetMyOrderServeMerchantInfo) bundle.getSerializable("myOrderServiceMerchantInfo");

        img_renzheng.setImageResource(renzheng[myOrderServiceMerchantInfo.getServer_rank()]);
        favorite = myOrderServiceMerchantInfo.getFavorite();
        if (favorite == 0) {
            shoucang.setImageResource(R.drawable.shoucang);
        } else {
            shoucang.setImageResource(R.drawable.img_shoucang_sel);
        }

        // Merchant_type is a comma-separated list shown with spaces: a,b becomes "a b " with a
        // trailing space. String.split never returns null, so the loop runs over at least one
        // element, possibly an empty one.
        String[] type = myOrderServiceMerchantInfo.getMerchant_type().split(",");
        StringBuffer sb = new StringBuffer();
        if (type != null) {
            for (String rp : type) {
                sb.append(rp + " ");
            }
        }
        txtArea.setText(sb.toString());

        // The title starts empty and both branches then set it. Over a video, onScroll clears it
        // again at the top of the page and restores it once the toolbar is fully opaque.
        title_name.setText("");
        // A non-null, non-empty video URL selects the video layout. videoHave becomes 0, the
        // toolbar turns transparent over the surface, and this activity becomes the surface
        // callback, which creates the player once the surface exists.
        if (myOrderServiceMerchantInfo.getVideourl() != null && !myOrderServiceMerchantInfo.getVideourl().equals("")) {
            title_name.setText("服务商详情");
            videoHave = 0;
            toolbar.setBackgroundColor(0X00000000);
            surfaceHolder = surface.getHolder();
            surfaceHolder.addCallback(this);
            // 参数设置，这下面是固定的
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // The play button, name and size overlay the surface until playback starts; onPrepared
            // and the linearLayout1 tap hide them.
            video_paly_btn.setVisibility(View.VISIBLE);
            video_name_txt.setVisibility(View.VISIBLE);
            video_size_txt.setVisibility(View.VISIBLE);

            video_name_txt.setText(myOrderServiceMerchantInfo.getVideoinfo());
            video_size_txt.setText(myOrderServiceMerchantInfo.getVideosize());
            if (!TextUtils.isEmpty(myOrderServiceMerchantInfo.getVideourl())) {
                // The thumbnail is built off the main thread. The finished bitmap reaches
                // imageRecord through post, so the ImageView is updated on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap thumb = Utils.createVideoThumbnail(myOrderServiceMerchantInfo.getVideourl(), 1080, 200);
                        imageRecord.post(new Runnable() {
                            @Override
                            public void run() {
                                imageRecord.setImageBitmap(thumb);
                            }
                        });
                    }
                }).start();
            }


        } else {
            // 如果没有视频仅仅做一些相关的切换
            title_name.setText("服务商详情");
            // Without a video, the video frame is hidden and lin_head gets new layout params.
            // These match the parent's width, wrap the content's height, and carry a 73dp top
            // margin that Utils.dpTopx converts to pixels.
            videoHave = 1;
            videoView.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, Utils.dpTopx(this, 73.0F), 0, 0);
            lin_head.setLayoutParams(lp);

            video_name_txt.setText(myOrderServiceMerchantInfo.getVideoinfo());
            video_size_txt.setText(myOrderServiceMerchantInfo.getVideosize());

            if (!TextUtils.isEmpty(myOrderServiceMerchantInfo.getVideourl())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        imageRecord.setImageBitmap(Utils.createVideoThumbnail(myOrderServiceMerchantInfo.getVideourl(), 1080, 200));
                    }
                }).start();
            }
        }

        // A null or empty image URL string hides the whole picture row. setUI may still mark a
        // slot visible inside it, because splitting an empty string yields one empty element.
        if (myOrderServiceMerchantInfo.getImgurl() == null || myOrderServiceMerchantInfo.getImgurl().equals("")) {
            lin_pic.setVisibility(View.GONE);
        }

        setImmerseLayout(toolbar);
        // Compares the provider's userid with the logged-in Constant.userid: the owner sees
        // linSelf, and everyone else sees linOther.
        boolean ab = myOrderServiceMerchantInfo.getUserid() == Constant.userid ? true : false;
        if (!ab) {
            linOther.setVisibility(View.VISIBLE);
            linSelf.setVisibility(View.GONE);
        } else {
            linOther.setVisibility(View.GONE);
            linSelf.setVisibility(View.VISIBLE);
        }

        listStar = new ArrayList<>();
        listStar.add(star1);
        listStar.add(star2);
        listStar.add(star3);
        listStar.add(star4);
        listStar.add(star5);

        strList = new ImageView[5];
        strList[0] = star1;
        strList[1] = star2;
        strList[2] = star3;
        strList[3] = star4;
        strList[4] = star5;
        imageViews = new ArrayList<>();
        imageViews.add(img1);
        imageViews.add(img2);
        imageViews.add(img3);
        // Slots start INVISIBLE, which keeps their space in the row; setUI makes one visible per
        // picture URL.
        for (ImageView view : imageViews) {
            view.setVisibility(View.INVISIBLE);
        }

        showExport();
    }

     /**
      * Registers the listeners. It reads videoHave, so it must follow initView. back and share get
      * touch listeners rather than click listeners, and onTouch performs their actions.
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

        tel_btn.setOnClickListener(this);
        order_btn.setOnClickListener(this);
        chat_btn.setOnClickListener(this);
         shoucang.setOnClickListener(this);
        delete_serve_detail.setOnClickListener(this);
        edit_serve_detail.setOnClickListener(this);
        btnComplaint.setOnClickListener(this);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);

    }

    /**
     * Fills in the provider's title, name, deal count, date, price, telephone, audio or written
     * explanation, address, stars, head image and pictures. It uses imageViews, strList and the
     * provider bean from initView, so it runs after initView.
     */
    private void setUI() {
        txtTitle.setText(myOrderServiceMerchantInfo.getMerchant_title());

        txtTitleDescription.setText(myOrderServiceMerchantInfo.getMerchant_name());
        txtTitleCount.setText("成交单数" + myOrderServiceMerchantInfo.getMerchant_servetimes() + "单");
        txtTitleDate.setText(myOrderServiceMerchantInfo.getMerchant_regdate());

        // A null price or an int value of -1 shows the negotiable label and hides the price icon.
        // 0 shows the free label, and anything else shows the number itself. intValue truncates,
        // so 0.5 counts as 0 and reads as free, while -1.2 reads as negotiable.
        if (myOrderServiceMerchantInfo.getMerchant_price() == null) {
            priceIcon.setVisibility(View.INVISIBLE);
            txtTitleMoney.setText("面议");
        } else if (myOrderServiceMerchantInfo.getMerchant_price().intValue() == 0) {
            priceIcon.setVisibility(View.INVISIBLE);
            txtTitleMoney.setText("免费");
        } else if (myOrderServiceMerchantInfo.getMerchant_price().intValue() == -1) {
            priceIcon.setVisibility(View.INVISIBLE);
            txtTitleMoney.setText("面议");
        }
        else {
            txtTitleMoney.setText(myOrderServiceMerchantInfo.getMerchant_price() + "");
        }

        tel = myOrderServiceMerchantInfo.getMerchant_tel();
        txtTelephy.setText(tel);
        if (state1 == 0) {
            state = 1;
        } else if (state1 == 1) {
            state = 2;
        } else if (state1 == 2) {
            state = 3;
        }

        // A positive audio_time means a recorded explanation exists, so the voice row replaces the
        // text-to-speech button and the text. Otherwise an empty detail string hides the detail
        // block, and any other value is shown in txtExplanation.
        int time = myOrderServiceMerchantInfo.getAudio_time();
        String voiceurl = myOrderServiceMerchantInfo.getMerchant_audio();
        if (time > 0) {
            btn_play.setVisibility(View.GONE);
            rel_voice_play.setVisibility(View.VISIBLE);
            txtExplanation.setVisibility(View.GONE);
        } else {
            if ("".equals(myOrderServiceMerchantInfo.getMerchant_detail())) {
                lineardetail.setVisibility(View.GONE);
            } else {
                txtExplanation.setText(myOrderServiceMerchantInfo.getMerchant_detail());
            }

        }
        // The voice click listener is attached even when time is 0. It receives the audio URL, the
        // audio length and the views it animates during playback.
        relativeLayout2.setOnClickListener(new VoicePlayClickListener(voiceurl, time,
                this, progress_one,
                progress_two,
                relativeLayout2, relativeLayout3, img_voice_state, text_voice_time));

        // Shows the length followed by two apostrophes, so 12 becomes 12''.
        text_voice_time.setText(time + "'" + "'");


        txtAddress.setText(myOrderServiceMerchantInfo.getMerchant_addr());

        // showSarts receives the provider's rate and the five-star array built in initView.
        FragmentServiceUtils.showSarts(myOrderServiceMerchantInfo.getMerchant_rate(), strList);

        getInternetBitmap(myOrderServiceMerchantInfo.getServer_img(), headImg);
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectUtils.FullImage(ServiceDetailActivity.this, myOrderServiceMerchantInfo.getServer_img());
            }
        });
        // picUrls stays null when imgurl is null, and then no slot is shown. Otherwise each URL
        // loads into slot i and is also kept in listPic, which the full-screen viewer receives
        // with a start position.
        if (myOrderServiceMerchantInfo.getImgurl() != null) {
            picUrls = myOrderServiceMerchantInfo.getImgurl().split(",");
        }
        listPic = new ArrayList<>();
        if (picUrls != null) {
            for (int i = 0; i < picUrls.length; i++) {
                imageViews.get(i).setVisibility(View.VISIBLE);
                listPic.add(picUrls[i]);
                getInternetBitmap(picUrls[i], imageViews.get(i));
            }
        }

        video_name_txt.setText(myOrderServiceMerchantInfo.getVideoinfo());
        video_size_txt.setText(myOrderServiceMerchantInfo.getVideosize());

    }

    /**
     * Picture URLs in order, created in setUI and passed to FullScreenPhotoActivity as list_pic.
     */
    private ArrayList<String> listPic;
    Bundle extraBundle;

    Bundle pendingBundle;
    /**
     * Comma-split picture URLs from setUI; null when the bean's image URL is null.
     */
    String[] picUrls;
    /**
     * Dispatches taps by view id. For tel_btn, order_btn and chat_btn, the action follows the same
     * ordertype, serviceid and orderStatus branches that setState used for their backgrounds.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finishUs();
                break;
            // Statuses 0, 4 to 9, 11 and 13 open chat with the provider. Statuses 1 and 2 ask to
            // delete the provider, and 3 asks to delete and then whether to republish. Status 12
            // dials, except for ordertype 3 with serviceid 4, which has no case for 12.
            case R.id.tel_btn:
                if (ordertype == 3) {
                    if (serviceid == 4) {
                        if (orderStatus == 0) {//待接单-聊天
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 1 || orderStatus == 2) {//待选择-删除
                            // showAlert replaces dlg, sure and remove, so the listeners below must
                            // be attached after it; they then apply only to this dialog.
                            showAlert("确定删除此服务商？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // The server's answer arrives in onEvent under
                                    // Constant.deleteMerchantType.
                                    MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, orderId, merchantid);
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 3) {//删除
                            // Two-step confirmation: confirming the deletion opens a second dialog
                            // that asks whether to republish the order.
                            showAlert("确定删除此服务商？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // This second showAlert replaces sure and remove again, and
                                    // the two listeners set next belong to the new dialog. The
                                    // remove listener after this block was attached when the first
                                    // dialog opened, so it still belongs to the first dialog.
                                    showAlert("此单将作为新的用户需求单重新发布?");
                                    sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                            // Yes republishes through orderRepublic, answered
                                            // under orderToRepublicDeleteService; that reply
                                            // finishes the screen whatever the result. No calls
                                            // orderToRepublic with flag 0, answered under
                                            // orderToRepublicDeleteM; that reply finishes only on
                                            // error code 0.
                                            MineAdapterAsync.orderRepublic(Constant.orderToRepublicDeleteService, orderId);
                                        }
                                    });
                                    remove.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                            MineAdapterAsync.orderToRepublic(Constant.orderToRepublicDeleteM, orderId, merchantid, (byte) 0);
                                        }
                                    });
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 4) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 5) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 6) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 7) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 8) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 9) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 11) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 13) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        }
                    } else if (serviceid == 5) {
                        if (orderStatus == 0) {//待接单-聊天
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 1 || orderStatus == 2) {//待选择-删除
                            showAlert("确定删除此服务商？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, orderId, merchantid);
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 3) {//删除
                             showAlert("确定删除此服务商？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    showAlert("此单将作为新的用户需求单重新发布?");
                                    sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                            MineAdapterAsync.orderRepublic(Constant.orderToRepublicDeleteService, orderId);
                                        }
                                    });
                                    remove.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                            MineAdapterAsync.orderToRepublic(Constant.orderToRepublicDeleteM, orderId, merchantid, (byte) 0);
                                        }
                                    });
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 4) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 5) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 6) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 7) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 8) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 9) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 11) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 12) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 13) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        }
                    } else {
                        if (orderStatus == 0) {//待接单-聊天
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 1 || orderStatus == 2) {//待选择-删除
                            showAlert("确定删除此服务商？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, orderId, merchantid);
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 3) {//删除
                        	showAlert("确定删除此服务商？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    showAlert("此单将作为新的用户需求单重新发布?");
                                    sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                            MineAdapterAsync.orderRepublic(Constant.orderToRepublicDeleteService, orderId);
                                        }
                                    });
                                    remove.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dlg.dismiss();
                                            MineAdapterAsync.orderToRepublic(Constant.orderToRepublicDeleteM, orderId, merchantid, (byte) 0);
                                        }
                                    });
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 4) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 5) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 6) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 7) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 8) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 9) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 11) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 12) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 13) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        }
                    }
                } else {
                    if (orderStatus == 0) {//待接单-聊天
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 1 || orderStatus == 2) {//待选择-删除
                        showAlert("确定删除此服务商？");
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, orderId, merchantid);
                            }
                        });
                        remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                            }
                        });
                    } else if (orderStatus == 3) {//删除
                    	showAlert("确定删除此服务商？");
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                showAlert("此单将作为新的用户需求单重新发布?");
                                sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dlg.dismiss();
                                        MineAdapterAsync.orderRepublic(Constant.orderToRepublicDeleteService, orderId);
                                    }
                                });
                                remove.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dlg.dismiss();
                                        MineAdapterAsync.orderToRepublic(Constant.orderToRepublicDeleteM, orderId, merchantid, (byte) 0);
                                    }
                                });
                            }
                        });
                        remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                            }
                        });
                    } else if (orderStatus == 4) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 5) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 6) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 7) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 8) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 9) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 11) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 12) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 13) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    }
                }
                break;
            // Always dials merchant_phone, whatever the order status.
            case R.id.tels_btn:
                dialPhoneNumber(merchant_phone, this);
                break;
            // The tap first starts or pauses playback according to playState, then always opens
            // FullVideoActivity with the video URL. Any exception from the player, for example
            // while player is still null, is caught and ignored, so the full-screen video still
            // opens.
            case R.id.linearLayout1:
               try {
                   if (playState == 0) {
                       player.start();
                       playState = 1;
                       video_paly_btn.setVisibility(View.GONE);
                       video_name_txt.setVisibility(View.GONE);
                       video_size_txt.setVisibility(View.GONE);
                   } else if (playState == 1) {
                       player.pause();
                       playState = 0;
                       video_paly_btn.setVisibility(View.VISIBLE);
                   }
               } catch (Exception e) {
               }
                Intent intents = new Intent();
                Bundle bs = new Bundle();
                bs.putSerializable("videourl", myOrderServiceMerchantInfo.getVideourl());
                intents.putExtras(bs);
               intents.setClass(this, FullVideoActivity.class);
                startActivity(intents);
                break;
            // Taps on the surface, and on imageRecord further below, skip the inline player and
            // open FullVideoActivity directly.
            case R.id.surface:
                Intent intents1 = new Intent();
                Bundle bs1 = new Bundle();
                bs1.putSerializable("videourl", myOrderServiceMerchantInfo.getVideourl());
                intents1.putExtras(bs1);
                intents1.setClass(this, FullVideoActivity.class);
                startActivity(intents1);
                break;
            // In every branch, order_btn opens chat for statuses 1, 2 and 3 and does nothing for
            // other statuses.
            case R.id.order_btn:
                if (ordertype == 3) {
                    if (serviceid == 4) {
                        if (orderStatus == 1) {//聊天
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        } else if (orderStatus == 2) {//聊天
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        } else if (orderStatus == 3) {//聊天
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        }
                    } else if (serviceid == 5) {
                        if (orderStatus == 1) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        } else if (orderStatus == 2) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        } else if (orderStatus == 3) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        }
                    } else {
                        if (orderStatus == 1) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        } else if (orderStatus == 2) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        } else if (orderStatus == 3) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);

                        }
                    }

                } else {
                    if (orderStatus == 1) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);

                    } else if (orderStatus == 2) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);

                    } else if (orderStatus == 3) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);

                    }
                }
                break;
            // Statuses 0, 3 to 9, 11 and 13 dial the provider, and 1 and 2 ask to agree with the
            // provider. Status 12 opens chat, except for ordertype 3 with serviceid 4, which has
            // no case for 12.
            case R.id.chat_btn:
                if (ordertype == 3) {
                    if (serviceid == 4) {
                        if (orderStatus == 0) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 1 || orderStatus == 2) {//同意服务商
                            showAlert("确定同意此服务商吗？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // For serviceid 4, agreeing sends the request directly with no
                                    // payment step. Its reply, under
                                    // getMerchantRequestTypeCarServie, opens showAlert2.
                                    MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestTypeCarServie, orderId, merchantid, null, null);
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 3) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 4) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 5) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 6) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 7) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 8) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 9) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 11) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 13) {
                            dialPhoneNumber(merchant_phone, this);
                        }

                    } else if (serviceid == 5) {
                        if (orderStatus == 0) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 1 || orderStatus == 2) {//同意
                            showAlert("确定同意此服务商吗？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // With payonline 0, the user goes to OnlinePayActivity with
                                    // payonlinetype 0, payType 1, the provider name, merchantid
                                    // and orderId. Any other value sends the agree request
                                    // instead, answered under
                                    // getMerchantRequestTypeWeixiuJiazheng.
                                    if (payonline == 0) {
                                        Intent intentpay = new Intent(ServiceDetailActivity.this, OnlinePayActivity.class);
                                        Bundle bundlepay = new Bundle();
                                        bundlepay.putInt("payonlinetype", 0);
                                        bundlepay.putInt("payType", 1);
                                        // The whole bid, fraction included, goes to the pay
                                        // screen. merchant_bidprice comes from serviceState and
                                        // must be non-null on this path.
                                        priceonline = merchant_bidprice.doubleValue();
                                        bundlepay.putDouble("priceonlinemoney", priceonline);//价格
                                        bundlepay.putString("servicename", merchant_username);
                                        bundlepay.putLong("merchantid", merchantid);
                                        bundlepay.putLong("orderid", orderId);
                                        intentpay.putExtras(bundlepay);
                                        startActivity(intentpay);

                                    } else {
                                        MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestTypeWeixiuJiazheng, orderId, merchantid, null, null);
                                    }
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 3) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 4) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 5) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 6) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 7) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 8) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 9) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 11) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 12) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 13) {
                            dialPhoneNumber(merchant_phone, this);
                        }

                    } else {
                        if (orderStatus == 0) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 1 || orderStatus == 2) {//同意
                            showAlert("确定同意此服务商吗？");
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                    // Same flow as the serviceid 5 path, except for payType 2 and
                                    // the request type getMerchantRequestType3, whose success
                                    // reply opens showServicePointAgreePopwindow.
                                    if (payonline == 0) {
                                        Intent intentpay = new Intent(ServiceDetailActivity.this, OnlinePayActivity.class);
                                        Bundle bundlepay = new Bundle();
                                        bundlepay.putInt("payonlinetype", 0);
                                        bundlepay.putInt("payType", 2);
                                        priceonline = merchant_bidprice.doubleValue();
                                        bundlepay.putDouble("priceonlinemoney", priceonline);//价格
                                        bundlepay.putString("servicename", merchant_username);
                                        bundlepay.putLong("merchantid", merchantid);
                                        bundlepay.putLong("orderid", orderId);
                                        intentpay.putExtras(bundlepay);
                                        startActivity(intentpay);

                                    } else {
                                        MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestType3, orderId, merchantid, null, null);
                                    }
                                }
                            });
                            remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dlg.dismiss();
                                }
                            });
                        } else if (orderStatus == 3) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 4) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 5) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 6) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 7) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 8) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 9) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 11) {
                            dialPhoneNumber(merchant_phone, this);
                        } else if (orderStatus == 12) {
                            ContentServiceUtils.showChatActivity(this, merchant_userid);
                        } else if (orderStatus == 13) {
                            dialPhoneNumber(merchant_phone, this);
                        }
                    }

                } else {
                    if (orderStatus == 0) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 1 || orderStatus == 2) {//同意
                        showAlert("确定同意此服务商吗？");
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                // Orders whose ordertype is not 3 follow the serviceid 5 path:
                                // payType 1 when paying online, otherwise
                                // getMerchantRequestTypeWeixiuJiazheng.
                                if (payonline == 0) {
                                    Intent intentpay = new Intent(ServiceDetailActivity.this, OnlinePayActivity.class);
                                    Bundle bundlepay = new Bundle();
                                    bundlepay.putInt("payonlinetype", 0);
                                    bundlepay.putInt("payType", 1);
                                    priceonline = merchant_bidprice.doubleValue();
                                    bundlepay.putDouble("priceonlinemoney", priceonline);//价格
                                    bundlepay.putString("servicename", merchant_username);
                                    bundlepay.putLong("merchantid", merchantid);
                                    bundlepay.putLong("orderid", orderId);
                                    intentpay.putExtras(bundlepay);
                                    startActivity(intentpay);

                                } else {
                                    MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestTypeWeixiuJiazheng, orderId, merchantid, null, null);
                                }
                            }
                        });
                        remove.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                            }
                        });
                    } else if (orderStatus == 3) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 4) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 5) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 6) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 7) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 8) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 9) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 11) {
                        dialPhoneNumber(merchant_phone, this);
                    } else if (orderStatus == 12) {
                        ContentServiceUtils.showChatActivity(this, merchant_userid);
                    } else if (orderStatus == 13) {
                        dialPhoneNumber(merchant_phone, this);
                    }
                }
                break;
            // A login is required: USER_LOGIN_STATE 0 sends the user to log in and stops here. The
            // request is an insert or a delete depending on favorite, and favorite and the icon
            // change only when onEvent receives the reply.
            case R.id.shoucang:
                if (Constant.USER_LOGIN_STATE == 0) {
                    Utils.startLogin(this);
                    return;
                }
                if (favorite == 0) {
                    ServiceAdapterAsync.insertUserFavorite(Constant.INSERTUSERFAVORITE, Constant.userid, merchantid, (byte) ordertype);
                } else {
                    ServiceAdapterAsync.delUserFavorite(Constant.DELUSERFAVORITE, Constant.userid, merchantid, (byte) ordertype);

                }
                break;
            case R.id.share:
                if (Constant.USER_LOGIN_STATE == 0) {
                    Utils.startLogin(this);
                    return;
                }
                // Blurs a screenshot of this screen with radius 25 and hands it, together with the
                // launching intent, to ShareDialog. onTouch runs the same steps on ACTION_UP.
                blurBitmap = Utils.fastblur(ServiceDetailActivity.this, Utils.takeScreenShot(ServiceDetailActivity.this), 25);
                shareDialog = new ShareDialog(ServiceDetailActivity.this, blurBitmap,getIntent());
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.show();
                break;
            case R.id.imageRecord:
                Intent intents2 = new Intent();
                Bundle bs2 = new Bundle();
                bs2.putSerializable("videourl", myOrderServiceMerchantInfo.getVideourl());
                intents2.putExtras(bs2);
                intents2.setClass(this, FullVideoActivity.class);
                startActivity(intents2);
                break;
            // Each picture slot opens the full-screen viewer at its own position with the whole
            // list. url is added only when that many URLs exist, so a tap on a slot without a URL
            // still passes list_pic and position.
            case R.id.img1:
                Intent ip = new Intent();
                ip.setClass(this, FullScreenPhotoActivity.class);
                Bundle b1 = new Bundle();
                if (picUrls != null && picUrls.length > 0) {
                    b1.putString("url", picUrls[0]);
                }
                b1.putStringArrayList("list_pic",listPic);
                b1.putInt("position",0);
                ip.putExtras(b1);
                startActivity(ip);
                break;
            case R.id.img2:
                Intent ip2 = new Intent();
                ip2.setClass(this, FullScreenPhotoActivity.class);
                Bundle b2 = new Bundle();
                if (picUrls != null && picUrls.length > 1) {
                    b2.putString("url", picUrls[1]);
                }
                b2.putStringArrayList("list_pic",listPic);
                b2.putInt("position",1);
                ip2.putExtras(b2);
                startActivity(ip2);
                break;
            case R.id.img3:
                Intent ip3 = new Intent();
                ip3.setClass(this, FullScreenPhotoActivity.class);
                Bundle b3 = new Bundle();
                if (picUrls != null && picUrls.length > 2) {
                    b3.putString("url", picUrls[2]);
                }
                b3.putStringArrayList("list_pic",listPic);
                b3.putInt("position",2);
                ip3.putExtras(b3);
                startActivity(ip3);
                break;
            // Reads the written explanation aloud through Utils.textToVoice.
            case R.id.btn_play:
                Utils.textToVoice(ServiceDetailActivity.this, txtExplanation.getText().toString());
                break;
            // Login required. ComplantAlert must run before the listeners below, because it
            // creates dlg, dialog_back and submitComplaint.
            case R.id.btnComplaint:
                if (Constant.USER_LOGIN_STATE == 0) {
                    Utils.startLogin(this);
                    return;
                }
                ComplantAlert();
                dialog_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });
                submitComplaint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the chosen reason together with state as a byte; the result
                        // arrives in onEvent under complainMerchantType.
                        if (rb_flag != 0) {
                            CommonAdapterAsync.complainMerchant(Constant.complainMerchantType, Constant.userid, merchantid, (byte) state, rb_flag);
                        } else {
                            Utils.toastMessage(ServiceDetailActivity.this, "至少选择一项");
                        }

                    }
                });
                break;
            default:
                break;
        }

    }
    /**
     * ACTION_DOWN swaps in the pressed images, and ACTION_MOVE restores the normal ones, so
     * dragging after a press shows the normal image. ACTION_UP performs the action: back finishes
     * the screen, while share requires a login and then opens the share dialog. Returning true
     * consumes every event from these views.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (id == back.getId()) {
                    back.setImageDrawable(getResources().getDrawable(R.drawable.back_press));
                } else if (id == share.getId()) {
                    share.setImageDrawable(getResources().getDrawable(R.drawable.share_press));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (id == back.getId()) {
                    back.setImageDrawable(getResources().getDrawable(R.drawable.back));
                } else if (id == share.getId()) {
                    share.setImageDrawable(getResources().getDrawable(R.drawable.share));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (id == back.getId()) {
                    back.setImageDrawable(getResources().getDrawable(R.drawable.back));
                    finishUs();
                } else if (id == share.getId()) {
                    if (Constant.USER_LOGIN_STATE == 0) {
                        Utils.startLogin(this);
                        return true;
                    }
                    share.setImageDrawable(getResources().getDrawable(R.drawable.share));
                    blurBitmap = Utils.fastblur(ServiceDetailActivity.this, Utils.takeScreenShot(ServiceDetailActivity.this), 25);
                    shareDialog = new ShareDialog(ServiceDetailActivity.this, blurBitmap,getIntent());
                    shareDialog.setCanceledOnTouchOutside(true);
                    shareDialog.show();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Loads url into iv asynchronously through the shared image loader, using its default display
     * options.
     */
    private void getInternetBitmap(String url, ImageView iv) {
        Instance.imageLoader.displayImage(url, iv, Instance.optionsdefault);
    }

    /**
     * Opens the complaint dialog from its layout and stores its views in fields for the caller.
     * Each radio button records its reason number, 1 to 4, in rb_flag.
     */
    private void ComplantAlert() {
        dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.activity_serve_detail_dialog);
        rb1 = (RadioButton) window.findViewById(R.id.rb1);
        rb2 = (RadioButton) window.findViewById(R.id.rb2);
        rb3 = (RadioButton) window.findViewById(R.id.rb3);
        rb4 = (RadioButton) window.findViewById(R.id.rb4);
        // The submit area is rl3, and dialog_back is the back view inside the dialog's layout,
        // separate from the activity's back button.
        submitComplaint = (RelativeLayout) window.findViewById(R.id.rl3);
        dialog_back = (ImageView) window.findViewById(R.id.back);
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
     * Runs when the video surface exists, which only happens on the video path. A new player draws
     * on surfaceHolder, loops and prepares asynchronously, and playback starts in onPrepared, so
     * the main thread does not wait for the stream.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Releases the previous player first, so its resources are freed when the surface is
        // created again.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDisplay(surfaceHolder);
        try {
            // The URL passes through AsyncHttpUtil.rewrite before use. Exceptions from
            // setDataSource land in the catch below and leave the player unprepared.
            player.setDataSource(AsyncHttpUtil.rewrite(myOrderServiceMerchantInfo.getVideourl()));
            // 设置重复播放
            player.setLooping(true);
            // Once the player is prepared, this removes the progress dialog, starts playback and
            // hides the overlay. It sets playState to 1, so the next linearLayout1 tap pauses.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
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
                    Utils.showTextToast(ServiceDetailActivity.this, "视频出错啦");
                    // Returning false tells MediaPlayer the error was not handled, after which it
                    // calls the completion listener; none is set here.
                    return false;
                }
            });
            // prepareAsync returns at once; onPrepared or onError fires later.
            player.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Stops a playing player when the surface goes away. A later surfaceCreated builds a fresh
     * player, so the stopped one is never restarted. This callback is registered only on the video
     * path.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player.isPlaying()) {
            player.stop();
            video_paly_btn.setVisibility(View.GONE);
            video_name_txt.setVisibility(View.VISIBLE);
            video_size_txt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops and releases the player if one was created, then calls finishUs to remove this
     * activity from MyApplication's list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止播放
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        finishUs();
    }

    /**
     * Fades the toolbar in as the page scrolls over the video. height is the video frame's height
     * minus the toolbar's, and s is the fraction of it scrolled. For example, a 600px frame and a
     * 150px toolbar give a height of 450, so scrollY 225 gives s 0.5 and alpha 127.
     */
    @Override
    public void onScroll(int scrollY) {
        int height =videoView.getHeight() -toolbar.getHeight();//滚动视频播放高度
        float s = (float) scrollY / height;
        // Past 1, the toolbar is fully opaque and shows the title. At 0 or less, it is transparent
        // and the title is cleared. In between, only alpha changes, so the title keeps its last
        // value.
        if (s > 1) {
            toolbar.setBackgroundColor(Color.argb(255, 66, 133, 245));
            title_name.setText("服务商详情");
        } else if (s <= 0) {
            toolbar.setBackgroundColor(Color.argb(0, 66, 133, 245));
            title_name.setText("");
        } else {
            // Alpha is 255 times s, truncated to an int.
            toolbar.setBackgroundColor(Color.argb((int) (255 * s), 66, 133, 245));
        }
    }

    /**
     * Removes this activity from MyApplication's list, undoing initView's addActivity, and then
     * finishes it.
     */
    private void finishUs() {
        MyApplication.getInstance().removeActivity(this);
        finish();
    }

    /**
     * Receives server replies and other bus events, matched by event code. Most branches treat
     * null data as a failure or ignore it, and cast the data to the type that request returns. On
     * success many branches finish the screen and post a message on EventCache.bus, which lets
     * other screens refresh.
     */
    @Override
    public void onEvent(MsgBean msb) {
        if (msb.getEventCode() == Constant.INSERTUSERFAVORITE) {//收藏
            if (msb.getData() != null) {
                // The data is a Boolean. true marks the provider as a favorite and sets favorite
                // to 1; false sets favorite back to 0 and restores the plain icon.
                boolean bool = (boolean) msb.getData();
                if (bool) {
                    Utils.showTextToast(this, "收藏成功");
                    favorite = 1;
                    shoucang.setImageResource(R.drawable.img_shoucang_sel);
                } else {
                    Utils.showTextToast(this, "收藏失败");
                    favorite = 0;
                    shoucang.setImageResource(R.drawable.shoucang);
                }
            }
        } else if (msb.getEventCode() == Constant.DELUSERFAVORITE) {
            if (msb.getData() != null) {
                boolean bool = (boolean) msb.getData();
                if (bool) {
                    Utils.showTextToast(this, "取消收藏成功");
                    favorite = 0;
                    shoucang.setImageResource(R.drawable.shoucang);
                } else {
                    Utils.showTextToast(this, "取消收藏失败");
                    favorite = 1;
                    shoucang.setImageResource(R.drawable.img_shoucang_sel);

                }
            }
        } else if (msb.getEventCode() == Constant.DELETEREPIARSERVICE) {
            // A successful delete posts a page message with page 1 on EventCache.page and finishes
            // the screen; a failure only shows a toast.
            if (msb.getData() != null) {
                boolean bool = (boolean) msb.getData();
                if (bool) {
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("page");
                    mb.setPage(1);
                    EventCache.page.post(mb);
                    Utils.showTextToast(this, "删除成功");
                    finishUs();
                } else {
                    Utils.showTextToast(this, "删除失败");
                }
            }
        } else if (msb.getEventCode() == Constant.DELETEHOUSEKEEPSERVICE) {
            if (msb.getData() != null) {
                boolean bool = (boolean) msb.getData();
                if (bool) {
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("page");
                    mb.setPage(1);
                    EventCache.page.post(mb);
                    Utils.showTextToast(this, "删除成功");
                    finishUs();
                } else {
                    Utils.showTextToast(this, "删除失败");
                }
            }
        }else if (msb.getEventCode() == Constant.GETREPAIRMERCHANTSERVICE3) {
            // Each service-list reply removes the progress dialog and joins the service names into
            // a buffer.
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                List<RepairProviderKind> lr = (List<RepairProviderKind>) msb.getData();
                StringBuffer sb = new StringBuffer();
                for (RepairProviderKind rp : lr) {
                    sb.append(rp.getServicename() + " ");
                }
               
            }
        } else if (msb.getEventCode() == Constant.GETHOUSEKEEPMERCHANTSERVICE2) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                List<HousekeepProviderKind> lr = (List<HousekeepProviderKind>) msb.getData();
                StringBuffer sb = new StringBuffer();
                for (HousekeepProviderKind rp : lr) {
                    sb.append(rp.getServicename() + " ");
                }
               
            }
        } else if (msb.getEventCode() == Constant.GETTRANSPORTMERCHANTSERVICE2) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                // The transport list is kept in transportServices for itemsOnClick.
                transportServices=(List<GetTransportMerchantService>) msb.getData();
                StringBuffer sb = new StringBuffer();
                for (GetTransportMerchantService rp : transportServices) {
                    sb.append(rp.getServicename() + " ");
                }
                
            }
        } else if (msb.getEventCode() == Constant.complainMerchantType) {
            // The data is either a Boolean or an int code. Boolean true shows success and closes
            // the dialog; false does nothing. An Integer makes the boolean cast throw, and the
            // catch reads it as a code: 40 shows the already-complained-today toast, 41 the
            // daily-limit toast, and anything else the busy toast. Each of these closes the
            // dialog.
            if (msb.getData() != null) {
                try {
                    boolean b = (boolean) msb.getData();
                    if (b) {
                        Utils.toastMessage(this, "投诉成功");
                        dlg.dismiss();
                    }
                } catch (Exception e) {
                    int code = (int) msb.getData();
                    if (code == 40) {
                        Utils.toastMessage(this, "您今天已经投诉过了");
                        dlg.dismiss();
                    } else if (code == 41) {
                        Utils.toastMessage(this, "您今天的投诉已达到上限");
                        dlg.dismiss();
                    } else {
                        dlg.dismiss();
                        Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                    }
                }
            }
        } else if (msb.getEventCode() == 83L) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                // For code 83 the data is a list of GetUserInfo. Its first entry is copied field
                // by field into a GetFriendList, which goes to ChatSendActivity as
                // getFriendListChat. The list must not be empty.
                List<GetUserInfo> l = (List<GetUserInfo>) msb.getData();
                GetUserInfo gui = l.get(0);
                GetFriendList gfl_chat = new GetFriendList();
                gfl_chat.setAvatar_high(gui.getAvatar_high());
                gfl_chat.setAvatar_low(gui.getAvatar_low());
                gfl_chat.setBangbangid(gui.getBangbangid());
                gfl_chat.setBlack_flag(gui.getBlack_flag());
                gfl_chat.setFriend_flag((byte) gui.getFriend_flag());
                gfl_chat.setHousekeep(gui.getHousekeep());
                gfl_chat.setHousekeep(gui.getHousekeep());
                gfl_chat.setNickname(gui.getNickname());
                gfl_chat.setPhone(gui.getNickname());
                gfl_chat.setRemark(gui.getRemark());
                gfl_chat.setRepair(gui.getRepair());
                gfl_chat.setSex(gui.getSex());
                gfl_chat.setTransport(gui.getTransport());
                gfl_chat.setUserid(gui.getUserid());
                Intent intent = new Intent();
                intent.setClass(this, ChatSendActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("getFriendListChat", gfl_chat);
                intent.putExtras(b);
                startActivity(intent);
            }
        } else if (msb.getEventCode() == Constant.deleteMerchantType) {
            if (msb.getData() != null) {
                // The result is also stored in the static Constant.isDeleteMerchant. On success
                // the screen finishes and then posts mineActivity on EventCache.bus.
                Constant.isDeleteMerchant = (boolean) msb.getData();
                if (Constant.isDeleteMerchant) {
                    Utils.toastMessage(this, "删除成功");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("mineActivity");
                    EventCache.bus.post(mb);
                } else {
                    Utils.toastMessage(this, "删除失败");
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == 1171L) {
            if (msb.getData() != null) {
                // For code 1171, an error code of 0 opens a dialog offering to resend the order.
                // Sure sends orderRepublic and leaves the dialog open; the orderRepublicTypes
                // reply below dismisses it. Remove closes the dialog, finishes and posts
                // mineActivity.
                OrderToRepublicBean bean = (OrderToRepublicBean) msb.getData();
                int code = bean.getErrCode();
                if (code == 0) {
                    showAlert("此单将作为用户需求单重新发送?");
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MineAdapterAsync.orderRepublic(Constant.orderRepublicTypes, orderId);
                        }
                    });
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                            finish();
                            com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                            mb.setMsg("mineActivity");
                            EventCache.bus.post(mb);
                        }
                    });
                } else {
                    Utils.toastMessage(this, "删除失败");
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.orderToRepublicDeleteM) {
            if (msb.getData() != null) {
                OrderToRepublicBean bean = (OrderToRepublicBean) msb.getData();
                int code = bean.getErrCode();
                // Error code 0 finishes and posts daichongfaRefreshActivity; other codes keep the
                // screen open and show the failure toast.
                if (code == 0) {
                	 Utils.toastMessage(this, "删除成功");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("daichongfaRefreshActivity");
                    EventCache.bus.post(mb);
                } else {
                	 Utils.toastMessage(this, "删除失败");
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMerchantRequestTypeCarServie) {
            if (msb.getData() != null) {
                GetMerchantRequestBean gmrb = (GetMerchantRequestBean) msb.getData();
                // Success opens showAlert2 and attaches the close action to the
                // close_relativelayout it just stored; closing finishes and posts
                // mineActivityAgreeMerchant. Code 65, shown as the withdrawn-order toast, finishes
                // and posts xiadandeletemineActivity.
                if (gmrb.getErrCode() == Constant.SUCCESS) {
                    showAlert2(merchant_username);
                    close_relativelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                            finish();
                            com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                            mb.setMsg("mineActivityAgreeMerchant");
                            EventCache.bus.post(mb);
                        }
                    });

                } else if (gmrb.getErrCode() == 65) {
                    Utils.toastMessage(this, "此服务商已撤单");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("xiadandeletemineActivity");
                    EventCache.bus.post(mb);
                } else {
                    Utils.toastMessage(this, "同意失败");
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMerchantRequestType3) {
            if (msb.getData() != null) {
                GetMerchantRequestBean gmrb = (GetMerchantRequestBean) msb.getData();
                if (gmrb.getErrCode() == Constant.SUCCESS) {
                        // Success opens the full-screen agreement popup, whose close button
                        // finishes this screen. Code 65 finishes and posts
                        // mineActivityAgreeMerchant.
                        showServicePointAgreePopwindow();
                } else if (gmrb.getErrCode() == 65) {
                    Utils.toastMessage(this, "此服务商已撤单");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("mineActivityAgreeMerchant");
                    EventCache.bus.post(mb);
                } else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMerchantRequestTypeWeixiuJiazheng) {
            if (msb.getData() != null) {
                GetMerchantRequestBean gmrb = (GetMerchantRequestBean) msb.getData();
                if (gmrb.getErrCode() == Constant.SUCCESS) {
                    // Success shows the agreement toast with merchant_username, finishes and posts
                    // mineActivityAgreeMerchant. Code 65 posts xiadandeletemineActivity instead.
                    Utils.toastMessage(this, "恭喜您！您与服务商" + merchant_username + "已达成协议");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("mineActivityAgreeMerchant");
                    EventCache.bus.post(mb);
                } else if (gmrb.getErrCode() == 65) {
                    Utils.toastMessage(this, "此服务商已撤单");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("xiadandeletemineActivity");
                    EventCache.bus.post(mb);
                } else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getMerchantRequestType) {
            // Handled like the previous branch, except that code 65 posts
            // mineActivityAgreeMerchant.
            if (msb.getData() != null) {
                GetMerchantRequestBean gmrb = (GetMerchantRequestBean) msb.getData();
                if (gmrb.getErrCode() == Constant.SUCCESS) {
                    Utils.toastMessage(this, "恭喜您！您与服务商" + merchant_username + "已达成协议");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("mineActivityAgreeMerchant");
                    EventCache.bus.post(mb);
                } else if (gmrb.getErrCode() == 65) {
                    Utils.toastMessage(this, "此服务商已撤单");
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("mineActivityAgreeMerchant");
                    EventCache.bus.post(mb);
                } else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.orderRepublicTypes) {
            if (msb.getData() != null) {
                // Closes the resend dialog opened for code 1171 either way. true posts
                // mineActivity, and false shows the failure toast.
                if ((boolean) msb.getData()) {
                    dlg.dismiss();
                    finish();
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("mineActivity");
                    EventCache.bus.post(mb);
                } else {
                    dlg.dismiss();
                    finish();
                    Utils.toastMessage(this, "重新发送失败");
                }
            }
        } else if (msb.getEventCode() == Constant.orderToRepublicDeleteService) {
            if (msb.getData() != null) {
                OrderRepublicBean bean = (OrderRepublicBean) msb.getData();
                int successCode = bean.getErrCode();
                // The toast uses the application context because this activity finishes on the
                // line before.
                if (successCode == 0) {
                    finish();
                    Utils.toastMessage(getApplicationContext(), "重发成功");
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("daichongfaRefreshActivity");
                    EventCache.bus.post(mb);
                } else {
                    finish();
                    Utils.toastMessage(getApplicationContext(), "重发失败");
                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == 1186L) {
            if (msb.getData() != null) {
                // For code 1186 the Boolean result is also stored in Constant.isDeleteOrder. dlg
                // is cancelled and the screen finished whatever the result.
                Constant.isDeleteOrder = (boolean) msb.getData();
                if (Constant.isDeleteOrder) {
                    dlg.cancel();
                    finish();

                    Utils.toastMessage(getApplicationContext(), "删除成功");
                    com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                    mb.setMsg("daichongfaRefreshActivity");
                    EventCache.bus.post(mb);
                } else {
                    dlg.cancel();
                    finish();
                    Utils.toastMessage(getApplicationContext(), "删除失败");
                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        }

    }

    /**
     * Opens the dialer with the number filled in rather than placing a call. The intent starts
     * only when some app resolves ACTION_DIAL, so on a device without a dialer nothing happens. A
     * null number becomes tel:null through string concatenation.
     */
    public void dialPhoneNumber(String phoneNumber, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Shows the agreement dialog. window.setContentView inflates its own copy of the layout from
     * the resource id, and close_relativelayout is taken from that copy so the caller can attach a
     * listener.
     */
    private void showServiceAlertPointCar(String merchant_username) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastyitichebyservice_message_layout,
                null);

        TextView tv = (TextView) layout.findViewById(R.id.textViewss);
        tv.setText("您与服务商" + merchant_username + "已达成协议。");

        dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.toastyitichebyservice_message_layout);
        close_relativelayout = (RelativeLayout) window.findViewById(R.id.close_relativelayout);
    }

    /**
     * Full-screen, focusable popup over a dark translucent background whose alpha byte is 0xE6,
     * that is 230 of 255, shown at the bottom with the popup animation. Its close button dismisses
     * it and posts mineActivityAgreeMerchant without finishing this screen.
     */
    private void showServicePointCarPopwindow(final String merchant_username) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toastyitichebyservice_message_layout, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xE6010418);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RelativeLayout close_relativelayout = (RelativeLayout) view.findViewById(R.id.close_relativelayout);

        close_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                mb.setMsg("mineActivityAgreeMerchant");
                EventCache.bus.post(mb);
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }

        });
    }

    /**
     * Confirm and cancel areas of the dialog from the most recent showAlert; callers attach their
     * listeners right after calling it.
     */
    RelativeLayout remove;
    RelativeLayout sure;

    /**
     * Builds a confirmation dialog with the given text. Touching outside does not dismiss it, and
     * its window wraps its content. The window background is a fully transparent ColorDrawable, so
     * only the layout itself is drawn.
     */
    private void showAlert(String str) {
        dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.popalertdialog);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ColorDrawable dw = new ColorDrawable(0);
        window.setBackgroundDrawable(dw);

        sure = (RelativeLayout) window.findViewById(R.id.sure_relativelayout);
        remove = (RelativeLayout) window.findViewById(R.id.remove_relativelayout);
        TextView tv = (TextView) window.findViewById(R.id.textView1);
        tv.setText(str);

    }

    /**
     * Agreement dialog that puts the provider name into its sentence. It stores
     * close_relativelayout for the caller, which attaches the close action.
     */
    private void showAlert2(String str) {
        dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.toastyitichebyservice_message_layout);
        TextView tv = (TextView) window.findViewById(R.id.textViewss);
        tv.setText("您与服务商" + str + "已达成协议。");
        close_relativelayout = (RelativeLayout) window.findViewById(R.id.close_relativelayout);
    }

    /**
     * Same popup style as showServicePointCarPopwindow with a different layout. Its close button
     * also finishes this screen before posting mineActivityAgreeMerchant.
     */
    private void showServicePointAgreePopwindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.toastyiquhuobyservice_message_layout3, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xE6010418);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        RelativeLayout close_relativelayout = (RelativeLayout) view.findViewById(R.id.close_relativelayout);

        close_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                finish();
                com.alsanex.bang.tools.MsgBean mb = new com.alsanex.bang.tools.MsgBean();
                mb.setMsg("mineActivityAgreeMerchant");
                EventCache.bus.post(mb);
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }

        });
    }
    /**
     * Shows the matching badge for each specialist flag equal to 1, and makes lin_expert visible
     * when any flag is set. When no flag equals 1, lin_expert keeps its layout visibility; only a
     * null bean hides it explicitly.
     */
    private void showExport() {
        if (myOrderServiceMerchantInfo != null) {
            if (myOrderServiceMerchantInfo.getSpecialist_repair() == 1) {
                lin_expert.setVisibility(View.VISIBLE);
                repair_export.setVisibility(View.VISIBLE);
            } else {
                repair_export.setVisibility(View.GONE);
            }

            if (myOrderServiceMerchantInfo.getSpecialist_housekeep() == 1) {
                lin_expert.setVisibility(View.VISIBLE);
                hoursekeep_export.setVisibility(View.VISIBLE);
            } else {
                hoursekeep_export.setVisibility(View.GONE);
            }

            if (myOrderServiceMerchantInfo.getSpecialist_transport() == 1) {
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
