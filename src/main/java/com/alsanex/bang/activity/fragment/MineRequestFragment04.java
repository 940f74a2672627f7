/*
 * Shows the signed-in user's orders in a RecyclerView and opens a detail screen for the order the
 * user taps. When the activity is created, initView sends an asynchronous order-list request
 * through MineAdapterAsync. The reply arrives as a bus event in onEvent, which stores the list in
 * a static field on Constant and installs a MineRecviewAdapter4 with a click listener. A tap fills
 * the shared bundle field and sends a detail request chosen by order type and service id. The
 * matching detail event adds the first record to that bundle and starts
 * ContentServiceDetailActivity, so a tap must come before its detail reply.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.adapter.MineMyRequestGroupListviewAdapter;
import com.alsanex.bang.activity.adapter.orderadapter.MineRecviewAdapter4;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.model.MineMyRequestChildItem;
import com.alsanex.bang.model.MineMyRequestGroupItem;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.List;

public class MineRequestFragment04 extends BaseFragment {
    private Handler mHandler;
    private TextView txt_showdanju;
    private List<MerchantInfo> merchant_datalist;
    private List<GetMyOrderList> getMyOrderList;
    private List<OrderDetail> orderDetail;
    private List<List<MerchantInfo>> getMymerchantList;
    private MineMyRequestGroupListviewAdapter groupAdatper;
    private ListView groupListview;

    private View view, loadMoreView;
    private Button loadMoreButton;
    private Context mContext;
    private Bundle bundle;
    private DisplayMetrics disPlayMetrics;

    private RecyclerView reclclerView;
    private int childCount;
    private int groupCount;

    MineMyRequestChildItem mmcitem;
    MineMyRequestGroupItem mmgitem;

    private MineRecviewAdapter4 mineAdapter;

    List<MineMyRequestChildItem> list;

    private long orderId;
    private long orderStatus;
    private long merchantId;
    private int visibleItemCount;
    private int visibleLastIndex = 0;
    private int dataSize = 0;
    /**
     * Sent as the third argument of getMyOrderList by both the first load and the refresh handler,
     * so both ask for the same list.
     */
    private static final int ORDER_STATIC_THREE = 3;
    private static final long USER_ID = 10;
    /**
     * Indexed directly by an order's status value, so a status must be 0 to 13 or the array lookup
     * throws; statuses 11 to 13 show empty text.
     */
    private String[] strStatus = {"待接单", "待选择", "待选择", "已下单", "待重发", "待确认", "待评价", "已结单",
            "已取消", "已删除", "编辑中", "", "", ""};
    /**
     * Holds the order most recently tapped in the RecyclerView; it is set before its detail
     * request is sent.
     */
    GetMyOrderList myGroupMyOrderlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disPlayMetrics = getResources().getDisplayMetrics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.mine_request_fragment04, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Runs here and not in onCreateView because initView looks views up through getView(),
        // which is only set once onCreateView has returned.
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds an inline BaseAdapter over getMyOrderList; the parameters are final so the anonymous
     * adapter and click listener can capture them.
     */
    public void setListViewAdapter(final List<GetMyOrderList> getMyOrderList,
                                   final List<List<MerchantInfo>> getMymerchantList) {
        groupListview.setAdapter(new BaseAdapter() {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // groupCount is overwritten on every bind, so it holds the position bound last,
                // not a number of rows.
                groupCount = position;
                GroupViewHolder gViewHolder = null;
                // 复用 convertView，提升ListView加载速度
                if (convertView == null) {

                    convertView = LayoutInflater.from(getActivity()).inflate(
                            R.layout.mine_myrequest_itemlistview, null);
                    gViewHolder = new GroupViewHolder();
                    gViewHolder.gtxtState = (TextView) convertView.findViewById(R.id.mine_itemlistview_state);
                    gViewHolder.gtxtTime = (TextView) convertView.findViewById(R.id.mine_itemlistview_time);
                    gViewHolder.gtxtName = (TextView) convertView.findViewById(R.id.mine_itemlistviewtxtname);
                    gViewHolder.gtxtAdd = (TextView) convertView.findViewById(R.id.mine_itemlistviewadd);
                    gViewHolder.mine_itemlistviewbtn = (ToggleButton) convertView.findViewById(R.id.mine_itemlistviewbtn);
                    gViewHolder.gimgPingJia = (ImageView) convertView
                            .findViewById(R.id.mine_itemlistview_daipingjia);
                    gViewHolder.childlistview = (SwipeMenuListView) convertView.findViewById(R.id.childlistview);
                    convertView.setTag(gViewHolder);
                } else {
                    gViewHolder = (GroupViewHolder) convertView.getTag();
                }

                // The order is looked up by position on every bind, so a recycled row always shows
                // the order now at that position.
                GetMyOrderList getmyorderlist = getMyOrderList.get(position);
                gViewHolder.gtxtState.setText(strStatus[getmyorderlist.getStatus()]);
                gViewHolder.gtxtTime.setText(getmyorderlist.getCreatetime());
                gViewHolder.gtxtName.setText(getmyorderlist.getTitle());
                gViewHolder.gtxtAdd.setText(getmyorderlist.getAddress());
                // Orders with status 0 or 4 hide both the toggle button and the rating image.
                if (getmyorderlist.getStatus() == 0) {
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                } else if (getmyorderlist.getStatus() == 4) {
                    gViewHolder.mine_itemlistviewbtn.setVisibility(View.GONE);
                    gViewHolder.gimgPingJia.setVisibility(View.GONE);
                }

                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                // Returns the boxed position rather than the order object, so callers of getItem
                // get an Integer.
                return position;
            }

            @Override
            public int getCount() {

                return getMyOrderList.size();
            }
        });

        groupListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The status and id are kept in fields and the bundle is built now because the
                // detail reply arrives later as an event and adds to this same bundle.
                orderStatus = getMyOrderList.get(position).getStatus();
                orderId = getMyOrderList.get(position).getOrderid();
                byte ordersType = getMyOrderList.get(position).getOrdertype();
                bundle = new Bundle();
                bundle.putInt("myState", 0);
                bundle.putInt("orderState", (int) orderStatus);
                bundle.putLong("orderId", orderId);
                bundle.putLong("merchantId", merchantId);
                bundle.putByte("ordersType", ordersType);
                // The reply is tagged getUserOrderDetailByIDType4 and is handled by the matching
                // branch of onEvent.
                MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDType4, orderId);
            }
        });

    }


    private void initView() {
        // The RecyclerView uses the id groupListview; the LinearLayoutManager lays the orders out
        // in one vertical column.
        reclclerView = (RecyclerView) getView().findViewById(R.id.groupListview);
        reclclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        txt_showdanju = (TextView) getView().findViewById(R.id.txt_showdanju);
        // Asynchronous: the list comes back as an event tagged getMyOrderListType4, not as a
        // return value.
        MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType4, Constant.userid, ORDER_STATIC_THREE);
    }

    @Override
    public void onEvent(MsgBean mb) {
        // On a refresh message the adapter is cleared first so old rows are not shown while the
        // list is reloaded, then a refresh message for fragment 3 is posted on the same bus.
        if (mb.getMsg().equals("mineRequestFragment4Refrsh")) {

            reclclerView.setAdapter(null);
            MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType4, Constant.userid, ORDER_STATIC_THREE);
            MsgBean mbs = new MsgBean();
            mbs.setMsg("mineRequestFragment3Refrsh");
            EventCache.bus.post(mbs);
        }
    }

    // 1024: order list; 1025/1080/1081/1099/1102: order details to open in the detail screen
    @Override
    public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
        // The list is kept in Constant.getMyOrderList4 so the click listener below reads the same
        // list the adapter shows; the empty-list text is shown when the data is null or has no
        // items.
        if (msb.getEventCode() == Constant.getMyOrderListType4) {
            if (msb.getData() != null) {
                Constant.getMyOrderList4 = (List<GetMyOrderList>) msb.getData();
                if (Constant.getMyOrderList4.size() != 0) {
                    txt_showdanju.setVisibility(View.GONE);
                } else {
                    txt_showdanju.setVisibility(View.VISIBLE);
                }
                // A new adapter is created for each list reply, replacing any earlier one together
                // with its listener.
                mineAdapter = new MineRecviewAdapter4(Constant.getMyOrderList4, getActivity());
                reclclerView.setAdapter(mineAdapter);
                mineAdapter.setOnRecyclerViewListener(new MineRecviewAdapter4.OnRecyclerViewListener() {
                    @Override
                    public void onItemClick(final int position, SwipeMenuListView swipeMeunListView) {
                        // Reads Constant.getMyOrderList4 at tap time, so after a newer reply the
                        // position indexes the newer list.
                        myGroupMyOrderlist = Constant.getMyOrderList4.get(position);
                        byte ordertype = myGroupMyOrderlist.getOrdertype();
                        long serviceid = myGroupMyOrderlist.getServiceid();
                        bundle = new Bundle();
                        bundle.putInt("myState", 0);
                        bundle.putInt("orderState", myGroupMyOrderlist.getStatus());
                        bundle.putLong("orderId", myGroupMyOrderlist.getOrderid());
                        bundle.putLong("merchantId", merchantId);
                        bundle.putByte("ordersType", ordertype);
                        bundle.putLong("typeserviceid", serviceid);
                        // Chooses the detail request: order type 3 with service id 4 asks for a
                        // car rental detail, order type 3 with any other service id asks for a
                        // transport detail, and all other order types use the general detail call.
                        // For example, ordertype 3 and serviceid 7 goes to
                        // findTransportOrderDetailByID.
                        if (ordertype == 3) {
                            if (serviceid == 4) {
                                MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDType4, myGroupMyOrderlist.getOrderid());
                            } else {
                                MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDType4, myGroupMyOrderlist.getOrderid());
                            }
                        } else {
                            MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDType4, myGroupMyOrderlist.getOrderid());
                        }
                    }
                });
            } else {
                txt_showdanju.setVisibility(View.VISIBLE);
            }
        } else if (msb.getEventCode() == Constant.getUserOrderDetailByIDType4) {
            // Only the first record of the reply is used; an empty list opens nothing and shows no
            // message, while null data shows a server-busy toast.
            if (msb.getData() != null) {
                Constant.mineOrderDetailList4 = (List) msb.getData();
                if (Constant.mineOrderDetailList4.size() != 0) {
                    // Adds to the bundle made at tap time, so the tap's keys (orderId, orderState,
                    // ordersType and others) go along with the detail record.
                    bundle.putSerializable("orderDtails", Constant.mineOrderDetailList4.get(0));
                    bundle.putLong("faburen_userid", Constant.mineOrderDetailList4.get(0).getPublisher_userid());
                    Intent intent = new Intent(getActivity(), ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                }
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == 1102L) {
            if (msb.getData() != null) {
                Constant.getTranportOrderDetailByIDList4 = (List) msb.getData();
                bundle.putSerializable("findTransportOrderDetail", Constant.getTranportOrderDetailByIDList4.get(0));
                Intent intent = new Intent(getActivity(), ContentServiceDetailActivity.class);
                intent.putExtra("mybundle", bundle);
                startActivityForResult(intent, 1);
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == 1099L) {
            if (msb.getData() != null) {
                Constant.getRentOrderDetailByIDList4 = (List) msb.getData();
                bundle.putSerializable("findCarRentalOrderDetail", Constant.getRentOrderDetailByIDList4.get(0));
                Intent intent = new Intent(getActivity(), ContentServiceDetailActivity.class);
                intent.putExtra("mybundle", bundle);
                startActivityForResult(intent, 1);
            } else {
                Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
            }
        } else if (msb.getEventCode() == Constant.findCarRentalOrderDetailByIDType4) {
            // Car rental reply: null data does nothing, and an empty list shows the server-busy
            // toast, the reverse of the general detail branch.
            if (msb.getData() != null) {
                Constant.findCarRentalOrderDetailByIDList4 = (List) msb.getData();
                if (Constant.findCarRentalOrderDetailByIDList4.size() != 0) {
                    bundle.putSerializable("findCarRentalOrderDetail", Constant.findCarRentalOrderDetailByIDList4.get(0));
                    // The publisher's user id is sent separately under faburen_userid next to the
                    // serialized detail.
                    bundle.putLong("faburen_userid", Constant.findCarRentalOrderDetailByIDList4.get(0).getPublisher_userid());
                    Intent intent = new Intent(getActivity(), ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
                }
            }
        } else if (msb.getEventCode() == Constant.findTransportOrderDetailByIDType4) {
            // Transport reply, handled like the car rental branch: null data is ignored, an empty
            // list shows a toast, otherwise the first record and its publisher id open the detail
            // screen.
            if (msb.getData() != null) {
                Constant.findTransportOrderDetailByIDList4 = (List) msb.getData();
                if (Constant.findTransportOrderDetailByIDList4.size() != 0) {
                    bundle.putSerializable("findTransportOrderDetail", Constant.findTransportOrderDetailByIDList4.get(0));
                    bundle.putLong("faburen_userid", Constant.findTransportOrderDetailByIDList4.get(0).getPublisher_userid());
                    Intent intent = new Intent(getActivity(), ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    startActivity(intent);
                } else {
                    Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
                }
            }
        }

    }

    /**
     * Holds the view lookups for one row of the inline ListView adapter; getView sets only the
     * state, time, name, address, toggle, rating image and child list fields.
     */
    class GroupViewHolder {
        ImageView gimgIcon, cSart1, cSart2, cSart3, cSart4, cSart5;
        TextView gtxtState, gtxtTime, gtxtName, gtxtAdd, ctxtName, ctxtCount;
        ImageView gimgPingJia;
        ToggleButton mine_itemlistviewbtn;
        SwipeMenuListView childlistview;
    }

    class ChildViewHolder {
        ImageView cSart1, cSart2, cSart3, cSart4, cSart5;
        TextView ctxtName, ctxtCount;
    }

}
