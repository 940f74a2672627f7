/*
 * Binds a list of GetMyOrderList orders to RecyclerView rows. Each row shows a type icon, a status
 * label, the creation time, title, address, an amount text and a nested SwipeMenuListView of the
 * order's merchants. The constructor replaces the shared Constant.ServiceState with a new
 * MineServiceState. Tapping a merchant in a row's nested list copies that order's fields and that
 * merchant's fields into Constant.ServiceState, then calls
 * MineAdapterAsync.getMyOrderServeMerchantInfo for them. Tapping the row's
 * relativelayout_myrequest area instead sends the row index and its nested list to the
 * OnRecyclerViewListener, if one is set.
 */
package com.alsanex.bang.activity.adapter.orderadapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.alsanex.bang.activity.adapter.MineMyRequestChildListViewAdapter;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.Utils;

import java.math.BigDecimal;
import java.util.List;

public class MineRecviewAdapter extends RecyclerView.Adapter {


    byte payon, payons;
    MineMyRequestChildListViewAdapter childAdapter;
    List<MerchantInfo> merchantInfo, mInfo;
    private BigDecimal priceDecimal;
    int priceonline;
    private long Merchant_id;
    private boolean flag;
    private long orderStatus;
    private long orderId;
    private long serviceid;
    /**
     * Status labels indexed by the order's status, with 14 entries, so only statuses 0 to 13 can
     * be bound; any other value throws ArrayIndexOutOfBoundsException in onBindViewHolder.
     */
    private String[] strStatus={"待接单","待选择","待选择","已下单","待重发","服务中","待评价","已结单","已取消","已删除","编辑中","服务中","待支付","未完成"};
    /**
     * Icons indexed by order type, so types 0 to 3 are accepted; types 0 and 1 share a drawable.
     */
    private int []orderTypeIcon={
            R.drawable.mine_order_weixiu,
            R.drawable.mine_order_weixiu,
            R.drawable.mine_order_jiazheng,
            R.drawable.mine_order_huoyun
    };
    private  long orderIds,orderState;
    int ordertypes, ordertype;
    List<GetMyOrderList> groupGetMyOrderList;
    Bundle bundle ;
    private Context context;

