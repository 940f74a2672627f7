/*
 * Binds a list of orders to a RecyclerView, one row per GetMyOrderList, showing the type icon,
 * status text, creation time, title, address, an amount label and a nested list of the order's
 * merchants. onBindViewHolder copies each order into adapter fields and the holder's views, then
 * wires three kinds of taps. A tap on a merchant row stores that order and merchant in the shared
 * Constant.ServiceState and asks MineAdapterAsync for the merchant's details. The button opens
 * WaitEvaluateActivity with the order id and first merchant, and a tap on the row root goes to the
 * registered OnRecyclerViewListener.
 */
package com.alsanex.bang.activity.adapter.orderadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.WaitEvaluateActivity;
import com.alsanex.bang.activity.adapter.MineMyRequestChildListViewAdapter;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Holds the caller's order list by reference, so the item count and binding follow whatever that
 * list contains; callers who change it must notify the adapter for rows to refresh.
 */
public class MineRecviewAdapter3 extends RecyclerView.Adapter {
    private Context context;

    /**
     * Holders read this field on each click, so a later call changes the target for rows already
     * on screen as well.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    /**
     * Receives the position last bound to the tapped holder and that row's nested merchant list.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(int position, SwipeMenuListView swipeMenuListView);
    }
    /**
     * Indexed directly by order status: status 0 gives the first label and 6 the seventh; a status
     * below 0 or above 16 throws ArrayIndexOutOfBoundsException in onBindViewHolder, and the last
     * three entries show a blank label.
     */
    private String[] strStatus = {"待接单", "待选择", "待选择", "已下单", "待重发", "待确认", "待评价", "已结单", "已取消", "已删除", "编辑中", "待确认", "待支付", "未完成", "", "", ""};
    /**
     * Indexed by order type, so valid types are 0 to 3; types 0 and 1 share the same drawable.
     */
    private  int[]  orderTypeIcon = {R.drawable.mine_order_weixiu, R.drawable.mine_order_weixiu, R.drawable.mine_order_jiazheng, R.drawable.mine_order_huoyun};
    List<GetMyOrderList> groupGetMyOrderList;
    /**
     * This and the other per-order fields, along with their copies orderIds, orderState and
     * ordertypes, are overwritten on every bind, so they hold the values of the row bound last,
     * not of any particular row.
     */
    private long orderId;
    List<MerchantInfo> merchantInfo;
    private long orderStatus;
    private long orderState;
    int ordertypes;
    private long orderIds;
    private BigDecimal priceDecimal;
    private long Merchant_id;
    private long serviceid;

