/*
 * Shows the user's orders in a RecyclerView, one row per GetMyOrderList. A row can also hold a
 * nested swipe-menu list of that order's merchants. onBindViewHolder fills the header icon and
 * texts from two lookup tables. It then branches on order type (3 with service id 4, 3 with any
 * other service id, or any other type) and then on status, which decides what shows and which
 * swipe-menu items and click handlers the merchant list gets. Those handlers call
 * MineAdapterAsync, open OnlinePayActivity or write into the static Constant.ServiceState, reading
 * per-row values either from fields that every bind overwrites or from final locals captured for
 * one row. A tap on a row's root layout goes to the optional OnRecyclerViewListener.
 */
package com.alsanex.bang.activity.adapter.orderadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.MineMyRequestChildListViewAdapter;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.activity.fragment.orderonlinepay.OnlinePayActivity;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * getItemViewType is not overridden, so every row shares one layout and one holder type, and all
 * the differences between rows are set at bind time by the status branches.
 */
public class MineRecviewAdapter1 extends RecyclerView.Adapter {

    /**
     * Passed as is to OnRecyclerViewListener.onItemClick on every row tap. Nothing in this class
     * assigns it, so the value is whatever outside code stored here.
     */
    public     SwipeMenuListView    swipeMenuListView;
    private long                    Merchant_id;                   // 服务商id
    /**
     * Order type of the row bound last. It is overwritten at the top of every bind, and several
     * click handlers read this field, not a per-row copy, when they fire.
     */
    int ordertype;

    /**
     * Order id of the row bound last, set on every bind whatever the branch. Several item clicks
     * pass this field at click time.
     */
    private long    orderId;// 商家订单id
    /**
     * Status of the row bound last. It is narrowed to int to index strStatus, and the second
     * group's status-3 item click copies this field into Constant.ServiceState.
     */
    private long    orderStatus;                    // 订单状态
    byte            payon;
    /**
     * Service id of the row bound last. With order type 3 it selects the first group when it
     * equals 4, and item clicks copy it into Constant.ServiceState.
     */
    private long    serviceid;                      // 服务子类别id
    MineMyRequestChildListViewAdapter      childAdapter;
    /**
     * Merchant list stored by the latest bind that reached a branch with at least one merchant.
     * Many handlers index it with the clicked position when they fire.
     */
    List<MerchantInfo>  mInfo;
    private boolean flag;
    /**
     * Status stored beside mInfo by the same branches. Most item clicks copy it into
     * Constant.ServiceState.
     */
    private long    orderState;
    /**
     * Order id stored beside mInfo. Unlike orderId, it changes only in branches whose row has
     * merchants, so after binding a row with none the two fields can hold different orders.
     */
    private long    orderIds;
    /**
     * Used to build swipe items, child adapters and toasts, to convert dp to pixels, and to start
     * OnlinePayActivity.
     */
    private Context                        context;
    /**
     * Order type stored by the status-5 branches and by the last group's status-1/2 branch. Some
     * of those branches' handlers pass it instead of ordertype.
     */
    int                                    ordertypes;
    /**
     * Pay-online flag of the row bound last, read from getPayonline at the top of every bind.
     */
    byte                                   payons;
    /**
     * Fourteen labels indexed by status 0 to 13. Entries 1 and 2 hold the same text, as do 5 and
     * 11, so for example status 11 shows the same label as status 5.
     */
    private String[]  strStatus             = {"待接单", "待选择", "待选择", "已下单", "待重发", "待确认", "待评价", "已结单", "已取消", "已删除", "编辑中", "待确认", "待支付", "未完成"};
    /**
     * Indexed by order type 0 to 3. Types 0 and 1 point at the same drawable, and types 2 and 3
     * each have their own.
     */
    private int[]     orderTypeIcon         = {R.drawable.mine_order_weixiu, R.drawable.mine_order_weixiu, R.drawable.mine_order_jiazheng, R.drawable.mine_order_huoyun};

    /**
     * Written only by the pay action, from the swiped merchant's bid, just before it goes into the
     * pay bundle.
     */
    double   priceonline;

