/*
 * Binds the user's order list to rows of a ListView. Each row shows a type icon, a status label, a
 * time, a title and an address, plus a toggle, an image and a nested SwipeMenuListView of merchant
 * entries. getView copies the row's order into adapter fields, then sets visibilities and handlers
 * by ordertype, by serviceid when ordertype is 3, and by status. For statuses 1, 2, 3, 5 and 6
 * with a non-empty merchant list, it installs a child adapter, a swipe menu and click handlers
 * that call MineAdapterAsync or open OnlinePayActivity. Row taps on the nested list first write
 * the order's status, type and service id into Constant.ServiceState, which the constructor
 * replaces with a new MineServiceState.
 */
package com.alsanex.bang.activity.adapter.orderadapter;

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
import android.widget.CompoundButton;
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
 * ClassName:MineMyRequestListviewAdapter1
 * Description:
 * 我的订单
 * 自定义的 listview Adapter
 */
public class MineMyRequestListviewAdapter1 extends BaseAdapter {
    // 上下文
    private Context    context; // 上下文
    // listview 列表
    List<GetMyOrderList> groupGetMyOrderList; //自定义的帖子拼车对象

    // 订单状态
    private String[] strStatus = {"\u5f85\u63a5\u5355", "\u5f85\u9009\u62e9", "\u5f85\u9009\u62e9", "\u5df2\u4e0b\u5355", "\u5f85\u91cd\u53d1", "\u5f85\u786e\u8ba4", "\u5f85\u8bc4\u4ef7", "\u5df2\u7ed3\u5355", "\u5df2\u53d6\u6d88", "\u5df2\u5220\u9664", "\u7f16\u8f91\u4e2d", "\u5f85\u786e\u8ba4", "\u5f85\u652f\u4ed8","\u672a\u5b8c\u6210"};
    // 订单类型图标
    private int[] orderTypeIcon = {R.drawable.mine_order_weixiu, R.drawable.mine_order_weixiu, R.drawable.mine_order_jiazheng, R.drawable.mine_order_huoyun};
    // 是否展开标签（标签展开显示商家信息）
    private boolean flag;


    /**
     * Written only in the status 1 or 2 branch for rows whose serviceid is not 4, and only when
     * merchant entries exist. The pay decision in that branch reads the final copy rowPayon, taken
     * at the same moment, not this field.
     */
    byte payon;
    /**
     * Refreshed from getPayonline() on every bind before any branching, so during a bind it
     * describes the row being bound. In the serviceid-not-4 branch it decides, through rowPayon,
     * whether the third swipe item opens payment (value 0) or sends an agree request (any other
     * value).
     */
    byte payons;

    /**
     * Assigned a new child adapter in the three status 1 or 2 branches. The nested list itself is
     * handed a second, separately constructed adapter over the same merchant list, not this
     * instance.
     */
    MineMyRequestChildListViewAdapter childAdapter;

    /**
     * Status of the last bound row that had merchant entries. Row-tap handlers in the status 3, 5
     * and 6 branches, and in two of the three status 1 or 2 branches, read it when tapped, not
     * when bound. At tap time it therefore holds whichever such row getView handled most recently.
     */
    private long orderState;
    /**
     * Order id copied only when a row has merchant entries. Swipe-menu handlers that read it at
     * tap time use the order of the latest such row bound, which can differ from orderId, because
     * that field is refreshed on every bind.
     */
    private long orderIds;
    /**
     * Overwritten on every bind from getOrderid(). Several row-tap handlers pass this field rather
     * than orderIds, so at tap time they send the id of the last row bound, whether or not that
     * row had merchant entries.
     */
    private long orderId;
    /**
     * Kept as a long and narrowed to int only to index strStatus. It selects the status sub-branch
     * in all three top-level branches.
     */
    private long orderStatus;
    /**
     * Only the value 4 is tested, and only when ordertype is 3. There it splits the status
     * handling into two parallel sub-branches.
     */
    private long serviceid;
    private long Merchant_id;
    /**
     * Set from the tapped merchant's bid price inside the payment path of the third swipe item. It
     * is held as a field although only that handler uses it.
     */
    private BigDecimal priceDecimal;
    /**
     * Double form of priceDecimal that goes into the payment Bundle. For example, a bid of 12.50
     * becomes 12.5.
     */
    double priceonline;
    /**
     * Indexes orderTypeIcon, so valid values are 0 to 3. The value 3 routes a row into the
     * serviceid branch; any other value goes to the final else branch.
     */
    int ordertype;
    int ordertypes;
    /**
     * The current row's merchant list, reassigned on every bind. It may be null. Each branch that
     * builds the nested list checks for both null and empty first, and hides the list in either
     * case.
     */
    List<MerchantInfo> merchantInfo;
    /**
     * Last non-empty merchant list seen by getView. Handlers that use it index it at tap time with
     * the tapped child position, counted from 0.
     */
    List<MerchantInfo> mInfo;

    /**
     * Keeps the caller's list reference without copying it, so addGetMyOrderListItem appends to
     * that same list and outside changes show up in getCount. Constructing another adapter
     * replaces Constant.ServiceState with a new MineServiceState, dropping whatever earlier clicks
     * stored there.
     */
    public MineMyRequestListviewAdapter1(List<GetMyOrderList> groupGetMyOrderList, Context context) {
        this.context = context;
        this.groupGetMyOrderList = groupGetMyOrderList;

        // 给全局变量 ServiceState 对象初始化
        Constant.ServiceState = new MineServiceState();
    }