    public MineRecviewAdapter3(List<GetMyOrderList> groupGetMyOrderList,Context context) {
        this.groupGetMyOrderList = groupGetMyOrderList;
        this.context = context;
        // Each new adapter replaces the shared state object, so values stored by an earlier
        // adapter's merchant taps are dropped.
        Constant.ServiceState =new MineServiceState();
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return groupGetMyOrderList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_myrequest_itemlistview3, null);
        return new MyViewHolder(view);
    }
    int ordertype;
    List<MerchantInfo> mInfo;
    MineMyRequestChildListViewAdapter childAdapter;
    byte payon;
    byte payons;
    int priceonline;

    Bundle b;
    private boolean flag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // Kept so the holder's root click can report its row; it is updated on every bind because
        // holders are recycled.
        holder1.position = position;
        // Captured by the listeners below; the merchant listener's own position parameter shadows
        // the outer one, so positions selects the order and position selects the merchant.
        final int positions = position;
        GetMyOrderList groupGetMyOrder = groupGetMyOrderList.get(positions);
        payons = groupGetMyOrder.getPayonline();
        orderId = groupGetMyOrder.getOrderid();
        orderStatus = groupGetMyOrder.getStatus();
        ordertype = groupGetMyOrder.getOrdertype();
        serviceid = groupGetMyOrder.getServiceid();
        // Type and status are used as raw array indexes, e.g. ordertype 2 picks the third icon and
        // status 7 picks the eighth label.
        holder1.getGimgIcon().setImageResource(orderTypeIcon[ordertype]);
        holder1.getGtxtState().setText(strStatus[(int) orderStatus]);
        holder1.getGtxtTime().setText(groupGetMyOrder.getCreatetime());
        holder1.getGtxtName().setText(groupGetMyOrder.getTitle());
        holder1.getGtxtAdd().setText(groupGetMyOrder.getAddress());
        // Visibilities are reset on every bind because a recycled holder keeps whatever the
        // previous row set.
        holder1.getMine_itemlistviewimg2().setVisibility(View.VISIBLE);
        holder1.getGtxtAdd().setVisibility(View.VISIBLE);
        holder1.getChildlistview().setVisibility(View.GONE);
        holder1.gimgPingJia.setVisibility(View.GONE);
        byte payonline = groupGetMyOrderList.get(positions).getPayonline();
        //payonline是判断是否是线上交易
        if (payonline == 0) {
            // Only the first merchant's bid is read, so the merchant list needs at least one entry
            // or get(0) throws IndexOutOfBoundsException.
            if (groupGetMyOrderList.get(positions).getMerchant_datalist().get(0).getMerchant_bidprice() != null) {
                BigDecimal big = groupGetMyOrderList.get(positions).getMerchant_datalist().get(0).getMerchant_bidprice();
                // The full bid is shown, so a bid of 99.90 shows as 99.90.
                holder1.getTxt_jine().setText("金额￥" + big.toPlainString());
            } else {
                holder1.getTxt_jine().setText("线上交易");
            }

        } else {
            // Any payonline value other than 0 takes this branch, e.g. 1 or -1.
            holder1.getTxt_jine().setText("线下交易");
        }
        //显示评价按钮
        holder1.getMine_itemlistviewbtn().setVisibility(View.VISIBLE);
        holder1.getGimgPingJia().setVisibility(View.GONE);
        orderIds = orderId;
        orderState = orderStatus;
        ordertypes = ordertype;
        // The row ends with the merchant list visible and the rating image hidden, whatever the
        // recycled view showed before.
        holder1.getChildlistview().setVisibility(View.VISIBLE);
        //把商家订单信息展示在列表内
        holder1.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(groupGetMyOrderList.get(positions).getMerchant_datalist(), context));
        // Runs after setAdapter so the helper measures this order's merchants rather than the
        // previous row's.
        Utils.setListViewHeightBasedOnChildren(holder1.getChildlistview());

        holder1.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Merchant details come from the tapped merchant of the order.
                byte ordertype = groupGetMyOrderList.get(positions).getOrdertype();
                long orderId = groupGetMyOrderList.get(positions).getOrderid();
                byte orderStatus = groupGetMyOrderList.get(positions).getStatus();
                long serviceid = groupGetMyOrderList.get(positions).getServiceid();
                //存储的值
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
                Constant.ServiceState.setMerchant_rate(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_rate());
                Constant.ServiceState.setMerchant_img(groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_img());
                //查询商家详情
                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id(), ordertype);
            }
        });

        holder1.getMine_itemlistviewbtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转评价界面
                Utils.toastMessage(context, "点击进行评价");
                long orderid = groupGetMyOrderList.get(positions).getOrderid();
                // The id is kept globally in Constant.myRequestOrderid as well as being put in the
                // bundle.
                Constant.myRequestOrderid = orderid;
                Bundle bundle1 = new Bundle();
                Intent intent = new Intent(context, WaitEvaluateActivity.class);
                bundle1.putLong("orderId", groupGetMyOrderList.get(positions).getOrderid());
                // Always sends the first merchant of the order; the cast needs the MerchantInfo
                // object to be Serializable at runtime, otherwise ClassCastException is thrown.
                bundle1.putSerializable("merchantInfo", (Serializable) groupGetMyOrderList.get(positions).getMerchant_datalist().get(0));
                // The values travel as one nested bundle under the key pbundle, so the receiving
                // activity must read that bundle before it can read orderId and merchantInfo.
                intent.putExtra("pbundle", bundle1);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Finds the row's views once, when the holder is created, and handles taps on the root layout;
     * onBindViewHolder fills the views through the getters.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        public ImageView gimgPingJia;
        public TextView gtxtState;
        public TextView gtxtTime;
        public TextView gtxtName;
        public TextView gtxtAdd;
        public TextView txt_jine;
        public SwipeMenuListView childlistview;
        public ImageView gimgIcon;
        public RelativeLayout mine_itemlistviewbtn;
        public ImageView mine_itemlistviewimg2;
        public View rootView;
        public int position;

        public TextView getTxt_jine() {
            return txt_jine;
        }

        public void setTxt_jine(TextView txt_jine) {
            this.txt_jine = txt_jine;
        }

        public ImageView getMine_itemlistviewimg2() {
            return mine_itemlistviewimg2;
        }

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

        public RelativeLayout getMine_itemlistviewbtn() {
            return mine_itemlistviewbtn;
        }

        public ImageView getGimgPingJia() {
            return gimgPingJia;
        }

        public ImageView getGimgIcon() {
            return gimgIcon;
        }

        public SwipeMenuListView getChildlistview() {
            return childlistview;
        }

        public MyViewHolder(View v) {
            super(v);
            gtxtState = (TextView) v.findViewById(R.id.mine_itemlistview_state);
            gtxtTime = (TextView) v.findViewById(R.id.mine_itemlistview_time);
            gtxtName = (TextView) v.findViewById(R.id.mine_itemlistviewtxtname);
            gtxtAdd = (TextView) v.findViewById(R.id.mine_itemlistviewadd);
            mine_itemlistviewbtn = (RelativeLayout) v.findViewById(R.id.mine_itemlistviewbtn);
            gimgPingJia = (ImageView) v.findViewById(R.id.mine_itemlistview_daipingjia);
            childlistview = (SwipeMenuListView) v.findViewById(R.id.childlistview);
            gimgIcon = (ImageView) v.findViewById(R.id.mine_itemlistviewimg1);
            rootView = v.findViewById(R.id.relativelayout_myrequest);
            mine_itemlistviewimg2 = (ImageView) v.findViewById(R.id.mine_itemlistviewimg2);
            txt_jine = (TextView) v.findViewById(R.id.txt_jine);
            // Only the root layout gets a listener here; the merchant list and the button get
            // theirs in onBindViewHolder on each bind.
            rootView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position, childlistview);
            }
        }
    }

    //定义一个dp2px的函数
    private int dp2px(int dp) {
        // Scales by the screen density and truncates the result, e.g. 8 dp at density 2.0 gives 16
        // px and 5 dp at density 1.5 gives 7.5, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    //拨打电话，,直接根据电话拨打
    public void dialPhoneNumber(String phoneNumber, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself; a number of 123 becomes the URI tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // When no activity can handle the intent, nothing is started, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

}