    /**
     * Holds the swiped merchant's bid only between reading it and converting it to priceonline.
     */
    private BigDecimal priceDecimal;
    /**
     * Merchant list of the row being bound, replaced on every bind. Each branch tests it for null
     * and for size zero before using it.
     */
    List<MerchantInfo> merchantInfo;
    /**
     * Optional; a null value makes row taps do nothing.
     */
    private OnRecyclerViewListener onRecyclerViewListener;
    MineMyRequestChildRecViewAdapter mineAdapter;
    /**
     * May be called at any time, because the holder reads the field when a tap happens, not when
     * it is bound.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Backing list, kept by reference. Its size is the item count and each bind reads one element
     * by position.
     */
    List<GetMyOrderList> groupGetMyOrderList;
    /**
     * Neither argument is checked. A null list fails on the first getItemCount, and a null context
     * fails on the first inflate or toast.
     */
    public MineRecviewAdapter1(List<GetMyOrderList> groupGetMyOrderList, Context context) {
        this.groupGetMyOrderList = groupGetMyOrderList;
        this.context = context;
        // Replaces the static shared state each time an adapter is built, so values stored by an
        // earlier adapter's clicks are dropped. Item clicks in this class then fill in the new
        // object before sending their request.
        Constant.ServiceState = new MineServiceState();
    }