    /**
     * Returns the live backing list, not a copy. Mutating it changes what getCount and getView
     * see, but the ListView redraws only after notifyDataSetChanged.
     */
    public List<GetMyOrderList> getGroupGetMyOrderList() {
        return groupGetMyOrderList;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the ListView keeps its old
     * rows until the caller notifies. Passing null makes the next getCount throw
     * NullPointerException.
     */
    public void setGroupGetMyOrderList(List<GetMyOrderList> groupGetMyOrderList) {
        this.groupGetMyOrderList = groupGetMyOrderList;
    }

    /**
     * Row count equals the backing list's size. An empty list gives zero rows, so the ListView
     * requests no row views.
     */
    @Override
    public int getCount() {
        return groupGetMyOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Position must lie between 0 and getCount() minus one; List.get throws
        // IndexOutOfBoundsException otherwise.
        return groupGetMyOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable. Removing the first order shifts
        // every later row's id down by one.
        return position;
    }

    /**
     * This binds one order row. It branches first on ordertype (3 or not), then for type 3 on
     * serviceid (4 or not), then on status. Every branch sets visibilities explicitly because rows
     * are recycled. Statuses 7, 8 and 9 fall into the last branch, which hides the toggle, the
     * evaluation image and the child list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: findViewById runs once per inflated row. Recycled rows reach their child
        // views through the tag set below.
        GroupViewHolder gViewHolder;
        if (convertView == null) {
            // Inflating with a null parent means layout_width and layout_height on the item's root
            // are not resolved against the ListView. The ListView then supplies default layout
            // params for the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_myrequest_itemlistview, null);
            gViewHolder = new GroupViewHolder();
            // Each lookup casts to the widget class the layout must declare for that id. A
            // mismatch throws ClassCastException here, on first inflation.
            gViewHolder.gtxtState  = (TextView) convertView.findViewById(R.id.mine_itemlistview_state);
            gViewHolder.gtxtTime   = (TextView) convertView.findViewById(R.id.mine_itemlistview_time);
            gViewHolder.gtxtName   = (TextView) convertView.findViewById(R.id.mine_itemlistviewtxtname);
            gViewHolder.gtxtAdd    = (TextView) convertView.findViewById(R.id.mine_itemlistviewadd);
            gViewHolder.mine_itemlistviewbtn   = (ToggleButton) convertView.findViewById(R.id.mine_itemlistviewbtn);
            gViewHolder.gimgPingJia    = (ImageView) convertView.findViewById(R.id.mine_itemlistview_daipingjia);
            gViewHolder.childlistview     = (SwipeMenuListView) convertView.findViewById(R.id.childlistview);
            gViewHolder.gimgIcon   = (ImageView) convertView.findViewById(R.id.mine_itemlistviewimg1);

            // The tag is written only when the row is inflated. On a recycled row it still holds
            // the position the row was first created for, not the one being bound.
            gViewHolder.mine_itemlistviewbtn.setTag(position); //给 mine_itemlistviewbtn 对象做标记
            // The recycled branch casts this tag back to GroupViewHolder, so every convertView
            // passed in must have been inflated by this method.
            convertView.setTag(gViewHolder); // 给 convertView 对象做标记
        } else {
            // Recycled branch: the holder already points at the row's child views. Text and
            // visibility are reassigned further down for every status.
            gViewHolder = (GroupViewHolder) convertView.getTag();
            // 检索最后一个查看位置的对象
            gViewHolder.mine_itemlistviewbtn.getTag();
            System.out.println("hahahahah");
        }

        // 给 gViewHolder 对象设置数据源
        GetMyOrderList groupGetMyOrder = groupGetMyOrderList.get(position);
        // payonline is kept as a byte; the payment branch in the swipe handler reads a copy taken at bind.
        payons = groupGetMyOrder.getPayonline();
        // These assignments overwrite the adapter-wide fields on every bind. Handlers that read
        // fields rather than final locals see these latest values when tapped.
        orderId = groupGetMyOrder.getOrderid();
        // Status drives both the label lookup below and the choice of sub-branch. Unhandled values
        // fall into each branch's final else.
        orderStatus = groupGetMyOrder.getStatus();
        ordertype = groupGetMyOrder.getOrdertype();
        serviceid = groupGetMyOrder.getServiceid();

        // ordertype indexes a four-entry array, so 0 to 3 are valid. Ordertype 2 shows the third
        // drawable; 0 and 1 both show the first. A value of 4 or a negative value throws
        // ArrayIndexOutOfBoundsException before any visibility is set.
        gViewHolder.gimgIcon.setImageResource(orderTypeIcon[ordertype]);
        // Status is narrowed to int and indexes the 14 labels, so 0 to 13 are valid. Entries 1 and
        // 2 hold the same label, as do entries 5 and 11, so those statuses look identical in the
        // row. Status 14 throws ArrayIndexOutOfBoundsException.
        gViewHolder.gtxtState.setText(strStatus[(int) orderStatus]);
        // Time, title and address are set on every bind, so a recycled row never keeps the
        // previous order's text.
        gViewHolder.gtxtTime.setText(groupGetMyOrder.getCreatetime());
        gViewHolder.gtxtName.setText(groupGetMyOrder.getTitle());
        gViewHolder.gtxtAdd.setText(groupGetMyOrder.getAddress());
        // May be null or empty. Only the status 1, 2, 3, 5 and 6 branches read it, and each checks
        // both cases before building the nested list.
        merchantInfo = groupGetMyOrder.getMerchant_datalist();  // 报价信息

        // 按订单状态显示隐藏代评价按钮和  toggle 选择按钮
        if (ordertype == 3) {   // 同城服务页面
            // Inside ordertype 3, serviceid 4 takes this sub-branch and every other serviceid
            // takes the parallel one further down. They differ mainly in what the third swipe item
            // does for statuses 1 and 2, and in whether handlers use per-row finals.
            if (serviceid == 4) {  // 非同城帖页面
                // Status 0 hides the toggle, the image and the nested list. No merchant actions
                // can be reached for such rows.
                if (orderStatus == 0) {
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                    gViewHolder.childlistview.setVisibility(View.GONE);
                } else if (orderStatus == 1 || orderStatus == 2) {
                    // Statuses 1 and 2 share one path: toggle and image are shown, and the nested
                    // list is shown or hidden according to the toggle.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);

                    // The initial child-list visibility comes from the toggle's checked state,
                    // which the listener below also reacts to. A recycled toggle keeps the checked
                    // state it had for its previous row, because nothing here resets it.
                    flag = gViewHolder.mine_itemlistviewbtn.isChecked();
                    if (flag) {
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        flag = false;
                    } else {
                        gViewHolder.childlistview.setVisibility(View.GONE);
                        flag = true;
                    }

                    // A final copy lets the anonymous listener reach this row's views. The
                    // listener keeps this holder, which stays tied to the same row views when they
                    // are recycled.
                    final GroupViewHolder holder = gViewHolder;
                    // Setting a new listener replaces the one a recycled toggle carried. It does
                    // not change the checked state, so it fires only on later user toggles, not
                    // for the initial visibility chosen above.
                    gViewHolder.mine_itemlistviewbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                holder.childlistview.setVisibility(View.VISIBLE);
                            }else{
                                holder.childlistview.setVisibility(View.GONE);
                            }
                        }
                    });


                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        // The shared fields are still updated here, but every handler in this
                        // sub-branch reads the final copies below instead.
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        // Finals captured per bind. The swipe and row-tap handlers of this nested
                        // list use them, so a tap acts on this row's order and merchants even
                        // after other rows have overwritten the shared fields.
                        final long rowOrderId = orderId;
                        final long rowOrderState = orderStatus;
                        final int rowOrdertype = ordertype;
                        final long rowServiceid = serviceid;
                        final List<MerchantInfo> rowInfo = merchantInfo;

                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        childAdapter = new MineMyRequestChildListViewAdapter(merchantInfo, context);
                        // A fresh child adapter is built on every bind, so a recycled nested list
                        // shows the new row's merchants. It is a different object from the one
                        // stored in childAdapter.
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        // Runs after setAdapter, so it operates on the nested list with this row's
                        // adapter already in place.
                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // The creator is set again on every bind. The order of the addMenuItem
                        // calls fixes the index values that the menu click handler switches on.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                                // 设置背景
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                                // Each item is 66 dp wide, converted to pixels for the current
                                // display by dp2px. The three items together span 198 dp.
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                // 向菜单中添加一个项
                                menu.addMenuItem(deleteItem);

                                // Second item, index 1 in the click handler. It shares its opaque
                                // background colour with the third item.
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                // Third item, index 2, drawn with the agree icon in this
                                // sub-branch. The status 3 branches put the call-phone icon in the
                                // same slot.
                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                // 设置背景
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_agress);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            // Both swipe callbacks are empty. Only menu item clicks and row taps
                            // trigger actions on the nested list.
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // The index counts swipe items in the order the creator above
                                // added them: 0 is the delete item, 1 is message and 2 is the
                                // third item. Reordering the addMenuItem calls changes which
                                // request each index sends. position is the row inside the child
                                // list and indexes rowInfo, not the outer order list.
                                switch (index) {
                                    // Delete sends deleteMerchantType with this row's order id and
                                    // the id of the merchant at the tapped child position.
                                    case 0:
                                        // 点击删除已报价
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, rowOrderId, rowInfo.get(position).getMerchant_id());
                                        break;
                                    // The message slot only shows a toast; no request is sent.
                                    case 1:
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f\u6309\u94ae");
                                        break;
                                    // Agree in this sub-branch uses getMerchantRequestTypeCar,
                                    // unlike the Type2 and Type constants in the other two status
                                    // 1 or 2 branches. The two trailing arguments are passed as
                                    // null.
                                    case 2:
                                        // 点击同意请求
                                        MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestTypeCar, rowOrderId, rowInfo.get(position).getMerchant_id(), null, null);
                                }
                            }
                        });

                        //点击子listview 的其中某一项,查看同城服务商家订单
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // Row tap: the three ServiceState writes come before the request call,
                            // so code that reads Constant.ServiceState once the request is under
                            // way sees this row's status, type and service id.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The toast appends the tapped child position, counted from 0
                                // within the nested list.
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(rowOrderState);
                                // Type and service id come from the captured finals, not the
                                // shared fields.
                                Constant.ServiceState.setOrdertype(rowOrdertype);
                                Constant.ServiceState.setServiceid(rowServiceid);

                                // 查看同城服务帖未同意状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, rowOrderId, rowInfo.get(position).getMerchant_id(), rowOrdertype);
                            }
                        });
                    } else {
                        // No merchants: the nested list is hidden. The toggle listener set above
                        // can still show it, empty, when the user checks the toggle.
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                } else if (orderStatus == 3) {
                    // Status 3 shows the nested list whenever merchants exist, regardless of the
                    // toggle. No toggle listener is installed here, so a recycled toggle keeps
                    // whatever listener its previous binding gave it.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);


                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        // This branch captures no finals. Its handlers read orderIds, mInfo,
                        // orderState, ordertype, serviceid and orderId at the moment of the tap.
                        mInfo = merchantInfo;
                        orderState = orderStatus;

                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        // Made visible without consulting the toggle, unlike statuses 1 and 2.
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        // A new child adapter over this row's merchants, so a recycled nested list
                        // drops the previous row's entries.
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // Same three slots as the status 1 or 2 creator. Here the third uses the
                        // call-phone icon, and its click sends a detail request rather than an
                        // agree request.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                                // 设置背景
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                // 向菜单中添加一个项
                                menu.addMenuItem(deleteItem);

                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                // 设置背景
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                agreeItem.setWidth(dp2px(66));
                                // The call-phone icon marks slot index 2. The handler below maps
                                // that index to the detail request.
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // Index 0 deletes, index 1 toasts, and index 2 requests merchant
                                // detail. Any other index does nothing.
                                switch (index) {
                                    // Delete uses deleteMerchant3Type with the shared orderIds and
                                    // the merchant at the tapped position of mInfo.
                                    case 0:
                                        // 点击删除已报价
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchant3Type, orderIds, mInfo.get(position).getMerchant_id());
                                        break;
                                    case 1:
                                        // Toast only; no request is sent for the message slot.
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f\u6309\u94ae");
                                        break;
                                    // The third slot requests merchant detail with
                                    // getMyOrderServeMerchantInfoType; row taps use the TypeMine
                                    // constant instead.
                                    case 2:
                                        // 点击消息(同城服务页面同意请求操作)
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                }
                            }
                        });

                        //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // Besides status, type and service id, status 3 row taps store the
                            // merchant's phone and id in Constant.ServiceState, all before the
                            // request is sent.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                // Phone and id are read from the same mInfo entry whose merchant
                                // id goes into the request below, so the stored values describe
                                // the requested merchant.
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // 查看同城服务帖未同意状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        // No merchants for status 3: the nested list is hidden while the toggle
                        // and image stay visible.
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                } else if (orderStatus == 5) {
                    // Status 5 offers only two swipe slots, message and call-phone, with no
                    // delete.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);

                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        ordertypes = ordertype;
                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        // A new child adapter per bind, as in the other branches, so recycled rows
                        // show the current merchants.
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // Two items only: index 0 is message and index 1 is call-phone. The
                        // handler below depends on this order.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem callPhoneItem = new SwipeMenuItem(context);
                                // 设置背景
                                callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                callPhoneItem.setWidth(dp2px(66));
                                callPhoneItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(callPhoneItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // Index 0 toasts. Index 1 sends the
                                // getMyOrderServeMerchantInfoType detail request for the merchant
                                // at the tapped position.
                                switch (index) {
                                    case 0:
                                        // Toast only; no request is sent for the message slot in
                                        // statuses 5 and 6.
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f");
                                        break;
                                    case 1:
                                        // 进入同城服务交易环节
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                }
                            }
                        });
                        //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // The status 5 row tap passes orderIds in the request, while the
                            // status 6 handler passes orderId. Both store the merchant's phone and
                            // id first.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                // Phone and id come from the tapped mInfo entry, the same one used
                                // for the request's merchant id.
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // 查看同城服务帖未同意状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        // Without merchants, status 5 keeps the toggle and image visible and hides
                        // only the nested list.
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                } else if (orderStatus == 6) {
                    // Status 6 repeats the status 5 setup: two swipe slots, a detail request on
                    // index 1, and merchant phone and id stored on row tap.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);


                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;

                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        // The child adapter is rebuilt on every bind over this row's list.
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // Same two-item layout as status 5, so index 1 again means call-phone.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem callPhoneItem = new SwipeMenuItem(context);
                                // 设置背景
                                callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                callPhoneItem.setWidth(dp2px(66));
                                callPhoneItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(callPhoneItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // Index 1 here behaves exactly like index 1 for status 5.
                                switch (index) {
                                    case 0:
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f");
                                        break;
                                    case 1:
                                        // 进入同城服务交易环节
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                }
                            }
                        });
                        //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // Unlike status 5, the request here uses orderId, the field refreshed
                            // on every bind, rather than orderIds.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // 查看同城服务帖未同意状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        // With no merchants, only the nested list is hidden; the toggle and image
                        // remain.
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                } else {
                    // 其他状态（含已结单、已取消、已删除）隐藏显示
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    // This tail catches status 4, statuses 7 to 13, and any other value outside
                    // the handled set. It hides all three views.
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                    gViewHolder.childlistview.setVisibility(View.GONE);
                }
            } else { // 同城帖页面
                if (payons == 0) {


                }



                // serviceid other than 4 under ordertype 3 uses the same status split as above.
                // Its status 1 or 2 menu adds the payment choice.
                if (orderStatus == 0) {
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                    gViewHolder.childlistview.setVisibility(View.GONE);
                } else if (orderStatus == 1 || orderStatus == 2) {

                    // Statuses 1 and 2 show the toggle and image, as in the serviceid 4 path.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);

                    // The initial nested-list visibility again follows the toggle's current
                    // checked state, which on a recycled row comes from its previous binding.
                    flag = gViewHolder.mine_itemlistviewbtn.isChecked();
                    if (flag) {
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        flag = false;
                    } else {
                        gViewHolder.childlistview.setVisibility(View.GONE);
                        flag = true;
                    }

                    // The holder is captured for the listener, as in the serviceid 4 path.
                    final GroupViewHolder holder = gViewHolder;
                    // Replaces any listener from a previous binding. Only later user toggles
                    // change the nested list's visibility.
                    gViewHolder.mine_itemlistviewbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked){
                                holder.childlistview.setVisibility(View.VISIBLE);
                            }else{
                                holder.childlistview.setVisibility(View.GONE);
                            }
                        }
                    });




                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        // Shared fields are updated here; payon also receives this row's payonline
                        // value.
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        payon = payons;
                        // Per-row finals for the swipe handler: rowPayon picks payment or agree,
                        // and rowOrderId and rowInfo identify the order and merchant. The row-tap
                        // handler below does not use them.
                        final byte rowPayon = payons;
                        final long rowOrderId = orderId;
                        final List<MerchantInfo> rowInfo = merchantInfo;

                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        childAdapter = new MineMyRequestChildListViewAdapter(merchantInfo, context);
                        // The nested list receives its own new adapter, separate from
                        // childAdapter.
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        // Runs after setAdapter, so it works on the list with this row's adapter
                        // installed.
                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // Delete, message and agree, in that order, so indices 0, 1 and 2 match
                        // the switch below.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                                // 设置背景
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                // 向菜单中添加一个项
                                menu.addMenuItem(deleteItem);

                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                // 设置背景
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_agress);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // Index 0 deletes and index 1 toasts. Index 2 branches on the
                                // payonline value captured for this row.
                                switch (index) {
                                    // Delete uses deleteMerchantType with the captured order id
                                    // and merchant list.
                                    case 0:
                                        // 点击删除已报价
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, rowOrderId, rowInfo.get(position).getMerchant_id());
                                        break;
                                    case 1:
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f\u6309\u94ae");
                                        break;
                                    // Third slot: rowPayon 0 opens OnlinePayActivity with the
                                    // merchant's bid. Any other value, for example 1, sends an
                                    // agree request with getMerchantRequestType2.
                                    case 2:
                                        // 1.支付接单 2.同意请求 点击同意请求
                                        if (rowPayon == 0) {
                                            // A toast appears before the payment screen starts.
                                            Utils.toastMessage(context, "\u5f39\u51fa \u7ebf\u4e0a\u652f\u4ed8\u754c\u9762");
                                            // 弹出线上支付界面，提交支付
                                            Intent intentpay = new Intent(context, OnlinePayActivity.class);
                                            //用Bundle携带数据
                                            Bundle bundlepay=new Bundle();
                                            // Keys and value types here must match what
                                            // OnlinePayActivity reads. The price goes in as a double
                                            // and the merchant id as a long.
                                            bundlepay.putInt("payonlinetype", 0);
                                            // Bid price of the tapped merchant, read from the
                                            // per-row list and stored in a field.
                                            priceDecimal= rowInfo.get(position).getMerchant_bidprice();
                                            // The whole bid goes, fraction included. A null bid
                                            // price throws NullPointerException here, before the
                                            // activity is started.
                                            priceonline = priceDecimal.doubleValue();
                                            // For example, a bid of 12.50 arrives at the payment
                                            // screen as the double 12.5.
                                            bundlepay.putDouble("priceonlinemoney", priceonline);
                                            // The merchant's display name travels under the
                                            // servicename key.
                                            bundlepay.putString("servicename", rowInfo.get(position).getMerchant_username());
                                            // Merchant id and order id are both put as longs.
                                            bundlepay.putLong("merchantid", rowInfo.get(position).getMerchant_id());
                                            bundlepay.putLong("orderid", rowOrderId);
                                            // putExtras copies all of the Bundle's entries into
                                            // the Intent.
                                            intentpay.putExtras(bundlepay);
                                            // Launches from the constructor's context without
                                            // FLAG_ACTIVITY_NEW_TASK, which Android requires when
                                            // that context is not an Activity.
                                            context.startActivity(intentpay);

                                        } else {
                                            // Non-zero payonline skips payment and sends the agree
                                            // request directly, with null for the last two
                                            // arguments.
                                            MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestType2, rowOrderId, rowInfo.get(position).getMerchant_id(), null, null);
                                        }
                                }
                            }
                        });
                        //点击子listview 的其中某一项,查看同城帖交易页面信息
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // This row tap reads shared fields at tap time and stores no merchant
                            // phone or id.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                // 查看订单状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        // No merchants: the nested list is hidden, though the toggle listener can
                        // still reveal it empty.
                        gViewHolder.childlistview.setVisibility(View.GONE);

                    }
                } else if (orderStatus == 3) {
                    // Status 3 here matches the serviceid 4 status 3 branch, including delete with
                    // deleteMerchant3Type and the call-phone third slot.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);


                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;

                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        // A new adapter per bind, as elsewhere.
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // Delete, message and call-phone, mapped to indices 0, 1 and 2.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                                // 设置背景
                                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                                deleteItem.setWidth(dp2px(66));
                                deleteItem.setIcon(R.drawable.sw_img_deleted);
                                // 向菜单中添加一个项
                                menu.addMenuItem(deleteItem);

                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                                // 设置背景
                                agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                agreeItem.setWidth(dp2px(66));
                                agreeItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(agreeItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // The same index mapping as the serviceid 4 status 3 handler.
                                switch (index) {
                                    // Delete with the status 3 type constant and the shared
                                    // orderIds.
                                    case 0:
                                        // 点击删除已报价
                                        MineAdapterAsync.deleteMerchant(Constant.deleteMerchant3Type, orderIds, mInfo.get(position).getMerchant_id());
                                        break;
                                    case 1:
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f\u6309\u94ae");
                                        break;
                                    // The third slot sends a detail request, not an agree request,
                                    // for status 3.
                                    case 2:
                                        // 点击消息
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                }
                            }
                        });

                        //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // The row tap stores status, type, service id, merchant phone and
                            // merchant id, then requests detail with orderId.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                // Phone and id come from the tapped mInfo entry.
                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // 查看同城服务帖未同意状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        // With no merchants, only the nested list is hidden.
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                } else if (orderStatus == 5) {
                    // Status 5 under serviceid not 4 offers the same two slots as the serviceid 4
                    // status 5 branch.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);

                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;
                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // Message then call-phone, mapped to indices 0 and 1.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem callPhoneItem = new SwipeMenuItem(context);
                                // 设置背景
                                callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                callPhoneItem.setWidth(dp2px(66));
                                callPhoneItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(callPhoneItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // Index 0 toasts; index 1 sends the detail request with the shared
                                // orderIds.
                                switch (index) {
                                    case 0:
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f");
                                        break;
                                    case 1:
                                        // 进入同城服务交易环节
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                }
                            }
                        });
                        //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // The row tap passes orderIds, like the serviceid 4 status 5 handler.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // 查看同城服务帖未同意状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        // No merchants: the toggle and image stay and the nested list is hidden.
                        gViewHolder.childlistview.setVisibility(View.GONE);
                    }
                } else if (orderStatus == 6) {
                    // Status 6 here mirrors status 5, except that the row-tap request passes
                    // orderId.
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                    gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);


                    // 查看已报价商家列表信息
                    if (merchantInfo != null && merchantInfo.size() != 0) {
                        // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                        orderIds = orderId;
                        mInfo = merchantInfo;
                        orderState = orderStatus;

                        // 设置没有焦点
                        gViewHolder.childlistview.setFocusable(false);
                        gViewHolder.childlistview.setVisibility(View.VISIBLE);
                        gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                        Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                        //子listview 点击添加创建 滑动菜单
                        SwipeMenuCreator creator;
                        // Same two-item layout as the status 5 creator.
                        creator = new SwipeMenuCreator() {
                            @Override
                            public void create(SwipeMenu menu) {
                                // 创建滑动对象项
                                SwipeMenuItem messageItem = new SwipeMenuItem(context);
                                // 设置背景
                                messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                messageItem.setWidth(dp2px(66));
                                messageItem.setIcon(R.drawable.sw_img_message);
                                menu.addMenuItem(messageItem);

                                SwipeMenuItem callPhoneItem = new SwipeMenuItem(context);
                                // 设置背景
                                callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                                callPhoneItem.setWidth(dp2px(66));
                                callPhoneItem.setIcon(R.drawable.sw_img_callphone);
                                menu.addMenuItem(callPhoneItem);
                            }
                        };
                        // 设置创建器
                        gViewHolder.childlistview.setMenuCreator(creator);

                        // 设置中菜单的开始和结束事件监听器
                        gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                            @Override
                            public void onSwipeStart(int position) {

                            }

                            @Override
                            public void onSwipeEnd(int position) {

                            }
                        });

                        //菜单点击事件
                        gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                                // Index 1 sends the detail request; index 0 only toasts.
                                switch (index) {
                                    case 0:
                                        Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f");
                                        break;
                                    case 1:
                                        // 进入同城服务交易环节
                                        MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                                }
                            }
                        });
                        //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                        gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            // Stores merchant phone and id before requesting detail with orderId.
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                                // 将订单状态转发到 音频、图片、文字界面
                                Constant.ServiceState.setOrderStatus(orderState);
                                Constant.ServiceState.setOrdertype(ordertype);
                                Constant.ServiceState.setServiceid(serviceid);

                                Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                                Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                                // 查看同城服务帖未同意状态下，商家请求详情
                                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        });
                    } else {
                        // The nested list is hidden when the merchant list is null or empty.
                        gViewHolder.childlistview.setVisibility(View.GONE);

                    }
                } else {
                    // 其他状态（含已结单、已取消、已删除）隐藏显示
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    // Statuses 4 and 7 to 13 land here, as do any other values not handled above,
                    // and all three views are hidden.
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                    gViewHolder.childlistview.setVisibility(View.GONE);
                }
            }
        }else {
            // Any ordertype other than 3 skips the serviceid split; the icon lookup above limits
            // these rows to 0, 1 or 2.
            if (orderStatus == 0) {
                // Status 0 hides everything, as in the ordertype 3 branches.
                gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                gViewHolder.gimgPingJia.setVisibility(View.GONE);
                gViewHolder.childlistview.setVisibility(View.GONE);
            } else if (orderStatus == 1 || orderStatus == 2) {
                // Statuses 1 and 2 show the toggle and image.
                gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);
                // This VISIBLE is replaced at once by the toggle-based choice below.
                gViewHolder.childlistview.setVisibility(View.VISIBLE);

                // Visibility comes from the toggle's current checked state, which a recycled row
                // carries over from its previous binding.
                flag = gViewHolder.mine_itemlistviewbtn.isChecked();
                if (flag) {
                    gViewHolder.childlistview.setVisibility(View.VISIBLE);
                    flag = false;
                } else {
                    gViewHolder.childlistview.setVisibility(View.GONE);
                    flag = true;
                }

                // The listener captures the holder so later toggles switch this row's nested list.
                final GroupViewHolder holder = gViewHolder;
                gViewHolder.mine_itemlistviewbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            holder.childlistview.setVisibility(View.VISIBLE);
                        }else{
                            holder.childlistview.setVisibility(View.GONE);
                        }
                    }
                });


                // 查看已报价商家列表信息
                if (merchantInfo != null && merchantInfo.size() != 0) {
                    // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                    orderIds = orderId;
                    // No per-row finals are taken here; the swipe and row-tap handlers read the
                    // shared fields when tapped.
                    mInfo = merchantInfo;
                    orderState = orderStatus;

                    // 设置没有焦点
                    gViewHolder.childlistview.setFocusable(false);
                    childAdapter = new MineMyRequestChildListViewAdapter(merchantInfo, context);
                    // The nested list gets a new adapter, separate from the one stored in
                    // childAdapter.
                    gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                    // Runs once the new adapter is set on the nested list.
                    Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                    //子listview 点击添加创建 滑动菜单
                    SwipeMenuCreator creator;
                    // Delete, message and agree, matching indices 0, 1 and 2 below.
                    creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            // 创建滑动对象项
                            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                            // 设置背景
                            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                            deleteItem.setWidth(dp2px(66));
                            deleteItem.setIcon(R.drawable.sw_img_deleted);
                            // 向菜单中添加一个项
                            menu.addMenuItem(deleteItem);

                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            // 设置背景
                            messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);

                            SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                            // 设置背景
                            agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            agreeItem.setWidth(dp2px(66));
                            agreeItem.setIcon(R.drawable.sw_img_agress);
                            menu.addMenuItem(agreeItem);
                        }
                    };
                    // 设置创建器
                    gViewHolder.childlistview.setMenuCreator(creator);

                    // 设置中菜单的开始和结束事件监听器
                    gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });

                    //菜单点击事件
                    gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                            // Index 0 deletes, index 1 toasts and index 2 agrees; other indices do
                            // nothing.
                            switch (index) {
                                // Delete uses deleteMerchantType with the shared orderIds.
                                case 0:
                                    // 点击删除已报价
                                    MineAdapterAsync.deleteMerchant(Constant.deleteMerchantType, orderIds, mInfo.get(position).getMerchant_id());
                                    break;
                                case 1:
                                    Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f\u6309\u94ae");
                                    break;
                                // Agree here uses getMerchantRequestType, the third agree variant
                                // besides TypeCar and Type2.
                                case 2:
                                    // 点击同意请求
                                    MineAdapterAsync.getMerchantRequest(Constant.getMerchantRequestType, orderIds, mInfo.get(position).getMerchant_id(), null, null);
                            }
                        }
                    });
                    //点击子listview 的其中某一项,查看同城服务商家订单
                    gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // The row tap stores status, type and service id, but not the merchant's
                        // phone or id, before requesting detail with orderId.
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                            // 将订单状态转发到 音频、图片、文字界面
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);

                            // 查看同城服务帖未同意状态下，商家请求详情
                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                        }
                    });

                } else {
                    // No merchants: the nested list is hidden, but the toggle listener can still
                    // show it when checked.
                    gViewHolder.childlistview.setVisibility(View.GONE);

                }
            } else if (orderStatus == 3) {
                // Status 3 for other order types shows the nested list whenever merchants exist,
                // ignoring the toggle.
                gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);

                // 查看已报价商家列表信息
                if (merchantInfo != null && merchantInfo.size() != 0) {
                    // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                    orderIds = orderId;
                    mInfo = merchantInfo;
                    orderState = orderStatus;

                    // 设置没有焦点
                    gViewHolder.childlistview.setFocusable(false);
                    gViewHolder.childlistview.setVisibility(View.VISIBLE);
                    // A fresh adapter per bind over this row's merchants.
                    gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                    Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                    //子listview 点击添加创建 滑动菜单
                    SwipeMenuCreator creator;
                    // Delete, message and call-phone, as in the ordertype 3 status 3 branches.
                    creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            // 创建滑动对象项
                            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                            // 设置背景
                            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE1, 0x51, 0x51)));
                            deleteItem.setWidth(dp2px(66));
                            deleteItem.setIcon(R.drawable.sw_img_deleted);
                            // 向菜单中添加一个项
                            menu.addMenuItem(deleteItem);

                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            // 设置背景
                            messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);

                            SwipeMenuItem agreeItem = new SwipeMenuItem(context);
                            // 设置背景
                            agreeItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            agreeItem.setWidth(dp2px(66));
                            agreeItem.setIcon(R.drawable.sw_img_callphone);
                            menu.addMenuItem(agreeItem);
                        }
                    };
                    // 设置创建器
                    gViewHolder.childlistview.setMenuCreator(creator);

                    // 设置中菜单的开始和结束事件监听器
                    gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });

                    //菜单点击事件
                    gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                            // Delete uses deleteMerchant3Type, and the third slot sends the detail
                            // request.
                            switch (index) {
                                case 0:
                                    // 点击删除已报价
                                    MineAdapterAsync.deleteMerchant(Constant.deleteMerchant3Type, orderIds, mInfo.get(position).getMerchant_id());
                                    break;
                                case 1:
                                    Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f\u6309\u94ae");
                                    break;
                                case 2:
                                    // 点击消息
                                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        }
                    });

                    //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                    gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // Stores merchant phone and id from the tapped entry, then requests detail
                        // with orderId.
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                            // 将订单状态转发到 音频、图片、文字界面
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);

                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                            // 查看同城服务帖未同意状态下，商家请求详情
                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                        }
                    });
                } else {
                    // Only the nested list is hidden when there are no merchants.
                    gViewHolder.childlistview.setVisibility(View.GONE);
                }
            } else if (orderStatus == 5) {
                // Status 5 offers message and call-phone slots, with no delete.
                gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);


                // 查看已报价商家列表信息
                if (merchantInfo != null && merchantInfo.size() != 0) {
                    // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                    orderIds = orderId;
                    mInfo = merchantInfo;
                    orderState = orderStatus;
                    // 设置没有焦点
                    gViewHolder.childlistview.setFocusable(false);
                    gViewHolder.childlistview.setVisibility(View.VISIBLE);
                    gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                    Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                    //子listview 点击添加创建 滑动菜单
                    SwipeMenuCreator creator;
                    // Index 0 is message and index 1 is call-phone.
                    creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            // 创建滑动对象项
                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            // 设置背景
                            messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);

                            SwipeMenuItem callPhoneItem = new SwipeMenuItem(context);
                            // 设置背景
                            callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            callPhoneItem.setWidth(dp2px(66));
                            callPhoneItem.setIcon(R.drawable.sw_img_callphone);
                            menu.addMenuItem(callPhoneItem);
                        }
                    };
                    // 设置创建器
                    gViewHolder.childlistview.setMenuCreator(creator);

                    // 设置中菜单的开始和结束事件监听器
                    gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });

                    //菜单点击事件
                    gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                            // Index 1 sends the detail request with orderIds; index 0 toasts.
                            switch (index) {
                                case 0:
                                    Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f");
                                    break;
                                case 1:
                                    // 进入同城服务交易环节
                                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        }
                    });
                    //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                    gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // The status 5 row tap passes orderIds, matching the other status 5
                        // handlers.
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                            // 将订单状态转发到 音频、图片、文字界面
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);

                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                            // 查看同城服务帖未同意状态下，商家请求详情
                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                        }
                    });
                } else {
                    // With no merchants, the nested list is hidden and the toggle and image stay.
                    gViewHolder.childlistview.setVisibility(View.GONE);
                }
            } else if (orderStatus == 6) {
                // Status 6 uses the same two slots as status 5.
                gViewHolder.mine_itemlistviewbtn.setVisibility(View.VISIBLE);
                gViewHolder.gimgPingJia.setVisibility(View.VISIBLE);


                // 查看已报价商家列表信息
                if (merchantInfo != null && merchantInfo.size() != 0) {
                    // merchantInfo /*已报价商家列表*/ != null && 已报价商家信息长度 不为 0
                    orderIds = orderId;
                    mInfo = merchantInfo;
                    orderState = orderStatus;

                    // 设置没有焦点
                    gViewHolder.childlistview.setFocusable(false);
                    gViewHolder.childlistview.setVisibility(View.VISIBLE);
                    gViewHolder.childlistview.setAdapter(new MineMyRequestChildListViewAdapter(merchantInfo, context));

                    Utils.setListViewHeightBasedOnChildren(gViewHolder.childlistview);

                    //子listview 点击添加创建 滑动菜单
                    SwipeMenuCreator creator;
                    // Message then call-phone, indices 0 and 1.
                    creator = new SwipeMenuCreator() {
                        @Override
                        public void create(SwipeMenu menu) {
                            // 创建滑动对象项
                            SwipeMenuItem messageItem = new SwipeMenuItem(context);
                            // 设置背景
                            messageItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            messageItem.setWidth(dp2px(66));
                            messageItem.setIcon(R.drawable.sw_img_message);
                            menu.addMenuItem(messageItem);

                            SwipeMenuItem callPhoneItem = new SwipeMenuItem(context);
                            // 设置背景
                            callPhoneItem.setBackground(new ColorDrawable(Color.rgb(0x43, 0x85, 0xF5)));
                            callPhoneItem.setWidth(dp2px(66));
                            callPhoneItem.setIcon(R.drawable.sw_img_callphone);
                            menu.addMenuItem(callPhoneItem);
                        }
                    };
                    // 设置创建器
                    gViewHolder.childlistview.setMenuCreator(creator);

                    // 设置中菜单的开始和结束事件监听器
                    gViewHolder.childlistview.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
                        @Override
                        public void onSwipeStart(int position) {

                        }

                        @Override
                        public void onSwipeEnd(int position) {

                        }
                    });

                    //菜单点击事件
                    gViewHolder.childlistview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                            // Index 1 requests merchant detail; index 0 only toasts.
                            switch (index) {
                                case 0:
                                    Utils.toastMessage(context,"\u70b9\u51fb\u4e86\u6d88\u606f");
                                    break;
                                case 1:
                                    // 进入同城服务交易环节
                                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoType, Constant.userid, orderIds, mInfo.get(position).getMerchant_id(), ordertype);
                            }
                        }
                    });
                    //点击子listview 的其中某一项,查看同城服务商家订单,并进行交易确认等操作
                    gViewHolder.childlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // The status 6 row tap passes orderId rather than orderIds, as in the
                        // other status 6 handlers.
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Utils.toastMessage(context,"\u5f39\u51fa\u6d88\u606f:::"+position);

                            // 将订单状态转发到 音频、图片、文字界面
                            Constant.ServiceState.setOrderStatus(orderState);
                            Constant.ServiceState.setOrdertype(ordertype);
                            Constant.ServiceState.setServiceid(serviceid);

                            Constant.ServiceState.setMerchant_phone(mInfo.get(position).getMerchant_phone());
                            Constant.ServiceState.setMerchant_userid(mInfo.get(position).getMerchant_id());

                            // 查看同城服务帖未同意状态下，商家请求详情
                            MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, mInfo.get(position).getMerchant_id(), ordertype);
                        }
                    });
                } else {
                    // The nested list is hidden when the merchant list is null or empty.
                    gViewHolder.childlistview.setVisibility(View.GONE);

                }
            } else {
                // 其他状态（含已结单、已取消、已删除）隐藏显示
                gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                // Statuses 4 and 7 to 13, and any other unhandled values, hide the toggle, the
                // image and the nested list.
                gViewHolder.gimgPingJia.setVisibility(View.GONE);
                gViewHolder.childlistview.setVisibility(View.GONE);
            }
        }

        // Returns the same view object that was inflated or recycled, now bound to this position.
        return convertView;
    }

    /**
     * 按行添加
     * 按组添加
     *
     * @param getMyorderList
     */
    public void addGetMyOrderListItem(GetMyOrderList getMyorderList) {
        // Appends to the same list the constructor received. The caller must call
        // notifyDataSetChanged afterwards for the ListView to show the new row. A null argument is
        // stored as-is and makes getView throw when that row is bound.
        groupGetMyOrderList.add(getMyorderList);
    }

    /**
     * 用于清除列表数据
     *
     * @param gViewHolder
     */
    protected void resetGroupViewHolder(GroupViewHolder gViewHolder) {
        // Clears the four texts and both images. Visibility, listeners and the nested list's
        // adapter are left unchanged.
        gViewHolder.gtxtState.setText(null);
        gViewHolder.gtxtTime.setText(null);
        gViewHolder.gtxtName.setText(null);
        gViewHolder.gtxtAdd.setText(null);
        gViewHolder.gimgPingJia.setImageDrawable(null);
        gViewHolder.gimgIcon.setImageDrawable(null);
    }

    /**
     * 自定义的ViewHolder
     * 存放listview 各个控件
     */
    class GroupViewHolder {
        TextView    gtxtState; // 订单状态
        TextView    gtxtTime;  // 时间
        TextView    gtxtName;  // 服务标题
        TextView    gtxtAdd;   // 地址

        /**
         * Its checked state drives the nested list's visibility for statuses 1 and 2, both at bind
         * time and through the listener set in getView.
         */
        ToggleButton    mine_itemlistviewbtn;   // 查看报价

        /**
         * Shown for statuses 1, 2, 3, 5 and 6, and hidden for all others.
         */
        ImageView   gimgPingJia;   // 代评价页面
        /**
         * Receives one of four drawables chosen by ordertype.
         */
        ImageView   gimgIcon;  // 订单类型图标

        /**
         * Nested merchant list. It gets a new adapter, menu creator and listeners on each bind
         * where merchants exist.
         */
        SwipeMenuListView childlistview;  // 已报价列表
    }

    /**
     * 滑动菜单长度设置
     * @param dp
     * @return
     */
    private int dp2px(int dp) {
        // Multiplies dp by the display density and truncates to int. For example, 66 dp at density
        // 2.0 gives 132 px, and at density 2.75 gives 181.5, which becomes 181.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
