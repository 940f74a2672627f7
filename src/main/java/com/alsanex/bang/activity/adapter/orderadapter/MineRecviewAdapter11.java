/*
 * Shows a list of order records as RecyclerView rows, each with a type icon, a status label, the
 * creation time, title and address, and a strip of up to five merchant slots. onBindViewHolder
 * picks how many slots to show from the order's status and the size of its merchant list, fills
 * each visible slot with the merchant's image, rate text and username, and attaches a click
 * listener per slot. A slot click copies the order and that merchant into the static ServiceState
 * object and then starts MineAdapterAsync.getMyOrderServeMerchantInfo for that order and merchant.
 * A click on the row's root view is passed to the registered OnRecyclerViewListener with the row
 * position and the swipeMenuListView field. The constructor replaces ServiceState, so code that
 * reads it later sees the object this adapter fills.
 */
package com.alsanex.bang.activity.adapter.orderadapter;

import static com.alsanex.bang.tools.Constant.ServiceState;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.alsanex.R;
import com.alsanex.bang.activity.adapter.MineMyRequestChildListViewAdapter;
import com.alsanex.bang.activity.fragment.FragmentServiceUtils;
import com.alsanex.bang.activity.fragment.MineServiceState;
import com.alsanex.bang.imageload.Instance;
import com.alsanex.bang.reqadapter.mine.MineAdapterAsync;
import com.alsanex.bang.reqadapter.mine.bean.sub.GetMyOrderList;
import com.alsanex.bang.reqadapter.mine.bean.sub.MerchantInfo;
import com.alsanex.bang.tools.Constant;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onCreateViewHolder and onBindViewHolder deal in
 * plain ViewHolder, and onBindViewHolder must cast to MyViewHolder. That cast holds because
 * onCreateViewHolder only ever returns MyViewHolder.
 */
public class MineRecviewAdapter11 extends RecyclerView.Adapter {
	private Context context;
	private boolean flag;
	List<MerchantInfo> merchantInfo;
	private BigDecimal priceDecimal;
	int priceonline;
	MineMyRequestChildListViewAdapter childAdapter;
	MineMyRequestChildRecViewAdapter mineAdapter;
	List <MerchantInfo>mInfo;
	/**
	 * Merchant count of the row bound most recently. It is an adapter field, not a local, so every
	 * bind overwrites it, and outside onBindViewHolder it only describes the last row bound.
	 */
	int statu;

	private long serviceid;
	private long orderId;
	private long orderIds;
	/**
	 * Like orderId, ordertype and serviceid, this is set from the current row on every bind and is
	 * not reset afterwards. Each holds the values of whichever row was bound last, not of any
	 * particular visible row.
	 */
	private long orderStatus;
	private long orderState;
	private long Merchant_id;
	int ordertype;
	int ordertypes;
	private String[] strStatus = { 
			"\u5f85\u63a5\u5355",
			"\u5f85\u9009\u62e9",
			"\u5f85\u9009\u62e9",
			"\u5df2\u4e0b\u5355",
			"\u5f85\u91cd\u53d1",
			"\u5f85\u786e\u8ba4",
			"\u5f85\u8bc4\u4ef7",
			"\u5df2\u7ed3\u5355",
			"\u5df2\u53d6\u6d88",
			"\u5df2\u5220\u9664",
			"\u7f16\u8f91\u4e2d",
			"\u5f85\u786e\u8ba4",
			"\u5f85\u652f\u4ed8",
			"\u672a\u5b8c\u6210",
			"\u5ba1\u6838\u4e2d",
			"\u5ba1\u6838\u672a\u901a\u8fc7",
			"",
			"" };
	/**
	 * Row icon indexed by the order type, so valid types are 0..3, and any other value throws
	 * during bind. Indices 0 and 1 hold the same drawable, so those two types show the same icon.
	 */
	private int[] orderTypeIcon = new int[] { R.drawable.mine_order_weixiu,
			R.drawable.mine_order_weixiu, R.drawable.mine_order_jiazheng,
			R.drawable.mine_order_huoyun };

	/**
	 * Receives whole-row clicks from MyViewHolder.onClick. It stays null until
	 * setOnRecyclerViewListener is called, and while it is null those clicks are ignored instead
	 * of failing.
	 */
	private OnRecyclerViewListener onRecyclerViewListener;

	/**
	 * Can be called at any time, including after rows are bound. The holders read this field when
	 * a click happens, not when they are created, so the new listener applies to rows already on
	 * screen.
	 */
	public void setOnRecyclerViewListener(
			OnRecyclerViewListener onRecyclerViewListener) {
		this.onRecyclerViewListener = onRecyclerViewListener;
	}

	/**
	 * Held by reference, not copied. getItemCount and every bind read the caller's list directly,
	 * so after the caller adds, removes or reorders entries, the matching notify call on this
	 * adapter is needed before rows match the data again.
	 */
	List<GetMyOrderList> groupGetMyOrderList;

