/*
 * Shows one tab's service orders as a list that grows ten rows at a time, and opens a detail
 * screen when a row is tapped. initView sends the list request for order type 1. The reply comes
 * back in onEvent and is stored in Constant.getMyServiceList. The first ten entries are then
 * wrapped in a ListViewServiceAdapter with a load-more footer. Stopping the scroll on the footer
 * copies the next ten entries from that shared list into the adapter. A row tap fills the bundle
 * field and sends one of three detail requests; the matching onEvent branch adds the reply to that
 * bundle and starts ContentServiceDetailActivity.
 */
package com.alsanex.bang.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的服务第0个页签的视图
 */
public class MineServiceFragment01 extends BaseFragment implements
		AbsListView.OnScrollListener {
	// 定义服务类订单的静态常量
	private int ORDER_STATIC_ONE = 1;
	/**
	 * Order id of the row tapped most recently; each tap overwrites it.
	 */
	private long orderId;
	private Intent intent;

	private ListView listView;// 列表
	private ListViewServiceAdapter listViewServiceAdapter;

	private View loadMoreView;// 加载列表更多项容器
	private Button loadMoreButton;// 加载列表更多项按钮,在loadMoreView内
	private int visibleLastIndex = 0;// 最后的可视项索引
	private int visibleItemCount;// 当前窗口可见项总数
	private TextView txt_showdanju;// 显示暂无单据

	/**
	 * Size of the full list from the last list reply. loadMoreData stops copying at this size, and
	 * onScroll compares the row count with it plus one footer.
	 */
	private int dataSize = 0;// 临时获取的数据大小

	/**
	 * Extras started by a row tap and finished by the detail reply in onEvent. The detail branches
	 * write into whatever bundle the latest tap created, so a tap must come before its reply.
	 */
	Bundle bundle;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mine_service_fragment01, container,
				false);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView only returns the inflated layout after onCreateView, so the view lookups wait
		// for this callback.
		initView();
	}

	private void initView() {

		listView = (ListView) getView().findViewById(R.id.serviceListView);
		// The footer is inflated without a parent so that it can be attached to the list and
		// removed again as the data changes.
		loadMoreView = getActivity().getLayoutInflater().inflate(
				R.layout.loadmore, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		txt_showdanju = (TextView) getView().findViewById(R.id.txt_showdanju);
		// The request runs asynchronously. The list arrives later in onEvent under
		// Constant.getMyServiceListType, so listViewServiceAdapter stays null until then.
		MineAdapterAsync.getMyServiceList(Constant.getMyServiceListType, Constant.userid,
				ORDER_STATIC_ONE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				// Reads the row from the adapter's own list, which holds only the entries loaded
				// so far, so position matches the visible data rows.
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
				// Merchant type 3 goes to the rent detail request when the service id is 4 and to
				// the transport request otherwise. Every other type uses the general order detail
				// request. Each request has its own event code, so onEvent can tell the replies
				// apart.
				if (orderType == 3) {
					if (serviceid == 4) {//设备租赁服务
						ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeService1,
								orderId, Constant.userid);
					} else {//运输服务
						ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTransportOrderDetailByIDTypeService1,
								orderId, Constant.userid);
					}
				} else {
					ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType1, orderId,
							Constant.userid);
				}
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Handles string messages. Both refresh messages clear the adapter and the footer and then ask
	 * for the list again.
	 */
	public void onEvent(MsgBean msb) {
		if (msb.getMsg().equals("deletedSuccess")) {
			// 设置回调成功的toast
			Utils.toastMessage(getActivity(), "回调成功");
		} else if (msb.getMsg().equals("mineActivityServiceAgree")) {
			// 多条单据同意之后，进行返回，刷新数据。
			listView.setAdapter(null);
			// Removing the footer first stops the next list reply from adding a second copy when
			// it calls addFooterView.
			listView.removeFooterView(loadMoreView);
			MineAdapterAsync.getMyServiceList(Constant.getMyServiceListType, Constant.userid,
					ORDER_STATIC_ONE);
		}
		else if (msb.getMsg().equals("mineServiceFragment1Refrsh")) {
			listView.setAdapter(null);
			listView.removeFooterView(loadMoreView);
			MineAdapterAsync.getMyServiceList(Constant.getMyServiceListType, Constant.userid,
					ORDER_STATIC_ONE);
		}

	}

	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {

		// Sends each request reply to a branch by its event code. A null payload is ignored,
		// except in the 1027 branch, which shows a busy toast.
		if (msb.getEventCode() == Constant.getMyServiceListType) {
			if (msb.getData() != null) {
				// Replaces the shared list in Constant; loadMoreData later reads entries from it
				// by index.
				Constant.getMyServiceList = (List<GetMyServiceList>) msb
						.getData();
				dataSize = Constant.getMyServiceList.size();
				if (Constant.getMyServiceList.size() != 0) {
					txt_showdanju.setVisibility(View.GONE);
					// The footer is added before setAdapter, the order that older ListView
					// versions require for footers.
					listView.addFooterView(loadMoreView);

					initializeAdapter();

					listView.setAdapter(listViewServiceAdapter);
					// The scroll listener is attached only once data exists, because
					// onScrollStateChanged reads the adapter.
					listView.setOnScrollListener(this);
				} else {
					txt_showdanju.setVisibility(View.VISIBLE);
				}
			}
		} else if (msb.getEventCode() == 1027) {
			if (msb.getData() != null) {
				Constant.mineServiceOrderDetailList = (List) msb
						.getData();
				if (Constant.mineServiceOrderDetailList.size() != 0) {
					// Adds to the bundle from the latest row tap. Only the first element of the
					// reply is passed on.
					bundle.putSerializable("orderDtails",
							Constant.mineServiceOrderDetailList.get(0));

					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				}
			} else {
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		} else if (msb.getEventCode() == Constant.getOrderDetailByIDType1) {
			if (msb.getData() != null) {
				Constant.orderDetailService1 = (List) msb
						.getData();
				if (Constant.orderDetailService1.size() != 0) {
					bundle.putSerializable("orderDtailsService",
							Constant.orderDetailService1.get(0));
					// The publisher's user id is also stored on its own key, next to the whole
					// detail object.
					bundle.putLong("faburen_userid",
							Constant.orderDetailService1.get(0)
									.getPublisher_userid());
					intent = new Intent(getActivity().getApplication(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}

			}
		} else if (msb.getEventCode() == Constant.getTransportOrderDetailByIDTypeService1) {
			if (msb.getData() != null) {
				Constant.getTranportOrderDetailService1 = (List) msb
						.getData();
				if (Constant.getTranportOrderDetailService1.size() != 0) {
					bundle.putSerializable("transportOrderDtailsService",
							Constant.getTranportOrderDetailService1.get(0));
					bundle.putLong("faburen_userid",
							Constant.getTranportOrderDetailService1.get(0)
									.getPublisher_userid());
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 0);
					/**
					 * 说明： startActivityForResult(intent, 0);后面的0值对于这里的意义并不大。
					 */
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			}
		} else if (msb.getEventCode() == Constant.getRentOrderDetailByIDTypeService1) {
			if (msb.getData() != null) {
				Constant.getRentOrderDetailService1 = (List) msb
						.getData();
				if (Constant.getRentOrderDetailService1.size() != 0) {
					bundle.putSerializable("rentOrderDtailsService",
							Constant.getRentOrderDetailService1.get(0));
					bundle.putLong("faburen_userid",
							Constant.getRentOrderDetailService1.get(0)
									.getPublisher_userid());
					Intent intent = new Intent(getActivity(),
							ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivity(intent);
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

		// Copies at most the first ten entries into a new list for the adapter. For example, 25
		// entries give 10 rows and 4 entries give 4 rows.
		List<GetMyServiceList> data = new ArrayList<GetMyServiceList>();
		if (Constant.getMyServiceList.size() <= 10) {
			for (int i = 0; i < Constant.getMyServiceList.size(); i++) {
				data.add(Constant.getMyServiceList.get(i));
			}

			listViewServiceAdapter = new ListViewServiceAdapter(data,
					getActivity());
		} else {
			for (int i = 0; i < 10; i++) {
				data.add(Constant.getMyServiceList.get(i));
			}

			listViewServiceAdapter = new ListViewServiceAdapter(data,
					getActivity());
		}

	}

	// 加载更多列表项函数
	private void loadMoreData() {
		// Appends the next page from the shared list, using a 1-based i with get(i-1). With
		// dataSize 25, count 10 adds entries 10 to 19, and count 20 adds entries 20 to 24 because
		// 30 is more than 25.
		int count = listViewServiceAdapter.getCount();
		if (count + 10 <= dataSize) {
			for (int i = count + 1; i <= count + 10; i++) {
				listViewServiceAdapter.addGetMyOrderListItem(Constant.getMyServiceList
						.get(i - 1));
			}
		} else {
			for (int i = count + 1; i <= dataSize; i++) {
				listViewServiceAdapter.addGetMyOrderListItem(Constant.getMyServiceList
						.get(i - 1));
			}
		}
	}

	// 滚动监听时间函数
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// lastIndex equals the adapter's row count. That is the footer's position, since the
		// footer comes right after the last data row.
		int itemsLastIndex = listViewServiceAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项

		// Loads a page only when scrolling has stopped and the footer is the last visible row.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {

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
		// Index of the last visible row, footer included. For example, first 5 with 6 visible
		// gives 10, which is the footer's position when 10 rows are loaded.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		// totalItemCount includes the footer, so dataSize + 1 means every entry is shown and the
		// footer can be dropped. With ten or fewer entries this is true as soon as the list
		// reports its first scroll state.
		if (totalItemCount == (dataSize + 1)) {
			listView.removeFooterView(loadMoreView);

		}
	}

}