    /**
     * viewType is ignored; every row inflates mine_myrequest_itemlistview1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so nothing is attached here; RecyclerView adds the view to
        // itself when it lays the row out.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_myrequest_itemlistview1, null);
        // The holder looks up all child views once here, so binds only call getters.
        return new MyViewHolder(view);
    }

    /**
     * Works in three steps. It copies the row's values into fields and final locals, fills the
     * header views, then picks a branch by order type, service id and status. When the row has
     * merchants, that branch installs a new child adapter, swipe menu and handlers on the nested
     * list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns nothing but MyViewHolder.
        final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // Saved so a tap on the root layout can report the row. It is the position as of this
        // bind.
        myViewHolder.position = position;

        // Throws IndexOutOfBoundsException if the list shrank without the adapter being told.
        final GetMyOrderList groupGetMyOrder = groupGetMyOrderList.get(position);
        // These reads overwrite fields shared by all rows. The branch tests below use them, and so
        // do handlers that fire later.
        payons = groupGetMyOrder.getPayonline();
        orderId = groupGetMyOrder.getOrderid();
        orderStatus = groupGetMyOrder.getStatus();
        ordertype = groupGetMyOrder.getOrdertype();
        serviceid = groupGetMyOrder.getServiceid();
         // Order type indexes the icon table directly. For example, type 2 gives the third
         // drawable, and any type below 0 or above 3 throws ArrayIndexOutOfBoundsException.
         myViewHolder.getGimgIcon().setImageResource(orderTypeIcon[ordertype]);
        // The long status is narrowed to int and used as an index. Status 6 shows entry 6, and a
        // status above 13 throws ArrayIndexOutOfBoundsException.
        myViewHolder.getGtxtState().setText(strStatus[(int) orderStatus]);
        // Create time, title and address are shown exactly as the bean returns them, with no
        // formatting.
        myViewHolder.getGtxtTime().setText(groupGetMyOrder.getCreatetime());
        myViewHolder.getGtxtName().setText(groupGetMyOrder.getTitle());
        myViewHolder.getGtxtAdd().setText(groupGetMyOrder.getAddress());


        // ------------------------------- 获取子列表 ---------------------------------------
        merchantInfo = groupGetMyOrder.getMerchant_datalist();
        // Final copies of this row's values. Handlers that use them keep acting on this row, even
        // after later binds overwrite the fields above.
        final long rowOrderId = orderId;
        final long rowOrderStatus = orderStatus;
        final int rowOrdertype = ordertype;
        final long rowServiceid = serviceid;
        final byte rowPayon = payons;
        // Same reference as merchantInfo, captured for the handlers. The child position a handler
        // receives indexes this list.
        final List<MerchantInfo> rowMerchantInfo = merchantInfo;

        // Reset first because a recycled holder may still show the toggle and the PingJia image
        // from an earlier row. They are turned back on only by the status-6 branches and by the
        // last group's status-3 branch.
        myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
        myViewHolder.getGimgPingJia().setVisibility(View.GONE);
        // Order type 3 splits further on service id. Every other order type goes to the third
        // group at the end.
        if (ordertype == 3) {
            // First group: order type 3 with service id 4.
            if (serviceid == 4) {
                // Status 0 never shows a merchant list, whatever the row holds.
                if (orderStatus == 0) {
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                } else if (orderStatus == 1 || orderStatus == 2) {
                    // A merchant list is shown only when the row has at least one merchant. Null
                    // and empty both hide it.
                    if(merchantInfo!=null&&merchantInfo.size()!=0){

                        // These writes go to adapter-wide fields. The handlers of this branch use
                        // the row finals instead.
                        orderIds = orderId;
                        mInfo= merchantInfo;
                        orderState = orderStatus;
                        // Keeps the nested list from taking focus inside the row.
                        myViewHolder.getChildlistview().setFocusable(false);
                        // Shown explicitly, since a recycled holder may have hidden it for an
                        // earlier row.
                        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                        childAdapter = new MineMyRequestChildListViewAdapter(merchantInfo, context);
                        // A new child adapter on every bind, so a recycled holder never keeps the
                        // merchants of its previous row.
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        // Called after setAdapter, so it works on this row's merchants.
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // Items are added as delete, message, agree. That order gives the
                                // indexes 0, 1 and 2 that the click switch below relies on, so
                                // reordering the items changes what each item does.
                                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                                // set item background
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51,
                                        0x51)));
                                // 66 dp per item, converted for the current screen by dp2px, so
                                // three items make a menu 198 dp wide.
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                menu.addMenuItem(deleteItem);
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(
                                        context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_agress);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        // Installed after the adapter. Every merchant entry in this nested list
                        // gets the three items the creator builds.
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        // Both callbacks are empty, so starting or ending a swipe changes nothing
                        // here.
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        // position is the merchant's index in the nested list and index is the
                        // tapped menu item. Because the row finals are used, each action targets
                        // this row's order and merchants.
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {
                                    // Delete sends deleteMerchantType with this row's order id and
                                    // the swiped merchant's id.
                                    case 0:
                                        // 删除该服务商
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, rowOrderId, rowMerchantInfo.get(position).getMerchant_id());

                                        break;
                                    // Message only shows a toast; nothing is sent.
                                    case 1:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息按钮");
                                        break;
                                    // Agree sends getMerchantRequestTypeCar, a request type used
                                    // only in this first group, with null for both trailing
                                    // arguments.
                                    case 2:
                                        // 点击了同意
                                        MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestTypeCar, rowOrderId, rowMerchantInfo.get(position).getMerchant_id(), null, null);
                                        break;
                                }
                            }
                        });

                        // The item click fills Constant.ServiceState before sending the request,
                        // so code handling the reply can read status, type and service id there.
                        // This branch stores no merchant phone or merchant user id.
                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                // The toast shows the zero-based child position, for example 0 for
                                // the first merchant.
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                Constant.ServiceState.setOrderStatus(rowOrderStatus);
                                Constant.ServiceState.setOrdertype(rowOrdertype);
                                Constant.ServiceState.setServiceid(rowServiceid);

                                // Sends getMyOrderServeMerchantInfoTypeMine with the user id from
                                // Constant, plus this row's order, the tapped merchant and this
                                // row's order type.
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, rowOrderId, rowMerchantInfo.get(position).getMerchant_id(), rowOrdertype);
                            }
                        });

                    } else{myViewHolder.getChildlistview().setVisibility(View.GONE);}


                } else if (orderStatus == 3) {

                    // Status 3 builds three items whose third carries the call-phone icon instead
                    // of agree. Its handlers read the shared fields, not the row finals.
                    if(merchantInfo!=null&&merchantInfo.size()!=0){
                        // The handlers below read orderIds, mInfo and orderState when they fire,
                        // so these values are what they use until a later bind overwrites them.
                        orderIds = orderId;
                        mInfo= merchantInfo;
                        orderState = orderStatus;

                        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                                // set item background
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51,
                                        0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                menu.addMenuItem(deleteItem);
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                // Call-phone icon; tapping it asks for merchant service info
                                // instead of agreeing.
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        // Index 0 deletes with deleteMerchant3Type, 1 shows a toast, and 2
                        // requests service info with getMyOrderServeMerchantInfoType. All three
                        // look the merchant up in mInfo.
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {
                                    case 0:
                                        // 删除该服务商
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchant3Type, orderIds, mInfo.get(position).getMerchant_id());

                                        break;
                                    case 1:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息按钮");
                                        break;
                                    case 2:
                                        // Passes the ordertype field, read at tap time, as the
                                        // order type.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                        break;
                                }
                            }
                        });

                        // Besides status, type and service id, this click stores the tapped
                        // merchant's phone and id in Constant.ServiceState, both read from mInfo
                        // at the clicked position.
                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // Passes orderId, which every bind sets, while the menu handler
                                // above passes orderIds, which only branches with merchants set.
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });

                    } else{myViewHolder.getChildlistview().setVisibility(View.GONE);}


                } else if (orderStatus == 5) {
                    // Status 5 has just two menu items and no delete. Index 0 is message and index
                    // 1 is the service-info request.
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                    myViewHolder.getGimgPingJia().setVisibility(View.GONE);

                    if(merchantInfo!=null&&merchantInfo.size()!=0)
                    {
                        orderIds = orderId;
                        mInfo= merchantInfo;
                        orderState = orderStatus;
                        // Stored because this branch's handlers pass ordertypes as the order type
                        // instead of ordertype.
                        ordertypes = ordertype;
                        myViewHolder.getChildlistview().setFocusable(false);
                        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // Message first and call-phone second. The switch below relies on
                                // this two-item order.
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {

                                    case 0:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息");
                                        break;
                                    case 1:
                                        // Call-phone sends getMyOrderServeMerchantInfoType with
                                        // orderIds, the merchant from mInfo and ordertypes.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertypes);
                                        break;
                                }
                            }
                        });
                        // Stores status, type, service id, merchant phone and merchant id before
                        // the request, as in status 3.
                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // Unlike the status-3 item click, this one passes orderIds and
                                // ordertypes.
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertypes);
                            }
                        });
                    }
                    else {
                        // With no merchants the nested list is hidden, while the toggle and the
                        // PingJia image stay hidden from above.
                        myViewHolder.getChildlistview().setVisibility(View.GONE);
                    }



                } else if (orderStatus == 6) {


                    // Status 6 is the only status in this group that shows the toggle and the
                    // PingJia image, and it shows them even when the row has no merchants.
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.VISIBLE);
                    myViewHolder.getGimgPingJia().setVisibility(View.VISIBLE);
                    // Same two-item menu as status 5. The handlers differ only in passing
                    // ordertype rather than ordertypes, and orderId in the item click.
                    if(merchantInfo!=null&&merchantInfo.size()!=0){

                        orderIds = orderId;
                        mInfo= merchantInfo;
                        orderState = orderStatus;

                        myViewHolder.getChildlistview().setFocusable(false);
                        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {

                                    case 0:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息");
                                        break;
                                    case 1:
                                        // Index 1, the call-phone item, requests service info with
                                        // getMyOrderServeMerchantInfoType.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                        break;
                                }
                            }
                        });

                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // Passes orderId and ordertype, both as set by the latest bind.
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {  myViewHolder.getChildlistview().setVisibility(View.GONE);}


                } else {
                    // Statuses with no branch of their own (4 and 7 to 13) hide the toggle,
                    // the PingJia image and the merchant list.
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                    myViewHolder.getGimgPingJia().setVisibility(View.GONE);
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                }

            } else {
                if (payons == 0) {
                }
                // Second group, order type 3 with any service id other than 4. Here status 0 hides
                // the toggle, the PingJia image and the merchant list.
                if (orderStatus == 0) {
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                    myViewHolder.getGimgPingJia().setVisibility(View.GONE);
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                } else if (orderStatus == 1 || orderStatus == 2) {

                    // Statuses 1 and 2 share one branch, matching their shared label in strStatus.
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                    myViewHolder.getGimgPingJia().setVisibility(View.GONE);
                    // Same null and empty test as every other merchant branch.
                    if(merchantInfo!=null&&merchantInfo.size()!=0){
                        orderIds = orderId;
                        mInfo= merchantInfo;
                        orderState = orderStatus;
                        payon = payons;


                        myViewHolder.getChildlistview().setFocusable(false);
                        childAdapter = new MineMyRequestChildListViewAdapter(merchantInfo,context);
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // Delete, message and agree, in the same order and with the same
                                // indexes as in the first group.
                                SwipeMenuItem deleteItem = new SwipeMenuItem(
                                        context);
                                // set item background
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51,
                                        0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                menu.addMenuItem(deleteItem);
                                SwipeMenuItem messageItem = new SwipeMenuItem(
                                        context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(
                                        context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_agress);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        // Delete and agree use the row finals, so they act on this row's order
                        // even after other rows have been bound.
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {
                                    // Delete uses deleteMerchantType, as in the first group.
                                    case 0:
                                        // 删除该服务商
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, rowOrderId, rowMerchantInfo.get(position).getMerchant_id());
                                        break;

                                    // Message only shows a toast.
                                    case 1:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息按钮");
                                        break;
                                    // Agree branches on the row's pay-online flag. With 0 it opens
                                    // the pay screen for the swiped merchant; with any other value
                                    // it sends getMerchantRequestType2 at once.
                                    case 2:
                                        // 点击了同意
                                        if (rowPayon == 0) {
                                            // The toast shows before the pay screen starts.
                                            Utils.toastMessage(context, "弹出 线上支付界面");
                                            // The intent sets no FLAG_ACTIVITY_NEW_TASK, so
                                            // context must be an Activity, because Android refuses
                                            // to start an activity this way from other contexts.
                                            Intent intentpay = new Intent(context, OnlinePayActivity.class);
                                            // The bundle carries payonlinetype 0, the bid as
                                            // priceonlinemoney, the merchant's user name and id,
                                            // and this row's order id. The key strings must match
                                            // the ones the pay screen looks up.
                                            Bundle bundlepay = new Bundle();
                                            bundlepay.putInt("payonlinetype",0);


                                            // Read from this row's own merchant list at the swiped
                                            // position. With two merchants and a swipe on the
                                            // second, position is 1 and the second merchant's bid
                                            // is used.
                                            priceDecimal=rowMerchantInfo.get(position).getMerchant_bidprice();
                                            // The whole bid, fraction included, goes to the pay
                                            // screen. A null bid price throws here, before the pay
                                            // screen opens.
                                            priceonline =priceDecimal.doubleValue();

                                            // Stored as a double, for example 120.5 for a bid of
                                            // 120.50.
                                            bundlepay.putDouble("priceonlinemoney",priceonline);
                                            bundlepay.putString("servicename",rowMerchantInfo.get(position).getMerchant_username());
                                            // The merchant id and order id go in as longs, so the
                                            // receiver has to read them with getLong.
                                            bundlepay.putLong("merchantid",rowMerchantInfo.get(position).getMerchant_id());
                                            bundlepay.putLong("orderid",rowOrderId);
                                            intentpay.putExtras(bundlepay);
                                            // Starts the pay screen. No request is sent from here
                                            // on this path.
                                            context.startActivity(intentpay);

                                        } else {
                                            // With a non-zero pay flag, the request goes out
                                            // directly as getMerchantRequestType2 and no pay
                                            // screen opens.
                                            MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestType2, rowOrderId, rowMerchantInfo.get(position).getMerchant_id(), null, null);

                                        }
                                        break;


                                }
                            }
                        });

                        // This item click reads the shared fields orderState, ordertype,
                        // serviceid, orderId and mInfo when it fires. It stores no merchant phone
                        // or id.
                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    }else{ myViewHolder.getChildlistview().setVisibility(View.GONE);}

                } else if (orderStatus == 3) {

                    // Matches the first group's status-3 branch: delete with deleteMerchant3Type,
                    // a message toast, and a call-phone item that requests service info.
                    if(merchantInfo!=null&&merchantInfo.size()!=0){
                        orderIds = orderId;
                        mInfo= merchantInfo;
                        orderState = orderStatus;

                        // Keeps the nested list from taking focus, as in most merchant branches.
                        myViewHolder.getChildlistview().setFocusable(false);
                        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo,context));
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                                // set item background
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                menu.addMenuItem(deleteItem);
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {
                                    case 0:
                                        // 删除该服务商
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchant3Type, orderIds, mInfo.get(position).getMerchant_id());

                                        break;
                                    case 1:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息按钮");
                                        break;
                                    case 2:
                                        // Call-phone sends getMyOrderServeMerchantInfoType with
                                        // orderIds and the ordertype field.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                        break;
                                }
                            }
                        });

                        // Also stores the merchant's phone and id before sending the request.
                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                // Copies the orderStatus field, the status of the row bound last,
                                // where the other item clicks in this class copy orderState or the
                                // row final.
                                Constant.ServiceState.setOrderStatus(orderStatus);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });

                    }else{ myViewHolder.getChildlistview().setVisibility(View.GONE);}


                } else if (orderStatus == 5 || orderStatus == 11) {

                    // Statuses 5 and 11 share this branch, matching their shared label in
                    // strStatus. The first and third groups send status 11 to their default branch
                    // instead.
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                    myViewHolder.getGimgPingJia().setVisibility(View.GONE);

                    if (merchantInfo != null && merchantInfo.size() != 0) {

                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        // Stored because the menu handler below passes ordertypes.
                        ordertypes = ordertype;

                        myViewHolder.getChildlistview().setFocusable(false);
                        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo,context));
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // Two items only, message then call-phone, so index 1 is the
                                // service-info request.
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {

                                    case 0:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息");
                                        break;
                                    case 1:
                                        // Passes orderIds, the merchant from mInfo and ordertypes.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertypes);
                                        break;
                                }
                            }
                        });
                        // This item click uses only the row finals, so it reports this row's
                        // order, status, type, service id and tapped merchant, whatever was bound
                        // after it.
                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                Constant.ServiceState.setOrderStatus(rowOrderStatus);
                                Constant.ServiceState.setOrdertype(rowOrdertype);
                                Constant.ServiceState.setServiceid(rowServiceid);
                                Constant.ServiceState.setMerchant_phone(rowMerchantInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(rowMerchantInfo.get(position).getMerchant_id());

                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, rowOrderId, rowMerchantInfo.get(position).getMerchant_id(), rowOrdertype);
                            }
                        });

                    } else {
                        myViewHolder.getChildlistview().setVisibility(View.GONE);
                    }



                } else if (orderStatus == 6) {

                    // As in the first group, status 6 shows the toggle and the PingJia image
                    // before the merchant test, so they appear even without merchants.
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.VISIBLE);
                    myViewHolder.getGimgPingJia().setVisibility(View.VISIBLE);

                    // When the row has merchants, this branch builds the same two-item menu and
                    // handlers as status 6 in the first group.
                    if (merchantInfo != null && merchantInfo.size() != 0) {

                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;

                        myViewHolder.getChildlistview().setFocusable(false);
                        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo,context));
                        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                        // 创建列表侧滑菜单
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);
                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        myViewHolder.getChildlistview().setMenuCreator(creator);
                        myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });
                        myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                                switch (index) {

                                    case 0:
                                        // 点击了消息
                                        Utils.toastMessage(context, "点击了消息");
                                        break;
                                    case 1:
                                        // Index 1, the call-phone item, requests service info with
                                        // getMyOrderServeMerchantInfoType and the ordertype field.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                        break;
                                }
                            }
                        });

                        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                Utils.toastMessage(context, "弹出消息:::" + position);
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // Passes orderId, the field from the latest bind, with the tapped
                                // merchant from mInfo.
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        myViewHolder.getChildlistview().setVisibility(View.GONE);
                    }


                } else if (orderStatus == 7 || orderStatus == 8 || orderStatus == 9) {

                } else {
                    // Statuses 4, 10, 12 and 13 land here and hide all three parts. Statuses 7, 8
                    // and 9 are caught by the empty branch just above and change nothing beyond
                    // the resets at the top.
                    myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                    myViewHolder.getGimgPingJia().setVisibility(View.GONE);
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                }
            }
        } else {
            // Third group, every order type other than 3. Status 0 hides the toggle, the PingJia
            // image and the merchant list.
            if (orderStatus == 0) {
                myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                myViewHolder.getGimgPingJia().setVisibility(View.GONE);
                myViewHolder.getChildlistview().setVisibility(View.GONE);
            } else if (orderStatus == 1 || orderStatus == 2) {
                // Shown before the merchant test; a null or empty list hides it again in the else
                // branch below.
                myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                if (merchantInfo != null && merchantInfo.size() != 0) {

                    // ordertypes is stored here because this branch's item click passes it as the
                    // order type.
                    orderIds = orderId;
                    mInfo = merchantInfo;
                    orderState = orderStatus;
                    ordertypes = ordertype;


                    // Keeps the nested list from taking focus inside the row.
                    myViewHolder.getChildlistview().setFocusable(false);
                    childAdapter = new MineMyRequestChildListViewAdapter(merchantInfo,context);

                    myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                    Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                    // 创建列表侧滑菜单
                    SwipeMenuCreator creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            // Delete, message and agree, in the same order and with the same
                            // indexes as the other status-1/2 branches.
                            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                            // set item background
                            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                            deleteItem.setWidth(dp2px(66));
                            deleteItem.setIcon(R.drawable.sw_img_deleted);
                            menu.addMenuItem(deleteItem);
                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);
                            SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                            agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            agreeItem.setWidth(dp2px(66));
                            agreeItem.setIcon(R.drawable.sw_img_agress);
                            menu.addMenuItem(agreeItem);
                        }
                    };
                    myViewHolder.getChildlistview().setMenuCreator(creator);
                    myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });
                    // All three actions read the shared fields orderIds and mInfo, not row finals.
                    myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                            switch (index) {
                                // Delete uses deleteMerchantType with orderIds and the merchant
                                // from mInfo.
                                case 0:
                                    // 删除该服务商
                                    MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, orderIds, mInfo.get(position).getMerchant_id());

                                    break;
                                case 1:
                                    // 点击了消息
                                    Utils.toastMessage(context, "点击了消息按钮");
                                    break;
                                // Agree sends plain getMerchantRequestType straight away. This
                                // group has no pay-online check.
                                case 2:
                                    // 点击了同意
                                    MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestType, orderIds, mInfo.get(position).getMerchant_id(), null, null);
                                    break;
                            }
                        }
                    });

                    // Stores status, type and service id but no merchant phone or id. It then
                    // requests info with orderId and ordertypes.
                    myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            Utils.toastMessage(context, "弹出消息:::" + position);
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);

                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertypes);
                        }
                    });

                } else {
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                }

            } else if (orderStatus == 3) {

                // Only in this group does status 3 also show the toggle and the PingJia image, and
                // they appear even when the row has no merchants.
                myViewHolder.getMine_itemlistviewbtn().setVisibility(View.VISIBLE);
                myViewHolder.getGimgPingJia().setVisibility(View.VISIBLE);
                // When the row has merchants, this branch builds the same three-item delete,
                // message and call-phone menu as status 3 in the other groups.
                if (merchantInfo != null && merchantInfo.size() != 0) {

                    orderIds = orderId;
                    mInfo = merchantInfo;
                    orderState = orderStatus;


                    myViewHolder.getChildlistview().setFocusable(false);
                    myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                    myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo,context));
                    Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                    // 创建列表侧滑菜单
                    SwipeMenuCreator creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                            // set item background
                            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                            deleteItem.setWidth(dp2px(66));
                            deleteItem.setIcon(R.drawable.sw_img_deleted);
                            menu.addMenuItem(deleteItem);
                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);
                            SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                            agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            agreeItem.setWidth(dp2px(66));
                            agreeItem.setIcon(R.drawable.sw_img_callphone);
                            menu.addMenuItem(agreeItem);
                        }
                    };
                    myViewHolder.getChildlistview().setMenuCreator(creator);
                    myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });
                    // Index 0 deletes with deleteMerchant3Type, 1 shows a toast, and 2 requests
                    // service info. All three use orderIds and mInfo.
                    myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                            switch (index) {
                                case 0:
                                    // 删除该服务商
                                    MineAdapterAsync.deleteMerchant(Constant.deleteMerchant3Type, orderIds, mInfo.get(position).getMerchant_id());

                                    break;
                                case 1:
                                    // 点击了消息
                                    Utils.toastMessage(context, "点击了消息按钮");
                                    break;
                                case 2:
                                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                    break;
                            }
                        }
                    });

                    // Stores status, type, service id, merchant phone and merchant id, then
                    // requests info with orderId.
                    myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            Utils.toastMessage(context, "弹出消息:::" + position);
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);
                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                        }
                    });

                } else {
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                }


            } else if (orderStatus == 5) {


                // Status 5 alone; status 11 falls through to the default branch in this group.
                myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                myViewHolder.getGimgPingJia().setVisibility(View.GONE);
                if (merchantInfo != null && merchantInfo.size() != 0) {
                    orderIds = orderId;
                    mInfo = merchantInfo;
                    orderState = orderStatus;
                    ordertypes = ordertype;


                    // Keeps the nested list from taking focus inside the row.
                    myViewHolder.getChildlistview().setFocusable(false);
                    myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                    myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo,context));
                    Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                    // 创建列表侧滑菜单
                    SwipeMenuCreator creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            // Message then call-phone, so the switch below maps 0 to the toast and
                            // 1 to the service-info request.
                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);
                            SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                            agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            agreeItem.setWidth(dp2px(66));
                            agreeItem.setIcon(R.drawable.sw_img_callphone);
                            menu.addMenuItem(agreeItem);
                        }
                    };
                    myViewHolder.getChildlistview().setMenuCreator(creator);
                    myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });
                    myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                            switch (index) {

                                case 0:
                                    // 点击了消息
                                    Utils.toastMessage(context, "点击了消息");
                                    break;
                                case 1:
                                    // Passes the ordertype field even though this branch stored
                                    // ordertypes.
                                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                    break;
                            }
                        }
                    });
                    // Stores status, type, service id, merchant phone and merchant id before the
                    // request.
                    myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            Utils.toastMessage(context, "弹出消息:::" + position);
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);
                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                            // Passes orderIds, where the status-6 branch below passes orderId.
                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                        }
                    });

                } else {
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                }


            } else if (orderStatus == 6) {

                // Status 6 shows the toggle and the PingJia image before the merchant test, as in
                // the other groups.
                myViewHolder.getMine_itemlistviewbtn().setVisibility(View.VISIBLE);
                myViewHolder.getGimgPingJia().setVisibility(View.VISIBLE);
                // When the row has merchants, this branch builds the same two-item menu as status
                // 5, with handlers that read the shared fields.
                if (merchantInfo != null && merchantInfo.size() != 0) {

                    orderIds = orderId;
                    mInfo = merchantInfo;
                    orderState = orderStatus;

                    myViewHolder.getChildlistview().setFocusable(false);
                    myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
                    myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo,context));
                    Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
                    // 创建列表侧滑菜单
                    SwipeMenuCreator creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            messageItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);
                            SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                            agreeItem.setBackground(new ColorDrawable(Color.rgb(67, 133, 245)));
                            agreeItem.setWidth(dp2px(66));
                            agreeItem.setIcon(R.drawable.sw_img_callphone);
                            menu.addMenuItem(agreeItem);
                        }
                    };
                    myViewHolder.getChildlistview().setMenuCreator(creator);
                    myViewHolder.getChildlistview().setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });
                    myViewHolder.getChildlistview().setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                            switch (index) {

                                case 0:
                                    // 点击了消息
                                    Utils.toastMessage(context, "点击了消息");
                                    break;
                                case 1:
                                    // Index 1, the call-phone item, requests service info with
                                    // orderIds and ordertype.
                                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                    break;
                            }
                        }
                    });

                    myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            Utils.toastMessage(context, "弹出消息:::" + position);
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);
                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                            // Passes orderId and ordertype as set by the latest bind.
                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                        }
                    });
                } else {
                    myViewHolder.getChildlistview().setVisibility(View.GONE);
                }


            } else if (orderStatus == 7 || orderStatus == 8 || orderStatus == 9) {

            } else {
                // Statuses 4 and 10 to 13 land here and hide all three parts. Statuses 7 to 9 are
                // left to the empty branch above.
                myViewHolder.getMine_itemlistviewbtn().setVisibility(View.GONE);
                myViewHolder.getGimgPingJia().setVisibility(View.GONE);
                myViewHolder.getChildlistview().setVisibility(View.GONE);
            }
        }

    }

    /**
     * Looks up the row's child views once in its constructor and serves them through getters. It
     * is also the click listener for the row's root layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Written by onBindViewHolder on every bind and reported on a root tap, so it holds the
         * position from this holder's latest bind.
         */
        public int position;
        public TextView         gtxtState;
        public TextView         gtxtTime;
        public TextView         gtxtName;
        public TextView         gtxtAdd;
        public ToggleButton     mine_itemlistviewbtn;
        public ImageView        gimgPingJia;
        public SwipeMenuListView childlistview;
        public ImageView        gimgIcon;
        /**
         * Root layout of the row, the only view this holder listens to for taps.
         */
        public View       rootView;