	/**
	 * Besides storing the list and context, this assigns a fresh MineServiceState to the static
	 * ServiceState imported from Constant. Building a second adapter therefore discards whatever
	 * an earlier one put there, for every reader of that static field.
	 */
	public MineRecviewAdapter11(List<GetMyOrderList> groupGetMyOrderList,
			Context context) {
		this.groupGetMyOrderList = groupGetMyOrderList;
		this.context = context;
		ServiceState = new MineServiceState();
	}

	/**
	 * RecyclerView passes the view type as the second argument, here named position. This adapter
	 * has only one row layout, so the value is ignored. Each call inflates a new
	 * mine_myrequest_itemlistview11 row and wraps it in a MyViewHolder, which looks up all its
	 * child views once.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int position) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.mine_myrequest_itemlistview11, null);
		return new MyViewHolder(view);
	}

	byte payon;
	byte payons;
	/**
	 * Fills a recycled holder for the given index. Every view whose state depends on the order is
	 * set on each bind, so values left over from a previous row are overwritten. The merchant
	 * strip is chosen by status first and then by merchant count. Slot listeners capture the final
	 * position and read the list again when clicked, so a click uses whatever entry is at that
	 * index at click time.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final MyViewHolder myHolder = (MyViewHolder) holder;
		// Stored on the holder so that MyViewHolder.onClick can report which row was tapped. It
		// must be refreshed on every bind because holders are reused for different indices.
		myHolder.position = position;
		 GetMyOrderList getMyOrderList = groupGetMyOrderList.get(position);
		 // These reads copy the row's values into adapter fields. Only ordertype and orderStatus
		 // are used again below, as array indices. The click handlers read their own values from
		 // the list instead of from these fields.
		 payons = groupGetMyOrderList.get(position).getPayonline();
		orderId = groupGetMyOrderList.get(position).getOrderid();
		orderStatus = groupGetMyOrderList.get(position).getStatus();
		ordertype = groupGetMyOrderList.get(position).getOrdertype();
		serviceid = groupGetMyOrderList.get(position).getServiceid();
		
	    // For example, an order type of 2 selects the third icon. A type of 4 or more, or a
	    // negative type, throws before any other view of the row is set.
	    myHolder.getGimgIcon().setImageResource(orderTypeIcon[ordertype]);
	    // The status is stored as a long, so it is cast to int to index the label array. For
	    // example, status 7 shows the label at index 7.
	    myHolder.getGtxtState().setText(strStatus[(int) orderStatus]);
	    myHolder.getGtxtTime().setText(groupGetMyOrderList.get(position).getCreatetime());
	    myHolder.getGtxtName().setText(groupGetMyOrderList.get(position).getTitle());
	    myHolder.getGtxtAdd().setText(groupGetMyOrderList.get(position).getAddress());
	    // Hidden unconditionally on every bind. Nothing in this adapter makes it visible again.
	    myHolder.getGimgPingJia().setVisibility(View.GONE);
	    
	    // 编辑中、审核中、审核未通过的订单不显示商户列表
	    if (groupGetMyOrderList.get(position).getStatus()==10||groupGetMyOrderList.get(position).getStatus()==14||groupGetMyOrderList.get(position).getStatus()==15) {
			// In this branch the merchant list is never read, so the slots, images and listeners
			// keep whatever an earlier bind set. They stay out of sight because the whole
			// container is GONE.
			myHolder.getFramelayouts().setVisibility(View.GONE);
			
		}else {
			
		

		// The number of merchants selects one of the branches below. For example, 3 merchants take
		// the statu==3 branch, which shows three slots.
		statu = groupGetMyOrderList.get(position).getMerchant_datalist().size();
		
		// With no merchants the container is hidden and no slot is touched. Listeners set by an
		// earlier bind stay attached to the hidden slots.
		if (statu==0) {
			
			myHolder.getFramelayouts().setVisibility(View.GONE);
			
			
		}
		else if (statu==1) {
			
			   // One merchant: only slot 1 is shown. Slots 2 to 5 and view2 to view5 are set to
			   // GONE, so a holder reused from a row with more merchants does not show stale
			   // entries.
			   myHolder.getFramelayouts().setVisibility(View.VISIBLE);
		myHolder.relativelayout1.setVisibility(View.VISIBLE);
		myHolder.relativelayout2.setVisibility(View.GONE);
		myHolder.relativelayout3.setVisibility(View.GONE);
		myHolder.relativelayout4.setVisibility(View.GONE);
		myHolder.relativelayout5.setVisibility(View.GONE);
		
		myHolder.view2.setVisibility(View.GONE);
		myHolder.view3.setVisibility(View.GONE);
		myHolder.view4.setVisibility(View.GONE);
		myHolder.view5.setVisibility(View.GONE);
		
		// With a single merchant, slot 1's views are filled directly, not through the touxiang,
		// txtcounts and txtjiedanCounts arrays. Those arrays are not needed for this branch.
		getInternetBitmap(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_img(), myHolder.img_touxiang);
		 myHolder.txtcount.setText(
		  FragmentServiceUtils.returnSartCount(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_rate()));
		 myHolder.txtjiedanCount.setText(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_username());
		 // This listener replaces any listener an earlier bind put on slot 1. It always refers to
		 // merchant index 0 of the row at the captured position.
		 myHolder.relativelayout1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// These locals shadow the adapter fields of the same names. Their values come
					// from the list entry at click time, not from the fields written during bind,
					// which may by then belong to another row.
					byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
					long orderId = groupGetMyOrderList.get(position).getOrderid();
					byte orderStatus = groupGetMyOrderList.get(position).getStatus();
					long serviceid = groupGetMyOrderList.get(position).getServiceid();
					// All order-level and merchant-level values are written into the shared
					// ServiceState before the request below is started.
					ServiceState.setOrderStatus(orderStatus);
					ServiceState.setOrdertype(ordertype);
				    ServiceState.setServiceid(serviceid);
				    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_phone());
				    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_userid());
				    ServiceState.setOrderId(orderId);
				    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id());
				    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
				    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_bidprice());
				    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_username());
				    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_rate());
				    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_img());
				    // Passes the page type constant, the current user id from Constant, the order
				    // id, the chosen merchant's id and the order type. Its result handling is not
				    // in this adapter.
				    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id(), ordertype);
				} 
			});
		}else if (statu==2) {
			// Two merchants: the first two entries of each holder array are pointed at slots 1 and
			// 2, so the loop below can address slots by index. Entries 2 to 4 keep whatever an
			// earlier bind left there, and this branch does not read them.
			myHolder.touxiang[0]=myHolder.img_touxiang;
			myHolder.touxiang[1]=myHolder.img_touxiang2;
			
			myHolder.txtcounts[0]=myHolder.txtcount;
			myHolder.txtcounts[1]=myHolder.txtcount2;
			
			myHolder.txtjiedanCounts[0]=myHolder.txtjiedanCount;
			myHolder.txtjiedanCounts[1]=myHolder.txtjiedanCount2;
			
			 // Slots 1 and 2 and view2 are shown, and slots 3 to 5 with view3 to view5 are hidden.
			 // The same pattern holds for every count from one to five: slots 1..N and
			 // view2..viewN are visible.
			 myHolder.getFramelayouts().setVisibility(View.VISIBLE);
				myHolder.relativelayout1.setVisibility(View.VISIBLE);
				myHolder.relativelayout2.setVisibility(View.VISIBLE);
				myHolder.relativelayout3.setVisibility(View.GONE);
				myHolder.relativelayout4.setVisibility(View.GONE);
				myHolder.relativelayout5.setVisibility(View.GONE);
				
				myHolder.view2.setVisibility(View.VISIBLE);
				myHolder.view3.setVisibility(View.GONE);
				myHolder.view4.setVisibility(View.GONE);
				myHolder.view5.setVisibility(View.GONE);

				// The bound is the list size, which is exactly 2 in this branch, so i only reaches
				// indices that were filled into the arrays just above.
				for (int i = 0; i <groupGetMyOrderList.get(position).getMerchant_datalist().size(); i++) {
					 
					getInternetBitmap(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_img(), myHolder.touxiang[i]);
					 myHolder.txtcounts[i].setText(
							  FragmentServiceUtils.returnSartCount(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_rate()));
					 myHolder.txtjiedanCounts[i].setText(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_username());
				}
				 // Slot 1 always maps to merchant index 0. The body matches the single-merchant
				 // case except that it is re-created on each bind.
				 myHolder.relativelayout1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
							long orderId = groupGetMyOrderList.get(position).getOrderid();
							byte orderStatus = groupGetMyOrderList.get(position).getStatus();
							long serviceid = groupGetMyOrderList.get(position).getServiceid();
							ServiceState.setOrderStatus(orderStatus);
							ServiceState.setOrdertype(ordertype);
							ServiceState.setServiceid(serviceid);
						    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_phone());
						    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_userid());
						    ServiceState.setOrderId(orderId);
						    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id());
						    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
						    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_bidprice());
						    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_username());
						    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_rate());
						    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_img());
						    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id(), ordertype);
						}
					});
					 // Slot 2 maps to merchant index 1. The index is fixed in the handler, not
					 // taken from the loop, so the slot order must keep matching list order.
					 myHolder.relativelayout2.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
								long orderId = groupGetMyOrderList.get(position).getOrderid();
								byte orderStatus = groupGetMyOrderList.get(position).getStatus();
								long serviceid = groupGetMyOrderList.get(position).getServiceid();
								ServiceState.setOrderStatus(orderStatus);
								ServiceState.setOrdertype(ordertype);
							    ServiceState.setServiceid(serviceid);
							    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_phone());
							    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_userid());
							    ServiceState.setOrderId(orderId);
							    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id());
							    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
							    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_bidprice());
							    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_username());
							    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_rate());
							    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_img());
							    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id(), ordertype);
							} 
						});
			
		}else if (statu==3) {
			
			// Three merchants: array entries 0 to 2 are pointed at slots 1 to 3. Entries 3 and 4
			// are not refreshed, and neither they nor slots 4 and 5 are used here.
			myHolder.touxiang[0]=myHolder.img_touxiang;
			myHolder.touxiang[1]=myHolder.img_touxiang2;
			myHolder.touxiang[2]=myHolder.img_touxiang3;
			
			myHolder.txtcounts[0]=myHolder.txtcount;
			myHolder.txtcounts[1]=myHolder.txtcount2;
			myHolder.txtcounts[2]=myHolder.txtcount3;
			
			
			myHolder.txtjiedanCounts[0]=myHolder.txtjiedanCount;
			myHolder.txtjiedanCounts[1]=myHolder.txtjiedanCount2;
			myHolder.txtjiedanCounts[2]=myHolder.txtjiedanCount3;
			
			 // For example, with 3 merchants, slots 1 to 3, view2 and view3 are visible, while
			 // slots 4 and 5, view4 and view5 are gone.
			 myHolder.getFramelayouts().setVisibility(View.VISIBLE);
				myHolder.relativelayout1.setVisibility(View.VISIBLE);
				myHolder.relativelayout2.setVisibility(View.VISIBLE);
				myHolder.relativelayout3.setVisibility(View.VISIBLE);
				myHolder.relativelayout4.setVisibility(View.GONE);
				myHolder.relativelayout5.setVisibility(View.GONE);
				
				
				myHolder.view2.setVisibility(View.VISIBLE);
				myHolder.view3.setVisibility(View.VISIBLE);
				myHolder.view4.setVisibility(View.GONE);
				myHolder.view5.setVisibility(View.GONE);

				// The size is 3 here, so the loop fills array positions 0, 1 and 2, which match
				// slots 1 to 3.
				for (int i = 0; i <groupGetMyOrderList.get(position).getMerchant_datalist().size(); i++) {
					 
					getInternetBitmap(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_img(), myHolder.touxiang[i]);
					 myHolder.txtcounts[i].setText(
							  FragmentServiceUtils.returnSartCount(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_rate()));
					 myHolder.txtjiedanCounts[i].setText(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_username());
				}
				 // Slot 1 uses merchant 0. Slots 4 and 5 get no new listener in this branch, but
				 // because they are GONE they cannot be clicked.
				 myHolder.relativelayout1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
							long orderId = groupGetMyOrderList.get(position).getOrderid();
							byte orderStatus = groupGetMyOrderList.get(position).getStatus();
							long serviceid = groupGetMyOrderList.get(position).getServiceid();
							ServiceState.setOrderStatus(orderStatus);
							ServiceState.setOrdertype(ordertype);
						    ServiceState.setServiceid(serviceid);
						    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_phone());
						    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_userid());
						    ServiceState.setOrderId(orderId);
						    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id());
						    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
						    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_bidprice());
						    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_username());
						    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_rate());
						    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_img());
						    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id(), ordertype);
						}
					});
					 // Slot 2 sends merchant index 1's phone, user id, id, bid price, username,
					 // rate and image into ServiceState before the request.
					 myHolder.relativelayout2.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
								long orderId = groupGetMyOrderList.get(position).getOrderid();
								byte orderStatus = groupGetMyOrderList.get(position).getStatus();
								long serviceid = groupGetMyOrderList.get(position).getServiceid();
								ServiceState.setOrderStatus(orderStatus);
								ServiceState.setOrdertype(ordertype);
							    ServiceState.setServiceid(serviceid);
							    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_phone());
							    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_userid());
							    ServiceState.setOrderId(orderId);
							    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id());
							    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
							    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_bidprice());
							    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_username());
							    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_rate());
							    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_img());
							    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id(), ordertype);
							} 
						});
						 // Slot 3 uses merchant index 2. That index exists because this branch
						 // runs only when the list has exactly three entries.
						 myHolder.relativelayout3.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
									long orderId = groupGetMyOrderList.get(position).getOrderid();
									byte orderStatus = groupGetMyOrderList.get(position).getStatus();
									long serviceid = groupGetMyOrderList.get(position).getServiceid();
									ServiceState.setOrderStatus(orderStatus);
									ServiceState.setOrdertype(ordertype);
								    ServiceState.setServiceid(serviceid);
								    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_phone());
								    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_userid());
								    ServiceState.setOrderId(orderId);
								    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_id());
								    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
								    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_bidprice());
								    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_username());
								    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_rate());
								    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_img());
								    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_id(), ordertype);
								} 
							});
		
		}else if (statu==4) {
			// Four merchants: array entries 0 to 3 are pointed at slots 1 to 4. Entry 4 and slot 5
			// are left alone.
			myHolder.touxiang[0]=myHolder.img_touxiang;
			myHolder.touxiang[1]=myHolder.img_touxiang2;
			myHolder.touxiang[2]=myHolder.img_touxiang3;
			myHolder.touxiang[3]=myHolder.img_touxiang4;
			
			myHolder.txtcounts[0]=myHolder.txtcount;
			myHolder.txtcounts[1]=myHolder.txtcount2;
			myHolder.txtcounts[2]=myHolder.txtcount3;
			myHolder.txtcounts[3]=myHolder.txtcount4;
			
			
			myHolder.txtjiedanCounts[0]=myHolder.txtjiedanCount;
			myHolder.txtjiedanCounts[1]=myHolder.txtjiedanCount2;
			myHolder.txtjiedanCounts[2]=myHolder.txtjiedanCount3;
			myHolder.txtjiedanCounts[3]=myHolder.txtjiedanCount4;
			
			 // Only slot 5 and view5 are hidden. For example, a holder last used for a
			 // five-merchant row loses its fifth slot here.
			 myHolder.getFramelayouts().setVisibility(View.VISIBLE);
				myHolder.relativelayout1.setVisibility(View.VISIBLE);
				myHolder.relativelayout2.setVisibility(View.VISIBLE);
				myHolder.relativelayout3.setVisibility(View.VISIBLE);
				myHolder.relativelayout4.setVisibility(View.VISIBLE);
				myHolder.relativelayout5.setVisibility(View.GONE);
		
				myHolder.view2.setVisibility(View.VISIBLE);
				myHolder.view3.setVisibility(View.VISIBLE);
				myHolder.view4.setVisibility(View.VISIBLE);
				myHolder.view5.setVisibility(View.GONE);
				
				// The loop runs for i from 0 to 3 because the size is exactly 4, matching the four
				// array entries assigned above.
				for (int i = 0; i <groupGetMyOrderList.get(position).getMerchant_datalist().size(); i++) {
					 
						getInternetBitmap(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_img(), myHolder.touxiang[i]);
						 myHolder.txtcounts[i].setText(
								  FragmentServiceUtils.returnSartCount(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_rate()));
						 myHolder.txtjiedanCounts[i].setText(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_username());
					}
				 // Slot 1 maps to merchant index 0, as in every branch.
				 myHolder.relativelayout1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
							long orderId = groupGetMyOrderList.get(position).getOrderid();
							byte orderStatus = groupGetMyOrderList.get(position).getStatus();
							long serviceid = groupGetMyOrderList.get(position).getServiceid();
							ServiceState.setOrderStatus(orderStatus);
							ServiceState.setOrdertype(ordertype);
						    ServiceState.setServiceid(serviceid);
						    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_phone());
						    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_userid());
						    ServiceState.setOrderId(orderId);
						    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id());
						    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
						    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_bidprice());
						    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_username());
						    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_rate());
						    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_img());
						    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id(), ordertype);
						}
					});
					 // Slot 2 maps to merchant index 1. The order values are read again from the
					 // list entry, so they always match the row at this position when clicked.
					 myHolder.relativelayout2.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
								long orderId = groupGetMyOrderList.get(position).getOrderid();
								byte orderStatus = groupGetMyOrderList.get(position).getStatus();
								long serviceid = groupGetMyOrderList.get(position).getServiceid();
								ServiceState.setOrderStatus(orderStatus);
								ServiceState.setOrdertype(ordertype);
							    ServiceState.setServiceid(serviceid);
							    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_phone());
							    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_userid());
							    ServiceState.setOrderId(orderId);
							    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id());
							    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
							    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_bidprice());
							    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_username());
							    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_rate());
							    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_img());
							    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id(), ordertype);
							} 
						});
						 // Slot 3 maps to merchant index 2. It reads the phone, user id, id, bid
						 // price, username, rate and image of that merchant.
						 myHolder.relativelayout3.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
									long orderId = groupGetMyOrderList.get(position).getOrderid();
									byte orderStatus = groupGetMyOrderList.get(position).getStatus();
									long serviceid = groupGetMyOrderList.get(position).getServiceid();
									ServiceState.setOrderStatus(orderStatus);
									ServiceState.setOrdertype(ordertype);
								    ServiceState.setServiceid(serviceid);
								    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_phone());
								    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_userid());
								    ServiceState.setOrderId(orderId);
								    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_id());
								    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
								    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_bidprice());
								    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_username());
								    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_rate());
								    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_img());
								    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_id(), ordertype);
								} 
							});
							 // Slot 4 maps to merchant index 3, the last merchant in this branch.
							 // The request uses that merchant's id.
							 myHolder.relativelayout4.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
										long orderId = groupGetMyOrderList.get(position).getOrderid();
										byte orderStatus = groupGetMyOrderList.get(position).getStatus();
										long serviceid = groupGetMyOrderList.get(position).getServiceid();
										ServiceState.setOrderStatus(orderStatus);
										ServiceState.setOrdertype(ordertype);
									    ServiceState.setServiceid(serviceid);
									    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_phone());
									    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_userid());
									    ServiceState.setOrderId(orderId);
									    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_id());
									    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
									    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_bidprice());
									    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_username());
									    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_rate());
									    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_img());
									    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_id(), ordertype);
									} 
								});
		}else if (statu>=5) {
			
			// Five or more merchants: all five array entries are pointed at the five slots. At
			// most five merchants are ever shown in the strip.
			myHolder.touxiang[0]=myHolder.img_touxiang;
			myHolder.touxiang[1]=myHolder.img_touxiang2;
			myHolder.touxiang[2]=myHolder.img_touxiang3;
			myHolder.touxiang[3]=myHolder.img_touxiang4;
			myHolder.touxiang[4]=myHolder.img_touxiang5;
			
			myHolder.txtcounts[0]=myHolder.txtcount;
			myHolder.txtcounts[1]=myHolder.txtcount2;
			myHolder.txtcounts[2]=myHolder.txtcount3;
			myHolder.txtcounts[3]=myHolder.txtcount4;
			myHolder.txtcounts[4]=myHolder.txtcount5;
			
			
			myHolder.txtjiedanCounts[0]=myHolder.txtjiedanCount;
			myHolder.txtjiedanCounts[1]=myHolder.txtjiedanCount2;
			myHolder.txtjiedanCounts[2]=myHolder.txtjiedanCount3;
			myHolder.txtjiedanCounts[3]=myHolder.txtjiedanCount4;
			myHolder.txtjiedanCounts[4]=myHolder.txtjiedanCount5;
				
			 // Every slot and view2 to view5 is made visible, because at least five merchants are
			 // available to fill them.
			 myHolder.getFramelayouts().setVisibility(View.VISIBLE);
				myHolder.relativelayout1.setVisibility(View.VISIBLE);
				myHolder.relativelayout2.setVisibility(View.VISIBLE);
				myHolder.relativelayout3.setVisibility(View.VISIBLE);
				myHolder.relativelayout4.setVisibility(View.VISIBLE);
				myHolder.relativelayout5.setVisibility(View.VISIBLE);
				
				
				myHolder.view2.setVisibility(View.VISIBLE);
				myHolder.view3.setVisibility(View.VISIBLE);
				myHolder.view4.setVisibility(View.VISIBLE);
				myHolder.view5.setVisibility(View.VISIBLE);

				// This caps the loop at five slots. For example, with 7 merchants the first loop
				// fills slots 1 to 5 from indices 0 to 4, and indices 5 and 6 are not shown. With
				// exactly 5 merchants the else loop runs over the whole list, which is also five
				// entries.
				if (groupGetMyOrderList.get(position).getMerchant_datalist().size()>5) {
					
					// A fixed bound of 5 keeps i inside the five-element holder arrays when the
					// list is longer.
					for (int i = 0; i <5; i++) {
						 
						getInternetBitmap(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_img(), myHolder.touxiang[i]);
						 myHolder.txtcounts[i].setText(
								  FragmentServiceUtils.returnSartCount(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_rate()));
						 myHolder.txtjiedanCounts[i].setText(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_username());
					}
					
				}else{
					
					// Reached only when the size is exactly 5, since this branch needs at least 5
					// and the first loop took every larger size.
					for (int i = 0; i <groupGetMyOrderList.get(position).getMerchant_datalist().size(); i++) {
						 
						getInternetBitmap(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_img(), myHolder.touxiang[i]);
						 myHolder.txtcounts[i].setText(
								  FragmentServiceUtils.returnSartCount(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_rate()));
						 myHolder.txtjiedanCounts[i].setText(groupGetMyOrderList.get(position).getMerchant_datalist().get(i).getMerchant_username());
					}
				}
				
					 // Slot 1 maps to merchant index 0. Merchants past index 4 have no slot and no
					 // listener.
					 myHolder.relativelayout1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
								long orderId = groupGetMyOrderList.get(position).getOrderid();
								byte orderStatus = groupGetMyOrderList.get(position).getStatus();
								long serviceid = groupGetMyOrderList.get(position).getServiceid();
								ServiceState.setOrderStatus(orderStatus);
								ServiceState.setOrdertype(ordertype);
							    ServiceState.setServiceid(serviceid);
							    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_phone());
							    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_userid());
							    ServiceState.setOrderId(orderId);
							    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id());
							    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
							    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_bidprice());
							    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_username());
							    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_rate());
							    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_img());
							    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(0).getMerchant_id(), ordertype);
							}
						});
						 // Slot 2 maps to merchant index 1, which is always present because the
						 // list has at least five entries here.
						 myHolder.relativelayout2.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
									long orderId = groupGetMyOrderList.get(position).getOrderid();
									byte orderStatus = groupGetMyOrderList.get(position).getStatus();
									long serviceid = groupGetMyOrderList.get(position).getServiceid();
									ServiceState.setOrderStatus(orderStatus);
									ServiceState.setOrdertype(ordertype);
								    ServiceState.setServiceid(serviceid);
								    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_phone());
								    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_userid());
								    ServiceState.setOrderId(orderId);
								    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id());
								    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
								    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_bidprice());
								    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_username());
								    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_rate());
								    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_img());
								    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(1).getMerchant_id(), ordertype);
								} 
							});
							 // Slot 3 maps to merchant index 2. The shared state and the request
							 // identify that merchant by its id.
							 myHolder.relativelayout3.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
										long orderId = groupGetMyOrderList.get(position).getOrderid();
										byte orderStatus = groupGetMyOrderList.get(position).getStatus();
										long serviceid = groupGetMyOrderList.get(position).getServiceid();
										ServiceState.setOrderStatus(orderStatus);
										ServiceState.setOrdertype(ordertype);
									    ServiceState.setServiceid(serviceid);
									    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_phone());
									    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_userid());
									    ServiceState.setOrderId(orderId);
									    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_id());
									    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
									    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_bidprice());
									    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_username());
									    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_rate());
									    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_img());
									    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(2).getMerchant_id(), ordertype);
									} 
								});
								 // Slot 4 maps to merchant index 3.
								 myHolder.relativelayout4.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
											long orderId = groupGetMyOrderList.get(position).getOrderid();
											byte orderStatus = groupGetMyOrderList.get(position).getStatus();
											long serviceid = groupGetMyOrderList.get(position).getServiceid();
											ServiceState.setOrderStatus(orderStatus);
											ServiceState.setOrdertype(ordertype);
										    ServiceState.setServiceid(serviceid);
										    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_phone());
										    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_userid());
										    ServiceState.setOrderId(orderId);
										    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_id());
										    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
										    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_bidprice());
										    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_username());
										    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_rate());
										    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_img());
										    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(3).getMerchant_id(), ordertype);
										} 
									});
									 // Slot 5 maps to merchant index 4, the last merchant shown.
									 // It exists because this branch needs at least five entries.
									 myHolder.relativelayout5.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												byte ordertype = groupGetMyOrderList.get(position).getOrdertype();
												long orderId = groupGetMyOrderList.get(position).getOrderid();
												byte orderStatus = groupGetMyOrderList.get(position).getStatus();
												long serviceid = groupGetMyOrderList.get(position).getServiceid();
												ServiceState.setOrderStatus(orderStatus);
												ServiceState.setOrdertype(ordertype);
											    ServiceState.setServiceid(serviceid);
											    ServiceState.setMerchant_phone(groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_phone());
											    ServiceState.setMerchant_userid(groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_userid());
											    ServiceState.setOrderId(orderId);
											    ServiceState.setMerchantid(groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_id());
											    ServiceState.setPayonline(groupGetMyOrderList.get(position).getPayonline());
											    ServiceState.setMerchant_bidprice(groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_bidprice());
											    ServiceState.setMerchant_username(groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_username());
											    ServiceState.setMerchant_rate(groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_rate());
											    ServiceState.setMerchant_img(groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_img());
											    MineAdapterAsync.getMyOrderServeMerchantInfo(Constant.getMyOrderServeMerchantInfoTypeMine, Constant.userid, orderId, groupGetMyOrderList.get(position).getMerchant_datalist().get(4).getMerchant_id(), ordertype);
											} 
										});
		
		} else {

			myHolder.getFramelayouts().setVisibility(View.GONE);

		}

		}

	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
	
	/**
	 * Passes the URL and target view to the shared image loader in Instance, with its shared
	 * default display options. Loading and placeholders are handled by that loader, not here.
	 */
	private void getInternetBitmap(String headUrl, ImageView imgHead) {
		Instance.imageLoader.displayImage(headUrl, imgHead, Instance.optionsdefault);
	}

