/*
 * Shows a second tab of service orders for order type 3. It uses the same ten-row paging with a
 * load-more footer, but its own event codes and shared lists: Constant.getMyServiceList2 and the
 * detail lists ending in 2. initView requests the list, and the reply builds the first page. A row
 * tap builds the bundle and sends a detail request chosen by merchant type and service id. The
 * matching reply opens ContentServiceDetailActivity through startActivityForResult.
 * setListViewAdapter is a second path: it shows a whole list at once and requests detail through
 * getUserOrderDetailByID.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.activity.ContentServiceDetailActivity;
import com.alsanex.bang.activity.adapter.ListViewServiceAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.model.MineMyServiceItem;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidOrderDetailByID;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的服务第1个页签的视图
 */

public class MineServiceFragment02 extends BaseFragment implements
		AbsListView.OnScrollListener {
	// 定义服务类订单的静态常量
	private int ORDER_STATIC_THREE = 3;
	private List<MineMyServiceItem> list;
	/**
	 * Row chosen by the click listener that setListViewAdapter installs.
	 */
	private GetMyServiceList getMyService;
	private List<GetMyServiceList> getMyServiceList;
	private List<GetBidOrderDetailByID> getBidOrderDetail;
	/**
	 * Order id of the row tapped most recently; both click listeners overwrite it.
	 */
	private long orderId;
	private List<OrderDetail> orderDetail;

	private ListView listView;// 列表
	private View loadMoreView;// 加载列表更多项容器
	private Button loadMoreButton;// 加载列表更多项按钮,在loadMoreView内
	private int visibleLastIndex = 0;// 最后的可视项索引
	private int visibleItemCount;// 当前窗口可见项总数
	private TextView txt_showdanju;// 显示暂无单据

	private Handler mHandler;

	private ListViewServiceAdapter listViewServiceAdapter;
	/**
	 * Size of the full list from the last list reply. It caps loadMoreData and tells onScroll when
	 * every entry is shown.
	 */
	private int dataSize = 0;// 临时获取的数据大小
	/**
	 * Extras created on a row tap and finished by the detail reply. A reply writes into whatever
	 * bundle the latest tap left.
	 */
	Bundle bundle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mine_service_fragment02, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Puts the whole given list into a new adapter, with no paging and no footer. It also replaces
	 * the click listener set in initView, so taps then request detail under
	 * Constant.getServiceUserOrderDetailByIDType2.
	 */
	private void setListViewAdapter(final List<GetMyServiceList> getMyServiceList) {
		listViewServiceAdapter = new ListViewServiceAdapter(getMyServiceList,
				getActivity());
		listView.setAdapter(listViewServiceAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				// Indexes the list passed in, which the anonymous listener captures, rather than
				// the adapter's list.
				getMyService = getMyServiceList.get(position);
				int orderState = getMyService.getStatus();
				orderId = getMyService.getOrderid();
				byte ordersType = getMyService.getMerchanttype();
				bundle = new Bundle();
				bundle.putInt("myState", 1);
				bundle.putInt("orderState", orderState);
				bundle.putInt("childOrderState", 0);
				bundle.putLong("orderId", orderId);
				// Unlike the initView listener, this one does not store typeserviceid.
				bundle.putByte("ordersType", ordersType);
				// 查询订单详情
				MineAdapterAsync.getUserOrderDetailByID(Constant.getServiceUserOrderDetailByIDType2, orderId);
			}
		});
	}

	private void initView() {

		// getView is only non-null after onCreateView, so these lookups run from
		// onActivityCreated.
		listView = (ListView) getView().findViewById(R.id.serviceListView);
		// Inflated without a parent so it can be attached to the list and removed as the data
		// changes.
		loadMoreView = getActivity().getLayoutInflater().inflate(
				R.layout.loadmore, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		txt_showdanju = (TextView) getView().findViewById(R.id.txt_showdanju);
		// The request runs asynchronously, and the reply is handled under
		// Constant.getMyServiceListType2. Until then listViewServiceAdapter is null.
		MineAdapterAsync.getMyServiceList(Constant.getMyServiceListType2, Constant.userid,
				ORDER_STATIC_THREE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				// Reads from the adapter's list, which holds only the loaded pages, so the
				// position lines up with the data rows.
				GetMyServiceList getMyService = listViewServiceAdapter
						.getGetMyServiceList().get(position);
				int orderState = getMyService.getStatus();
				orderId = getMyService.getOrderid();
				byte orderType = getMyService.getMerchanttype();
				long serviceid = getMyService.getServiceid();
				bundle = new Bundle();
				bundle.putInt("myState", 1);
				bundle.putInt("orderState", orderState);
				bundle.putInt("childOrderState", 0);
				bundle.putLong("orderId", orderId);
				bundle.putByte("ordersType", orderType);
				bundle.putLong("typeserviceid", serviceid);
				// Merchant type 3 goes to the rent detail request for service id 4 and to the
				// transport request otherwise. Every other type uses the general detail request,
				// and each uses its own ...Type2 event code.
				if (orderType == 3) {
					if (serviceid == 4) {
						ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeService2,
								orderId, Constant.userid);
					} else {
						ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTransportOrderDetailByIDTypeService2,
								orderId, Constant.userid);
					}
				} else {
					ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType2, orderId,
							Constant.userid);
				}

			}
		});

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onEvent(MsgBean msb) {
		// On this refresh message the list is cleared, the footer removed and the list requested
		// again.
		if (msb.getMsg().equals("mineServiceFragment2Refrsh")) {
			listView.setAdapter(null);
			// Removing the footer here keeps the next list reply from adding a second copy.
			listView.removeFooterView(loadMoreView);
			MineAdapterAsync.getMyServiceList(Constant.getMyServiceListType2, Constant.userid,
					ORDER_STATIC_THREE);

		}
	}

	@SuppressWarnings("unchecked")
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {

		// Sends each request reply to a branch by its event code; a null payload skips most
		// branches.
		if (msb.getEventCode() == Constant.getMyServiceListType2) {
			if (msb.getData() != null) {
				// Replaces the shared list that loadMoreData reads by index.
				Constant.getMyServiceList2 = (List<GetMyServiceList>) msb
						.getData();
				dataSize = Constant.getMyServiceList2.size();
				if (Constant.getMyServiceList2.size() != 0) {
					txt_showdanju.setVisibility(View.GONE);
					// The footer must be added before setAdapter on older ListView versions.
					listView.addFooterView(loadMoreView);

					initializeAdapter();

					listView.setAdapter(listViewServiceAdapter);
					// Attached only once the adapter exists, because onScrollStateChanged calls
					// its getCount.
					listView.setOnScrollListener(this);
				} else {
					txt_showdanju.setVisibility(View.VISIBLE);
				}
			}
		} else if (msb.getEventCode() == Constant.getServiceUserOrderDetailByIDType2) {
			// Reply to the request sent from setListViewAdapter. A null payload shows a busy
			// toast, and an empty list does nothing.
			if (msb.getData() != null) {
				Constant.mineServiceOrderDetailList2 = (List) msb
						.getData();
				if (Constant.mineServiceOrderDetailList2.size() != 0) {
					// Only the first detail record is passed on, added to the bundle from the
					// latest tap.
					bundle.putSerializable("orderDtails",
							Constant.mineServiceOrderDetailList2.get(0));
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					// The request code 0 comes back to onActivityResult, which only calls the
					// superclass.
					startActivityForResult(intent, 0);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getOrderDetailByIDType2) {
			if (msb.getData() != null) {
				Constant.orderDetailService2 = (List) msb
						.getData();
				if (Constant.orderDetailService2.size() != 0) {
					bundle.putSerializable("orderDtailsService",
							Constant.orderDetailService2.get(0));
					// The publisher's user id is also stored on its own key, next to the whole
					// record.
					bundle.putLong("faburen_userid",
							Constant.orderDetailService2.get(0)
									.getPublisher_userid());
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 0);
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}

			}
		} else if (msb.getEventCode() == Constant.getTransportOrderDetailByIDTypeService2) {
			if (msb.getData() != null) {
				Constant.getTranportOrderDetailService2 = (List) msb
						.getData();
				if (Constant.getTranportOrderDetailService2.size() != 0) {
					bundle.putSerializable("transportOrderDtailsService",
							Constant.getTranportOrderDetailService2.get(0));
					bundle.putLong("faburen_userid",
							Constant.getTranportOrderDetailService2.get(0)
									.getPublisher_userid());
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 0);
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			}
		} else if (msb.getEventCode() == Constant.getRentOrderDetailByIDTypeService2) {
			if (msb.getData() != null) {
				Constant.getRentOrderDetailService2 = (List) msb
						.getData();
				if (Constant.getRentOrderDetailService2.size() != 0) {
					bundle.putSerializable("rentOrderDtailsService",
							Constant.getRentOrderDetailService2.get(0));
					bundle.putLong("faburen_userid",
							Constant.getRentOrderDetailService2.get(0)
									.getPublisher_userid());
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 0);
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}

			}
		}

	}

	/**
	 * 网络请求列表展现的函数
	 */
	private void initializeAdapter() {
		// Copies at most the first ten entries into a new list. For example, 25 entries give 10
		// rows and 7 entries give 7.
		List<GetMyServiceList> data = new ArrayList<GetMyServiceList>();
		if (Constant.getMyServiceList2.size() <= 10) {
			for (int i = 0; i < Constant.getMyServiceList2.size(); i++) {
				data.add(Constant.getMyServiceList2.get(i));
			}
			listViewServiceAdapter = new ListViewServiceAdapter(data,
					getActivity());
		} else {
			for (int i = 0; i < 10; i++) {
				data.add(Constant.getMyServiceList2.get(i));
			}
			listViewServiceAdapter = new ListViewServiceAdapter(data,
					getActivity());
		}

	}

	// 加载更多列表项函数
	private void loadMoreData() {
		// Appends the next page using a 1-based i with get(i-1). With dataSize 23, count 10 adds
		// entries 10 to 19, and count 20 adds 20 to 22 because 30 is more than 23.
		int count = listViewServiceAdapter.getCount();
		if (count + 10 <= dataSize) {
			for (int i = count + 1; i <= count + 10; i++) {
				listViewServiceAdapter.addGetMyOrderListItem(Constant.getMyServiceList2
						.get(i - 1));
			}
		} else {
			for (int i = count + 1; i <= dataSize; i++) {
				listViewServiceAdapter.addGetMyOrderListItem(Constant.getMyServiceList2
						.get(i - 1));
			}
		}
	}

	// 滚动监听事件函数
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The adapter's row count is also the footer's position, because the footer follows the
		// last data row.
		int itemsLastIndex = listViewServiceAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项

		// A page is loaded only when scrolling stops with the footer as the last visible row.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex) {

			loadMoreData();
			// 更新列表视图
			listViewServiceAdapter.notifyDataSetChanged();
			loadMoreButton.setText("加载更多...");
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// For example, first 4 with 7 visible gives 10, the footer's position when 10 rows are
		// loaded.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		// totalItemCount includes the footer, so dataSize + 1 means every entry is loaded and the
		// footer is removed.
		if (totalItemCount == (dataSize + 1)) {

			listView.removeFooterView(loadMoreView);
		}
	}

}
