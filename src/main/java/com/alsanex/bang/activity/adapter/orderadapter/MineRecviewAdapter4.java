/*
 * Binds a list of order records to rows that show a type icon, status text, creation time, title
 * and address. Rows whose status is 7, 8 or 13 also fill a nested merchant list through a new
 * MineMyRequestChildListViewAdapter. Tapping a merchant in that list copies the order's and that
 * merchant's fields into the shared static Constant.ServiceState and then calls
 * MineAdapterAsync.getMyOrderServeMerchantInfo. Tapping the row itself passes the row's position
 * and its child list to the registered OnRecyclerViewListener. The constructor replaces
 * Constant.ServiceState, so building the adapter clears whatever an earlier screen stored there.
 */
package com.alsanex.bang.activity.adapter.orderadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.MineMyRequestChildListViewAdapter;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.util.List;

public class MineRecviewAdapter4 extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, not copied. getItemCount and every click handler
     * read it directly, so later changes to it are seen here.
     */
    List<GetMyOrderList> groupGetMyOrderList;
    List<MerchantInfo> merchantInfo;
    private BigDecimal priceDecimal;
    MineMyRequestChildListViewAdapter childAdapter;
    private Context context;
    private long Merchant_id;
    private long orderId;
    private long orderIds;
    private long orderState;
    private long orderStatus;
    private long serviceid;
    byte payon,payons;
    int ordertype;
    int ordertypes;
    private boolean flag;
    List<MerchantInfo> mInfo;
    int priceonline;
    /**
     * Stays null until setOnRecyclerViewListener is called. Until then, row taps do nothing.
     */
    private OnRecyclerViewListener onRecyclerViewListener;
    public  void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener){
        this.onRecyclerViewListener=onRecyclerViewListener;
    }

    //订单状态文字，按状态值索引
    private String[] strStatus = {"待接单", "待选择", "待选择", "已下单", "待重发", "待确认", "待评价", "已完成", "已取消", "已删除", "编辑中", "待确认", "待支付", "未完成"};
    //订单类型图标，按订单类型索引
    private int[] orderTypeIcon = {R.drawable.mine_order_weixiu,
            R.drawable.mine_order_weixiu, R.drawable.mine_order_jiazheng,
            R.drawable.mine_order_huoyun};
    //groupGetMyOrderList里含有几组的MerchantInfo的list，用于新建几个子list adapter.
    public MineRecviewAdapter4(List<GetMyOrderList> allGetMyOrderListInfo, Context allContext) {
        // The list must not be null, because getItemCount calls size() on it without a check.
        this.groupGetMyOrderList = allGetMyOrderListInfo;
        context = allContext;
        // A fresh MineServiceState is installed on every construction, so any order or merchant
        // selection stored earlier is dropped.
        Constant.ServiceState = new MineServiceState();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null root means no parent is used to build layout params for the item's root view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_myrequest_itemlistview4, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        // The holder keeps its bound position for onClick. A row that moves without being rebound
        // reports its old index.
        myViewHolder.position = position;
        // A final copy of the row index, so the anonymous item-click listeners below can capture
        // it.
        final int positions = position;
        final GetMyOrderList groupGetMyOrder = groupGetMyOrderList.get(positions);
        // These fields are overwritten on every bind, so they hold only the most recently bound
        // row. The click handlers below read the list again instead of using them.
        payons = groupGetMyOrder.getPayonline();
        orderId = groupGetMyOrder.getOrderid();
        orderStatus = groupGetMyOrder.getStatus();
        ordertype = groupGetMyOrder.getOrdertype();
        serviceid = groupGetMyOrder.getServiceid();
        // ordertype indexes the four-entry icon table, so only values 0 to 3 are valid. Types 0
        // and 1 share the same icon, and anything else throws ArrayIndexOutOfBoundsException.
        myViewHolder.getGimgIcon().setImageResource(orderTypeIcon[ordertype]);//服务类型
        // The status is cast to int and indexes strStatus, so it must be between 0 and 13. For
        // example, status 7 shows "已完成" and 12 shows "待支付". Statuses 1 and 2 show the same text.
        myViewHolder.getGtxtState().setText(strStatus[(int) orderStatus]);
        myViewHolder.getGtxtTime().setText(groupGetMyOrder.getCreatetime());// 下单时间
        myViewHolder.getGtxtName().setText(groupGetMyOrder.getTitle());// 订单内容
        myViewHolder.getGtxtAdd().setText(groupGetMyOrder.getAddress());// 订单地址
        merchantInfo = groupGetMyOrder.getMerchant_datalist();//"服务商";
        // Status 7 shows the merchant list. A new child adapter is built on each bind, so a
        // recycled holder never keeps the previous row's merchants.
        if (orderStatus == 7) {
            myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
            myViewHolder.getChildlistview().setAdapter(
                    new MineMyRequestChildListViewAdapter(groupGetMyOrderList.get(positions).getMerchant_datalist(), context));
            // This is called only after setAdapter, so it runs against the newly set child
            // adapter.
            Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
            // Inside this listener, position is the tapped merchant's index in the child list and
            // positions is the order row. The locals declared inside shadow the fields of the same
            // name.
            myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Values are read from the list when the tap happens, not from the fields,
                    // which may by then belong to another row.
                    byte ordertype = groupGetMyOrderList.get(positions).getOrdertype();// 服务类型
                    long orderId = groupGetMyOrderList.get(positions).getOrderid();
                    byte orderStatus = groupGetMyOrderList.get(positions).getStatus();
                    long serviceid = groupGetMyOrderList.get(positions).getServiceid();
                    Constant.ServiceState.setOrderStatus(orderStatus);
                    Constant.ServiceState.setOrdertype(ordertype);
                    Constant.ServiceState.setServiceid(serviceid);
                    // Every merchant value here comes from the tapped child row of the merchant
                    // list.
                    Constant.ServiceState.setMerchant_phone(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_phone());
                    Constant.ServiceState.setMerchant_userid(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_userid());
                    Constant.ServiceState.setOrderId(orderId);
                    Constant.ServiceState.setMerchantid(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id());
                    Constant.ServiceState.setPayonline(groupGetMyOrderList.get(positions).getPayonline());
                    Constant.ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_bidprice());
                    Constant.ServiceState.setMerchant_username(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_username());
                    // The request is made last, after every ServiceState setter has stored this
                    // order and the chosen merchant.
                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id(), ordertype);
                }
            });
            // Status 7 uses the same badge image as the default branch.
            myViewHolder.img_danju.setImageResource(R.drawable.minejiedan);

        } else if (orderStatus == 8) {
            // The cancelled branch repeats the status-7 handling and differs only in the badge
            // image.
            myViewHolder.img_danju.setImageResource(R.drawable.mineyiquxiao);
            //"已取消"
            myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
            myViewHolder.getChildlistview().setAdapter(
                    new MineMyRequestChildListViewAdapter(groupGetMyOrderList.get(positions).getMerchant_datalist(), context));
            Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
            myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    byte ordertype = groupGetMyOrderList.get(positions).getOrdertype();// 服务类型
                    long orderId = groupGetMyOrderList.get(positions).getOrderid();
                    byte orderStatus = groupGetMyOrderList.get(positions).getStatus();
                    long serviceid = groupGetMyOrderList.get(positions).getServiceid();
                    Constant.ServiceState.setOrderStatus(orderStatus);
                    Constant.ServiceState.setOrdertype(ordertype);
                    Constant.ServiceState.setServiceid(serviceid);
                    Constant.ServiceState.setMerchant_phone(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_phone());
                    Constant.ServiceState.setMerchant_userid(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_userid());
                    Constant.ServiceState.setOrderId(orderId);
                    Constant.ServiceState.setMerchantid(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id());
                    Constant.ServiceState.setPayonline(groupGetMyOrderList.get(positions).getPayonline());
                    Constant.ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_bidprice());
                    Constant.ServiceState.setMerchant_username(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_username());
                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id(), ordertype);
                }
            });
        }
        //已落选
        else if (orderStatus == 9) {
            // No adapter is set here. A recycled holder keeps its old child adapter, but the list
            // is hidden.
            myViewHolder.getChildlistview().setVisibility(View.GONE);
            myViewHolder.img_danju.setImageResource(R.drawable.mineyiluoxuan);
        }

        else if (orderStatus == 13) {
            // The unfinished branch repeats the status-7 handling with its own badge image.
            myViewHolder.img_danju.setImageResource(R.drawable.mineweiwancheng);
            //未完成
            myViewHolder.getChildlistview().setVisibility(View.VISIBLE);
            myViewHolder.getChildlistview().setAdapter(
                    new MineMyRequestChildListViewAdapter(groupGetMyOrderList.get(positions).getMerchant_datalist(), context));
            Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
            myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    byte ordertype = groupGetMyOrderList.get(positions).getOrdertype();// 服务类型
                    long orderId = groupGetMyOrderList.get(positions).getOrderid();
                    byte orderStatus = groupGetMyOrderList.get(positions).getStatus();
                    long serviceid = groupGetMyOrderList.get(positions).getServiceid();
                    Constant.ServiceState.setOrderStatus(orderStatus);
                    Constant.ServiceState.setOrdertype(ordertype);
                    Constant.ServiceState.setServiceid(serviceid);
                    Constant.ServiceState.setMerchant_phone(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_phone());
                    Constant.ServiceState.setMerchant_userid(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_userid());
                    Constant.ServiceState.setOrderId(orderId);
                    Constant.ServiceState.setMerchantid(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id());
                    Constant.ServiceState.setPayonline(groupGetMyOrderList.get(positions).getPayonline());
                    Constant.ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_bidprice());
                    Constant.ServiceState.setMerchant_username(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_username());
                    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id(), ordertype);
                }
            });


        } else {
            // Covers statuses 0 to 6 and 10 to 12. Hiding the list stops a recycled holder from
            // showing another row's merchants.
            myViewHolder.img_danju.setImageResource(R.drawable.minejiedan);
            // 不显示
            myViewHolder.getChildlistview().setVisibility(View.GONE);
        }

    }

    /**
     * Not static, so the holder can reach the adapter's listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        /**
         * Written by onBindViewHolder and read by onClick. Before the first bind it is 0.
         */
        public int position;
        public TextView gtxtState;
        public TextView gtxtTime;
        public TextView gtxtName;
        public TextView gtxtAdd;
        public ToggleButton mine_itemlistviewbtn;
        public ImageView img_danju;
        public ImageView gimgIcon;
        public View rootView;
        /**
         * The nested merchant list. It is made visible only for statuses 7, 8 and 13, and it is
         * handed to the listener on row clicks.
         */
        public SwipeMenuListView childlistview;

        public TextView getGtxtState() {
            return gtxtState;
        }

        public TextView getGtxtTime() {
            return gtxtTime;
        }

        public TextView getGtxtName() {
            return gtxtName;
        }

        public TextView getGtxtAdd() {
            return gtxtAdd;
        }

        public ToggleButton getMine_itemlistviewbtn() {
            return mine_itemlistviewbtn;
        }

        public ImageView getImg_danju() {
            return img_danju;
        }

        public ImageView getGimgIcon() {
            return gimgIcon;
        }

        public SwipeMenuListView getChildlistview() {
            return childlistview;
        }

        /**
         * Each view is looked up once here, so binding does not repeat findViewById.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            gtxtState = (TextView) itemView.findViewById(R.id.mine_itemlistview_state);
            gtxtTime = (TextView) itemView.findViewById(R.id.mine_itemlistview_time);
            gtxtName = (TextView) itemView.findViewById(R.id.mine_itemlistviewtxtname);
            gtxtAdd = (TextView) itemView.findViewById(R.id.mine_itemlistviewadd);
            mine_itemlistviewbtn = (ToggleButton) itemView.findViewById(R.id.mine_itemlistviewbtn);
            img_danju = (ImageView) itemView.findViewById(R.id.img_danju);
            childlistview = (SwipeMenuListView) itemView.findViewById(R.id.childlistview);
            gimgIcon = (ImageView) itemView.findViewById(R.id.mine_itemlistviewimg1);
            // The item layout must contain relativelayout_myrequest. If the lookup returns null,
            // the next line throws NullPointerException when the holder is created.
            rootView=itemView.findViewById(R.id.relativelayout_myrequest);
            // The holder is the click listener, so a tap anywhere in this container reaches
            // onClick below.
            rootView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The null check makes taps harmless before a listener is registered.
            if (onRecyclerViewListener != null) {
                // Passes the index stored at bind time together with this row's own child list,
                // which lets the receiver work with that row's merchant list.
                onRecyclerViewListener.onItemClick(position,childlistview);
            }
        }
    }

    /**
     * Receives the tapped row's position and that row's child list.
     */
    public interface OnRecyclerViewListener {
         void onItemClick(int position, SwipeMenuListView listView);
    }
    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return groupGetMyOrderList.size();
    }

    /**
     * Converts density-independent pixels to pixels using the current display metrics, and the
     * cast truncates the result. For example, at density 1.5, 5 dp gives 7.5, which becomes 7.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }
}
