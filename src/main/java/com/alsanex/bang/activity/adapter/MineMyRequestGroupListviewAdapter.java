/*
 * Binds a list of order records to list rows, each showing an icon chosen by order type, a status
 * label, a time, a title and an address, and for some statuses a nested swipe list of the
 * merchants attached to the order. getView inflates a new row on each call and copies the order's
 * fields into adapter fields. It then takes one of three branches: order type 3 with service id 4,
 * order type 3 with another service id, or any other order type. Inside each branch a switch on
 * the status sets visibilities, the nested list's adapter, its swipe menu items and its click
 * handlers. Those handlers send requests through MineAdapterAsync, write order and merchant
 * details into the shared Constant.ServiceState object that the constructor replaces, and in one
 * path start OnlinePayActivity. The adapter fields are state shared by getView and the tap
 * handlers, so the sequence of binds decides what a later tap sends.
 */
package com.alsanex.bang.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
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
 * getCount, getItem and getItemId read straight from groupGetMyOrderList. That field holds the
 * caller's own list object, because the constructor and setter store the reference they receive,
 * so items added through addGetMyOrderListItem also appear in the caller's list. getView does all
 * the binding and handler wiring, and the fields declared at the end of the class carry values
 * from one getView call to the next and on to the tap handlers.
 */
public class MineMyRequestGroupListviewAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build every swipe menu item, read display metrics in dp2px, show
     * toasts and start the payment activity; it is also handed to every nested
     * MineMyRequestChildListViewAdapter.
     */
    private Context context;

    /**
     * Stores both arguments as given, without a null check or a copy. A null list makes the first
     * getCount call throw NullPointerException once the list view asks for its size.
     */
    public MineMyRequestGroupListviewAdapter(
            List<GetMyOrderList> groupGetMyOrderList, Context context) {
        this.context = context;
        this.groupGetMyOrderList = groupGetMyOrderList;
        // Building an adapter installs a new MineServiceState in the static Constant.ServiceState.
        // The row-tap handlers below write order status, type, service id and sometimes merchant
        // phone and id into it, so creating a second adapter discards whatever taps stored through
        // the first one.
        Constant.ServiceState = new MineServiceState();

    }

    /**
     * Status labels indexed by the order's status, 14 entries for statuses 0 to 13. getView casts
     * the status to int and indexes here with no range check, so a status below 0 or above 13
     * throws ArrayIndexOutOfBoundsException. Indices 1 and 2 share a label and a switch case.
     * Indices 5 and 11 share a label, but the switch gives 5 its own case and sends 11 to the
     * branch that hides all controls.
     */
    private String[] strStatus = {"待接单", "待选择", "待选择", "已下单", "待重发", "待确认", "待评价",
            "已结单", "已取消", "已删除", "编辑中", "待确认", "待支付","未完成"};

    /**
     * Row icons indexed by ordertype, with four entries for types 0 to 3; types 0 and 1 show the
     * same drawable. getView indexes this array without a range check, so any other type throws
     * ArrayIndexOutOfBoundsException before the status is even read.
     */
    private int[] orderTypeIcon = {R.drawable.mine_order_weixiu,
            R.drawable.mine_order_weixiu, R.drawable.mine_order_jiazheng,
            R.drawable.mine_order_huoyun};
    /**
     * The backing list: its order gives the row positions, and getItemId returns that same
     * position as the row id.
     */
    List<GetMyOrderList> groupGetMyOrderList;

    public List<GetMyOrderList> getGroupGetMyOrderList() {
        return groupGetMyOrderList;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so a caller has to call it
     * before the list view shows the new rows; the new list must be non-null, as getCount reads
     * its size directly.
     */
    public void setGroupGetMyOrderList(
            List<GetMyOrderList> groupGetMyOrderList) {
        this.groupGetMyOrderList = groupGetMyOrderList;
    }

    /**
     * Reads the size live on each call, so rows added through addGetMyOrderListItem are counted
     * once the list view asks again after a notifyDataSetChanged.
     */
    @Override
    public int getCount() {

        return groupGetMyOrderList.size();
    }

    @Override
    public Object getItem(int position) {

        return groupGetMyOrderList.get(position);
    }

    /**
     * The id is simply the position, so ids shift when an item is inserted before a row;
     * hasStableIds keeps BaseAdapter's default of false, which matches that.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Builds the whole row from scratch on every call. convertView is ignored and the holder is
     * never stored as a view tag, so no view state from another row carries over. The adapter
     * fields written below do carry over from call to call. The three-way branch and the status
     * switch then choose the visibilities, the nested merchant list and its handlers.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Passing a null root means the row's top-level layout_ attributes have no parent to
        // resolve against; AbsListView supplies its own layout params when it adds the returned
        // row.
        View view1 = LayoutInflater.from(context).inflate(
                R.layout.mine_myrequest_itemlistview, null);

        // A new holder per call that only gathers the findViewById results for this bind; nothing
        // keeps it after getView returns.
        final GroupViewHolder gViewHolder = new GroupViewHolder();

        gViewHolder.gtxtState = (TextView) view1
                .findViewById(R.id.mine_itemlistview_state);

        gViewHolder.gtxtTime = (TextView) view1
                .findViewById(R.id.mine_itemlistview_time);

        gViewHolder.gtxtName = (TextView) view1
                .findViewById(R.id.mine_itemlistviewtxtname);

        gViewHolder.gtxtAdd = (TextView) view1
                .findViewById(R.id.mine_itemlistviewadd);

        gViewHolder.mine_itemlistviewbtn = (ToggleButton) view1
                .findViewById(R.id.mine_itemlistviewbtn);

        gViewHolder.gimgPingJia = (ImageView) view1
                .findViewById(R.id.mine_itemlistview_daipingjia);

        gViewHolder.childlistview = (SwipeMenuListView) view1
                .findViewById(R.id.childlistview);

        gViewHolder.gimgIcon = (ImageView) view1
                .findViewById(R.id.mine_itemlistviewimg1);
        // The nested list is tagged with the outer row's position, boxed to an Integer, before any
        // of the branches below run.
        gViewHolder.childlistview.setTag(position);

        // position comes from the list view and falls in 0 to getCount() minus 1, so this get
        // stays in range as long as the list has not shrunk since the last notifyDataSetChanged.
        GetMyOrderList groupGetMyOrder = groupGetMyOrderList.get(position);
        // These five values go into adapter fields, not locals, so after getView returns they hold
        // the values of the last row bound. The status 1 and 2 handlers of type 3 orders that
        // take row copies at bind (rowOrderId, rowPayon and the like) keep this row's values; the
        // other handlers read ordertype, serviceid and orderId when a tap happens, so they see
        // whatever getView wrote most recently. payons is read only within getView, never at tap time.
        payons = groupGetMyOrder.getPayonline();
        orderId = groupGetMyOrder.getOrderid();
        orderStatus = groupGetMyOrder.getStatus();
        ordertype = groupGetMyOrder.getOrdertype();
        serviceid = groupGetMyOrder.getServiceid();

        // ordertype picks the icon directly: for example, ordertype 2 gives mine_order_jiazheng
        // and ordertype 3 gives mine_order_huoyun.
        gViewHolder.gimgIcon.setImageResource(orderTypeIcon[ordertype]);
        // The long status is cast to int for the lookup, so status 6 shows the label at index 6;
        // the status switches below make the same cast.
        gViewHolder.gtxtState.setText(strStatus[(int) orderStatus].toString());
        gViewHolder.gtxtTime.setText(groupGetMyOrder.getCreatetime());
        gViewHolder.gtxtName.setText(groupGetMyOrder.getTitle());
        gViewHolder.gtxtAdd.setText(groupGetMyOrder.getAddress());
        // The merchant list goes into a field as well. The status 1, 2, 3, 5 and 6 cases test it
        // for null and empty before they build the nested list, and hide the nested list when
        // either test fails.
        merchantInfo = groupGetMyOrder.getMerchant_datalist();
        // Three branches follow: ordertype 3 with serviceid 4, ordertype 3 with any other
        // serviceid, and every other ordertype. All three use the same switch layout. They differ
        // in statuses 1 and 2: which request the third swipe item sends, whether the handlers read
        // row copies or adapter fields, and whether a payment screen can open.
        if (ordertype == 3) {
            // In this branch both handlers for statuses 1 and 2 use final row copies, and the
            // third swipe item sends Constant.getMerchantRequestTypeCar. Statuses 3, 5 and 6
            // behave the same as in the other two branches.
            if (serviceid == 4) {
                switch ((int) orderStatus) {
                    // Hides the toggle button, the evaluation image and the nested list without
                    // looking at merchantInfo, so a status 0 row never shows merchants even when
                    // some are present.
                    case 0: // 待接单
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                        gViewHolder.gimgPingJia.setVisibility(View.GONE);
                        gViewHolder.childlistview.setVisibility(View.GONE);
                        break;
                    // Statuses 1 and 2 show the toggle button and the image. This branch never
                    // sets the nested list VISIBLE, so it keeps the visibility the freshly
                    // inflated layout gives it and is hidden only when the merchant list is null
                    // or empty.
                    case 1: // 待选择
                    case 2: // 待选择
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        // The null test runs first so size() is never called on null; an empty
                        // list takes the else path too, so a nested list is wired only when it has
                        // at least one merchant row.
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            // orderIds, mInfo and orderState are written only on paths like this
                            // one, where a row has merchants. They therefore hold the values of
                            // the last row that reached such a path, while orderId, orderStatus
                            // and the type fields are overwritten by every bind.
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            orderState = orderStatus;
                            final long rowOrderId = orderId;
                            final long rowOrderState = orderStatus;
                            final int rowOrdertype = ordertype;
                            final long rowServiceid = serviceid;
                            // rowInfo refers to the same list object as merchantInfo rather than a
                            // copy, so any later change made to that list shows up in the handlers
                            // that read rowInfo.
                            final List<MerchantInfo> rowInfo = merchantInfo;
                            // A focusable child inside a list row can take the touch focus from
                            // the outer row, so the nested list is made non-focusable to keep
                            // outer row clicks working.
                            gViewHolder.childlistview.setFocusable(false);
                            // childAdapter receives its own instance over merchantInfo, while the
                            // nested list gets a second instance built on the next lines; both
                            // read the same merchant list.
                            childAdapter = new MineMyRequestChildListViewAdapter(
                                    merchantInfo, context);
                            // The handlers below index rowInfo by the nested row position, which
                            // matches the right merchant only while the child adapter shows
                            // merchantInfo in list order.
                            gViewHolder.childlistview
                                    .setAdapter(new MineMyRequestChildListViewAdapter(
                                            merchantInfo, context));
                            // Called after setAdapter, so the helper receives the nested list with
                            // this row's merchant adapter already attached.
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            // Adds three items in order: delete, message, and a third with the
                            // agree icon. The library reports them to onMenuItemClick as index 0,
                            // 1 and 2 in that order, so changing the order here means changing the
                            // switch below to match.
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                                            context);
                                    // Color.rgb gives an opaque colour, here red 229, green 81,
                                    // blue 81 for delete; the message and third items use 67, 133,
                                    // 245.
                                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5,
                                            0x51, 0x51)));
                                    // 66 dp is converted per device, for example 132 px at density
                                    // 2.0 and 99 px at density 1.5.
                                    deleteItem.setWidth(dp2px(66));
                                    deleteItem.setIcon(R.drawable.sw_img_deleted);
                                    menu.addMenuItem(deleteItem);

                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);


                                    SwipeMenuItem agreeItem = new SwipeMenuItem(
                                            context);
                                    agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    agreeItem.setWidth(dp2px(66));
                                    agreeItem.setIcon(R.drawable.sw_img_agress);
                                    menu.addMenuItem(agreeItem);
                                }
                            };

                            gViewHolder.childlistview.setMenuCreator(creator);
                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {

                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            // This menu handler reads only row copies and its own arguments, so it
                            // acts on this row's order even after later binds have overwritten the
                            // adapter fields.
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                final int position,
                                                SwipeMenu menu, final int index) {
                                            // index is the menu item's place in the order the
                                            // creator added it. position is the nested row and
                                            // indexes rowInfo, the merchant list of the row this
                                            // handler was bound for.
                                            switch (index) {
                                                case 0: // 删除服务商
                                                    // Sends Constant.deleteMerchantType with this row's
                                                    // order id and the swiped merchant's id. Nothing in
                                                    // this adapter removes the merchant from rowInfo or
                                                    // rebinds the nested list afterwards, so the row
                                                    // changes only when the backing data is replaced and
                                                    // the list redrawn.
                                                    MineAdapterAsync.deleteMerchant(
                                                            Constant.deleteMerchantType, rowOrderId,
                                                            rowInfo.get(position).getMerchant_id());
                                                    break;
                                                case 1: // 消息按钮
                                                    // The message item only shows a toast; it sends no
                                                    // request.
                                                    Utils.toastMessage(context, "点击了消息按钮");
                                                    break;
                                                case 2:
                                                    // The third item sends
                                                    // Constant.getMerchantRequestTypeCar with the row's
                                                    // order id and the merchant id, passing null for the
                                                    // last two arguments.
                                                    MineAdapterAsync.getMerchantRequest(
                                                            Constant.getMerchantRequestTypeCar, rowOrderId,
                                                            rowInfo.get(position).getMerchant_id(), null, null);
                                                    break;
                                            }
                                        }

                                    });

                            // A tap on a nested merchant row, as opposed to a swipe menu item.
                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            // The toast shows the nested position that was tapped,
                                            // for example 2 for the third merchant.
                                            Utils.toastMessage(context, "弹出消息:::" + position);
                                            // Status, type and service id are written to
                                            // Constant.ServiceState before the request goes out.
                                            // This handler sets no merchant phone or id, so those
                                            // keep whatever an earlier tap in statuses 3, 5 or 6
                                            // stored.
                                            Constant.ServiceState.setOrderStatus(rowOrderState);
                                            Constant.ServiceState.setOrdertype(rowOrdertype);
                                            Constant.ServiceState.setServiceid(rowServiceid);
                                            // Requests the tapped merchant's details with
                                            // Constant.getMyOrderServeMerchantInfoTypeMine, the
                                            // signed-in Constant.userid, the row's order id and
                                            // its ordertype.
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, rowOrderId,
                                                    rowInfo.get(position).getMerchant_id(), rowOrdertype);
                                        }
                                    });

                        } else {
                            // With no merchants the nested list is hidden and gets no adapter,
                            // menu or handlers in this bind.
                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }
                        break;
                    // Status 3 shows the toggle button, the image and, when merchants exist, the
                    // nested list with delete, message and call-phone items. Unlike statuses 1 and
                    // 2 of this branch, its handlers take no row copies.
                    case 3: // 已下单
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            // Only the adapter fields are updated here; the handlers below read
                            // orderIds, mInfo, orderState, ordertype and serviceid at tap time.
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            orderState = orderStatus;
                            gViewHolder.childlistview.setFocusable(false);
                            gViewHolder.childlistview.setVisibility(View.VISIBLE);
                            // The nested list is made VISIBLE explicitly before its adapter is
                            // set, so it shows even if the layout declares it hidden.
                            gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                                            context);
                                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5,
                                            0x51, 0x51)));
                                    deleteItem.setWidth(dp2px(66));
                                    deleteItem.setIcon(R.drawable.sw_img_deleted);
                                    menu.addMenuItem(deleteItem);

                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);


                                    // Named agreeItem but given the call-phone icon; its index is
                                    // 2, and the handler below answers it with a merchant info
                                    // request.
                                    SwipeMenuItem agreeItem = new SwipeMenuItem(
                                            context);
                                    agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    agreeItem.setWidth(dp2px(66));
                                    agreeItem.setIcon(
                                            R.drawable.sw_img_callphone);
                                    menu.addMenuItem(agreeItem);
                                }
                            };

                            gViewHolder.childlistview.setMenuCreator(creator);

                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {

                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            // Reads the adapter fields when tapped, so the order and merchant list
                            // it uses are those left by the most recent bind that had merchants.
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                final int position,
                                                SwipeMenu menu, final int index) {
                                            switch (index) {
                                                case 0: // 删除服务商
                                                    // Delete in status 3 sends
                                                    // Constant.deleteMerchant3Type rather than
                                                    // deleteMerchantType, with orderIds and the merchant
                                                    // at the nested position in mInfo.
                                                    MineAdapterAsync.deleteMerchant(
                                                            Constant.deleteMerchant3Type, orderIds,
                                                            mInfo.get(position).getMerchant_id());
                                                    break;
                                                case 1: // 消息按钮
                                                    Utils.toastMessage(context, "点击了消息按钮");
                                                    break;
                                                case 2:
                                                    // The third item asks for merchant info with
                                                    // Constant.getMyOrderServeMerchantInfoType, not the
                                                    // TypeMine value that a plain row tap sends.
                                                    MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                            Constant.getMyOrderServeMerchantInfoType,
                                                            Constant.userid, orderIds,
                                                            mInfo.get(position).getMerchant_id(), ordertype);
                                                    break;
                                            }
                                        }

                                    });

                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            // Besides status, type and service id, this tap stores
                                            // the merchant's phone and id in
                                            // Constant.ServiceState, both read from mInfo at the
                                            // nested position.
                                            Constant.ServiceState.setOrderStatus(orderState);
                                            Constant.ServiceState.setOrdertype(ordertype);
                                            Constant.ServiceState.setServiceid(serviceid);
                                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                            // This request passes orderId, which every bind
                                            // overwrites, while the menu handler above passes
                                            // orderIds, which only binds with merchants write.
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, orderId,
                                                    mInfo.get(position).getMerchant_id(), ordertype);
                                        }
                                    });
                        } else {
                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }

                        break;
                    // Status 5 hides the toggle button but shows the image. Its menu has two
                    // items, message at index 0 and call phone at index 1, one place lower than in
                    // statuses 1 to 3.
                    case 5: // 待确认
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            orderState = orderStatus;
                            // ordertypes is written only here; the handlers below still read
                            // ordertype.
                            ordertypes = ordertype;
                            gViewHolder.childlistview.setFocusable(false);
                            gViewHolder.childlistview.setVisibility(View.VISIBLE);
                            gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            // Two items only, so onMenuItemClick sees index 0 or 1; there is no
                            // delete item in this status.
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);

                                    SwipeMenuItem callPhoneItem = new SwipeMenuItem(
                                            context);
                                    callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    callPhoneItem.setWidth(dp2px(66));
                                    callPhoneItem.setIcon(
                                            R.drawable.sw_img_callphone);
                                    menu.addMenuItem(callPhoneItem);
                                }
                            };

                            gViewHolder.childlistview.setMenuCreator(creator);
                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {
                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                int position, SwipeMenu menu,
                                                int index) {
                                            switch (index) {
                                                // Index 0 is the message item in this two-item menu,
                                                // so it only shows a toast.
                                                case 0: // 消息按钮
                                                    Utils.toastMessage(context, "点击了消息");
                                                    break;
                                                case 1:
                                                    // Index 1, the call-phone item, requests merchant
                                                    // info with Constant.getMyOrderServeMerchantInfoType
                                                    // and the shared orderIds.
                                                    MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                            Constant.getMyOrderServeMerchantInfoType,
                                                            Constant.userid, orderIds,
                                                            mInfo.get(position).getMerchant_id(), ordertype);
                                                    break;
                                            }
                                        }

                                    });

                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            Utils.toastMessage(context, "弹出消息:::" + position);
                                            // The same ServiceState writes as in status 3, but the
                                            // request below sends orderIds rather than orderId.
                                            Constant.ServiceState.setOrderStatus(orderState);
                                            Constant.ServiceState.setOrdertype(ordertype);
                                            Constant.ServiceState.setServiceid(serviceid);
                                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, orderIds,
                                                    mInfo.get(position).getMerchant_id(), ordertype);
                                        }
                                    });
                        } else {
                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }

                        break;
                    // Status 6 shows both the toggle button and the image. It has the same
                    // two-item menu and the same menu handler as status 5; only the row-tap
                    // request differs, sending orderId.
                    case 6: // 待评价
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            orderState = orderStatus;
                            gViewHolder.childlistview.setFocusable(false);
                            gViewHolder.childlistview.setVisibility(View.VISIBLE);
                            gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);

                                    SwipeMenuItem callPhoneItem = new SwipeMenuItem(
                                            context);
                                    callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    callPhoneItem.setWidth(dp2px(66));
                                    callPhoneItem.setIcon(
                                            R.drawable.sw_img_callphone);
                                    menu.addMenuItem(callPhoneItem);
                                }
                            };

                            gViewHolder.childlistview.setMenuCreator(creator);
                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {

                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                int position, SwipeMenu menu,
                                                int index) {
                                            switch (index) {
                                                case 0: // 消息按钮
                                                    Utils.toastMessage(context, "点击了消息");
                                                    break;
                                                case 1:
                                                    MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                            Constant.getMyOrderServeMerchantInfoType,
                                                            Constant.userid, orderIds,
                                                            mInfo.get(position).getMerchant_id(), ordertype);
                                                    break;
                                            }
                                        }

                                    });

                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            Utils.toastMessage(context, "弹出消息:::" + position);
                                            Constant.ServiceState.setOrderStatus(orderState);
                                            Constant.ServiceState.setOrdertype(ordertype);
                                            Constant.ServiceState.setServiceid(serviceid);
                                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                            // Unlike status 5, this row tap passes orderId, the
                                            // field every bind overwrites, while the menu handler
                                            // above passes orderIds.
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, orderId,
                                                    mInfo.get(position).getMerchant_id(), ordertype);

                                        }
                                    });
                        } else {

                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }
                        break;
                    // Statuses 7, 8 and 9 change no visibility. Because the row was freshly
                    // inflated, the three controls keep the visibilities the layout declares, and
                    // the nested list gets no adapter or handlers.
                    case 7: // 已结单
                    case 8: // 已取消
                    case 9: // 已删除
                        break;
                    // Statuses 4, 10 and 11 hide all three controls, as do 12 and 13, which have
                    // labels in strStatus but no case of their own, and any other value.
                    case 4: // 待重发
                    case 10: // 编辑中
                    case 11: // 待确认
                    default:
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                        gViewHolder.gimgPingJia.setVisibility(View.GONE);
                        gViewHolder.childlistview.setVisibility(View.GONE);
                        break;
                }

            }
            else {
                if (payons == 0) {

                }
                // This switch matches the serviceid 4 switch in every status except 1 and 2.
                // There, the menu handler captures the pay flag and can open the payment screen,
                // while the row-tap handler reads the adapter fields.
                switch ((int) orderStatus) {
                    case 0: // 待接单
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                        gViewHolder.gimgPingJia.setVisibility(View.GONE);
                        gViewHolder.childlistview.setVisibility(View.GONE);
                        break;
                    // The toggle button and image are shown. As in the serviceid 4 branch, the
                    // nested list is never set VISIBLE here and is hidden only when there are no
                    // merchants.
                    case 1: // 待选择
                    case 2: // 待选择
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            // payon takes the bind's pay flag in the field, while the menu handler
                            // below reads the final copy rowPayon.
                            payon = payons;
                            final byte rowPayon = payons;
                            final long rowOrderId = orderId;
                            // Row copies are taken for the menu handler only; the row-tap handler
                            // further down reads orderState, ordertype, serviceid, orderId and
                            // mInfo from the fields.
                            final List<MerchantInfo> rowInfo = merchantInfo;
                            orderState = orderStatus;
                            gViewHolder.childlistview.setFocusable(false);
                            // As in the serviceid 4 branch, childAdapter holds a separate instance
                            // from the one attached to the nested list on the next lines.
                            childAdapter = new MineMyRequestChildListViewAdapter(
                                    merchantInfo, context);
                            gViewHolder.childlistview
                                    .setAdapter(new MineMyRequestChildListViewAdapter(
                                            merchantInfo, context));
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                                            context);
                                    // 设置背景
                                    deleteItem
                                            .setBackground(new ColorDrawable(Color
                                                    .rgb(0xE5, 0x51, 0x51)));
                                    // 设置宽度
                                    deleteItem.setWidth(dp2px(66));
                                    deleteItem.setIcon(R.drawable.sw_img_deleted);// 设置图标
                                    menu.addMenuItem(deleteItem);
                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color
                                            .rgb(0x43, 0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);
                                    // The third item, index 2, whose handler either opens payment
                                    // or sends a merchant request, depending on the row's pay
                                    // flag.
                                    SwipeMenuItem agreeItem = new SwipeMenuItem(
                                            context);
                                    agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    agreeItem.setWidth(dp2px(66));
                                    agreeItem.setIcon(R.drawable.sw_img_agress);
                                    menu.addMenuItem(agreeItem);
                                }
                            };
                            // set creator
                            gViewHolder.childlistview.setMenuCreator(creator);
                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {

                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            // Reads row copies for the order id, the merchant list and the pay
                            // flag, so each row's swipe menu keeps acting on its own order.
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                final int position,
                                                SwipeMenu menu, final int index) {
                                            switch (index) {
                                                case 0: // 删除服务商
                                                    // Delete sends Constant.deleteMerchantType with the
                                                    // row's own order id, the same call as in the
                                                    // serviceid 4 branch.
                                                    MineAdapterAsync.deleteMerchant(
                                                            Constant.deleteMerchantType, rowOrderId,
                                                            rowInfo.get(position).getMerchant_id());
                                                    break;
                                                case 1: // 消息按钮
                                                    Utils.toastMessage(context, "点击了消息按钮");
                                                    break;
                                                case 2:

                                                    // rowPayon holds the pay flag of the row this
                                                    // handler was bound for. Zero opens the online
                                                    // payment screen; any
                                                    // other value sends a merchant request instead.
                                                    if (rowPayon == 0) {
                                                        // A toast is shown first, then the payment activity
                                                        // is started below in the same tap.
                                                        Utils.toastMessage(context, "弹出 线上支付界面");

                                                        // The payment screen gets payonlinetype 0, the
                                                        // bid price, the merchant name and merchant
                                                        // id. orderid is the id of this row's order.
                                                        // The context passed to the constructor starts
                                                        // the activity.
                                                        Intent intentpay = new Intent(
                                                                context,
                                                                OnlinePayActivity.class);
                                                        // Every value the payment screen needs goes into one
                                                        // Bundle, which putExtras copies into the intent.
                                                        Bundle bundlepay = new Bundle();
                                                        // 0 is the only payonlinetype value this adapter
                                                        // ever sends.
                                                        bundlepay.putInt("payonlinetype", 0);
                                                        // The bid price goes into a field, so it keeps the
                                                        // last paid merchant's price after the tap.
                                                        // getMerchant_bidprice must return non-null, or the
                                                        // doubleValue call below throws
                                                        // NullPointerException.
                                                        priceDecimal = rowInfo.get(position).getMerchant_bidprice();
                                                        // The payment screen receives the whole bid price,
                                                        // fraction included, under "priceonlinemoney".
                                                        priceonline = priceDecimal.doubleValue();
                                                        // For example, a bid of 120.50 arrives as 120.5; a
                                                        // BigDecimal with more digits than a double can hold
                                                        // is rounded to the nearest double.
                                                        bundlepay.putDouble("priceonlinemoney", priceonline);
                                                        bundlepay.putString("servicename", rowInfo.get(position).getMerchant_username());
                                                        bundlepay.putLong("merchantid", rowInfo.get(position).getMerchant_id());
                                                        bundlepay.putLong("orderid", rowOrderId);
                                                        intentpay.putExtras(bundlepay);
                                                        // No FLAG_ACTIVITY_NEW_TASK is added, so the context
                                                        // given to the constructor needs to be an Activity
                                                        // for this start to work.
                                                        context.startActivity(intentpay);

                                                    } else {
                                                        // A non-zero pay flag sends
                                                        // Constant.getMerchantRequestType2 instead, with the
                                                        // row's order id, the merchant id and null for the
                                                        // last two arguments; the serviceid 4 branch uses
                                                        // the Car type here.
                                                        MineAdapterAsync
                                                                .getMerchantRequest(
                                                                        Constant.getMerchantRequestType2,
                                                                        rowOrderId,
                                                                        rowInfo.get(position)
                                                                                .getMerchant_id(), null, null);
                                                    }
                                                    break;
                                            }
                                        }

                                    });

                            // Unlike the menu handler above, this row-tap handler captures no row
                            // values.
                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            Utils.toastMessage(context, "弹出消息:::" + position);
                                            // Writes status, type and service id to
                                            // Constant.ServiceState, all read from the fields at
                                            // tap time. It sets no merchant phone or id, as in the
                                            // status 1 and 2 row tap of the serviceid 4 branch.
                                            Constant.ServiceState.setOrderStatus(orderState);
                                            Constant.ServiceState.setOrdertype(ordertype);
                                            Constant.ServiceState.setServiceid(serviceid);

                                            // Requests merchant details with orderId and the
                                            // merchant from mInfo, both as the latest binds left
                                            // them.
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, orderId,
                                                    mInfo.get(position).getMerchant_id(), ordertype);
                                        }
                                    });

                        } else {
                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }
                        break;
                    // The same as status 3 in the serviceid 4 branch: the list is made VISIBLE,
                    // the handlers read the fields, delete uses deleteMerchant3Type, and the
                    // call-phone item requests merchant info.
                    case 3: // 已下单
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            // These three fields are updated only because this row has merchants,
                            // so a later tap that reads them sees this order until another bind
                            // with merchants replaces it.
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            orderState = orderStatus;
                            gViewHolder.childlistview.setFocusable(false);
                            gViewHolder.childlistview.setVisibility(View.VISIBLE);
                            gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                                            context);
                                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5,
                                            0x51, 0x51)));
                                    deleteItem.setWidth(dp2px(66));
                                    deleteItem.setIcon(R.drawable.sw_img_deleted);
                                    menu.addMenuItem(deleteItem);

                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);


                                    SwipeMenuItem agreeItem = new SwipeMenuItem(
                                            context);
                                    agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    agreeItem.setWidth(dp2px(66));
                                    agreeItem.setIcon(
                                            R.drawable.sw_img_callphone);
                                    menu.addMenuItem(agreeItem);
                                }
                            };

                            gViewHolder.childlistview.setMenuCreator(creator);
                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {

                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            // Index 0 deletes, 1 shows a toast, and 2 requests merchant info,
                            // matching the delete, message and call-phone items added in the
                            // creator above.
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                final int position,
                                                SwipeMenu menu, final int index) {
                                            switch (index) {
                                                case 0: // 删除服务商
                                                    // Sends Constant.deleteMerchant3Type with orderIds
                                                    // and the merchant at the swiped position in mInfo.
                                                    MineAdapterAsync.deleteMerchant(
                                                            Constant.deleteMerchant3Type, orderIds,
                                                            mInfo.get(position).getMerchant_id());
                                                    break;
                                                case 1: // 消息按钮
                                                    Utils.toastMessage(context, "点击了消息按钮");
                                                    break;
                                                case 2:
                                                    MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                            Constant.getMyOrderServeMerchantInfoType,
                                                            Constant.userid, orderIds,
                                                            mInfo.get(position).getMerchant_id(), ordertype);
                                                    break;
                                            }
                                        }

                                    });

                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            Utils.toastMessage(context, "弹出消息:::" + position);
                                            Constant.ServiceState.setOrderStatus(orderState);
                                            Constant.ServiceState.setOrdertype(ordertype);
                                            Constant.ServiceState.setServiceid(serviceid);
                                            // Merchant phone and id are stored in
                                            // Constant.ServiceState along with the status, type
                                            // and service id before the request goes out.
                                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, orderId,
                                                    mInfo.get(position).getMerchant_id(), ordertype);
                                        }
                                    });
                        } else {
                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }

                        break;
                    // Status 5 hides the toggle button, keeps the image, and uses the two-item
                    // message and call-phone menu, as in the serviceid 4 branch.
                    case 5: // 待确认
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            // Written only for rows with merchants, like every other status 1 to 6
                            // path that builds a nested list.
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            orderState = orderStatus;
                            gViewHolder.childlistview.setFocusable(false);
                            gViewHolder.childlistview.setVisibility(View.VISIBLE);
                            gViewHolder.childlistview
                                    .setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);

                                    SwipeMenuItem callPhoneItem = new SwipeMenuItem(
                                            context);
                                    callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    callPhoneItem.setWidth(dp2px(66));
                                    callPhoneItem.setIcon(
                                            R.drawable.sw_img_callphone);
                                    menu.addMenuItem(callPhoneItem);
                                }
                            };

                            gViewHolder.childlistview.setMenuCreator(creator);
                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {

                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            // Two-item menu: index 0 shows a toast and index 1 requests merchant
                            // info with orderIds.
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                int position, SwipeMenu menu,
                                                int index) {
                                            switch (index) {
                                                case 0: // 消息按钮
                                                    Utils.toastMessage(context, "点击了消息");
                                                    break;
                                                case 1:
                                                    MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                            Constant.getMyOrderServeMerchantInfoType,
                                                            Constant.userid, orderIds,
                                                            mInfo.get(position).getMerchant_id(), ordertype);
                                                    break;
                                            }
                                        }

                                    });

                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            Utils.toastMessage(context, "弹出消息:::" + position);
                                            Constant.ServiceState.setOrderStatus(orderState);
                                            Constant.ServiceState.setOrdertype(ordertype);
                                            Constant.ServiceState.setServiceid(serviceid);
                                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                            // The status 5 row tap sends orderIds, the same field
                                            // the menu handler uses.
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, orderIds,
                                                    mInfo.get(position).getMerchant_id(), ordertype);
                                        }
                                    });
                        } else {
                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }

                        break;
                    // Status 6 matches status 5 except that the toggle button is shown and the
                    // row-tap request sends orderId.
                    case 6: // 待评价
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                        gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                        if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                            orderIds = orderId;
                            mInfo = merchantInfo;
                            orderState = orderStatus;
                            gViewHolder.childlistview.setFocusable(false);
                            gViewHolder.childlistview.setVisibility(View.VISIBLE);
                            gViewHolder.childlistview
                                    .setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                            Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                            SwipeMenuCreator creator = new SwipeMenuCreator() {
                                @Override
                                public void create(SwipeMenu menu) {
                                    SwipeMenuItem messageItem = new SwipeMenuItem(
                                            context);
                                    messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    messageItem.setWidth(dp2px(66));
                                    messageItem.setIcon(R.drawable.sw_img_message);
                                    menu.addMenuItem(messageItem);

                                    SwipeMenuItem callPhoneItem = new SwipeMenuItem(
                                            context);
                                    callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                            0x85, 0xf5)));
                                    callPhoneItem.setWidth(dp2px(66));
                                    callPhoneItem.setIcon(
                                            R.drawable.sw_img_callphone);
                                    menu.addMenuItem(callPhoneItem);
                                }
                            };


                            gViewHolder.childlistview.setMenuCreator(creator);
                            gViewHolder.childlistview
                                    .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                        @Override
                                        public void onSwipeStart(int position) {

                                        }

                                        @Override
                                        public void onSwipeEnd(int position) {
                                        }

                                    });
                            gViewHolder.childlistview
                                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                        @Override
                                        public void onMenuItemClick(
                                                int position, SwipeMenu menu,
                                                int index) {
                                            // The same two-way switch as status 5: message at
                                            // index 0, merchant info request at index 1.
                                            switch (index) {
                                                case 0: // 消息按钮
                                                    Utils.toastMessage(context, "点击了消息");
                                                    break;
                                                case 1:
                                                    MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                            Constant.getMyOrderServeMerchantInfoType,
                                                            Constant.userid, orderIds,
                                                            mInfo.get(position).getMerchant_id(), ordertype);
                                                    break;
                                            }
                                        }

                                    });

                            gViewHolder.childlistview
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                final View view, final int position,
                                                long id) {
                                            Utils.toastMessage(context, "弹出消息:::" + position);
                                            Constant.ServiceState.setOrderStatus(orderState);
                                            Constant.ServiceState.setOrdertype(ordertype);
                                            Constant.ServiceState.setServiceid(serviceid);
                                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                            // Sends orderId, the field every bind writes, rather
                                            // than the orderIds used by the menu handler.
                                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                    Constant.userid, orderId,
                                                    mInfo.get(position).getMerchant_id(), ordertype);

                                        }
                                    });
                        } else {

                            gViewHolder.childlistview.setVisibility(View.GONE);
                        }
                        break;
                    // Statuses 7, 8 and 9 leave the layout's own visibilities in place, as in the
                    // serviceid 4 branch.
                    case 7: // 已结单
                    case 8: // 已取消
                    case 9: // 已删除
                        break;
                    // All three controls are hidden for statuses 4, 10, 11, 12, 13 and any
                    // unlisted value.
                    case 4: // 待重发
                    case 10: // 编辑中
                    case 11: // 待确认
                    default:
                        gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                        gViewHolder.gimgPingJia.setVisibility(View.GONE);
                        gViewHolder.childlistview.setVisibility(View.GONE);
                        break;
                }

            }
        } else {
            // Used for every ordertype other than 3, so neither serviceid nor the pay flag affects
            // the row. In statuses 1 and 2 both handlers read the adapter fields, and the third
            // swipe item sends Constant.getMerchantRequestType.
            switch ((int) orderStatus) {
                case 0: // 待接单
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                    gViewHolder.childlistview.setVisibility(View.GONE);
                    break;
                case 1: // 待选择
                case 2: // 待选择
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                    // Only this branch makes the nested list VISIBLE for statuses 1 and 2. It does
                    // so before the merchant test, and the else below hides it again, so an empty
                    // list ends up hidden as in the type 3 branches.
                    gViewHolder.childlistview.setVisibility(View.VISIBLE);
                    if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                        // No row copies are taken in this branch, so both handlers below depend on
                        // the fields as the latest binds with merchants left them.
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        gViewHolder.childlistview.setFocusable(false);
                        // childAdapter again gets a separate instance from the adapter attached on
                        // the next lines.
                        childAdapter = new MineMyRequestChildListViewAdapter(
                                merchantInfo, context);
                        gViewHolder.childlistview
                                .setAdapter(new MineMyRequestChildListViewAdapter(
                                        merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem deleteItem = new SwipeMenuItem(
                                        context);
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5,
                                        0x51, 0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                menu.addMenuItem(deleteItem);

                                SwipeMenuItem messageItem = new SwipeMenuItem(
                                        context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem agreeItem = new SwipeMenuItem(
                                        context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_agress);
                                menu.addMenuItem(agreeItem);
                            }
                        };

                        gViewHolder.childlistview.setMenuCreator(creator);
                        gViewHolder.childlistview
                                .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                    @Override
                                    public void onSwipeStart(int position) {

                                    }

                                    @Override
                                    public void onSwipeEnd(int position) {
                                    }

                                });
                        // Index 0 deletes, 1 shows a toast and 2 sends a merchant request,
                        // matching the delete, message and agree items added above.
                        gViewHolder.childlistview
                                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                    @Override
                                    public void onMenuItemClick(
                                            final int position,
                                            SwipeMenu menu, final int index) {
                                        switch (index) {
                                            case 0: // 删除服务商
                                                // Delete sends Constant.deleteMerchantType with
                                                // orderIds and the merchant at the swiped position
                                                // in mInfo.
                                                MineAdapterAsync.deleteMerchant(
                                                        Constant.deleteMerchantType, orderIds,
                                                        mInfo.get(position).getMerchant_id());
                                                break;
                                            case 1: // 消息按钮
                                                Utils.toastMessage(context, "点击了消息按钮");
                                                break;
                                            case 2:
                                                // The third item sends
                                                // Constant.getMerchantRequestType with orderIds and
                                                // null for the last two arguments; no payment path
                                                // exists in this branch.
                                                MineAdapterAsync.getMerchantRequest(
                                                        Constant.getMerchantRequestType, orderIds,
                                                        mInfo.get(position).getMerchant_id(), null, null);
                                                break;
                                        }
                                    }

                                });

                        gViewHolder.childlistview
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> parent,
                                            final View view, final int position,
                                            long id) {
                                        Utils.toastMessage(context, "弹出消息:::" + position);
                                        // Stores status, type and service id only, as the other
                                        // status 1 and 2 row taps do, leaving merchant phone and
                                        // id unchanged.
                                        Constant.ServiceState.setOrderStatus(orderState);
                                        Constant.ServiceState.setOrdertype(ordertype);
                                        Constant.ServiceState.setServiceid(serviceid);
                                        // Requests details with orderId and ordertype as they
                                        // stand at tap time, using the merchant at the tapped
                                        // position in mInfo.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                Constant.userid, orderId,
                                                mInfo.get(position).getMerchant_id(), ordertype);
                                    }
                                });

                    } else {
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                    break;
                // The same handling as status 3 in both type 3 branches: explicit VISIBLE, delete,
                // message and call-phone items, and handlers that read the fields.
                case 3: // 已下单
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                    if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem deleteItem = new SwipeMenuItem(
                                        context);
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5,
                                        0x51, 0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                menu.addMenuItem(deleteItem);

                                SwipeMenuItem messageItem = new SwipeMenuItem(
                                        context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem agreeItem = new SwipeMenuItem(
                                        context);
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(
                                        R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };

                        gViewHolder.childlistview.setMenuCreator(creator);
                        gViewHolder.childlistview
                                .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                    @Override
                                    public void onSwipeStart(int position) {

                                    }

                                    @Override
                                    public void onSwipeEnd(int position) {
                                    }

                                });
                        gViewHolder.childlistview
                                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                    @Override
                                    public void onMenuItemClick(
                                            final int position,
                                            SwipeMenu menu, final int index) {
                                        switch (index) {
                                            case 0: // 删除服务商
                                                // Sends Constant.deleteMerchant3Type with orderIds,
                                                // as status 3 does in every branch.
                                                MineAdapterAsync.deleteMerchant(
                                                        Constant.deleteMerchant3Type, orderIds,
                                                        mInfo.get(position).getMerchant_id());
                                                break;
                                            case 1: // 消息按钮
                                                Utils.toastMessage(context, "点击了消息按钮");
                                                break;
                                            case 2:
                                                // The call-phone item asks for merchant info with
                                                // Constant.getMyOrderServeMerchantInfoType and the
                                                // shared orderIds.
                                                MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                        Constant.getMyOrderServeMerchantInfoType,
                                                        Constant.userid, orderIds,
                                                        mInfo.get(position).getMerchant_id(), ordertype);
                                                break;
                                        }
                                    }

                                });

                        gViewHolder.childlistview
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> parent,
                                            final View view, final int position,
                                            long id) {
                                        Utils.toastMessage(context, "弹出消息:::" + position);
                                        // Status, type, service id, merchant phone and merchant id
                                        // all go into Constant.ServiceState before the request.
                                        Constant.ServiceState.setOrderStatus(orderState);
                                        Constant.ServiceState.setOrdertype(ordertype);
                                        Constant.ServiceState.setServiceid(serviceid);
                                        Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                        Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                Constant.userid, orderId,
                                                mInfo.get(position).getMerchant_id(), ordertype);
                                    }
                                });
                    } else {
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }

                    break;
                // Status 5 again hides the toggle button and keeps the image, with the two-item
                // message and call-phone menu.
                case 5: // 待确认
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                    if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        gViewHolder.childlistview
                                .setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem messageItem = new SwipeMenuItem(
                                        context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem callPhoneItem = new SwipeMenuItem(
                                        context);
                                callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                callPhoneItem.setWidth(dp2px(66));
                                callPhoneItem.setIcon(
                                        R.drawable.sw_img_callphone);
                                menu.addMenuItem(callPhoneItem);
                            }
                        };

                        gViewHolder.childlistview.setMenuCreator(creator);
                        gViewHolder.childlistview
                                .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                    @Override
                                    public void onSwipeStart(int position) {

                                    }

                                    @Override
                                    public void onSwipeEnd(int position) {
                                    }

                                });
                        gViewHolder.childlistview
                                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                    @Override
                                    public void onMenuItemClick(
                                            int position, SwipeMenu menu,
                                            int index) {
                                        switch (index) {
                                            case 0: // 消息按钮
                                                Utils.toastMessage(context, "点击了消息");
                                                break;
                                            case 1:
                                                // Index 1 here is the call-phone item, because the
                                                // menu has no delete entry in this status.
                                                MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                        Constant.getMyOrderServeMerchantInfoType,
                                                        Constant.userid, orderIds,
                                                        mInfo.get(position).getMerchant_id(), ordertype);
                                                break;
                                        }
                                    }

                                });

                        gViewHolder.childlistview
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> parent,
                                            final View view, final int position,
                                            long id) {
                                        Utils.toastMessage(context, "弹出消息:::" + position);
                                        Constant.ServiceState.setOrderStatus(orderState);
                                        Constant.ServiceState.setOrdertype(ordertype);
                                        Constant.ServiceState.setServiceid(serviceid);
                                        Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                        Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                        // The status 5 row tap sends orderIds, as in both type 3
                                        // branches.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                Constant.userid, orderIds,
                                                mInfo.get(position).getMerchant_id(), ordertype);
                                    }
                                });
                    } else {
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }

                    break;
                // Status 6 shows the toggle button and image and uses the same menu handling as
                // status 5; its row tap sends orderId.
                case 6: // 待评价
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                    if (merchantInfo != null && !(merchantInfo.size() == 0)) {
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        gViewHolder.childlistview
                                .setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));
                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);
                        SwipeMenuCreator creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                SwipeMenuItem messageItem = new SwipeMenuItem(
                                        context);
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem callPhoneItem = new SwipeMenuItem(
                                        context);
                                callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43,
                                        0x85, 0xf5)));
                                callPhoneItem.setWidth(dp2px(66));
                                callPhoneItem.setIcon(
                                        R.drawable.sw_img_callphone);
                                menu.addMenuItem(callPhoneItem);
                            }
                        };

                        gViewHolder.childlistview.setMenuCreator(creator);
                        gViewHolder.childlistview
                                .setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                                    @Override
                                    public void onSwipeStart(int position) {

                                    }

                                    @Override
                                    public void onSwipeEnd(int position) {
                                    }

                                });
                        gViewHolder.childlistview
                                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                                    @Override
                                    public void onMenuItemClick(
                                            int position, SwipeMenu menu,
                                            int index) {
                                        switch (index) {
                                            case 0: // 消息按钮
                                                Utils.toastMessage(context, "点击了消息");
                                                break;
                                            case 1:
                                                MineAdapterAsync.getMyOrderServeMerchantInfo(
                                                        Constant.getMyOrderServeMerchantInfoType,
                                                        Constant.userid, orderIds,
                                                        mInfo.get(position).getMerchant_id(), ordertype);
                                                break;
                                        }
                                    }

                                });

                        gViewHolder.childlistview
                                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(
                                            AdapterView<?> parent,
                                            final View view, final int position,
                                            long id) {
                                        Utils.toastMessage(context, "弹出消息:::" + position);
                                        Constant.ServiceState.setOrderStatus(orderState);
                                        Constant.ServiceState.setOrdertype(ordertype);
                                        Constant.ServiceState.setServiceid(serviceid);
                                        Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                        Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());
                                        // Sends orderId, matching status 6 in the other two
                                        // branches.
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine,
                                                Constant.userid, orderId,
                                                mInfo.get(position).getMerchant_id(), ordertype);
                                    }
                                });
                    } else {
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                    break;
                // No visibility is changed, so the freshly inflated layout decides what shows for
                // statuses 7, 8 and 9.
                case 7: // 已结单
                case 8: // 已取消
                case 9: // 已删除
                    break;
                // Statuses 4, 10, 11 and every unlisted value, including 12 and 13, hide all three
                // controls.
                case 4: // 待重发
                case 10: // 编辑中
                case 11: // 待确认
                default:
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                    gViewHolder.childlistview.setVisibility(View.GONE);
                    break;
            }
        }

        // The row is returned fully bound; nothing is cached, so the next call for the same
        // position builds and wires everything again.
        return view1;

    }


    /**
     * applyDimension multiplies dp by the display density, and the int cast truncates: at density
     * 2.625, 66 dp gives 173.25, which becomes 173 px. The method reads the context's display
     * metrics, so the context must not be null.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Appends to the backing list, which must therefore be mutable, and does not call
     * notifyDataSetChanged; the caller has to call it before the new row appears.
     */
    public void addGetMyOrderListItem(GetMyOrderList getMyorderList) {
        groupGetMyOrderList.add(getMyorderList);
    }

    /**
     * 重置holder
     */
    protected void resetGroupViewHolder(GroupViewHolder gViewHolder) {

        // Clears the four texts and both images but leaves visibilities, the toggle state and the
        // nested list untouched. getView builds a new holder on every call and does not call this
        // method.
        gViewHolder.gtxtState.setText(null);
        gViewHolder.gtxtTime.setText(null);
        gViewHolder.gtxtName.setText(null);
        gViewHolder.gtxtAdd.setText(null);
        gViewHolder.gimgPingJia.setImageDrawable(null);
        gViewHolder.gimgIcon.setImageDrawable(null);
    }

    /*
     * 分组视图ViewHolder
     */
    class GroupViewHolder {

        /**
         * These fields are filled by findViewById in getView and read only during that same call.
         */
        ImageView gimgIcon;
        TextView gtxtState;
        TextView gtxtTime;
        TextView gtxtName;
        TextView gtxtAdd;
        ImageView gimgPingJia;
        /**
         * Its visibility is set per status; nothing in this adapter reads or sets its checked
         * state.
         */
        ToggleButton mine_itemlistviewbtn;
        /**
         * The nested merchant list whose adapter, swipe menu and handlers are set per status when
         * the order has merchants.
         */
        SwipeMenuListView childlistview;
    }

    /**
     * Overwritten by every status 1 and 2 bind with merchants; it holds a different instance from
     * the adapter attached to the nested list.
     */
    MineMyRequestChildListViewAdapter childAdapter;

    /**
     * The merchant list of the last row bound with merchants in statuses 1, 2, 3, 5 or 6; handlers
     * that read it at tap time index it by nested position.
     */
    List<MerchantInfo> mInfo;

    /**
     * Every bind writes it, so at tap time it holds the order id of whichever row was bound last.
     */
    private long orderId;
    /**
     * The status copy taken only when a row reaches a merchant path; the row-tap handlers that
     * read fields at tap time store it in Constant.ServiceState.
     */
    private long orderState;
    /**
     * Written only on merchant paths, so it can hold a different order than orderId whenever the
     * last row bound had no merchants or a status without a nested list.
     */
    private long orderIds;
    private long Merchant_id;
    /**
     * Written only by the payment path; it keeps the last paid bid price.
     */
    private BigDecimal priceDecimal;
    /**
     * Written by every bind; the status switches read it, and merchant paths copy it into
     * orderState.
     */
    private long orderStatus;
    /**
     * Written by every bind and chooses between the two type 3 branches; row-tap handlers store it
     * in Constant.ServiceState at tap time.
     */
    private long serviceid;
    /**
     * ordertype is written by every bind and indexes the icon array. ordertypes is written only in
     * status 5 of the serviceid 4 branch.
     */
    int ordertype, ordertypes;
    /**
     * The double form of the last bid price sent to the payment screen.
     */
    double priceonline;
    /**
     * Set on every bind from getMerchant_datalist and may be null; the merchant paths copy it into
     * mInfo.
     */
    List<MerchantInfo> merchantInfo;

    private boolean flag;
    /**
     * payons holds each bind's pay flag from getPayonline. payon receives it only in statuses 1
     * and 2 of type 3 orders whose serviceid is not 4.
     */
    byte payons, payon;
}