	/**
	 * The row count is read from the caller's list each time, so it changes as soon as the list
	 * changes.
	 */
	@Override
	public int getItemCount() {
		return groupGetMyOrderList.size();
	}

	/**
	 * Caches every child view of one row and forwards clicks on the row's root view. The slot
	 * views are kept both as numbered fields and, after a bind, in the three five-element arrays
	 * indexed by slot.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		public TextView gtxtState;
		public TextView gtxtTime;
		public TextView gtxtName;
		public TextView gtxtAdd;
		public ImageView gimgPingJia;
		public ImageView gimgIcon;

		public View rootView;
		
		/**
		 * Set by onBindViewHolder on every bind. It is the value reported to the listener when the
		 * row is clicked.
		 */
		public int position;
		/**
		 * Container of the whole merchant strip. Hiding it hides all five slots at once.
		 */
		public RelativeLayout framelayouts;
	    public RelativeLayout relativelayout1;
        public RelativeLayout relativelayout2;
		public RelativeLayout relativelayout3;
		
		public RelativeLayout relativelayout4;
		
		public RelativeLayout relativelayout5;
		
		public View view2;
		public View view3;
		public View view4;
		public View view5;
		
		public ImageView img_touxiang;
		public TextView txtcount;
		public TextView txtjiedanCount;

