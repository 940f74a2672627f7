/*
 * Loads the current user's favorites, shows them in a swipe-menu list that grows ten rows at a
 * time, and routes a tapped favorite to a detail screen. onCreate asks for the whole list, and
 * onEvent(MsgBean) receives every reply, matching its event code against the Constant code given
 * to the request. A tap stores the item's ids and types in fields, then either starts a screen at
 * once or sends a request; the matching onEvent branch reads those same fields to fill the next
 * screen's Bundle. The fields must therefore be set before the request is sent. A later tap
 * overwrites them before an earlier reply is read.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.MineCollectSwipeMenuListViewAdapter;
import com.alsanex.bang.activity.base.BaseActivity;
import com.alsanex.bang.activity.detail.DemandDetailActivity;
import com.alsanex.bang.activity.detail.ServeDetailActivity;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.activity.message.MessageDetail8Activity;
import com.alsanex.bang.activity.message.MessageDetailActivity;
import com.alsanex.bang.reqadapter.MsgBean;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidRentOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetFavoriteList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMessageDetails;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderServeMerchantInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderRate;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetOrderStatusByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetRefundMessageDetails;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.reqadapter.service.bean.sub.GetRentOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.GetTranportOrderDetailByID;
import com.alsanex.bang.reqadapter.service.bean.sub.OrderDetail;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity acts as click listener for the header buttons and as scroll listener for the list.
 * The scroll callbacks drive paging: onScroll records the last visible row, and
 * onScrollStateChanged loads the next ten rows when the list comes to rest with the footer in
 * view.
 */
public class MineCollectActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    //  我的 收藏
    private RelativeLayout relativelayout_back;
    /**
     * Opens MineCollectSearchActivity through onClick.
     */
    private RelativeLayout relativelayout_search;
    /**
     * Shows the favorites adapter and a "load more" footer. Its swipe menu and delete handler are
     * installed by SwipeMenuCreatorMethod after each successful load.
     */
    private SwipeMenuListView mine_collect_listview;
    /**
     * Every onEvent call stops its spinner first, whatever the event code. Its pull gesture
     * refetches the whole favorites list.
     */
    private SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Built by initializeAdapter with at most the first ten favorites, then extended by
     * loadMoreData. Its list is what item-click and menu-click positions index into.
     */
    private MineCollectSwipeMenuListViewAdapter mineCollectSwipeMenuListViewAdapter;

    /**
     * Shown instead of the list when the favorites reply is null or empty.
     */
    private TextView txt_nocontent;
    /**
     * Set from a message favorite on tap. time also goes into the message-details reply's Bundle
     * and the type 8 screen.
     */
    private String messageDetail, time;
    /**
     * orderid is the order of a tapped message favorite and feeds every ...MessageCollect reply
     * handler. messid keys the message-details and refund-details requests.
     */
    private long orderid, messid;
    /**
     * Merchant type of the tapped item. The message branches read it in their reply handlers,
     * while the order branches use merchant_type.
     */
    private byte ordersType;
    /**
     * Message subtype of a message favorite. It selects one of the cases 0, 1, 2, 4 to 11 in the
     * click switch.
     */
    private int messagetype;
    /**
     * Service id of the tapped favorite, read by both the order and message families. The value 4
     * selects the car-rental requests over the moving requests whenever the merchant type is 3.
     */
    private long serviceid;

    /**
     * Only a merchant favorite tap writes this. It then goes into the ServeDetailActivity Bundle
     * and into the user-order detail Bundles, where it is 0 unless a merchant favorite was tapped
     * earlier.
     */
    private long merchantId;
    /**
     * The four fields below are copied from an order favorite on tap, then read by the reply
     * handlers for the order requests.
     */
    private long order_id;
    /**
     * 1 routes to the service-provider order requests, 2 to the user order requests. Any other
     * value sends no request.
     */
    private byte order_relationship;
    /**
     * 0 or 1 sends the ...Collent requests. Any other value sends the ...ServiceColl or ...Coll
     * requests, whose replies open a different screen.
     */
    private byte order_status;
    private byte merchant_type;
    /**
     * The user_status of the first order-status reply. It is stored so the following merchant-info
     * reply can put it into Constant.ServiceState.
     */
    private byte orderStatu;


    /**
     * Sets up the window and views, then starts the first favorites fetch; the list only appears
     * once its reply reaches onEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework only accepts a window feature before content is added, so this has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.minecollect_activity);
        LinearLayout minecollect_relativelayout_title = (LinearLayout)findViewById(R.id.main_alltitle);
        // On KITKAT and newer the title bar goes through setImmerseLayout. On older versions the
        // whole title view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setImmerseLayout(findViewById(R.id.main_alltitle));
        }else{
            minecollect_relativelayout_title.setVisibility(View.GONE);
        }
        // A fresh state object is made per activity instance. The merchant-info reply handler
        // fills it and passes it to ServiceDetailActivity.
        Constant.ServiceState = new MineServiceState();
        initView();
        // The dialog stays up until the favorites reply arrives; only that onEvent branch removes
        // it.
        Utils.showProgressDialog(MineCollectActivity.this, "正在加载...", true, 0);
        MineAdapterAsync.getFavoriteList(Constant.GetFavoriteListType, Constant.userid,"",(byte) 0);
        mySwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Refresh repeats the initial fetch from scratch: paging restarts at ten rows, because the
        // reply rebuilds the adapter.
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Utils.showProgressDialog(MineCollectActivity.this, "正在加载...", true, 0);
                // The successful favorites reply adds the footer again, so removing it here keeps
                // one footer per reload rather than a stack of them.
                mine_collect_listview.removeFooterView(loadMoreView);
                MineAdapterAsync.getFavoriteList(Constant.GetFavoriteListType, Constant.userid,"",(byte) 0);
            }
        });
    }
    /**
     * Must run before any reply arrives, since onEvent uses the views and loadMoreView bound here.
     */
    private void initView() {
//        初始化控件与行为
        mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mySwipeRefreshLayout);
        relativelayout_back = (RelativeLayout) findViewById(R.id.relativelayout_back);
        relativelayout_search = (RelativeLayout) findViewById(R.id.relativelayout_search);
        // Inflated with no parent because the list attaches it as a footer later. The same view
        // instance is added and removed on each reload.
        loadMoreView = getLayoutInflater().inflate(R.layout.loadmore, null);
        loadMoreButton = (Button)loadMoreView.findViewById(R.id.loadMoreButton);
        mine_collect_listview = (SwipeMenuListView) findViewById(R.id.mine_collect_listview);

        relativelayout_back.setOnClickListener(this);
        relativelayout_search.setOnClickListener(this);
        txt_nocontent = (TextView) findViewById(R.id.txt_nocontent);
        // Dispatches on the favorite's type. Types 4 to 7 and some message subtypes start a screen
        // at once; the rest store fields and send a request whose reply onEvent turns into a
        // screen.
        mine_collect_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int positions = position;

                // The position indexes the adapter's own list, so only rows already paged in can
                // be tapped this way.
                GetFavoriteList getFavoriteLists = mineCollectSwipeMenuListViewAdapter.getGetFavoriteList().get(positions);
                final byte type = getFavoriteLists.getType();
                // Any exception from these getters is printed and swallowed, and the two fields
                // then keep the values from an earlier tap.
                try {
                    ordersType = getFavoriteLists.getMerchant_type();
                    serviceid = getFavoriteLists.getServiceid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Favorite type 1 order, 2 merchant, 3 message, 4 text, 5 audio, 6 picture, 7
                // video. Any other type does nothing.
                switch (type) {
                    case 1:
                        //  收藏类型1订单
                    {
                        // These must be stored before the request, because the reply handlers
                        // build their Bundles from these fields and not from the reply.
                        order_relationship = getFavoriteLists.getOrder_relationship();
                        order_status = getFavoriteLists.getOrder_status();
                        order_id = getFavoriteLists.getOrder_id();
                        merchant_type = getFavoriteLists.getMerchant_type();
                        serviceid = getFavoriteLists.getServiceid();
                        Utils.toastMessage(getApplicationContext(), "订单收藏 ");
                        // Relationship 1 and 2 pick different request families. For example,
                        // relationship 2 with merchant type 3 and service id 4 calls
                        // findCarRentalOrderDetailByID, whose reply opens
                        // ContentServiceDetailActivity with myState 0.
                        switch (order_relationship) {
                            case 1:
//                                                服务商订单
                            {
                                // Status 0 or 1 uses the ...Collent codes, whose replies open
                                // DemandDetailActivity. Other statuses use ...ServiceColl or
                                // ...Coll, whose replies open ContentServiceDetailActivity with
                                // myState 1.
                                if (order_status == 0 || order_status == 1) {
//                                                    服务商待确认或待服务订单
                                    if (merchant_type == 3) {
//                                                        需求订单
                                        if (serviceid == 4) {
//                                                            需求租车订单
                                            ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeCollent, order_id, Constant.userid);
                                        } else {
//                                                            需求搬家订单
                                            ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTranportOrderDetailByIDTypeCollent, order_id, Constant.userid);
                                        }
                                    } else {
//                                                        服务订单
                                        ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDTypeCollent, order_id, Constant.userid);
                                    }

                                } else {
//                                                    服务商待支付或返修或待评价订单
                                    if (merchant_type == 3) {
//                                                        需求订单
                                        if (serviceid == 4) {
//                                                            需求租车订单
                                            ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeServiceColl, order_id, Constant.userid);
                                        } else {
//                                                            需求搬家订单
                                            ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTransportOrderDetailByIDTypeServiceColl, order_id, Constant.userid);
                                        }
                                    } else {
//                                                        服务订单
                                        ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDTypeColl, order_id, Constant.userid);
                                    }
                                }
                            }
                            break;
                            case 2:
