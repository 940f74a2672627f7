package com.alsanex.bang.activity.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.alsanex.MainActivity;
import com.alsanex.R;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.activity.chat.bean.ChatSendInviteActivity;
import com.alsanex.bang.activity.chat.db.GroupBean;
import com.alsanex.bang.activity.chat.db.MessageBean;
import com.alsanex.bang.activity.chat.db.MessageDBHelper;
import com.alsanex.bang.activity.chat.video.FullVideoActivity;
import com.alsanex.bang.activity.demand.new_demand.DemandBillActivity;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForFindNeed;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForHuoYun;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForJiazheng;
import com.alsanex.bang.activity.fragment.worker.MyRecyleViewAdapterForService;
import com.alsanex.bang.reqadapter.chat.ChatAdapterAsync;
import com.alsanex.bang.reqadapter.chat.bean.QueryDisturbSettingBean;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetAllMyGroupList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfo;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetGroupInfoUserList;
import com.alsanex.bang.reqadapter.chat.bean.sub.GetUserInfo;
import com.alsanex.bang.reqadapter.common.CommonAdapterAsync;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.ThridPartyLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.UserLoginBean;
import com.alsanex.bang.reqadapter.mine.bean.sub.ThridPartyLogin;
import com.alsanex.bang.reqadapter.mine.bean.sub.UserLogin;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransportMerchantService;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTransporterInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.HousekeepProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.OrdersInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProvider;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderDetail;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderInMap;
import com.alsanex.bang.reqadapter.service.bean.sub.RepairProviderKind;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveOrders;
import com.alsanex.bang.reqadapter.service.bean.sub.RetrieveTransporter;
import com.alsanex.bang.reqadapter.service.bean.sub.ServiceType;
import com.alsanex.bang.service.IConnectionStatusCallback;
import com.alsanex.bang.service.XXMPService;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.LonAndLatBorder;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Service tab fragment with map and list views of providers and orders. Every server reply comes
 * through onEvent, keyed by the event code passed as the first argument of the matching request.
 * The state that popups and later replies rely on lives in fields and in Constant, so a reply
 * always acts on whatever was tapped or loaded last.
 */
