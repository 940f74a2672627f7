/*
 * Searches the signed-in user's favorites and opens whatever a tapped result points to. Each edit
 * of the search box sends a favorites request with the typed keyword. The reply arrives in
 * onEvent, which dispatches on the event code passed with each request. That reply is stored in
 * the shared Constant.getFavoriteListSearch and shown ten rows at a time, and scrolling to the
 * footer appends the next ten. A tap either starts a screen directly or sends a detail request;
 * the click first saves order, message and merchant values into fields that the matching onEvent
 * branch later reads. So a reply shows the values of the most recent click.
 */
package com.alsanex.bang.activity.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 我的收藏搜索界面，实现快速搜索
 */
public class MineCollectSearchActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener {
    /**
     * Search box; every text change triggers a new search request through the watcher installed in
     * initView.
     */
    private EditText collect_searchcontent;
    /**
     * Result list; the load-more footer is added only after a non-empty search reply and removed
     * before each new request or once every result is shown.
     */
    private SwipeMenuListView mine_collect_listview;
    private ImageView collect_clear;
    /**
     * Rebuilt from scratch by initializeAdapter on every non-empty search reply, so pages loaded
     * for an earlier keyword are discarded.
     */
    private MineCollectSwipeMenuListViewAdapter mineCollectSwipeMenuListViewAdapter;
    private Button loadMoreButton;
    /**
     * Footer row inflated once and reused across searches, which is why each new search removes it
     * before onEvent adds it again.
     */
    private View loadMoreView;
    private TextView txt_nocontent;//没有搜索到相关的内容
    private RelativeLayout relativelayout_back;//左上角的返回键
    /**
     * Written only by a service-provider tap; the order-detail replies also put it into their
     * bundles, so there it holds whatever that earlier tap stored, or 0.
     */
    private long merchantId;//商户的ID
    /**
     * Copied from the tapped order favorite; 3 selects the rent or transport requests, and other
     * values select the general order-detail request.
     */
    private byte merchant_type;//订单对象的类型
    /**
     * Order favorites with status 0 or 1 go to DemandDetailActivity; any other status goes to the
     * merchant-side service detail.
     */
    private byte order_status;//订单状态
    /**
     * Picks the side of an order favorite: 1 uses ServiceAdapterAsync (merchant side) and 2 uses
     * MineAdapterAsync (user side); other values send nothing.
     */
    private byte order_relationship;//订单关系
    private String contentEditText;//输入框的内容
    /**
     * Order id for order favorites; message favorites use orderid instead, and the reply branches
     * read one or the other depending on which request they answer.
     */
    private long order_id;//订单ID
    private int visibleItemCount; //当前界面可以看见的条目数
    /**
     * Updated by onScroll and compared with the adapter count in onScrollStateChanged to detect
     * that the footer is the last visible row.
     */
    private int visibleLastIndex = 0;//最后的可视项索引
    /**
     * Size of the full search result, not of the rows shown; the paging code uses it as the upper
     * bound.
     */
    private int dataSize = 0;//数据总数
    private String time;//时间
    private long messid;//消息ID
    /**
     * Set for every message favorite tap and read by every message-driven reply branch.
     */
    private long orderid;//订单ID
    private String messageDetail;//消息详情
    private int messagetype;//消息类型
    /**
     * Set only by message types 1, 2, 8 and 10; other message types leave the value from an
     * earlier tap.
     */
    private byte ordersType;//订单类型
    /**
     * Shared by order and message taps; the value 4 together with merchant type 3 selects the rent
     * requests rather than the transport ones.
     */
    private long serviceid;//服务商对该类需求的身份ID
    /**
     * Filled by the order-status reply and read by the merchant-info reply that follows it, so the
     * two requests must run in that order.
     */
    private byte orderStatu;//第二次根据id查订单状态时，返回的状态,用于跳转到服务详情页
    /**
     * Set only by message type 10, then sent with the merchant-info request.
     */
    private long meachantid;//商户的id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class is set up before any window work is done.
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.minecollectsearch_activity);
        //设置全屏沉浸式
        LinearLayout mine_layout_title = (LinearLayout) findViewById(R.id.main_alltitle);
        // Only on API 19 and above is the title view handed to setImmerseLayout; on older devices
        // that view is hidden.
        if(Build.VERSION.SDK_INT >= 19){
            setImmerseLayout(findViewById(R.id.main_alltitle));
        }else{
            mine_layout_title.setVisibility(View.GONE);
        }
        // A fresh shared service-state object is created for each screen; the merchant-info reply
        // fills it and passes it to ServiceDetailActivity.
        Constant.ServiceState=new MineServiceState();
        // Views and listeners must exist before the first text change or tap can arrive.
        initView();
    }
    /**
       界面的初始化
     */
    private void initView(){
        // Finds the views, inflates the footer and wires the text, click and item listeners;
        // nothing is loaded until the user edits the search box.
        relativelayout_back=(RelativeLayout)findViewById(R.id.relativelayout_back);

        //设置SwipeMenuListView属性，拉动事件。
        mine_collect_listview=(SwipeMenuListView)findViewById(R.id.mine_collect_listview);
        //获取Footer布局
        loadMoreView = getLayoutInflater().inflate(
                R.layout.loadmore, null);
        //获取到按到加载更多控件
        loadMoreButton = (Button)loadMoreView.findViewById(R.id.loadMoreButton);
        //先获取控件
        txt_nocontent = (TextView)findViewById(R.id.txt_nocontent);
        collect_clear=(ImageView)findViewById(R.id.collect_clear);
        collect_searchcontent=(EditText)findViewById(R.id.collect_searchcontent);
        //给输入框添加文本变化监听，按输入内容重新搜索
        collect_searchcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box sends an empty keyword, so clearing the text asks for the
                // unfiltered favorites list under the same search event code.
                if(collect_searchcontent.getText().toString().length()==0) {
                    // The footer is removed before each request because the non-empty reply adds
                    // it again; without this a second footer would stack onto the list.
                    mine_collect_listview.removeFooterView(loadMoreView);
                    MineAdapterAsync.getFavoriteList(Constant.GetFavoriteListTypeSearch,Constant.userid, "", (byte) 0);

                }else {
                    // Non-empty text is sent as typed, without trimming, so spaces are part of the
                    // keyword.
                    String str = collect_searchcontent.getText().toString();
                    mine_collect_listview.removeFooterView(loadMoreView);
                    MineAdapterAsync.getFavoriteList(Constant.GetFavoriteListTypeSearch, Constant.userid, str, (byte) 0);
                }
            }
        });
        // Both buttons share this activity's onClick, which switches on the view id.
        collect_clear.setOnClickListener(this);
        relativelayout_back.setOnClickListener(this);
        //为listView的item添加单击事件
        mine_collect_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no header, so a list position equals the index into the adapter's data;
                // the footer sits just past the last data row.
                int positions=position;//先对position值进行转换
                //先获取到adapter中绑定的类
                GetFavoriteList getFavoriteLists= mineCollectSwipeMenuListViewAdapter.getGetFavoriteList().get(positions);
                // Type 1 is an order, 2 a service provider, 3 a message, and 4 to 7 are content
                // items that open a viewer directly; any other type does nothing.
                switch (getFavoriteLists.getType()){

                    case 1:
                        //判断两个订单标识，跳转相应的界面。
                        order_relationship=getFavoriteLists.getOrder_relationship();
                        order_status=getFavoriteLists.getOrder_status();
                        order_id=getFavoriteLists.getOrder_id();
                        merchant_type=getFavoriteLists.getMerchant_type();
                        serviceid=getFavoriteLists.getServiceid();
                        Utils.toastMessage(getApplicationContext(),"订单收藏 ");
                        // For example, relationship 1, status 2, merchant type 3 and service id 4
                        // send getRentOrderDetailByID with the ServiceCollSer code, and that reply
                        // opens the merchant-side detail with myState 1.
                        switch (order_relationship) {
                            case 1:
                                //跳转到订单详情
                                //情况一：待确认或报价状态，进入我的订单信息界面
                                if (order_status == 0 || order_status == 1) {
                                    // Merchant type 3 splits on service id into rent (4) or
                                    // transport (anything else); every other merchant type uses
                                    // the general order-detail request.
                                    if (merchant_type == 3) {
                                        if (serviceid == 4) {
                                            ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeCollentSer, order_id, Constant.userid);
                                        } else {
                                            //获取我的运输信息详情
                                            ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTranportOrderDetailByIDTypeCollentSer, order_id, Constant.userid);
                                        }
                                    } else {
                                        // The reply branch derives its merchantType extra as
                                        // merchant_type minus 1.
                                        ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDTypeCollentSer, order_id, Constant.userid);
                                    }

                                } else {//情况二：已确认，进入我的服务信息
                                    // Same three-way split as above, but under the CollSer codes
                                    // that lead to the merchant-side ContentServiceDetailActivity.
                                    if (merchant_type == 3) {
                                        if (serviceid == 4) {
                                            //获取我的租车信息（商户端）
                                            ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeServiceCollSer, order_id, Constant.userid);
                                        } else {
                                            //获取我的运输信息（商户端）
                                            ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTransportOrderDetailByIDTypeServiceCollSer, order_id, Constant.userid);
                                        }
                                    } else {
                                        //获取我的维修、管家信息（商户端）
                                        ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDTypeCollSer, order_id, Constant.userid);
                                    }
                                }
                                break;
                            // User-side requests take only the order id; their replies open
                            // ContentServiceDetailActivity with myState 0.
                            case 2:
                                if (merchant_type == 3) {
                                    if (serviceid == 4) {
                                        //获取我的租车信息
                                        MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDTypeSer, order_id);
                                    } else {
                                        //获取我的运输信息
                                        MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDTypeSer, order_id);

                                    }
                                } else {
                                    MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDTypeSer, order_id);
                                }
                                break;
                        }
                        break;
                    // For a provider favorite, the merchant type selects repair (1), housekeeping
                    // (2) or transport (3); any other type sends nothing after the toast.
                    case 2:
                        Utils.toastMessage(getApplicationContext(),"服务商收藏 ");
                        // Saved so the provider-detail reply can put the merchant id into the
                        // ServeDetailActivity bundle.
                        merchantId=getFavoriteLists.getMerchant_id();
                        byte merchantType=getFavoriteLists.getMerchant_type();
                        switch (merchantType){
                            case 1://维修
                                //维修服务商
                                ServiceAdapterAsync.getRepairDetailByID(Constant.getRepairDetailByIDTypeSer,merchantId,Constant.userid);
                                break;
                            case 2://管家
                                //管家
                                ServiceAdapterAsync.getHousekeepDetailByID(Constant.getHousekeepDetailByIDTypeSer, Constant.userid, merchantId);
                                break;
                            case 3://运输服务商
                                //运输服务商
                                ServiceAdapterAsync.getTransporterDetailByID(Constant.getTransporterDetailByIDTypeSer,merchantId,Constant.userid);
                                break;
                        }
                        break;
                    case 3:
                        Utils.toastMessage(getApplicationContext(),"消息收藏");
                        // Every message favorite stores its id, text, type, order id and time
                        // first, because several later reply branches read these fields.
                        messid = getFavoriteLists.getMessageid();
                        messageDetail = getFavoriteLists.getMessage_detail();
                        messagetype = getFavoriteLists.getMessage_type();
                        orderid = getFavoriteLists.getOrder_id();
                        time = getFavoriteLists.getTime();
                        // The message type decides the route: some types open a screen at once,
                        // some send one detail request, and type 10 sends two requests in a row.
                        switch (messagetype) {
                            case 0://我发布的需求
                                // Type 0 needs no data, so it opens the list of the user's own
                                // requests directly.
                                startActivity(new Intent(MineCollectSearchActivity.this, MineMyRequestActivity.class));
                                break;
                            case 1://根据订单ID
                                // User-side order lookup; merchant type 3 with service id 4 means
                                // rent, other type-3 service ids mean transport, and anything else
                                // is the general order detail.
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();
                                if (ordersType == 3) {
                                    if(serviceid==4){
                                        //获取我的租车信息
                                        MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDTypeMessageCollectSer, orderid);
                                    }else{
                                        //获取我的运输信息
                                        MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDTypeMessage2CollectSer, orderid);
                                    }
                                } else {
                                    MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDTypeMessageCollectSer, orderid);
                                }
                                break;
                            case 2:////根据订单ID
                                // Same split as type 1, but using the merchant-side requests,
                                // whose replies set myState to 1.
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();
                                if (ordersType == 3) {
                                    if(serviceid==4){
                                        //获取我的租车信息( 商户端)
                                        ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeServiceMessageCollectSer, orderid, Constant.userid);
                                    }else{
                                        //获取我的运输信息( 商户端)
                                        ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTransportOrderDetailByIDTypeServiceMessageCollectSer, orderid, Constant.userid);

                                    }
                                } else {
                                    //获取我的维修、管家信息（商户端）
                                    ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDTypeMessageCollectSer, orderid, Constant.userid);
                                }
                                break;
                            case 4:////根据消息ID
                                //获取消息内容
                                MineAdapterAsync.getMessageDetails(Constant.getMessageDetailsTypeCollectSer, messid);
                                break;
                            case 5://运输商家认证
                                // These static values are set before the start call because
                                // MineUpdateActivity reads them from Constant rather than from the
                                // intent.
                                Constant.WANT_LEVEL_NUM = 4;//想要帮认证4
                                Constant.NOW_LEVEL_NUM = 2;//用户是个费用会员
                                Constant.nowSpe = 1;//商户内容,运输
                                startActivity(new Intent(MineCollectSearchActivity.this, MineUpdateActivity.class));

                                break;
                            case 6://租赁商家认证
                                Constant.WANT_LEVEL_NUM = 4;//想要帮认证4
                                Constant.NOW_LEVEL_NUM = 2;//用户是个费用会员
                                Constant.nowSpe = 2;//商户内容,租车
                                startActivity(new Intent(MineCollectSearchActivity.this, MineUpdateActivity.class));

                                break;
                            case 7://外勤商家认证
                                Constant.WANT_LEVEL_NUM = 4;//想要帮认证4
                                Constant.NOW_LEVEL_NUM = 2;//用户是个费用会员
                                Constant.nowSpe = 3;//商户内容,外勤
                                startActivity(new Intent(MineCollectSearchActivity.this, MineUpdateActivity.class));
                                break;
                            case 8://点击红包后，需要跳赚钱记录或付款记录
                                // Type 8 needs no request: the stored message text, time, order
                                // id, type and service id go straight into the intent.
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();

                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(MineCollectSearchActivity.this, MessageDetail8Activity.class);

                                bundle.putString("messageDetail", messageDetail);
                                bundle.putString("detailTime", time);
                                bundle.putLong("orderid", orderid);
                                bundle.putByte("ordersType", ordersType);
                                bundle.putLong("serviceid", serviceid);

                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 9://红包退款详情
                                //获取消息内容
                                MineAdapterAsync.getRefundMessageDetails(Constant.getRefundMessageDetailsTypeCollectSer, messid);
                                break;
                            case 10:
                            /*根据Id查询订单状态*/
                                meachantid = getFavoriteLists.getMerchant_id();
                                ordersType = getFavoriteLists.getMerchant_type();
                                serviceid = getFavoriteLists.getServiceid();
                                MineAdapterAsync.getOrderStatusByID(Constant.getOrderStatusByIDTypeMessageCollectSer, orderid);
                                break;
                            case 11://评价界面
                                // The rate reply opens LookEvaluateActivity with the first rate
                                // record.
                                MineAdapterAsync.getOrderRate(Constant.getOrderRateTypeMessageCollectSer, orderid);
                                break;
                        }
                        break;
                    case 4:
                        // Content favorites need no request; avatar, nickname, content and time
                        // are copied from the row into the viewer's extras.
                        Intent txtintent = new Intent(MineCollectSearchActivity.this,CollectDetailActivity.class);
                        Bundle detailbundle=new Bundle();
                        String touxiang4=getFavoriteLists.getUser_image();
                        detailbundle.putString("touxiang",touxiang4);
                        String nickname4=getFavoriteLists.getUser_nickname();
                        detailbundle.putString("nickname",nickname4);
                        String detail4=getFavoriteLists.getContent();
                        detailbundle.putString("detail",detail4);
                        String time4=getFavoriteLists.getTime();
                        detailbundle.putString("time", time4);
                        txtintent.putExtras(detailbundle);
                        startActivity(txtintent);
                        break;
                    case 5:
                        // For audio the content field is passed as the audio URL, together with
                        // the clip length from getAudio_time.
                        Intent audiointent = new Intent(MineCollectSearchActivity.this,CollectVideoActivity.class);
                        Bundle audiobundle=new Bundle();
                        String touxiang5=getFavoriteLists.getUser_image();
                        audiobundle.putString("touxiang",touxiang5);
                        String nickname5=getFavoriteLists.getUser_nickname();
                        audiobundle.putString("nickname",nickname5);
                        String audiourl5=getFavoriteLists.getContent();
                        audiobundle.putString("audiourl",audiourl5);
                        int audiotime5= getFavoriteLists.getAudio_time();
                        audiobundle.putInt("audiotime",audiotime5);
                        String time5=getFavoriteLists.getTime();
                        audiobundle.putString("time", time5);
                        audiointent.putExtras(audiobundle);
                        startActivity(audiointent);
                        break;
                    case 6:
                        // For pictures the content field is passed under the pictureurl key.
                        Intent pictureintent = new Intent(MineCollectSearchActivity.this,CollectPictureActivity.class);
                        Bundle picturebundle=new Bundle();
                        String touxiang6=getFavoriteLists.getUser_image();
                        picturebundle.putString("touxiang",touxiang6);
                        String nickname6=getFavoriteLists.getUser_nickname();
                        picturebundle.putString("nickname", nickname6);
                        String pictureurl6=getFavoriteLists.getContent();
                        picturebundle.putString("pictureurl", pictureurl6);
                        String time6=getFavoriteLists.getTime();
                        picturebundle.putString("time", time6);
                        pictureintent.putExtras(picturebundle);
                        startActivity(pictureintent);
                        break;
                    case 7:
                        // For video the content field is passed under the mediourl key.
                        Intent mediaintent = new Intent(MineCollectSearchActivity.this,CollectMediaActivity.class);
                        Bundle mediabundle=new Bundle();
                        String touxiang7=getFavoriteLists.getUser_image();
                        mediabundle.putString("touxiang",touxiang7);
                        String nickname7=getFavoriteLists.getUser_nickname();
                        mediabundle.putString("nickname",nickname7);
                        String mediourl7=getFavoriteLists.getContent();
                        mediabundle.putString("mediourl",mediourl7);
                        String time7=getFavoriteLists.getTime();
                        mediabundle.putString("time", time7);
                        mediaintent.putExtras(mediabundle);
                        startActivity(mediaintent);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clearing sets the text to empty, which fires afterTextChanged and reloads the unfiltered
        // list.
        switch (v.getId())
        {
            case R.id.relativelayout_back://返回按钮
                finish();
                break;
            case R.id.collect_clear://清除搜素条目
                collect_searchcontent.setText("");

        }
    }
    /**
       获取事件消息
     */
    @Override
    public void onEvent(MsgBean msb) {
        // Null data means the request failed and shows a toast; an empty list swaps the list for
        // the no-content text; otherwise the first page is shown.
        if (msb.getEventCode() == Constant.GetFavoriteListTypeSearch) {//获取我的收藏列表
            if (msb.getData() != null){
                // The full result is stored in a static shared by initializeAdapter and
                // loadMoreData, which page through it.
                Constant.getFavoriteListSearch=(List<GetFavoriteList>)msb.getData();  //获取到上面的数据
                dataSize = Constant.getFavoriteListSearch.size();//获取条目总数
                if(Constant.getFavoriteListSearch.size()!=0){
                    mine_collect_listview.setVisibility(View.VISIBLE);
                    // The footer is added before setAdapter, which older Android versions require
                    // for footers.
                    mine_collect_listview.addFooterView(loadMoreView);//先将页脚加到数据中,
                    txt_nocontent.setVisibility(View.GONE);
                    //初始化ListView
                    initializeAdapter();
                    mine_collect_listview.setAdapter(mineCollectSwipeMenuListViewAdapter);
                    // 监听滚动事件
                    mine_collect_listview.setOnScrollListener(this);
                }else{
                    mine_collect_listview.setVisibility(View.GONE);
                    txt_nocontent.setVisibility(View.VISIBLE);

                }
            }else{
                Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");

            }
        }else if(msb.getEventCode()==Constant.getRepairDetailByIDTypeSer){//点击维修服务商头像图标
            // Only the first record is used; an empty list opens nothing. Repair sends
            // merchantType 0 under the RepairDetailByID key.
            if (msb.getData() != null){
                Constant.repairProviderDetailList = (List)msb.getData();
                if (Constant.repairProviderDetailList.size() != 0){
                    Intent intent=new Intent(getApplicationContext(),ServeDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("RepairDetailByID", Constant.repairProviderDetailList.get(0));
                    bundle.putLong("merchantId",merchantId);//商户ID
                    bundle.putInt("merchantType", 0);//商户类型，int
                    intent.putExtra("bundleRepairDetailByID", bundle);
                    startActivity(intent);
                }
            }else{
                Utils.toastMessage(getApplicationContext(),"服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getHousekeepDetailByIDTypeSer){//点击管家_头像跳转到管家详情
            // Housekeeping sends merchantType 1 under the OrderDetailByID key, in the same outer
            // bundle extra as repair.
            if (msb.getData() != null){
                Constant.housekeepProviderDetail = (List)msb.getData();
                if (Constant.housekeepProviderDetail.size() != 0){
                    Intent intent=new Intent(getApplicationContext(),ServeDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.housekeepProviderDetail.get(0));
                    bundle.putLong("merchantId",merchantId);//商户ID
                    bundle.putInt("merchantType", 1);//商户类型，int
                    intent.putExtra("bundleRepairDetailByID", bundle);
                    startActivity(intent);
                }
            }
        }else if(msb.getEventCode()==Constant.getTransporterDetailByIDTypeSer) {//运输服务商信息
            // Transport sends merchantType 2; the three provider branches map merchant types 1, 2
            // and 3 to 0, 1 and 2.
            if (msb.getData() != null) {
                Constant.getTransporterDetailByIDList = (List) msb.getData();
                if (Constant.getTransporterDetailByIDList.size() != 0) {
                    Intent intent = new Intent(getApplicationContext(), ServeDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", Constant.getTransporterDetailByIDList.get(0));
                    bundle.putLong("merchantId", merchantId);//商户ID
                    bundle.putInt("merchantType", 2);//商户类型，int
                    intent.putExtra("bundleRepairDetailByID", bundle);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        }else if (msb.getEventCode() == Constant.deleteFavoriteType) {//删除我的收藏列表
            // A successful delete requests the favorites again with an empty keyword under the
            // GetFavoriteListType code.
            if (msb.getData() != null) {
                boolean deleteFavorite = (boolean) msb.getData();
                if (deleteFavorite) {
                    Utils.toastMessage(getApplicationContext(), "我的收藏删除成功");
                    //执行删除操作后，需要再次从服务器访问获取内容
                    MineAdapterAsync.getFavoriteList(Constant.GetFavoriteListType, Constant.userid, "", (byte) 0);
                } else {
                    Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
                }
            }
        }
        else if(msb.getEventCode()==Constant.getRentOrderDetailByIDTypeCollentSer){
            // Rent and transport demands send merchantType 2 plus the service id saved at click
            // time as requestserviceid.
            if (msb.getData() != null) {
                List<GetRentOrderDetailByID> getRentOrderDetail = (List<GetRentOrderDetailByID>) msb.getData();
                if (getRentOrderDetail.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", getRentOrderDetail.get(0));
                    bundle.putLong("orderId", order_id);
                    bundle.putInt("merchantType", 2);
                    bundle.putLong("requestserviceid",serviceid);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getTranportOrderDetailByIDTypeCollentSer){
            //运输
            if (msb.getData() != null) {
                List<GetTranportOrderDetailByID> getTranportOrderDetail = (List<GetTranportOrderDetailByID>) msb.getData();
                if (getTranportOrderDetail.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", getTranportOrderDetail.get(0));
                    bundle.putLong("orderId", order_id);
                    bundle.putInt("merchantType", 2);
                    bundle.putLong("requestserviceid",serviceid);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    startActivity(intent);
                }

            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getOrderDetailByIDTypeCollentSer){//服务商接口
            // Repair or housekeeping demand: merchantType is merchant_type minus 1, so merchant
            // type 1 sends 0 and type 2 sends 1, matching the provider-screen numbering.
            if (msb.getData() != null) {
                List<OrderDetail> orderDetail = (List<OrderDetail>) msb.getData();
                if (orderDetail.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, DemandDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OrderDetailByID", orderDetail.get(0));
                    bundle.putLong("orderId", order_id);
                    bundle.putInt("merchantType", merchant_type - 1);
                    intent.putExtra("bundleOrderDetailByID", bundle);
                    startActivity(intent);
                }

            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.findCarRentalOrderDetailByIDTypeSer){//****我的租车订单详情（用户端）
            // User-side order detail: myState 0 and childOrderState 0, plus orderState and order
            // id from the tapped order favorite.
            if (msb.getData() != null) {
                Constant.findCarRentalOrderDetailByIDList = (List<FindCarRentalOrderDetailByID>) msb.getData();
                if (Constant.findCarRentalOrderDetailByIDList.size() != 0) {
                //跳转到一个界面
                Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("myState",0);//关闭来源标示（用户端）
                bundle.putInt("orderState",order_status);//订单处理状态
                bundle.putLong("orderId",order_id);//订单ID
                bundle.putInt("childOrderState",0);//订单子状态标示
                bundle.putLong("merchantId",merchantId);//商户ID
                bundle.putByte("ordersType", merchant_type);//订单类型
                bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                // Each kind of record goes under its own key (findCarRentalOrderDetail,
                // findTransportOrderDetail or orderDtails), and the publisher id is sent
                // separately as faburen_userid.
                bundle.putSerializable("findCarRentalOrderDetail", Constant.findCarRentalOrderDetailByIDList.get(0));//订单详情具体内容
                bundle.putLong("faburen_userid", Constant.findCarRentalOrderDetailByIDList.get(0).getPublisher_userid());//发布人ID
                intent.putExtra("mybundle", bundle);
                startActivity(intent);
                }
            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.findTransportOrderDetailByIDTypeSer){
            //运输
            if (msb.getData() != null) {
                Constant.findTransportOrderDetailByIDList = (List<FindTransportOrderDetailByID>) msb.getData();
                if (Constant.findTransportOrderDetailByIDList.size() != 0) {
                //跳转到一个界面
                Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("myState",0);//关闭来源标示（用户端）
                bundle.putInt("orderState",order_status);//订单处理状态
                bundle.putLong("orderId",order_id);//订单ID
                bundle.putInt("childOrderState",0);//订单子状态标示
                bundle.putLong("merchantId",merchantId);//商户ID
                bundle.putByte("ordersType", merchant_type);//订单类型
                bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）

                bundle.putSerializable("findTransportOrderDetail", Constant.findTransportOrderDetailByIDList.get(0));//订单详情具体内容
                bundle.putLong("faburen_userid", Constant.findTransportOrderDetailByIDList.get(0).getPublisher_userid());
                intent.putExtra("mybundle", bundle);
                startActivity(intent);
                }

            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getUserOrderDetailByIDTypeSer){
              //我的服务详情，客户端
            if (msb.getData() != null) {
                // The full class name is needed here because the service package's OrderDetail is
                // already imported.
                Constant.mineOrderDetailList = (List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail>) msb.getData();
                if (Constant.mineOrderDetailList.size() != 0) {
                    Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",0);//关闭来源标示（用户端）
                    bundle.putInt("orderState",order_status);//订单处理状态
                    bundle.putLong("orderId",order_id);//订单ID
                    bundle.putInt("childOrderState",0);//订单子状态标示
                    bundle.putLong("merchantId",merchantId);//商户ID
                    bundle.putByte("ordersType", merchant_type);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）

                    bundle.putSerializable("orderDtails", Constant.mineOrderDetailList.get(0));
                    bundle.putLong("faburen_userid", Constant.mineOrderDetailList.get(0).getPublisher_userid());
                    intent.putExtra("mybundle", bundle);

                    startActivity(intent);
                }

            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.findCarRentalOrderDetailByIDTypeMessageCollectSer) {
        //我的租车订单详情（消息收藏）
            if (msb.getData() != null) {
                List<FindCarRentalOrderDetailByID> findCarRentalOrderDetail = (List<FindCarRentalOrderDetailByID>) msb.getData();
                if (findCarRentalOrderDetail.size() != 0) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",0);//关闭来源标示（用户端）
                    bundle.putLong("orderId",orderid);//订单ID
                    bundle.putByte("ordersType", ordersType);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("findCarRentalOrderDetail", findCarRentalOrderDetail.get(0));
                    Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");

                }
            }

        }else if(msb.getEventCode()==Constant.findTransportOrderDetailByIDTypeMessage2CollectSer){
            if (msb.getData() != null) {
                List<FindTransportOrderDetailByID> findTransportOrderDetail = (List<FindTransportOrderDetailByID>) msb.getData();
                if (findTransportOrderDetail.size() != 0) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",0);//关闭来源标示（用户端）
                    bundle.putLong("orderId",orderid);//订单ID
                    bundle.putByte("ordersType", ordersType);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("findTransportOrderDetail", findTransportOrderDetail.get(0));
                    Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");

                }
            }

        }else if(msb.getEventCode()==Constant.getUserOrderDetailByIDTypeMessageCollectSer){
            // Unlike the two branches above, this one shows a toast only for null data and sends
            // no faburen_userid.
            if (msb.getData() != null) {
                List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail> orderDetail = (List<com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail>) msb.getData();
                if (orderDetail.size() != 0) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",0);//关闭来源标示（用户端）
                    bundle.putLong("orderId",orderid);//订单ID
                    bundle.putByte("ordersType", ordersType);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("orderDtails", orderDetail.get(0));
                    Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }

            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getRentOrderDetailByIDTypeServiceMessageCollectSer) {
            //租车成功
            //跳转到一个界面
            if (msb.getData() != null) {
                List<GetRentOrderDetailByID> getRentOrderDetail = (List<GetRentOrderDetailByID>) msb.getData();
                if (getRentOrderDetail.size() != 0) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",1);//关闭来源标示（商户人）
                    bundle.putLong("orderId",orderid);//订单ID
                    bundle.putByte("ordersType", ordersType);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("rentOrderDtailsService", getRentOrderDetail.get(0));
                    bundle.putLong("faburen_userid", getRentOrderDetail.get(0).getPublisher_userid());
                    Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }
            }

        }else if(msb.getEventCode()==Constant.getTransportOrderDetailByIDTypeServiceMessageCollectSer){
            if (msb.getData() != null) {
                List<GetTranportOrderDetailByID> getTranportOrderDetail = (List<GetTranportOrderDetailByID>) msb.getData();
                if (getTranportOrderDetail.size() != 0) {
                    //运输成功
                    //跳转到一个界面
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",1);//关闭来源标示（商户人）
                    bundle.putLong("orderId",orderid);//订单ID
                    bundle.putByte("ordersType", ordersType);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("transportOrderDtailsService", getTranportOrderDetail.get(0));
                    bundle.putLong("faburen_userid", getTranportOrderDetail.get(0).getPublisher_userid());
                    Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }

            }
        }else if(msb.getEventCode()==Constant.getOrderDetailByIDTypeMessageCollectSer) {//商户端
            // Repair or housekeeping record for the merchant side, under the orderDtailsService
            // key, the same key the favorites-driven merchant branch uses.
            if (msb.getData() != null) {
                List<OrderDetail> orderDetail = (List<OrderDetail>) msb.getData();
                if (orderDetail.size() != 0) {
                    //维修，管家成功
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",1);//关闭来源标示（商户人）
                    bundle.putLong("orderId",orderid);//订单ID
                    bundle.putByte("ordersType", ordersType);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("orderDtailsService", orderDetail.get(0));
                    bundle.putLong("faburen_userid", orderDetail.get(0).getPublisher_userid());
                    Intent intent=new Intent(this,ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }

            }
        }else if (msb.getEventCode() == Constant.getMessageDetailsTypeCollectSer) {
            // Time, order id, type and service id come from the fields stored at click time; only
            // the message record comes from this reply.
            if (msb.getData() != null) {
                List<GetMessageDetails> messageDetails = (List<GetMessageDetails>) msb.getData();
                if (messageDetails.size() != 0) {
                Intent intent = new Intent(this, MessageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("detailTime", time);
                bundle.putLong("orderid", orderid);
                bundle.putByte("ordersType", ordersType);
                bundle.putLong("serviceid", serviceid);//服务商对此订单的身份ID（管家，运输，维修）
                bundle.putSerializable("messageDetails", messageDetails.get(0));
                intent.putExtras(bundle);
                startActivity(intent);
                }

            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getRefundMessageDetailsTypeCollectSer) {//跳转红包退款页面
            // The emptiness check runs on a raw List before the typed cast, so null data and an
            // empty list both end in the toast.
            if (msb.getData() != null && !((List) msb.getData()).isEmpty()) {
                List<GetRefundMessageDetails> getRefundMessageDetailsList = (List<GetRefundMessageDetails>) msb.getData();
                Bundle bundle2 = new Bundle();
                Intent intent2 = new Intent(this, HongBaoTuiKuanActivity.class);
                bundle2.putSerializable("refundMessageDetails", getRefundMessageDetailsList.get(0));
                intent2.putExtras(bundle2);
                startActivity(intent2);

            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getOrderStatusByIDTypeMessageCollectSer) {
            // The status is kept in orderStatu because only the next reply opens the screen.
            if (msb.getData() != null) {
                List<GetOrderStatusByID> orderStatus = (List<GetOrderStatusByID>) msb.getData();
                if (orderStatus.size() != 0) {//调到我的服务详情界面
                    orderStatu = orderStatus.get(0).getUser_status();
                    // ordersType and serviceid are taken from the fields as last set by a click.
                    // The type 10 branch sets meachantid, ordersType and serviceid, while orderid
                    // is set for every message favorite.
                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMineMessageCollectSer, Constant.userid, orderid, meachantid, ordersType);

                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getMyOrderServeMerchantInfoTypeMineMessageCollectSer) {
            // Fills the shared service state with the status from the previous reply, the type,
            // service id and order id from the tap, and merchant values from this reply.
            if (msb.getData() != null) {
                List<GetMyOrderServeMerchantInfo> merchantInfo = (List<GetMyOrderServeMerchantInfo>) msb.getData();
                if (merchantInfo.size() != 0) {
                Intent intent = new Intent(this, ServiceDetailActivity.class);
                Bundle bundle = new Bundle();
                Constant.ServiceState.setOrderStatus(orderStatu);
                Constant.ServiceState.setOrdertype(ordersType);
                Constant.ServiceState.setServiceid(serviceid);
                Constant.ServiceState.setMerchant_phone(merchantInfo.get(0).getMerchant_tel());
                Constant.ServiceState.setMerchant_userid(merchantInfo.get(0).getUserid());
                Constant.ServiceState.setOrderId(orderid);
                // Merchant id, bid price and user name are not taken from this reply: they are set
                // to 0, null and an empty string before the object is serialized.
                Constant.ServiceState.setMerchantid(0L);
                Constant.ServiceState.setPayonline(merchantInfo.get(0).getPayonline());
                Constant.ServiceState.setMerchant_bidprice(null);
                Constant.ServiceState.setMerchant_username("");
                Constant.ServiceState.setMerchant_rate(merchantInfo.get(0).getMerchant_rate());
                Constant.ServiceState.setMerchant_img(merchantInfo.get(0).getServer_img());
                // The state object is put into the bundle after all setters run, so the target
                // receives these values rather than the ones from creation.
                bundle.putSerializable("mineServiceState", Constant.ServiceState);
                bundle.putSerializable("myOrderServiceMerchantInfo", merchantInfo.get(0));
                intent.putExtras(bundle);
                startActivity(intent);
                }

            } else {
                Utils.toastMessage(this, "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getOrderRateTypeMessageCollectSer) {
            //订单评价
            if (msb.getData() != null) {
                // Only the first rate record is passed on.
                List<GetOrderRate> orderRate = (List<GetOrderRate>) msb.getData();
                if (orderRate.size() != 0) {
                    Intent intent3 = new Intent(this, LookEvaluateActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("rateActivity", orderRate.get(0));
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                }
            } else {
                Utils.toastMessage(getApplicationContext(), "服务器繁忙，请稍后再试");
            }
        }else if(msb.getEventCode()==Constant.getRentOrderDetailByIDTypeServiceCollSer) {
            // The merchant-side order favorite with a status other than 0 or 1 sends myState 1,
            // orderState and order_id from the tap, plus the publisher id.
            if (msb.getData() != null) {
                List<GetRentOrderDetailByID> getRentOrderDetail= (List<GetRentOrderDetailByID>) msb.getData();
                if (getRentOrderDetail.size() != 0) {
                    //租车成功，//订单编号，订单类型，订单专门类型，用户标示，商户ID
                    Bundle bundle = new Bundle();
                    bundle.putInt("myState",1);//关闭来源标示（商户端）
                    bundle.putInt("orderState", order_status);//订单状态
                    bundle.putLong("orderId",order_id);//订单ID
                    bundle.putByte("ordersType", merchant_type);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("rentOrderDtailsService", getRentOrderDetail.get(0));
                    bundle.putLong("faburen_userid", getRentOrderDetail.get(0).getPublisher_userid());
                    Intent intent = new Intent(this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }

            }
        }else if(msb.getEventCode()==Constant.getTransportOrderDetailByIDTypeServiceCollSer) {
            if (msb.getData() != null) {
                List<GetTranportOrderDetailByID> getTranportOrderDetail = (List<GetTranportOrderDetailByID>) msb.getData();
                if (getTranportOrderDetail.size() != 0) {
                    //运输
                    Bundle bundle = new Bundle();
                    bundle.putInt("myState", 1);//关闭来源标示（商户端）
                    bundle.putInt("orderState", order_status);//订单状态
                    bundle.putLong("orderId", order_id);//订单ID
                    bundle.putByte("ordersType", merchant_type);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("transportOrderDtailsService", getTranportOrderDetail.get(0));
                    bundle.putLong("faburen_userid", getTranportOrderDetail.get(0).getPublisher_userid());
                    Intent intent = new Intent(this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }
            }
        }else if(msb.getEventCode()==Constant.getOrderDetailByIDTypeCollSer){
            // Repair and housekeeping follow the same layout as the rent and transport branches
            // above, under the orderDtailsService key.
            if (msb.getData() != null) {
                //订单详情Id，我的服务详情界面，维修，管家的
                List<OrderDetail> orderDetail=(List<OrderDetail>) msb.getData();
                if (orderDetail.size() != 0) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("myState",1);//关闭来源标示（商户端）
                    bundle.putInt("orderState", order_status);//订单状态
                    bundle.putLong("orderId", order_id);//订单ID
                    bundle.putByte("ordersType", merchant_type);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("orderDtailsService", orderDetail.get(0));
                    bundle.putLong("faburen_userid", orderDetail.get(0).getPublisher_userid());
                    Intent intent = new Intent(getApplication(), ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }
            }
        }else if(msb.getEventCode()==Constant.getBidRentOrderDetailByIDType){
            //我的服务列表，获取租车订单详情
            if (msb.getData() != null) {
                // The bid-rent reply sends MyServiceState 4, the same value for orderState and
                // childOrderState, and -10 for both merchantId and bidid, together with orderid
                // from a message tap.
                List<GetBidRentOrderDetailByID> getBidRentOrderDetail=(List<GetBidRentOrderDetailByID>) msb.getData();
                if (getBidRentOrderDetail.size() != 0) {
                    //租车成功
                    Bundle bundle=new Bundle();
                    bundle.putInt("myState",1);//关闭来源标示（商户端）
                    bundle.putInt("MyServiceState", 4);//我的服务的标识(竞标)
                    bundle.putInt("orderState", order_status);//订单状态
                    bundle.putInt("childOrderState",order_status);//子状态
                    bundle.putLong("orderId",orderid);//订单ID
                    bundle.putLong("merchantId",-10);//商户ID
                    bundle.putLong("bidid",-10);//竞标ID
                    bundle.putByte("ordersType", merchant_type);//订单类型
                    bundle.putLong("typeserviceid", serviceid);//服务商对此订单的身份ID（）
                    bundle.putSerializable("BidRentOrderDtails", getBidRentOrderDetail.get(0));
                    bundle.putLong("faburen_userid", getBidRentOrderDetail.get(0).getPublisher_userid());
                    Intent intent = new Intent(this, ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }else {
                    Utils.toastMessage(this, "服务器繁忙，请稍后再试");
                }

            }
        }
    }
    /**
       初始化list适配器，先显示前10条
     */
    private void initializeAdapter() {
        // A new list is built rather than handing over the shared static, so appending pages
        // changes only the adapter's own rows.
        List<GetFavoriteList> initgetFavoriteList = new ArrayList<GetFavoriteList>();

        if (Constant.getFavoriteListSearch.size() <= 10){
            for(int i=0 ;i < Constant.getFavoriteListSearch.size() ;i++){
                initgetFavoriteList.add(Constant.getFavoriteListSearch.get(i));
            }
            mineCollectSwipeMenuListViewAdapter = new MineCollectSwipeMenuListViewAdapter(initgetFavoriteList, getApplicationContext());
        }else{
            for (int i = 0; i < 10; i++) {
                initgetFavoriteList.add(Constant.getFavoriteListSearch.get(i));
            }
            mineCollectSwipeMenuListViewAdapter = new MineCollectSwipeMenuListViewAdapter(initgetFavoriteList, getApplicationContext());
        }
    }
    /**
       加载更多内容
     */
    private void loadMoreData() {
        // The next page starts at the first unshown index, which equals the number of rows already
        // shown.
        int count = mineCollectSwipeMenuListViewAdapter.getCount();//当前已显示的条目数
        // With 23 results and 10 shown, 20 ≤ 23 appends indexes 10 to 19; with 20 shown, 30 > 23
        // appends indexes 20 to 22.
        if (count + 10 <= dataSize) {
            for (int i = count + 1; i <= count + 10; i++) {
                // The loop counts from one, so i - 1 turns it back into a zero-based list index.
                mineCollectSwipeMenuListViewAdapter.addGetFavoriteListItem(Constant.getFavoriteListSearch.get(i - 1));
            }
        } else {
            // Once every result is shown, count equals dataSize and this loop appends nothing.
            for (int i = count + 1; i <= dataSize; i++) {
                mineCollectSwipeMenuListViewAdapter.addGetFavoriteListItem(Constant.getFavoriteListSearch.get(i - 1));
            }

        }
    }
    /**
       滑动状态变化 接口
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer sits at a position equal to the row count, so lastIndex is the footer's
        // position; with 10 rows it is 10.
        int itemsLastIndex = mineCollectSwipeMenuListViewAdapter.getCount() - 1;
        int lastIndex = itemsLastIndex + 1;
        // A page loads only when scrolling stops with the footer as the last visible row; a fling
        // that ends above the footer loads nothing.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && visibleLastIndex == lastIndex){
            //滑动到底部停止时，追加下一批数据
            loadMoreData();
            // The adapter must be told about the appended rows before the list will draw them.
            mineCollectSwipeMenuListViewAdapter.notifyDataSetChanged();
            loadMoreButton.setText("加载更多...");
        }
    }
    /**
       滑动过程 接口
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 当前界面可以看见的条目数
        this.visibleItemCount = visibleItemCount;
        // 指示最后的可视项索引（从0开始）
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        //如果所有的记录选项等于数据集的条数，则移除列表底部视图
        if(totalItemCount==dataSize+1){
            mine_collect_listview.removeFooterView(loadMoreView);
        }
    }
}
