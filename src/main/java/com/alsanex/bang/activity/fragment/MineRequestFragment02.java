/*
 * Shows the current user's own orders in a RecyclerView and opens a detail screen when one is
 * tapped. initView asks MineAdapterAsync for the order list, and replies come back through the
 * event-bus onEvent, keyed by event code. Code 1022 stores the list in Constant.getMyOrderList2
 * and installs an adapter. That adapter's click listener fills the shared bundle field and sends
 * one of three detail requests, chosen by order type and service id. The detail replies (1100,
 * 1097, 1023, 1076, 1077) add the first detail record to that same bundle and start
 * ContentServiceDetailActivity, so each such reply relies on an earlier click having created the
 * bundle.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.adapter.MineMyRequestGroupListviewAdapter;
import com.alsanex.bang.activity.adapter.orderadapter.MineRecviewAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.model.MineMyRequestChildItem;
import com.alsanex.bang.model.MineMyRequestGroupItem;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineRequestFragment02 extends BaseFragment {
	private static long USER_ID = 10;
    /**
     * Sent as the third argument of getMyOrderList both on first load and on refresh, so both
     * requests ask for the same list.
     */
    private static int ORDER_STATIC_ONE = 1;
	private View view;
	private ListView groupListview;// 布局实例
	private List<GetMyOrderList> getMyOrderList;
	private List<OrderDetail> orderDetail;
	private MineMyRequestGroupListviewAdapter groupAdatper;// 设配器实例
	private String[] strStatus = { "待接单", "待选择", "待选择", "已下单", "待重发", "待确认",
			"待评价", "已结单", "已取消", "已删除", "编辑中", "", "", "" };
	private long orderStatus;
	private int visibleItemCount;
	private int visibleLastIndex = 0;
	/**
	 * Upper bound, in items, on how far loadMoreData reads into Constant.getMyOrderList2.
	 */
	private int dataSize = 0;
	// 添加的底部布局
	private View loadMoreView;
	private Button loadMoreButton;
	private DisplayMetrics disPlayMetrics;// 手机的屏幕尺寸
	private Context mContext;
	private Handler mHandler;
	private int groupCount;
	private int childCount;
	private List<List<MerchantInfo>> getMymerchantList;
	private long orderId;
	private long merchantId;
	private List<MerchantInfo> merchant_datalist;
	/**
	 * Created anew on each list click and completed later by whichever detail reply arrives;
	 * reused across the switch cases of onEvent.
	 */
	private Bundle bundle;
    private TextView txt_showdanju;
	List<MineMyRequestChildItem> list;
	MineMyRequestChildItem mmcitem;
	MineMyRequestGroupItem mmgitem;
	GetMyOrderList myGroupMyOrderlist;

    private MineRecviewAdapter mineAdapter;//设配器实例
    private RecyclerView reclclerView;//布局实例

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disPlayMetrics = getResources().getDisplayMetrics();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		view = inflater.inflate(R.layout.mine_request_fragment02, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		// Runs here rather than in onCreateView because initView needs both getView() and
		// getActivity() to be non-null.
		initView(); // 初始化view
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 初始化view
	 */
	private void initView() {
		reclclerView = (RecyclerView) getView().findViewById(R.id.groupListview);
        // Without a layout manager the RecyclerView lays out no rows at all.
        reclclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        txt_showdanju = (TextView) getView().findViewById(R.id.txt_showdanju);

		// Returns at once; the list arrives later as event 1022 in onEvent.
		MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType2, Constant.userid, ORDER_STATIC_ONE);

	}

	/**
	 * Converts density-independent pixels using the screen density and truncates the result, e.g.
	 * at density 1.5 dp2px(10) gives 15 and dp2px(3) gives 4.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
    /**
     * EventBus通信
     * @param mb
     */
	@Override
	public void onEvent(MsgBean mb) {
		if (mb.getMsg().equals("mineRequestFragment2Refrsh")) {
			// Clearing the adapter removes stale rows until the 1022 reply installs a fresh
			// adapter.
			reclclerView.setAdapter(null);
			MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType2, Constant.userid, ORDER_STATIC_ONE);
		}
	}

    /**
     * 数据适配
     */
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// The event code is narrowed to int so it can drive the switch.
		switch ((int) msb.getEventCode()) {
			case 1022:
				if (msb.getData() != null) {
					// 数据适配
					Constant.getMyOrderList2 = (List) msb.getData();
                    // An empty list shows the empty-state text and a non-empty one hides it; a
                    // null reply also shows it, in the else branch below.
                    if (Constant.getMyOrderList2.size() != 0) {
                        txt_showdanju.setVisibility(View.GONE);
                    } else {
                        txt_showdanju.setVisibility(View.VISIBLE);
                    }

                    // A new adapter is built for every 1022 reply, so the click listener is
                    // re-registered each time.
                    mineAdapter = new MineRecviewAdapter(Constant.getMyOrderList2,getActivity());
                    reclclerView.setAdapter(mineAdapter);

                    mineAdapter.setOnRecyclerViewListener(new MineRecviewAdapter.OnRecyclerViewListener() {
                        @Override
                        public void onItemClick(int position, SwipeMenuListView swipeMeunListView) {

                            myGroupMyOrderlist = Constant.getMyOrderList2.get(position);
                            final byte ordertype = myGroupMyOrderlist.getOrdertype();
                            final long serviceid = myGroupMyOrderlist.getServiceid();

                            bundle = new Bundle();
                            bundle.putInt("myState", 0);
                            bundle.putInt("orderState", myGroupMyOrderlist.getStatus());
                            bundle.putLong("orderId", myGroupMyOrderlist.getOrderid());
                            // Reads the first merchant of the order, so merchant_datalist must be
                            // non-empty or get(0) throws IndexOutOfBoundsException.
                            bundle.putLong("merchantId", Constant.getMyOrderList2.get(position).getMerchant_datalist().get(0).getMerchant_id());
                            bundle.putSerializable("merchantInfoOrders", Constant.getMyOrderList2.get(position).getMerchant_datalist().get(0));
                            bundle.putByte("ordersType", ordertype);
                            bundle.putLong("typeserviceid", serviceid);//判断里面是否是出租车
                            bundle.putLong("faburen_userid",myGroupMyOrderlist.getMerchant_datalist().get(0).getMerchant_userid());//发布人的Id

                            // Picks the detail request, e.g. ordertype 3 with serviceid 4 asks for
                            // car-rental detail, ordertype 3 with serviceid 2 asks for transport
                            // detail, and any other ordertype asks for the generic order detail.
                            if (ordertype == 3) {    //ordertype为3时，包车
                                if (serviceid == 4) {//4为出租车
                                    MineAdapterAsync.findCarRentalOrderDetailByID(Constant.findCarRentalOrderDetailByIDType2, myGroupMyOrderlist.getOrderid());
                                } else {//不是出租车请求,运输车
                                    MineAdapterAsync.findTransportOrderDetailByID(Constant.findTransportOrderDetailByIDType2, myGroupMyOrderlist.getOrderid());
                                }
                            } else {//普通进入
                                MineAdapterAsync.getUserOrderDetailByID(Constant.getUserOrderDetailByIDType2, myGroupMyOrderlist.getOrderid());
                            }
                        }
                    });

				} else {
                    txt_showdanju.setVisibility(View.VISIBLE);
				}
				break;

			case 1100:// 运输车
				if (msb.getData() != null) {
                    // 数据适配
					Constant.getTranportOrderDetailByIDList2 = (List) msb.getData();
                    // Takes the first element without a size check and writes into the bundle made
                    // by the last click.
                    bundle.putSerializable("findTransportOrderDetail",Constant.getTranportOrderDetailByIDList2.get(0));
                    Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
                    intent.putExtra("mybundle", bundle);
                    // Request code 1 comes back to onActivityResult, which only delegates to
                    // super.
                    startActivityForResult(intent, 1);
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
				break;

			case 1097:// 出租车
				if (msb.getData() != null) {
					// 数据适配
					Constant.getRentOrderDetailByIDList2 = (List) msb.getData();
					// Same flow as 1100, but the record is stored under the car-rental key the
					// detail screen reads.
					bundle.putSerializable("findCarRentalOrderDetail", Constant.getRentOrderDetailByIDList2.get(0));
					Intent intent = new Intent(getActivity(), ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 1);

				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
				break;

			case 1023://普通公共
				if (msb.getData() != null) {
					// 数据适配
					Constant.mineOrderDetailList2 = (List) msb.getData();
					// An empty list opens nothing and shows no message; only null data shows the
					// busy toast.
					if (Constant.mineOrderDetailList2.size() != 0) {
						bundle.putSerializable("orderDtails",Constant.mineOrderDetailList2.get(0));
						Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
						intent.putExtra("mybundle", bundle);
						startActivityForResult(intent, 1);
					}

				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");

				}
				break;

			case 1076://出租车
				// Unlike 1023, null data shows nothing here, while an empty list shows the busy
				// toast.
				if (msb.getData() != null) {
					// 数据适配
					Constant.findCarRentalOrderDetailByIDList2 = (List) msb.getData();
					if (Constant.findCarRentalOrderDetailByIDList2.size() != 0) {
						bundle.putSerializable("findCarRentalOrderDetail",Constant.findCarRentalOrderDetailByIDList2.get(0));
						Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
						intent.putExtra("mybundle", bundle);
						startActivityForResult(intent, 1);
					} else {
						Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
					}
				}
				break;

			case 1077://包车的运输车
				if (msb.getData() != null) {
					// 数据适配
					Constant.findTransportOrderDetailByIDList2 = (List) msb.getData();

					// Follows the 1076 pattern but stores the record under the transport key.
					if (Constant.findTransportOrderDetailByIDList2.size() != 0) {
						bundle.putSerializable("findTransportOrderDetail",Constant.findTransportOrderDetailByIDList2.get(0));
						Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
						intent.putExtra("mybundle", bundle);
						startActivityForResult(intent, 1);
					} else {
						Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");

					}

				}
				break;
		}

	}


	/**
	 * 初始化设配器
	 */
	private void initializeAdapter() {
		List<GetMyOrderList> groupGetMyOrderList = new ArrayList<GetMyOrderList>();
		// Builds a first page of at most 10 orders, e.g. 25 stored orders give 10 rows and 7 give
		// all 7.
		if (Constant.getMyOrderList2.size() <= 10) {

			for (int i = 0; i < Constant.getMyOrderList2.size(); i++) {
				groupGetMyOrderList.add(Constant.getMyOrderList2.get(i));
			}
			groupAdatper = new MineMyRequestGroupListviewAdapter(
					groupGetMyOrderList, getActivity());
		} else {
			for (int i = 0; i < 10; i++) {
				groupGetMyOrderList.add(Constant.getMyOrderList2.get(i));
			}
			groupAdatper = new MineMyRequestGroupListviewAdapter(
					groupGetMyOrderList, getActivity());
		}
	}

	/**
	 * 
	 * 加载更多数据
	 * 
	 */
	private void loadMoreData() {
		// Appends the next page of up to 10 items, e.g. count 10 with dataSize 25 adds list
		// indices 10 to 19, and a later call with count 20 adds only 20 to 24.
		int count = groupAdatper.getCount();
		// 每次最多再添加10条
		if (count + 10 <= dataSize) {
			// The loop counter is one-based, hence get(i - 1).
			for (int i = count + 1; i <= count + 10; i++) {
				groupAdatper.addGetMyOrderListItem(Constant.getMyOrderList2
						.get(i - 1));
			}
		} else {
			for (int i = count + 1; i <= dataSize; i++) {
				groupAdatper.addGetMyOrderListItem(Constant.getMyOrderList2
						.get(i - 1));
			}
		}
	}

}