@SuppressLint("NewApi")
public class FragmentService extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener, AbsListView.OnScrollListener,
        IConnectionStatusCallback {
    String audiourl;
    Bundle b;
    String changeName;
    int changeValue;
    MsgBean chat_msgBean;
    private int countTitleRequest;
    private BigDecimal decimalMoneys;
    private BigDecimal decimalPrice;
    private BigDecimal decimalRate;
    private AlertDialog dlg;
    private EditText edKeyword;
    private byte favorite;
    byte friend_flag;
    List<GetTransportMerchantService> gtms;
    List<HousekeepProviderKind> hkpk;
    HousekeepProviderInMap housekeepProviderInMap;
    HousekeepProvider housekeepProviderInMapSearch;
    private ImageView img_FindService;
    private int indexSelected;
    LayoutInflater inflater;
    Intent intent;
    private byte isMerchant;
    /**
     * locationid is matched against the entries of replies 1236 to 1239 to pick the one whose
     * popup opens: the merchant id for providers, the order id for orders.
     */
    private long locationid;
    List<RepairProviderKind> lrpk;
    private BaiduMap mBaiduMap;
    private Handler mHandler;
    private double mLatitude;
    private double mLongitude;
    private MapView mMapView;
    private XXMPService mXxService;
    private long merchantId;
    private MessageBean messageBean;
    private DisplayMetrics metric;
    private MyRecyleViewAdapterForFindNeed myRecyleViewAdapterForFindNeed;
    private MyRecyleViewAdapterForHuoYun myRecyleViewAdapterForHuoYun;
    private MyRecyleViewAdapterForJiazheng myRecyleViewAdapterForJiazheng;
    private MyRecyleViewAdapterForService myRecyleViewAdapterForService;
    private View myView;
    private int onWorkCount;
    private long orderId;
    OrdersInMap ordersInMap;
    RetrieveOrders ordersInMapSearch;
    RelativeLayout remove;
    RepairProviderInMap repairProviderInMap;
    RepairProvider repairProviderInMapSearch;
    /**
     * Set by the order popup and by order list clicks; together with requestserviceid it chooses
     * the detail request and is passed to the detail screens.
     */
    byte requestordertype;
    long requestserviceid;
    RetrieveTransporter retrievetransporterInMap;
    private List<ServiceType> serviceTypeList;
    int servicerank;
    /**
     * Order type of the last order popup. It is sent with acceptOrder, written into setO and
     * stored as the state of group notices.
     */
    int state;
    String str;
    RelativeLayout sure;
    private SwipeRefreshLayout swipeRefreshLayout;
    int time;
    private String tipsPrice;
    private View tipserviceview;
    private View tipserviceview2;
    private ToggleButton toggleButton;
    GetTransporterInMap transporterInMap;
    private byte typeOnWork;
    long userid;
    private View view;
    private PopupWindow window;
    private long ordersId = 0L;
    private int indexDiJiaSelected = 0;
    private int indexZuiDuoSelelected = 0;
    private String keyword = "";
    /**
     * amont is the row count sent with map fetches (20), and amount is the list page size (10).
     * The list replies compare their size with a literal 10, so changing amount means changing
     * those tests too.
     */
    private int amont = 20;
    private int amount = 10;
    private byte maptype = 0;
    private byte ordertype = 1;
    /**
     * Sent as the city filter with every map and list query.
     */
    private String cityids = "\u6c88\u9633\u5e02";
    /**
     * 1-based page number for list queries, reset to 1 whenever a list reload starts.
     */
    private int page = 1;
    /**
     * -5 is the initial type filter and the value the empty map fallbacks restore; the empty list
     * fallbacks set -1 instead.
     */
    private long typeserviceid = -5L;
    /**
     * Separator used to trim the order address in the order popup.
     */
    private String strSpl = "\u5e02";
    int strIndex = 0;
    /**
     * Six badge drawables indexed by rank 0 to 5; any rank used as an index must stay in that
     * range.
     */
    private int[] renzheng = {R.drawable.renzheng_e, R.drawable.renzheng_d, R.drawable.renzheng_c,
            R.drawable.renzheng_b, R.drawable.renzheng_zhuan, R.drawable.renzheng_a};
    private int visibleLastIndex = 0;
    private int dataSize = 0;
    private boolean isLoadingData = false;
    /**
     * Holder of whichever popup was built last. The favourite, friend and skin replies change its
     * views.
     */
    TipsViewHolder tv = null;
    /**
     * Text for the confirmation shown before a friend removal is sent.
     */
    String StrAlert = "\u786e\u5b9a\u89e3\u9664\u597d\u53cb\u5173\u7cfb\u5417\uff1f";
    private boolean online = false;
    Intent intents;
    Bundle bs;
    /**
     * 0 until a list page arrives for the current selection, then 1. It decides whether an empty
     * page triggers the type fallback.
     */
    private int index_comin;

    /**
     * Holder for the map popup views, kept as the inflated view's tag so the lookups run once per
     * layout. The provider layout fills the star views and img; the order layout fills txt_money,
     * img_qianbi and txt_address instead.
     */
    class TipsViewHolder {
        ImageView imageView;
        ImageView[] img;
        ImageView img_addfriend;
        ImageView img_background;
        ImageView img_message;
        ImageView img_qianbi;
        ImageView img_qiye;
        ImageView img_renzheng;
        ImageView img_shoucang;
        ImageView img_start1;
        ImageView img_start2;
        ImageView img_start3;
        ImageView img_start4;
        ImageView img_start5;
        ImageView img_userhead;
        ImageView img_video;
        ImageView img_xiadan;
        ImageView imgskin;
        LinearLayout linearlayoutyuyin;
        RelativeLayout relativeall;
        RelativeLayout relativelayout_speak;
        LinearLayout relativelayoutbollom;
        TextView txt_address;
        TextView txt_juli;
        TextView txt_money;
        TextView txt_servicetype;
        TextView txt_titail;
        TextView txt_username;
        TextView txtaudiotime;
    }

    /**
     * Single entry point for every reply code. It updates views, shows popups and starts
     * activities, so it must run on the main thread while the fragment is attached, since
     * getActivity() is used throughout.
     */
    @Override
    public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
        // 1000 is the provider map fetch sent with type -1. An empty result shows a toast and
        // posts what = 1 to mHandler instead of redrawing overlays.
        if (msb.getEventCode() == 1000L) {
            if (msb.getData() != null) {
                Constant.getRepairInMapList = (List) msb.getData();
                if (Constant.getRepairInMapList.size() != 0) {
                    new addOverlayRepairInMapThread().start();
                } else {
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1232L) {
            // 1232 is the same map fetch filtered by a selected type. When that type has nothing
            // in view, the selection is dropped: typeserviceid goes back to -5, the highlighted
            // cell is cleared and positionCache becomes -1. The view is then refetched with -1
            // under code 1000, so an empty unfiltered result ends at the 1000 toast instead of
            // looping.
            if (msb.getData() != null) {
                Constant.getRepairInMapList = (List) msb.getData();
                if (Constant.getRepairInMapList.size() != 0) {
                    new addOverlayRepairInMapThread().start();
                } else {
                    typeserviceid = -5L;
                    // Constant.positionCache must be a valid child index of Constant.parent at
                    // this point.
                    Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                    Constant.positionCache = -1;
                    // The bounds are passed as right.latitude and left.latitude, then
                    // left.longitude and right.longitude. Keep that order. The transporter map
                    // call puts amont and -1 before cityids instead of after it.
                    LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                    LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                    ServiceAdapterAsync.getRepairInMap(1000L, mLatitude, mLongitude, right.latitude, left.latitude,
                            left.longitude, right.longitude, cityids, amont, -1L, maptype);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        }
        // This starts a new if chain, not an else-if. Code 1237 is tested even after the 1000/1232
        // chain above, and every later else-if hangs off this test.
        if (msb.getEventCode() == 1237L) {
            if (msb.getData() != null) {
                Constant.getRepairInMapList = (List) msb.getData();
                if (Constant.getRepairInMapList.size() != 0) {
                    // Scans for the merchant whose id equals locationid. Each match builds and
                    // shows the popup, so a second match would rebuild it from the later entry.
                    for (int i = 0; i < Constant.getRepairInMapList.size(); i++) {
                        if (locationid == Constant.getRepairInMapList.get(i).getMerchant_id()) {
                            // The popup view is inflated once and reused, with its TipsViewHolder
                            // kept as the view's tag. The same tipserviceview serves the repair,
                            // housekeep and transport popups (1237, 1238, 1239); orders use
                            // tipserviceview2, which has a different layout.
                            if (tipserviceview == null) {
                                tv = new TipsViewHolder();
                                // Holds the five star views in order so showSarts can take them as
                                // one array. The order layout never fills img.
                                tv.img = new ImageView[5];
                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                tipserviceview = inflater.inflate(R.layout.toastmessagebaidu, null);
                                tv.img_userhead = (ImageView) tipserviceview.findViewById(R.id.img_userhead);
                                tv.img_qiye = (ImageView) tipserviceview.findViewById(R.id.img_qiye);
                                tv.txt_username = (TextView) tipserviceview.findViewById(R.id.txt_username);
                                tv.txt_juli = (TextView) tipserviceview.findViewById(R.id.txt_juli);
                                tv.img_renzheng = (ImageView) tipserviceview.findViewById(R.id.img_renzheng);
                                tv.txt_titail = (TextView) tipserviceview.findViewById(R.id.txt_titail);
                                tv.txt_servicetype = (TextView) tipserviceview.findViewById(R.id.txt_servicetype);
                                tv.img_video = (ImageView) tipserviceview.findViewById(R.id.img_video);
                                tv.img_message = (ImageView) tipserviceview.findViewById(R.id.img_message);
                                tv.img_shoucang = (ImageView) tipserviceview.findViewById(R.id.img_shoucang);
                                tv.img_addfriend = (ImageView) tipserviceview.findViewById(R.id.img_addfriend);
                                tv.img_xiadan = (ImageView) tipserviceview.findViewById(R.id.img_xiadan);
                                tv.relativeall = (RelativeLayout) tipserviceview.findViewById(R.id.relativeall);
                                tv.linearlayoutyuyin = (LinearLayout) tipserviceview.findViewById(R.id.linearlayoutyuyin);
                                tv.img_start1 = (ImageView) tipserviceview.findViewById(R.id.img_start1);
                                tv.img_start2 = (ImageView) tipserviceview.findViewById(R.id.img_start2);
                                tv.img_start3 = (ImageView) tipserviceview.findViewById(R.id.img_start3);
                                tv.img_start4 = (ImageView) tipserviceview.findViewById(R.id.img_start4);
                                tv.img_start5 = (ImageView) tipserviceview.findViewById(R.id.img_start5);
                                tv.img[0] = tv.img_start1;
                                tv.img[1] = tv.img_start2;
                                tv.img[2] = tv.img_start3;
                                tv.img[3] = tv.img_start4;
                                tv.img[4] = tv.img_start5;
                                tv.relativelayoutbollom = (LinearLayout) tipserviceview.findViewById(R.id.relativelayoutbollom);
                                tv.imgskin = (ImageView) tipserviceview.findViewById(R.id.imgskin);
                                tv.img_background = (ImageView) tipserviceview.findViewById(R.id.img_background);
                                tv.relativelayout_speak = (RelativeLayout) tipserviceview.findViewById(R.id.relativelayout_speak);
                                tv.txtaudiotime = (TextView) tipserviceview.findViewById(R.id.txtaudiotime);
                                tipserviceview.setTag(tv);
                            } else {
                                tv = (TipsViewHolder) tipserviceview.getTag();
                            }
                            // The view is reused, so anything an earlier popup hid (stars, video
                            // icon, voice row) or replaced (background) is restored first. The
                            // video icon in particular is only hidden further down, never shown
                            // again there.
                            tv.img[0].setVisibility(View.VISIBLE);
                            tv.img[1].setVisibility(View.VISIBLE);
                            tv.img[2].setVisibility(View.VISIBLE);
                            tv.img[3].setVisibility(View.VISIBLE);
                            tv.img[4].setVisibility(View.VISIBLE);
                            tv.img_video.setVisibility(View.VISIBLE);
                            tv.img_background.setImageResource(R.drawable.defultbackpic);
                            tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                            // From here on, the popup's listeners read fields (userid, merchantId,
                            // favorite, friend_flag, window), not locals. They always act on the
                            // last popup built, and replies such as 1158 or 1162 update this same
                            // object.
                            repairProviderInMap = Constant.getRepairInMapList.get(i);
                            if (repairProviderInMap != null) {
                                decimalRate = repairProviderInMap.getMerchant_rate();
                                merchantId = repairProviderInMap.getMerchant_id();
                                userid = repairProviderInMap.getUserid();
                                tv.txt_servicetype.setText("(" + repairProviderInMap.getMerchant_type() + ")");
                                // On the current user's own entry, the action bar is hidden and
                                // imgskin is offered instead.
                                if (Constant.userid == userid) {
                                    tv.relativelayoutbollom.setVisibility(View.GONE);
                                    tv.imgskin.setVisibility(View.VISIBLE);
                                } else {
                                    tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                    tv.imgskin.setVisibility(View.GONE);
                                }
                                time = repairProviderInMap.getAudio_time();
                                audiourl = repairProviderInMap.getAudio();
                                speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime,
                                        tv.relativelayout_speak, tv.imageView);
                                String url = repairProviderInMap.getMerchant_backgroundimg();
                                // The background URL must be non-null here; an empty string
                                // selects the default picture.
                                if (url.equals("")) {
                                    tv.img_background.setImageResource(R.drawable.defultbackpic);
                                } else {
                                    getInternetBitmap(url, tv.img_background);
                                }
                                tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takePhoto();
                                    }
                                });
                                tv.img_message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                // favorite 0 shows the plain icon. A click sends an add (reply
                                // 1158) or a remove (reply 1159); the icon and the field change
                                // only when that reply arrives.
                                favorite = repairProviderInMap.getFavorite();
                                if (favorite == 0) {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                                } else {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                                }
                                tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (favorite == 0) {
                                                // The last argument is 1 in this repair popup, 2 in
                                                // the housekeep popup and 3 in the transport popup.
                                                ServiceAdapterAsync.insertUserFavorite(1158L, Constant.userid,
                                                        merchantId, (byte) 1);
                                            } else {
                                                ServiceAdapterAsync.delUserFavorite(1159L, Constant.userid,
                                                        merchantId, (byte) 1);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                // friend_flag is read from the entry only when logged in.
                                // Logged-out users always see tipaddfriend, and every click goes
                                // to the login prompt.
                                if (Constant.USER_LOGIN_STATE == 1) {
                                    friend_flag = repairProviderInMap.getFriend_flag();
                                    if (friend_flag == 0) {
                                        tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                    } else {
                                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                    }
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                                tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            // friend_flag 0 opens the removal prompt; the removal
                                            // itself goes out as 1162. sure, remove and dlg must
                                            // be set by showExitGameAlert before these listeners
                                            // are attached.
                                            if (friend_flag == 0) {
                                                showExitGameAlert(StrAlert);
                                                sure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                        ChatAdapterAsync.procFriend(1162L, Constant.userid, userid,
                                                                0, (byte) 0);
                                                    }
                                                });
                                                remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                    }
                                                });
                                            } else {
                                                intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("objectid", userid);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            // The popup is closed before the request; the 1163
                                            // reply then opens the order form.
                                            window.dismiss();
                                            ServiceAdapterAsync.getRepairMerchantService(1163L, merchantId);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.txt_username.setText("" + repairProviderInMap.getMerchant_name());
                                // service_rank indexes the six-entry renzheng array, so it must be
                                // between 0 and 5. Rank 5 also shows img_qiye.
                                byte service_rank = repairProviderInMap.getServer_rank();
                                if (service_rank == 5) {
                                    tv.img_qiye.setVisibility(View.VISIBLE);
                                } else {
                                    tv.img_qiye.setVisibility(View.GONE);
                                }
                                tv.img_renzheng.setImageResource(renzheng[service_rank]);
                                if (repairProviderInMap.getServer_img().equals("")) {
                                    tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                                } else {
                                    getInternetBitmap(repairProviderInMap.getServer_img(), tv.img_userhead);
                                }
                                tv.txt_titail.setText(Utils.subString(repairProviderInMap.getMerchant_title()));
                                tv.txt_juli.setText("\u8ddd\u6211" + repairProviderInMap.getDistance());
                                // video 0 hides the icon. Any other value only sets the image, and
                                // visibility relies on the reset above.
                                byte video = repairProviderInMap.getVideo();
                                if (video == 0) {
                                    tv.img_video.setVisibility(View.GONE);
                                } else {
                                    tv.img_video.setImageResource(R.drawable.tipsvideo);
                                }
                                tv.img_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intents = new Intent();
                                        bs = new Bundle();
                                        bs.putSerializable("videourl", repairProviderInMap.getVideourl());
                                        intents.putExtras(bs);
                                        intents.setClass(getActivity(), FullVideoActivity.class);
                                        startActivity(intents);
                                    }
                                });
                                // showSarts gets the merchant rate together with the five star
                                // views held in tv.img.
                                FragmentServiceUtils.showSarts(repairProviderInMap.getMerchant_rate(), tv.img);
                                // A full-screen popup. Being focusable lets it take key events
                                // such as back.
                                window = new PopupWindow(tipserviceview, LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                window.setFocusable(true);
                                window.setOutsideTouchable(true);
                                // Integer.MIN_VALUE read as an ARGB colour is 0x80000000: alpha
                                // 128 of 255 over black, a dimming layer about half transparent. A
                                // background drawable is also what lets setOutsideTouchable
                                // dismiss the popup on older platform versions.
                                ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                                window.setBackgroundDrawable(dw);
                                // Shown centred over mMapView, so mMapView must already be
                                // attached to a window.
                                window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                                // Tapping the card body records the avatar as myView for the
                                // detail transition, closes the popup and asks for the detail
                                // (reply 1005).
                                tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myView = tv.img_userhead;
                                        window.dismiss();
                                        ServiceAdapterAsync.getRepairDetailByID(1005L, merchantId, Constant.userid);
                                    }
                                });
                                // Touches that reach the root, not taken by a child, close the
                                // popup, set the window field to null and stop playback when the
                                // entry has audio. Returning false leaves the event unconsumed.
                                tipserviceview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (window != null && window.isShowing()) {
                                            window.dismiss();
                                            window = null;
                                            if (time != 0) {
                                                stopPlayVoice(tv.imageView);
                                            }
                                        }
                                        return false;
                                    }
                                });
                            }
                        }
                    }
                    // Overlays are redrawn after the scan whether or not a matching merchant was
                    // found.
                    new addOverlayRepairInMapThread().start();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1003L) {
            Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
            Constant.ordersInMapList = (List) msb.getData();
            if (msb.getData() != null) {
                // Work out which orders appeared and which disappeared since the last map refresh
                if (Constant.old_ordersInMapList.size() != 0) {
                    // contains() compares through OrdersInMap.equals, so whether an order counts
                    // as new or gone depends on how that class defines equality. Both loops scan
                    // lists: with amont at 20 per request, each direction costs at most 20 × 20 =
                    // 400 comparisons.
                    Constant.add_ordersInMapList.clear();
                    for (OrdersInMap newElement : Constant.ordersInMapList) {
                        if (!Constant.old_ordersInMapList.contains(newElement)) {
                            Constant.add_ordersInMapList.add(newElement);
                        }
                    }
                    Constant.remove_ordersInMapList.clear();
                    for (OrdersInMap oldElement : Constant.old_ordersInMapList) {
                        if (!Constant.ordersInMapList.contains(oldElement)) {
                            Constant.remove_ordersInMapList.add(oldElement);
                        }
                    }
                } else {
                    // With no previous snapshot, every received order counts as added and nothing
                    // counts as removed.
                    Constant.add_ordersInMapList.addAll(Constant.ordersInMapList);
                }
                // The snapshot may only be replaced after both differences are computed; moving
                // these two lines above the loops would make every refresh look unchanged. clear
                // plus addAll keeps the same list object, so anything holding
                // Constant.old_ordersInMapList sees the new contents.
                Constant.old_ordersInMapList.clear();
                Constant.old_ordersInMapList.addAll(Constant.ordersInMapList);
                new addOverlayOrdersInMapThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1236L) {
            // Order popup for locationid. There is no empty-list check here; an empty list skips
            // the loop and only redraws overlays.
            if (msb.getData() != null) {
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                Constant.ordersInMapList = (List) msb.getData();
                for (int i = 0; i < Constant.ordersInMapList.size(); i++) {
                    if (locationid == Constant.ordersInMapList.get(i).getOrder_id()) {
                        // tipserviceview2 has price, coin and address views and no star views, so
                        // tv.img stays null for it.
                        if (tipserviceview2 == null) {
                            tv = new TipsViewHolder();
                            LayoutInflater inflater = (LayoutInflater) getActivity()
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            tipserviceview2 = inflater.inflate(R.layout.toastmessagebaidurequest, null);
                            tv.img_userhead = (ImageView) tipserviceview2.findViewById(R.id.img_userhead);
                            tv.img_qiye = (ImageView) tipserviceview2.findViewById(R.id.img_qiye);
                            tv.txt_username = (TextView) tipserviceview2.findViewById(R.id.txt_username);
                            tv.img_video = (ImageView) tipserviceview2.findViewById(R.id.img_video);
                            tv.txt_juli = (TextView) tipserviceview2.findViewById(R.id.txt_juli);
                            tv.txt_servicetype = (TextView) tipserviceview2.findViewById(R.id.txt_servicetype);
                            tv.img_renzheng = (ImageView) tipserviceview2.findViewById(R.id.img_renzheng);
                            tv.txt_titail = (TextView) tipserviceview2.findViewById(R.id.txt_titail);
                            tv.txt_money = (TextView) tipserviceview2.findViewById(R.id.txt_money);
                            tv.img_qianbi = (ImageView) tipserviceview2.findViewById(R.id.img_qianbi);
                            tv.txt_address = (TextView) tipserviceview2.findViewById(R.id.txt_address);
                            tv.relativeall = (RelativeLayout) tipserviceview2.findViewById(R.id.relativeall);
                            tv.linearlayoutyuyin = (LinearLayout) tipserviceview2.findViewById(R.id.linearlayoutyuyin);
                            tv.img_message = (ImageView) tipserviceview2.findViewById(R.id.img_message);
                            tv.img_shoucang = (ImageView) tipserviceview2.findViewById(R.id.img_shoucang);
                            tv.img_addfriend = (ImageView) tipserviceview2.findViewById(R.id.img_addfriend);
                            tv.img_xiadan = (ImageView) tipserviceview2.findViewById(R.id.img_xiadan);
                            tv.relativelayoutbollom = (LinearLayout) tipserviceview2.findViewById(R.id.relativelayoutbollom);
                            tv.imgskin = (ImageView) tipserviceview2.findViewById(R.id.imgskin);
                            tv.img_background = (ImageView) tipserviceview2.findViewById(R.id.img_background);
                            tv.relativelayout_speak = (RelativeLayout) tipserviceview2.findViewById(R.id.relativelayout_speak);
                            tv.txtaudiotime = (TextView) tipserviceview2.findViewById(R.id.txtaudiotime);
                            tipserviceview2.setTag(tv);
                        } else {
                            tv = (TipsViewHolder) tipserviceview2.getTag();
                        }
                        // Restores what an earlier order popup may have hidden: the video icon,
                        // the coin, the qiye badge and the voice row.
                        tv.img_video.setVisibility(View.VISIBLE);
                        tv.img_qianbi.setVisibility(View.VISIBLE);
                        tv.img_qiye.setVisibility(View.VISIBLE);
                        tv.img_background.setImageResource(R.drawable.defultbackpic);
                        tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                        ordersInMap = Constant.ordersInMapList.get(i);
                        if (ordersInMap != null) {
                            userid = ordersInMap.getUserid();
                            orderId = ordersInMap.getOrder_id();
                            tv.txt_servicetype.setText("(" + ordersInMap.getService_name() + ")");
                            if (Constant.userid == userid) {
                                tv.relativelayoutbollom.setVisibility(View.GONE);
                                tv.imgskin.setVisibility(View.VISIBLE);
                            } else {
                                tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                tv.imgskin.setVisibility(View.GONE);
                            }
                            time = ordersInMap.getAudio_time();
                            audiourl = ordersInMap.getAudio();
                            speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime, tv.relativelayout_speak,
                                    tv.imageView);
                            String url = ordersInMap.getOrder_backgroundimg();
                            if (url.equals("")) {
                                tv.img_background.setImageResource(R.drawable.defultbackpic);
                            } else {
                                getInternetBitmap(url, tv.img_background);
                            }
                            tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    takePhoto();
                                }
                            });
                            tv.img_message.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            favorite = ordersInMap.getFavorite();
                            if (favorite == 0) {
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            } else {
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        if (favorite == 0) {
                                            ServiceAdapterAsync.insertMerchantFavorite(1160L, Constant.userid, orderId);
                                        } else {
                                            ServiceAdapterAsync.delMerchantFavorite(1161L, Constant.userid, orderId);
                                        }
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            if (Constant.USER_LOGIN_STATE == 1) {
                                friend_flag = ordersInMap.getFriend_flag();
                                if (friend_flag == 0) {
                                    tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                            } else {
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        if (friend_flag == 0) {
                                            showExitGameAlert(StrAlert);
                                            sure.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dlg.dismiss();
                                                    ChatAdapterAsync.procFriend(1162L, Constant.userid, userid,
                                                            0, (byte) 0);
                                                }
                                            });
                                            remove.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dlg.dismiss();
                                                }
                                            });
                                        } else {
                                            intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("objectid", userid);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            // getUser_rank is a string. It must parse as an integer from 0 to 5,
                            // because the same value indexes renzheng further down.
                            servicerank = Integer.parseInt(ordersInMap.getUser_rank());
                            // online is true exactly when payonline is 0. It decides between the
                            // confirm dialog and change() once a 1166–1168 reply arrives.
                            online = ordersInMap.getPayonline() == 0 ? true : false;
                            requestserviceid = ordersInMap.getServiceid();
                            requestordertype = ordersInMap.getOrdertype();
                            // state holds the order type widened to int. It is later sent with
                            // acceptOrder, written into setO and stored as the state of group
                            // notices.
                            state = requestordertype;
                            changeName = ordersInMap.getOrder_publishername();
                            changeValue = ordersInMap.getOrder_price().intValue();
                            decimalPrice = ordersInMap.getOrder_price();
                            // 0 and -1 are sentinel prices, each with its own fixed label and no
                            // coin icon. Any other value shows its integer part: 99.50 shows as
                            // 99, while 0.80 truncates to 0 and gets the 0 label. tipsPrice keeps
                            // the same text for the dialogs; a null price leaves tipsPrice
                            // unchanged.
                            if (decimalPrice != null) {
                                if (decimalPrice.intValue() == 0) {
                                    tv.img_qianbi.setVisibility(View.GONE);
                                    tv.txt_money.setText("\u514d\u8d39");
                                    tipsPrice = "\u514d\u8d39";
                                } else if (decimalPrice.intValue() == -1) {
                                    tv.img_qianbi.setVisibility(View.GONE);
                                    tv.txt_money.setText("\u9762\u8bae");
                                    tipsPrice = "\u9762\u8bae";
                                } else {
                                    tv.img_qianbi.setVisibility(View.VISIBLE);
                                    tv.txt_money.setText("" + decimalPrice.intValue());
                                    tipsPrice = "" + decimalPrice.intValue();
                                }
                            } else {
                                tv.txt_money.setText("");
                            }
                            // Placing an order from an order popup goes through judgmentRank with
                            // the publisher's rank, order type and pay mode, not through a service
                            // request.
                            tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Constant.USER_LOGIN_STATE == 1) {
                                        window.dismiss();
                                        judgmentRank(servicerank, state, online, orderId,
                                                ordersInMap.getOrder_publishername(), tipsPrice);
                                    } else {
                                        FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                    }
                                }
                            });
                            int indexs = Integer.parseInt(ordersInMap.getUser_rank());
                            if (indexs == 5) {
                                tv.img_qiye.setVisibility(View.VISIBLE);
                            } else {
                                tv.img_qiye.setVisibility(View.GONE);
                            }
                            tv.img_renzheng.setImageResource(renzheng[indexs]);
                            // Keeps the text after the first strSpl. When strSpl is absent,
                            // indexOf returns -1 and substring(0) keeps the whole address. An
                            // empty address is left alone.
                            String strs = ordersInMap.getOrder_address().toString();
                            if (!strs.equals("")) {
                                strIndex = strs.indexOf(strSpl);
                                strs = strs.substring(strIndex + 1);
                            }
                            if (ordersInMap.getVideo() == 0) {
                                tv.img_video.setVisibility(View.GONE);
                            } else {
                                tv.img_video.setVisibility(View.VISIBLE);
                            }
                            tv.img_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intents = new Intent();
                                    bs = new Bundle();
                                    bs.putSerializable("videourl", ordersInMap.getVideourl());
                                    intents.putExtras(bs);
                                    intents.setClass(getActivity(), FullVideoActivity.class);
                                    startActivity(intents);
                                }
                            });
                            tv.txt_address.setText(strs);
                            tv.txt_titail.setText(Utils.subString(ordersInMap.getOrder_title().toString()));
                            tv.txt_juli.setText("\u8ddd\u6211" + ordersInMap.getDistance().toString());
                            tv.txt_username.setText(ordersInMap.getOrder_publishername() + "");
                            if (ordersInMap.getOrder_publisherimg().equals("")) {
                                tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                            } else {
                                getInternetBitmap(ordersInMap.getOrder_publisherimg(), tv.img_userhead);
                            }
                            window = new PopupWindow(tipserviceview2, LayoutParams.MATCH_PARENT,
                                    LayoutParams.MATCH_PARENT);
                            window.setFocusable(true);
                            window.setOutsideTouchable(true);
                            ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                            window.setBackgroundDrawable(dw);
                            window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                            tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    myView = tv.img_userhead;
                                    window.dismiss();
                                    // Order type 3 picks the rent detail (1067) when the service
                                    // id is 4 and the transport detail (1066) otherwise; every
                                    // other type uses the general order detail (1052).
                                    // requestordertype and requestserviceid are fields, so they
                                    // match the last popup built.
                                    if (requestordertype == 3) {
                                        if (requestserviceid == 4L) {
                                            ServiceAdapterAsync.getRentOrderDetailByID(1067L, orderId, Constant.userid);
                                        } else {
                                            ServiceAdapterAsync.getTransportOrderDetailByID(1066L, orderId,
                                                    Constant.userid);
                                        }
                                    } else {
                                        ServiceAdapterAsync.getOrderDetailByID(1052L, orderId, Constant.userid);
                                    }
                                }
                            });
                            // Same dismissal rule as the provider popup: the window field is set
                            // to null, and playback is stopped only when there is audio.
                            tipserviceview2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (window != null && window.isShowing()) {
                                        window.dismiss();
                                        window = null;
                                        if (time != 0) {
                                            stopPlayVoice(tv.imageView);
                                        }
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                }
                new addOverlayOrdersInMapThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1005L) {
            // Only the first element is used. The bundle is nested under "bundleRepairDetailByID"
            // with the detail under "RepairDetailByID", and the receiving screen must use the same
            // keys.
            if (msb.getData() != null) {
                Constant.repairProviderDetailList = (List) msb.getData();
                if (Constant.repairProviderDetailList.size() != 0) {
                    Intent intent1 = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
                    bundle1.putLong("merchantId", merchantId);
                    bundle1.putInt("merchantType", indexSelected);
                    intent1.putExtra("bundleRepairDetailByID", bundle1);
                    RepairProviderDetail repairProviderDetail = Constant.repairProviderDetailList.get(0);
                    // ishaveImage is true when the detail has a non-empty image URL.
                    // activityAnimation gets it along with myView, which must be the view tapped
                    // before the request.
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent1, myView, ishaveImage);
                    // Any map info window is closed once the detail screen is started.
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1064L) {
            // The transport detail goes to the same screen under the same bundle name, but under
            // "OrderDetailByID" and with merchantType fixed at 2, where repair uses indexSelected.
            if (msb.getData() != null) {
                Constant.getTransporterDetailByIDList = (List) msb.getData();
                if (Constant.getTransporterDetailByIDList.size() != 0) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
                    bundle.putLong("merchantId", merchantId);
                    bundle.putInt("merchantType", 2);
                    intent.putExtra("bundleRepairDetailByID", bundle);
                    GetTransporterDetailByID repairProviderDetail = Constant.getTransporterDetailByIDList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1052L) {
            // Order details go to DemandDetailActivity with the orderId field set at tap time.
            if (msb.getData() != null) {
                Constant.orderDetailList = (List) msb.getData();
                if (Constant.orderDetailList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.orderDetailList.get(0));
                    bundle.putLong("orderId", orderId);
                    bundle.putInt("merchantType", indexSelected);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    OrderDetail repairProviderDetail = Constant.orderDetailList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1006L) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.repairProviderListList = (List) msb.getData();
                // dataSize is compared with a literal 10, which must stay equal to amount, the
                // page size sent with the request. With amount 10: a full page of 10 rows means
                // more may follow (status 0), 7 rows means the last page (status 3), and 0 rows
                // means nothing more (status 2).
                dataSize = Constant.repairProviderListList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForService.addMoreItem(Constant.repairProviderListList);
                    myRecyleViewAdapterForService.changeMoreStatus(0);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForService.changeMoreStatus(2);
                    // index_comin is 1 once any page of the current selection has arrived. An
                    // empty first page drops the selected type: the highlighted cell is cleared,
                    // positionCache becomes -1, and the search is reissued with typeserviceid -1.
                    // An empty later page only ends the list.
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        // Constant.positionCache must index an existing child of Constant.parent
                        // when this runs; it is reset to -1 right after.
                        Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                        Constant.positionCache = -1;
                        Utils.toastMessage(getActivity(),
                                "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        // -1 differs from the -5 that the map fallbacks restore. The type filter
                        // is set before findServiceGetInterf runs.
                        typeserviceid = -1L;
                        findServiceGetInterf();
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForService.addMoreItem(Constant.repairProviderListList);
                    myRecyleViewAdapterForService.changeMoreStatus(3);
                }
                // The refresh spinner is stopped on every non-null reply, including an empty one.
                swipeRefreshLayout.setRefreshing(false);
                // The item click listener is replaced on each page reply. A click stores the
                // tapped view in myView first, because the 1005 reply uses it as the anchor for
                // the detail transition.
                myRecyleViewAdapterForService.setOnItemClickListener(new MyRecyleViewAdapterForService.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, RepairProvider repairProvider) {
                        myView = view;
                        showAllWeight();
                        merchantId = repairProvider.getMerchant_id();
                        ServiceAdapterAsync.getRepairDetailByID(1005L, merchantId, Constant.userid);
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                // Only this failure path clears isLoadingData; the success path here leaves it as
                // it is.
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == 1007L) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.housekeepProviderListList = (List) msb.getData();
                // Same paging rule as the 1006 branch: 10 rows gives status 0, fewer gives 3, none
                // gives 2 and, on a first page, the type fallback.
                dataSize = Constant.housekeepProviderListList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForJiazheng.addMoreItem(Constant.housekeepProviderListList);
                    myRecyleViewAdapterForJiazheng.changeMoreStatus(0);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForJiazheng.changeMoreStatus(2);
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                        Constant.positionCache = -1;
                        Utils.toastMessage(getActivity(),
                                "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        typeserviceid = -1L;
                        findServiceGetInterf();
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForJiazheng.addMoreItem(Constant.housekeepProviderListList);
                    myRecyleViewAdapterForJiazheng.changeMoreStatus(3);
                }
                swipeRefreshLayout.setRefreshing(false);
                myRecyleViewAdapterForJiazheng.setOnItemClickListener(new MyRecyleViewAdapterForJiazheng.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, HousekeepProvider housekeepProvider) {
                        myView = view;
                        showAllWeight();
                        merchantId = housekeepProvider.getMerchant_id();
                        // The housekeep detail request takes the user id before the merchant id,
                        // the reverse of getRepairDetailByID. Its reply arrives as 1056.
                        ServiceAdapterAsync.getHousekeepDetailByID(1056L, Constant.userid, merchantId);
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == 1008L) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.retrieveOrdersListList = (List) msb.getData();
                dataSize = Constant.retrieveOrdersListList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForFindNeed.addMoreItem(Constant.retrieveOrdersListList);
                    myRecyleViewAdapterForFindNeed.changeMoreStatus(0);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForFindNeed.changeMoreStatus(2);
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                        Constant.positionCache = -1;
                        Utils.toastMessage(getActivity(),
                                "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        typeserviceid = -1L;
                        // For orders, the empty first-page fallback calls findXuQiuInterf rather
                        // than findServiceGetInterf.
                        findXuQiuInterf();
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForFindNeed.addMoreItem(Constant.retrieveOrdersListList);
                    myRecyleViewAdapterForFindNeed.changeMoreStatus(3);
                }
                swipeRefreshLayout.setRefreshing(false);
                myRecyleViewAdapterForFindNeed.setOnItemClickListener(new MyRecyleViewAdapterForFindNeed.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, RetrieveOrders repairProvider) {
                        myView = view;
                        showAllWeight();
                        orderId = repairProvider.getOrder_id();
                        // This local ordertype shadows the field of the same name; only the tapped
                        // row's type is used.
                        byte ordertype = repairProvider.getOrdertype();
                        requestserviceid = repairProvider.getServiceid();
                        switch (ordertype) {
                            // Types 1 and 2 share the order detail request (1052). Type 3 splits
                            // by service id: 4 goes to the rent detail (1067) and any other id to
                            // the transport detail (1066). Other types do nothing. The order popup
                            // uses the same split.
                            case 1:
                                ServiceAdapterAsync.getOrderDetailByID(1052L, orderId, Constant.userid);
                                break;
                            case 2:
                                ServiceAdapterAsync.getOrderDetailByID(1052L, orderId, Constant.userid);
                                break;
                            case 3:
                                if (requestserviceid == 4L)
                                    ServiceAdapterAsync.getRentOrderDetailByID(1067L, orderId, Constant.userid);
                                else
                                    ServiceAdapterAsync.getTransportOrderDetailByID(1066L, orderId, Constant.userid);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == 1009L) {
            if (msb.getData() != null) {
                // Only the first row is read. When merchant is 0, the non-merchant background is
                // set and onWorkCount is 1. Otherwise the work background is set, the toggle is
                // selected and onWorkCount is 0; onwork 0 checks the toggle, 1 unchecks it, and
                // any other value leaves it as it is.
                Constant.getWorkingStatusList = (List) msb.getData();
                if (Constant.getWorkingStatusList.size() != 0) {
                    typeOnWork = Constant.getWorkingStatusList.get(0).getOnwork();
                    isMerchant = Constant.getWorkingStatusList.get(0).getMerchant();
                    if (isMerchant == 0) {
                        toggleButton.setBackgroundResource(R.drawable.service_img_nowork_select_bg);
                        onWorkCount = 1;
                    } else {
                        onWorkCount = 0;
                        toggleButton.setBackgroundResource(R.drawable.service_img_work_select_bg);
                        toggleButton.setSelected(true);
                        if (typeOnWork == 0) {
                            // setChecked runs any registered OnCheckedChangeListener when the
                            // checked state actually changes.
                            toggleButton.setChecked(true);
                        }
                        if (typeOnWork == 1) {
                            toggleButton.setChecked(false);
                        }
                    }
                }
                // The progress dialog is removed on both paths, including an empty list.
                Utils.removeProgressDialog();
            } else {
                Utils.removeProgressDialog();
            }
        } else if (msb.getEventCode() == 1010L) {
            if (msb.getData() != null) {
                // The reply is a Boolean. True means the status was set and the current view is
                // reloaded; false only shows a toast.
                Constant.isSetWorkingStatus = (Boolean) msb.getData();
                keyword = edKeyword.getText().toString();
                if (Constant.isSetWorkingStatus) {
                    // countTitleRequest 1 is the list view: each query restarts from page 1 with
                    // amount rows. Any other value reloads the map with amont rows inside the
                    // visible bounds.
                    if (countTitleRequest == 1) {
                        // img_FindService selected means providers are listed, otherwise orders.
                        // For providers, indexSelected 0, 1 and 2 pick repair, housekeep and
                        // transport; for orders they send order types 1, 2 and 3.
                        if (img_FindService.isSelected()) {
                            keyword = edKeyword.getText().toString();
                            switch (indexSelected) {
                                case 0:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    visibleLastIndex = 0;
                                    page = 1;
                                    ServiceAdapterAsync.retrieveRepair(1006L, mLatitude, mLongitude,
                                            (byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, keyword, cityids,
                                            maptype, typeserviceid, amount, page);
                                    break;
                                case 1:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    visibleLastIndex = 0;
                                    page = 1;
                                    ServiceAdapterAsync.retrieveHousekeep(1007L, mLatitude, mLongitude,
                                            (byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, keyword, cityids,
                                            maptype, typeserviceid, amount, page);
                                    break;
                                case 2:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    visibleLastIndex = 0;
                                    page = 1;
                                    // Transport list replies arrive as 1065, not in the 1006–1008
                                    // run.
                                    ServiceAdapterAsync.retrieveTransporter(1065L, mLatitude, mLongitude,
                                            (byte) indexDiJiaSelected, (byte) indexZuiDuoSelelected, keyword, cityids,
                                            maptype, typeserviceid, amount, page);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (indexSelected) {
                                case 0:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    page = 1;
                                    // The order list sends 0 and 0 for the two filter bytes that
                                    // the provider lists take from indexDiJiaSelected and
                                    // indexZuiDuoSelelected, and it puts typeserviceid before
                                    // maptype.
                                    ServiceAdapterAsync.retrieveOrders(1008L, (byte) 1, mLatitude, mLongitude, (byte) 0,
                                            (byte) 0, keyword, cityids, typeserviceid, maptype, amount, page);
                                    break;
                                case 1:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    page = 1;
                                    ServiceAdapterAsync.retrieveOrders(1008L, (byte) 2, mLatitude, mLongitude, (byte) 0,
                                            (byte) 0, keyword, cityids, typeserviceid, maptype, amount, page);
                                    break;
                                case 2:
                                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d...", true, 0);
                                    page = 1;
                                    ServiceAdapterAsync.retrieveOrders(1008L, (byte) 3, mLatitude, mLongitude, (byte) 0,
                                            (byte) 0, keyword, cityids, typeserviceid, maptype, amount, page);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else if (img_FindService.isSelected()) {
                        switch (indexSelected) {
                            case 0: {
                                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                                LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getRepairInMap(1000L, mLatitude, mLongitude, right.latitude,
                                        left.latitude, left.longitude, right.longitude, cityids, amont, -1L, maptype);
                                break;
                            }
                            case 1: {
                                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                                LatLng left1 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right2 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getHousekeepInMap(1054L, mLatitude, mLongitude, right2.latitude,
                                        left1.latitude, left1.longitude, right2.longitude, cityids, amont, -1L, maptype);
                                break;
                            }
                            case 2: {
                                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                                LatLng left2 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right1 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                // The transporter map call takes amont and -1 before cityids,
                                // unlike the repair and housekeep calls.
                                ServiceAdapterAsync.getTransporterInMap(1063L, mLatitude, mLongitude, right1.latitude,
                                        left2.latitude, left2.longitude, right1.longitude, amont, -1L, cityids, maptype);
                                break;
                            }
                            default:
                                break;
                        }
                    } else {
                        switch (indexSelected) {
                            case 0: {
                                LatLng left3 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right3 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                // Order map fetches all reply as 1003. Case 0 sends the ordertype
                                // field, which starts at 1, while the other cases send 2 and 3 as
                                // literals. No progress dialog is shown here; the 1003 branch
                                // shows one.
                                ServiceAdapterAsync.getOrdersInMap(1003L, -1L, mLatitude, mLongitude, right3.latitude,
                                        left3.latitude, left3.longitude, right3.longitude, amont, cityids, maptype,
                                        ordertype);
                                break;
                            }
                            case 1: {
                                LatLng left5 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right5 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getOrdersInMap(1003L, -1L, mLatitude, mLongitude, right5.latitude,
                                        left5.latitude, left5.longitude, right5.longitude, amont, cityids, maptype,
                                        (byte) 2);
                                break;
                            }
                            case 2: {
                                LatLng left6 = LonAndLatBorder.getLeftLatLng(mMapView);
                                LatLng right6 = LonAndLatBorder.getRightLatLng(mMapView, metric);
                                ServiceAdapterAsync.getOrdersInMap(1003L, -1L, mLatitude, mLongitude, right6.latitude,
                                        left6.latitude, left6.longitude, right6.longitude, amont, cityids, maptype,
                                        (byte) 3);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                } else {
                    Utils.toastMessage(getActivity(), "\u8bbe\u7f6e\u5931\u8d25");
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1011L) {
            if (msb.getData() != null) {
                // The service type list is stored only when present; null gives the busy toast.
                Constant.serviceTypeList = (List) msb.getData();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1053L) {
            // The list is stored and the dialog shown before the search overlay thread starts.
            if (msb.getData() != null) {
                Constant.repairProviderMapList = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayRepairInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1054L) {
            // Housekeep map fetch, handled like 1000.
            if (msb.getData() != null) {
                Constant.housekeepProviderInMap = (List) msb.getData();
                if (Constant.housekeepProviderInMap.size() != 0) {
                    new addOverlayHousekeepInMapThread().start();
                } else {
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1233L) {
            // Same fallback as 1232: the type selection is dropped and the view refetched under
            // 1054.
            if (msb.getData() != null) {
                Constant.housekeepProviderInMap = (List) msb.getData();
                if (Constant.housekeepProviderInMap.size() != 0) {
                    new addOverlayHousekeepInMapThread().start();
                } else {
                    typeserviceid = -5L;
                    Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                    Constant.positionCache = -1;
                    LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                    LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                    ServiceAdapterAsync.getHousekeepInMap(1054L, mLatitude, mLongitude, right.latitude, left.latitude,
                            left.longitude, right.longitude, cityids, amont, -1L, maptype);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1238L) {
            if (msb.getData() != null) {
                // Housekeep counterpart of 1237: the detail request replies as 1056, the order
                // form as 1164, and the favourite kind is 2.
                Constant.housekeepProviderInMap = (List) msb.getData();
                if (Constant.housekeepProviderInMap.size() != 0) {
                    for (int i = 0; i < Constant.housekeepProviderInMap.size(); i++) {
                        if (locationid == Constant.housekeepProviderInMap.get(i).getMerchant_id()) {
                            if (tipserviceview == null) {
                                tv = new TipsViewHolder();
                                tv.img = new ImageView[5];
                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                tipserviceview = inflater.inflate(R.layout.toastmessagebaidu, null);
                                tv.img_userhead = (ImageView) tipserviceview.findViewById(R.id.img_userhead);
                                tv.img_qiye = (ImageView) tipserviceview.findViewById(R.id.img_qiye);
                                tv.txt_username = (TextView) tipserviceview.findViewById(R.id.txt_username);
                                tv.txt_juli = (TextView) tipserviceview.findViewById(R.id.txt_juli);
                                tv.img_renzheng = (ImageView) tipserviceview.findViewById(R.id.img_renzheng);
                                tv.txt_titail = (TextView) tipserviceview.findViewById(R.id.txt_titail);
                                tv.txt_servicetype = (TextView) tipserviceview.findViewById(R.id.txt_servicetype);
                                tv.img_video = (ImageView) tipserviceview.findViewById(R.id.img_video);
                                tv.img_message = (ImageView) tipserviceview.findViewById(R.id.img_message);
                                tv.img_shoucang = (ImageView) tipserviceview.findViewById(R.id.img_shoucang);
                                tv.img_addfriend = (ImageView) tipserviceview.findViewById(R.id.img_addfriend);
                                tv.img_xiadan = (ImageView) tipserviceview.findViewById(R.id.img_xiadan);
                                tv.relativeall = (RelativeLayout) tipserviceview.findViewById(R.id.relativeall);
                                tv.linearlayoutyuyin = (LinearLayout) tipserviceview.findViewById(R.id.linearlayoutyuyin);
                                tv.img_start1 = (ImageView) tipserviceview.findViewById(R.id.img_start1);
                                tv.img_start2 = (ImageView) tipserviceview.findViewById(R.id.img_start2);
                                tv.img_start3 = (ImageView) tipserviceview.findViewById(R.id.img_start3);
                                tv.img_start4 = (ImageView) tipserviceview.findViewById(R.id.img_start4);
                                tv.img_start5 = (ImageView) tipserviceview.findViewById(R.id.img_start5);
                                tv.img[0] = tv.img_start1;
                                tv.img[1] = tv.img_start2;
                                tv.img[2] = tv.img_start3;
                                tv.img[3] = tv.img_start4;
                                tv.img[4] = tv.img_start5;
                                tv.relativelayoutbollom = (LinearLayout) tipserviceview.findViewById(R.id.relativelayoutbollom);
                                tv.imgskin = (ImageView) tipserviceview.findViewById(R.id.imgskin);
                                tv.img_background = (ImageView) tipserviceview.findViewById(R.id.img_background);
                                tv.relativelayout_speak = (RelativeLayout) tipserviceview.findViewById(R.id.relativelayout_speak);
                                tv.txtaudiotime = (TextView) tipserviceview.findViewById(R.id.txtaudiotime);
                                tipserviceview.setTag(tv);
                            } else {
                                tv = (TipsViewHolder) tipserviceview.getTag();
                            }
                            tv.img[0].setVisibility(View.VISIBLE);
                            tv.img[1].setVisibility(View.VISIBLE);
                            tv.img[2].setVisibility(View.VISIBLE);
                            tv.img[3].setVisibility(View.VISIBLE);
                            tv.img[4].setVisibility(View.VISIBLE);
                            tv.img_video.setVisibility(View.VISIBLE);
                            tv.img_background.setImageResource(R.drawable.defultbackpic);
                            tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                            housekeepProviderInMap = Constant.housekeepProviderInMap.get(i);
                            if (housekeepProviderInMap != null) {
                                userid = housekeepProviderInMap.getUserid();
                                decimalRate = housekeepProviderInMap.getMerchant_rate();
                                merchantId = housekeepProviderInMap.getMerchant_id();
                                tv.txt_servicetype.setText("(" + housekeepProviderInMap.getMerchant_type() + ")");
                                if (Constant.userid == userid) {
                                    tv.relativelayoutbollom.setVisibility(View.GONE);
                                    tv.imgskin.setVisibility(View.VISIBLE);
                                } else {
                                    tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                    tv.imgskin.setVisibility(View.GONE);
                                }
                                time = housekeepProviderInMap.getAudio_time();
                                audiourl = housekeepProviderInMap.getAudio();
                                speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime,
                                        tv.relativelayout_speak, tv.imageView);
                                String url = housekeepProviderInMap.getMerchant_backgroundimg();
                                if (url.equals("")) {
                                    tv.img_background.setImageResource(R.drawable.defultbackpic);
                                } else {
                                    getInternetBitmap(url, tv.img_background);
                                }
                                tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takePhoto();
                                    }
                                });
                                tv.img_message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                favorite = housekeepProviderInMap.getFavorite();
                                if (favorite == 0) {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                                } else {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                                }
                                tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (favorite == 0) {
                                                ServiceAdapterAsync.insertUserFavorite(1158L, Constant.userid,
                                                        merchantId, (byte) 2);
                                            } else {
                                                ServiceAdapterAsync.delUserFavorite(1159L, Constant.userid,
                                                        merchantId, (byte) 2);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                if (Constant.USER_LOGIN_STATE == 1) {
                                    friend_flag = housekeepProviderInMap.getFriend_flag();
                                    if (friend_flag == 0) {
                                        tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                    } else {
                                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                    }
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                                tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (friend_flag == 0) {
                                                showExitGameAlert(StrAlert);
                                                sure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                        ChatAdapterAsync.procFriend(1162L, Constant.userid, userid,
                                                                0, (byte) 0);
                                                    }
                                                });
                                                remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                    }
                                                });
                                            } else {
                                                intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("objectid", userid);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            window.dismiss();
                                            ServiceAdapterAsync.getHousekeepMerchantService(1164L, merchantId);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.txt_username.setText("" + housekeepProviderInMap.getMerchant_name());
                                byte service_rank = housekeepProviderInMap.getServer_rank();
                                if (service_rank == 5) {
                                    tv.img_qiye.setVisibility(View.VISIBLE);
                                } else {
                                    tv.img_qiye.setVisibility(View.GONE);
                                }
                                tv.img_renzheng.setImageResource(renzheng[service_rank]);
                                if (housekeepProviderInMap.getServer_img().equals("")) {
                                    tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                                } else {
                                    getInternetBitmap(housekeepProviderInMap.getServer_img(), tv.img_userhead);
                                }
                                tv.txt_titail.setText(Utils.subString(housekeepProviderInMap.getMerchant_title()));
                                tv.txt_juli.setText("\u8ddd\u6211" + housekeepProviderInMap.getDistance());
                                if (housekeepProviderInMap.getVideo() == 0) {
                                    tv.img_video.setVisibility(View.GONE);
                                } else {
                                    tv.img_video.setImageResource(R.drawable.tipsvideo);
                                }
                                tv.img_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intents = new Intent();
                                        bs = new Bundle();
                                        bs.putSerializable("videourl", housekeepProviderInMap.getVideourl());
                                        intents.putExtras(bs);
                                        intents.setClass(getActivity(), FullVideoActivity.class);
                                        startActivity(intents);
                                    }
                                });
                                FragmentServiceUtils.showSarts(housekeepProviderInMap.getMerchant_rate(), tv.img);
                                window = new PopupWindow(tipserviceview, LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                window.setFocusable(true);
                                window.setOutsideTouchable(true);
                                ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                                window.setBackgroundDrawable(dw);
                                window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                                tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myView = tv.img_userhead;
                                        window.dismiss();
                                        ServiceAdapterAsync.getHousekeepDetailByID(1056L, Constant.userid, merchantId);
                                    }
                                });
                                tipserviceview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (window != null && window.isShowing()) {
                                            window.dismiss();
                                            window = null;
                                            if (time != 0) {
                                                stopPlayVoice(tv.imageView);
                                            }
                                        }
                                        return false;
                                    }
                                });
                            }
                        }
                    }
                    new addOverlayHousekeepInMapThread().start();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1056L) {
            // Housekeep detail, with merchantType fixed at 1. A null reply here shows no toast.
            if (msb.getData() != null) {
                Constant.housekeepProviderDetail = (List) msb.getData();
                if (Constant.housekeepProviderDetail.size() != 0) {
                    Intent intent2 = new Intent(getActivity().getApplicationContext(), ServeDetailActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
                    bundle2.putLong("merchantId", merchantId);
                    bundle2.putInt("merchantType", 1);
                    intent2.putExtra("bundleRepairDetailByID", bundle2);
                    HousekeepProviderDetail repairProviderDetail = Constant.housekeepProviderDetail.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent2, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            }
        } else if (msb.getEventCode() == 1057L) {
            if (msb.getData() != null) {
                Constant.HousekeepProviderInMapSearch = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayHousekeepInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1068L) {
            if (msb.getData() != null) {
                Constant.retrieveTransporterInMapSearchList = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayTransporterInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1058L) {
            if (msb.getData() != null) {
                Constant.retrieveOrdersInMapSearch = (List) msb.getData();
                Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                new addOverlayOrdersInMapSearchThread().start();
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1059L) {
            Utils.removeProgressDialog();
            if (msb.getData() == null) {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1060L) {
            Utils.removeProgressDialog();
            if (msb.getData() == null) {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1063L) {
            // Transporter map fetch, handled like 1000.
            if (msb.getData() != null) {
                Constant.getTransporterInMap = (List) msb.getData();
                if (Constant.getTransporterInMap.size() != 0) {
                    new addOverlayTransporterInMapThread().start();
                } else {
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1234L) {
            // Same fallback as 1232, refetched under 1063 with the transporter argument order.
            if (msb.getData() != null) {
                Constant.getTransporterInMap = (List) msb.getData();
                if (Constant.getTransporterInMap.size() != 0) {
                    new addOverlayTransporterInMapThread().start();
                } else {
                    typeserviceid = -5L;
                    Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                    Constant.positionCache = -1;
                    LatLng left = LonAndLatBorder.getLeftLatLng(mMapView);
                    LatLng right = LonAndLatBorder.getRightLatLng(mMapView, metric);
                    Utils.defindToastInImageView(getActivity(),
                            "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                            3000);
                    Utils.showProgressDialog(getActivity(), "\u6b63\u5728\u52a0\u8f7d..", true, 0);
                    ServiceAdapterAsync.getTransporterInMap(1063L, mLatitude, mLongitude, right.latitude, left.latitude,
                            left.longitude, right.longitude, amont, -1L, cityids, maptype);
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1239L) {
            // Transport counterpart of 1237: the detail request replies as 1064, the order form as
            // 1165, and the favourite kind is 3.
            if (msb.getData() != null) {
                Constant.getTransporterInMap = (List) msb.getData();
                if (Constant.getTransporterInMap.size() != 0) {
                    for (int i = 0; i < Constant.getTransporterInMap.size(); i++) {
                        if (locationid == Constant.getTransporterInMap.get(i).getMerchant_id()) {
                            if (tipserviceview == null) {
                                tv = new TipsViewHolder();
                                tv.img = new ImageView[5];
                                LayoutInflater inflater = (LayoutInflater) getActivity()
                                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                tipserviceview = inflater.inflate(R.layout.toastmessagebaidu, null);
                                tv.img_userhead = (ImageView) tipserviceview.findViewById(R.id.img_userhead);
                                tv.img_qiye = (ImageView) tipserviceview.findViewById(R.id.img_qiye);
                                tv.txt_username = (TextView) tipserviceview.findViewById(R.id.txt_username);
                                tv.txt_juli = (TextView) tipserviceview.findViewById(R.id.txt_juli);
                                tv.img_renzheng = (ImageView) tipserviceview.findViewById(R.id.img_renzheng);
                                tv.txt_titail = (TextView) tipserviceview.findViewById(R.id.txt_titail);
                                tv.txt_servicetype = (TextView) tipserviceview.findViewById(R.id.txt_servicetype);
                                tv.img_video = (ImageView) tipserviceview.findViewById(R.id.img_video);
                                tv.img_message = (ImageView) tipserviceview.findViewById(R.id.img_message);
                                tv.img_shoucang = (ImageView) tipserviceview.findViewById(R.id.img_shoucang);
                                tv.img_addfriend = (ImageView) tipserviceview.findViewById(R.id.img_addfriend);
                                tv.img_xiadan = (ImageView) tipserviceview.findViewById(R.id.img_xiadan);
                                tv.relativeall = (RelativeLayout) tipserviceview.findViewById(R.id.relativeall);
                                tv.linearlayoutyuyin = (LinearLayout) tipserviceview.findViewById(R.id.linearlayoutyuyin);
                                tv.img_start1 = (ImageView) tipserviceview.findViewById(R.id.img_start1);
                                tv.img_start2 = (ImageView) tipserviceview.findViewById(R.id.img_start2);
                                tv.img_start3 = (ImageView) tipserviceview.findViewById(R.id.img_start3);
                                tv.img_start4 = (ImageView) tipserviceview.findViewById(R.id.img_start4);
                                tv.img_start5 = (ImageView) tipserviceview.findViewById(R.id.img_start5);
                                tv.img[0] = tv.img_start1;
                                tv.img[1] = tv.img_start2;
                                tv.img[2] = tv.img_start3;
                                tv.img[3] = tv.img_start4;
                                tv.img[4] = tv.img_start5;
                                tv.relativelayoutbollom = (LinearLayout) tipserviceview.findViewById(R.id.relativelayoutbollom);
                                tv.imgskin = (ImageView) tipserviceview.findViewById(R.id.imgskin);
                                tv.img_background = (ImageView) tipserviceview.findViewById(R.id.img_background);
                                tv.relativelayout_speak = (RelativeLayout) tipserviceview.findViewById(R.id.relativelayout_speak);
                                tv.txtaudiotime = (TextView) tipserviceview.findViewById(R.id.txtaudiotime);
                                tipserviceview.setTag(tv);
                            } else {
                                tv = (TipsViewHolder) tipserviceview.getTag();
                            }
                            tv.img[0].setVisibility(View.VISIBLE);
                            tv.img[1].setVisibility(View.VISIBLE);
                            tv.img[2].setVisibility(View.VISIBLE);
                            tv.img[3].setVisibility(View.VISIBLE);
                            tv.img[4].setVisibility(View.VISIBLE);
                            tv.img_video.setVisibility(View.VISIBLE);
                            tv.img_background.setImageResource(R.drawable.defultbackpic);
                            tv.linearlayoutyuyin.setVisibility(View.VISIBLE);
                            transporterInMap = Constant.getTransporterInMap.get(i);
                            if (transporterInMap != null) {
                                userid = transporterInMap.getUserid();
                                decimalRate = transporterInMap.getMerchant_rate();
                                merchantId = transporterInMap.getMerchant_id();
                                tv.txt_servicetype.setText("(" + transporterInMap.getMerchant_type() + ")");
                                if (Constant.userid == userid) {
                                    tv.relativelayoutbollom.setVisibility(View.GONE);
                                    tv.imgskin.setVisibility(View.VISIBLE);
                                } else {
                                    tv.relativelayoutbollom.setVisibility(View.VISIBLE);
                                    tv.imgskin.setVisibility(View.GONE);
                                }
                                time = transporterInMap.getAudio_time();
                                audiourl = transporterInMap.getAudio();
                                speakVoice(time, audiourl, tv.linearlayoutyuyin, tv.txtaudiotime,
                                        tv.relativelayout_speak, tv.imageView);
                                String url = transporterInMap.getMerchant_backgroundimg();
                                if (url.equals("")) {
                                    tv.img_background.setImageResource(R.drawable.defultbackpic);
                                } else {
                                    getInternetBitmap(url, tv.img_background);
                                }
                                tv.imgskin.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        takePhoto();
                                    }
                                });
                                tv.img_message.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            FragmentServiceUtils.chatAtFragmentServiceActivity(getActivity(), userid, window);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                favorite = transporterInMap.getFavorite();
                                if (favorite == 0) {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                                } else {
                                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                                }
                                tv.img_shoucang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (favorite == 0) {
                                                ServiceAdapterAsync.insertUserFavorite(1158L, Constant.userid,
                                                        merchantId, (byte) 3);
                                            } else {
                                                ServiceAdapterAsync.delUserFavorite(1159L, Constant.userid,
                                                        merchantId, (byte) 3);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                if (Constant.USER_LOGIN_STATE == 1) {
                                    friend_flag = transporterInMap.getFriend_flag();
                                    if (friend_flag == 0) {
                                        tv.img_addfriend.setImageResource(R.drawable.tipjianfriend);
                                    } else {
                                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                    }
                                } else {
                                    tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                                }
                                tv.img_addfriend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            if (friend_flag == 0) {
                                                showExitGameAlert(StrAlert);
                                                sure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                        ChatAdapterAsync.procFriend(1162L, Constant.userid, userid,
                                                                0, (byte) 0);
                                                    }
                                                });
                                                remove.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dlg.dismiss();
                                                    }
                                                });
                                            } else {
                                                intent = new Intent(getActivity(), ChatSendInviteActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("objectid", userid);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.img_xiadan.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Constant.USER_LOGIN_STATE == 1) {
                                            window.dismiss();
                                            ServiceAdapterAsync.getTransportMerchantService(1165L, merchantId);
                                        } else {
                                            FragmentServiceUtils.noLoginAtFragmentService(getActivity(), window);
                                        }
                                    }
                                });
                                tv.txt_username.setText(transporterInMap.getMerchant_name());
                                byte service_rank = transporterInMap.getServer_rank();
                                if (service_rank == 5) {
                                    tv.img_qiye.setVisibility(View.VISIBLE);
                                } else {
                                    tv.img_qiye.setVisibility(View.GONE);
                                }
                                tv.img_renzheng.setImageResource(renzheng[service_rank]);
                                if (transporterInMap.getServer_img().equals("")) {
                                    tv.img_userhead.setImageResource(R.drawable.default_useravatar);
                                } else {
                                    getInternetBitmap(transporterInMap.getServer_img(), tv.img_userhead);
                                }
                                tv.txt_titail.setText(Utils.subString(transporterInMap.getMerchant_title()));
                                tv.txt_juli.setText("\u8ddd\u6211" + transporterInMap.getDistance());
                                if (transporterInMap.getVideo() == 0) {
                                    tv.img_video.setVisibility(View.GONE);
                                } else {
                                    tv.img_video.setImageResource(R.drawable.tipsvideo);
                                }
                                tv.img_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        intents = new Intent();
                                        bs = new Bundle();
                                        bs.putSerializable("videourl", transporterInMap.getVideourl());
                                        intents.putExtras(bs);
                                        intents.setClass(getActivity(), FullVideoActivity.class);
                                        startActivity(intents);
                                    }
                                });
                                FragmentServiceUtils.showSarts(transporterInMap.getMerchant_rate(), tv.img);
                                ordersId = transporterInMap.getMerchant_id();
                                window = new PopupWindow(tipserviceview, LayoutParams.MATCH_PARENT,
                                        LayoutParams.MATCH_PARENT);
                                window.setFocusable(true);
                                window.setOutsideTouchable(true);
                                ColorDrawable dw = new ColorDrawable(Integer.MIN_VALUE);
                                window.setBackgroundDrawable(dw);
                                window.showAtLocation(mMapView, Gravity.CENTER, 0, 0);
                                tv.relativeall.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        myView = tv.img_userhead;
                                        window.dismiss();
                                        ServiceAdapterAsync.getTransporterDetailByID(1064L, merchantId, Constant.userid);
                                    }
                                });
                                tipserviceview.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (window != null && window.isShowing()) {
                                            window.dismiss();
                                            window = null;
                                            if (time != 0) {
                                                stopPlayVoice(tv.imageView);
                                            }
                                        }
                                        return false;
                                    }
                                });
                            }
                        }
                    }
                    new addOverlayTransporterInMapThread().start();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1065L) {
            Utils.removeProgressDialog();
            if (msb.getData() != null) {
                Constant.retrieveTransporterList = (List) msb.getData();
                dataSize = Constant.retrieveTransporterList.size();
                visibleLastIndex = 0;
                if (dataSize == 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForHuoYun.addMoreItem(Constant.retrieveTransporterList);
                    myRecyleViewAdapterForHuoYun.changeMoreStatus(0);
                } else if (dataSize == 0) {
                    myRecyleViewAdapterForHuoYun.changeMoreStatus(2);
                    if (index_comin != 1) {
                        index_comin = 0;
                        Utils.defindToastInImageView(getActivity(),
                                "\u5f53\u524d\u8303\u56f4\u6682\u65e0\u6b64\u7c7b\u670d\u52a1\u5546\n\t\u4fe1\u606f\uff0c\u8bf7\u6269\u5927\u641c\u7d22\u8303\u56f4",
                                3000);
                        Constant.parent.getChildAt(Constant.positionCache).setBackgroundDrawable(null);
                        Constant.positionCache = -1;
                        Utils.toastMessage(getActivity(),
                                "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        typeserviceid = -1L;
                        findServiceGetInterf();
                    }
                } else if (dataSize < 10) {
                    index_comin = 1;
                    myRecyleViewAdapterForHuoYun.addMoreItem(Constant.retrieveTransporterList);
                    myRecyleViewAdapterForHuoYun.changeMoreStatus(3);
                }
                swipeRefreshLayout.setRefreshing(false);
                myRecyleViewAdapterForHuoYun.setOnItemClickListener(new MyRecyleViewAdapterForHuoYun.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, RetrieveTransporter retrieveTransporter) {
                        myView = view;
                        showAllWeight();
                        merchantId = retrieveTransporter.getMerchant_id();
                        ServiceAdapterAsync.getTransporterDetailByID(1064L, merchantId, Constant.userid);
                    }
                });
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                isLoadingData = false;
            }
        } else if (msb.getEventCode() == 1066L) {
            // Transport and rent order details also carry requestserviceid, the service id of the
            // tapped order.
            if (msb.getData() != null) {
                Constant.getTranportOrderDetailByIDList = (List) msb.getData();
                if (Constant.getTranportOrderDetailByIDList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.getTranportOrderDetailByIDList.get(0));
                    bundle.putLong("orderId", orderId);
                    bundle.putInt("merchantType", indexSelected);
                    bundle.putLong("requestserviceid", requestserviceid);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    GetTranportOrderDetailByID repairProviderDetail = Constant.getTranportOrderDetailByIDList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 1067L) {
            if (msb.getData() != null) {
                Constant.getRentOrderDetailByIDList = (List) msb.getData();
                if (Constant.getRentOrderDetailByIDList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.getRentOrderDetailByIDList.get(0));
                    bundle.putLong("orderId", orderId);
                    bundle.putInt("merchantType", indexSelected);
                    bundle.putLong("requestserviceid", requestserviceid);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    GetRentOrderDetailByID repairProviderDetail = Constant.getRentOrderDetailByIDList.get(0);
                    boolean ishaveImage = false;
                    if (!TextUtils.isEmpty(repairProviderDetail.getImgurl())) {
                        ishaveImage = true;
                    }
                    Utils.activityAnimation(getActivity(), intent, myView, ishaveImage);
                    mBaiduMap.hideInfoWindow();
                }
            } else {
                Utils.toastMessage(getActivity(), "\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else if (msb.getEventCode() == 2002L) {
            if (msb.getData() != null) {
                UserLoginBean userloginBean = (UserLoginBean) msb.getData();
                if (userloginBean != null) {
                    int errCode = userloginBean.getErrCode();
                    // errCode 0 is success. 21 shows R.string.userlogin_error_no and forces the
                    // logged-out state. Any other code only shows a toast.
                    if (errCode == 0) {
                        List<UserLogin> userLoginList = userloginBean.getDatalist();
                        // Only the first row of getDatalist is used, so the list must hold at
                        // least one entry.
                        String user_login_nickname = userLoginList.get(0).getNickname();
                        Constant.user_login_nickname = user_login_nickname;
                        String user_login_bangbang_id = userLoginList.get(0).getBangbangid();
                        Constant.user_login_bangbang_id = user_login_bangbang_id;
                        String user_login_headimage = userLoginList.get(0).getAvatar_low();
                        Constant.user_login_headimage = user_login_headimage;
                        MsgBean msgBean = new MsgBean();
                        msgBean.setMsg("user_login");
                        msgBean.setUser_login_bangbangid(user_login_bangbang_id);
                        msgBean.setUser_login_nickname(user_login_nickname);
                        msgBean.setUser_login_headimage(user_login_headimage);
                        EventCache.page.post(msgBean);
                        // The login state and Constant.userid must be set before the requests
                        // below, since they all pass Constant.userid.
                        Constant.USER_LOGIN_STATE = 1;
                        Constant.userid = userLoginList.get(0).getUserid();
                        CommonAdapterAsync.getWorkingStatus(1009L, Constant.userid);
                        bindXMPPService();
                        ChatAdapterAsync.getFriendList(2009L, Constant.userid);
                        ChatAdapterAsync.getGroupList(2028L, Constant.userid);
                        ChatAdapterAsync.queryDisturbSetting(2036L, Constant.userid);
                        // Keep the logged-in user's profile for later use
                        Constant.userLogin = userLoginList.get(0);
                        // Starting the service as well as binding it keeps it running after an
                        // unbind, until it is stopped.
                        getActivity().startService(new Intent(getActivity(), XXMPService.class));
                        MineAdapterAsync.getMessageListCount(1013L, Constant.userid);
                        // When Constant.joinchat is non-empty, the main page is asked to move to
                        // page 0.
                        if (!TextUtils.isEmpty(Constant.joinchat)) {
                            MsgBean mb = new MsgBean();
                            mb.setMsg("page");
                            mb.setPage(0);
                            EventCache.page.post(mb);
                        }
                    } else if (errCode == 21) {
                        Utils.toastMessage(getActivity(), getActivity().getString(R.string.userlogin_error_no));
                        Constant.USER_LOGIN_STATE = 0;
                    } else {
                        Utils.toastMessage(getActivity(), "\u767b\u5f55\u5931\u8d25");
                    }
                }
            }
        } else if (msb.getEventCode() == 2005L) {
            if (msb.getData() != null) {
                ThridPartyLoginBean d_Bean = (ThridPartyLoginBean) msb.getData();
                if (d_Bean != null) {
                    int errCode = d_Bean.getErrCode();
                    // Third-party login sets only the state, the user id and the XMPP binding. The
                    // friend, group, working-status and message-count requests are not made here.
                    if (errCode == 0) {
                        List<ThridPartyLogin> d = d_Bean.getDatalist();
                        Constant.USER_LOGIN_STATE = 1;
                        Constant.userid = d.get(0).getUserid();
                        d.get(0).getBangbangid();
                        bindXMPPService();
                    } else if (errCode == 10) {
                        Utils.toastMessage(getActivity(), "\u6570\u636e\u5e93\u9519\u8bef");
                    } else if (errCode == 21) {
                        Utils.toastMessage(getActivity(), getActivity().getString(R.string.userlogin_error_no));
                        Constant.USER_LOGIN_STATE = 0;
                    } else if (errCode == 500) {
                        Utils.toastMessage(getActivity(), "\u5176\u4ed6\u9519\u8bef");
                    }
                } else {
                    Utils.toastMessage(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                }
            } else {
                Utils.toastMessage(getActivity(), "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
            }
        } else if (msb.getEventCode() == 2009L) {
            if (msb.getData() != null) {
                Constant.getFriendListList = (List) msb.getData();
            }
        } else if (msb.getEventCode() == 2028L) {
            if (msb.getData() != null) {
                Constant.getGroupInfoList = (List) msb.getData();
            }
        } else if (msb.getEventCode() == 75L) {
            if (msb.getData() != null) {
                List<GetGroupInfo> list = (List) msb.getData();
                if (list != null) {
                    // Only the first group is used. With a non-zero user count, the group is
                    // processed and Constant.groupBeans is reloaded from local storage.
                    GetGroupInfo ggi = list.get(0);
                    if (ggi.getUsercount() != 0) {
                        if (ggi.getGroupname() == null || ggi.getGroupname().equals("")) {
                            String name1 = "";
                            // Builds a name from the members: the remark when set, otherwise the
                            // nickname, with a separator before every name but the first.
                            for (int i = 0; i < ggi.getUserlist().size(); i++) {
                                if (i == 0) {
                                    if (TextUtils.isEmpty(((GetGroupInfoUserList) ggi.getUserlist().get(i)).getRemark())) {
                                        name1 = name1 + ((GetGroupInfoUserList) ggi.getUserlist().get(i)).getNickname();
                                    } else {
                                        name1 = name1 + ((GetGroupInfoUserList) ggi.getUserlist().get(i)).getRemark();
                                    }
                                } else if (TextUtils.isEmpty(((GetGroupInfoUserList) ggi.getUserlist().get(i))
                                        .getRemark())) {
                                    name1 = name1 + "\u3001"
                                            + ((GetGroupInfoUserList) ggi.getUserlist().get(i)).getNickname();
                                } else {
                                    name1 = name1 + "\u3001"
                                            + ((GetGroupInfoUserList) ggi.getUserlist().get(i)).getRemark();
                                }
                            }
                            if (name1.length() > 15) {
                                String s1 = name1.substring(0, 15) + "...";
                            }
                        }
                        Utils.todoForGroup(ggi, getActivity());
                        Constant.groupBeans = Utils.findAllLocalGroup(getActivity());
                    }
                }
            }
        } else if (msb.getEventCode() == 2036L) {
            if (msb.getData() != null) {
                QueryDisturbSettingBean queryDisturbSettingBean = (QueryDisturbSettingBean) msb.getData();
                if (queryDisturbSettingBean != null) {
                    Constant.queryDisturbSettingList = queryDisturbSettingBean.getDatalist();
                }
            }
        } else if (msb.getEventCode() == 1013L) {
            if (msb.getData() != null) {
                Constant.getMessageListCount = (List) msb.getData();
                // Only the first row is read. The purse flag is always updated;
                // Constant.LDECIMALMONEY is replaced only when the balance is non-null, so a null
                // balance keeps the previous value.
                Constant.PURSE_ACTIVATED = Constant.getMessageListCount.get(0).getPurse_activated();
                decimalMoneys = Constant.getMessageListCount.get(0).getBalance();
                new DecimalFormat("0.00");
                if (decimalMoneys != null) {
                    Constant.LDECIMALMONEY = decimalMoneys.doubleValue();
                }
            }
        } else if (msb.getEventCode() == 86L) {
            if (msb.getData() != null) {
                List<GetUserInfo> lg = (List) msb.getData();
                GetUserInfo gui = lg.get(0);
                // The stranger message must already be in Constant.listStrangerMessage under this
                // user id. The fetched avatar and name are cached first, then set on the message,
                // which is written to the database and posted to the chat bus.
                MessageBean messageBean = Constant.listStrangerMessage.get(gui.getUserid());
                Utils.setTemporaryHeadurl(getActivity(), gui.getUserid() + "", gui.getAvatar_high());
                Utils.setTemporaryName(getActivity(), gui.getUserid() + "", gui.getNickname());
                messageBean.setHeadurl(gui.getAvatar_high());
                messageBean.setUserName(gui.getNickname());
                MessageDBHelper dbHelper = MessageDBHelper.getInstance();
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                dbHelper.insertMessage(messageBean, db);
                EventCache.chat.post(messageBean);
                // Ask the message list to refresh
                MsgBean mbs = new MsgBean();
                mbs.setMsg("refresh_list");
                EventCache.chat.post(mbs);
            }
        } else if (msb.getEventCode() == 88L) {
            if (msb.getData() != null) {
                List<GetGroupInfo> list = (List) msb.getData();
                GetGroupInfo getGroupInfo = list.get(0);
                Utils.todoForGroup(getGroupInfo, getActivity());
                Utils.save(getGroupInfo, Constant.datapath);
                Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);
                GroupBean gb = new GroupBean();
                // The message is looked up by timeid in Constant.messageMap, so it must be stored
                // there before this reply arrives.
                MessageBean mb = Constant.messageMap.get(getGroupInfo.timeid);
                gb.setGroupid(getGroupInfo.getGroupid());
                for (GetGroupInfoUserList g : getGroupInfo.getUserlist()) {
                    // Members other than the sender are skipped; only the sender's avatar and name
                    // are copied onto the message.
                    if (g.getUserid() != mb.getUserid()) {
                        continue;
                    }
                    mb.setHeadurl(g.getAvatar_high());
                    // Prefer the group nickname, then the friend remark, then the plain nickname
                    String name1;
                    // On this path group_nickname is already empty, so the inner checks of it
                    // always pass. A friend (friend_flag 1) with a remark shows the remark;
                    // everyone else shows the nickname.
                    if (TextUtils.isEmpty(g.getGroup_nickname())) {
                        if (g.getFriend_flag() == 1) {
                            if (!TextUtils.isEmpty(g.getRemark())) {
                                name1 = g.getRemark();
                            } else if (TextUtils.isEmpty(g.getGroup_nickname())) {
                                name1 = g.getNickname();
                            } else {
                                name1 = g.getGroup_nickname();
                            }
                        } else if (TextUtils.isEmpty(g.getGroup_nickname())) {
                            name1 = g.getNickname();
                        } else {
                            name1 = g.getGroup_nickname();
                        }
                    } else {
                        name1 = g.getGroup_nickname();
                    }
                    mb.setUserName(name1);
                    break;
                }
                // Constant.groupBeans holds the local groups with their avatars, looked up by groupid
                for (int i = 0; i < Constant.groupBeans.size(); i++) {
                    // If no local group matches, gb carries only the group id.
                    if (Constant.groupBeans.get(i).getGroupid() == gb.getGroupid()) {
                        gb.setGroupName(Constant.groupBeans.get(i).getGroupName());
                        gb.setGroupUrl(Constant.groupBeans.get(i).getGroupUrl());
                        break;
                    }
                }
                mb.setGroupBean(gb);
                // Unread counters rise only when this group is not the open one (Constant.ongid).
                // The per-group key is "group" plus the id, so group 42 uses "group42". The total
                // also rises by one, and the new total is posted on the bus.
                if (Constant.ongid != mb.getGroupBean().getGroupid()) {
                    Utils.setUnread(getActivity(), "group" + mb.getGroupBean().getGroupid(),
                            Utils.getUnread(getActivity(), "group" + mb.getGroupBean().getGroupid()) + 1);
                    Utils.setTotalUnread(getActivity(), Utils.getTotalUnread(getActivity()) + 1);
                    MsgBean msgBean = new MsgBean();
                    msgBean.setMsg("handle_chat_message");
                    msgBean.setState(Utils.getTotalUnread(getActivity()));
                    msgBean.setPage(0);
                    EventCache.bus.post(msgBean);
                }
                Log.i("app", "\u8fd9\u91cc\u8c03\u7684\uff1fFragmentService");
                // The message is stored before mXxService.newMessage gets it, so mXxService must
                // be bound by the time a 88 reply arrives.
                addChatMessageToDB(mb);
                mXxService.newMessage(mb);
                return;
            }
        } else if (msb.getEventCode() == 1158L) {
            // keyword is read again from the search box when the reply arrives. Empty selects the
            // map entity (the ...InMap fields); non-empty selects the search entity (the ...Search
            // fields). If the box has changed since the click, a different object is updated.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                // Only provider mode acts on this reply. Order favourites come back as 1160 and
                // 1161.
                if ((Boolean) msb.getData()) {
                    if (img_FindService.isSelected()) {
                        if (keyword.equals("")) {
                            if (indexSelected == 0) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                repairProviderInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 1) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                housekeepProviderInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 2) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                transporterInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                        } else {
                            if (indexSelected == 0) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                repairProviderInMapSearch.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 1) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                housekeepProviderInMapSearch.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                            if (indexSelected == 2) {
                                Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                                favorite = 1;
                                retrievetransporterInMap.setFavorite((byte) 1);
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                            }
                        }
                    }
                } else if (img_FindService.isSelected()) {
                    if (keyword.equals("")) {
                        if (indexSelected == 0) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            repairProviderInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 1) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 2) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            transporterInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                    } else {
                        if (indexSelected == 0) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            repairProviderInMapSearch.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 1) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMapSearch.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                        if (indexSelected == 2) {
                            Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                            retrievetransporterInMap.setFavorite((byte) 0);
                            favorite = 0;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == 1159L) {
            // 1159 mirrors 1158: success clears the favourite, failure puts it back.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (img_FindService.isSelected()) {
                        if (keyword.equals("")) {
                            if (indexSelected == 0) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                repairProviderInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 1) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                housekeepProviderInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 2) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                transporterInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                        } else {
                            if (indexSelected == 0) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                repairProviderInMapSearch.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 1) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                housekeepProviderInMapSearch.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                            if (indexSelected == 2) {
                                Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                                retrievetransporterInMap.setFavorite((byte) 0);
                                favorite = 0;
                                tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                            }
                        }
                    }
                } else if (img_FindService.isSelected()) {
                    if (keyword.equals("")) {
                        if (indexSelected == 0) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            repairProviderInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 1) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 2) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            transporterInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                    } else {
                        if (indexSelected == 0) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            repairProviderInMapSearch.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 1) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            housekeepProviderInMapSearch.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                        if (indexSelected == 2) {
                            Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                            retrievetransporterInMap.setFavorite((byte) 1);
                            favorite = 1;
                            tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == 1160L) {
            // Order favourites. There is no img_FindService check; only keyword chooses between
            // ordersInMap and ordersInMapSearch.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (keyword.equals("")) {
                        Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                        favorite = 1;
                        ordersInMap.setFavorite((byte) 1);
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                    } else {
                        Utils.toastMessage(getActivity(), "\u6536\u85cf\u6210\u529f");
                        favorite = 1;
                        ordersInMapSearch.setFavorite((byte) 1);
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                    }
                } else if (keyword.equals("")) {
                    Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                    ordersInMap.setFavorite((byte) 0);
                    favorite = 0;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                } else {
                    Utils.toastMessage(getActivity(), "\u6536\u85cf\u5931\u8d25");
                    ordersInMapSearch.setFavorite((byte) 0);
                    favorite = 0;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                }
            }
        } else if (msb.getEventCode() == 1161L) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (keyword.equals("")) {
                        Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        ordersInMap.setFavorite((byte) 0);
                        favorite = 0;
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                    } else {
                        Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
                        ordersInMapSearch.setFavorite((byte) 0);
                        favorite = 0;
                        tv.img_shoucang.setImageResource(R.drawable.tipshoucang);
                    }
                } else if (keyword.equals("")) {
                    Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                    ordersInMap.setFavorite((byte) 1);
                    favorite = 1;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                } else {
                    Utils.showTextToast(getActivity(), "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
                    ordersInMapSearch.setFavorite((byte) 1);
                    favorite = 1;
                    tv.img_shoucang.setImageResource(R.drawable.tipshoucang_select);
                }
            }
        } else if (msb.getEventCode() == 1162L) {
            // Reply to procFriend from the removal prompt. The entity is chosen by the same
            // img_FindService, keyword and indexSelected rule as the favourite replies.
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                if ((Boolean) msb.getData()) {
                    if (img_FindService.isSelected()) {
                        if (keyword.equals("")) {
                            if (indexSelected == 0) {
                                // The local updates are wrapped, so a failure there still lets the
                                // flag and icon change below.
                                try {
                                    Utils.updateMessageState(getActivity(), repairProviderInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), repairProviderInMap.getUserid() + "",
                                            repairProviderInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), repairProviderInMap.getUserid() + "",
                                            repairProviderInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                repairProviderInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 1) {
                                try {
                                    Utils.updateMessageState(getActivity(), housekeepProviderInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), housekeepProviderInMap.getUserid() + "",
                                            housekeepProviderInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), housekeepProviderInMap.getUserid() + "",
                                            housekeepProviderInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                housekeepProviderInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 2) {
                                try {
                                    Utils.updateMessageState(getActivity(), transporterInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), transporterInMap.getUserid() + "",
                                            transporterInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), transporterInMap.getUserid() + "",
                                            transporterInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                transporterInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                        } else {
                            if (indexSelected == 0) {
                                try {
                                    Utils.updateMessageState(getActivity(), repairProviderInMapSearch.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), repairProviderInMapSearch.getUserid() + "",
                                            repairProviderInMapSearch.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), repairProviderInMapSearch.getUserid() + "",
                                            repairProviderInMapSearch.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                repairProviderInMapSearch.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 1) {
                                try {
                                    Utils.updateMessageState(getActivity(), housekeepProviderInMapSearch.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(),
                                            housekeepProviderInMapSearch.getUserid() + "",
                                            housekeepProviderInMapSearch.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), housekeepProviderInMapSearch.getUserid() + "",
                                            housekeepProviderInMapSearch.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                housekeepProviderInMapSearch.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                            if (indexSelected == 2) {
                                try {
                                    Utils.updateMessageState(getActivity(), retrievetransporterInMap.getUserid());
                                    Utils.setTemporaryHeadurl(getActivity(), retrievetransporterInMap.getUserid() + "",
                                            retrievetransporterInMap.getMerchant_img());
                                    Utils.setTemporaryName(getActivity(), retrievetransporterInMap.getUserid() + "",
                                            retrievetransporterInMap.getMerchant_name());
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                retrievetransporterInMap.setFriend_flag((byte) 0);
                                friend_flag = 0;
                                tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                            }
                        }
                    } else if (keyword.equals("")) {
                        try {
                            Utils.updateMessageState(getActivity(), ordersInMap.getUserid());
                            Utils.setTemporaryHeadurl(getActivity(), ordersInMap.getUserid() + "",
                                    ordersInMap.getOrder_publisherimg());
                            Utils.setTemporaryName(getActivity(), ordersInMap.getUserid() + "",
                                    ordersInMap.getOrder_publishername());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ordersInMap.setFriend_flag((byte) 0);
                        friend_flag = 0;
                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                    } else {
                        try {
                            Utils.updateMessageState(getActivity(), ordersInMapSearch.getUserid());
                            Utils.setTemporaryHeadurl(getActivity(), ordersInMapSearch.getUserid() + "",
                                    ordersInMapSearch.getOrder_publisherimg());
                            Utils.setTemporaryName(getActivity(), ordersInMapSearch.getUserid() + "",
                                    ordersInMapSearch.getOrder_publishername());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ordersInMapSearch.setFriend_flag((byte) 0);
                        friend_flag = 0;
                        tv.img_addfriend.setImageResource(R.drawable.tipaddfriend);
                    }
                    // Tell the friend list to refresh
                    MsgBean msgBean_refresh = new MsgBean();
                    msgBean_refresh.setMsg("refresh");
                    EventCache.page.post(msgBean_refresh);
                    MsgBean mb = new MsgBean();
                    mb.setMsg("del_quit_group");
                    EventCache.chat.post(mb);
                    // Tell the message list and chat screen to refresh
                    MsgBean mb1 = new MsgBean();
                    mb1.setMsg("refresh_list");
                    EventCache.chat.post(mb1);
                    Utils.toastMessage(getActivity(), "\u5220\u9664\u6210\u529f");
                } else {
                    Utils.toastMessage(getActivity(), "\u5220\u9664\u5931\u8d25");
                }
            }
        } else if (msb.getEventCode() == 1163L) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                // The reply lists service kinds. Each kind whose name equals the merchant's type
                // opens a DemandBillActivity, so two kinds with the same name would open two
                // screens.
                lrpk = (List) msb.getData();
                if (keyword.equals("")) {
                    for (RepairProviderKind rp : lrpk) {
                        if (rp.getServicename().equals(repairProviderInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            // position assumes service ids start at 1 with no gaps: service id 3
                            // becomes position 2.
                            b.putInt("position", (int) rp.getServiceid() - 1);
                            b.putString("txttype", rp.getServicename());
                            b.putLong("type", rp.getServiceid());
                            b.putLong("id", repairProviderInMap.getMerchant_id());
                            b.putLong("targetid", repairProviderInMap.getUserid());
                            b.putString("types", "fuwu");
                            // lei is 1 in this branch, 2 in the housekeep branch and 3 in the
                            // transport branch.
                            b.putInt("lei", 1);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                } else {
                    for (RepairProviderKind rp : lrpk) {
                        if (rp.getServicename().equals(repairProviderInMapSearch.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) rp.getServiceid() - 1);
                            b.putString("txttype", rp.getServicename());
                            b.putLong("type", rp.getServiceid());
                            b.putLong("id", repairProviderInMapSearch.getMerchant_id());
                            b.putLong("targetid", repairProviderInMapSearch.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 1);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == 1164L) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                hkpk = (List) msb.getData();
                if (keyword.equals("")) {
                    for (HousekeepProviderKind hk : hkpk) {
                        if (hk.getServicename().equals(housekeepProviderInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) hk.getServiceid() - 1);
                            b.putString("txttype", hk.getServicename());
                            b.putLong("type", hk.getServiceid());
                            b.putLong("id", housekeepProviderInMap.getMerchant_id());
                            b.putLong("targetid", housekeepProviderInMap.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 2);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                } else {
                    for (HousekeepProviderKind hk : hkpk) {
                        if (hk.getServicename().equals(housekeepProviderInMapSearch.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) hk.getServiceid() - 1);
                            b.putString("txttype", hk.getServicename());
                            b.putLong("type", hk.getServiceid());
                            b.putLong("id", housekeepProviderInMapSearch.getMerchant_id());
                            b.putLong("targetid", housekeepProviderInMapSearch.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 2);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() == 1165L) {
            keyword = edKeyword.getText().toString();
            if (msb.getData() != null) {
                gtms = (List) msb.getData();
                if (keyword.equals("")) {
                    for (GetTransportMerchantService gt : gtms) {
                        if (gt.getServicename().equals(transporterInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) gt.getServiceid() - 1);
                            b.putString("txttype", gt.getServicename());
                            b.putLong("type", gt.getServiceid());
                            b.putLong("id", transporterInMap.getMerchant_id());
                            b.putLong("targetid", transporterInMap.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 3);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                } else {
                    for (GetTransportMerchantService gt : gtms) {
                        if (gt.getServicename().equals(retrievetransporterInMap.getMerchant_type())) {
                            Intent i = new Intent();
                            i.setClass(getActivity(), DemandBillActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("position", (int) gt.getServiceid() - 1);
                            b.putString("txttype", gt.getServicename());
                            b.putLong("type", gt.getServiceid());
                            b.putLong("id", retrievetransporterInMap.getMerchant_id());
                            b.putLong("targetid", retrievetransporterInMap.getUserid());
                            b.putString("types", "fuwu");
                            b.putInt("lei", 3);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                }
            }
        } else if (msb.getEventCode() != 1166L && msb.getEventCode() != 1167L && msb.getEventCode() != 1168L) {
            if (msb.getEventCode() == 1169L) {
                if (msb.getData() != null) {
                    // The reply is an int status. 0 means accepted and opens a chat with userid,
                    // the publisher of the last order popup. 21, 22, 62, 63 and 64 each have their
                    // own message; anything else gets the generic failure text.
                    int bool = (Integer) msb.getData();
                    if (bool == 0) {
                        Utils.showTextToast(getActivity(), "\u63a5\u5355\u6210\u529f");
                        Utils.openChat(getActivity(), userid);
                    } else if (bool == 21) {
                        Utils.showTextToast(getActivity(), "\u60a8\u5df2\u63a5\u53d7\u6b64\u8ba2\u5355");
                    } else if (bool == 22) {
                        Utils.showTextToast(getActivity(), "\u5f53\u524d\u8ba2\u5355\u6b63\u5728\u88ab\u7f16\u8f91");
                    } else if (bool == 62) {
                        Utils.showTextToast(getActivity(),
                                "\u62b1\u6b49\uff0c\u53d1\u5355\u4eba\u64a4\u5355\u4e86\u54e6");
                    } else if (bool == 63) {
                        Utils.showTextToast(getActivity(),
                                "\u6b64\u5355\u5df2\u88ab\u62a2\uff0c\u4e0b\u56de\u8bf7\u5c3d\u65e9\u5173\u6ce8\u5427\uff01");
                    } else if (bool == 64) {
                        Utils.showTextToast(getActivity(),
                                "\u6b64\u5355\u5f85\u9009\u670d\u52a1\u5546\u6570\u91cf\u5df2\u6ee1\uff0c\u4e0d\u80fd\u63a5\u5355");
                    } else {
                        Utils.showTextToast(getActivity(), "\u63a5\u5355\u5931\u8d25");
                    }
                }
            } else if (msb.getEventCode() == 1170L) {
                keyword = edKeyword.getText().toString();
                if (msb.getData() != null) {
                    // Codes 0 and 2 are both success and do the same update; any other code is a
                    // failure. str must already hold the uploaded image path. It is appended to a
                    // fixed server base and set on the entity chosen by the same mode, keyword and
                    // index rule as the favourites.
                    int code = (Integer) msb.getData();
                    if (code == 0) {
                        Utils.toastMessage(getActivity(), "\u6362\u80a4\u6210\u529f");
                        if (img_FindService.isSelected()) {
                            if (keyword.equals("")) {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    transporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            } else {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    retrievetransporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            }
                        } else if (keyword.equals("")) {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMap.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        } else {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMapSearch.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        }
                    } else if (code == 2) {
                        Utils.toastMessage(getActivity(), "\u6362\u80a4\u6210\u529f");
                        if (img_FindService.isSelected()) {
                            if (keyword.equals("")) {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    transporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            } else {
                                if (indexSelected == 0) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    repairProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 1) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    housekeepProviderInMapSearch.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                                if (indexSelected == 2) {
                                    String url = "http://203.0.113.10:8180" + str;
                                    retrievetransporterInMap.setMerchant_backgroundimg(url);
                                    getInternetBitmap(url, tv.img_background);
                                }
                            }
                        } else if (keyword.equals("")) {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMap.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        } else {
                            String url = "http://203.0.113.10:8180" + str;
                            ordersInMapSearch.setOrder_backgroundimg(url);
                            getInternetBitmap(url, tv.img_background);
                        }
                    } else {
                        Utils.toastMessage(getActivity(), "\u6362\u80a4\u5931\u8d25");
                    }
                }
            } else if (msb.getEventCode() == 74L) {
                if (msb.getData() != null) {
                    List<GetGroupInfo> list = (List) msb.getData();
                    if (list != null) {
                        GetGroupInfo getGroupInfo = list.get(0);
                        // lMaps is updated only for groups it already holds; unknown groups are
                        // not added here.
                        if (Constant.lMaps != null && Constant.lMaps.get(getGroupInfo.getGroupid()) != null) {
                            Constant.lMaps.put(getGroupInfo.getGroupid(), getGroupInfo);
                        }
                        Utils.todoForGroup(getGroupInfo, getActivity());
                        // Nothing is written unless chat_msgBean holds the notice that triggered
                        // this request.
                        if (chat_msgBean != null) {
                            MessageBean cmb = new MessageBean();
                            cmb.setUserid(chat_msgBean.getNewUserid());
                            cmb.setRev0(chat_msgBean.getNewUserid());
                            System.currentTimeMillis();
                            // getTime must parse as a long; this parse sits outside the try below.
                            cmb.setTime(Long.parseLong(chat_msgBean.getTime()));
                            cmb.setRev1(chat_msgBean.getValue());
                            cmb.setFrom("8");
                            // add_group, del_group and g_enter map to message types 991, 992 and
                            // 995. Any other notice leaves the type unset.
                            if (chat_msgBean.getMsg().equals("add_group")) {
                                cmb.setMsgtype(991);
                            } else if (chat_msgBean.getMsg().equals("del_group")) {
                                cmb.setMsgtype(992);
                            } else if (chat_msgBean.getMsg().equals("g_enter")) {
                                cmb.setMsgtype(995);
                            }
                            cmb.setMsgstate(state);
                            if (getGroupInfo != null) {
                                GroupBean gb = new GroupBean();
                                gb.setGroupid(getGroupInfo.getGroupid());
                                gb.setGroupName(getGroupInfo.getGroupname());
                                String head = Utils.generateGroupHead(getGroupInfo.getUserlist());
                                // generateGroupHead returns one comma-separated string, which is
                                // split into the array setGroupUrl takes.
                                gb.setGroupUrl(head.split(","));
                                cmb.setGroupBean(gb);
                            }
                            String names = "";
                            String name1 = "";
                            if (getGroupInfo != null) {
                                try {
                                    // value lists the affected user ids separated by commas, for
                                    // example "12,34", and each must parse as an int. A failure
                                    // part-way leaves names and name1 as far as they were built.
                                    String[] idss = chat_msgBean.getValue().split(",");
                                    List<GetGroupInfoUserList> listget = getGroupInfo.getUserlist();
                                    for (int i = 0; i < listget.size(); i++) {
                                        // When the actor (rev0) is the current user, a fixed label
                                        // replaces the actor's name; otherwise the actor's remark
                                        // or nickname is used. In names, an id equal to the actor
                                        // gets the same label.
                                        if (cmb.getRev0() == Constant.userid) {
                                            name1 = "\u60a8";
                                        } else if (listget.get(i).getUserid() == cmb.getRev0()) {
                                            if (TextUtils.isEmpty(listget.get(i).getRemark())) {
                                                name1 = listget.get(i).getNickname();
                                            } else {
                                                name1 = listget.get(i).getRemark();
                                            }
                                        }
                                        for (int id = 0; id < idss.length; id++) {
                                            if (listget.get(i).getUserid() == Integer.parseInt(idss[id])) {
                                                if (Integer.parseInt(idss[id]) == cmb.getRev0()) {
                                                    if (TextUtils.isEmpty(names)) {
                                                        names = names + "\u60a8";
                                                    } else {
                                                        names = names + ",\u60a8";
                                                    }
                                                } else if (TextUtils.isEmpty(names)) {
                                                    names = names + listget.get(i).getNickname();
                                                } else {
                                                    names = names + "," + listget.get(i).getNickname();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // g_enter puts the raw value in the body, not the resolved names.
                            if (chat_msgBean.getMsg().equals("add_group")) {
                                cmb.setMsgbody(name1 + "\u9080\u8bf7 " + names + "\u52a0\u5165\u7fa4");
                            } else if (chat_msgBean.getMsg().equals("del_group")) {
                                cmb.setMsgbody("\u7fa4\u4e3b\u5c06" + names + "\u79fb\u51fa\u7fa4\u804a");
                            } else if (chat_msgBean.getMsg().equals("g_enter")) {
                                cmb.setMsgbody(chat_msgBean.getValue() + "\u52a0\u5165\u7fa4\u804a");
                            }
                            MessageDBHelper dbHelper = MessageDBHelper.getInstance();
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            dbHelper.insertMessage(cmb, db);
                            MsgBean msgBean = new MsgBean();
                            msgBean.setMsg("refresh_list");
                            EventCache.chat.post(msgBean);
                        }
                    }
                }
            } else if (msb.getEventCode() == 200002L) {
                // 200002 shows the map elements and plays the close animation; 200001 does the
                // reverse.
                showMapElement();
                playAnimationClose();
            } else if (msb.getEventCode() == 200001L) {
                hiddenMapElement();
                playAnimationOpen();
            } else if (msb.getEventCode() == 200003L) {
                // position and type arrive as Integers and both must be present. The service id is
                // resolved before the switch, and any exception is swallowed, so a bad map changes
                // nothing.
                Map<String, Integer> map = (Map) msb.getData();
                // index_comin goes back to 0 so the first page of the new selection can trigger
                // the empty-result fallback again.
                index_comin = 0;
                if (map != null) {
                    try {
                        if (map.get("position") != null && map.get("type") != null) {
                            int position = map.get("position").intValue();
                            int type = map.get("type").intValue();
                            long selectedServiceId = getServiceidByItemPosition(position, type);
                            // countTitleRequest 2 refreshes the map points; every other value
                            // refreshes the list.
                            switch (countTitleRequest) {
                                case 2:
                                    refreshMapPoint(selectedServiceId);
                                    break;
                                default:
                                    refreshListPoint(selectedServiceId);
                                    break;
                            }
                        }
                    } catch (Exception e1) {
                    }
                }
            } else if (msb.getEventCode() == 98L) {
                if (msb.getData() != null) {
                    List<GetAllMyGroupList> listget = (List) msb.getData();
                    // The list is reversed before joining, so rooms are joined in the opposite
                    // order to the reply.
                    Collections.reverse(listget);
                    for (GetAllMyGroupList getAllMyGroupList : listget) {
                        try {
                            // A failed join is only logged; checkDBToJ still runs for that group.
                            mXxService.joinMultiUserChat(getAllMyGroupList.getGroupid() + "@conference.chat.example",
                                    false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Utils.checkDBToJ(mXxService, getActivity(), getAllMyGroupList);
                    }
                }
            } else if (msb.getEventCode() == 101L) {
                // Stored as given, even when null.
                Constant.listGetServicelist = (List) msb.getData();
            } else if (msb.getEventCode() == 103L && msb.getData() != null) {
                // Writes a local system message for a newly added friend: from "8", msgstate 9,
                // msgtype 993, rev0 set to the friend's user id and time set to now.
                List<GetUserInfo> lg = (List) msb.getData();
                GetUserInfo gui = lg.get(0);
                MessageBean messageBean = new MessageBean();
                messageBean.setUserid(gui.getUserid());
                messageBean.setTime(System.currentTimeMillis());
                messageBean.setMsgbody("\u4f60\u5df2\u7ecf\u6dfb\u52a0" + gui.getNickname()
                        + "\u4e3a\u597d\u53cb\uff0c\u5f00\u59cb\u804a\u5929\u5427");
                messageBean.setBangbangid(gui.getBangbangid());
                messageBean.setFrom("8");
                messageBean.setHeadurl(gui.getAvatar_high());
                messageBean.setMsgstate(9);
                messageBean.setMsgtype(993);
                messageBean.setUserName(gui.getNickname());
                messageBean.setRev0(messageBean.getUserid());
                MessageDBHelper messageDBHelper = MessageDBHelper.getInstance();
                SQLiteDatabase db = messageDBHelper.getWritableDatabase();
                messageDBHelper.insertMessage(messageBean, db);
                // Ask the message list to refresh
                MsgBean mbs = new MsgBean();
                mbs.setMsg("refresh_list");
                EventCache.chat.post(mbs);
            }
        } else if (msb.getData() != null) {
            if ((Boolean) msb.getData()) {
                // online comes from the last order popup and is true only when that order's
                // payonline is 0. When it is false, the user confirms the quoted price in a dialog
                // and acceptOrder is sent. Otherwise change() gets the same publisher name and
                // price text.
                if (!online) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("\u7528\u6237" + changeName + "\u7684\u62a5\u4ef7\u4e3a" + tipsPrice
                            + "\u60a8\u786e\u5b9a\u63a5\u5355\uff1f");
                    // The action sits on the negative button; the positive button only closes the
                    // dialog. Swapping them changes which label sends acceptOrder.
                    builder.setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sent with code 1169, so the result is handled by the 1169 branch.
                            // orderId and state are fields written by the order popup, so a popup
                            // built after this dialog opened changes what is accepted.
                            ServiceAdapterAsync.acceptOrder(1169L, orderId, Constant.userid, (byte) state, null);
                        }
                    });
                    builder.create().show();
                } else {
                    change(changeName, tipsPrice);
                }
            } else {
                String s1 = "";
                if (msb.getEventCode() == 1166L) {
                    s1 = "\u7ef4\u4fee";
                } else if (msb.getEventCode() == 1167L) {
                    s1 = "\u5bb6\u653f";
                } else if (msb.getEventCode() == 1168L) {
                    s1 = "\u987a\u8def\u634e\u8d27";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("\u9700\u8981\u586b\u5199" + s1
                        + "\u670d\u52a1\u5546\u4fe1\u606f\u624d\u80fd\u63a5\u5355");
                builder.setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Constant.orderid is written before the page switch so the target page
                        // can find the order. setO carries the order type held in state, and
                        // setValue marks the request with "J".
                        Constant.orderid = orderId;
                        MsgBean mb = new MsgBean();
                        mb.setMsg("page");
                        mb.setPage(2);
                        mb.setO(state);
                        mb.setValue("J");
                        ((MainActivity) getActivity()).move(mb);
                    }
                });
                builder.create().show();
            }
        }
    }
}
