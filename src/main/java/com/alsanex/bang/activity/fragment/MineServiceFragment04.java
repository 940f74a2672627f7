/*
 * Shows the user's bid list, the bids on orders waiting for confirmation, pages it ten rows at a
 * time, and opens a detail screen for a tapped bid. initView requests the list, and the
 * request-adapter onEvent stores the reply in a static field of Constant. It then builds an
 * adapter over the first ten items and attaches the footer and this scroll listener. Scrolling to
 * the footer while idle copies the next ten items from that static list. A tap fills the shared
 * bundle with order and bidder data and sends a detail request; the reply adds the detail and
 * starts ContentServiceDetailActivity.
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
import com.alsanex.bang.activity.adapter.ListViewServiceBidAdapter;
import com.alsanex.bang.activity.base.BaseFragment;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidList;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetBidOrderDetailByID;
import com.alsanex.bang.tools.Constant;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineServiceFragment04 extends BaseFragment implements AbsListView.OnScrollListener{
	
	public MineServiceFragment04(){
		
	}
	
	private long USER_ID1=31;
	private long orderId;
	/**
	 * Created on each row tap and completed in onEvent when the detail reply arrives, so the
	 * detail branches rely on a tap having happened first.
	 */
	Bundle bundle;
	private GetBidList getBitList;
	private long bidid;
	private byte merchantType;
	private long merchantId;
	private TextView txt_showdanju;
	/**
	 * 存放数据
	 */
	private List<GetBidList>getBidList;
	private List<GetBidOrderDetailByID>getBidOrderDetail;
	private ListViewServiceBidAdapter listViewServiceBidAdapter; 
	private ListView listView;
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
		View view = inflater.inflate(R.layout.mine_service_fragment04, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// initView calls getView(), which only returns a view after onCreateView, so setup happens
		// here.
		initView();
	}

	private void initView(){
        listView = (ListView) getView().findViewById(R.id.serviceListView);
        // Inflated with a null parent because it is attached later, through addFooterView, once a
        // non-empty list arrives.
        loadMoreView = getActivity().getLayoutInflater().inflate(R.layout.loadmore, null);
        loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
        txt_showdanju=(TextView) getView().findViewById(R.id.txt_showdanju);
        //得到全部“已抢单待确认”的列表
        MineAdapterAsync.getBidList(Constant.getBidListType, Constant.userid);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //用户点击列表
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the tapped row from the adapter's own list, so the position indexes the
				// rows loaded so far.
				GetBidList getBitList=listViewServiceBidAdapter.getGetBidList().get(position);
		
				int orderState=getBitList.getStatus();
				orderId=getBitList.getOrderid();
				merchantId=getBitList.getMerchantid();
				merchantType=getBitList.getMerchanttype();
				bidid=getBitList.getBidid();
				byte orderType=getBitList.getMerchanttype();
				long serviceid=getBitList.getServiceid();
				bundle = new Bundle();
				bundle.putInt("myState", 1);
				// Unlike the other service lists, this screen puts the order status into both
				// orderState and childOrderState, plus MyServiceState 4.
				bundle.putInt("MyServiceState", 4);
		        bundle.putInt("orderState", orderState);//订单状态
		        bundle.putInt("childOrderState", orderState);//子订单状态
		        bundle.putLong("orderId", orderId);//订单id
		        bundle.putLong("merchantId", merchantId);//抢单人的merchantId
		        bundle.putByte("merchantType", merchantType);//抢单人的merchantType
		        bundle.putLong("bidid", bidid);//抢单的id
		        bundle.putByte("ordersType", orderType);//订单的类型（标识此订单是租车、搬家或服务等的订单）
		        bundle.putLong("typeserviceid", serviceid);//服务类型id
		        //如果是抢订单为搬家类型的订单
		        if(orderType==3)
		        {
		        	//服务类型id为4则是租车
		        	if(serviceid==4){
		        		 // Example: orderType 3 with serviceid 4 sends this rent request;
		        		 // orderType 3 with another serviceid sends the transport request; other
		        		 // types send the general bid request. Each passes bidid so the reply
		        		 // concerns this bid.
		        		 MineAdapterAsync.getBidRentOrderDetailByID(Constant.getBidRentOrderDetailByIDType, orderId, Constant.userid, bidid);
		        	}else{
		        		MineAdapterAsync.getBidTranportOrderDetailByID(Constant.getBidTranportOrderDetailByIDType, orderId, Constant.userid, bidid);
		        	}
		        }else{//不是搬家类型的订单
		        	 MineAdapterAsync.getBidOrderDetailByID(Constant.getBidOrderDetailByIDType, orderId, Constant.userid, bidid);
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
		if(msb.getMsg().equals("mineServiceFragment4Refrsh")){
			// Removes the adapter and the footer before asking again, so the footer added back by
			// the list reply does not appear twice.
			listView.setAdapter(null);
			listView.removeFooterView(loadMoreView);
			//得到全部“已抢单待确认”的列表
			MineAdapterAsync.getBidList(Constant.getBidListType, Constant.userid);
		}
		
	}

	@Override
	public void onEvent(com.alsanex.bang.reqadapter.MsgBean msb) {
		if(msb.getEventCode()==Constant.getBidListType){
			if(msb.getData()!=null){
				// loadMoreData reads later pages from this static list, and dataSize holds its
				// full length for the footer check in onScroll.
				Constant.getBidList=(List)msb.getData();
				dataSize=Constant.getBidList.size();
				if(Constant.getBidList.size()!=0){
					txt_showdanju.setVisibility(View.GONE);
					// The footer is added before setAdapter, the order ListView requires on older
					// platform versions.
					listView.addFooterView(loadMoreView);
					initializeAdapter();
					listView.setAdapter(listViewServiceBidAdapter);
		            listView.setOnScrollListener(this);
					}else{
						txt_showdanju.setVisibility(View.VISIBLE);
					}
			}
		}else if(msb.getEventCode()==Constant.getBidOrderDetailByIDType){
			if(msb.getData()!=null){
				// In this branch null data shows the busy toast, and an empty list shows nothing.
				Constant.getBidOrderDetailByIDList=(List)msb.getData();
				if(Constant.getBidOrderDetailByIDList.size()!=0){
					// Only the first detail item is passed, together with its publisher's user id
					// under faburen_userid.
					bundle.putSerializable("BidOrderDtails", Constant.getBidOrderDetailByIDList.get(0));
					bundle.putLong("faburen_userid", Constant.getBidOrderDetailByIDList.get(0).getPublisher_userid());
					Intent intent1 = new Intent(getActivity(), ContentServiceDetailActivity.class);
					intent1.putExtra("mybundle", bundle);
					startActivityForResult(intent1, 0);
				}
			}else{
				Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
			}
	     }else if(msb.getEventCode()==Constant.getBidRentOrderDetailByIDType){
	    	 if(msb.getData()!=null){
	    		 // Here an empty list shows the busy toast, and null data skips the branch without
	    		 // a message.
	    		 Constant.getBidRentOrderDetailList=(List)msb.getData();
	    		 if(Constant.getBidRentOrderDetailList.size()!=0){
	    			 bundle.putSerializable("BidRentOrderDtails", Constant.getBidRentOrderDetailList.get(0));
	    			 bundle.putLong("faburen_userid", Constant.getBidRentOrderDetailList.get(0).getPublisher_userid());
	    			 Intent intent = new Intent(getActivity(),ContentServiceDetailActivity.class);
	    			 intent.putExtra("mybundle", bundle);
	    			 startActivityForResult(intent, 0);
	    		 } else {
	    			 Utils.toastMessage(getActivity(), "服务器繁忙，请稍后再试");
	    		 }
	    	 }
	     }else if(msb.getEventCode()==Constant.getBidTranportOrderDetailByIDType){
	    	 if(msb.getData()!=null){
	    		 // Transport bid detail, stored under its own bundle key so the detail screen can
	    		 // tell it apart.
	    		 Constant.getBidTranportOrderDetailList=(List) msb.getData();
	    		 if(Constant.getBidTranportOrderDetailList.size()!=0){
	    			bundle.putSerializable("BidTranportOrderDtails", Constant.getBidTranportOrderDetailList.get(0));
	    			 bundle.putLong("faburen_userid", Constant.getBidTranportOrderDetailList.get(0).getPublisher_userid());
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
		// Copies at most the first ten bids into a new list for the adapter. Example: 14 bids give
		// an adapter holding items 0 to 9.
		List<GetBidList>getMyServiceList=new ArrayList<GetBidList>();
		//判断总数是否小于等于10
		if(Constant.getBidList.size()<=10){
			for(int i=0;i<Constant.getBidList.size();i++){
				getMyServiceList.add(Constant.getBidList.get(i));
			}
			listViewServiceBidAdapter=new ListViewServiceBidAdapter(getMyServiceList,getActivity());
		}else{
			for(int i=0;i<10;i++){
				getMyServiceList.add(Constant.getBidList.get(i));
			}
			listViewServiceBidAdapter=new ListViewServiceBidAdapter(getMyServiceList,getActivity());
		}
	}
	/**
	 * 动态添加数据的方法
	 */
	 private void loadMoreData(){
		 // count is the index of the first unshown bid. Example with 14 bids: count 10 fails
		 // 20<=14, so the second loop adds indices 10 to 13.
		 int count=listViewServiceBidAdapter.getCount();
		 if(count+10<=dataSize){
			 for(int i=count+1;i<=count+10;i++){
				 listViewServiceBidAdapter.addGetBidListItem(Constant.getBidList.get(i-1));
			 }
		 }else{
			 for(int i=count+1;i<=dataSize;i++){
				 listViewServiceBidAdapter.addGetBidListItem(Constant.getBidList.get(i-1));
			 }
		 }
	 }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//当滚动到最后一行的时候执行
		 //如果适配器的item总数量为10,那么下标则为0~9,而加载更多的View被认为是第11个item
      int itemsLastIndex = listViewServiceBidAdapter.getCount() - 1;
      // lastIndex equals the adapter count, which is the footer's position directly after the
      // items.
      int lastIndex = itemsLastIndex + 1;
		 // Loads only when scrolling stops with the footer as the last visible row, using the
		 // visibleLastIndex set in onScroll.
		 if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&this.visibleLastIndex==lastIndex){
			 //加载下一批数据
			 loadMoreData();
		     //重置一下数据界面
	         listViewServiceBidAdapter.notifyDataSetChanged();
	         loadMoreButton.setText("加载更多...");
		 }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount=visibleItemCount;
		 //记录最后显示的数据在总数组中的位置
      this.visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
     
      // totalItemCount includes the footer, so with 14 bids the footer is removed once 15 rows
      // exist. With ten bids or fewer this holds on the first callback.
      if(totalItemCount==dataSize+1){
      	listView.removeFooterView(loadMoreView);
      	
      }
	}
}