        public  TextView  getGtxtState() {
            return gtxtState;
        }

        public   TextView  getGtxtTime() {
            return gtxtTime;
        }

        public   TextView  getGtxtName() {
            return gtxtName;
        }

        public TextView getGtxtAdd() {
            return gtxtAdd;
        }

        public  ToggleButton getMine_itemlistviewbtn() {
            return mine_itemlistviewbtn;
        }

        public  ImageView getGimgPingJia() {
            return gimgPingJia;
        }

        public   ImageView getGimgIcon() {
            return gimgIcon;
        }

        public SwipeMenuListView getChildlistview() {
            return childlistview;
        }

        /**
         * Every id must exist in mine_myrequest_itemlistview1. If relativelayout_myrequest is
         * missing, rootView is null and the setOnClickListener call throws NullPointerException.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            gtxtState = (TextView) itemView.findViewById(R.id.mine_itemlistview_state);
            gtxtTime = (TextView) itemView.findViewById(R.id.mine_itemlistview_time);
            gtxtName = (TextView) itemView.findViewById(R.id.mine_itemlistviewtxtname);
            gtxtAdd = (TextView) itemView.findViewById(R.id.mine_itemlistviewadd);
            // Each cast must match the view class the layout declares for that id, or it throws
            // ClassCastException, for example if childlistview were a plain ListView.
            mine_itemlistviewbtn = (ToggleButton) itemView.findViewById(R.id.mine_itemlistviewbtn);
            gimgPingJia = (ImageView) itemView.findViewById(R.id.mine_itemlistview_daipingjia);
            childlistview = (SwipeMenuListView) itemView.findViewById(R.id.childlistview);
            gimgIcon = (ImageView) itemView.findViewById(R.id.mine_itemlistviewimg1);
            rootView = itemView.findViewById(R.id.relativelayout_myrequest);
            // Only the root layout is wired here. Taps inside the nested merchant list go to the
            // listeners set in onBindViewHolder.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set the tap is ignored. Otherwise the listener gets the bind-time
            // position and the adapter's swipeMenuListView field as it stands at tap time.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position,swipeMenuListView);
            }
        }
    }

    /**
     * Multiplies dp by the screen density and truncates toward zero when cast to int. For example,
     * 66 dp gives 132 pixels at density 2.0, 99 at 1.5 and 173 at 2.625, where the exact 173.25
     * loses its fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }


    /**
     * Callback for taps on a row's root layout, given the row position and the adapter's
     * swipeMenuListView field.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position,SwipeMenuListView swipeMenuListView);
    }


    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor, so later changes to that list
        // count once the adapter is notified.
        return groupGetMyOrderList.size();
    }
}