//                                                用户订单
                            {
                                // The three user-order requests take only the order id and not the
                                // user id. Their replies read order_status, merchantId and
                                // serviceid from the fields.
                                if (merchant_type == 3) {
//                                                    需求订单
                                    if (serviceid == 4) {
//                                                        需求租车订单
                                        MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDType, order_id);
                                    } else {
//                                                        需求搬家订单
                                        MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDType, order_id);
                                    }
                                } else {
//                                                    服务订单
                                    MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDType, order_id);
                                }

                            }
                            break;

                        }

                    }
                    break;
                    case 2:
                        //  收藏类型2服务商
                    {
                        Utils.toastMessage(getApplicationContext(), "服务商收藏 ");

                        // Stored for the reply handlers, which put it into the ServeDetailActivity
                        // Bundle.
                        merchantId = getFavoriteLists.getMerchant_id();
                        // This local hides the field of the same name, so a merchant tap leaves
                        // the field merchant_type unchanged.
                        byte merchant_type = getFavoriteLists.getMerchant_type();
                        // Types 1, 2 and 3 pick the repair, housekeeping and transporter requests.
                        // Any other value sends nothing after the toast.
                        switch (merchant_type) {
                            case 1:
//                                          查看维修服务商详情
                                ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDType, merchantId, Constant.userid);
                                break;
                            case 2:
//                                          查看保姆服务商详情
                                ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDType, Constant.userid, merchantId);
                                break;
                            case 3:
//                                          查看司机服务商详情
                                ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDType, merchantId, Constant.userid);
                                break;

                        }
                    }
                    break;
                    case 3:
                        //  收藏类型3消息
                    {
                        Utils.toastMessage(getApplicationContext(), "消息收藏");

                        // Every message subtype gets these five fields first, so the reply
                        // handlers and the type 8 screen all read the tapped message's values.
                        messid = getFavoriteLists.getMessageid();
                        messageDetail = getFavoriteLists.getMessage_detail();
                        messagetype = getFavoriteLists.getMessage_type();
                        orderid = getFavoriteLists.getOrder_id();
                        time = getFavoriteLists.getTime();

                        switch (messagetype) {
                            case 0:
                                //我的需求收到消息收藏后跳转(message_type==0)
                            {
                                // Starts the request list screen with no extras; nothing from the
                                // favorite is passed on.
                                startActivity(new Intent(MineCollectActivity.this, MineMyRequestActivity.class));
                            }
                            break;
                            case 1:
                                //我的用户 - 我的需求(rule_id==1)(当前接单)
                            {
                                // As with order favorites, merchant type 3 with service id 4 picks
                                // car rental and merchant type 3 otherwise picks moving. The
                                // replies go to the ...MessageCollect handlers, which build their
                                // Bundles from orderid and ordersType.
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();
                                if (ordersType == 3){
                                    if (serviceid == 4) {
                                        MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDTypeMessageCollect,orderid);

                                    }else{
                                        MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDTypeMessage2Collect,orderid);
                                    }
                                }else{
                                    MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDTypeMessageCollect,orderid);
                                }

                            }
                            break;
                            case 2:
                                //我的用户 - 我的需求(rule_id==1)(当前服务)
                            {
                                // Same split as subtype 1, but through the service-side requests,
                                // which also take the user id. Their replies open the detail
                                // screen with myState 1.
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();
                                if (ordersType == 3){
                                    if (serviceid == 4) {
                                        ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeServiceMessageCollect,orderid,Constant.userid);

                                    }else{
                                        ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTransportOrderDetailByIDTypeServiceMessageCollect,orderid,Constant.userid);
                                    }
                                }else{
                                    ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDTypeMessageCollect,orderid,Constant.userid);
                                }


                            }
                            break;
                            case 4:
                                //我的用户 - 我的需求(rule_id==1)(当前历史)
                            {
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();
                                // The reply handler reads ordersType and serviceid as well as the
                                // message details, so both are refreshed here before the request.
                                MineAdapterAsync.getMessageDetails(Constant.getMessageDetailsTypeCollect,messid);

                            }
                            break;
                            case 5:
                                //服务商认证 - 个体认证 (rule_id==2)
                            {
                                // Subtypes 5, 6 and 7 differ only in nowSpe (1, 2 or 3). These
                                // static Constant values are the only data handed on, since the
                                // Intent has no extras.
                                Constant.WANT_LEVEL_NUM = 4;
                                Constant.NOW_LEVEL_NUM = 2;
                                Constant.nowSpe = 1;
                                startActivity(new Intent(MineCollectActivity.this, MineUpdateActivity.class));
                            }
                            break;
                            case 6:
                                //服务商认证- 商家认证(rule_id==2)
                            {
                                Constant.WANT_LEVEL_NUM = 4;
                                Constant.NOW_LEVEL_NUM = 2;
                                Constant.nowSpe = 2;
                                startActivity(new Intent(MineCollectActivity.this, MineUpdateActivity.class));

                            }
                            break;
                            case 7:
                                //服务商认证 - 企业认证(rule_id==2)
                            {
                                Constant.WANT_LEVEL_NUM = 4;
                                Constant.NOW_LEVEL_NUM = 2;
                                Constant.nowSpe = 3;
                                startActivity(new Intent(MineCollectActivity.this, MineUpdateActivity.class));

                            }
                            break;
                            case 8:
                                //待服务提醒 - 4小时后自动确认到账(rule_id==3)
                            {
                                // No request is made: the message text, time, order id, merchant
                                // type and service id stored from the favorite go straight into
                                // MessageDetail8Activity's extras.
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();
                                Bundle b = new Bundle();
                                Intent intent = new Intent(MineCollectActivity.this, MessageDetail8Activity.class);
                                b.putString("messageDetail", messageDetail);
                                b.putString("detailTime", time);
                                b.putLong("orderid", orderid);
                                b.putByte("ordersType", ordersType);
                                b.putLong("serviceid", serviceid);
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                            break;
                            case 9:
                                //待服务提醒 - 红包退款成功消息 (rule_id==3)
                            {
                                // Keyed by the message id rather than the order id. Its reply
                                // opens HongBaoTuiKuanActivity.
                                MineAdapterAsync.getRefundMessageDetails(Constant.getRefundMessageDetailsTypeCollect,messid);
                            }
                            break;
                            case 10:
                                //订单状态 - 退款中(rule_id==2)
                            {

                                ordersType = getFavoriteLists.getMerchant_type();
                                // Starts a two-step chain: the order-status reply stores
                                // orderStatu and then asks for merchant info with this merchant id
                                // and ordersType. The second reply opens ServiceDetailActivity.
                                meachantid = getFavoriteLists.getMerchant_id();
                                MineAdapterAsync.getOrderStatusByID(Constant.getOrderStatusByIDTypeMessageCollect,orderid);

                            }
                            break;
                            case 11:
                                //订单状态 - 所有订单 (rule_id==2)
                            {
                                // Its reply opens LookEvaluateActivity with the first rating item.
                                MineAdapterAsync.getOrderRate(Constant.getOrderRateTypeMessageCollect,orderid);

                            }
                            break;

                        }

                    }
                    break;
                    case 4:
                        //  收藏类型4文字
                    {

                        // Text, audio, picture and video favorites need no request; each copies
                        // the favorite's own fields into extras. The content field carries the
                        // text here and a media URL in the three cases below.
                        Intent intent = new Intent(MineCollectActivity.this, CollectDetailActivity.class);
                        Bundle b = new Bundle();
                        b.putString("touxiang", getFavoriteLists.getUser_image());
                        b.putString("nickname", getFavoriteLists.getUser_nickname());
                        b.putString("detail", getFavoriteLists.getContent());
                        b.putString("time", getFavoriteLists.getTime());
                        long favoriteid = getFavoriteLists.getFavoriteid();
                        b.putLong("favoriteid", favoriteid);

                        intent.putExtras(b);
                        startActivity(intent);

                    }
                    break;
                    case 5:
                        //  收藏类型5音频
                    {

                        // The audio length from getAudio_time goes in as an int next to the URL.
                        Intent intent = new Intent(MineCollectActivity.this, CollectVideoActivity.class);
                        Bundle b = new Bundle();
                        b.putString("touxiang", getFavoriteLists.getUser_image());
                        b.putString("nickname", getFavoriteLists.getUser_nickname());
                        b.putString("audiourl", getFavoriteLists.getContent());
                        b.putInt("audiotime", getFavoriteLists.getAudio_time());
                        b.putString("time", getFavoriteLists.getTime());

                        intent.putExtras(b);
                        startActivity(intent);
                    }
                    break;
                    case 6:
                        //  收藏类型6图片
                    {
                        // The thumbnail width and height stay strings, as the getters return them,
                        // and the favorite id rides along.
                        Intent intent = new Intent(MineCollectActivity.this, CollectPictureActivity.class);
                        Bundle b = new Bundle();
                        b.putString("touxiang", getFavoriteLists.getUser_image());
                        b.putString("nickname", getFavoriteLists.getUser_nickname());
                        b.putString("pictureurl", getFavoriteLists.getContent());
                        b.putString("time", getFavoriteLists.getTime());
//                        图片类型传输thumbwidth和thumbheight
                        b.putString("thumbwidth", getFavoriteLists.getThumbwidth());
                        b.putString("thumbheight", getFavoriteLists.getThumbheight());
                        long favoriteid = getFavoriteLists.getFavoriteid();
                        b.putLong("favoriteid", favoriteid);

                        intent.putExtras(b);
                        startActivity(intent);
                    }
                    break;
                    case 7:
                        //  收藏类型7视频
                    {
                        // Like the picture case, with a thumbnail URL added.
                        Intent intent = new Intent(MineCollectActivity.this, CollectMediaActivity.class);
                        Bundle b = new Bundle();
                        b.putString("touxiang", getFavoriteLists.getUser_image());
                        b.putString("nickname", getFavoriteLists.getUser_nickname());
                        b.putString("mediourl", getFavoriteLists.getContent());
                        b.putString("time", getFavoriteLists.getTime());
                        b.putString("thumbwidth", getFavoriteLists.getThumbwidth());
                        b.putString("thumbheight", getFavoriteLists.getThumbheight());
                        b.putString("thumburl", getFavoriteLists.getThumburl());
                        long favoriteid = getFavoriteLists.getFavoriteid();
                        b.putLong("favoriteid", favoriteid);
                        intent.putExtras(b);
                        startActivity(intent);

                    }
                    break;


                }
            }



        });
    }

    @Override
    public void onClick(View v) {
        // The back button ends the activity, and the search button opens the favorites search
        // screen.
        switch (v.getId()) {
//            返回
            case R.id.relativelayout_back:
                finish();
                break;
            case R.id.relativelayout_search:
//                跳转->搜索
                startActivity(new Intent(MineCollectActivity.this,MineCollectSearchActivity.class));
                break;
        }
    }
    /**
     * Called from each successful favorites reply, after setAdapter. Each call installs a new
     * creator and new listeners, replacing the earlier ones.
     */
    private void SwipeMenuCreatorMethod(){
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                        // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(R.color.money_activity_backgroundcolor);
                // set item width
                openItem.setWidth(dp2px(110));
                // set a icon
                openItem.setIcon(R.drawable.mine_collect_deleted);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

        // The creator is asked for a menu per row, and each row gets the single delete item built
        // above.
        mine_collect_listview.setMenuCreator(creator);

        // step 2. listener item click event
        mine_collect_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The position indexes the adapter's paged list. The delete reply refetches
                // everything and does not remove the row locally.
                GetFavoriteList getFavorList = mineCollectSwipeMenuListViewAdapter.getGetFavoriteList().get(position);
                String favorId = String.valueOf(getFavorList.getFavoriteid());
//                index 是SwipeMenuListView中SwipeMenuItem的id，顺序从下往上，从0开始
                MineAdapterAsync.deleteFavorite(Constant.deleteFavoriteType,Constant.userid,getFavorList.getFavoriteid()+"");
            }
        });

        // set SwipeListener
        mine_collect_listview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            // Both swipe callbacks are left empty.
            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
    }

    /**
     * Converts density-independent pixels to whole pixels for this display, truncating. For
     * example, 110 dp at density 2.0 gives 220 px and at density 1.5 gives 165 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * One footer instance reused across reloads, which is why every reload path removes it before
     * refetching.
     */
    private View loadMoreView;
    private Button loadMoreButton;
    /**
     * Index of the last visible row, footer included, as last computed by onScroll.
     */
    private int visibleLastIndex = 0;
    /**
     * Size of the full favorites list from the last reply. It bounds loadMoreData and tells
     * onScroll when every row is shown.
     */
    private int dataSize = 0;
    private int visibleItemCount;
    /**
     * Merchant id kept only for the order-status to merchant-info chain of message subtype 10.
     */
    private long meachantid;

    /**
     * Handles every async reply. The event code names which request it answers. Most detail
     * branches take element 0 of a list reply and start a screen with it, reading the ids and
     * types stored by the last tap.
     */
    @Override
    public void onEvent(MsgBean msb) {
        // Done for every reply, so a pull-to-refresh spinner never outlives the request.
        mySwipeRefreshLayout.setRefreshing(false);
        if (msb.getEventCode() == Constant.GetFavoriteListType) {
            if (msb.getData() != null) {
                // The full list is kept in Constant, while the adapter gets only the first ten
                // rows. loadMoreData later copies further rows from this shared list.
                Constant.getFavoriteList = (List<GetFavoriteList>) msb.getData();
                dataSize = Constant.getFavoriteList.size();
                if (Constant.getFavoriteList.size() != 0) {
                    txt_nocontent.setVisibility(View.GONE);
                    mine_collect_listview.setVisibility(View.VISIBLE);
                    // The footer goes on before setAdapter: older ListView versions accept footers
                    // only before an adapter is set.
                    mine_collect_listview.addFooterView(loadMoreView); //添加底部视图
                    initializeAdapter();

                    mine_collect_listview.setAdapter(mineCollectSwipeMenuListViewAdapter);

                    mine_collect_listview.setOnScrollListener(this);   //绑定滚动事件

                    // Rebuilt on each load so the menu and delete handler act on the adapter just
                    // created.
                    SwipeMenuCreatorMethod();

                    // Both outcomes remove the dialog shown by the caller. The detail branches
                    // below leave any dialog untouched.
                    Utils.removeProgressDialog();
                } else {
                    txt_nocontent.setVisibility(View.VISIBLE);
                    mine_collect_listview.setVisibility(View.GONE);
                    Utils.removeProgressDialog();
                }
            } else {

                // A null reply is treated like an empty list: the placeholder text is shown and
                // the list is hidden.
                txt_nocontent.setVisibility(View.VISIBLE);
                mine_collect_listview.setVisibility(View.GONE);
                Utils.removeProgressDialog();
            }
        } else if (msb.getEventCode() == Constant.getRepairDetailByIDType) {
            if (msb.getData() != null) {
                // Only the first element of the reply is used. An empty list starts nothing.
                Constant.repairProviderDetailList = (List) msb.getData();
                if (Constant.repairProviderDetailList.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
                    b.putLong("merchantId", merchantId);
                    // merchantType 0 marks repair; the housekeeping and transporter branches pass
                    // 1 and 2 under the same Bundle key.
                    b.putInt("merchantType", 0);
                    intent.putExtra("bundleRepairDetailByID", b);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }


        } else if (msb.getEventCode() == Constant.getHousekeepDetailByIDType) {
            if (msb.getData() != null) {
                // Same as repair, except the detail goes under "OrderDetailByID". Null data here
                // shows no toast.
                Constant.housekeepProviderDetail = (List) msb.getData();
                if (Constant.housekeepProviderDetail.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
                    b.putLong("merchantId", merchantId);
                    b.putInt("merchantType", 1);//merchantType 0维修，1保姆，2司机
                    intent.putExtra("bundleRepairDetailByID", b);
                    startActivity(intent);
                }
            }


        } else if (msb.getEventCode() == Constant.getTransporterDetailByIDType) {
            if (msb.getData() != null) {
                Constant.getTransporterDetailByIDList = (List) msb.getData();
                if (Constant.getTransporterDetailByIDList.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
                    b.putLong("merchantId", merchantId);
                    b.putInt("merchantType", 2);

                    intent.putExtra("bundleRepairDetailByID", b);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.deleteFavoriteType) {
            if (msb.getData() != null) {
                // The reply is cast to boolean, so a non-null payload of another type would throw
                // here.
                boolean returnData = (boolean) msb.getData();
                if (returnData == true) {
                    Utils.toastMessage(getApplicationContext(), "收藏删除成功");
                    // A successful delete reloads the whole list, so paging starts over at ten
                    // rows.
                    Utils.showProgressDialog(MineCollectActivity.this, "正在加载...", true, 0);
                    mine_collect_listview.removeFooterView(loadMoreView);
                    MineAdapterAsync.getFavoriteList(Constant.GetFavoriteListType, Constant.userid,"",(byte) 0);
                } else {
                    Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
                }
            }
        }else if (msb.getEventCode() == Constant.getRentOrderDetailByIDTypeCollent) {
//                           查询某一订单 需求租车详情
            if (msb.getData() != null) {

                // The three ...Collent branches answer provider orders with status 0 or 1 and open
                // DemandDetailActivity with the first element. The order id and service id come
                // from the tap.
                List<GetRentOrderDetailByID> getRentOrderDetail = (List<GetRentOrderDetailByID>) msb.getData();
                if (getRentOrderDetail.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(MineCollectActivity.this, DemandDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("OrderDetailByID", getRentOrderDetail.get(0));
                    b.putLong("orderId", order_id);
                    // Both demand branches pass the fixed merchantType 2, unlike the general order
                    // branch, which derives it from merchant_type.
                    b.putInt("merchantType", 2);
                    b.putLong("requestserviceid", serviceid);
                    intent.putExtra("bundleOrderDetailByID", b);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getTranportOrderDetailByIDTypeCollent) {
//                           查询某一订单 需求搬家详情
            if (msb.getData() != null) {

                List<GetTranportOrderDetailByID> getTranportOrderDetail = (List<GetTranportOrderDetailByID>) msb.getData();
                if (getTranportOrderDetail.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(MineCollectActivity.this, DemandDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("OrderDetailByID", getTranportOrderDetail.get(0));
                    b.putLong("orderId", order_id);
                    b.putInt("merchantType", 2);
                    b.putLong("requestserviceid", serviceid);
                    intent.putExtra("bundleOrderDetailByID", b);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.getOrderDetailByIDTypeCollent) {
//                                            查询某一订单
            if (msb.getData() != null) {
                List<OrderDetail> orderDetail = (List<OrderDetail>) msb.getData();
                if (orderDetail.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(MineCollectActivity.this, DemandDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("OrderDetailByID", orderDetail.get(0));
                    b.putLong("orderId", order_id);
                    // merchant_type is never 3 on this path, since 3 routes to rent or transport.
                    // So merchant type 1 sends 0 and merchant type 2 sends 1.
                    b.putInt("merchantType", merchant_type - 1);// 用户 or 服务商 :0 用户；1服务商
                    intent.putExtra("bundleOrderDetailByID", b);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.findCarRentalOrderDetailByIDType) {
//                               查询某一订单 我的  需求租车详情
            if (msb.getData() != null && !((List) msb.getData()).isEmpty()) {
                Constant.findCarRentalOrderDetailByIDList = (List<FindCarRentalOrderDetailByID>) msb.getData();
                Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                Bundle b = new Bundle();
                b.putInt("myState", 0); //区分需求
                // order_status, order_id and merchant_type come from the last order favorite tap.
                // merchantId comes from the last merchant favorite tap, if any.
                b.putInt("orderState", order_status);
                b.putLong("orderId", order_id);
                b.putInt("childOrderState", 0);//0竞价，1报名
                b.putLong("merchantId", merchantId);
                b.putByte("ordersType", merchant_type);
                b.putLong("typeserviceid", serviceid);//需求搬家和需求租车
                b.putSerializable("findCarRentalOrderDetail", Constant.findCarRentalOrderDetailByIDList.get(0));
                b.putLong("faburen_userid", Constant.findCarRentalOrderDetailByIDList.get(0).getPublisher_userid());
                intent.putExtra("mybundle", b);
                startActivity(intent);

            } else {
                Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.findTransportOrderDetailByIDType) {
//                                查询某一订单 我的  需求搬家详情
            if (msb.getData() != null && !((List) msb.getData()).isEmpty()) {
                Constant.findTransportOrderDetailByIDList = (List<FindTransportOrderDetailByID>) msb.getData();
                Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                Bundle b = new Bundle();
                b.putInt("myState", 0); //区分需求
                b.putInt("orderState", order_status);
                b.putLong("orderId", order_id);
                b.putInt("childOrderState", 0);//0竞价，1报名
                b.putLong("merchantId", merchantId);
                b.putByte("ordersType", merchant_type);
                b.putLong("typeserviceid", serviceid);//需求搬家和需求租车
                b.putSerializable("findTransportOrderDetail", Constant.findTransportOrderDetailByIDList.get(0));
                b.putLong("faburen_userid", Constant.findTransportOrderDetailByIDList.get(0).getPublisher_userid());
                intent.putExtra("mybundle", b);
                startActivity(intent);

            } else {
                Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getUserOrderDetailByIDType) {
//                               查询某一订单 我的  订单详情
            if (msb.getData() != null) {
                // Unlike the two branches above, an empty reply here does nothing, and only a null
                // one shows the toast.
                Constant.mineOrderDetailList = (List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail>) msb.getData();
                if (Constant.mineOrderDetailList.size() != 0) {
                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("myState", 0); //区分需求
                    b.putInt("orderState", order_status);
                    b.putLong("orderId", order_id);
                    b.putInt("childOrderState", 0);//0竞价，1报名
                    b.putLong("merchantId", merchantId);
                    b.putByte("ordersType", merchant_type);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车
                    b.putSerializable("orderDtails", Constant.mineOrderDetailList.get(0));
                    b.putLong("faburen_userid", Constant.mineOrderDetailList.get(0).getPublisher_userid());
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.findCarRentalOrderDetailByIDTypeMessageCollect) {
//                           查询某一订单 我的  需求租车详情
            if (msb.getData() != null) {

                // The ...MessageCollect branches answer message subtypes 1 and 2. They read
                // orderid and ordersType, set on message taps, instead of the order-tap fields.
                List<FindCarRentalOrderDetailByID> findCarRentalOrderDetail = (List<FindCarRentalOrderDetailByID>) msb.getData();


                if (findCarRentalOrderDetail.size() != 0) {
                    Bundle b = new Bundle();
                    b.putInt("myState", 0); //区分需求
                    b.putLong("orderId", orderid);
                    b.putByte("ordersType", ordersType);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车

                    b.putSerializable("findCarRentalOrderDetail", findCarRentalOrderDetail.get(0));

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }
            }
        } else if (msb.getEventCode() == Constant.findTransportOrderDetailByIDTypeMessage2Collect) {
//                           查询某一订单 我的  需求搬家详情
            if (msb.getData() != null) {

                List<FindTransportOrderDetailByID> findTransportOrderDetail = (List<FindTransportOrderDetailByID>) msb.getData();

                if (findTransportOrderDetail.size() != 0) {
                    Bundle b = new Bundle();
                    b.putInt("myState", 0); //区分需求
                    b.putLong("orderId", orderid);
                    b.putByte("ordersType", ordersType);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车

                    b.putSerializable("findTransportOrderDetail", findTransportOrderDetail.get(0));

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }
            }
        } else if (msb.getEventCode() == Constant.getUserOrderDetailByIDTypeMessageCollect) {
//                           查询某一订单 我的  订单详情
            if (msb.getData() != null) {
                List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> orderDetail = (List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail>) msb.getData();

                if (orderDetail.size() != 0) {
                    Bundle b = new Bundle();
                    b.putInt("myState", 0); //区分需求
                    b.putLong("orderId", orderid);
                    b.putByte("ordersType", ordersType);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车

                    b.putSerializable("orderDtails", orderDetail.get(0));

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);

                }

            } else {
                Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.getRentOrderDetailByIDTypeServiceMessageCollect) {
//                           查询某一订单 需求租车详情
            if (msb.getData() != null) {

                List<GetRentOrderDetailByID> getRentOrderDetail = (List<GetRentOrderDetailByID>) msb.getData();

                if (getRentOrderDetail.size() != 0) {
//                    需求租车（需求订单服务商）

                    Bundle b = new Bundle();
                    // myState 1 marks the service-provider view, while the user-side message
                    // branches above pass 0. The detail object goes under a key that differs per
                    // order kind.
                    b.putInt("myState", 1); //区分服务
                    b.putLong("orderId", orderid);
                    b.putByte("ordersType", ordersType);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车

                    b.putSerializable("rentOrderDtailsService", getRentOrderDetail.get(0));
                    b.putLong("faburen_userid", getRentOrderDetail.get(0).getPublisher_userid());

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }
            }
        } else if (msb.getEventCode() == Constant.getTransportOrderDetailByIDTypeServiceMessageCollect) {
//                                   查询某一订单 需求搬家详情
            if (msb.getData() != null) {

                List<GetTranportOrderDetailByID> getTranportOrderDetail = (List<GetTranportOrderDetailByID>) msb.getData();

                if (getTranportOrderDetail.size() != 0) {
//                    需求搬家（需求订单服务商）

                    Bundle b = new Bundle();
                    b.putInt("myState", 1); //区分服务
                    b.putLong("orderId", orderid);
                    b.putByte("ordersType", ordersType);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车

                    b.putSerializable("transportOrderDtailsService", getTranportOrderDetail.get(0));
                    b.putLong("faburen_userid", getTranportOrderDetail.get(0).getPublisher_userid());

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }
            }
        } else if (msb.getEventCode() == Constant.getOrderDetailByIDTypeMessageCollect) {
//                                   查询某一订单
            if (msb.getData() != null) {
                List<OrderDetail> orderDetail = (List<OrderDetail>) msb.getData();

                if (orderDetail.size() != 0) {

                    Bundle b = new Bundle();
                    b.putInt("myState", 1); //区分服务
                    b.putLong("orderId", orderid);
                    b.putByte("ordersType", ordersType);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车
                    b.putSerializable("orderDtailsService", orderDetail.get(0));
                    b.putLong("faburen_userid", orderDetail.get(0).getPublisher_userid());

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);


                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }

            }
        } else if (msb.getEventCode() == Constant.getMessageDetailsTypeCollect) {
            // Opens MessageDetailActivity with the message detail, the tap's time, order id,
            // merchant type and service id.
            if (msb.getData() != null && !((List) msb.getData()).isEmpty()) {

                List<GetMessageDetails> messageDetails = (List<GetMessageDetails>) msb.getData();

                Intent intent = new Intent(MineCollectActivity.this,MessageDetailActivity.class);
                Bundle b1 = new Bundle();
                b1.putString("detailTime",time);
                b1.putLong("orderid",orderid);
                b1.putByte("ordersType",ordersType);
                b1.putLong("serviceid",serviceid);

                b1.putSerializable("messageDetails", messageDetails.get(0));
                intent.putExtras(b1);
                startActivity(intent);
            } else {
                Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");


            }
        }else if (msb.getEventCode() == Constant.getRefundMessageDetailsTypeCollect){
            // Starts the refund screen with the first refund detail and nothing else.
            if (msb.getData() != null && !((List) msb.getData()).isEmpty()){

                List<GetRefundMessageDetails> getRefundMessageDetailsList = (List<GetRefundMessageDetails>) msb.getData();

                Bundle b = new Bundle();
                Intent intent = new Intent(MineCollectActivity.this,HongBaoTuiKuanActivity.class);
                b.putSerializable("refundMessageDetails",getRefundMessageDetailsList.get(0));
                intent.putExtras(b);
                startActivity(intent);
            }else{
                Utils.toastMessage(MineCollectActivity.this,"服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.getOrderStatusByIDTypeMessageCollect){
            if (msb.getData() != null){

                // The first step of the subtype 10 chain. Nothing is shown here; the second
                // request carries the user id, orderid, meachantid and ordersType, and its reply
                // opens the screen.
                List<GetOrderStatusByID> orderStatus = (List<GetOrderStatusByID>) msb.getData();
                if (orderStatus.size()!= 0){
                    orderStatu = orderStatus.get(0).getUser_status();
                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMineMessageCollect,
                            Constant.userid,
                            orderid,
                            meachantid,
                            ordersType);

                }
            }else{
                Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.getMyOrderServeMerchantInfoTypeMineMessageCollect){
            if (msb.getData() != null && !((List) msb.getData()).isEmpty()){
                List<GetMyOrderServeMerchantInfo> merchantInfo = (List<GetMyOrderServeMerchantInfo>) msb.getData();
                Intent intent = new Intent(MineCollectActivity.this,ServiceDetailActivity.class);
                Bundle b = new Bundle();
                // The shared Constant.ServiceState is filled field by field before it is
                // serialized into the Bundle. The merchant id, bid price and username are set to
                // 0, null and empty instead of reply values.
                Constant.ServiceState.setOrderStatus(orderStatu);
                Constant.ServiceState.setOrdertype(ordersType);
                Constant.ServiceState.setServiceid(serviceid);
                Constant.ServiceState.setMerchant_phone(merchantInfo.get(0).getMerchant_tel());
                Constant.ServiceState.setMerchant_userid(merchantInfo.get(0).getUserid());
                Constant.ServiceState.setOrderId(orderid);
                Constant.ServiceState.setMerchantid(0L);
                Constant.ServiceState.setPayonline(merchantInfo.get(0).getPayonline());
                Constant.ServiceState.setMerchant_bidprice(null);
                Constant.ServiceState.setMerchant_username("");
                Constant.ServiceState.setMerchant_rate(merchantInfo.get(0).getMerchant_rate());
                Constant.ServiceState.setMerchant_img(merchantInfo.get(0).getServer_img());
                b.putSerializable("mineServiceState",Constant.ServiceState);
                b.putSerializable("myOrderServiceMerchantInfo",merchantInfo.get(0));
                intent.putExtras(b);
                startActivity(intent);
            }else{
                Utils.toastMessage(MineCollectActivity.this,"服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.getOrderRateTypeMessageCollect){
            // An empty rating list starts nothing, and only a null reply shows the toast.
            if (msb.getData() != null){

                List<GetOrderRate> orderRate=(List<GetOrderRate>)msb.getData();
                if (orderRate.size() != 0){
                    Intent intent = new Intent(MineCollectActivity.this, LookEvaluateActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("rateActivity",orderRate.get(0));
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }else{
                Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.getRentOrderDetailByIDTypeServiceColl) {
//                           查询某一订单 需求租车详情
            if (msb.getData() != null) {

                // The ...ServiceColl and ...Coll branches answer provider orders whose status is
                // neither 0 nor 1. They add orderState from order_status and use the order-tap
                // fields.
                List<GetRentOrderDetailByID> getRentOrderDetail = (List<GetRentOrderDetailByID>) msb.getData();

                if (getRentOrderDetail.size() != 0) {
//                    需求租车（需求订单服务商）

                    Bundle b = new Bundle();
                    b.putInt("myState", 1); //区分服务
                    b.putInt("orderState", order_status);
                    b.putLong("orderId", order_id);
                    b.putByte("ordersType", merchant_type);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车
                    b.putSerializable("rentOrderDtailsService", getRentOrderDetail.get(0));
                    b.putLong("faburen_userid", getRentOrderDetail.get(0).getPublisher_userid());

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }
            }
        } else if (msb.getEventCode() == Constant.getTransportOrderDetailByIDTypeServiceColl) {
//                                   查询某一订单 需求搬家详情
            if (msb.getData() != null) {

                List<GetTranportOrderDetailByID> getTranportOrderDetail = (List<GetTranportOrderDetailByID>) msb.getData();

                if (getTranportOrderDetail.size() != 0) {
//                    需求搬家（需求订单服务商）

                    Bundle b = new Bundle();
                    b.putInt("myState", 1); //区分服务
                    b.putInt("orderState", order_status);
                    b.putLong("orderId", order_id);
                    b.putByte("ordersType", merchant_type);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车
                    b.putSerializable("transportOrderDtailsService", getTranportOrderDetail.get(0));
                    b.putLong("faburen_userid", getTranportOrderDetail.get(0).getPublisher_userid());

                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }
            }
        } else if (msb.getEventCode() == Constant.getOrderDetailByIDTypeColl) {
//                                   查询某一订单
            if (msb.getData() != null) {
                List<OrderDetail> orderDetail = (List<OrderDetail>) msb.getData();

                if (orderDetail.size() != 0) {

                    Bundle b = new Bundle();
                    b.putInt("myState", 1); //区分服务
                    b.putInt("orderState", order_status);
                    b.putLong("orderId", order_id);
                    b.putByte("ordersType", merchant_type);
                    b.putLong("typeserviceid", serviceid);//需求搬家和需求租车
                    b.putSerializable("orderDtailsService", orderDetail.get(0));
                    b.putLong("faburen_userid", orderDetail.get(0).getPublisher_userid());

                    // Built from the application context, while the sibling branches use the
                    // activity.
                    Intent intent = new Intent(getApplication(), ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }
            }
        }else if (msb.getEventCode() == Constant.getBidRentOrderDetailByIDType) {
//                           查询竞价租车
            if (msb.getData() != null) {

                // Unlike the other order branches, this one mixes orderid from the message fields
                // with order_status and merchant_type from the order fields. The merchant id and
                // bid id are set to -10.
                List<GetBidRentOrderDetailByID> getBidRentOrderDetail = (List<GetBidRentOrderDetailByID>) msb.getData();

                if (getBidRentOrderDetail.size() != 0) {
                    Bundle b = new Bundle();
                    b.putInt("myState", 1);
                    b.putInt("MyServiceState", 4);//me服务状态
                    b.putInt("orderState", order_status);
                    b.putInt("childOrderState", order_status);

                    b.putLong("orderId", orderid);
                    b.putLong("merchantId", -10);

                    b.putLong("bidid", -10);//竞价id
                    b.putByte("ordersType", merchant_type);//用户或者服务商类型
                    b.putLong("typeserviceid", serviceid);

                    b.putSerializable("BidRentOrderDtails", getBidRentOrderDetail.get(0));

                    b.putLong("faburen_userid", getBidRentOrderDetail.get(0).getPublisher_userid());
                    Intent intent = new Intent(MineCollectActivity.this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", b);
                    startActivity(intent);

                } else {
                    Utils.toastMessage(MineCollectActivity.this, "服务器繁忙，请稍后再试");
                }

            }
        }
    }

    /**
     * Copies at most the first ten favorites into a new list for the adapter. For example, 25
     * favorites give the adapter items 0 to 9, and 7 favorites give all 7.
     */
    private void initializeAdapter() {
        List<GetFavoriteList> initgetFavoriteList = new ArrayList<GetFavoriteList>();
        // Both branches build the same adapter; they differ only in how many items they copy.
        if (Constant.getFavoriteList.size() <= 10) {
            for (int i = 0; i < Constant.getFavoriteList.size(); i++) {
                initgetFavoriteList.add(Constant.getFavoriteList.get(i));
            }
            mineCollectSwipeMenuListViewAdapter = new MineCollectSwipeMenuListViewAdapter(initgetFavoriteList, getApplicationContext());
        } else {
            for (int i = 0; i < 10; i++) {
                initgetFavoriteList.add(Constant.getFavoriteList.get(i));
            }
            mineCollectSwipeMenuListViewAdapter = new MineCollectSwipeMenuListViewAdapter(initgetFavoriteList, getApplicationContext());
        }
    }
    /**
     * Appends the next ten favorites, or the remainder if fewer are left. The shared list's
     * one-based loop index is shifted back by one.
     */
    private void loadMoreData() {
//        获取基数，然后逐步添加10条数据
        int count = mineCollectSwipeMenuListViewAdapter.getCount();
        // For example, with 25 favorites and 10 shown, 20 <= 25 so items 10 to 19 are added. At 20
        // shown, 30 > 25 so items 20 to 24 are added.
        if (count + 10 <= dataSize){
            for (int i = count + 1; i <=  count + 10; i++){
                mineCollectSwipeMenuListViewAdapter.addGetFavoriteListItem(Constant.getFavoriteList.get(i-1));
            }
        }else {
            for (int i = count + 1; i <= dataSize; i++){
                mineCollectSwipeMenuListViewAdapter.addGetFavoriteListItem(Constant.getFavoriteList.get(i-1));
            }
        }

    }
    /**
     * Loads the next page only when scrolling stops with the footer as the last visible row.
     * Merely passing the footer while flinging does not trigger it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //        判断当前是空闲状态，并且已经到底
        int itemsLastIndex = mineCollectSwipeMenuListViewAdapter.getCount()-1; //数据集最后一项的索引
        // With the adapter holding N rows, the footer sits at index N. For example, 10 rows put
        // the footer at 10.
        int lastIndex = itemsLastIndex + 1; // 加上底部视图
        // visibleLastIndex comes from the latest onScroll. For example, first visible 4 with 7
        // visible rows gives 10, matching the footer of a 10-row adapter.
        if (scrollState==SCROLL_STATE_IDLE&&visibleLastIndex==lastIndex){
            loadMoreData();
            // The adapter is told about the appended rows only after the whole batch, so the list
            // redraws once per page.
            mineCollectSwipeMenuListViewAdapter.notifyDataSetChanged();
            loadMoreButton.setText("加载更多...");
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.visibleItemCount = visibleItemCount;
        // The footer counts as a row here, so this index can reach the adapter count.
        visibleLastIndex = firstVisibleItem+visibleItemCount-1;
        // totalItemCount includes the footer. For example, with 25 favorites the footer goes once
        // 25 rows show and the total is 26. With 10 or fewer favorites it goes on the first
        // callback after setAdapter.
        if (totalItemCount == dataSize+1){  //  全部数据已显示时移除底部视图
            mine_collect_listview.removeFooterView(loadMoreView);
        }

    }

    /**
     * A second event type from the tools package. After the base handling, a message text of
     * "refresh_my_delete_collect" reloads the list the same way as pull-to-refresh.
     */
    @Override
    public void onEvent(com.alsanex.bang.tools.MsgBean event) {
        super.onEvent(event);
        // Calling equals on the literal keeps a null message text from throwing.
        if ("refresh_my_delete_collect".equals(event.getMsg())) {
            Utils.showProgressDialog(MineCollectActivity.this, "正在加载...", true, 0);
            mine_collect_listview.removeFooterView(loadMoreView);
            MineAdapterAsync.getFavoriteList(Constant.GetFavoriteListType, Constant.userid,"",(byte) 0);
        }
    }
}
