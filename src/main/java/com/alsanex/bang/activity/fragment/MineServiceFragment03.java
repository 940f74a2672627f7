/*
 * Shows the current user's service orders fetched with status value 4, pages them into the
 * ListView ten rows at a time, and opens a detail screen for a tapped row. initView sends the list
 * request, and the request-adapter onEvent receives the reply. That handler stores the full list
 * in a static field of Constant, builds an adapter over its first ten items, and attaches the
 * footer and this scroll listener. Scrolling to the footer while idle calls loadMoreData, which
 * copies the next ten items from that static list. A row tap fills the shared bundle and sends a
 * detail request; the reply completes that bundle and starts ContentServiceDetailActivity.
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
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyServiceList;
import com.alsanex.bang.reqadapter.mine.bean.sub.OrderDetail;
import com.alsanex.bang.reqadapter.service.ServiceAdapterAsync;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineServiceFragment03 extends BaseFragment implements AbsListView.OnScrollListener{
	
	public MineServiceFragment03(){
		
	}	
	private long USER_ID1=31;
	private TextView txt_showdanju;
	/**
	 * Status filter sent with the list request, both on first load and on refresh.
	 */
	private int ORDER_STATIC_FOUR=4;
	private long orderId;
	/**
	 * Created on each row tap and completed in onEvent when the detail reply arrives, so the
	 * detail branches rely on a tap having happened first.
	 */
	Bundle bundle;
	private GetMyServiceList getMyService;
	/**
	 * 存放数据
	 */
	private List<GetMyServiceList>getMyServiceList;
	private List<OrderDetail>orderDetail;
	private ListViewServiceAdapter listViewServiceAdapter; 
	private ListView listView;
	private List<MineMyServiceItem>list;
	private Handler mHandler;
    //声明一个“加载更多”的View对象
    private View loadMoreView;
    //声明一个“加载更多”的Button对象
    private Button loadMoreButton;
    //计算所有屏幕中能够显示的所有的数据数量
    private int visibleItemCount;
    //记录在所有屏幕中能够全部显示的数据的最后一条ID
    private  int visibleLastIndex = 0;
    //获取数据中一共有多少条
    private int dataSize =  0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.mine_service_fragment03, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which only returns a view after onCreateView has run, so setup
		// happens here rather than in onCreate.
		initView();
	}
	/**
	 * 为listview设置adapter
	 * @param getMyServiceList
	 */
	private void setListViewAdapter(List<GetMyServiceList>getMyServiceList){
		// The click handler reads rows from the list passed in and sends the generic user-order
		// detail request, which the getServiceUserOrderDetailByIDType3 branch of onEvent answers.
		listViewServiceAdapter = new ListViewServiceAdapter(getMyServiceList, getActivity());
        listView.setAdapter(listViewServiceAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				getMyService=getMyServiceList.get(position);
				int orderState=getMyService.getStatus();
				orderId=getMyService.getOrderid();
				byte ordersType=getMyService.getMerchanttype();
				bundle = new Bundle();
				bundle.putInt("myState", 1);
				bundle.putInt("orderState", orderState);
		        bundle.putInt("childOrderState", 0);
		        bundle.putLong("orderId", orderId);
		        bundle.putByte("ordersType", ordersType);
		         // Only the request is sent here; the detail screen opens once this event code
		         // reaches onEvent.
		         MineAdapterAsync.getUserOrderDetailByID(Constant.getServiceUserOrderDetailByIDType3, orderId);
			}

		});
	}
	private void initView(){
        listView = (ListView) getView().findViewById(R.id.serviceListView);
        // Inflated with a null parent because it is attached only later, through addFooterView,
        // once a non-empty list arrives.
        loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.loadmore, null);
        loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
        txt_showdanju=(TextView) getView().findViewById(R.id.txt_showdanju);
        //获取我的服务列表
        MineAdapterAsync.getMyServiceList(Constant.getMyServiceListType3, Constant.userid, ORDER_STATIC_FOUR);
        // Replaces any earlier item listener and reads the tapped row from the adapter's own list,
        // so the position indexes the rows loaded so far.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GetMyServiceList getMyService=listViewServiceAdapter.getGetMyServiceList().get(position);
				int orderState=getMyService.getStatus();
				orderId=getMyService.getOrderid();
				byte orderType=getMyService.getMerchanttype();
				long serviceid=getMyService.getServiceid();
				bundle = new Bundle();
		        bundle.putInt("myState", 1);
		        bundle.putInt("orderState", orderState);//订单状态
		        bundle.putInt("childOrderState", 0);//子订单状态
		        bundle.putLong("orderId", orderId);//订单id
		        bundle.putByte("ordersType", orderType);//订单的类型（标识此订单是租车、搬家或服务等的订单）
		        bundle.putLong("typeserviceid", serviceid);//服务类型id
		        //如果是搬家类型的订单
		        if(orderType==3)
		        {
		        	//服务类型id为4则是租车
		        	if(serviceid==4){
		        		// Example: orderType 3 with serviceid 4 sends the rent request, orderType
		        		// 3 with serviceid 2 sends the transport request, and any other orderType
		        		// sends the general order request; each reply has its own branch in
		        		// onEvent.
		        		ServiceAdapterAsync.getRentOrderDetailByID(Constant.getRentOrderDetailByIDTypeService3, orderId, Constant.userid);
		        	}else{
		        		ServiceAdapterAsync.getTransportOrderDetailByID(Constant.getTransportOrderDetailByIDTypeService3, orderId, Constant.userid);
		        	}
		        }else{//不是搬家类型的订单
		        	 ServiceAdapterAsync.getOrderDetailByID(Constant.getOrderDetailByIDType3, orderId, Constant.userid);
		        }
			}
          } );
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onEvent(MsgBean msb) {
		// Removes the adapter and the footer before asking for the list again, so the footer that
		// the list reply adds back does not appear twice.
		if(msb.getMsg().equals("mineServicetFragment3Refrsh")){
			listView.setAdapter(null);
			listView.removeFooterView(loadMoreView);
			MineAdapterAsync.getMyServiceList(Constant.getMyServiceListType3, Constant.userid, ORDER_STATIC_FOUR);
		}
		
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		// Each branch matches one request code sent from this fragment and stores its result in a
		// static field of Constant.
		if(msb.getEventCode()==Constant.getMyServiceListType3){
			if(msb.getData()!=null){
				// loadMoreData later reads the remaining pages from this static list, so paging
				// depends on it staying as received.
				Constant.getMyServiceList3=(List)msb.getData();
				// dataSize counts every fetched item, not only the ones shown; onScroll compares
				// it with the row count to decide when to drop the footer.
				dataSize=Constant.getMyServiceList3.size();
				if(Constant.getMyServiceList3.size()!=0){
					txt_showdanju.setVisibility(View.GONE);
					// The footer is added before setAdapter, the order ListView requires on older
					// platform versions.
					listView.addFooterView(loadMoreView);
					initializeAdapter();
					listView.setAdapter(listViewServiceAdapter);
		            listView.setOnScrollListener(this);
					}else{
						txt_showdanju.setVisibility(View.VISIBLE);
					}
			}
		}else if(msb.getEventCode()==Constant.getServiceUserOrderDetailByIDType3){
			if(msb.getData()!=null){
				// In this branch null data shows the busy toast, and an empty list shows nothing.
				Constant.mineServiceOrderDetailList3=(List)msb.getData();
				if(Constant.mineServiceOrderDetailList3.size()!=0){
					// Only the first detail item is passed, under its own key, and the screen is
					// started with request code 0.
					bundle.putSerializable("orderDtails", Constant.mineServiceOrderDetailList3.get(0));
					Intent intent1 = new Intent(getActivity(), ContentServiceDetailActivity.class);
					intent1.putExtra("mybundle", bundle);
					startActivityForResult(intent1, 0);
				}
			}else{
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
		}
		//非搬家类型的订单详情
		else if(msb.getEventCode()==Constant.getOrderDetailByIDType3){
			if(msb.getData()!=null){
				// Besides the detail item, the publisher's user id from that item goes into the
				// bundle under faburen_userid.
				Constant.orderDetailService3=(List)msb.getData();
				if (Constant.orderDetailService3
 						.size() != 0) {
					bundle.putSerializable("orderDtailsService", Constant.orderDetailService3.get(0));
					bundle.putLong("faburen_userid", Constant.orderDetailService3.get(0).getPublisher_userid());
					Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 0);
				} else {
					// An empty list shows the busy toast; null data skips the branch without a
					// message.
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			}
		}else if(msb.getEventCode()==Constant.getTransportOrderDetailByIDTypeService3){
			if(msb.getData()!=null){
				Constant.getTranportOrderDetailService3=(List)msb.getData();
				if (Constant.getTranportOrderDetailService3
 						.size() != 0) {
					// The transport detail uses its own bundle key, so the detail screen can tell
					// which kind of detail it received.
					bundle.putSerializable("transportOrderDtailsService", Constant.getTranportOrderDetailService3.get(0));
					bundle.putLong("faburen_userid", Constant.getTranportOrderDetailService3.get(0).getPublisher_userid());
					Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 0);
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			}
		}else if(msb.getEventCode()==Constant.getRentOrderDetailByIDTypeService3){
			if(msb.getData()!=null){
				Constant.getRentOrderDetailService3=(List)msb.getData();
				if (Constant.getRentOrderDetailService3
 						.size() != 0) {
					// Rent detail reply, reached from a tap on orderType 3 with serviceid 4.
					bundle.putSerializable("rentOrderDtailsService", Constant.getRentOrderDetailService3.get(0));
					bundle.putLong("faburen_userid", Constant.getRentOrderDetailService3.get(0).getPublisher_userid());
					Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
					intent.putExtra("mybundle", bundle);
					startActivityForResult(intent, 0);
				} else {
					Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
				}
			}
		}
	}
	/**
	 * 初始化ListView
	 */
	private void initializeAdapter(){
		// Copies at most the first ten items into a new list for the adapter, so adding rows later
		// does not touch the static list. Example: 25 fetched items give an adapter holding items
		// 0 to 9.
		List<GetMyServiceList>getMyServiceList=new ArrayList<GetMyServiceList>();
		//判断总数是否小于等于10
		if(Constant.getMyServiceList3.size()<=10){
			for(int i=0;i<Constant.getMyServiceList3.size();i++){
				getMyServiceList.add(Constant.getMyServiceList3.get(i));
			}
			listViewServiceAdapter=new ListViewServiceAdapter(getMyServiceList,getActivity());
		}else{
			for(int i=0;i<10;i++){
				getMyServiceList.add(Constant.getMyServiceList3.get(i));
			}
			listViewServiceAdapter=new ListViewServiceAdapter(getMyServiceList,getActivity());
		}
	}
	/**
	 * 动态添加数据的方法
	 */
	 private void loadMoreData(){
		 // count is both the number of rows shown and the index of the first unshown item, and i-1
		 // turns the 1-based loop counter into that index. Example with 25 items: count 10 adds
		 // indices 10 to 19; count 20 fails 30<=25 and adds indices 20 to 24.
		 int count=listViewServiceAdapter.getCount();
		 if(count+10<=dataSize){
			 for(int i=count+1;i<=count+10;i++){
				 listViewServiceAdapter.addGetMyOrderListItem(Constant.getMyServiceList3.get(i-1));
			 }
		 }else{
			 // Last, partial page: this loop stops at dataSize, and when count already equals
			 // dataSize it adds nothing.
			 for(int i=count+1;i<=dataSize;i++){
				 listViewServiceAdapter.addGetMyOrderListItem(Constant.getMyServiceList3.get(i-1));
			 }
		 }
	 }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//当滚动到最后一行的时候执行
		 //如果适配器的item总数量为10,那么下标则为0~9,而加载更多的View被认为是第11个item
        int itemsLastIndex = listViewServiceAdapter.getCount() - 1;
        // lastIndex equals the adapter count, which is the footer's position because the footer
        // follows the items.
        int lastIndex = itemsLastIndex + 1;
		 // Loads only when scrolling stops with the footer as the last visible row, using the
		 // visibleLastIndex set in onScroll. Example: with 10 rows the footer sits at position 10,
		 // so an idle list ending at row 10 loads more.
		 if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&this.visibleLastIndex==lastIndex){
			 //加载下一批数据
			 loadMoreData();
		     //重置一下数据界面
	         listViewServiceAdapter.notifyDataSetChanged();
	         loadMoreButton.setText("加载更多...");
		 }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount=visibleItemCount;
		 //记录最后显示的数据在总数组中的位置
        this.visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
       
        // totalItemCount includes the footer, so dataSize+1 means every item is shown; with 25
        // items that is 26 rows. With ten items or fewer this already holds on the first callback,
        // and the footer goes at once.
        if(totalItemCount==dataSize+1){
        	listView.removeFooterView(loadMoreView);
        	
        }
	}
}
