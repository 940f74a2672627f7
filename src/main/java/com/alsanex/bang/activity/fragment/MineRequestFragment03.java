/*
 * Shows the user's orders of list type 3 in a RecyclerView and opens a detail screen for a tapped
 * order. initView starts an asynchronous list request through MineAdapterAsync, and the reply
 * comes back as an event to onEvent, which stores the list in a static Constant field, toggles the
 * empty-state text and installs a MineRecviewAdapter3. A row tap fills the shared bundle field
 * with the order's fields and sends one of three detail requests. The matching detail reply then
 * adds its object to that same bundle and starts ContentServiceDetailActivity, so a tap must come
 * before any detail reply is handled. Three other event codes build bundle3 from publisher fields
 * and start WaitEvaluateActivity instead.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.activity.WaitEvaluateActivity;
import com.alsanex.bang.activity.adapter.MineMyRequestGroupListviewAdapter;
import com.alsanex.bang.activity.adapter.orderadapter.MineRecviewAdapter3;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.model.MineMyRequestChildItem;
import com.alsanex.bang.model.MineMyRequestGroupItem;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindCarRentalOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.FindTransportOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.io.Serializable;
import java.util.List;

public class MineRequestFragment03 extends BaseFragment {

	private RecyclerView reclclerView;
	private View view;
	private ListView groupListview;

	private TextView txt_showdanju;

	private int visibleLastIndex = 0;// 可见item的最后一个item的索引
	private int dataSize = 0;// 集合中数据规模
	private int visibleItemCount;// 可见item的数量
	private Context mContext;
	private Button loadMoreButton;
	private View loadMoreView;
	private DisplayMetrics disPlayMetrics;

	private int groupCount;
	private int childCount;

	private MineRecviewAdapter3 mineAdapter;
	private MineMyRequestGroupListviewAdapter groupAdatper;
	private long merchantId;
	MineMyRequestGroupItem mmgitem;
	MineMyRequestChildItem mmcitem;
	List<MineMyRequestChildItem> list;
	/**
	 * Row last tapped; its order id is reused as the argument of whichever detail request the tap
	 * sends.
	 */
	GetMyOrderList myGroupMyOrderlist;
	/**
	 * Recreated on every row tap and later extended by the detail-reply branches, so one bundle
	 * carries both the list fields and the detail object to the detail activity.
	 */
	private Bundle bundle;
	/**
	 * Passed as the third argument of getMyOrderList in both the first load and the refresh, so
	 * both requests ask for the same list.
	 */
	private static int ORDER_STATIC_TWO = 2;

	/**
	 * Built fresh in the 1175, 1174 and 1173 branches, so keys from an earlier event never carry
	 * over to WaitEvaluateActivity.
	 */
	private Bundle bundle3;

	public MineRequestFragment03() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		disPlayMetrics = getResources().getDisplayMetrics();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.mine_request_fragment03, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreateView because initView calls getView() and
		// getActivity(), which are both available by this point.
		mContext = getActivity();
		initView();
	}

	/**
	 * Left empty, so results from the startActivityForResult calls with request code 1 in the 1101
	 * and 1098 branches are dropped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	private void initView() {

		// The RecyclerView uses the id groupListview; it needs a layout manager before any rows
		// can be laid out.
		reclclerView = (RecyclerView) getView()
				.findViewById(R.id.groupListview);
		LinearLayoutManager lm = new LinearLayoutManager(getActivity());
		reclclerView.setLayoutManager(lm);
		txt_showdanju = (TextView) getView().findViewById(R.id.txt_showdanju);

		// Nothing is drawn yet; the list appears only when the reply with code getMyOrderListType3
		// reaches onEvent below.
		MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType3,
				Constant.userid, ORDER_STATIC_TWO);

	}

	@Override
	public void onEvent(MsgBean mb) {
		// On the refresh message the adapter is removed first so stale rows disappear, then the
		// same request as initView is sent again.
		if (mb.getMsg().equals("mineRequestFragment3Refrsh")) {
			reclclerView.setAdapter(null);
			MineAdapterAsync.getMyOrderList(Constant.getMyOrderListType3,
					Constant.userid, ORDER_STATIC_TWO);
		}
	}

	/**
	 * Dispatches on the reply's event code; each branch handles one kind of asynchronous response.
	 */
	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// 订单列表
		if (msb.getEventCode() == Constant.getMyOrderListType3) {
			if (msb.getData() != null) {

				// Kept in a static field so the click listener can index the same list the adapter
				// displays by row position.
				Constant.getMyOrderList3 = (List<GetMyOrderList>) msb.getData();

				// An empty list shows txt_showdanju and a non-empty one hides it; a null reply
				// also shows it.
				if (Constant.getMyOrderList3.size() != 0) {
					txt_showdanju.setVisibility(View.GONE);
				} else {
					txt_showdanju.setVisibility(View.VISIBLE);
				}
				// A new adapter and listener replace the previous ones on every list reply.
				mineAdapter = new MineRecviewAdapter3(
						Constant.getMyOrderList3, getActivity());
				reclclerView.setAdapter(mineAdapter);
				// 为条目设置监听事件
				mineAdapter
						.setOnRecyclerViewListener(new MineRecviewAdapter3.OnRecyclerViewListener() {
							@Override
							public void onItemClick(final int position,
									SwipeMenuListView swipeMeunListView) {

								myGroupMyOrderlist = Constant.getMyOrderList3
										.get(position);
								final byte ordertype = myGroupMyOrderlist
										.getOrdertype(); // 订单type
								long serviceid = myGroupMyOrderlist
										.getServiceid(); // 订单serviceid
								bundle = new Bundle();
								bundle.putInt("myState", 0);
								bundle.putInt("orderState",
										myGroupMyOrderlist.getStatus());// 订单状态
								bundle.putLong("orderId",
										myGroupMyOrderlist.getOrderid());// 订单id
								// Both merchant values come from the first entry of
								// merchant_datalist, so get(0) needs that list to be non-empty.
								bundle.putLong(
										"merchantId",
										Constant.getMyOrderList3.get(
												position).getMerchant_datalist()
												.get(0).getMerchant_id());
								bundle.putSerializable(
										"merchantInfoOrders",
										(Serializable) Constant.getMyOrderList3.get(position)
												.getMerchant_datalist().get(0));
								bundle.putByte("ordersType", ordertype);
								bundle.putLong("typeserviceid", serviceid);
								// Picks the detail request: ordertype 3 with serviceid 4 requests
								// the car-rental detail, ordertype 3 with any other serviceid (say
								// 2) requests the transport detail, and every other ordertype
								// requests the user order detail.
								if (ordertype == 3) {
									if (serviceid == 4L) {
										MineAdapterAsync
												.findCarRentalOrderDetailByID(
														Constant.findCarRentalOrderDetailByIDType3,
														myGroupMyOrderlist
																.getOrderid());

									} else {
										MineAdapterAsync
												.findTransportOrderDetailByID(
														Constant.findTransportOrderDetailByIDType3,
														myGroupMyOrderlist
																.getOrderid());

									}
								} else {

									MineAdapterAsync.getUserOrderDetailByID(
											Constant.getUserOrderDetailByIDType3,
											myGroupMyOrderlist.getOrderid());

								}
							}
						});

			} else {
				txt_showdanju.setVisibility(View.VISIBLE);
			}

		} else if (msb.getEventCode() == Constant.getUserOrderDetailByIDType3) { // 订单详情
			if (msb.getData() != null) {

				// Only element 0 of the reply is used; an empty reply opens nothing and shows no
				// message.
				Constant.mineOrderDetailList3 = (List<OrderDetail>) msb
						.getData();

				// 展示详情
				if (Constant.mineOrderDetailList3.size() != 0) {
					// Adds the detail to the bundle built by the last row tap, so the activity
					// gets the list fields and the detail together.
					bundle.putSerializable("orderDtails",
							Constant.mineOrderDetailList3.get(0));
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				}

			} else {
				// A null reply shows a busy-server toast instead of opening the screen.
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}

		} else if (msb.getEventCode() == 1101L) { // 订单详情
			if (msb.getData() != null) {

				// Event code 1101 stores under the same key as the transport branch below, but
				// starts the activity for a result with request code 1.
				Constant.getTranportOrderDetailByIDList3 = (List) msb
						.getData();
				bundle.putSerializable("findTransportOrderDetail",
						Constant.getTranportOrderDetailByIDList3.get(0));
				Intent intent = new Intent(getActivity(),
						ContentServiceDetailActivity.class);
				intent.putExtra("mybundle", bundle);
				startActivityForResult(intent, 1);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}

		} else if (msb.getEventCode() == 1098L) { // 订单详情
			if (msb.getData() != null) {

				// Event code 1098 mirrors the car-rental branch below under the same key, also
				// starting the activity for a result with request code 1.
				Constant.getRentOrderDetailByIDList3 = (List) msb
						.getData();
				bundle.putSerializable("findCarRentalOrderDetail",
						Constant.getRentOrderDetailByIDList3.get(0));
				Intent intent = new Intent(getActivity(),
						ContentServiceDetailActivity.class);
				intent.putExtra("mybundle", bundle);
				startActivityForResult(intent, 1);

			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}

		else if (msb.getEventCode() == Constant.findCarRentalOrderDetailByIDType3) {
			// A null reply is ignored with no message here; only an empty list shows the toast.
			if (msb.getData() != null) {
				Constant.findCarRentalOrderDetailByIDList3 = (List<FindCarRentalOrderDetailByID>) msb
						.getData();
				if (Constant.findCarRentalOrderDetailByIDList3.size() != 0) {
					bundle.putSerializable("findCarRentalOrderDetail",
							Constant.findCarRentalOrderDetailByIDList3.get(0));
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);

				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}

			}

		} else if (msb.getEventCode() == Constant.findTransportOrderDetailByIDType3) {
			// Same handling as the car-rental branch above, but stores the transport detail under
			// the findTransportOrderDetail key.
			if (msb.getData() != null) {
				Constant.findTransportOrderDetailByIDList3 = (List<FindTransportOrderDetailByID>) msb
						.getData();
				if (Constant.findTransportOrderDetailByIDList3.size() != 0) {
					bundle.putSerializable("findTransportOrderDetail",
							Constant.findTransportOrderDetailByIDList3.get(0));
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);

				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}

			}
		}

		/*
		 * 获取用户信息
		 */

		else if (msb.getEventCode() == 1175L) {
			// Event code 1175 takes the publisher's name, image, id and rank from the first
			// OrderDetail and opens WaitEvaluateActivity.
			if (msb.getData() != null) {
				List<OrderDetail> orderDetail = (List<OrderDetail>) msb.getData();
				if (orderDetail.size() != 0) {
					String nickname = orderDetail.get(0).getPublisher_name();
					String bangbangid = orderDetail.get(0)
							.getPublisher_bangbangid();
					String imgurl = orderDetail.get(0).getPublisher_img();
					byte rank = orderDetail.get(0).getPublisher_rank();
					bundle3 = new Bundle();
					Intent intent = new Intent(getActivity(),
							WaitEvaluateActivity.class);
					bundle3.putString("nickname", nickname);
					bundle3.putString("imgurl", imgurl);
					bundle3.putString("bangbangid", bangbangid);
					bundle3.putByte("rank", rank);
					// The order id comes from the static Constant.myRequestOrderid, not from the
					// row held in myGroupMyOrderlist.
					bundle3.putLong("orderId", Constant.myRequestOrderid);
					intent.putExtra("pbundle", bundle3);
					startActivity(intent);

				}

			} else {

				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}
		/* =====================================运输============================================== */
		else if (msb.getEventCode() == 1174L) {
			// Event code 1174 does the same as 1175 using a transport detail; a null reply here
			// does nothing and shows no toast.
			if (msb.getData() != null) {
				List<FindTransportOrderDetailByID> findTransportOrderDetailByID = (List<FindTransportOrderDetailByID>) msb
						.getData();
				if (findTransportOrderDetailByID.size() != 0) {
					String nickname = findTransportOrderDetailByID.get(0)
							.getPublisher_name();
					String imgurl = findTransportOrderDetailByID.get(0)
							.getPublisher_img();
					String bangbangid = findTransportOrderDetailByID.get(0)
							.getPublisher_bangbangid();
					byte rank = findTransportOrderDetailByID.get(0)
							.getPublisher_rank();
					bundle3 = new Bundle();
					Intent intent = new Intent(getActivity(),
							WaitEvaluateActivity.class);
					bundle3.putString("nickname", nickname);
					bundle3.putString("imgurl", imgurl);
					bundle3.putLong("orderId", Constant.myRequestOrderid);
					bundle3.putString("bangbangid", bangbangid);
					bundle3.putByte("rank", rank);
					intent.putExtra("pbundle", bundle3);

					startActivity(intent);

				}
			}
		}
		/* =====================================租车============================================== */
		else if (msb.getEventCode() == 1173L) {
			// Event code 1173 repeats that flow with a car-rental detail; as in 1174, null or
			// empty data opens nothing.
			if (msb.getData() != null) {
				List<FindCarRentalOrderDetailByID> findCarRentalOrderDetailByID = (List<FindCarRentalOrderDetailByID>) msb
						.getData();
				if (findCarRentalOrderDetailByID.size() != 0) {
					String nickname = findCarRentalOrderDetailByID.get(0)
							.getPublisher_name();
					String imgurl = findCarRentalOrderDetailByID.get(0)
							.getPublisher_img();
					String bangbangid = findCarRentalOrderDetailByID.get(0)
							.getPublisher_bangbangid();
					byte rank = findCarRentalOrderDetailByID.get(0)
							.getPublisher_rank();
					bundle3 = new Bundle();
					Intent intent = new Intent(getActivity(),
							WaitEvaluateActivity.class);
					bundle3.putString("nickname", nickname);
					bundle3.putString("imgurl", imgurl);
					bundle3.putLong("orderId", Constant.myRequestOrderid);
					bundle3.putString("bangbangid", bangbangid);
					bundle3.putByte("rank", rank);
					intent.putExtra("pbundle", bundle3);
					startActivity(intent);

				}
			}
		}

	}
}