		public ImageView img_touxiang2;
		public TextView txtcount2;
		public TextView txtjiedanCount2;

		public ImageView img_touxiang3;
		public TextView txtcount3;
		public TextView txtjiedanCount3;

		public ImageView img_touxiang4;
		public TextView txtcount4;
		public TextView txtjiedanCount4;

		public ImageView img_touxiang5;
		public TextView txtcount5;
		public TextView txtjiedanCount5;

		/**
		 * Filled during bind with the numbered fields, so the loops can write slot i through index
		 * i. Index 0 is slot 1's view, and so on up to index 4 for slot 5. Entries stay null until
		 * a bind with enough merchants assigns them.
		 */
		ImageView touxiang[] =new ImageView[5];
		TextView txtcounts[] =new TextView[5];
		TextView txtjiedanCounts[] =new TextView[5];

		public RelativeLayout getFramelayouts() {
			return framelayouts;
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

		public ImageView getGimgPingJia() {
			return gimgPingJia;
		}

		public ImageView getGimgIcon() {
			return gimgIcon;
		}

		
		
		/**
		 * All lookups run once when the holder is created, so binds reuse these references and
		 * avoid searching the view tree again. Each id must exist in the row layout, or the field
		 * is null and the first use during bind fails.
		 */
		public MyViewHolder(View itemView) {
			super(itemView);

			gtxtState = (TextView) itemView.findViewById(R.id.mine_itemlistview_state);
			gtxtTime = (TextView) itemView.findViewById(R.id.mine_itemlistview_time);
			gtxtName = (TextView) itemView.findViewById(R.id.mine_itemlistviewtxtname);
			gtxtAdd = (TextView) itemView.findViewById(R.id.mine_itemlistviewadd);
			gimgPingJia = (ImageView) itemView.findViewById(R.id.mine_itemlistview_daipingjia);
			gimgIcon = (ImageView) itemView.findViewById(R.id.mine_itemlistviewimg1);
			// Only this view gets the row click listener. Taps on the merchant slots go to the
			// slot listeners set during bind.
			rootView = itemView.findViewById(R.id.relativelayout_myrequest);
          
			

			framelayouts = (RelativeLayout) itemView.findViewById(R.id.framelayouts);

			relativelayout1 = (RelativeLayout) itemView.findViewById(R.id.relativelayout1);
			relativelayout2 = (RelativeLayout) itemView.findViewById(R.id.relativelayout2);
			relativelayout3 = (RelativeLayout) itemView.findViewById(R.id.relativelayout3);
			relativelayout4 = (RelativeLayout) itemView.findViewById(R.id.relativelayout4);
			relativelayout5 = (RelativeLayout) itemView.findViewById(R.id.relativelayout5);
			
			view2 = itemView.findViewById(R.id.view2);
			view3 = itemView.findViewById(R.id.view3);
			view4 = itemView.findViewById(R.id.view4);
			view5 = itemView.findViewById(R.id.view5);

			img_touxiang = (ImageView) itemView.findViewById(R.id.img_touxiang);
			txtcount = (TextView) itemView.findViewById(R.id.txtcount);
			txtjiedanCount = (TextView) itemView.findViewById(R.id.txtjiedanCount);

			img_touxiang2 = (ImageView) itemView.findViewById(R.id.img_touxiang2);
			txtcount2 = (TextView) itemView.findViewById(R.id.txtcount2);
			txtjiedanCount2 = (TextView) itemView.findViewById(R.id.txtjiedanCount2);
		
			img_touxiang3 = (ImageView) itemView.findViewById(R.id.img_touxiang3);
			txtcount3 = (TextView) itemView.findViewById(R.id.txtcount3);
			txtjiedanCount3 = (TextView) itemView.findViewById(R.id.txtjiedanCount3);

			img_touxiang4 = (ImageView) itemView.findViewById(R.id.img_touxiang4);
			txtcount4 = (TextView) itemView.findViewById(R.id.txtcount4);
			txtjiedanCount4 = (TextView) itemView.findViewById(R.id.txtjiedanCount4);
			
			
			img_touxiang5 = (ImageView) itemView.findViewById(R.id.img_touxiang5);
			txtcount5 = (TextView) itemView.findViewById(R.id.txtcount5);
			txtjiedanCount5 = (TextView) itemView.findViewById(R.id.txtjiedanCount5);
			
			// The holder itself is the listener, so the click can report this holder's current
			// position.
			rootView.setOnClickListener(this);
		}

		/**
		 * Reads the adapter's listener and swipeMenuListView when the click happens. Without a
		 * listener registered, the tap does nothing.
		 */
		public void onClick(View v) {
			if (onRecyclerViewListener != null) {
				onRecyclerViewListener.onItemClick(position,swipeMenuListView);
			}
		}

	}

	/**
	 * Public field that the adapter never assigns itself. Whatever a caller stores here is handed
	 * unchanged to onItemClick, and it is null until that happens.
	 */
	public SwipeMenuListView swipeMenuListView;

	/**
	 * Callback for a click on a row's root view. It receives the row position stored at the last
	 * bind and the adapter's swipeMenuListView reference.
	 */
	public interface OnRecyclerViewListener {
		void onItemClick(int position,SwipeMenuListView swipeMenuListView);
	}

	
}