    public MineRecviewAdapter(List<GetMyOrderList> groupGetMyOrderList, Context context) {
        this.groupGetMyOrderList = groupGetMyOrderList;
        this.context = context;
        // Each new adapter replaces the static Constant.ServiceState, dropping whatever earlier
        // merchant taps stored there.
        Constant.ServiceState = new MineServiceState();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mine_myrequest_itemlistview, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // Recorded for MyViewHolder.onClick, which reports it to the listener.
        myViewHolder.position = i;
        int positions = i;
        GetMyOrderList groupGetMyOrder = groupGetMyOrderList.get(positions);
        payons = groupGetMyOrderList.get(positions).getPayonline();

        // These fields are overwritten on each bind and reflect only the last row bound.
        orderId = groupGetMyOrderList.get(positions).getOrderid();
        orderStatus = groupGetMyOrderList.get(positions).getStatus();
        ordertype = groupGetMyOrderList.get(positions).getOrdertype();
        serviceid=groupGetMyOrderList.get(positions).getServiceid();

        // Both arrays are indexed directly; for example ordertype 2 picks the third icon and
        // status 5 picks the sixth label.
        myViewHolder.getGimgIcon().setImageResource(orderTypeIcon[ordertype]);
        myViewHolder.getGtxtState().setText(strStatus[(int) orderStatus]);
        myViewHolder.getGtxtTime().setText(groupGetMyOrder.getCreatetime());
        myViewHolder.getGtxtName().setText(groupGetMyOrder.getTitle());
        myViewHolder.getGtxtAdd().setText(groupGetMyOrder.getAddress());
        // With payonline 0, only the first merchant of getMerchant_datalist is read, so an empty
        // merchant list throws IndexOutOfBoundsException here. Any other payonline value shows
        // fixed text without reading the list.
        byte payonline = groupGetMyOrderList.get(positions).getPayonline();
        if (payonline == 0) {
            if (groupGetMyOrderList.get(positions).getMerchant_datalist().get(0).getMerchant_bidprice()!=null) {
                BigDecimal big = groupGetMyOrderList.get(positions).getMerchant_datalist().get(0).getMerchant_bidprice();
                // The bid is shown in full, fraction included.
                myViewHolder.getTxt_jine().setText("金额￥" + big.toPlainString());
            }else{
                myViewHolder.getTxt_jine().setText("线上交易");
            }
        }else{
            myViewHolder.getTxt_jine().setText("线下交易");
        }

        // Set on every bind so a recycled holder never keeps the visibility left over from the row
        // it showed before.
        myViewHolder.getMine_itemlistviewbtn().setVisibility(View.VISIBLE);
        myViewHolder.getGimgPingJia().setVisibility(View.GONE);
        orderIds = orderId;
        orderState = orderStatus;
        ordertypes = ordertype;
        myViewHolder.getChildlistview().setVisibility(View.VISIBLE);

        // A new child adapter over this order's merchant list is created on each bind, so a
        // recycled holder shows only the current order's merchants.
        myViewHolder.getChildlistview().setAdapter(new MineMyRequestChildListViewAdapter(groupGetMyOrderList.get(positions).getMerchant_datalist(), context));
        // Runs after setAdapter, so the sizing works on this order's merchant rows rather than the
        // previous bind's.
        Utils.setListViewHeightBasedOnChildren(myViewHolder.getChildlistview());
        // Replaced on each bind. The listener captures positions, the row index at bind time, and
        // reads groupGetMyOrderList when the tap happens.
        myViewHolder.getChildlistview().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // These locals shadow the adapter fields of the same names, so a tap leaves those
                // fields unchanged. Here position is the tapped merchant's index in the order's
                // merchant list, while positions is the order's row index.
                final byte ordertype = groupGetMyOrderList.get(positions).getOrdertype();
                final long orderId = groupGetMyOrderList.get(positions).getOrderid();
                final byte orderStatus = groupGetMyOrderList.get(positions).getStatus();
                final long serviceid = groupGetMyOrderList.get(positions).getServiceid();
                // Every value is stored in Constant.ServiceState before the request starts. All
                // merchant values come from the tapped child row's entry.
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
                // Sends the Mine request type and Constant.userid; the merchant id is read again
                // from the tapped entry, so it matches the value stored in setMerchantid.
                MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid,
                        orderId, groupGetMyOrderList.get(positions).getMerchant_datalist().get(position).getMerchant_id(), ordertype);
            }
        });
    }

    /**
     * Converts dp to pixels with this context's display metrics, truncating the fraction; for
     * example, 10 dp at density 1.5 gives 15 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. The activity
     * starts only if some app resolves the intent, so on a device without a dialer nothing happens
     * instead of an ActivityNotFoundException being thrown.
     */
    public void dialPhoneNumber(String phoneNum, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        PackageManager packageManager = context.getPackageManager();
        if (intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor, which is held by reference and must not be
        // null.
        return this.groupGetMyOrderList.size();
    }

    /**
     * Looks up all row views once at creation; only rootView gets the click listener, so taps on
     * the nested merchant list go to its own item listener instead.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;
        public View rootView;
        public ImageView gimgIcon;
        public TextView gtxtState;
        public TextView gtxtTime;
        public TextView gtxtName;
        public TextView gtxtAdd, txt_jine;
        public RelativeLayout mine_itemlistviewbtn;
        public ImageView gimgPingJia;
        public SwipeMenuListView childlistview;

        public TextView getTxt_jine() {
            return txt_jine;
        }

        public void setTxt_jine(TextView txt_jine) {
            this.txt_jine = txt_jine;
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

        public MyViewHolder(View itemView) {
            super(itemView);
            gtxtState = (TextView) itemView.findViewById(R.id.mine_itemlistview_state);
            gtxtTime = (TextView) itemView.findViewById(R.id.mine_itemlistview_time);
            gtxtName = (TextView) itemView.findViewById(R.id.mine_itemlistviewtxtname);
            gtxtAdd = (TextView) itemView.findViewById(R.id.mine_itemlistviewadd);
            mine_itemlistviewbtn = (RelativeLayout) itemView.findViewById(R.id.mine_itemlistviewbtn);
            gimgPingJia = (ImageView) itemView.findViewById(R.id.mine_itemlistview_daipingjia);
            childlistview = (SwipeMenuListView) itemView.findViewById(R.id.childlistview);
            gimgIcon = (ImageView) itemView.findViewById(R.id.mine_itemlistviewimg1);
            rootView = itemView.findViewById(R.id.relativelayout_myrequest);
            txt_jine = (TextView) itemView.findViewById(R.id.txt_jine);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the tap is ignored.
            if (onRecyclerViewListener != null) {
                // Passes this holder's own childlistview.
                onRecyclerViewListener.onItemClick(position, childlistview);
            }
        }
    }


    /**
     * Null until setOnRecyclerViewListener is called.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        /**
         * Receives the tapped row's index and that row's nested merchant list.
         */
        void onItemClick(int position, SwipeMenuListView swipeMenuListView);
    }
}
